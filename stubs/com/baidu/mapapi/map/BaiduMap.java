/* Stand-in for the Baidu map SDK's BaiduMap: keeps what it is given so it can be read back. */
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

/**
 * Map state: my-location data, traffic, overlays, the marker click listener and the info window.
 * Status updates and the my-location settings are taken and dropped.
 */
public class BaiduMap {
	/**
	 * Called when a marker is tapped.
	 */
	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	private MyLocationData myLocationData;
	private boolean trafficEnabled;
	private final List<Overlay> overlays = new ArrayList<Overlay>();
	private OnMarkerClickListener onMarkerClickListener;
	private InfoWindow infoWindow;

	BaiduMap() {
	}

	/**
	 * Ignored here, so centre and zoom never change; the Baidu SDK moves the map to the update.
	 */
	public void setMapStatus(MapStatusUpdate update) {
	}

	public void animateMapStatus(MapStatusUpdate update) {
	}

	public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
	}

	public void setMyLocationEnabled(boolean enabled) {
	}

	public void setMyLocationData(MyLocationData data) {
		myLocationData = data;
	}

	public MyLocationData getMyLocationData() {
		return myLocationData;
	}

	public void setTrafficEnabled(boolean enabled) {
		trafficEnabled = enabled;
	}

	public boolean isTrafficEnabled() {
		return trafficEnabled;
	}

	/**
	 * Drops all overlays and the info window.
	 */
	public void clear() {
		overlays.clear();
		infoWindow = null;
	}

	/**
	 * Adds an overlay; a Marker for MarkerOptions.
	 */
	public Overlay addOverlay(OverlayOptions options) {
		Overlay overlay = options.createOverlay();
		overlays.add(overlay);
		return overlay;
	}

	/**
	 * The overlays added since the last clear, in order.
	 */
	public List<Overlay> getOverlays() {
		return new ArrayList<Overlay>(overlays);
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		onMarkerClickListener = listener;
	}

	public OnMarkerClickListener getOnMarkerClickListener() {
		return onMarkerClickListener;
	}

	public void showInfoWindow(InfoWindow window) {
		infoWindow = window;
	}

	public InfoWindow getInfoWindow() {
		return infoWindow;
	}
}
