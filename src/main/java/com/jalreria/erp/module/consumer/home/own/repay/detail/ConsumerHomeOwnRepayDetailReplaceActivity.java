/*
 * Reuses the deposit replace screen for repayment details, with its own presenter, model and
 * title.
 */
package com.jalreria.erp.module.consumer.home.own.repay.detail;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalreria.erp.module.consumer.home.own.deposit.ConsumerDepositReplaceActivity;
import com.jalreria.erp.module.consumer.home.own.deposit.ConsumerDepositReplaceContract;

/**
 * The route targeted by the repay presenter's enterDetail.
 */
@Route(path = "/module/consumer/home/own/repay/detail")
public class ConsumerHomeOwnRepayDetailReplaceActivity extends ConsumerDepositReplaceActivity {

    @Override
    protected ConsumerDepositReplaceContract.IPresenter createPresenter() {
        return new ConsumerHomeOwnRepayDetailReplacePresenter(this, new ConsumerHomeOwnRepayDetailReplaceModel());
    }

    @Override
    protected CharSequence provideToolbarTitle() {
        return "待还货值明细";
    }
}
