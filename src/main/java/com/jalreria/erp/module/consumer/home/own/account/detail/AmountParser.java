/*
 * Reads the bill's headline amount from the money field as a float. Every known type reads that
 * same field; a null object or an unknown type gives 0.
 */
package com.jalreria.erp.module.consumer.home.own.account.detail;

import com.alibaba.fastjson.JSONObject;
import com.jalreria.erp.module.consumer.home.own.account.AmountBillType;

public class AmountParser {
    private JSONObject result;
    private int type;

    AmountParser(JSONObject result, int type) {
        this.result = result;
        this.type = type;
    }

    /**
     * fastjson's getFloatValue returns 0 for a missing money key, so a result of 0 can mean either
     * a zero amount or an absent field.
     */
    float parse() {
        if (this.result == null) return 0f;
        switch (type) {
            case AmountBillType.TYPE_SHARE:
                return result.getFloatValue("money");
            case AmountBillType.TYPE_RELEASE:
                return result.getFloatValue("money");
            case AmountBillType.TYPE_PAY:
                return result.getFloatValue("money");
            case AmountBillType.TYPE_RELET:
                return result.getFloatValue("money");
            case AmountBillType.TYPE_BALANCE:
                return result.getFloatValue("money");
            case AmountBillType.TYPE_OVERDUE:
                return result.getFloatValue("money");
            case AmountBillType.TYPE_REPAY:
                return result.getFloatValue("money");
        }
        return 0f;
    }

}
