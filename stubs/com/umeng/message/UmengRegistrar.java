/* Stand-in for the Umeng push SDK's UmengRegistrar: without the push service there is no device
 * token. */
package com.umeng.message;

import android.content.Context;

/**
 * Device registration.
 */
public class UmengRegistrar {
	private UmengRegistrar() {
	}

	/**
	 * Always "": no device token without the push service.
	 */
	public static String getRegistrationId(Context context) {
		return "";
	}
}
