/*
 * Models one cashier summary bill: the customer, bill number, amount paid, time and member
 * details, plus two UI flags for whether its child list has been loaded and expanded. The child
 * sales records are held in a list created with the object. getList and getmList return that same
 * list. setList copies entries into it, while setmList swaps in the caller's own list, which may
 * be null.
 */
package com.jalreria.erp.vo;

import com.jalreria.erp.utils.OtherUtil;

import java.util.ArrayList;

/**收银汇总单据 顶级实体类
 *
 */
public class CashierCollectSummaryBillVO extends BaseVO {
	private String cash_client;           //客户姓名
	private String cash_id;		          //客户id
	private String cash_code;			  //单号
	private String cash_accounts;		  //实付金额
	private String cash_time;			  //收款时间
	private String memberName;			  //会员姓名
	private String memberMobile;			  //会员手机
	private boolean hasLoad; //菜单是否已经加载
	private boolean isExpand; //菜单是否已经展开
	private ArrayList<CashierCollectSummarySalesVO> mList=new ArrayList<CashierCollectSummarySalesVO>();//子订单的列表

	public String getCash_client() {
		return cash_client;
	}
	public void setCash_client(String cash_client) {
		this.cash_client = cash_client;
	}
	public String getCash_id() {
		return cash_id;
	}
	public void setCash_id(String cash_id) {
		this.cash_id = cash_id;
	}
	public String getCash_code() {
		return cash_code;
	}
	public void setCash_code(String cash_code) {
		this.cash_code = cash_code;
	}
	public String getCash_accounts() {
		// The paid amount is returned through OtherUtil.formatDoubleKeep2; the local copy does not
		// change the result.
		String str=cash_accounts;
		return OtherUtil.formatDoubleKeep2(str);
	}
	public void setCash_accounts(String cash_accounts) {
		this.cash_accounts = cash_accounts;
	}
	public String getCash_time() {
		return cash_time;
	}
	public void setCash_time(String cash_time) {
		this.cash_time = cash_time;
	}
	public boolean isHasLoad() {
		return hasLoad;
	}
	public void setHasLoad(boolean hasLoad) {
		this.hasLoad = hasLoad;
	}
	public boolean isExpand() {
		return isExpand;
	}
	public void setExpand(boolean isExpand) {
		this.isExpand = isExpand;
	}

	public ArrayList<CashierCollectSummarySalesVO> getList() {
		return mList;
	}

	/**
	 * Clears and refills the existing list, so a reference obtained earlier from getList sees the
	 * new entries. Passing null throws NullPointerException from addAll after the list has already
	 * been cleared.
	 */
	public void setList(ArrayList<CashierCollectSummarySalesVO> list) {
		mList.clear();
		mList.addAll(list);
	}

	public String getMemberName() {
		return memberName;
	}

	public void setMemberName(String memberName) {
		this.memberName = memberName;
	}

	public String getMemberMobile() {
		return memberMobile;
	}

	public void setMemberMobile(String memberMobile) {
		this.memberMobile = memberMobile;
	}

	public ArrayList<CashierCollectSummarySalesVO> getmList() {
		return mList;
	}

	public void setmList(ArrayList<CashierCollectSummarySalesVO> mList) {
		this.mList = mList;
	}

}
