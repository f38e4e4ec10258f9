/*
 * Click handler for the share board's close icon that calls ShareListener.closeShareBoard, leaving
 * dismissal of the popup to that callback.
 */
package com.solmezo.yangche_user.view;

import android.view.View;

class CloseShareListener implements View.OnClickListener{
	final SharePopupWindow board;
	final ShareListener listener;

		CloseShareListener(SharePopupWindow board, ShareListener listener){
			this.board = board;
			this.listener = listener;
		}
	@Override
	public void onClick(View v) {
		listener.closeShareBoard();
	}
}
