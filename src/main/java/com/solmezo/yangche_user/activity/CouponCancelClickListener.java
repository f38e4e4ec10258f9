/*
 * Closes CouponsActivity with result code 210 and blank couponId and couponMoney extras, the same
 * result code CouponItemClickListener sends with real values.
 */
package com.solmezo.yangche_user.activity;

import android.content.Intent;
import android.view.View;

class CouponCancelClickListener implements View.OnClickListener {
	final CouponsActivity activity;

	CouponCancelClickListener(CouponsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent data = new Intent();
		data.putExtra("couponId", "");
		data.putExtra("couponMoney", "");
		activity.setResult(210, data);
		activity.finish();
	}
}
