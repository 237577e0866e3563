package com.jalreria.erp.util;

import android.content.Context;
import android.util.TypedValue;

/**
 * 尺寸换算
 */
public class ConvertUtils {

    /**
     * dp 值换成像素
     */
    public static float toDp(Context context, float dp) {
        // Unrounded pixels: 2 dp at density 3 gives 6.0.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
