/*
 * Records one entry in a goods tracking log: the shop, depot and goods item it concerns, quantity
 * and weight, the operation and its bill, who did it and when, old money, sale and time values,
 * and a signing step with its own id, user and time. Every accessor stores or returns its field
 * unchanged, so any formatting happens where the values are shown. Some fields are declared
 * between accessors rather than at the top, which Java allows and which does not change behaviour.
 */
package com.jalreria.erp.vo;

public class TrackGoodsLogVO extends BaseVO
{
    private String id;
    private String shop_id;
    private String depot_id;
    private String goods_id;
    private String goods_number;
    private String goods_weight_num;
    private String goods_time;
    private String operate;
    private String bill_code;
    private String bill_user;
    private String depot;
    private String shop_name;
    private String user_name;
    private String time;
    private String operateName;
    private String operateUser;

    /**
     * Declared here, but its getter and setter come after those of old_money, sale and
     * old_time_log further down.
     */
    private String bills_id;

    /**
     * old_money, sale and old_time_log each have their field declared just after its getter and
     * setter; field placement in the class body has no effect on how they work.
     */
    public String getOld_money() {
        return old_money;
    }

    public void setOld_money(String old_money) {
        this.old_money = old_money;
    }

    private String old_money;

    public String getSale() {
        return sale;
    }

    public void setSale(String sale) {
        this.sale = sale;
    }

    private String sale;

    public String getOld_time_log() {
        return old_time_log;
    }

    public void setOld_time_log(String old_time_log) {
        this.old_time_log = old_time_log;
    }

    private String old_time_log;

    public String getBills_id() {
        return bills_id;
    }

    public void setBills_id(String bills_id) {
        this.bills_id = bills_id;
    }

    /**
     * current, real and origin are three more free-form strings; nothing here enforces any
     * relation between them.
     */
    private String current;
    private String real;
    private String origin;
    /**
     * The only int among the fields, so an unset signed_id reads as 0 while every unset String
     * field reads as null.
     */
    private int signed_id;
    private String sign_user_name;
    /**
     * Stored as a String like every other time field here (goods_time, time, old_time_log), so
     * this class does no date parsing or validation.
     */
    private String  signed_time;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getDepot_id() {
        return depot_id;
    }

    public void setDepot_id(String depot_id) {
        this.depot_id = depot_id;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getGoods_number() {
        return goods_number;
    }

    public void setGoods_number(String goods_number) {
        this.goods_number = goods_number;
    }

    public String getGoods_weight_num() {
        return goods_weight_num;
    }

    public void setGoods_weight_num(String goods_weight_num) {
        this.goods_weight_num = goods_weight_num;
    }

    public String getGoods_time() {
        return goods_time;
    }

    public void setGoods_time(String goods_time) {
        this.goods_time = goods_time;
    }

    public String getOperate() {
        return operate;
    }

    public void setOperate(String operate) {
        this.operate = operate;
    }

    public String getBill_code() {
        return bill_code;
    }

    public void setBill_code(String bill_code) {
        this.bill_code = bill_code;
    }

    public String getBill_user() {
        return bill_user;
    }

    public void setBill_user(String bill_user) {
        this.bill_user = bill_user;
    }

    public String getDepot() {
        return depot;
    }

    public void setDepot(String depot) {
        this.depot = depot;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getOperateName() {
        return operateName;
    }

    public void setOperateName(String operateName) {
        this.operateName = operateName;
    }

    public String getOperateUser() {
        return operateUser;
    }

    public void setOperateUser(String operateUser) {
        this.operateUser = operateUser;
    }

    public String getCurrent() {
        return current;
    }

    public void setCurrent(String current) {
        this.current = current;
    }

    public String getReal() {
        return real;
    }

    public void setReal(String real) {
        this.real = real;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public int getSigned_id() {
        return signed_id;
    }

    public void setSigned_id(int signed_id) {
        this.signed_id = signed_id;
    }

    public String getSign_user_name() {
        return sign_user_name;
    }

    public void setSign_user_name(String sign_user_name) {
        this.sign_user_name = sign_user_name;
    }

    public String getSigned_time() {
        return signed_time;
    }

    public void setSigned_time(String signed_time) {
        this.signed_time = signed_time;
    }
}
