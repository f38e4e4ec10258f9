/*
 * Pages through a fixed list of views that are built beforehand. Opening a page adds the view at
 * that position to the container and uses the view itself as the page key. Destroying the page
 * removes the view again. The list is held raw-typed, so its elements are only assumed to be
 * views.
 */
package com.solmezo.yangche_user.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ViewListPagerAdapter extends PagerAdapter {
	
	private List<View> views;

	/**
	 * 
	 * @param views 要显示的view列表
	 */
	public ViewListPagerAdapter(@SuppressWarnings("rawtypes") List views) {
		super();
		this.views = views;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(views.get(position));
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(views.get(position));
		return views.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Identity comparison works because instantiateItem returns the page view itself as the
		// key.
		return  view == object;
	}
}
