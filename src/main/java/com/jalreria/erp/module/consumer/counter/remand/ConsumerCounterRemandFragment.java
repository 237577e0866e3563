/*
 * Shows a remand screen whose list holds three sample pay detail rows, a head, a center and a foot
 * row, in a vertical RecyclerView. initData builds the adapter and its rows, and initView attaches
 * that adapter, so initView must run after initData. createPresenter returns null and the
 * payment-view callbacks have empty bodies, so the screen only displays the rows.
 */
package com.jalreria.erp.module.consumer.counter.remand;

import android.os.ResultReceiver;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.CompoundButton;

import com.google.gson.JsonObject;
import com.jalreria.erp.R;
import com.jalreria.erp.databinding.FragmentRemandCounterConsumerBinding;
import com.jalreria.erp.module.consumer.counter.payment.ConsumerCounterPaymentContract;
import com.jalreria.erp.module.consumer.counter.payment.bean.TestPayDetailCenterBean;
import com.jalreria.erp.module.consumer.counter.payment.bean.TestPayDetailFootBean;
import com.jalreria.erp.module.consumer.counter.payment.bean.TestPayDetailHeadBean;
import com.jalreria.erp.module.consumer.counter.provider.PayDetailProvider;
import com.jalreria.erp.mvp.base.fragment.BaseFragment;
import com.x930073498.baseitemlib.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class ConsumerCounterRemandFragment extends BaseFragment<ConsumerCounterPaymentContract.IPresenter, FragmentRemandCounterConsumerBinding> implements ConsumerCounterPaymentContract.IView, CompoundButton.OnCheckedChangeListener, View.OnClickListener {

    private BaseAdapter detailAdapter;
    private List<PayDetailProvider> detailData;
    private ResultReceiver receiver;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_remand_counter_consumer;
    }

    @Override
    protected ConsumerCounterPaymentContract.IPresenter createPresenter() {
        return null;
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    protected void initData() {
        super.initData();
        // The fragment must be created with arguments, since getArguments is dereferenced
        // directly; the receiver is read under the key KEY_SINGLE_BUNDLE.
        receiver = getArguments().getParcelable("KEY_SINGLE_BUNDLE");

        detailAdapter = new BaseAdapter();
        // Rows are listed head, center, foot in that order, each with a fixed sample amount; each
        // row's getType decides its layout.
        detailData = new ArrayList<>();
        detailData.add(new TestPayDetailHeadBean("保证金额", "￥300"));
        detailData.add(new TestPayDetailCenterBean("共享金额", "￥70"));
        detailData.add(new TestPayDetailFootBean("单  费", "￥10"));
        detailAdapter.setData(detailData);

    }

    @Override
    public void initView() {


        mViewBinding.recyclerDetail.recyclerView.setAdapter(detailAdapter);
        // The linear layout manager stacks the rows vertically, one per line.
        mViewBinding.recyclerDetail.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mViewBinding.recyclerDetail.recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public void updatePaymentState(boolean isSuccess) {

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void updatePayment() {

    }

    @Override
    public void updatePayment(JsonObject chargeBean) {

    }
}
