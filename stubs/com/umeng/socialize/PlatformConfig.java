/* Stand-in for the Umeng share SDK's PlatformConfig: platform keys, taken and dropped. */
package com.umeng.socialize;

/**
 * Per-platform app keys.
 */
public class PlatformConfig {
	private PlatformConfig() {
	}

	public static void setWeixin(String appId, String appSecret) {
	}

	public static void setSinaWeibo(String appKey, String appSecret) {
	}

	public static void setQQZone(String appId, String appKey) {
	}
}
