/*
 * Runs the UserLogin web call off the UI thread with LoginActivity's phone and verifyCode, and
 * shows the loading dialog while the call runs. Marker replies (empty, "Error" or "NoData") only
 * produce a toast and leave the activity open. Any other reply is read as a JSON profile, written
 * to "config", reported to MobclickAgent, and the activity then finishes with result 111.
 */
package com.solmezo.yangche_user.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.solmezo.yangche_user.util.LogUtil;
import com.solmezo.yangche_user.util.SoapClient;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * Logs in with the phone number and the texted code as password (empty device id, Type 0) and saves
 * the returned profile in the "config" preferences.
 */
class LoginTask extends AsyncTask<Void, String, String> {
	final LoginActivity activity;

	LoginTask(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	protected String doInBackground(Void... arg0) {
		Map<String, Object> params = new HashMap<String, Object>();
		// The phone number is sent as UserNo, and the same value is saved as userNo after a
		// successful login.
		params.put("UserNo", activity.phone);
		params.put("Pass", activity.verifyCode);
		params.put("DeviceId", "");
		params.put("Type", 0);
		params.put("Secret", "YOUR_API_SECRET");
		return SoapClient.callWebService("UserLogin", params,
				SoapClient.baseUrl);
	}

	@Override
	protected void onPreExecute() {
		activity.loadingDialog.show();
	}

	@Override
	protected void onPostExecute(String result) {
		activity.loadingDialog.dismiss();
		LogUtil.i("LoginActivity", "UserLogin--result=" + result);
		if (TextUtils.isEmpty(result)) {
			Toast.makeText(activity.getApplicationContext(), "无网的世界好忧伤，请检查网络设置！",
					Toast.LENGTH_SHORT).show();
		} else if ("Error".equals(result)) {
			Toast.makeText(activity.getApplicationContext(), "登录发生异常，请稍后再试！",
					Toast.LENGTH_SHORT).show();
		} else if ("NoData".equals(result)) {
			Toast.makeText(activity.getApplicationContext(), "登录失败，请稍后再试！",
					Toast.LENGTH_SHORT).show();
		} else {
			JSONObject userInfo = JSON.parseObject(result);
			// The reply must contain code, name and fcode. JSONObject.getString gives null for a
			// missing key, and calling trim on null throws.
			String inviteCode = userInfo.getString("code").trim();
			String userName = userInfo.getString("name").trim();
			String fcode = userInfo.getString("fcode").trim();
			// A "NoName" reply is saved as two spaces instead of the literal word.
			if ("NoName".equals(userName)) {
				userName = "  ";
			}
			SharedPreferences prefs = activity.getSharedPreferences("config",
					Context.MODE_PRIVATE);
			// The other tasks read userNo back from these same "config" preferences to identify
			// the user in their web calls.
			SharedPreferences.Editor config = prefs.edit();
			config.putString("userNo", activity.phone);
			config.putString("userName", userName);
			config.putString("inviteCode", inviteCode);
			config.putString("fcode", fcode);
			config.commit();
			MobclickAgent.onProfileSignIn(activity.phone);
			// Result code 111 is set only on this success path; the failure branches neither set a
			// result nor finish.
			activity.setResult(111);
			activity.finish();
		}
	}
}
