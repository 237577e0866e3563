package com.jalreria.erp.vo.response;

import com.jalreria.erp.vo.RetailGoodsInfoVO;

public class ResponseModifyGoodsVO {
    private boolean state;
    private RetailGoodsInfoVO data;
    /**
     * extend is text here, while ResponseRetailQueryVO holds its extend as an int.
     */
    private String extend;

    /**
     * The accessor is getState, not isState as in the other response classes.
     */
    public boolean getState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public RetailGoodsInfoVO getData() {
        return data;
    }

    public void setData(RetailGoodsInfoVO data) {
        this.data = data;
    }

    public String getExtend() {
        return extend;
    }

    public void setExtend(String extend) {
        this.extend = extend;
    }
}
