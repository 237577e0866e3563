/*
 * Holds one shop's account figures in a Serializable bean with plain getters and setters and no
 * checks. The bill screen receives a list of these through an injected extra. From each entry it
 * reads only shop_id and shop_name, which it uses to build its store spinner and to map names back
 * to ids. The balance, deposit, credit and repayment fields are carried along but are not read
 * there.
 */
package com.jalreria.erp.module.business.home.own.lease.account.bean;

import java.io.Serializable;

public class AccountData implements Serializable {
    /**
     * The bill screen turns this into a decimal string for the shop_id query. When the list holds
     * more than one entry, an id of 1 is left out.
     */
    private long shop_id;
    private String shop_name;
    private int balance_today;
    private int balance;
    private int balance_freeze;
    private int deposit;
    private int credit_balance;
    private int credit_used;
    private int repay_in_week;

    public long getShop_id() {
        return shop_id;
    }

    public void setShop_id(long shop_id) {
        this.shop_id = shop_id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public int getBalance_today() {
        return balance_today;
    }

    public void setBalance_today(int balance_today) {
        this.balance_today = balance_today;
    }

    public int getBalance() {
        return balance;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public int getBalance_freeze() {
        return balance_freeze;
    }

    public void setBalance_freeze(int balance_freeze) {
        this.balance_freeze = balance_freeze;
    }

    public int getDeposit() {
        return deposit;
    }

    public void setDeposit(int deposit) {
        this.deposit = deposit;
    }

    public int getCredit_balance() {
        return credit_balance;
    }

    public void setCredit_balance(int credit_balance) {
        this.credit_balance = credit_balance;
    }

    public int getCredit_used() {
        return credit_used;
    }

    public void setCredit_used(int credit_used) {
        this.credit_used = credit_used;
    }

    public int getRepay_in_week() {
        return repay_in_week;
    }

    public void setRepay_in_week(int repay_in_week) {
        this.repay_in_week = repay_in_week;
    }
}
