/*
 * Runs the blocking Alipay PayTask.pay call off the main thread, then posts its result string to
 * the handler as a message whose what is 1.
 */
package com.solmezo.yangche_user.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;

/**
 * 支付宝支付异步处理
 */
final class PayRunnable implements Runnable {
    final Activity activity;
    final String orderInfo;
    final Handler handler;

    PayRunnable(Activity activity, String orderInfo, Handler handler) {
        this.activity = activity;
        this.orderInfo = orderInfo;
        this.handler = handler;
    }

    @Override
    public void run() {
        PayTask alipay = new PayTask(activity);
        String result = alipay.pay(orderInfo);
        System.out.println("AlipayUtil---result=" + result);
        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        // The handler delivers the message on its own looper's thread, where the caller reads the
        // result from msg.obj.
        handler.sendMessage(msg);
    }
}
