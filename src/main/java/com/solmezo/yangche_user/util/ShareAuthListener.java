/*
 * Answers third-party login authorization results with a toast for success, failure or cancel;
 * failures are also logged under the context's class name.
 */
package com.solmezo.yangche_user.util;

import android.content.Context;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * 第三方授权登录回调
 */
public class ShareAuthListener implements UMAuthListener {
	private Context context;
	private UMShareAPI umShareAPI;

	public ShareAuthListener(Context context, UMShareAPI umShareAPI) {
		this.context = context;
		this.umShareAPI = umShareAPI;
	}

	@Override
	public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
		ToastUtil.showToast(context, "授权成功");
	}

	@Override
	public void onError(SHARE_MEDIA platform, int action, Throwable t) {
		ToastUtil.showToast(context, "授权失败");
		// t may be null, so its message is read only when present; otherwise the log shows null.
		LogUtil.i(context.getClass().getSimpleName(), platform + " 授权失败--原因："
				+ (t == null ? null : t.getMessage()));
	}

	@Override
	public void onCancel(SHARE_MEDIA platform, int action) {
		ToastUtil.showToast(context, "授权取消");
	}
}
