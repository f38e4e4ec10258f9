/*
 * Handles the navigation confirmation dialog. Cancel only closes it; confirm builds a route from
 * the parking activity's current position to the chosen parking spot and hands it to
 * BaiduMapNavigation.
 */
package com.solmezo.yangche_user.activity;

import android.widget.Toast;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.navi.BaiduMapAppNotSupportNaviException;
import com.baidu.mapapi.navi.BaiduMapNavigation;
import com.baidu.mapapi.navi.NaviParaOption;
import com.solmezo.yangche_user.util.ConfirmCallback;

class NaviDialogCallback implements ConfirmCallback {
	final NaviClickListener owner;

	NaviDialogCallback(NaviClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void cancel() {
		owner.dialog.dismiss();
		owner.dialog = null;
	}

	@Override
	public void confirm() {
		owner.dialog.dismiss();
		owner.dialog = null;
		// The start point is the position read when confirm runs, not the one read when the dialog
		// opened.
		LatLng startLatLng = new LatLng(
				owner.owner.parkingActivity.latitude,
				owner.owner.parkingActivity.longitude);
		LatLng endLatLng = new LatLng(Double.valueOf(owner.parkingInfo.lat),
				Double.valueOf(owner.parkingInfo.lng));
		NaviParaOption naviPara = new NaviParaOption().startPoint(startLatLng)
				.endPoint(endLatLng).startName("我的位置")
				.endName(owner.parkingInfo.name);
		try {
			// The toast is shown before the launch, so it appears whichever way navigation then
			// opens.
			Toast.makeText(owner.owner.parkingActivity.context, "正在打开百度导航...",
					Toast.LENGTH_LONG).show();
			BaiduMapNavigation.openBaiduMapNavi(naviPara,
					owner.owner.parkingActivity.context);
		} catch (BaiduMapAppNotSupportNaviException e) {
			e.printStackTrace();
			BaiduMapNavigation.openWebBaiduMapNavi(naviPara,
					owner.owner.parkingActivity.context);
		}
	}
}
