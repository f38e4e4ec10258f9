/* Stand-in for the Alipay SDK's PayTask: there is no payment service here, so pay() answers
 * unpaid (resultStatus 4000). Only a test's own call to setTestResultStatus may set another
 * answer; otherwise it always answers unpaid. */
package com.alipay.sdk.app;

import android.app.Activity;

/**
 * Payment call. pay() returns the SDK's result text:
 * resultStatus={STATUS};memo={MEMO};result={ORDER_INFO}.
 */
public class PayTask {
	/** Unpaid: payment failed. */
	public static final String STATUS_UNPAID = "4000";

	private static volatile String testResultStatus;

	/**
	 * Kept but never read in this stub; the Alipay SDK's PayTask uses its activity to show the
	 * payment screen.
	 */
	private final Activity activity;

	public PayTask(Activity activity) {
		this.activity = activity;
	}

	/**
	 * For a test's own use only: the status pay() answers, e.g. "9000" paid, "6001" cancelled,
	 * "8000" processing. null restores the unpaid answer.
	 */
	public static void setTestResultStatus(String status) {
		testResultStatus = status;
	}

	/**
	 * Answers unpaid unless a test set another status. The order info goes into the result part.
	 */
	public String pay(String orderInfo) {
		String status = testResultStatus;
		String memo = "";
		if (status == null) {
			status = STATUS_UNPAID;
		}
		if (STATUS_UNPAID.equals(status)) {
			memo = "payment is not available here";
		}
		return "resultStatus={" + status + "};memo={" + memo + "};result={"
				+ (orderInfo == null ? "" : orderInfo) + "}";
	}
}
