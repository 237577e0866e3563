package com.jalreria.erp.vo;

import java.io.Serializable;

/**
 * count and time are held as text, so callers must parse them and handle null or non-numeric
 * values. No setter checks its input.
 */
public class BusinessSituationVO extends BaseVO implements Serializable {
    private String c_title;
    private String u_name;
    private String count;
    private String u_mobile;
    private String time;
    private String c_id;

    public String getC_title() {
        return c_title;
    }

    public void setC_title(String c_title) {
        this.c_title = c_title;
    }

    public String getU_name() {
        return u_name;
    }

    public void setU_name(String u_name) {
        this.u_name = u_name;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getU_mobile() {
        return u_mobile;
    }

    public void setU_mobile(String u_mobile) {
        this.u_mobile = u_mobile;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getC_id() {
        return c_id;
    }

    public void setC_id(String c_id) {
        this.c_id = c_id;
    }
}
