/*
 * Serializable parking lot entry; lat, lng, price and dis are kept as strings, not numbers.
 */
package com.solmezo.yangche_user.bean;

import java.io.Serializable;

/**
 * 停车场信息
 * 
 */
public class ParkingInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	public String name;
	public String addr;
	public String lat;
	public String lng;
	public String price;
	public String dis;
}
