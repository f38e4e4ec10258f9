/*
 * Holds one news row's views and forwards clicks and long clicks on its inner item view to the
 * adapter's listener, passing the row position. With no listener a click does nothing and a long
 * click returns false, so the event is not consumed.
 */
package com.solmezo.yangche_user.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solmezo.yangche_user.R;

class NewsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener{
	final NewsAdapter adapter;
	ImageView image;
	TextView titleText;
	TextView contentText;
	/**
	 * Hides RecyclerView.ViewHolder's own itemView field with the inner view found by id, and the
	 * listeners are attached to that inner view.
	 */
	View itemView;
	NewsViewHolder(NewsAdapter adapter,View item) {
		super(item);
		this.adapter = adapter;
		image = (ImageView) item.findViewById(R.id.iv_news_img);
		titleText = (TextView) item.findViewById(R.id.tv_news_title);
		contentText = (TextView) item.findViewById(R.id.tv_news_content_preview);
		itemView = item.findViewById(R.id.new_item);
		itemView.setOnClickListener(this);
		itemView.setOnLongClickListener(this);
	}
	@Override
	public void onClick(View v) {
		if(adapter.listener != null){
			adapter.listener.onItemClick(getPosition());
		}
	}
	@Override
	public boolean onLongClick(View v) {
		if(adapter.listener != null){
			return adapter.listener.onItemLongClick(getPosition());
		}
		return false;
	}
}
