/*
 * Changes the user's nickname through a SOAP call off the main thread, then applies the outcome to
 * MyFragment on the UI thread. doInBackground reads the current userNo from prefs, sends it with
 * the new name to SetUserName, and hands the response string to onPostExecute. Empty, Success and
 * Error results each dismiss editDialog. Only Success updates the name view and the stored
 * userName.
 */
package com.solmezo.yangche_user.fragment;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.solmezo.yangche_user.util.LogUtil;
import com.solmezo.yangche_user.util.SoapClient;

import java.util.HashMap;
import java.util.Map;

/**
 * @TODO 异步请求修改用户昵称
 * 
 */
class SetUserNameTask extends AsyncTask<Void, Void, String> {
	private final String userName;
	final MyFragment fragment;

	SetUserNameTask(MyFragment fragment, String userName) {
		this.fragment = fragment;
		this.userName = userName;
	}

	@Override
	protected String doInBackground(Void... params) {
		return requestSetUserName();
	}

	protected String requestSetUserName() {
		Map<String, Object> paramsMap = new HashMap<String, Object>();
		// Read from prefs at request time so the call uses the current login; the fragment's
		// userNo field is updated as a side effect.
		fragment.userNo = fragment.prefs.getString("userNo", "");
		paramsMap.put("UserNo", fragment.userNo);
		paramsMap.put("UserName", userName);
		paramsMap.put("Secret", "YOUR_SECRET");
		return SoapClient.callWebService("SetUserName", paramsMap,
				SoapClient.baseUrl);
	}

	@Override
	protected void onPostExecute(String result) {
		handleResult(result);
	}

	protected void handleResult(String result) {
		LogUtil.i("MyFragment", "SetUserName--result=" + result);
		// A null or empty response is treated as no network.
		if (TextUtils.isEmpty(result)) {
			Toast.makeText(fragment.context, "无网的世界好忧伤，请检查网络设置！",
					Toast.LENGTH_SHORT).show();
			fragment.editDialog.dismiss();
		} else if ("Success".equals(result)) {
			fragment.userNameView.setText(userName);
			fragment.prefs.edit().putString("userName", userName).commit();
			fragment.editDialog.dismiss();
			LogUtil.i("MyFragment", "inputName=" + userName);
		} else if ("Error".equals(result)) {
			Toast.makeText(fragment.context, "修改失败，请稍后再试！",
					Toast.LENGTH_SHORT).show();
			fragment.editDialog.dismiss();
		}
	}
}
