/*
 * Shows a list screen reached through the router path in its @Route annotation: a summary row with
 * an edit button sits above a RecyclerView of fixed sample items. initView wires the RecyclerView
 * to the shared adapter. updateView rebuilds the summary row, fills its text and loads items into
 * that same adapter. Tapping any list item opens the bill route handled by the bill activity in
 * the nested package, and the edit button opens the certificate route.
 */
package com.jalreria.erp.module.business.home.own.lease.account.repayment.pending;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jalreria.erp.R;
import com.jalreria.erp.module.business.home.own.lease.account.repayment.pending.impl.ItemProviderImpl;
import com.jalreria.erp.module.business.home.own.lease.account.repayment.pending.impl.SummeryBundle;
import com.jalreria.erp.module.business.home.own.lease.account.repayment.pending.impl.SummeryItemProvider;
import com.jalreria.erp.mvp.base.activity.BaseDynamicRecyclerActivity;
import com.jalreria.erp.util.SimpleHolderDataBinderAdapter;
import com.jalreria.erp.util.attacher.LinearLayoutAttacher;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/module/business/home/own/lease/account/repayment/pending")
public class BusinessHomeOwnLeaseAccountRepaymentCheckPendingActivity extends BaseDynamicRecyclerActivity<BusinessHomeOwnLeaseAccountRepaymentCheckPendingContract.IPresenter>
implements BusinessHomeOwnLeaseAccountRepaymentCheckPendingContract.IView{
    /**
     * Both views are taken from the summary row's onBind callback, so they stay null until that
     * callback has run.
     */
    private Button button;
    private TextView tvLeft;

    /**
     * Backing list handed to the adapter; nothing here clears it, so it keeps every item added by
     * earlier calls.
     */
    private List<ItemProviderImpl> data = new ArrayList<>();
    private SimpleHolderDataBinderAdapter adapter = new SimpleHolderDataBinderAdapter();

    @Override
    protected BusinessHomeOwnLeaseAccountRepaymentCheckPendingContract.IPresenter createPresenter() {
        return null;
    }

    @Override
    protected CharSequence provideTitle() {
        return "待审核";
    }

    @Override
    protected void initView() {
        super.initView();

        initRecycle();
    }

    @Override
    protected boolean isImmediatelyUpdateView() {
        return true;
    }

    @Override
    public void updateView() {
        LinearLayoutAttacher attacher = new LinearLayoutAttacher(mViewBinding.container);
        attacher.clear();
        attacher.attachPrevious(new SummeryItemProvider(new SummeryBundle()))
                .onBind((view) -> {
                    tvLeft = (TextView) view.findViewById(R.id.tv);
                    button = (Button) view.findViewById(R.id.button);
                    button.setText("编辑");
                    button.setOnClickListener((v) -> {edit();});
                });

        // updateText checks tvLeft for null because tvLeft is only assigned inside the onBind
        // callback.
        updateText();
        createTestData();
        notEmpty();
    }

    private void createTestData() {
        // Each call appends 50 identical items, so a second updateView call leaves 100 items in
        // the list.
        for (int i=0; i<50; ++i){
            data.add(new ItemProviderImpl());
        }

        adapter.setData(data);
        adapter.notifyDataSetChanged();
    }

    private void initRecycle() {
        mViewBinding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        mViewBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mViewBinding.recyclerView.setAdapter(adapter);
        // Every item opens the same bill route, and the clicked position is not passed along.
        adapter.setOnItemClickListener((holder, view, position) -> {
            ARouter.getInstance().build("/module/business/home/own/lease/account/repayment/pending/bill").navigation();
        });
        mViewBinding.recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
    }

    private void edit() {
        ARouter.getInstance().build("/module/business/home/own/lease/account/repayment/certificate").navigation();
    }

    private void updateText() {
        if (tvLeft != null){
            tvLeft.setText("张三  2017-10-10 16:22:10");
        }
    }
}
