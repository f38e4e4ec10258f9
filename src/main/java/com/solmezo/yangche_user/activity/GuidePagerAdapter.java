/*
 * Serves the prebuilt views in GuideActivity.pages to a ViewPager, taking both the count and each
 * item straight from that list.
 */
package com.solmezo.yangche_user.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

class GuidePagerAdapter extends PagerAdapter {
	final GuideActivity activity;

	GuidePagerAdapter(GuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.pages.size();
	}

	@Override
	public boolean isViewFromObject(View v, Object o) {
		// This works because instantiateItem returns the page view itself as the key object.
		return (v == o);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// The same view instance is added each time its position is needed, and destroyItem
		// removes it again when the pager drops it.
		container.addView(activity.pages.get(position));
		return activity.pages.get(position);
	}
}
