/*
 * Holds the footer row's views, looked up once from the inflated footer layout. NewsAdapter
 * changes only loadingView's visibility when it binds the footer.
 */
package com.solmezo.yangche_user.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.solmezo.yangche_user.R;

class NewsFooterViewHolder extends RecyclerView.ViewHolder {
	final NewsAdapter adapter;
	View footerView;
	View loadingView;
	TextView tipText;
	public NewsFooterViewHolder(NewsAdapter adapter,View itemView) {
		super(itemView);
		this.adapter = adapter;
		footerView = itemView.findViewById(R.id.news_footer);
		loadingView = itemView.findViewById(R.id.loading);
		tipText = (TextView) itemView.findViewById(R.id.tv_tip_load_more);
	}
    
}
