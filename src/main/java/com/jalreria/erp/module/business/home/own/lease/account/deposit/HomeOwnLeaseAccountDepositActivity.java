/*
 * Shows the deposit screen: a head with the total deposit and the available advance taken from
 * result, then one region per shop from data, with a bottom "预支" button and a "明细" menu. Both
 * fields are filled by router injection, which isARouterInjected enables, and createPresenter
 * supplies no presenter. Tapping a shop row or the menu opens the deposit detail route with a list
 * of AccountData under KEY_SINGLE_BUNDLE.
 */
package com.jalreria.erp.module.business.home.own.lease.account.deposit;

import android.view.MenuItem;
import android.view.View;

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

@SuppressWarnings("rawtypes")
@Route(path = "/module/business/home/own/lease/account/deposit")
public class HomeOwnLeaseAccountDepositActivity extends BaseDynamicActivity<HomeOwnLeaseAccountDepositContract.IPresenter> implements HomeOwnLeaseAccountDepositContract.IView, View.OnClickListener {

    /**
     * Per-shop entries, injected from the KEY_SINGLE_BUNDLE extra. The field is package-visible so
     * the injector can assign it.
     */
    List<AccountData> data;
    /**
     * Totals for the head, injected from KEY_MULTIPLE_BUNDLE. When it is null, updateView builds
     * nothing, even if data has entries.
     */
    AccountData result;

    @Override
    protected boolean isARouterInjected() {
        return true;
    }

    @Override
    protected boolean isImmediatelyUpdateView() {
        return true;
    }

    @Override
    protected CharSequence provideTitle() {
        return "押金金额";
    }

    @Override
    protected CharSequence provideSingleMenu() {
        return "明细";
    }

    @Override
    public void updateView() {
        if (result == null) {
            return;
        }
        LinearLayoutAttacher attacher = new LinearLayoutAttacher(mViewBinding.container);
        attacher.clear();
        attacher.attachNext(DefaultProvider.createBottomButton("预支", this));
        LinearLayoutCreator creator = LinearLayoutCreator.get(mViewBinding.llParent);
        SimpleLayoutCreatorHelper helper = SimpleLayoutCreatorHelper.create(creator, getContext());
        helper.setHasPadding(false);
        helper.initDefault();
        helper.addDefaultRegion();
        // The head pairs the total deposit with credit_used, which is shown as the available
        // advance amount.
        creator.addItem(DefaultProvider.createHead(
                "押金金额（元）",
                "可预支金额（元）",
                String.valueOf(result.getDeposit()),
                String.valueOf(result.getCredit_used())
        ));
        // Shop rows are added after the head region and before build, so they appear beneath it.
        createList(helper, creator);
        helper.build();
        notEmpty();
    }

    private void createList(SimpleLayoutCreatorHelper helper, LinearLayoutCreator creator) {
        // A null list leaves only the head, and null entries inside it are skipped without adding
        // a divider.
        if (data == null) {
            return;
        }
        for (int i = 0; i < data.size(); i++) {
            // This local shadows the field, so the list is reached through this.data and the click
            // lambda captures only this shop's entry.
            AccountData data = this.data.get(i);
            if (data == null) {
                continue;
            }
            helper.addDefaultDivider();
            helper.addDefaultRegion();
            creator.addItem(DefaultProvider.createCenter(data.getShop_name()));
            creator.addItem(DefaultProvider.createItem(
                    "押金金额",
                    "可预支金额",
                    String.valueOf(data.getDeposit()),
                    String.valueOf(data.getCredit_used())
            )).onClick(this)
                    .onClick(view -> {
                        // Wrapping the single entry in a list gives the detail screen the same
                        // KEY_SINGLE_BUNDLE shape as the menu, which sends the whole list.
                        ArrayList<AccountData> list = new ArrayList<>();
                        list.add(data);
                        ARouter.getInstance()
                                .build("/module/business/home/own/lease/account/deposit/detail")
                                .withObject("KEY_SINGLE_BUNDLE", list)
                                .navigation();
                    });
        }
    }

    @Override
    protected void onSingleMenuItemClick(MenuItem item) {
        ARouter.getInstance()
                .build("/module/business/home/own/lease/account/deposit/detail")
                .withObject("KEY_SINGLE_BUNDLE", data)
                .navigation();
    }

    @Override
    protected HomeOwnLeaseAccountDepositContract.IPresenter createPresenter() {
        return null;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnLeft:
                showToast("该功能暂未开放");
                break;
            default:
                break;
        }
    }

}
