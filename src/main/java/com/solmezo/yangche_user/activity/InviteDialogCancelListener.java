/*
 * Closes InviteCodeActivity's input dialog without sending the invite code.
 */
package com.solmezo.yangche_user.activity;

import android.view.View;

class InviteDialogCancelListener implements View.OnClickListener {
	final InviteCodeActivity activity;

	InviteDialogCancelListener(InviteCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.inputDialog.dismiss();
	}
}
