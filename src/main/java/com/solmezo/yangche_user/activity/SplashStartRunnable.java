/*
 * Leaves the splash screen. It starts LocationService, then opens GuideActivity on first launch or
 * MainActivity otherwise, and finishes SplashActivity either way.
 */
package com.solmezo.yangche_user.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.solmezo.yangche_user.service.LocationService;

public class SplashStartRunnable implements Runnable {
	final SplashActivity activity;

	public SplashStartRunnable(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// LocationService is started before the branch, so it runs on both paths.
		activity.startService(new Intent(activity, LocationService.class));
		SharedPreferences prefs = activity.getSharedPreferences("config",
				Context.MODE_PRIVATE);
		// isFrist defaults to true, so an install that has never written it goes to the guide;
		// GuideFinishClickListener writes false for this key name.
		boolean isFirstIn = prefs.getBoolean("isFrist", true);
		if (isFirstIn) {
			activity.startActivity(new Intent(activity, GuideActivity.class));
			activity.finish();
		} else {
			activity.startActivity(new Intent(activity, MainActivity.class));
			activity.finish();
		}
	}
}
