/*
 * Handles the two buttons of the dialog shown after an invite code is bound. Both buttons close
 * the dialog and clear activity.resultDialog; confirm also replaces InviteCodeActivity with
 * CouponsActivity.
 */
package com.solmezo.yangche_user.activity;

import android.content.Intent;
import android.os.Bundle;

import com.solmezo.yangche_user.bean.CouponType;
import com.solmezo.yangche_user.util.ConfirmCallback;

class InviteDialogCallback implements ConfirmCallback {
	final InviteCodeActivity activity;

	InviteDialogCallback(InviteCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void cancel() {
		activity.resultDialog.dismiss();
		activity.resultDialog = null;
	}

	@Override
	public void confirm() {
		activity.resultDialog.dismiss();
		activity.resultDialog = null;
		activity.finish();
		Intent intent = new Intent(activity.context, CouponsActivity.class);
		Bundle bundle = new Bundle();
		// CouponsActivity receives a CouponType under "couponsType" in which only the second
		// argument, 1, is not blank.
		bundle.putSerializable("couponsType", new CouponType("", 1, "", ""));
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}
}
