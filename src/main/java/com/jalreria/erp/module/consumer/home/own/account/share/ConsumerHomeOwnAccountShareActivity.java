/*
 * Shows one share bill entry. pullData runs the base class's own pullData first, then asks the
 * shared detail presenter for the order of type "1" and the id passed in the intent. The JSON
 * given to updateView(JSONObject) is stored and drawn as three parts: a header with the amount and
 * its deposit, bill fee and experience fee lines; a region with time, code and pay channel; and a
 * region with the deposit and pending-value account rows. With no JSON the screen is set to its
 * empty state instead.
 */
package com.jalreria.erp.module.consumer.home.own.account.share;

import android.support.v4.app.ActivityCompat;
import android.util.Log;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.fastjson.JSONObject;
import com.jalreria.erp.R;
import com.jalreria.erp.module.consumer.home.own.account.common.ConsumerHomeOwnAccountDetailContract;
import com.jalreria.erp.module.consumer.home.own.account.common.ConsumerHomeOwnAccountDetailModel;
import com.jalreria.erp.module.consumer.home.own.account.common.ConsumerHomeOwnAccountDetailPresenter;
import com.jalreria.erp.mvp.base.activity.BaseDynamicActivity;
import com.jalreria.erp.util.creator.LinearLayoutCreator;
import com.jalreria.erp.util.creator.SimpleLayoutCreatorHelper;

public class ConsumerHomeOwnAccountShareActivity extends BaseDynamicActivity<ConsumerHomeOwnAccountDetailContract.IPresenter> implements ConsumerHomeOwnAccountDetailContract.IView {
    /**
     * Order type sent with every detail request; the repay screen uses the same presenter with
     * "7".
     */
    private static final String type = "1";
    /**
     * Filled by the generated injector from the intent extra of the same key; null if the extra is
     * missing.
     */
    @Autowired(name = "KEY_SINGLE_BUNDLE")
    String id;
    private JSONObject data;

    @Override
    protected ConsumerHomeOwnAccountDetailContract.IPresenter createPresenter() {
        return new ConsumerHomeOwnAccountDetailPresenter(this, new ConsumerHomeOwnAccountDetailModel());
    }

    @Override
    protected void pullData() {
        // The base class's pullData runs before the detail request is sent.
        super.pullData();
        // mPresenter may be null here, so the request is skipped rather than throwing.
        if (mPresenter != null)
            mPresenter.getOrderDetail(type, id);
    }

    @Override
    public void updateView() {
        // Unlike the repay screen, a missing JSON switches the screen to its empty state.
        if (data == null) {
            setEmpty();
            return;
        }
        Log.d(TAG, "updateView: data=" + data);
        SimpleLayoutCreatorHelper helper = SimpleLayoutCreatorHelper.create(LinearLayoutCreator.get(mViewBinding.llParent));
        helper.initDefault();
        helper.addDefaultRegion();
        // String.concat throws NullPointerException when getString returns null for a missing key,
        // so the response must carry money, deposit_amount, bill_fee and rent_amount for this page
        // to build.
        helper.addHeader(100,
                ActivityCompat.getColor(getContext(), R.color.text_color_more_light_black),
                ActivityCompat.getColor(getContext(), R.color.text_color_more_light_black),
                14, 30,
                "体验商品-支出",
                "￥".concat(data.getString("money")));
        // Three fee lines under the header, each prefixed with the yuan sign.
        helper.addDefaultLightMatchPairItem("保证金：", "￥".concat(data.getString("deposit_amount")));
        helper.addDefaultLightMatchPairItem("单费：", "￥".concat(data.getString("bill_fee")));
        helper.addDefaultLightMatchPairItem("体验费：", "￥".concat(data.getString("rent_amount")));
        helper.addSpace(20);
        helper.addDefaultBoldColorMarginDivider();
        helper.addDefaultRegion();
        helper.addLightMatchPairItem("创建时间", data.getString("created_at"), 14);
        // The code line also needs a present "code" key only for readability; concatenation with +
        // prints a missing one as "null".
        helper.addLightMatchPairItem("共享编号", data.getString("code") + " >", 14)
                .onClick(v -> {

                });
        helper.addLightMatchPairItem("支付方式", data.getString("charge_channel"), 14);
        helper.addDefaultBoldColorMarginDivider();
        helper.addDefaultRegion();
        // Deposit account row: deposit_amount with a plus sign, value in the blue colour.
        helper.addMatchPairItem("保证金账户  ",
                "+".concat(data.getString("deposit_amount")),
                14, 14,
                ActivityCompat.getColor(getContext(), R.color.text_color_more_light_black),
                ActivityCompat.getColor(getContext(), R.color.blue2));
        // Pending-value row: sale_amount with a plus sign, also in blue.
        helper.addMatchPairItem("待还货值账户",
                "+".concat(data.getString("sale_amount")),
                14, 14,
                ActivityCompat.getColor(getContext(), R.color.text_color_more_light_black),
                ActivityCompat.getColor(getContext(), R.color.blue2));
        helper.build();
    }

    @Override
    public void updateView(JSONObject data) {
        // Kept so the no-argument updateView can redraw from the same JSON later.
        this.data = data;
        updateView();
    }

    @Override
    protected boolean shouldRefreshData() {
        return false;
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
    protected CharSequence provideToolbarTitle() {
        return null;
    }

    @Override
    protected boolean translucentStatusBar() {
        return true;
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
    protected int provideToolbarTitleColorResId() {
        return R.color.white;
    }
}
