/*
 * Builds, shows and returns a non-cancelable two-button dialog whose clicks go straight to a
 * ConfirmCallback.
 */
package com.solmezo.yangche_user.util;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.solmezo.yangche_user.R;

/**
 * 确认对话框
 * 
 */
public class DialogHelper {
	/** 创建并显示对话框，按钮点击交给callback处理（包括关闭对话框） */
	public static Dialog createDialog(Context context, String msg, String cancel,
			String confirm, final ConfirmCallback callback) {
		Dialog dialog = new Dialog(context, R.style.general_dialog);
		View view = View.inflate(context, R.layout.dialog_confirm, null);
		((TextView) view.findViewById(R.id.tv_dialog_msg)).setText(msg);
		TextView cancelView = (TextView) view.findViewById(R.id.tv_dialog_cancel);
		TextView confirmView = (TextView) view.findViewById(R.id.tv_dialog_confirm);
		cancelView.setText(cancel);
		confirmView.setText(confirm);
		cancelView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog is not dismissed here; the callback has to dismiss it through the
				// returned reference.
				callback.cancel();
			}
		});
		confirmView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				callback.confirm();
			}
		});
		dialog.setContentView(view);
		// Back presses and outside touches do nothing, so the two buttons are the only way out.
		dialog.setCancelable(false);
		dialog.show();
		return dialog;
	}
}
