/*
 * Track-goods query response whose data payload is the multi-goods wrapper; everything else comes
 * from the base class.
 */
package com.jalreria.erp.vo.response;

public class ResponseTrackGoodsQuery2VO extends BaseResponseTrackGoodsQueryVO{

    private ResponseTrackGoodsMultVO data;

    public ResponseTrackGoodsMultVO getData() {
        return data;
    }

    public void setData(ResponseTrackGoodsMultVO data) {
        this.data = data;
    }
}
