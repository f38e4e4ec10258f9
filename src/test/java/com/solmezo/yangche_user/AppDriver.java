/*
 * Everything runs on Robolectric's paused main looper, so nothing the app posts runs until settle,
 * waitFor or advance idles it. Each idle is followed by follow, which starts queued services,
 * opens the activities the top screen asked for and pops screens that are finishing. The driver
 * keeps the stack of screens, and close hands each finished screen's result to the one below it.
 * find and describe search the same roots in the same order: the shown popup, then the shown
 * dialog, then the top screen. startServer, or begin, must run before the first launch so the
 * proxy properties are already set when the app makes requests.
 */
package com.solmezo.yangche_user;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import webservice.WebServiceStub;

/**
 * Drives the app in Robolectric as a user would: keeps the stack of started screens, starts the
 * services and activities that the app asks for, hands results back, and finds views by id name
 * or text. Used by the start command (AppStart) and the tests.
 */
public class AppDriver {
	/**
	 * Shared by every driver in the JVM; startServer replaces it, and AppStart's sms step reads
	 * its data.
	 */
	static WebServiceStub server;

	/** One screen on the stack and the intent that asked for a result, if any. */
	public static class Screen {
		final ActivityController<? extends Activity> controller;
		/**
		 * Null when the screen was launched directly or opened with a negative request code, and
		 * then close delivers no result for it.
		 */
		final Intent requestIntent;

		Screen(ActivityController<? extends Activity> controller, Intent requestIntent) {
			this.controller = controller;
			this.requestIntent = requestIntent;
		}
	}

	/**
	 * The last element is the top screen: top reads it, open pushes and close pops, so only the
	 * last Screen is kept resumed.
	 */
	public final List<Screen> stack = new ArrayList<>();
	/** Intents for other apps (browser, dialer, share targets, file picker). */
	public final List<Intent> outside = new ArrayList<>();

	/**
	 * Starts the web-service stand-in (once per JVM) on 127.0.0.1 with the given data file and
	 * points the JVM's HTTP proxy at it, so the app's own addresses stay as written.
	 */
	public static WebServiceStub startServer(File data) throws IOException {
		// A second call stops the earlier server first, so the proxy properties set below always
		// name the newest one.
		if (server != null) {
			server.stop();
		}
		server = WebServiceStub.start(0, data);
		// The JDK's HTTP handler reads these properties, so plain-HTTP requests made through it go
		// to this local port whatever host they name.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
		return server;
	}

	/** A fresh stand-in with the sample data, a fix in Guangzhou, and a driver. */
	public static AppDriver begin() throws IOException {
		// The relative path resolves against the working directory, so tests must run from the
		// project root.
		startServer(new File("stubs/webservice/sample-data.json"));
		setFix(23.13, 113.26, "广州市");
		return new AppDriver();
	}

	/** Leaves the state a login leaves, and skips the guide. */
	public void loggedIn(String userNo, String userName) {
		// Mode 0 is MODE_PRIVATE; commit writes synchronously, so an activity launched next reads
		// these values.
		app().getSharedPreferences("config", 0).edit().putBoolean("isFrist", false)
				.putString("userNo", userNo).putString("userName", userName).commit();
	}

	/** Sets the device's location fix that the location SDK stand-in delivers. */
	public static void setFix(double lat, double lng, String city) {
		BDLocation fix = new BDLocation();
		fix.setLatitude(lat);
		fix.setLongitude(lng);
		fix.setCity(city);
		fix.setRadius(30f);
		LocationClient.setFix(fix);
	}

	public Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** Launches an activity as the home screen's launcher would (or with the given intent). */
	public <T extends Activity> T launch(Class<T> cls, Intent intent) {
		// A null intent becomes a launcher intent; otherwise the caller's intent, with its extras,
		// is used as given.
		if (intent == null) {
			intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
					.setClass(app(), cls);
		}
		// setup drives the activity through create, start and resume and makes it visible, as a
		// real launch would.
		ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
		stack.add(new Screen(controller, null));
		// Settling here follows anything the new screen starts at once, so the returned activity
		// may already be covered on the stack.
		settle();
		return controller.get();
	}

	public Activity top() {
		// Null on an empty stack; back, webView and screenshot dereference it, so they need at
		// least one screen.
		return stack.isEmpty() ? null : stack.get(stack.size() - 1).controller.get();
	}

	/**
	 * Runs what is due on the main thread and lets background work (the app's AsyncTasks and
	 * threads talking to the stand-in) finish, following the screens the app opens or closes.
	 */
	public void settle() {
		// Forty rounds of idle, follow and a 10 ms sleep give background threads at least 400 ms
		// to post their results. The last idle and follow catch what was posted during the final
		// sleep. idle only runs tasks already due, so delayed posts need advance.
		for (int i = 0; i < 40; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			follow();
			sleep(10);
		}
		shadowOf(Looper.getMainLooper()).idle();
		follow();
	}

	/** Waits (up to 5 s) until the condition holds, settling in between. */
	public void waitFor(String what, BooleanSupplier condition) {
		// The condition is tested before every round, so one that already holds returns at once
		// without settling. After 5000 ms the error carries describe() to show what the screen had
		// instead.
		long end = System.currentTimeMillis() + 5000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting for " + what + "\n" + describe());
			}
			shadowOf(Looper.getMainLooper()).idle();
			follow();
			sleep(10);
		}
	}

	/** Lets the main thread's clock run on, e.g. past the splash delay. */
	public void advance(long millis) {
		// Moves the looper clock and runs every task that falls due on the way, e.g. a task posted
		// with a 1500 ms delay runs on advance(2000).
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
		settle();
	}

	/**
	 * Each pass handles at most one service, one activity request and one finishing screen, and
	 * the loop repeats until a pass changes nothing. Chains such as a screen that finishes, whose
	 * parent then starts another, are followed to the end.
	 */
	private void follow() {
		boolean changed = true;
		while (changed) {
			changed = false;
			Intent service = shadowOf(app()).getNextStartedService();
			if (service != null) {
				startService(service);
				changed = true;
			}
			ShadowActivity.IntentForResult next = top() == null ? null
					: shadowOf(top()).getNextStartedActivityForResult();
			if (next != null) {
				open(next);
				changed = true;
			}
			if (!stack.isEmpty() && top().isFinishing()) {
				close();
				changed = true;
			}
		}
	}

	@SuppressWarnings("unchecked")
	private void startService(Intent intent) {
		try {
			// The class is loaded by name from the intent's explicit component, then created and
			// given one start command with flags 0 and start id 1.
			Class<? extends Service> cls = (Class<? extends Service>) Class.forName(intent
					.getComponent().getClassName());
			Robolectric.buildService(cls, intent).create().startCommand(0, 1);
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	@SuppressWarnings("unchecked")
	private void open(ShadowActivity.IntentForResult next) {
		ComponentName component = next.intent.getComponent();
		// Implicit intents such as a chooser or a view link, and intents for other packages, are
		// only recorded. Nothing is started, and any result must be handed back by the test
		// itself.
		if (component == null || !component.getPackageName().equals(app().getPackageName())) {
			outside.add(next.intent);
			return;
		}
		Class<? extends Activity> cls;
		try {
			cls = (Class<? extends Activity>) Class.forName(component.getClassName());
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
		Activity current = top();
		// A screen that is already finishing is not paused here; follow will close and destroy it
		// next.
		if (current != null && !current.isFinishing()) {
			stack.get(stack.size() - 1).controller.pause().stop();
		}
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls,
				next.intent).setup();
		// Only a real request for a result (request code 0 or more) keeps its intent, so close can
		// hand the result back.
		stack.add(new Screen(controller, next.requestCode >= 0 ? next.intent : null));
	}

	private void close() {
		Screen closing = stack.remove(stack.size() - 1);
		Activity activity = closing.controller.get();
		// The result code and intent are read before destroy, while the shadow still holds them.
		int resultCode = shadowOf(activity).getResultCode();
		Intent result = shadowOf(activity).getResultIntent();
		closing.controller.pause().stop().destroy();
		// If the screen now on top is finishing too, it gets no restart and no result; the next
		// pass of follow closes it in turn.
		if (!stack.isEmpty() && !top().isFinishing()) {
			ActivityController<? extends Activity> back = stack.get(stack.size() - 1).controller;
			back.restart();
			if (closing.requestIntent != null) {
				// Delivered between restart and resume, which is the order in which Android calls
				// onActivityResult. receiveResult finds the request code recorded for this same
				// intent.
				shadowOf(top()).receiveResult(closing.requestIntent, resultCode, result);
			}
			back.resume();
		}
	}

	/** Presses back on the top screen. */
	public void back() {
		top().onBackPressed();
		settle();
	}

	/** The view to act on: in the shown dialog or popup first, then in the top screen. */
	public View find(String idOrText) {
		// The first root with a match wins, so a view in a shown dialog hides a view with the same
		// id or text on the screen beneath.
		for (View root : roots()) {
			View found = find(root, idOrText);
			if (found != null) {
				return found;
			}
		}
		throw new AssertionError("no view " + idOrText + "\n" + describe());
	}

	private List<View> roots() {
		List<View> roots = new ArrayList<>();
		// Only the most recently created popup is checked, and only while it is showing.
		PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
		if (popup != null && popup.isShowing()) {
			roots.add(popup.getContentView());
		}
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			roots.add(dialog.getWindow().getDecorView());
		}
		if (top() != null) {
			roots.add(top().getWindow().getDecorView());
		}
		return roots;
	}

	private View find(View view, String idOrText) {
		// A view that is invisible or gone is skipped together with its whole subtree, even when
		// its id matches.
		if (view.getVisibility() != View.VISIBLE) {
			return null;
		}
		// Pre-order, depth-first: a view matches by its resource entry name or by its trimmed
		// text, e.g. a tab labelled "附近".
		if (idOrText.equals(idName(view))
				|| (view instanceof TextView && idOrText.equals(((TextView) view).getText()
						.toString().trim()))) {
			return view;
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				View found = find(group.getChildAt(i), idOrText);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private String idName(View view) {
		try {
			// Ids whose top byte is zero, such as generated ones, name no resource, so no lookup
			// is tried. A failed lookup throws a RuntimeException, which also gives "".
			return view.getId() != View.NO_ID && (view.getId() >>> 24) != 0
					? view.getResources().getResourceEntryName(view.getId()) : "";
		} catch (RuntimeException e) {
			return "";
		}
	}

	public void click(String idOrText) {
		View view = find(idOrText);
		// performClick returns false when the view has no click listener, so a step aimed at a
		// dead view fails here.
		if (!view.performClick()) {
			throw new AssertionError(idOrText + " took no click");
		}
		settle();
	}

	/**
	 * Sets the text directly, with no key events and no settling, so listeners on the text run
	 * only as setText triggers them.
	 */
	public void type(String id, String text) {
		((TextView) find(id)).setText(text);
	}

	/** Taps row `position` of a list, grid or RecyclerView. */
	public void item(String id, int position) {
		View view = find(id);
		if (view instanceof RecyclerView) {
			RecyclerView recycler = (RecyclerView) view;
			// Measuring and laying out make the RecyclerView bind view holders; a position with no
			// holder inside these bounds gives null and fails.
			recycler.measure(0, 0);
			recycler.layout(0, 0, 1080, 4000);
			recycler.findViewHolderForAdapterPosition(position).itemView.performClick();
		} else {
			AdapterView<?> list = (AdapterView<?>) view;
			// Builds a fresh row view from the adapter and passes it with its id to the item-click
			// listener, so no layout is needed.
			list.performItemClick(list.getAdapter().getView(position, null, list), position,
					list.getAdapter().getItemId(position));
		}
		settle();
	}

	public void page(String id, int page) {
		((ViewPager) find(id)).setCurrentItem(page);
		settle();
	}

	public String lastToast() {
		// Null until a toast has been shown in this test.
		return ShadowToast.getLatestToast() == null ? null : ShadowToast.getTextOfLatestToast();
	}

	/** The url the screen's WebView (or the given one) last loaded. */
	public String webUrl() {
		WebView web = webView();
		// Null when the top screen shows no WebView.
		return web == null ? null : shadowOf(web).getLastLoadedUrl();
	}

	public WebView webView() {
		// isShown requires the view and all of its ancestors to be visible, so a WebView inside a
		// hidden page is passed over.
		return firstWebView(top().getWindow().getDecorView());
	}

	private WebView firstWebView(View view) {
		if (view instanceof WebView && view.isShown()) {
			return (WebView) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				WebView found = firstWebView(((ViewGroup) view).getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** What the screen (and its shown dialog or popup) shows, one view a line. */
	public String describe() {
		StringBuilder out = new StringBuilder();
		out.append("screen: ").append(top() == null ? "none" : top().getClass().getSimpleName())
				.append('\n');
		List<View> roots = roots();
		// Roots are printed in reverse, so the top screen comes first and then each dialog or
		// popup, headed "-- over it", in the order they cover it.
		for (int i = roots.size() - 1; i >= 0; i--) {
			if (i < roots.size() - 1) {
				out.append("-- over it:\n");
			}
			describe(roots.get(i), out);
		}
		if (lastToast() != null) {
			out.append("last toast: ").append(lastToast()).append('\n');
		}
		return out.toString();
	}

	private void describe(View view, StringBuilder out) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		String id = idName(view);
		if (view instanceof TextView) {
			String text = ((TextView) view).getText().toString().trim();
			if (!text.isEmpty() || !id.isEmpty()) {
				out.append("  ").append(id.isEmpty() ? "text" : id).append(": ").append(text)
						.append(view.isEnabled() ? "" : " (current)").append('\n');
			}
		} else if (view instanceof WebView) {
			out.append("  ").append(id.isEmpty() ? "webview" : id).append(": ")
					.append(shadowOf((WebView) view).getLastLoadedUrl()).append('\n');
		} else if (view instanceof MapView) {
			// The count of map overlays is printed as markers; when an info window is shown, its
			// view is described as well.
			BaiduMap map = ((MapView) view).getMap();
			out.append("  ").append(id).append(": ").append(map.getOverlays().size())
					.append(" markers").append(map.isTrafficEnabled() ? ", traffic" : "")
					.append('\n');
			if (map.getInfoWindow() != null) {
				out.append("  info window:\n");
				describe(map.getInfoWindow().getView(), out);
			}
		} else if (view instanceof ImageView && !id.isEmpty()) {
			out.append("  [").append(id).append(view.isSelected() ? " selected" : "")
					.append("]\n");
		}
		// Rows are built from the adapter, all of them and not only those laid out, e.g.
		// "listview: 2 rows" followed by each row's views.
		if (view instanceof AdapterView && ((AdapterView<?>) view).getAdapter() != null) {
			AdapterView<?> list = (AdapterView<?>) view;
			out.append("  ").append(id).append(": ").append(list.getAdapter().getCount())
					.append(" rows\n");
			for (int i = 0; i < list.getAdapter().getCount(); i++) {
				describe(list.getAdapter().getView(i, null, list), out);
			}
		} else if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				describe(group.getChildAt(i), out);
			}
		}
	}

	/** Saves the top screen as a PNG (needs Robolectric's native graphics). */
	public File screenshot(String name) throws IOException {
		View decor = top().getWindow().getDecorView();
		// createBitmap throws on a zero width or height, which a decor view that was never laid
		// out has, so each side is at least 1.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()),
				Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		// The path is relative to the working directory; a screenshot with the same name is
		// overwritten.
		File file = new File("target/screenshots/" + name + ".png");
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file;
	}

	private static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			// Restores the interrupt flag so that callers can still see it.
			Thread.currentThread().interrupt();
		}
	}
}
