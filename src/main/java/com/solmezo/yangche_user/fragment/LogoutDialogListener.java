/*
 * Handles the two buttons of MyFragment's logout confirmation. Both dismiss and clear exitDialog,
 * and confirm also drops the stored userNo and refreshes the user display.
 */
package com.solmezo.yangche_user.fragment;

import com.solmezo.yangche_user.util.ConfirmCallback;

/**
 * @TODO 退出登录对话框监听
 *
 */
class LogoutDialogListener implements ConfirmCallback {
	final MyFragment fragment;

	LogoutDialogListener(MyFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void cancel() {
		fragment.exitDialog.dismiss();
		fragment.exitDialog = null;
	}

	@Override
	public void confirm() {
		fragment.exitDialog.dismiss();
		fragment.exitDialog = null;
		fragment.prefs.edit().remove("userNo").commit();
		// This is read again after the removal, so userNo falls back to the empty default.
		fragment.userNo = fragment.prefs.getString("userNo", "");
		fragment.refreshUserInfo();
	}
}
