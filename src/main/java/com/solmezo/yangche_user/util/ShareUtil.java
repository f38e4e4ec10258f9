/*
 * Static helpers for social login and sharing through the UMeng share SDK, plus a WeChat SDK
 * check. hasInstalled gates authLogin and both directShare overloads; when the client is missing
 * it shows a toast and nothing else happens. Every method casts the given Context to Activity, so
 * callers must pass an Activity.
 */
package com.solmezo.yangche_user.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.solmezo.yangche_user.ShareListener;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareUtil {
	/**
	 * Starts OAuth only after hasInstalled passes. ShareAuthListener gets the context and the same
	 * UMShareAPI instance.
	 */
	public static void authLogin(Context mContext, SHARE_MEDIA platform) {
		if (hasInstalled(mContext, platform)) {
			UMShareAPI umShareAPI = UMShareAPI.get(mContext);
			umShareAPI.doOauthVerify((Activity) mContext, platform, new ShareAuthListener(mContext, umShareAPI));
		}
	}

	public static void deleteAuth(Context mContext, SHARE_MEDIA platform) {
		UMShareAPI umShareAPI = UMShareAPI.get(mContext);
		// Makes no install check and passes a null listener, so no outcome is reported.
		umShareAPI.deleteOauth((Activity) mContext, platform, null);
	}

	/**
	 * Empty or null title, text, link or image are skipped rather than set. ShareListener receives
	 * the result.
	 */
	public static void directShare(Context mContext, SHARE_MEDIA platform, String title, String content, String url,
			String imgUrl) {
		if (hasInstalled(mContext, platform)) {
			ShareAction action = new ShareAction((Activity) mContext);
			action.setPlatform(platform);
			if (!TextUtils.isEmpty(title)) {
				action.withTitle(title);
			}
			if (!TextUtils.isEmpty(content)) {
				action.withText(content);
			}
			if (!TextUtils.isEmpty(url)) {
				action.withTargetUrl(url);
			}
			if (!TextUtils.isEmpty(imgUrl)) {
				UMImage image = new UMImage(mContext, imgUrl);
				action.withMedia(image);

			}
			action.setCallback(new ShareListener(mContext));
			action.share();
		}
	}

	public static void directShare(Context mContext, SHARE_MEDIA platform, String title, String content, String url,
			int imgDrawable) {
		if (hasInstalled(mContext, platform)) {
			ShareAction action = new ShareAction((Activity) mContext);
			action.setPlatform(platform);
			if (!TextUtils.isEmpty(title)) {
				action.withTitle(title);
			}
			if (!TextUtils.isEmpty(content)) {
				action.withText(content);
			}
			if (!TextUtils.isEmpty(url)) {
				action.withTargetUrl(url);
			}
			// Resource id 0 means no image.
			if (imgDrawable != 0) {
				UMImage image = new UMImage(mContext, imgDrawable);
				action.withMedia(image);

			}
			action.setCallback(new ShareListener(mContext));
			action.share();
		}
	}

	public static boolean hasInstalled(Context mContext, SHARE_MEDIA platform) {
		// WeChat and its moments feed need the app installed and an API level it supports. Sina
		// and QQ use the SDK's own install check. Any other platform, QZONE included, returns true
		// without a check.
		if (platform.equals(SHARE_MEDIA.WEIXIN) || platform.equals(SHARE_MEDIA.WEIXIN_CIRCLE)) {
			IWXAPI api = WXAPIFactory.createWXAPI(mContext, null);
			if (!api.isWXAppInstalled()||!api.isWXAppSupportAPI()) {
				ToastUtil.showToast(mContext, "微信版本过低或未安装微信");
				return false;
			}
		} else if (platform.equals(SHARE_MEDIA.SINA)) {
			if (!UMShareAPI.get(mContext).isInstall((Activity) mContext, platform)) {
				ToastUtil.showToast(mContext, "请先安装新浪微博客户端后再进行分享!");
				return false;
			}
		} else if (platform.equals(SHARE_MEDIA.QQ)) {
			if (!UMShareAPI.get(mContext).isInstall((Activity) mContext, platform)) {
				ToastUtil.showToast(mContext, "请先安装QQ客户端!");
				return false;
			}
		}
		return true;
	}

	public static void openShareBoard(Context mContext,String title, String content, String url,
			String imgUrl) {
		// The board lists five platforms and opens with no install check. The tapped platform goes
		// to ShareBoardListener together with the share fields.
		SHARE_MEDIA[] displaylist = new SHARE_MEDIA[]{
			    SHARE_MEDIA.WEIXIN,
			    SHARE_MEDIA.WEIXIN_CIRCLE,
			    SHARE_MEDIA.SINA,
			    SHARE_MEDIA.QQ,
			    SHARE_MEDIA.QZONE,
		};
		ShareAction action = new ShareAction((Activity) mContext);
		action.setDisplayList(displaylist);
		action.setShareboardclickCallback(new ShareBoardListener(mContext, title, content, url, imgUrl));
		action.open();
	}

}
