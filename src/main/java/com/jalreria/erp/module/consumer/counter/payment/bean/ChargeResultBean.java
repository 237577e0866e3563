package com.jalreria.erp.module.consumer.counter.payment.bean;

import com.google.gson.JsonObject;

/**
 * Answer to a Ping++ charge request: the charge id to query later and the charge object to pay, null when nothing is left to pay.
 */
public class ChargeResultBean {
    /**
     * The field names match the answer's keys, charge_id and charge. The charge is kept as a raw
     * JSON object.
     */
    private String charge_id;
    private JsonObject charge;

    public String getCharge_id() {
        return charge_id;
    }

    public void setCharge_id(String charge_id) {
        this.charge_id = charge_id;
    }

    public JsonObject getCharge() {
        return charge;
    }

    public void setCharge(JsonObject charge) {
        this.charge = charge;
    }
}
