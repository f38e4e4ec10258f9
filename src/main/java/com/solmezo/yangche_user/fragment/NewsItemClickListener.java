/*
 * Opens NewsDetailActivity for a tapped news row, passing the item's url as "url" and its image
 * address, already prefixed by NewsFetchTask, as "pic_url". The position indexes
 * HomeFragment.newsData, so it must match what the adapter shows.
 */
package com.solmezo.yangche_user.fragment;

import android.content.Intent;

import com.solmezo.yangche_user.adapter.ItemClickListener;
import com.solmezo.yangche_user.activity.NewsDetailActivity;

class NewsItemClickListener implements ItemClickListener {
    final HomeFragment fragment;

    NewsItemClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(fragment.context, NewsDetailActivity.class);
        intent.putExtra("url", fragment.newsData.get(position).url);
        intent.putExtra("pic_url", fragment.newsData.get(position).img);
        fragment.startActivity(intent);
    }

    @Override
    public boolean onItemLongClick(int position) {
        // Returning false leaves long presses unconsumed.
        return false;
    }
}
