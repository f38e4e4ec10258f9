/* Stand-in for the Umeng share SDK's WBShareCallBackActivity: there is no share result to take
 * back, so it finishes at once. */
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

/**
 * Share callback page; finishes itself.
 */
public class WBShareCallBackActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// No share result reaches any listener from this page; Umeng's page hands Weibo's answer
		// on before closing.
		finish();
	}
}
