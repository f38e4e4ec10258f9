/*
 * Marks the selected main tab by disabling its button and re-enabling the previous one, which is
 * tracked in activity.currentPage.
 */
package com.solmezo.yangche_user.activity;

import android.support.v4.view.ViewPager;

class MainPageChangeListener implements ViewPager.OnPageChangeListener {
	final MainActivity activity;

	MainPageChangeListener(MainActivity activity) {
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
		// Tabs are indexed the same way as pages, so activity.tabs must line up one to one with
		// the pager's pages.
		activity.tabs.get(position).setEnabled(false);
		activity.tabs.get(activity.currentPage).setEnabled(true);
		activity.currentPage = position;
	}
}
