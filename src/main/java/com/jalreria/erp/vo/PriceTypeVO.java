package com.jalreria.erp.vo;

import java.io.Serializable;

/**
 * Price type pair; both fields are Strings and stay null until set.
 */
public class PriceTypeVO extends BaseVO implements Serializable {
    private String priceId;
    private String priceName;

    public String getPriceId() {
        return priceId;
    }

    public void setPriceId(String priceId) {
        this.priceId = priceId;
    }

    public String getPriceName() {
        return priceName;
    }

    public void setPriceName(String priceName) {
        this.priceName = priceName;
    }
}
