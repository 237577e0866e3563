/*
 * Shows a bill detail screen built in code. updateView fills the binding's llParent with a header,
 * dividers, regions and label/value rows through SimpleLayoutCreatorHelper, then calls build() and
 * notEmpty(). The provider field is set by the generated ARouter injector from the serializable
 * extra KEY_SINGLE_BUNDLE, and that injector throws if the extra is missing. The rows shown are
 * fixed text, and provider is only written to the log.
 */
package com.jalreria.erp.module.business.home.own.lease.account.repayment.bill;

import android.util.Log;

import com.jalreria.erp.module.business.home.own.lease.account.repayment.provider.ItemProvider;
import com.jalreria.erp.mvp.base.activity.BaseDynamicActivity;
import com.jalreria.erp.util.creator.LinearLayoutCreator;
import com.jalreria.erp.util.creator.SimpleLayoutCreatorHelper;

public class BusinessHomeOwnLeaseAccountRepaymentBilActivity extends BaseDynamicActivity<BusinessHomeOwnLeaseAccountRepaymentBillContract.IPresenter> implements BusinessHomeOwnLeaseAccountRepaymentBillContract.IView {


    /**
     * Package-private rather than private, so the generated injector in this package can assign it
     * directly.
     */
    ItemProvider provider;

    @Override
    protected CharSequence provideTitle() {
        return "账单详情";
    }

    @Override
    protected BusinessHomeOwnLeaseAccountRepaymentBillContract.IPresenter createPresenter() {
        return null;
    }

    @Override
    public void updateView() {
        // Reads the intent extra the injector fills provider from. It is only logged here, and
        // the rows below do not depend on it.
        ItemProvider serializableExtra = (ItemProvider) getIntent().getSerializableExtra("KEY_SINGLE_BUNDLE");
        // The same extra is read again here only for logging; none of the rows below use it.
        Log.d(TAG, "updateView: data=" + serializableExtra);
        LinearLayoutCreator linearLayoutCreator = LinearLayoutCreator.get(mViewBinding.llParent);
        SimpleLayoutCreatorHelper creatorHelper = SimpleLayoutCreatorHelper.create(linearLayoutCreator, getContext());
        // initDefault is called before any row is added, and nothing is committed until build()
        // below.
        creatorHelper.initDefault();
        creatorHelper.addDefaultHeader("成都金算店", "5047.5");
        creatorHelper.addDefaultDivider();
        creatorHelper.addDefaultRegion();
        creatorHelper.addDefaultMatchPairItem("欠款本金：", "￥5100.00");
        creatorHelper.addDefaultMatchPairItem("欠款时间：", "2017-11-16 10:23:22");
        creatorHelper.addDefaultMatchPairItem("应还时间：", "2017-12-26");
        creatorHelper.addDefaultMatchPairItem("合约利率：", "0.03%");
        creatorHelper.addDefaultMatchPairItem("合约利息：", "￥45");
        // The overdue rows use the red variant so they differ from the plain rows above.
        creatorHelper.addDefaultRedMatchPairItem("已逾期：", "1天");
        creatorHelper.addDefaultRedMatchPairItem("逾期利率：", "0.05%");
        creatorHelper.addDefaultRedMatchPairItem("逾期费：", "2.5");
        creatorHelper.addDefaultDivider();
        creatorHelper.addDefaultRegion();
        // onClick attaches to the row just added; its handler only logs.
        creatorHelper.addDefaultMatchPairItem("租赁编号", "17100014415512 >").onClick(view -> {
            Log.d(TAG, "updateView: enter this line");
        });
        creatorHelper.addDefaultMatchPairItem("出租人：", "张小小");
        creatorHelper.addDefaultMatchPairItem("商品验收人：", "李小四");
        creatorHelper.addDefaultMatchPairItem("租赁开始时间：", "2017-10-10 20:20:20");
        creatorHelper.addDefaultMatchPairItem("租赁结束时间：", "2017-10-14  20:10:10");
        // build() runs once, after every row has been added.
        creatorHelper.build();
        Log.d(TAG, "updateView: provide.isChecked()=" + provider);

        notEmpty();
    }

    @Override
    protected boolean isImmediatelyUpdateView() {
        return true;
    }

    @Override
    protected boolean isARouterInjected() {
        return true;
    }
}
