/*
 * Caches the text views of one order row; OrderAdapter fills them in getView and stores the holder
 * as the row's tag.
 */
package com.solmezo.yangche_user.adapter;

import android.widget.TextView;

class OrderViewHolder {
	final OrderAdapter adapter;
	TextView orderNumberText;
	TextView makeTimeText;
	TextView stateText;
	TextView serveProjectText;
	TextView serveStoreText;
	TextView storeAddressText;
	TextView priceText;

	OrderViewHolder(OrderAdapter adapter) {
		super();
		this.adapter = adapter;
	}

}
