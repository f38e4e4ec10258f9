/* Stand-in for the WeChat SDK's IWXAPI: whether the WeChat app is there. */
package com.tencent.mm.sdk.openapi;

/**
 * WeChat API handle, made by WXAPIFactory.
 */
public interface IWXAPI {
	boolean isWXAppInstalled();

	boolean isWXAppSupportAPI();
}
