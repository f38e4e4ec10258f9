/*
 * Turns DefaultCarLoader's raw service result into a DefaultCar and asks NearbyFragment to load
 * its page, or shows a no-network toast when the result is empty.
 */
package com.solmezo.yangche_user.fragment;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.solmezo.yangche_user.bean.DefaultCar;
import com.solmezo.yangche_user.util.LogUtil;

/**
 * @TODO 处理webservice获取用户最近选择车辆数据响应，启动相应的加载首页功能
 */
class NearbyDefaultCarHandler extends Handler {
	final NearbyFragment fragment;

	NearbyDefaultCarHandler(NearbyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		// Only what == 301 is handled, and obj must then be the raw result String.
		if (msg.what == 301) {
			// DefaultCarLoader sends SoapClient's result here, and SoapClient returns an empty
			// string on any failure, hence the toast below.
			String result = (String) msg.obj;
			LogUtil.i("NearbyFragment", "GetDefaultCarW--result=" + result);
			if (TextUtils.isEmpty(result)) {
				Toast.makeText(fragment.context, "无网的世界好忧伤，请检查网络设置！",
						Toast.LENGTH_SHORT).show();
			} else {
				// "Error" and "NoData" both fall back to an empty DefaultCar, so the page still
				// loads. Any other text is parsed as JSON.
				DefaultCar car = "Error".equals(result) ? new DefaultCar()
						: "NoData".equals(result) ? new DefaultCar()
								: JSON.parseObject(result, DefaultCar.class);
				// Reached with a parsed or blank car, so the page loads whenever the service
				// answered at all.
				fragment.loadNearbyPage(car);
			}
		}
	}
}
