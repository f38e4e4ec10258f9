/*
 * Handles a click in PaySuccessActivity by calling the application's clearActivity and doing
 * nothing else.
 */
package com.solmezo.yangche_user.activity;

import android.view.View;

class ClearActivityClickListener implements View.OnClickListener {
	final PaySuccessActivity activity;

	ClearActivityClickListener(PaySuccessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.application.clearActivity();
	}
}
