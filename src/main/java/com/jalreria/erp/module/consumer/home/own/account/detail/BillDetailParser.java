/*
 * Builds the header pairs for a bill detail from its JSON: the creation time and, for most types,
 * the code pair, which carries the whole JSON object as its tag. BillDetailLayout reads that tag
 * to make the code open the order detail. Balance and repay give only the creation time; an
 * unknown type or a null object gives null.
 */
package com.jalreria.erp.module.consumer.home.own.account.detail;

import com.alibaba.fastjson.JSONObject;
import com.jalreria.erp.module.consumer.home.own.account.AmountBillType;
import com.jalreria.erp.module.consumer.home.own.order.detail.PropertyPair;

import java.util.ArrayList;
import java.util.List;

public class BillDetailParser {
    private JSONObject result;
    private int type;

    BillDetailParser(JSONObject result, int type) {
        this.result = result;
        this.type = type;
    }

    List<PropertyPair> parse() {
        if (this.result == null) return null;
        // 1 share, 2 release, 3 pay, 4 relet, 5 balance, 6 overdue, 7 repay
        switch (type) {
            case AmountBillType.TYPE_SHARE:
                return getShareList();
            case AmountBillType.TYPE_RELEASE:
                return getReleaseList();
            case AmountBillType.TYPE_PAY:
                return getPayList();
            case AmountBillType.TYPE_RELET:
                return getReletList();
            case AmountBillType.TYPE_BALANCE:
                return getBalanceList();
            case AmountBillType.TYPE_OVERDUE:
                return getOverdueList();
            case AmountBillType.TYPE_REPAY:
                return getRepayList();
        }
        return null;
    }

    private List<PropertyPair> getRepayList() {
        return getBalanceList();
    }

    private List<PropertyPair> getBalanceList() {
        if (this.result == null) return null;
        List<PropertyPair> beans = new ArrayList<>();
        beans.add(PropertyPair.create("创建时间", result.getString("created_at")));
        return beans;
    }

    /**
     * Overdue, relet, pay and release all reuse the share pairs, so each of them shows a tappable
     * code.
     */
    private List<PropertyPair> getOverdueList() {
        return getShareList();
    }

    private List<PropertyPair> getReletList() {
        return getShareList();
    }

    private List<PropertyPair> getPayList() {
        return getShareList();
    }

    private List<PropertyPair> getReleaseList() {
        return getShareList();
    }

    private List<PropertyPair> getShareList() {
        if (this.result == null) return null;
        List<PropertyPair> beans = new ArrayList<>();
        beans.add(PropertyPair.create("创建时间", result.getString("created_at")));
        // setTag returns the pair, so the tagged pair is added directly. The tag supplies status
        // and order_id for the tap route in BillDetailLayout.
        beans.add(PropertyPair.create("共享编号", result.getString("code")).setTag(result));
        return beans;
    }
}
