/*
 * Returns an unshown, non-cancelable loading dialog; the back key cannot close it, so the caller
 * must dismiss it.
 */
package com.solmezo.yangche_user.util;

import android.app.Dialog;
import android.content.Context;

import com.solmezo.yangche_user.R;

/**
 * 加载中对话框，由调用者显示和关闭
 * 
 */
public class LoadingDialogUtils {
	public static Dialog createLoadingDialog(Context context) {
		Dialog dialog = new Dialog(context, R.style.general_dialog);
		dialog.setContentView(R.layout.dialog_loading);
		dialog.setCancelable(false);
		return dialog;
	}
}
