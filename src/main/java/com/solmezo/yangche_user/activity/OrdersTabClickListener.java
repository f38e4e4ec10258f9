package com.solmezo.yangche_user.activity;

import android.view.View;

/**
 * Unlike the main tabs, this scrolls smoothly, and the page listener then loads the orders.
 */
class OrdersTabClickListener implements View.OnClickListener {
	final MyOrdersActivity activity;

	OrdersTabClickListener(MyOrdersActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// the tab's view id is its page index
		activity.viewPager.setCurrentItem(v.getId());
	}
}
