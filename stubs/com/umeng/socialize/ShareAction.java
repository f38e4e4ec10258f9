/* Stand-in for the Umeng share SDK's ShareAction: hands a text share to the platform's app with
 * an ACTION_SEND intent, or shows a share board to pick a platform. */
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

/**
 * One share. The image is kept but not sent: the intent carries text only.
 */
public class ShareAction {
	private final Activity activity;
	private SHARE_MEDIA platform;
	private String title;
	private String text;
	private String targetUrl;
	private UMImage media;
	private UMShareListener callback;
	private SHARE_MEDIA[] displayList;
	private ShareBoardlistener boardCallback;

	public ShareAction(Activity activity) {
		this.activity = activity;
	}

	public ShareAction setPlatform(SHARE_MEDIA platform) {
		this.platform = platform;
		return this;
	}

	public ShareAction withTitle(String title) {
		this.title = title;
		return this;
	}

	public ShareAction withText(String text) {
		this.text = text;
		return this;
	}

	public ShareAction withTargetUrl(String targetUrl) {
		this.targetUrl = targetUrl;
		return this;
	}

	public ShareAction withMedia(UMImage media) {
		this.media = media;
		return this;
	}

	public ShareAction setCallback(UMShareListener callback) {
		this.callback = callback;
		return this;
	}

	/**
	 * The platforms the share board lists, in order.
	 */
	public ShareAction setDisplayList(SHARE_MEDIA... displayList) {
		this.displayList = displayList;
		return this;
	}

	public ShareAction setShareboardclickCallback(ShareBoardlistener boardCallback) {
		this.boardCallback = boardCallback;
		return this;
	}

	/**
	 * Starts an ACTION_SEND intent for the platform's app: EXTRA_SUBJECT the title, EXTRA_TEXT the
	 * text plus a space and the url. The callback gets onResult once the intent is started, or
	 * onError when no app takes it.
	 */
	public void share() {
		if (platform == null) {
			throw new IllegalStateException("no platform set");
		}
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.setPackage(platform.getAppPackage());
		if (title != null) {
			intent.putExtra(Intent.EXTRA_SUBJECT, title);
		}
		String body = text == null ? "" : text;
		if (targetUrl != null && targetUrl.length() > 0) {
			body = body.length() > 0 ? body + " " + targetUrl : targetUrl;
		}
		intent.putExtra(Intent.EXTRA_TEXT, body);
		try {
			activity.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			if (callback != null) {
				callback.onError(platform, e);
			}
			return;
		}
		if (callback != null) {
			callback.onResult(platform);
		}
	}

	/**
	 * Shows a share board listing the display list (all platforms when none was set). A tap
	 * calls the board callback, or shares to that platform when there is none.
	 */
	public void open() {
		final SHARE_MEDIA[] platforms = displayList != null ? displayList.clone()
				: SHARE_MEDIA.values();
		String[] names = new String[platforms.length];
		for (int i = 0; i < platforms.length; i++) {
			names[i] = platforms[i].name();
		}
		// A plain list of enum names here; the Umeng SDK shows its own share board with platform
		// icons and labels.
		new AlertDialog.Builder(activity).setItems(names, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				SHARE_MEDIA chosen = platforms[which];
				if (boardCallback != null) {
					boardCallback.onclick(new SnsPlatform(chosen.name()), chosen);
				} else {
					setPlatform(chosen);
					share();
				}
			}
		}).show();
	}
}
