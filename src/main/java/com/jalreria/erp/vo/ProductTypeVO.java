/*
 * Describes a product type as nine String fields plus one int, each with a get/set pair; values
 * pass through unchanged, with no parsing or checks between them.
 */
package com.jalreria.erp.vo;

import java.io.Serializable;

public class ProductTypeVO extends BaseVO implements Serializable {
	private static final long serialVersionUID = 5221684474901967609L;
	private String classe_id;
	private String classe_code;
	private String classe_name;
	private String classe_letter;
	private String classe_memo;
	private String tpl_id;
	private String classe_old;
	private String sType;
	/**
	 * Kept as text rather than a boolean, so it can be null and holds whatever string the caller
	 * sets.
	 */
	private String enabled;
	/**
	 * Primitive int, so an unset value reads as 0 rather than null, and the setter cannot clear it
	 * to null the way the String fields can.
	 */
	private int exh_tpl;


	public String getClasse_id() {
		return classe_id;
	}

	public void setClasse_id(String classe_id) {
		this.classe_id = classe_id;
	}

	public String getClasse_code() {
		return classe_code;
	}

	public void setClasse_code(String classe_code) {
		this.classe_code = classe_code;
	}

	public String getClasse_name() {
		return classe_name;
	}

	public void setClasse_name(String classe_name) {
		this.classe_name = classe_name;
	}

	public String getClasse_letter() {
		return classe_letter;
	}

	public void setClasse_letter(String classe_letter) {
		this.classe_letter = classe_letter;
	}

	public String getClasse_memo() {
		return classe_memo;
	}

	public void setClasse_memo(String classe_memo) {
		this.classe_memo = classe_memo;
	}

	public String getTpl_id() {
		return tpl_id;
	}

	public void setTpl_id(String tpl_id) {
		this.tpl_id = tpl_id;
	}

	public String getClasse_old() {
		return classe_old;
	}

	public void setClasse_old(String classe_old) {
		this.classe_old = classe_old;
	}

	/**
	 * Accessor names keep the field's lowercase leading letter, giving getsType and setsType
	 * rather than getSType.
	 */
	public String getsType() {
		return sType;
	}

	public void setsType(String sType) {
		this.sType = sType;
	}

	public String getEnabled() {
		return enabled;
	}

	public void setEnabled(String enabled) {
		this.enabled = enabled;
	}

	public int getExh_tpl() {
		return exh_tpl;
	}

	public void setExh_tpl(int exh_tpl) {
		this.exh_tpl = exh_tpl;
	}
}
