/*
 * Converts dp to whole pixels, rounding to nearest: 3 dp at density 1.5 gives 4.5 + 0.5 = 5 px.
 */
package com.solmezo.yangche_user.util;

import android.content.Context;

/**
 * 屏幕尺寸换算
 * 
 */
public class DisplayUtils {
	public static int dp2px(Context context, float dp) {
		float density = context.getResources().getDisplayMetrics().density;
		return (int) (dp * density + 0.5f);
	}
}
