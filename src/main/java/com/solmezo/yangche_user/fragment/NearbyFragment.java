/*
 * Shows the nearby-stores web page once a location fix arrives. getLocation starts a fresh
 * location client, and onReceiveLocation stores latitude and longitude. With no saved user it
 * loads the page at once with a blank DefaultCar; otherwise it asks DefaultCarLoader for the
 * user's default car, with defaultCarHandler as the reply target. A fix is requested whenever the
 * fragment becomes visible with a network connection. One is also requested in onStart when the
 * "config" preference "should_load" is set; that flag is then cleared.
 */
package com.solmezo.yangche_user.fragment;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.solmezo.yangche_user.bean.DefaultCar;
import com.solmezo.yangche_user.util.DefaultCarLoader;
import com.solmezo.yangche_user.util.LogUtil;
import com.solmezo.yangche_user.util.NetworkUtils;
import com.solmezo.yangche_user.util.WebConfig;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 附近Fragment。
 * 定位完成后，结合用户的默认车辆加载附近门店网页。
 */
public class NearbyFragment extends WebViewFragment implements BDLocationListener {
	/**
	 * Empty until a fix arrives; appended unencoded as the lat parameter.
	 */
	private String latitude = "";
	private String longitude = "";
	private String userNo;
	/**
	 * Set in onActivityCreated; onStart reads it, so onActivityCreated must have run before
	 * onStart.
	 */
	SharedPreferences configPreferences;
	private LocationClient locationClient;
	private boolean firstLoad = true;

	private SharedPreferences getConfigPreferences() {
		return getHostActivity().getSharedPreferences("config", Activity.MODE_PRIVATE);
	}

	/**
	 * Builds the AppForward.jsp address from the user, the saved city, the car's fields and the
	 * last fix. Text values go through urlEncode, while lat and log are appended raw because they
	 * hold numbers or nothing. merchantCode, distance and serBrand are always sent empty. Without
	 * a fix, for example, the address ends in "&lat=&log=".
	 */
	void loadNearbyPage(DefaultCar car) {
		String city = getConfigPreferences().getString("city", "——");
		String netUrl = WebConfig.webUrl + "/user/AppForward.jsp?userCode=" + urlEncode(userNo)
				+ "&next=FJMD&tableID=" + urlEncode(car.id)
				+ "&cityName=" + urlEncode(city)
				+ "&sys=A" + "&carBrandName=" + urlEncode(car.bname)
				+ "&carBrandCode=" + urlEncode(car.bcode)
				+ "&carSerieName=" + urlEncode(car.sname)
				+ "&carSerieCode=" + urlEncode(car.scode)
				+ "&carTypeName=" + urlEncode(car.name)
				+ "&carTypeCode=" + urlEncode(car.type)
				+ "&IMG=" + urlEncode(car.img)
				+ "&isSelect=N&userTime=" + urlEncode(car.buy)
				+ "&drivingRange=" + urlEncode(car.range)
				+"&merchantCode=&distance=&serBrand=&lat=" + latitude + "&log=" + longitude;
		LogUtil.i("NearbyFragment", "netUrl=" + netUrl);
		loadUrl(netUrl);
	}

	/**
	 * If UTF-8 encoding is unavailable, the input is returned unchanged.
	 */
	private String urlEncode(String str) {
		try {
			str = URLEncoder.encode(str, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return str;
	}

	/**
	 * Every call creates a new client, stopping the one before. The result comes back in
	 * onReceiveLocation, which stops the client after one fix.
	 */
	public void getLocation() {
		if (locationClient != null) {
			// Unregistering before stopping keeps the old client from calling onReceiveLocation
			// again.
			locationClient.unRegisterLocationListener(this);
			locationClient.stop();
		}
		locationClient = new LocationClient(getHostActivity());
		locationClient.registerLocationListener(this);

		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
		option.setCoorType("bd09ll");
		option.setIsNeedAddress(true);

		// The options are applied before start so the first fix already uses high accuracy, bd09ll
		// coordinates and address data.
		locationClient.setLocOption(option);
		locationClient.start();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Replaces the base class's bridge under the same JsCallAndroid name; when the view was
		// built offline there is no WebView and nothing is attached.
		setJsInterface(new NearbyJsBridge(this, getHostActivity()));
		configPreferences = getConfigPreferences();
	}

	@Override
	public void onDestroy() {
		// 未定位过时locationClient为空
		if (locationClient != null) {
			locationClient.unRegisterLocationListener(this);
			locationClient.stop();
		}
		super.onDestroy();
	}

	@Override
	public void onReceiveLocation(BDLocation bdLocation) {
		// A null location leaves lat and log empty, and the page still loads without them.
		if (bdLocation != null) {
			latitude = bdLocation.getLatitude() + "";
			longitude = bdLocation.getLongitude() + "";
		} else {
			latitude = "";
			longitude = "";
		}
		// Read when the fix arrives, so a login or logout since the request is taken into account.
		userNo = getConfigPreferences().getString("userNo", "");
		if(TextUtils.isEmpty(userNo)) {
			// A logged-out user gets the page straight away, built from a blank DefaultCar with no
			// car lookup.
			loadNearbyPage(new DefaultCar());
		} else {
			DefaultCarLoader.getDefaultCar(userNo, defaultCarHandler);
		}
		// Stopping after one fix makes each request deliver a single location.
		locationClient.stop();
	}

	@Override
	public void onStart() {
		super.onStart();
		// The flag is cleared right after the location request starts, so later onStart calls skip
		// the reload until something sets it again.
		if (configPreferences.getBoolean("should_load", false)) {
			// 触发百度地图监听，并加载附近页面
			getLocation();
			// 重置刷新附近页面标记
			SharedPreferences.Editor editor = configPreferences.edit();
			editor.putBoolean("should_load", false);
			editor.commit();
		}
	}

	@Override
	public View createView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		return super.createView(inflater, container, savedInstanceState);
	}
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Each time the fragment becomes visible while online, a new fix and page load begin; the
		// base call handles stopping the load when it is hidden.
		if (isVisibleToUser && NetworkUtils.isConnected(context)) {
			getLocation();
		}
	}

	/**
	 * Receives DefaultCarLoader's reply and holds a reference to this fragment.
	 */
	private Handler defaultCarHandler = new NearbyDefaultCarHandler(this);
}
