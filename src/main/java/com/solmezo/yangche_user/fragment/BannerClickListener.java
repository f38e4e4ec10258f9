/*
 * Binds the home banner carousel to HomeFragment. Each slot's image is loaded with Glide, and the
 * default banner drawable shows both while loading and on failure. A tap opens BannerActivity with
 * the tapped entry of the fragment's bannerList passed as the serialized "banner" extra, so it
 * always acts on whatever list BannerFetchTask last stored there.
 */
package com.solmezo.yangche_user.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.solmezo.yangche_user.R;
import com.solmezo.yangche_user.activity.BannerActivity;
import com.solmezo.yangche_user.view.ImageCycleCallback;

class BannerClickListener implements ImageCycleCallback {
    final HomeFragment fragment;

    BannerClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void displayImage(String imageUrl, ImageView imageView) {
        // Glide is bound to the host activity, so loads are tied to that activity's lifecycle.
        Glide.with(fragment.getHostActivity())
                .load(imageUrl)
                .placeholder(R.drawable.default_banner)
                .error(R.drawable.default_banner)
                .crossFade()
                .into(imageView);
    }

    @Override
    public void onImageClick(int position, View view) {
        // An empty or null list opens nothing, and so does a banner whose url is empty.
        if (fragment.bannerList != null && fragment.bannerList.size() > 0 && !TextUtils.isEmpty(fragment.bannerList.get(position).url)) {
            Intent adIntent = new Intent(fragment.context, BannerActivity.class);
            Bundle adData = new Bundle();
            adData.putSerializable("banner", fragment.bannerList.get(position));
            adIntent.putExtras(adData);
            fragment.startActivity(adIntent);
        }
    }
}
