/*
 * Holds four policy text fields keyed by a long c_id; each getter returns the stored value
 * unchanged.
 */
package com.jalreria.erp.vo;

import java.io.Serializable;

/**
 * 政策
 */
public class PoliciesVO extends BaseVO implements Serializable{
	
	/**
	 * A primitive long, so it reads 0 rather than null before setC_id is called.
	 */
	private long c_id;
	/**
	 * The four description strings default to null and are not checked or trimmed.
	 */
	private String service_desc;//售后服务
	private String sale_desc;//销售方式政策
	private String paid_desc;//支付方式政策
	private String trans_desc;//交易物流政策
	
	public long getC_id() {
		return c_id;
	}
	public void setC_id(long c_id) {
		this.c_id = c_id;
	}
	public String getService_desc() {
		return service_desc;
	}
	public void setService_desc(String service_desc) {
		this.service_desc = service_desc;
	}
	public String getSale_desc() {
		return sale_desc;
	}
	public void setSale_desc(String sale_desc) {
		this.sale_desc = sale_desc;
	}
	public String getPaid_desc() {
		return paid_desc;
	}
	public void setPaid_desc(String paid_desc) {
		this.paid_desc = paid_desc;
	}
	public String getTrans_desc() {
		return trans_desc;
	}
	public void setTrans_desc(String trans_desc) {
		this.trans_desc = trans_desc;
	}
	
	
}
