/*
 * Blurs the news detail screen's background view off the main thread, reaching the activity
 * through the share-board listener that starts it.
 */
package com.solmezo.yangche_user.activity;

import com.solmezo.yangche_user.util.BlurUtil;

/**
 * 后台线程模糊化背景
 */
class BlurRunnable implements Runnable {
    private final ShareBoardClickListener callback;

    BlurRunnable(ShareBoardClickListener callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        BlurUtil.fastBlur(callback.activity.context, callback.activity.backgroundView);
    }
}
