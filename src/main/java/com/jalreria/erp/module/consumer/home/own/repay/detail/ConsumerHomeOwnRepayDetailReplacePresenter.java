/*
 * Adapts the deposit replace presenter to repayment details by changing the business-type names
 * and the selector container.
 */
package com.jalreria.erp.module.consumer.home.own.repay.detail;

import com.jalreria.erp.module.consumer.home.own.deposit.ConsumerDepositReplaceContract;
import com.jalreria.erp.module.consumer.home.own.deposit.ConsumerDepositReplacePresenter;
import com.jalreria.erp.module.consumer.home.own.deposit.SelectorContainer;

import java.util.Arrays;
import java.util.List;

public class ConsumerHomeOwnRepayDetailReplacePresenter extends ConsumerDepositReplacePresenter {

    public ConsumerHomeOwnRepayDetailReplacePresenter(ConsumerDepositReplaceContract.IView view, ConsumerDepositReplaceContract.IModel model) {
        super(view, model);
    }

    @Override
    public List<String> createBusinessTypeNames() {
        return Arrays.asList(
                "全部业务",
                "体验业务",
                "还货退保",
                "归还货值",
                "定损赔付");
    }

    @Override
    protected SelectorContainer createSelectorContainer() {
        return new RepaySelectorContainer(this, mView.getContext(), mView.getTabAnchorView());
    }
}
