/*
 * Exposes native actions to page JavaScript: opening the nearby-store and login screens, choosing
 * a coupon, and paying. pay() saves the order number and price to the config preferences, then
 * hands a PayOrder to AlipayUtil together with payHandler. That handler decodes the returned
 * status on the main thread and either opens PaySuccessActivity or forwards a code to
 * ServiceActivity.callbackHandler.
 */
package com.solmezo.yangche_user.bean;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.webkit.JavascriptInterface;

import com.solmezo.yangche_user.activity.CouponsActivity;
import com.solmezo.yangche_user.activity.LoginActivity;
import com.solmezo.yangche_user.activity.PaySuccessActivity;
import com.solmezo.yangche_user.activity.ServiceActivity;
import com.solmezo.yangche_user.pay.AlipayUtil;
import com.solmezo.yangche_user.pay.PayOrder;
import com.solmezo.yangche_user.util.LogUtil;

/**
 * 网页调用的本地接口，注册名为"JsCallAndroid"
 * 
 */
public class JSCallAndroid {
	/**
	 * Starts every screen; with startActivityForResult, login and coupon results return to this
	 * same activity.
	 */
	protected Activity activity;

	/** 读取PayRunnable的消息1：9000成功，6001取消(-2)，8000处理中(800)，其他失败(-1) */
	private Handler payHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			// Messages with any other what value are ignored.
			if (msg.what != 1) {
				return;
			}
			String resultStatus = resultStatus((String) msg.obj);
			LogUtil.i("JSCallAndroid", "pay--resultStatus=" + resultStatus);
			if ("9000".equals(resultStatus)) {
				activity.startActivity(new Intent(activity, PaySuccessActivity.class));
			} else if ("6001".equals(resultStatus)) {
				// callbackHandler is a static field on ServiceActivity, so these codes reach it
				// from whichever activity hosts this object.
				ServiceActivity.callbackHandler.sendEmptyMessage(-2);
			} else if ("8000".equals(resultStatus)) {
				ServiceActivity.callbackHandler.sendEmptyMessage(800);
			} else {
				ServiceActivity.callbackHandler.sendEmptyMessage(-1);
			}
		}
	};

	public JSCallAndroid(Activity activity) {
		this.activity = activity;
	}

	/** 支付结果形如 resultStatus={9000};memo={...};result={...} */
	private static String resultStatus(String result) {
		if (result == null) {
			return "";
		}
		for (String part : result.split(";")) {
			// For resultStatus={9000} the prefix is 14 characters, so the substring from 14 up to
			// the closing brace is 9000; with no matching part the status is empty and falls to
			// the failure branch.
			if (part.startsWith("resultStatus={") && part.endsWith("}")) {
				return part.substring("resultStatus={".length(), part.length() - 1);
			}
		}
		return "";
	}

	/** 打开附近商家页面 */
	@JavascriptInterface
	public void narbyStore(String url) {
		Intent intent = new Intent(activity, ServiceActivity.class);
		intent.putExtra("narbyUrl", url);
		activity.startActivity(intent);
	}

	/** 网页要求登录，登录结果（111）由网页所在的界面回调appLoginCallBack */
	@JavascriptInterface
	public void login() {
		activity.startActivityForResult(new Intent(activity, LoginActivity.class), 111);
	}

	/** 支付宝支付，订单号和金额留给支付成功界面 */
	@JavascriptInterface
	public void pay(String orderNo, String subject, String body, String price) {
		// Double.valueOf then intValue drops the fraction, so a price of 12.9 is stored as 12;
		// text that is not a number throws before anything is saved or paid.
		activity.getSharedPreferences("config", Context.MODE_PRIVATE).edit()
				.putString("orderNo", orderNo)
				.putInt("dfntPrice", Double.valueOf(price).intValue()).commit();
		AlipayUtil.pay(activity, new PayOrder(orderNo, subject, body, price), payHandler);
	}

	/** 为订单选择优惠券，结果（210）由ServiceActivity回调appCouponCallBack */
	@JavascriptInterface
	public void selectCoupon(String couponId, String couponNameType, String orderPrice) {
		Intent intent = new Intent(activity, CouponsActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("couponsType", new CouponType(couponId, 2, couponNameType,
				orderPrice));
		intent.putExtras(bundle);
		activity.startActivityForResult(intent, 210);
	}
}
