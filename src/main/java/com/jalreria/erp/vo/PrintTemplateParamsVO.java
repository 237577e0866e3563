/*
 * Carries print-template settings as eleven independent String properties with plain get/set pairs
 * and no logic; callers fill and read it field by field, and nothing here checks or links one
 * value to another.
 */
package com.jalreria.erp.vo;

public class PrintTemplateParamsVO extends BaseVO{
	//列数
	private String col;
	//新品名称
	private String newly;
	/**
	 * Each category pairs a base field with a matching _name field; the two are stored separately,
	 * so setting one leaves the other untouched.
	 */
	private String newly_name;
	//老品名称
	private String old;
	private String old_name;
	//其他名称
	private String other;
	private String other_name;
	//服务名称
	private String service;
	private String service_name;
	//书籍名称
	private String book;
	private String book_name;

	public String getCol() {
		return col;
	}
	public void setCol(String col) {
		this.col = col;
	}
	public String getNewly() {
		return newly;
	}
	public void setNewly(String newly) {
		this.newly = newly;
	}
	public String getOld() {
		return old;
	}
	public void setOld(String old) {
		this.old = old;
	}
	public String getOther() {
		return other;
	}
	public void setOther(String other) {
		this.other = other;
	}
	public String getService() {
		return service;
	}
	public void setService(String service) {
		this.service = service;
	}
	public String getNewly_name() {
		return newly_name;
	}
	public void setNewly_name(String newly_name) {
		this.newly_name = newly_name;
	}
	public String getOld_name() {
		return old_name;
	}
	public void setOld_name(String old_name) {
		this.old_name = old_name;
	}
	public String getOther_name() {
		return other_name;
	}
	public void setOther_name(String other_name) {
		this.other_name = other_name;
	}
	public String getService_name() {
		return service_name;
	}
	public void setService_name(String service_name) {
		this.service_name = service_name;
	}
	public String getBook() {
		return book;
	}
	public void setBook(String book) {
		this.book = book;
	}
	public String getBook_name() {
		return book_name;
	}
	public void setBook_name(String book_name) {
		this.book_name = book_name;
	}
}
