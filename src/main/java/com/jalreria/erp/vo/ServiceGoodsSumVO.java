/*
 * Carries one summary row for a service good: hand_id, service_id, quality, name, count and money.
 * number and money are stored raw but read back through OtherUtil, so these two getters can return
 * a different string from the one that was set.
 */
package com.jalreria.erp.vo;

import com.jalreria.erp.utils.OtherUtil;

public class ServiceGoodsSumVO extends BaseVO {

	private String hand_id;
	private String service_id;
	private String service_quality;
	private String service_name;
	private String number;
	private String money;

	public String getHand_id() {
		return hand_id;
	}

	public void setHand_id(String hand_id) {
		this.hand_id = hand_id;
	}

	public String getService_id() {
		return service_id;
	}

	public void setService_id(String service_id) {
		this.service_id = service_id;
	}

	public String getService_quality() {
		return service_quality;
	}

	public void setService_quality(String service_quality) {
		this.service_quality = service_quality;
	}

	public String getService_name() {
		return service_name;
	}

	public void setService_name(String service_name) {
		this.service_name = service_name;
	}

	public String getNumber() {
		// Parses the stored text with OtherUtil.parseInt, then appends an empty string to turn the
		// result back into a String.
		return OtherUtil.parseInt(number) + "";
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getMoney() {
		return OtherUtil.formatDoubleKeep2(money);
	}

	public void setMoney(String money) {
		this.money = money;
	}

}
