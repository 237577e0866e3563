package com.jalreria.erp.vo;

import java.io.Serializable;

/**
 * withdraw_fee is text while the limits are doubles, so the fee has to be parsed before it is
 * compared with them.
 */
public class FeeCfgVO extends BaseVO implements Serializable {
    private String withdraw_fee;
    /**
     * Defaults to 0.0 when unset. A double holds most decimal amounts only approximately.
     */
    private double withdraw_min;
    private double withdraw_max;

    public String getWithdraw_fee() {
        return withdraw_fee;
    }

    public void setWithdraw_fee(String withdraw_fee) {
        this.withdraw_fee = withdraw_fee;
    }

    public double getWithdraw_min() {
        return withdraw_min;
    }

    public void setWithdraw_min(double withdraw_min) {
        this.withdraw_min = withdraw_min;
    }

    public double getWithdraw_max() {
        return withdraw_max;
    }

    public void setWithdraw_max(double withdraw_max) {
        this.withdraw_max = withdraw_max;
    }
}
