/*
 * Holds one plan record as plain mutable fields, each with a getter and setter and no logic of its
 * own; AuthInfoVO carries one next to its user and company parts. Because it is Serializable and
 * extends BaseVO, every field it adds must stay serializable, and all of them are primitives or
 * String. Nothing is validated or derived, so values read back exactly as they were set.
 */
package com.jalreria.erp.vo;

import java.io.Serializable;

/**
 * @ClassName :  AuthInfoPlanVO
 * @Description: (计划信息)
 */
public class AuthInfoPlanVO extends BaseVO implements Serializable {

    /**
     * Fixed stream version id; changing it makes instances serialized earlier fail to deserialize
     * with InvalidClassException.
     */
    private static final long serialVersionUID = -8006227740262530293L;
    private int id;
    /**
     * The codes and ids in this class are primitive ints, so a field that was never set reads 0,
     * not null; setters accept any int with no range check.
     */
    private int plan_id;//'计划类型，1=第三方数据库，2=日志，3=短信,4=提醒',
    private int client_id;
    private int database_id;
    private String database_name;//'第三方数据库名',
    /**
     * The only long in this class, while the other counts are int; keep its getter and setter on
     * long so large values are not narrowed.
     */
    private long msg_count;//'短信优惠数量',
    private int img_count;//动态码异地登陆开关')
    /**
     * Timestamps stay as text exactly as received; nothing here parses them or checks their
     * format.
     */
    private String created_at;
    private String updated_at;

    private int database_version;
    private int cont_id;
    private int is_enable;

    /**
     * ahead_day is an int and send_time is unparsed text, and nothing in this class ties the two
     * together or checks either one.
     */
    private int ahead_day;
    private String send_time;
    private int gift_count;//'赠送数量',
    /**
     * These switches are ints rather than booleans, so readers compare against numbers, and an
     * unset switch reads as 0.
     */
    private int use_wechat;//微信扫码开关',
    private int use_sign;//电子签名开关',

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPlan_id() {
        return plan_id;
    }

    public void setPlan_id(int plan_id) {
        this.plan_id = plan_id;
    }

    public int getClient_id() {
        return client_id;
    }

    public void setClient_id(int client_id) {
        this.client_id = client_id;
    }

    public int getDatabase_id() {
        return database_id;
    }

    public void setDatabase_id(int database_id) {
        this.database_id = database_id;
    }

    public String getDatabase_name() {
        return database_name;
    }

    public void setDatabase_name(String database_name) {
        this.database_name = database_name;
    }

    public long getMsg_count() {
        return msg_count;
    }

    public void setMsg_count(long msg_count) {
        this.msg_count = msg_count;
    }

    public int getImg_count() {
        return img_count;
    }

    public void setImg_count(int img_count) {
        this.img_count = img_count;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public int getDatabase_version() {
        return database_version;
    }

    public void setDatabase_version(int database_version) {
        this.database_version = database_version;
    }

    public int getCont_id() {
        return cont_id;
    }

    public void setCont_id(int cont_id) {
        this.cont_id = cont_id;
    }

    public int getIs_enable() {
        return is_enable;
    }

    public void setIs_enable(int is_enable) {
        this.is_enable = is_enable;
    }

    public int getAhead_day() {
        return ahead_day;
    }

    public void setAhead_day(int ahead_day) {
        this.ahead_day = ahead_day;
    }

    public String getSend_time() {
        return send_time;
    }

    public void setSend_time(String send_time) {
        this.send_time = send_time;
    }

    public int getGift_count() {
        return gift_count;
    }

    public void setGift_count(int gift_count) {
        this.gift_count = gift_count;
    }

    public int getUse_wechat() {
        return use_wechat;
    }

    public void setUse_wechat(int use_wechat) {
        this.use_wechat = use_wechat;
    }

    public int getUse_sign() {
        return use_sign;
    }

    public void setUse_sign(int use_sign) {
        this.use_sign = use_sign;
    }
}
