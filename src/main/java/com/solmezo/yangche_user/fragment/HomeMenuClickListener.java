/*
 * Dispatches taps on the home menu by position. Item 0 opens ServiceActivity with next "WZDJ" for
 * a logged-in user, and LoginActivity otherwise. Item 1 opens ServiceActivity with next "ZuoBY"
 * only when the saved city passes isValidCity. Item 2 opens ParkingLotActivity, and other
 * positions do nothing.
 */
package com.solmezo.yangche_user.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.solmezo.yangche_user.activity.LoginActivity;
import com.solmezo.yangche_user.activity.ParkingLotActivity;
import com.solmezo.yangche_user.activity.ServiceActivity;
import com.solmezo.yangche_user.util.ToastUtil;

class HomeMenuClickListener implements AdapterView.OnItemClickListener {
    final HomeFragment fragment;

    HomeMenuClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The saved city is used here, not the button text; "——" is the default when none was
        // saved.
        String city = fragment.prefs.getString("city", "——");

        // userNo is re-read from preferences on each tap and stored on the fragment, so a login
        // finished since the last tap is seen; an empty string means no login.
        fragment.userNo = fragment.prefs.getString("userNo", "");
        switch (position) {
            case 0: // 需要登录
                if (!TextUtils.isEmpty(fragment.userNo)) {
                    Intent vioIntent = new Intent(fragment.context, ServiceActivity.class);
                    vioIntent.putExtra("next", "WZDJ");
                    fragment.startActivity(vioIntent);
                } else {
                    // Request code 116 identifies this login launch when its result comes back to
                    // the fragment.
                    fragment.startActivityForResult(new Intent(fragment.context, LoginActivity.class), 116);
                }

                break;
            case 1:

                // 如果当前城市没有开通，进行提示
                if (fragment.isValidCity(city)) {
                    Intent orderIntent = new Intent(fragment.context, ServiceActivity.class);
                    orderIntent.putExtra("next", "ZuoBY");
                    fragment.startActivity(orderIntent);
                } else {
                    ToastUtil.showToast(fragment.context, "当前城市暂未开通，敬请期待！");
                }
                break;
            case 2: // 停车场
                // The parking lot page opens without any login or city check.
                Intent intent = new Intent(fragment.context, ParkingLotActivity.class);
                fragment.startActivity(intent);
                break;
        }
    }
}
