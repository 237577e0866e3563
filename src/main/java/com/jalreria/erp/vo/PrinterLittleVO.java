/*
 * Holds a printer record as five String fields with get/set pairs and no logic or validation.
 */
package com.jalreria.erp.vo;

import java.io.Serializable;

public class PrinterLittleVO extends BaseVO implements Serializable{
	/**
	 * A fixed value keeps serialized instances readable across recompiles as long as the field
	 * layout stays compatible, instead of relying on a computed default.
	 */
	private static final long serialVersionUID = -1952794040887260054L;
	/**
	 * These fields have package access, so other classes in this package can read or write them
	 * without going through the accessors.
	 */
	String id;
	String print_name;
	String print_terminal_number;
	String print_secret_key;
	String print_model;
	
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getPrint_name() {
		return print_name;
	}
	public void setPrint_name(String print_name) {
		this.print_name = print_name;
	}
	public String getPrint_terminal_number() {
		return print_terminal_number;
	}
	public void setPrint_terminal_number(String print_terminal_number) {
		this.print_terminal_number = print_terminal_number;
	}
	public String getPrint_secret_key() {
		return print_secret_key;
	}
	public void setPrint_secret_key(String print_secret_key) {
		this.print_secret_key = print_secret_key;
	}
	public String getPrint_model() {
		return print_model;
	}
	public void setPrint_model(String print_model) {
		this.print_model = print_model;
	}
	
	
}
