/*
 * Gets the list of opened cities through the GetCity call on a worker thread. On the main thread
 * it rebuilds HomeFragment.cityList from the reply, shows the city popup and reloads the banners.
 * An empty, "NoData" or "Error" reply leaves a single "——" entry, the same placeholder used as the
 * default saved city.
 */
package com.solmezo.yangche_user.fragment;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.solmezo.yangche_user.bean.CitySelect;
import com.solmezo.yangche_user.util.LogUtil;
import com.solmezo.yangche_user.util.SoapClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class CityFetchTask extends AsyncTask<Void, Void, String> {
    final HomeFragment fragment;

    CityFetchTask(HomeFragment fragment) {
        this.fragment = fragment;
    }

    protected String fetchCities(Void... params) {
        // 请求已开通的城市列表
        Map<String, Object> paramsCity = new HashMap<>();
        paramsCity.put("Secret", "YOUR_SERVICE_SECRET");
        return SoapClient.callWebService("GetCity", paramsCity, SoapClient.baseUrl);
    }

    protected void showCities(String result) {
        LogUtil.i("HomeFragment", "GetCity--result=" + result);
        // A new list is created on each run, so anything still holding the old list keeps the old
        // cities.
        fragment.cityList = new ArrayList<>();
        if (TextUtils.isEmpty(result)) {
            // 如果返回结果为空，恢复默认
            fragment.cityList.clear();
            fragment.cityList.add("——");
        } else if ("NoData".equals(result)) {
            fragment.cityList.clear();
            fragment.cityList.add("——");
        } else if ("Error".equals(result)) {
            fragment.cityList.clear();
            fragment.cityList.add("——");
        } else {
            fragment.cityList.clear();
            List<CitySelect> cities = JSON.parseArray(result, CitySelect.class);
            // Only the city field of each parsed entry is kept in cityList.
            for (CitySelect city : cities) {
                fragment.cityList.add(city.city);
            }
        }

        fragment.showCityPopup();

        // Banners reload after the popup is shown, using the city currently saved in preferences
        // rather than one picked here.
        fragment.refreshBanner();
    }

    @Override
    protected String doInBackground(Void... params) {
        return fetchCities(params);
    }

    @Override
    protected void onPostExecute(String result) {
        showCities(result);
    }
}
