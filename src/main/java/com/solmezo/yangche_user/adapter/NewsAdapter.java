/*
 * Feeds a RecyclerView with news rows followed by one footer row that shows or hides a loading
 * view. getItemViewType marks the last position as the footer, and onCreateViewHolder inflates the
 * matching layout. onBindViewHolder fills news rows from the list and loads each row's image with
 * Glide. The click listener sits in a package-visible field that NewsViewHolder reads when a row
 * is tapped.
 */
package com.solmezo.yangche_user.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.solmezo.yangche_user.R;
import com.solmezo.yangche_user.bean.NewsInfo;

import java.util.List;

public class NewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private List<NewsInfo> news;
	/**
	 * Package-visible so NewsViewHolder can read it; it stays null until setOnRecyclerViewListener
	 * is called.
	 */
	ItemClickListener listener;
    /**
     * Visibility constant applied to the footer's loading view each time the footer is bound.
     */
    private int loadingStatus = View.GONE;
    
	public NewsAdapter(List<NewsInfo> news) {
		super();
		this.news = news;
	}

	@Override
	public int getItemCount() {
		// With a null list there are no rows at all, not even the footer; an empty list still
		// gives one footer row.
		return news == null ? 0 : news.size() + 1;
	}

	@Override
	public int getItemViewType(int position) {
		// Type 1 (footer) is the last position, after the news. Every position inside news gets
		// type 0.
		return position == getItemCount() - 1 ? 1 : 0;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		if (holder instanceof NewsViewHolder) {
			NewsViewHolder newsHolder = (NewsViewHolder) holder;
			// Only positions below news.size() reach this branch, so position indexes the list
			// directly.
			NewsInfo info = news.get(position);
			newsHolder.titleText.setText(info.title);
			newsHolder.contentText.setText(info.content);
			// The title view's context is used for Glide; the default image shows while loading
			// and also if loading fails.
			Glide.with(newsHolder.titleText.getContext()).load(info.img)
					.fitCenter()
					.placeholder(R.drawable.default_news_img)
					.error(R.drawable.default_news_img).crossFade()
					.into(newsHolder.image);
		}else if (holder instanceof NewsFooterViewHolder) {
			NewsFooterViewHolder footerHolder = (NewsFooterViewHolder) holder;
			footerHolder.loadingView.setVisibility(loadingStatus);
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		RecyclerView.ViewHolder holder = null;
		// The view type comes from getItemViewType, which yields only 0 or 1.
		if (viewType == 0) {
			View item = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.item_news, parent, false);
			holder = new NewsViewHolder(this, item);
		} else if (viewType == 1) {
			View footer = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.item_news_footer, parent, false);
			holder = new NewsFooterViewHolder(this, footer);
		}
		return holder;
	}

   /**
    * Replaces the list reference and redraws every row, the footer included.
    */
   public void refresh(List<NewsInfo> news) {
        this.news = news;
        notifyDataSetChanged();
    }

   /**
    * Only stores the value; it reaches the loading view the next time the footer is bound, for
    * example after refresh.
    */
   public void setLoadingStatus(int loadingStatus){
       this.loadingStatus = loadingStatus;
   }
	
    // 事件接口
    public void setOnRecyclerViewListener(ItemClickListener listener) {
        this.listener = listener;
    }
}
