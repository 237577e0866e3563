package com.jalreria.erp.vo;

import java.io.Serializable;
import java.util.ArrayList;

public class MarketingPolicyResponseVO extends BaseVO implements Serializable {
    /**
     * Defaults to false, so an unset state reads the same as a false one.
     */
    private boolean state;
    /**
     * Stays null until set. Its elements must be Serializable for this response to serialize.
     */
    private ArrayList<MarketingPolicyVO> data;
    private String msg;

    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public ArrayList<MarketingPolicyVO> getData() {
        return data;
    }

    public void setData(ArrayList<MarketingPolicyVO> data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
