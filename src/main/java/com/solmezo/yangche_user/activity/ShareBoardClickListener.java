/*
 * Handles the title bar's right button on the news page by showing the share board and blurring
 * the background behind it.
 */
package com.solmezo.yangche_user.activity;

import android.view.View;

import com.solmezo.yangche_user.R;
import com.solmezo.yangche_user.util.RightClickCallback;
import com.solmezo.yangche_user.view.SharePopupWindow;

/**
 * 分享版右侧按钮回调
 */
class ShareBoardClickListener implements RightClickCallback {
    final NewsDetailActivity activity;
    ShareBoardClickListener(NewsDetailActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClickRight() {
        // The popup is built once and then reused; ShareBoardListener.closeShareBoard depends on
        // this field having been set here first.
        if (activity.shareHelper == null) {
            activity.shareHelper = new SharePopupWindow(activity, activity.actionListener);
        }
        View rootView = activity.findViewById(R.id.llyt_root);
        activity.shareHelper.showShareBoard(rootView);
        new Thread(new BlurRunnable(this)).start();
    }
}
