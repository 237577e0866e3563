/*
 * Holds one promotion policy as loosely typed fields: identifiers, shop, status and creation time,
 * a selection flag, a validity window split into separate year, month and day start and end
 * strings, and price and discount values also kept as strings. Fields are declared next to their
 * accessors, and every setter stores its argument as given, so no range, ordering or number format
 * is enforced here.
 */
package com.jalreria.erp.vo;

import java.io.Serializable;

public class PromotionPolicyMainVO extends BaseVO implements Serializable {

	private static final long serialVersionUID = -5016657539510518455L;

	private String name;
	/**
	 * Exposed through isChoose and setChoose, so bean tools see a boolean property named choose; a
	 * new instance starts false.
	 */
	private boolean isChoose;
	private String id;
	private String status;
	private String shop;
	private String shop_name;
	public String getShop_name() {
		return shop_name;
	}

	public void setShop_name(String shop_name) {
		this.shop_name = shop_name;
	}

	/**
	 * Stored as a String, so the date format is whatever the caller supplies.
	 */
	private String created_at;
	public String getShop() {
		return shop;
	}

	public void setShop(String shop) {
		this.shop = shop;
	}

	public String getCreated_at() {
		return created_at;
	}

	public void setCreated_at(String created_at) {
		this.created_at = created_at;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isChoose() {
		return isChoose;
	}

	public void setChoose(boolean isChoose) {
		this.isChoose = isChoose;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * 终端范围
	 */
	private String tRange;
	public String gettRange() {
		return tRange;
	}

	public void settRange(String tRange) {
		this.tRange = tRange;
	}

	/**
	 * 促销方式
	 */
	private String tMode;
	public String gettMode() {
		return tMode;
	}

	public void settMode(String tMode) {
		this.tMode = tMode;
	}

	/**
	 * 年起
	 */
	private String tYearStart;
	/**
	 * Each date part is its own String with no check that start comes before end or that the parts
	 * form a valid date; for example a tMonthStart of "13" is stored as is.
	 */
	public String gettYearStart() {
		return tYearStart;
	}

	public void settYearStart(String tYearStart) {
		this.tYearStart = tYearStart;
	}

	/**
	 * 年止
	 */
	private String tYearEnd;
	public String gettYearEnd() {
		return tYearEnd;
	}

	public void settYearEnd(String tYearEnd) {
		this.tYearEnd = tYearEnd;
	}

	/**
	 * 月起
	 */
	private String tMonthStart;
	public String gettMonthStart() {
		return tMonthStart;
	}

	public void settMonthStart(String tMonthStart) {
		this.tMonthStart = tMonthStart;
	}

	/**
	 * 月止
	 */
	private String tMonthEnd;
	public String gettMonthEnd() {
		return tMonthEnd;
	}

	public void settMonthEnd(String tMonthEnd) {
		this.tMonthEnd = tMonthEnd;
	}
	/**
	 * 日起
	 */
	private String tDayStart;
	public String gettDayStart() {
		return tDayStart;
	}

	public void settDayStart(String tDayStart) {
		this.tDayStart = tDayStart;
	}

	/**
	 * 日止
	 */
	private String tDayEnd;
	public String gettDayEnd() {
		return tDayEnd;
	}

	public void settDayEnd(String tDayEnd) {
		this.tDayEnd = tDayEnd;
	}

	/**
	 * 零售价格
	 */
	private String vNormal;
	/**
	 * Prices are kept as text, so no rounding or numeric check happens on set; a value such as
	 * "12.50" comes back exactly as stored.
	 */
	public String getvNormal() {
		return vNormal;
	}

	public void setvNormal(String vNormal) {
		this.vNormal = vNormal;
	}

	/**
	 * 会员价格
	 */
	private String vClient;
	public String getvClient() {
		return vClient;
	}

	public void setvClient(String vClient) {
		this.vClient = vClient;
	}

	/**
	 * 会员折扣
	 */
	private String pClientStop;
	public String getpClientStop() {
		return pClientStop;
	}

	public void setpClientStop(String pClientStop) {
		this.pClientStop = pClientStop;
	}
}
