/*
 * Chrome client that hides WebViewFragment's progress bar once the page reports full progress.
 */
package com.solmezo.yangche_user.fragment;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * @TODO WebView进度监听
 * 
 */
class WebProgressClient extends WebChromeClient {
	final WebViewFragment fragment;
	WebProgressClient(WebViewFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		super.onProgressChanged(view, newProgress);
		// Only a value of exactly 100 hides the bar, and nothing here shows it again.
		if (newProgress == 100) {
			fragment.progressBar.setVisibility(View.GONE);
		}
	}
}
