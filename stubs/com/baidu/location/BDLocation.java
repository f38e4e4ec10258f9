/* Stand-in for the Baidu location SDK's BDLocation: one plain location fix. */
package com.baidu.location;

/**
 * A location fix. The setters let a run or test build one for LocationClient.setFix.
 */
public class BDLocation {
	private double latitude;
	private double longitude;
	private float radius;
	private String city;

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	/**
	 * Accuracy radius in metres.
	 */
	public float getRadius() {
		return radius;
	}

	public void setRadius(float radius) {
		this.radius = radius;
	}

	/**
	 * City name, or null when not known.
	 */
	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}
}
