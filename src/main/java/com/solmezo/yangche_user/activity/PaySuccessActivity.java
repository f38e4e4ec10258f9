/*
 * Shows the paid amount after a payment and offers buttons for the order detail and the home page.
 * The amount and the order number are read once from the "config" preferences and then removed.
 */
package com.solmezo.yangche_user.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import com.solmezo.yangche_user.R;
import com.solmezo.yangche_user.application.MyApplication;
import com.umeng.message.PushAgent;

public class PaySuccessActivity extends BaseActivity {
	MyApplication application;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay_success);
		PushAgent.getInstance(this).onAppStart();
		application = (MyApplication) getApplication();
		application.clearActivity();
		application.addActivity(this);

		SharedPreferences preferences = getSharedPreferences("config", MODE_PRIVATE);
		// Missing values fall back to 0 and to empty; e.g. a stored 58 is shown as "58元".
		int dfntPrice = preferences.getInt("dfntPrice", 0);
		String orderNo = preferences.getString("orderNo", "");
		((TextView) findViewById(R.id.tv_price)).setText(dfntPrice + "元");
		SharedPreferences.Editor editor = preferences.edit();
		editor.remove("dfntPrice");
		editor.remove("orderNo");
		// commit writes synchronously, so both keys are gone before the buttons can be used.
		editor.commit();
		
		// 查看订单详情
		findViewById(R.id.btn_order_detail).setOnClickListener(new OrderServiceClickListener(this, orderNo));
		// 回首页
		findViewById(R.id.btn_go_home).setOnClickListener(new ClearActivityClickListener(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			application.clearActivity();
		}
		return super.onKeyDown(keyCode, event);
	}
}
