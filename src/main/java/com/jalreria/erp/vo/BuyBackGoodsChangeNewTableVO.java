package com.jalreria.erp.vo;

import java.io.Serializable;

/**
 * wgt and realWgt are separate text fields with no link between them. Setting one never updates
 * the other, and either may be null or non-numeric.
 */
public class BuyBackGoodsChangeNewTableVO extends BaseVO implements Serializable {
    private String condition;
    private String brand;
    private String old;
    private String title;
    private String wgt;
    private String realWgt;

    public String getCondition() {
        return condition;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getOld() {
        return old;
    }

    public void setOld(String old) {
        this.old = old;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getWgt() {
        return wgt;
    }

    public void setWgt(String wgt) {
        this.wgt = wgt;
    }

    public String getRealWgt() {
        return realWgt;
    }

    public void setRealWgt(String realWgt) {
        this.realWgt = realWgt;
    }
}
