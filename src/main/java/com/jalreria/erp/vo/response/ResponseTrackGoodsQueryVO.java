/*
 * Track-goods query response whose data payload is a single goods record plus its logs.
 */
package com.jalreria.erp.vo.response;

public class ResponseTrackGoodsQueryVO extends BaseResponseTrackGoodsQueryVO{

    private ResponseTrackGoodsVO data;

    public ResponseTrackGoodsVO getData() {
        return data;
    }

    public void setData(ResponseTrackGoodsVO data) {
        this.data = data;
    }
}
