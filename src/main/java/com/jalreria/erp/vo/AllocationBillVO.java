/*
 * Holds one allocation bill as plain string fields, and each getter/setter pair stores and returns
 * its value unchanged. Depot, shop and receiver ids sit beside their display names, and each is
 * set separately, so nothing keeps a name in step with its id. The submit state is kept as text in
 * bill_audit and is read as a boolean through hasAudit. isChoose is a selection flag kept apart
 * from the bill data.
 */
package com.jalreria.erp.vo;

import android.text.TextUtils;

import java.io.Serializable;

public class AllocationBillVO extends BaseVO implements Serializable{

    private String bill_id;//系统id
    private String bill_receiver;//接收人
    private String bill_date;//登记时间
    private String bill_depot_source_name;//出货仓库name
    private String bill_depot_target_name;//收货仓库name
    private String bill_receiver_name;//接收人name
    private String bill_audit;//是否提交  N否Y是
    private String bill_emplee_name;//填单人
    private String bill_number;
    private String bill_shop_out;//发出门店
    private String bill_shop_in;//接收门店
    private String bill_shop_out_name;//发出门店名字
    private String bill_shop_in_name;//接收门店名字
    private String bill_memo;//备注

    /**
     * Raw depot ids. The matching _name fields above are filled through their own setters and are
     * never derived from these.
     */
    private String bill_depot_source;
    private String bill_depot_target;

    /**
     * Selection flag that starts false on construction. Only isChoose and setChoose touch it; no
     * bill field depends on it.
     */
    private boolean isChoose = false;

    public String getBill_id() {
        return bill_id;
    }

    public void setBill_id(String bill_id) {
        this.bill_id = bill_id;
    }

    public String getBill_receiver() {
        return bill_receiver;
    }

    public void setBill_receiver(String bill_receiver) {
        this.bill_receiver = bill_receiver;
    }

    public String getBill_date() {
        return bill_date;
    }

    public void setBill_date(String bill_date) {
        this.bill_date = bill_date;
    }

    public String getBill_depot_source() {
        return bill_depot_source;
    }

    public void setBill_depot_source(String bill_depot_source) {
        this.bill_depot_source = bill_depot_source;
    }

    public String getBill_depot_target() {
        return bill_depot_target;
    }

    public void setBill_depot_target(String bill_depot_target) {
        this.bill_depot_target = bill_depot_target;
    }

    public String getBill_receiver_name() {
        return bill_receiver_name;
    }

    public void setBill_receiver_name(String bill_receiver_name) {
        this.bill_receiver_name = bill_receiver_name;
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

    public String getBill_audit() {
        return bill_audit;
    }
    /**
     * Returns true only for the exact text "Y". The isEmpty check runs first so equals is never
     * called on null. Traced: null, "", "N" and "y" all give false, and "Y" gives true.
     */
    public boolean hasAudit(){
        if (!TextUtils.isEmpty(this.bill_audit)&&this.bill_audit.equals("Y"))
            return true;
        else
            return false;
    }
    /**
     * Takes no argument and always writes "N", so hasAudit returns false right after this call
     * whatever the field held before.
     */
    public void setAudit(){this.bill_audit="N";}

    /**
     * Stores any text as given, with no check. Only "Y" later makes hasAudit true, so a value such
     * as "yes" counts as not submitted.
     */
    public void setBill_audit(String bill_audit) {
        this.bill_audit = bill_audit;
    }

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }

    public String getBill_emplee_name() {
        return bill_emplee_name;
    }

    public void setBill_emplee_name(String bill_emplee_name) {
        this.bill_emplee_name = bill_emplee_name;
    }

    public String getBill_number() {
        return bill_number;
    }

    public void setBill_number(String bill_number) {
        this.bill_number = bill_number;
    }

    public String getBill_shop_out() {
        return bill_shop_out;
    }

    public void setBill_shop_out(String bill_shop_out) {
        this.bill_shop_out = bill_shop_out;
    }

    public String getBill_shop_in() {
        return bill_shop_in;
    }

    public void setBill_shop_in(String bill_shop_in) {
        this.bill_shop_in = bill_shop_in;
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

    public String getBill_memo() {
        return bill_memo;
    }

    public void setBill_memo(String bill_memo) {
        this.bill_memo = bill_memo;
    }
}
