package com.jalreria.erp.vo;

import java.io.Serializable;
import java.util.ArrayList;

public class HotSaleVO extends BaseVO implements Serializable {
    private boolean state;
    private HotSaleDataVO data;

    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public HotSaleDataVO getData() {
        return data;
    }

    public void setData(HotSaleDataVO data) {
        this.data = data;
    }

    /**
     * Static nested so it serializes without an outer instance. The list sits at data.data, so
     * both levels can be null.
     */
    public static class HotSaleDataVO extends BaseVO implements Serializable {
        private ArrayList<ReserveQueryGoodsVO> data;

        public ArrayList<ReserveQueryGoodsVO> getData() {
            return data;
        }

        public void setData(ArrayList<ReserveQueryGoodsVO> data) {
            this.data = data;
        }
    }

}
