/*
 * Checks the trimmed invite code from codeEditText before handing it to submitInviteCode. A failed
 * check shows a toast and puts focus back in the field.
 */
package com.solmezo.yangche_user.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

class InviteSubmitClickListener implements View.OnClickListener {
	final InviteCodeActivity activity;

	InviteSubmitClickListener(InviteCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String fcode = activity.codeEditText.getText().toString().trim();
		if (TextUtils.isEmpty(fcode)) {
			Toast.makeText(activity.context, "邀请码不能为空，请重新输入！",
					Toast.LENGTH_SHORT).show();
			activity.codeEditText.requestFocus();
		} else if (fcode.length() != 6) {
			Toast.makeText(activity.context, "邀请码错误，请重新输入！",
					Toast.LENGTH_SHORT).show();
			activity.codeEditText.requestFocus();
		} else {
			activity.submitInviteCode(fcode);
		}
	}
}
