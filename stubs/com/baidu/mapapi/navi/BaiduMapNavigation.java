/* Stand-in for the Baidu map SDK's BaiduMapNavigation: hands a driving route to the map app, or
 * to the map web page. */
package com.baidu.mapapi.navi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.baidu.mapapi.model.LatLng;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Opens driving directions.
 */
public class BaiduMapNavigation {
	/** Package of the map app. */
	public static final String MAP_APP_PACKAGE = "com.baidu.BaiduMap";

	private BaiduMapNavigation() {
	}

	/**
	 * Opens the route in the map app.
	 *
	 * @throws BaiduMapAppNotSupportNaviException when the map app is not installed
	 */
	public static void openBaiduMapNavi(NaviParaOption option, Context context)
			throws BaiduMapAppNotSupportNaviException {
		try {
			context.getPackageManager().getPackageInfo(MAP_APP_PACKAGE, 0);
		} catch (PackageManager.NameNotFoundException e) {
			throw new BaiduMapAppNotSupportNaviException("map app not installed");
		}
		String uri = "baidumap://map/direction?origin="
				+ place(option.getStartPoint(), option.getStartName()) + "&destination="
				+ place(option.getEndPoint(), option.getEndName()) + "&mode=driving";
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
		intent.setPackage(MAP_APP_PACKAGE);
		start(context, intent);
	}

	/**
	 * Opens the route on the map web page.
	 */
	public static void openWebBaiduMapNavi(NaviParaOption option, Context context) {
		String uri = "http://api.map.baidu.com/direction?origin="
				+ place(option.getStartPoint(), option.getStartName()) + "&destination="
				+ place(option.getEndPoint(), option.getEndName())
				+ "&mode=driving&output=html";
		start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
	}

	/**
	 * "latlng:LAT,LNG|name:NAME" with the name URL-encoded; a null name is left empty.
	 */
	private static String place(LatLng point, String name) {
		if (point == null) {
			throw new IllegalArgumentException("start and end points are required");
		}
		String encoded;
		try {
			encoded = URLEncoder.encode(name == null ? "" : name, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
		return "latlng:" + point.latitude + "," + point.longitude + "|name:" + encoded;
	}

	private static void start(Context context, Intent intent) {
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}
}
