/*
 * Plain holder for the order fields pay() passes to AlipayUtil: trade number, subject, body and
 * total fee, all as text.
 */
package com.solmezo.yangche_user.pay;

/**
 * 支付订单信息
 */
public class PayOrder {
	public String outTradeNo;
	public String subject;
	public String body;
	public String totalFee;

	public PayOrder(String outTradeNo, String subject, String body, String totalFee) {
		this.outTradeNo = outTradeNo;
		this.subject = subject;
		this.body = body;
		this.totalFee = totalFee;
	}
}
