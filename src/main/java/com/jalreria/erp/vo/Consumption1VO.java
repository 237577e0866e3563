/*
 * Pairs a category name with a transaction amount as two strings; neither accessor formats or
 * checks its value, so money comes back exactly as set.
 */
package com.jalreria.erp.vo;

/**
 * 消费列表 详情对象
 *
 */
public class Consumption1VO extends BaseVO {

    private String classe_name;//品类名称
    private String money;//成交金额

    public String getClasse_name() {
        return classe_name;
    }

    public void setClasse_name(String classe_name) {
        this.classe_name = classe_name;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

}
