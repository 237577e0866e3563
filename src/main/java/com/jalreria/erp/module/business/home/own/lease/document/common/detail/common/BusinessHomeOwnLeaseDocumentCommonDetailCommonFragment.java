/*
 * Shows one order's detail as a single RecyclerView list: a head item followed by the detail
 * items. create packs the variant code and a serializable OrderSummeryProvider into the arguments.
 * Each refreshData reads the order id from that provider and asks the presenter for that variant's
 * detail. The presenter's callback lands in updateView, which posts the result on the default
 * EventBus, stamps it with the variant code and replaces the adapter's data. The adapter is built
 * in initData and attached in initView, with pull-to-refresh switched off.
 */
package com.jalreria.erp.module.business.home.own.lease.document.common.detail.common;

import android.os.Bundle;
import android.support.annotation.IntDef;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;

import com.jalreria.erp.R;
import com.jalreria.erp.databinding.LayoutPullRefreshRecyclerViewBaseBinding;
import com.jalreria.erp.module.business.home.own.lease.document.common.detail.provider.OrderDetailProvider;
import com.jalreria.erp.module.business.home.own.lease.provider.OrderSummeryProvider;
import com.jalreria.erp.mvp.base.fragment.BaseFragment;
import com.x930073498.baseitemlib.BaseAdapter;
import com.x930073498.baseitemlib.BaseItem;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BusinessHomeOwnLeaseDocumentCommonDetailCommonFragment extends BaseFragment<BusinessHomeOwnLeaseDocumentCommonDetailCommonContract.IPresenter, LayoutPullRefreshRecyclerViewBaseBinding> implements BusinessHomeOwnLeaseDocumentCommonDetailCommonContract.IView {
    /**
     * Argument key for the variant code; the four TYPE values below are the codes the presenter
     * switches on.
     */
    public static final String KEY_TYPE="key_type";
    public static final int TYPE_IN_SHARE=0;
    public static final int TYPE_ABNORMAL=1;
    public static final int TYPE_COMPLETION=2;
    public static final int TYPE_REMAND=3;
    private static final String KEY_PROVIDER="key_provider";
    private BaseAdapter adapter;
    @Override
    public void updateView(OrderDetailProvider data) {
        if (data!=null) {
            // Subscribers see the provider before setType runs.
            EventBus.getDefault().post(data);
            // Stamps the provider with the same variant code that was used to fetch it.
            data.setType(getType());
        }
        // Null data still reaches this line and clears the list, because createData returns an
        // empty list for it.
        adapter.setData(createData(data));
    }

    @IntDef({TYPE_IN_SHARE,TYPE_ABNORMAL,TYPE_COMPLETION,TYPE_REMAND})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type{}

    private OrderSummeryProvider provider;
    /**
     * Reads the provider from the arguments on first use and caches it in the field; a missing key
     * leaves it null, and getArguments() must be non-null, which holds for fragments made by
     * create.
     */
    private OrderSummeryProvider getProvider() {
        if (provider==null){
            provider= (OrderSummeryProvider) getArguments().getSerializable(KEY_PROVIDER);
        }
    return provider;
    }

    private static final String TAG="DetailCommonFragment";
    /**
     * Failures are left silent here, so the list keeps whatever it showed before.
     */
    @Override
    public void onError() {

    }



    @Override
    protected BusinessHomeOwnLeaseDocumentCommonDetailCommonContract.IPresenter createPresenter() {
        return new BusinessHomeOwnLeaseDocumentCommonDetailCommonPresenter(this,new BusinessHomeOwnLeaseDocumentCommonDetailCommonModel());
    }

    @Override
    protected void initData() {
        super.initData();
        adapter=new BaseAdapter();
    }


    @Override
    protected void refreshData() {
        super.refreshData();
        Log.d(TAG, "refreshData: enter this line1");
        // Loads the cached provider; if it is still null, no request is made.
        if (provider==null)getProvider();
        if (mPresenter!=null&&provider!=null){
            mPresenter.getDetail(getType(),provider.provideOrderId());
            Log.d(TAG, "refreshData: enter this line2");
        }
    }

    @Type
    private int getType() {
       // Falls back to TYPE_IN_SHARE when the key is absent.
       return getArguments().getInt(KEY_TYPE,TYPE_IN_SHARE);
    }

    @Override
    protected boolean shouldShowProgress() {
        return true;
    }

    /**
     * The head always comes first, then all items in their given order; null data gives an empty
     * list.
     */
    private List<BaseItem> createData(OrderDetailProvider data) {
        List<BaseItem>  temp=new ArrayList<>();
        if (data==null)return temp;
        temp.add(data.provideHead());
        temp.addAll(data.provideItems());
        return temp;
    }

    @Override
    public void initView() {
        // Disables the swipe gesture, so it cannot start a reload.
        mViewBinding.refreshLayout.setEnabled(false);
        mViewBinding.recyclerView.recyclerView.setItemAnimator(new DefaultItemAnimator());
        mViewBinding.recyclerView.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mViewBinding.recyclerView.recyclerView.setAdapter(adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_pull_refresh_recycler_view_base;
    }
    /**
     * Sets both arguments that getType and getProvider read; a fragment built without this has no
     * arguments.
     */
    public static Fragment create(@Type int type, OrderSummeryProvider provider) {
        BusinessHomeOwnLeaseDocumentCommonDetailCommonFragment fragment = new BusinessHomeOwnLeaseDocumentCommonDetailCommonFragment();
        Bundle bundle=new Bundle();
        bundle.putInt(KEY_TYPE,type);
        bundle.putSerializable(KEY_PROVIDER,provider);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }
}
