/*
 * Receives the two button clicks of DialogHelper's confirm dialog.
 */
package com.solmezo.yangche_user.util;

/**
 * 确认对话框按钮回调
 * 
 */
public interface ConfirmCallback {
	void cancel();

	void confirm();
}
