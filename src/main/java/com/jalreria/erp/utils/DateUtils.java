package com.jalreria.erp.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期的格式化与计算。接口返回的时间可能是秒数，也可能是 "yyyy-MM-dd HH:mm:ss" 或 "yyyy-MM-dd"，
 * getFormatTime* 三种都认，认不出时原样返回。
 */
public class DateUtils {

    public static final String DATETIME_SIMPLE = "yyyy-MM-dd HH:mm";
    public static final String DATETIME_PATTERN2 = "yyyy-MM-dd HH:mm:ss";
    private static final String DATE = "yyyy-MM-dd";
    /**
     * A fixed 24 hours; day counts are rounded, so a one-hour daylight saving shift still gives
     * whole days.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    public static String getCurrentDate() {
        return toString(new Date(), DATETIME_PATTERN2);
    }

    public static String getCurrentSimpleDate() {
        return toString(new Date(), DATE);
    }

    public static String formatDate(Date date) {
        return toString(date, DATE);
    }

    /**
     * Same output as formatDate: the date only.
     */
    public static String formatSimpleDate(Date date) {
        return toString(date, DATE);
    }

    public static String toString(Date date, String pattern) {
        // A new formatter on every call, because SimpleDateFormat is not thread-safe.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    public static String toString(Calendar calendar, String pattern) {
        return toString(calendar.getTime(), pattern);
    }

    /**
     * 毫秒时间按格式输出
     */
    public static String getFormatedDateTime(String pattern, long dateTime) {
        return toString(new Date(dateTime), pattern);
    }

    /**
     * 秒数或日期文本按 {@link #DATETIME_SIMPLE} 输出
     */
    public static String getFormatedDateTime(String time) {
        return format(time, DATETIME_SIMPLE);
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" 转为 Date
     */
    public static Date parseDate(String date) throws ParseException {
        // Unlike parse(), this is lenient and throws on bad input instead of returning null.
        return new SimpleDateFormat(DATETIME_PATTERN2, Locale.CHINA).parse(date);
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" 转为毫秒；解析不了时为 0
     */
    public static long parseDateTime(String dateTime) {
        Date date = parse(dateTime, DATETIME_PATTERN2);
        // Null or empty input also gives 0.
        return date == null ? 0 : date.getTime();
    }

    public static Date datePlus(Date date, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTime();
    }

    /**
     * 两个日期（yyyy-MM-dd）相差的天数：first - second
     */
    public static long getTwoDayDis(String first, String second) {
        Date d1 = parse(first, DATE);
        Date d2 = parse(second, DATE);
        if (d1 == null || d2 == null) {
            return 0;
        }
        // Rounded, not truncated: a 47-hour gap caused by a clock shift still counts as 2 days.
        return Math.round((d1.getTime() - d2.getTime()) / (double) DAY);
    }

    /**
     * 两个时间（yyyy-MM-dd HH:mm:ss）相差的毫秒数：first - second
     */
    public static long getNowDayDis(String first, String second) {
        // Either side that cannot be parsed counts as 0.
        return parseDateTime(first) - parseDateTime(second);
    }

    /**
     * 日期时间，到分钟
     */
    public static String getFormatTime(String time) {
        return format(time, DATETIME_SIMPLE);
    }

    /**
     * 日期
     */
    public static String getFormatTime2(String time) {
        return format(time, DATE);
    }

    /**
     * 月日，如 "03月08日"
     */
    public static String getFormatTime3(String time) {
        return format(time, "MM月dd日");
    }

    /**
     * 月-日，如 "03-08"（生日等不带年份的日期）
     */
    public static String getFormatTime4(String time) {
        return format(time, "MM-dd");
    }

    public static String getFormatDate(String time) {
        return format(time, DATE);
    }

    /**
     * 相对今天的说法：刚刚、n分钟前、n小时前、昨天 HH:mm，更早的为日期
     */
    public static String fromToday(String time) {
        Date date = toDate(time);
        if (date == null) {
            return time == null ? "" : time;
        }
        long diff = System.currentTimeMillis() - date.getTime();
        // Future times (negative diff) skip these two steps.
        if (diff >= 0 && diff < 60 * 1000L) {
            return "刚刚";
        }
        if (diff >= 0 && diff < 60 * 60 * 1000L) {
            return diff / (60 * 1000L) + "分钟前";
        }
        // Counts calendar days, not 24-hour spans: 22:00 yesterday, seen at 01:00, gives "昨天
        // 22:00".
        long days = dayIndex(new Date()) - dayIndex(date);
        if (days == 0) {
            // A future time on the same day shows HH:mm only.
            return diff > 0 ? diff / (60 * 60 * 1000L) + "小时前" : toString(date, "HH:mm");
        }
        if (days == 1) {
            return "昨天 " + toString(date, "HH:mm");
        }
        return toString(date, DATETIME_SIMPLE);
    }

    /**
     * 相对今天的日子：今天、昨天、n天前（一周内），更早的为日期
     */
    public static String fromToday2(String time) {
        Date date = toDate(time);
        if (date == null) {
            return time == null ? "" : time;
        }
        long days = dayIndex(new Date()) - dayIndex(date);
        if (days == 0) {
            return "今天";
        }
        if (days == 1) {
            return "昨天";
        }
        // Covers 2 to 6 days back; future dates and anything a week or more old show the date.
        if (days > 1 && days < 7) {
            return days + "天前";
        }
        return toString(date, DATE);
    }

    private static long dayIndex(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // Local midnight divided by the day length and rounded, one number per calendar day; in
        // UTC+8, local midnight falls 16 hours into the UTC day and always rounds up the same way.
        return Math.round(calendar.getTimeInMillis() / (double) DAY);
    }

    private static String format(String time, String pattern) {
        Date date = toDate(time);
        if (date == null) {
            return time == null ? "" : time;
        }
        return toString(date, pattern);
    }

    /**
     * 秒数、"yyyy-MM-dd HH:mm:ss"、"yyyy-MM-dd" 都转为 Date；认不出时为 null
     */
    private static Date toDate(String time) {
        if (TextUtils.isEmpty(time)) {
            return null;
        }
        String value = time.trim();
        // 9 to 11 digits are read as seconds and 12 to 13 as milliseconds; other digit strings go
        // on to text parsing and fail.
        if (value.matches("\\d{9,11}")) {
            return new Date(Long.parseLong(value) * 1000L);
        }
        if (value.matches("\\d{12,13}")) {
            return new Date(Long.parseLong(value));
        }
        // SimpleDateFormat.parse(String) ignores trailing text, so the longer pattern must come
        // first or a date-time would lose its time.
        Date date = parse(value, DATETIME_PATTERN2);
        return date != null ? date : parse(value, DATE);
    }

    private static Date parse(String text, String pattern) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
            // Strict parsing: month 13 or day 32 give null instead of rolling over.
            format.setLenient(false);
            return format.parse(text.trim());
        } catch (ParseException e) {
            return null;
        }
    }
}
