/*
 * Each test starts a fresh server and driver in the state a login leaves. The tests then raise
 * failures by hand: an uncaught exception on a thread, page errors passed straight to the
 * WebView's client, a network taken offline through the connectivity shadow, and a file chooser
 * answered through the activity's shadow. They check what the app shows or starts in response. The
 * back-key tests set the WebView shadow's history and count goBack calls.
 */
package com.solmezo.yangche_user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.TextView;

import com.solmezo.yangche_user.activity.BannerActivity;
import com.solmezo.yangche_user.activity.ErrorActivity;
import com.solmezo.yangche_user.activity.HelperAndPrivateActivity;
import com.solmezo.yangche_user.activity.MainActivity;
import com.solmezo.yangche_user.activity.ServiceActivity;
import com.solmezo.yangche_user.bean.BannerInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Uncaught errors, pages that fail to load, a page's file input and the back key on pages. */
@RunWith(RobolectricTestRunner.class)
public class ErrorAndWebTest {
	AppDriver driver;

	@Before
	public void setUp() throws Exception {
		driver = AppDriver.begin();
		driver.loggedIn("13800138000", "张三");
	}

	/** Takes the network away; returns what was there, to bring it back. */
	private NetworkInfo offline() {
		ConnectivityManager manager = (ConnectivityManager) driver.app()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The previous network info is returned so that a test can restore it with
		// setActiveNetworkInfo.
		NetworkInfo online = manager.getActiveNetworkInfo();
		shadowOf(manager).setActiveNetworkInfo(null);
		return online;
	}

	@Test
	public void anUncaughtExceptionShowsItsStackTrace() throws Exception {
		Thread thread = new Thread(() -> {
			throw new IllegalStateException("boom");
		});
		thread.start();
		// join makes sure the thread has died, and the uncaught exception has been handled, before
		// the started activity is read.
		thread.join();
		Intent error = shadowOf(driver.app()).getNextStartedActivity();
		assertEquals(ErrorActivity.class.getName(), error.getComponent().getClassName());
		assertTrue((error.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		// The error screen is started from the application rather than from the top screen, so
		// follow never sees it and it is launched here with the captured intent.
		driver.launch(ErrorActivity.class, error);
		String shown = ((TextView) driver.find("error")).getText().toString();
		assertTrue(shown, shown.startsWith("java.lang.IllegalStateException: boom"));
	}

	@Test
	public void aPageThatFailsShowsTheNotFoundViewWithBackAndRefresh() {
		HelperAndPrivateActivity help = driver.launch(HelperAndPrivateActivity.class,
				new Intent(driver.app(), HelperAndPrivateActivity.class).putExtra("aboutType",
						"/user/help_app.html"));
		assertEquals("帮助中心", ((TextView) driver.find("tv_title")).getText().toString());
		assertEquals("http://www.service.example/user/help_app.html", driver.webUrl());
		WebView web = driver.webView();
		// Calls the page's WebViewClient directly, as if loading had failed.
		shadowOf(web).getWebViewClient().onReceivedError(web, -2, "down", driver.webUrl());
		assertEquals(View.VISIBLE, driver.find("iv_back").getVisibility());
		driver.click("btn_refresh");
		// While online, refresh reloads once and removes the error view, leaving the WebView with
		// no children.
		assertEquals(1, shadowOf(web).getReloadInvocations());
		assertEquals(0, web.getChildCount());

		shadowOf(web).getWebViewClient().onReceivedError(web, -2, "down", driver.webUrl());
		offline();
		driver.click("btn_refresh");
		assertEquals(driver.app().getString(R.string.no_network), driver.lastToast());
		// While offline, refresh shows the no-network toast and leaves the error view in place.
		assertEquals(1, web.getChildCount());
		driver.click("iv_back");
		assertTrue(help.isFinishing());
	}

	@Test
	public void theNearbyTabOfflineShowsTheNotFoundViewWithoutBack() {
		NetworkInfo online = offline();
		driver.launch(MainActivity.class, null);
		driver.click("附近");
		View refresh = driver.find("btn_refresh");
		// Looked up with findViewById because iv_back is gone, and find skips views that are not
		// visible.
		View page = driver.top().findViewById(R.id.error_page);
		assertEquals(View.GONE, page.findViewById(R.id.iv_back).getVisibility());
		// Clicked directly without settling, so the visibility checked is what the click set
		// straight away.
		refresh.performClick();
		assertEquals(View.VISIBLE, page.getVisibility());
		shadowOf((ConnectivityManager) driver.app().getSystemService(
				Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(online);
		refresh.performClick();
		assertEquals(View.GONE, page.getVisibility());
	}

	@Test
	public void aPagesFileInputOpensThePickerAndGetsThePickedFile() {
		Intent intent = new Intent(driver.app(), BannerActivity.class).putExtra("banner",
				new BannerInfo("/b.png", "http://www.service.example/activity/1.html", "活动"));
		Activity banner = driver.launch(BannerActivity.class, intent);
		assertEquals("http://www.service.example/activity/1.html?sys=A", driver.webUrl());
		// An array holder lets the callback lambda store the picked files.
		final Uri[][] picked = new Uri[1][];
		ValueCallback<Uri[]> callback = value -> picked[0] = value;
		shadowOf(driver.webView()).getWebChromeClient().onShowFileChooser(driver.webView(),
				callback, null);
		driver.settle();
		// The chooser intent names no component, so the driver recorded it in outside instead of
		// opening it.
		Intent chooser = driver.outside.get(0);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Uri file = Uri.parse("content://media/external/images/1");
		// Handing the result to the banner screen is what passes the picked file on to the page's
		// callback.
		shadowOf(banner).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(file));
		assertNotNull(picked[0]);
		assertEquals(file, picked[0][0]);
	}

	private void pressBack(Activity activity) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void theBackKeyGoesBackInAPagesHistoryExceptOnTheViolationPage() {
		ServiceActivity order = driver.launch(ServiceActivity.class, new Intent(driver.app(),
				ServiceActivity.class).putExtra("orderNo", "2001"));
		// With history available, back calls goBack once and the screen stays open.
		shadowOf(driver.webView()).setCanGoBack(true);
		pressBack(order);
		assertEquals(1, shadowOf(driver.webView()).getGoBackInvocations());
		assertTrue(!order.isFinishing());
		driver.webView().loadUrl("http://www.service.example/user/mycar.jsp?userCode=1");
		pressBack(order);
		// Counting from 1, the extra back on the my-car page must add two goBack calls.
		assertEquals("my car goes back twice", 3, shadowOf(driver.webView())
				.getGoBackInvocations());

		// The second launch pushes another screen, and webView now reads this new top.
		ServiceActivity violations = driver.launch(ServiceActivity.class, new Intent(
				driver.app(), ServiceActivity.class).putExtra("next", "WZDJ"));
		shadowOf(driver.webView()).setCanGoBack(true);
		pressBack(violations);
		assertTrue(violations.isFinishing());

		synchronized (AppDriver.server) { // a slow server: the default car is still on its way
			// Built by hand rather than through launch, so no settling runs before back is
			// pressed; a null URL shows that no page has loaded yet.
			ActivityController<ServiceActivity> controller = Robolectric.buildActivity(
					ServiceActivity.class, new Intent(driver.app(), ServiceActivity.class)
							.putExtra("next", "ZuoBY")).setup();
			driver.stack.add(new AppDriver.Screen(controller, null));
			assertEquals(null, driver.webUrl());
			pressBack(controller.get());
			assertTrue("back before the first page leaves", controller.get().isFinishing());
		}
	}
}
