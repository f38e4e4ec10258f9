/*
 * Robolectric tests of the web pages that are built from the logged-in user, the city pref and the
 * user's default car, and of the parking-lot markers on the map. setUp logs in user 13800138000
 * and sets the city before any activity launches, because the page URLs are built from these
 * values. driver.webUrl stays null until a page is loaded, which is why the URL checks wait for
 * it. CAR is the shared query tail that both the store page and the car page must end with.
 */
package com.solmezo.yangche_user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MapView;
import com.solmezo.yangche_user.activity.MainActivity;
import com.solmezo.yangche_user.activity.ParkingLotActivity;
import com.solmezo.yangche_user.activity.ServiceActivity;
import com.solmezo.yangche_user.activity.ViolationOrderActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The pages built from the location fix and the default car, and the parking markers. */
@RunWith(RobolectricTestRunner.class)
public class NearbyAndServiceTest {
	/**
	 * Query suffix built from this user's default car and the location fix (lat 23.13, log
	 * 113.26). Fields that have no value stay as a bare "key=". It is compared as exact text, so
	 * the order of the parameters matters.
	 */
	static final String CAR = "&tableID=3001&cityName=%E5%B9%BF%E5%B7%9E%E5%B8%82&sys=A"
			+ "&carBrandName=%E5%A4%A7%E4%BC%97&carBrandCode=DZ"
			+ "&carSerieName=%E6%9C%97%E9%80%B8&carSerieCode=LY"
			+ "&carTypeName=%E6%9C%97%E9%80%B8+2018%E6%AC%BE+1.6L+%E8%87%AA%E5%8A%A8%E8%88%92%E9%80%82%E7%89%88"
			+ "&carTypeCode=1.6L&IMG=%2Fupload%2Fcar%2Fdz.png&isSelect=N&userTime=2018-06"
			+ "&drivingRange=52000&merchantCode=&distance=&serBrand=&lat=23.13&log=113.26";
	AppDriver driver;

	@Before
	public void setUp() throws Exception {
		driver = AppDriver.begin();
		driver.loggedIn("13800138000", "张三");
		// The city pref feeds the cityName parameter. It is still sent when no user is logged in.
		driver.app().getSharedPreferences("config", 0).edit().putString("city", "广州市")
				.commit();
	}

	@Test
	public void theNearbyTabLoadsTheStorePageForTheFixAndTheDefaultCar() {
		driver.launch(MainActivity.class, null);
		driver.click("附近");
		driver.waitFor("the nearby page", () -> driver.webUrl() != null);
		assertEquals("http://www.service.example/user/AppForward.jsp?userCode=13800138000"
				+ "&next=FJMD" + CAR, driver.webUrl());
	}

	@Test
	public void maintenanceOpensTheCarPageInAnOpenedCity() {
		driver.launch(MainActivity.class, null);
		// Waits for the banner pager to have children; its wait text states that the banners come
		// after the city list. Grid item 1 then opens ServiceActivity for the car page.
		driver.waitFor("the city list (banners follow it)", () -> ((ViewGroup) driver.find(
				"viewGroup")).getChildCount() > 0);
		driver.item("gridview", 1);
		assertTrue(driver.top() instanceof ServiceActivity);
		driver.waitFor("the car page", () -> driver.webUrl() != null);
		assertEquals("http://www.service.example/user/AppForward.jsp?userCode=13800138000"
				+ "&next=ZuoBY" + CAR, driver.webUrl());
	}

	@Test
	public void maintenanceWithoutLoginLoadsTheCarPageWithAnEmptyCar() {
		driver.app().getSharedPreferences("config", 0).edit().remove("userNo").commit();
		driver.launch(MainActivity.class, null);
		driver.waitFor("the city list (banners follow it)", () -> ((ViewGroup) driver.find(
				"viewGroup")).getChildCount() > 0);
		driver.item("gridview", 1);
		driver.waitFor("the car page", () -> driver.webUrl() != null);
		// Without userNo, userCode and every car field are empty, but cityName and sys are still
		// filled in.
		assertTrue(driver.webUrl(), driver.webUrl().contains("userCode=&next=ZuoBY&tableID="
				+ "&cityName=%E5%B9%BF%E5%B7%9E%E5%B8%82&sys=A&carBrandName=&"));
	}

	@Test
	public void theViolationOrdersPageIsTheUsers() {
		driver.launch(MainActivity.class, null);
		driver.click("我的");
		driver.click("violation_order");
		assertTrue(driver.top() instanceof ViolationOrderActivity);
		// The violation page's URL is checked straight after the click with no wait, so it is set
		// while the activity is created.
		assertEquals("http://www.service.example/user/wz_wzdj_list.jsp?userCode=13800138000"
				+ "&sys=A", driver.webUrl());
	}

	@Test
	public void parkingLotsNearTheFixBecomeMarkersByPriceKind() {
		ParkingLotActivity parking = driver.launch(ParkingLotActivity.class, null);
		BaiduMap map = ((MapView) parking.findViewById(R.id.bmapView)).getMap();
		// The stub's three lots become three overlays, in nearest-first order. The first marker's
		// title is "0".
		driver.waitFor("markers", () -> map.getOverlays().size() == 3);
		assertEquals("nearest first", "0", ((Marker) map.getOverlays().get(0)).getTitle());
		// The icon depends on the price kind: a free lot uses park_free, a lot with no price uses
		// park_no_price, and a priced lot gets a bitmap drawn at runtime instead of a resource.
		assertEquals(R.drawable.park_free, ((Marker) map.getOverlays().get(0)).getIcon()
				.getResourceId());
		assertEquals(R.drawable.park_no_price, ((Marker) map.getOverlays().get(1)).getIcon()
				.getResourceId());
		assertTrue("priced: a drawn label", ((Marker) map.getOverlays().get(2)).getIcon()
				.getBitmap() != null);
		// The map's own-location data carries the fix latitude 23.13, compared within 1e-9.
		assertEquals(23.13, map.getMyLocationData().latitude, 1e-9);
	}
}
