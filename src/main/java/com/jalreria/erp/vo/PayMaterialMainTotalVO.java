/*
 * Holds one summary row as strings plus two doubles and a selection flag. number, weight and
 * payWeight are formatted on read, while money and the h, s and b fields are returned exactly as
 * stored.
 */
package com.jalreria.erp.vo;

import com.jalreria.erp.utils.OtherUtil;

public class PayMaterialMainTotalVO extends BaseVO {

	private String id,title,number,weight,payWeight,money;
	private String hMon,hWgt,sMon,sWgt;
	/**
	 * bMon and bWgt are primitive doubles that default to 0.0, unlike the strings sMon, sWgt, hMon
	 * and hWgt, which default to null.
	 */
	private double bMon,bWgt;
	
	private boolean isChoose;
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getNumber() {
		return OtherUtil.formatDoubleKeep0(number);
	}
	public void setNumber(String number) {
		this.number = number;
	}
	public String getWeight() {
		return OtherUtil.formatDoubleKeep3(weight);
	}
	public void setWeight(String weight) {
		this.weight = weight;
	}
	public boolean isChoose() {
		return isChoose;
	}
	public void setChoose(boolean isChoose) {
		this.isChoose = isChoose;
	}
	public String getPayWeight() {
		// payWeight and weight share formatDoubleKeep3.
		return OtherUtil.formatDoubleKeep3(payWeight);
	}
	public void setPayWeight(String payWeight) {
		this.payWeight = payWeight;
	}

	public String getMoney() {
		// money is returned raw rather than through formatDoubleKeep2, so callers see it exactly
		// as it was set.
		return money;
	}
	public void setMoney(String money) {
		this.money = money;
	}
	public String gethMon() {
		return hMon;
	}
	public void sethMon(String hMon) {
		this.hMon = hMon;
	}
	public String gethWgt() {
		return hWgt;
	}
	public void sethWgt(String hWgt) {
		this.hWgt = hWgt;
	}
	public double getbMon() {
		return bMon;
	}
	public void setbMon(double bMon) {
		this.bMon = bMon;
	}
	public double getbWgt() {
		return bWgt;
	}
	public void setbWgt(double bWgt) {
		this.bWgt = bWgt;
	}
	public String getsMon() {
		return sMon;
	}
	public void setsMon(String sMon) {
		this.sMon = sMon;
	}
	public String getsWgt() {
		return sWgt;
	}
	public void setsWgt(String sWgt) {
		this.sWgt = sWgt;
	}


}
