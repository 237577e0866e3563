/*
 * Shows the detail of a damage-assessment ("定损") bill entry. The injector fills url, id and
 * typeName, pullData asks the shared bill-detail presenter for the record, and update stores the
 * JSON and re-renders it. updateView clears llParent and then rebuilds three regions from the
 * response keys: shop and amount, lease information, and one row per item in "goods". Tapping the
 * lease-number row opens the common document detail screen, with the mode chosen by the record's
 * "status".
 */
package com.jalreria.erp.module.business.home.own.lease.account.detail.assessment;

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
 * 新定损走账详情店内
 *
 */
@Route(path = "/module/business/home/own/lease/account/detail/assessment")
public class BusinessHomeOwnLeaseAccountDetailAssessmentActivity
        extends BaseDynamicActivity<HomeOwnLeaseAccountBillDetailContract.IPresenter>
        implements HomeOwnLeaseAccountBillDetailContract.IView {

    /**
     * Package-private so the injector in this package can assign them; pullData passes both to
     * getBillDetail.
     */
    String url;
    String id;
    String typeName;

    /**
     * Latest successful response, read by updateView, getTypeName and createList; it stays null
     * until the first update.
     */
    private JSONObject data;

    @Override
    protected boolean isARouterInjected() {
        return true;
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
    public void update(JSONObject data) {
        this.data = data;
        updateView();
    }

    @Override
    public void updateFailure() {
        setEmpty();
    }

    @Override
    public void updateView() {
        if (data == null) {
            setEmpty();
            return;
        }
        // Clearing first lets repeated update calls rebuild llParent from scratch instead of
        // adding to the earlier rows.
        LinearLayoutCreator.clear(mViewBinding.llParent);
        LinearLayoutCreator creator = LinearLayoutCreator.get(mViewBinding.llParent);
        SimpleLayoutCreatorHelper helper = SimpleLayoutCreatorHelper.create(creator, getContext());
        helper.initDefault();
        helper.addDefaultRegion();
        helper.addDefaultSingleHeader(data.getString("shop_name"));

        // The label comes from getTypeName and the amount gets a "+" prefix, so an amount of
        // "150.00" is shown as "+150.00".
        helper.addDefaultGoldenMatchPairItem(getTypeName(), "+" + data.getString("amount"));
        helper.addDefaultMatchPairItem("账单分类", "定损");
        helper.addDefaultMatchPairItem("创建时间", data.getString("created_at"));
        helper.addDefaultBoldColorMarginDivider();

        helper.addDefaultRegion();
        // The row text ends with " >" to mark it as tappable; the click passes the current
        // response to enterBillDitail.
        helper.addDefaultMatchPairItem("租赁编号", data.getString("code") + " >").onClick(v -> enterBillDitail(data));
        helper.addDefaultMatchPairItem("租赁客户", data.getString("customer_name") + "-" + data.getString("customer_mobile"));
        // rent_days is passed through OtherUtil.formatDoubleKeep0 before "天" (days) is appended.
        helper.addDefaultMatchPairItem("租赁时长", OtherUtil.formatDoubleKeep0(data.getString("rent_days")) + "天");
        helper.addDefaultThinColorMarginDivider();

        helper.addDefaultRegion();
        helper.addDefaultThreeTermsItems("品名", "标价", "定损金额");
        createList(creator, helper);
        helper.build();
        // Called after build to leave the empty state that a previous null response or failure may
        // have set.
        notEmpty();
    }

    /**
     * Returns quietly for a null response or a missing order_id. Status 0, 1 and 2 open the
     * in-share, completion and abnormal modes, and any other value opens nothing. fastjson's
     * getIntValue yields 0 for a missing key, so a record without "status" opens the in-share
     * mode.
     */
    private void enterBillDitail(JSONObject data) {
        if (data == null) {
            return;
        }
        String order_id = data.getString("order_id");
        if(order_id == null) {
            return;
        }

        DefaultOrderSummery summery = new DefaultOrderSummery(order_id);
        switch (data.getIntValue("status")) {
            case 0:
                BusinessHomeOwnLeaseDocumentCommonDetailActivity.startActivity(this, BusinessHomeOwnLeaseDocumentCommonDetailCommonFragment.TYPE_IN_SHARE, summery);
                break;
            case 1:
                BusinessHomeOwnLeaseDocumentCommonDetailActivity.startActivity(this, BusinessHomeOwnLeaseDocumentCommonDetailCommonFragment.TYPE_COMPLETION, summery);
                break;
            case 2:
                BusinessHomeOwnLeaseDocumentCommonDetailActivity.startActivity(this, BusinessHomeOwnLeaseDocumentCommonDetailCommonFragment.TYPE_ABNORMAL, summery);
                break;
        }
    }

    /**
     * The response's "balanced" flag overrides the intent label: {"balanced": true} gives "余额"
     * (balance), and {"balanced": false} gives "未结算" (unsettled). Without the key, the injected
     * typeName is returned.
     */
    private String getTypeName(){
        if (data != null && data.containsKey("balanced")) {
            if (data.getBoolean("balanced")) {
                return "余额";
            } else {
                return "未结算";
            }
        }
        return typeName;
    }

    /**
     * A missing "goods" array leaves only the table heading. Null entries are skipped, and each
     * remaining item adds title, "￥"+sale and "￥"+compensate, so a sale of "3000.00" shows as
     * "￥3000.00".
     */
    private void createList(LinearLayoutCreator creator, SimpleLayoutCreatorHelper helper) {
        JSONArray goods = data.getJSONArray("goods");
        if(goods == null) {
            return;
        }
        for (int i = 0; i < goods.size(); i++) {
            JSONObject good = goods.getJSONObject(i);
            if (good == null) {
                continue;
            }
            helper.addDefaultThreeTermsItems(good.getString("title"),"￥" +  good.getString("sale"), "￥" + good.getString("compensate"));
        }
    }
}
