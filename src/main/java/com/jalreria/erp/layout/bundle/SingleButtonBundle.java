/*
 * Holds the settings of one button for SingleButtonProvider as plain fields with defaults. The
 * defaults are full width through the MATCH_PARENT constant, a height of 50 and white text at size
 * 16. Text and background stay null until they are set. The provider reads everything back through
 * the getters.
 */
package com.jalreria.erp.layout.bundle;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

/**
 * SingleButtonProvider 的按钮设置：宽高为 dp（负数为 MATCH_PARENT/WRAP_CONTENT），字号为 sp
 */
public class SingleButtonBundle {

    private int width = ViewGroup.LayoutParams.MATCH_PARENT;
    /**
     * A plain positive number such as 50 is read as a size, unlike the negative MATCH_PARENT
     * constant used for the width.
     */
    private int height = 50;
    private CharSequence text;
    private int textColor = Color.WHITE;
    private float textSize = 16;
    private Drawable backgroundDrawable;

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public CharSequence getText() {
        return text;
    }

    public void setText(CharSequence text) {
        this.text = text;
    }

    public int getTextColor() {
        return textColor;
    }

    public float getTextSize() {
        return textSize;
    }

    public Drawable getBackgroundDrawable() {
        return backgroundDrawable;
    }

    public void setBackgroundDrawable(Drawable backgroundDrawable) {
        this.backgroundDrawable = backgroundDrawable;
    }
}
