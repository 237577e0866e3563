/*
 * Carries the header of a sales document: identifiers, member and shop names, totals and
 * per-channel payment amounts, all stored as strings except one int count. It is filled by setters
 * and read through getters, and nothing is derived between fields, so totals and payment amounts
 * are not reconciled here. Three money getters, for bill_smoney, bill_money and discount_money,
 * return OtherUtil.formatDoubleKeep2 applied to the stored text instead of the field. The
 * payment-channel getters return their text raw. SaleDocumentDestoryVO extends this class and
 * inherits these rules.
 */
package com.jalreria.erp.vo;

import com.jalreria.erp.utils.OtherUtil;

import java.io.Serializable;

public class SaleDocumentsVO  extends BaseVO implements Serializable{

    /**
     * Fixed serialVersionUID; changing it makes previously serialized instances fail to
     * deserialize.
     */
    private static final long serialVersionUID = -3625659419092951635L;
    //单号
    private String bill_code;
    /**
     * bill_id and bill_code are held separately, and nothing here ties one to the other.
     */
    private  String bill_id;

    public String getBill_code() {
        return bill_code;
    }

    public void setBill_code(String bill_code) {
        this.bill_code = bill_code;
    }

    public String getBill_id() {
        return bill_id;
    }

    public void setBill_id(String bill_id) {
        this.bill_id = bill_id;
    }

    public String getSeller_main_name() {
        return seller_main_name;
    }

    public void setSeller_main_name(String seller_main_name) {
        this.seller_main_name = seller_main_name;
    }

    /**
     * Reads the receivable amount through OtherUtil.formatDoubleKeep2, so the returned text comes
     * from that helper, not straight from the value given to setBill_smoney.
     */
    public String getBill_smoney() {
        return OtherUtil.formatDoubleKeep2(bill_smoney);
    }

    public void setBill_smoney(String bill_smoney) {
        this.bill_smoney = bill_smoney;
    }

    //主销售工号姓名组
    private String seller_main_name;
    //单据应收金额
    private String bill_smoney;

    //会员名称
    private String member_name;
    public String getMember_name() {
        return member_name;
    }
    public void setMember_name(String member_name) {
        this.member_name = member_name;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getBill_memo() {
        return bill_memo;
    }

    public void setBill_memo(String bill_memo) {
        this.bill_memo = bill_memo;
    }

    /**
     * Uses the same read-time formatting as getBill_smoney; setBill_money keeps the raw text.
     */
    public String getBill_money() {
         return OtherUtil.formatDoubleKeep2(bill_money);
    }

    public void setBill_money(String bill_money) {
        this.bill_money = bill_money;
    }

    /**
     * Discount is formatted the same way on read, and no relation to bill_money or bill_smoney is
     * enforced.
     */
    public String getDiscount_money() {
        return OtherUtil.formatDoubleKeep2(discount_money);
    }

    public void setDiscount_money(String discount_money) {
        this.discount_money = discount_money;
    }

    public String getBill_date() {
        return bill_date;
    }

    public void setBill_date(String bill_date) {
        this.bill_date = bill_date;
    }

    //门店名称
    private String shop_name;
    //备注
    private String bill_memo;
    //交易金额
    private String bill_money;
    //优惠金额
    private String discount_money;
    //单据审核日期
    private String bill_date;

    private String memberMobile;
    public String getMemberMobile() {
        return memberMobile;
    }
    public void setMemberMobile(String memberMobile) {
        this.memberMobile = memberMobile;
    }
    //type:1销售 2回购
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }


    public String getSeller_assist_names() {
        return seller_assist_names;
    }

    public void setSeller_assist_names(String seller_assist_names) {
        this.seller_assist_names = seller_assist_names;
    }

    //副销售工号姓名列表
    private String seller_assist_names;

    /**
     * signCount is a primitive int, so it is 0 until set and can never be null, unlike the String
     * fields.
     */
    private int signCount;
    public int getSignCount() {
        return signCount;
    }

    public void setSignCount(int signCount) {
        this.signCount = signCount;
    }


    public String getBill_shop() {
        return bill_shop;
    }

    public void setBill_shop(String bill_shop) {
        this.bill_shop = bill_shop;
    }

    /**
     * From here down, the payment-channel getters return their stored text unformatted, unlike the
     * three money getters above.
     */
    public String getBill_cash() {
        return bill_cash;
    }

    public void setBill_cash(String bill_cash) {
        this.bill_cash = bill_cash;
    }

    public String getBill_bank() {
        return bill_bank;
    }

    public void setBill_bank(String bill_bank) {
        this.bill_bank = bill_bank;
    }

    public String getBill_alipay() {
        return bill_alipay;
    }

    public void setBill_alipay(String bill_alipay) {
        this.bill_alipay = bill_alipay;
    }

    public String getBill_wx() {
        return bill_wx;
    }

    public void setBill_wx(String bill_wx) {
        this.bill_wx = bill_wx;
    }

    public String getBill_jifen_money() {
        return bill_jifen_money;
    }

    public void setBill_jifen_money(String bill_jifen_money) {
        this.bill_jifen_money = bill_jifen_money;
    }

    public String getBill_card_money() {
        return bill_card_money;
    }

    public void setBill_card_money(String bill_card_money) {
        this.bill_card_money = bill_card_money;
    }

    public String getBill_ticket() {
        return bill_ticket;
    }

    public void setBill_ticket(String bill_ticket) {
        this.bill_ticket = bill_ticket;
    }


    private String bill_shop;   //                                              店铺
    private String bill_cash;  //                                               现金
    private String bill_bank;  //                                               银行卡
    private String bill_alipay; //                                              支付宝
    private String bill_wx;    //                                               微信
    private String bill_jifen_money; //                                           积分抵现金
    private String bill_card_money; //                                            刷卡
    private String bill_ticket; //                                                 礼券支付,
    private String pickCardMoney;//添加付款时默认带出此金额

    public String getPickCardMoney() {
        return pickCardMoney;
    }
    public void setPickCardMoney(String pickCardMoney) {
        this.pickCardMoney = pickCardMoney;
    }
    /**
     * The transfer amount, like the other payment fields, is plain text with no formatting on
     * read.
     */
    public String getTransferAccounts() {
        return transferAccounts;
    }
    public void setTransferAccounts(String transferAccounts) {
        this.transferAccounts = transferAccounts;
    }
    private String transferAccounts;//转账
}
