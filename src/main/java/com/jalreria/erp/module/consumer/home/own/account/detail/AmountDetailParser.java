/*
 * Builds the rows showing how each amount changed for a bill, from its JSON, and picks the rows by
 * bill type. Each row pairs a fixed label with an amount formatted by OtherUtil.formatDoubleKeep1
 * and prefixed with + or -. Types with no rows, and any unknown type, give null, not an empty
 * list.
 */
package com.jalreria.erp.module.consumer.home.own.account.detail;

import com.alibaba.fastjson.JSONObject;
import com.jalreria.erp.module.consumer.home.own.account.AmountBillType;
import com.jalreria.erp.module.consumer.home.own.order.detail.PropertyPair;
import com.jalreria.erp.utils.OtherUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AmountDetailParser {
    private JSONObject result;
    private int type;

    AmountDetailParser(JSONObject result, int type) {
        this.result = result;
        this.type = type;
    }

    /**
     * Sends each type to one builder; a null JSON object returns null before that step.
     */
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
        if (this.result == null) return null;
        List<PropertyPair> beans = new ArrayList<>();
        // fastjson's getFloatValue gives 0 for a missing key, so a missing or zero balance leaves
        // out the balance row. The sale_amount row is always added.
        if (result.getFloatValue("balance") > 0f) {
            beans.add(PropertyPair.create("余额账户", String.format(Locale.CHINA, "-%s", OtherUtil.formatDoubleKeep1(result.getString("balance")))));
        }
        beans.add(PropertyPair.create("待还货值账户", String.format(Locale.CHINA, "-%s", OtherUtil.formatDoubleKeep1(result.getString("sale_amount")))));
        return beans;
    }

    /**
     * One balance row, always added with a minus sign, whatever the amount.
     */
    private List<PropertyPair> getBalanceList() {
        if (this.result == null) return null;
        List<PropertyPair> beans = new ArrayList<>();
        beans.add(PropertyPair.create("余额账户", String.format(Locale.CHINA, "-%s", OtherUtil.formatDoubleKeep1(result.getString("balance")))));
        return beans;
    }

    private List<PropertyPair> getOverdueList() {
        return null;
    }

    private List<PropertyPair> getReletList() {
        return null;
    }

    private List<PropertyPair> getPayList() {
        return null;
    }

    private List<PropertyPair> getReleaseList() {
        if (this.result == null) return null;
        List<PropertyPair> beans = new ArrayList<>();
        float d = result.getFloatValue("deposit_amount");
        float s = result.getFloatValue("sale_amount");
        float b = result.getFloatValue("balance");
        // Each row appears only when its amount is above 0. Deposit and sale amounts get a minus
        // sign, the balance a plus. For example, deposit_amount 100, sale_amount 0 and balance 20
        // give a minus deposit row and a plus balance row, with no sale row.
        if (d > 0f) {
            beans.add(PropertyPair.create("保证金账户", String.format(Locale.CHINA, "-%s", OtherUtil.formatDoubleKeep1(result.getString("deposit_amount")))));
        }
        if (s > 0f) {
            beans.add(PropertyPair.create("待还货值账户", String.format(Locale.CHINA, "-%s", OtherUtil.formatDoubleKeep1(result.getString("sale_amount")))));
        }
        if (b > 0f) {
            beans.add(PropertyPair.create("余额账户", String.format(Locale.CHINA, "+%s", OtherUtil.formatDoubleKeep1(result.getString("balance")))));
        }
        return beans;
    }

    /**
     * Both rows always appear with a plus sign, even when an amount is 0 or absent.
     */
    private List<PropertyPair> getShareList() {
        if (this.result == null) return null;
        List<PropertyPair> beans = new ArrayList<>();
        beans.add(PropertyPair.create("保证金账户", String.format(Locale.CHINA, "+%s", OtherUtil.formatDoubleKeep1(result.getString("deposit_amount")))));
        beans.add(PropertyPair.create("待还货值账户", String.format(Locale.CHINA, "+%s", OtherUtil.formatDoubleKeep1(result.getString("sale_amount")))));
        return beans;
    }
}
