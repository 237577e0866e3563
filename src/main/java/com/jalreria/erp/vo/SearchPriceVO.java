package com.jalreria.erp.vo;

import java.io.Serializable;

/**
 * price is text, so it must be parsed before any comparison or sum.
 */
public class SearchPriceVO extends BaseVO implements Serializable {
    private String name;
    private String price;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
