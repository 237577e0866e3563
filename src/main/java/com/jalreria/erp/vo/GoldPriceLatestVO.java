/*
 * Holds a price record whose three price strings are stored raw and formatted by
 * OtherUtil.formatDoubleKeep2 each time a getter runs.
 */
package com.jalreria.erp.vo;

import com.jalreria.erp.utils.OtherUtil;

import java.io.Serializable;

public class GoldPriceLatestVO extends BaseVO implements Serializable {

    private static final long serialVersionUID = -9133380162328821316L;

    /**
     * These fields have no access modifier, so classes in this package can read them directly and
     * skip the getter formatting. The primitive long id reads 0 until it is set.
     */
    long id;
    String title;
    String g_price;
    String p_price;
    String c_price;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getG_price() {
        return OtherUtil.formatDoubleKeep2(g_price);
    }

    public void setG_price(String g_price) {
        this.g_price = g_price;
    }

    public String getP_price() {
        return OtherUtil.formatDoubleKeep2(p_price);
    }

    public void setP_price(String p_price) {
        this.p_price = p_price;
    }

    public String getC_price() {
        return OtherUtil.formatDoubleKeep2(c_price);
    }

    public void setC_price(String c_price) {
        this.c_price = c_price;
    }
}
