/*
 * Keeps GuideActivity's three indicator dots and its enter button in step with the selected guide
 * page; the scroll callbacks do nothing.
 */
package com.solmezo.yangche_user.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
	final GuideActivity activity;

	GuidePageChangeListener(GuideActivity activity) {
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
		// Each page index selects exactly one dot. A position above 2 matches no case and leaves
		// the indicators unchanged.
		switch (position) {
			case 0 :
				activity.firstDot.setSelected(true);
				activity.secondDot.setSelected(false);
				activity.thirdDot.setSelected(false);
				activity.enterButton.setVisibility(View.INVISIBLE);
				break;
			case 1 :
				activity.firstDot.setSelected(false);
				activity.secondDot.setSelected(true);
				activity.thirdDot.setSelected(false);
				activity.enterButton.setVisibility(View.INVISIBLE);
				break;
			// Only the last page, index 2, shows the enter button. Pages 0 and 1 set it INVISIBLE
			// rather than GONE, so the button keeps its layout space.
			case 2 :
				activity.firstDot.setSelected(false);
				activity.secondDot.setSelected(false);
				activity.thirdDot.setSelected(true);
				activity.enterButton.setVisibility(View.VISIBLE);
				break;
		}
	}
}
