/*
 * Every test starts a fresh server and leaves the guide flag set but no user logged in, then
 * launches the main screen. The tests count banners by the dots in viewGroup and pick cities from
 * the popup list. They wait for results that arrive from the server, then check stored
 * preferences, the screens opened, the URLs loaded and the toasts shown. The sample data supplies
 * the two cities, their banners and the news.
 */
package com.solmezo.yangche_user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.solmezo.yangche_user.activity.BannerActivity;
import com.solmezo.yangche_user.activity.LoginActivity;
import com.solmezo.yangche_user.activity.MainActivity;
import com.solmezo.yangche_user.activity.NewsDetailActivity;
import com.solmezo.yangche_user.activity.ServiceActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The home tab: city popup, banners, news, and the service grid's entries that need a login. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
	AppDriver driver;

	@Before
	public void setUp() throws Exception {
		driver = AppDriver.begin();
		driver.app().getSharedPreferences("config", Context.MODE_PRIVATE).edit()
				.putBoolean("isFrist", false).commit();
		driver.launch(MainActivity.class, null);
	}

	private int bannerDots() {
		// The number of dots is used as the number of banners shown.
		return ((ViewGroup) driver.find("viewGroup")).getChildCount();
	}

	private void chooseCity(int row) {
		// The popup is opened only after the dots appear, because the city list arrives before the
		// banners do.
		driver.waitFor("the city list (banners follow it)", () -> bannerDots() > 0);
		driver.click("btn_city");
		driver.item("listview", row);
	}

	@Test
	public void choosingAnOpenedCityStoresItAndShowsItsBanners() {
		driver.waitFor("default banners", () -> bannerDots() == 3);
		driver.click("btn_city");
		// The sample data lists two cities.
		assertEquals(2, ((ListView) driver.find("listview")).getCount());
		driver.item("listview", 0);
		assertEquals("广州市", driver.app().getSharedPreferences("config", 0)
				.getString("city", ""));
		assertEquals("广州市", ((Button) driver.find("btn_city")).getText()
				.toString().trim());
		driver.waitFor("the city's two banners", () -> bannerDots() == 2);
		ViewPager pager = (ViewPager) driver.find("adv_pager");
		// Clicking the pager's first child and settling follows the app into the banner screen.
		pager.getChildAt(0).performClick();
		driver.settle();
		assertTrue(driver.top() instanceof BannerActivity);
		assertTrue(driver.webUrl(), driver.webUrl().startsWith(
				"http://www.service.example/activity/"));
	}

	@Test
	public void aCityWithoutBannersShowsTheDefaultOnes() {
		// Row 0 is a city with two banners of its own; row 1 has none and falls back to the three
		// default banners.
		chooseCity(0);
		driver.waitFor("two banners", () -> bannerDots() == 2);
		chooseCity(1);
		driver.waitFor("default banners", () -> bannerDots() == 3);
		((ViewPager) driver.find("adv_pager")).getChildAt(0).performClick();
		driver.settle();
		assertTrue("a default banner opens nothing", driver.top() instanceof MainActivity);
	}

	@Test
	public void newsShowRetryTextWhenThereAreNoneAndTheCitysNewsAfterARetry() {
		driver.waitFor("retry text", () -> driver.top().findViewById(R.id.tv_no_news)
				.getVisibility() == View.VISIBLE);
		chooseCity(0);
		driver.click("tv_no_news");
		driver.waitFor("news", () -> driver.top().findViewById(R.id.recyclerview_news)
				.getVisibility() == View.VISIBLE);
		View news = driver.find("recyclerview_news");
		// Measuring and laying out make the RecyclerView bind its rows, so that the load-more
		// footer can be found; find throws if it is missing.
		news.measure(0, 0);
		news.layout(0, 0, 1080, 4000);
		driver.find("tv_tip_load_more");
		driver.item("recyclerview_news", 1);
		assertTrue(driver.top() instanceof NewsDetailActivity);
		assertEquals("http://www.service.example/news/2.html", driver.webUrl());
	}

	@Test
	public void violationsNeedALoginThenOpenTheViolationPage() {
		driver.item("gridview", 0);
		assertTrue(driver.top() instanceof LoginActivity);
		// The login state is written before the login screen finishes, so that the main screen, on
		// getting result 111 through close, goes on into the service screen.
		driver.loggedIn("13800138000", "张三");
		driver.top().setResult(111);
		driver.top().finish();
		driver.settle();
		assertTrue(driver.top() instanceof ServiceActivity);
		driver.waitFor("violation page", () -> driver.webUrl() != null);
		// The URL carries the logged-in user number and the 23.13, 113.26 fix set by begin.
		assertTrue(driver.webUrl(), driver.webUrl().startsWith(
				"http://www.service.example/user/wz_wzdj.jsp?userCode=13800138000&sys=A&lat=23.13&log=113.26"));
	}

	@Test
	public void maintenanceIsRefusedInACityNotOpened() {
		driver.item("gridview", 1);
		assertTrue(driver.top() instanceof MainActivity);
		assertEquals("当前城市暂未开通，敬请期待！", driver.lastToast());
		Intent none = shadowOf(driver.app()).getNextStartedActivity();
		// A null here shows that refusing the entry started no activity.
		assertEquals(null, none);
	}
}
