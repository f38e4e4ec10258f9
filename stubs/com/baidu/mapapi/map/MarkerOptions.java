/* Stand-in for the Baidu map SDK's MarkerOptions: describes a marker. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * Marker description; each setter returns this.
 */
public class MarkerOptions extends OverlayOptions {
	/**
	 * How the marker appears.
	 */
	public enum MarkerAnimateType {
		none, drop, grow
	}

	private LatLng position;
	private BitmapDescriptor icon;
	private int zIndex;
	private MarkerAnimateType animateType = MarkerAnimateType.none;

	public MarkerOptions position(LatLng position) {
		this.position = position;
		return this;
	}

	public MarkerOptions icon(BitmapDescriptor icon) {
		this.icon = icon;
		return this;
	}

	public MarkerOptions zIndex(int zIndex) {
		this.zIndex = zIndex;
		return this;
	}

	public MarkerOptions animateType(MarkerAnimateType animateType) {
		this.animateType = animateType;
		return this;
	}

	@Override
	Overlay createOverlay() {
		// zIndex and animateType are not passed on here, unlike the Baidu SDK's markers.
		return new Marker(position, icon);
	}
}
