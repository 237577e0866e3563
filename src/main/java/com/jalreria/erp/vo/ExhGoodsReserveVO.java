/*
 * Holds a goods reserve entry. Six numeric-looking strings are stored raw by their setters and
 * formatted only when read: s_g through e_s via OtherUtil.formatDoubleKeep3, and s_m and e_m via
 * OtherUtil.formatDoubleKeep2.
 */
package com.jalreria.erp.vo;

import com.jalreria.erp.utils.OtherUtil;

import java.io.Serializable;

public class ExhGoodsReserveVO extends BaseVO implements Serializable {

    /**
     * Pins the serialization version, so stored instances stay readable only while this value is
     * unchanged.
     */
    private static final long serialVersionUID = -1421534746155114418L;

    private String sid;
    private String title;
    private String style;
    private String s_g;
    private String e_g;
    private String s_s;
    private String e_s;
    private String s_m;
    private String e_m;
    /**
     * Primitive int, so it is 0 when never set and cannot signal an absent count.
     */
    private int number;

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    /**
     * Formatting runs on every call, so Java serialization writes the raw field rather than this
     * result.
     */
    public String getS_g() {
        return OtherUtil.formatDoubleKeep3(s_g);
    }

    public void setS_g(String s_g) {
        this.s_g = s_g;
    }

    public String getE_g() {
        return OtherUtil.formatDoubleKeep3(e_g);
    }

    public void setE_g(String e_g) {
        this.e_g = e_g;
    }

    public String getS_s() {
        return OtherUtil.formatDoubleKeep3(s_s);
    }

    public void setS_s(String s_s) {
        this.s_s = s_s;
    }

    public String getE_s() {
        return OtherUtil.formatDoubleKeep3(e_s);
    }

    public void setE_s(String e_s) {
        this.e_s = e_s;
    }

    public String getS_m() {
        return OtherUtil.formatDoubleKeep2(s_m);
    }

    public void setS_m(String s_m) {
        this.s_m = s_m;
    }

    public String getE_m() {
        return OtherUtil.formatDoubleKeep2(e_m);
    }

    public void setE_m(String e_m) {
        this.e_m = e_m;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
