/*
 * Click handler that closes HomeFragment's city popup; cityPopup must already exist when the click
 * arrives.
 */
package com.solmezo.yangche_user.fragment;

import android.view.View;

class CityDialogCloseListener implements View.OnClickListener {
    final HomeFragment fragment;

    CityDialogCloseListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.cityPopup.dismiss();
    }
}
