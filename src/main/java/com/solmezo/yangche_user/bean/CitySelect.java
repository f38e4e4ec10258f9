/*
 * Holds one opened city's name in its single public field.
 */
package com.solmezo.yangche_user.bean;

/**
 * 已开通城市
 * 
 */
public class CitySelect {
	public String city;
}
