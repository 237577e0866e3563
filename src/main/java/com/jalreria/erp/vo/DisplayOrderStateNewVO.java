package com.jalreria.erp.vo;

import java.io.Serializable;

/**
 * All counts, including num and num_0 to num_2, are text. Nothing here sums them or checks them
 * against each other, so any relation between them is the caller's to keep.
 */
public class DisplayOrderStateNewVO extends BaseVO implements Serializable {
    private String id;
    private String s_u_name;
    private String s_u_mobile;
    private String c_name;
    private String num_0;
    private String num_2;
    private String num_1;
    /**
     * updated_at is the raw string; parse it where a time is needed.
     */
    private String updated_at;
    private String num;
    private String memo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getS_u_name() {
        return s_u_name;
    }

    public void setS_u_name(String s_u_name) {
        this.s_u_name = s_u_name;
    }

    public String getS_u_mobile() {
        return s_u_mobile;
    }

    public void setS_u_mobile(String s_u_mobile) {
        this.s_u_mobile = s_u_mobile;
    }

    public String getC_name() {
        return c_name;
    }

    public void setC_name(String c_name) {
        this.c_name = c_name;
    }

    public String getNum_0() {
        return num_0;
    }

    public void setNum_0(String num_0) {
        this.num_0 = num_0;
    }

    public String getNum_2() {
        return num_2;
    }

    public void setNum_2(String num_2) {
        this.num_2 = num_2;
    }

    public String getNum_1() {
        return num_1;
    }

    public void setNum_1(String num_1) {
        this.num_1 = num_1;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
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
