package com.jalreria.erp.vo;

import com.jalreria.erp.utils.OtherUtil;

import java.io.Serializable;

/**
 * Reservation record for a style, with start and end ranges for weight, main stone weight and
 * labour cost. The field comments record the matching database columns and whether they may be
 * null.
 */
public class SGReserverVO extends BaseVO implements Serializable{

	private static final long serialVersionUID = -4644843580899267611L;
    private String g_id;        //" KEY VARCHAR(32) (预售主表和明细相同值)  (可为NULL):  主键  ",
    private String sty_id;      //"STY_ID VARCHAR(32)  (可为NULL):  款式ID  ",
    private String number;        //" NUMBER INT(4) (NOT NULL):  盎司  单位N_U_M_ +自增",
    private String s_g;         //" S_G_ NUMBER(8, 3) (可为NULL):  克重  ",
    private String e_g;         //" E_G_ NUMBER(8, 3) (可为NULL):  克重  ",
    private String g_unit;      //" G_UNIT_ VARCHAR(32) (可为NULL):  克重单位  ",
    private String s_s;         //" S_S_ NUMBER(8, 3) (可为NULL):  主石重量  ",
    private String e_s;         //" E_S_ NUMBER(8, 3) (可为NULL):  主石重量  ",
    private String s_unit;      //" S_UNIT_ VARCHAR(32) (可为NULL):  主石重量单位  ",
    private String s_m;         //" S_M_ NUMBER(8, 3) (可为NULL):  工费  ",
    private String e_m;         //" E_M_ NUMBER(8, 3) (可为NULL):  工费  ",
    private String deposit;     //" DEPOSIT_ NUMBER(10, 3)  (可为NULL):  定金  ",
    private String memo;        //" MEMO_ VARCHAR(256) (可为NULL):  备注  ",
    private String delivery_mode;//" DELIVERY_MODE_ INT(4) (可为NULL):  取货方式  1 自提 2 邮寄快递",
    private String delivery_at;  //" DELIVERY_AT_ DATETIME  (可为NULL):  交货时间  ",
    private String delivery_address;//" DELIVERY_ADDRESS_ VARCHAR(256)  (可为NULL):  邮寄地址  ",
    private String sty_name;
    private String sty_no_name;
	public String getG_id() {
		return g_id;
	}
	public void setG_id(String g_id) {
		this.g_id = g_id;
	}
	public String getNumber() {
		return number;
	}
	public void setNumber(String number) {
		this.number = number;
	}
	/**
	 * Weights are read back formatted to three decimals by OtherUtil.formatDoubleKeep3, matching
	 * the three-decimal columns noted on the fields.
	 */
	public String getS_g() {
		return OtherUtil.formatDoubleKeep3(s_g);
	}
	public void setS_g(String s_g) {
		this.s_g = s_g;
	}
	public String getE_g() {
		return OtherUtil.formatDoubleKeep3(e_g);
	}
	public void setE_g(String e_g) {
		this.e_g = e_g;
	}
	public String getG_unit() {
		return g_unit;
	}
	public void setG_unit(String g_unit) {
		this.g_unit = g_unit;
	}
	public String getS_s() {
		return OtherUtil.formatDoubleKeep3(s_s);
	}
	public void setS_s(String s_s) {
		this.s_s = s_s;
	}
	public String getE_s() {
		return OtherUtil.formatDoubleKeep3(e_s);
	}
	public void setE_s(String e_s) {
		this.e_s = e_s;
	}
	public String getS_unit() {
		return s_unit;
	}
	public void setS_unit(String s_unit) {
		this.s_unit = s_unit;
	}
	/**
	 * Labour cost is read back with two decimals, not three, even though its column comment lists
	 * three decimal places.
	 */
	public String getS_m() {
		return OtherUtil.formatDoubleKeep2(s_m);
	}
	public void setS_m(String s_m) {
		this.s_m = s_m;
	}
	public String getE_m() {
		return OtherUtil.formatDoubleKeep2(e_m);
	}
	public void setE_m(String e_m) {
		this.e_m = e_m;
	}
	/**
	 * Deposit also uses two-decimal formatting on read.
	 */
	public String getDeposit() {
		return OtherUtil.formatDoubleKeep2(deposit);
	}
	public void setDeposit(String deposit) {
		this.deposit = deposit;
	}
	public String getMemo() {
		return memo;
	}
	public void setMemo(String memo) {
		this.memo = memo;
	}
	/**
	 * Held as a String although the field comment lists integer codes, so comparisons must be done
	 * on the text form.
	 */
	public String getDelivery_mode() {
		return delivery_mode;
	}
	public void setDelivery_mode(String delivery_mode) {
		this.delivery_mode = delivery_mode;
	}
	public String getDelivery_at() {
		return delivery_at;
	}
	public void setDelivery_at(String delivery_at) {
		this.delivery_at = delivery_at;
	}
	public String getDelivery_address() {
		return delivery_address;
	}
	public void setDelivery_address(String delivery_address) {
		this.delivery_address = delivery_address;
	}
	public String getSty_id() {
		return sty_id;
	}
	public void setSty_id(String sty_id) {
		this.sty_id = sty_id;
	}
	public String getSty_name() {
		return sty_name;
	}
	public void setSty_name(String sty_name) {
		this.sty_name = sty_name;
	}
	public String getSty_no_name() {
		return sty_no_name;
	}
	public void setSty_no_name(String sty_no_name) {
		this.sty_no_name = sty_no_name;
	}

}
