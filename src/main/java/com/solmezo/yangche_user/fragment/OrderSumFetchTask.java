/*
 * Fetches the user's order counts with GetOrderSum on a worker thread. On the main thread it
 * updates three badges on MyFragment: dfk feeds waitPayCount, dfw feeds waitServeCount and dpj
 * feeds waitEvalCount.
 */
package com.solmezo.yangche_user.fragment;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.solmezo.yangche_user.util.LogUtil;
import com.solmezo.yangche_user.util.SoapClient;

import java.util.HashMap;
import java.util.Map;

class OrderSumFetchTask extends AsyncTask<Void, Void, String> {
    final MyFragment fragment;

    OrderSumFetchTask(MyFragment fragment) {
        this.fragment = fragment;
    }

    protected String fetchOrderSum(Void... params) {
        Map<String, Object> paramsType = new HashMap<>();
        // userNo must be set on MyFragment before execute, since it is read on the worker thread.
        paramsType.put("UserNo", fragment.userNo);
        paramsType.put("Secret", "YOUR_SERVICE_SECRET");
        return SoapClient.callWebService("GetOrderSum", paramsType, SoapClient.baseUrl);
    }

    protected void showOrderSum(String result) {
        LogUtil.i("MyFragment", "GetOrderSum--result=" + result);
        // An empty or "Error" reply returns early and leaves every badge as it was.
        if(TextUtils.isEmpty(result) || "Error".equals(result)) return;
        JSONObject jsonObject = JSON.parseObject(result);
        String dfk = jsonObject.getString("dfk");
        // A missing or empty field counts as zero, which hides that badge below.
        if(TextUtils.isEmpty(dfk)) dfk = "0";
        String dfw = jsonObject.getString("dfw");
        if(TextUtils.isEmpty(dfw)) dfw = "0";
        String dpj = jsonObject.getString("dpj");
        if(TextUtils.isEmpty(dpj)) dpj = "0";
        int waitPayCount = Integer.valueOf(dfk);
        int waitServeCount = Integer.valueOf(dfw);
        int waitEvalCount = Integer.valueOf(dpj);

        // 设置待办事宜标记数量，最多显示99
        if(waitPayCount > 0) {
            waitPayCount = waitPayCount > 99 ? 99 : waitPayCount;
            fragment.waitPayCount.setText(waitPayCount + "");
            fragment.waitPayCount.setVisibility(View.VISIBLE);
        } else {
            fragment.waitPayCount.setVisibility(View.INVISIBLE);
        }

        // Same cap and hiding rule as the payment badge.
        if(waitServeCount > 0) {
            waitServeCount = waitServeCount > 99 ? 99 : waitServeCount;
            fragment.waitServeCount.setText(waitServeCount + "");
            fragment.waitServeCount.setVisibility(View.VISIBLE);
        } else {
            fragment.waitServeCount.setVisibility(View.INVISIBLE);
        }

        // Same cap and hiding rule as the payment badge.
        if(waitEvalCount > 0) {
            waitEvalCount = waitEvalCount > 99 ? 99 : waitEvalCount;
            fragment.waitEvalCount.setText(waitEvalCount + "");
            fragment.waitEvalCount.setVisibility(View.VISIBLE);
        } else {
            fragment.waitEvalCount.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected String doInBackground(Void... params) {
        return fetchOrderSum(params);
    }

    @Override
    protected void onPostExecute(String result) {
        // Runs on the main thread, so the badge views can be set directly.
        showOrderSum(result);
    }
}
