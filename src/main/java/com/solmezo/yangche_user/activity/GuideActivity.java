/*
 * Runs a three-page swipe guide. onCreate binds the dot indicators and the hidden enter button,
 * builds the page images, then wires the pager through GuidePagerAdapter, GuidePageChangeListener
 * and GuideFinishClickListener. Each of these receives this activity, which holds pages, the dots,
 * enterButton and prefs. initPages must run before setupViewPager, so the page list is already
 * filled when the adapter is attached.
 */
package com.solmezo.yangche_user.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.solmezo.yangche_user.R;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends Activity {
	/**
	 * Holds exactly three full-bleed pages, one for each indicator dot.
	 */
	List<ImageView> pages;
	ImageButton enterButton;
	Context context;
	SharedPreferences prefs;
	ImageView firstDot;
	ImageView secondDot;
	ImageView thirdDot;
	private ViewPager viewPager;

	private void setupViewPager() {
		viewPager.setAdapter(new GuidePagerAdapter(this));
		viewPager.setOnPageChangeListener(new GuidePageChangeListener(this));
		enterButton.setOnClickListener(new GuideFinishClickListener(this));
	}

	private void initPages() {
		pages = new ArrayList<ImageView>();
		ImageView imageView1 = new ImageView(this);
		imageView1.setImageResource(R.drawable.guide_page_1);
		imageView1.setScaleType(ImageView.ScaleType.CENTER_CROP);
		pages.add(imageView1);

		ImageView imageView2 = new ImageView(this);
		imageView2.setImageResource(R.drawable.guide_page_2);
		imageView2.setScaleType(ImageView.ScaleType.CENTER_CROP);
		pages.add(imageView2);

		ImageView imageView3 = new ImageView(this);
		imageView3.setImageResource(R.drawable.guide_page_3);
		imageView3.setScaleType(ImageView.ScaleType.CENTER_CROP);
		pages.add(imageView3);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
		context = this;
		prefs = getSharedPreferences("config", MODE_PRIVATE);
		viewPager = (ViewPager) findViewById(R.id.guide_viewpager);
		enterButton = (ImageButton) findViewById(R.id.btn_enter);
		// The enter button starts out invisible while the first page is shown.
		enterButton.setVisibility(View.INVISIBLE);
		firstDot = (ImageView) findViewById(R.id.dot1);
		secondDot = (ImageView) findViewById(R.id.dot2);
		thirdDot = (ImageView) findViewById(R.id.dot3);
		// Page 0 is shown first, so its dot starts selected.
		firstDot.setSelected(true);
		initPages();
		setupViewPager();

	}
}
