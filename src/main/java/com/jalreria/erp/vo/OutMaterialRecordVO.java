package com.jalreria.erp.vo;

import java.io.Serializable;

/**
 * All four fields are Strings, and time is stored as given with no parsing or format check.
 */
public class OutMaterialRecordVO extends BaseVO implements Serializable {
    private String bill_id;
    private String receiver_name;
    private String time;
    private String memo;

    public String getBill_id() {
        return bill_id;
    }

    public void setBill_id(String bill_id) {
        this.bill_id = bill_id;
    }

    public String getReceiver_name() {
        return receiver_name;
    }

    public void setReceiver_name(String receiver_name) {
        this.receiver_name = receiver_name;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }
}
