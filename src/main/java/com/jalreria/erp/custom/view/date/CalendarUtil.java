package com.jalreria.erp.custom.view.date;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Row texts for the time wheels: two-digit hours and minutes counted from "00".
 */
public class CalendarUtil {

    private static CalendarUtil sInstance;

    private CalendarUtil() {
    }

    /**
     * Created on first use; synchronized so two threads cannot each create an instance.
     */
    public static synchronized CalendarUtil getSingleton() {
        if (sInstance == null) {
            sInstance = new CalendarUtil();
        }
        return sInstance;
    }

    /** "00" up to count - 1, e.g. getHours(24) gives "00".."23". */
    public ArrayList<String> getHours(int count) {
        return numbers(0, count - 1);
    }

    /** "00".."59". */
    public ArrayList<String> getMinute() {
        return numbers(0, 59);
    }

    /**
     * Pads to two digits, e.g. 5 gives "05", while 100 stays "100". When from > to, the list is
     * empty, so getHours(0) gives no rows.
     */
    static ArrayList<String> numbers(int from, int to) {
        ArrayList<String> list = new ArrayList<String>();
        for (int i = from; i <= to; i++) {
            list.add(String.format(Locale.CHINA, "%02d", i));
        }
        return list;
    }
}
