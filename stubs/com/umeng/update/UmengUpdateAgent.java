/* Stand-in for the Umeng update SDK's UmengUpdateAgent: there is no update service, so its calls
 * do nothing. */
package com.umeng.update;

import android.content.Context;

/**
 * App update checks.
 */
public class UmengUpdateAgent {
	private UmengUpdateAgent() {
	}

	/**
	 * Does nothing.
	 */
	public static void update(Context context) {
	}

	/**
	 * Does nothing.
	 */
	public static void silentUpdate(Context context) {
	}
}
