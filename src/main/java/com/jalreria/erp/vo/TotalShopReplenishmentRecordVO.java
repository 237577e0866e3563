/*
 * Holds one replenishment bill header: bill, shop and supplier ids, the total amount, delivery
 * address and recipient, bill time, a share flag, and the shop and supplier names, all as strings
 * on top of BaseVO. Every accessor passes its value through unchanged.
 */
package com.jalreria.erp.vo;

import java.io.Serializable;

public class TotalShopReplenishmentRecordVO extends BaseVO implements Serializable {

    private String bill_id;
    private String shop_id;
    private String supplier_id;
    /**
     * Reached only through getAmount/setAmount, so code that works on bean properties sees a
     * property named amount, while code that reads fields directly sees total_amount.
     */
    private String total_amount;
    private String receive_addr;
    private String receive_user;
    private String bill_time;
    /**
     * A String flag rather than a boolean; this class accepts any text for it.
     */
    private String is_share;
    private String shop_name;
    private String supplier_name;

    public String getBill_id() {
        return bill_id;
    }

    public void setBill_id(String bill_id) {
        this.bill_id = bill_id;
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getSupplier_id() {
        return supplier_id;
    }

    public void setSupplier_id(String supplier_id) {
        this.supplier_id = supplier_id;
    }

    public String getAmount() {
        return total_amount;
    }

    public void setAmount(String amount) {
        this.total_amount = amount;
    }

    public String getReceive_addr() {
        return receive_addr;
    }

    public void setReceive_addr(String receive_addr) {
        this.receive_addr = receive_addr;
    }

    public String getReceive_user() {
        return receive_user;
    }

    public void setReceive_user(String receive_user) {
        this.receive_user = receive_user;
    }

    public String getBill_time() {
        return bill_time;
    }

    public void setBill_time(String bill_time) {
        this.bill_time = bill_time;
    }

    public String getIs_share() {
        return is_share;
    }

    public void setIs_share(String is_share) {
        this.is_share = is_share;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getSupplier_name() {
        return supplier_name;
    }

    public void setSupplier_name(String supplier_name) {
        this.supplier_name = supplier_name;
    }
}
