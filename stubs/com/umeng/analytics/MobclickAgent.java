/* Stand-in for the Umeng analytics SDK's MobclickAgent: nothing is sent; the last signed-in id is
 * kept so it can be read back. */
package com.umeng.analytics;

import android.content.Context;

/**
 * Analytics entry point.
 */
public class MobclickAgent {
	private static volatile String profileId;

	private MobclickAgent() {
	}

	/**
	 * Remembers the signed-in user id.
	 */
	public static void onProfileSignIn(String id) {
		profileId = id;
	}

	/**
	 * The id last passed to onProfileSignIn, or null.
	 */
	public static String getProfileSignInId() {
		return profileId;
	}

	/**
	 * Does nothing.
	 */
	public static void onKillProcess(Context context) {
	}
}
