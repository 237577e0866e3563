package com.jalreria.erp.layout.bundle;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

/**
 * DefaultIconWithTwoTextProvider 的一行：图标、中间文字、右侧文字。尺寸为 dp（图片宽高负数为
 * MATCH_PARENT/WRAP_CONTENT），字号为 sp；颜色 0 与背景 -1 表示用默认色。
 */
public class DefaultIconWithTwoTextBundle {

    private final CharSequence centerText;
    private final Drawable icon;
    private Object tag;
    private int height = 50;
    private int leftPadding = 15;
    private int topPadding = 0;
    private int rightPadding = 15;
    private int bottomPadding = 0;
    private int backgroundColor = -1;
    private int imageWidth = 20;
    private int imageHeight = 20;
    private int textLeftPadding = 10;
    private float centerTextSize = 15;
    private int centerTextColor = 0;
    private CharSequence rightText;
    private float rightTextSize = 14;
    private int rightTextColor = 0;
    private Drawable rightTextLeftDrawable = new ColorDrawable(Color.TRANSPARENT);

    public DefaultIconWithTwoTextBundle(CharSequence centerText, Drawable icon) {
        this.centerText = centerText;
        this.icon = icon;
    }

    public CharSequence getCenterText() {
        return centerText;
    }

    public Drawable getIcon() {
        return icon;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public int getHeight() {
        return height;
    }

    public int getLeftPadding() {
        return leftPadding;
    }

    public void setLeftPadding(int leftPadding) {
        this.leftPadding = leftPadding;
    }

    public int getTopPadding() {
        return topPadding;
    }

    public int getRightPadding() {
        return rightPadding;
    }

    public void setRightPadding(int rightPadding) {
        this.rightPadding = rightPadding;
    }

    public int getBottomPadding() {
        return bottomPadding;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public void setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
    }

    public int getTextLeftPadding() {
        return textLeftPadding;
    }

    public float getCenterTextSize() {
        return centerTextSize;
    }

    public int getCenterTextColor() {
        return centerTextColor;
    }

    public CharSequence getRightText() {
        return rightText;
    }

    public void setRightText(CharSequence rightText) {
        this.rightText = rightText;
    }

    public float getRightTextSize() {
        return rightTextSize;
    }

    public int getRightTextColor() {
        return rightTextColor;
    }

    public Drawable getRightTextLeftDrawable() {
        return rightTextLeftDrawable;
    }
}
