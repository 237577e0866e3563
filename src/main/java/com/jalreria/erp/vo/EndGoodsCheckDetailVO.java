/*
 * Holds one line of a stock-check order, with id, spec, name and depot text alongside count,
 * weight and money values, all kept as raw strings. The count, weight and money getters format on
 * read with formatDoubleKeep0, formatDoubleKeep3 and formatDoubleKeep2 respectively. Every other
 * getter returns the stored value, and isChoose tracks whether the line is selected.
 */
package com.jalreria.erp.vo;

import com.jalreria.erp.utils.OtherUtil;

import java.io.Serializable;

/**
 * 第三方平台盘点订单详情VO
 * 
 */
public class EndGoodsCheckDetailVO extends BaseVO implements Serializable {
	private String bill_id; // 盘点单id
	private String classe_id; // 物品分类id
	private String config; // 规格
	private String memo; // 物品名称
	/**
	 * This flag is a String rather than a boolean and is returned as stored, so callers decide how
	 * to interpret it.
	 */
	private String isMaterial; // 是否是原材料
	private String shop_id; // shop_id
	private String count; // 数量
	private String weights; // 重量
	private String money; // 金额
	/**
	 * Defaults to false until setChoose is called.
	 */
	private boolean isChoose; // 是否选中
	private String depot_id; // 仓库ID
	private String depot_name; // 仓库名称

	public String getClasse_id() {
		return classe_id;
	}

	public void setClasse_id(String classe_id) {
		this.classe_id = classe_id;
	}

	public String getBill_id() {
		return bill_id;
	}

	public void setBill_id(String bill_id) {
		this.bill_id = bill_id;
	}

	public String getConfig() {
		return config;
	}

	public void setConfig(String config) {
		this.config = config;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public String getIsMaterial() {
		return isMaterial;
	}

	public void setIsMaterial(String isMaterial) {
		this.isMaterial = isMaterial;
	}

	public String getShop_id() {
		return shop_id;
	}

	public void setShop_id(String shop_id) {
		this.shop_id = shop_id;
	}

	public String getCount() {
		// Count is the only field here that goes through the Keep0 helper.
		return OtherUtil.formatDoubleKeep0(count);
	}

	public void setCount(String count) {
		this.count = count;
	}

	public String getMoney() {
		return OtherUtil.formatDoubleKeep2(money);
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getWeights() {
		return OtherUtil.formatDoubleKeep3(weights);
	}

	public void setWeights(String weights) {
		this.weights = weights;
	}

	public boolean isChoose() {
		return isChoose;
	}

	public void setChoose(boolean isChoose) {
		this.isChoose = isChoose;
	}

	public String getDepot_id() {
		return depot_id;
	}

	public void setDepot_id(String depot_id) {
		this.depot_id = depot_id;
	}

	public String getDepot_name() {
		return depot_name;
	}

	public void setDepot_name(String depot_name) {
		this.depot_name = depot_name;
	}

}
