/*
 * Backs a list of city names, one inflated row per city. The row of the currently selected city
 * gets the theme colour and every other row gets the blank colour. Callers move the highlight
 * through dataChange, which swaps the selected name and asks the list to redraw.
 */
package com.solmezo.yangche_user.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solmezo.yangche_user.R;

import java.util.List;

/**
 * 城市列表适配器
 * 
 */
public class CityAdapter extends BaseAdapter {

	private Context context;
	private List<String> cities;
	/**
	 * Compared with equals against each city; a null or unmatched value leaves every row in the
	 * default colour.
	 */
	private String selectedCity;

	public CityAdapter(Context context, List<String> cities, String selectedCity) {
		super();
		this.context = context;
		this.cities = cities;
		this.selectedCity = selectedCity;
	}

	/** 数据更新 */
	public void dataChange(String selectedCity) {
		this.selectedCity = selectedCity;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return cities == null ? 0 : cities.size();
	}

	@Override
	public Object getItem(int position) {
		return cities == null ? null : cities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CityViewHolder holder;
		String city = cities.get(position);
		if (convertView == null) {
			holder = new CityViewHolder(this);
			convertView = View.inflate(context, R.layout.view_city_item, null);
			holder.cityName = (TextView) convertView.findViewById(R.id.tv_city);
			convertView.setTag(holder);
		} else {
			holder = (CityViewHolder) convertView.getTag();
		}
		// The trailing space is added to the shown text only; the highlight test below compares
		// the raw name.
		holder.cityName.setText(city+" ");
		// Both branches set a colour, so a recycled row that was highlighted before is reset when
		// it shows another city.
		if (city.equals(selectedCity)) {
			holder.cityName.setTextColor(context.getResources().getColorStateList(R.color.theme_color));
		}else {
			holder.cityName.setTextColor(context.getResources().getColorStateList(R.color.blank));
		}
		return convertView;
	}

}
