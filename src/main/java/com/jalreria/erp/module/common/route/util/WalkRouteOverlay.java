package com.jalreria.erp.module.common.route.util;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkStep;

/**
 * A walking route: one green line along all of its steps.
 */
public class WalkRouteOverlay extends RouteOverlay {

    private final WalkPath path;

    public WalkRouteOverlay(Context context, AMap map, WalkPath path, LatLonPoint start, LatLonPoint end) {
        super(context, map, start, end);
        this.path = path;
    }

    @Override
    public void addToMap() {
        addStartAndEnd();
        if (path == null || path.getSteps() == null) return;
        for (WalkStep step : path.getSteps()) {
            // A step with no polyline is skipped, because get(0) would throw on it.
            if (step.getPolyline() == null || step.getPolyline().isEmpty()) continue;
            // Each step's node marks where that step begins.
            addNode(step.getPolyline().get(0));
            addLine(step.getPolyline(), walkColor());
        }
    }
}
