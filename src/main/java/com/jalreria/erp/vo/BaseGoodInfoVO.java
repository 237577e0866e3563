/*
 * Holds the shared goods fields as protected Strings, so subclasses can read raw values directly,
 * while four getters return formatted text instead: goods_weights through
 * OtherUtil.formatDoubleKeep3, and goods_seiko_money, goods_seiko_price and goods_sale through
 * formatDoubleKeep2. Setters store input untouched, so a getter may return a different string from
 * the one that was set, and direct field access in a subclass bypasses the formatting.
 */
package com.jalreria.erp.vo;

import com.jalreria.erp.utils.OtherUtil;

import java.io.Serializable;

/**
 * @ClassName :  BaseGoodInfoVO
 * @Description: (产品基础类信息)
 */
public class BaseGoodInfoVO extends BaseVO implements Serializable {

    /**
     * Fixed stream version id; changing it breaks deserialization of instances written earlier.
     */
    private static final long serialVersionUID = 6723379878903094911L;

    /**
     * Protected rather than private so subclasses can use them directly; such reads see the
     * unformatted values.
     */
    protected String goods_id;
    protected String goods_name;
    protected String goods_bar;
    protected String goods_sale_mode;
    protected String goods_weights;
    protected String goods_weights_unit;// '单位 1 克 2 个 3 串',
    protected String goods_code;
    protected String goods_seiko_money;// '损耗 ',
    protected String goods_seiko_price;// '损耗',
    protected String goods_seiko_mode;// '损耗模式 1 比率 2 工费 3 金额',
    protected String goods_brand;
    protected String goods_sale;
    protected String physical_color;//材料成色
    protected String physical_clarity;//材料净度

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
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

    public String getGoods_sale_mode() {
        return goods_sale_mode;
    }

    public void setGoods_sale_mode(String goods_sale_mode) {
        this.goods_sale_mode = goods_sale_mode;
    }

    /**
     * Returns the stored text passed through OtherUtil.formatDoubleKeep3 rather than the field
     * itself, so a set followed by a get can change the string; how null or non-numeric text is
     * handled depends on that utility.
     */
    public String getGoods_weights() {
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

    public String getGoods_code() {
        return goods_code;
    }

    public void setGoods_code(String goods_code) {
        this.goods_code = goods_code;
    }

    /**
     * Both seiko amounts go through formatDoubleKeep2, a different formatter from the one the
     * weight getter uses, while goods_seiko_mode is returned raw.
     */
    public String getGoods_seiko_money() {
        return OtherUtil.formatDoubleKeep2(goods_seiko_money);
    }

    public void setGoods_seiko_money(String goods_seiko_money) {
        this.goods_seiko_money = goods_seiko_money;
    }

    public String getGoods_seiko_price() {
        return OtherUtil.formatDoubleKeep2(goods_seiko_price);
    }

    public void setGoods_seiko_price(String goods_seiko_price) {
        this.goods_seiko_price = goods_seiko_price;
    }

    public String getGoods_seiko_mode() {
        return goods_seiko_mode;
    }

    public void setGoods_seiko_mode(String goods_seiko_mode) {
        this.goods_seiko_mode = goods_seiko_mode;
    }

    public String getGoods_brand() {
        return goods_brand;
    }

    public void setGoods_brand(String goods_brand) {
        this.goods_brand = goods_brand;
    }

    /**
     * Formatted the same way as the seiko amounts; goods_brand, goods_code and the other
     * unformatted fields come back exactly as stored.
     */
    public String getGoods_sale() {
        return OtherUtil.formatDoubleKeep2(goods_sale);
    }

    public void setGoods_sale(String goods_sale) {
        this.goods_sale = goods_sale;
    }

    public String getPhysical_color() {
        return physical_color;
    }

    public void setPhysical_color(String physical_color) {
        this.physical_color = physical_color;
    }

    public String getPhysical_clarity() {
        return physical_clarity;
    }

    public void setPhysical_clarity(String physical_clarity) {
        this.physical_clarity = physical_clarity;
    }
}
