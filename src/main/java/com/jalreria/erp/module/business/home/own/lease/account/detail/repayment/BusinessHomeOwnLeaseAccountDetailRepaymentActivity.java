/*
 * Shows a repayment bill's detail page, using the same presenter and model as the relet page.
 * pullData requests the bill by the routed url and id, update stores the reply and redraws, and
 * updateFailure shows the empty state. updateView fills one linear layout through the helper, in
 * three regions divided by dividers, and ends with the list of repayment rows from createList.
 */
package com.jalreria.erp.module.business.home.own.lease.account.detail.repayment;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONObject;
import com.jalreria.erp.module.business.home.own.lease.account.bill.detail.HomeOwnLeaseAccountBillDetailContract;
import com.jalreria.erp.module.business.home.own.lease.account.bill.detail.HomeOwnLeaseAccountBillDetailModel;
import com.jalreria.erp.module.business.home.own.lease.account.bill.detail.HomeOwnLeaseAccountBillDetailPresenter;
import com.jalreria.erp.mvp.base.activity.BaseDynamicActivity;
import com.jalreria.erp.util.creator.LinearLayoutCreator;
import com.jalreria.erp.util.creator.SimpleLayoutCreatorHelper;

@Route(path = "/module/business/home/own/lease/account/detail/repayment")
public class BusinessHomeOwnLeaseAccountDetailRepaymentActivity extends BaseDynamicActivity<HomeOwnLeaseAccountBillDetailContract.IPresenter> implements HomeOwnLeaseAccountBillDetailContract.IView {

    /**
     * Filled by the injector from the launching Intent under this key, together with id, before
     * pullData uses them.
     */
    @Autowired(name = "KEY_SINGLE_BUNDLE")
    String url;
    @Autowired(name = "KEY_MULTIPLE_BUNDLE")
    String id;
    private JSONObject data;

    @Override
    protected boolean isImmediatelyUpdateView() {
        // No immediate draw, since with data still null updateView would only show the empty
        // state.
        return false;
    }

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
    public void updateView() {
        // Nothing is drawn until a reply has been stored in data.
        if (data == null) {
            setEmpty();
            return;
        }
        // One creator serves both the helper and createList, so all rows go into the same llParent
        // layout.
        LinearLayoutCreator creator = LinearLayoutCreator.get(mViewBinding.llParent);
        SimpleLayoutCreatorHelper helper = SimpleLayoutCreatorHelper.create(creator, getContext());
        helper.initDefault();
        helper.addDefaultRegion();
        helper.addDefaultSingleHeader("示例门店");
        helper.addDefaultGoldenMatchPairItem("还款", "3000.00");
        helper.addDefaultLightMatchPairItem("账单分类", "出租");
        helper.addDefaultLightMatchPairItem("申请人", "张三-13800000000");
        helper.addDefaultLightMatchPairItem("申请时间", "2017-11-16 10:23:33");
        helper.addDefaultLightMatchPairItem("还款方式", "银行转账");
        helper.addDefaultDivider();
        helper.addDefaultRegion();
        helper.addDefaultMatchPairItem("收款户号", "示例公司");
        helper.addDefaultMatchPairItem("收款账号", "100000000000000");
        helper.addDefaultMatchPairItem("开户行", "中国民生银行XX支行");
        helper.addDefaultDivider();
        helper.addDefaultRegion();
        helper.addDefaultSingleTitle("还款详情");
        helper.addDefaultDivider();
        // createList runs after the 还款详情 title and divider and before build, so its rows sit under
        // that heading.
        createList(creator, helper);
        helper.build();

        notEmpty();
    }

    private void createList(LinearLayoutCreator creator, SimpleLayoutCreatorHelper helper) {
        // Each row passes three texts to the helper: a name, a due-date line and an amount.
        helper.addIsoscelesTextItem("示例公司店", "还款日：2月8号", "￥3000");
        helper.addIsoscelesTextItem("示例公司店", "还款日：2月8号", "￥3000");
        helper.addIsoscelesTextItem("示例公司店", "还款日：2月8号", "￥3000");
    }

    @Override
    public void update(JSONObject data) {
        // Stored before updateView, which decides between the empty state and the layout by this
        // field.
        this.data = data;
        updateView();
    }

    @Override
    public void updateFailure() {
        setEmpty();
    }
}
