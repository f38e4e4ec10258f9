/*
 * Shows a list of service orders, one row per order, with order number, appointment time, status
 * label, service name, merchant, address and price. Each row's views are found once and kept in an
 * OrderViewHolder set as the row's tag, so recycled rows are rebound without new lookups.
 */
package com.solmezo.yangche_user.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solmezo.yangche_user.R;
import com.solmezo.yangche_user.bean.MyOrder;

import java.text.NumberFormat;
import java.util.List;

/**
 * 服务订单Adapter
 * 
 */
public class OrderAdapter extends BaseAdapter {

	private Context context;
	private List<MyOrder> orders;
	/**
	 * Indexed by the numeric order status 0 to 5, where 4 and 5 show the same completed label. A
	 * status outside that range throws ArrayIndexOutOfBoundsException in getView.
	 */
	private final String[] statusLabels = { "待付款", "待服务", "服务中", "已取消", "已完成","已完成" };

	public OrderAdapter(Context context, List<MyOrder> orders) {
		super();
		this.context = context;
		this.orders = orders;
	}

	@Override
	public int getCount() {
		return orders == null ? 0 : orders.size();
	}

	@Override
	public Object getItem(int position) {
		return orders == null ? null : orders.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OrderViewHolder holder;
		if (convertView == null) {
			holder = new OrderViewHolder(this);
			convertView = View
					.inflate(context, R.layout.view_serve_order_item, null);
			holder.orderNumberText = (TextView) convertView
					.findViewById(R.id.tv_order_number);
			holder.makeTimeText = (TextView) convertView
					.findViewById(R.id.tv_make_time);
			holder.stateText = (TextView) convertView
					.findViewById(R.id.tv_order_state);
			holder.serveProjectText = (TextView) convertView
					.findViewById(R.id.tv_serve_project);
			holder.serveStoreText = (TextView) convertView
					.findViewById(R.id.tv_serve_store);
			holder.storeAddressText = (TextView) convertView
					.findViewById(R.id.tv_store_address);
			holder.priceText = (TextView) convertView
					.findViewById(R.id.tv_order_price);
			convertView.setTag(holder);
		} else {
			holder = (OrderViewHolder) convertView.getTag();
		}

		MyOrder order = orders.get(position);
		holder.orderNumberText.setText("订单号：" + order.id);
		holder.makeTimeText.setText("预约时间：" + order.time);

		// order.status is a string, and Integer.valueOf throws NumberFormatException if it is not
		// an integer; for example "2" selects the third label.
		int status = Integer.valueOf(order.status);
		holder.stateText.setText(statusLabels[status]);
		holder.serveProjectText.setText(order.name);
		holder.serveStoreText.setText(order.merchant);
		holder.storeAddressText.setText(order.addr);
		holder.priceText.setText("\u00a5"
				+ NumberFormat.getInstance().format(
						Float.parseFloat(order.sum)));
		return convertView;
	}

}
