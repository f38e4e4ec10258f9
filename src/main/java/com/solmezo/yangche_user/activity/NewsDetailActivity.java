/*
 * Shows a news article in a WebView with a share button in the title bar. onCreate reads the "url"
 * and "pic_url" extras before calling initWebView. initWebView configures the view, installs
 * NewsWebChromeClient and an ErrorWebViewClient, exposes JSCallAndroid to page scripts and finally
 * loads url. The share button and share board listeners receive this activity, which holds
 * titleText, picUrl and shareHelper.
 */
package com.solmezo.yangche_user.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solmezo.yangche_user.R;
import com.solmezo.yangche_user.bean.JSCallAndroid;
import com.solmezo.yangche_user.web.ErrorWebViewClient;
import com.solmezo.yangche_user.util.TitleBar;
import com.solmezo.yangche_user.view.ShareListener;
import com.solmezo.yangche_user.view.SharePopupWindow;

public class NewsDetailActivity extends BaseActivity {
	private WebView webView;
	String titleText;
	String url;
	Context context;
	SharePopupWindow shareHelper;
	ImageView backgroundView;
	String picUrl;

	/**
	 * Created along with the activity itself, before onCreate runs.
	 */
	ShareListener actionListener = new ShareBoardListener(this);

	private void initWebView() {
		webView = (WebView) findViewById(R.id.webview);
		backgroundView = (ImageView) findViewById(R.id.iv_background);
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
						| WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		webView.setHorizontalScrollBarEnabled(false);// 水平不显示滚动条
		webView.setVerticalScrollBarEnabled(false);
		webView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));

		webView.setWebChromeClient(new NewsWebChromeClient(this));
		webView.setWebViewClient(new ErrorWebViewClient(webView, this, true));

		WebSettings webSettings = webView.getSettings();
		webSettings.setBuiltInZoomControls(true);
		webSettings.setDisplayZoomControls(false);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		// The user agent is replaced outright with the plain string "Android".
		webSettings.setUserAgentString("Android");
		webSettings.setDefaultTextEncodingName("utf-8");
		// Caching is off and the cache and history are cleared, so each open fetches the page
		// fresh and starts with no back history.
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		// Page JavaScript can call the methods JSCallAndroid exposes through the global name
		// JsCallAndroid.
		webView.addJavascriptInterface(new JSCallAndroid(this), "JsCallAndroid");
		webView.requestFocusFromTouch();
		webView.clearCache(true);
		webView.clearHistory();
		webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

		TitleBar.initTitle(this, R.drawable.iv_back, "详情", R.drawable.iv_share,
				true, new ShareBoardClickListener(this));

		// Loads last, after all settings and clients are installed; url must already have been set
		// by onCreate.
		webView.loadUrl(url);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_news_detail);
		url = getIntent().getStringExtra("url");
		picUrl = getIntent().getStringExtra("pic_url");
		context = this;
		initWebView();

	}

}
