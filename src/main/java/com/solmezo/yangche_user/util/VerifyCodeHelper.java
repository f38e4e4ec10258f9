/*
 * Wraps a 60 second CountDownTimer, one tick per second, that disables a button while counting and
 * restores it at the end; callers start it through getMyCount().
 */
package com.solmezo.yangche_user.util;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.Button;

/**
 * 在获取验证码按钮上倒计时60秒
 * 
 */
public class VerifyCodeHelper {
	private Context context;
	private Button button;
	private CountDownTimer myCount;

	public VerifyCodeHelper(Context context, Button button) {
		this.context = context;
		this.button = button;
		myCount = new CountDownTimer(60000, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				VerifyCodeHelper.this.button.setEnabled(false);
				// Integer division floors the time, so 45500 ms left shows 45 followed by the
				// retry text.
				VerifyCodeHelper.this.button.setText(millisUntilFinished / 1000 + "秒后重新获取");
			}

			@Override
			public void onFinish() {
				VerifyCodeHelper.this.button.setEnabled(true);
				VerifyCodeHelper.this.button.setText("获取验证码");
			}
		};
	}

	public CountDownTimer getMyCount() {
		return myCount;
	}
}
