/*
 * Repayment screen: a recycler of 50 locally built checkable items, and a bottom bar showing the
 * summed value of checked items next to a repay button. EventBus Boolean events recompute that
 * sum, and ItemProvider events open the pending-detail route. The repay button opens a bottom
 * dialog with two payment methods, whose confirm button routes to the certificate page. The bar's
 * label is captured in bind, so changeValue does nothing until updateView has bound the bar.
 */
package com.jalreria.erp.module.business.home.own.lease.account.repayment;

import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jalreria.erp.R;
import com.jalreria.erp.module.business.home.own.lease.account.repayment.impl.BottomTextWithButtonMatchPairProvider;
import com.jalreria.erp.module.business.home.own.lease.account.repayment.impl.CheckItemProvider;
import com.jalreria.erp.module.business.home.own.lease.account.repayment.provider.ItemProvider;
import com.jalreria.erp.mvp.base.activity.BaseDynamicRecyclerActivity;
import com.jalreria.erp.util.SimpleHolderDataBinderAdapter;
import com.jalreria.erp.util.attacher.LinearLayoutAttacher;
import com.jalreria.erp.util.creator.DataBinder;
import com.jalreria.erp.util.dialog.bottom.items.BottomItemDialog;
import com.jalreria.erp.util.dialog.bottom.items.DefaultButtonProvider;
import com.jalreria.erp.util.dialog.bottom.items.DefaultIconTextSingleItemProvider;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

@Route(path = "/module/business/home/own/lease/account/repayment")
public class BusinessHomeOwnLeaseAccountRepaymentActivity extends BaseDynamicRecyclerActivity<BusinessHomeOwnLeaseAccountRepaymentContract.IPresenter>
        implements BusinessHomeOwnLeaseAccountRepaymentContract.IView, DataBinder<LinearLayout, BottomTextWithButtonMatchPairProvider.TextButtonBundle> {

    /**
     * One adapter instance is shared by initRecycler, createTestData and selectAll, so changes
     * made through it show in the list.
     */
    private SimpleHolderDataBinderAdapter adapter = new SimpleHolderDataBinderAdapter();
    /**
     * Also handed to the adapter. It is null until updateView runs, which is why the event and
     * select-all paths check it.
     */
    private ArrayList<CheckItemProvider> data;
    /**
     * Built on the first showRepay and reused for later dialogs.
     */
    private List<DefaultIconTextSingleItemProvider> itemProviders;

    @Subscribe
    public void enterToDetail(ItemProvider provider) {
        Log.d(TAG, "enterToDetail: provider" + provider);
        ARouter.getInstance().build("/module/business/home/own/lease/account/repayment/pending").navigation();
    }

    @Subscribe
    public void notifyValueChange(Boolean value) {
        if (null == data) {
            return;
        }
        int valueResult = 0;
        for (CheckItemProvider provider : data) {
            if (null == provider) {
                return;
            }
            if (provider.isChecked()) {
                valueResult += provider.provideValue();
            }
        }
        changeValue(String.valueOf(valueResult));
    }


    /**
     * Builds items at positions 0 to 49, replacing earlier items and their check state. Each
     * updateView call runs this again.
     */
    private void createTestData() {
        data = new ArrayList<>();
        for (int i = 0; i < 50; i++) {
            CheckItemProvider itemProvider = new CheckItemProvider();
            itemProvider.setPosition(i);
            data.add(itemProvider);
        }
        adapter.setData(data);
    }

    @Override
    protected boolean isImmediatelyUpdateView() {
        // Disables pull-to-refresh each time this is queried, before returning true.
        mViewBinding.refreshLayout.setEnabled(false);
        return true;
    }


    private void createPayMethod() {
        itemProviders = new ArrayList<>();
        // Balance deduction is the preselected option; bank transfer starts unchecked.
        itemProviders.add(new DefaultIconTextSingleItemProvider(
                DefaultIconTextSingleItemProvider.IconTextRadioBundle.createDefault("余额抵扣",
                        ActivityCompat.getDrawable(getContext(), R.drawable.icon_balance_deduction)).setCheck(true)));
        itemProviders.add(new DefaultIconTextSingleItemProvider(
                DefaultIconTextSingleItemProvider.IconTextRadioBundle.createDefault("银行转账",
                        ActivityCompat.getDrawable(getContext(), R.drawable.wzcb))));
    }

    private void initRecycler() {
        mViewBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mViewBinding.recyclerView.setAdapter(adapter);
        mViewBinding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        mViewBinding.recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
    }

    @Override
    public void updateView() {

        LinearLayoutAttacher creatorHelper = new LinearLayoutAttacher(mViewBinding.container);
        // Clearing prevents repeated updateView calls from stacking extra bars in the container.
        creatorHelper.clear();

        // Adds a TextView with empty text above the bottom bar.
        creatorHelper.attachNext((context, parent) -> new TextView(context))
                .onBind((v, provider) -> ((TextView) v).setText(""));

        // bottom bar with the selected total and the repay button
        creatorHelper.attachNext(new BottomTextWithButtonMatchPairProvider(
                BottomTextWithButtonMatchPairProvider.createDefault("0", "立即还款", v -> {
                    showRepay();
                })
        )).onBind(this, null);

        createTestData();
        initRecycler();
    }

    private void showRepay() {
        if (null == itemProviders) {
            createPayMethod();
        }
        // The dialog uses full width weight and no background dim. The confirm button, not an item
        // click, triggers repay.
        BottomItemDialog.build(getContext(), itemProviders, DefaultButtonProvider.createDefault("确认还款"))
                .widthWeight(1f)
                .dimAmount(0f)
                .itemClick((provider, i) -> {
                    return false;
                })
                .buttonClick(v -> repay())
                .show();
    }

    private TextView textView;

    /**
     * Does nothing until bind has found the label view.
     */
    public void changeValue(String value) {
        if (null == textView) {
            return;
        }
        textView.setText(value);
    }

    /**
     * Navigates only; neither the selected amount nor the payment method is passed along.
     */
    private void repay() {
        ARouter.getInstance().build("/module/business/home/own/lease/account/repayment/certificate").navigation();
    }

    @Override
    protected BusinessHomeOwnLeaseAccountRepaymentContract.IPresenter createPresenter() {
        // No presenter is created for this screen.
        return null;
    }

    @Override
    protected boolean useEventBus() {
        // The two @Subscribe methods depend on this returning true.
        return true;
    }

    @Override
    protected CharSequence provideTitle() {
        return "还款";
    }

    @Override
    protected CharSequence provideSingleMenu() {
        return "全选";
    }

    @Override
    protected int provideToolbarTitleColorResId() {
        return R.color.color_light_yellow;
    }

    @Override
    protected int provideToolbarNavigationIcon() {
        return R.drawable.set_activity_top_back;
    }

    @Override
    protected boolean translucentStatusBar() {
        return false;
    }

    @Override
    protected void onSingleMenuItemClick(MenuItem item) {
        selectAll();
    }

    /**
     * Checks every non-null item and refreshes the list, then calls notifyValueChange directly so
     * the label shows the full total. Its argument is ignored.
     */
    private void selectAll() {
        if (null == data) {
            return;
        }
        for (CheckItemProvider provider : data) {
            if (null == provider) {
                continue;
            }
            provider.setChecked(true);
        }
        adapter.notifyDataSetChanged();
        notifyValueChange(false);
    }

    @Override
    public void bind(LinearLayout v, BottomTextWithButtonMatchPairProvider.TextButtonBundle data) {
        textView = v.findViewById(R.id.tv);
    }
}
