package com.jalreria.erp.vo;

import java.io.Serializable;

/**
 * Envelope of a goods reply, so the items sit at getData().getData().
 */
public class BaseGoodsVO extends BaseVO implements Serializable {
    private boolean state;
    private BaseGoodsDataVO data;

    /**
     * state starts false until set.
     */
    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public BaseGoodsDataVO getData() {
        return data;
    }

    public void setData(BaseGoodsDataVO data) {
        this.data = data;
    }
}
