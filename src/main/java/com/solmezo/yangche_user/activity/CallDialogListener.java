/*
 * Answers AboutUsActivity's call dialog: both buttons dismiss the dialog and clear its field, and
 * confirm then starts a direct phone call.
 */
package com.solmezo.yangche_user.activity;

import android.content.Intent;
import android.net.Uri;

import com.solmezo.yangche_user.util.ConfirmCallback;

class CallDialogListener implements ConfirmCallback {
	final AboutUsActivity activity;

	CallDialogListener(AboutUsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void cancel() {
		activity.callDialog.dismiss();
		activity.callDialog = null;
		
	}

	@Override
	public void confirm() {
		activity.callDialog.dismiss();
		activity.callDialog = null;
		// 拨打电话
		Intent intent = new Intent();
		// ACTION_CALL dials at once, without the dialer, and needs the CALL_PHONE permission.
		intent.setAction(Intent.ACTION_CALL);
		intent.setData(Uri.parse("tel:400-000-0000"));
		activity.startActivity(intent);
	}

}
