/* Stand-in for the Baidu map SDK's SDKInitializer: the stand-in map needs no set-up, so this does nothing. */
package com.baidu.mapapi;

import android.content.Context;

/**
 * Map SDK entry point.
 */
public class SDKInitializer {
	private SDKInitializer() {
	}

	/**
	 * Does nothing; nothing is remembered.
	 */
	public static void initialize(Context context) {
	}
}
