/*
 * Runs on the main thread: it takes a reply string from message 301 and always turns it into a
 * DefaultCar for ServiceActivity.loadCarPage.
 */
package com.solmezo.yangche_user.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.solmezo.yangche_user.bean.DefaultCar;
import com.solmezo.yangche_user.util.LogUtil;

class DefaultCarHandler extends Handler {
	final ServiceActivity activity;

	DefaultCarHandler(ServiceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Messages with any other code are ignored.
		if (msg.what == 301) {
			String carResult = (String) msg.obj;
			LogUtil.i("ServiceActivity", "GetDefaultCarW--result="
					+ carResult);
			DefaultCar defaultCar;
			// Empty, "Error" and "NoData" replies all produce a blank DefaultCar, so loadCarPage
			// runs in every case. Only other text is parsed as JSON.
			if (TextUtils.isEmpty(carResult))
				defaultCar = new DefaultCar();
			else if ("Error".equals(carResult)) {
				defaultCar = new DefaultCar();
			} else if ("NoData".equals(carResult)) {
				defaultCar = new DefaultCar();
			} else {
				defaultCar = JSON.parseObject(carResult, DefaultCar.class);
			}
			activity.loadCarPage(defaultCar);
		}
	}
}
