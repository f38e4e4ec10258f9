/*
 * Loads the home news list. fetchNews sends GetNews on a worker thread with the city shown on the
 * button. showNews then chooses one of three outcomes. A repeat of the last reply hides the
 * loading footer with a "loaded" toast. A new non-empty reply becomes newsData with full image
 * addresses and refreshes the adapter. An empty reply swaps the list for the no-news view.
 */
package com.solmezo.yangche_user.fragment;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.solmezo.yangche_user.bean.NewsInfo;
import com.solmezo.yangche_user.util.SoapClient;
import com.solmezo.yangche_user.util.ToastUtil;
import com.solmezo.yangche_user.util.WebConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * Fetches news for the city on the button. lastNewsResult holds the last raw reply and is used to spot
 * an unchanged one.
 */
class NewsFetchTask extends AsyncTask<Void, Void, String> {
    final HomeFragment fragment;

    NewsFetchTask(HomeFragment fragment) {
        this.fragment = fragment;
    }

    protected String fetchNews(Void... params) {
        Map<String, Object> paramsNews = new HashMap<>();
        // Trimmed because CitySelectListener adds a trailing space to the button text.
        paramsNews.put("City", fragment.cityButton.getText().toString().trim());
        paramsNews.put("Type", 0);
        paramsNews.put("Secret", "YOUR_SERVICE_SECRET");
        return SoapClient.callWebService("GetNews", paramsNews, SoapClient.baseUrl);
    }

    protected void showNews(String result) {
        // lastNewsResult only ever holds a non-empty reply, so an empty reply never matches here
        // and falls to the last branch.
        if (fragment.lastNewsResult != null && fragment.lastNewsResult.equals(result)) {
            // showNews is called from onPostExecute, already on the main thread, so runOnUiThread
            // runs this block immediately.
            fragment.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.showToast(fragment.getActivity(), "资讯已加载完毕");
                    fragment.newsAdapter.setLoadingStatus(View.GONE);
                    fragment.newsAdapter.notifyDataSetChanged();
                }
            });

        } else if (!TextUtils.isEmpty(result)) {
            // Stored before parsing, so the next identical reply is treated as nothing new.
            fragment.lastNewsResult = result;
            fragment.newsData = JSON.parseArray(result, NewsInfo.class);
            for (int index = 0; index < fragment.newsData.size(); index++) {
                // Each img gets webUrl prefixed, for example "/a.jpg" becomes webUrl + "/a.jpg";
                // NewsItemClickListener passes on this prefixed value.
                fragment.newsData.get(index).img = WebConfig.webUrl + fragment.newsData.get(index).img;
            }
            Log.wtf("news json", result);

            // 保证UI在主线程中修改
            fragment.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    fragment.progressBar.setVisibility(View.GONE);
                    fragment.noNewsView.setVisibility(View.GONE);
                    fragment.newsList.setVisibility(View.VISIBLE);

                    fragment.newsAdapter.setLoadingStatus(View.GONE);
                    fragment.newsAdapter.refresh(fragment.newsData);
                }
            });
        } else {

            // newsData and lastNewsResult are left as they were; only the visible views change.
            fragment.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    fragment.progressBar.setVisibility(View.GONE);
                    fragment.noNewsView.setVisibility(View.VISIBLE);
                    fragment.newsList.setVisibility(View.GONE);
                }
            });
        }
    }

    @Override
    protected String doInBackground(Void... params) {
        return fetchNews(params);
    }

    @Override
    protected void onPostExecute(String result) {
        showNews(result);
    }
}
