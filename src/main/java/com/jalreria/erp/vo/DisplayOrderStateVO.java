package com.jalreria.erp.vo;

import java.io.Serializable;

/**
 * The s_ and e_ fields come in pairs, but nothing here ties the two halves of a pair together.
 * Each is set and read on its own and starts null.
 */
public class DisplayOrderStateVO extends BaseVO implements Serializable {
    private String id;
    private String c_name;
    private String s_m;
    private String e_m;
    /**
     * updated_at is kept as raw text; parse it where a time is needed.
     */
    private String updated_at;
    private String s_g;
    private String e_g;
    private String s_s;
    private String e_s;
    private String s_u_name;
    /**
     * num is text and is not derived from the paired fields.
     */
    private String num;
    private String memo;

    public String getId() {
        return id;
    }

    public String getC_name() {
        return c_name;
    }

    public void setC_name(String c_name) {
        this.c_name = c_name;
    }

    public String getS_m() {
        return s_m;
    }

    public void setS_m(String s_m) {
        this.s_m = s_m;
    }

    public String getE_m() {
        return e_m;
    }

    public void setE_m(String e_m) {
        this.e_m = e_m;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public String getS_g() {
        return s_g;
    }

    public void setS_g(String s_g) {
        this.s_g = s_g;
    }

    public String getE_g() {
        return e_g;
    }

    public void setE_g(String e_g) {
        this.e_g = e_g;
    }

    public String getS_s() {
        return s_s;
    }

    public void setS_s(String s_s) {
        this.s_s = s_s;
    }

    public String getE_s() {
        return e_s;
    }

    public void setE_s(String e_s) {
        this.e_s = e_s;
    }

    public String getS_u_name() {
        return s_u_name;
    }

    public void setS_u_name(String s_u_name) {
        this.s_u_name = s_u_name;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }
}
