package com.jalreria.erp.module.consumer.home.own.balance.detail;

import com.jalreria.erp.module.consumer.home.own.deposit.ConsumerDepositReplaceActivity;
import com.jalreria.erp.module.consumer.home.own.deposit.ConsumerDepositReplaceContract;

/**
 * Reuses the deposit replace screen, swapping in the balance presenter, model and title.
 */
public class ConsumerHomeOwnBalanceDetailReplaceActivity extends ConsumerDepositReplaceActivity{

    @Override
    protected ConsumerDepositReplaceContract.IPresenter createPresenter() {
        return new ConsumerHomeOwnBalanceDetailReplacePresenter(this,new ConsumerHomeOwnBalanceDetailReplaceModel());
    }

    @Override
    protected CharSequence provideToolbarTitle() {
        return "余额明细";
    }
}
