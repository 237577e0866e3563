package com.jalreria.erp.module.common.route.util;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;
import com.amap.api.services.route.TMC;

import java.util.List;

/**
 * A driving route. With colourful lines each stretch takes the colour of its traffic (smooth,
 * slow, congested, seriously congested); otherwise the route is one blue line. Through points
 * get node markers.
 */
public class DrivingRouteOverlay extends RouteOverlay {

    private final DrivePath path;
    private final List<LatLonPoint> throughPoints;
    private boolean colorfulLine;

    public DrivingRouteOverlay(Context context, AMap map, DrivePath path, LatLonPoint start, LatLonPoint end, List<LatLonPoint> throughPoints) {
        super(context, map, start, end);
        this.path = path;
        this.throughPoints = throughPoints;
    }

    /**
     * Call this before addToMap; it is read only while lines are drawn, so changing it later does
     * not redraw them.
     */
    public void setIsColorfulline(boolean colorfulLine) {
        this.colorfulLine = colorfulLine;
    }

    @Override
    public void addToMap() {
        addStartAndEnd();
        if (throughPoints != null) {
            for (LatLonPoint point : throughPoints) {
                // Through points are marked before the path, and only while node icons are
                // visible.
                addNode(point);
            }
        }
        if (path == null || path.getSteps() == null) return;
        for (DriveStep step : path.getSteps()) {
            if (step.getPolyline() != null && !step.getPolyline().isEmpty()) {
                // Each step's node sits on its first point; a step with no polyline gets no node.
                addNode(step.getPolyline().get(0));
            }
            // Traffic colours are used only when the step has traffic stretches; otherwise its
            // whole polyline is drawn in the plain colour.
            if (colorfulLine && step.getTMCs() != null && !step.getTMCs().isEmpty()) {
                for (TMC tmc : step.getTMCs()) {
                    addLine(tmc.getPolyline(), trafficColor(tmc.getStatus()));
                }
            } else {
                addLine(step.getPolyline(), driveColor());
            }
        }
    }

    private int trafficColor(String status) {
        if ("畅通".equals(status)) {
            return Color.GREEN;
        } else if ("缓行".equals(status)) {
            return Color.YELLOW;
        } else if ("拥堵".equals(status)) {
            return Color.RED;
        } else if ("严重拥堵".equals(status)) {
            return Color.parseColor("#990033");
        }
        // Any other status, null included, falls back to the plain driving colour rather than
        // leaving a gap.
        return driveColor();
    }
}
