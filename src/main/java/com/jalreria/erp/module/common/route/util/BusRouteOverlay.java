package com.jalreria.erp.module.common.route.util;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.RouteBusLineItem;
import com.amap.api.services.route.WalkStep;

/**
 * A transit route: the walks between stops in green, the bus and metro rides in blue.
 */
public class BusRouteOverlay extends RouteOverlay {

    private final BusPath path;

    public BusRouteOverlay(Context context, AMap map, BusPath path, LatLonPoint start, LatLonPoint end) {
        super(context, map, start, end);
        this.path = path;
    }

    /**
     * The start and end markers go on first, so they still show when the path or its steps are
     * null.
     */
    @Override
    public void addToMap() {
        addStartAndEnd();
        if (path == null || path.getSteps() == null) return;
        for (BusStep step : path.getSteps()) {
            // Walking stretches get lines but no node markers; only the start of each ride gets
            // one.
            if (step.getWalk() != null && step.getWalk().getSteps() != null) {
                for (WalkStep walkStep : step.getWalk().getSteps()) {
                    addLine(walkStep.getPolyline(), walkColor());
                }
            }
            if (step.getBusLines() != null) {
                for (RouteBusLineItem line : step.getBusLines()) {
                    // An empty or null ride line is skipped before get(0), which would otherwise
                    // throw.
                    if (line.getPolyline() == null || line.getPolyline().isEmpty()) continue;
                    // The node marks where the ride begins, the first point of that bus or metro
                    // line.
                    addNode(line.getPolyline().get(0));
                    addLine(line.getPolyline(), busColor());
                }
            }
        }
    }
}
