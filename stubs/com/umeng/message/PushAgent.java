/* Stand-in for the Umeng push SDK's PushAgent: there is no push service, so its calls do nothing. */
package com.umeng.message;

import android.content.Context;

/**
 * Push entry point; one shared instance.
 */
public class PushAgent {
	private static final PushAgent INSTANCE = new PushAgent();

	private PushAgent() {
	}

	public static PushAgent getInstance(Context context) {
		return INSTANCE;
	}

	/**
	 * Does nothing.
	 */
	public void enable() {
	}

	/**
	 * Does nothing.
	 */
	public void onAppStart() {
	}
}
