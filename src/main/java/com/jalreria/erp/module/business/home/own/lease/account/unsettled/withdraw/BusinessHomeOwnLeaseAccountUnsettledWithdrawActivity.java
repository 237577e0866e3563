/*
 * Shows one amount-entry row per AccountData for either withdrawal (type 0) or advance (type 1),
 * keeps a running total and submits the rows through the presenter. updateView builds the rows
 * into llParent and a bottom bar with a total label and a button into container, and keeps each
 * row's Bundle in data. Each posted ItemProvider event triggers refresh, which sums data again and
 * enables the button only for a positive total. A click passes type and data to the presenter, and
 * the reply comes back as onSuccess, onError or a message dialog.
 */
package com.jalreria.erp.module.business.home.own.lease.account.unsettled.withdraw;

import android.util.Log;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jalreria.erp.R;
import com.jalreria.erp.module.business.home.own.lease.account.bean.AccountData;
import com.jalreria.erp.module.business.home.own.lease.account.repayment.impl.BottomTextWithButtonMatchPairProvider;
import com.jalreria.erp.module.business.home.own.lease.account.unsettled.withdraw.impl.Bundle;
import com.jalreria.erp.module.business.home.own.lease.account.unsettled.withdraw.impl.ItemProvider;
import com.jalreria.erp.mvp.base.activity.BaseDynamicActivity;
import com.jalreria.erp.util.attacher.LinearLayoutAttacher;
import com.jalreria.erp.util.creator.LinearLayoutCreator;
import com.jalreria.erp.util.creator.SimpleLayoutCreatorHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

@Route(path = "/module/business/home/own/lease/account/unsettled/withdraw")
public class BusinessHomeOwnLeaseAccountUnsettledWithdrawActivity extends BaseDynamicActivity<BusinessHomeOwnLeaseAccountUnsettledWithdrawContract.IPresenter>
        implements BusinessHomeOwnLeaseAccountUnsettledWithdrawContract.IView {
    @Override
    protected BusinessHomeOwnLeaseAccountUnsettledWithdrawContract.IPresenter createPresenter() {
        return new BusinessHomeOwnLeaseAccountUnsettledWithdrawPresenter(this, new BusinessHomeOwnLeaseAccountUnsettledWithdrawModel());
    }

    @Override
    public void updateView() {
        // dataList stays null when the intent had no list or no SerializationService was
        // available, and then nothing is built.
        if (dataList == null){
            return;
        }
        final LinearLayoutCreator creator = LinearLayoutCreator.get(mViewBinding.llParent);
        LinearLayoutCreator.clear(mViewBinding.llParent);
        final SimpleLayoutCreatorHelper helper = SimpleLayoutCreatorHelper.create(creator, getContext());
        helper.initDefault();
        createList(creator, helper);

        helper.addDivider(3);
        helper.addColorRegion(0);
        // The note text depends on type and is drawn in opaque red (0xFFFF0000 as ARGB).
        helper.addSingleTitle(getMask(), 12, 0xFFFF0000);
        helper.build();

        final LinearLayoutAttacher attacher = new LinearLayoutAttacher(mViewBinding.container);
        attacher.clear();
        final BottomTextWithButtonMatchPairProvider.TextButtonBundle textButtonBundle = new BottomTextWithButtonMatchPairProvider.TextButtonBundle();
        textButtonBundle.setButton(getButtonName());
        textButtonBundle.setText("0");
        attacher.attachNext(new BottomTextWithButtonMatchPairProvider(textButtonBundle))
                .onBind(view -> {
                    tvTotal = view.findViewById(R.id.tv);
                    button = view.findViewById(R.id.button);
                    // The button starts disabled and only refresh enables it, once the floored
                    // total is above zero, so an untouched form can't be submitted.
                    button.setEnabled(false);
                    button.setOnClickListener(v -> withdraw());
                    button.setFocusable(true);
                    button.setFocusableInTouchMode(true);
                    button.requestFocus();
                });

        notEmpty();
    }

    /**
     * Type-specific text: 0 gives the withdraw wording, 1 the advance wording, and any other value
     * returns null. getMask, getRightTopFlag, getLeftBottomFlag and getName use the same two-case
     * switch.
     */
    private CharSequence getButtonName() {
        switch (type) {
            //提现
            case TYPE_WITHDRAW:
                return "提现";
            case TYPE_ADVANCE:
                return "预支";
        }
        return null;
    }

    private CharSequence getMask() {
        switch (type) {
            //提现
            case TYPE_WITHDRAW:
                return "注：提现金额需大于100";
            case TYPE_ADVANCE:
                return "注：1、提现金额需大于100；2、预支到账后开始按日计算利息。";
        }
        return null;
    }

    /**
     * Each non-null AccountData adds a divider and one ItemProvider row. Its Bundle carries the
     * shop name, the upper limit and the AccountData itself as the tag, which the Model reads back
     * for the shop id. Null entries are skipped and add nothing to data.
     */
    private void createList(LinearLayoutCreator creator, SimpleLayoutCreatorHelper helper) {
        data.clear();
        for (int i = 0; i < dataList.size(); i++) {
            AccountData item = dataList.get(i);
            if (item == null) {
                continue;
            }
            helper.addDefaultDivider();
            Bundle bundle = new Bundle();
            bundle.setLeftTop(item.getShop_name());
            // The limit is the balance for withdrawal and credit_balance otherwise, so an unknown
            // type is treated like an advance here.
            bundle.setMaxValue(type == TYPE_WITHDRAW ? item.getBalance() : item.getCredit_balance());
            bundle.setTag(item);
            bundle.setLeftBottom(getLeftBottomFlag());
            bundle.setRightTop(getRightTopFlag());
            // Bundles from earlier calls are cleared above, so data holds only the current set.
            data.add(bundle);
            ItemProvider provider = new ItemProvider();
            provider.setBundle(bundle);
            creator.addItem(provider);
        }
    }

    private CharSequence getRightTopFlag() {
        switch (type) {
            //提现
            case TYPE_WITHDRAW:
                return "提现金额";
            case TYPE_ADVANCE:
                return "预支金额";
        }
        return null;
    }

    private CharSequence getLeftBottomFlag() {
        switch (type) {
            //提现
            case TYPE_WITHDRAW:
                return "可提现";
            case TYPE_ADVANCE:
                return "可预支";
        }
        return null;
    }

    private Button button;
    private TextView tvTotal;
    private List<Bundle> data = new ArrayList<>();

    /**
     * data holds the same Bundle objects the rows were built with, so the values they hold at
     * click time are what the Model sends.
     */
    private void withdraw() {
        if (mPresenter != null) {
            mPresenter.withdraw(type, data);
        }
    }


    @Override
    protected CharSequence provideTitle() {
        return getName();
    }

    private CharSequence getName() {
        switch (type) {
            //提现
            case TYPE_WITHDRAW:
                return "余额提现";
            case TYPE_ADVANCE:
                return "押金预支";
        }
        return null;
    }

    /**
     * Runs when an ItemProvider is posted on the event bus; the payload is ignored and all of data
     * is scanned again. Each value of 100 or more adds its amount rounded down to whole hundreds,
     * and smaller values add nothing. For example, 250, 130 and 99 give 200 + 100 + 0 = 300. The
     * Model applies the same rule when it builds the request.
     */
    @Subscribe
    public void refresh(ItemProvider provider) {
        if (data != null) {
            int total = 0;
            for (Bundle bundle : data) {
                if (bundle == null) {
                    continue;
                }
                if (bundle.getValue() >= 100) {
                    total += bundle.getValue() / 100 * 100;
                }
            }
            total = total / 100 * 100;
            if (button != null){
                if (total > 0){
                    button.setEnabled(true);
                }else {
                    button.setEnabled(false);
                }
            }
            if (tvTotal != null) {
                tvTotal.setText(String.valueOf(total));
            }
        }
    }

    @Override
    public void onSuccess() {
        Log.d(TAG, "onSuccess: ");
        showToast("提现成功！");
        // Opens the account route and finishes this screen, so going back does not return to the
        // submitted form.
        ARouter.getInstance().build("/module/business/home/own/lease/account").navigation();
        finish();
    }

    @Override
    public void onError() {
        Log.d(TAG, "onError: ");
    }

    @Override
    protected boolean isARouterInjected() {
        return true;
    }

    @Override
    protected boolean isImmediatelyUpdateView() {
        return true;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    private static final int TYPE_WITHDRAW = 0;
    private static final int TYPE_ADVANCE = 1;

    @Autowired(name = "KEY_SINGLE_BUNDLE")
    List<AccountData> dataList;

    @Autowired(name = "KEY_MULTIPLE_BUNDLE")
    AccountData result;

    @Autowired(name = "KEY_TRIPLE_BUNDLE")
    int type = 0;
}
