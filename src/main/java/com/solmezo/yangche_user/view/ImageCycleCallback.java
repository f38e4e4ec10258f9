package com.solmezo.yangche_user.view;

import android.view.View;
import android.widget.ImageView;

/**
 * @TODO 广告轮播Item点击回调callback
 * 
 */
public interface ImageCycleCallback {

	/**
	 * 加载图片资源
	 * 
	 * @param imageURL
	 * @param imageView
	 */
	void displayImage(String imageURL, ImageView imageView);

	/**
	 * 单击图片事件
	 * 
	 * @param position
	 * @param imageView
	 */
	void onImageClick(int position, View imageView);
}
