/*
 * Holds a name and a money amount for one line of the day's sales summary, along with two
 * selection flags. The money is stored raw and formatted with Keep2 each time it is read. The
 * two-argument constructor fills both values and leaves both flags false.
 */
package com.jalreria.erp.vo;

import com.jalreria.erp.utils.OtherUtil;

public class ReportTodaySellVO extends BaseVO {
	private String name;
	private String money;
	private boolean isChooseName;
	private boolean isChooseMoney;

	public ReportTodaySellVO() {

	}

	public ReportTodaySellVO(String name, String money) {
		this.name = name;
		this.money = money;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getMoney() {
		// Formatting happens on read only, so the stored text passed to the constructor or setter
		// stays unchanged.
		return OtherUtil.formatDoubleKeep2(money);
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public boolean isChooseName() {
		return isChooseName;
	}

	public void setChooseName(boolean chooseName) {
		isChooseName = chooseName;
	}

	public boolean isChooseMoney() {
		return isChooseMoney;
	}

	public void setChooseMoney(boolean chooseMoney) {
		isChooseMoney = chooseMoney;
	}
}
