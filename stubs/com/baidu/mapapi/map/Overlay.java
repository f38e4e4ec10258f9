/* Stand-in for the Baidu map SDK's Overlay: the base of things drawn on the map. */
package com.baidu.mapapi.map;

import android.os.Bundle;

/**
 * A map overlay carrying caller data.
 */
public class Overlay {
	private Bundle extraInfo;

	Overlay() {
	}

	public void setExtraInfo(Bundle extraInfo) {
		this.extraInfo = extraInfo;
	}

	public Bundle getExtraInfo() {
		return extraInfo;
	}
}
