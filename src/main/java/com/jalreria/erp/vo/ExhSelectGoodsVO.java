package com.jalreria.erp.vo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * state is false until set, and data is null until set. Check data before reading the page inside
 * it.
 */
public class ExhSelectGoodsVO extends BaseVO implements Serializable {
    private ExhSelectGoodsDataVO data;
    private boolean state;

    public ExhSelectGoodsDataVO getData() {
        return data;
    }

    public void setData(ExhSelectGoodsDataVO data) {
        this.data = data;
    }

    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    /**
     * Static nested so it serializes on its own. Its ArrayList elements must also be Serializable
     * for the whole object to serialize.
     */
    public static class ExhSelectGoodsDataVO extends BaseVO implements Serializable {
        private ArrayList<ExhGoodsInfoVO> data;
        /**
         * per_page and total are primitives: 0 when absent, the same as a real 0.
         */
        private int per_page;
        private int total;

        public ArrayList<ExhGoodsInfoVO> getData() {
            return data;
        }

        public void setData(ArrayList<ExhGoodsInfoVO> data) {
            this.data = data;
        }

        public int getPer_page() {
            return per_page;
        }

        public void setPer_page(int per_page) {
            this.per_page = per_page;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }
    }

}
