/* Stand-in for the Baidu map SDK's BitmapDescriptor: an icon as a bitmap or a resource id. */
package com.baidu.mapapi.map;

import android.graphics.Bitmap;

/**
 * An icon image, made by BitmapDescriptorFactory.
 */
public class BitmapDescriptor {
	private final Bitmap bitmap;
	private final int resourceId;

	BitmapDescriptor(Bitmap bitmap, int resourceId) {
		this.bitmap = bitmap;
		this.resourceId = resourceId;
	}

	/**
	 * The bitmap, or null when made from a resource.
	 */
	public Bitmap getBitmap() {
		return bitmap;
	}

	/**
	 * The drawable resource id, or 0 when made from a bitmap.
	 */
	public int getResourceId() {
		return resourceId;
	}
}
