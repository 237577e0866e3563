/*
 * Screen that lists nearby stores, opened through ARouter with the user's location in point. Each
 * page request goes from startLoadData to the presenter, then to the model and the HTTP service.
 * The presenter returns results through updateList, and onLoadEnd switches between the empty and
 * non-empty states. The list uses the adapter from getAdapter, a 10dp divider between rows and a
 * vertical LinearLayoutManager, all wired up in updateView.
 */
package com.jalreria.erp.module.common.home.content.stores;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.maps.model.LatLng;
import com.jalreria.erp.R;
import com.jalreria.erp.mvp.base.activity.BaseDynamicRecyclerActivity;
import com.jalreria.erp.util.ScreenUtils;
import com.jalreria.erp.util.attacher.SimpleRecyclerViewHelperProvider;
import com.jalreria.erp.util.loadmore.PageData;
import com.x930073498.baseitemlib.BaseItem;

@Route(path = "/module/common/home/content/stores")
public class StoreListActivity extends BaseDynamicRecyclerActivity<StoreListContract.IPresenter> implements StoreListContract.IView, SimpleRecyclerViewHelperProvider {

    /**
     * Set from the intent by the ARouter injector; it must be non-null before loading, because the
     * model reads its longitude and latitude.
     */
    LatLng point;

    @Override
    public boolean shouldShowProgress() {
        // The loading indicator appears only if the base class allows it and the recycler helper
        // is also showing progress.
        return super.shouldShowProgress() && getRecyclerViewHelperAttacher().isShowProgress();
    }

    @Override
    protected boolean isARouterInjected() {
        return true;
    }

    @Override
    protected int provideStatusBarColor() {
        return ContextCompat.getColor(getContext(), R.color.design_light_pink);
    }

    @Override
    public void updateView() {
        // Starts in the empty state until onLoadEnd reports data.
        isEmpty();
        mViewBinding.recyclerView.setAdapter(getAdapter());
        ColorDividerItemDecoration colorDividerItemDecoration = new ColorDividerItemDecoration();
        colorDividerItemDecoration.setDividerHeight(ScreenUtils.dip2px(10));
        addItemDecoration(colorDividerItemDecoration);
        setLayoutManager(new LinearLayoutManager(getContext()));
        // Connects the refresh layout to the helper after the adapter and layout manager are in
        // place.
        buildHelper(mViewBinding.refreshLayout);
    }

    @Override
    protected boolean isImmediatelyUpdateView() {
        return true;
    }

    @Override
    protected CharSequence provideTitle() {
        // The title text is drawn white across its full length so it shows on the pink toolbar.
        SpannableStringBuilder builder=new SpannableStringBuilder("门店选择");
        builder.setSpan(new ForegroundColorSpan(Color.WHITE),0,builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    @Override
    protected int provideToolbarBackgroundColorId() {
        return R.color.design_light_pink;
    }

    @Override
    protected int provideToolbarNavigationIcon() {
        return R.drawable.ic_back_chevron;
    }

    @Override
    protected void pullData() {
        super.pullData();
        startPullData();
    }

    @Override
    protected StoreListContract.IPresenter createPresenter() {
        return new StoreListPresenter(this, new StoreListModel());
    }

    @Override
    public void onLoadEnd(boolean hasData) {
        // Called when a load finishes, to show either the list or the empty view.
        if (hasData) notEmpty();
        else isEmpty();
    }

    @Override
    public void startLoadData(int page, PageData<BaseItem> pageData) {
        Log.d(TAG, "startLoadData: point="+point);
        // The page number goes straight to the presenter, which turns it into a 20-item offset.
        mPresenter.getStores(page, point);
    }

    @Override
    protected boolean shouldRefreshData() {
        return false;
    }

    @Override
    protected int provideStatusBarAlpha() {
        return 55;
    }

    @Override
    protected boolean translucentStatusBar() {
        return true;
    }
}
