package com.jalreria.erp.layout.bundle;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.InputType;

/**
 * SingleEditTextProvider 的输入框设置：高度为 dp，字号为 sp，左侧图标（默认透明占位）的宽高为 dp
 */
public class SingleEditTextBundle {

    private int height = 50;
    private int textColor = Color.BLACK;
    private float textSize = 15;
    private Drawable drawableLeft = new ColorDrawable(Color.TRANSPARENT);
    private int drawableWidth = 20;
    private int drawableHeight = 20;
    private int inputType = InputType.TYPE_CLASS_TEXT;

    public int getHeight() {
        return height;
    }

    public int getTextColor() {
        return textColor;
    }

    public float getTextSize() {
        return textSize;
    }

    public Drawable getDrawableLeft() {
        return drawableLeft;
    }

    public int getDrawableWidth() {
        return drawableWidth;
    }

    public int getDrawableHeight() {
        return drawableHeight;
    }

    public int getInputType() {
        return inputType;
    }
}
