/*
 * Caches a city row's text view so recycled rows skip the lookup.
 */
package com.solmezo.yangche_user.adapter;

import android.widget.TextView;

class CityViewHolder{
	final CityAdapter adapter;
	TextView cityName;

	CityViewHolder(CityAdapter adapter) {
		super();
		this.adapter = adapter;
	}
	
}
