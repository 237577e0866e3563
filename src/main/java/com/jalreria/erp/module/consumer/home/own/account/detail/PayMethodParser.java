/*
 * Turns the detail response into the single pay method row for a bill type. Every type except
 * RELEASE reads the "charge_channel" field. BALANCE labels that field as the withdrawal method,
 * and all other types label it as the payment method. RELEASE and unknown types give null.
 */
package com.jalreria.erp.module.consumer.home.own.account.detail;

import com.alibaba.fastjson.JSONObject;
import com.jalreria.erp.module.consumer.home.own.account.AmountBillType;
import com.jalreria.erp.module.consumer.home.own.order.detail.PropertyPair;

import java.util.ArrayList;
import java.util.List;

public class PayMethodParser {

    /**
     * 账单信息
     */
    private JSONObject result;

    /**
     * 类型
     */
    private int type;

    /**
     * Both values are stored as given; parse checks the result for null.
     */
    PayMethodParser(JSONObject result, int type) {

        this.result = result;

        this.type = type;

    }

    List<PropertyPair> parse() {

        // A null result, or a type without a pay method row, gives null, which
        // PayMethodLayout.create ignores.
        if (result == null) {
            return null;
        }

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

    //余额提现
    private List<PropertyPair> getBalanceList() {

        if (result == null) {
            return null;
        }

        List<PropertyPair> list = new ArrayList<>();

        // Fastjson's getString gives null when the key is missing, so the row can carry a null
        // value.
        list.add(PropertyPair.create("提现方式", result.getString("charge_channel")));

        return list;

    }

    //逾期费用
    private List<PropertyPair> getOverdueList() {

        // Overdue, relet, pay and repay bills all share the SHARE row, so changing getShareList
        // changes all five types.
        return getShareList();

    }

    //续享费用
    private List<PropertyPair> getReletList() {

        return getShareList();

    }

    //支付赔付
    private List<PropertyPair> getPayList() {

        return getShareList();

    }

    //归还货值
    private List<PropertyPair> getRepayList() {

        return getShareList();

    }

    //体验商品
    private List<PropertyPair> getShareList() {

        if (result == null) {
            return null;
        }

        List<PropertyPair> list = new ArrayList<>();

        list.add(PropertyPair.create("支付方式", result.getString("charge_channel")));

        return list;

    }

    //还货退保
    private List<PropertyPair> getReleaseList() {

        // RELEASE has no pay method section, because createPayMethod builds no layout for it.
        return null;

    }

}
