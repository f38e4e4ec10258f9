/*
 * Answers the share board's buttons. Each share action sends the page title, url and picture url
 * to one platform through ShareUtil, and closing the board hides the popup and clears the
 * background view.
 */
package com.solmezo.yangche_user.activity;

import com.umeng.socialize.bean.SHARE_MEDIA;

import com.solmezo.yangche_user.util.ShareUtil;
import com.solmezo.yangche_user.view.ShareListener;

/**
 * 分享板块回调函数
 */
class ShareBoardListener implements ShareListener {
    private final NewsDetailActivity activity;

    ShareBoardListener(NewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void shareToWeixin() {
        ShareUtil.directShare(activity.context, SHARE_MEDIA.WEIXIN, "", activity.titleText,
                activity.url, activity.picUrl);
    }

    @Override
    public void shareToCircle() {
        ShareUtil.directShare(activity.context, SHARE_MEDIA.WEIXIN_CIRCLE, "", activity.titleText,
                activity.url, activity.picUrl);
    }

    @Override
    public void shareToSina() {
        ShareUtil.directShare(activity.context, SHARE_MEDIA.SINA, "", activity.titleText,
                activity.url, activity.picUrl);
    }

    @Override
    public void closeShareBoard() {
        // shareHelper is assigned only by ShareBoardClickListener, so the board must have been
        // opened before this runs. The next line resets backgroundView, the same view BlurRunnable
        // works on when the board opens.
        activity.shareHelper.closeShareBoard();
        activity.backgroundView.setBackground(null);
    }
}
