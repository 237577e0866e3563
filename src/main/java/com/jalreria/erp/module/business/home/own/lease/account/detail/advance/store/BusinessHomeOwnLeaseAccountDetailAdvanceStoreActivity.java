/*
 * Shows the bill detail screen for an advance entry made in store, titled "账单详情" (bill details).
 * The injector fills url and id, pullData sends them to the shared bill-detail presenter, and the
 * presenter calls back update on success or updateFailure otherwise. update stores the JSON and
 * calls updateView, which builds three regions with SimpleLayoutCreatorHelper: header and amount,
 * lease information, and a goods table. The response is only checked for null, because every row
 * is built from literal text.
 */
package com.jalreria.erp.module.business.home.own.lease.account.detail.advance.store;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONObject;
import com.jalreria.erp.module.business.home.own.lease.account.bill.detail.HomeOwnLeaseAccountBillDetailContract;
import com.jalreria.erp.module.business.home.own.lease.account.bill.detail.HomeOwnLeaseAccountBillDetailModel;
import com.jalreria.erp.module.business.home.own.lease.account.bill.detail.HomeOwnLeaseAccountBillDetailPresenter;
import com.jalreria.erp.mvp.base.activity.BaseDynamicActivity;
import com.jalreria.erp.util.creator.LinearLayoutCreator;
import com.jalreria.erp.util.creator.SimpleLayoutCreatorHelper;

/**
 * 新预支走账详情店内
 *
 */
@Route(path = "/module/business/home/own/lease/account/detail/advance/store")
public class BusinessHomeOwnLeaseAccountDetailAdvanceStoreActivity
        extends BaseDynamicActivity<HomeOwnLeaseAccountBillDetailContract.IPresenter>
        implements HomeOwnLeaseAccountBillDetailContract.IView {

    /**
     * Package-private rather than private so the injector class in this package can assign them.
     */
    String url;
    String id;

    /**
     * Last response from the presenter; while it is null, updateView shows the empty state.
     */
    private JSONObject data;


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
        // pullData can run before a presenter exists, so the request is skipped rather than
        // dereferencing null.
        if (mPresenter != null) {
            mPresenter.getBillDetail(url, id);
        }
    }

    @Override
    public void updateView() {
        if (data == null) {
            setEmpty();
            return;
        }
        LinearLayoutCreator creator = LinearLayoutCreator.get(mViewBinding.llParent);
        SimpleLayoutCreatorHelper helper = SimpleLayoutCreatorHelper.create(creator, getContext());
        helper.initDefault();
        // First region: shop header, highlighted amount, bill category and entry time, closed by a
        // bold divider.
        helper.addDefaultRegion();
        helper.addDefaultSingleHeader("成都金算店");

        helper.addDefaultGoldenMatchPairItem("预支", "3000.00");
        helper.addDefaultMatchPairItem("账单分类", "预支");
        helper.addDefaultMatchPairItem("入账时间", "2017-11-16 10:23:33");
        helper.addDefaultBoldColorMarginDivider();

        // Second region: lease number, customer and duration, closed by a thin divider.
        helper.addDefaultRegion();
        helper.addDefaultMatchPairItem("租赁编号", "174152011145112  >").onClick(v -> {});
        helper.addDefaultMatchPairItem("租赁客户", "张三-13800000000");
        helper.addDefaultMatchPairItem("租赁时长", "15天");
        helper.addDefaultThinColorMarginDivider();

        // Third region: a three-column goods table whose heading row must come before the rows
        // that createList adds.
        helper.addDefaultRegion();
        helper.addDefaultThreeTermsItems("品名", "标价", "押金");
        createList(creator, helper);
        // build is called only after every row has been queued on the helper.
        helper.build();

    }

    private void createList(LinearLayoutCreator creator, SimpleLayoutCreatorHelper helper) {
        helper.addDefaultThreeTermsItems("金Au750砖石戒指", "￥3000.00", "￥1500.00");
        helper.addDefaultThreeTermsItems("金Au750砖石戒指", "￥3000.00", "￥1500.00");
    }

    @Override
    public void update(JSONObject data) {
        // The field is assigned before updateView is called because updateView reads data and not
        // the argument.
        this.data = data;
        updateView();
    }

    @Override
    public void updateFailure() {
        // data is left as it was, so only the view switches to the empty state.
        setEmpty();
    }
}
