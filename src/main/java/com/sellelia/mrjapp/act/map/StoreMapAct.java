/*
 * Shows one map point passed in by the caller. onCreate reads the latitude and longitude extras
 * and starts the AMap view, then initGD places a draggable marker at that point and centers the
 * camera on it. Each activity lifecycle callback is forwarded to the map view so that it starts,
 * pauses, saves and releases together with the screen.
 */
package com.sellelia.mrjapp.act.map;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.sellelia.mrjapp.R;
import com.sellelia.mrjapp.act.BaseAct4Mrj;

public class StoreMapAct extends BaseAct4Mrj {
    @InjectView(id = R.id.mapView)
    MapView mapView;//UI主图显示地图控件
    private AMap aMap;
    /**
     * Stays 0.0 when the intent has no extras. Bundle.getDouble also returns 0.0 for a missing
     * key, so in either case the map centers on latitude 0, longitude 0.
     */
    double latitude;
    double longitude;
    private MarkerOptions markerOption;//导航，标识物设置
    private Marker marker;//标识覆盖物

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mContext= this;
        this.loadContent4View(R.layout.act_store_map);
        Bundle bundle= getIntent().getExtras();
        if(bundle!=null){
            latitude=bundle.getDouble("LATITUDE");
            longitude=bundle.getDouble("LONGITUDE");
        }
        // Must run before initGD, because initGD calls mapView.getMap(). It also passes the saved
        // state to the map so the map can restore itself.
        mapView.onCreate(savedInstanceState);// 此方法必须重写
        initGD();
    }

    @Override
    @SuppressLint("InflateParams")
    public void loadOtherView() {
        super.loadOtherView();
        topRightBtView.removeAllViews();
    }

    @Override
    public void loadViewContent() {
        super.loadViewContent();
        this.setTopTitle("美容院位置");
    }

    /**
     * 初始化AMap对象
     */
    private void initGD() {
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        // Built from the fields read in onCreate, so initGD must run after the extras have been
        // read.
        LatLng mPosition = new LatLng(latitude, longitude);
        markerOption = new MarkerOptions();
        markerOption.position(mPosition);
        markerOption.title("上海市").snippet("上海市："+latitude+", "+longitude);
        markerOption.draggable(true);
        markerOption.icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_gcoding));
        marker = aMap.addMarker(markerOption);
        new CameraUpdateFactory();
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(mPosition));
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Forwarded so the map view releases its resources when the activity is destroyed.
        mapView.onDestroy();
    }
}
