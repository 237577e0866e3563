/*
 * Shows the user's points balance above a pull-to-refresh list of points history, and is reached
 * through its route path. pullData turns on the progress flag and starts the pull; list loads
 * arrive at startLoadData, which asks the presenter for the summary. The presenter answers with
 * updateSummery and then with the list items. The balance panel is made visible only once a
 * summary arrives, and the benefits link is wired only when that summary carries a non-empty URL.
 */
package com.jalreria.erp.module.consumer.home.own.integral;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jalreria.erp.R;
import com.jalreria.erp.databinding.LayoutFragmentOwnIntegralConsumerBinding;
import com.jalreria.erp.module.common.home.content.stores.ColorDividerItemDecoration;
import com.jalreria.erp.mvp.base.activity.BaseActivity;
import com.jalreria.erp.util.ScreenUtils;
import com.jalreria.erp.util.loadmore.PageData;
import com.x930073498.baseitemlib.BaseItem;

@Route(path = "/module/consumer/home/own/integral")
public class OwnIntegralActivity extends BaseActivity<OwnIntegralContract.IPresenter, LayoutFragmentOwnIntegralConsumerBinding> implements OwnIntegralContract.IView {

    @Override
    public int getLayoutId() {
        return R.layout.layout_fragment_own_integral_consumer;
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
    protected boolean translucentStatusBar() {
        return true;
    }

    @Override
    protected boolean shouldShowProgress() {
        // Progress shows only when the base class allows it and the flag set in pullData is also
        // on.
        return super.shouldShowProgress() && isShowProgress();
    }

    @Override
    protected int provideToolbarBackgroundColorId() {
        return R.color.design_light_pink;
    }

    @Override
    protected int provideToolbarTitleColorResId() {
        return R.color.white;
    }

    @Override
    protected OwnIntegralContract.IPresenter createPresenter() {
        return new OwnIntegralPresenter(this, new OwnIntegralModel());
    }

    @Override
    protected void pullData() {
        super.pullData();
        // Set before startPullData so the load it starts shows progress.
        setShowProgress(true);
        startPullData();
    }

    @Override
    public void initView() {
        ColorDividerItemDecoration decoration = new ColorDividerItemDecoration();
        decoration.setDividerHeight(ScreenUtils.dip2px(1));
        // A transparent 1dp divider works as spacing between rows, not as a visible line.
        decoration.setColor(Color.TRANSPARENT);
        addItemDecoration(decoration);
        setLayoutManager(new LinearLayoutManager(getContext()));
        // Binds the list helper to this layout's refresh layout; its loads come back through
        // startLoadData.
        buildHelper(mViewBinding.refreshLayout);
    }

    @Override
    public void startLoadData(int offset, PageData<BaseItem> data) {
        // The offset and page data are not passed on. The request has no paging parameters, so
        // each load fetches the whole history.
        if (mPresenter != null) {
            mPresenter.getIntegrals();
        }
    }

    @Override
    public void updateSummery(IntegralSummery summery) {
        if (summery == null)
            return;
        mViewBinding.llDetail.setVisibility(View.VISIBLE);
        mViewBinding.tvValue.setText(summery.getValue());
        // Without a link, no click listener is added here.
        if (!TextUtils.isEmpty(summery.getUrl())) {
            mViewBinding.tvWeb.setOnClickListener(v -> {
                // Reads the URL again at click time from the same summary object.
                enterIntegralWebView(summery.getUrl());
            });
        }
    }

    private void enterIntegralWebView(String url) {
        // Opens the shared web page route, passing the link and a fixed page title as string
        // extras.
        ARouter.getInstance().build("/module/common/web")
                .withString("KEY_SINGLE_BUNDLE", url)
                .withString("KEY_TITLE", "会员权益")
                .navigation();
    }
}
