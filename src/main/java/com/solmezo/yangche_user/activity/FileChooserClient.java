/*
 * Hands a page's file input to the system picker: each callback stores the WebView's upload
 * callback on WebViewActivity, whose result handler later fills it.
 */
package com.solmezo.yangche_user.activity;

import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 网页选择文件时打开文件选择器，结果在WebViewActivity.onActivityResult（请求码1）交回网页
 */
class FileChooserClient extends WebChromeClient {
	private final WebViewActivity activity;

	FileChooserClient(WebViewActivity activity) {
		this.activity = activity;
	}

	// Android 4.1-4.4
	public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
		activity.uriUploadCallback = uploadMsg;
		openPicker();
	}

	// Android 5.0+
	@Override
	public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
			FileChooserParams fileChooserParams) {
		activity.uriArrayUploadCallback = filePathCallback;
		openPicker();
		// Returning true tells the WebView that the app now owns filePathCallback and will answer
		// it.
		return true;
	}

	private void openPicker() {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		// Any MIME type is accepted; CATEGORY_OPENABLE limits the picker to content that can be
		// opened as a stream.
		intent.setType("*/*");
		activity.startActivityForResult(Intent.createChooser(intent, "选择文件"), 1);
	}
}
