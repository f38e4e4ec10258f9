/*
 * main runs run() through JUnitCore so that the Robolectric runner sets up the Android
 * environment, prints each failure with its trace and exits with 0 or 1. run() prepares the server
 * and the location fix, launches the splash screen, moves the clock past its delay, walks the
 * guide if it appears, and then applies the steps one at a time. After each step it prints the
 * screen, the last URL of the page and the intents sent outside the app.
 */
package com.solmezo.yangche_user;

import com.solmezo.yangche_user.activity.GuideActivity;
import com.solmezo.yangche_user.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.lang.reflect.Method;

/**
 * The README's start command: starts the web-service stand-in with the sample data (or the file
 * named by -Dapp.data), sets the device's location fix (-Dapp.fix=lat,lng,city), launches the
 * launcher activity in Robolectric, follows the app to its main screen, prints what is shown and
 * saves a screenshot under target/screenshots/. Then it runs the steps given in -Dapp.steps,
 * separated by ';': click ID|TEXT, type ID TEXT, item ID ROW, page ID N, back, wait MS,
 * js METHOD ARG|ARG..., sms PHONE ID (types the code the SMS stand-in got), shot NAME; it
 * prints the screen after each step.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class AppStart {

	public static void main(String[] args) {
		Result result = JUnitCore.runClasses(AppStart.class);
		for (Failure failure : result.getFailures()) {
			System.out.println("FAILED: " + failure.getMessage());
			System.out.println(failure.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void run() throws Exception {
		AppDriver.startServer(new File(System.getProperty("app.data",
				"stubs/webservice/sample-data.json")));
		// The value must be exactly lat,lng,city: the default "23.13,113.26,广州市" gives 23.13,
		// 113.26 and 广州市, and a city name containing a comma is cut off.
		String[] fix = System.getProperty("app.fix", "23.13,113.26,广州市").split(",");
		AppDriver.setFix(Double.parseDouble(fix[0]), Double.parseDouble(fix[1]), fix[2]);
		AppDriver driver = new AppDriver();
		driver.launch(SplashActivity.class, null);
		System.out.println("== launched\n" + driver.describe());
		// After 2000 ms of looper time, the splash screen's due tasks have run, so the top screen
		// may now be the guide.
		driver.advance(2000);
		if (driver.top() instanceof GuideActivity) {
			System.out.println("== guide\n" + driver.describe());
			// Pages 1 and 2 are shown in turn before btn_enter is pressed.
			driver.page("guide_viewpager", 1);
			driver.page("guide_viewpager", 2);
			driver.click("btn_enter");
		}
		System.out.println("== " + driver.top().getClass().getSimpleName() + "\n"
				+ driver.describe());
		System.out.println("screenshot: " + driver.screenshot("start"));
		String steps = System.getProperty("app.steps", "").trim();
		// An empty property gives no steps; splitting "" would give one empty step, which would
		// fail as unknown.
		for (String step : steps.isEmpty() ? new String[0] : steps.split(";")) {
			step(driver, step.trim());
			System.out.println("== after '" + step.trim() + "'\n" + driver.describe());
			System.out.println("   page: " + driver.webUrl() + "\n   outside: "
					+ driver.outside);
		}
	}

	private void step(AppDriver driver, String step) throws Exception {
		// The limit of 3 keeps spaces in the last argument, e.g. "type et_x a b" gives ["type",
		// "et_x", "a b"].
		String[] words = step.split(" ", 3);
		switch (words[0]) {
		case "click":
			// substring(6) drops "click ", so a text containing spaces is kept whole.
			driver.click(step.substring(6));
			break;
		case "type":
			driver.type(words[1], words[2]);
			break;
		case "item":
			driver.item(words[1], Integer.parseInt(words[2]));
			break;
		case "page":
			driver.page(words[1], Integer.parseInt(words[2]));
			break;
		case "back":
			driver.back();
			break;
		case "wait":
			driver.advance(Long.parseLong(words[1]));
			break;
		case "sms":
			// Takes the code stored under smsCodes for the phone number in the server's data and
			// types it into the view named by the third word.
			driver.type(words[2], AppDriver.server.data().getJSONObject("smsCodes")
					.getString(words[1]));
			break;
		case "shot":
			System.out.println("screenshot: " + driver.screenshot(words[1]));
			break;
		case "js":
			// The object the page registered under "JsCallAndroid" is called through reflection.
			// Every public method with that name and that number of arguments is invoked with
			// string arguments split on '|', e.g. "js M x|y" calls M("x", "y").
			Object bridge = org.robolectric.Shadows.shadowOf(driver.webView())
					.getJavascriptInterface("JsCallAndroid");
			String[] args = words.length > 2 ? words[2].split("\\|") : new String[0];
			for (Method method : bridge.getClass().getMethods()) {
				if (method.getName().equals(words[1])
						&& method.getParameterCount() == args.length) {
					method.setAccessible(true);
					method.invoke(bridge, (Object[]) args);
				}
			}
			// Settling follows the screens or pages the bridge call started.
			driver.settle();
			break;
		default:
			throw new IllegalArgumentException("unknown step: " + step);
		}
	}

}
