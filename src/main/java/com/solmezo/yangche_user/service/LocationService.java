/*
 * Started service that gets one location fix from the Baidu location client and stores the city
 * name in the config preferences. onCreate builds the client, and onStartCommand registers this
 * object as listener, asking for bd09ll coordinates and address data. The first non-null location
 * writes the city, stops and unregisters the client, and stops the service. onDestroy stops and
 * unregisters again, so cleanup also runs when the service is stopped from outside.
 */
package com.solmezo.yangche_user.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.solmezo.yangche_user.util.LogUtil;

/**
 * 定位service,定位成功即销毁
 * 
 */
public class LocationService extends Service implements BDLocationListener {
	private LocationClient locationClient;

	@Override
	public IBinder onBind(Intent intent) {
		// Binding is refused; the service works only in started mode.
		return null;
	}

	@Override
	public void onCreate() {
		locationClient = new LocationClient(this);
	}

	@Override
	public boolean stopService(Intent name) {
		return super.stopService(name);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		locationClient.registerLocationListener(this);
		LocationClientOption option = new LocationClientOption();
		option.setCoorType("bd09ll"); // 设置坐标类型
		option.setIsNeedAddress(true);
		locationClient.setLocOption(option);
		locationClient.start();
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onDestroy() {
		locationClient.stop();
		locationClient.unRegisterLocationListener(this);
		super.onDestroy();
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		// Null locations are ignored and the client keeps running until a real fix arrives.
		if (location != null) {
			String city = location.getCity();
			// A missing city is stored as a dash placeholder, so the city key is written even when
			// no name is resolved.
			if (TextUtils.isEmpty(city)) {
				city = "——";
			}
			SharedPreferences prefs = getSharedPreferences("config",
					Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString("city", city);
			editor.commit();
			LogUtil.i("LocationService", "BDLocationListener---" + city);
			locationClient.stop();
			locationClient.unRegisterLocationListener(this);
			stopSelf();
		}
	}
}
