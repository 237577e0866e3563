package com.jalreria.erp.module.common.route;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.jalreria.erp.net.http.Rx2RequestListener;

import io.reactivex.Observable;

/**
 * Builds AMap route queries from a start and an end point and hands each search to the listener as
 * an Observable. The blocking calculate call sits inside map on Observable.just(1), so it runs
 * only when that observable is subscribed, on whatever scheduler the subscription uses, rather
 * than when the query method is called.
 */
public class RoutePlanningModel implements RoutePlanningContract.IModel {
    @Override
    public void queryBus(RouteSearch search, LatLonPoint pointStart, LatLonPoint pointEnd, String city, Rx2RequestListener<BusRouteResult> listener) {
        RouteSearch.FromAndTo mFromAndTo = new RouteSearch.FromAndTo(pointStart, pointEnd);
        // The default mode, in the given city, with night buses excluded.
        RouteSearch.BusRouteQuery busRouteQuery = new RouteSearch.BusRouteQuery(mFromAndTo, RouteSearch.BUS_DEFAULT, city, 0);//第一个参数表示路径规划的起点和终点，第二个参数表示公交查询模式，第三个参数表示公交查询城市，第四个参数表示是否计算夜班车，0表示不计算
        // The emitted 1 is ignored; any exception thrown by calculateBusRoute travels down the
        // stream as an error.
        listener.create(Observable.just(1).map(integer -> search.calculateBusRoute(busRouteQuery)));
    }

    @Override
    public void queryWalker(RouteSearch search, LatLonPoint pointStart, LatLonPoint pointEnd, Rx2RequestListener<WalkRouteResult> listener) {
        RouteSearch.FromAndTo mFromAndTo = new RouteSearch.FromAndTo(pointStart, pointEnd);
        // The walk query takes only the endpoints, with no mode or city.
        RouteSearch.WalkRouteQuery walkRouteQuery = new RouteSearch.WalkRouteQuery(mFromAndTo);
        listener.create(Observable.just(1).map(integer -> search.calculateWalkRoute(walkRouteQuery)));
    }

    @Override
    public void queryCar(RouteSearch search, LatLonPoint pointStart, LatLonPoint pointEnd, Rx2RequestListener<DriveRouteResult> listener) {
        RouteSearch.FromAndTo mFromAndTo = new RouteSearch.FromAndTo(pointStart, pointEnd);
        // The default mode with no waypoints, no avoid areas and an empty avoid-road string.
        RouteSearch.DriveRouteQuery driveRouteQuery = new RouteSearch.DriveRouteQuery(mFromAndTo, RouteSearch.DRIVING_SINGLE_DEFAULT, null, null, "");
        listener.create(Observable.just(1).map(integer -> search.calculateDriveRoute(driveRouteQuery)));
    }
}
