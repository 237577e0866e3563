/*
 * Shows one account record of type "4" as a detail screen, using the same detail presenter and
 * model as the pay and release screens. pullData requests the record by the injected id, and
 * updateView(JSONObject) keeps the record and redraws. updateView() either sets the empty state or
 * rebuilds llParent from scratch with a header, an amount row, created-time, code and channel
 * rows, and dividers, then calls notEmpty. id must be injected before pullData runs.
 */
package com.jalreria.erp.module.consumer.home.own.account.relet;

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

public class ConsumerHomeOwnAccountReletActivity extends BaseDynamicActivity<ConsumerHomeOwnAccountDetailContract.IPresenter> implements ConsumerHomeOwnAccountDetailContract.IView {

    /**
     * Sent unchanged as the first argument of every detail request from this screen.
     */
    private static final String type = "4";
    /**
     * The last record received; it stays null until updateView(JSONObject) stores one.
     */
    private JSONObject data;
    /**
     * Package-private because the injector in the same package assigns it directly.
     */
    String id;

    @Override
    protected ConsumerHomeOwnAccountDetailContract.IPresenter createPresenter() {
        return new ConsumerHomeOwnAccountDetailPresenter(this, new ConsumerHomeOwnAccountDetailModel());
    }

    @Override
    protected void pullData() {
        if (mPresenter != null) {
            mPresenter.getOrderDetail(type, id);
        }
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    public void updateView() {
        if (data == null) {
            setEmpty();
            return;
        }
        Log.d(TAG, "updateView: data=" + data);
        // Clearing the parent first means each redraw starts from an empty layout instead of
        // adding a second set of rows below the first.
        mViewBinding.llParent.removeAllViews();
        LinearLayoutCreator creator = LinearLayoutCreator.get(mViewBinding.llParent);
        // The animator is switched off on the creator before the helper wraps it, so the setting
        // covers every row added below.
        creator.setUseDefaultAnimator(false);
        SimpleLayoutCreatorHelper creatorHelper
                = SimpleLayoutCreatorHelper.create(creator);
        creatorHelper.initDefault();
        creatorHelper.addDefaultRegion();
        // The header amount is "￥" joined with money, so "80" shows as "￥80"; money must be
        // non-null, since String.concat(null) throws NullPointerException.
        creatorHelper.addHeader(100, ActivityCompat.getColor(getContext(), R.color.text_color_more_light_black),
                ActivityCompat.getColor(getContext(), R.color.text_color_more_light_black),
                14, 30, "续享费用-支出", "￥".concat(data.getString("money")));
        creatorHelper.addDefaultLightMatchPairItem("续享金额：", "￥".concat(data.getString("money")));
        creatorHelper.addSpace(40);
        creatorHelper.addDefaultBoldColorMarginDivider();
        creatorHelper.addDefaultRegion();
        creatorHelper.addLightMatchPairItem("创建时间", data.getString("created_at"), 14);
        creatorHelper.addLightMatchPairItem("共享编号", data.getString("code") + "  >", 14)
                .onClick(v -> {

                });
        creatorHelper.addLightMatchPairItem("支付方式", data.getString("charge_channel"), 14);
        creatorHelper.addSpace(10);
        creatorHelper.addDefaultBoldColorMarginDivider();
        creatorHelper.addDefaultRegion();
        creatorHelper.addSpace(20);
        creatorHelper.build();
        // notEmpty runs only after a full build; the null branch has already returned after
        // calling setEmpty.
        notEmpty();
    }

    @Override
    public void updateView(JSONObject data) {
        // The record is assigned before the redraw so that updateView() sees the new one.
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
        // Returns false, like the release screen; only the pay screen returns true.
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
        // Returns true; id is only ever set by the injector class.
        return true;
    }
}
