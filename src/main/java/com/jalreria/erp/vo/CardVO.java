/*
 * Describes one bank card of an account: the bank name and code, card number, holder, an icon
 * value and a default flag, on top of BaseVO's fields. All accessors store and return values
 * unchanged, and is_def starts false.
 */
package com.jalreria.erp.vo;

import java.io.Serializable;

/**
 * 卡的vo
 * @ClassName: CardVO 
 */
public class CardVO extends BaseVO implements Serializable{
	
	/**
	 * Fixed so that serialized CardVO instances stay readable after recompiling. Changing it makes
	 * previously serialized instances fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = -6162973449446856752L;
	/**
	 * 账户id；
	 */
	private String id;
	private String open_bank;		//卡信息：开户行
	private String open_bank_code;	//卡信息：开户行编码
	private String bank_no;			//卡号
	private String bank_man;		//户主
	private String icon;
	private boolean is_def;	//是否默认
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getOpen_bank_code() {
		return open_bank_code;
	}
	public void setOpen_bank_code(String open_bank_code) {
		this.open_bank_code = open_bank_code;
	}
	public String getOpen_bank() {
		return open_bank;
	}
	public void setOpen_bank(String open_bank) {
		this.open_bank = open_bank;
	}
	public String getBank_no() {
		return bank_no;
	}
	public void setBank_no(String bank_no) {
		this.bank_no = bank_no;
	}
	public String getBank_man() {
		return bank_man;
	}
	public void setBank_man(String bank_man) {
		this.bank_man = bank_man;
	}
	public String getIcon() {
		return icon;
	}
	public void setIcon(String icon) {
		this.icon = icon;
	}
	public boolean isIs_def() {
		return is_def;
	}
	public void setIs_def(boolean is_def) {
		this.is_def = is_def;
	}
}
