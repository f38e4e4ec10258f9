/*
 * Click handler for the share board's circle button that calls ShareListener.shareToCircle without
 * dismissing the popup.
 */
package com.solmezo.yangche_user.view;

import android.view.View;

class CircleShareListener implements View.OnClickListener{
	final SharePopupWindow board;
	final ShareListener listener;

	CircleShareListener(SharePopupWindow board, ShareListener listener){
		this.board = board;
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		listener.shareToCircle();
	}
}
