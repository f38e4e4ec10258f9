/* Stand-in for the WeChat SDK's WXAPIFactory: makes an IWXAPI that asks the PackageManager
 * whether the WeChat app is installed. */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Makes IWXAPI handles.
 */
public class WXAPIFactory {
	/** Package of the WeChat app. */
	public static final String WECHAT_PACKAGE = "com.tencent.mm";

	private WXAPIFactory() {
	}

	/**
	 * Both methods of the result answer whether the WeChat app is installed.
	 */
	public static IWXAPI createWXAPI(Context context, String appId) {
		final Context appContext = context;
		return new IWXAPI() {
			@Override
			public boolean isWXAppInstalled() {
				try {
					appContext.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
					return true;
				} catch (PackageManager.NameNotFoundException e) {
					return false;
				}
			}

			@Override
			public boolean isWXAppSupportAPI() {
				// Checks installation only here; the WeChat SDK also checks the app's supported
				// API level.
				return isWXAppInstalled();
			}
		};
	}
}
