package com.jalreria.erp.vo.response;

import com.jalreria.erp.vo.OldGoodsVO;

import java.util.ArrayList;

public class ResponseOldRetailQueryVO {
    /**
     * state defaults to false. Nothing here ties it to data, so data may still be null when state
     * is true.
     */
    private boolean state;
    private ArrayList<OldGoodsVO> data;
    private String msg;

    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public ArrayList<OldGoodsVO> getData() {
        return data;
    }

    public void setData(ArrayList<OldGoodsVO> data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
