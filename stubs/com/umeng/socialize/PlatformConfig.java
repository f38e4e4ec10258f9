/* Stand-in for the Umeng share SDK's PlatformConfig: platform keys, only stored. */
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumMap;
import java.util.Map;

/**
 * Per-platform app keys.
 */
public class PlatformConfig {
	private static final Map<SHARE_MEDIA, String[]> KEYS = new EnumMap<SHARE_MEDIA, String[]>(
			SHARE_MEDIA.class);

	private PlatformConfig() {
	}

	public static synchronized void setWeixin(String appId, String appSecret) {
		KEYS.put(SHARE_MEDIA.WEIXIN, new String[] { appId, appSecret });
		KEYS.put(SHARE_MEDIA.WEIXIN_CIRCLE, new String[] { appId, appSecret });
	}

	public static synchronized void setSinaWeibo(String appKey, String appSecret) {
		KEYS.put(SHARE_MEDIA.SINA, new String[] { appKey, appSecret });
	}

	public static synchronized void setQQZone(String appId, String appKey) {
		KEYS.put(SHARE_MEDIA.QQ, new String[] { appId, appKey });
		KEYS.put(SHARE_MEDIA.QZONE, new String[] { appId, appKey });
	}

	/**
	 * The stored id and secret/key for a platform, or null when not set.
	 */
	public static synchronized String[] getKeys(SHARE_MEDIA platform) {
		String[] keys = KEYS.get(platform);
		return keys == null ? null : keys.clone();
	}
}
