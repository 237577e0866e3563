/*
 * Describes one quality entry of a service good: the owning service_id plus a code, name, price
 * and price flag. All are strings returned exactly as stored. Lists of these sit inside
 * ServiceGoodsDetailVO and ServiceGoodsDetail2VO.
 */
package com.jalreria.erp.vo;

import java.io.Serializable;

public class ServiceGoodsQualityVO extends BaseVO implements Serializable {

	private static final long serialVersionUID = 9121509293472845891L;

	private String service_id;// 唯一标识
	private String service_ext_code;
	private String service_ext_name;
	/**
	 * Raw string with no formatting, unlike the main service price in ServiceGoodsVO, so callers
	 * parse it themselves.
	 */
	private String service_ext_price;
	/**
	 * Kept as a string with no check on its allowed values.
	 */
	private String service_ext_price_flag;

	public String getService_id() {
		return service_id;
	}

	public void setService_id(String service_id) {
		this.service_id = service_id;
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
