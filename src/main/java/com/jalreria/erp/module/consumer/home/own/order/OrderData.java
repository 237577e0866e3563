/*
 * Holds one order as shown in the order detail screens. Amounts, dates, counts and codes are all
 * stored as Strings; only has_allege (an int) and is_rerented (a boolean) are not. It has no logic
 * of its own: each field has a getter and setter, and the detail binders read them to fill header
 * labels and to choose the header's top-right text.
 */
package com.jalreria.erp.module.consumer.home.own.order;

public class OrderData {

    private String id;

    private String cid;

    /**
     * Kept alongside cid, but the detail header shows s_name rather than this field.
     */
    private String c_name;

    private String code;

    /**
     * Shown followed by a day suffix. It is plain text, so nothing here checks that it is numeric.
     */
    private String rent_days;

    /**
     * Date text. For any status other than "0", the abnormal header counts elapsed days and hours
     * from this moment to now. Empty text is treated as the current moment, which yields an empty
     * range.
     */
    private String expired_at;

    private String send_at;

    private String received_at;

    private String sold_at;

    private String created_at;

    private String backed_at;

    private String s_name;

    /**
     * The binders compare it only with "0". Any other value, including null, takes the overdue
     * branch in AbnormalWrapBinder.
     */
    private String status;

    /**
     * The amount fields are inserted into labels through %s after a currency sign with no numeric
     * formatting, so a null amount appears as the text "null".
     */
    private String deposit_amount;

    private String rent_amount;

    private String bill_fee;

    private String charge_amount;

    private String balance_amount;

    /**
     * Shown in the header's third row, right column, under the credit label.
     */
    private String sale_amount;
    /**
     * Read only when status is "0". A value of 0 shows a countdown to complete_dissent_at, and any
     * other value shows a fixed pending label. As a primitive, it reads 0 until set.
     */
    private int has_allege;
    /**
     * End point of the countdown. Empty text makes the end point the current moment, so the
     * countdown text comes out empty instead of falling through to the null-date case.
     */
    private String complete_dissent_at;

    /**
     * Passed to the call dialog when the header's call area is tapped.
     */
    private String s_mobile;

    /**
     * Stored and exposed through its accessors, but not read by the binders in this package.
     */
    private String customer_mobile;

    private String goods_credit;

    /**
     * Primitive, so it reads false until set. Its getter keeps the field name, which gives the
     * name isIs_rerented.
     */
    private boolean is_rerented;


    public String getBalance_amount() {
        return balance_amount;
    }

    public void setBalance_amount(String balance_amount) {
        this.balance_amount = balance_amount;
    }

    public String getCharge_amount() {
        return charge_amount;
    }

    public void setCharge_amount(String charge_amount) {
        this.charge_amount = charge_amount;
    }

    public String getDeposit_amount() {
        return deposit_amount;
    }

    public void setDeposit_amount(String deposit_amount) {
        this.deposit_amount = deposit_amount;
    }

    public String getBill_fee() {
        return bill_fee;
    }

    public void setBill_fee(String bill_fee) {
        this.bill_fee = bill_fee;
    }

    public String getRent_amount() {
        return rent_amount;
    }

    public void setRent_amount(String rent_amount) {
        this.rent_amount = rent_amount;
    }

    public String getGoods_credit() {
        return goods_credit;
    }

    public void setGoods_credit(String goods_credit) {
        this.goods_credit = goods_credit;
    }

    public String getCustomer_mobile() {
        return customer_mobile;
    }

    public void setCustomer_mobile(String customer_mobile) {
        this.customer_mobile = customer_mobile;
    }

    public String getS_mobile() {
        return s_mobile;
    }

    public void setS_mobile(String s_mobile) {
        this.s_mobile = s_mobile;
    }

    public String getSale_amount() {
        return sale_amount;
    }

    public void setSale_amount(String sale_amount) {
        this.sale_amount = sale_amount;
    }

    public boolean isIs_rerented() {
        return is_rerented;
    }

    public void setIs_rerented(boolean is_rerented) {
        this.is_rerented = is_rerented;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getC_name() {
        return c_name;
    }

    public void setC_name(String c_name) {
        this.c_name = c_name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getRent_days() {
        return rent_days;
    }

    public void setRent_days(String rent_days) {
        this.rent_days = rent_days;
    }

    public String getExpired_at() {
        return expired_at;
    }

    public void setExpired_at(String expired_at) {
        this.expired_at = expired_at;
    }

    public String getSend_at() {
        return send_at;
    }

    public void setSend_at(String send_at) {
        this.send_at = send_at;
    }

    public String getReceived_at() {
        return received_at;
    }

    public void setReceived_at(String received_at) {
        this.received_at = received_at;
    }

    public String getSold_at() {
        return sold_at;
    }

    public void setSold_at(String sold_at) {
        this.sold_at = sold_at;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getBacked_at() {
        return backed_at;
    }

    public void setBacked_at(String backed_at) {
        this.backed_at = backed_at;
    }

    public String getS_name() {
        return s_name;
    }

    public void setS_name(String s_name) {
        this.s_name = s_name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getComplete_dissent_at() {
        return complete_dissent_at;
    }

    public void setComplete_dissent_at(String complete_dissent_at) {
        this.complete_dissent_at = complete_dissent_at;
    }

    /**
     * The binders compare this value only with 0; other values are not told apart.
     */
    public int getHas_allege() {
        return has_allege;
    }

    public void setHas_allege(int has_allege) {
        this.has_allege = has_allege;
    }
}
