/*
 * Builds, signs and launches an Alipay payment. getOrderInfo joins quoted key=value pairs from
 * PayOrder and PayConfig with &. pay signs that string with RsaSigner and PayConfig.privateKey,
 * URL-encodes the signature, and appends it along with the sign type. It then hands the result to
 * PayRunnable on a new thread, which reports back through the given handler.
 */
package com.solmezo.yangche_user.pay;

import android.app.Activity;
import android.os.Handler;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class AlipayUtil {
    public static String getOrderInfo(PayOrder info) {
        String strOrderInfo = "partner=" + "\"" + PayConfig.partnerId + "\"";
        strOrderInfo += "&seller_id=" + "\"" + PayConfig.sellerEmail + "\"";
        strOrderInfo += "&out_trade_no=" + "\"" + info.outTradeNo + "\"";
        strOrderInfo += "&subject=" + "\"" + info.subject + "\"";
        strOrderInfo += "&body=" + "\"" + info.body + "\"";
        strOrderInfo += "&total_fee=" + "\"" + info.totalFee + "\"";
        strOrderInfo += "&notify_url=" + "\"" + PayConfig.notifyUrl + "\"";
        strOrderInfo += "&service=\"mobile.securitypay.pay\"";
        strOrderInfo += "&payment_type=\"1\"";
        strOrderInfo += "&_input_charset=\"utf-8\"";
        strOrderInfo += "&it_b_pay=\"30m\"";
        strOrderInfo += "&return_url=\"m.alipay.com\"";
        return strOrderInfo;
    }

    public static String getSignType() {
        return "sign_type=" + "\"" + "RSA" + "\"";
    }

    public static void pay(Activity activity, PayOrder info, Handler handler) {
        String orderInfo = getOrderInfo(info);
        String sign = RsaSigner.sign(orderInfo, PayConfig.privateKey);
        try {
            sign = URLEncoder.encode(sign, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The signature covers orderInfo alone, so sign and sign_type are appended only after
        // signing and must not be part of the signed string.
        final String payInfo = orderInfo + "&sign=\"" + sign + "\"&" + getSignType();
        Runnable payRunnable = new PayRunnable(activity, payInfo, handler);
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
}
