/*
 * Balance-detail screen that reuses the deposit replace activity. It differs only in its title and
 * in the presenter and model it wires in.
 */
package com.jalreria.erp.module.consumer.home.own.balance.detail;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalreria.erp.module.consumer.home.own.deposit.ConsumerDepositReplaceActivity;
import com.jalreria.erp.module.consumer.home.own.deposit.ConsumerDepositReplaceContract;

/**
 * The ARouter path that other screens use to navigate here.
 */
@Route(path = "/module/consumer/home/own/balance/detail")
public class ConsumerHomeOwnBalanceDetailReplaceActivity extends ConsumerDepositReplaceActivity{

    @Override
    protected ConsumerDepositReplaceContract.IPresenter createPresenter() {
        // Pairs the balance presenter with the balance model, so the base activity queries balance
        // records instead of deposits.
        return new ConsumerHomeOwnBalanceDetailReplacePresenter(this,new ConsumerHomeOwnBalanceDetailReplaceModel());
    }

    @Override
    protected CharSequence provideToolbarTitle() {
        return "余额明细";
    }
}
