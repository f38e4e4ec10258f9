/*
 * Returns the tapped coupon from CouponsActivity: it reads the id and the amount from the row's
 * text views and finishes with result code 210.
 */
package com.solmezo.yangche_user.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.solmezo.yangche_user.R;

class CouponItemClickListener implements AdapterView.OnItemClickListener {
	final CouponsActivity activity;

	CouponItemClickListener(CouponsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The values come from the row view rather than the adapter's list, so every row layout
		// must contain both of these view ids.
		TextView codeTV = (TextView) view.findViewById(R.id.tv_save_id);
		TextView moneyTV = (TextView) view.findViewById(R.id.coupons_money);
		Intent data = new Intent();
		// Only the id is trimmed; the amount text is passed on exactly as it is displayed.
		data.putExtra("couponId", codeTV.getText().toString().trim());
		data.putExtra("couponMoney", moneyTV.getText().toString());
		activity.setResult(210, data);
		activity.finish();
	}
}
