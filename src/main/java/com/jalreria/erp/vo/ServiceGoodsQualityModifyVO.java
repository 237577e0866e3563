/*
 * Flattens a service-goods record and one of its quality entries into a single object. One
 * instance carries both the service_* fields of ServiceGoodsVO and the service_ext_* fields of
 * ServiceGoodsQualityVO. All values are strings, stored and returned unchanged, with no formatting
 * or validation.
 */
package com.jalreria.erp.vo;

import java.io.Serializable;

public class ServiceGoodsQualityModifyVO extends BaseVO implements Serializable {

	/**
	 * Both halves share this one id: the quality fields below have no id of their own, just as
	 * ServiceGoodsQualityVO keys its entries only by service_id.
	 */
	private String service_id;// 唯一标识
	private String service_code;
	private String service_name;
	private String service_alias_name;// 品质名称
	/**
	 * Raw text. Unlike ServiceGoodsVO.getService_price, the getter here does not pass it through
	 * OtherUtil.formatDoubleKeep2.
	 */
	private String service_price;// 工费
	private String service_price_flag;
	private String service_memo;// 描述

	/**
	 * The quality-entry fields use the same names as in ServiceGoodsQualityVO, so values can be
	 * copied field by field between the two classes.
	 */
	private String service_ext_code;
	private String service_ext_name;
	private String service_ext_price;
	private String service_ext_price_flag;

	public String getService_id() {
		return service_id;
	}

	public void setService_id(String service_id) {
		this.service_id = service_id;
	}

	public String getService_code() {
		return service_code;
	}

	public void setService_code(String service_code) {
		this.service_code = service_code;
	}

	public String getService_name() {
		return service_name;
	}

	public void setService_name(String service_name) {
		this.service_name = service_name;
	}

	public String getService_alias_name() {
		return service_alias_name;
	}

	public void setService_alias_name(String service_alias_name) {
		this.service_alias_name = service_alias_name;
	}

	public String getService_price() {
		return service_price;
	}

	public void setService_price(String service_price) {
		this.service_price = service_price;
	}

	public String getService_price_flag() {
		return service_price_flag;
	}

	public void setService_price_flag(String service_price_flag) {
		this.service_price_flag = service_price_flag;
	}

	public String getService_memo() {
		return service_memo;
	}

	public void setService_memo(String service_memo) {
		this.service_memo = service_memo;
	}

	public String getService_ext_code() {
		return service_ext_code;
	}

	public void setService_ext_code(String service_ext_code) {
		this.service_ext_code = service_ext_code;
	}

	public String getService_ext_name() {
		return service_ext_name;
	}

	public void setService_ext_name(String service_ext_name) {
		this.service_ext_name = service_ext_name;
	}

	public String getService_ext_price() {
		return service_ext_price;
	}

	public void setService_ext_price(String service_ext_price) {
		this.service_ext_price = service_ext_price;
	}

	public String getService_ext_price_flag() {
		return service_ext_price_flag;
	}

	public void setService_ext_price_flag(String service_ext_price_flag) {
		this.service_ext_price_flag = service_ext_price_flag;
	}

}
