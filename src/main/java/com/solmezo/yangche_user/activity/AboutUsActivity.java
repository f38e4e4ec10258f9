/*
 * Shows the about screen and routes taps on its three entries: the phone entry opens a confirm
 * dialog, the QQ entry opens a chat through a QQ URI, and the web entry opens the homepage in a
 * browser. onCreate must register this activity as the click listener for all three views, because
 * onClick picks its action by view id.
 */
package com.solmezo.yangche_user.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.solmezo.yangche_user.R;
import com.solmezo.yangche_user.util.DialogHelper;
import com.solmezo.yangche_user.util.ShareUtil;
import com.solmezo.yangche_user.util.TitleBar;
import com.umeng.message.PushAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.NoSuchElementException;

public class AboutUsActivity extends BaseActivity implements View.OnClickListener {

	Dialog callDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_us);
		TitleBar.setTitle(this, "关于", true);
		PushAgent.getInstance(this).onAppStart();
		findViewById(R.id.call_us).setOnClickListener(this);
		findViewById(R.id.tv_qq).setOnClickListener(this);
		findViewById(R.id.tv_url).setOnClickListener(this);

	}

	/**
	 * 显示拨打电话提示对话框
	 */
	private void showCallDialog() {
		// The dialog's buttons are handled by CallDialogListener, which receives this activity.
		callDialog = DialogHelper.createDialog(this,
				"是否拨打我们官方客服电话？", "取消", "确认", new CallDialogListener(this));
	}

	@Override
	public void onClick(View view) {

		switch (view.getId()) {
		// 客服电话
		case R.id.call_us:
			showCallDialog();
			break;
		// QQ
		case R.id.tv_qq:
			// The chat intent is fired only when the QQ client is installed; otherwise the tap
			// does nothing.
			if (ShareUtil.hasInstalled(this, SHARE_MEDIA.QQ)) {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin="+"123456789"+"&version=1")));
			}
			break;
		// 官网
		case R.id.tv_url:
			Uri uri = Uri.parse("http://www.homepage.example/");
			startActivity(new Intent(android.content.Intent.ACTION_VIEW, uri));
			break;
		default:
			// Any other view id that reaches this listener throws, so a new clickable view needs
			// its own case here.
			throw new NoSuchElementException("no such element");
		}

	}

}
