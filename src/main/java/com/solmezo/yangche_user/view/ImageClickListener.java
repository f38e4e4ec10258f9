/*
 * Click handler for one carousel page that reports the image index to the adapter's callback
 * rather than the virtual pager position; for example, position 5 with 2 images reports 1.
 */
package com.solmezo.yangche_user.view;

import android.view.View;

/**
 * 主界面上方滚动广告图片的点击跳转监听
 * 
 */
class ImageClickListener implements View.OnClickListener {
    final ImageCycleAdapter adapter;
    final int position;

    ImageClickListener(ImageCycleAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onImageClick(position % adapter.imageUrls.size(), v);
    }
}
