/*
 * Dismiss handler of SharePopupWindow that calls closeShareBoard on the ShareListener however the
 * popup was closed.
 */
package com.solmezo.yangche_user.view;

import android.widget.PopupWindow;

class ShareDismissListener implements PopupWindow.OnDismissListener{
	final SharePopupWindow board;
	final ShareListener listener;

	ShareDismissListener(SharePopupWindow board, ShareListener listener){
		this.board = board;
		this.listener = listener;
	}
	@Override
	public void onDismiss() {
		listener.closeShareBoard();
	}
}
