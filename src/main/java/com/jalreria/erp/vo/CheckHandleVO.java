/*
 * Holds one goods line of a stock check as strings. It has six prefixed count-and-weight pairs (p,
 * i, s, m, c and b) plus an unprefixed goods_number and goods_weights pair. Every count getter,
 * and getError, reads through OtherUtil.formatDoubleKeep0; every pair weight and getGoods_weight
 * read through formatDoubleKeep3; and getPriceValueOffer reads through formatDoubleKeep2, each on
 * every call. The gold and stone weights and all unit, text and id fields come back exactly as
 * set. Setters never format, so fields hold the raw input, and no total or difference is computed
 * inside the class.
 */
package com.jalreria.erp.vo;

import com.jalreria.erp.utils.OtherUtil;

/**
 * 盘点管理VO
 */
public class CheckHandleVO extends BaseVO
{
    private String goods_id;
    
    private String bill_id;
    
    /**
     * Each prefixed pair follows one pattern: the number field is read via formatDoubleKeep0 and
     * the weights field via formatDoubleKeep3. A new pair matching the others would use the same
     * two helpers.
     */
    private String goods_pnumber;
    
    private String goods_pweights;
    
    private String goods_inumber;
    
    private String goods_iweights;
    
    private String goods_snumber;
    
    private String goods_sweights;
    
    private String goods_mnumber;
    
    private String goods_mweights;
    
    private String goods_cnumber;
    
    private String goods_cweights;
    
    private String goods_bnumber;
    
    private String goods_bweights;
    
    private String goods_number;
    
    private String goods_weights;
    
    /**
     * A single unit field sits beside the prefixed and unprefixed weights fields, and no getter
     * applies it to any of them.
     */
    private String goods_weights_unit;
    
    private String goods_time;
    
    private String goods_name;
    
    private String goods_bar;
    
    /**
     * goods_certificate, goods_name and goods_bar are returned as set and take part in no
     * formatting.
     */
    private String goods_certificate;
    
    /**
     * goods_weight is a separate field from goods_weights, with its own unit in goods_weight_unit,
     * and no code here links the two.
     */
    private String goods_weight;
    
    private String goods_weight_unit;
    
    /**
     * Unlike goods_weight, the gold and stone weights have no formatter in their getters. They
     * read back exactly as set and may differ in form from goods_weight.
     */
    private String goods_gold_weight;
    
    private String goods_gold_weight_unit;
    
    private String goods_stone_weight;
    
    private String goods_stone_weight_unit;
    
    private String priceValueOffer;
    
    private String goods_type;
    
    private String goods_sale_mode;
    
    private String memo;
    
    /**
     * error is held as text, but its getter passes it through formatDoubleKeep0, so its read value
     * is that helper's result in the same form as the counts.
     */
    private String error;
    
    private String check_user;
    
    public String getBill_id()
    {
        return bill_id;
    }
    
    public void setBill_id(String bill_id)
    {
        this.bill_id = bill_id;
    }
    
    public String getGoods_id()
    {
        return goods_id;
    }
    
    public void setGoods_id(String goods_id)
    {
        this.goods_id = goods_id;
    }
    
    public String getGoods_pnumber()
    {
        return OtherUtil.formatDoubleKeep0(goods_pnumber);
    }
    
    public void setGoods_pnumber(String goods_pnumber)
    {
        this.goods_pnumber = goods_pnumber;
    }
    
    public String getGoods_pweights()
    {
        return OtherUtil.formatDoubleKeep3(goods_pweights);
    }
    
    public void setGoods_pweights(String goods_pweights)
    {
        this.goods_pweights = goods_pweights;
    }
    
    public String getGoods_inumber()
    {
        return OtherUtil.formatDoubleKeep0(goods_inumber);
    }
    
    public void setGoods_inumber(String goods_inumber)
    {
        this.goods_inumber = goods_inumber;
    }
    
    public String getGoods_iweights()
    {
        return OtherUtil.formatDoubleKeep3(goods_iweights);
    }
    
    public void setGoods_iweights(String goods_iweights)
    {
        this.goods_iweights = goods_iweights;
    }
    
    public String getGoods_snumber()
    {
        return OtherUtil.formatDoubleKeep0(goods_snumber);
    }
    
    public void setGoods_snumber(String goods_snumber)
    {
        this.goods_snumber = goods_snumber;
    }
    
    public String getGoods_sweights()
    {
        return OtherUtil.formatDoubleKeep3(goods_sweights);
    }
    
    public void setGoods_sweights(String goods_sweights)
    {
        this.goods_sweights = goods_sweights;
    }
    
    public String getGoods_mnumber()
    {
        return OtherUtil.formatDoubleKeep0(goods_mnumber);
    }
    
    public void setGoods_mnumber(String goods_mnumber)
    {
        this.goods_mnumber = goods_mnumber;
    }
    
    public String getGoods_mweights()
    {
        return OtherUtil.formatDoubleKeep3(goods_mweights);
    }
    
    public void setGoods_mweights(String goods_mweights)
    {
        this.goods_mweights = goods_mweights;
    }
    
    public String getGoods_cnumber()
    {
        return OtherUtil.formatDoubleKeep0(goods_cnumber);
    }
    
    public void setGoods_cnumber(String goods_cnumber)
    {
        this.goods_cnumber = goods_cnumber;
    }
    
    public String getGoods_cweights()
    {
        return OtherUtil.formatDoubleKeep3(goods_cweights);
    }
    
    public void setGoods_cweights(String goods_cweights)
    {
        this.goods_cweights = goods_cweights;
    }
    
    public String getGoods_bnumber()
    {
        return OtherUtil.formatDoubleKeep0(goods_bnumber);
    }
    
    public void setGoods_bnumber(String goods_bnumber)
    {
        this.goods_bnumber = goods_bnumber;
    }
    
    public String getGoods_bweights()
    {
        return OtherUtil.formatDoubleKeep3(goods_bweights);
    }
    
    public void setGoods_bweights(String goods_bweights)
    {
        this.goods_bweights = goods_bweights;
    }
    
    /**
     * goods_number and goods_weights carry no prefix and are formatted like the six prefixed
     * pairs. Nothing in the class relates them to those pairs by summing or subtracting.
     */
    public String getGoods_number()
    {
        return OtherUtil.formatDoubleKeep0(goods_number);
    }
    
    public void setGoods_number(String goods_number)
    {
        this.goods_number = goods_number;
    }
    
    public String getGoods_weights()
    {
        return OtherUtil.formatDoubleKeep3(goods_weights);
    }
    
    public void setGoods_weights(String goods_weights)
    {
        this.goods_weights = goods_weights;
    }
    
    public String getGoods_weights_unit()
    {
        return goods_weights_unit;
    }
    
    public void setGoods_weights_unit(String goods_weights_unit)
    {
        this.goods_weights_unit = goods_weights_unit;
    }
    
    public String getGoods_time()
    {
        return goods_time;
    }
    
    public void setGoods_time(String goods_time)
    {
        this.goods_time = goods_time;
    }
    
    public String getGoods_name()
    {
        return goods_name;
    }
    
    public void setGoods_name(String goods_name)
    {
        this.goods_name = goods_name;
    }
    
    public String getGoods_bar()
    {
        return goods_bar;
    }
    
    public void setGoods_bar(String goods_bar)
    {
        this.goods_bar = goods_bar;
    }
    
    public String getGoods_certificate()
    {
        return goods_certificate;
    }
    
    public void setGoods_certificate(String goods_certificate)
    {
        this.goods_certificate = goods_certificate;
    }
    
    public String getGoods_weight()
    {
        return OtherUtil.formatDoubleKeep3(goods_weight);
    }
    
    public void setGoods_weight(String goods_weight)
    {
        this.goods_weight = goods_weight;
    }
    
    public String getGoods_weight_unit()
    {
        return goods_weight_unit;
    }
    
    public void setGoods_weight_unit(String goods_weight_unit)
    {
        this.goods_weight_unit = goods_weight_unit;
    }
    
    /**
     * Returns the raw field with no OtherUtil call, even though getGoods_weight formats, so a
     * value set here comes back unchanged.
     */
    public String getGoods_gold_weight()
    {
        return goods_gold_weight;
    }
    
    public void setGoods_gold_weight(String goods_gold_weight)
    {
        this.goods_gold_weight = goods_gold_weight;
    }
    
    public String getGoods_gold_weight_unit()
    {
        return goods_gold_weight_unit;
    }
    
    public void setGoods_gold_weight_unit(String goods_gold_weight_unit)
    {
        this.goods_gold_weight_unit = goods_gold_weight_unit;
    }
    
    public String getGoods_stone_weight()
    {
        return goods_stone_weight;
    }
    
    public void setGoods_stone_weight(String goods_stone_weight)
    {
        this.goods_stone_weight = goods_stone_weight;
    }
    
    public String getGoods_stone_weight_unit()
    {
        return goods_stone_weight_unit;
    }
    
    public void setGoods_stone_weight_unit(String goods_stone_weight_unit)
    {
        this.goods_stone_weight_unit = goods_stone_weight_unit;
    }
    
    /**
     * priceValueOffer is the only field in this class read through formatDoubleKeep2.
     */
    public String getPriceValueOffer()
    {
        return OtherUtil.formatDoubleKeep2(priceValueOffer);
    }
    
    public void setPriceValueOffer(String priceValueOffer)
    {
        this.priceValueOffer = priceValueOffer;
    }
    
    public String getGoods_type()
    {
        return goods_type;
    }
    
    public void setGoods_type(String goods_type)
    {
        this.goods_type = goods_type;
    }
    
    /**
     * goods_type and goods_sale_mode are plain strings, and no getter checks them against a fixed
     * set of values.
     */
    public String getGoods_sale_mode()
    {
        return goods_sale_mode;
    }
    
    public void setGoods_sale_mode(String goods_sale_mode)
    {
        this.goods_sale_mode = goods_sale_mode;
    }
    
    public String getMemo()
    {
        return memo;
    }
    
    public void setMemo(String memo)
    {
        this.memo = memo;
    }
    
    /**
     * Shares formatDoubleKeep0 with the count getters, so error reads in the same form as
     * goods_number.
     */
    public String getError()
    {
        return OtherUtil.formatDoubleKeep0(error);
    }
    
    public void setError(String error)
    {
        this.error = error;
    }
    
    /**
     * check_user is stored and returned as set, and nothing ties it to a user id field.
     */
    public String getCheck_user()
    {
        return check_user;
    }
    
    public void setCheck_user(String check_user)
    {
        this.check_user = check_user;
    }
    
}
