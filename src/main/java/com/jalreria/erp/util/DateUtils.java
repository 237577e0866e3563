package com.jalreria.erp.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 租赁模块用的日期工具
 */
public class DateUtils {

    /**
     * 两次点击间隔小于此值（毫秒）算连击
     */
    private static final long DOUBLE_CLICK_INTERVAL = 500;
    private static long sLastClickTime;

    /**
     * "yyyy-MM-dd HH:mm:ss" 或 "yyyy-MM-dd" 转为 Date；解析不了时为 null
     */
    public static Date parseDate(String date) {
        if (date == null) {
            return null;
        }
        // The long pattern goes first. The short one also accepts a string with a time, parsing
        // only its leading date and dropping the time.
        for (String pattern : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"}) {
            try {
                // A new formatter per attempt, since SimpleDateFormat is not thread-safe.
                return new SimpleDateFormat(pattern, Locale.CHINA).parse(date.trim());
            } catch (ParseException e) {
                // try the next pattern
            }
        }
        return null;
    }

    /**
     * Shared by all callers. The first call is never fast, and every call, fast or not, becomes
     * the new reference; e.g. clicks at 1000 and 1400 ms count as a double click.
     */
    public static synchronized boolean isFastDoubleClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - sLastClickTime < DOUBLE_CLICK_INTERVAL;
        sLastClickTime = now;
        return fast;
    }
}
