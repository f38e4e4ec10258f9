/* Stand-in for the Umeng share SDK's UMShareAPI: answers whether a platform's app is installed;
 * there is no sign-in service, so sign-in answers with an error. */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;

/**
 * Share and sign-in entry point; one per application.
 */
public class UMShareAPI {
	private static UMShareAPI instance;

	private final Context appContext;

	private UMShareAPI(Context appContext) {
		this.appContext = appContext;
	}

	public static synchronized UMShareAPI get(Context context) {
		Context app = context.getApplicationContext();
		if (app == null) {
			app = context;
		}
		if (instance == null || instance.appContext != app) {
			instance = new UMShareAPI(app);
		}
		return instance;
	}

	/**
	 * Whether the platform's app is installed.
	 */
	public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
		try {
			activity.getPackageManager().getPackageInfo(platform.getAppPackage(), 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * Sign-in is not available: the listener's onError is called on the main thread.
	 */
	public void doOauthVerify(Activity activity, final SHARE_MEDIA platform,
			final UMAuthListener listener) {
		if (listener == null) {
			return;
		}
		// Umeng's doOauthVerify starts the platform's sign-in and reports its data through
		// onComplete; here onError is posted to the main looper, so it arrives only after this
		// call returns.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onError(platform, UMAuthListener.ACTION_AUTHORIZE,
						new UnsupportedOperationException("sign-in is not available"));
			}
		});
	}

	/**
	 * There is nothing to forget; a non-null listener gets onComplete with an empty map.
	 */
	public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
		if (listener != null) {
			listener.onComplete(platform, UMAuthListener.ACTION_DELETE,
					new HashMap<String, String>());
		}
	}

	/**
	 * Does nothing.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
}
