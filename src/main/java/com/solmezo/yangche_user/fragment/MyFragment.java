/*
 * Builds the account screen: the user header, order-count badges and a menu of account pages.
 * onStart reads "userNo" from the "config" preferences. With a userNo, it asks DefaultCarLoader
 * for the default car through a handler and starts OrderSumFetchTask; without one, refreshUserInfo
 * switches to the logged-out view. Menu taps go through onClick, where a logged-out user sent to a
 * gated entry gets LoginActivity with a request code. Once a userNo is saved, onActivityResult
 * turns that code into the page that was asked for.
 */
package com.solmezo.yangche_user.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.solmezo.yangche_user.R;
import com.solmezo.yangche_user.activity.AboutUsActivity;
import com.solmezo.yangche_user.activity.CouponsActivity;
import com.solmezo.yangche_user.activity.HelperAndPrivateActivity;
import com.solmezo.yangche_user.activity.InviteCodeActivity;
import com.solmezo.yangche_user.activity.LoginActivity;
import com.solmezo.yangche_user.activity.MyOrdersActivity;
import com.solmezo.yangche_user.activity.ViolationOrderActivity;
import com.solmezo.yangche_user.bean.CouponType;
import com.solmezo.yangche_user.bean.DefaultCar;
import com.solmezo.yangche_user.util.DefaultCarLoader;
import com.solmezo.yangche_user.util.DialogHelper;
import com.solmezo.yangche_user.util.NetworkUtils;
import com.solmezo.yangche_user.util.WebConfig;

public class MyFragment extends BaseFragment implements View.OnClickListener {
	Context context;
	TextView userNameView, waitPayCount, waitServeCount, waitEvalCount;
	EditText nameEdit;
	Dialog editDialog, exitDialog;
	/**
	 * Read by refreshUserInfo to choose between the car-based header and the phone-number header;
	 * null means no car.
	 */
	DefaultCar defaultCar;
	String userNo;
	SharedPreferences prefs;
	private ImageView avatarView, editNameView;
	private TextView userDescView;

	private Button loginButton;
	/**
	 * DefaultCarHandler gets this fragment, and onStart hands this handler to
	 * DefaultCarLoader.getDefaultCar.
	 */
	private Handler handler = new DefaultCarHandler(this);

	/**
	 * Rereads userNo on every call, so it reflects a login or logout since the last refresh.
	 * Logged in with a car, the name falls back to the car's bname plus a fixed suffix, and the
	 * avatar is loaded from WebConfig.webUrl + "/user/series/series/" + the car image. Logged out,
	 * the login button replaces the user block and all three badges are hidden.
	 */
	final void refreshUserInfo() {
		userNo = prefs.getString("userNo", "");
		if (!TextUtils.isEmpty(userNo)) {
			loginButton.setVisibility(View.INVISIBLE);
			rootView.findViewById(R.id.user_info).setVisibility(View.VISIBLE);
			if (defaultCar != null) {
				String name = prefs.getString("userName", "").trim();
				if (TextUtils.isEmpty(name)) {
					name = defaultCar.bname + "车主";
				}
				Glide.with(getHostActivity())
						.load(WebConfig.webUrl + "/user/series/series/" + defaultCar.img).into(avatarView);
				userNameView.setText(name);
				userDescView.setText(defaultCar.sname + " " + defaultCar.name);
			} else {
				String name = prefs.getString("userName", "").trim();
				// The mask keeps the first three characters and everything from index 7 on, so
				// "13812345678" becomes "138****5678". userNo needs at least 7 characters or
				// substring throws.
				if (TextUtils.isEmpty(name)) {
					// masked phone number as the display name
					name = userNo.substring(0, 3) + "****" + userNo.substring(7, userNo.length());
				}
				avatarView.setImageResource(R.drawable.user_img);
				userNameView.setText(name);
				userDescView.setText("未添加车辆");
			}
		} else {
			loginButton.setVisibility(View.VISIBLE);
			rootView.findViewById(R.id.user_info).setVisibility(View.INVISIBLE);
			waitPayCount.setVisibility(View.INVISIBLE);
			waitServeCount.setVisibility(View.INVISIBLE);
			waitEvalCount.setVisibility(View.INVISIBLE);
		}
	}

	private void loadOrderSums() {
		// Only starts OrderSumFetchTask with this fragment. onStart calls this only when a userNo
		// is saved.
		new OrderSumFetchTask(this).execute();
	}

	private void showEditNameDialog() {
		// The filter caps the nickname at 15 characters as it is typed. The field is prefilled
		// with the name now in the header, and the cursor is placed at its end.
		editDialog = new Dialog(context, R.style.general_dialog);
		View editView = View.inflate(context, R.layout.dialog_edit, null);
		nameEdit = (EditText) editView.findViewById(R.id.et_content);
		InputFilter[] filters = { new InputFilter.LengthFilter(15) };
		nameEdit.setFilters(filters);
		TextView cancelText = (TextView) editView.findViewById(R.id.tv_cancel);
		TextView okText = (TextView) editView.findViewById(R.id.tv_ok);
		editDialog.setContentView(editView);
		Window dialogWindow = editDialog.getWindow();
		dialogWindow.setGravity(Gravity.CENTER);
		String content = userNameView.getText().toString().trim();
		nameEdit.setText(content);
		nameEdit.setSelection(content.length());
		nameEdit.requestFocus();
		nameEdit.setFocusableInTouchMode(true);
		cancelText.setOnClickListener(new EditCancelClickListener(this));
		okText.setOnClickListener(new NicknameSaveListener(this));
		editDialog.show();
	}

	private void showExitDialog() {
		// Keeps the dialog returned by DialogHelper in exitDialog. LogoutDialogListener receives
		// this fragment.
		exitDialog = DialogHelper.createDialog(context, "您确定退出登录吗？", "取消", "确认", new LogoutDialogListener(this));
	}

	protected void initViews() {
		// prefs must be set here because onStart reads userNo from it right after the view is
		// built. Every clickable row below is routed to this fragment's onClick.
		prefs = getHostActivity().getSharedPreferences("config", Context.MODE_PRIVATE);
		avatarView = (ImageView) rootView.findViewById(R.id.iv_user_img);
		userNameView = (TextView) rootView.findViewById(R.id.tv_user_name);
		userDescView = (TextView) rootView.findViewById(R.id.tv_user_desc);
		editNameView = (ImageView) rootView.findViewById(R.id.iv_edit_name);
		loginButton = (Button) rootView.findViewById(R.id.btn_login);
		waitPayCount = (TextView) rootView.findViewById(R.id.wait_pay_size);
		waitServeCount = (TextView) rootView.findViewById(R.id.wait_serve_size);
		waitEvalCount = (TextView) rootView.findViewById(R.id.wait_eavl_size);
		loginButton.setOnClickListener(this);
		editNameView.setOnClickListener(this);
		rootView.findViewById(R.id.iv_user_exit).setOnClickListener(this);
		rootView.findViewById(R.id.my_all_order).setOnClickListener(this);
		rootView.findViewById(R.id.wait_pay).setOnClickListener(this);
		rootView.findViewById(R.id.wait_serve).setOnClickListener(this);
		rootView.findViewById(R.id.wait_eval).setOnClickListener(this);
		rootView.findViewById(R.id.violation_order).setOnClickListener(this);
		rootView.findViewById(R.id.my_coupons).setOnClickListener(this);
		rootView.findViewById(R.id.my_code).setOnClickListener(this);
		rootView.findViewById(R.id.my_support).setOnClickListener(this);
		rootView.findViewById(R.id.my_private).setOnClickListener(this);
		rootView.findViewById(R.id.my_about).setOnClickListener(this);
	}

	protected void loadUserData(String userNo) {
		// Starts SetUserNameTask with the given number and this fragment.
		new SetUserNameTask(this, userNo).execute();
	}

	@Override
	public View createView(LayoutInflater inflater, ViewGroup container, Bundle saveInstanceState) {
		// context is the host activity stored by BaseFragment before createView. This runs once
		// per instance since BaseFragment keeps rootView.
		context = getHostActivity();
		rootView = View.inflate(context, R.layout.fragment_my, null);
		initViews();
		return rootView;
	}

	@Override
	public void onStart() {
		// Logged in, the default car is loaded through the handler-based loader and the order
		// badges through OrderSumFetchTask. Logged out, the view is refreshed straight away to
		// show the login button.
		userNo = prefs.getString("userNo", "");
		if (!TextUtils.isEmpty(userNo)) {
			DefaultCarLoader.getDefaultCar(userNo, handler);
			loadOrderSums();
		} else {
			refreshUserInfo();
		}
		super.onStart();
	}

	@Override
	public void onClick(View v) {
		// userNo is reread on every tap, so a login finished elsewhere counts at once. Each gated
		// entry opens LoginActivity for result with its own code: 117 to 120 for the four order
		// rows, 121 for coupons, 122 for the invite code and 123 for violation orders.
		// onActivityResult maps each code back to its page.
		userNo = prefs.getString("userNo", "");
		Intent intent;
		switch (v.getId()) {
		case R.id.btn_login:
			intent = new Intent(context, LoginActivity.class);
			startActivity(intent);
			break;
		case R.id.iv_user_exit:
			showExitDialog();
			break;
		case R.id.iv_edit_name:
			showEditNameDialog();
			break;
		case R.id.my_all_order:
			if (!TextUtils.isEmpty(userNo)) {
				intent = new Intent(context, MyOrdersActivity.class);
				// currPage picks the MyOrdersActivity page, from 0 for my_all_order up to 3 for
				// wait_eval, in the order of the rows.
				intent.putExtra("currPage", 0);
				startActivity(intent);
			} else {
				intent = new Intent(context, LoginActivity.class);
				startActivityForResult(intent, 117);
			}
			break;
		case R.id.wait_pay:
			if (!TextUtils.isEmpty(userNo)) {
				intent = new Intent(context, MyOrdersActivity.class);
				intent.putExtra("currPage", 1);
				startActivity(intent);
			} else {
				intent = new Intent(context, LoginActivity.class);
				startActivityForResult(intent, 118);
			}
			break;
		case R.id.wait_serve:
			if (!TextUtils.isEmpty(userNo)) {
				intent = new Intent(context, MyOrdersActivity.class);
				intent.putExtra("currPage", 2);
				startActivity(intent);
			} else {
				intent = new Intent(context, LoginActivity.class);
				startActivityForResult(intent, 119);
			}
			break;
		case R.id.wait_eval:
			if (!TextUtils.isEmpty(userNo)) {
				intent = new Intent(context, MyOrdersActivity.class);
				intent.putExtra("currPage", 3);
				startActivity(intent);
			} else {
				intent = new Intent(context, LoginActivity.class);
				startActivityForResult(intent, 120);
			}
			break;
		case R.id.violation_order:
			if (!TextUtils.isEmpty(userNo)) {
				// Violation orders need both a login and a network connection. Without a
				// connection, only a toast is shown.
				if (NetworkUtils.isConnected(context)) {
					intent = new Intent(context, ViolationOrderActivity.class);
					startActivity(intent);
				} else {
					Toast.makeText(context, "无网的世界好忧伤，请检查网络设置！", Toast.LENGTH_SHORT).show();
				}

			} else {
				intent = new Intent(context, LoginActivity.class);
				startActivityForResult(intent, 123);
			}
			break;
		case R.id.my_coupons:
			if (!TextUtils.isEmpty(userNo)) {
				intent = new Intent(context, CouponsActivity.class);
				Bundle bundle = new Bundle();
				// Coupons are opened for result with request code 0. onActivityResult has no
				// branch for 0, so returning from that page changes nothing here.
				bundle.putSerializable("couponsType", new CouponType("", 1, "", ""));
				intent.putExtras(bundle);
				startActivityForResult(intent, 0);
			} else {
				intent = new Intent(context, LoginActivity.class);
				startActivityForResult(intent, 121);
			}
			break;
		case R.id.my_code:
			if (!TextUtils.isEmpty(userNo)) {
				startActivity(new Intent(context, InviteCodeActivity.class));
			} else {
				intent = new Intent(context, LoginActivity.class);
				startActivityForResult(intent, 122);
			}
			break;
		case R.id.my_support:
			// The help and privacy pages need only a network connection, not a login. aboutType
			// carries the page path.
			if (NetworkUtils.isConnected(context)) {
				intent = new Intent(context, HelperAndPrivateActivity.class);
				intent.putExtra("aboutType", "/user/help_app.html");
				startActivity(intent);
			} else {
				Toast.makeText(context, "无网的世界好忧伤，请检查网络设置！", Toast.LENGTH_SHORT).show();
			}

			break;
		case R.id.my_about:
			// About opens with no login or network check.
			intent = new Intent(context, AboutUsActivity.class);
			startActivity(intent);
			break;
		case R.id.my_private:
			if (NetworkUtils.isConnected(context)) {
				intent = new Intent(context, HelperAndPrivateActivity.class);
				intent.putExtra("aboutType", "/user/privacy_app.html");
				startActivity(intent);
			} else {
				Toast.makeText(context, "无网的世界好忧伤，请检查网络设置！", Toast.LENGTH_SHORT).show();
			}

			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The saved userNo decides, not resultCode. For example, a logged-out tap on wait_pay
		// starts LoginActivity with 118, and after login this opens MyOrdersActivity on page 1.
		// Codes outside 117 to 123 do nothing.
		userNo = prefs.getString("userNo", "");
		// after a login, continue to the page that asked for it
		if (!TextUtils.isEmpty(userNo)) {
			Intent intent;
			if (requestCode == 117) {
				intent = new Intent(context, MyOrdersActivity.class);
				intent.putExtra("currPage", 0);
				startActivity(intent);
			} else if (requestCode == 118) {
				intent = new Intent(context, MyOrdersActivity.class);
				intent.putExtra("currPage", 1);
				startActivity(intent);
			} else if (requestCode == 119) {
				intent = new Intent(context, MyOrdersActivity.class);
				intent.putExtra("currPage", 2);
				startActivity(intent);
			} else if (requestCode == 120) {
				intent = new Intent(context, MyOrdersActivity.class);
				intent.putExtra("currPage", 3);
				startActivity(intent);
			} else if (requestCode == 121) {
				// Uses the same coupon extras as onClick and is again requested with code 0.
				intent = new Intent(context, CouponsActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("couponsType", new CouponType("", 1, "", ""));
				intent.putExtras(bundle);
				startActivityForResult(intent, 0);
			} else if (requestCode == 122) {
				intent = new Intent(context, InviteCodeActivity.class);
				startActivity(intent);
			} else if (requestCode == 123) {
				intent = new Intent(context, ViolationOrderActivity.class);
				startActivity(intent);
			}
		}
	}
}
