/*
 * Holds one completed delivery bill for a list view: ids and code, total count and weight, opening
 * and voiding times and users, shop and depot names, an amount, an audit status and three memo
 * texts. Setters store the raw strings. Totals, times and the amount are formatted on each read
 * through OtherUtil and DateUtils, while the names, memos and status are returned as set.
 */
package com.jalreria.erp.vo;

import com.jalreria.erp.utils.DateUtils;
import com.jalreria.erp.utils.OtherUtil;

import java.io.Serializable;

/**
 * 销售开送货单 已完成
 *
 */
public class DeliverGoodsFinishVO extends BaseVO implements Serializable {

    private String bill_id;//	单据id
    private String bill_code;//		单据号
    /**
     * The total count is formatted with the count helper and the total weight with the weight
     * helper when read.
     */
    private String bill_number_total;//		数量总数
    private String bill_weight_total;//		重量总数
    /**
     * Both times are stored raw and passed through DateUtils.getFormatTime in their getters, so
     * the display format is decided there and not by whatever sets them.
     */
    private String bill_time1;//		开单时间
    private String bill_time2;//		作废时间
    private String bill_user1_name;//		开单用户姓名
    private String bill_user2_name;//		作废用户姓名
    private String shop_name;//		营业门店
    private String bill_memo;//		单据备注
    private String depot_name;//		仓库名称
    private String money;//		会员价格
    /**
     * The warehouse and finance print memos are separate fields, and both are returned raw.
     */
    private String s_memo;//		仓库打印备注
    /**
     * The audit status is a free string; this class does not restrict or interpret its values.
     */
    private String bill_audit;//		审核状态
    private String a_memo;//		财务打印备注

    public String getBill_id() {
        return bill_id;
    }

    public void setBill_id(String bill_id) {
        this.bill_id = bill_id;
    }

    public String getBill_code() {
        return bill_code;
    }

    public void setBill_code(String bill_code) {
        this.bill_code = bill_code;
    }

    public String getBill_number_total() {
        return OtherUtil.formatDoubleKeep0(bill_number_total);
    }

    public void setBill_number_total(String bill_number_total) {
        this.bill_number_total = bill_number_total;
    }

    public String getBill_weight_total() {
        return OtherUtil.formatDoubleKeep3(bill_weight_total);
    }

    public void setBill_weight_total(String bill_weight_total) {
        this.bill_weight_total = bill_weight_total;
    }

    public String getBill_time1() {
        return DateUtils.getFormatTime(bill_time1);
    }

    public void setBill_time1(String bill_time1) {
        this.bill_time1 = bill_time1;
    }

    public String getBill_time2() {
        return DateUtils.getFormatTime(bill_time2);
    }

    public void setBill_time2(String bill_time2) {
        this.bill_time2 = bill_time2;
    }

    public String getBill_user1_name() {
        return bill_user1_name;
    }

    public void setBill_user1_name(String bill_user1_name) {
        this.bill_user1_name = bill_user1_name;
    }

    public String getBill_user2_name() {
        return bill_user2_name;
    }

    public void setBill_user2_name(String bill_user2_name) {
        this.bill_user2_name = bill_user2_name;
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

    public String getDepot_name() {
        return depot_name;
    }

    public void setDepot_name(String depot_name) {
        this.depot_name = depot_name;
    }

    /**
     * This money is formatted with formatDoubleKeep2, so callers see two decimals.
     */
    public String getMoney() {
        return OtherUtil.formatDoubleKeep2(money);
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getS_memo() {
        return s_memo;
    }

    public void setS_memo(String s_memo) {
        this.s_memo = s_memo;
    }

    public String getBill_audit() {
        return bill_audit;
    }

    public void setBill_audit(String bill_audit) {
        this.bill_audit = bill_audit;
    }

    public String getA_memo() {
        return a_memo;
    }

    public void setA_memo(String a_memo) {
        this.a_memo = a_memo;
    }
}
