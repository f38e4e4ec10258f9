/*
 * Handles a location fix for the parking map. On the first fix it stores the coordinates on the
 * activity and asks it to load nearby lots. It then shows the user's position, centres the map
 * there and stops the location client.
 */
package com.solmezo.yangche_user.activity;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;

/**
 * 实现实时位置回调监听
 */
class ParkingLocationListener implements BDLocationListener {
    private final ParkingLotActivity activity;

    ParkingLocationListener(ParkingLotActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        if (location == null || activity.mapView == null) {
            return;
        }
        // A zero in either coordinate means no fix has been stored yet, so loadParkingInfo runs on
        // the first fix only and not on every later fix.
        if (activity.latitude == 0 || activity.longitude == 0) {
            activity.latitude = location.getLatitude();
            activity.longitude = location.getLongitude();
            activity.loadParkingInfo();
        }
        MyLocationData locData = new MyLocationData.Builder()
                .accuracy(location.getRadius())
                        // 此处设置开发者获取到的方向信息，顺时针0-360
                .direction(100).latitude(location.getLatitude())
                .longitude(location.getLongitude()).build();
        activity.baiduMap.setMyLocationData(locData);
        MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(new LatLng(location.getLatitude(),
                location.getLongitude()));
        activity.baiduMap.animateMapStatus(u);
        // Stopping here means each start of the client delivers a single fix.
        activity.locationClient.stop();
    }
}
