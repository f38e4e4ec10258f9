/* Stand-in for the Baidu location SDK's BDLocationListener: the callback that receives fixes. */
package com.baidu.location;

/**
 * Receives fixes from a LocationClient on the main thread.
 */
public interface BDLocationListener {
	/**
	 * Called with the current fix, or null when there is none.
	 */
	void onReceiveLocation(BDLocation location);
}
