package com.jalreria.erp.vo;

import java.io.Serializable;

/**
 * Carries brand_code, which ProductsBrandRealVO lacks, and has no sortKey or check flag, so the
 * two classes are not substitutable.
 */
public class ProductsBrandVO extends BaseVO implements Serializable {
    private String brand_name;
    private String brand_code;
    private String brand_id;

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public String getBrand_code() {
        return brand_code;
    }

    public void setBrand_code(String brand_code) {
        this.brand_code = brand_code;
    }

    public String getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(String brand_id) {
        this.brand_id = brand_id;
    }
}
