/*
 * Shows the bill detail of a settlement entry. pullData asks the bill-detail presenter for the
 * record named by the injected url and id, and the presenter answers through update or
 * updateFailure. update stores the JSON in data and then calls updateView. updateView rebuilds the
 * llParent container with a SimpleLayoutCreatorHelper, listing the shop name, the amount twice
 * with opposite signs, the category, the settlement time and a tappable document number. Tapping
 * that number opens the common document detail screen, whose mode depends on the record's status.
 */
package com.jalreria.erp.module.business.home.own.lease.account.detail.balance;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONObject;
import com.jalreria.erp.module.business.home.own.lease.account.bill.detail.DefaultOrderSummery;
import com.jalreria.erp.module.business.home.own.lease.account.bill.detail.HomeOwnLeaseAccountBillDetailContract;
import com.jalreria.erp.module.business.home.own.lease.account.bill.detail.HomeOwnLeaseAccountBillDetailModel;
import com.jalreria.erp.module.business.home.own.lease.account.bill.detail.HomeOwnLeaseAccountBillDetailPresenter;
import com.jalreria.erp.module.business.home.own.lease.document.common.detail.BusinessHomeOwnLeaseDocumentCommonDetailActivity;
import com.jalreria.erp.module.business.home.own.lease.document.common.detail.common.BusinessHomeOwnLeaseDocumentCommonDetailCommonFragment;
import com.jalreria.erp.mvp.base.activity.BaseDynamicActivity;
import com.jalreria.erp.util.creator.LinearLayoutCreator;
import com.jalreria.erp.util.creator.SimpleLayoutCreatorHelper;

/**
 *      (住家+自有)账单详情余额
 */
@Route(path = "/module/business/home/own/lease/account/detail/balance")
public class BusinessHomeOwnLeaseAccountDetailBalanceActivity extends BaseDynamicActivity<HomeOwnLeaseAccountBillDetailContract.IPresenter>
        implements HomeOwnLeaseAccountBillDetailContract.IView {

    String url;

    String id;

    /**
     * Holds the last response from the presenter and stays null until update runs; updateView
     * shows the empty state while it is null.
     */
    private JSONObject data;

    @Override
    protected boolean isARouterInjected() {
        return true;
    }

    @Override
    protected boolean isImmediatelyUpdateView() {
        // On this screen the view is drawn from update, which calls updateView after storing data.
        return false;
    }

    @Override
    protected HomeOwnLeaseAccountBillDetailContract.IPresenter createPresenter() {
        return new HomeOwnLeaseAccountBillDetailPresenter(this, new HomeOwnLeaseAccountBillDetailModel());
    }

    @Override
    protected void pullData() {
        super.pullData();
        // The request uses the url and id injected from the intent extras.
        if (mPresenter != null) {
            mPresenter.getBillDetail(url, id);
        }
    }

    @Override
    public void update(JSONObject data) {
        this.data = data;
        this.updateView();
    }

    @Override
    public void updateFailure() {
        setEmpty();
    }

    @Override
    protected CharSequence provideTitle() {
        return "账单详情";
    }

    @Override
    public void updateView() {
        // 数据为空时
        if (data == null) {
            setEmpty();
            return;
        }
        // 界面
        LinearLayoutCreator.clear(this.mViewBinding.llParent);
        // llParent has just been cleared, so a repeated update rebuilds the rows instead of
        // appending to them.
        LinearLayoutCreator creator = LinearLayoutCreator.get(this.mViewBinding.llParent);
        // 构建默认辅助类
        SimpleLayoutCreatorHelper helper = SimpleLayoutCreatorHelper.create(creator, getContext());
        helper.initDefault();
        // 单据主体信息
        helper.addDefaultRegion();
        helper.addDefaultSingleHeader(data.getString("shop_name"));
        // The same amount appears twice: an amount of 25.00 shows as -25.00 under 未结算 and as
        // +25.00 under 余额.
        helper.addDefaultGoldenMatchPairItem("未结算:", "-" + data.getString("amount"));
        helper.addDefaultGoldenMatchPairItem("余额：", "+" + data.getString("amount"));
        helper.addDefaultMatchPairItem("账单分类", "结算");
        helper.addDefaultMatchPairItem("结算时间", data.getString("created_at"));
        helper.addDefaultDivider();
        helper.addDefaultRegion();
        helper.addDefaultSingleTitle("结算单据信息");
        // 单据编号
        createList(creator, helper);
        // 提交
        helper.build();
        // 不是空界面
        notEmpty();
    }
    /**
     * Adds one row with the document code and a trailing arrow; tapping it passes the whole data
     * object to enterBillDitail.
     */
    private void createList(LinearLayoutCreator creator, SimpleLayoutCreatorHelper helper) {
        helper.addDefaultLightMatchPairItem("单据编号", data.getString("code") + "  >")
                // 条目点击
                .onClick(view -> enterBillDitail(data));
    }

    private void enterBillDitail(JSONObject data) {
        if (data == null) {
            return;
        }

        String orderId;
        // Without an order_id there is no order to open, so the tap does nothing.
        if ((orderId = data.getString("order_id")) == null) {
            return;
        }

        DefaultOrderSummery summeryData = new DefaultOrderSummery(orderId);
        // 单据状态对应的详情类型
        switch (data.getIntValue("status")) {
            case 0:
                BusinessHomeOwnLeaseDocumentCommonDetailActivity.startActivity(this, BusinessHomeOwnLeaseDocumentCommonDetailCommonFragment.TYPE_IN_SHARE, summeryData);
                break;
            case 1:
                BusinessHomeOwnLeaseDocumentCommonDetailActivity.startActivity(this, BusinessHomeOwnLeaseDocumentCommonDetailCommonFragment.TYPE_COMPLETION, summeryData);
                break;
            case 2:
                BusinessHomeOwnLeaseDocumentCommonDetailActivity.startActivity(this, BusinessHomeOwnLeaseDocumentCommonDetailCommonFragment.TYPE_ABNORMAL, summeryData);
                break;
            default:
                break;
        }
    }
}
