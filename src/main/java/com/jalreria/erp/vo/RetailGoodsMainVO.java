/*
 * Groups four separate lists: RetailGoodsInfoVO, OldGoodsVO, RetailServiceGoodsVO and
 * RetailGiftGoodsVO entries. Each list is stored and returned by reference with no copying, and
 * stays null until its setter is called.
 */
package com.jalreria.erp.vo;

import java.util.ArrayList;

public class RetailGoodsMainVO{
	private ArrayList<RetailGoodsInfoVO> nList;
	private ArrayList<OldGoodsVO> oList;
	private ArrayList<RetailServiceGoodsVO> srvList;
	private ArrayList<RetailGiftGoodsVO> othList;
	
	/**
	 * getnList and getoList keep a lowercase letter right after get, so callers must use these
	 * exact spellings.
	 */
	public ArrayList<RetailGoodsInfoVO> getnList() {
		return nList;
	}
	public void setnList(ArrayList<RetailGoodsInfoVO> nList) {
		this.nList = nList;
	}
	public ArrayList<OldGoodsVO> getoList() {
		return oList;
	}
	public void setoList(ArrayList<OldGoodsVO> oList) {
		this.oList = oList;
	}
	public ArrayList<RetailServiceGoodsVO> getSrvList() {
		return srvList;
	}
	public void setSrvList(ArrayList<RetailServiceGoodsVO> srvList) {
		this.srvList = srvList;
	}
	public ArrayList<RetailGiftGoodsVO> getOthList() {
		return othList;
	}
	public void setOthList(ArrayList<RetailGiftGoodsVO> othList) {
		this.othList = othList;
	}
	
}
