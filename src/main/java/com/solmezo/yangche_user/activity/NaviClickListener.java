/*
 * On a tap, asks for confirmation before navigating to this listener's ParkingInfo;
 * NaviDialogCallback carries out the choice.
 */
package com.solmezo.yangche_user.activity;

import android.app.Dialog;
import android.view.View;

import com.solmezo.yangche_user.bean.ParkingInfo;
import com.solmezo.yangche_user.util.DialogHelper;

class NaviClickListener implements View.OnClickListener {
	final ParkingMarkerClickListener owner;
	final ParkingInfo parkingInfo;
	/**
	 * Holds the open confirmation dialog so that NaviDialogCallback can dismiss it and clear the
	 * field.
	 */
	Dialog dialog;

	NaviClickListener(ParkingMarkerClickListener owner, ParkingInfo info) {
		this.owner = owner;
		this.parkingInfo = info;
	}

	@Override
	public void onClick(View v) {
		// A latitude or longitude of exactly 0.0 counts as no location, and then the tap does
		// nothing and shows no message.
		if (owner.parkingActivity.latitude != 0.0
				&& owner.parkingActivity.longitude != 0.0)
			dialog = DialogHelper.createDialog(owner.parkingActivity.context,
					"确认开启百度应用导航吗？", "取消", "确认", new NaviDialogCallback(this));
	}
}
