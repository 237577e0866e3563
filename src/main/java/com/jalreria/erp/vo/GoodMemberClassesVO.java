/*
 * Holds a class entry for a member. Only consumption is formatted, by OtherUtil.formatDoubleKeep2
 * on read, while the other four strings pass through unchanged.
 */
package com.jalreria.erp.vo;

import com.jalreria.erp.utils.OtherUtil;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class structure, and adding
 * or removing members alters it.
 */
public class GoodMemberClassesVO extends BaseVO implements Serializable {

	private String classe_id;
	private String memberId;
	private String classe_name;
	private String consumption;
	private String time;
	
	public String getMemberId() {
		return memberId;
	}
	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}
	public String getClasse_id() {
		return classe_id;
	}
	public void setClasse_id(String classe_id) {
		this.classe_id = classe_id;
	}
	public String getConsumption() {
		return OtherUtil.formatDoubleKeep2(consumption);
	}
	public void setConsumption(String consumption) {
		this.consumption = consumption;
	}
	public String getClasse_name() {
		return classe_name;
	}
	public void setClasse_name(String classe_name) {
		this.classe_name = classe_name;
	}
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
}
