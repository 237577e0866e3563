/*
 * Holds one bill's summary for a list or query result. It keeps identifiers, two time values,
 * three user id/name pairs, type, memo, original code, shop, client and depot names as plain
 * strings, plus a selection flag, on top of BaseVO. Each field has a getter/setter pair, and the
 * setters store whatever they get with no checks, so null and empty values are kept as they are.
 * Every getter returns its field unchanged except getCount, which runs the stored text through
 * OtherUtil.formatDoubleKeep0 on every read.
 */
package com.jalreria.erp.vo;

import com.jalreria.erp.utils.OtherUtil;

public class QueryBillVO extends BaseVO {
    private String bill_id;
    private String bill_code;
    private String bill_time1;
    private String bill_time2;
    /**
     * Each of the three user id fields has a matching _name field, and setting one never updates
     * the other, so callers must fill both when both are shown.
     */
    private String bill_user1;
    private String bill_user1_name;
    /**
     * Kept as raw text: formatting is applied in getCount, not in setCount, so this field always
     * holds exactly what the caller last stored.
     */
    private String count;
    private String bill_user2;
    private String bill_user2_name;
    private String bill_user3;
    private String bill_user3_name;
    private String bill_type;
    private String bill_memo;
    private String bill_original_code;
    private String bill_shop_out_name;
    private String bill_shop_in_name;
    private String bill_client_name; // 客户
    private String bill_depot_source_name;
    private String bill_depot_target_name;
    private String bill_depot_name;
    /**
     * Starts false for every new instance; only setChoose changes it, and nothing else in this
     * class reads it.
     */
    private boolean isChoose;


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

    public String getBill_time1() {
        return bill_time1;
    }

    public void setBill_time1(String bill_time1) {
        this.bill_time1 = bill_time1;
    }

    public String getBill_time2() {
        return bill_time2;
    }

    public void setBill_time2(String bill_time2) {
        this.bill_time2 = bill_time2;
    }

    public String getBill_user1() {
        return bill_user1;
    }

    public void setBill_user1(String bill_user1) {
        this.bill_user1 = bill_user1;
    }

    public String getBill_user1_name() {
        return bill_user1_name;
    }

    public void setBill_user1_name(String bill_user1_name) {
        this.bill_user1_name = bill_user1_name;
    }

    /**
     * Formats on each call, so the value read back is the formatter's output for the stored text,
     * not necessarily the string given to setCount; whatever OtherUtil.formatDoubleKeep0 does with
     * null or non-numeric text decides what this returns.
     */
    public String getCount() {
        return OtherUtil.formatDoubleKeep0(count);
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getBill_user2() {
        return bill_user2;
    }

    public void setBill_user2(String bill_user2) {
        this.bill_user2 = bill_user2;
    }

    public String getBill_user2_name() {
        return bill_user2_name;
    }

    public void setBill_user2_name(String bill_user2_name) {
        this.bill_user2_name = bill_user2_name;
    }

    public String getBill_type() {
        return bill_type;
    }

    public void setBill_type(String bill_type) {
        this.bill_type = bill_type;
    }

    public String getBill_memo() {
        return bill_memo;
    }

    public void setBill_memo(String bill_memo) {
        this.bill_memo = bill_memo;
    }

    public String getBill_original_code() {
        return bill_original_code;
    }

    public void setBill_original_code(String bill_original_code) {
        this.bill_original_code = bill_original_code;
    }

    public String getBill_shop_out_name() {
        return bill_shop_out_name;
    }

    public void setBill_shop_out_name(String bill_shop_out_name) {
        this.bill_shop_out_name = bill_shop_out_name;
    }

    public String getBill_shop_in_name() {
        return bill_shop_in_name;
    }

    public void setBill_shop_in_name(String bill_shop_in_name) {
        this.bill_shop_in_name = bill_shop_in_name;
    }

    public String getBill_depot_source_name() {
        return bill_depot_source_name;
    }

    public void setBill_depot_source_name(String bill_depot_source_name) {
        this.bill_depot_source_name = bill_depot_source_name;
    }

    public String getBill_depot_target_name() {
        return bill_depot_target_name;
    }

    public void setBill_depot_target_name(String bill_depot_target_name) {
        this.bill_depot_target_name = bill_depot_target_name;
    }

    public String getBill_user3() {
        return bill_user3;
    }

    public void setBill_user3(String bill_user3) {
        this.bill_user3 = bill_user3;
    }

    public String getBill_user3_name() {
        return bill_user3_name;
    }

    public void setBill_user3_name(String bill_user3_name) {
        this.bill_user3_name = bill_user3_name;
    }

    /**
     * Boolean accessor following the isX naming convention; paired with setChoose rather than
     * setIsChoose.
     */
    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }

    public String getBill_client_name() {
        return bill_client_name;
    }

    public void setBill_client_name(String bill_client_name) {
        this.bill_client_name = bill_client_name;
    }

    public String getBill_depot_name() {
        return bill_depot_name;
    }

    public void setBill_depot_name(String bill_depot_name) {
        this.bill_depot_name = bill_depot_name;
    }
}
