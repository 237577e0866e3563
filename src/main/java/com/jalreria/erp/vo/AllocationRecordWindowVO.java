/*
 * Holds one goods row, tied to a bill through bill_id, with the goods name, code, barcode and
 * time. Quantity, weight and money are stored as raw text and formatted through OtherUtil on each
 * read. isChoose is a per-row selection flag.
 */
package com.jalreria.erp.vo;

import com.jalreria.erp.utils.OtherUtil;

public class AllocationRecordWindowVO extends BaseVO {

	private String goods_id;// 商品id
	private String bill_id;
	private String goods_number;// 数量
	private String goods_weights;// 重量
	/**
	 * Kept only as a separate field. getGoods_weights does not append or convert using this unit.
	 */
	private String goods_weights_unit;// 重量单位
	private String goods_time;// 填单时间
	private String goods_bar;// 条码
	private String goods_money;

	private String goods_name;// 品名
	private String goods_code;// 货号

	/**
	 * Row selection flag that starts false. No other member reads it.
	 */
	private boolean isChoose;

	public String getBill_id() {
		return bill_id;
	}

	public void setBill_id(String bill_id) {
		this.bill_id = bill_id;
	}

	public String getGoods_id() {
		return goods_id;
	}

	public void setGoods_id(String goods_id) {
		this.goods_id = goods_id;
	}

	public String getGoods_number() {
	    // Formats the raw quantity with formatDoubleKeep0 on each call and leaves the stored text
	    // unchanged.
	    return OtherUtil.formatDoubleKeep0(goods_number);
	}

	public void setGoods_number(String goods_number) {
		this.goods_number = goods_number;
	}

	public String getGoods_weights() {
		// Uses formatDoubleKeep3 for the weight. The unit field plays no part in the result.
		return OtherUtil.formatDoubleKeep3(goods_weights);
	}

	public void setGoods_weights(String goods_weights) {
		this.goods_weights = goods_weights;
	}
	
	public String getGoods_weights_unit() {
		return goods_weights_unit;
	}

	public void setGoods_weights_unit(String goods_weights_unit) {
		this.goods_weights_unit = goods_weights_unit;
	}

	public String getGoods_time() {
		return goods_time;
	}

	public void setGoods_time(String goods_time) {
		this.goods_time = goods_time;
	}

	public String getGoods_bar() {
		return goods_bar;
	}

	public void setGoods_bar(String goods_bar) {
		this.goods_bar = goods_bar;
	}

	public String getGoods_name() {
		return goods_name;
	}

	public void setGoods_name(String goods_name) {
		this.goods_name = goods_name;
	}

	public String getGoods_code() {
		return goods_code;
	}

	public void setGoods_code(String goods_code) {
		this.goods_code = goods_code;
	}

    public String getGoods_money() {
        // Uses formatDoubleKeep2 for the money value. The setter below stores the unformatted
        // text.
        return OtherUtil.formatDoubleKeep2(goods_money);
    }

    public void setGoods_money(String goods_money) {
        this.goods_money = goods_money;
    }

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean isChoose) {
        this.isChoose = isChoose;
    }
}
