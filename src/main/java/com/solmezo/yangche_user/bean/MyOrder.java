/*
 * Holds one service order's fields, status and sum included, all as strings.
 */
package com.solmezo.yangche_user.bean;

/**
 * 服务订单
 * 
 */
public class MyOrder {
	public String id;
	public String time;
	public String status;
	public String name;
	public String merchant;
	public String addr;
	public String sum;
}
