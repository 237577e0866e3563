/*
 * Shows one tab's order list, with the tab's DataType arriving in the fragment arguments. initView
 * asks the presenter to set views, which calls initRecycler. startLoadData forwards each page
 * request to the presenter's pullData, and the presenter's result switches between the recycler
 * and an empty view. The empty view is inflated from a ViewStub on first use and cached in
 * emptyView.
 */
package com.jalreria.erp.module.consumer.home.own.order;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewStub;

import com.jalreria.erp.R;
import com.jalreria.erp.databinding.FragmentConsumerOrderReplaceBinding;
import com.jalreria.erp.databinding.LayoutEmptyBinding;
import com.jalreria.erp.module.common.home.content.stores.ColorDividerItemDecoration;
import com.jalreria.erp.module.consumer.common.provider.FragmentTitleProvider;
import com.jalreria.erp.mvp.base.fragment.BaseFragment;
import com.jalreria.erp.util.ScreenUtils;
import com.jalreria.erp.util.loadmore.PageData;
import com.x930073498.baseitemlib.BaseItem;

public class ConsumerOrderReplaceFragment extends BaseFragment<ConsumerOrderFragmentReplaceContract.IPresenter, FragmentConsumerOrderReplaceBinding> implements ConsumerOrderFragmentReplaceContract.IView, FragmentTitleProvider {
    private static final String TAG = "OrderReplaceFragment";

    @Override
    protected ConsumerOrderFragmentReplaceContract.IPresenter createPresenter() {
        return new ConsumerOrderFragmentReplacePresenter(this, new ConsumerOrderFragmentReplaceModel());

    }

    @Override
    public void initView() {
        if (mPresenter != null) {
            mPresenter.setViews();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_consumer_order_replace;
    }

    @Override
    public String provideFragmentTitle() {
        // Null until a presenter exists; the title itself comes from the presenter.
        return mPresenter == null ? null : mPresenter.getTitle();
    }

    @Override
    public Bundle getArgus() {
        // Carries the DataType stored under KEY_SINGLE_BUNDLE by
        // ConsumerOrderReplacePresenter.bind.
        return getArguments();
    }

    @Override
    public void showEmpty() {
        if (emptyView == null) {
            // ViewStubProxy returns null once the stub has been inflated, so the layout is
            // inflated at most once. Later calls reuse emptyView.
            ViewStub viewStub = mViewBinding.stub.getViewStub();
            if (null != viewStub) {
                viewStub.setLayoutResource(R.layout.layout_empty);
                View view = viewStub.inflate();
                emptyView = view;
                LayoutEmptyBinding binding = (LayoutEmptyBinding) mViewBinding.stub.getBinding();
                // The empty image and message are set only when a binding is available.
                if (binding != null) {
                    binding.image.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_empty_order));
                    binding.tv.setText("您还没有相关订单");
                }
            }
        }
        if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
        }
        // The recycler is hidden whether or not an empty view could be inflated.
        mViewBinding.content.recyclerView.recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void showList() {
        mViewBinding.content.recyclerView.recyclerView.setVisibility(View.VISIBLE);
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }

    private View emptyView;

    @Override
    public void initRecycler() {
        // The divider is 1 dp, converted to pixels.
        int dimen5 = ScreenUtils.dip2px(1);
        ColorDividerItemDecoration decoration = new ColorDividerItemDecoration();
        decoration.setDividerHeight(dimen5);
        addItemDecoration(decoration);
        setLayoutManager(new LinearLayoutManager(getContext()));
        buildHelper(mViewBinding.content.refreshLayout);
    }

    @Override
    protected void refreshData() {
        super.refreshData();
        // Sets the flag that shouldShowProgress checks before the pull starts, so a refresh shows
        // progress.
        setShowProgress(true);
        startPullData();
    }

    @Override
    protected boolean shouldShowProgress() {
        // Progress shows only when the base class allows it and the flag set in refreshData is on.
        return super.shouldShowProgress() && isShowProgress();
    }

    @Override
    public void startLoadData(int pageNum, PageData<BaseItem> last) {
        if (mPresenter != null) {
            mPresenter.pullData(pageNum, last);
        }
    }
}
