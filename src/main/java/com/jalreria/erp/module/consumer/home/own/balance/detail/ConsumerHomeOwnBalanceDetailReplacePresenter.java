/*
 * Balance variant of the deposit replace presenter. It supplies the business type labels and a
 * balance-specific selector container, and keeps the base behaviour for everything else.
 */
package com.jalreria.erp.module.consumer.home.own.balance.detail;

import com.jalreria.erp.module.consumer.home.own.deposit.ConsumerDepositReplaceContract;
import com.jalreria.erp.module.consumer.home.own.deposit.ConsumerDepositReplacePresenter;
import com.jalreria.erp.module.consumer.home.own.deposit.SelectorContainer;

import java.util.Arrays;
import java.util.List;

public class ConsumerHomeOwnBalanceDetailReplacePresenter extends ConsumerDepositReplacePresenter {

    public ConsumerHomeOwnBalanceDetailReplacePresenter(ConsumerDepositReplaceContract.IView mView, ConsumerDepositReplaceContract.IModel mModel) {
        super(mView, mModel);
    }

    @Override
    public List<String> createBusinessTypeNames() {
        // The same eight labels, in the same order, as the plain activity's left spinner, starting
        // with the "all" entry.
        return Arrays.asList(
                "全部业务",
                "体验商品",
                "提现",
                "还货退保",
                "支付赔付" ,
                "逾期费用" ,
                "归还货值",
                "续租费用");
    }

    @Override
    protected SelectorContainer createSelectorContainer() {
        // Reads the context and tab anchor from the view at the moment of the call, so the view
        // must already be able to provide them.
        return new BalanceSelectorContainer(this,mView.getContext(),mView.getTabAnchorView());
    }
}
