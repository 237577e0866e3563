package com.jalreria.erp.module.consumer.stores;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.Resetter;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.util.reflector.Reflector.reflector;

/**
 * Test stand-in for the map's GL renderer, which never draws under Robolectric: a camera animation
 * ends at once, so its callback hears onFinish as on a device; the markers and lines placed are noted
 * (the map's own screen query needs the renderer's projection).
 */
@Implements(AMap.class)
public class ShadowAMap {
    /** Positions of the markers added since the last clear of the map. */
    public static final List<LatLng> MARKERS = new ArrayList<>();
    /** The lines added since the last clear of the map. */
    public static final List<PolylineOptions> POLYLINES = new ArrayList<>();

    /**
     * The real map, so that placing and clearing still reach it after being noted.
     */
    @RealObject
    private AMap real;

    @Implementation
    protected void animateCamera(CameraUpdate update, AMap.CancelableCallback callback) {
        // A null callback is allowed. The camera is not moved in either case.
        if (callback != null) {
            callback.onFinish();
        }
    }

    @Implementation
    protected Marker addMarker(MarkerOptions options) {
        MARKERS.add(options.getPosition());
        // @Direct calls the map's own addMarker, not this shadow again, so the Marker returned is
        // real.
        return reflector(AMapReflector.class, real).addMarker(options);
    }

    @Implementation
    protected Polyline addPolyline(PolylineOptions options) {
        POLYLINES.add(options);
        return reflector(AMapReflector.class, real).addPolyline(options);
    }

    @Implementation
    protected void clear() {
        // Cleared with the map, so the order assertions see only the markers placed since the last
        // clear.
        MARKERS.clear();
        POLYLINES.clear();
        reflector(AMapReflector.class, real).clear();
    }

    /**
     * The lists are static, so they must be emptied between tests or markers would carry over.
     */
    @Resetter
    public static void reset() {
        MARKERS.clear();
        POLYLINES.clear();
    }

    @ForType(AMap.class)
    interface AMapReflector {
        @Direct
        Marker addMarker(MarkerOptions options);

        @Direct
        Polyline addPolyline(PolylineOptions options);

        @Direct
        void clear();
    }
}
