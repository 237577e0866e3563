/*
 * Models a bill response made of a state flag, a message and a nested BillVO that carries the
 * bill's amounts, discount settings, promotion list and flags. getBillMoney reads the final amount
 * through data and returns an empty string when no BillVO is present. getNewBillVO creates an
 * empty BillVO bound to this response. Some BillVO getters reformat their stored strings through
 * OtherUtil on each read, while the rest, including bill_money, return the text as stored.
 */
package com.jalreria.erp.vo.response;

import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.SalePromotionVO;

import java.util.ArrayList;

public class ResponseDocumentVO {

    /**
     * state : true
     * data : {"bill_id":"1133522","bill_money":"327,655.11"}
     */

    private boolean state;
    private String msg;
    private BillVO data;

    public ResponseDocumentVO() {
    }
    /**
     * BillVO is a non-static inner class, so it can only be created through an outer instance,
     * which this method provides. The new BillVO is not assigned to data.
     */
    public BillVO getNewBillVO(){
        return new BillVO();
    }
    public ResponseDocumentVO(boolean state, String msg, BillVO data) {
        this.state = state;
        this.msg = msg;
        this.data = data;
    }

    /**
     * The getter is named getState rather than isState, even though the field is a boolean.
     */
    public boolean getState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public BillVO getData() {
        return data;
    }

    public void setData(BillVO data) {
        this.data = data;
    }

    //获取订单最后的付款金额
    public String getBillMoney(){
        // This null check covers a response with no data. Callers get "" instead of a
        // NullPointerException, so an empty string here means there is no bill, not a zero amount.
        if(data!=null){
            return data.getBill_money();
        }else{
            return "";
        }
    }

    /**
     * Because it is a non-static inner class, each instance holds a reference to the enclosing
     * response.
     */
    public class BillVO {
        //扣点点位
        private String disType;
        //扣点用户
        private String disUser;
        //扣点值
        private String disValue;
        //打折类型 "9 7折" "10 实价" "11 08折，9折，10八折"
        private String bill_agio;
        /**
         * bill_id : 1133522
         * bill_money : 327,655.11
         */
        private String bill_id;
        /**
         * bill_money is stored and returned as the text received, so a value with thousands
         * separators, like the sample above, is never parsed here.
         */
        private String bill_money;
        //单据授权折扣 2位小数
        private String bill_smoney;
        //赠送金额(免收金额) 0位小数
        private String bill_free;
        //待抵扣总金额 2位小数
        private String bill_deposit_money;
        //赠送积分
        private String bill_integral_give;
        //抹零金额
        private String bill_erase;
        //IF_BILL_NEWDOC_CLEAR_BILL
        //true-微信刷卡 false-支付宝
        private boolean needClose = false;

        //应付金额
        private String sp_line;
        //促销规则列表
        private ArrayList<SalePromotionVO> sp_list;
        //抵扣积分
        private String sp_integral;

        /**
         * This flag has no comment of its own and, like no_free and is_book, is false by default.
         */
        private boolean showOtherDeduction;

        /**
         * 订单备注
         */
        private String bill_memo;

        /**
         * 免提点设置
         */
        private String bill_free_radix;
        /**
         * no_free : true
         * is_book : true
         */

        private boolean no_free;
        private boolean is_book;


        public String getBill_id() {
            return bill_id;
        }

        public void setBill_id(String bill_id) {
            this.bill_id = bill_id;
        }

        public String getBill_money() {
            return bill_money;
        }

        public void setBill_money(String bill_money) {
            this.bill_money = bill_money;
        }

        /**
         * The value is stored raw, and OtherUtil.formatDoubleKeep2 runs on every read, as in
         * getBill_deposit_money below. getBill_free and getBill_erase, by contrast, return their
         * text unchanged.
         */
        public String getBill_smoney() {
            return OtherUtil.formatDoubleKeep2(bill_smoney);
        }

        public void setBill_smoney(String bill_smoney) {
            this.bill_smoney = bill_smoney;
        }

        public String getBill_free() {
            return bill_free;
        }

        public void setBill_free(String bill_free) {
            this.bill_free = bill_free;
        }

        public String getBill_integral_give() {
            return bill_integral_give;
        }

        public void setBill_integral_give(String bill_integral_give) {
            this.bill_integral_give = bill_integral_give;
        }

        public String getBill_erase() {
            return bill_erase;
        }

        public void setBill_erase(String bill_erase) {
            this.bill_erase = bill_erase;
        }

        /**
         * needClose starts as false, and within this class it changes only through setNeedClose.
         */
        public boolean isNeedClose() {
            return needClose;
        }

        public void setNeedClose(boolean needClose) {
            this.needClose = needClose;
        }

        public String getBill_deposit_money() {
            return OtherUtil.formatDoubleKeep2(bill_deposit_money);
        }

        public void setBill_deposit_money(String bill_deposit_money) {
            this.bill_deposit_money = bill_deposit_money;
        }

        public String getBill_memo() {
            return bill_memo;
        }

        public void setBill_memo(String bill_memo) {
            this.bill_memo = bill_memo;
        }

        public String getBill_free_radix() {
            // This getter uses formatDoubleKeep0, not the helper used for bill_smoney and
            // bill_deposit_money.
            return OtherUtil.formatDoubleKeep0(bill_free_radix);
        }

        public void setBill_free_radix(String bill_free_radix) {
            this.bill_free_radix = bill_free_radix;
        }

        public String getBill_agio() {
            return bill_agio;
        }

        public void setBill_agio(String bill_agio) {
            this.bill_agio = bill_agio;
        }

        public String getDisUser() {
            return disUser;
        }

        public void setDisUser(String disUser) {
            this.disUser = disUser;
        }

        public String getDisValue() {
            return disValue;
        }

        public void setDisValue(String disValue) {
            this.disValue = disValue;
        }

        public boolean isShowOtherDeduction() {
            return showOtherDeduction;
        }

        public void setShowOtherDeduction(boolean showOtherDeduction) {
            this.showOtherDeduction = showOtherDeduction;
        }

        /**
         * Returns the list itself, not a copy, so a caller's changes show up in this BillVO. It is
         * null until set.
         */
        public ArrayList<SalePromotionVO> getSp_list() {
            return sp_list;
        }

        public void setSp_list(ArrayList<SalePromotionVO> sp_list) {
            this.sp_list = sp_list;
        }

        public String getSp_line() {
            return sp_line;
        }

        public void setSp_line(String sp_line) {
            this.sp_line = sp_line;
        }

        public String getSp_integral() {
            return sp_integral;
        }

        public void setSp_integral(String sp_integral) {
            this.sp_integral = sp_integral;
        }

        public String getDisType() {
            return disType;
        }

        public void setDisType(String disType) {
            this.disType = disType;
        }

        /**
         * The getter names follow the field names, which is why is_book is read through isIs_book.
         */
        public boolean isIs_book() {
            return is_book;
        }

        public void setIs_book(boolean is_book) {
            this.is_book = is_book;
        }

        public boolean isNo_free() {
            return no_free;
        }

        public void setNo_free(boolean no_free) {
            this.no_free = no_free;
        }
    }


}
