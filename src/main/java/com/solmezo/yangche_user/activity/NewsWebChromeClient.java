/*
 * Copies each page title the web view reports into the news activity, where it becomes the title
 * bar text and is kept in titleText, which ShareBoardListener uses as the share title.
 */
package com.solmezo.yangche_user.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.solmezo.yangche_user.util.TitleBar;

/**
 * 默认WebChrome客户端改变网页标题
 */
class NewsWebChromeClient extends WebChromeClient {
    private final NewsDetailActivity activity;

    NewsWebChromeClient(NewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        activity.titleText = title;
        TitleBar.setTitle(activity, title);
    }
}
