/*
 * Shows one paged, pull-to-refresh list of messages. Its kind, notification or promotion, comes
 * from an int that create stores in the fragment arguments. A load helper on the refresh layout
 * calls startLoadData with an offset, which asks the presenter for that page of this type. Results
 * come back through updateData or updateFailure, and those hand the page to the helper, which has
 * this fragment as its data swapper for swapData and appendData. Progress shows until the first
 * result or failure, and refreshData turns it back on.
 */
package com.jalreria.erp.module.consumer.home.own.message;

import android.os.Bundle;
import android.support.annotation.IntDef;
import android.support.v7.widget.LinearLayoutManager;

import com.jalreria.erp.R;
import com.jalreria.erp.databinding.LayoutPullRefreshRecyclerViewBaseBinding;
import com.jalreria.erp.module.consumer.common.provider.FragmentTitleProvider;
import com.jalreria.erp.mvp.base.fragment.BaseFragment;
import com.jalreria.erp.util.loadmore.IDataSwapper;
import com.jalreria.erp.util.loadmore.LoadMoreHelper;
import com.jalreria.erp.util.loadmore.PageData;
import com.x930073498.baseitemlib.BaseAdapter;
import com.x930073498.baseitemlib.BaseItem;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public class ConsumerMessageFragment extends BaseFragment<ConsumerMessageFragmentContract.IPresenter, LayoutPullRefreshRecyclerViewBaseBinding>
        implements ConsumerMessageFragmentContract.IView, IDataSwapper<BaseItem>, LoadMoreHelper.AsyncDataLoader<BaseItem>
        , FragmentTitleProvider {
    /**
     * These values are stored in the arguments, checked through MessageType, and also choose the
     * tab title.
     */
    public static final int TYPE_NOTIFICATION = 1;
    public static final int TYPE_ADVERTISING = 2;
    private BaseAdapter adapter;
    /**
     * -1 means the type has not yet been read from the arguments.
     */
    private int type = -1;
    private LoadMoreHelper<BaseItem> helper;
    /**
     * Starts true so the first load shows progress; any result or failure clears it.
     */
    private boolean progressFlag = true;

    @Override
    protected boolean shouldShowProgress() {
        return super.shouldShowProgress() && progressFlag;
    }

    @Override
    public void swapData(List<? extends BaseItem> data) {
        adapter.setData(data);
    }

    @Override
    public void appendData(List<? extends BaseItem> data) {
        // Adds the new items to the end of the adapter's current list and sets that list back, so
        // earlier items stay ahead of them.
        List list = adapter.getData();
        list.addAll(data);
        adapter.setData(list);
    }

    @Override
    public void startLoadData(int offset, PageData<BaseItem> data) {
        if (mPresenter != null) {
            // Passes the helper's offset on unchanged, together with this fragment's type.
            mPresenter.getMessage(getType(), offset);
        }
    }

    @Override
    public String provideFragmentTitle() {
        int type = getType();
        String title;
        // Any value other than the two constants gives an empty title.
        switch (type) {
            case TYPE_ADVERTISING:
                title = "优惠";
                break;
            case TYPE_NOTIFICATION:
                title = "通知";
                break;
            default:
                title = "";
                break;
        }
        return title;
    }

    @Override
    protected void initData() {
        super.initData();
        // Goes through getAdapter, so this and initView share one adapter.
        adapter = getAdapter();
    }

    @Override
    protected void refreshData() {
        super.refreshData();
        progressFlag = true;
        // Needs the helper that initView builds.
        helper.startPullData();
    }

    private int getType() {
        // Reads the arguments on first use only and caches the value in type.
        if (this.type == -1)
            this.type = getArguments().getInt("KEY_SINGLE_BUNDLE");
        return this.type;
    }

    @Override
    protected ConsumerMessageFragmentContract.IPresenter createPresenter() {
        return new ConsumerMessageFragmentPresenter(this, new ConsumerMessageFragmentModel());
    }

    public static ConsumerMessageFragment create(@MessageType int type) {
        ConsumerMessageFragment fragment = new ConsumerMessageFragment();
        Bundle bundle = new Bundle();
        // The same key that getType reads.
        bundle.putInt("KEY_SINGLE_BUNDLE", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView() {
        mViewBinding.recyclerView.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The same adapter instance that swapData and appendData update.
        mViewBinding.recyclerView.recyclerView.setAdapter(getAdapter());
        // This fragment supplies both the loading and the data swapping to the helper.
        helper = LoadMoreHelper.<BaseItem>create(mViewBinding.refreshLayout)
                .setDataSwapper(this)
                .setAsyncDataLoader(this)
                .build();
    }

    @Override
    public void updateData(int page, List<BaseItem> list, boolean canLoadMore) {
        // Wraps the page number, its items and whether more can load into a success result for the
        // helper.
        helper.onLoadEnd(PageData.createSuccess(page, list, canLoadMore));
        // Keeps later loads from showing progress until refreshData sets the flag again.
        progressFlag = false;
    }

    @Override
    public void updateFailure(int page) {
        helper.onLoadEnd(PageData.createFailed(page));
        progressFlag = false;
    }

    @Override
    public BaseAdapter getAdapter() {
        // Created lazily, so whichever of initData or initView runs first makes the single
        // instance.
        if (null == adapter) {
            adapter = new BaseAdapter();
        }
        return adapter;
    }


    @Override
    public int getLayoutId() {
        return R.layout.layout_pull_refresh_recycler_view_base;
    }


    @IntDef(value = {TYPE_ADVERTISING, TYPE_NOTIFICATION})
    @Retention(RetentionPolicy.SOURCE)
    public @interface MessageType {
    }
}
