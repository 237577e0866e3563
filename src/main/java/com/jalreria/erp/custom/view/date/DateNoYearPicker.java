package com.jalreria.erp.custom.view.date;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Month and day wheels only. The year is a leap year (2016) until setTime gives another, so that
 * February 29 can be picked.
 */
public class DateNoYearPicker extends DatePicker {

    private OnSelectingNoYearListener mOnSelectingNoYearListener;

    public DateNoYearPicker(Context context) {
        this(context, null);
    }

    public DateNoYearPicker(Context context, AttributeSet attrs) {
        super(context, attrs, false);
        // Runs after the base constructor has put the wheels on today. It keeps today's month and
        // day, and fitDays resizes the day wheel for 2016, so February has 29 rows.
        setTime(2016, getMonth(), getDay());
    }

    @Override
    protected void onSelected() {
        // The base listener hears first, then the no-year listener.
        super.onSelected();
        if (mOnSelectingNoYearListener != null) {
            mOnSelectingNoYearListener.selected(true);
        }
    }

    public void setOnSelectingListener(OnSelectingNoYearListener onSelectingListener) {
        mOnSelectingNoYearListener = onSelectingListener;
    }

    public interface OnSelectingNoYearListener {
        void selected(boolean selected);
    }
}
