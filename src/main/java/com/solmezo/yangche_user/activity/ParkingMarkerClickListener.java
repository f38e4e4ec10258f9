/*
 * Handles a tap on a parking marker. It switches the previously selected marker back to its normal
 * icon, gives the tapped one its selected icon, and opens an info window with the lot's name,
 * address, distance and price plus a navigation button. The selection is kept in two strings
 * between taps, and marker titles are parsed as indexes into ParkingLotActivity.markers.
 */
package com.solmezo.yangche_user.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.solmezo.yangche_user.R;
import com.solmezo.yangche_user.bean.ParkingInfo;
import com.solmezo.yangche_user.util.ViewBitmapUtils;

class ParkingMarkerClickListener implements BaiduMap.OnMarkerClickListener {
	final ParkingLotActivity parkingActivity;
	/**
	 * Title and price of the marker selected last; an empty selectedIndex means nothing has been
	 * selected yet.
	 */
	private String selectedIndex, selectedPrice;

	ParkingMarkerClickListener(ParkingLotActivity parkingActivity) {
		this.parkingActivity = parkingActivity;
		selectedIndex = "";
		selectedPrice = "";
	}

	private void updateSelectedMarker(Marker marker, final ParkingInfo info,
			String title) {
		// The old marker is reset with the same price rules addInfosOverlay uses, so it looks
		// unselected again; e.g. a previous price of "0" brings back park_free.
		if (!TextUtils.isEmpty(selectedIndex)) {
			if ("0".equals(selectedPrice)) {
				parkingActivity.markers.get(Integer
						.valueOf(selectedIndex))
						.setIcon(BitmapDescriptorFactory
								.fromResource(R.drawable.park_free));
			} else {
				if (TextUtils.isEmpty(selectedPrice)) {
					parkingActivity.markers.get(Integer
							.valueOf(selectedIndex))
							.setIcon(BitmapDescriptorFactory
									.fromResource(R.drawable.park_no_price));
				} else {
					final TextView tv = parkingActivity.createPriceView();
					// The priced label takes its text from the marker's stored ParkingInfo rather
					// than from selectedPrice; both hold the same price.
					final ParkingInfo selectedInfo = (ParkingInfo) parkingActivity.markers.get(Integer
							.valueOf(selectedIndex)).getExtraInfo().get("info");
					tv.setText("￥" + selectedInfo.price);
					tv.setBackgroundResource(R.drawable.park_in_price);
					tv.setTextColor(parkingActivity.getResources().getColor(
							android.R.color.black));
					parkingActivity.markers.get(Integer.valueOf(selectedIndex))
							.setIcon(BitmapDescriptorFactory
									.fromBitmap(ViewBitmapUtils
											.getBitmapFromView(tv)));
				}
			}
		}
		// The selection moves to the tapped marker only after the old one has been restored.
		selectedIndex = title;
		selectedPrice = info.price;
		if ("0".equals(selectedPrice)) {
			marker.setIcon(BitmapDescriptorFactory
					.fromResource(R.drawable.park_free_select));
		} else {
			if (TextUtils.isEmpty(selectedPrice)) {
				marker.setIcon(BitmapDescriptorFactory
						.fromResource(R.drawable.park_no_price_select));
			} else {
				final TextView tv = parkingActivity.createPriceView();
				tv.setText("￥" + info.price);
				tv.setBackgroundResource(R.drawable.park_in_price_select);
				tv.setTextColor(parkingActivity.getResources().getColor(
						R.color.theme_color));
				// selectedIndex now equals the tapped marker's title, so this list entry is the
				// tapped marker itself.
				parkingActivity.markers.get(Integer.valueOf(selectedIndex))
						.setIcon(BitmapDescriptorFactory
								.fromBitmap(ViewBitmapUtils.getBitmapFromView(tv)));
			}
		}
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		Bundle info = marker.getExtraInfo();
		// The extra info carries the ParkingInfo that addInfosOverlay put under "info".
		ParkingInfo parking = (ParkingInfo) info.get("info");
		updateSelectedMarker(marker, parking, marker.getTitle());

		View infoContent = View.inflate(parkingActivity.context,
				R.layout.view_parking, null);
		infoContent.setBackgroundResource(R.drawable.infowindow_bg);
		ImageView ivPark = (ImageView) infoContent
				.findViewById(R.id.iv_park_img);
		TextView tvParkName = (TextView) infoContent
				.findViewById(R.id.tv_park_name);
		TextView tvParkAddr = (TextView) infoContent
				.findViewById(R.id.tv_park_addr);
		TextView tvParkDis = (TextView) infoContent
				.findViewById(R.id.tv_park_dis);
		TextView tvParkPrice = (TextView) infoContent
				.findViewById(R.id.tv_park_price);
		TextView tvHours = (TextView) infoContent.findViewById(R.id.tv_hours);
		Button btnGoPark = (Button) infoContent.findViewById(R.id.btn_go_park);
		tvParkName.setText(parking.name);
		tvParkAddr.setText(parking.addr);
		tvParkDis.setText(parking.dis + "Km");
		// selectedPrice was just set to this lot's price, so the same three cases apply: free text
		// with the hours hidden, nothing shown when the price is empty, or the price with the ￥
		// sign.
		if ("0".equals(selectedPrice)) {
			tvParkPrice.setText("免费");
			tvHours.setVisibility(View.INVISIBLE);
		} else {
			if (TextUtils.isEmpty(selectedPrice)) {
				tvParkPrice.setVisibility(View.INVISIBLE);
				tvHours.setVisibility(View.INVISIBLE);
			} else {
				tvParkPrice.setText("￥" + parking.price);
			}
		}
		btnGoPark.setOnClickListener(new NaviClickListener(this, parking));
		LatLng ll = marker.getPosition();
		// An offset of -100 pixels places the window above the marker's point instead of covering
		// it.
		InfoWindow infoWindow = new InfoWindow(infoContent, ll, -100);
		parkingActivity.baiduMap.showInfoWindow(infoWindow);
		// Returning true marks the tap as handled.
		return true;
	}
}
