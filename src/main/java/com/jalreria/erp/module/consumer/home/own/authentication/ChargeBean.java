/*
 * Data holder for a charge response: an auth id, an amount kept as a string and the raw charge
 * object as a fastjson JSONObject.
 */
package com.jalreria.erp.module.consumer.home.own.authentication;

import com.alibaba.fastjson.JSONObject;

public class ChargeBean {
    /**
     * The snake_case names give fastjson matching property names through these getters and
     * setters.
     */
    private int auth_id;
    private String charge_amount;
    private JSONObject charge;

    public String getCharge_amount() {
        return charge_amount;
    }

    public void setCharge_amount(String charge_amount) {
        this.charge_amount = charge_amount;
    }

    public int getAuth_id() {
        return auth_id;
    }

    public void setAuth_id(int auth_id) {
        this.auth_id = auth_id;
    }

    public JSONObject getCharge() {
        return charge;
    }

    public void setCharge(JSONObject charge) {
        this.charge = charge;
    }

    @Override
    public String toString() {
        return "ChargeBean{" +
                "auth_id=" + auth_id +
                ", charge_amount='" + charge_amount + '\'' +
                ", charge=" + charge +
                '}';
    }
}
