/*
 * Plain holder for the user's default car; NearbyDefaultCarHandler fills it from JSON or keeps
 * every field blank.
 */
package com.solmezo.yangche_user.bean;

/**
 * 用户默认车辆。空车辆的每个字段都是""，因为字段会被URL编码。
 * 
 */
public class DefaultCar {
	public String id = "";
	public String bname = "";
	public String bcode = "";
	public String sname = "";
	public String scode = "";
	public String name = "";
	public String type = "";
	public String img = "";
	public String buy = "";
	public String range = "";
	public String isdft = "";
}
