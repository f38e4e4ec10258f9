/*
 * Hosts the web service pages in the base WebView and picks the page from the launching intent.
 * onCreate reads the stored userNo and starts a Baidu location request. Each fix, or a null one,
 * stores the coordinates and calls loadIntentUrls, so no page loads before a location callback
 * arrives. onActivityResult passes login and coupon results to the page's scripts, and onKeyDown
 * steers back presses through its history.
 */
package com.solmezo.yangche_user.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.solmezo.yangche_user.application.MyApplication;
import com.solmezo.yangche_user.bean.DefaultCar;
import com.solmezo.yangche_user.web.ErrorWebViewClient;
import com.solmezo.yangche_user.util.DefaultCarLoader;
import com.solmezo.yangche_user.util.LogUtil;
import com.solmezo.yangche_user.util.WebConfig;
import com.umeng.message.PushAgent;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class ServiceActivity extends WebViewActivity implements
		BDLocationListener {

	public static Handler callbackHandler = new Handler(new PayResultCallback());
	static Context activityContext;
	private SharedPreferences preferences;
	private String nextPage;
	private String currentUrl;
	protected String sysCode = "01";
	private String userNo;
	private Handler carHandler = new DefaultCarHandler(this);
	private LocationClient locationClient;
	/**
	 * These stay empty until onReceiveLocation runs, and again whenever it receives null, so lat
	 * and log are then sent empty.
	 */
	private String latitudeText = "";
	private String longitudeText = "";

	void loadCarPage(DefaultCar car) {
		// Defaults to 广州市 when no city is stored; trim drops stray spaces.
		String cityName = preferences.getString("city", "广州市").trim();

		// Every text value is URL-encoded, isSelect is fixed to N, merchantCode, distance and
		// serBrand are sent empty, and the coordinates go in raw because decimal digits need no
		// encoding.
		String netUrl = WebConfig.webUrl + "/user/AppForward.jsp?userCode="
				+ urlEncode(userNo) + "&next=" + urlEncode(nextPage)
				+ "&tableID=" + urlEncode(car.id) + "&cityName="
				+ urlEncode(cityName) + "&sys=A&carBrandName="
				+ urlEncode(car.bname) + "&carBrandCode="
				+ urlEncode(car.bcode) + "&carSerieName="
				+ urlEncode(car.sname) + "&carSerieCode="
				+ urlEncode(car.scode) + "&carTypeName=" + urlEncode(car.name)
				+ "&carTypeCode=" + urlEncode(car.type) + "&IMG="
				+ urlEncode(car.img) + "&isSelect=" + "N" + "&userTime="
				+ urlEncode(car.buy) + "&drivingRange=" + urlEncode(car.range)
				+ "&merchantCode=" + "&distance=" + "&serBrand=" + "&lat="
				+ latitudeText + "&log=" + longitudeText;

		LogUtil.i("ServiceActivity", "netUrl=" + netUrl);
		currentUrl = netUrl;
		loadUrl(netUrl);
	}

	private boolean isSiteUrl(String url) {
		Uri base = Uri.parse(WebConfig.webUrl);
		Uri target = Uri.parse(url);
		// Scheme and host are compared case-insensitively and ports exactly; Uri.getPort gives -1
		// when no port is written, so a link with an explicit :443 does not match a base without
		// one.
		return base.getScheme() != null && base.getHost() != null
				&& base.getScheme().equalsIgnoreCase(target.getScheme())
				&& base.getHost().equalsIgnoreCase(target.getHost())
				&& base.getPort() == target.getPort();
	}

	private String urlEncode(String str) {
		try {
			// For example, a space becomes "+" and non-ASCII text becomes percent-encoded UTF-8
			// bytes; on an unsupported charset the input is returned unchanged.
			str = URLEncoder.encode(str, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return str;
	}

	private void setupView() {
		setTitleBarVisibility(View.GONE);
		setPageClient(new ErrorWebViewClient(getWebView(), this, true));
		getLocation();
	}

	private void loadIntentUrls() {
		nextPage = getIntent().getStringExtra("next");
		// An empty next skips the car pages; WZDJ opens the violation page directly, and any other
		// value first needs the default car.
		if (!TextUtils.isEmpty(nextPage)) {
			if (!nextPage.equals("WZDJ")) {
				if (!TextUtils.isEmpty(userNo)) {
					// With userNo known, the car page waits on DefaultCarLoader, which is handed
					// carHandler.
					DefaultCarLoader.getDefaultCar(userNo, carHandler);
				} else {
					// 未登录状态，不显示车信息
					loadCarPage(new DefaultCar());
				}
			} else {
				String netUrl = WebConfig.webUrl
						+ "/user/wz_wzdj.jsp?userCode=" + userNo + "&sys=A"
						+ "&lat=" + latitudeText + "&log=" + longitudeText;
				LogUtil.i("ServiceActivity", "netUrl=" + netUrl);
				loadUrl(netUrl);
			}
		}

		// 订单详情
		String orderNo = getIntent().getStringExtra("orderNo");
		// This is checked independently of next; since loadUrl stops the current load, a later
		// loadUrl replaces whatever an earlier branch started.
		if (!TextUtils.isEmpty(orderNo)) {
			String url = WebConfig.webUrl + "/user/order_detail.jsp?userCode="
					+ userNo + "&orderNo=" + orderNo + "&sys=" + "A";
			LogUtil.i("ServiceActivity", "netUrl=" + url);
			loadUrl(url);
		}

		// 附近商家跳转
		String narbyUrl = getIntent().getStringExtra("narbyUrl");
		// Only links on the same site as WebConfig.webUrl are opened.
		if (!TextUtils.isEmpty(narbyUrl) && isSiteUrl(narbyUrl)) {
			loadUrl(narbyUrl);
		}
	}

	public void getLocation() {
		locationClient = new LocationClient(this); // 声明LocationClient类
		locationClient.registerLocationListener(this); // 注册监听函数
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 高精度定位模式
		option.setCoorType("bd09ll");// 设置返回的定位结果坐标系
		option.setIsNeedAddress(true); // 需要地址信息
		locationClient.setLocOption(option);
		locationClient.start();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Result code 111 re-reads userNo and passes it to the page's appLoginCallBack; 210 passes
		// the chosen coupon's id and money to appCouponCallBack.
		if (resultCode == 111) {
			userNo = preferences.getString("userNo", "");
			// 调用web回调函数
			getWebView().loadUrl("javascript:appLoginCallBack('" + userNo + "')");
		} else if (resultCode == 210) {
			// 选择优惠券后回调网页
			getWebView().loadUrl("javascript:appCouponCallBack('"
					+ data.getStringExtra("couponId") + "','"
					+ data.getStringExtra("couponMoney") + "')");
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activityContext = this;
		PushAgent.getInstance(activityContext).onAppStart();
		preferences = getSharedPreferences("config", MODE_PRIVATE);
		userNo = preferences.getString("userNo", "");
		((MyApplication) getApplication()).addActivity(this);
		setupView();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (null != locationClient) {
			locationClient.unRegisterLocationListener(this);
			locationClient.stop();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		System.out.println("ServiceActivity--" + getWebView().getUrl());
		String url = getWebView().getUrl();
		String originalUrl = getWebView().getOriginalUrl();
		// Before the first page loads there is no url, and back leaves as usual.
		if (keyCode == KeyEvent.KEYCODE_BACK && url != null) {
			// On mycar.jsp or wz_wzdj_watch.jsp, back goes two history steps, unless the original
			// URL carries from=FJSJ, in which case the activity handles back normally.
			if (((url.contains("mycar.jsp") && originalUrl.contains("mycar.jsp")) || url
					.contains("wz_wzdj_watch.jsp"))) {
				if (originalUrl.contains("from=FJSJ")) {
					return super.onKeyDown(keyCode, event);
				} else {
					if (getWebView().canGoBack()) {
						getWebView().goBack();
						if (getWebView().canGoBack()) {
							getWebView().goBack();
						}
						return true;
					}
				}

			}
			// 添加车辆页面不在网页内后退
			if (url.contains("mycar_add.jsp")) {
				
			} else if (url.contains("wz_wzdj.jsp")) {
				// The violation page leaves the activity at once instead of walking back through
				// its history.
				return super.onKeyDown(keyCode, event);
			} else {
				// Other pages step back one entry in the WebView history; only when none is left
				// does back reach the activity.
				if (getWebView().canGoBack()) {
					getWebView().goBack();
					return true;
				}
			}

		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		if (null != location) {
			latitudeText = "" + location.getLatitude();
			longitudeText = "" + location.getLongitude();
		} else {
			latitudeText = "";
			longitudeText = "";
		}
		loadIntentUrls();
	}

	@Override
	protected void onStart() {
		super.onStart();
		preferences.edit().putBoolean("should_load", true).commit();
	}
}
