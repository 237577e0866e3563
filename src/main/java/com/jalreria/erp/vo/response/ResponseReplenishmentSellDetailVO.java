/*
 * Groups a list of replenishment sell detail rows with two string lists, pri_interval and
 * wgt_interval, for one response. The three lists are held side by side. Nothing here keeps their
 * sizes or order in step with each other.
 */
package com.jalreria.erp.vo.response;

import com.jalreria.erp.vo.ReplenishmentSellDetailVO;

import java.util.ArrayList;

public class ResponseReplenishmentSellDetailVO {
    private ArrayList<ReplenishmentSellDetailVO> data;
    private ArrayList<String> pri_interval;
    private ArrayList<String> wgt_interval;

    /**
     * Returns the stored list itself, not a copy, so edits by the caller change this object.
     */
    public ArrayList<ReplenishmentSellDetailVO> getData() {
        return data;
    }

    public void setData(ArrayList<ReplenishmentSellDetailVO> data) {
        this.data = data;
    }

    public ArrayList<String> getPri_interval() {
        return pri_interval;
    }

    public void setPri_interval(ArrayList<String> pri_interval) {
        this.pri_interval = pri_interval;
    }


    public ArrayList<String> getWgt_interval() {
        return wgt_interval;
    }

    public void setWgt_interval(ArrayList<String> wgt_interval) {
        this.wgt_interval = wgt_interval;
    }
}
