/*
 * Covers a WebView with a not-found view when a load fails, building that view once and re-adding
 * it on later errors. Its refresh button removes the overlay and reloads only when the device is
 * online; its back arrow finishes the activity and appears only when showBack is set.
 */
package com.solmezo.yangche_user.web;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.solmezo.yangche_user.R;
import com.solmezo.yangche_user.util.NetworkUtils;

/**
 * 网页加载失败时，在WebView内显示页面找不到界面
 * 
 */
public class ErrorWebViewClient extends WebViewClient {
	private WebView webView;
	private Activity activity;
	private boolean showBack;
	private View errorView;

	public ErrorWebViewClient(WebView webView, Activity activity, boolean showBack) {
		this.webView = webView;
		this.activity = activity;
		this.showBack = showBack;
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description,
			String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		// Built on the first error only; later errors reuse the same view and listeners.
		if (errorView == null) {
			errorView = View.inflate(activity, R.layout.view_page_notfound, null);
			View back = errorView.findViewById(R.id.iv_back);
			back.setVisibility(showBack ? View.VISIBLE : View.GONE);
			back.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					activity.finish();
				}
			});
			errorView.findViewById(R.id.btn_refresh).setOnClickListener(
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (NetworkUtils.isConnected(activity)) {
								webView.removeView(errorView);
								webView.reload();
							} else {
								Toast.makeText(activity, "无网的世界好忧伤，请检查网络设置！",
										Toast.LENGTH_SHORT).show();
							}
						}
					});
		}
		// The parent check stops a second copy being added when several errors arrive before a
		// refresh.
		if (errorView.getParent() == null) {
			webView.addView(errorView, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
	}
}
