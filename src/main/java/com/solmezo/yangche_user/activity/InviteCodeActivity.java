/*
 * Shows the user's own invite code with share buttons, and lets a user who has not yet used
 * someone else's code enter one. Both codes come from the "config" preferences: a non-empty
 * "fcode" hides the entry button, and "inviteCode" fills the display and the share text. Entering
 * a code opens a numeric dialog whose OK listener, InviteSubmitClickListener, receives this
 * activity. submitInviteCode starts BindInviteCodeTask, and showResultDialog reports success, with
 * InviteDialogCallback handling that dialog's buttons.
 */
package com.solmezo.yangche_user.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.solmezo.yangche_user.R;
import com.solmezo.yangche_user.util.DialogHelper;
import com.solmezo.yangche_user.util.LoadingDialogUtils;
import com.solmezo.yangche_user.util.ShareUtil;
import com.solmezo.yangche_user.util.TitleBar;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.message.PushAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class InviteCodeActivity extends BaseActivity implements
		View.OnClickListener {
	TextView myCodeView;
	Context context;
	SharedPreferences prefs;
	EditText codeEditText;
	Button inputCodeButton;
	private String inviteCode;
	private IWXAPI wxApi;
	Dialog inputDialog;
	Dialog resultDialog;
	Dialog loadingDialog;
	String logTag = "InviteCodeActivity";

	/**
	 * Not private, so classes in this package can call it; its buttons read close and view
	 * coupons.
	 */
	final void showResultDialog() {
		resultDialog = DialogHelper.createDialog(context, "提交成功！\n您与朋友分别获得了一张30元优惠券", "关闭", "查看优惠券", new InviteDialogCallback(this));
	}
	/**
	 * 显示输入邀请码对话框
	 */
	private void showInputDialog() {
		// A new dialog is built on each call and stored in inputDialog, replacing any earlier
		// reference.
		inputDialog = new Dialog(context, R.style.general_dialog);
		View view = View.inflate(context, R.layout.dialog_edit, null);
		codeEditText = (EditText) view.findViewById(R.id.et_content);
		// Input is capped at six characters and uses the numeric keyboard.
		codeEditText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(6) });
		codeEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
		codeEditText.setHint("请输入邀请码");
		TextView cancelView = (TextView) view.findViewById(R.id.tv_cancel);
		TextView okView = (TextView) view.findViewById(R.id.tv_ok);
		inputDialog.setContentView(view);
		Window window = inputDialog.getWindow();
		window.setGravity(Gravity.CENTER);
		// Clearing these flags lets the dialog's edit text take focus and raise the soft keyboard,
		// which SOFT_INPUT_STATE_VISIBLE then asks for when the dialog shows.
		window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		cancelView.setOnClickListener(new InviteDialogCancelListener(this));
		okView.setOnClickListener(new InviteSubmitClickListener(this));
		inputDialog.show();
	}


	/**
	 * code is handed to the task as given; no length or emptiness check happens here.
	 */
	protected void submitInviteCode(String code) {
		new BindInviteCodeTask(this, code).execute();
	}

	@Override
	public void onClick(View v) {
		// The share text is rebuilt on every click and embeds inviteCode, which is an empty string
		// when no code is stored.
		String content = "优行助手一站式透明养车平台， ["+ inviteCode +"] 这是我的邀请码，注册就送优惠券哦，你还在等什么！";
		switch (v.getId()) {
		case R.id.share_weibo:
			ShareUtil.directShare(this, SHARE_MEDIA.SINA, "", content, "http://www.share.example",
					R.drawable.ic_launcher);
			break;
		case R.id.share_qzone:
			ShareUtil.directShare(this, SHARE_MEDIA.QZONE, "", content,
					"http://www.share.example", R.drawable.ic_launcher);
			break;
		// WeChat Moments gets the text as both title and body, while Weibo and Qzone get an empty
		// title.
		case R.id.share_pyq:
			ShareUtil.directShare(this, SHARE_MEDIA.WEIXIN_CIRCLE, content,
					content, "http://www.share.example",
					R.drawable.ic_launcher);
			break;
		case R.id.btn_input_code:
			showInputDialog();
			break;

		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_invite_code);
		TitleBar.setTitle(this, "邀请码", true);
		context = this;
		PushAgent.getInstance(context).onAppStart();
		wxApi = WXAPIFactory.createWXAPI(context, null);
		prefs = getSharedPreferences("config", MODE_PRIVATE);
		// 读取本地存储的fcode
		String fcode = prefs.getString("fcode", "").trim();
		inputCodeButton = (Button) findViewById(R.id.btn_input_code);
		inputCodeButton.setOnClickListener(this);
		// fcode不为空时隐藏"输入邀请码"按钮
		if (!TextUtils.isEmpty(fcode)) {
			inputCodeButton.setVisibility(View.GONE);
			findViewById(R.id.tv_code_log).setVisibility(View.GONE);
		}

		myCodeView = (TextView) findViewById(R.id.tv_my_code);
		// trim() relies on getString returning the non-null "" default when the key is missing.
		inviteCode = prefs.getString("inviteCode", "").trim();

		// With no stored code, tv_my_code keeps the text from its layout.
		if (!TextUtils.isEmpty(inviteCode)) {
			myCodeView.setText(inviteCode);
		}
		loadingDialog = LoadingDialogUtils.createLoadingDialog(context);
		findViewById(R.id.share_weibo).setOnClickListener(this);
		findViewById(R.id.share_qzone).setOnClickListener(this);
		findViewById(R.id.share_pyq).setOnClickListener(this);
	}

}
