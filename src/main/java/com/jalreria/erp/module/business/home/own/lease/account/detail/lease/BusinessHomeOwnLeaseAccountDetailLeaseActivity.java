/*
 * Shows the detail of one lease bill. pullData asks the presenter for the bill identified by the
 * injected url and id, and the JSON reply arrives through update, which stores it in data and
 * rebuilds the page. updateView writes the rows into llParent through a SimpleLayoutCreatorHelper
 * in this order: shop header, amount and deposit rows, bill info, lease info with a tappable code
 * row, then a goods table. A failed request or a null reply shows the empty state. Tapping the
 * lease code opens the shared document detail screen in a mode chosen by the bill's status.
 */
package com.jalreria.erp.module.business.home.own.lease.account.detail.lease;

import android.util.Log;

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

@Route(path = "/module/business/home/own/lease/account/detail/lease")
public class BusinessHomeOwnLeaseAccountDetailLeaseActivity
        extends BaseDynamicActivity<HomeOwnLeaseAccountBillDetailContract.IPresenter>
        implements HomeOwnLeaseAccountBillDetailContract.IView {
    // 由 ARouter 注入（见 $$ARouter$$Autowired）
    String url;
    String id;
    String typeName;

    /**
     * Holds the last bill payload and stays null until a reply arrives. isBalanced and createList
     * read it without a check; they are only reached past the null guard in updateView.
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
    public void updateView() {
        // This guards every later read of data, and a null reply lands here too.
        if(data==null){
            setEmpty();
            return;
        }

        // 从xml中拿到 llParent
        mViewBinding.llParent.removeAllViews();
        // llParent was emptied just above, so repeated update calls replace the rows instead of
        // stacking them. The first gold row takes its label from getTypeName. Its amount comes
        // from balance when isBalanced is true and from balance_freeze otherwise; for example,
        // balanced true gives 余额 +balance.
        LinearLayoutCreator parentLayout = LinearLayoutCreator.get(mViewBinding.llParent);
        // 创建一个 simpleCreate
        SimpleLayoutCreatorHelper c = SimpleLayoutCreatorHelper.create(parentLayout,getContext());
        // 初始化
        c.initDefault();
        // 创建分区
        c.addDefaultRegion();
        // name
        c.addDefaultSingleHeader(data.getString("shop_name"));

        // 类别名字 ( ※ ※ )
        c.addDefaultGoldenMatchPairItem(getTypeName(),"+"+data.getString(isBalanced()?"balance":"balance_freeze"));

        // 押金 ( ※ ※ )
        c.addDefaultGoldenMatchPairItem("押金","+"+data.getString("deposit"));

        // 类别名字( 出租 )
        c.addDefaultMatchPairItem("账单分类","出租");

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
        // Debug logs of the raw rent_days and the whole payload; the row above shows rent_days
        // after formatDoubleKeep0.
        Log.d(TAG, "updateView: rentDays=" + data.getString("rent_days"));
        Log.d(TAG, "updateView: data=" + data);

        // 总租金
        c.addDefaultMatchPairItem("总租金",data.getString("rent_amount"));

        // 租金分润
        c.addDefaultMatchPairItem("租金分润",data.getString("settle_amount"));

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

        // Runs only after build, so the empty state is cleared once the rows exist.
        notEmpty();
    }

    //跳转到对应的单据详情
    private void enterBillDitail(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        String orderId = jsonObject.getString("order_id");

        // Without order_id no DefaultOrderSummery can be made, so the tap does nothing.
        if(orderId==null) return;

        DefaultOrderSummery b = new DefaultOrderSummery(orderId);

        // getIntValue gives 0 when status is absent, so a bill without a status opens the in-share
        // mode.
        int status = jsonObject.getIntValue("status");

        // Statuses 0, 1 and 2 map to the in-share, completion and abnormal modes; any other status
        // leaves the tap without effect.
        switch (status){
            case 0: BusinessHomeOwnLeaseDocumentCommonDetailActivity.startActivity(this,BusinessHomeOwnLeaseDocumentCommonDetailCommonFragment.TYPE_IN_SHARE,b); break;
            case 1: BusinessHomeOwnLeaseDocumentCommonDetailActivity.startActivity(this,BusinessHomeOwnLeaseDocumentCommonDetailCommonFragment.TYPE_COMPLETION,b); break; // 详情
            case 2: BusinessHomeOwnLeaseDocumentCommonDetailActivity.startActivity(this,BusinessHomeOwnLeaseDocumentCommonDetailCommonFragment.TYPE_ABNORMAL,b);break; // 详情
        }
    }

    // 物品列表
    private void createList(LinearLayoutCreator parentLayout,SimpleLayoutCreatorHelper c) {
        JSONArray goods = data.getJSONArray("goods");
        // A missing goods array leaves only the column header row, and null entries are skipped
        // one by one below.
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

    /**
     * If the payload has a balanced key, it decides the label: true gives 余额 and false gives 未结算.
     * Without that key the injected typeName is used, which is null if no such extra was passed.
     */
    private String getTypeName() {
        //如果存在“balanced"则使用balanced值判断
        if(data!=null&&data.containsKey("balanced")){
            if(data.getBoolean("balanced")){
                return "余额";
            }
            else{
                return "未结算";
            }
        }
        //否则返回传过来的值
        return typeName;
    }

    private boolean isBalanced() {
        // getBooleanValue returns false for a missing key, so such bills show balance_freeze.
        return data.getBooleanValue("balanced");
    }

    @Override
    protected void pullData() {
        super.pullData();
        // url and id come from the injector; the outcome of the request returns through update or
        // updateFailure below.
        if(mPresenter!=null) mPresenter.getBillDetail(url,id);
    }

    @Override
    public void update(JSONObject jsonObject) {
        // The field is set before updateView because updateView and the code-row click handler
        // read the field, not the argument.
        data = jsonObject;
        updateView();
    }

    @Override
    public void updateFailure() {
        // Leaves data untouched and only switches to the empty state.
        setEmpty();
    }
}
