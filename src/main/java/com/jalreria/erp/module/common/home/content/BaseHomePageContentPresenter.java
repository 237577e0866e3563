/*
 * Drives a home-page map screen: it sets up view parts by view type and content type, configures
 * one-shot AMap location, and after each fix moves the camera, draws its own position marker and
 * asks the model for nearby stores or persons, whose markers it then redraws. The camera flow is a
 * loop: locate() clears the attacher's camera listener and starts locating, the fix handler
 * animates the camera with this presenter as callback, and onFinish registers this presenter as
 * the map's camera listener and runs the first query. After that, each finished camera move
 * queries at the new centre, and lastPoint drops repeats of the same point. Marker clicks keep a
 * single selection in selectedId and load its detail. start() fills a trial checklist from guide
 * progress, a flipper from title lines, and (through store detail) a tab menu from guide URLs.
 */
package com.jalreria.erp.module.common.home.content;

import android.animation.LayoutTransition;
import android.app.AlertDialog;
import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.support.transition.TransitionManager;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ViewFlipper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.baidu.yeying.kit.YeYingManager;
import com.jalreria.erp.R;
import com.jalreria.erp.databinding.LayoutHomePageHasLoginFragmentContentFragmentBinding;
import com.jalreria.erp.databinding.LayoutHomePageHasLoginFragmentViewPagerFragmentItemTitleLineBinding;
import com.jalreria.erp.globle.LocationContainer;
import com.jalreria.erp.globle.LocationStoreContainer;
import com.jalreria.erp.globle.LoginStateContainer;
import com.jalreria.erp.globle.User;
import com.jalreria.erp.module.consumer.home.LoginHzData;
import com.jalreria.erp.module.consumer.home.Tag;
import com.jalreria.erp.mvp.base.fragment.BasePresenter;
import com.jalreria.erp.util.ScreenUtils;
import com.jalreria.erp.util.dialog.advertising.AdvertisingUtils;
import com.jalreria.erp.util.dialog.advertising.Option;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class BaseHomePageContentPresenter extends BasePresenter<HomePageContentContract.IView, HomePageContentContract.IModel> implements HomePageContentContract.IPresenter, AMap.OnCameraChangeListener, AMap.CancelableCallback {
    private static final String TAG = "ContentPresenter";

    /**
     * Zoom used for every camera move in this class and handed to the map attacher as its default
     * level.
     */
    private final float defaultLevel = 16;

    /**
     * Only the first call to locate(LatLng) clears this, so tvMoreExperience is revealed once per
     * presenter.
     */
    private boolean isFirstLocation = true;
    private boolean isFirstQuery = true;
    private boolean hasLocate = false;

    /**
     * Static, so start() opens the gift dialog automatically at most once per process, even across
     * new presenter instances; the gift trial point can still open it again.
     */
    private static boolean isGiftShown = false;
    /**
     * Last device position. It places the own-position marker and is handed to the stores page by
     * onMoreExperience.
     */
    private LatLng point;
    /**
     * Centre for the next store or person query. Locating sets it, and so does the end of each
     * camera move.
     */
    private LatLng queryPoint;

    /**
     * Point of the last query that was sent; queryStores and queryPersons skip a query whose point
     * equals it.
     */
    private LatLng lastPoint;

    /**
     * Keys into the guide URL map: the first three feed the tab URL actions, the fourth is the
     * share URL.
     */
    private String[] guideUrlKeys = new String[]{
            "free", "limit", "guide", "share"
    };

    /**
     * Null means no guide data yet; createTrailPointLayout then shows all-unchecked points and
     * sends clicks to login.
     */
    private GuideBean guideBean;
    private String shareUrl;
    /**
     * Id of the selected marker. Every map query sends it, and while it is empty the query results
     * choose it.
     */
    private String selectedId;
    private Marker locationMarker;
    /**
     * Links each drawn marker to its bean so clicks can find and reselect beans; clearMarker
     * empties it together with the map.
     */
    private ArrayMap<Marker, MarkerBean> markerMarkerBeanMap = new ArrayMap<>();
    /**
     * Cache of marker icons keyed by drawable resource id, so each resource is decoded once.
     */
    private ArrayMap<Integer, BitmapDescriptor> descriptorArrayMap = new ArrayMap<>();

    private boolean isOnMarkClick = false;

    public BaseHomePageContentPresenter(HomePageContentContract.IView view, HomePageContentContract.IModel model) {
        super(view, model);
    }

    @Override
    public void initView() {
        LayoutHomePageHasLoginFragmentContentFragmentBinding binding = mView.getBinding();
        mView.getBinding().floatButton.setOnClickListener(v -> locate());

        LayoutTransition transition = new LayoutTransition();
        transition.setDuration(1000);
        ((ViewGroup) binding.getRoot()).setLayoutTransition(transition);

        // The style file is copied and applied before any branch so that all four view variants
        // get the custom map style.
        setMapCustomStyleFile();

        // Type 2 selects the initUnLogin* hooks; content type 1 selects the store hooks, and any
        // other value selects the person hooks.
        int type = mView.getType();
        if (type != 2) {
            if (mView.getContentType() == 1) {
                initLoginStoreFragmentView();
            } else {
                initLoginPersonFragmentView();
            }
        } else {
            if (mView.getContentType() == 1) {
                initUnLoginStoreFragmentView();
            } else {
                initUnLoginPersonFragmentView();
            }
        }
    }

    /**
     * Empty here; this combination only gets extra setup where the method is overridden.
     */
    protected void initUnLoginStoreFragmentView() {
        LayoutHomePageHasLoginFragmentContentFragmentBinding binding = mView.getBinding();
    }

    protected void initUnLoginPersonFragmentView() {
        LayoutHomePageHasLoginFragmentContentFragmentBinding binding = mView.getBinding();
    }

    protected void initLoginStoreFragmentView() {
        LayoutHomePageHasLoginFragmentContentFragmentBinding binding = mView.getBinding();
    }

    protected void initLoginPersonFragmentView() {
        LayoutHomePageHasLoginFragmentContentFragmentBinding binding = mView.getBinding();
    }

    /**
     * Pairs icons, titles and actions by index and cuts them to the shortest array; for example 4
     * icons, 4 titles and 3 actions give 3 tabs in fixed mode. More than 4 tabs switch to
     * scrollable. If any array is null, the method returns before touching the tab, so its
     * visibility stays as it was.
     */
    protected void createTabMenu(TabLayout tab, Action[] actions) {

        int[] icons = getTabMenuIcon();
        CharSequence[] titles = getTabMenuTitle();

        if (icons == null || titles == null || actions == null) return;

        int size = Math.min(Math.min(icons.length, titles.length), actions.length);

        List<TabActionItem> tabActionItems = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            tabActionItems.add(TabActionItem.create(icons[i], titles[i], actions[i]));
        }

        TabActionItem.createTab(tab, tabActionItems);
        tab.setVisibility(View.VISIBLE);
        if (size <= 4) {
            tab.setTabMode(TabLayout.MODE_FIXED);
        } else {
            tab.setTabMode(TabLayout.MODE_SCROLLABLE);
        }
    }

    protected CharSequence[] getTabMenuTitle() {
        return new CharSequence[]{
                "免费体验", "限时体验", "了解玩法", "咨询客服"
        };
    }

    protected int[] getTabMenuIcon() {
        return new int[]{
                R.drawable.ic_touch_app, R.drawable.ic_watch_later, R.drawable.ic_live_help, R.drawable.ic_zxkf
        };
    }

    /**
     * Builds the four tab actions in the same order as the titles and icons. A key missing from
     * the map gives UrlAction a null URL. A null map returns null, and createTabMenu then does
     * nothing.
     */
    protected Action[] getTabMenuAction(ArrayMap<String, String> uri) {
        if (uri == null) {
            return null;
        }

        String free = uri.get(guideUrlKeys[0]);
        String timeLimit = uri.get(guideUrlKeys[1]);
        String help = uri.get(guideUrlKeys[2]);

        Action[] actions = new Action[]{
                new UrlAction(free).setTitle("免费体验"),
                new UrlAction(timeLimit).setTitle("限时体验"),
                new UrlAction(help).setTitle("了解玩法"),
                (Action) (tabActionItem, type) ->
                        onConsult()
        };
        return actions;
    }

    /**
     * Variant without URLs that routes each tab to a presenter callback; those callbacks have
     * empty bodies in this class.
     */
    protected Action[] getTabMenuAction() {
        return new Action[]{
                (Action) (tabActionItem, type) ->
                        onFreeTrail(),
                (Action) (tabActionItem, type) -> {
                    onTimeLimitTrail();
                },
                (Action) (tabActionItem, type) ->
                        onHelp(),
                (Action) (tabActionItem, type) ->
                        onConsult()
        };
    }

    protected TitleLineProvider createTitleLine(String title, String description, String timestamp) {
        return TitleLineProvider.Companion.wrap(title, description, timestamp);
    }

    /**
     * Each valid title line gets its own inflated item. Existing children of the flipper are kept,
     * so a second call adds its items after the earlier ones.
     */
    protected void setViewFlipper(ViewFlipper flipper, List<TitleLineProvider> titleLines) {
        if (flipper == null || titleLines == null) return;

        titleLines = checkValidate(titleLines);
        LayoutInflater inflater = LayoutInflater.from(flipper.getContext());
        for (int i = 0; i < titleLines.size(); i++) {
            TitleLineProvider titleLine = titleLines.get(i);
            LayoutHomePageHasLoginFragmentViewPagerFragmentItemTitleLineBinding binding = LayoutHomePageHasLoginFragmentViewPagerFragmentItemTitleLineBinding.inflate(inflater, flipper, false);
            binding.tvTop.setText(titleLine.provideTitle());
            binding.tvBottom.setText(titleLine.provideDescription());
            flipper.addView(binding.getRoot());
        }
    }

    /**
     * Returns a new list and never null, dropping null entries and entries with an empty title; a
     * null or empty input gives an empty list.
     */
    protected List<TitleLineProvider> checkValidate(List<TitleLineProvider> titleLines) {
        List<TitleLineProvider> list = new ArrayList<>();
        if (titleLines == null || titleLines.size() == 0) {
            return list;
        }
        for (TitleLineProvider titleLine : titleLines) {
            if (titleLine == null || TextUtils.isEmpty(titleLine.provideTitle())) {
                continue;
            }
            list.add(titleLine);
        }
        return list;
    }

    @Override
    public void initMap() {
        Log.d(TAG,"initMap: type=" + mView.getContentType());
        // One-shot, high-accuracy option (see setOption); every locate() call starts a new single
        // fix.
        AMapLocationClientOption option = new AMapLocationClientOption();
        setOption(option);
        mView.getMapViewAttacher().setLocationStyle(createLocationStyle());
        mView.getMapViewAttacher().setLocationButtonEnable(false);
        mView.getMapViewAttacher().setLocationOption(option);
        mView.getMapViewAttacher().setDefaultLevel(defaultLevel);
        // The map's own location layer stays on but is styled invisible by createLocationStyle;
        // the visible dot is the marker from addLocationPoint.
        mView.getMapView().getMap().setMyLocationEnabled(true);
        mView.getMapView().getMap().getUiSettings().setZoomControlsEnabled(false);
        mView.getMapViewAttacher().setAMapLocationListener(aMapLocation -> {
            if (aMapLocation == null) {
                return;
            }
            // Any error code other than LOCATION_SUCCESS falls back to the model's network
            // location, which moves the camera but skips pushLocation and the more-experience
            // reveal.
            if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                LocationContainer.pushProvinceName(aMapLocation.getProvince());
                LocationContainer.pushCityName(aMapLocation.getCity());
                LocationContainer.pushDistrictName(aMapLocation.getDistrict());
                // A successful fix first stores the province, city and district names, then moves
                // and queries through locate(LatLng).
                LatLng latLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                locate(latLng);
            } else {
                locateWithNet();
            }
        });

        mView.getMapView().getMap().setOnMarkerClickListener(marker -> {
            return onMarkerClick(marker);
        });
        // Posting delays the first locate until the map view has run its pending UI work.
        mView.getMapView().post(() -> {
            locate();
        });
    }

    /**
     * Fallback position from the model. It sets point and queryPoint together and animates with
     * this presenter as callback, so onFinish still runs the first query. Unlike locate(LatLng),
     * it does not push the location or reveal tvMoreExperience.
     */
    private void locateWithNet() {
        if (mModel == null) return;
        mModel.getLocation(create(location -> {
            queryPoint = point = new LatLng(location.getLatitude(), location.getLongitude());
            mView.getMapView().getMap().animateCamera(CameraUpdateFactory.newLatLngZoom(queryPoint, defaultLevel), BaseHomePageContentPresenter.this);
            addLocationPoint();
        }));
    }

    /**
     * Always returns true, telling AMap the click is handled. The camera animation has no
     * callback, so a query follows only through a registered camera listener. For example,
     * clicking B while A is selected marks B, resets B's icon, loads B's detail and then clears
     * A's flag and icon. Clicking the already selected marker only recentres, and a marker with no
     * bean only recentres.
     */
    private boolean onMarkerClick(Marker marker) {
        isOnMarkClick = true;

        mView.getMapView().getMap().animateCamera(CameraUpdateFactory.newLatLngZoom(marker.getPosition(), defaultLevel));

        MarkerBean markerBean = markerMarkerBeanMap.get(marker);
        if (markerBean == null) return true;

        selectedId = markerBean.getId();
        if (markerBean.isSelected()) {
            return true;
        }

        getDetail(selectedId);

        markerBean.setSelected(true);
        marker.setIcon(getBitmapDescriptor(markerBean.getDrawableId()));
        // Clears every other selected bean so at most one marker stays selected after a click.
        for (Map.Entry<Marker, MarkerBean> entry : markerMarkerBeanMap.entrySet()) {
            if (entry == null) {
                continue;
            }
            Marker marker1 = entry.getKey();
            MarkerBean tempMarkerBean = entry.getValue();
            if (marker1 == null || tempMarkerBean == null) {
                continue;
            }
            if (!marker1.equals(marker) && tempMarkerBean.isSelected()) {
                tempMarkerBean.setSelected(false);
                marker1.setIcon(getBitmapDescriptor(tempMarkerBean.getDrawableId()));
            }
        }
        return true;
    }

    /**
     * Sends up to three independent requests. Guide progress is requested only for type 1 with
     * content type 1, title lines whenever a model exists, and store detail again when a store was
     * already selected.
     */
    @Override
    public void start() {
        if (mModel != null && mView.getType() == 1 && mView.getContentType() == 1) {
            mModel.getGuideStep(create(guideBean -> {
                this.guideBean = guideBean;
                if (guideBean != null) {
                    if (guideBean.isGift() == false && isGiftShown == false) {
                        showGiftDialog();
                        isGiftShown = true;
                    }

                    // The Tag is posted sticky so subscribers registered later still get the
                    // red-point state; LoginHzData is a plain post that only current subscribers
                    // receive.
                    LoginStateContainer.pushFirstFlag(guideBean.getLogged() == 1);
                    Tag tag = new Tag();
                    tag.setShouldShowOwnRedPoint(!guideBean.isView_auth());
                    EventBus.getDefault().postSticky(tag);

                    LoginHzData loginHzData = new LoginHzData();
                    loginHzData.isAuth = this.guideBean.isCredited();
                    loginHzData.loginCount = this.guideBean.getLogged();
                    loginHzData.rentCount = this.guideBean.getRented();
                    EventBus.getDefault().post(loginHzData);
                }
                // Runs even when guideBean is null, in which case the default all-unchecked points
                // are shown.
                createTrailPointLayout(transformGuideBeanToPoints(this.guideBean));
            }));
        }
        if (mModel != null) {
            // An empty or null result returns before the flipper or card is touched, so the card
            // keeps its previous visibility.
            mModel.getTitleLines(0, 10, create(titleLines -> {
                if (titleLines == null || titleLines.isEmpty()) {
                    return;
                }
                setViewFlipper(mView.getBinding().viewFlipper, titleLines);
                mView.getBinding().cardView.setVisibility(View.VISIBLE);
                mView.getBinding().cardView.setOnClickListener(v -> toTitleLineDetail());
            }));
        }
        // Reloads the detail of a store that was already selected, for example when start() runs
        // again.
        if (!TextUtils.isEmpty(selectedId) && mView.getContentType() == 1) {
            getStoreDetail(selectedId);
        }
    }

    /**
     * The locate type shows the location once. The built-in dot is hidden and its accuracy circle
     * is made transparent, because addLocationPoint draws its own position marker.
     */
    protected MyLocationStyle createLocationStyle() {
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.gps_point));
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);
        myLocationStyle.showMyLocation(false);
        myLocationStyle.strokeColor(Color.TRANSPARENT);//设置定位蓝点精度圆圈的边框颜色的方法。
        myLocationStyle.strokeWidth(5);//设置定位蓝点精度圆圈的边框宽度的方法。
        myLocationStyle.radiusFillColor(Color.TRANSPARENT);//设置定位蓝点精度范围的填充色的方法。
        return myLocationStyle;
    }

    /**
     * Sets both the marker point and the query centre to the fix. Because animateCamera gets this
     * presenter as callback, the query runs from onFinish once the camera arrives, not here.
     */
    protected void locate(LatLng latLng) {
        point = latLng;
        queryPoint = point;
        if (isFirstLocation) {
            isFirstLocation = false;
            mView.getBinding().tvMoreExperience.setVisibility(View.VISIBLE);
        }
        mView.getMapView().getMap().animateCamera(CameraUpdateFactory.newLatLngZoom(point, defaultLevel), this);
        pushLocation(point);
        addLocationPoint();

    }

    /**
     * Clears the attacher's camera listener before the one-shot location starts; onFinish
     * registers this presenter as the map's camera listener again after the locate animation.
     */
    protected void locate() {
        mView.getMapViewAttacher().setOnCameraChangeListener(null);
        mView.getMapViewAttacher().startLocationWithClient();
    }

    /**
     * Type 2 never reports its location; for other types the result of the report is not used.
     */
    protected void pushLocation(LatLng latLng) {
        if (2 == mView.getType()) {
            return;
        }
        if (mModel != null) {
            mModel.pushLocation(latLng, create());
        }
    }

    @Override
    public void location() {

    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    /**
     * Every finished camera move, including ones started by marker clicks, becomes the new query
     * centre.
     */
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        queryPoint = cameraPosition.target;
        queryLocation();
    }

    /**
     * Called when a camera animation started with this callback completes, which ties the first
     * query to the end of the locate animation.
     */
    @Override
    public void onFinish() {
        mView.getMapView().getMap().setOnCameraChangeListener(this);
        queryLocation();
    }

    /**
     * Only logs, so a cancelled locate animation neither registers the camera listener nor
     * queries.
     */
    @Override
    public void onCancel() {
        Log.d(TAG, "onCancel: ");
    }

    /**
     * A null list keeps the existing markers and only redraws the own-position marker. A non-null
     * list clears the whole map first, which also removes the own-position marker, so that marker
     * is added again before the result markers.
     */
    protected void addMarker(AMap map, List<? extends MarkerBean> markers) {
        if (markers == null) {
            addLocationPoint();
            return;
        }

        clearMarker();
        addLocationPoint();

        for (MarkerBean marker : markers) {
            addMarker(map, marker);
        }
    }

    /**
     * Removes the previous own-position marker so at most one exists, then draws a new one at
     * point with the cached gps icon.
     */
    private void addLocationPoint() {
        if (locationMarker != null && !locationMarker.isRemoved()) {
            locationMarker.remove();
        }

        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(point);
        markerOptions.icon(getBitmapDescriptor(R.drawable.gps_point));
        locationMarker = mView.getMapView().getMap().addMarker(markerOptions);
    }

    /**
     * A selected bean updates selectedId before the options check, so it becomes the selection
     * even if no marker is drawn for it. Only drawn markers enter the marker-to-bean map.
     */
    protected Marker addMarker(AMap map, MarkerBean markerBean) {
        if (map == null || markerBean == null) return null;

        MarkerOptions options = createMarker(markerBean);
        if (markerBean.isSelected()) {
            selectedId = markerBean.getId();
        }
        if (options == null) return null;
        Marker marker = map.addMarker(options);
        markerMarkerBeanMap.put(marker, markerBean);
        return marker;
    }

    /**
     * Empties the map overlays and the marker-to-bean map together so a click never finds a bean
     * for a marker that is gone.
     */
    protected void clearMarker() {
        mView.getMapView().getMap().clear();
        markerMarkerBeanMap.clear();
    }

    protected MarkerOptions createMarker(MarkerBean markerBean) {
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(new LatLng(markerBean.getLatitude(), markerBean.getLongitude()));
        markerOptions.icon(getBitmapDescriptor(markerBean.getDrawableId()));
        return markerOptions;
    }

    /**
     * Decodes a resource on its first request and returns the cached descriptor after that.
     */
    private BitmapDescriptor getBitmapDescriptor(int resId) {
        BitmapDescriptor descriptor = descriptorArrayMap.get(resId);
        if (descriptor == null) {
            descriptor = BitmapDescriptorFactory.fromResource(resId);
            descriptorArrayMap.put(resId, descriptor);
        }
        return descriptor;
    }

    /**
     * Content type 1 loads a store detail; any other value goes to getPersonDetail, which is empty
     * here.
     */
    protected void getDetail(String id) {
        if (mView.getContentType() == 1) {
            getStoreDetail(id);
        } else {
            getPersonDetail(id);
        }
    }

    protected void getPersonDetail(String id) {

    }

    /**
     * One fix per start, taking the most recent one, in high-accuracy mode.
     */
    private void setOption(AMapLocationClientOption option) {
        if (option == null) return;
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setOnceLocation(true);
        option.setOnceLocationLatest(true);
    }

    /**
     * The support SDK is set up again on each call; if show throws, the exception message is shown
     * in a dialog instead of being passed up.
     */
    @Override
    public void onConsult() {
        YeYingManager kefu = YeYingManager.sharedYYSDK();
        kefu.initWithToken("YOUR_YEYING_TOKEN", ".baidu.com");
        //自定义标题栏
        kefu.configTitleBar(null, null, R.drawable.back);
        try {
            kefu.show(mView.getActivity(), "online");
        } catch (Exception e) {
            new AlertDialog.Builder(mView.getContext()).setTitle("调用夜莺客服页面失败")
                    .setMessage(e.getMessage()).show();
        }
    }

    @Override
    public void onTrail() {

    }

    @Override
    public void updateView() {

    }

    @Override
    public void updateMap() {

    }

    @Override
    public void updateOnTrailView() {

    }

    @Override
    public void onTimeLimitTrail() {

    }

    @Override
    public void onFreeTrail() {

    }

    @Override
    public void onHelp() {

    }

    /**
     * For type 2, guide progress comes from the store detail instead of start()'s guide request,
     * and the Tag post and checklist follow from it. Every store detail then refreshes the detail
     * panel and requests the guide URLs, so the tab menu is rebuilt each time.
     */
    protected void getStoreDetail(String id) {
        if (mModel == null) return;
        mModel.getStoreDetail(id, create(storeDetail -> {
            if (mView.getType() == 2) {
                GuideBean guideBean = storeDetail.getGuide();
                this.guideBean = guideBean;
                if (guideBean != null) {
                    LoginStateContainer.pushFirstFlag(guideBean.getLogged() == 1);
                    Tag tag = new Tag();
                    tag.setShouldShowOwnRedPoint(!guideBean.isView_auth());
                    EventBus.getDefault().postSticky(tag);
                }
                createTrailPointLayout(transformGuideBeanToPoints(this.guideBean));
            }
            onStoreDetail(storeDetail);
            getGuideUrls();
        }));
    }

    /**
     * The delayed transition animates whatever visibility change follows. Any rented count above
     * zero hides the checklist outright; otherwise it shows while at least one point is unchecked.
     */
    private void createTrailPointLayout(List<TrailPoint> trailPoints) {
        TransitionManager.beginDelayedTransition((ViewGroup) mView.getBinding().getRoot());
        if (guideBean != null && guideBean.getRented() > 0) {
            mView.getBinding().llTrial.setVisibility(View.GONE);
            return;
        }
        if (checkTrailLayoutVisible(trailPoints)) {
            mView.getBinding().llTrial.setVisibility(View.VISIBLE);
            if (guideBean == null) {
                mView.getBinding().llTrial.setOnClickListener(v -> {
                    enterLogin();
                });
            } else {
                // For example, gift checked and auth unchecked: the gift point returns true and
                // the scan goes on, the auth point opens the credit page and returns false, and
                // the scan stops. When the share point is the first unchecked one, its null action
                // means nothing happens.
                mView.getBinding().llTrial.setOnClickListener(v -> {
                    // run the action of the first unchecked point only
                    for (TrailPoint trailPoint : trailPoints) {
                        if (checkTrialPointAction(trailPoint) == false) {
                            break;
                        }
                    }
                });
            }
            TrailPoint.createTrailPointLayout(mView.getBinding().llTrialContent, trailPoints);
        } else {
            mView.getBinding().llTrial.setVisibility(View.GONE);
        }
    }

    /**
     * Returns false when the scan should stop, that is at an unchecked point, whether or not it
     * had an action. A null point returns true and is passed over.
     */
    private boolean checkTrialPointAction(TrailPoint trailPoint) {
        if (trailPoint != null && trailPoint.isChecked() == false) {
            if (trailPoint.getAction() != null) {
                trailPoint.getAction().action();
            }
            return false;
        }
        return true;
    }

    private void enterLogin() {
        // Login opens first and the stored user is cleared afterwards.
        ARouter.getInstance().build("/module/common/login").navigation(mView.getContext());
        User.clear();
    }

    /**
     * True when at least one non-null point is unchecked; a null list or all-checked points keep
     * the checklist hidden.
     */
    private boolean checkTrailLayoutVisible(List<TrailPoint> trailPoints) {
        if (trailPoints == null) {
            return false;
        }
        for (TrailPoint trailPoint : trailPoints) {
            if (trailPoint == null) {
                continue;
            }
            if (trailPoint.isChecked() == false) {
                return true;
            }
        }
        return false;
    }

    protected void getGuideUrls() {
        // The share URL is posted sticky inside a ShareUrl so later subscribers receive it, and it
        // is kept for the auth and store-detail pages.
        mModel.getGuideUrl(create(bean -> {
            createTabMenu(mView.getBinding().tabAction, getTabMenuAction(bean));
            shareUrl = bean.get(guideUrlKeys[3]);
            ShareUrl url = new ShareUrl();
            url.shareUrl = shareUrl;
            EventBus.getDefault().postSticky(url);
        }));
    }

    /**
     * Fixed order: gift, auth, book, share. Only share is marked last, and the checklist click
     * relies on this order to find the first open step.
     */
    private List<TrailPoint> transformGuideBeanToPoints(GuideBean guideBean) {
        if (guideBean == null) {
            return createDefaultTrailPoints();
        }

        List<TrailPoint> trailPoints = new ArrayList<>();
        trailPoints.add(createGiftPoint(guideBean.isGift()));
        trailPoints.add(createAuthPoint(guideBean.isCredited()));
        trailPoints.add(createBookPoint(guideBean.isBooked()));
        trailPoints.add(createSharePoint(guideBean.isShared()));
        return trailPoints;
    }

    private List<TrailPoint> createDefaultTrailPoints() {
        List<TrailPoint> trailPoints = new ArrayList<>();
        trailPoints.add(createGiftPoint(false));
        trailPoints.add(createAuthPoint(false));
        trailPoints.add(createBookPoint(false));
        trailPoints.add(createSharePoint(false));
        return trailPoints;
    }

    private TrailPoint createTrailPoint(CharSequence title, boolean isLast, boolean checked) {
        TrailPoint trailPoint = new TrailPoint();
        trailPoint.setChecked(checked);
        trailPoint.setLast(isLast);
        trailPoint.setTitle(title);
        return trailPoint;
    }

    private TrailPoint createGiftPoint(boolean checked) {
        TrailPoint giftPoint = createTrailPoint("领取礼包", false, checked);
        giftPoint.setAction(() -> showGiftDialog());
        return giftPoint;
    }

    private TrailPoint createAuthPoint(boolean checked) {
        TrailPoint authPoint = createTrailPoint("芝麻认证", false, checked);
        authPoint.setAction(() -> enterAuthUI());
        return authPoint;
    }

    private TrailPoint createBookPoint(boolean checked) {
        TrailPoint bookPoint = createTrailPoint("预约门店", false, checked);
        bookPoint.setAction(() -> enterStoreDetail());
        return bookPoint;
    }

    private TrailPoint createSharePoint(boolean checked) {
        TrailPoint sharePoint = createTrailPoint("到店使用", true, checked);
        sharePoint.setAction(null);
        return sharePoint;
    }

    private TrailPoint createRentPint(boolean checked) {
        TrailPoint rentPoint = createTrailPoint("已下单租赁", true, checked);
        rentPoint.setVisible(false);
        rentPoint.setAction(null);
        return rentPoint;
    }

    /**
     * A click that carries a web URL opens it in the web page and dismisses the dialog; the
     * one-argument callback reports the claim through pushGiftStatus.
     */
    private void showGiftDialog() {
        AdvertisingUtils.show(mView.getActivity(), R.drawable.dialog_bg_01, "34716626ed", (dialog, view, action, webUrl) -> {
            if (!TextUtils.isEmpty(webUrl)) {
                ARouter.getInstance().build("/module/common/web").withString("KEY_SINGLE_BUNDLE", webUrl).navigation(mView.getContext());
                dialog.dismiss();
            }
            return false;
        }, null, (dialog) -> {
            pushGiftStatus();
        }, Option.create("领取并认证").setShouldShowCancel(true));
    }

    /**
     * The credit page receives the share URL in the single-bundle key, so it is empty until
     * getGuideUrls has returned.
     */
    private void enterAuthUI() {
        ARouter.getInstance().build("/module/consumer/home/own/credit").withString("KEY_SINGLE_BUNDLE", shareUrl).navigation(mView.getContext());
    }

    /**
     * Does nothing until a marker has been selected; otherwise it opens that store's detail with a
     * true flag and the share URL.
     */
    private void enterStoreDetail() {
        if (TextUtils.isEmpty(selectedId)) {
            return;
        }
        ARouter.getInstance().build("/module/common/home/content/stores/detail").withString("KEY_SINGLE_BUNDLE", selectedId).withBoolean("KEY_MULTIPLE_BUNDLE", true).withString("KEY_TRIPLE_BUNDLE", shareUrl).navigation(mView.getContext());
    }

    private void enterShare() {
        if (TextUtils.isEmpty(shareUrl)) {
            return;
        }
        ARouter.getInstance().build("/module/common/web").withString("KEY_SINGLE_BUNDLE", shareUrl).navigation(mView.getContext());
    }

    /**
     * Copies the asset into internal storage because the map reads its style from a file path. An
     * existing copy is deleted first, so the file always holds the current asset bytes.
     */
    private void setMapCustomStyleFile() {
        String filePath = null;
        {
            InputStream inputStream = null;
            FileOutputStream outputStream = null;
            try {
                inputStream = mView.getActivity().getAssets().open("style.data");
                // The buffer is sized from available() and filled by a single read call.
                byte[] b = new byte[inputStream.available()];
                inputStream.read(b);

                filePath = mView.getContext().getFilesDir().getAbsolutePath();
                File file = new File(filePath + "/style.data");
                if (file.exists()) {
                    file.delete();
                }
                file.createNewFile();

                outputStream = new FileOutputStream(file);
                outputStream.write(b);

            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    if (outputStream != null) {
                        outputStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // The style id, file path and enable flag are set in this order every time, even when the
        // copy failed.
        mView.getMapView().getMap().setCustomMapStyleID("YOUR_MAP_STYLE_ID");
        mView.getMapView().getMap().setCustomMapStylePath(filePath + "/style.data");
        mView.getMapView().getMap().setMapCustomEnable(true);
    }

    /**
     * A null result and a false state both show the same network toast; only a true state opens
     * the credit page.
     */
    private void pushGiftStatus() {
        if (mModel != null) {
            mModel.pushGetGift(create(bean -> {
                if (bean == null) {
                    mView.showToast("请检查网络状况");
                } else {
                    if (bean.getState()) {
                        ARouter.getInstance().build("/module/consumer/home/own/credit").navigation(mView.getContext());
                    } else {
                        mView.showToast("请检查网络状况");
                    }
                }
            }));
        }
    }

    private void pushBookStatus() {

    }

    private void pushShareStatus() {

    }

    private void pushAuthStatus() {

    }

    /**
     * Does nothing before the first position; otherwise the stores page receives point as a
     * parcelable.
     */
    @Override
    public void onMoreExperience() {
        if (point == null) {
            return;
        }
        ARouter.getInstance().build("/module/common/home/content/stores").withParcelable("KEY_SINGLE_BUNDLE", point).navigation(mView.getContext());
    }

    /**
     * The store is stored as the panel's tag and its id is pushed to LocationStoreContainer. The
     * name click reads the id back from the container when clicked, so it opens whichever id was
     * pushed last.
     */
    @Override
    public void onStoreDetail(StoreDetail s) {
        if (s == null) {
            return;
        }
        mView.getBinding().llStoreDetail.setTag(s);
        mView.getBinding().llStoreDetail.setVisibility(View.VISIBLE);
        mView.getBinding().tvMoreExperience.setOnClickListener(v -> onMoreExperience());

        LocationStoreContainer.pushId(s.getId());

        mView.getBinding().tvStoreName.setText(TextUtils.isEmpty(s.getTitle()) ? "未知店铺" : s.getTitle());
        if (!TextUtils.isEmpty(s.getId())) {
            mView.getBinding().tvStoreName.setOnClickListener(v -> {
                ARouter.getInstance().build("/module/common/home/content/stores/detail").withString("KEY_SINGLE_BUNDLE", LocationStoreContainer.pullId()).navigation(mView.getContext());
            });
        }

        // The visibility set from thumbs is overridden by the authorization branch below, so only
        // isAuthorized decides it; for example thumbs "12" on an unauthorized store stays hidden,
        // though the text still reads "12".
        if (TextUtils.isEmpty(s.getThumbs())) {
            mView.getBinding().tvCredit.setVisibility(View.GONE);
        } else {
            mView.getBinding().tvCredit.setVisibility(View.VISIBLE);
        }
        mView.getBinding().tvCredit.setText(TextUtils.isEmpty(s.getThumbs()) ? "0" : s.getThumbs());

        if (s.isAuthorized()) {
            mView.getBinding().tvStoreFlag.setEnabled(true);
            mView.getBinding().tvStoreFlag.setText("已认证");
            mView.getBinding().tvCredit.setVisibility(View.VISIBLE);
        } else {
            mView.getBinding().tvStoreFlag.setEnabled(false);
            mView.getBinding().tvStoreFlag.setText("未认证");
            mView.getBinding().tvCredit.setVisibility(View.GONE);
        }
        ((FrameLayout.LayoutParams)mView.getMapView().getLayoutParams()).setMargins(0, ScreenUtils.dip2px(60), 0,
                0);
        // The 60dp top margin pushes the map below the store panel; requestLayout applies the new
        // margins.
        mView.getMapView().requestLayout();
    }

    @Override
    public void toTitleLineDetail() {
        ARouter.getInstance().build("/module/common/home/content/head").navigation(mView.getContext());
    }

    /**
     * Equal points are skipped, so repeated locate or camera events at the same centre send one
     * request. lastPoint moves only after the request is started.
     */
    @Override
    public void queryStores() {
        if (lastPoint != null && lastPoint.equals(queryPoint)) {
            return;
        }
        queryStores(queryPoint);
        lastPoint = queryPoint;
    }

    @Override
    public void queryPersons() {
        if (lastPoint != null && lastPoint.equals(queryPoint)) {
            return;
        }
        queryPersons(queryPoint);
        lastPoint = queryPoint;
    }

    /**
     * Content type 1 queries stores, any other value persons, always at the current queryPoint.
     */
    @Override
    public void queryLocation() {
        if (mView.getContentType() == 1) {
            queryStores();
        } else {
            queryPersons();
        }
    }

    /**
     * While nothing is selected, the first selected person in the result becomes the selection and
     * its detail is loaded; markers are always redrawn from the full result.
     */
    protected void queryPersons(LatLng latLng) {
        if (mModel != null) {
            mModel.getMapPersons(latLng, selectedId, create(persons -> {
                if (TextUtils.isEmpty(selectedId)) {
                    for (Person person : persons) {
                        if (person == null) {
                            continue;
                        }
                        if (person.isSelected()) {
                            selectedId = person.getId();
                            getPersonDetail(selectedId);
                            break;
                        }
                    }
                }
                addMarker(mView.getMapView().getMap(), persons);
            }));
        }
    }

    /**
     * When nothing is selected yet, the first store flagged as selected becomes the selection and
     * its detail loads. The camera moves to it only when it is the first non-null entry; for
     * example [null, A selected] moves to A, but [B, A selected] does not. That move has no
     * callback.
     */
    protected synchronized void queryStores(LatLng latLng) {
        if (mModel != null) {
            mModel.getMapStores(latLng, selectedId, create(stores -> {
                if (TextUtils.isEmpty(selectedId)) {
                    // counts only non-null, unselected stores before the selected one
                    int i = 0;
                    for (Store store : stores) {
                        if (store == null) {
                            continue;
                        }
                        if (store.isSelected()) {
                            if (i == 0) {
                                LatLng latLngStore = new LatLng(store.getLatitude(), store.getLongitude());
                                mView.getMapView().getMap().animateCamera(CameraUpdateFactory.newLatLngZoom(latLngStore, defaultLevel));
                            }
                            selectedId = store.getId();
                            getStoreDetail(selectedId);
                            break;
                        }
                        i++;
                    }
                }
                addMarker(mView.getMapView().getMap(), stores);
            }));
        }
    }
}
