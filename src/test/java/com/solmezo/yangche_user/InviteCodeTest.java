/*
 * Robolectric tests of the invite-code screen, run through AppDriver against the stub server's
 * data. setUp logs in a user with no bound friend, seeds the config prefs with the user's own code
 * and an empty "fcode", and launches the activity only after that. submit opens the input dialog,
 * types a code and confirms it. One test binds a friend's code and follows the result dialog to
 * the coupons list; the other checks the three ways a code is refused.
 */
package com.solmezo.yangche_user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.solmezo.yangche_user.activity.CouponsActivity;
import com.solmezo.yangche_user.activity.InviteCodeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InviteCodeTest {
	AppDriver driver;
	InviteCodeActivity invite;

	@Before
	public void setUp() throws Exception {
		driver = AppDriver.begin();
		driver.loggedIn("13900139000", "");
		// Both keys are committed before the launch below. An empty "fcode" is the state in which
		// the input button is still offered.
		driver.app().getSharedPreferences("config", 0).edit().putString("inviteCode", "716394")
				.putString("fcode", "").commit();
		invite = driver.launch(InviteCodeActivity.class, null);
	}

	private void submit(String code) {
		driver.click("btn_input_code");
		driver.type("et_content", code);
		driver.click("tv_ok");
	}

	@Test
	public void bindingAFriendsCodeGivesACouponShownFromTheResultDialog() {
		assertEquals("716394", ((TextView) driver.find("tv_my_code")).getText().toString());
		submit("583201");
		// A binding counts as finished only when the result dialog's button is present and the
		// input button is GONE, so the wait checks both.
		driver.waitFor("the result dialog", () -> driver.find("查看优惠券") != null
				&& invite.findViewById(R.id.btn_input_code).getVisibility() == View.GONE);
		assertEquals("583201", driver.app().getSharedPreferences("config", 0)
				.getString("fcode", ""));
		driver.click("查看优惠券");
		CouponsActivity coupons = (CouponsActivity) driver.top();
		// The coupon list fills after the activity opens, so the wait is for the ListView to exist
		// and to hold exactly the one new coupon.
		driver.waitFor("the new coupon", () -> coupons.findViewById(R.id.listview) != null
				&& ((android.widget.ListView) coupons.findViewById(R.id.listview))
						.getCount() == 1);
		assertTrue(driver.describe(), driver.describe().contains("coupons_money: ￥30"));
	}

	@Test
	public void emptyShortAndUnknownCodesAreRefused() {
		// An empty code and a five-digit code are refused locally, with a toast and no wait. The
		// unknown six-digit code needs the server's answer, so only that one is awaited.
		submit("");
		assertEquals("邀请码不能为空，请重新输入！", driver.lastToast());
		driver.type("et_content", "12345");
		driver.click("tv_ok");
		assertEquals("邀请码错误，请重新输入！", driver.lastToast());
		driver.type("et_content", "999999");
		driver.click("tv_ok");
		driver.waitFor("the answer", () -> "输入的邀请码有误！".equals(driver.lastToast()));
		// A refused code leaves the input button VISIBLE so the user can try again.
		assertEquals(View.VISIBLE, invite.findViewById(R.id.btn_input_code).getVisibility());
	}
}
