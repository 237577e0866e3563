/*
 * Combines a company-level member summary with a list of per-store member summaries. Both fields
 * are null until their setters are called.
 */
package com.jalreria.erp.vo;

import java.util.ArrayList;

public class ReportVipCountVO extends BaseVO{
	
	private ReportMemberCompanyVO company;
	
	private ArrayList<ReportMemberStoresVO> shop;

	public ReportMemberCompanyVO getCompany() {
		return company;
	}

	public void setCompany(ReportMemberCompanyVO company) {
		this.company = company;
	}

	public ArrayList<ReportMemberStoresVO> getShop() {
		// Returns the stored list itself, so any change a caller makes to it also changes this
		// object.
		return shop;
	}

	public void setShop(ArrayList<ReportMemberStoresVO> shop) {
		this.shop = shop;
	}
	
	
}
