package com.jalreria.erp.module.consumer.home.own.order.detail;

import com.jalreria.erp.module.consumer.counter.provider.AmountProvider;

/**
 * Answer of orders/compensate: what the customer pays for a good not returned, less the deposit
 * refunded. The snake_case names match the JSON keys. The answer has no order id; the presenter
 * sets it before handing the bean to the checkout counter.
 */
public class CompensateAmountBean implements AmountProvider {
    /**
     * Renaming these fields breaks the JSON mapping, even though the accessors for order_id are
     * camelCase.
     */
    private String id;
    private String order_id;
    private String amount;
    private String balance;
    private String payment;
    private String deposit;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Because the answer has no order id, provideOrderId returns null until setOrderId is called.
     */
    public String getOrderId() {
        return order_id;
    }

    public void setOrderId(String orderId) {
        this.order_id = orderId;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getPayment() {
        return payment;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }

    public String getDeposit() {
        return deposit;
    }

    public void setDeposit(String deposit) {
        this.deposit = deposit;
    }

    @Override
    public String provideOrderId() {
        return getOrderId();
    }

    /**
     * This answer has no deposit split, bill fee, rent amount, deposit amount or goods credit.
     * Those providers return null, and the counter has to accept null for each.
     */
    @Override
    public String provideCreditDeposit() {
        return null;
    }

    @Override
    public String provideCashDeposit() {
        return null;
    }

    @Override
    public String provideAmount() {
        return getAmount();
    }

    @Override
    public String provideBillFee() {
        return null;
    }

    @Override
    public String provideRentAmount() {
        return null;
    }

    /**
     * This is the id of this answer, not the order id.
     */
    @Override
    public String provideId() {
        return getId();
    }

    @Override
    public String provideBalance() {
        return getBalance();
    }

    @Override
    public String provideDepositAmount() {
        return null;
    }

    @Override
    public String provideGoodsCredit() {
        return null;
    }

    @Override
    public String providePayment() {
        return getPayment();
    }

    /**
     * This is the refunded deposit. It is not provideDepositAmount, which is null here.
     */
    @Override
    public String provideDeposit() {
        return getDeposit();
    }
}
