/*
 * Click handler that hides a given FrameLayout once the WebViewFragment's context reports a
 * network connection; without one it keeps the layout shown and pops a short toast.
 */
package com.solmezo.yangche_user.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.solmezo.yangche_user.util.NetworkUtils;

/**
 * @TODO 点击布局隐藏父控件
 *
 */
class ClickHideLayoutListener implements View.OnClickListener{
	final WebViewFragment fragment;
	final FrameLayout layout;

	ClickHideLayoutListener(WebViewFragment fragment,FrameLayout layout){
		this.fragment = fragment;
		this.layout =layout;
	}
	@Override
	public void onClick(View v) {
		// The check runs on every click, so tapping again after reconnecting hides the layout.
		if (NetworkUtils.isConnected(fragment.context)) {
			layout.setVisibility(View.GONE);
		} else {
			Toast.makeText(fragment.context, "无网的世界好忧伤，请检查网络设置！",
					Toast.LENGTH_SHORT).show();
		}
	}
}
