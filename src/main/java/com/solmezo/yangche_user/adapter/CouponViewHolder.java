/*
 * Holds the views of one coupon row. They are looked up once in CouponAdapter.getView and stored
 * as the row's tag, so recycled rows reuse them.
 */
package com.solmezo.yangche_user.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class CouponViewHolder{
	final CouponAdapter adapter;
	View topEdge;
	View bottomEdge;
	TextView couponIdText;
	TextView centerText;
	TextView nameText;
	TextView moneyText;
	TextView deadlineText;
	ImageView expiredIcon;
	ImageView selectedIcon;
	CouponViewHolder(CouponAdapter adapter) {
		super();
		this.adapter = adapter;
	}
	
}
