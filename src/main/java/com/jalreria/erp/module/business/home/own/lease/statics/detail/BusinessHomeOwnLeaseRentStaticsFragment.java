/*
 * Shows one tab of the rent summary, chosen by a TYPE constant stored in the arguments, as a paged
 * list with pull-to-refresh. A Query posted on the event bus replaces the filter held in a static
 * field and triggers a refresh. The refresh starts the load-more helper, which has this fragment
 * as its loader and data swapper. Page requests go through the presenter, and results return
 * through updateList or updateListFailure, which report to the helper.
 */
package com.jalreria.erp.module.business.home.own.lease.statics.detail;

import android.os.Bundle;
import android.support.annotation.IntDef;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;

import com.jalreria.erp.R;
import com.jalreria.erp.databinding.FragmentStaticsRentLeaseOwnHomeBusinessLayoutBinding;
import com.jalreria.erp.module.business.home.own.lease.statics.detail.impl.Query;
import com.jalreria.erp.module.consumer.common.provider.FragmentTitleProvider;
import com.jalreria.erp.mvp.base.fragment.BaseFragment;
import com.jalreria.erp.util.loadmore.IDataSwapper;
import com.jalreria.erp.util.loadmore.LoadMoreHelper;
import com.jalreria.erp.util.loadmore.PageData;
import com.x930073498.baseitemlib.BaseAdapter;
import com.x930073498.baseitemlib.BaseItem;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class BusinessHomeOwnLeaseRentStaticsFragment extends BaseFragment<BusinessHomeOwnLeaseRentStaticsDetailContract.IPresenter, FragmentStaticsRentLeaseOwnHomeBusinessLayoutBinding> implements BusinessHomeOwnLeaseRentStaticsDetailContract.IView, IDataSwapper<BaseItem>, LoadMoreHelper.AsyncDataLoader<BaseItem> , FragmentTitleProvider {

    private static final String TAG = "RentStaticsFragment";

    public static final int TYPE_IN_SHARE = 1;

    public static final int TYPE_REMAND = 2;
    public static final int TYPE_OVERDUE = 3;

    @IntDef(value = {TYPE_IN_SHARE,TYPE_REMAND,TYPE_OVERDUE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface TYPE{

    }

    /**
     * Starts at -1 as a not-yet-read marker, and getType fills it lazily from the arguments.
     */
    int type;

    /**
     * Because this field is static, every instance of this fragment reads and overwrites the same
     * filter object. getQuery stamps it with this instance's type before each use.
     */
    private static Query query;


    private BaseAdapter adapter;
    private LoadMoreHelper<BaseItem> helper;


    private boolean showProgress = false;
    // cleared after a successful load, set again when a new query arrives
    private boolean isActive = true;

    public BusinessHomeOwnLeaseRentStaticsFragment() {
        type = -1;
    }

    @Override
    public boolean isActive() {
        // Reports active only when the base check passes and the local flag is set. After a
        // successful load, this fragment therefore stays inactive until query sets the flag again.
        return super.isActive() && isActive;
    }

    @Override
    public void swapData(List<? extends BaseItem> newDataList) {
        adapter.setData(newDataList);
    }

    @Override
    public void appendData(List<? extends BaseItem> appendList) {
        // Adds the new rows to the adapter's own list and sets that list back, so the existing
        // rows stay in front of the appended ones.
        List<BaseItem> dt = adapter.getData();
        dt.addAll(appendList);
        adapter.setData(dt);
    }

    @Override
    public void startLoadData(int page, PageData<BaseItem> data) {
        Query query = getQuery();
        if (mPresenter != null) {
            // Asks for the page the helper requested.
            mPresenter.getList(page, query.getShopId(),getType(),query.getTypeDate(),query.getStartTime(),query.getEndTime());
        }
    }

    @Override
    public BaseAdapter getAdapter() {
        if (adapter == null) {
            adapter = new BaseAdapter();
        }
        adapter.setDataObservable(false);
        return adapter;
    }

    @Override
    public boolean shouldShowProgress() {
        return showProgress;
    }

    @Override
    public void updateList(int page, List<BaseItem> data, boolean isAppend) {
        // A non-empty page may have more after it; an empty page ends load-more.
        helper.onLoadEnd(PageData.createSuccess(page,new ArrayList<>(data),!data.isEmpty()));
        // Clearing the flag means later load-more requests pass false for progress until
        // refreshData sets it again.
        showProgress = false;
        dismissProgress();
        isActive = false;
    }

    @Override
    public void updateListFailure(int page) {
        // Unlike updateList, a failure leaves isActive set, so the next query still finds this
        // fragment active.
        helper.onLoadEnd(PageData.createFailed(page));
        showProgress = false;
    }

    private int getType() {
        if (type == -1){
            // Reads the value from the bundle that create writes under the same key.
            type = getArguments().getInt("KEY_SINGLE_BUNDLE");
        }
        return type;
    }

    public Query getQuery(){
        if (query == null){
            query = new Query();
        }
        // Stamped again on every call because the shared Query object is used by instances with
        // different types.
        query.setType(getType());
        return query;
    }

    @Override
    public String provideFragmentTitle() {
        int type = getType();
        switch (type){
            case TYPE_IN_SHARE:
                return "租赁中";
            case TYPE_OVERDUE:
                return "逾期未还";
            case TYPE_REMAND:
                return "已还货";
        }
        return null;
    }

    @Override
    protected BusinessHomeOwnLeaseRentStaticsDetailContract.IPresenter createPresenter() {
        return new BusinessHomeOwnLeaseRentStaticsDetailPresenter(this,new BusinessHomeOwnLeaseRentStaticsDetailModel());
    }

    @Override
    public void initView() {
        type = getArguments().getInt("KEY_SINGLE_BUNDLE");
        mViewBinding.recyclerView.setAdapter(getAdapter());
        mViewBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mViewBinding.recyclerView.setItemAnimator(new DefaultItemAnimator());

        // Registers this fragment as both the data swapper and the async loader of a helper bound
        // to the refresh layout.
        helper = LoadMoreHelper.create(mViewBinding.refreshLayout)
                .setDataSwapper(this)
                .setAsyncDataLoader(this)
                .build();
    }

    public static BusinessHomeOwnLeaseRentStaticsFragment create(@TYPE int type) {

        BusinessHomeOwnLeaseRentStaticsFragment fragment = new BusinessHomeOwnLeaseRentStaticsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_SINGLE_BUNDLE",type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void refreshData() {
        super.refreshData();
        // Set before pulling, so the first request of this refresh asks the presenter to show
        // progress.
        showProgress = true;
        if (helper != null){
            helper.startPullData();
        }
    }

    @Subscribe
    public void query(Query q){
        // Replaces the shared filter for all instances and re-arms this one so that isActive() can
        // pass. The refresh still runs only if the base class also reports active.
        query = q;
        isActive = true;
        if (isActive()){
            refreshData();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_statics_rent_lease_own_home_business_layout;
    }

    @Override
    protected boolean shouldAutoRefresh() {
        return true;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }




}
