/*
 * JavaScript bridge for the nearby page that keeps the inherited narbyStore handling and then
 * records a should_load flag in the fragment's config preferences.
 */
package com.solmezo.yangche_user.fragment;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.solmezo.yangche_user.bean.JSCallAndroid;

/**
 * @TODO 首页业务模块H5调用类
 * 
 */
class NearbyJsBridge extends JSCallAndroid {
	final NearbyFragment fragment;

	public NearbyJsBridge(NearbyFragment fragment, Activity activity) {
		super(activity);
		this.fragment = fragment;
	}

	@JavascriptInterface
	@Override
	public void narbyStore(String url) {
		super.narbyStore(url);
		// commit() writes synchronously, so the flag is stored before the bridge call returns.
		fragment.configPreferences.edit()
				.putBoolean("should_load", true).commit();
	}
}
