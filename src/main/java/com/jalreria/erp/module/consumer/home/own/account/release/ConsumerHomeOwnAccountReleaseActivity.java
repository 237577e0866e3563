/*
 * Renders one account record of type "2" as a detail screen. pullData calls the base pullData and
 * then requests the record from the shared detail presenter using the injected id.
 * updateView(JSONObject) stores the record and redraws. With no record the screen is set empty.
 * Otherwise a header with the amount, a block with the created time and code, and three signed
 * account rows for deposit, balance and sale amount are built into llParent. The injected id must
 * be in place before pullData runs.
 */
package com.jalreria.erp.module.consumer.home.own.account.release;

import android.support.v4.app.ActivityCompat;

import com.alibaba.fastjson.JSONObject;
import com.jalreria.erp.R;
import com.jalreria.erp.module.consumer.home.own.account.common.ConsumerHomeOwnAccountDetailContract;
import com.jalreria.erp.module.consumer.home.own.account.common.ConsumerHomeOwnAccountDetailModel;
import com.jalreria.erp.module.consumer.home.own.account.common.ConsumerHomeOwnAccountDetailPresenter;
import com.jalreria.erp.mvp.base.activity.BaseDynamicActivity;
import com.jalreria.erp.util.creator.LinearLayoutCreator;
import com.jalreria.erp.util.creator.SimpleLayoutCreatorHelper;

public class ConsumerHomeOwnAccountReleaseActivity extends BaseDynamicActivity<ConsumerHomeOwnAccountDetailContract.IPresenter> implements ConsumerHomeOwnAccountDetailContract.IView {
    /**
     * First argument to getOrderDetail; the pay and relet screens use "3" and "4" with the same
     * presenter.
     */
    private static final String type = "2";
    /**
     * Holds the last record received; while it is null, updateView goes down the setEmpty branch.
     */
    private JSONObject data;
    /**
     * Package-private so the injector can write it; it is forwarded as the request id.
     */
    String id;

    @Override
    protected ConsumerHomeOwnAccountDetailContract.IPresenter createPresenter() {
        return new ConsumerHomeOwnAccountDetailPresenter
                (this, new ConsumerHomeOwnAccountDetailModel());
    }

    @Override
    public void updateView() {
        if (data == null) {
            setEmpty();
            return;
        }
        SimpleLayoutCreatorHelper creatorHelper = SimpleLayoutCreatorHelper.create(LinearLayoutCreator.get(mViewBinding.llParent));
        creatorHelper.initDefault();
        creatorHelper.addDefaultRegion();
        // In this header the amount uses blue2, not light black. It is joined with + rather than
        // concat, so a null money value reads "￥null" instead of throwing.
        creatorHelper.addHeader(100, ActivityCompat.getColor(getContext(), R.color.text_color_more_light_black),
                ActivityCompat.getColor(getContext(), R.color.blue2), 14, 30, "还货退保-收入", "￥" + data.getString("money"));
        creatorHelper.addSpace(40);
        creatorHelper.addDefaultRegion();
        creatorHelper.addLightMatchPairItem("创建时间", data.getString("created_at"), 14);
        // The code is shown followed by the arrow, so code "A12" shows as "A12  >"; the click
        // handler is empty.
        creatorHelper.addLightMatchPairItem("共享编号", data.getString("code") + "  >", 14)
                .onClick(view -> {

                });
        creatorHelper.addSpace(10);
        creatorHelper.addDefaultBoldColorMarginDivider();
        creatorHelper.addDefaultRegion();
        creatorHelper.addSpace(20);

        // The sign is added as text, so deposit_amount "500" shows as "-500" and a value already
        // starting with "-" would read "--500". A null value makes concat throw
        // NullPointerException.
        creatorHelper.addMatchPairItem("保证金账户  ", "-".concat(data.getString("deposit_amount")), 14, 14,
                ActivityCompat.getColor(getContext(), R.color.text_color_more_light_black),
                ActivityCompat.getColor(getContext(), R.color.text_color_more_light_black));
        // This is the only row with a "+" prefix and the only one coloured blue2, matching the
        // header amount; balance "300" shows as "+300".
        creatorHelper.addMatchPairItem("余额账户", "+".concat(data.getString("balance")), 14, 14,
                ActivityCompat.getColor(getContext(), R.color.text_color_more_light_black),
                ActivityCompat.getColor(getContext(), R.color.blue2));
        // The sale amount takes the same "-" prefix and light black colour as the deposit row.
        creatorHelper.addMatchPairItem("待还货值账户", "-".concat(data.getString("sale_amount")), 14, 14,
                ActivityCompat.getColor(getContext(), R.color.text_color_more_light_black),
                ActivityCompat.getColor(getContext(), R.color.text_color_more_light_black));
        // build is called once, after the last row has been added.
        creatorHelper.build();
    }

    @Override
    protected void pullData() {
        // The base pullData runs before the request; the pay and relet screens do not make this
        // call.
        super.pullData();
        if (mPresenter != null) {
            mPresenter.getOrderDetail(type, id);
        }
    }

    @Override
    public void updateView(JSONObject data) {
        // The record is stored first so that updateView() draws it; a null argument sends the
        // redraw to setEmpty.
        this.data = data;
        updateView();
    }

    @Override
    protected CharSequence provideTitle() {
        return "账单详情";
    }

    @Override
    protected CharSequence provideToolbarTitle() {
        return null;
    }

    @Override
    protected boolean isImmediatelyUpdateView() {
        // Returns false here, as the relet screen does; the pay screen returns true.
        return false;
    }

    @Override
    protected boolean translucentStatusBar() {
        return true;
    }

    @Override
    protected int provideToolbarTitleColorResId() {
        return R.color.white;
    }

    @Override
    protected int provideToolbarBackgroundColorId() {
        return R.color.design_light_pink;
    }

    @Override
    protected int provideToolbarNavigationIcon() {
        return R.drawable.ic_back_chevron;
    }

    @Override
    protected boolean isARouterInjected() {
        // Returns true; id is only assigned by the injector from KEY_SINGLE_BUNDLE.
        return true;
    }
}
