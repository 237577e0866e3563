/*
 * Collects the amounts of one checkout: the actual total, cash_wipingZero, vouchers, buy-back and
 * allocated totals, bank card and terminal number, gift card with its password and points, refund,
 * the cChannel, alipay and wx fields, pingpp_id, and the transfer and pick-card amounts. Every
 * field is a string stored and returned as is, except that getTransferAccounts and
 * getPickCardMoney turn a missing value into an empty string. No amount is computed from the
 * others here, so totals must already agree when they are set.
 */
package com.jalreria.erp.vo;

public class CashierCollectVO {
	/**
	 * Unlike the two getters with a "null" check below, this field and the other accessors return
	 * null when never set.
	 */
	private String cash_wipingZero;
	private String cash_accounts; //实付合计
    private String cash_vouchers; //代金卷
    private String cash_paid; //回购金额
    private String cash_ready;	//配货金额
	private String cash_bank;	//银行卡
	private String cash_bank_device;   //机号
	private String cash_card;	//礼品卡
	private String cash_card_pwd; //礼品卡密码
	private String cash_cardIntegration; //礼品卡回购积分
	private String cash_cardIntegrationMon;
	private String cash_return;			//退款
	private String cChannel;
	private String alipay;
	private String wx;
	private String pingpp_id;
	private String transferAccounts;			//转账
	private String pickCardMoney;
	public String getCash_accounts() {
		return cash_accounts;
	}
	public void setCash_accounts(String cash_accounts) {
		this.cash_accounts = cash_accounts;
	}
	public String getCash_wipingZero() {
		return cash_wipingZero;
	}
	public void setCash_wipingZero(String cash_wipingZero) {
		this.cash_wipingZero = cash_wipingZero;
	}
	public String getCash_paid() {
		return cash_paid;
	}
	public void setCash_paid(String cash_paid) {
		this.cash_paid = cash_paid;
	}
	public String getCash_ready() {
		return cash_ready;
	}
	public void setCash_ready(String cash_ready) {
		this.cash_ready = cash_ready;
	}
	public String getCash_bank() {
		return cash_bank;
	}
	public void setCash_bank(String cash_bank) {
		this.cash_bank = cash_bank;
	}
	public String getCash_bank_device() {
		return cash_bank_device;
	}
	public void setCash_bank_device(String cash_bank_device) {
		this.cash_bank_device = cash_bank_device;
	}
	public String getCash_card() {
		return cash_card;
	}
	public void setCash_card(String cash_card) {
		this.cash_card = cash_card;
	}
	public String getCash_vouchers() {
		return cash_vouchers;
	}
	public void setCash_vouchers(String cash_vouchers) {
		this.cash_vouchers = cash_vouchers;
	}
	public String getCash_return() {
		return cash_return;
	}
	public void setCash_return(String cash_return) {
		this.cash_return = cash_return;
	}
	public String getCash_card_pwd() {
		return cash_card_pwd;
	}
	public void setCash_card_pwd(String cash_card_pwd) {
		this.cash_card_pwd = cash_card_pwd;
	}
	public String getCash_cardIntegration() {
		return cash_cardIntegration;
	}
	public void setCash_cardIntegration(String cash_cardIntegration) {
		this.cash_cardIntegration = cash_cardIntegration;
	}
	public String getCash_cardIntegrationMon() {
		return cash_cardIntegrationMon;
	}
	public void setCash_cardIntegrationMon(String cash_cardIntegrationMon) {
		this.cash_cardIntegrationMon = cash_cardIntegrationMon;
	}
	public String getcChannel() {
		return cChannel;
	}
	public void setcChannel(String cChannel) {
		this.cChannel = cChannel;
	}
	public String getAlipay() {
		return alipay;
	}
	public void setAlipay(String alipay) {
		this.alipay = alipay;
	}
	public String getWx() {
		return wx;
	}
	public void setWx(String wx) {
		this.wx = wx;
	}
	public String getPingpp_id() {
		return pingpp_id;
	}
	public void setPingpp_id(String pingpp_id) {
		this.pingpp_id = pingpp_id;
	}
	public String getTransferAccounts() {
        // Both null and the literal text "null" count as missing and yield an empty string. For
        // example, "null" gives "" and "150" gives "150", so callers can append the result without
        // a null check.
        if(transferAccounts!=null&&!transferAccounts.equals("null")){
            return transferAccounts;
        }
		return "";
	}
	public void setTransferAccounts(String transferAccounts) {
		this.transferAccounts = transferAccounts;
	}
	public String getPickCardMoney() {
		// Same rule as getTransferAccounts: null or the literal "null" returns "", and any other
		// value, including an empty string, is returned as set.
		if(pickCardMoney!=null&&!pickCardMoney.equals("null")){
            return pickCardMoney;
        }
		return "";
	}
	public void setPickCardMoney(String pickCardMoney) {
		this.pickCardMoney = pickCardMoney;
	}
}
