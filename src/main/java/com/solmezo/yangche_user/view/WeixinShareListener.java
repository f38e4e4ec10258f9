/*
 * Click handler for the share board's weixin button that calls ShareListener.shareToWeixin without
 * closing the popup.
 */
package com.solmezo.yangche_user.view;

import android.view.View;

/**
 * 微信分享监听
 *
 */
class WeixinShareListener implements View.OnClickListener{
	final SharePopupWindow board;
	final ShareListener listener;

		WeixinShareListener(SharePopupWindow board, ShareListener listener){
			this.board = board;
			this.listener = listener;
		}

	@Override
	public void onClick(View v) {
		listener.shareToWeixin();
	}
}
