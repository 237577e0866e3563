package com.jalreria.erp.vo;

import java.io.Serializable;

/**
 * All amounts and quantities are strings and null until set. Parse money, labor, number, weight
 * and price before arithmetic, and read them with unit and mode as given.
 */
public class GoodsVstoneVO extends BaseVO implements Serializable {
    private String name;
    private String money;
    private String labor;
    private String number;
    private String weight;
    private String unit;
    private String mode;
    private String price;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getLabor() {
        return labor;
    }

    public void setLabor(String labor) {
        this.labor = labor;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
