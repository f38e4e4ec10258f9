/*
 * Loads the current user's orders for one tab from the GetOrder web service and binds them to that
 * tab's list. onPreExecute shows the activity's loading dialog on the UI thread, and
 * doInBackground makes the network call. onPostExecute then dismisses the dialog and chooses
 * between a network toast, the no-data view and a new adapter. The parsed list replaces
 * activity.orders, which OrderItemClickListener reads on click, so the latest load decides which
 * order a row opens.
 */
package com.solmezo.yangche_user.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.solmezo.yangche_user.R;
import com.solmezo.yangche_user.adapter.OrderAdapter;
import com.solmezo.yangche_user.bean.MyOrder;
import com.solmezo.yangche_user.util.LogUtil;
import com.solmezo.yangche_user.util.SoapClient;

import java.util.HashMap;
import java.util.Map;

/**
 * 加载订单列表异步任务
 */
class LoadOrdersTask extends AsyncTask<Void, Void, String> {
    private final MyOrdersActivity activity;
    /**
     * Tab index: it picks the order status sent to the service and also which of
     * activity.listViews gets the adapter.
     */
    private final int position;

    LoadOrdersTask(MyOrdersActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    protected String doInBackground(Void... params) {
        Map<String, Object> paramMap = new HashMap<>();
        SharedPreferences settings = activity.getSharedPreferences("config", Context.MODE_PRIVATE);
        paramMap.put("UserNo", settings.getString("userNo", ""));
        paramMap.put("Type", activity.mapTypeToStatus(position));
        paramMap.put("Secret", "YOUR_SECRET");
        return SoapClient.callWebService("GetOrder", paramMap, SoapClient.baseUrl);
    }

    @Override
    protected void onPostExecute(String result) {
        activity.loadingDialog.dismiss();
        LogUtil.i("MyOrdersActivity", "GetOrder--result=" + result);
        // An empty or null result is treated as a network failure, while the service's NoData and
        // Error replies only reveal the no-data view.
        if (TextUtils.isEmpty(result)) {
            Toast.makeText(activity.context, "无网的世界好忧伤，请检查网络设置！", Toast.LENGTH_SHORT).show();
        } else {
            if ("NoData".equals(result) || "Error".equals(result)) {
                activity.findViewById(R.id.no_data).setVisibility(View.VISIBLE);
            } else {
                activity.findViewById(R.id.no_data).setVisibility(View.INVISIBLE);
                activity.orders = JSON.parseArray(result, MyOrder.class);
                ListView listView = activity.listViews.get(position);
                OrderAdapter orderAdapter = new OrderAdapter(activity.context, activity.orders);
                listView.setAdapter(orderAdapter);
            }
        }
    }

    @Override
    protected void onPreExecute() {
        activity.loadingDialog.show();
    }
}
