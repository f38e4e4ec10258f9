/*
 * Fetches the signed-in user's coupons through the GetCoupon web call off the UI thread and shows
 * them in CouponsActivity. The reply is either a marker string (empty, "NoData" or "Error") or a
 * JSON array. The array is parsed into MyCoupon objects and wrapped in a new CouponAdapter
 * together with the activity's couponType.
 */
package com.solmezo.yangche_user.activity;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.solmezo.yangche_user.R;
import com.solmezo.yangche_user.adapter.CouponAdapter;
import com.solmezo.yangche_user.bean.MyCoupon;
import com.solmezo.yangche_user.util.LogUtil;
import com.solmezo.yangche_user.util.SoapClient;

import java.util.HashMap;
import java.util.Map;

class CouponsLoadTask extends AsyncTask<Void, String, String> {
	final CouponsActivity activity;

	CouponsLoadTask(CouponsActivity activity) {
		this.activity = activity;
	}

	@Override
	protected String doInBackground(Void... arg0) {
		Map<String, Object> params = new HashMap<String, Object>();
		// The user is identified by the userNo that LoginTask writes to "config"; if it is absent,
		// an empty string is sent.
		String userNo = activity.getSharedPreferences("config",
				Context.MODE_PRIVATE).getString("userNo", "");
		params.put("UserNo", userNo);
		params.put("Secret", "YOUR_API_SECRET");
		return SoapClient.callWebService("GetCoupon", params,
				SoapClient.baseUrl);
	}

	@Override
	protected void onPreExecute() {
		activity.loadingDialog.show();
	}

	@Override
	protected void onPostExecute(String result) {
		activity.loadingDialog.dismiss();
		LogUtil.i("CouponsActivity", "GetCoupon--Result=" + result);
		if (TextUtils.isEmpty(result)) {
			Toast.makeText(activity.getApplicationContext(), "无网的世界好忧伤，请检查网络设置！",
					Toast.LENGTH_SHORT).show();
		} else if ("NoData".equals(result)) {
			// This branch only makes the no-coupon placeholder visible; the list's adapter is left
			// as it was.
			activity.findViewById(R.id.no_coupon).setVisibility(View.VISIBLE);
		} else if ("Error".equals(result)) {
			Toast.makeText(activity.getApplicationContext(), "数据异常，请稍后再访问！",
					Toast.LENGTH_SHORT).show();
		} else {
			// Any reply that is not one of the markers is parsed as JSON. The parsed list is kept
			// in activity.coupons, and the adapter is built from that same list.
			activity.coupons = JSON.parseArray(result, MyCoupon.class);
			activity.couponAdapter = new CouponAdapter(activity.context,
					activity.coupons, activity.couponType);
			activity.listView.setAdapter(activity.couponAdapter);
		}
	}
}
