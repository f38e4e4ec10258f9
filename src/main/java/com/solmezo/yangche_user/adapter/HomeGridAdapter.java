/*
 * Supplies a fixed grid of three home items, built in the constructor by pairing each icon with
 * the title at the same index. getView inflates a cell or reuses a recycled one and sets only the
 * icon image. The titles are kept in each item but not shown by this adapter.
 */
package com.solmezo.yangche_user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.solmezo.yangche_user.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页的Grid适配器
 * 
 */
public class HomeGridAdapter extends BaseAdapter {

	private final int[] icons = new int[] { R.drawable.icon_weizhangchajiao,
			R.drawable.icon_4sbaoyang, R.drawable.icon_tingchechang, };
	/**
	 * Must have at least as many entries as icons, because the constructor indexes both arrays
	 * with the same i.
	 */
	private final String[] titles = new String[] { "违章查缴", "4S店保养", "停车场" };
	private List<HomeItem> items = new ArrayList<HomeItem>();
	private Context context;

	public HomeGridAdapter(Context context) {
		for (int i = 0; i < icons.length; i++) {
			HomeItem item = new HomeItem();
			item.title = titles[i];
			item.icon = icons[i];
			items.add(item);
		}
		this.context = context;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled view is reused when given, but no holder is kept, so the image view is looked
		// up again on every call.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.view_home_item, parent, false);
		}
		ImageView iconImage = (ImageView) convertView
				.findViewById(R.id.iv_home_item_img);
		HomeItem item = (HomeItem) getItem(position);
		iconImage.setImageResource(item.icon);
		return convertView;
	}
}
