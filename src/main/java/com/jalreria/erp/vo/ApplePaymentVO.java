package com.jalreria.erp.vo;

import java.io.Serializable;

/**
 * Bill data for a payment. Every value is a String, dates and amounts included.
 */
public class ApplePaymentVO extends BaseVO implements Serializable {
    /**
     * bill_id and bill_code are separate fields; nothing here links one to the other.
     */
    private String bill_id;
    private String type;
    private String bill_code;
    private String memberMobile;
    private String bill_date;
    private String memberName;
    private String seller_main_name;
    private String seller_assist_names;
    /**
     * bill_money, discount_money and money are text and are null until set; parse them before
     * doing arithmetic.
     */
    private String bill_money;
    private String discount_money;
    private String bill_memo;
    /**
     * created_at and bill_date are unparsed text, so any format check happens where they are read.
     */
    private String created_at;
    private String money;
    /**
     * pingpp_data and pingpp_id are carried as plain strings; this class never reads or checks
     * either.
     */
    private String pingpp_data;
    private String user_name;
    private String pingpp_id;

    public String getBill_id() {
        return bill_id;
    }

    public void setBill_id(String bill_id) {
        this.bill_id = bill_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getBill_code() {
        return bill_code;
    }

    public void setBill_code(String bill_code) {
        this.bill_code = bill_code;
    }

    public String getMemberMobile() {
        return memberMobile;
    }

    public void setMemberMobile(String memberMobile) {
        this.memberMobile = memberMobile;
    }

    public String getBill_date() {
        return bill_date;
    }

    public void setBill_date(String bill_date) {
        this.bill_date = bill_date;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getSeller_main_name() {
        return seller_main_name;
    }

    public void setSeller_main_name(String seller_main_name) {
        this.seller_main_name = seller_main_name;
    }

    public String getSeller_assist_names() {
        return seller_assist_names;
    }

    public void setSeller_assist_names(String seller_assist_names) {
        this.seller_assist_names = seller_assist_names;
    }

    public String getBill_money() {
        return bill_money;
    }

    public void setBill_money(String bill_money) {
        this.bill_money = bill_money;
    }

    public String getDiscount_money() {
        return discount_money;
    }

    public void setDiscount_money(String discount_money) {
        this.discount_money = discount_money;
    }

    public String getBill_memo() {
        return bill_memo;
    }

    public void setBill_memo(String bill_memo) {
        this.bill_memo = bill_memo;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getPingpp_data() {
        return pingpp_data;
    }

    public void setPingpp_data(String pingpp_data) {
        this.pingpp_data = pingpp_data;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getPingpp_id() {
        return pingpp_id;
    }

    public void setPingpp_id(String pingpp_id) {
        this.pingpp_id = pingpp_id;
    }
}
