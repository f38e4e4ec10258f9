package com.solmezo.yangche_user.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
	/**
	 * One shared toast, so each new message replaces the visible one instead of queueing behind
	 * it. It holds the application context, not the activity that first showed it.
	 */
	private static Toast toast;

	public static void showLongToast(Context mContext, String msg) {
		if (toast == null) {
			toast = Toast.makeText(mContext.getApplicationContext(), msg, Toast.LENGTH_LONG);
		} else {
			toast.setText(msg);
			toast.setDuration(Toast.LENGTH_LONG);
		}
		toast.show();
	}

	public static void showToast(Context mContext, String msg) {
		if (toast == null) {
			toast = Toast.makeText(mContext.getApplicationContext(), msg, Toast.LENGTH_SHORT);
		} else {
			toast.setText(msg);
			toast.setDuration(Toast.LENGTH_SHORT);
		}
		toast.show();

	}

}
