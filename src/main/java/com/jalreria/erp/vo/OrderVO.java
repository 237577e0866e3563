package com.jalreria.erp.vo;

import java.io.Serializable;

/**
 * Every field is a String, including money, disc and paid_at. Nothing is parsed or checked here,
 * so callers that compute with them must parse the text and handle null or malformed values.
 */
public class OrderVO extends BaseVO implements Serializable {
    private String id;
    private String code;
    private String memberMobile;
    /**
     * Named with an underscore while memberMobile and memberName are camel case. Each accessor
     * follows its name as written, e.g. getPaid_at.
     */
    private String paid_at;
    private String memberName;
    private String money;
    private String disc;
    private String memo;
    private String status;
    private String delivery;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMemberMobile() {
        return memberMobile;
    }

    public void setMemberMobile(String memberMobile) {
        this.memberMobile = memberMobile;
    }

    public String getPaid_at() {
        return paid_at;
    }

    public void setPaid_at(String paid_at) {
        this.paid_at = paid_at;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getDisc() {
        return disc;
    }

    public void setDisc(String disc) {
        this.disc = disc;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDelivery() {
        return delivery;
    }

    public void setDelivery(String delivery) {
        this.delivery = delivery;
    }
}
