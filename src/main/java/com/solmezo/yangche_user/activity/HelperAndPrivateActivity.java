/*
 * Shows the help or privacy page in the inherited web view, loading WebConfig.webUrl plus the path
 * given in the "aboutType" extra.
 */
package com.solmezo.yangche_user.activity;

import android.os.Bundle;
import android.view.View;

import com.solmezo.yangche_user.web.ErrorWebViewClient;
import com.solmezo.yangche_user.util.LogUtil;
import com.solmezo.yangche_user.util.TitleBar;
import com.solmezo.yangche_user.util.WebConfig;
import com.umeng.message.PushAgent;

public class HelperAndPrivateActivity extends WebViewActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String url = getIntent().getStringExtra("aboutType");
		setTitleBarVisibility(View.VISIBLE);
		// The extra must not be null. "/user/help_app.html" gets the help centre title, and any
		// path other than the two known ones loads with the title left unset.
		if (url.equals("/user/help_app.html")) {
			TitleBar.setTitle(this, "帮助中心", true);
		} else if (url.equals("/user/privacy_app.html")) {
			TitleBar.setTitle(this, "隐私声明", true);
		}
		PushAgent.getInstance(this).onAppStart();
		getWebView().setWebViewClient(
				new ErrorWebViewClient(getWebView(), this, true));
		loadUrl(WebConfig.webUrl+url);
		LogUtil.i("HelperAndPrivateActivity", "url="+WebConfig.webUrl + url);
	}

}
