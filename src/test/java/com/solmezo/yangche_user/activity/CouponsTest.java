/*
 * Robolectric tests of the coupon list in two modes set by the "couponsType" extra. In mode 1
 * every coupon is listed, with expired ones greyed. In mode 2 the coupons are chosen for an order:
 * only valid coupons of the order's kind within its price are kept, and a tap returns result 210
 * with the coupon. open logs in the given user and launches with a CouponType; ids waits until the
 * adapter exists and joins the coupon ids.
 */
package com.solmezo.yangche_user.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.solmezo.yangche_user.AppDriver;
import com.solmezo.yangche_user.R;
import com.solmezo.yangche_user.bean.CouponType;
import com.solmezo.yangche_user.bean.MyCoupon;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CouponsTest {
	AppDriver driver;

	@Before
	public void setUp() throws Exception {
		driver = AppDriver.begin();
	}

	/**
	 * Logs in before launching, because the list is loaded for the stored user number.
	 */
	private CouponsActivity open(String userNo, CouponType type) {
		driver.loggedIn(userNo, "");
		return driver.launch(CouponsActivity.class, new Intent(driver.app(),
				CouponsActivity.class).putExtra("couponsType", type));
	}

	private String ids(CouponsActivity coupons) {
		driver.waitFor("coupons", () -> coupons.couponAdapter != null);
		StringBuilder ids = new StringBuilder();
		for (int i = 0; i < coupons.couponAdapter.getCount(); i++) {
			ids.append(((MyCoupon) coupons.couponAdapter.getItem(i)).id).append(' ');
		}
		// Returns an empty string when the adapter holds no coupons.
		return ids.toString().trim();
	}

	@Test
	public void theListShowsEveryCouponWithExpiredOnesGreyed() {
		// Mode 1 with no chosen id, kind or price lists all four of this user's coupons in server
		// order.
		CouponsActivity coupons = open("13800138000", new CouponType("", 1, "", ""));
		assertEquals("1001 1002 1003 1004", ids(coupons));
		ListView list = coupons.listView;
		View valid = list.getAdapter().getView(0, null, list);
		View expired = list.getAdapter().getView(3, null, list);
		assertEquals("￥20", ((TextView) valid.findViewById(R.id.coupons_money)).getText());
		assertEquals("全场通用券", ((TextView) valid.findViewById(R.id.coupons_name)).getText());
		assertEquals(View.INVISIBLE, valid.findViewById(R.id.coupons_out).getVisibility());
		assertEquals(View.VISIBLE, expired.findViewById(R.id.coupons_out).getVisibility());
		// An expired coupon shows coupons_out and uses the blank_light colour. Its deadline text
		// gets the "有效期至：" prefix.
		int grey = coupons.getResources().getColor(R.color.blank_light);
		assertEquals(grey, ((TextView) expired.findViewById(R.id.coupons_money))
				.getCurrentTextColor());
		assertEquals("有效期至：2020-01-01", ((TextView) expired
				.findViewById(R.id.coupons_deadline)).getText());
		// Passing the expired row in as convertView checks that a recycled row is set back to the
		// normal blank colour.
		View reused = list.getAdapter().getView(0, expired, list);
		assertEquals("a valid coupon in an expired one's row", coupons.getResources().getColor(
				R.color.blank), ((TextView) reused.findViewById(R.id.coupons_name))
				.getCurrentTextColor());
	}

	@Test
	public void noCouponsShowTheNoCouponView() {
		CouponsActivity coupons = open("13900139000", new CouponType("", 1, "", ""));
		driver.waitFor("no coupon", () -> coupons.findViewById(R.id.no_coupon)
				.getVisibility() == View.VISIBLE);
	}

	@Test
	public void choosingForAnOrderKeepsValidCouponsOfItsKindWithinItsPrice() {
		// Worked case at price 120: the ALL coupon (limit 100) and the ZuoBY coupon (limit 50)
		// pass. JCWX is another kind and needs 300, and BJPQ has expired. "1002" is the coupon
		// already chosen, so its row shows coupons_select.
		CouponsActivity coupons = open("13800138000", new CouponType("1002", 2, "ZuoBY", "120"));
		assertEquals("ALL within 100, ZuoBY within 50; JCWX is another kind and needs 300, "
				+ "BJPQ expired", "1001 1002", ids(coupons));
		ListView list = coupons.listView;
		View chosen = list.getAdapter().getView(2, null, list);
		assertEquals(View.VISIBLE, chosen.findViewById(R.id.coupons_select).getVisibility());
		list.performItemClick(chosen, 2, 2);
		assertEquals(210, shadowOf(coupons).getResultCode());
		assertEquals("1002", shadowOf(coupons).getResultIntent().getStringExtra("couponId"));
		assertEquals("￥15", shadowOf(coupons).getResultIntent().getStringExtra("couponMoney"));
		// Reusing the chosen row for another coupon hides the selection mark again.
		assertEquals("another coupon in the chosen one's row", View.INVISIBLE, list.getAdapter()
				.getView(1, chosen, list).findViewById(R.id.coupons_select).getVisibility());
	}

	@Test
	public void notUsingACouponReturnsNone() {
		// For JCWX at price 50, no coupon passes. btn_no_use still returns 210, with an empty
		// couponId.
		CouponsActivity coupons = open("13800138000", new CouponType("", 2, "JCWX", "50"));
		assertEquals("", ids(coupons));
		driver.click("btn_no_use");
		assertEquals(210, shadowOf(coupons).getResultCode());
		assertEquals("", shadowOf(coupons).getResultIntent().getStringExtra("couponId"));
	}
}
