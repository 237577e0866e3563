/*
 * Shows the detail of one receive bill. pullData requests the bill by the injected url and id, and
 * update stores the JSON reply in data and calls updateView. updateFailure or a null reply shows
 * the empty state. The page lists the shop header, the deposit as a negative amount, the fixed
 * category 收货 and the creation time, then the lease code, customer and rent days, then a goods
 * table. Tapping the lease code opens the shared document detail screen in a mode picked from the
 * bill's status.
 */
package com.jalreria.erp.module.business.home.own.lease.account.detail.receive;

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

@Route(path = "/module/business/home/own/lease/account/detail/receive")
public class BusinessHomeOwnLeaseAccountDetailReceiveActivity
        extends BaseDynamicActivity<HomeOwnLeaseAccountBillDetailContract.IPresenter>
        implements HomeOwnLeaseAccountBillDetailContract.IView {
    // 由 ARouter 注入（见 $$ARouter$$Autowired）
    String url;
    String id;

    /**
     * Holds the last bill payload and stays null until update sets it. createList reads it without
     * a check, relying on the guard in updateView.
     */
    private JSONObject data;

    @Override
    protected boolean isARouterInjected() {
        return true;
    }

    @Override
    protected HomeOwnLeaseAccountBillDetailContract.IPresenter createPresenter() {

        return new HomeOwnLeaseAccountBillDetailPresenter(this,new HomeOwnLeaseAccountBillDetailModel());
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
    protected void pullData() {
        super.pullData();

        // The result comes back through update or updateFailure below.
        if(mPresenter!=null) mPresenter.getBillDetail(url,id);
    }

    @Override
    public void updateView() {
        // A null reply also ends here and shows the empty state.
        if(data==null){
            setEmpty();
            return;
        }

        // Emptying llParent first makes each update rebuild the page instead of appending a second
        // copy of the rows.
        LinearLayoutCreator.clear(mViewBinding.llParent);

        // 从xml中拿到 llParent
        LinearLayoutCreator parentLayout = LinearLayoutCreator.get(mViewBinding.llParent);
        // 创建一个 simpleCreate
        SimpleLayoutCreatorHelper c = SimpleLayoutCreatorHelper.create(parentLayout,getContext());
        // 初始化
        c.initDefault();
        // 创建分区
        c.addDefaultRegion();
        // name
        c.addDefaultSingleHeader(data.getString("shop_name"));

        // 押金 ( ※ ※ )
        c.addDefaultGoldenMatchPairItem("押金","-"+data.getString("deposit"));

        // 类别名字( 收货 )
        c.addDefaultMatchPairItem("账单分类","收货");

        // 创建时间 ( 98989896 )
        c.addDefaultMatchPairItem("创建时间",data.getString("created_at"));
        // 分区
        c.addDefaultBoldColorMarginDivider();

        // 分区
        c.addDefaultRegion();
        // 单号 (2008230230923032  >)
        // 点击单号 进入这个订单详情
        c.addDefaultMatchPairItem("租赁编号",data.getString("code") + "  >").onClick(v-> enterBillDitail(data));

        // 客户 （名字-电话）
        c.addDefaultMatchPairItem("租赁客户",data.getString("customer_name") + "-" +data.getString("customer_mobile"));

        // 时长（天）
        c.addDefaultMatchPairItem("租赁时长",OtherUtil.formatDoubleKeep0(data.getString("rent_days")) + "天");

        // 分区 (均匀的分区)
        c.addDefaultThinColorMarginDivider();

        // 分区
        c.addDefaultRegion();
        // 品名 标价 押金
        c.addDefaultThreeTermsItems("品名","标价","押金");

        // 物品清单
        createList(parentLayout,c);

        // 创建 （构建）
        c.build();

        // Reached only when data was non-null, after build has added the rows.
        notEmpty();
    }

    //跳转到对应的单据详情
    private void enterBillDitail(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        String orderId = jsonObject.getString("order_id");

        // Without order_id there is nothing to open, so the tap is ignored.
        if(orderId==null) return;

        DefaultOrderSummery b = new DefaultOrderSummery(orderId);

        // getIntValue reads a missing status as 0, so such a bill opens the in-share mode.
        int status = jsonObject.getIntValue("status");

        // Statuses 0, 1 and 2 pick the in-share, completion and abnormal modes; any other value
        // does nothing.
        switch (status){
            case 0: BusinessHomeOwnLeaseDocumentCommonDetailActivity.startActivity(this,BusinessHomeOwnLeaseDocumentCommonDetailCommonFragment.TYPE_IN_SHARE,b); break;
            case 1: BusinessHomeOwnLeaseDocumentCommonDetailActivity.startActivity(this,BusinessHomeOwnLeaseDocumentCommonDetailCommonFragment.TYPE_COMPLETION,b); break; // 详情
            case 2: BusinessHomeOwnLeaseDocumentCommonDetailActivity.startActivity(this,BusinessHomeOwnLeaseDocumentCommonDetailCommonFragment.TYPE_ABNORMAL,b);break; // 详情
        }
    }

    // 物品列表
    private void createList(LinearLayoutCreator parentLayout,SimpleLayoutCreatorHelper c) {
        JSONArray goods = data.getJSONArray("goods");
        // No goods array means only the header row is shown, and null entries are skipped.
        if(goods==null) return;
        for (int i = 0; i < goods.size(); i++) {
            JSONObject good = goods.getJSONObject(i);
            if (good == null) {
                continue;
            }
            // 物品名 标价 押金
            c.addDefaultThreeTermsItems(good.getString("title"),
                    "￥" + good.getString("sale"),
                    "￥" + good.getString("deposit"));
        }
    }

    @Override
    public void update(JSONObject jsonObject) {
        // Stored first because updateView and the click handler read this field when they run.
        data = jsonObject;
        updateView();
    }

    @Override
    public void updateFailure() {
        // data keeps any earlier reply; only the empty state is shown.
        setEmpty();
    }
}
