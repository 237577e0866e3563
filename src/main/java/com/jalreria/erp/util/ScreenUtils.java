package com.jalreria.erp.util;

import com.jalreria.erp.AppContext;

/**
 * 按应用的屏幕密度换算尺寸
 */
public class ScreenUtils {

    public static int dip2px(float dp) {
        float density = AppContext.getAppContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to nearest: 1 dp at density 1.5 gives 2, not 1.
        return (int) (dp * density + 0.5f);
    }

    public static int sp2px(float sp) {
        float scaledDensity = AppContext.getAppContext().getResources().getDisplayMetrics().scaledDensity;
        // scaledDensity follows the user's font size setting.
        return (int) (sp * scaledDensity + 0.5f);
    }
}
