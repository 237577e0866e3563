/*
 * Shows the arrears summary for lease accounts from data injected by ARouter: a per-shop list and
 * one summary record. updateView puts a repay button in the bottom container, then builds summary
 * rows and one clickable row per shop inside llParent, and finally calls build. Tapping a shop row
 * or the single menu item ("明细") routes to the arrears detail screen under KEY_SINGLE_BUNDLE, with
 * either that one shop in a list or the whole list. The button and summary-row clicks only log.
 */
package com.jalreria.erp.module.business.home.own.lease.account.arrears;

import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jalreria.erp.R;
import com.jalreria.erp.layout.provider.DefaultProvider;
import com.jalreria.erp.module.business.home.own.lease.account.bean.AccountData;
import com.jalreria.erp.mvp.base.activity.BaseDynamicActivity;
import com.jalreria.erp.util.attacher.LinearLayoutAttacher;
import com.jalreria.erp.util.creator.LinearLayoutCreator;
import com.jalreria.erp.util.creator.SimpleLayoutCreatorHelper;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/module/business/home/own/lease/account/arrears")
public class HomeOwnLeaseAccountArrearsActivity
        extends BaseDynamicActivity<HomeOwnLeaseAccountArrearsContract.IPresenter>
        implements HomeOwnLeaseAccountArrearsContract.IView, View.OnClickListener {
    /**
     * Per-shop arrears records; each one becomes a list row and can be forwarded to the detail
     * screen.
     */
    @Autowired(name = "KEY_SINGLE_BUNDLE")
    List<AccountData> data;
    /**
     * Summary record whose credit used and seven-day repayment amounts fill the top rows.
     */
    @Autowired(name = "KEY_MULTIPLE_BUNDLE")
    AccountData result;


    @Override
    protected CharSequence provideSingleMenu() {
        return "明细";
    }

    @Override
    protected CharSequence provideTitle() {
        return "欠款金额";
    }

    @Override
    protected HomeOwnLeaseAccountArrearsContract.IPresenter createPresenter() {
        // No presenter is created, so the screen relies only on the injected fields.
        return null;
    }

    @Override
    public void updateView() {
        // Without the summary, nothing is built at all, not even the button or the shop rows.
        if (result == null) {
            return;
        }
        // The container is cleared first, so running updateView again leaves only one repay
        // button.
        LinearLayoutAttacher attacher = new LinearLayoutAttacher(mViewBinding.container);
        attacher.clear();
        attacher.attachNext(DefaultProvider.createBottomButton("还款", this));

        LinearLayoutCreator creator = LinearLayoutCreator.get(mViewBinding.llParent);
        SimpleLayoutCreatorHelper helper = SimpleLayoutCreatorHelper.create(creator, getContext());
        helper.initDefault();
        creator.setPadding(20, 10, 20, 10);

        helper.addDefaultDivider();
        creator.addItem(DefaultProvider.createSingleItem("欠款金额（元）", "￥" + result.getCredit_used()));
        helper.addDefaultDivider();
        // R.id.llVerification is given to the row so that onClick can tell it apart in its switch.
        helper.addDefaultMatchPairClickItem("七日内需要还款", "￥" + result.getRepay_in_week() + " >", this, R.id.llVerification);
        helper.addDefaultMatchPairClickItem("还款待审核", "￥0.00 >", v -> {
        }, R.id.llAlipay);
        helper.addDefaultDivider();
        helper.addDefaultRegion();

        // Shop rows are added after the region and before build, so they appear below the summary
        // rows.
        createList(creator, helper);

        helper.build();
        notEmpty();

    }

    /**
     * Adds one row per shop. If data is null, no rows are added but the summary rows stay.
     */
    private void createList(LinearLayoutCreator creator, SimpleLayoutCreatorHelper helper) {
        if (data == null) {
            return;
        }
        for (int i = 0; i < data.size(); i++) {
            AccountData datum = data.get(i);
            // The row index i is passed as the row's id. The chained onClick opens the detail
            // screen for this shop only. For example, tapping the third row forwards data.get(2).
            helper.addIsoscelesTextClickItemWithRightSize(datum.getShop_name(), "--:--", "￥" + datum.getCredit_used() + " >", 15, this, i).onClick(v -> {
                // The shop is wrapped in a list because the detail screen's KEY_SINGLE_BUNDLE
                // field is a List<AccountData>.
                ArrayList<AccountData> datumArrayList = new ArrayList<>();
                datumArrayList.add(datum);
                ARouter.getInstance().build("/module/business/home/own/lease/account/arrears/detail")
                        .withObject("KEY_SINGLE_BUNDLE", datumArrayList)
                        .navigation();
            });
        }

    }

    @Override
    protected void onSingleMenuItemClick(MenuItem item) {
        // The menu forwards the full list, so the detail screen covers every shop.
        ARouter.getInstance().build("/module/business/home/own/lease/account/arrears/detail")
                .withObject("KEY_SINGLE_BUNDLE", data)
                .navigation();
    }

    @Override
    protected boolean isImmediatelyUpdateView() {
        return true;
    }

    @Override
    protected boolean isARouterInjected() {
        return true;
    }

    @Override
    public void onClick(View v) {
        // Every branch here only logs; none of them navigates or changes state.
        switch (v.getId()) {
            case R.id.btnLeft:
                Log.d(TAG, "onClick:还款");
                break;
            case R.id.llVerification:
                Log.d(TAG, "onClick: 七日内需要还款");
                break;
            case R.id.llAlipay:
                Log.d(TAG, "onClick: 还款待审核");
                break;
            default:
                break;
        }
    }
}
