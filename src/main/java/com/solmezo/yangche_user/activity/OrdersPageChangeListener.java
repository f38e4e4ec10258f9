/*
 * Moves the disabled tab button in MyOrdersActivity to the newly selected page, remembers that
 * page in initialPage, and loads its orders.
 */
package com.solmezo.yangche_user.activity;

import android.support.v4.view.ViewPager;

class OrdersPageChangeListener implements ViewPager.OnPageChangeListener {
	final MyOrdersActivity activity;

	OrdersPageChangeListener(MyOrdersActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int position) {
		activity.tabButtons.get(position).setEnabled(false);
		activity.tabButtons.get(activity.initialPage).setEnabled(true);
		activity.initialPage = position;
		// Orders are reloaded on every page change, using the index that was just updated.
		activity.loadOrders(activity.initialPage);
	}
}
