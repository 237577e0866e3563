package com.jalreria.erp.vo;

import java.io.Serializable;

public class ProductsBrandRealVO extends BaseVO implements Serializable {
    /**
     * Primitive flag, false until set.
     */
    private boolean check;
    private String brand_id;
    private String brand_name;
    private String brand_pinyin;
    /**
     * sortKey is stored apart from brand_pinyin, and nothing here derives one from the other, so
     * both must be set.
     */
    private String sortKey;

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public String getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(String brand_id) {
        this.brand_id = brand_id;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public String getBrand_pinyin() {
        return brand_pinyin;
    }

    public void setBrand_pinyin(String brand_pinyin) {
        this.brand_pinyin = brand_pinyin;
    }

    public String getSortKey() {
        return sortKey;
    }

    public void setSortKey(String sortKey) {
        this.sortKey = sortKey;
    }
}
