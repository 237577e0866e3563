/*
 * Wraps a list of tracked goods with a flag, muiltiple, set by whoever fills this object. Neither
 * value is derived from the other.
 */
package com.jalreria.erp.vo.response;

import com.jalreria.erp.vo.TrackGoodsVO;

import java.util.ArrayList;

public class ResponseTrackGoodsMultVO {

    private boolean muiltiple;

    /**
     * Package-private with no modifier, so classes in this package can read or replace the list
     * without the accessors.
     */
    ArrayList<TrackGoodsVO> goods;

    public boolean isMuiltiple() {
        return muiltiple;
    }

    public void setMuiltiple(boolean muiltiple) {
        this.muiltiple = muiltiple;
    }

    public ArrayList<TrackGoodsVO> getGoods() {
        return goods;
    }

    public void setGoods(ArrayList<TrackGoodsVO> goods) {
        this.goods = goods;
    }

}
