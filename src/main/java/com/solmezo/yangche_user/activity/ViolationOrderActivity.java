/*
 * Opens the violation order list for the stored userNo in the base WebView, with the title bar
 * hidden; userNo is empty when none is stored.
 */
package com.solmezo.yangche_user.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.solmezo.yangche_user.application.MyApplication;
import com.solmezo.yangche_user.web.ErrorWebViewClient;
import com.solmezo.yangche_user.util.WebConfig;
import com.umeng.message.PushAgent;

public class ViolationOrderActivity extends WebViewActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleBarVisibility(View.GONE);
		PushAgent.getInstance(this).onAppStart();
		// getWebView returns a view only after super.onCreate has created it, so this must follow
		// that call.
		getWebView().setWebViewClient(new ErrorWebViewClient(getWebView(), this, true));
		SharedPreferences preferences = getSharedPreferences("config", MODE_PRIVATE);
		String userNo = preferences.getString("userNo", "");
		((MyApplication) getApplication()).addActivity(this);
		String netUrl = WebConfig.webUrl + "/user/wz_wzdj_list.jsp?userCode=" + userNo + "&sys=A";
		loadUrl(netUrl);
	}
}
