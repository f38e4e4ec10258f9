/* Stand-in for the Baidu map SDK's BitmapDescriptorFactory: makes icons. */
package com.baidu.mapapi.map;

import android.graphics.Bitmap;

/**
 * Makes BitmapDescriptors.
 */
public class BitmapDescriptorFactory {
	private BitmapDescriptorFactory() {
	}

	public static BitmapDescriptor fromResource(int resourceId) {
		return new BitmapDescriptor(null, resourceId);
	}

	public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
		return new BitmapDescriptor(bitmap, 0);
	}
}
