/*
 * Shows one account record as a detail screen. pullData asks the shared detail presenter for the
 * record with type "3" and the injected id. updateView(JSONObject), the view callback, stores a
 * record and redraws. The redraw either sets the empty state when no record is held, or builds a
 * header, an amount row, a block of created-time, code and channel rows, and dividers into
 * llParent through SimpleLayoutCreatorHelper, then calls notEmpty. The router injector must have
 * set id before pullData runs.
 */
package com.jalreria.erp.module.consumer.home.own.account.pay;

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

public class ConsumerHomeOwnAccountPayActivity extends BaseDynamicActivity<ConsumerHomeOwnAccountDetailContract.IPresenter> implements ConsumerHomeOwnAccountDetailContract.IView {

    /**
     * Fixed first argument to getOrderDetail; the release and relet screens pass "2" and "4" to
     * the same presenter.
     */
    private static final String type = "3";
    /**
     * The last record handed to updateView(JSONObject); while it is null, updateView takes the
     * setEmpty branch.
     */
    private JSONObject data;
    /**
     * Package-private so the injector in this package can assign it from the intent extra; it is
     * passed unchanged as the request id.
     */
    String id;

    @Override
    protected ConsumerHomeOwnAccountDetailContract.IPresenter createPresenter() {
        return new ConsumerHomeOwnAccountDetailPresenter(this, new ConsumerHomeOwnAccountDetailModel());
    }

    @Override
    protected void pullData() {
        // No request is made while there is no presenter, and the screen stays as it was.
        if (mPresenter != null) {
            mPresenter.getOrderDetail(type, id);
        }
    }

    @Override
    public void updateView() {
        if (data == null) {
            setEmpty();
            return;
        }
        Log.d(TAG, "updateView: data=" + data);

        SimpleLayoutCreatorHelper creatorHelper
                = SimpleLayoutCreatorHelper.create(LinearLayoutCreator.get(mViewBinding.llParent));
        creatorHelper.initDefault();
        creatorHelper.addDefaultRegion();
        // The header amount is "￥" joined with money, so "12.50" shows as "￥12.50"; money must be
        // a non-null string, because String.concat(null) throws NullPointerException.
        creatorHelper.addHeader(100, ActivityCompat.getColor(getContext(), R.color.text_color_more_light_black),
                ActivityCompat.getColor(getContext(), R.color.text_color_more_light_black),
                14, 30, "支付赔付-支出", "￥".concat(data.getString("money")));
        creatorHelper.addDefaultLightMatchPairItem("维修赔付：", "￥".concat(data.getString("money")));
        creatorHelper.addSpace(20);
        creatorHelper.addDefaultBoldColorMarginDivider();
        creatorHelper.addDefaultRegion();
        creatorHelper.addSpace(10);
        creatorHelper.addLightMatchPairItem("创建时间", data.getString("created_at"), 14);
        creatorHelper.addLightMatchPairItem("共享编号", data.getString("code") + "  >", 14)
                .onClick(v -> {

                });
        creatorHelper.addLightMatchPairItem("支付方式", data.getString("charge_channel"), 14);
        creatorHelper.addSpace(10);
        creatorHelper.addDefaultBoldColorMarginDivider();
        creatorHelper.addDefaultRegion();
        creatorHelper.addSpace(20);
        // build is called once, after every row has been added; notEmpty is the counterpart of the
        // setEmpty call above and only runs once a record has been drawn.
        creatorHelper.build();
        notEmpty();
    }

    @Override
    public void updateView(JSONObject data) {
        // The record is stored first so that updateView() reads the new one; a null argument leads
        // to the empty state.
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
        // This is the only one of the three account screens that returns true here.
        return true;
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
        // Returns true; id has no setter other than the injector class that reads
        // KEY_SINGLE_BUNDLE.
        return true;
    }
}
