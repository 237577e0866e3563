package com.jalreria.erp.module.consumer.home.own.account.detail;

import com.alibaba.fastjson.JSONObject;

/**
 * Reads the "money" field for types 1 to 7; other types or a null result give 0.
 */
public class AmountParser {
    private JSONObject result;
    private int type;

    AmountParser(JSONObject result, int type) {
        this.result = result;
        this.type = type;
    }

    float parse() {
        if (this.result == null) return 0f;
        switch (type) {
            case 1:
                return result.getFloatValue("money");
            case 2:
                return result.getFloatValue("money");
            case 3:
                return result.getFloatValue("money");
            case 4:
                return result.getFloatValue("money");
            case 5:
                return result.getFloatValue("money");
            case 6:
                return result.getFloatValue("money");
            case 7:
                return result.getFloatValue("money");
        }
        return 0f;
    }

}
