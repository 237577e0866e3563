package com.jalreria.erp.module.consumer.home.scan.commodity.bean;

/**
 * Answer to a commodity detail query: state, message and the good's detail.
 */
public class CommodityDetailResult {
    /**
     * This defaults to false, so an answer missing it reads as failure. Read data only when state
     * is true.
     */
    private boolean state;
    private String msg;
    private CommodityDetail data;

    public boolean getState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public CommodityDetail getData() {
        return data;
    }

    public void setData(CommodityDetail data) {
        this.data = data;
    }
}
