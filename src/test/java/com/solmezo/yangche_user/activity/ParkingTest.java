/*
 * Runs the parking-lot screen under Robolectric and checks marker selection, the go-to-parking
 * flow, and the traffic and locate controls. setUp signs a user in, opens MainActivity and taps
 * grid item 2 to reach ParkingLotActivity. It then waits until the activity's marker list holds
 * three markers, which every test indexes, so that wait must come first. The tests never tap the
 * map. They call the marker click listener the activity registered on BaiduMap and read back the
 * InfoWindow view it showed.
 */
package com.solmezo.yangche_user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.Marker;
import com.solmezo.yangche_user.AppDriver;
import com.solmezo.yangche_user.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParkingTest {
	/**
	 * JUnit makes a new instance for each test, so setUp fills both fields afresh every time.
	 */
	AppDriver driver;
	ParkingLotActivity parking;

	@Before
	public void setUp() throws Exception {
		driver = AppDriver.begin();
		driver.loggedIn("13800138000", "张三");
		driver.launch(MainActivity.class, null);
		driver.item("gridview", 2);
		// The cast holds only while grid position 2 opens ParkingLotActivity; otherwise setUp
		// fails with ClassCastException.
		parking = (ParkingLotActivity) driver.top();
		driver.waitFor("markers", () -> parking.markers != null && parking.markers.size() == 3);
	}

	private Marker marker(int index) {
		return parking.markers.get(index);
	}

	/**
	 * Reads a TextView in the info window the activity last showed; throws NullPointerException
	 * when none is shown, since the map's window is null until showInfoWindow.
	 */
	private String infoText(int id) {
		return ((TextView) parking.baiduMap.getInfoWindow().getView().findViewById(id))
				.getText().toString();
	}

	@Test
	public void tappingAMarkerSelectsItAndShowsItsInfoWindow() {
		parking.baiduMap.getOnMarkerClickListener().onMarkerClick(marker(0));
		assertEquals(R.drawable.park_free_select, marker(0).getIcon().getResourceId());
		assertEquals("中山纪念堂免费停车场", infoText(R.id.tv_park_name));
		assertEquals("免费", infoText(R.id.tv_park_price));
		// Requires a distance under 1 km with exactly two decimals, such as 0.45Km.
		assertTrue(infoText(R.id.tv_park_dis).matches("0\\.\\d\\dKm"));

		parking.baiduMap.getOnMarkerClickListener().onMarkerClick(marker(2));
		// Only one marker stays selected: choosing another puts the plain free icon back on marker
		// 0.
		assertEquals("the one before goes back", R.drawable.park_free,
				marker(0).getIcon().getResourceId());
		assertEquals("￥8", infoText(R.id.tv_park_price));
		assertEquals("广州市越秀区东风西路100号", infoText(R.id.tv_park_addr));

		parking.baiduMap.getOnMarkerClickListener().onMarkerClick(marker(1));
		assertEquals(R.drawable.park_no_price_select, marker(1).getIcon().getResourceId());
		// The priced icon is rebuilt from a bitmap, and a descriptor made from a bitmap reports
		// resource id 0, so the bitmap is checked instead.
		assertNotNull("the priced one is drawn again", marker(2).getIcon().getBitmap());
		InfoWindow window = parking.baiduMap.getInfoWindow();
		// INVISIBLE, not GONE: the price view keeps its room in the layout when a lot has no
		// price.
		assertEquals(View.INVISIBLE, window.getView().findViewById(R.id.tv_park_price)
				.getVisibility());
	}

	@Test
	public void goAsksToConfirmThenHandsTheTripToWebNavigation() {
		parking.baiduMap.getOnMarkerClickListener().onMarkerClick(marker(2));
		parking.baiduMap.getInfoWindow().getView().findViewById(R.id.btn_go_park).performClick();
		driver.click("tv_dialog_cancel");
		// Cancelling the dialog must start nothing.
		assertTrue(driver.outside.isEmpty());
		parking.baiduMap.getInfoWindow().getView().findViewById(R.id.btn_go_park).performClick();
		driver.click("tv_dialog_confirm");
		// Lets queued work run before the started intent is read.
		driver.settle();
		Intent navigation = driver.outside.get(0);
		assertEquals(Intent.ACTION_VIEW, navigation.getAction());
		String uri = navigation.getDataString();
		// The origin is expected at 23.13,113.26 and the destination at the selected lot,
		// 23.14,113.265. Both navigation methods put these substrings in their URIs, so only the
		// endpoints are checked.
		assertTrue(uri, uri.contains("origin=latlng:23.13,113.26") && uri.contains(
				"destination=latlng:23.14,113.265"));
	}

	@Test
	public void theTrafficBoxAndTheLocateButtonWork() {
		driver.click("cb_traffic");
		assertTrue(parking.baiduMap.isTrafficEnabled());
		driver.click("cb_traffic");
		assertTrue(!parking.baiduMap.isTrafficEnabled());
		// A fix different from the first lets the locate button's result be told apart from it.
		AppDriver.setFix(23.2, 113.3, "广州市");
		driver.click("iv_location");
		assertEquals(23.2, parking.baiduMap.getMyLocationData().latitude, 1e-9);
		// Relocating moves the my-location data but must not reload the markers.
		assertEquals("markers stay those of the first fix", 3, parking.markers.size());
	}
}
