/*
 * Bundles a search's query map with paging and sort settings held in an inner Pager, plus an
 * optional noStock value. Both constructors and setStartAndSize build a fresh Pager. Changing the
 * page therefore replaces the whole Pager instead of editing the old one, and the query map is
 * kept by reference.
 */
package com.jalreria.erp.vo.request;

import java.util.HashMap;

public class RequestSearchGoodsVO {
    private HashMap<String,String> query;
    private Pager pager;
    //query（数量状态判断）
    private String noStock;
    public RequestSearchGoodsVO(HashMap<String,String> query, int start, int size, String sortField, String sortType){
        this.query = query;
        pager = new Pager(start,size,sortField,sortType);
    }
    /**
     * Only this constructor sets noStock; the other constructor leaves it null.
     */
    public RequestSearchGoodsVO(HashMap<String,String> query, int start, int size, String sortField, String sortType,String noStock){
        this.query = query;
        pager = new Pager(start,size,sortField,sortType);
        this.noStock = noStock;
    }
    public void setStartAndSize(int start, int size, String sortField, String sortType){
        pager = null;
        pager = new Pager(start,size, sortField,sortType);
    }
    public class Pager {
        public Pager(int start,int size, String sortField,String sortType){
            this.start = start;
            this.size = size;
            this.sortField = sortField;
            this.sortType = sortType;
        }
        int start;
        int size;
        String sortField;
        String sortType;
    }
}
