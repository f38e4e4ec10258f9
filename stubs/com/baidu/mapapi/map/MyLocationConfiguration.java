/* Stand-in for the Baidu map SDK's MyLocationConfiguration: how the my-location dot is shown. */
package com.baidu.mapapi.map;

/**
 * My-location display settings.
 */
public class MyLocationConfiguration {
	/**
	 * How the map follows the location.
	 */
	public enum LocationMode {
		NORMAL, FOLLOWING, COMPASS
	}

	public final LocationMode locationMode;
	public final boolean enableDirection;
	/** Custom icon, or null for the default. */
	public final BitmapDescriptor customMarker;

	public MyLocationConfiguration(LocationMode mode, boolean enableDirection,
			BitmapDescriptor customMarker) {
		this.locationMode = mode;
		this.enableDirection = enableDirection;
		this.customMarker = customMarker;
	}
}
