/*
 * Holds one service-goods record as plain strings on top of BaseVO. Every getter returns its field
 * exactly as the setter stored it, with no parsing or formatting. Unlike ServiceGoodsVO, it keeps
 * service_price raw, adds remark and has no quality count.
 */
package com.jalreria.erp.vo;

public class ServiceGoods2VO extends BaseVO {
	private String service_id;// 唯一标识
	private String service_code;
	private String service_name;
	private String service_alias_name;// 品质名称
	/**
	 * Kept as text, and getService_price returns it unformatted, so any parsing or rounding is
	 * left to the caller.
	 */
	private String service_price;// 工费
	private String service_price_flag;
	private String service_memo;// 描述
	/**
	 * Free-text field that appears only in this variant, not in ServiceGoodsVO or
	 * ServiceGoodsQualityModifyVO.
	 */
	private String remark;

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

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

}
