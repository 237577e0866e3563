package com.jalreria.erp.module.common.route.util;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a searched route on the map: start and end markers, the route's lines and, when shown, a
 * marker at each step. Subclasses add the lines of their kind of path in addToMap.
 */
public abstract class RouteOverlay {

    private static final float LINE_WIDTH = 18f;

    protected final Context context;
    protected final AMap map;
    protected final LatLng start;
    protected final LatLng end;
    /**
     * Every polyline and marker added is kept here, so removeFromMap can take off exactly what
     * this overlay drew.
     */
    private final List<Polyline> polylines = new ArrayList<>();
    private final List<Marker> markers = new ArrayList<>();
    /**
     * All drawn points are collected for zoomToSpan; they are cleared only by removeFromMap, so a
     * second addToMap adds them again.
     */
    private final List<LatLng> points = new ArrayList<>();
    /**
     * This is read when each node is added, so it must be set before addToMap; markers already
     * drawn stay.
     */
    protected boolean nodeIconVisible = true;

    protected RouteOverlay(Context context, AMap map, LatLonPoint start, LatLonPoint end) {
        this.context = context;
        this.map = map;
        // A null start or end stays null here. It then gets no marker, and zoomToSpan does
        // nothing.
        this.start = toLatLng(start);
        this.end = toLatLng(end);
    }

    public void setNodeIconVisibility(boolean visible) {
        this.nodeIconVisible = visible;
    }

    public abstract void addToMap();

    protected void addStartAndEnd() {
        if (start != null) {
            addMarker(start, BitmapDescriptorFactory.HUE_GREEN);
        }
        if (end != null) {
            addMarker(end, BitmapDescriptorFactory.HUE_RED);
        }
    }

    protected void addNode(LatLonPoint point) {
        if (nodeIconVisible && point != null) {
            addMarker(toLatLng(point), BitmapDescriptorFactory.HUE_AZURE);
        }
    }

    private void addMarker(LatLng position, float hue) {
        Marker marker = map.addMarker(new MarkerOptions().position(position)
                .icon(BitmapDescriptorFactory.defaultMarker(hue)));
        // A marker the map did not return is not tracked, so removeFromMap never touches it.
        if (marker != null) {
            markers.add(marker);
        }
    }

    protected void addLine(List<LatLonPoint> line, int color) {
        // A null or empty line adds nothing, neither to the map nor to the points for zoomToSpan.
        if (line == null || line.isEmpty()) return;
        List<LatLng> latLngs = new ArrayList<>();
        for (LatLonPoint point : line) {
            latLngs.add(toLatLng(point));
        }
        points.addAll(latLngs);
        Polyline polyline = map.addPolyline(new PolylineOptions().addAll(latLngs).color(color).width(LINE_WIDTH));
        if (polyline != null) {
            polylines.add(polyline);
        }
    }

    protected int walkColor() {
        return Color.parseColor("#6db74d");
    }

    protected int busColor() {
        return Color.parseColor("#537edc");
    }

    protected int driveColor() {
        // Driving uses the same blue as bus rides.
        return Color.parseColor("#537edc");
    }

    public void removeFromMap() {
        for (Polyline polyline : polylines) {
            polyline.remove();
        }
        for (Marker marker : markers) {
            marker.remove();
        }
        // The map objects are removed before the lists are cleared, so the overlay can be drawn
        // again from empty.
        polylines.clear();
        markers.clear();
        points.clear();
    }

    /**
     * Moves the camera so that the start, the end and every drawn point are in view.
     */
    public void zoomToSpan() {
        // Both ends are needed for the bounds; without them the camera stays where it is.
        if (start == null || end == null) return;
        LatLngBounds.Builder builder = new LatLngBounds.Builder().include(start).include(end);
        for (LatLng point : points) {
            builder.include(point);
        }
        // The bounds are padded by 100 pixels on each side, so the end markers are not cut off at
        // the screen edge.
        map.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 100));
    }

    protected static LatLng toLatLng(LatLonPoint point) {
        return point == null ? null : new LatLng(point.getLatitude(), point.getLongitude());
    }
}
