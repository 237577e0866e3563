/*
 * Holds one price entry for a goods item as strings, and only the offer price is reformatted when
 * read.
 */
package com.jalreria.erp.vo;

import com.jalreria.erp.utils.OtherUtil;

/**
 * 商品表
 */
public class GoodsPriceVO {
	private String goods_id;

	private String priceId;

	private String priceValueStrike;

	private String priceValueOffer;

	public String getGoods_id() {
		return goods_id;
	}

	public void setGoods_id(String goods_id) {
		this.goods_id = goods_id;
	}

	public String getPriceId() {
		return priceId;
	}

	public void setPriceId(String priceId) {
		this.priceId = priceId;
	}

	public String getPriceValueStrike() {
		return priceValueStrike;
	}

	public void setPriceValueStrike(String priceValueStrike) {
		this.priceValueStrike = priceValueStrike;
	}

	/**
	 * Runs the stored text through OtherUtil.formatDoubleKeep2 on every call, so the field keeps
	 * the raw value; the strike price getter does no such formatting.
	 */
	public String getPriceValueOffer() {
		return OtherUtil.formatDoubleKeep2(priceValueOffer);
	}

	public void setPriceValueOffer(String priceValueOffer) {
		this.priceValueOffer = priceValueOffer;
	}

}
