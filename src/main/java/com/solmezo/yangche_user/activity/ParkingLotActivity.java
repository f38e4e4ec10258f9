/*
 * Shows a Baidu map of parking lots around the user. onCreate wires the map view and the traffic
 * and location buttons, then initLocation zooms the map, turns on the my-location layer and starts
 * a LocationClient whose fixes go to ParkingLocationListener. loadParkingInfo runs
 * LoadParkingTask, and addInfosOverlay turns ParkingInfo entries into markers whose icon depends
 * on the price. markers, createPriceView, context and baiduMap are package-visible, so
 * ParkingMarkerClickListener can restyle markers and open info windows using marker titles as
 * indexes.
 */
package com.solmezo.yangche_user.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.model.LatLng;
import com.solmezo.yangche_user.R;
import com.solmezo.yangche_user.bean.ParkingInfo;
import com.solmezo.yangche_user.util.DisplayUtils;
import com.solmezo.yangche_user.util.TitleBar;
import com.solmezo.yangche_user.util.ViewBitmapUtils;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.List;

public class ParkingLotActivity extends BaseActivity implements View.OnClickListener {
	MapView mapView;
	BaiduMap baiduMap;
	LocationClient locationClient;
	private MyLocationConfiguration.LocationMode locationMode = MyLocationConfiguration.LocationMode.NORMAL;
	private CheckBox trafficCheckBox;
	private ImageView locationButton;
	double latitude, longitude;
	Context context;
	/**
	 * Rebuilt on each addInfosOverlay call; the marker at position i has the title
	 * String.valueOf(i), so a title parsed back to an int indexes this list.
	 */
	List<Marker> markers;

	private void initLocation() {
		MapStatus status = new MapStatus.Builder().zoom(15).build();
		baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(status));
		baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(
				locationMode, true, null));
		baiduMap.setMyLocationEnabled(true);

		locationClient = new LocationClient(this);
		locationClient.registerLocationListener(new ParkingLocationListener(
				this));

		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 高精度定位模式
		option.setOpenGps(true);
		// bd09ll is Baidu's own latitude/longitude system, matching the map's coordinates.
		option.setCoorType("bd09ll");
		// A 1000 ms scan span asks the client for repeated fixes instead of a single one.
		option.setScanSpan(1000);
		option.setIsNeedAddress(true);
		locationClient.setLocOption(option);
		locationClient.start();
	}

	final void loadParkingInfo() {
		new LoadParkingTask(this).execute();
	}

	/**
	 * Builds the unstyled label for priced markers; callers set its background, colour and text,
	 * and it is then rendered to a bitmap because markers take images, not views.
	 */
	final TextView createPriceView() {
		TextView tv = new TextView(context);
		tv.setGravity(android.view.Gravity.CENTER_HORIZONTAL);
		tv.setPadding(0, DisplayUtils.dp2px(context, 6), 0, 0);
		tv.setTextSize(11);

		return tv;
	}

	public void addInfosOverlay(List<ParkingInfo> infos) {
		// Clearing removes every earlier overlay, so the old Marker objects and their indexes are
		// dropped along with the old list.
		baiduMap.clear();
		markers = new ArrayList<Marker>();
		for (int i = 0; i < infos.size(); i++) {
			// lat and lng are strings; a null or non-numeric value throws here and stops the loop.
			LatLng latlng = new LatLng(
					Double.parseDouble(infos.get(i).lat), Double.parseDouble(infos.get(i).lng));
			MarkerOptions option;
			// There are three icon cases by price: "0" gives the free icon, null or empty gives
			// the no-price icon, and anything else gives a rendered label, e.g. price "15" shows
			// "￥15".
			if ("0".equals(infos.get(i).price)) {
				option = new MarkerOptions().position(latlng)
						.icon(BitmapDescriptorFactory
								.fromResource(R.drawable.park_free)).zIndex(5)
						.animateType(MarkerOptions.MarkerAnimateType.drop);
			} else {
				if (TextUtils.isEmpty(infos.get(i).price)) {
					option = new MarkerOptions().position(latlng)
							.icon(BitmapDescriptorFactory
									.fromResource(R.drawable.park_no_price))
							.zIndex(5).animateType(MarkerOptions.MarkerAnimateType.drop);
				} else {
					TextView tv = createPriceView();
					tv.setBackgroundResource(R.drawable.park_in_price);
					tv.setTextColor(getResources().getColor(
							android.R.color.black));
					tv.setText("￥" + infos.get(i).price);
					option = new MarkerOptions().position(latlng)
							.icon(BitmapDescriptorFactory
									.fromBitmap(ViewBitmapUtils
											.getBitmapFromView(tv))).zIndex(5)
							.animateType(MarkerOptions.MarkerAnimateType.drop);
				}
			}
			final Marker marker = (Marker) baiduMap.addOverlay(option);
			Bundle b = new Bundle();
			// The info is stored under the key "info", which the marker click listener reads back.
			b.putSerializable("info", infos.get(i));
			marker.setExtraInfo(b);
			marker.setTitle(i + "");
			markers.add(marker);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cb_traffic:
			if (trafficCheckBox.isChecked()) {
				baiduMap.setTrafficEnabled(true);// 开启交通图
			} else {
				baiduMap.setTrafficEnabled(false);// 关闭交通图
			}
			break;
		case R.id.iv_location:
			// Re-applies the my-location configuration and starts the client again so a new fix is
			// requested.
			baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(
					locationMode, true, null));
			locationClient.start();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_parking_lot);
		TitleBar.setTitle(this, "停车场", true);
		context = this;
		PushAgent.getInstance(context).onAppStart();
		
		mapView = (MapView) findViewById(R.id.bmapView);
		mapView.showScaleControl(false);
		mapView.showZoomControls(false);
		baiduMap = mapView.getMap();
		locationButton = (ImageView) findViewById(R.id.iv_location);
		locationButton.setOnClickListener(this);
		trafficCheckBox = (CheckBox) findViewById(R.id.cb_traffic);
		trafficCheckBox.setOnClickListener(this);
		
		initLocation();
	}

	@Override
	protected void onDestroy() {
		// The client is stopped before the map is torn down, and the map view is destroyed and
		// cleared last, before super.onDestroy.
		locationClient.stop();
		baiduMap.setMyLocationEnabled(false);
		baiduMap.clear();
		mapView.onDestroy();
		mapView = null;
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		// MapView needs the activity's pause and resume forwarded to it.
		mapView.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		mapView.onResume();
	}
}
