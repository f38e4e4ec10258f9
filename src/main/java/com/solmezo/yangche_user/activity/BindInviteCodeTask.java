/*
 * Sends the invite code typed in InviteCodeActivity to the SetFatherCode web call on a background
 * thread, keyed by the userNo saved in the "config" preferences, and then updates that activity's
 * dialogs and views from the reply. The loading dialog opens in onPreExecute and is the first
 * thing dismissed in onPostExecute, so it closes whatever the reply is.
 */
package com.solmezo.yangche_user.activity;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.solmezo.yangche_user.util.LogUtil;
import com.solmezo.yangche_user.util.SoapClient;

import java.util.HashMap;
import java.util.Map;

class BindInviteCodeTask extends AsyncTask<Void, String, String> {
	final InviteCodeActivity activity;
	final String code;

	BindInviteCodeTask(InviteCodeActivity activity, String fcode) {
		this.activity = activity;
		this.code = fcode;
	}

	@Override
	protected String doInBackground(Void... arg0) {
		Map<String, Object> params = new HashMap<String, Object>();
		// A missing userNo falls back to an empty string, so the call is still sent when no login
		// has been saved.
		String userNo = activity.getSharedPreferences("config",
				Context.MODE_PRIVATE).getString("userNo", "");
		params.put("UserNo", userNo);
		params.put("Code", code);
		params.put("Secret", "YOUR_API_SECRET");
		return SoapClient.callWebService("SetFatherCode", params,
				SoapClient.baseUrl);
	}

	@Override
	protected void onPreExecute() {
		activity.loadingDialog.show();
	}

	@Override
	protected void onPostExecute(String result) {
		activity.loadingDialog.dismiss();
		LogUtil.i(activity.logTag, "SetFatherCode--result=" + result);
		// An empty or null reply is treated as no network: the input dialog closes and a toast
		// explains.
		if (TextUtils.isEmpty(result)) {
			activity.inputDialog.dismiss();
			Toast.makeText(activity.context, "无网的世界好忧伤，请检查网络设置！",
					Toast.LENGTH_SHORT).show();
		} else if ("Success".equals(result)) {
			// On success the bound code is stored as "fcode", and both the input button and the
			// own-code view are hidden before the result dialog opens.
			activity.prefs.edit().putString("fcode", code).commit();
			activity.inputDialog.dismiss();
			activity.inputCodeButton.setVisibility(View.GONE);
			activity.myCodeView.setVisibility(View.GONE);
			activity.showResultDialog();
		} else if ("Error".equals(result)) {
			activity.inputDialog.dismiss();
			Toast.makeText(activity.context, "输入的邀请码有误！", Toast.LENGTH_SHORT)
					.show();
		}
	}
}
