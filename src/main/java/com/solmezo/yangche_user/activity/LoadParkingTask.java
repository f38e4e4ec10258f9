/*
 * Fetches parking lots near the activity's stored coordinates from the GetParkingList service and
 * shows them as map markers. It reads the city from the config preferences, plus the latitude and
 * longitude that ParkingLocationListener stores on the activity, so those must be set before the
 * task runs. Unlike the order task, it shows no loading dialog.
 */
package com.solmezo.yangche_user.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.solmezo.yangche_user.bean.ParkingInfo;
import com.solmezo.yangche_user.util.LogUtil;
import com.solmezo.yangche_user.util.SoapClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 加载附近停车场异步任务
 */
class LoadParkingTask extends AsyncTask<Void, Void, String> {
    private final ParkingLotActivity activity;

    LoadParkingTask(ParkingLotActivity activity) {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(Void... params) {
        Map<String, Object> paramMap = new HashMap<>();
        SharedPreferences settings = activity.getSharedPreferences("config", Context.MODE_PRIVATE);
        // The stored city is trimmed before it is sent, and a fixed city is used when none is
        // saved.
        String city = settings.getString("city", "广州市 ").trim();
        paramMap.put("City", city);
        paramMap.put("Lat", "" + activity.latitude);
        paramMap.put("Lng", "" + activity.longitude);
        LogUtil.i("ParkingLotActivity", "getParks--city=" + city + "--lat=" + activity.latitude
                + "--lng=" + activity.longitude);
        paramMap.put("Secret", "YOUR_SECRET");
        return SoapClient.callWebService("GetParkingList", paramMap, SoapClient.baseUrl);
    }

    @Override
    protected void onPostExecute(String result) {
        LogUtil.i("ParkingLotActivity", "GetParkingList--result=" + result);
        if (TextUtils.isEmpty(result)) {
            Toast.makeText(activity.context, "无网的世界好忧伤，请检查网络设置！", Toast.LENGTH_SHORT).show();
        } else {
            if ("NoData".equals(result)) {
                Toast.makeText(activity.context, "暂未查到附近的停车场！", Toast.LENGTH_SHORT).show();
            } else {
                List<ParkingInfo> parkingInfoList = JSON.parseArray(result, ParkingInfo.class);
                // A reply that parses to null or to an empty list gets the same toast as the
                // NoData reply.
                if (parkingInfoList != null && parkingInfoList.size() > 0) {
                    activity.addInfosOverlay(parkingInfoList);
                    // The marker click listener is attached only after the markers are added, and
                    // only when at least one lot came back.
                    activity.baiduMap.setOnMarkerClickListener(new ParkingMarkerClickListener(activity));
                } else {
                    Toast.makeText(activity.context, "暂未查到附近的停车场！", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
