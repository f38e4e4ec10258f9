/* Stand-in for the Umeng analytics SDK's MobclickAgent: nothing is sent. */
package com.umeng.analytics;

import android.content.Context;

/**
 * Analytics entry point.
 */
public class MobclickAgent {
	private MobclickAgent() {
	}

	/**
	 * Does nothing.
	 */
	public static void onProfileSignIn(String id) {
	}

	/**
	 * Does nothing.
	 */
	public static void onKillProcess(Context context) {
	}
}
