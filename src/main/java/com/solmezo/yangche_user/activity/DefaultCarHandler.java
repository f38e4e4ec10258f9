package com.solmezo.yangche_user.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.solmezo.yangche_user.bean.DefaultCar;
import com.solmezo.yangche_user.util.LogUtil;

/**
 * Handles only message 301, whose obj must be the raw String result.
 */
class DefaultCarHandler extends Handler {
	final ServiceActivity activity;

	DefaultCarHandler(ServiceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 301) {
			String carresult = (String) msg.obj;
			LogUtil.i("ServiceActivity", "GetDefaultCarW--result="
					+ carresult);
			DefaultCar defaultCar;
			// An empty, "Error" or "NoData" result gives an empty DefaultCar, so the car page is
			// still loaded, with blank data.
			if (TextUtils.isEmpty(carresult))
				defaultCar = new DefaultCar();
			else if ("Error".equals(carresult)) {
				defaultCar = new DefaultCar();
			} else if ("NoData".equals(carresult)) {
				defaultCar = new DefaultCar();
			} else {
				defaultCar = JSON.parseObject(carresult, DefaultCar.class);
			}
			activity.loadCarPage(defaultCar);
		}
	}
}
