/*
 * Mirrors one month of the server response together with its deposit records. toList flattens a
 * list of months into one list of records, keeping their order. It stamps each record with its
 * month so the grouping and header code can read the month from a single row.
 */
package com.jalreria.erp.module.consumer.home.own.deposit;

import java.util.ArrayList;
import java.util.List;

public class ListResult {
    private String month;
    private List<Data>lists;

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public List<Data> getLists() {
        return lists;
    }

    public void setLists(List<Data> lists) {
        this.lists = lists;
    }

    public static List<Data> toList(List<ListResult>raw){
        List<Data>lists=new ArrayList<>();
        // A null response gives an empty list, and null month entries are skipped.
        if(raw==null)return lists;
        for(ListResult r:raw){
            if(r==null)continue;
            List<Data>lst2=toList(r);
            lists.addAll(lst2);
        }
        return lists;
    }
    /**
     * Returns the month's own list rather than a copy, so the stamped records are the same
     * objects. Null entries stay in the result and are only skipped for stamping.
     */
    private static List<Data>toList(ListResult s){
        List<Data>lists=new ArrayList<>();
        if(s==null)return lists;
        if(s.lists!=null){
            for(Data data:s.lists){
                if(data==null)continue;
                data.setMonth(s.getMonth());
            }
            return s.lists;
        }return lists;
    }
}
