/*
 * Plans a route from the user's position to a destination passed in the intent, and draws the
 * first route returned on the map. On start it sets a fixed fallback start point, configures a
 * one-shot high-accuracy location request, and binds the tabs to query types. The first successful
 * location fix replaces the start point and triggers the first query. Each tab selection stores
 * that tab's query type and queries again through the presenter, which answers through the
 * route-searched callbacks; these clear the map and draw the new overlay.
 */
package com.jalreria.erp.module.common.route;

import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.WalkRouteResult;
import com.jalreria.erp.R;
import com.jalreria.erp.databinding.ActivityPlanningRouteBinding;
import com.jalreria.erp.module.common.route.util.BusRouteOverlay;
import com.jalreria.erp.module.common.route.util.DrivingRouteOverlay;
import com.jalreria.erp.module.common.route.util.WalkRouteOverlay;
import com.jalreria.erp.mvp.base.activity.BaseActivity;

@Route(path = "/module/common/route")
public class RoutePlanningActivity extends BaseActivity<RoutePlanningContract.IPresenter, ActivityPlanningRouteBinding>
        implements RoutePlanningContract.IView, TabLayout.OnTabSelectedListener {

    @Autowired(name = "KEY_SINGLE_BUNDLE")
    LatLonPoint pointEnd;

    @Autowired(name = "KEY_MULTIPLE_BUNDLE")
    String targetAddress;

    /**
     * Start of the route: a fixed point set in initView until the first location fix replaces it.
     */
    LatLonPoint pointStart;
    private @QueryType
    int type = QueryType.TYPE_WALKER;
    /**
     * Guards locate(LatLng) so that only the first fix moves the start point and starts a query.
     */
    private boolean isFirst = true;
    /**
     * Map zoom level handed to the map attacher as its default.
     */
    private float defaultLevel = 16;
    /**
     * Filled from a successful location fix and read by the presenter for bus queries; it is null
     * before that.
     */
    private String city;

    @Override
    protected boolean isARouterInjected() {
        return true;
    }

    @Override
    protected int provideStatusBarColor() {
        return ContextCompat.getColor(getContext(), R.color.design_light_pink);
    }

    @Override
    protected int provideStatusBarAlpha() {
        return 55;
    }

    @Override
    protected boolean shouldRefreshData() {
        return false;
    }

    @Override
    protected RoutePlanningContract.IPresenter createPresenter() {
        return new RoutePlanningPresenter(this, new RoutePlanningModel());
    }

    @Override
    protected void initView() {
        super.initView();
        // Fallback start point, used if a tab is selected before any location fix arrives.
        pointStart = new LatLonPoint(30.653091453904718, 104.06065732240678);
        initToolbar();
        init(mViewBinding.mapView);
        initMap();
        initTab();
        // The placeholder start label is replaced by the address from a successful location fix.
        initPoint();
    }

    private void initToolbar() {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("路线规划");
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.WHITE), 0, spannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mViewBinding.toolbar.setTitle(spannableStringBuilder);

    }

    private void initMap() {
        AMapLocationClientOption mAMapLocationClientOption = new AMapLocationClientOption();
        setOption(mAMapLocationClientOption);
        getMapViewAttacher().setLocationStyle(createLocationStyle());
        getMapViewAttacher().setLocationButtonEnable(false);
        getMapViewAttacher().setLocationOption(mAMapLocationClientOption);
        getMapViewAttacher().setDefaultLevel(defaultLevel);
        mViewBinding.mapView.getMap().setMyLocationEnabled(true);
        mViewBinding.mapView.getMap().getUiSettings().setZoomControlsEnabled(false);
        // Null results and failed fixes are ignored; a successful fix updates the start label and
        // city on every call, but only the first one moves the start point.
        getMapViewAttacher().setAMapLocationListener(aMapLocation -> {
            if (aMapLocation == null) {
                return;
            } else if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                LatLng latLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                mViewBinding.tvStart.setText(aMapLocation.getAddress());
                city = aMapLocation.getCity();
                locate(latLng);
            }
        });
        // Starts location once the option, style and listener are all in place.
        locate();
    }

    private MyLocationStyle createLocationStyle() {
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.gps_point));
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);
        myLocationStyle.showMyLocation(true);
        // A transparent stroke and fill hide the accuracy circle around the location icon.
        myLocationStyle.strokeColor(Color.TRANSPARENT);
        myLocationStyle.strokeWidth(5f);
        myLocationStyle.radiusFillColor(Color.TRANSPARENT);
        return myLocationStyle;
    }

    private void locate() {
        getMapViewAttacher().startLocationWithClient();
    }

    private void locate(LatLng latLng) {
        if (isFirst) {
            pointStart = new LatLonPoint(latLng.latitude, latLng.longitude);
            isFirst = false;
            pullData();
        }
    }

    private void setOption(AMapLocationClientOption option) {
        if (option == null) {
            return;
        }
        // One-shot, high-accuracy request that waits for the latest fix and asks for an address,
        // which the listener shows in the start label.
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy).setOnceLocation(true).setOnceLocationLatest(true).setNeedAddress(true);
    }

    private void initTab() {
        mViewBinding.tab.addOnTabSelectedListener(this);
        setTabTag();
    }

    /**
     * Tab order sets the query type: index 0 walking, 1 driving, 2 bus. onTabSelected reads these
     * tags back, so reordering the tabs in the layout needs this mapping changed too.
     */
    private void setTabTag() {
        if (mViewBinding.tab.getTabCount() <= 0) {
            return;
        }
        for (int i = 0; i < mViewBinding.tab.getTabCount(); i++) {
            TabLayout.Tab tab = mViewBinding.tab.getTabAt(i);
            if (tab != null) {
                if (i == 0) {
                    tab.setTag(QueryType.TYPE_WALKER);
                } else if (i == 1) {
                    tab.setTag(QueryType.TYPE_CAR);
                } else if (i == 2) {
                    tab.setTag(QueryType.TYPE_BUS);
                }
            }
        }
    }

    private void initPoint() {

        mViewBinding.tvStart.setText("我的位置");
        mViewBinding.tvEnd.setText(targetAddress);

    }

    @Override
    protected void pullData() {
        super.pullData();
        // Skips the query when either the presenter or the start point is missing.
        if (mPresenter == null || pointStart == null) {
            return;
        }
        mPresenter.queryPath(pointStart, pointEnd, type);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_planning_route;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Unboxes the tag set in setTabTag, then queries again with the chosen type; the result
        // callback clears the previous overlay.
        type = (int) tab.getTag();
        pullData();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }

    @Override
    public void onBusRouteSearched(BusRouteResult result, int errorCode) {
        // Clears the map before checking the result, so an empty answer leaves no stale route
        // drawn.
        mViewBinding.mapView.getMap().clear();
        // Only the bus callback tells the user when nothing was found; the drive and walk
        // callbacks return silently.
        if (result == null || result.getPaths() == null || result.getPaths().size() == 0) {
            showToast("请选择其他交通方式，没有可用的公交换乘方案。");
            return;
        }
        // Only the first path is drawn, and errorCode is not read.
        BusRouteOverlay overlay = new BusRouteOverlay(getContext(),
                mViewBinding.mapView.getMap(), result.getPaths().get(0), result.getStartPos(), result.getTargetPos());
        overlay.removeFromMap();
        overlay.addToMap();
        overlay.zoomToSpan();
    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
        mViewBinding.mapView.getMap().clear();
        if (result == null || result.getPaths() == null || result.getPaths().size() == 0) {
            return;
        }
        DrivingRouteOverlay overlay = new DrivingRouteOverlay(getContext(), mViewBinding.mapView.getMap(), result.getPaths().get(0),
                result.getStartPos(), result.getTargetPos(), null);
        // Turns off node icons and enables the overlay's colorful-line mode before it is drawn.
        overlay.setNodeIconVisibility(false);
        overlay.setIsColorfulline(true);
        overlay.removeFromMap();
        overlay.addToMap();
        overlay.zoomToSpan();
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult result, int errorCode) {
        mViewBinding.mapView.getMap().clear();
        if (result == null || result.getPaths() == null || result.getPaths().size() == 0) {
            return;
        }
        // Draws the first walking path.
        WalkRouteOverlay overlay = new WalkRouteOverlay(getContext(),
                mViewBinding.mapView.getMap(), result.getPaths().get(0), result.getStartPos(), result.getTargetPos());
        // Unlike the bus and drive callbacks, no removeFromMap call comes before drawing; the map
        // clear above has already removed earlier overlays.
        overlay.addToMap();
        overlay.zoomToSpan();
    }

    @Override
    public AMap getMap() {
        return mViewBinding.mapView.getMap();
    }

    @Override
    public String getCity() {
        return city;
    }

    @Override
    protected boolean translucentStatusBar() {
        return true;
    }

    @Override
    protected int provideToolbarBackgroundColorId() {
        return R.color.transparent;
    }

    @Override
    protected int provideToolbarNavigationIcon() {
        return R.drawable.ic_back_chevron;
    }
}
