/*
 * Builds a read-only bill detail screen from fixed strings; the pending list's item click opens
 * it. updateView hands the llParent container to a SimpleLayoutCreatorHelper and adds a header. It
 * then adds two regions, each opened by a divider and holding label and value rows, and finally
 * calls build(). Rows appear in the order they are added.
 */
package com.jalreria.erp.module.business.home.own.lease.account.repayment.pending.bill;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalreria.erp.mvp.base.activity.BaseDynamicActivity;
import com.jalreria.erp.util.creator.LinearLayoutCreator;
import com.jalreria.erp.util.creator.SimpleLayoutCreatorHelper;

@Route(path = "/module/business/home/own/lease/account/repayment/pending/bill")
public class BusinessHomeOwnLeaseAccountRepaymentCertificateBillActivity
        extends BaseDynamicActivity<BusinessHomeOwnLeaseAccountRepaymentCertificateBillContract.IPresenter>
        implements BusinessHomeOwnLeaseAccountRepaymentCertificateBillContract.IView{
    @Override
    protected BusinessHomeOwnLeaseAccountRepaymentCertificateBillContract.IPresenter createPresenter() {
        return null;
    }

    @Override
    protected CharSequence provideTitle() {
        return "账单详情";
    }

    @Override
    protected boolean isImmediatelyUpdateView() {
        return true;
    }

    @Override
    public void updateView() {
        SimpleLayoutCreatorHelper helper = SimpleLayoutCreatorHelper.create(LinearLayoutCreator.get(mViewBinding.llParent), getContext());
        helper.initDefault();
        helper.addDefaultHeader("成都金算店", "￥5045.00");
        helper.addDefaultDivider();
        helper.addDefaultRegion();
        helper.addDefaultMatchPairItem("欠款本金：", "￥5000.0");
        helper.addDefaultMatchPairItem("欠款时间：", "2017-10-10 20:10:10");
        helper.addDefaultMatchPairItem("应还时间：", "2017-10-9 10:10:10");
        helper.addDefaultMatchPairItem("合约利息：", "0.03%");
        helper.addDefaultMatchPairItem("合约利率：", "￥45.00");
        helper.addDefaultDivider();
        helper.addDefaultRegion();
        // addDefaultMatchPairItem returns an object whose onClick attaches a tap handler to that
        // one row; the other rows get no handler.
        helper.addDefaultMatchPairItem("租赁编号", "1401440141121  >>").onClick((v) -> {
        });
        helper.addDefaultMatchPairItem("出租人", "张小小");
        helper.addDefaultMatchPairItem("商品验收人", "李小四");
        helper.addDefaultMatchPairItem("租赁开始时间", "2017-10-10 21:10:10");
        helper.addDefaultMatchPairItem("租赁结束时间", "2017-10-11 20：10:10");
        // build() runs last, once every row above has been added.
        helper.build();
    }
}
