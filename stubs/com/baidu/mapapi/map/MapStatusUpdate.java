/* Stand-in for the Baidu map SDK's MapStatusUpdate: a change to a new status or a new centre. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * A status change, made by MapStatusUpdateFactory. Holds either a MapStatus or a centre point.
 */
public class MapStatusUpdate {
	private final MapStatus mapStatus;
	private final LatLng latLng;

	MapStatusUpdate(MapStatus mapStatus, LatLng latLng) {
		this.mapStatus = mapStatus;
		this.latLng = latLng;
	}

	/**
	 * The new status, or null for a centre change.
	 */
	public MapStatus getMapStatus() {
		return mapStatus;
	}

	/**
	 * The new centre, or null for a status change.
	 */
	public LatLng getLatLng() {
		return latLng;
	}
}
