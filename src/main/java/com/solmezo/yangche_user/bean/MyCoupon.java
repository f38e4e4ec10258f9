/*
 * Holds one coupon's id, name, money, content, time and orderMoney, all as strings.
 */
package com.solmezo.yangche_user.bean;

/**
 * 优惠券
 * 
 */
public class MyCoupon {
	public String id;
	public String name;
	public String money;
	public String content;
	public String time;
	public String orderMoney;
}
