/*
 * Opens ServiceActivity for the tapped order, passing the order's id as the orderNo extra.
 */
package com.solmezo.yangche_user.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;


/**
 * 订单列表点击事件监听
 */
class OrderItemClickListener implements AdapterView.OnItemClickListener {
    private final MyOrdersActivity activity;

    OrderItemClickListener(MyOrdersActivity activity) {
        this.activity = activity;}

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Row positions are offset by one from activity.orders, so position 1 opens orders[0]; the
        // list is whatever LoadOrdersTask last stored.
        String orderId = activity.orders.get(position - 1).id;
        Intent intent = new Intent(activity.context, ServiceActivity.class);
        intent.putExtra("orderNo", orderId);
        activity.startActivity(intent);
    }
}
