/* Stand-in for the Umeng share SDK's UMImage: an image to share, as a url or a drawable. */
package com.umeng.socialize.media;

import android.content.Context;

/**
 * A share image.
 */
public class UMImage {
	private final String url;

	public UMImage(Context context, String url) {
		this.url = url;
	}

	public UMImage(Context context, int drawableRes) {
		// The drawable id is dropped here; Umeng's UMImage keeps the image it is made from.
		this.url = null;
	}

	/**
	 * The image url, or null when made from a drawable.
	 */
	public String getUrl() {
		return url;
	}
}
