package com.jalreria.erp.vo;

import java.io.Serializable;

/**
 * Every field is a String, bill_money and bill_date included, so sorting or summing needs parsing
 * first. As text, "100" sorts before "9".
 */
public class ReturnBillVO extends BaseVO implements Serializable {
    private String bill_code;
    private String bill_date;
    private String bill_money;
    private String memberName;
    private String memberMobile;
    private String bill_user1_name;
    private String despory_child;
    private String bill_id;
    private String user_name;

    public String getBill_code() {
        return bill_code;
    }

    public void setBill_code(String bill_code) {
        this.bill_code = bill_code;
    }

    public String getBill_date() {
        return bill_date;
    }

    public void setBill_date(String bill_date) {
        this.bill_date = bill_date;
    }

    public String getBill_money() {
        return bill_money;
    }

    public void setBill_money(String bill_money) {
        this.bill_money = bill_money;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getMemberMobile() {
        return memberMobile;
    }

    public void setMemberMobile(String memberMobile) {
        this.memberMobile = memberMobile;
    }

    /**
     * The bean property name is "bill_user1_name", digit included. The getter must keep that exact
     * spelling to remain the same property.
     */
    public String getBill_user1_name() {
        return bill_user1_name;
    }

    public void setBill_user1_name(String bill_user1_name) {
        this.bill_user1_name = bill_user1_name;
    }

    public String getDespory_child() {
        return despory_child;
    }

    public void setDespory_child(String despory_child) {
        this.despory_child = despory_child;
    }

    public String getBill_id() {
        return bill_id;
    }

    public void setBill_id(String bill_id) {
        this.bill_id = bill_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }
}
