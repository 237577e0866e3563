/*
 * Holds print settings as five strings with plain accessors. It extends nothing, while the other
 * classes beside it extend BaseVO or BaseSpinnerVO, and it does not implement Serializable.
 */
package com.jalreria.erp.vo;

public class PrintPublicVO {
	
	/**
	 * The inline note covers only cmmt and queue; tpl and printer carry no note.
	 */
	private String cmmt,queue,tpl,printer;//备注，队列
	private String from;

	public String getCmmt() {
		return cmmt;
	}
	public void setCmmt(String cmmt) {
		this.cmmt = cmmt;
	}
	public String getQueue() {
		return queue;
	}
	public void setQueue(String queue) {
		this.queue = queue;
	}
	public String getTpl() {
		return tpl;
	}
	public void setTpl(String tpl) {
		this.tpl = tpl;
	}
	public String getPrinter() {
		return printer;
	}
	public void setPrinter(String printer) {
		this.printer = printer;
	}
	public String getFrom() {
		return from;
	}
	public void setFrom(String from) {
		this.from = from;
	}
}
