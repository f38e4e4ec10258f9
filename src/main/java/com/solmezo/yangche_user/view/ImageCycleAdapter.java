/*
 * Pager adapter for ImageCycleView that maps a virtually endless page range onto the URL list and
 * reuses ImageViews the pager has removed. instantiateItem takes a recycled view or builds a new
 * one, sets its click listener and asks the ImageCycleCallback to load the image. destroyItem
 * removes the view and keeps it for reuse.
 */
package com.solmezo.yangche_user.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solmezo.yangche_user.util.DisplayUtils;

import java.util.ArrayList;

/**
 * @TODO 轮播图片适配器
 * 
 */
class ImageCycleAdapter extends PagerAdapter {
	ImageCycleCallback listener;
	final ImageCycleView cycleView;
	private Context context;
	ArrayList<String> imageUrls = new ArrayList<String>();
	/**
	 * Views taken off the pager, handed out again in the order they were stored.
	 */
	private ArrayList<ImageView> recycledViews;

	public ImageCycleAdapter(ImageCycleView cycleView, Context context, ArrayList<String> imgUrls,
			ImageCycleCallback listener) {
		this.cycleView = cycleView;
		this.context = context;
		this.imageUrls = imgUrls;
		this.listener = listener;
		this.recycledViews = new ArrayList<ImageView>();
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		ImageView imageView = (ImageView) object;
		cycleView.viewPager.removeView(imageView);
		recycledViews.add(imageView);
	}

	@Override
	public int getCount() {
		// With two or more images the count is Integer.MAX_VALUE, so swiping never reaches an end.
		// A single image gives a count of 1 and no wrapping.
		return imageUrls.size() > 1 ? Integer.MAX_VALUE : imageUrls.size();// getCount()方法的巧妙处理：实现循环滑动
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Wraps the virtual position onto a real index into the URL list.
		String uri = imageUrls.get(position % imageUrls.size());
		ImageView imageView;
		if (recycledViews.isEmpty()) {
			imageView = new ImageView(context);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					DisplayUtils.dp2px(context, 202.5f));
			imageView.setLayoutParams(params);
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		} else {
			// A reused view keeps its earlier layout params and scale type; only the listener and
			// image are replaced below.
			imageView = recycledViews.remove(0);
		}
		imageView.setOnClickListener(new ImageClickListener(this,position));
		container.addView(imageView);
		// 加载图片
		this.listener.displayImage(uri, imageView);
		return imageView;
	}
}
