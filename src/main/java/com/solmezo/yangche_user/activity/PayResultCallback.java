/*
 * Turns payment result codes into toasts on ServiceActivity's static activityContext: -2 shows a
 * cancel message, -1 and 800 show a failure message, and other codes show nothing.
 */
package com.solmezo.yangche_user.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class PayResultCallback implements Handler.Callback {
	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
			case -2 :// 支付取消
				Toast.makeText(ServiceActivity.activityContext,
						"取消支付", Toast.LENGTH_SHORT).show();
				break;
			case -1 :
				Toast.makeText(ServiceActivity.activityContext,
						"支付失败", Toast.LENGTH_SHORT).show();
				break;
			case 800 :
				Toast.makeText(ServiceActivity.activityContext,
						"支付失败", Toast.LENGTH_SHORT).show();
				break;
		}
		// Returning false lets the Handler's own handleMessage run after this callback as well.
		return false;
	}
}
