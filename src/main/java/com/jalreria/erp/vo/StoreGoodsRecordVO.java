/*
 * Holds one row of a warehouse's goods movement history: store, item id, name and code, quantity,
 * weight, time and the user who made the entry, all as Strings. Every getter returns its field
 * unchanged except getWeights, which formats the value on the way out.
 */
package com.jalreria.erp.vo;

import com.jalreria.erp.utils.OtherUtil;

/**
 * 仓库的商品流水明细列表
 */
public class StoreGoodsRecordVO extends BaseVO{
    private String store_id;//仓库id
    private String old_id;//oldId
    /**
     * Quantity is kept as raw text and, unlike weights, is returned without formatting.
     */
    private String number;//数量
    private String weights;//重量
    private String time;//时间
    private String user_id;//用户id
    private String user_name;//用户名
    private String old_name;//商品名
    private String old_code;//商品条码

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public String getOld_id() {
        return old_id;
    }

    public void setOld_id(String old_id) {
        this.old_id = old_id;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getWeights() {
        // Formats on every read through OtherUtil.formatDoubleKeep3 while the field keeps the raw
        // text, so the getter may not return what setWeights received, and a
        // setWeights(getWeights()) round trip stores the formatted form.
        return OtherUtil.formatDoubleKeep3(weights);
    }

    public void setWeights(String weights) {
        this.weights = weights;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getOld_name() {
        return old_name;
    }

    public void setOld_name(String old_name) {
        this.old_name = old_name;
    }

    public String getOld_code() {
        return old_code;
    }

    public void setOld_code(String old_code) {
        this.old_code = old_code;
    }
}
