/*
 * Carousel widget that inflates a ViewPager with a dot indicator, fills them from a URL list and
 * advances one page every three seconds. setImageResources builds one dot per image, installs an
 * ImageCycleAdapter and starts the timer; a null or empty list hides the view. The handler,
 * autoScrollTask, paused flag, dots and currentIndex are package state that the adapter and the
 * page, touch and scroll listeners read and write.
 */
package com.solmezo.yangche_user.view;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solmezo.yangche_user.R;
import com.solmezo.yangche_user.util.DisplayUtils;

import java.util.ArrayList;

/**
 * @TODO 上方广告栏控件
 * 
 */
public class ImageCycleView extends LinearLayout {
	private Context context;
	ViewPager viewPager = null;
	ImageCycleAdapter adapter;
	private ViewGroup dotContainer;
	private ImageView currentDot = null;
	ImageView[] dots = null;
	int currentIndex = 0;
	Handler handler = new Handler();// 处理定时任务的handler
	Runnable autoScrollTask = new AutoScrollRunnable(this);
	/**
	 * Set by stopAutoScroll and read by AutoScrollRunnable before it reposts itself.
	 */
	boolean paused;// 轮播停止标志

	public ImageCycleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public ImageCycleView(Context context) {
		super(context);
		initView(context);
	}

	/**
	 * 开始滑动
	 */
	final void startAutoScroll() {
		// Removing any pending task first keeps a single task queued, since the page-idle and
		// touch-up listeners call this again and again.
		stopAutoScroll();// 防止重复启动轮播线程
		handler.postDelayed(autoScrollTask, 3000);
	}

	/**
	 * 初始化viewpager、点位容器、page滑动监听、触摸监听
	 * 
	 * @param context
	 */
	private void initView(Context context) {
		this.context = context;
		LayoutInflater.from(context).inflate(R.layout.view_cycle_ad, this);
		viewPager = (ViewPager) findViewById(R.id.adv_pager);
		viewPager.addOnPageChangeListener(new CyclePageChangeListener(this));
		viewPager.setOnTouchListener(new CycleTouchListener(this));
		dotContainer = (ViewGroup) findViewById(R.id.viewGroup);
	}

	/**
	 * 停止图片轮播
	 */
	final void stopAutoScroll() {
		paused = true;
		// removeCallbacks drops only queued runs; a run already in progress still finishes.
		handler.removeCallbacks(autoScrollTask);
	}

	/**
	 * 停止轮播
	 */
	public void stopImageCycle() {
		stopAutoScroll();
	}

	/**
	 * 配置图片显示数据
	 * 
	 * @param imgUrls
	 * @param listener
	 */
	public void setImageResources(ArrayList<String> imgUrls,
			ImageCycleCallback listener) {
		// The dots must exist before the adapter is set, because the page listener indexes them on
		// every page selection.
		if ((imgUrls != null) && (imgUrls.size() > 0)) {
			setVisibility(View.VISIBLE);
			dotContainer.removeAllViews();
			int length = imgUrls.size();
			dots = new ImageView[length];
			for (int i = 0; i < length; i++) {
				currentDot = new ImageView(context);
				LayoutParams dotParams = new LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				dotParams.leftMargin = DisplayUtils.dp2px(context, 9);
				currentDot.setScaleType(ImageView.ScaleType.CENTER_CROP);
				currentDot.setLayoutParams(dotParams);
				dots[i] = currentDot;
				// The first dot starts selected, matching page 0.
				if (i == 0) {
					dots[i].setBackgroundResource(R.drawable.dot_select);
				} else {
					dots[i].setBackgroundResource(R.drawable.dot_default);
				}
				dotContainer.addView(dots[i]);
			}
			adapter = new ImageCycleAdapter(this, context, imgUrls, listener);
			viewPager.setAdapter(adapter);
			startAutoScroll();
		} else {
			setVisibility(View.GONE);
		}
	}

	/**
	 * 开始轮播
	 */
	public void startImageCycle() {
		startAutoScroll();
	}
}
