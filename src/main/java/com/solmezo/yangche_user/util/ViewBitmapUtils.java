/*
 * Renders a view that has no parent into a bitmap at its natural size.
 */
package com.solmezo.yangche_user.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * 将未显示的View绘制成Bitmap（用于地图标注）
 * 
 */
public class ViewBitmapUtils {
	public static Bitmap getBitmapFromView(View view) {
		int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		view.measure(spec, spec);
		int width = Math.max(1, view.getMeasuredWidth());
		int height = Math.max(1, view.getMeasuredHeight());
		// layout must follow measure before draw, and the floor of 1 keeps createBitmap from
		// failing on an empty view.
		view.layout(0, 0, width, height);
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}
}
