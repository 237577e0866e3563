/*
 * Shows one relet bill's detail page. pullData asks the shared bill-detail presenter for the bill
 * using the routed url and id, and the reply arrives through update or updateFailure. update keeps
 * the JSON in data and rebuilds the whole page from it. The routed typeName is used only as a
 * fallback label when the reply has no balanced flag. Tapping the lease code row opens the linked
 * lease document, with the document type chosen by the bill's status.
 */
package com.jalreria.erp.module.business.home.own.lease.account.detail.relet;

import com.alibaba.android.arouter.facade.annotation.Autowired;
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
import com.jalreria.erp.utils.OtherUtil;

/**
 * 账单详情
 */
@Route(path = "/module/business/home/own/lease/account/detail/relet")
public class BusinessHomeOwnLeaseAccountDetailReletActivity extends BaseDynamicActivity<HomeOwnLeaseAccountBillDetailContract.IPresenter> implements HomeOwnLeaseAccountBillDetailContract.IView {

    /**
     * Filled by the injector from the launching Intent, which reads the extra under this same key.
     */
    @Autowired(name = "KEY_SINGLE_BUNDLE")
    String url;
    @Autowired(name = "KEY_MULTIPLE_BUNDLE")
    String id;
    @Autowired(name = "KEY_TRIPLE_BUNDLE")
    String typeName;
    private JSONObject data;

    @Override
    protected boolean isImmediatelyUpdateView() {
        // Returning false suits a page that has nothing to show until the fetch replies: with data
        // still null, updateView would only reach setEmpty.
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
            // The request uses the injected url and id unchanged, so both must be set before
            // pullData runs.
            mPresenter.getBillDetail(url, id);
        }
    }

    @Override
    public void updateView() {
        if (data == null) {
            setEmpty();
            return;
        }
        // Clearing first lets update run more than once without the second build adding onto the
        // rows of the first.
        LinearLayoutCreator.clear(mViewBinding.llParent);
        SimpleLayoutCreatorHelper helper = SimpleLayoutCreatorHelper.create(LinearLayoutCreator.get(mViewBinding.llParent), getContext());
        helper.initDefault();
        helper.addDefaultRegion();
        helper.addDefaultSingleHeader(data.getString("shop_name"));
        // For example, a settle_amount of "12.50" is shown as "+12.50" beside the label from
        // getTypeName.
        helper.addDefaultGoldenMatchPairItem(getTypeName(), ("+" + data.getString("settle_amount")));
        helper.addDefaultMatchPairItem("账单分类", "续租");
        helper.addDefaultMatchPairItem("创建时间", data.getString("created_at"));
        helper.addDefaultBoldColorMarginDivider();
        helper.addDefaultRegion();
        // The click handler is given the same data object, so the document it opens matches the
        // bill shown.
        helper.addDefaultMatchPairItem("租赁编号", data.getString("code") + "  >").onClick(view -> enterBillDitail(data));
        helper.addDefaultMatchPairItem("续租客户", data.getString("customer_name") + "-" + data.getString("customer_mobile"));
        helper.addDefaultMatchPairItem("续租时长", OtherUtil.formatDoubleKeep0(data.getString("rent_days")) + "天");
        helper.addDefaultMatchPairItem("续租租金", data.getString("rent_amount"));
        helper.addDefaultMatchPairItem("续租分润", data.getString("settle_amount"));
        helper.build();

        notEmpty();
    }

    // status 1 and 2 open the detail page with swapped types
    private void enterBillDitail(final JSONObject data) {
        if (data == null) return;
        // The document is opened by order_id rather than the bill id used for the fetch; without
        // order_id the tap does nothing.
        String id = data.getString("order_id");
        if (id == null) return;
        DefaultOrderSummery summery = new DefaultOrderSummery(id);
        // fastjson's getIntValue gives 0 for a missing status, so such a bill opens as
        // TYPE_IN_SHARE; any status other than 0, 1 or 2 opens nothing.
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
     * A balanced key in the reply overrides the routed label: true gives 余额 and false gives 未结算.
     * typeName is returned only while data is null or lacks that key.
     */
    private String getTypeName() {
        if (data != null && data.containsKey("balanced")) {
            if (data.getBoolean("balanced")) {
                return "余额";
            }
            return "未结算";
        }

        return typeName;
    }


    @Override
    public void update(JSONObject data) {
        // Stored before redrawing because updateView and getTypeName read the field, not a
        // parameter.
        this.data = data;
        updateView();
    }

    @Override
    public void updateFailure() {
        // A failed fetch leaves any earlier data in place but shows the empty state.
        setEmpty();
    }

}
