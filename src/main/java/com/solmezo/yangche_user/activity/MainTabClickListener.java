package com.solmezo.yangche_user.activity;

import android.view.View;

/**
 * Tab clicks jump straight to the page without smooth scrolling.
 */
class MainTabClickListener implements View.OnClickListener {
	final MainActivity activity;

	MainTabClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// the tab's view id is its page index
		activity.viewPager.setCurrentItem(v.getId(), false);
	}
}
