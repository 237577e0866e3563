package com.jalreria.erp.vo;

import java.io.Serializable;

/**
 * Quantities and prices are kept as Strings, so deliver_number and total_price are neither checked
 * nor summed here.
 */
public class OtherGoodsClassVO extends BaseVO implements Serializable {
    private String other_id;
    private String name;
    private String deliver_number;
    private String total_price;
    private String code;
    /**
     * Field and accessor names keep their underscores, for example getClass_name and
     * getTotal_price.
     */
    private String class_name;
    private String url;

    public String getOther_id() {
        return other_id;
    }

    public void setOther_id(String other_id) {
        this.other_id = other_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDeliver_number() {
        return deliver_number;
    }

    public void setDeliver_number(String deliver_number) {
        this.deliver_number = deliver_number;
    }

    public String getTotal_price() {
        return total_price;
    }

    public void setTotal_price(String total_price) {
        this.total_price = total_price;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getClass_name() {
        return class_name;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
