/*
 * Adds audit and applicant string fields, each with plain accessors, to SaleDocumentsVO. Every
 * inherited field and getter, including the formatted money getters, behaves exactly as in the
 * parent.
 */
package com.jalreria.erp.vo;

public class SaleDocumentDestoryVO extends SaleDocumentsVO{

	/**
	 * Has its own serialVersionUID, separate from the parent's, so this subtype's serialized form
	 * is versioned on its own.
	 */
	private static final long serialVersionUID = 8241579138601014904L;
	private String audit_time;
	public String getAudit_time() {
		return audit_time;
	}
	public void setAudit_time(String audit_time) {
		this.audit_time = audit_time;
	}
	private String audit_status;
	public String getAudit_status() {
		return audit_status;
	}
	public void setAudit_status(String audit_status) {
		this.audit_status = audit_status;
	}
	public String getAudit_user_name() {
		return audit_user_name;
	}
	public void setAudit_user_name(String audit_user_name) {
		this.audit_user_name = audit_user_name;
	}
	public String getApply_user() {
		return apply_user;
	}
	public void setApply_user(String apply_user) {
		this.apply_user = apply_user;
	}
	public String getApply_user_name() {
		return apply_user_name;
	}
	public void setApply_user_name(String apply_user_name) {
		this.apply_user_name = apply_user_name;
	}
	/**
	 * These fields are declared after the accessors that use them; Java allows this, so their
	 * position has no effect on behaviour.
	 */
	private String audit_user_name;
	private String apply_user;
	private String apply_user_name;
	private String despory_child;

	public String getDespory_child() {
		return despory_child;
	}
	public void setDespory_child(String despory_child) {
		this.despory_child = despory_child;
	}
}
