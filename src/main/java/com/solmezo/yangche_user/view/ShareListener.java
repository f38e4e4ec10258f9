package com.solmezo.yangche_user.view;

/** @TODO 分享回调*/
public interface ShareListener {
    /**分享到新浪微博*/
    abstract void shareToSina();
    /**分享到朋友圈*/
    abstract void shareToCircle();
    /**分享到微信朋友*/
    abstract void shareToWeixin();
    /**关闭弹框*/
    abstract void closeShareBoard();
}
