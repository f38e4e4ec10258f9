/*
 * Loads the carousel banners for the saved city. fetchBanners sends the GetBanner call on a worker
 * thread, and showBanners runs on the main thread. showBanners replaces HomeFragment.bannerList
 * and asks the fragment to redraw the carousel. An empty, "NoData" or "Error" reply falls back to
 * the fragment's createDefaultBanners(). So does a JSON reply that parses to null or to no items.
 */
package com.solmezo.yangche_user.fragment;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.solmezo.yangche_user.bean.BannerInfo;
import com.solmezo.yangche_user.util.LogUtil;
import com.solmezo.yangche_user.util.SoapClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class BannerFetchTask extends AsyncTask<Void, Void, String> {
    final HomeFragment fragment;

    BannerFetchTask(HomeFragment fragment) {
        this.fragment = fragment;
    }

    protected String fetchBanners(Void... params) {
        // 轮播条
        Map<String, Object> paramsBanner = new HashMap<>();
        // The city is the "city" preference written by CitySelectListener; "——" is the placeholder
        // used when none was saved.
        paramsBanner.put("City", fragment.prefs.getString("city", "——"));
        paramsBanner.put("Type", 0);
        paramsBanner.put("Secret", "YOUR_SERVICE_SECRET");
        return SoapClient.callWebService("GetBanner", paramsBanner, SoapClient.baseUrl);
    }

    /**
     * 刷新轮播条，无数据时使用默认轮播条
     * @param result 在WebService中GetBanner获取的结果
     */
    protected void showBanners(String result) {
        if (fragment.bannerList != null && fragment.bannerList.size() > 0) {
            fragment.bannerList.clear();
        }
        LogUtil.i("HomeFragment", "GetBanner--result=" + result);
        if (TextUtils.isEmpty(result)) {
            fragment.bannerList = fragment.createDefaultBanners();
        } else if ("NoData".equals(result)) {
            fragment.bannerList = fragment.createDefaultBanners();
        } else if ("Error".equals(result)) {
            fragment.bannerList = fragment.createDefaultBanners();
        } else {
            // Any reply other than the three keywords is parsed as a JSON array of BannerInfo
            // objects.
            List<BannerInfo> bannerInfos = JSON.parseArray(result, BannerInfo.class);
            if (bannerInfos != null && bannerInfos.size() > 0) {
                fragment.bannerList = bannerInfos;
            } else {
                fragment.bannerList = fragment.createDefaultBanners();
            }
        }
        // Reached on every outcome, so the carousel is redrawn even when only the default banners
        // are left.
        fragment.showBanner();
    }
    @Override
    protected String doInBackground(Void... params) {
        // Runs on a worker thread, so no views are touched here.
        return fetchBanners(params);
    }

    @Override
    protected void onPostExecute(String result) {
        // Runs on the main thread, which is why showBanners may update the fragment's views
        // directly.
        showBanners(result);
    }
}
