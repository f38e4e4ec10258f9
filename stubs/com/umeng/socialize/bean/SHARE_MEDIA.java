/* Stand-in for the Umeng share SDK's SHARE_MEDIA: share platforms, each with its app's package. */
package com.umeng.socialize.bean;

/**
 * A share platform and the package of the app that handles it.
 */
public enum SHARE_MEDIA {
	/**
	 * Umeng's enum lists many more platforms than these five.
	 */
	WEIXIN("com.tencent.mm"),
	WEIXIN_CIRCLE("com.tencent.mm"),
	SINA("com.sina.weibo"),
	QQ("com.tencent.mobileqq"),
	QZONE("com.tencent.mobileqq");

	private final String appPackage;

	SHARE_MEDIA(String appPackage) {
		this.appPackage = appPackage;
	}

	/**
	 * Package of the platform's app.
	 */
	public String getAppPackage() {
		return appPackage;
	}
}
