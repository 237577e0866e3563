/*
 * Holds a hand-over summary as 46 string fields, each with a plain setter that stores the text
 * unchanged. The getters differ only in how they format on read. Twenty-seven amounts go through
 * OtherUtil.formatDoubleKeep2, seven counts through formatDoubleKeep0, and sumWeightByWgt alone
 * through formatDoubleKeep3. The remaining eleven are returned as stored: the hand_ fields,
 * handWithOld, sellBills, sumSrvNum, sumOther0Num and sumOther1Num. Unlike RetailHandOverCheckVO,
 * the class neither extends BaseVO nor is Serializable.
 */
package com.jalreria.erp.vo;

import com.jalreria.erp.utils.OtherUtil;

public class RetailHandOverVO {
	/**
	 * The three ...Num counts are returned as stored, while their ...Mon partners are formatted
	 * with formatDoubleKeep2, so a count reaches callers in whatever form it was set.
	 */
	private String sumSrvNum;
	private String sumSrvMon;
	private String sumOther0Num;
	private String sumOther0Mon;
	private String sumOther1Num;
	private String sumOther1Mon;
	private String accounts;
	private String wipingZero;
	private String agioMoney;
	private String sumMoneyByNum;
	private String sumMoneyByWgt;
	private String sumWeightByWgt;
	private String paid;
	private String ready;
	private String bank;
	private String card;
	/**
	 * integration is formatted with formatDoubleKeep0, whereas integrationMon is formatted with
	 * formatDoubleKeep2.
	 */
	private String integration;
	private String integrationMon;
	private String vouchers;
	private String returned;
	private String deposit;
	private String credit;
	private String vouchersByGoods;
	/**
	 * newCliets, billCliets, backBills and destoryBills are formatted with formatDoubleKeep0;
	 * sellBills below gets no such pass.
	 */
	private String newCliets;
	private String billCliets;
	private String backBills;
	private String destoryBills;
	/**
	 * The hand_ fields, together with handWithOld, are returned exactly as set with no formatting.
	 */
	private String hand_id;
	private String handWithOld;
	private String hand_shop;
	private String hand_user;
	private String hand_begin;
	private String hand_end;
	private String sellBills;
	/**
	 * deposit and depositMoney are separate fields, each formatted with formatDoubleKeep2 by its
	 * own getter.
	 */
	private String depositMoney;
	private String other_deduction;
	private String sumAllotNum;
	private String sumAllotRecNum;
	private String hand_old;
	private String recharge;
	private String pickCard;
	private String transfer;
	/**
	 * sumOldMonByNum and sumOldMonByWgt are formatted the same way as sumMoneyByNum and
	 * sumMoneyByWgt.
	 */
	private String sumOldMonByNum;
	private String sumOldMonByWgt;
	private String wx;
	private String alipay;
	
	/**
	 * Formats on every read and never writes back. So setAccounts("5") followed by getAccounts()
	 * returns the formatter's text, not necessarily "5", and the field still holds "5".
	 */
	public String getAccounts() {
		return OtherUtil.formatDoubleKeep2(accounts);
	}
	
	public void setAccounts(String accounts) {
		this.accounts = accounts;
	}
	public String getWipingZero() {
		return OtherUtil.formatDoubleKeep2(wipingZero);
	}
	public void setWipingZero(String wipingZero) {
		this.wipingZero = wipingZero;
	}
	public String getPaid() {
		return OtherUtil.formatDoubleKeep2(paid);
	}
	public void setPaid(String paid) {
		this.paid = paid;
	}
	public String getReady() {
		return OtherUtil.formatDoubleKeep2(ready);
	}
	public void setReady(String ready) {
		this.ready = ready;
	}
	public String getBank() {
		return OtherUtil.formatDoubleKeep2(bank);
	}
	public void setBank(String bank) {
		this.bank = bank;
	}
	public String getCard() {
		return OtherUtil.formatDoubleKeep2(card);
	}
	public void setCard(String card) {
		this.card = card;
	}
	public String getIntegration() {
		return OtherUtil.formatDoubleKeep0(integration);
	}
	public void setIntegration(String integration) {
		this.integration = integration;
	}
	public String getIntegrationMon() {
		return OtherUtil.formatDoubleKeep2(integrationMon);
	}
	public void setIntegrationMon(String integrationMon) {
		this.integrationMon = integrationMon;
	}
	public String getVouchers() {
		return OtherUtil.formatDoubleKeep2(vouchers);
	}
	public void setVouchers(String vouchers) {
		this.vouchers = vouchers;
	}
	public String getReturned() {
		return OtherUtil.formatDoubleKeep2(returned);
	}
	public void setReturned(String returned) {
		this.returned = returned;
	}
	public String getDeposit() {
		return OtherUtil.formatDoubleKeep2(deposit);
	}
	public void setDeposit(String deposit) {
		this.deposit = deposit;
	}
	public String getCredit() {
		return OtherUtil.formatDoubleKeep2(credit);
	}
	public void setCredit(String credit) {
		this.credit = credit;
	}
	public String getVouchersByGoods() {
		return OtherUtil.formatDoubleKeep2(vouchersByGoods);
	}
	public void setVouchersByGoods(String vouchersByGoods) {
		this.vouchersByGoods = vouchersByGoods;
	}
	public String getNewCliets() {
		return OtherUtil.formatDoubleKeep0(newCliets);
	}
	public void setNewCliets(String newCliets) {
		this.newCliets = newCliets;
	}
	public String getBillCliets() {
		return OtherUtil.formatDoubleKeep0(billCliets);
	}
	public void setBillCliets(String billCliets) {
		this.billCliets = billCliets;
	}
	public String getBackBills() {
		return OtherUtil.formatDoubleKeep0(backBills);
	}
	public void setBackBills(String backBills) {
		this.backBills = backBills;
	}
	public String getDestoryBills() {
		return OtherUtil.formatDoubleKeep0(destoryBills);
	}
	public void setDestoryBills(String destoryBills) {
		this.destoryBills = destoryBills;
	}
	public String getHand_id() {
		return hand_id;
	}
	public void setHand_id(String hand_id) {
		this.hand_id = hand_id;
	}
	public String getHandWithOld() {
		return handWithOld;
	}
	public void setHandWithOld(String handWithOld) {
		this.handWithOld = handWithOld;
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
	/**
	 * Unlike backBills and destoryBills, sellBills is handed back raw, without formatDoubleKeep0.
	 */
	public String getSellBills() {
		return sellBills;
	}
	public void setSellBills(String sellBills) {
		this.sellBills = sellBills;
	}
	public String getDepositMoney() {
		return OtherUtil.formatDoubleKeep2(depositMoney);
	}
	public void setDepositMoney(String depositMoney) {
		this.depositMoney = depositMoney;
	}
	public String getOther_deduction() {
		return OtherUtil.formatDoubleKeep2(other_deduction);
	}
	public void setOther_deduction(String other_deduction) {
		this.other_deduction = other_deduction;
	}
	public String getSumSrvNum() {
		return sumSrvNum;
	}
	public void setSumSrvNum(String sumSrvNum) {
		this.sumSrvNum = sumSrvNum;
	}
	public String getSumSrvMon() {
		return OtherUtil.formatDoubleKeep2(sumSrvMon);
	}
	public void setSumSrvMon(String sumSrvMon) {
		this.sumSrvMon = sumSrvMon;
	}
	public String getSumOther0Num() {
		return sumOther0Num;
	}
	public void setSumOther0Num(String sumOther0Num) {
		this.sumOther0Num = sumOther0Num;
	}
	public String getSumOther0Mon() {
		return OtherUtil.formatDoubleKeep2(sumOther0Mon);
	}
	public void setSumOther0Mon(String sumOther0Mon) {
		this.sumOther0Mon = sumOther0Mon;
	}
	public String getSumOther1Num() {
		return sumOther1Num;
	}
	public void setSumOther1Num(String sumOther1Num) {
		this.sumOther1Num = sumOther1Num;
	}
	public String getSumOther1Mon() {
		return OtherUtil.formatDoubleKeep2(sumOther1Mon);
	}
	public void setSumOther1Mon(String sumOther1Mon) {
		this.sumOther1Mon = sumOther1Mon;
	}
	public String getAgioMoney() {
		return OtherUtil.formatDoubleKeep2(agioMoney);
	}
	public void setAgioMoney(String agioMoney) {
		this.agioMoney = agioMoney;
	}
	public String getSumMoneyByNum() {
		return OtherUtil.formatDoubleKeep2(sumMoneyByNum);
	}
	public void setSumMoneyByNum(String sumMoneyByNum) {
		this.sumMoneyByNum = sumMoneyByNum;
	}
	public String getSumMoneyByWgt() {
		return OtherUtil.formatDoubleKeep2(sumMoneyByWgt);
	}
	public void setSumMoneyByWgt(String sumMoneyByWgt) {
		this.sumMoneyByWgt = sumMoneyByWgt;
	}
	/**
	 * This is the only getter in the class that uses formatDoubleKeep3.
	 */
	public String getSumWeightByWgt() {
		return OtherUtil.formatDoubleKeep3(sumWeightByWgt);
	}
	public void setSumWeightByWgt(String sumWeightByWgt) {
		this.sumWeightByWgt = sumWeightByWgt;
	}
	/**
	 * The "" + concatenation converts the formatter's result to a String. A null result would come
	 * back as the text "null", whereas getSumAllotRecNum, without the prefix, would return null
	 * itself.
	 */
	public String getSumAllotNum() {
		return ""+OtherUtil.formatDoubleKeep0(sumAllotNum);
	}
	public void setSumAllotNum(String sumAllotNum) {
		this.sumAllotNum = sumAllotNum;
	}
	public String getSumAllotRecNum() {
		return OtherUtil.formatDoubleKeep0(sumAllotRecNum);
	}
	public void setSumAllotRecNum(String sumAllotRecNum) {
		this.sumAllotRecNum = sumAllotRecNum;
	}
	public String getHand_old() {
		return hand_old;
	}
	public void setHand_old(String hand_old) {
		this.hand_old = hand_old;
	}
	public String getRecharge() {
		return OtherUtil.formatDoubleKeep2(recharge);
	}
	public void setRecharge(String recharge) {
		this.recharge = recharge;
	}
	/**
	 * pickCard, recharge and transfer are each formatted with formatDoubleKeep2 on read.
	 */
	public String getPickCard() {
		return OtherUtil.formatDoubleKeep2(pickCard);
	}
	public void setPickCard(String pickCard) {
		this.pickCard = pickCard;
	}
	public String getTransfer() {
		return OtherUtil.formatDoubleKeep2(transfer);
	}
	public void setTransfer(String transfer) {
		this.transfer = transfer;
	}
	public String getSumOldMonByNum() {
		return OtherUtil.formatDoubleKeep2(sumOldMonByNum);
	}
	public void setSumOldMonByNum(String sumOldMonByNum) {
		this.sumOldMonByNum = sumOldMonByNum;
	}
	public String getSumOldMonByWgt() {
		return OtherUtil.formatDoubleKeep2(sumOldMonByWgt);
	}
	public void setSumOldMonByWgt(String sumOldMonByWgt) {
		this.sumOldMonByWgt = sumOldMonByWgt;
	}
	/**
	 * wx and alipay follow the same formatDoubleKeep2 rule as the other amounts, so both return
	 * formatted text while their fields keep the setter's input.
	 */
	public String getWx() {
		return OtherUtil.formatDoubleKeep2(wx);
	}
	public void setWx(String wx) {
		this.wx = wx;
	}
	public String getAlipay() {
		return OtherUtil.formatDoubleKeep2(alipay);
	}
	public void setAlipay(String alipay) {
		this.alipay = alipay;
	}
	
}
