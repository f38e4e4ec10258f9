/*
 * Holds one piece of share content and, when a platform is tapped on the share board, shares it
 * there at once.
 */
package com.solmezo.yangche_user.util;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

/**
 * 分享面板点击回调，点击的平台直接分享同一内容
 */
public class ShareBoardListener implements ShareBoardlistener {
	private Context mContext;
	private String title;
	private String content;
	private String url;
	private String imgUrl;

	public ShareBoardListener(Context mContext, String title, String content, String url,
			String imgUrl) {
		this.mContext = mContext;
		this.title = title;
		this.content = content;
		this.url = url;
		this.imgUrl = imgUrl;
	}

	@Override
	public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA platform) {
		// The same title, content, url and image go to every platform; only the SHARE_MEDIA value
		// picks the target.
		ShareUtil.directShare(mContext, platform, title, content, url, imgUrl);
	}
}
