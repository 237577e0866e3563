/*
 * Formats the gap between two moments as a Chinese duration string of days 天, hours 小时, minutes 分
 * and seconds 秒, stopping at a chosen level. The String entry points parse "yyyy-MM-dd HH:mm:ss"
 * in the default time zone, fall back to the current moment on any parse failure, and compare
 * against now through formatDuring. formatDuring returns "0天" when the gap is zero or negative,
 * while formatAbsoluteDuration ignores direction. Both split the gap the same way. At every level
 * except LEVEL_DAY they skip zero parts, so a short positive gap can give an empty string; for
 * example, 30 seconds at LEVEL_MINUTE gives "".
 */
package com.jalreria.erp.util;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {
    /**
     * Milliseconds per unit. The day product, 86,400,000, is computed in int and still fits.
     */
    private static final long day =1000*60*60*24;
    private static final long hour = 60 * 60 * 1000;
    private static final long minute = 60 * 1000;
    private static final long secend = 1000;
    /**
     * The finest unit to print. Any value other than these four is handled like LEVEL_SECOND by
     * the default branch.
     */
    public static final int LEVEL_DAY = 0;
    public static final int LEVEL_HOUR =1;
    public static final int LEVEL_MINUTE =2;
    public static final int LEVEL_SECOND =3;

    /**
     * Source-retained, so it only lets lint flag int arguments that are not one of the four
     * levels.
     */
    @IntDef({LEVEL_DAY,LEVEL_HOUR,LEVEL_MINUTE,LEVEL_SECOND})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Level{

    }

    /**
     * Returns the time elapsed from the given start up to now. Now is read before parsing, so an
     * unparsable string gives a start slightly after now and the result "0天".
     */
    public static String formatStartDuring(String time,@Level int level){
        Calendar now = Calendar.getInstance();
        Date start=null;
        try {
            start = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time);
        }catch (Exception e){
            start = new Date();
        }
        Calendar startTime = Calendar.getInstance();
        startTime.setTime(start);
        return formatDuring(startTime,now,level);
    }
    public static String formatAbsoluteDuration(Calendar start,Calendar end,@Level int level){
        String ans = "";
        // The absolute value makes start and end interchangeable. Unlike formatDuring, a zero gap
        // is not special-cased: it prints "0天" at LEVEL_DAY and an empty string at finer levels.
        long diff = Math.abs(end.getTimeInMillis() - start.getTimeInMillis());
        long days = diff / day;
        long hours = (diff % day) / hour;
        long minutes = (diff % hour) / minute;
        long secends = (diff % minute) / secend;
        StringBuilder sb = new StringBuilder();
        switch (level){
            // LEVEL_DAY always prints the day count, even 0, and drops the remainder.
            case LEVEL_DAY:
                sb.append(days);
                sb.append("天");
                break;
            case LEVEL_HOUR:
                if (days!=0){
                    sb.append(days);
                    sb.append("天");
                }
                if (hours!=0){
                    sb.append(hours);
                    sb.append("小时");
                }
                break;
            case LEVEL_MINUTE:
                if (days!=0){
                    sb.append(days);
                    sb.append("天");
                }
                if (hours!=0){
                    sb.append(hours);
                    sb.append("小时");
                }
                if (minutes!=0){
                    sb.append(minutes);
                    sb.append("分");
                }
                break;
            default:

                if (days!=0){
                    sb.append(days);
                    sb.append("天");
                }
                if (hours!=0){
                    sb.append(hours);
                    sb.append("小时");
                }
                if (minutes!=0){
                    sb.append(minutes);
                    sb.append("分");
                }
                if (secends!=0){
                    sb.append(secends);
                    sb.append("秒");
                }
                break;
        }
        ans = sb.toString();
        return ans;
    }

    /**
     * Returns the time remaining from now until the given moment, and a moment already passed
     * yields "0天". Now is read first here too, so an unparsable string gives a tiny non-negative
     * gap. That gap prints "0天" at LEVEL_DAY and an empty string at finer levels.
     */
    public static String formatEndDuration(String time,@Level int level){
        Calendar now = Calendar.getInstance();
        Date start=null;
        try {
            start = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time);
        }catch (Exception e){
            start = new Date();
        }
        Calendar endTime = Calendar.getInstance();
        endTime.setTime(start);
        return formatDuring(now,endTime,level);
    }
    /**
     * Uses the same pattern and the same fallback to the current moment as the public entry
     * points, but returns the Calendar itself.
     */
    private static Calendar getCalendar(String time){
        Date end=null;
        try {
            end = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time);
        }catch (Exception e){
            end = new Date();
        }
        Calendar endTime = Calendar.getInstance();
        endTime.setTime(end);
        return endTime;
    }
    public static String formatDuring(Calendar start, Calendar end,@Level int level) {
        String ans = "";
        // The gap is signed, so end must be later than start for anything other than "0天".
        long diff = end.getTimeInMillis() - start.getTimeInMillis();
        if (diff>0) {
            // Worked example: a diff of 90,061,000 ms is 1 day with 3,661,000 left, which is 1
            // hour with 61,000 left, which is 1 minute and 1 second. LEVEL_HOUR prints "1天1小时" and
            // LEVEL_SECOND prints "1天1小时1分1秒".
            long days = diff / day;
            long hours = (diff % day) / hour;
            long minutes = (diff % hour) / minute;
            long secends = (diff % minute) / secend;
            StringBuilder sb = new StringBuilder();
            switch (level){
                case LEVEL_DAY:
                    sb.append(days);
                    sb.append("天");
                    break;
                case LEVEL_HOUR:
                        if (days!=0){
                            sb.append(days);
                            sb.append("天");
                        }
                        if (hours!=0){
                            sb.append(hours);
                            sb.append("小时");
                        }
                    break;
                case LEVEL_MINUTE:
                        if (days!=0){
                            sb.append(days);
                            sb.append("天");
                        }
                        if (hours!=0){
                            sb.append(hours);
                            sb.append("小时");
                        }
                        if (minutes!=0){
                            sb.append(minutes);
                            sb.append("分");
                        }
                    break;
                default:

                        // Zero parts are skipped rather than printed, so a gap of 2 days and 5
                        // seconds prints "2天5秒".
                        if (days!=0){
                            sb.append(days);
                            sb.append("天");
                        }
                        if (hours!=0){
                            sb.append(hours);
                            sb.append("小时");
                        }
                        if (minutes!=0){
                            sb.append(minutes);
                            sb.append("分");
                        }
                        if (secends!=0){
                            sb.append(secends);
                            sb.append("秒");
                        }
                    break;
            }
            ans = sb.toString();
        }else {
            ans = "0天";
        }
        return ans;
    }

}
