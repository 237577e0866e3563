/*
 * Carries one handover record: store, employee, start and end times, the amounts to hand in per
 * payment channel, counts of several bill types, and the reconciliation time. All values are kept
 * as strings exactly as supplied. Only getPaid reformats its value when read. The class is
 * Serializable, so a whole record can be passed as one object through Java serialization.
 */
package com.jalreria.erp.vo;

import com.jalreria.erp.utils.OtherUtil;

import java.io.Serializable;

/**
 * With no explicit serialVersionUID, the serialization id is computed from the class structure, so
 * adding, removing or renaming members makes earlier serialized records fail to deserialize.
 */
public class HandOverHistoryVO extends BaseVO implements Serializable {
	private String hand_id;// 交接班表自增ID示例（1）
	private String hand_shop; // 门店ID示例
	private String hand_user; // 交班员工ID示例
	/**
	 * Stored as plain text; nothing here parses it or checks that hand_begin precedes hand_end.
	 */
	private String hand_begin; // 交班开始时间，格式（2014（4位）12（2位）17（1--7）23:43（4位）：00（2位））示例（2014122314）
	private String hand_end; // 交班结束时间示例（2014122323）
	/**
	 * Returned raw, unlike paid, so any display formatting for this amount is left to the caller.
	 */
	private String wipingZero; // 抹零金额
	private String paid; // 现金应上交
	private String bank; // POS机应上交
	private String card; // 商场会员卡应上交
	private String integration; // 积分兑换
	private String integrationMon; // 积分兑换金额
	private String vouchers; // 赠送消费券
	/**
	 * returned and backBills below carry the same label but are separate fields with separate
	 * accessors; setting one never changes the other.
	 */
	private String returned; // 退货单
	private String deposit; // 押金补单
	private String credit; // 赊销补单
	private String vouchersByGoods; // 赠送消费券商品
	private String newCliets; // 新建客户
	private String billCliets; // 建档客户
	private String backBills; // 退货单
	private String destoryBills; // 报损单
	private String audit; // 提交上级审核
	private String user_name; //用户账号
	/**
	 * Stored as given; nothing here parses it or relates it to the handover start or end times.
	 */
	private String ready; // 对账时间

	public String getHand_id() {
		return hand_id;
	}

	public void setHand_id(String hand_id) {
		this.hand_id = hand_id;
	}

	public String getHand_shop() {
		return hand_shop;
	}

	public void setHand_shop(String hand_shop) {
		this.hand_shop = hand_shop;
	}

	public String getHand_user() {
		return hand_user;
	}

	public void setHand_user(String hand_user) {
		this.hand_user = hand_user;
	}

	public String getHand_begin() {
		return hand_begin;
	}

	public void setHand_begin(String hand_begin) {
		this.hand_begin = hand_begin;
	}

	public String getHand_end() {
		return hand_end;
	}

	public void setHand_end(String hand_end) {
		this.hand_end = hand_end;
	}

	public String getWipingZero() {
		return wipingZero;
	}

	public void setWipingZero(String wipingZero) {
		this.wipingZero = wipingZero;
	}

	/**
	 * Formats the cash amount through OtherUtil.formatDoubleKeep2 on every read while the field
	 * keeps the raw text; bank, card and the other amounts come back untouched.
	 */
	public String getPaid() {
		return OtherUtil.formatDoubleKeep2(paid);
	}

	public void setPaid(String paid) {
		this.paid = paid;
	}

	public String getReady() {
		return ready;
	}

	public void setReady(String ready) {
		this.ready = ready;
	}

	public String getBank() {
		return bank;
	}

	public void setBank(String bank) {
		this.bank = bank;
	}

	public String getCard() {
		return card;
	}

	public void setCard(String card) {
		this.card = card;
	}

	public String getIntegration() {
		return integration;
	}

	public void setIntegration(String integration) {
		this.integration = integration;
	}

	public String getIntegrationMon() {
		return integrationMon;
	}

	public void setIntegrationMon(String integrationMon) {
		this.integrationMon = integrationMon;
	}

	public String getVouchers() {
		return vouchers;
	}

	public void setVouchers(String vouchers) {
		this.vouchers = vouchers;
	}

	public String getReturned() {
		return returned;
	}

	public void setReturned(String returned) {
		this.returned = returned;
	}

	public String getDeposit() {
		return deposit;
	}

	public void setDeposit(String deposit) {
		this.deposit = deposit;
	}

	public String getCredit() {
		return credit;
	}

	public void setCredit(String credit) {
		this.credit = credit;
	}

	public String getVouchersByGoods() {
		return vouchersByGoods;
	}

	public void setVouchersByGoods(String vouchersByGoods) {
		this.vouchersByGoods = vouchersByGoods;
	}

	public String getNewCliets() {
		return newCliets;
	}

	public void setNewCliets(String newCliets) {
		this.newCliets = newCliets;
	}

	public String getBillCliets() {
		return billCliets;
	}

	public void setBillCliets(String billCliets) {
		this.billCliets = billCliets;
	}

	public String getBackBills() {
		return backBills;
	}

	public void setBackBills(String backBills) {
		this.backBills = backBills;
	}

	public String getDestoryBills() {
		return destoryBills;
	}

	public void setDestoryBills(String destoryBills) {
		this.destoryBills = destoryBills;
	}

	public String getAudit() {
		return audit;
	}

	public void setAudit(String audit) {
		this.audit = audit;
	}

	/**
	 * Independent of hand_user; no link between the account name and the employee id is checked
	 * here.
	 */
	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

}
