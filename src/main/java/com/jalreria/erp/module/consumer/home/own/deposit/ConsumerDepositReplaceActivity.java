/*
 * Presenter-driven deposit list screen reached through an ARouter route. The activity holds no
 * list logic: initView asks the presenter to call setViews, which is expected to set up the tab
 * titles, colors, click listeners, recycler and refresh layout through this view's setters. Tab
 * clicks and the calendar menu item are forwarded to the presenter. Loaded pages come back through
 * updateList, which ends the load on the helper that setRefreshLayout built.
 */
package com.jalreria.erp.module.consumer.home.own.deposit;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.jalreria.erp.R;
import com.jalreria.erp.databinding.ActivityConsumerDepositReplaceBinding;
import com.jalreria.erp.mvp.base.activity.BaseActivity;
import com.jalreria.erp.util.loadmore.IDataSwapper;
import com.jalreria.erp.util.loadmore.LoadMoreHelper;
import com.jalreria.erp.util.loadmore.PageData;

import java.util.List;

/**
 * 保证金明细
 */
@Route(path = "/module/consumer/home/own/deposit")
public class ConsumerDepositReplaceActivity extends BaseActivity<ConsumerDepositReplaceContract.IPresenter, ActivityConsumerDepositReplaceBinding> implements ConsumerDepositReplaceContract.IView {

    /**
     * Raw type because setRefreshLayout builds it for whatever item type the presenter supplies;
     * stays null until that call.
     */
    private LoadMoreHelper helper = null;

    @Override
    protected void initView() {
        super.initView();
        // The presenter drives all view setup, so nothing is wired if it is missing.
        if (mPresenter != null) {
            mPresenter.setViews();
        }
    }

    @Override
    protected ConsumerDepositReplaceContract.IPresenter createPresenter() {
        return new ConsumerDepositReplacePresenter(this, new ConsumerDepositReplaceModel());
    }

    @Override
    protected void initDataBeforeCreateView() {
        super.initDataBeforeCreateView();
    }

    @Override
    protected boolean translucentStatusBar() {
        return true;
    }

    @Override
    protected int provideToolbarBackgroundColorId() {
        return R.color.design_light_pink;
    }

    @Override
    protected CharSequence provideToolbarTitle() {
        return "保证金明细";
    }

    @Override
    protected int provideToolbarTitleColorResId() {
        return R.color.white;
    }

    @Override
    protected int provideToolbarNavigationIcon() {
        return R.drawable.ic_back_chevron;
    }

    @Override
    protected boolean shouldRefreshData() {
        return false;
    }

    @Override
    protected void createLocalMenu(Menu menu) {
        super.createLocalMenu(menu);
        // Adds a single calendar-icon item with an empty title; its click is handled in
        // onSingleMenuItemClick.
        createSingleMenu(menu, "", R.drawable.ic_calender);
    }

    @Override
    protected void onSingleMenuItemClick(MenuItem menuItem) {
        super.onSingleMenuItemClick(menuItem);
        // Date picking is left to the presenter.
        if (mPresenter != null) mPresenter.pickDate();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_consumer_deposit_replace;
    }

    @Override
    protected boolean isARouterInjected() {
        return true;
    }

    @Override
    public void setLeftTabTitle(CharSequence stringId) {
        // Titles and colors for both tabs are set only by the presenter through these setters.
        mViewBinding.tvBusiness.setText(stringId);
    }

    @Override
    public void setRightTabTitle(CharSequence stringId) {
        mViewBinding.tvFees.setText(stringId);
    }

    @Override
    public void setLeftTabTitleColor(int colorId) {
        mViewBinding.tvBusiness.setTextColor(colorId);
    }

    @Override
    public void setRightTabTitleColor(int colorId) {
        mViewBinding.tvFees.setTextColor(colorId);
    }

    @Override
    public void setLeftTabDrawableColor(int colorId) {
        mViewBinding.tvBusiness.setDrawableCompatColor(colorId);
    }

    @Override
    public void setRightTabDrawableColor(int colorId) {
        mViewBinding.tvFees.setDrawableCompatColor(colorId);
    }

    @Override
    public void setLeftTabListener() {
        // Clicks on the whole left tab layout are forwarded, not just the title text.
        mViewBinding.llBusiness.setOnClickListener(v -> {
            if (mPresenter != null) {
                mPresenter.onClickLeftTab();
            }
        });
    }

    @Override
    public void setRightTabListener() {
        mViewBinding.llFees.setOnClickListener(v -> {
            if (mPresenter != null) {
                mPresenter.onClickRightTab();
            }
        });
    }

    @Override
    public void setRecycler(RecyclerView.Adapter adapter, RecyclerView.LayoutManager layoutManager, RecyclerView.ItemAnimator animator, RecyclerView.ItemDecoration... itemDecorations) {

        // The list lives in the nested recyclerView of the included layout, so all settings go to
        // that innermost view.
        mViewBinding.recyclerView.recyclerView.recyclerView.setAdapter(adapter);
        mViewBinding.recyclerView.recyclerView.recyclerView.setLayoutManager(layoutManager);
        mViewBinding.recyclerView.recyclerView.recyclerView.setItemAnimator(animator);
        for (RecyclerView.ItemDecoration itemDecoration : itemDecorations) {
            // Null decorations passed in the varargs are skipped.
            if (itemDecoration != null) {
                mViewBinding.recyclerView.recyclerView.recyclerView.addItemDecoration(itemDecoration);
            }
        }
    }

    @Override
    public <T> void setRefreshLayout(LoadMoreHelper.AsyncDataLoader<T> loader, IDataSwapper<T> swapper) {
        mViewBinding.recyclerView.refreshLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
        // Loader and swapper come from the presenter and share the type T, so pages built by the
        // loader are the ones the swapper receives.
        helper = LoadMoreHelper.<T>create(mViewBinding.recyclerView.refreshLayout)
                .setDataSwapper(swapper)
                .setAsyncDataLoader(loader)
                .build();
    }

    @Override
    public <T> void updateList(List<T> data, int page, boolean hasMore) {
        // setRefreshLayout must have run first, since helper is used here without a null check.
        helper.onLoadEnd(PageData.createSuccess(page, data, hasMore));
    }

    @Override
    public void loadFailure(int page) {

    }

    @Override
    public void refreshData() {
        pullData();
    }

    @Override
    public View getTabAnchorView() {
        return mViewBinding.llAnchor;
    }

    @Override
    protected void pullData() {
        super.pullData();
        // helper may still be null before the presenter sets it.
        if (helper != null) helper.startPullData();
    }
}
