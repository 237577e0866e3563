/*
 * Shows the detail of one balance-withdrawal bill. The id comes from the intent by ARouter
 * injection. pullData asks the shared detail presenter for type "5" with that id. The presenter
 * returns a JSON object through updateView(JSONObject), which stores it and rebuilds the layout
 * from its money, created_at, charge_channel and balance fields.
 */
package com.jalreria.erp.module.consumer.home.own.account.balance;

import android.support.v4.app.ActivityCompat;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.jalreria.erp.R;
import com.jalreria.erp.module.consumer.home.own.account.common.ConsumerHomeOwnAccountDetailContract;
import com.jalreria.erp.module.consumer.home.own.account.common.ConsumerHomeOwnAccountDetailModel;
import com.jalreria.erp.module.consumer.home.own.account.common.ConsumerHomeOwnAccountDetailPresenter;
import com.jalreria.erp.mvp.base.activity.BaseDynamicActivity;
import com.jalreria.erp.util.creator.LinearLayoutCreator;
import com.jalreria.erp.util.creator.SimpleLayoutCreatorHelper;

public class ConsumerHomeOwnAccountBalanceActivity extends BaseDynamicActivity<ConsumerHomeOwnAccountDetailContract.IPresenter> implements ConsumerHomeOwnAccountDetailContract.IView {
    /**
     * "5" is the balance-withdrawal code, TYPE_BALANCE in AmountBillType, sent as a string.
     */
    private static final String type = "5";
    /**
     * Package-private so the injector can assign it directly.
     */
    String id;

    @Override
    protected ConsumerHomeOwnAccountDetailContract.IPresenter createPresenter() {
        return new ConsumerHomeOwnAccountDetailPresenter(this, new ConsumerHomeOwnAccountDetailModel());
    }

    @Override
    protected void pullData() {
        super.pullData();
        if (mPresenter != null) {
            // type and id are passed in this order, together identifying which bill's detail to
            // load.
            mPresenter.getOrderDetail(type, id);
        }
    }

    private JSONObject data;

    @Override
    public void updateView() {
        // Until the presenter delivers a result, data is null and the empty state is shown.
        if (data == null) {
            setEmpty();
            return;
        }
        Log.d(TAG, "updateView: data=" + data);
        // Rows appear top to bottom in the order of the add calls below. build then puts them into
        // llParent.
        SimpleLayoutCreatorHelper helper = SimpleLayoutCreatorHelper.create(LinearLayoutCreator.get(mViewBinding.llParent));
        helper.initDefault();
        helper.addDefaultRegion();
        helper.addHeader(100,
                ActivityCompat.getColor(getContext(), R.color.text_color_more_light_black),
                ActivityCompat.getColor(getContext(), R.color.text_color_more_light_black),
                14, 30, "余额提现",
                "￥".concat(data.getString("money")));
        helper.addSpace(20);
        helper.addLightMatchPairItem("创建时间", data.getString("created_at"), 14);
        helper.addLightMatchPairItem("提现方式", data.getString("charge_channel"), 14);
        helper.addSpace(10);
        helper.addDefaultBoldColorMarginDivider();
        helper.addDefaultRegion();
        helper.addSpace(20);
        // The balance is shown as an outgoing amount, so a balance of "100" reads "-100".
        helper.addMatchPairItem("余额账户", "-".concat(data.getString("balance")),
                14, 14,
                ActivityCompat.getColor(getContext(), R.color.text_color_more_light_black),
                ActivityCompat.getColor(getContext(), R.color.text_color_more_light_black));
        helper.addSpace(20);
        helper.build();
        notEmpty();
    }

    @Override
    public void updateView(JSONObject json) {
        // The result is stored first, because updateView() reads data rather than taking an
        // argument.
        this.data = json;
        updateView();
    }

    @Override
    protected CharSequence provideTitle() {
        return "账单详情";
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
    protected CharSequence provideToolbarTitle() {
        return null;
    }

    @Override
    protected int provideToolbarTitleColorResId() {
        return R.color.white;
    }

    @Override
    protected boolean translucentStatusBar() {
        return true;
    }

    @Override
    protected boolean isImmediatelyUpdateView() {
        // Returns false so the layout is not built right away. It is built only after the detail
        // JSON arrives.
        return false;
    }

    @Override
    protected boolean isARouterInjected() {
        // Returning true has the injector fill id from the intent extra.
        return true;
    }
}
