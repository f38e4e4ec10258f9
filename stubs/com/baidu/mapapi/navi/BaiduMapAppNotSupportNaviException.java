/* Stand-in for the Baidu map SDK's BaiduMapAppNotSupportNaviException: the map app is missing. */
package com.baidu.mapapi.navi;

/**
 * Thrown by BaiduMapNavigation.openBaiduMapNavi when the map app is not installed.
 */
public class BaiduMapAppNotSupportNaviException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public BaiduMapAppNotSupportNaviException(String message) {
		super(message);
	}
}
