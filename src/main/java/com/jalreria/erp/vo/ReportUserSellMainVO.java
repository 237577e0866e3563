/*
 * Holds one salesperson summary line: an id and title with weight, money and their Huan
 * counterparts, all stored as raw strings. The weight getters format with Keep3 and the money
 * getters with Keep2 each time they are read. The id and title are returned unchanged.
 */
package com.jalreria.erp.vo;

import com.jalreria.erp.utils.OtherUtil;

public class ReportUserSellMainVO extends BaseVO{
	private String id;
	private String title;
	private String mWeight;
	private String mMoney;
	private String mMoneyHuan;
	private String mWeightHuan;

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

	public String getmWeight() {
		return OtherUtil.formatDoubleKeep3(mWeight);
	}

	public void setmWeight(String mWeight) {
		this.mWeight = mWeight;
	}

	public String getmMoney() {
		return OtherUtil.formatDoubleKeep2(mMoney);
	}

	public void setmMoney(String mMoney) {
		this.mMoney = mMoney;
	}

	public String getmMoneyHuan() {
		// Formatted with Keep2 in the same way as mMoney.
		return OtherUtil.formatDoubleKeep2(mMoneyHuan);
	}

	public void setmMoneyHuan(String mMoneyHuan) {
		this.mMoneyHuan = mMoneyHuan;
	}

	public String getmWeightHuan() {
		// Formatted with Keep3 in the same way as mWeight.
		return OtherUtil.formatDoubleKeep3(mWeightHuan);
	}

	public void setmWeightHuan(String mWeightHuan) {
		this.mWeightHuan = mWeightHuan;
	}
}
