/*
 * Carries one payment record whose amounts, ids and timestamps are all held as strings. It adapts
 * the record to AmountProvider by forwarding each provide method to the matching getter unchanged.
 * Because nothing is parsed here, callers do the parsing: the compensate fragment turns
 * provideAmount into an int with OtherUtil.parseInt and provideBalance with Integer.parseInt, so
 * those values must be integer text when they reach that screen.
 */
package com.jalreria.erp.module.consumer.counter;

import com.jalreria.erp.module.consumer.counter.provider.AmountProvider;
import com.jalreria.erp.mvp.base.BaseProvider;

public class PaymentBean implements BaseProvider, AmountProvider {

    /**
     * Total to pay, stored as raw text; null or non-numeric values pass through to provideAmount
     * unchanged.
     */
    private String amount;
    /**
     * Returned by provideBalance; the compensate fragment parses it with Integer.parseInt, which
     * throws NumberFormatException on text such as "12.50".
     */
    private String balance;
    private String deposit_amount;
    private String bill_fee;
    private String goods_credit;
    private String rent_amount;
    private String cash_deposit;
    private String credit_deposit;
    /**
     * The two timestamps are kept but no provide method returns them, so code that sees only
     * AmountProvider never reads them.
     */
    private String created_at;
    private String updated_at;
    private String order_id;
    /**
     * Record id returned by provideId; the compensate fragment sends it as charge_id when it
     * requests a charge.
     */
    private String id;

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

    public String getDeposit_amount() {
        return deposit_amount;
    }

    public void setDeposit_amount(String deposit_amount) {
        this.deposit_amount = deposit_amount;
    }

    public String getBill_fee() {
        return bill_fee;
    }

    public void setBill_fee(String bill_fee) {
        this.bill_fee = bill_fee;
    }

    public String getGoods_credit() {
        return goods_credit;
    }

    public void setGoods_credit(String goods_credit) {
        this.goods_credit = goods_credit;
    }

    public String getRent_amount() {
        return rent_amount;
    }

    public void setRent_amount(String rent_amount) {
        this.rent_amount = rent_amount;
    }

    public String getCash_deposit() {
        return cash_deposit;
    }

    public void setCash_deposit(String cash_deposit) {
        this.cash_deposit = cash_deposit;
    }

    public String getCredit_deposit() {
        return credit_deposit;
    }

    public void setCredit_deposit(String credit_deposit) {
        this.credit_deposit = credit_deposit;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Every provide method just returns its getter, so a value stored through a setter is seen at
     * once through the AmountProvider view.
     */
    @Override
    public String provideDepositAmount() {
        return getDeposit_amount();
    }

    @Override
    public String provideBillFee() {
        return getBill_fee();
    }

    @Override
    public String provideGoodsCredit() {
        return getGoods_credit();
    }

    @Override
    public String provideRentAmount() {
        return getRent_amount();
    }

    @Override
    public String provideCashDeposit() {
        return getCash_deposit();
    }

    @Override
    public String provideCreditDeposit() {
        return getCredit_deposit();
    }

    @Override
    public String provideBalance() {
        return getBalance();
    }

    @Override
    public String provideAmount() {
        return getAmount();
    }

    @Override
    public String provideId() {
        return getId();
    }

    @Override
    public String provideOrderId() {
        return getOrder_id();
    }
}
