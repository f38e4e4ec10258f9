/*
 * Robolectric tests of the start-up path: splash, then the guide on a first run, then the main
 * screen. Unlike the other tests, it builds an AppDriver directly and starts the stub server from
 * the sample data file instead of calling begin. advance(2000) moves the clock far enough for the
 * splash to switch screens. The "isFrist" pref decides whether the guide is shown, and leaving the
 * guide sets it to false.
 */
package com.solmezo.yangche_user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.solmezo.yangche_user.activity.GuideActivity;
import com.solmezo.yangche_user.activity.MainActivity;
import com.solmezo.yangche_user.activity.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	AppDriver driver = new AppDriver();

	@Before
	public void setUp() throws Exception {
		AppDriver.startServer(new File("stubs/webservice/sample-data.json"));
	}

	@Test
	public void firstLaunchGoesFromSplashThroughTheGuideToTheHomeTab() {
		driver.launch(SplashActivity.class, null);
		assertTrue(driver.top() instanceof SplashActivity);
		// Moves the clock 2000 ms so that the splash's delayed switch runs. Until then the splash
		// stays on top.
		driver.advance(2000);
		GuideActivity guide = (GuideActivity) driver.top();
		assertDots(guide, true, false, false);
		// The enter button is INVISIBLE on pages 0 and 1 and is clicked only after page 2.
		assertEquals(View.INVISIBLE, guide.findViewById(R.id.btn_enter).getVisibility());
		driver.page("guide_viewpager", 1);
		assertDots(guide, false, true, false);
		assertEquals(View.INVISIBLE, guide.findViewById(R.id.btn_enter).getVisibility());
		driver.page("guide_viewpager", 2);
		assertDots(guide, false, false, true);
		driver.click("btn_enter");
		MainActivity main = (MainActivity) driver.top();
		// The current tab's button is disabled, so "首页" is disabled and "我的" is enabled.
		assertFalse("the home tab is current", driver.find("首页").isEnabled());
		assertTrue(driver.find("我的").isEnabled());
		assertEquals(0, ((ViewPager) main.findViewById(R.id.viewpager)).getCurrentItem());
		assertFalse(driver.app().getSharedPreferences("config", Context.MODE_PRIVATE)
				.getBoolean("isFrist", true));
	}

	@Test
	public void laterLaunchGoesStraightToTheMainScreen() {
		driver.app().getSharedPreferences("config", Context.MODE_PRIVATE).edit()
				.putBoolean("isFrist", false).commit();
		driver.launch(SplashActivity.class, null);
		driver.advance(2000);
		assertTrue(driver.top() instanceof MainActivity);
	}

	/**
	 * Exactly one of the three dots is expected to be selected, and it must match the current
	 * guide page.
	 */
	private void assertDots(GuideActivity guide, boolean first, boolean second, boolean third) {
		assertEquals(first, guide.findViewById(R.id.dot1).isSelected());
		assertEquals(second, guide.findViewById(R.id.dot2).isSelected());
		assertEquals(third, guide.findViewById(R.id.dot3).isSelected());
	}
}
