package com.solmezo.yangche_user.activity;

import android.support.v4.app.Fragment;

/**
 * Serves fragments directly from the activity's list, so the count and positions follow that list.
 */
class MainFragmentAdapter extends android.support.v4.app.FragmentPagerAdapter {
	final MainActivity activity;

	MainFragmentAdapter(MainActivity activity, android.support.v4.app.FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.fragments.size();
	}

	@Override
	public Fragment getItem(int position) {
		return activity.fragments.get(position);
	}
}
