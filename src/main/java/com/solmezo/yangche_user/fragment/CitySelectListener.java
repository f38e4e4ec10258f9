/*
 * Handles a pick in the city popup. It closes the popup, shows the city on the button and saves it
 * under the "city" preference that the banner and menu code read. It then marks the city in the
 * adapter and reloads the banners.
 */
package com.solmezo.yangche_user.fragment;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

class CitySelectListener implements AdapterView.OnItemClickListener {
    final HomeFragment fragment;

    CitySelectListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.cityPopup.dismiss();
        // The trailing space becomes part of the button text; NewsFetchTask trims it before
        // sending the city.
        fragment.cityButton.setText(fragment.cityList.get(position) + " ");
        SharedPreferences.Editor editor = fragment.prefs.edit();
        editor.putString("city", fragment.cityList.get(position));
        // commit writes synchronously, so the refreshBanner call below already reads the new city.
        editor.commit();
        fragment.cityAdapter.dataChange(fragment.cityList.get(position));

        // 城市改变后刷新轮播条
        fragment.refreshBanner();
    }
}
