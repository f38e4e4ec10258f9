/*
 * Calls GetDefaultCarW with the user number and a fixed Secret on a new thread and posts the raw
 * answer to the given handler.
 */
package com.solmezo.yangche_user.util;

import android.os.Handler;

import java.util.HashMap;
import java.util.Map;

/**
 * 后台获取用户的默认车辆，结果以消息301（obj为原始结果）发给handler
 * 
 */
public class DefaultCarLoader {
	public static void getDefaultCar(final String userNo, final Handler handler) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				Map<String, Object> params = new HashMap<String, Object>();
				params.put("UserNo", userNo);
				params.put("Secret", "YOUR_SERVICE_SECRET");
				String result = SoapClient.callWebService("GetDefaultCarW",
						params, SoapClient.baseUrl);
				// obtainMessage targets the handler, so the result lands on the handler's own
				// thread; an empty string means the call failed.
				handler.obtainMessage(301, result).sendToTarget();
			}
		}).start();
	}
}
