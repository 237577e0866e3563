package com.jalreria.erp.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;

import java.util.Locale;

/**
 * 短视频录制和编辑用的小工具
 */
public class TCUtils {

    /**
     * Only delegates to NetUtils; no check of its own.
     */
    public static boolean isNetworkAvailable(Context context) {
        return NetUtils.hasActiveNetwork(context);
    }

    /**
     * 秒数显示为 mm:ss（满一小时为 hh:mm:ss）
     */
    public static String formattedTime(long seconds) {
        // Example: 3725 gives "01:02:05" and 125 gives "02:05". Hours are not capped, so 90000
        // gives "25:00:00".
        long h = seconds / 3600;
        long m = seconds % 3600 / 60;
        long s = seconds % 60;
        if (h > 0) {
            // Locale.CHINA fixes the locale, so the digits do not follow the device setting.
            return String.format(Locale.CHINA, "%02d:%02d:%02d", h, m, s);
        }
        return String.format(Locale.CHINA, "%02d:%02d", m, s);
    }

    /**
     * 滤镜的查找图；应用不带滤镜图片，各序号都为无滤镜（null）
     */
    public static Bitmap getFilterBitmap(Resources resources, int index) {
        return null;
    }
}
