/*
 * Sends the SmsgCode web call for the given phone number on a background thread and reports the
 * outcome by toast. Unlike the other tasks here, it neither shows nor dismisses a loading dialog.
 */
package com.solmezo.yangche_user.activity;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.solmezo.yangche_user.util.LogUtil;
import com.solmezo.yangche_user.util.SoapClient;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks the server to text a code that it makes and keeps for the login's check.
 * This call uses a fixed address, not SoapClient.baseUrl.
 */
class SmsCodeTask extends AsyncTask<Void, String, String> {
	final LoginActivity activity;
	final String phoneNo;

	SmsCodeTask(LoginActivity activity, String phoneNo) {
		this.activity = activity;
		this.phoneNo = phoneNo;
	}

	@Override
	protected String doInBackground(Void... arg0) {
		Map<String, Object> params = new HashMap<String, Object>();
		// Only the phone number is sent; the code itself never passes through this app.
		params.put("PhoneNo", phoneNo);
		params.put("Secret", "YOUR_API_SECRET");
		return SoapClient.callWebService("SmsgCode", params,
				"http://203.0.113.1:8089/");
	}

	@Override
	protected void onPostExecute(String result) {
		LogUtil.i("LoginActivity", "SmsgCode--result=" + result);
		if (TextUtils.isEmpty(result)) {
			Toast.makeText(activity.getApplicationContext(), "无网的世界好忧伤，请检查网络设置！",
					Toast.LENGTH_SHORT).show();
		} else if ("Success".equals(result)) {
			Toast.makeText(activity.context, "验证短信已发送，请留意查收！", Toast.LENGTH_SHORT)
					.show();
			// After a successful send, focus moves to the code field so the user can type the code
			// next.
			activity.codeEditText.requestFocus();
		} else {
			Toast.makeText(activity.context, "验证短信发送失败，请稍后再试！",
					Toast.LENGTH_SHORT).show();
		}
	}
}
