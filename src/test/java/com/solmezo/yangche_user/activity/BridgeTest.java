/*
 * Robolectric tests of the "JsCallAndroid" interface that the pages call. Each test calls the
 * interface methods directly, as a page script would, and checks the screen that opens or the
 * javascript URL handed back to the web view. setUp logs in a user; openOrder opens
 * ServiceActivity for order 2001. tearDown resets PayTask's test status, because the status is
 * static and would otherwise carry into later tests.
 */
package com.solmezo.yangche_user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.solmezo.yangche_user.AppDriver;
import com.solmezo.yangche_user.bean.JSCallAndroid;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The pages' bridge "JsCallAndroid": stores, login, pay and coupons called from a page. */
@RunWith(RobolectricTestRunner.class)
public class BridgeTest {
	AppDriver driver;

	@Before
	public void setUp() throws Exception {
		driver = AppDriver.begin();
		driver.loggedIn("13800138000", "张三");
	}

	@After
	public void tearDown() {
		// Resets the status to null, which the first pay call below answers as a failure.
		PayTask.setTestResultStatus(null);
	}

	private JSCallAndroid bridge() {
		// Looks up the interface on whatever web view is current, so it must be called after the
		// page's activity is on top.
		return (JSCallAndroid) shadowOf(driver.webView()).getJavascriptInterface("JsCallAndroid");
	}

	private ServiceActivity openOrder() {
		return driver.launch(ServiceActivity.class, new Intent(driver.app(),
				ServiceActivity.class).putExtra("orderNo", "2001"));
	}

	@Test
	public void aStoreOnTheSitesHostOpensAndTheNearbyTabReloadsOnReturn() {
		driver.launch(MainActivity.class, null);
		driver.click("附近");
		driver.waitFor("the nearby page", () -> driver.webUrl() != null);
		String nearby = driver.webUrl();
		WebView nearbyView = driver.webView();
		bridge().narbyStore("http://www.service.example/user/store.jsp?id=5");
		driver.settle();
		assertTrue(driver.top() instanceof ServiceActivity);
		driver.waitFor("the store", () -> driver.webUrl() != null);
		assertEquals("http://www.service.example/user/store.jsp?id=5", driver.webUrl());
		// Blanking the nearby view makes the reload on return visible as a fresh load of the
		// nearby URL.
		nearbyView.loadUrl("about:blank");
		driver.back();
		driver.waitFor("the reload", () -> nearby.equals(shadowOf(nearbyView).getLastLoadedUrl()));

		// A URL on another host still opens ServiceActivity, but nothing is loaded in it.
		bridge().narbyStore("http://www.other.example/store.jsp");
		driver.settle();
		assertTrue(driver.top() instanceof ServiceActivity);
		assertNull("another host's page is not loaded", driver.webUrl());
	}

	@Test
	public void aPagesLoginCallsItBackWithTheUser() {
		driver.app().getSharedPreferences("config", 0).edit().remove("userNo").commit();
		openOrder();
		bridge().login();
		driver.settle();
		assertTrue(driver.top() instanceof LoginActivity);
		driver.loggedIn("13800138000", "张三");
		driver.top().setResult(111);
		driver.top().finish();
		driver.settle();
		// After the faked login with result 111, the page is called back with the user number
		// through a javascript URL.
		assertEquals("javascript:appLoginCallBack('13800138000')", driver.webUrl());
	}

	@Test
	public void payingAnswersFailedCancelledOrPaid() {
		openOrder();
		// The test status decides the outcome: null gives "支付失败", 6001 gives "取消支付", and 9000
		// opens the success page. On success the price "39.00" is shown as "39元" and the stored
		// orderNo is cleared.
		bridge().pay("2001", "精致洗车", "洗车", "39.00");
		driver.waitFor("the unpaid answer", () -> "支付失败".equals(driver.lastToast()));
		PayTask.setTestResultStatus("6001");
		bridge().pay("2001", "精致洗车", "洗车", "39.00");
		driver.waitFor("the cancel", () -> "取消支付".equals(driver.lastToast()));
		PayTask.setTestResultStatus("9000");
		bridge().pay("2001", "精致洗车", "洗车", "39.00");
		driver.waitFor("success", () -> driver.top() instanceof PaySuccessActivity);
		assertEquals("39元", ((TextView) driver.find("tv_price")).getText().toString());
		assertEquals("", driver.app().getSharedPreferences("config", 0).getString("orderNo", ""));
		driver.click("btn_order_detail");
		assertEquals("http://www.service.example/user/order_detail.jsp?userCode=13800138000"
				+ "&orderNo=2001&sys=A", driver.webUrl());
		driver.back();
		driver.click("btn_go_home");
		// Going home closes every screen of the payment, leaving the driver's stack empty.
		assertTrue("every screen of the payment is closed", driver.stack.isEmpty());
	}

	@Test
	public void aChosenCouponIsHandedBackToThePage() {
		openOrder();
		bridge().selectCoupon("", "ZuoBY", "120");
		driver.settle();
		CouponsActivity coupons = (CouponsActivity) driver.top();
		driver.waitFor("coupons", () -> coupons.couponAdapter != null);
		ListView list = coupons.listView;
		// For kind ZuoBY at price 120, list position 2 is coupon 1002, worth ￥15. Its id and value
		// are passed back to the page through appCouponCallBack.
		list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
		driver.settle();
		assertEquals("javascript:appCouponCallBack('1002','￥15')", driver.webUrl());
	}
}
