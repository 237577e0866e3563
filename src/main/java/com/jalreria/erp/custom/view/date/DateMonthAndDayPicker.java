package com.jalreria.erp.custom.view.date;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Month and day wheels only; the year is the current one unless setTime gives another.
 */
public class DateMonthAndDayPicker extends DatePicker {

    public DateMonthAndDayPicker(Context context) {
        this(context, null);
    }

    public DateMonthAndDayPicker(Context context, AttributeSet attrs) {
        // false hides the year wheel. The year stays the one the base constructor took from today.
        super(context, attrs, false);
    }
}
