package com.jalreria.erp.vo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * state defaults to false and data to null, so an unfilled response reads as state false with no
 * data.
 */
public class ExhReserverGenerateVO extends BaseVO implements Serializable {
    private boolean state;
    private ArrayList<ExhGoodsReserveGenerateVO> data;

    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public ArrayList<ExhGoodsReserveGenerateVO> getData() {
        return data;
    }

    public void setData(ArrayList<ExhGoodsReserveGenerateVO> data) {
        this.data = data;
    }
}
