package com.jalreria.erp.vo;

import java.io.Serializable;

/**
 * Plain holder with no validation. Every setter stores what it is given, null included, and every
 * field is a String, so deposit must be parsed before any arithmetic. No serialVersionUID is
 * declared, so the JVM derives one from the class shape, and adding or removing a field stops
 * older serialized copies from loading.
 */
public class ReserveQueryMemberVO extends BaseVO implements Serializable {
    private String id;
    private String memberName;
    private String memberMobile;
    private String deposit;
    private String code;
    private String user_name;
    private String created_at;
    private String delivery_at;
    private String delivery_mode;
    private String delivery_address;
    private String memo;
    private String status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getDeposit() {
        return deposit;
    }

    public void setDeposit(String deposit) {
        this.deposit = deposit;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * The underscore names set the bean property names, so this pair exposes "user_name". Renaming
     * it to getUserName changes the property that any name-based mapping sees.
     */
    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getDelivery_at() {
        return delivery_at;
    }

    public void setDelivery_at(String delivery_at) {
        this.delivery_at = delivery_at;
    }

    public String getDelivery_mode() {
        return delivery_mode;
    }

    public void setDelivery_mode(String delivery_mode) {
        this.delivery_mode = delivery_mode;
    }

    public String getDelivery_address() {
        return delivery_address;
    }

    public void setDelivery_address(String delivery_address) {
        this.delivery_address = delivery_address;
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
}
