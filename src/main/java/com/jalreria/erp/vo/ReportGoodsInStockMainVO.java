package com.jalreria.erp.vo;

import java.io.Serializable;

public class ReportGoodsInStockMainVO extends BaseVO implements Serializable {
    private String number;
    /**
     * The field is weights (plural) here but weight in ReportGoodsCheckDetailVO. The accessor
     * names follow each field, so this one is getWeights.
     */
    private String weights;
    private String money;
    private String title;

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getWeights() {
        return weights;
    }

    public void setWeights(String weights) {
        this.weights = weights;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
