/*
 * Lists the coupons that fit a coupon type, filtering the supplied list once in the constructor.
 * Each remaining coupon is drawn with expired or active styling, a display name for known codes,
 * its amount and deadline, and a mark if its id matches the type's id. Type 1 keeps the list as
 * given. Type 2 keeps coupons that are unexpired, whose orderMoney does not exceed the type's
 * order price, and whose name matches the type's name or is "ALL". Any other type leaves the list
 * null, which getCount reports as zero rows.
 */
package com.solmezo.yangche_user.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solmezo.yangche_user.R;
import com.solmezo.yangche_user.bean.CouponType;
import com.solmezo.yangche_user.bean.MyCoupon;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CouponAdapter extends BaseAdapter {

	private Context context;
	private List<MyCoupon> coupons;
	/**
	 * Id taken from the coupon type; the row whose coupon id equals it shows the selected icon.
	 */
	private String couponId;

	public CouponAdapter(Context context, List<MyCoupon> coupons,
			CouponType couponType) {
		super();
		this.context = context;
		this.couponId = couponType.id;
		// The filtered list is what is stored, so getCount and getView only ever see usable
		// coupons.
		this.coupons = filterCoupons(coupons, couponType);
	}

	/** 解析时间字符串前10个字符（yyyy-MM-dd） */
	private Date parseDate(final String time) {
		// time must have at least 10 characters or substring throws. From a value shaped like
		// yyyy-MM-dd HH:mm:ss only the date part is parsed, giving midnight at the start of that
		// day in the default time zone. On a parse failure the stack trace is printed and null is
		// returned.
		String datePart = time.substring(0, 10);
		Date date = null;
		try {
			date = new SimpleDateFormat("yyyy-MM-dd")
					.parse(datePart);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return date;
	}

	/** 根据券类型过滤 */
	private List<MyCoupon> filterCoupons(List<MyCoupon> coupons,
			CouponType couponType) {
		List<MyCoupon> usableCoupons = null;
		if (couponType.couponType == 1) {
			// Type 1 stores the caller's own list reference, with no filtering.
			usableCoupons = coupons;
		} else if (couponType.couponType == 2) {
			usableCoupons = new ArrayList<MyCoupon>();
			for (MyCoupon coupon : coupons) { // 有效期以内,金额不超过订单金额,名字类型匹配或通用券
				Date time = parseDate(coupon.time);
				Date curTime = new Date();
				// Both amounts are strings parsed with Double.valueOf, which throws
				// NumberFormatException on non-numeric text. With an order price of 200, a coupon
				// whose orderMoney is 50 passes the test below and one needing 300 is dropped.
				double couponMoney = Double.valueOf(coupon.orderMoney);
				double orderMoney = Double.valueOf(couponType.orderPrice);
				// A coupon qualifies only while the current time is before midnight at the start
				// of its listed date.
				if (curTime.getTime() < time.getTime()
						&& orderMoney >= couponMoney) {
					// An exact name match and the general "ALL" code are both accepted; any other
					// name is skipped.
					if (coupon.name.equals(couponType.couponNameType)) {
						usableCoupons.add(coupon);
					} else if("ALL".equals(coupon.name)){ 
						usableCoupons.add(coupon);
					}
				}
			}
		}
		// Null for any couponType other than 1 or 2.
		return usableCoupons;
	}

	@Override
	public int getCount() {
		return coupons == null ? 0 : coupons.size();
	}

	@Override
	public Object getItem(int position) {
		return coupons == null ? null : coupons.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CouponViewHolder holder;
		if (convertView == null) {
			holder = new CouponViewHolder(this);
			convertView = View.inflate(context, R.layout.view_coupons_item, null);
			holder.topEdge = convertView.findViewById(R.id.coupons_up);
			holder.bottomEdge = convertView.findViewById(R.id.coupons_down);
			holder.couponIdText = (TextView) convertView.findViewById(R.id.tv_save_id);
			holder.centerText = (TextView) convertView.findViewById(R.id.coupons_center);
			holder.nameText = (TextView) convertView.findViewById(R.id.coupons_name);
			holder.moneyText = (TextView) convertView.findViewById(R.id.coupons_money);
			holder.deadlineText = (TextView) convertView.findViewById(R.id.coupons_deadline);
			holder.expiredIcon = (ImageView) convertView.findViewById(R.id.coupons_out);
			holder.selectedIcon = (ImageView) convertView.findViewById(R.id.coupons_select);
			convertView.setTag(holder);
		} else {
			holder = (CouponViewHolder) convertView.getTag();
		}
		MyCoupon coupon = coupons.get(position);
		Date time = parseDate(coupon.time);
		Date curTime = new Date();
		// Expired rows get grey text; the other branch restores the layout's colours for a reused row.
		if (curTime.getTime() > time.getTime()) {// 已过期
			holder.topEdge.setBackgroundResource(R.drawable.coupons_out_up_down);
			holder.bottomEdge.setBackgroundResource(R.drawable.coupons_out_up_down);
			holder.centerText.setBackgroundResource(R.drawable.coupons_out_center);
			holder.centerText.setTextColor(context.getResources().getColor(R.color.blank_light));
			holder.nameText.setTextColor(context.getResources().getColor(R.color.blank_light));
			holder.moneyText.setTextColor(context.getResources().getColor(R.color.blank_light));
			holder.deadlineText.setTextColor(context.getResources().getColor(R.color.blank_light));
			holder.expiredIcon.setVisibility(View.VISIBLE);
		} else {// 未过期
			holder.topEdge.setBackgroundResource(R.drawable.coupons_up_down);
			holder.bottomEdge.setBackgroundResource(R.drawable.coupons_up_down);
			holder.centerText.setBackgroundResource(R.drawable.coupons_center);
			holder.centerText.setTextColor(context.getResources().getColor(R.color.blank));
			holder.nameText.setTextColor(context.getResources().getColor(R.color.blank));
			holder.moneyText.setTextColor(context.getResources().getColor(R.color.theme_color));
			holder.deadlineText.setTextColor(context.getResources().getColor(R.color.blank));
			holder.expiredIcon.setVisibility(View.INVISIBLE);
		}
		
		String couponName = coupon.name;
		// Codes outside these four leave the name text untouched.
		if ("ALL".equals(couponName)) {
			holder.nameText.setText("全场通用券");
		}else if ("ZuoBY".equals(couponName)) {
			holder.nameText.setText("保养抵用券");
		}else if ("JCWX".equals(couponName)) {
			holder.nameText.setText("检测维修抵用券");
		}else if ("BJPQ".equals(couponName)) {
			holder.nameText.setText("钣喷抵用券");
		}
		holder.couponIdText.setText(coupon.id);
		// Shows the integer part of the money string: for "50.00" the dot is at index 3 and the
		// text becomes ￥50. A string without a dot gives index -1, and subSequence then throws.
		holder.moneyText.setText("￥" + coupon.money.subSequence(0, coupon.money.indexOf(".")));
		holder.centerText.setText(coupon.content);
		// Shows the first ten characters of time, the same yyyy-MM-dd part that was parsed above.
		holder.deadlineText.setText("有效期至：" + coupon.time.substring(0, 10));
		// If the coupon type carried a null id, equals returns false here and no row is marked.
		if (coupon.id.equals(couponId)) {// 已选中
			holder.selectedIcon.setVisibility(View.VISIBLE);
		} else {
			holder.selectedIcon.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}

}
