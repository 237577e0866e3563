/*
 * Ties the route screen's view, presenter and model together. The view is also an AMap
 * route-search listener and a map provider, so query results reach it through its route-searched
 * callbacks. The presenter picks a model query by QueryType, and each model query receives the
 * shared RouteSearch plus a listener that carries the result back.
 */
package com.jalreria.erp.module.common.route;

import com.amap.api.maps.AMap;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.jalreria.erp.mvp.base.IBaseModel;
import com.jalreria.erp.mvp.base.activity.IBasePresenter;
import com.jalreria.erp.mvp.base.activity.IBaseView;
import com.jalreria.erp.net.http.Rx2RequestListener;
import com.jalreria.erp.util.attacher.MapViewProvider;

public interface RoutePlanningContract {

    interface IView extends IBaseView, RouteSearch.OnRouteSearchListener, MapViewProvider {
        AMap getMap();
        String getCity();
    }

    interface IPresenter extends IBasePresenter<IView, IModel> {
        void queryPath(LatLonPoint pointStart, LatLonPoint pointEnd, @QueryType int type);
        void location();
    }

    interface IModel extends IBaseModel {
        /**
         * Only the bus query takes a city, because the bus route query is built with one.
         */
        void queryBus(RouteSearch search, LatLonPoint pointStart, LatLonPoint pointEnd, String city, Rx2RequestListener<BusRouteResult> listener);
        void queryWalker(RouteSearch search, LatLonPoint pointStart, LatLonPoint pointEnd, Rx2RequestListener<WalkRouteResult> listener);
        void queryCar(RouteSearch search, LatLonPoint pointStart, LatLonPoint pointEnd, Rx2RequestListener<DriveRouteResult> listener);
    }

    interface IService {

    }


}
