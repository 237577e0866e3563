/*
 * Shows the bill detail for an overdue fee. The id arrives from the intent through the injector,
 * and pullData asks the shared account detail presenter for the record of type 6 with that id. The
 * presenter hands the JSON back through updateView(JSONObject), which stores it and redraws.
 * updateView then either marks the page empty or builds a linear layout of header, amount, time,
 * code and payment method rows.
 */
package com.jalreria.erp.module.consumer.home.own.account.overdue;

import android.support.v4.app.ActivityCompat;

import com.alibaba.fastjson.JSONObject;
import com.jalreria.erp.R;
import com.jalreria.erp.module.consumer.home.own.account.common.ConsumerHomeOwnAccountDetailContract;
import com.jalreria.erp.module.consumer.home.own.account.common.ConsumerHomeOwnAccountDetailModel;
import com.jalreria.erp.module.consumer.home.own.account.common.ConsumerHomeOwnAccountDetailPresenter;
import com.jalreria.erp.mvp.base.activity.BaseDynamicActivity;
import com.jalreria.erp.util.creator.LinearLayoutCreator;
import com.jalreria.erp.util.creator.SimpleLayoutCreatorHelper;

public class ConsumerHomeOwnAccountOverdueActivity
        extends BaseDynamicActivity<ConsumerHomeOwnAccountDetailContract.IPresenter>
        implements ConsumerHomeOwnAccountDetailContract.IView {

    /**
     * Fixed detail type sent with every request from this screen.
     */
    private static final String type = "6";

    /**
     * Package-private rather than private so the injector in the same package can assign it from
     * the intent.
     */
    String id;

    private JSONObject data;

    @Override
    protected boolean translucentStatusBar() {
        return true;
    }

    @Override
    protected boolean isARouterInjected() {
        return true;
    }

    @Override
    protected boolean isImmediatelyUpdateView() {
        return false;
    }

    @Override
    protected CharSequence provideTitle() {
        return "账单详情";
    }

    @Override
    protected int provideToolbarNavigationIcon() {
        return R.drawable.ic_back_chevron;
    }

    @Override
    protected CharSequence provideToolbarTitle() {
        return null;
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
    protected ConsumerHomeOwnAccountDetailContract.IPresenter createPresenter() {
        return new ConsumerHomeOwnAccountDetailPresenter(this,
                new ConsumerHomeOwnAccountDetailModel());
    }

    @Override
    protected void pullData() {
        super.pullData();

        // id may still be null if the intent lacked the extra; it is passed on as is.
        if (mPresenter != null) {
            mPresenter.getOrderDetail(type, id);
        }
    }

    @Override
    public void updateView() {
        // Null data, whether never loaded or returned empty, shows the empty state instead of
        // building rows.
        if (data == null) {
            setEmpty();
            return;
        }

        SimpleLayoutCreatorHelper helper = SimpleLayoutCreatorHelper.create(
                LinearLayoutCreator.get(mViewBinding.llParent));
        helper.initDefault();
        helper.addDefaultRegion();

        // The header shows the amount behind a currency sign. String.concat needs a non-null
        // argument, so the response must carry money.
        helper.addHeader(
                100,
                ActivityCompat.getColor(getContext(), R.color.text_color_more_light_black),
                ActivityCompat.getColor(getContext(), R.color.text_color_more_light_black),
                14,
                30,
                "逾期费用-支出",
                "￥".concat(data.getString("money"))
        );

        helper.addDefaultLightMatchPairItem("逾期费用：", "￥".concat(data.getString("money")));

        helper.addSpace(20);
        helper.addDefaultBoldColorMarginDivider();
        helper.addDefaultRegion();

        helper.addLightMatchPairItem("创建时间", data.getString("created_at"), 14);

        helper.addLightMatchPairItem("共享编号", data.getString("code") + "  >", 14)
                .onClick(view -> {

                });

        helper.addLightMatchPairItem("支付方式", data.getString("charge_channel"), 14);

        helper.addSpace(10);
        helper.addDefaultBoldColorMarginDivider();
        helper.addDefaultRegion();

        helper.addSpace(20);

        helper.build();
        
        notEmpty();
    }

    @Override
    public void updateView(JSONObject data) {
        // Stores the response before redrawing so updateView() can read it.
        this.data = data;
        updateView();
    }
}
