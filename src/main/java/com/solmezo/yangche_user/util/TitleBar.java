/*
 * Fills the shared title bar of the current layout: the title text, an optional back arrow that
 * finishes the activity, and a right icon tied to a RightClickCallback.
 */
package com.solmezo.yangche_user.util;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solmezo.yangche_user.R;

/**
 * 每个界面布局中的标题栏（rlyt_titlebar）
 * 
 */
public class TitleBar {
	public static void setTitle(Activity activity, String title) {
		((TextView) activity.findViewById(R.id.tv_title)).setText(title);
	}

	/** 设置标题，showBack为true时左侧返回按钮关闭当前界面 */
	public static void setTitle(final Activity activity, String title, boolean showBack) {
		setTitle(activity, title);
		ImageView left = (ImageView) activity.findViewById(R.id.iv_title_left);
		if (showBack) {
			left.setVisibility(View.VISIBLE);
			left.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					activity.finish();
				}
			});
		} else {
			left.setVisibility(View.GONE);
		}
	}

	/**
	 * leftIcon replaces the arrow image even when showBack is false and the view stays hidden.
	 */
	public static void initTitle(Activity activity, int leftIcon, String title, int rightIcon,
			boolean showBack, final RightClickCallback callback) {
		setTitle(activity, title, showBack);
		((ImageView) activity.findViewById(R.id.iv_title_left)).setImageResource(leftIcon);
		ImageView right = (ImageView) activity.findViewById(R.id.iv_title_right);
		right.setImageResource(rightIcon);
		// The right icon is always shown here, and callback must be non-null since every click
		// calls it.
		right.setVisibility(View.VISIBLE);
		right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				callback.onClickRight();
			}
		});
	}
}
