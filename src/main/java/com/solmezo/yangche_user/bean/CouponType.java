/*
 * Serializable arguments for the coupon list, sent in a Bundle; JSCallAndroid.selectCoupon builds
 * one with couponType 2 and the page's coupon id, name type and order price.
 */
package com.solmezo.yangche_user.bean;

import java.io.Serializable;

/**
 * 优惠券列表的打开方式：1 查看全部，2 为订单选择优惠券
 * 
 */
public class CouponType implements Serializable {
	private static final long serialVersionUID = 1L;
	public String id;
	public int couponType;
	public String couponNameType;
	public String orderPrice;

	public CouponType(String id, int couponType, String couponNameType,
			String orderPrice) {
		this.id = id;
		this.couponType = couponType;
		this.couponNameType = couponNameType;
		this.orderPrice = orderPrice;
	}
}
