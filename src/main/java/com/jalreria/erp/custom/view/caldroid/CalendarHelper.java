package com.jalreria.erp.custom.view.caldroid;

import java.util.Calendar;
import java.util.Date;

import hirondelle.date4j.DateTime;

/**
 * Turns a java.util.Date into the day (DateTime of year, month 1-12, day) of the calendar, and
 * back to the start of that day.
 */
public class CalendarHelper {

    private CalendarHelper() {
    }

    public static DateTime convertDateToDateTime(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar months run 0-11, hence the +1: March is 2 in Calendar and 3 here. The day is
        // taken in the default time zone.
        return DateTime.forDateOnly(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH));
    }

    public static Date convertDateTimeToDate(DateTime dateTime) {
        Calendar calendar = Calendar.getInstance();
        // Clearing zeroes the time fields, so the result is midnight at the start of that day in
        // the default time zone.
        calendar.clear();
        calendar.set(dateTime.getYear(), dateTime.getMonth() - 1, dateTime.getDay());
        return calendar.getTime();
    }
}
