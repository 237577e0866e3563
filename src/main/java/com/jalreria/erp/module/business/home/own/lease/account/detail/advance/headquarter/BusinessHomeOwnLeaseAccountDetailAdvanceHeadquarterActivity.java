/*
 * Bill-detail screen for an advance, built at runtime from one JSON object. pullData asks the
 * bill-detail presenter for the injected url and id. The presenter answers through update, which
 * stores the object and redraws, or through updateFailure, which shows the empty state. updateView
 * draws a summary section with the shop name, the amount shown with a leading "-", the fixed
 * category, the applicant and the time. It then adds one block per entry of "details" and finally
 * calls build and notEmpty.
 */
package com.jalreria.erp.module.business.home.own.lease.account.detail.advance.headquarter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jalreria.erp.module.business.home.own.lease.account.bill.detail.HomeOwnLeaseAccountBillDetailContract;
import com.jalreria.erp.module.business.home.own.lease.account.bill.detail.HomeOwnLeaseAccountBillDetailModel;
import com.jalreria.erp.module.business.home.own.lease.account.bill.detail.HomeOwnLeaseAccountBillDetailPresenter;
import com.jalreria.erp.mvp.base.activity.BaseDynamicActivity;
import com.jalreria.erp.util.creator.LinearLayoutCreator;
import com.jalreria.erp.util.creator.SimpleLayoutCreatorHelper;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/module/business/home/own/lease/account/detail/advance/headquarter")
public class BusinessHomeOwnLeaseAccountDetailAdvanceHeadquarterActivity extends BaseDynamicActivity<HomeOwnLeaseAccountBillDetailContract.IPresenter> implements HomeOwnLeaseAccountBillDetailContract.IView {

    /**
     * Null until update runs; updateView treats null as "nothing to show".
     */
    private JSONObject data;

    /**
     * url and id are package-private so the router injector can write them before pullData uses
     * them.
     */
    String url;

    String id;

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
    public void updateView() {
        // Without data, the empty state is shown and no rows are built.
        if (data == null) {
            setEmpty();
            return;
        }
        // Every add call below goes into this helper, and rows appear only once build runs at the
        // end.
        LinearLayoutCreator creator = LinearLayoutCreator.get(mViewBinding.llParent);
        SimpleLayoutCreatorHelper helper = SimpleLayoutCreatorHelper.create(creator, getContext());
        helper.initDefault();
        helper.addDefaultRegion();
        //添加表头
        helper.addDefaultSingleHeader(data.getString("shop_name"));
        //添加金额
        helper.addDefaultGoldenMatchPairItem("余额", "-" + data.getString("amount"));
        helper.addDefaultMatchPairItem("账单分类", "预支");
        // The name and mobile are joined with "-"; a missing key becomes the text "null", because
        // Java string concatenation turns null into "null".
        helper.addDefaultMatchPairItem("申请人", data.getString("apply_name") + "-" + data.getString("apply_mobile"));
        helper.addDefaultMatchPairItem("申请时间", data.getString("created_at"));
        helper.addDefaultDivider();
        helper.addDefaultRegion();
        helper.addDefaultSingleTitle("预支详情");
        helper.addDefaultRegion();
        // Called after the "预支详情" title so that the detail blocks sit under it.
        createList(creator, helper);
        helper.build();
        notEmpty();
    }

    private void createList(LinearLayoutCreator creator, SimpleLayoutCreatorHelper helper) {
        // A missing "details" array adds no blocks, but the rest of the page is still built.
        JSONArray jsonArray = data.getJSONArray("details");
        if (jsonArray == null) return;
        for (int i = 0; i < jsonArray.size(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            // Null array entries are skipped rather than drawn.
            if (jsonObject == null) continue;
            helper.addDefaultMatchPairItem(jsonObject.getString("shop_name"), "预支：" + jsonObject.getString("withdraw_amount"));
            helper.addDefaultFlowItem("处理进度", createFlowItems(jsonObject));
            helper.addDefaultMatchPairItem("到账金额", jsonObject.getString("actual_money"));
            helper.addDefaultMatchPairItem("手续费", jsonObject.getString("bill_fee"));
            // bank_name and code are read from the top-level object, not the entry, so every block
            // shows the same account and transaction number.
            helper.addDefaultMatchPairItem("到款账户", data.getString("bank_name"));
            helper.addDefaultMatchPairItem("交易编号", data.getString("code"));
            // A region after each block separates it from the next one.
            helper.addDefaultRegion();
        }
    }

    /**
     * Builds a three-step progress flow with indices 0 to 2: application, bank processing and
     * arrival. Each step takes its time from the entry, and all three steps are added even when a
     * timestamp is missing.
     */
    private List<SimpleLayoutCreatorHelper.FlowItemProvider> createFlowItems(JSONObject jsonObject) {
        List<SimpleLayoutCreatorHelper.FlowItemProvider> items = new ArrayList<>();
        items.add(SimpleLayoutCreatorHelper.DefaultFlowItem.create(0, "申请时间", jsonObject.getString("created_at")));
        items.add(SimpleLayoutCreatorHelper.DefaultFlowItem.create(1, "银行处理中", jsonObject.getString("time_created")));
        items.add(SimpleLayoutCreatorHelper.DefaultFlowItem.create(2, "到帐成功", jsonObject.getString("time_succeeded")));
        return items;
    }

    @Override
    protected void pullData() {
        // The base class's pullData runs first, then the bill request is made if a presenter
        // exists.
        super.pullData();
        if (mPresenter != null) {
            mPresenter.getBillDetail(url, id);
        }
    }

    @Override
    public void update(JSONObject data) {
        // Each response replaces the previous object, and the page is redrawn from it.
        this.data = data;
        updateView();
    }

    @Override
    public void updateFailure() {
        // A failed request shows the empty state, and any earlier data stays stored.
        setEmpty();
    }
}
