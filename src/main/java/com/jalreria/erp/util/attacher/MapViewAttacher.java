/*
 * Ties an AMap TextureMapView and a lazily built AMapLocationClient to the lifecycle events of a
 * NaviComponent. Instances come from NaviComponentAttacher.attach, because the constructor is
 * private. init stores the map view and registers listeners that forward the host's create,
 * resume, pause, destroy and save-state events to it; the destroy listener also destroys the
 * location client. The enable flag is set only when the component is an Activity or a fragment.
 * The style, zoom and button methods leave the map untouched until that flag is set.
 */
package com.jalreria.erp.util.attacher;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.MyLocationStyle;
import com.jalreria.erp.R;
import com.trello.navi2.Event;
import com.trello.navi2.Listener;
import com.trello.navi2.NaviComponent;
import com.trello.navi2.model.ViewCreated;

public class MapViewAttacher extends NaviComponentAttacher {

    private static final String TAG = "MapViewAttacher";
    private AMap map;
    private TextureMapView mapView;
    private MyLocationStyle style;
    private boolean enable;
    private Context context;
    private NaviComponent component;
    private AMapLocationClient mapLocationClient;

    /**
     * A semi-opaque blue ring around the location dot and a nearly transparent fill for its
     * circle.
     */
    private static final int STROKE_COLOR = Color.argb(180, 3, 145, 255);
    private static final int FILL_COLOR = Color.argb(10, 0, 0, 180);

    public Context getContext(){
        // Resolved on first use: the component itself when it is a Context, otherwise the
        // fragment's activity. A null result, such as from a fragment not yet attached, leaves the
        // field null, so the next call tries again.
        if(context == null){
            if(component instanceof Context){
                context = ((Context)component);
            }else if(component instanceof Fragment){
                context = ((Fragment)component).getActivity();
            }else if(component instanceof android.support.v4.app.Fragment){
                context = ((android.support.v4.app.Fragment)component).getActivity();
            }
        }
        return context;
    }

    private MapViewAttacher(NaviComponent component) {
        super(component);
        this.component = component;
    }

    public static MapViewAttacher attach(NaviComponent component) {
        return NaviComponentAttacher.attach(MapViewAttacher.class, component);
    }

    private AMapLocationClient getMapLocationClient() {
        if( component == null) return null;
        if(getContext() == null) return null;
        // One client per attacher, created on first need and destroyed by the DESTROY listener
        // that init registers.
        if(mapLocationClient == null){
            mapLocationClient = new AMapLocationClient(getContext());
        }
        return mapLocationClient;
    }

    public void setOnCameraChangeListener(AMap.OnCameraChangeListener listener) {
        // Ignored before init, because map is only assigned there.
        if(map == null || listener == null) return;
        map.setOnCameraChangeListener(listener);
    }

    public void setLocationOption(AMapLocationClientOption option){
        AMapLocationClient mapLocationClient = getMapLocationClient();
        if(mapLocationClient == null) return;
        mapLocationClient.setLocationOption(option);
    }

    public void startLocationWithClient(){
        AMapLocationClient mapLocationClient = getMapLocationClient();
        if(mapLocationClient == null) return;
        mapLocationClient.startLocation();
    }

    public void setAMapLocationListener(AMapLocationListener listener){
        AMapLocationClient mapLocationClient = getMapLocationClient();
        if(mapLocationClient == null) return;
        mapLocationClient.setLocationListener(listener);
    }

    public void init(TextureMapView mapView) {
        this.mapView = mapView;
        map = mapView.getMap();
        // Any other component type gets no lifecycle wiring and leaves enable false, so later
        // style, zoom and button calls skip the map.
        if(component instanceof Fragment || component instanceof android.support.v4.app.Fragment){
            initMapViewInFragment();
            enable = true;
        }else if (component instanceof Activity) {
            initMapViewInActivity();
            enable = true;
        }
    }

    public void setLocationStyle(MyLocationStyle style){
        // The style is stored even when enable is false, so getStyle returns it. It reaches the
        // map only if enable is already set at this call, and init doesn't apply a stored style.
        this.style = style;
        if(enable){
            map.setMyLocationStyle(style);
        }
    }

    public MyLocationStyle getStyle(){
        return style;
    }

    public void setDefaultStyle(){
        setLocationStyle(getDefaultStyle());
    }

    public void setDefault() {
        setDefaultStyle();
        if(enable){
            map.setMyLocationEnabled(true);
            // Uses a fixed zoom of 16; setDefaultLevel moves the camera to any other level.
            map.moveCamera(CameraUpdateFactory.zoomTo(16));
        }
    }

    public void setLocationButtonEnable(boolean enable){
        // The parameter shadows the field: this.enable is the init flag, and enable is the
        // requested button state.
        if(this.enable){
            map.getUiSettings().setMyLocationButtonEnabled(enable);
        }
    }

    public void setDefaultLevel(float level){
        if(enable){
            map.moveCamera(CameraUpdateFactory.zoomTo(level));
        }
    }

    public MyLocationStyle getDefaultStyle() {
        MyLocationStyle myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.gps_point));
        myLocationStyle.strokeColor(STROKE_COLOR);//设置圆形的边框颜色
        myLocationStyle.strokeWidth(5f);//设置圆形的边框粗细
        myLocationStyle.radiusFillColor(FILL_COLOR);
        return myLocationStyle;
    }

    private void initMapViewInFragment(){
        // Fragments feed the map view's onCreate from VIEW_CREATED, passing that event's
        // saved-state bundle, whereas the Activity path uses CREATE. The other four events match.
        component.addListener(Event.VIEW_CREATED, new Listener<ViewCreated>() {
            @Override
            public void call(ViewCreated value) {
                mapView.onCreate(value.bundle());
            }
        });
        component.addListener(Event.RESUME, new Listener<Object>() {
            @Override
            public void call(Object value) {
                mapView.onResume();
            }
        });
        component.addListener(Event.PAUSE, new Listener<Object>() {
            @Override
            public void call(Object value) {
                mapView.onPause();
            }
        });
        // As in the Activity path, the location client is destroyed together with the map.
        component.addListener(Event.DESTROY, new Listener<Object>() {
            @Override
            public void call(Object value) {
                mapView.onDestroy();
                if(mapLocationClient != null) mapLocationClient.onDestroy();
            }
        });
        component.addListener(Event.SAVE_INSTANCE_STATE, new Listener<Bundle>() {
            @Override
            public void call(Bundle bundle) {
                // Lets the map view write its state into the bundle the host is saving.
                mapView.onSaveInstanceState(bundle);
            }
        });
    }

    private void initMapViewInActivity(){
        component.addListener(Event.CREATE, new Listener<Bundle>() {
            @Override
            public void call(Bundle bundle) {
                // This listener is the only place the map view's onCreate is called in the
                // Activity path.
                mapView.onCreate(bundle);
            }
        });
        component.addListener(Event.RESUME, new Listener<Object>() {
            @Override
            public void call(Object value) {
                mapView.onResume();
            }
        });
        component.addListener(Event.PAUSE, new Listener<Object>() {
            @Override
            public void call(Object value) {
                mapView.onPause();
            }
        });
        component.addListener(Event.DESTROY, new Listener<Object>() {
            @Override
            public void call(Object value) {
                mapView.onDestroy();
                // mapLocationClient is still null when no location method was ever used, and then
                // there is nothing to destroy.
                if(mapLocationClient != null) mapLocationClient.onDestroy();
            }
        });
        component.addListener(Event.SAVE_INSTANCE_STATE, new Listener<Bundle>() {
            @Override
            public void call(Bundle bundle) {
                mapView.onSaveInstanceState(bundle);
            }
        });
    }

}
