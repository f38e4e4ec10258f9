/*
 * Logs a user in with a phone number and an SMS code. Tapping get-code validates the phone, starts
 * the countdown on the button and runs SmsCodeTask. Tapping login checks connectivity, that a code
 * was requested and that one was typed, then stores it in verifyCode and runs LoginTask. Both
 * tasks receive this activity, whose phone, verifyCode and loadingDialog fields hold the state of
 * the attempt.
 */
package com.solmezo.yangche_user.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.solmezo.yangche_user.R;
import com.solmezo.yangche_user.util.LoadingDialogUtils;
import com.solmezo.yangche_user.util.LogUtil;
import com.solmezo.yangche_user.util.NetworkUtils;
import com.solmezo.yangche_user.util.PhoneUtils;
import com.solmezo.yangche_user.util.TitleBar;
import com.solmezo.yangche_user.util.VerifyCodeHelper;
import com.umeng.message.PushAgent;

/**
 * the login.
 */
public class LoginActivity extends Activity implements View.OnClickListener {

	Context context;
	private EditText phoneEditText;
	EditText codeEditText;
	String verifyCode;
	/**
	 * Set on the first valid code request and never cleared while the activity lives.
	 */
	private boolean codeRequested;
	private TextView messageView;
	private Button getCodeButton;
	private VerifyCodeHelper codeTimer;
	String phone;
	Dialog loadingDialog;

	private void submitLogin() {
		new LoginTask(this).execute();
	}

	private void requestCode(String phoneNum) {
		// The countdown starts before the SMS task is launched.
		codeTimer.getMyCount().start();
		new SmsCodeTask(this, phoneNum).execute();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_get_code:
			phone = phoneEditText.getText().toString().trim();
			// An invalid number shows a toast and leaves codeRequested unchanged.
			if (!PhoneUtils.checkPhoneNum(phone)) {
				Toast.makeText(context, "手机号码不规范，请重新输入！", Toast.LENGTH_SHORT)
						.show();
			} else {
				codeRequested = true;
				LogUtil.i("LoginActivity", "code requested");
				requestCode(phone);
			}
			break;

		case R.id.btn_login:
			// The message view is hidden at the start of each attempt, so an old network error
			// does not linger after connectivity returns.
			messageView.setVisibility(View.INVISIBLE);
			if (!NetworkUtils.isConnected(context)) {
				messageView.setText("无网的世界好忧伤，请检查网络设置！");
				messageView.setVisibility(View.VISIBLE);

			} else {
				if (!codeRequested) {
					Toast.makeText(context, "请先获取验证码！", Toast.LENGTH_SHORT).show();
				} else {
					String code = codeEditText.getText().toString().trim();
					if (TextUtils.isEmpty(code)) {
						Toast.makeText(context, "验证码不能为空！", Toast.LENGTH_SHORT).show();
					} else {
						// The server checks the code that it texted.
						verifyCode = code;
						submitLogin();
					}
				}
			}

			break;

		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		TitleBar.setTitle(this, "登录", true);
		context = this;
		PushAgent.getInstance(context).onAppStart();
		phoneEditText = (EditText) findViewById(R.id.et_user_no);
		codeEditText = (EditText) findViewById(R.id.et_code);
		messageView = (TextView) findViewById(R.id.tv_show_msg);
		getCodeButton = (Button) findViewById(R.id.btn_get_code);
		getCodeButton.setOnClickListener(this);
		codeTimer = new VerifyCodeHelper(context, getCodeButton);
		findViewById(R.id.btn_login).setOnClickListener(this);
		loadingDialog = LoadingDialogUtils.createLoadingDialog(context);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops the stored code when the screen is destroyed.
		verifyCode = null;
	}

}
