/*
 * Holds one survey detail line for a sale, buyback or resale, made of a mode string, the goods'
 * identity, weight, several money values and a certificate. The weight passes through
 * OtherUtil.formatDoubleKeep3 on each read, and every money and price field through
 * formatDoubleKeep2. Names, codes, units, mode and certificate are returned as stored. The setters
 * keep the raw text, so a value read back may differ from the one set.
 */
package com.jalreria.erp.vo.response;

import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.BaseVO;

public class ResponsePreSaleOrSaleSurveyDetailVO extends BaseVO {

    /**
     * mode : 1 回购  0 销售   2续销
     */

    private String mode;
    private String goods_name;
    private String goods_bar;
    private String goods_weights;
    private String goods_weights_unit;
    private String goods_money;
    /**
     * The _c and _o variants of money and seiko price are kept as separate raw strings, and this
     * class does not link them.
     */
    private String goods_money_c;
    private String goods_money_o;
    private String goods_seiko_price_o;
    private String goods_seiko_price_c;
    /**
     * old_labor_money is formatted like the goods money fields, despite its old_ prefix.
     */
    private String old_labor_money;
    private String goods_certificate;

    /**
     * mode stays a string, and nothing here checks it against the three values listed above.
     */
    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_bar() {
        return goods_bar;
    }

    public void setGoods_bar(String goods_bar) {
        this.goods_bar = goods_bar;
    }

    public String getGoods_weights() {
        // The weight getter is the only one here that uses formatDoubleKeep3.
        return OtherUtil.formatDoubleKeep3(goods_weights);
    }

    public void setGoods_weights(String goods_weights) {
        this.goods_weights = goods_weights;
    }

    public String getGoods_weights_unit() {
        return goods_weights_unit;
    }

    public void setGoods_weights_unit(String goods_weights_unit) {
        this.goods_weights_unit = goods_weights_unit;
    }

    public String getGoods_money() {
        return OtherUtil.formatDoubleKeep2(goods_money);
    }

    public void setGoods_money(String goods_money) {
        this.goods_money = goods_money;
    }

    public String getGoods_money_c() {
        return OtherUtil.formatDoubleKeep2(goods_money_c);
    }

    public void setGoods_money_c(String goods_money_c) {
        this.goods_money_c = goods_money_c;
    }

    public String getGoods_money_o() {
        return OtherUtil.formatDoubleKeep2(goods_money_o);
    }

    public void setGoods_money_o(String goods_money_o) {
        this.goods_money_o = goods_money_o;
    }

    public String getGoods_seiko_price_o() {
        return OtherUtil.formatDoubleKeep2(goods_seiko_price_o);
    }

    public void setGoods_seiko_price_o(String goods_seiko_price_o) {
        this.goods_seiko_price_o = goods_seiko_price_o;
    }

    public String getGoods_seiko_price_c() {
        return OtherUtil.formatDoubleKeep2(goods_seiko_price_c);
    }

    public void setGoods_seiko_price_c(String goods_seiko_price_c) {
        this.goods_seiko_price_c = goods_seiko_price_c;
    }

    public String getOld_labor_money() {
        return OtherUtil.formatDoubleKeep2(old_labor_money);
    }

    public void setOld_labor_money(String old_labor_money) {
        this.old_labor_money = old_labor_money;
    }

    public String getGoods_certificate() {
        // The certificate is returned as stored, without formatting.
        return goods_certificate;
    }

    public void setGoods_certificate(String goods_certificate) {
        this.goods_certificate = goods_certificate;
    }
}
