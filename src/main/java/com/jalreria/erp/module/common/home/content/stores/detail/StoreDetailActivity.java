/*
 * Shows one store's details. The presenter fetches them through pullData and pushes results back
 * through the view methods, which fill the header fields, the brand tags and the head-line list.
 * Once data arrives, a single-image banner and a floating button that opens route planning are set
 * up. A booking button is added beside the head-line list the first time the presenter asks for it
 * and is then reused, and its clicks go back to the presenter to book the store. The activity also
 * serves as the banner's image loader.
 */
package com.jalreria.erp.module.common.home.content.stores.detail;

import android.content.Context;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.services.core.LatLonPoint;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.jalreria.erp.R;
import com.jalreria.erp.databinding.ActivityCommonDetailStoreBinding;
import com.jalreria.erp.module.common.home.content.StoreDetail;
import com.jalreria.erp.module.common.home.content.stores.ColorDividerItemDecoration;
import com.jalreria.erp.module.consumer.home.share.provider.ImageSourceProvider;
import com.jalreria.erp.mvp.base.activity.BaseActivity;
import com.jalreria.erp.util.ScreenUtils;
import com.jalreria.erp.util.attacher.LinearLayoutAttacher;
import com.x930073498.baseitemlib.BaseAdapter;
import com.x930073498.baseitemlib.BaseItem;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/module/common/home/content/stores/detail")
public class StoreDetailActivity extends BaseActivity<StoreDetailContract.IPresenter, ActivityCommonDetailStoreBinding>
        implements StoreDetailContract.IView, ImageLoaderInterface, OnBannerListener {
    /**
     * The store id, read from the intent by the injector before the presenter asks for it through
     * getStoreId.
     */
    @Autowired(name = "KEY_SINGLE_BUNDLE")
    String id;
    /**
     * Only a request; isShouldAlert also needs a non-empty shareUrl before the alert is shown.
     */
    @Autowired(name = "KEY_MULTIPLE_BUNDLE")
    boolean shouldAlert = false;
    @Autowired(name = "KEY_TRIPLE_BUNDLE")
    String shareUrl;

    /**
     * Both adapters are created in initDataBeforeCreateView so that initView can attach them to
     * their lists.
     */
    private BaseAdapter brandAdapter;
    private BaseAdapter headLineAdapter;

    @Override
    protected StoreDetailContract.IPresenter createPresenter() {
        return new StoreDetailPresenter(this, new StoreDetailModel());
    }

    @Override
    protected void pullData() {
        super.pullData();
        // The presenter may be absent, so loading is skipped rather than failing.
        if (mPresenter != null) {
            mPresenter.getStoreDetail();
        }
    }

    @Override
    protected void initDataBeforeCreateView() {
        super.initDataBeforeCreateView();
        brandAdapter = new BaseAdapter();
        headLineAdapter = new BaseAdapter();
    }

    @Override
    protected void initView() {
        super.initView();
        initBrandRecyclerView();
        initHeadLineRecyclerView();
        initStatusBar();
    }

    private void initStatusBar() {

    }

    private void initBrandRecyclerView() {
        // Brand tags flow left to right and wrap onto new rows, each row starting at the left
        // edge.
        FlexboxLayoutManager manager = new FlexboxLayoutManager(getContext());
        manager.setFlexDirection(FlexDirection.ROW);
        manager.setFlexWrap(FlexWrap.WRAP);
        manager.setAlignItems(AlignItems.STRETCH);
        manager.setJustifyContent(JustifyContent.FLEX_START);
        mViewBinding.llStoreDetail.rvBrand.setLayoutManager(manager);
        mViewBinding.llStoreDetail.rvBrand.setAdapter(brandAdapter);
    }

    private void initHeadLineRecyclerView() {
        mViewBinding.rvHeadLine.setAdapter(headLineAdapter);
        mViewBinding.rvHeadLine.setLayoutManager(new LinearLayoutManager(getContext()));
        // Adds a 10 dp divider between head-line items.
        mViewBinding.rvHeadLine.addItemDecoration(new ColorDividerItemDecoration().setDividerHeight(ScreenUtils.dip2px(10)));
    }


    @Override
    public BaseAdapter getHeadLineAdapter() {
        // Created lazily in case the presenter asks before initDataBeforeCreateView has run.
        if (headLineAdapter == null)
            headLineAdapter = new BaseAdapter();
        return headLineAdapter;
    }

    @Override
    public void updateHeadLines(List<BaseItem> headLines) {
        getHeadLineAdapter().setData(headLines);
    }


    @Override
    public void updateBrands(List<BaseItem> brands) {
        getBrandAdapter().setData(brands);
    }


    @Override
    public BaseAdapter getBrandAdapter() {
        if (brandAdapter == null) {
            brandAdapter = new BaseAdapter();
        }
        return brandAdapter;
    }

    @Override
    public void updateStoreDetail(StoreDetail storeDetailBean) {
        // A null result leaves the detail views in their layout state.
        if (storeDetailBean != null) {
            setData(storeDetailBean);
        }
    }

    @Override
    public boolean isShouldAlert() {
        // For example, shouldAlert true with an empty shareUrl gives false, so no alert appears
        // without something to share.
        return shouldAlert && !TextUtils.isEmpty(shareUrl);
    }

    @Override
    public String getStoreId() {
        return id;
    }

    @Override
    protected boolean isARouterInjected() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_detail_store;
    }

    @Override
    protected int provideToolbarTitleColorResId() {
        return R.color.transparent;
    }

    @Override
    protected int provideToolbarBackgroundColorId() {
        return R.color.transparent;
    }

    @Override
    protected int provideToolbarNavigationIcon() {
        return R.drawable.ic_back_chevron;
    }

    @Override
    protected boolean useStatusBarColorDefault() {
        return false;
    }

    @Override
    protected boolean translucentStatusBar() {
        return true;
    }

    //region Button
    private Button button;

    /**
     * The button is created once and reused, so later showButton calls change only its text and
     * enabled state.
     */
    @Override
    public String getShareUrl() {
        return shareUrl;
    }

    @Override
    public void showButton(CharSequence text, boolean enabled) {
        // Once a button exists, a call only updates it.
        if (button != null) {
            button.setText(text);
            button.setEnabled(enabled);
        } else {
            // First call: inflates the button item and attaches it next to the head-line list. The
            // bind callback captures the button so later calls take the branch above.
            new LinearLayoutAttacher(mViewBinding.rvHeadLine)
                    .attachNext(new ButtonItemLayoutProvider())
                    .onBind((attacher, provider) -> {
                        provider.getBinding().button.setEnabled(false);
                        provider.getBinding().button.setText(text);
                        provider.getBinding().button.setEnabled(enabled);
                        button = provider.getBinding().button;
                        // A click asks the presenter to book the store shown.
                        button.setOnClickListener(v -> {
                            if (mPresenter != null)
                                mPresenter.bookStore();
                        });

                    });
        }
    }

    @Override
    public void updateBookState(boolean isBook) {

    }

    @Override
    public void hideButton() {

    }

    //endregion

    //region 数据适配
    private void setData(StoreDetail storeDetailBean) {
        // Reveals the detail block and the floating button and fills them from the loaded store.
        mViewBinding.llStoreDetail.getRoot().setVisibility(View.VISIBLE);
        mViewBinding.floatButton.setVisibility(View.VISIBLE);
        mViewBinding.llStoreDetail.tvAddress.setText(storeDetailBean.getAddress());
        mViewBinding.llStoreDetail.tvStoreName.setText(storeDetailBean.getTitle());
        // The auth badge is enabled only for authorized stores, and its label switches to match.
        mViewBinding.llStoreDetail.tvFlagAuth.setEnabled(storeDetailBean.isAuthorized());
        if (storeDetailBean.isAuthorized()) {
            mViewBinding.llStoreDetail.tvFlagAuth.setText("已认证");
        } else {
            mViewBinding.llStoreDetail.tvFlagAuth.setText("未认证");
        }
        // The listener captures this store, so route planning uses its coordinates and address.
        mViewBinding.floatButton.setOnClickListener(v -> enterRoutePlanning(storeDetailBean.getLatitude(), storeDetailBean.getLongitude(), storeDetailBean.getAddress()));
        setBanner();
    }
    //endregion

    private void setBanner() {
        // The activity loads each banner image itself (see displayImage) and receives the click
        // callbacks.
        mViewBinding.banner.setImageLoader(this);
        mViewBinding.banner.isAutoPlay(true);
        mViewBinding.banner.setBannerAnimation(Transformer.DepthPage);
        // Auto-play advances one page every 2500 ms.
        mViewBinding.banner.setDelayTime(2500);
        mViewBinding.banner.setIndicatorGravity(BannerConfig.CENTER);
        mViewBinding.banner.setOnBannerListener(this);
        // The banner holds a single ImageBean, so it shows the local header drawable.
        mViewBinding.banner.setImages(createImages());
        mViewBinding.banner.start();
    }

    private void enterRoutePlanning(double latitude, double longitude, String address) {
        // Opens the route screen with the store position as a LatLonPoint under the first key and
        // the address under the second.
        ARouter.getInstance()
                .build("/module/common/route")
                .withParcelable("KEY_SINGLE_BUNDLE", new LatLonPoint(latitude, longitude))
                .withString("KEY_MULTIPLE_BUNDLE", address)
                .navigation();
    }

    @Override
    protected boolean shouldRefreshData() {
        return false;
    }

    @Override
    public void OnBannerClick(int position) {

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Auto-play runs only while the activity is visible, starting in onStart and stopping in
        // onStop.
        mViewBinding.banner.startAutoPlay();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mViewBinding.banner.stopAutoPlay();
    }


    private ImageSourceProvider createImage() {
        return new ImageBean();
    }

    private List<ImageSourceProvider> createImages() {
        List<ImageSourceProvider> list = new ArrayList<>();
        list.add(createImage());
        return list;
    }

    @Override
    public void displayImage(Context context, Object path, View imageView) {
        // The banner passes back the items given to setImages, so each path is an
        // ImageSourceProvider.
        ImageSourceProvider provider = (ImageSourceProvider) path;
        if (provider == null) {
            return;
        }
        // The provider's placeholder is used both while loading and on error, cropped to fill.
        RequestOptions options = RequestOptions
                .errorOf(provider.placeHolder())
                .placeholder(provider.placeHolder())
                .centerCrop();
        imageView.setBackgroundResource(R.color.divider_designed);
        // Picks the first non-empty source: image URL, then network URL, then resource id.
        // ImageBean has neither URL, so its drawable resource is loaded.
        Glide.with(imageView)
                .load(!TextUtils.isEmpty(provider.provideImageUrl()) ? provider.provideImageUrl() :
                        !TextUtils.isEmpty(provider.provideNetUrl()) ? provider.provideNetUrl() :
                                provider.provideResId())
                .apply(options)
                .into((ImageView) imageView.findViewById(R.id.image));
    }

    @Override
    public View createImageView(Context context) {
        // Builds each banner page: a full-size centered image with id image, used by displayImage,
        // over which sits a hidden 20 dp circular play icon with id imgPlayview.
        FrameLayout container = new FrameLayout(context);
        container.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        AppCompatImageView imageView = new AppCompatImageView(context);
        FrameLayout.LayoutParams imageViewParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        imageViewParams.gravity = Gravity.CENTER;
        imageView.setLayoutParams(imageViewParams);
        imageView.setId(R.id.image);
        imageView.setBackgroundResource(R.color.transparent);
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        container.addView(imageView);
        AppCompatImageView videoPlay = new AppCompatImageView(context);
        FrameLayout.LayoutParams videoPlayParams = new FrameLayout.LayoutParams(ScreenUtils.dip2px(20), ScreenUtils.dip2px(20));
        videoPlayParams.gravity = Gravity.CENTER;
        videoPlay.setLayoutParams(videoPlayParams);
        videoPlay.setId(R.id.imgPlayview);
        // Stays hidden here; nothing in this class makes it visible.
        videoPlay.setVisibility(View.GONE);
        videoPlay.setBackgroundDrawable(ActivityCompat.getDrawable(this, R.drawable.ic_play_bg));
        Glide.with(context).load(R.drawable.ic_play).apply(RequestOptions.circleCropTransform()).into(videoPlay);
        container.addView(videoPlay);
        return container;
    }
}
