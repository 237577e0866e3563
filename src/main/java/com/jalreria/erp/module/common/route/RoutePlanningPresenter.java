/*
 * Turns a route request into one of three model queries chosen by QueryType. Each result goes back
 * to the view's matching route-searched callback, and each error is shown to the user as a toast
 * with its message. One RouteSearch, built lazily from the view's context, is reused across
 * queries.
 */
package com.jalreria.erp.module.common.route;

import android.util.Log;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.RouteSearch;
import com.jalreria.erp.mvp.base.activity.BasePresenter;

public class RoutePlanningPresenter extends BasePresenter<RoutePlanningContract.IView, RoutePlanningContract.IModel> implements RoutePlanningContract.IPresenter {
    private static final String TAG = "RoutePlanningPresenter";
    private RouteSearch routeSearch;

    public RoutePlanningPresenter(RoutePlanningContract.IView view, RoutePlanningContract.IModel iModel) {
        super(view, iModel);
    }

    @Override
    public void queryPath(LatLonPoint pointStart, LatLonPoint pointEnd, int type) {
        // Created on first use and kept, so repeated tab switches share one search object.
        if (routeSearch == null) {
            routeSearch = new RouteSearch(mView.getContext());
        }
        Log.d(TAG, "queryPath: start="+pointStart);
        Log.d(TAG, "queryPath: end="+pointEnd);
        // Without a model the call ends here, after the search object has been built.
        if(mModel==null) return;
        // A type outside the three constants matches no case and does nothing.
        switch (type) {
            case QueryType.TYPE_BUS:
                Log.d(TAG, "queryPath: is bus");
                // CODE_AMAP_SUCCESS is passed as the error code in every successful callback,
                // whatever the search returned.
                mModel.queryBus(routeSearch, pointStart, pointEnd,mView.getCity(), create(result -> mView.onBusRouteSearched(result, AMapException.CODE_AMAP_SUCCESS), message ->{
                    mView.showToast(message);
                }));
                break;
            case QueryType.TYPE_WALKER:
                Log.d(TAG, "queryPath: is walk");
                mModel.queryWalker(routeSearch, pointStart, pointEnd, create(result -> mView.onWalkRouteSearched(result, AMapException.CODE_AMAP_SUCCESS), message ->{
                    mView.showToast(message);
                }));
                break;
            case QueryType.TYPE_CAR:
                Log.d(TAG, "queryPath: is drive");
                mModel.queryCar(routeSearch, pointStart, pointEnd, create(result -> mView.onDriveRouteSearched(result, AMapException.CODE_AMAP_SUCCESS), message ->{
                    mView.showToast(message);
                }));
                break;
        }

    }

    @Override
    public void location() {

    }
}
