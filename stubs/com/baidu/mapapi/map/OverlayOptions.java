/* Stand-in for the Baidu map SDK's OverlayOptions: the base of overlay descriptions. */
package com.baidu.mapapi.map;

/**
 * Describes an overlay to add to a BaiduMap.
 */
public abstract class OverlayOptions {
	/**
	 * Makes the overlay this describes.
	 */
	abstract Overlay createOverlay();
}
