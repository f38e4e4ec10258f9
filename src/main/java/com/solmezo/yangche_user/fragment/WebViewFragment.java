/*
 * Base fragment hosting one web page. createView inflates fragment_webview and either configures
 * the WebView or, with no network, shows a not-found page with a refresh button. Subclasses then
 * call loadUrl and setJsInterface. Both do nothing while webView is null, which is the case when
 * the view was built offline. Loading stops whenever the fragment is hidden.
 */
package com.solmezo.yangche_user.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.solmezo.yangche_user.R;
import com.solmezo.yangche_user.bean.JSCallAndroid;
import com.solmezo.yangche_user.web.ErrorWebViewClient;
import com.solmezo.yangche_user.util.NetworkUtils;

public class WebViewFragment extends BaseFragment {

	/**
	 * The attaching activity, set in onAttach; initWebView needs it for the network check, which
	 * works because onAttach runs before the view is created.
	 */
	protected Context context;
	protected WebView webView;
	ProgressBar progressBar;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onAttach(Activity act) {
		super.onAttach(act);
		this.context = act;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated with a null parent, so layout_ attributes on the layout's root are not applied
		// against the container.
		View view = inflater.inflate(R.layout.fragment_webview, null);
		
		initWebView(view);
		return view;
	}

	/**
	 * 初始化WebView，无网络时显示错误界面。
	 */
	@SuppressLint("SetJavaScriptEnabled")
	@SuppressWarnings("deprecation")
	private void initWebView(View view) {
		// Offline, the WebView is never looked up, so webView and progressBar stay null for this
		// view.
		if (NetworkUtils.isConnected(context) == false) {
			showErrorView(view);
			return;
		}
		webView = (WebView) view.findViewById(R.id.webview);
		progressBar = (ProgressBar) view.findViewById(R.id.progressBar);

		progressBar.setVisibility(View.VISIBLE);

		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		
		//启用内置缩放装置
		settings.setBuiltInZoomControls(true);
		//不支持缩放
        settings.setSupportZoom(false);
		// 4.4及以上自动加载图片并使用硬件加速，否则使用软件绘制
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			settings.setLoadsImagesAutomatically(true);
			webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
		} else {
			settings.setLoadsImagesAutomatically(false);
			webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}
		webView.setWebViewClient(new ErrorWebViewClient(webView, getHostActivity(), false));
		webView.setWebChromeClient(new WebProgressClient(this));

		// The later LOAD_NO_CACHE call overrides this cache mode.
		webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
		webView.getSettings().setDomStorageEnabled(true);
		
		settings.setUserAgentString("Android");
		settings.setDefaultTextEncodingName("utf-8");

		// 设置缓存
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

		// 增加对Android本地程序和js之间的交互功能
		webView.addJavascriptInterface(new JSCallAndroid(getHostActivity()), "JsCallAndroid");
		webView.requestFocusFromTouch();
		// Passing true also deletes the cache files on disk, not just those in memory.
		webView.clearCache(true);// 清除本地缓存界面
		webView.clearHistory();
	}
	
	private void showErrorView(View root) {
		// 如果没有网络，则显示错误界面。
		FrameLayout page = (FrameLayout)root.findViewById(R.id.error_page);
		View view = View.inflate(context, R.layout.view_page_notfound, null);
		View backBtn= view.findViewById(R.id.iv_back);		
		//返回不显示
		backBtn.setVisibility(View.GONE);
		Button btn = (Button)view.findViewById(R.id.btn_refresh);
		// The refresh button gets the error container so its listener can act on that layout.
		btn.setOnClickListener(new ClickHideLayoutListener(this,page));
		page.addView(view);
	}
	
	/**
	 * 加载指定网址
	 * 
	 * @param netUrl 网址
	 */
	protected void loadUrl(String netUrl) {
		if (webView != null) {
			if (TextUtils.isEmpty(netUrl) == false) {
				// Stopping first ends any page still loading before the new address starts, and
				// the progress bar is shown again for it.
				webView.stopLoading(); // 终止当前加载
				webView.loadUrl(netUrl);
				progressBar.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * 设置js调用的本地接口
	 * @param jsCallAndroid
     */
	public void setJsInterface(JSCallAndroid jsCallAndroid) {
		if (webView != null) {
			// Added under the same name as in initWebView, so this bridge replaces the default one
			// for pages loaded afterwards.
			webView.addJavascriptInterface(jsCallAndroid, "JsCallAndroid");
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Only a hidden fragment stops its page; becoming visible is left to subclasses such as
		// NearbyFragment.
		if(!isVisibleToUser && webView !=null){
			webView.stopLoading();
		}
	}

}
