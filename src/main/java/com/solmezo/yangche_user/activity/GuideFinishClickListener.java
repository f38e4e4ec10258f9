/*
 * Leaves the guide for MainActivity and commits isFrist as false. This is the key name that
 * SplashStartRunnable checks to decide whether to show the guide.
 */
package com.solmezo.yangche_user.activity;

import android.content.Intent;
import android.view.View;

class GuideFinishClickListener implements View.OnClickListener {
	final GuideActivity activity;

	GuideFinishClickListener(GuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		activity.startActivity(new Intent(activity.context, MainActivity.class));
		activity.prefs.edit().putBoolean("isFrist", false).commit();
	}
}
