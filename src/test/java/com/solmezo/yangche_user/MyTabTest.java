/*
 * Robolectric tests of the "my" tab on MainActivity under different stub-server users. openMyTab
 * clears the first-run flag, launches the main screen and selects the tab by its label. text and
 * visibility read views from whatever activity is on top when they are called. Each test sets up
 * the login state first, with loggedIn or by removing userNo, and then opens the tab, because the
 * tab shows the state it finds.
 */
package com.solmezo.yangche_user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.solmezo.yangche_user.activity.CouponsActivity;
import com.solmezo.yangche_user.activity.LoginActivity;
import com.solmezo.yangche_user.activity.MainActivity;
import com.solmezo.yangche_user.activity.MyOrdersActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The "my" tab: the user block, the order badges, the nickname, logout and login-gated entries. */
@RunWith(RobolectricTestRunner.class)
public class MyTabTest {
	AppDriver driver;

	@Before
	public void setUp() throws Exception {
		driver = AppDriver.begin();
	}

	/**
	 * Sets "isFrist" to false before the launch, so the first-run state is not in effect.
	 */
	private void openMyTab() {
		driver.app().getSharedPreferences("config", 0).edit().putBoolean("isFrist", false)
				.commit();
		driver.launch(MainActivity.class, null);
		driver.click("我的");
	}

	private String text(String id) {
		return ((TextView) driver.find(id)).getText().toString();
	}

	private int visibility(int id) {
		return driver.top().findViewById(id).getVisibility();
	}

	@Test
	public void loggedOutShowsOnlyTheLoginButton() {
		openMyTab();
		assertEquals(View.VISIBLE, visibility(R.id.btn_login));
		// When logged out, the user block and the badges are INVISIBLE rather than GONE.
		assertEquals(View.INVISIBLE, visibility(R.id.user_info));
		assertEquals(View.INVISIBLE, visibility(R.id.wait_pay_size));
		driver.click("btn_login");
		assertTrue(driver.top() instanceof LoginActivity);
	}

	@Test
	public void loggedInShowsTheCarOwnerAndTheOrderBadges() {
		// The name passed here is empty, so the expected "大众车主" and the car description come from
		// the server data for this number.
		driver.loggedIn("13800138000", "");
		openMyTab();
		driver.waitFor("the user block", () -> visibility(R.id.user_info) == View.VISIBLE
				&& text("tv_user_name").equals("大众车主"));
		assertEquals("朗逸 朗逸 2018款 1.6L 自动舒适版", text("tv_user_desc"));
		driver.waitFor("badges", () -> visibility(R.id.wait_pay_size) == View.VISIBLE);
		assertEquals("1", text("wait_pay_size"));
		assertEquals("1", text("wait_serve_size"));
		assertEquals("1", text("wait_eavl_size"));
		assertEquals(View.INVISIBLE, visibility(R.id.btn_login));
	}

	@Test
	public void aUserWithoutCarOrNameShowsTheMaskedNumberAndNoBadges() {
		driver.loggedIn("13900139000", "");
		openMyTab();
		// With no name and no car, the number is masked so that only its first three and last four
		// digits show: 13900139000 becomes 139****9000.
		driver.waitFor("the masked number", () -> text("tv_user_name").equals("139****9000"));
		assertEquals("未添加车辆", text("tv_user_desc"));
		// settle lets pending work finish before the check, so that badges arriving late would not
		// be missed.
		driver.settle();
		assertEquals(View.INVISIBLE, visibility(R.id.wait_pay_size));
	}

	@Test
	public void badgesAreCappedAt99() {
		JSONArray orders = AppDriver.server.data().getJSONObject("orders")
				.getJSONArray("13800138000");
		// Adds 150 orders with status "1" to the stub's list for this user. The serve badge stops
		// at 99, while the pay badge still counts its single order.
		for (int i = 0; i < 150; i++) {
			JSONObject order = new JSONObject();
			order.put("id", "9" + i);
			order.put("status", "1");
			orders.add(order);
		}
		driver.loggedIn("13800138000", "张三");
		openMyTab();
		driver.waitFor("the serve badge", () -> text("wait_serve_size").equals("99"));
		assertEquals("1", text("wait_pay_size"));
	}

	@Test
	public void theNicknameDialogRefusesAnEmptyNameAndSavesANewOne() {
		driver.loggedIn("13800138000", "张三");
		openMyTab();
		driver.waitFor("the name", () -> text("tv_user_name").equals("张三"));
		driver.click("iv_edit_name");
		// A name made only of blanks is refused in the same way as an empty one.
		driver.type("et_content", "  ");
		driver.click("tv_ok");
		assertEquals("昵称不能为空，请重新输入！", driver.lastToast());
		driver.type("et_content", "李四");
		driver.click("tv_ok");
		driver.waitFor("the new name", () -> text("tv_user_name").equals("李四"));
		// The new name is saved both in the local prefs and in the server's user record.
		assertEquals("李四", driver.app().getSharedPreferences("config", 0)
				.getString("userName", ""));
		assertEquals("李四", AppDriver.server.data().getJSONObject("users")
				.getJSONObject("13800138000").getString("name"));
	}

	@Test
	public void logoutClearsTheUser() {
		driver.loggedIn("13800138000", "张三");
		openMyTab();
		driver.waitFor("the user block", () -> visibility(R.id.user_info) == View.VISIBLE);
		driver.click("iv_user_exit");
		// The exit icon only opens a dialog. The user is cleared once the dialog's confirm button
		// is clicked.
		driver.click("tv_dialog_confirm");
		assertEquals(View.VISIBLE, visibility(R.id.btn_login));
		assertEquals(View.INVISIBLE, visibility(R.id.user_info));
		assertEquals("", driver.app().getSharedPreferences("config", 0)
				.getString("userNo", ""));
	}

	@Test
	public void entriesThatNeedALoginGoOnToTheirPageAfterIt() {
		openMyTab();
		driver.click("my_coupons");
		assertTrue(driver.top() instanceof LoginActivity);
		finishLogin();
		assertTrue(driver.top() instanceof CouponsActivity);
		driver.back();
		driver.app().getSharedPreferences("config", 0).edit().remove("userNo").commit();
		driver.click("wait_serve");
		finishLogin();
		assertTrue(driver.top() instanceof MyOrdersActivity);
		Intent intent = driver.top().getIntent();
		assertEquals(2, intent.getIntExtra("currPage", -1));
	}

	/**
	 * Fakes a finished login: it stores the user first and then ends the login screen with 111, so
	 * the user is already in the prefs when the caller reacts to the result.
	 */
	private void finishLogin() {
		driver.loggedIn("13800138000", "张三");
		driver.top().setResult(111);
		driver.top().finish();
		driver.settle();
	}
}
