package com.jalreria.erp.vo;

import java.io.Serializable;

/**
 * status is an int that defaults to 0, so an unset status reads as 0. The count fields num and
 * num_0 to num_2 are text, and nothing here relates them.
 */
public class ExhGoodsOrderVO extends BaseVO implements Serializable {
    private String id;
    private String memo;
    private int status;
    private String num_0;
    private String num_1;
    private String num_2;
    private String s_u_mobile;
    private String s_u_name;
    /**
     * created_at is kept as raw text; parse it where a time is needed.
     */
    private String created_at;
    private String num;
    private String code;
    private String c_name;

    public String getId() {
        return id;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getNum_0() {
        return num_0;
    }

    public void setNum_0(String num_0) {
        this.num_0 = num_0;
    }

    public String getNum_1() {
        return num_1;
    }

    public void setNum_1(String num_1) {
        this.num_1 = num_1;
    }

    public String getNum_2() {
        return num_2;
    }

    public void setNum_2(String num_2) {
        this.num_2 = num_2;
    }

    public String getS_u_mobile() {
        return s_u_mobile;
    }

    public void setS_u_mobile(String s_u_mobile) {
        this.s_u_mobile = s_u_mobile;
    }

    public String getS_u_name() {
        return s_u_name;
    }

    public void setS_u_name(String s_u_name) {
        this.s_u_name = s_u_name;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getC_name() {
        return c_name;
    }

    public void setC_name(String c_name) {
        this.c_name = c_name;
    }
}
