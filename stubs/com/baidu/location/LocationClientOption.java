/* Stand-in for the Baidu location SDK's LocationClientOption: the settings are only stored. */
package com.baidu.location;

/**
 * Location request settings. The stand-in client keeps them but does not act on them.
 */
public class LocationClientOption {
	/**
	 * Positioning mode.
	 */
	public enum LocationMode {
		Hight_Accuracy
	}

	private LocationMode locationMode;
	private boolean openGps;
	private String coorType;
	private int scanSpan;
	private boolean needAddress;

	public void setLocationMode(LocationMode locationMode) {
		this.locationMode = locationMode;
	}

	public void setOpenGps(boolean openGps) {
		this.openGps = openGps;
	}

	public void setCoorType(String coorType) {
		this.coorType = coorType;
	}

	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}

	public void setIsNeedAddress(boolean needAddress) {
		this.needAddress = needAddress;
	}
}
