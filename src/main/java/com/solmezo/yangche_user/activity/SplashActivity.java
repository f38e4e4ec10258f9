/*
 * Shows the splash layout, then hands control to SplashStartRunnable after two seconds.
 */
package com.solmezo.yangche_user.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.solmezo.yangche_user.R;

/**
 * 启动页，显示2秒后进入引导页或主界面
 * 
 */
public class SplashActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		// A Handler made in onCreate uses the main looper, so the runnable runs on the UI thread.
		new Handler().postDelayed(new SplashStartRunnable(this), 2000);
	}
}
