package com.jalreria.erp.custom.view.caldroid;

import android.view.View;

import java.util.Date;

/**
 * Hears the calendar of a CaldroidFragment: a day tapped (onSelectDate) or held, the month shown
 * changed (month 1-12), and the calendar view made.
 */
public abstract class CaldroidListener {

    /**
     * Only this one has to be written; the others do nothing unless overridden.
     */
    public abstract void onSelectDate(Date date, View view);

    public void onLongClickDate(Date date, View view) {
    }

    public void onChangeMonth(int month, int year) {
    }

    public void onCaldroidViewCreated() {
    }
}
