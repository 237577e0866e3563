/*
 * Holds the text, colours, sizes, padding and amounts that ItemProvider reads when it builds one
 * two-row withdrawal item, plus the current amount it writes back as the user edits. Fields are
 * package-private so ItemProvider reads them directly; only the four labels, the cap and the tag
 * have setters.
 */
package com.jalreria.erp.module.business.home.own.lease.account.unsettled.withdraw.impl;

import android.graphics.drawable.Drawable;
import android.support.v4.app.ActivityCompat;
import android.view.ViewGroup;

import com.amulyakhare.textdrawable.TextDrawable;
import com.jalreria.erp.AppContext;
import com.jalreria.erp.R;
import com.jalreria.erp.util.ScreenUtils;

/**
 * 包含数据
 *
 */
public class Bundle {
    /**
     * Current amount. It has no setter: ItemProvider assigns it after capping input at maxValue
     * and rounding down to hundreds, and getValue exposes it.
     */
    int value;
    /**
     * Upper bound on value. When it is 0 or below, ItemProvider disables the input field; the
     * bound is also shown after the bottom-left label.
     */
    int maxValue;
    /**
     * Negative values such as WRAP_CONTENT are used as layout constants as they stand; positive
     * values are taken as dp and converted to pixels.
     */
    int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    /**
     * A ￥ sign drawn as text and shown at the start of the input field. ItemProvider sets its
     * bounds from drawableBoundSize before attaching it.
     */
    Drawable editDrawable = TextDrawable.builder().beginConfig()
            .textColor(ActivityCompat.getColor(AppContext.getAppContext(), R.color.text_color_black))
            .fontSize(ScreenUtils.sp2px(16))
            .height(ScreenUtils.dip2px(14))
            .width(ScreenUtils.dip2px(14)).endConfig().buildRect("￥", 0);

    /**
     * 单位：dp
     */
    int drawableBoundSize = 14;
    /**
     * 单位：dp
     */
    int paddingLeft = 0;
    /**
     * 单位：dp
     */
    int paddingRight = 0;
    /**
     * 单位：dp
     */
    int paddingTop = 0;
    /**
     * 单位：dp
     */
    int paddingBottom = 0;
    /**
     * 上下两行之间的距离,单位:dp
     */
    int linePadding = 2;

    /**
     * These colours are resolved from AppContext once, when the Bundle is constructed, not each
     * time a view is built.
     */
    int leftTopColor = ActivityCompat.getColor(AppContext.getAppContext(), R.color.text_color_black);
    int rightTopColor = ActivityCompat.getColor(AppContext.getAppContext(), R.color.text_color_light_black);
    int leftBottomColor = ActivityCompat.getColor(AppContext.getAppContext(), R.color.text_color_light_black);
    int rightBottomColor = ActivityCompat.getColor(AppContext.getAppContext(), R.color.text_color_black);

    /**
     * 单位：sp
     */
    int leftTopSize = 16;
    /**
     * 单位：sp
     */
    int rightTopSize = 16;
    /**
     * 单位：sp
     */
    int leftBottomSize = 14;
    /**
     * 单位：sp
     */
    int rightBottomSize = 16;

    CharSequence leftTop = "示例门店";
    CharSequence rightTop = "提现金额";

    CharSequence leftBottom = "可提现";
    /**
     * Initial text of the input field. afterTextChanged overwrites it with the accepted amount, so
     * it mirrors value as the user edits.
     */
    CharSequence rightBottom = "0";

    /**
     * Opaque caller data; nothing in this class reads it.
     */
    private Object tag;

    public Bundle() {
    }

    public int getValue() {
        return value;
    }

    public CharSequence getLeftTop() {
        return leftTop;
    }

    public void setLeftTop(CharSequence leftTop) {
        this.leftTop = leftTop;
    }

    public CharSequence getRightTop() {
        return rightTop;
    }

    public void setRightTop(CharSequence rightTop) {
        this.rightTop = rightTop;
    }

    public CharSequence getLeftBottom() {
        return leftBottom;
    }

    public void setLeftBottom(CharSequence leftBottom) {
        this.leftBottom = leftBottom;
    }

    public CharSequence getRightBottom() {
        return rightBottom;
    }

    public void setRightBottom(CharSequence rightBottom) {
        this.rightBottom = rightBottom;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }
}
