/*
 * Builds cost rows for a bill detail from its JSON and picks the rows by bill type. Each value is
 * prefixed with ￥ and formatted by OtherUtil.formatDoubleKeep1. Overdue, relet and pay each give
 * one row from the money field, and share gives up to three rows. Release, balance, repay and any
 * unknown type give null.
 */
package com.jalreria.erp.module.consumer.home.own.account.detail;

import com.alibaba.fastjson.JSONObject;
import com.jalreria.erp.module.consumer.home.own.account.AmountBillType;
import com.jalreria.erp.module.consumer.home.own.order.detail.PropertyPair;
import com.jalreria.erp.utils.OtherUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

class CoastParser {
    private JSONObject result;
    private int type;

    CoastParser(JSONObject result, int type) {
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

    /**
     * One row from money, added even when money is 0 or missing; relet and pay build their rows
     * the same way under their own labels.
     */
    private List<PropertyPair> getOverdueList() {
        if (this.result == null) return null;
        List<PropertyPair> beans = new ArrayList<>();
        beans.add(PropertyPair.create("逾期费用", String.format(Locale.CHINA, "￥%s", OtherUtil.formatDoubleKeep1(result.getString("money")))));
        return beans;
    }

    private List<PropertyPair> getRepayList() {
        return null;
    }

    private List<PropertyPair> getBalanceList() {
        return null;
    }

    private List<PropertyPair> getReletList() {
        if (this.result == null) return null;
        List<PropertyPair> beans = new ArrayList<>();
        beans.add(PropertyPair.create("续享金额", String.format(Locale.CHINA, "￥%s", OtherUtil.formatDoubleKeep1(result.getString("money")))));
        return beans;
    }

    private List<PropertyPair> getReleaseList() {
        return null;
    }

    private List<PropertyPair> getPayList() {
        if (this.result == null) return null;
        List<PropertyPair> beans = new ArrayList<>();
        beans.add(PropertyPair.create("维修赔付", String.format(Locale.CHINA, "￥%s", OtherUtil.formatDoubleKeep1(result.getString("money")))));
        return beans;
    }

    private List<PropertyPair> getShareList() {
        if (this.result == null) return null;
        List<PropertyPair> beans = new ArrayList<>();
        float d = result.getFloatValue("deposit_amount");
        float b = result.getFloatValue("bill_fee");
        float r = result.getFloatValue("rent_amount");
        // Each row appears only when its amount is above 0, in a fixed order: deposit, bill fee,
        // rent. For example, deposit_amount 0, bill_fee 5 and rent_amount 30 give two rows, bill
        // fee then rent. All three at 0 give an empty list, not null.
        if (d > 0f) {
            beans.add(PropertyPair.create("保证金", String.format(Locale.CHINA, "￥%s", OtherUtil.formatDoubleKeep1(result.getString("deposit_amount")))));
        }
        if (b > 0f) {
            beans.add(PropertyPair.create("单费", String.format(Locale.CHINA, "￥%s", OtherUtil.formatDoubleKeep1(result.getString("bill_fee")))));
        }
        if (r > 0f) {
            beans.add(PropertyPair.create("体验费", String.format(Locale.CHINA, "￥%s", OtherUtil.formatDoubleKeep1(result.getString("rent_amount")))));
        }
        return beans;
    }
}
