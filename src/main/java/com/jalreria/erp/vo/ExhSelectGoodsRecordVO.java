package com.jalreria.erp.vo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * With no serialVersionUID declared, Java derives one from the class's shape. Adding, removing or
 * retyping a field makes instances serialized before the change fail to read back. state is false
 * until set.
 */
public class ExhSelectGoodsRecordVO extends BaseVO implements Serializable {
    private boolean state;
    private ExhSelectGoodsRecordDataVO data;

    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public ExhSelectGoodsRecordDataVO getData() {
        return data;
    }

    public void setData(ExhSelectGoodsRecordDataVO data) {
        this.data = data;
    }

    /**
     * Static nested, so it is built and serialized without an outer instance. A non-static inner
     * class would pull its enclosing object into serialization.
     */
    public static class ExhSelectGoodsRecordDataVO extends BaseVO implements Serializable {
        private int per_page;
        /**
         * The list and each element must be Serializable, or serializing this object throws
         * NotSerializableException. The list is null until set.
         */
        private ArrayList<ExhGoodsRecordVO> data;
        /**
         * Both counts are 0 when never set, which cannot be told apart from a real zero.
         */
        private int total;

        public int getPer_page() {
            return per_page;
        }

        public void setPer_page(int per_page) {
            this.per_page = per_page;
        }

        public ArrayList<ExhGoodsRecordVO> getData() {
            return data;
        }

        public void setData(ArrayList<ExhGoodsRecordVO> data) {
            this.data = data;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }
    }

}
