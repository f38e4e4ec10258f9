/*
 * Main-thread handler for MyFragment that receives the default-car reply as message 301. It stores
 * the result in fragment.defaultCar and refreshes the user info. An empty, "NoData" or "Error"
 * reply clears the car. Any other reply is parsed as a single DefaultCar JSON object.
 */
package com.solmezo.yangche_user.fragment;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.solmezo.yangche_user.bean.DefaultCar;
import com.solmezo.yangche_user.util.LogUtil;

class DefaultCarHandler extends Handler {
    final MyFragment fragment;

    DefaultCarHandler(MyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 301:
                String resultDefaultCar = (String) msg.obj;
                LogUtil.i("MyFragment", "GetDefaultCarW--result=" + resultDefaultCar);
                if(TextUtils.isEmpty(resultDefaultCar)) {
                    fragment.defaultCar = null;
                } else if("NoData".equals(resultDefaultCar)){
                    fragment.defaultCar = null;
                } else if("Error".equals(resultDefaultCar)){
                    fragment.defaultCar = null;
                } else {
                    DefaultCar result = JSON.parseObject(resultDefaultCar, DefaultCar.class);
                    // Only a car whose isdft is "1" is stored; any other value leaves the earlier
                    // defaultCar in place.
                    if("1".equals(result.isdft)) {
                        fragment.defaultCar = result;
                    }
                }

                // Runs after every 301 reply whatever its content; other message codes fall
                // through and do nothing.
                fragment.refreshUserInfo();
                break;
        }
    }
}
