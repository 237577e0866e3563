/*
 * Serializable source of an order's ids and amounts, each given as a String; providePayment and
 * provideDeposit return null unless an implementer overrides them.
 */
package com.jalreria.erp.module.consumer.counter.provider;

import java.io.Serializable;

public interface AmountProvider extends Serializable {
    String provideOrderId();

    String provideCreditDeposit();

    String provideCashDeposit();

    String provideAmount();

    String provideBillFee();

    String provideRentAmount();

    String provideId();

    String provideBalance();

    String provideDepositAmount();

    String provideGoodsCredit();

    default String providePayment() {
        return null;
    }

    default String provideDeposit() {
        return null;
    }
}
