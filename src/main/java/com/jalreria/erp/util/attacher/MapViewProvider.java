/*
 * Mixin for a host that implements NaviComponentAttacherProvider. Each default method looks up the
 * host's MapViewAttacher through NaviComponentAttacherProvider.getAttacher on every call and
 * forwards to the attacher method of the same name.
 */
package com.jalreria.erp.util.attacher;

import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.MyLocationStyle;

public interface MapViewProvider extends NaviComponentAttacherProvider {

    /**
     * Static so the lookup can be made for any provider; the default overload passes this.
     */
    static MapViewAttacher getMapViewAttacher(MapViewProvider provider) {
        return NaviComponentAttacherProvider.getAttacher(MapViewAttacher.class, provider);
    }

    default MapViewAttacher getMapViewAttacher() {
        return getMapViewAttacher(this);
    }

    default void init(TextureMapView mapView) {
        getMapViewAttacher().init(mapView);
    }

    default void setLocationStyle(MyLocationStyle style) {
        getMapViewAttacher().setLocationStyle(style);
    }

    default void setDefaultStyle() {
        getMapViewAttacher().setDefaultStyle();
    }

    default void setDefault() {
        getMapViewAttacher().setDefault();
    }

    default void setLocationButtonEnable(boolean enable) {
        getMapViewAttacher().setLocationButtonEnable(enable);
    }

    default void setDefaultLevel(float level) {
        getMapViewAttacher().setDefaultLevel(level);
    }

    default MyLocationStyle getDefaultStyle(){
        return getMapViewAttacher().getDefaultStyle();
    }

}
