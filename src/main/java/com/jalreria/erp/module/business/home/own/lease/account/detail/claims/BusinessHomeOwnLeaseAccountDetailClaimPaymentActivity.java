/*
 * Shows the bill detail of a claim payment. pullData requests the record by the injected url and
 * id, update stores the returned JSON and redraws, and updateFailure falls back to the empty
 * state. updateView lays out the shop, the signed amount under a label picked by getTypeName, the
 * lease code, the customer and the duration. It then adds one row per claimed good from
 * createList. Tapping the lease code opens the common document detail screen in the mode that
 * matches the record's status.
 */
package com.jalreria.erp.module.business.home.own.lease.account.detail.claims;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONArray;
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
import com.jalreria.erp.utils.OtherUtil;

/**
 *      (住家+自有)账单详情理赔
 */
@Route(path = "/module/business/home/own/lease/account/detail/claims")
public class BusinessHomeOwnLeaseAccountDetailClaimPaymentActivity extends BaseDynamicActivity<HomeOwnLeaseAccountBillDetailContract.IPresenter>
        implements HomeOwnLeaseAccountBillDetailContract.IView {

    String url;

    String id;

    /**
     * This is the fallback label for the amount row, read from the intent; getTypeName prefers the
     * response's balanced flag when that key is present.
     */
    String typeName;


    /**
     * updateView, getTypeName and createList all read this field, and updateView stops at the
     * empty state while it is null.
     */
    private JSONObject data;

    @Override
    public void update(JSONObject data) {
        this.data = data;
        this.updateView();
    }

    @Override
    public void updateFailure() {
        this.setEmpty();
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
    protected HomeOwnLeaseAccountBillDetailContract.IPresenter createPresenter() {
        return new HomeOwnLeaseAccountBillDetailPresenter(this, new HomeOwnLeaseAccountBillDetailModel());
    }

    @Override
    protected void pullData() {
        super.pullData();
        if (mPresenter != null) {
            mPresenter.getBillDetail(url, id);
        }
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
        LinearLayoutCreator creator = LinearLayoutCreator.get(this.mViewBinding.llParent);
        // 构建默认辅助类
        SimpleLayoutCreatorHelper helper = SimpleLayoutCreatorHelper.create(creator, getContext());
        helper.initDefault();
        // 单据主体信息
        helper.addDefaultRegion();
        helper.addDefaultSingleHeader(data.getString("shop_name"));
        // With balanced true and an amount of 30, the row reads 余额 +30; the amount always carries
        // a plus sign, whichever label is chosen.
        helper.addDefaultGoldenMatchPairItem(getTypeName(), "+" + data.getString("amount"));
        helper.addDefaultMatchPairItem("账单分类", "理赔");
        helper.addDefaultMatchPairItem("创建时间", data.getString("created_at"));
        helper.addDefaultBoldColorMarginDivider();
        helper.addDefaultRegion();
        // The lease code row opens the order behind it, and enterBillDitail decides which detail
        // mode to use.
        helper.addDefaultMatchPairItem("租赁编号",data.getString("code")+" >")
                // 租赁编号点击事件
                .onClick(view -> enterBillDitail(data));
        // Joins the customer name and mobile number with a dash into one value.
        helper.addDefaultMatchPairItem("租赁客户",data.getString("customer_name") + "-" + data.getString("customer_mobile"));
        helper.addDefaultMatchPairItem("租赁时长", OtherUtil.formatDoubleKeep0(data.getString("rent_days")) + "天");
        helper.addDefaultThinColorMarginDivider();
        helper.addDefaultRegion();
        // This header row's three columns line up with the per-good rows that createList adds
        // below it.
        helper.addDefaultThreeTermsItems("品名", "标价", "理赔金额");
        // 物品列表
        createList(creator, helper);
        // 提交
        helper.build();
        // 不是空界面
        notEmpty();
    }
    private void enterBillDitail(JSONObject data) {
        if (data == null) {
            return;
        }

        String orderId;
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

    /**
     * Picks the amount label. If a balanced key is present, true gives 余额 and false gives 未结算.
     * Without data or without that key, the injected typeName is used, which may itself be null.
     */
    private String getTypeName() {
        if (data != null && data.containsKey("balanced")) {
            if (data.getBoolean("balanced")) {
                return "余额";
            } else {
                return "未结算";
            }
        } else {
            return typeName;
        }
    }
    private void createList(LinearLayoutCreator creator, SimpleLayoutCreatorHelper helper) {
        // Without a goods array no item rows are added, so only the header row remains.
        JSONArray listData = data.getJSONArray("goods");
        if (listData == null) {
            return;
        }
        for (int i = 0; i < listData.size(); i++) {
            JSONObject goodData = listData.getJSONObject(i);
            // Null entries in the array are skipped rather than drawn as blank rows.
            if (goodData != null) {
                // Each good becomes its title, listed price and claim amount, with both prices
                // prefixed by ￥; a sale of 120 and a compensate of 80 give ￥120 and ￥80.
                helper.addDefaultThreeTermsItems(goodData.getString("title"), "￥" + goodData.getString("sale"), "￥" + goodData.getString("compensate"));
            }
        }
    }
}
