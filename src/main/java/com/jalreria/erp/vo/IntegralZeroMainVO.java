package com.jalreria.erp.vo;

import java.io.Serializable;

/**
 * num and time are strings and null until set; parse them before arithmetic or ordering.
 */
public class IntegralZeroMainVO extends BaseVO implements Serializable {
    private String bill_id;
    private String user_name;
    private String time;
    private String num;

    public String getBill_id() {
        return bill_id;
    }

    public void setBill_id(String bill_id) {
        this.bill_id = bill_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
