package com.jalreria.erp.yx;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸工具类
 */
public class DensityUtils {

    /**
     * 屏幕宽度（像素）
     */
    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    /**
     * 屏幕高度（像素）
     */
    public static int getScreenHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }

    /**
     * px 转 dp
     */
    public static float px2dip(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // density is the px-per-dp scale, so dividing gives dp; for example, 300 px at density 2.0
        // is 150 dp. The result is not rounded.
        return pxValue / scale;
    }
}
