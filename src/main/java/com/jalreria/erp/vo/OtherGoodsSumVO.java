package com.jalreria.erp.vo;

import java.io.Serializable;

/**
 * number, stock and money are Strings. Any arithmetic on them needs parsing by the caller, which
 * must also handle null.
 */
public class OtherGoodsSumVO extends BaseVO implements Serializable {
    /**
     * The accessors keep the underscore, as in getClass_id.
     */
    private String class_id;
    private String class_name;
    private String other_name;
    private String number;
    private String stock;
    private String money;

    public String getClass_id() {
        return class_id;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    public String getClass_name() {
        return class_name;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public String getOther_name() {
        return other_name;
    }

    public void setOther_name(String other_name) {
        this.other_name = other_name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
