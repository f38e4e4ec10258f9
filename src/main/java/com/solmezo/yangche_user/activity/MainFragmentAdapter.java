/*
 * Pages MainActivity.fragments through a FragmentPagerAdapter. Because that class keeps the
 * fragments it has created by position, the list must keep the same order and size.
 */
package com.solmezo.yangche_user.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class MainFragmentAdapter extends FragmentPagerAdapter {
	final MainActivity activity;

	MainFragmentAdapter(MainActivity activity, FragmentManager fm) {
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
