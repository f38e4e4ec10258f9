/*
 * Pauses the carousel while a finger is on the pager and restarts the 3-second timer on lift.
 * Returning false lets ViewPager still handle the swipe.
 */
package com.solmezo.yangche_user.view;

import android.view.MotionEvent;
import android.view.View;

/**
 * @TODO viewpager触摸监听
 * 
 */
class CycleTouchListener implements View.OnTouchListener {
	final ImageCycleView cycleView;

	CycleTouchListener(ImageCycleView cycleView) {
		this.cycleView = cycleView;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
			cycleView.startAutoScroll();
			break;
		default:
			cycleView.stopAutoScroll();
			break;
		}
		return false;
	}
}
