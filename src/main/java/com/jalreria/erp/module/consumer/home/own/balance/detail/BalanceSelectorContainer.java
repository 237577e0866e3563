/*
 * Selector container for the balance-detail screen. The balance replace presenter creates it,
 * passing in the deposit presenter, a context and a tab anchor view, and it hands all three
 * straight to the shared SelectorContainer.
 */
package com.jalreria.erp.module.consumer.home.own.balance.detail;

import android.content.Context;
import android.view.View;

import com.jalreria.erp.module.consumer.home.own.deposit.CheckItem;
import com.jalreria.erp.module.consumer.home.own.deposit.ConsumerDepositReplacePresenter;
import com.jalreria.erp.module.consumer.home.own.deposit.SelectorContainer;

import java.util.List;

public class BalanceSelectorContainer extends SelectorContainer {

    public BalanceSelectorContainer(ConsumerDepositReplacePresenter depositReplacePresenter, Context context, View tabAnchorView) {
        super(depositReplacePresenter, context, tabAnchorView);
    }

    @Override
    protected void transformType(List<CheckItem> result, CheckItem checked) {
        // Passes both arguments unchanged to the parent, so checked items are mapped exactly as in
        // the deposit screen.
        super.transformType(result,checked);
    }

}
