/*
 * Holds one detail line of an also-material record: a detail id, the old material's id and name, a
 * weight and an anchor weight. Both weight getters format through OtherUtil.formatDoubleKeep3 on
 * read, and the rest return raw values.
 */
package com.jalreria.erp.vo;

import com.jalreria.erp.utils.OtherUtil;

public class AlsoMaterialRecordDetailVO extends BaseVO{
	
	private String bid;//billdetail_id
	private String old_id;
	private String old_name;
	private String weights;
	private String material_anchor_weight;
	
	public String getBid() {
		return bid;
	}
	public void setBid(String bid) {
		this.bid = bid;
	}
	public String getOld_id() {
		return old_id;
	}
	public void setOld_id(String old_id) {
		this.old_id = old_id;
	}
	/**
	 * Both weight getters format the stored text on each call. The setters keep it raw.
	 */
	public String getWeights() {
		return OtherUtil.formatDoubleKeep3(weights);
	}
	public void setWeights(String weights) {
		this.weights = weights;
	}
	public String getMaterial_anchor_weight() {
		return OtherUtil.formatDoubleKeep3(material_anchor_weight);
	}
	public void setMaterial_anchor_weight(String material_anchor_weight) {
		this.material_anchor_weight = material_anchor_weight;
	}
	public String getOld_name() {
		return old_name;
	}
	public void setOld_name(String old_name) {
		this.old_name = old_name;
	}
	
}
