/*
 * Tells the user how a social share ended with a short toast that names the target platform. On
 * error it also logs the platform and the throwable's message, tagged with the context class's
 * simple name.
 */
package com.solmezo.yangche_user;

import android.content.Context;
import android.widget.Toast;

import com.solmezo.yangche_user.util.LogUtil;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 分享监听
 * 
 */
public class ShareListener implements UMShareListener {

	private Context context;

	public ShareListener(Context context) {
		this.context = context;
	}

	/**
	 * Any platform not listed falls back to an empty string, so the toast then shows only the
	 * status text.
	 */
	private String platformName(SHARE_MEDIA platform) {
		String name = "";
		if (platform.equals(SHARE_MEDIA.SINA)) {
			name = "新浪微博";
		} else if (platform.equals(SHARE_MEDIA.QQ)) {
			name = "QQ";
		} else if (platform.equals(SHARE_MEDIA.QZONE)) {
			name = "QQ空间";
		} else if (platform.equals(SHARE_MEDIA.WEIXIN)) {
			name = "微信";
		} else if (platform.equals(SHARE_MEDIA.WEIXIN_CIRCLE)) {
			name = "微信朋友圈";
		}
		return name;
	}

	@Override
	public void onCancel(SHARE_MEDIA platform) {
		Toast.makeText(context, platformName(platform) + "分享取消了",
				Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onError(SHARE_MEDIA platform, Throwable throwable) {
		Toast.makeText(context, platformName(platform) + "分享失败了，请稍后再试！",
				Toast.LENGTH_SHORT).show();
		// The log uses the platform enum itself rather than the display name, so entries show its
		// toString value.
		LogUtil.info(context.getClass().getSimpleName(), platform + " 分享失败--原因："
				+ throwable.getMessage());
	}

	@Override
	public void onResult(SHARE_MEDIA platform) {
		Toast.makeText(context, platformName(platform) + "分享成功啦",
				Toast.LENGTH_SHORT).show();
	}
}
