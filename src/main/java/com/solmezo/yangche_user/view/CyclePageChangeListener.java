/*
 * Keeps ImageCycleView's dot indicator and currentIndex in step with the pager, and restarts the
 * carousel timer whenever scrolling settles.
 */
package com.solmezo.yangche_user.view;

import android.support.v4.view.ViewPager;

import com.solmezo.yangche_user.R;

/**
 * @TODO ViewPager Page滑动监听
 * 
 */
final class CyclePageChangeListener implements ViewPager.OnPageChangeListener {
	final ImageCycleView cycleView;

	CyclePageChangeListener(ImageCycleView cycleView) {
		this.cycleView = cycleView;
	}

	@Override
	public void onPageScrollStateChanged(int state) {

		// The idle state is reached after both swipes and automatic advances.
		if (state == ViewPager.SCROLL_STATE_IDLE) {
			// 滑动结束结束，3S后重新开始轮播。
			cycleView.startAutoScroll();
		}
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int position) {

		// Pager positions run over a huge virtual range, and taking them modulo dots.length maps
		// them back to an image; for example, position 7 with 3 images selects dot 1.
		int count = cycleView.dots.length;
		int newIndex = position % count;
		cycleView.currentIndex = newIndex;
		cycleView.dots[newIndex].setBackgroundResource(R.drawable.dot_select);// 选中状态
		// Every other dot is reset, so exactly one dot is highlighted.
		for (int i = 0; i < count; i++) {
			if (newIndex != i) {
				cycleView.dots[i].setBackgroundResource(R.drawable.dot_default);// 未选中状态
			}
		}
	};
}
