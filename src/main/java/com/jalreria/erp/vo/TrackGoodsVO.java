/*
 * Extends BaseSecondGoodInfoVO with three more strings, cer, goods_priceValueOffer and
 * goods_classe_name, each stored and returned unchanged.
 */
package com.jalreria.erp.vo;

public class TrackGoodsVO extends BaseSecondGoodInfoVO
{
    private String cer;
    private String goods_priceValueOffer;

    public String getCer() {
        return cer;
    }

    public void setCer(String cer) {
        this.cer = cer;
    }

    public String getGoods_priceValueOffer() {
        return goods_priceValueOffer;
    }

    public void setGoods_priceValueOffer(String goods_priceValueOffer) {
        this.goods_priceValueOffer = goods_priceValueOffer;
    }
    /**
     * Declared after the other accessors; where it sits in the class body does not affect
     * behaviour.
     */
    private String goods_classe_name;

    public String getGoods_classe_name() {
        return goods_classe_name;
    }

    public void setGoods_classe_name(String goods_classe_name) {
        this.goods_classe_name = goods_classe_name;
    }
}
