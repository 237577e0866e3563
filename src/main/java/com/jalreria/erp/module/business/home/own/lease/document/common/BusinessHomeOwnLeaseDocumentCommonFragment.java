package com.jalreria.erp.module.business.home.own.lease.document.common;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;

import com.jalreria.erp.R;
import com.jalreria.erp.databinding.LayoutPullRefreshRecyclerViewBaseBinding;
import com.jalreria.erp.mvp.base.fragment.BaseFragment;
import com.jalreria.erp.util.loadmore.IDataSwapper;
import com.jalreria.erp.util.loadmore.LoadMoreHelper;
import com.jalreria.erp.util.loadmore.PageData;
import com.x930073498.baseitemlib.BaseAdapter;
import com.x930073498.baseitemlib.BaseItem;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of lease documents in 20-row pages: 0 in share, 1 completed, 2 in dissent, 4 remands.
 * The host supplies the filters through ValueProvider and posts the search text as a String.
 */
public class BusinessHomeOwnLeaseDocumentCommonFragment extends BaseFragment<BusinessHomeOwnLeaseDocumentCommonContract.IPresenter, LayoutPullRefreshRecyclerViewBaseBinding>
        implements BusinessHomeOwnLeaseDocumentCommonContract.IView, IDataSwapper<BaseItem>, LoadMoreHelper.AsyncDataLoader<BaseItem> {

    private static final String KEY_TYPE = "KEY_SINGLE_BUNDLE";
    private static final int PAGE_SIZE = 20;

    /**
     * The host's filters; each value may be empty, which the server reads as no filter.
     */
    public interface ValueProvider {
        String provideStoreIds();

        String provideDateType();

        String provideStartTime();

        String provideEndTime();

        String provideQuery();

        boolean provideAutoRefresh();
    }

    private ValueProvider valueProvider;
    private BaseAdapter adapter;
    private LoadMoreHelper<BaseItem> helper;

    public static Fragment create(int type, ValueProvider provider) {
        BusinessHomeOwnLeaseDocumentCommonFragment fragment = new BusinessHomeOwnLeaseDocumentCommonFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_TYPE, type);
        fragment.setArguments(bundle);
        fragment.valueProvider = provider;
        return fragment;
    }

    private int getType() {
        return getArguments() == null ? 0 : getArguments().getInt(KEY_TYPE);
    }

    /**
     * The model's status for this list: remands are -1, the others keep their type.
     */
    private int getStatus() {
        return getType() == 4 ? -1 : getType();
    }

    private ValueProvider getValueProvider() {
        // After a re-creation the host activity is the provider again.
        if (valueProvider == null && getActivity() instanceof ValueProvider) {
            valueProvider = (ValueProvider) getActivity();
        }
        return valueProvider;
    }

    @Override
    protected BusinessHomeOwnLeaseDocumentCommonContract.IPresenter createPresenter() {
        return new BusinessHomeOwnLeaseDocumentCommonPresenter(this, new BusinessHomeOwnLeaseDocumentCommonModel());
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_pull_refresh_recycler_view_base;
    }

    @Override
    public void initView() {
        adapter = new BaseAdapter();
        mViewBinding.recyclerView.recyclerView.setAdapter(adapter);
        mViewBinding.recyclerView.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mViewBinding.recyclerView.recyclerView.setItemAnimator(new DefaultItemAnimator());
        helper = LoadMoreHelper.create(mViewBinding.refreshLayout)
                .setDataSwapper(this)
                .setAsyncDataLoader(this)
                .build();
    }

    @Override
    protected void refreshData() {
        super.refreshData();
        if (helper != null) {
            helper.startPullData();
        }
    }

    @Override
    protected boolean shouldAutoRefresh() {
        ValueProvider provider = getValueProvider();
        return provider == null || provider.provideAutoRefresh();
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    /**
     * The host posts the search text; the list loads again from its first page.
     */
    @Subscribe
    public void onSearch(String query) {
        refreshData();
    }

    @Override
    public void startLoadData(int page, PageData<BaseItem> data) {
        if (mPresenter == null) return;
        ValueProvider provider = getValueProvider();
        if (provider == null) {
            mPresenter.getList(page, getStatus(), "", "", "", "", "");
        } else {
            mPresenter.getList(page, getStatus(), provider.provideStoreIds(), provider.provideDateType(),
                    provider.provideStartTime(), provider.provideEndTime(), provider.provideQuery());
        }
    }

    /**
     * A full page means another one may follow.
     */
    @Override
    public void updateList(int page, int status, List<BaseItem> itemList) {
        helper.onLoadEnd(PageData.createSuccess(page, new ArrayList<>(itemList), itemList.size() >= PAGE_SIZE));
    }

    @Override
    public void onError(int page) {
        helper.onLoadEnd(PageData.createFailed(page));
    }

    @Override
    public void swapData(List<? extends BaseItem> newDataList) {
        adapter.setData(newDataList);
    }

    @Override
    public void appendData(List<? extends BaseItem> appendList) {
        List<BaseItem> data = adapter.getData();
        data.addAll(appendList);
        adapter.setData(data);
    }
}
