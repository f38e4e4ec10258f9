/*
 * Base activity that builds a WebView in code, configures it and offers loadUrl, setPageClient,
 * getWebView and setTitleBarVisibility to subclasses. It adds a FileChooserClient and a
 * JsCallAndroid bridge. Every activity result goes to UMShareAPI first, then results with request
 * code 1 go to whichever upload callback is pending. A banner extra, when present, sets the title
 * and loads its URL.
 */
package com.solmezo.yangche_user.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.solmezo.yangche_user.R;
import com.solmezo.yangche_user.bean.BannerInfo;
import com.solmezo.yangche_user.bean.JSCallAndroid;
import com.solmezo.yangche_user.util.LogUtil;
import com.solmezo.yangche_user.util.TitleBar;
import com.umeng.socialize.UMShareAPI;

@SuppressWarnings("deprecation")
public class WebViewActivity extends BaseActivity {
	private WebView webView;
	/**
	 * Pending upload callbacks, one for a single file and one for several; each is answered at
	 * most once and then cleared.
	 */
	ValueCallback<Uri> uriUploadCallback;

	ValueCallback<Uri[]> uriArrayUploadCallback;

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	private void handleFileChooserResult(int requestCode, int resultCode, Intent data) {
		if (requestCode != 1) {
			return;
		}

		if (uriArrayUploadCallback == null) {
			return;
		}

		// uris stays null on cancel or when no data comes back, and null is still delivered so the
		// page's file request completes.
		Uri[] uris = null;
		if (resultCode == Activity.RESULT_OK) {
			if (data == null) {

			} else {
				String dataString = data.getDataString();
				ClipData clipData = data.getClipData();
				if (clipData != null) {
					uris = new Uri[clipData.getItemCount()];
					for (int i = 0; i < clipData.getItemCount(); i++) {
						ClipData.Item item = clipData.getItemAt(i);
						uris[i] = item.getUri();
					}
				}
				// A data string wins over clip data: when both are present, the single parsed Uri
				// replaces the list; e.g. three selected images arrive as three Uris only when
				// getDataString is null.
				if (dataString != null) {
					uris = new Uri[] { Uri.parse(dataString) };
				}
			}
		}
		uriArrayUploadCallback.onReceiveValue(uris);
		uriArrayUploadCallback = null;
	}

	protected void setTitleBarVisibility(int visibility) {
		findViewById(R.id.rlyt_titlebar).setVisibility(visibility);
	}

	protected void setPageClient(WebViewClient client) {
		if (null != webView) {
			webView.setWebViewClient(client);
		}
	}

	protected void loadUrl(String url) {
		if (null != webView) {
			// Stopping first keeps an earlier load from finishing over the new one; both helpers
			// do nothing after onDestroy has cleared webView.
			webView.stopLoading();
			webView.loadUrl(url);
		}
	}

	protected WebView getWebView() {
		return webView;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Share results are forwarded for every request code, before the upload check.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1) {
			if (null != uriUploadCallback || null != uriArrayUploadCallback) {
				Uri uri = null;
				if (null != data && resultCode == Activity.RESULT_OK) {
					uri = data.getData();
				}
				
				// The multi-file callback takes priority; the single Uri is used only when that
				// callback alone is set.
				if (null != uriArrayUploadCallback) {
					handleFileChooserResult(requestCode, resultCode, data);
				} else if (null != uriUploadCallback) {
					uriUploadCallback.onReceiveValue(uri);
					uriUploadCallback = null;
				}
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview);
		BannerInfo bannerInfo = null;
		if (getIntent().getExtras() != null) {
			bannerInfo = (BannerInfo) getIntent().getExtras().getSerializable("banner");
		}

		if (bannerInfo != null) {
			TitleBar.setTitle(this, bannerInfo.name, true);
		}

		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

		webView = new WebView(this);
		((LinearLayout) findViewById(R.id.llyt_root)).addView(webView);
		webView.setHorizontalScrollBarEnabled(false);// 水平不显示小块
		webView.setVerticalScrollBarEnabled(false); // 垂直不显示小块
		webView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		webView.setWebChromeClient(new FileChooserClient(this));
		webView.setWebViewClient(new WebViewClient());
		WebSettings settings = webView.getSettings();
		settings.setBuiltInZoomControls(true);
		settings.setDisplayZoomControls(false);
		settings.setJavaScriptEnabled(true);
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		// The user agent is replaced by the bare string Android, not appended to.
		settings.setUserAgentString("Android");
		settings.setDefaultTextEncodingName("utf-8");
		// No cache, together with clearCache and clearHistory, means every page is fetched fresh
		// and the back history starts empty.
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.addJavascriptInterface(new JSCallAndroid(this), "JsCallAndroid");
		webView.requestFocusFromTouch();
		webView.clearCache(true);
		webView.clearHistory();
		webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		if (bannerInfo != null && !TextUtils.isEmpty(bannerInfo.url)) {
			// ?sys=A is appended as it stands, e.g. page.jsp becomes page.jsp?sys=A.
			webView.loadUrl(bannerInfo.url + "?sys=A");
			LogUtil.i("BannerActivity", "url=" + bannerInfo.url);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		((LinearLayout) findViewById(R.id.llyt_root)).removeView(webView);
		// The view is detached from the layout before it is stopped and destroyed.
		webView.stopLoading();
		webView.removeAllViews();
		webView.destroy();
		webView = null;
	}
}
