/*
 * Holds one service-goods record for display or transfer. Every field except quality_num is a
 * string returned as stored, apart from service_price, which getService_price passes through
 * OtherUtil.formatDoubleKeep2. ServiceGoodsDetailVO pairs one of these with its list of
 * ServiceGoodsQualityVO entries.
 */
package com.jalreria.erp.vo;

import com.jalreria.erp.utils.OtherUtil;

import java.io.Serializable;

public class ServiceGoodsVO extends BaseVO implements Serializable {

	private static final long serialVersionUID = 1L;

	private String service_id;// 唯一标识
	private String service_code;
	private String service_name;
	private String service_alias_name;// 品质名称
	private String service_price;// 工费
	private String service_price_flag;
	private String service_memo;// 描述

	/**
	 * Plain int, so it reads 0 until set. Nothing here derives it from a quality list, so it can
	 * disagree with ServiceGoodsDetailVO.getQuality().size().
	 */
	private int quality_num;// 品质数量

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
		// Returns the formatted value, never the raw stored text, while the setter keeps whatever
		// string it is given.
		return OtherUtil.formatDoubleKeep2(service_price);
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

	public int getQuality_num() {
		return quality_num;
	}

	public void setQuality_num(int quality_num) {
		this.quality_num = quality_num;
	}

}
