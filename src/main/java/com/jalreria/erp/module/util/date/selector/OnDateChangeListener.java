package com.jalreria.erp.module.util.date.selector;

import java.util.Calendar;

/**
 * Told the date a DatePickerLayoutProvider's wheels show after a pick or while scrolling.
 */
public interface OnDateChangeListener {
    void onDateChange(Calendar calendar);
}
