/*
 * Drives a barcode-scan screen that looks up goods in a chosen store. A one-shot location fix asks
 * the presenter for nearby stores, the returned list fills a drop-down under the toolbar title,
 * and the first named store becomes the active provider and starts scanning. A scanned code, or a
 * price plus three tags submitted from the keyboard, goes through search to the presenter's
 * getGoodList with the active store's cid and sid, and the presenter answers through callbacks
 * that open a detail, list or appending page. The drop-down opens and closes by animating its
 * height, with isAnimate, isListVisible and isTitleClick shared between the click, back-press and
 * animator callbacks.
 */
package com.jalreria.erp.module.consumer.home.scan;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.SoundPool;
import android.os.Parcelable;
import android.os.Vibrator;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import cn.bertsir.zbar.CameraPreview;
import cn.bertsir.zbar.ScanCallback;
import cn.bertsir.zbar.view.ScanView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.jalreria.erp.R;
import com.jalreria.erp.databinding.ActivityConsumerHomeScanReplaceBinding;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.module.consumer.home.scan.bean.SearchGood;
import com.jalreria.erp.module.consumer.home.scan.provider.StoreProvider;
import com.jalreria.erp.mvp.base.activity.BaseActivity;
import com.jalreria.erp.util.ScreenUtils;
import com.jalreria.erp.vo.AuthInfoCompanyVO;
import com.jalreria.erp.vo.AuthInfoVO;
import com.x930073498.baseitemlib.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class ConsumerScanReplaceActivity extends BaseActivity<ConsumerScanReplaceContract.IPresenter, ActivityConsumerHomeScanReplaceBinding>
        implements ConsumerScanReplaceContract.IView, View.OnClickListener, ValueAnimator.AnimatorUpdateListener
        , TextView.OnEditorActionListener, ScanCallback {

    private static final String TAG = "ConsumerScanActivity";
    /**
     * Length in milliseconds of each open or close animation of the store list.
     */
    private final int animateDuration = 750;
    /**
     * Store that searches run against; while it is null, search and onScanResult send nothing.
     */
    private StoreProvider provider;
    /**
     * True from the start to the end of a list animation, so a tap or back press during one does
     * not start an overlapping animation.
     */
    private boolean isAnimate = false;
    private BaseAdapter adapter;
    /**
     * Flipped only when a list animation ends, so it holds the state already reached, not the one
     * being animated towards.
     */
    private boolean isListVisible = false;
    /**
     * Set by a title tap and cleared at animation end; while set, onAnimationUpdate leaves the
     * title's alpha unchanged.
     */
    private boolean isTitleClick = false;
    private AMapLocationClient mLocationClient;
    private ValueAnimator scannerAnimator;
    private int scannerTop;
    private int scannerBottom;
    private SoundPool soundPool;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_consumer_home_scan_replace;
    }

    /**
     * Receives the store list from the presenter and reuses the existing adapter when there is
     * one.
     */
    @Override
    public void update(List<StoreProvider> data) {
        // initView already assigns an adapter, so this branch only runs if update arrives before
        // initView.
        if (adapter == null) {
            adapter = new BaseAdapter();
            adapter.setData(data);
            mViewBinding.recyclerView.recyclerView.setAdapter(adapter);
        } else {
            adapter.setData(data);
        }
        // The first entry with a non-empty name starts scanning and the title shows the chosen store.
        // The provider is only taken when none is chosen yet, so a refresh keeps the user's store.
        if (data != null) {
            for (StoreProvider storeProvider : data) {
                if (storeProvider != null && !TextUtils.isEmpty(storeProvider.provideName())) {
                    if (provider == null) {
                        provider = storeProvider;
                    }
                    // The title shows provider rather than storeProvider, so an already chosen
                    // store keeps its name after a refresh.
                    mViewBinding.toolbar.tvTitle.setText(provider.provideName());
                    if (mPresenter != null) {
                        mPresenter.startScan();
                    }
                    break;
                }
            }
        }

        // A null or empty list makes the title unclickable, so there is no empty drop-down to
        // open.
        if (data == null || data.size() == 0) {
            mViewBinding.toolbar.tvTitle.setClickable(false);
        } else {
            mViewBinding.toolbar.tvTitle.setClickable(true);
        }
    }

    @Override
    public void enterToDetail(SearchGood single) {
        ARouter.getInstance()
                .build("/module/consumer/home/scan/commodity")
                .withParcelable("KEY_SINGLE_BUNDLE", single)
                .navigation();
    }

    @Override
    public void enterToList(List<SearchGood> data) {
        // The router's array-list extra takes an ArrayList, so for any other List implementation
        // no page is opened.
        if (data instanceof ArrayList) {
            ARouter.getInstance()
                    .build("/module/consumer/home/scan/list")
                    .withParcelableArrayList("KEY_SINGLE_BUNDLE", (ArrayList<? extends Parcelable>) data)
                    .navigation();
        }
    }

    @Override
    public void continueScan() {
        if (mPresenter != null) {
            mPresenter.startScan();
        }
    }

    @Override
    public void onStoreUpload(StoreProvider single) {
        closeList();
        this.provider = single;
        if (mPresenter != null) {
            mPresenter.startScan();
        }
        if (single != null) {
            mViewBinding.toolbar.tvTitle.setText(single.provideName());
        }
    }

    @Override
    public void goToAppendingGoodPage(StoreProvider single, String singleHighLightName, String mutableHighLightName) {
        // The single highlight name goes under KEY_TRIPLE_BUNDLE and the mutable one under
        // KEY_MULTIPLE_BUNDLE, so the receiving page must read them that way round; the store
        // travels as an object, not a Parcelable.
        ARouter.getInstance()
                .build("/module/consumer/home/scan/appending").withObject("KEY_SINGLE_BUNDLE", single)
                .withString("KEY_MULTIPLE_BUNDLE", mutableHighLightName)
                .withString("KEY_TRIPLE_BUNDLE", singleHighLightName)
                .navigation();
    }

    @Override
    public CameraPreview getCameraPreview() {
        return mViewBinding.cameraPreview;
    }

    @Override
    public ScanView getScanView() {
        return mViewBinding.scanView;
    }

    @Override
    public SoundPool getSoundPool() {
        return soundPool;
    }

    @Override
    public void onStoreUploadFailure(StoreProvider item) {

    }

    @Override
    public StoreProvider getStoreProvider() {
        return provider;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (TextUtils.isEmpty(v.getText()))
                return false;
            v.clearFocus();//清除焦点
            if (TextUtils.isEmpty(mViewBinding.frameCover.getPrice())) {
                mViewBinding.frameCover.etPrice.requestFocus();
            } else if (TextUtils.isEmpty(mViewBinding.frameCover.getTag1())) {
                mViewBinding.frameCover.etTag1.requestFocus();
            } else if (TextUtils.isEmpty(mViewBinding.frameCover.getTag2())) {
                mViewBinding.frameCover.etTag2.requestFocus();
            } else if (TextUtils.isEmpty(mViewBinding.frameCover.getTag3())) {
                mViewBinding.frameCover.etTag3.requestFocus();
            } else {
                // Tags are joined with no separator, so "A", "B", "C" become "ABC".
                String highlight_name = mViewBinding.frameCover.getTag1()
                        .concat(mViewBinding.frameCover.getTag2())
                        .concat(mViewBinding.frameCover.getTag3());
                search(null,
                        mViewBinding.frameCover.getPrice(),
                        highlight_name);
            }
        }
        return true;
    }

    /**
     * A scan passes only qr, and manual entry passes only price and highlight_name, leaving the
     * other fields null; the active store supplies cid and sid.
     */
    private void search(String qr, String et_price, String highlight_name) {
        if (provider != null) {
            mPresenter.getGoodList(provider, provider.provideCid(),
                    provider.provideSid(), qr, et_price, highlight_name);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mLocationClient != null) {
            mLocationClient.startLocation();
        }
        if (mPresenter != null) {
            mPresenter.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mLocationClient != null)
            mLocationClient.stopLocation();

        if (mPresenter != null) mPresenter.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mPresenter != null) {
            mPresenter.onStop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }

    @Override
    public void onScanResult(String result) {
        if (provider == null || isListVisible)
            return;
        // 当获取到扫码结果，本地自动变正在扫描为查询结果
        search(result, null, null);
        // Stopping the preview after a hit keeps the camera from scanning again; scanning resumes
        // through the presenter's startScan, for example via continueScan.
        mViewBinding.cameraPreview.stop();
        vibrate();
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            // Vibrates for 200 milliseconds to confirm the scan.
            vibrator.vibrate(200);
        }
    }

    @Override
    protected ConsumerScanReplaceContract.IPresenter createPresenter() {
        return new ConsumerScanReplacePresenter(this, new ConsumerScanReplaceModel());
    }

    @Override
    protected void initDataAfterInitView() {
        super.initDataAfterInitView();
        initAmp();
    }

    @Override
    protected void initView() {
        mViewBinding.recyclerView.recyclerView.setAdapter(adapter = new BaseAdapter());
        mViewBinding.toolbar.tvTitle.setTextColor(ActivityCompat.getColor(getActivity(), R.color.color_light_yellow));
        mViewBinding.recyclerView.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mViewBinding.recyclerView.recyclerView.setItemAnimator(new DefaultItemAnimator());
        mViewBinding.toolbar.tvTitle.setOnClickListener(this);
        Drawable drawable = ActivityCompat.getDrawable(getActivity(), R.drawable.bg_scan_title_bottom_icon);
        // setCompoundDrawables uses the drawable's bounds as given, so they are set first to 20 by
        // 5 dp to draw the marker under the title.
        drawable.setBounds(0, 0, ScreenUtils.dip2px(20), ScreenUtils.dip2px(5));
        mViewBinding.toolbar.tvTitle.setCompoundDrawables(null, null, null, drawable);
        mViewBinding.toolbar.tvTitle.setCompoundDrawablePadding(ScreenUtils.dip2px(1));
        initScanView();
        initEditText();
        initAnimate();
    }

    private void initAnimate() {
    }

    private void initEditText() {
        mViewBinding.frameCover.etPrice.setOnEditorActionListener(this);
        mViewBinding.frameCover.etTag1.setOnEditorActionListener(this);
        mViewBinding.frameCover.etTag2.setOnEditorActionListener(this);
        mViewBinding.frameCover.etTag3.setOnEditorActionListener(this);
        // Once a tag holds text, focus moves on to the next empty tag in cyclic order and then to
        // price; for example, typing in tag2 tries tag3, then tag1, then price.
        addTextWatcher(mViewBinding.frameCover.etTag1, s -> {
            if (s.length() > 0) {
                checkTags(mViewBinding.frameCover.etTag2, mViewBinding.frameCover.etTag3);
            }
        });
        addTextWatcher(mViewBinding.frameCover.etTag2, s -> {
            if (s.length() > 0) {
                checkTags(mViewBinding.frameCover.etTag3, mViewBinding.frameCover.etTag1);
            }
        });
        addTextWatcher(mViewBinding.frameCover.etTag3, s -> {
            if (s.length() > 0) {
                checkTags(mViewBinding.frameCover.etTag1, mViewBinding.frameCover.etTag2);
            }
        });
    }

    /**
     * When every field is filled, focus stays where it is.
     */
    private void checkTags(EditText nextFocus1, EditText nextFocus2) {
        if (nextFocus1 != null && TextUtils.isEmpty(nextFocus1.getText())) {
            nextFocus1.requestFocus();
        } else if (nextFocus2 != null && TextUtils.isEmpty(nextFocus2.getText())) {
            nextFocus2.requestFocus();
        } else if (TextUtils.isEmpty(mViewBinding.frameCover.etPrice.getText())) {
            mViewBinding.frameCover.etPrice.requestFocus();
        }
    }

    private void initScanView() {
        mViewBinding.scanView.startScan();
        mViewBinding.scanView.setCornerColor(Color.WHITE);
        mViewBinding.scanView.setLineColor(Color.WHITE);
        // The scan frame is capped at 80% of screen width; a 1080 px wide screen gives 864 px.
        mViewBinding.scanView.setMaxSize((int) (getScreenWidth() * 0.8F));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvTitle:
                isTitleClick = true;
                mViewBinding.recyclerView.recyclerView.setVisibility(View.VISIBLE);
                animateRecycler();
                break;
        }
    }

    private void animateRecycler() {
        if (isListVisible) {
            closeList();
        } else {
            showList();
        }
    }

    /**
     * Animates the recycler's height from a to b pixels through onAnimationUpdate; a call made
     * while an animation is running is dropped.
     */
    private void animateRecycler(int a, int b) {
        if (isAnimate) return;

        ValueAnimator va = ValueAnimator.ofInt(a, b)
                .setDuration(animateDuration);
        va.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                isAnimate = false;
                // Because this toggles instead of setting a value, a and b must match the current
                // state, which the guards in showList and closeList ensure.
                isListVisible = !isListVisible;
                super.onAnimationEnd(animation);
                isTitleClick = false;
            }

            @Override
            public void onAnimationStart(Animator animation) {
                isAnimate = true;
                super.onAnimationStart(animation);
            }
        });
        va.addUpdateListener(this);
        va.setInterpolator(new AccelerateDecelerateInterpolator());
        va.start();
    }

    private void showList() {
        if (isListVisible) return;
        // 375 dp is the open height; closeList animates the same value back to zero.
        animateRecycler(0, ScreenUtils.dip2px(375));
    }

    private void closeList() {
        if (!isListVisible) return;
        animateRecycler(ScreenUtils.dip2px(375), 0);
    }

    @Override
    public void onBackPressed() {
        if (isListVisible) {
            closeList();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        ViewGroup.LayoutParams layoutParams = mViewBinding.recyclerView.recyclerView.getLayoutParams();
        layoutParams.height = (int) animation.getAnimatedValue();
        mViewBinding.recyclerView.recyclerView.setLayoutParams(layoutParams);
        if (isTitleClick) return;
        mViewBinding.toolbar.tvTitle.setAlpha(animation.getAnimatedFraction());
    }

    /**
     * Called by EventBus with a selected store, since useEventBus returns true here; the
     * presenter's setStore handles the choice.
     */
    @Subscribe
    public void selectedStoreProvider(StoreProvider storeProvider) {
        if (mPresenter != null) {
            mPresenter.setStore(storeProvider);
        }
    }

    /**
     * Returns the cached company id as text, or an empty string when no auth info or company is
     * cached.
     */
    private String getCompanyId() {
        AuthInfoVO info = SpCacheUtils.getAuthInfo();
        if (info == null) return "";
        AuthInfoCompanyVO company = info.getCompany();
        if (company == null) return "";
        return String.valueOf(company.getId());
    }

    /**
     * Sets up a single battery-saving location request that includes the address. On success,
     * longitude and then latitude go to getStoreList. Any error code sends empty coordinates, so
     * the store list is still requested. A null location requests nothing.
     */
    private void initAmp() {
        mLocationClient = new AMapLocationClient(getApplicationContext());
        AMapLocationListener mLocationListener = aMapLocation -> {
            if (null != aMapLocation) {
                int code = aMapLocation.getErrorCode();
                if (code == 0) {//成功回调
                    double dLatitude = aMapLocation.getLatitude();
                    double dLongitude = aMapLocation.getLongitude();
                    if (mPresenter != null)
                        mPresenter.getStoreList(String.valueOf(dLongitude),
                                String.valueOf(dLatitude), getCompanyId());
                } else {
                    //错误回调，传空经纬度
                    if (mPresenter != null)
                        mPresenter.getStoreList("", "", getCompanyId());
                }
            }
        };
        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);

        //初始化定位参数
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        // 设置是否优先返回GPS定位结果，如果30秒内GPS没有返回定位结果则进行网络定位
        // 注意：只有在highAccuracy的定位模式下才能使用
        mLocationOption.setGpsFirst(false);

        // 设置定位模式为AMapLocationMode.Battery_Saving，低功耗模式。AMapLocationMode.Device_Sensors，仅设备模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        mLocationOption.setInterval(500);//声明两次回调间隔
        //设置是否返回地址信息（默认返回地址信息）
        mLocationOption.setNeedAddress(true);
        mLocationOption.setOnceLocation(true);//只定位一次
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        // 异步获取定位结果
        mLocationClient.startLocation();

    }

    @Override
    protected boolean translucentStatusBar() {
        return true;
    }

    @Override
    protected int provideToolbarTitleColorResId() {
        return R.color.white;
    }

    @Override
    protected CharSequence provideToolbarTitle() {
        return null;
    }

    @Override
    protected int provideToolbarNavigationIcon() {
        return R.drawable.ic_back_chevron;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected int provideToolbarBackgroundColorId() {
        return R.color.design_light_pink;
    }

    /**
     * Only afterTextChanged is forwarded, so the listener sees the whole edited text after each
     * change; a null field or listener adds no watcher.
     */
    private void addTextWatcher(EditText editText, OnTextChangeListener listener) {
        if (editText == null || listener == null) return;
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                listener.onTextChanged(s);
            }
        });
    }

    /**
     * A single-method callback, so each tag watcher above can be written as a lambda.
     */
    interface OnTextChangeListener {
        void onTextChanged(Editable s);
    }
}
