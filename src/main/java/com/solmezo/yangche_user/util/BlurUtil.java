/*
 * Captures the activity's whole window into a bitmap one eighth the size, blurs it with two
 * box-blur passes and sets the result as an ImageView background. Shrinking first makes the blur
 * cheap and widens its reach: the 7-pixel window spans about 56 screen pixels.
 */
package com.solmezo.yangche_user.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

/**
 * 截取当前界面并模糊化，作为view的背景
 * 
 */
public class BlurUtil {
	private static final int SCALE = 8;
	private static final int RADIUS = 3;

	/** 在后台线程调用；背景在UI线程设置 */
	public static void fastBlur(final Context context, final ImageView view) {
		View screen = ((Activity) context).getWindow().getDecorView();
		// Math.max(1, ...) keeps createBitmap from getting a zero size, for example before the
		// decor view is laid out; a 1080 by 1920 window gives 135 by 240.
		int width = Math.max(1, screen.getWidth() / SCALE);
		int height = Math.max(1, screen.getHeight() / SCALE);
		final Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.scale(1f / SCALE, 1f / SCALE);
		screen.draw(canvas);
		int[] pixels = new int[width * height];
		bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
		boxBlur(pixels, width, height);
		// A second box pass smooths the blocky look a single box average leaves.
		boxBlur(pixels, width, height);
		bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
		((Activity) context).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				view.setBackground(new BitmapDrawable(context.getResources(), bitmap));
			}
		});
	}

	/** 每个像素取周围(2*RADIUS+1)^2像素的平均值 */
	private static void boxBlur(int[] pixels, int width, int height) {
		// Results go to a separate array so every pixel of a pass averages unblurred inputs, not
		// neighbours already changed.
		int[] out = new int[pixels.length];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				int a = 0, r = 0, g = 0, b = 0, n = 0;
				for (int dy = -RADIUS; dy <= RADIUS; dy++) {
					// Coordinates are clamped to the edges, so border pixels repeat and n is
					// always 49.
					int yy = Math.min(height - 1, Math.max(0, y + dy));
					for (int dx = -RADIUS; dx <= RADIUS; dx++) {
						int p = pixels[yy * width + Math.min(width - 1, Math.max(0, x + dx))];
						a += p >>> 24;
						r += (p >> 16) & 0xFF;
						g += (p >> 8) & 0xFF;
						b += p & 0xFF;
						n++;
					}
				}
				out[y * width + x] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
			}
		}
		System.arraycopy(out, 0, pixels, 0, pixels.length);
	}
}
