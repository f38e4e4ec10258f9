/*
 * Timer step of ImageCycleView's carousel that advances the pager by one page once dots exist; the
 * next step is scheduled when the pager settles.
 */
package com.solmezo.yangche_user.view;

/**
 * @TODO 自动轮播runnable
 * 
 */
class AutoScrollRunnable implements Runnable{
	final ImageCycleView cycleView;

	AutoScrollRunnable(ImageCycleView cycleView) {
		this.cycleView = cycleView;
	}

	@Override
	public void run() {
		if (cycleView.dots != null) {
			cycleView.viewPager.setCurrentItem(cycleView.viewPager.getCurrentItem() + 1);
			if (!cycleView.paused) {
				cycleView.handler.postDelayed(cycleView.autoScrollTask, 3000);
			}
		}
	}
}
