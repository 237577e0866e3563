package com.jalreria.erp.vo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Wraps the ReserveQueryGoodsVO list; data is null until set.
 */
public class BaseGoodsDataVO extends BaseVO implements Serializable {
    private ArrayList<ReserveQueryGoodsVO> data;

    public ArrayList<ReserveQueryGoodsVO> getData() {
        return data;
    }

    public void setData(ArrayList<ReserveQueryGoodsVO> data) {
        this.data = data;
    }
}
