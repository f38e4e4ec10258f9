/*
 * Opens ServiceActivity for the order number captured when this listener was created, passing it
 * as the "orderNo" extra. PaySuccessActivity is not finished, so it stays below.
 */
package com.solmezo.yangche_user.activity;

import android.content.Intent;
import android.view.View;

class OrderServiceClickListener implements View.OnClickListener {
	final PaySuccessActivity activity;
	final String orderNo;

	OrderServiceClickListener(PaySuccessActivity activity, String orderNo) {
		this.activity = activity;
		this.orderNo = orderNo;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, ServiceActivity.class);
		intent.putExtra("orderNo", orderNo);
		activity.startActivity(intent);
	}
}
