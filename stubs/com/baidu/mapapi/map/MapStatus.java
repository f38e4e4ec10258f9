/* Stand-in for the Baidu map SDK's MapStatus: the map's zoom level. */
package com.baidu.mapapi.map;

/**
 * A map status; only the zoom level is kept.
 */
public class MapStatus {
	public final float zoom;

	MapStatus(float zoom) {
		this.zoom = zoom;
	}

	/**
	 * Builds a MapStatus.
	 */
	public static class Builder {
		private float zoom;

		public Builder zoom(float zoom) {
			this.zoom = zoom;
			return this;
		}

		public MapStatus build() {
			return new MapStatus(zoom);
		}
	}
}
