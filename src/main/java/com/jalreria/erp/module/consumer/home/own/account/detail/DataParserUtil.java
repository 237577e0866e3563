package com.jalreria.erp.module.consumer.home.own.account.detail;

import android.view.ViewStub;

import com.alibaba.fastjson.JSONObject;
import com.jalreria.erp.module.consumer.home.own.order.detail.PropertyPair;

import java.util.List;

/**
 * Bill type codes 1 to 7 are listed below. Every factory returns null for a section a type does
 * not use, and callers must null-check the result.
 */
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

        return new AmountParser(object, type).parse();

    }

    /**
     * Type 1 shows three cost lines, types 3, 4 and 6 show one, and types 2, 5 and 7 have no cost
     * section.
     */
    static Layout createCoast(int type) {

        Layout coastLayout = null;

        switch (type) {

            case 3:
            case 4:
            case 6:

                coastLayout = new SingleCoastLayout();

                break;

            case 1:

                coastLayout = new ThreeCoastLayout();

                break;

        }

        return coastLayout;

    }

    static Layout createBillDetail(int type) {

        return new BillDetailLayout();

    }

    /**
     * Type 2 has no pay method section, which matches PayMethodParser returning null for it.
     */
    static Layout createPayMethod(int type) {

        Layout payMethod = null;

        switch (type) {

            case 1:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:

                payMethod = new PayMethodLayout();

                break;

        }

        return payMethod;

    }

    static Layout createAmountDetail(int type) {

        Layout amountDetail = null;

        switch (type) {

            case 1:
            case 2:
            case 5:
            case 7:

                amountDetail = new AmountDetailLayout();

                break;

        }

        return amountDetail;

    }

    static void inflate(Layout layout, ViewStub viewStub) {

        if (layout != null && viewStub != null) {

            layout.inflate(viewStub);

        }

    }

    /**
     * For example, bill type 4 becomes the query "4".
     */
    static String parseTypeToQuery(int type) {

        return String.valueOf(type);

    }

    static List<PropertyPair> getCoast(JSONObject object, int type) {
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

        switch (type) {

            case 1:
                return "体验商品-支出";
            case 2:
                return "还货退保-收入";
            case 3:
                return "支付赔付-支出";
            case 4:
                return "续享费用-支出";
            case 5:
                return "余额提现";
            case 6:
                return "逾期费用-支出";
            case 7:
                return "归还货值-支出";

            default:
                break;

        }

        return "";

    }

}
