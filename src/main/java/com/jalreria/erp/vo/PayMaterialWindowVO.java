package com.jalreria.erp.vo;

import java.io.Serializable;

/**
 * weight and money are stored as unparsed Strings. Callers doing arithmetic must parse them and
 * handle null.
 */
public class PayMaterialWindowVO extends BaseVO implements Serializable {
    private String id;
    private String name;
    private String weight;
    private String money;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
