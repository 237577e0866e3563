/*
 * Shows one withdrawal bill. pullData asks the bill-detail presenter for the record named by the
 * routed url and id. The presenter's update callback stores the returned JSON and redraws the
 * screen, and updateFailure switches to the empty state. updateView rebuilds the parent layout
 * from scratch: a balance header, then a withdraw-details section with one block per details
 * entry, each with a three-step progress flow built by createFlowItems.
 */
package com.jalreria.erp.module.business.home.own.lease.account.detail.withdraw;

import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Autowired;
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

@Route(path = "/module/business/home/own/lease/account/detail/withdraw")
public class BusinessHomeOwnLeaseAccountDetailWithdrawActivity extends BaseDynamicActivity<HomeOwnLeaseAccountBillDetailContract.IPresenter>
        implements HomeOwnLeaseAccountBillDetailContract.IView {

    /**
     * Holds the last bill JSON passed to update. It stays null until then, and while it is null
     * updateView only shows the empty state.
     */
    private JSONObject data;
    /**
     * Package-private so the injector in the same package can assign it directly. It is sent as
     * the first argument of getBillDetail, with id as the second.
     */
    @Autowired(name = "KEY_SINGLE_BUNDLE")
    String url;
    @Autowired(name = "KEY_MULTIPLE_BUNDLE")
    String id;

    @Override
    protected HomeOwnLeaseAccountBillDetailContract.IPresenter createPresenter() {
        return new HomeOwnLeaseAccountBillDetailPresenter(this, new HomeOwnLeaseAccountBillDetailModel());
    }

    @Override
    protected boolean isARouterInjected() {
        return true;
    }

    @Override
    protected void pullData() {
        super.pullData();
        // Skips the request when there is no presenter. createPresenter here always returns one.
        if (null != mPresenter) {
            mPresenter.getBillDetail(url, id);
        }
    }

    @Override
    public void updateView() {
        if (null == data) {
            setEmpty();
            return;
        }
        // Clearing first means a second update call replaces the rows instead of appending a
        // duplicate copy below the old ones.
        LinearLayoutCreator.clear(mViewBinding.llParent);
        LinearLayoutCreator creator = LinearLayoutCreator.get(mViewBinding.llParent);
        SimpleLayoutCreatorHelper helper = SimpleLayoutCreatorHelper.create(creator, getContext());
        helper.initDefault();

        // 余额
        helper.addDefaultRegion();
        helper.addDefaultSingleHeader(data.getString("shop_name"));
        helper.addDefaultGoldenMatchPairItem("余额", "-" + data.getString("amount"));
        helper.addDefaultMatchPairItem("账单分类", "提现");
        helper.addDefaultMatchPairItem("申请人", data.getString("apply_name") + "-" + data.getString("apply_mobile"));
        helper.addDefaultMatchPairItem("申请时间", data.getString("created_at"));

        // 提现详情
        helper.addDefaultDivider();
        helper.addDefaultRegion();
        helper.addDefaultSingleTitle("提现详情");
        helper.addDefaultRegion();
        // Detail rows must be added before build so that they are part of the built layout.
        createList(creator, helper);
        helper.build();
        // notEmpty comes only after a full build; every early exit above leaves the empty state.
        notEmpty();
    }

    /**
     * 提现详情
     */
    private void createList(LinearLayoutCreator creator, SimpleLayoutCreatorHelper helper) {
        JSONArray details = data.getJSONArray("details");
        // With no details array the section title still shows, but it has no rows under it.
        if (null == details) {
            return;
        }
        for (int i = 0; i < details.size(); i++) {
            JSONObject detail = details.getJSONObject(i);
            // Null entries are skipped and later entries are still drawn.
            if (null == detail) {
                continue;
            }
            helper.addDefaultMatchPairItem(detail.getString("shop_name"), "余额：" + detail.getString("withdraw_amount"));
            helper.addDefaultFlowItem("处理进度", createFlowItems(detail));
            helper.addDefaultMatchPairItem("到账金额", detail.getString("actual_money"));
            helper.addDefaultMatchPairItem("手续费", detail.getString("bill_fee"));
            helper.addDefaultMatchPairItem("到款账户", detail.getString("bank_name"));
            helper.addDefaultMatchPairItem("交易编号", detail.getString("code"));
            // Each entry ends with a region, which separates consecutive withdrawal blocks.
            helper.addDefaultRegion();
        }
    }

    /**
     * Always returns three steps, indexed 0 to 2: applied, bank processing, credited. A null or
     * empty time becomes "", so every step shows even if not reached. For example, if only
     * created_at is set, step 0 shows it and steps 1 and 2 have blank times.
     */
    private List<SimpleLayoutCreatorHelper.FlowItemProvider> createFlowItems(JSONObject detail) {
        List<SimpleLayoutCreatorHelper.FlowItemProvider> items = new ArrayList<>();
        String applyTime = detail.getString("created_at");
        String processingTime = detail.getString("time_created");
        String settleTime = detail.getString("time_succeeded");
        items.add(SimpleLayoutCreatorHelper.DefaultFlowItem.create(0, "申请时间", TextUtils.isEmpty(applyTime) ? "" : applyTime));
        items.add(SimpleLayoutCreatorHelper.DefaultFlowItem.create(1, "银行处理中", TextUtils.isEmpty(processingTime) ? "" : processingTime));
        items.add(SimpleLayoutCreatorHelper.DefaultFlowItem.create(2, "到帐成功", TextUtils.isEmpty(settleTime) ? "" : settleTime));
        return items;
    }

    /**
     * Presenter success callback. The JSON is stored before redrawing because updateView reads the
     * field; a null argument leads to the empty state.
     */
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
    protected boolean isImmediatelyUpdateView() {
        return false;
    }

    @Override
    protected CharSequence provideTitle() {
        return "账单详情";
    }
}
