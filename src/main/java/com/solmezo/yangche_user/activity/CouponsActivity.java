/*
 * Lists the user's coupons and starts CouponsLoadTask once the screen is built. The intent must
 * carry a CouponType under "couponsType". Its couponType value decides whether the list is only
 * for browsing or lets the user pick a coupon, with a header button for using none. The listeners
 * and the task all receive this activity.
 */
package com.solmezo.yangche_user.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.solmezo.yangche_user.R;
import com.solmezo.yangche_user.adapter.CouponAdapter;
import com.solmezo.yangche_user.bean.CouponType;
import com.solmezo.yangche_user.bean.MyCoupon;
import com.solmezo.yangche_user.util.LoadingDialogUtils;
import com.solmezo.yangche_user.util.TitleBar;
import com.umeng.message.PushAgent;

import java.util.List;

public class CouponsActivity extends BaseActivity {
	ListView listView;
	CouponAdapter couponAdapter;
	List<MyCoupon> coupons;
	Context context;
	CouponType couponType;
	Dialog loadingDialog;

	// 加载用户的优惠券
	private void loadCoupons() {
		new CouponsLoadTask(this).execute();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_coupons);
		TitleBar.setTitle(this, "优惠券", true);
		context = this;
		PushAgent.getInstance(context).onAppStart();

		listView = (ListView) findViewById(R.id.listview);
		// getExtras() and the "couponsType" entry must both be present, or the next line fails
		// with a NullPointerException.
		couponType = (CouponType) getIntent().getExtras().getSerializable(
				"couponsType");
		// Only type 2 gets the header and row click handling; for any other value the rows are not
		// clickable.
		if (couponType.couponType == 2) {
			View head = View.inflate(context, R.layout.view_coupon_header,
					null);
			View cancelButton = head.findViewById(R.id.btn_no_use);
			cancelButton.setOnClickListener(new CouponCancelClickListener(this));
			listView.addHeaderView(head);
			listView.setOnItemClickListener(new CouponItemClickListener(this));
		}
		// The loading dialog is created before loadCoupons, so it already exists when the task is
		// started.
		loadingDialog = LoadingDialogUtils.createLoadingDialog(context);
		loadCoupons();
	}
}
