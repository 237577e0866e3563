/*
 * Maps a bill type code to what the detail screen needs: the title, the query string, which Layout
 * class (if any) serves each section, and the parser that pulls that section's name/value pairs
 * from the response. The create* factories return null for types without a section, and the
 * presenter and inflate treat null as "no section".
 */
package com.jalreria.erp.module.consumer.home.own.account.detail;

import android.view.ViewStub;

import com.alibaba.fastjson.JSONObject;
import com.jalreria.erp.module.consumer.home.own.account.AmountBillType;
import com.jalreria.erp.module.consumer.home.own.order.detail.PropertyPair;

import java.util.List;

class DataParserUtil {

    //账单类型：
    //1 体验商品--支出
    //2 还货退保--收入
    //3 支付赔付--支出
    //4 续享费用--支出
    //5 余额提现
    //6 逾期费用--支出
    //7 归还货值--支出

    static float getAmount(JSONObject object, int type) {

        // Parsing is left to AmountParser for the given type.
        return new AmountParser(object, type).parse();

    }

    /**
     * PAY, RELET and OVERDUE get a single coast row, and SHARE gets the three-row layout. RELEASE,
     * BALANCE, REPAY and unknown types get null, so they have no coast section.
     */
    static Layout createCoast(int type) {

        Layout coastLayout = null;

        switch (type) {

            case AmountBillType.TYPE_PAY:
            case AmountBillType.TYPE_RELET:
            case AmountBillType.TYPE_OVERDUE:

                coastLayout = new SingleCoastLayout();

                break;

            case AmountBillType.TYPE_SHARE:

                coastLayout = new ThreeCoastLayout();

                break;

        }

        return coastLayout;

    }

    static Layout createBillDetail(int type) {

        // The type is ignored, so every bill, including an unknown type, gets a bill detail
        // section.
        return new BillDetailLayout();

    }

    /**
     * Of the listed types, only RELEASE has no pay method section, which matches PayMethodParser
     * returning null for it.
     */
    static Layout createPayMethod(int type) {

        Layout payMethod = null;

        switch (type) {

            case AmountBillType.TYPE_SHARE:
            case AmountBillType.TYPE_PAY:
            case AmountBillType.TYPE_RELET:
            case AmountBillType.TYPE_BALANCE:
            case AmountBillType.TYPE_OVERDUE:
            case AmountBillType.TYPE_REPAY:

                payMethod = new PayMethodLayout();

                break;

        }

        return payMethod;

    }

    /**
     * Only SHARE, RELEASE, BALANCE and REPAY show the amount breakdown section.
     */
    static Layout createAmountDetail(int type) {

        Layout amountDetail = null;

        switch (type) {

            case AmountBillType.TYPE_SHARE:
            case AmountBillType.TYPE_RELEASE:
            case AmountBillType.TYPE_BALANCE:
            case AmountBillType.TYPE_REPAY:

                amountDetail = new AmountDetailLayout();

                break;

        }

        return amountDetail;

    }

    static void inflate(Layout layout, ViewStub viewStub) {

        // Both arguments can be null: the layout for types without the section, and the stub once
        // it has already been inflated.
        if (layout != null && viewStub != null) {

            layout.inflate(viewStub);

        }

    }

    static String parseTypeToQuery(int type) {

        // The type goes to the query in decimal form, so type 3 is sent as "3".
        return String.valueOf(type);

    }

    static List<PropertyPair> getCoast(JSONObject object, int type) {
        // Each section has its own parser class, and it is built anew for every call.
        return new CoastParser(object, type).parse();
    }

    static List<PropertyPair> getBillDetail(JSONObject object, int type) {
        return new BillDetailParser(object, type).parse();
    }

    static List<PropertyPair> getPayMethod(JSONObject object, int type) {
        return new PayMethodParser(object, type).parse();
    }

    static List<PropertyPair> getAmountDetail(JSONObject object, int type) {
        return new AmountDetailParser(object, type).parse();
    }

    static CharSequence getTitle(int type) {

        // Titles follow the type list above, one per constant. Anything else falls through to an
        // empty string.
        switch (type) {

            case AmountBillType.TYPE_SHARE:
                return "体验商品-支出";
            case AmountBillType.TYPE_RELEASE:
                return "还货退保-收入";
            case AmountBillType.TYPE_PAY:
                return "支付赔付-支出";
            case AmountBillType.TYPE_RELET:
                return "续享费用-支出";
            case AmountBillType.TYPE_BALANCE:
                return "余额提现";
            case AmountBillType.TYPE_OVERDUE:
                return "逾期费用-支出";
            case AmountBillType.TYPE_REPAY:
                return "归还货值-支出";

            default:
                break;

        }

        return "";

    }

}
