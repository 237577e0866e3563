/*
 * Shows a balance page built from two injected fields. The head shows balance and balance_freeze
 * from result. Below it, each non-null AccountData in data gets its own region with the shop name
 * and the same two amounts, and a bottom button sits at the foot. ARouter fills both fields, since
 * isARouterInjected returns true. Because isImmediatelyUpdateView returns true, updateView builds
 * the layout straight away. A tap on a shop row or on the menu opens the detail route, and the
 * button opens the withdraw route, each passing the data on as serialized objects.
 */
package com.jalreria.erp.module.business.home.own.lease.account.unsettled;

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

@Route(path = "/module/business/home/own/lease/account/unsettled")
public class HomeOwnLeaseAccountUnsettledActivity extends BaseDynamicActivity<HomeOwnLeaseAccountUnsettledContract.IPresenter>
        implements HomeOwnLeaseAccountUnsettledContract.IView, View.OnClickListener {

    @Autowired(name = "KEY_SINGLE_BUNDLE")
    List<AccountData> data;
    @Autowired(name = "KEY_MULTIPLE_BUNDLE")
    AccountData result;

    @Override
    protected boolean isImmediatelyUpdateView() {
        return true;
    }

    @Override
    public void updateView() {
        // A null summary returns before any layout work, so the page stays unbuilt even when data
        // is present.
        if (result == null) return;
        LinearLayoutCreator creator = LinearLayoutCreator.get(mViewBinding.llParent);
        LinearLayoutAttacher attacher = new LinearLayoutAttacher(mViewBinding.container);
        // Clearing first keeps repeated updateView calls from stacking more than one bottom
        // button.
        attacher.clear();
        attacher.attachNext(DefaultProvider.createBottomButton("提现",
                HomeOwnLeaseAccountUnsettledActivity.this));
        SimpleLayoutCreatorHelper helper = SimpleLayoutCreatorHelper.create(creator, getContext());
        helper.setHasPadding(false);
        helper.initDefault();
        helper.addDefaultRegion();
        creator.addItem(DefaultProvider.createHead(
                "账户余额（元）",
                "未结金额（元）",
                String.valueOf(result.getBalance()),
                String.valueOf(result.getBalance_freeze())
        ));
        createList(helper, creator);
        helper.build();
        notEmpty();

    }

    private void createList(SimpleLayoutCreatorHelper helper, LinearLayoutCreator creator) {
        // A null list still leaves the head and the button in place. Null entries are skipped
        // along with their divider and region.
        if (data == null) return;
        for (int i = 0; i < data.size(); i++) {
            // This local shadows the field. The click lambda below captures only this entry, so
            // each row opens the detail page with a one-element list holding just its own shop.
            AccountData data = this.data.get(i);
            if (data == null) continue;
            helper.addDefaultDivider();
            helper.addDefaultRegion();
            creator.addItem(DefaultProvider.createCenter(data.getShop_name()));
            creator.addItem(DefaultProvider.createItem(
                    "账户余额",
                    "未结金额",
                    String.valueOf(data.getBalance()),
                    String.valueOf(data.getBalance_freeze())
            )).onClick(view -> {
                ArrayList<AccountData> list = new ArrayList<>();
                list.add(data);
                ARouter.getInstance().build("/module/business/home/own/lease/account/unsettled/detail")
                        .withObject("KEY_SINGLE_BUNDLE", list).navigation();
            });
        }
    }

    @Override
    protected CharSequence provideSingleMenu() {
        return "明细";
    }

    @Override
    protected void onSingleMenuItemClick(MenuItem item) {
        // The menu sends the whole list, so the detail page's shop spinner lists every shop here
        // rather than one.
        ARouter.getInstance().build("/module/business/home/own/lease/account/unsettled/detail")
                .withObject("KEY_SINGLE_BUNDLE", data).navigation();
    }

    @Override
    public void onClick(View view) {
        // Any other view id is ignored. The withdraw route gets the full list, the summary and a
        // fixed 0 under KEY_TRIPLE_BUNDLE.
        if (view.getId() == R.id.btnLeft)
            ARouter.getInstance().build("/module/business/home/own/lease/account/unsettled/withdraw")
                    .withObject("KEY_SINGLE_BUNDLE", data)
                    .withObject("KEY_MULTIPLE_BUNDLE", result)
                    .withInt("KEY_TRIPLE_BUNDLE", 0)
                    .navigation();
    }

    @Override
    protected HomeOwnLeaseAccountUnsettledContract.IPresenter createPresenter() {
        // No presenter is created, so this page works only from its injected fields.
        return null;
    }

    @Override
    protected boolean isARouterInjected() {
        return true;
    }

    @Override
    protected CharSequence provideTitle() {
        return "账户余额";
    }
}
