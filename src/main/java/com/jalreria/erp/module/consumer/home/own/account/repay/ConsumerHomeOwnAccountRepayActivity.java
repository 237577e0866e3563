/*
 * Shows one repay bill entry. pullData asks the shared detail presenter for the order of type "7"
 * and the id passed in the intent. The JSON given to updateView(JSONObject) is stored and the page
 * is redrawn from it. The page has three parts: a header with the amount, a region with creation
 * time, code and pay channel, and a region with the balance and pending-value rows. Before any
 * JSON arrives, updateView draws nothing.
 */
package com.jalreria.erp.module.consumer.home.own.account.repay;

import android.support.v4.app.ActivityCompat;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.fastjson.JSONObject;
import com.jalreria.erp.R;
import com.jalreria.erp.module.consumer.home.own.account.common.ConsumerHomeOwnAccountDetailContract;
import com.jalreria.erp.module.consumer.home.own.account.common.ConsumerHomeOwnAccountDetailModel;
import com.jalreria.erp.module.consumer.home.own.account.common.ConsumerHomeOwnAccountDetailPresenter;
import com.jalreria.erp.mvp.base.activity.BaseDynamicActivity;
import com.jalreria.erp.util.creator.LinearLayoutCreator;
import com.jalreria.erp.util.creator.SimpleLayoutCreatorHelper;

public class ConsumerHomeOwnAccountRepayActivity extends BaseDynamicActivity<ConsumerHomeOwnAccountDetailContract.IPresenter> implements ConsumerHomeOwnAccountDetailContract.IView {
    /**
     * Order type sent with every detail request; the share screen uses the same presenter with
     * "1".
     */
    private static final String type = "7";
    /**
     * Filled by the generated injector from the intent extra of the same key; if the extra is
     * missing it stays null and the request is sent with a null id.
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
        // mPresenter may be null here, so the request is skipped rather than throwing.
        if (mPresenter != null)
            mPresenter.getOrderDetail(type, id);
    }

    @Override
    public void updateView() {
        // A call before the response leaves the layout untouched.
        if (data == null)
            return;
        // Clearing first keeps a second response from appending a duplicate set of rows below the
        // first.
        LinearLayoutCreator.clear(mViewBinding.llParent);
        SimpleLayoutCreatorHelper helper = SimpleLayoutCreatorHelper.create(LinearLayoutCreator.get(mViewBinding.llParent));
        helper.initDefault();
        helper.addDefaultRegion();
        // Header uses the same colour for label and amount, sizes 14 and 30. getString gives null
        // for a missing key, which string concatenation prints as "￥null" rather than failing.
        helper.addHeader(100,
                ActivityCompat.getColor(getContext(), R.color.text_color_more_light_black),
                ActivityCompat.getColor(getContext(), R.color.text_color_more_light_black),
                14, 30,
                "归还货值-支出",
                "￥" + data.getString("money"));
        helper.addSpace(20);
        helper.addDefaultRegion();
        helper.addLightMatchPairItem("创建时间", data.getString("created_at"), 14);
        // Uses get rather than getString, so a non-string code is printed through its own string
        // form.
        helper.addLightMatchPairItem("共享编号", data.get("code") + "  >", 14)
                .onClick(v -> {

                });
        helper.addLightMatchPairItem("支付方式", data.getString("charge_channel"), 14);
        helper.addSpace(10);
        helper.addDefaultBoldColorMarginDivider();
        helper.addDefaultRegion();
        helper.addSpace(20);
        // Balance row: the balance with a plus sign, value text in the blue colour.
        helper.addMatchPairItem("余额账户",
                "+" + data.getString("balance"),
                14, 14,
                ActivityCompat.getColor(getContext(), R.color.text_color_more_light_black),
                ActivityCompat.getColor(getContext(), R.color.blue2));
        // Pending-value row: sale_amount with a minus sign, both texts in the label colour.
        helper.addMatchPairItem("待还货值账户",
                "-" + data.getString("sale_amount"),
                14, 14,
                ActivityCompat.getColor(getContext(), R.color.text_color_more_light_black),
                ActivityCompat.getColor(getContext(), R.color.text_color_more_light_black));
        helper.build();
        notEmpty();
    }

    @Override
    public void updateView(JSONObject data) {
        // Kept so the no-argument updateView can redraw from the same JSON later.
        this.data = data;
        updateView();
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
