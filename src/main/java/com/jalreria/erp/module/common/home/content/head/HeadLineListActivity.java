/*
 * Screen that shows headlines in a paged, pull-to-refresh list. pullData starts the first load,
 * and the list helper then calls startLoadData with a page number. That call goes to the
 * presenter, which asks the model for the page, and the results come back through the list-update
 * methods of the view contract. The toolbar and the status bar share the same pink color.
 */
package com.jalreria.erp.module.common.home.content.head;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalreria.erp.R;
import com.jalreria.erp.module.common.home.content.stores.ColorDividerItemDecoration;
import com.jalreria.erp.mvp.base.activity.BaseDynamicRecyclerActivity;
import com.jalreria.erp.util.ScreenUtils;
import com.jalreria.erp.util.attacher.SimpleRecyclerViewHelperProvider;
import com.jalreria.erp.util.loadmore.PageData;
import com.x930073498.baseitemlib.BaseItem;

@Route(path = "/module/common/home/content/head")
public class HeadLineListActivity extends BaseDynamicRecyclerActivity<HeadLineListContract.IPresenter> implements HeadLineListContract.IView, SimpleRecyclerViewHelperProvider {
    @Override
    protected boolean shouldShowProgress() {
        // Progress shows only when both the base class and isShowProgress allow it.
        return super.shouldShowProgress() && isShowProgress();
    }

    @Override
    public void updateView() {
        mViewBinding.toolbar.toolbar.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.design_light_pink));
        getToolbar().setNavigationIcon(R.drawable.ic_back_chevron);
        ColorDividerItemDecoration dividerItemDecoration = new ColorDividerItemDecoration();
        // The 10dp gap between rows is converted to pixels before it is applied.
        dividerItemDecoration.setDividerHeight(ScreenUtils.dip2px(10));
        addItemDecoration(dividerItemDecoration);
        setLayoutManager(new LinearLayoutManager(getContext()));
        buildHelper(mViewBinding.refreshLayout);
        notEmpty();
    }

    @Override
    protected int provideStatusBarColor() {
        return ContextCompat.getColor(getContext(), R.color.design_light_pink);
    }

    @Override
    protected CharSequence provideTitle() {
        // The white span covers the whole title string, from index 0 to its length.
        SpannableStringBuilder builder = new SpannableStringBuilder("赶享头条");
        builder.setSpan(new ForegroundColorSpan(Color.WHITE), 0, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    @Override
    protected HeadLineListContract.IPresenter createPresenter() {
        return new HeadLineListPresenter(this, new HeadLineListModel());
    }

    @Override
    protected void pullData() {
        super.pullData();
        // The base work runs first, then the initial page load is triggered.
        startPullData();
    }

    @Override
    public void startLoadData(int i, PageData<BaseItem> pageData) {
        // With no presenter the request is silently skipped, so the list receives no update for
        // that page.
        if (mPresenter != null)
            mPresenter.getHeadLines(i);
    }

    @Override
    protected boolean isImmediatelyUpdateView() {
        return true;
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
