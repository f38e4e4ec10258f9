/* Stand-in for the Umeng share SDK's UMAuthListener: the result of a platform sign-in or sign-out. */
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * Sign-in callback. action is ACTION_AUTHORIZE or ACTION_DELETE.
 */
public interface UMAuthListener {
	int ACTION_AUTHORIZE = 0;
	int ACTION_DELETE = 1;

	void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data);

	void onError(SHARE_MEDIA platform, int action, Throwable t);

	void onCancel(SHARE_MEDIA platform, int action);
}
