/*
 * Holds one old-material registration as a flat set of values, mostly strings, that are filled
 * through setters and read back through getters. Most getters return the field as stored. The
 * weight and the two original purchase amounts are run through OtherUtil helpers on every read.
 * The three display-name getters turn a null or empty value into an empty string. The class
 * implements Serializable and keeps a private isChoose flag next to the registration data.
 */
package com.jalreria.erp.vo.request;

import android.text.TextUtils;

import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.BaseVO;

import java.io.Serializable;

public class RequestOldMaterialRegisterVO extends BaseVO implements Serializable {
    //对应金料单时 queNo= 排队号
    protected String old_que_no;
    //旧料回购单号(售出)
    protected String old_id;
    //门店ID
    protected String old_shop;
    //操作人
    protected String old_user;
    //旧料条码
    protected String old_code;
    //材质
    protected String old_material;
    //成色标准名称
    protected String old_condition;
    //旧料品种标准名称
    protected String old_variety;
    //旧料名称
    protected String old_name;
    //称重
    protected String old_weight;
    //计重单位
    protected String old_weight_unit;
    //证书
    protected String old_certificate;
    //原收购款 10,99%
    protected String old_original_smoney;
    //原收购款 100%
    protected String old_original_money;
    //商品编号或旧料编号
    protected String old_original_goods;
    //登记时间yyyy-MM-dd HH:mm:ss
    protected String old_time_log;
    //状态
    protected String old_state;
    //售出时间yyyy-MM-dd HH:mm:ss
    protected String old_time;
    //旧料取得方式
    protected String old_older;
    //流转类型
    protected String old_hand;
    //旧料现处方式
    protected String old_handover;
    //卖出方姓名 (识别或登记)
    protected String old_man_name;
    //卖出方证件号 (识别或登记)
    protected String old_man_id;
    //卖出方手机号 (识别或登记)
    protected String old_man_phone;
    //卖出人员照片
    protected String old_man_photo;
    //证件类型
    protected String old_card;
    //材质名称
    protected String old_material_name;
    //成色名称
    protected String old_condition_name;
    //品种名称
    protected String old_variety_name;
    //是否是金属
    protected int isMetal;
    /**
     * 金箔单号
     */
    protected String doNumber;
    /**
     * 金箔称重
     */
    protected String doWeight;

    /**
     * The selection flag has no comment of its own. Unlike the protected registration fields it is
     * private, so subclasses reach it only through isChoose and setChoose.
     */
    private boolean isChoose;

    /**
     * This is the only constructor. Every string field starts as null, isMetal as 0 and isChoose
     * as false until a setter runs.
     */
    public RequestOldMaterialRegisterVO() {
    }

    public String getOld_id() {
        return old_id;
    }

    public void setOld_id(String old_id) {
        this.old_id = old_id;
    }

    public String getOld_shop() {
        return old_shop;
    }

    public void setOld_shop(String old_shop) {
        this.old_shop = old_shop;
    }

    public String getOld_user() {
        return old_user;
    }

    public void setOld_user(String old_user) {
        this.old_user = old_user;
    }

    public String getOld_code() {
        return old_code;
    }

    public void setOld_code(String old_code) {
        this.old_code = old_code;
    }

    public String getOld_material() {
        return old_material;
    }

    public void setOld_material(String old_material) {
        this.old_material = old_material;
    }

    public String getOld_condition() {
        return old_condition;
    }

    public void setOld_condition(String old_condition) {
        this.old_condition = old_condition;
    }

    public String getOld_variety() {
        return old_variety;
    }

    public void setOld_variety(String old_variety) {
        this.old_variety = old_variety;
    }

    public String getOld_name() {
        return old_name;
    }

    public void setOld_name(String old_name) {
        this.old_name = old_name;
    }

    /**
     * Unlike the setter, this getter does not return the stored text as is: every read passes
     * old_weight through OtherUtil.formatDoubleKeep3. The raw value and the value read back can
     * therefore differ, and copying the getter's result into the setter stores the formatted form
     * instead of the original.
     */
    public String getOld_weight() {
        return OtherUtil.formatDoubleKeep3(this.old_weight);
    }

    public void setOld_weight(String old_weight) {
        this.old_weight = old_weight;
    }

    public String getOld_weight_unit() {
        return old_weight_unit;
    }

    public void setOld_weight_unit(String old_weight_unit) {
        this.old_weight_unit = old_weight_unit;
    }

    public String getOld_certificate() {
        return old_certificate;
    }

    public void setOld_certificate(String old_certificate) {
        this.old_certificate = old_certificate;
    }

    /**
     * The stored amount stays raw, and OtherUtil.formatDoubleKeep2 runs on each read. This follows
     * the weight getter's pattern but uses a different helper.
     */
    public String getOld_original_smoney() {
        return OtherUtil.formatDoubleKeep2(this.old_original_smoney);
    }

    public void setOld_original_smoney(String old_original_smoney) {
        this.old_original_smoney = old_original_smoney;
    }

    /**
     * The full-price amount follows the same rule: the setter stores the raw text and the getter
     * formats it.
     */
    public String getOld_original_money() {
        return OtherUtil.formatDoubleKeep2(this.old_original_money);
    }

    public void setOld_original_money(String old_original_money) {
        this.old_original_money = old_original_money;
    }

    public String getOld_original_goods() {
        return old_original_goods;
    }

    public void setOld_original_goods(String old_original_goods) {
        this.old_original_goods = old_original_goods;
    }

    /**
     * Both time fields are plain strings. Nothing here parses them or checks them against the
     * pattern in the field comments, so any text that is set comes back unchanged.
     */
    public String getOld_time_log() {
        return old_time_log;
    }

    public void setOld_time_log(String old_time_log) {
        this.old_time_log = old_time_log;
    }

    public String getOld_state() {
        return old_state;
    }

    public void setOld_state(String old_state) {
        this.old_state = old_state;
    }

    public String getOld_time() {
        return old_time;
    }

    public void setOld_time(String old_time) {
        this.old_time = old_time;
    }

    public String getOld_older() {
        return old_older;
    }

    public void setOld_older(String old_older) {
        this.old_older = old_older;
    }

    public String getOld_hand() {
        return old_hand;
    }

    public void setOld_hand(String old_hand) {
        this.old_hand = old_hand;
    }

    public String getOld_handover() {
        return old_handover;
    }

    public void setOld_handover(String old_handover) {
        this.old_handover = old_handover;
    }

    public String getOld_man_name() {
        return old_man_name;
    }

    public void setOld_man_name(String old_man_name) {
        this.old_man_name = old_man_name;
    }

    public String getOld_man_id() {
        return old_man_id;
    }

    public void setOld_man_id(String old_man_id) {
        this.old_man_id = old_man_id;
    }

    public String getOld_man_phone() {
        return old_man_phone;
    }

    public void setOld_man_phone(String old_man_phone) {
        this.old_man_phone = old_man_phone;
    }

    public String getOld_man_photo() {
        return old_man_photo;
    }

    public void setOld_man_photo(String old_man_photo) {
        this.old_man_photo = old_man_photo;
    }

    public String getOld_card() {
        return old_card;
    }

    public void setOld_card(String old_card) {
        this.old_card = old_card;
    }

    /**
     * TextUtils.isEmpty treats null and zero-length strings alike, so a missing material name
     * reads back as an empty string instead of null. The condition-name and variety-name getters
     * below follow the same rule. The code fields old_material, old_condition and old_variety do
     * not: they return null if they were never set.
     */
    public String getOld_material_name() {
        return TextUtils.isEmpty(old_material_name) ? "" : old_material_name;
    }

    public void setOld_material_name(String old_material_name) {
        this.old_material_name = old_material_name;
    }

    public String getOld_condition_name() {
        return TextUtils.isEmpty(old_condition_name) ? "" : old_condition_name;
    }

    public void setOld_condition_name(String old_condition_name) {
        this.old_condition_name = old_condition_name;
    }

    public String getOld_variety_name() {
        return TextUtils.isEmpty(old_variety_name) ? "" : old_variety_name;
    }

    public void setOld_variety_name(String old_variety_name) {
        this.old_variety_name = old_variety_name;
    }

    /**
     * The flag is kept as an int rather than a boolean, so any integer value is stored and
     * returned unchanged, not just 0 and 1.
     */
    public int getIsMetal() {
        return isMetal;
    }

    public void setIsMetal(int isMetal) {
        this.isMetal = isMetal;
    }

    public String getDoNumber() {
        return doNumber;
    }

    public void setDoNumber(String doNumber) {
        this.doNumber = doNumber;
    }

    /**
     * Unlike old_weight, doWeight is returned exactly as stored, with no formatting applied.
     */
    public String getDoWeight() {
        return doWeight;
    }

    public void setDoWeight(String doWeight) {
        this.doWeight = doWeight;
    }

    public String getOld_que_no() {
        return old_que_no;
    }

    public void setOld_que_no(String old_que_no) {
        this.old_que_no = old_que_no;
    }

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }
}
