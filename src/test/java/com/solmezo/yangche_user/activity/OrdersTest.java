/*
 * Robolectric tests of the orders page, where the "currPage" extra picks the starting tab: 0 is
 * all orders, 1 is waiting to pay, 2 is waiting for service and 3 is waiting for evaluation. Each
 * tab has its own ListView in listViews, and the page fills it from the stub server for the
 * logged-in user. ids waits for a tab's list and joins the order ids it holds. Position 0 of each
 * list holds no order, so reading starts at 1.
 */
package com.solmezo.yangche_user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.solmezo.yangche_user.AppDriver;
import com.solmezo.yangche_user.R;
import com.solmezo.yangche_user.bean.MyOrder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OrdersTest {
	AppDriver driver;

	@Before
	public void setUp() throws Exception {
		driver = AppDriver.begin();
	}

	private MyOrdersActivity open(String userNo, int page) {
		driver.loggedIn(userNo, "");
		return driver.launch(MyOrdersActivity.class, new Intent(driver.app(),
				MyOrdersActivity.class).putExtra("currPage", page));
	}

	private String ids(MyOrdersActivity orders, int page) {
		driver.waitFor("orders on page " + page, () -> orders.listViews.get(page)
				.getAdapter() != null && orders.listViews.get(page).getCount() > 1);
		StringBuilder ids = new StringBuilder();
		ListView list = orders.listViews.get(page);
		for (int i = 1; i < list.getCount(); i++) {
			ids.append(((MyOrder) list.getItemAtPosition(i)).id).append(' ');
		}
		return ids.toString().trim();
	}

	@Test
	public void eachTabLoadsItsKindOfOrders() {
		MyOrdersActivity orders = open("13800138000", 0);
		assertEquals("2001 2002 2003 2004 2005 2006", ids(orders, 0));
		driver.click("待付款");
		assertEquals("2001", ids(orders, 1));
		// The selected tab's button is disabled.
		assertTrue(!orders.tabButtons.get(1).isEnabled());
		driver.click("待服务");
		assertEquals("2002", ids(orders, 2));
		driver.click("待评价");
		// Each tab keeps only one status; the evaluate tab shows order 2005, whose status is 4.
		assertEquals("orders to evaluate have status 4", "2005", ids(orders, 3));
	}

	@Test
	public void noOrdersShowTheNoDataView() {
		MyOrdersActivity orders = open("13900139000", 1);
		// A user with no orders gets the no_data view on tab 1.
		driver.waitFor("no data", () -> orders.findViewById(R.id.no_data)
				.getVisibility() == View.VISIBLE);
	}

	@Test
	public void aTappedOrderOpensItsDetailPage() {
		MyOrdersActivity orders = open("13800138000", 0);
		ids(orders, 0);
		ListView list = orders.listViews.get(0);
		// Position 2 is order 2002, the second order, since position 0 holds no order. Tapping it
		// opens its detail page.
		list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
		driver.settle();
		assertTrue(driver.top() instanceof ServiceActivity);
		driver.waitFor("the detail page", () -> driver.webUrl() != null);
		assertEquals("http://www.service.example/user/order_detail.jsp?userCode=13800138000"
				+ "&orderNo=2002&sys=A", driver.webUrl());
	}
}
