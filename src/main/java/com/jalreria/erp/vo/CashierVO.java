package com.jalreria.erp.vo;

import java.io.Serializable;

/**
 * cashierId and cashierName are set on their own; nothing here keeps the two consistent.
 */
public class CashierVO extends BaseVO implements Serializable {
    private String cashierId;
    private String cashierName;

    public String getCashierId() {
        return cashierId;
    }

    public void setCashierId(String cashierId) {
        this.cashierId = cashierId;
    }

    public String getCashierName() {
        return cashierName;
    }

    public void setCashierName(String cashierName) {
        this.cashierName = cashierName;
    }
}
