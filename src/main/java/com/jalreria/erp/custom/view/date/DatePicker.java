package com.jalreria.erp.custom.view.date;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * Year, month and day wheels side by side, built here. The month is 1-based (1-12); the day wheel
 * follows the length of the chosen month. Starts on today.
 */
public class DatePicker extends LinearLayout {

    /**
     * A year is stored on the wheel as year - MIN_YEAR, e.g. 2024 is row 54. setDefault ignores
     * rows outside the data, so a year outside 1970..2100 leaves the year wheel where it was.
     */
    private static final int MIN_YEAR = 1970;
    private static final int MAX_YEAR = 2100;

    private ScrollerNumberPicker mYearPicker;
    private ScrollerNumberPicker mMonthPicker;
    private ScrollerNumberPicker mDayPicker;
    private int mYear;
    private int mMonth;
    private int mDay;
    private OnSelectingListener mOnSelectingListener;

    public DatePicker(Context context) {
        this(context, null, true);
    }

    public DatePicker(Context context, AttributeSet attrs) {
        this(context, attrs, true);
    }

    /**
     * With showYear false only month and day are shown; the year stays what setTime gave.
     */
    protected DatePicker(Context context, AttributeSet attrs, boolean showYear) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        Calendar today = Calendar.getInstance();
        mYear = today.get(Calendar.YEAR);
        mMonth = today.get(Calendar.MONTH) + 1;
        mDay = today.get(Calendar.DAY_OF_MONTH);

        // The day wheel starts with 31 rows; fitDays below cuts it to the month's length.
        mYearPicker = addWheel(CalendarUtil.numbers(MIN_YEAR, MAX_YEAR));
        mMonthPicker = addWheel(CalendarUtil.numbers(1, 12));
        mDayPicker = addWheel(CalendarUtil.numbers(1, 31));
        if (!showYear) {
            mYearPicker.setVisibility(GONE);
        }
        ScrollerNumberPicker.OnSelectListener listener = new ScrollerNumberPicker.OnSelectListener() {
            @Override
            public void endSelect(int id, String text) {
                // All three wheels are read, not only the one that moved, because a change of year
                // or month can change the month's length.
                mYear = MIN_YEAR + mYearPicker.getSelected();
                mMonth = mMonthPicker.getSelected() + 1;
                mDay = mDayPicker.getSelected() + 1;
                // Must run before onSelected so listeners see a valid day. Example: day 31 with
                // the month moved to February 2023 becomes 28.
                fitDays();
                onSelected();
            }

            @Override
            public void selecting(int id, String text) {
            }
        };
        mYearPicker.setOnSelectListener(listener);
        mMonthPicker.setOnSelectListener(listener);
        mDayPicker.setOnSelectListener(listener);
        // Sizes the day wheel for today's month and puts every wheel on today.
        fitDays();
    }

    private ScrollerNumberPicker addWheel(ArrayList<String> data) {
        ScrollerNumberPicker wheel = new ScrollerNumberPicker(getContext());
        wheel.setData(data);
        addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        return wheel;
    }

    /** Sizes the day wheel to the chosen month and puts all wheels on the chosen date. */
    private void fitDays() {
        Calendar calendar = Calendar.getInstance();
        // clear() drops the time of day so only the set fields count. Day 1 exists in every month,
        // so getActualMaximum sees the intended month and never one rolled over.
        calendar.clear();
        calendar.set(mYear, mMonth - 1, 1);
        int max = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (mDay > max) {
            mDay = max;
        }
        // setData keeps the day row where it still exists; setDefault below then sets it exactly.
        mDayPicker.setData(CalendarUtil.numbers(1, max));
        // setDefault does not call endSelect, so refitting here cannot loop back into the
        // listener.
        mYearPicker.setDefault(mYear - MIN_YEAR);
        mMonthPicker.setDefault(mMonth - 1);
        mDayPicker.setDefault(mDay - 1);
    }

    protected void onSelected() {
        if (mOnSelectingListener != null) {
            mOnSelectingListener.selected(true);
        }
    }

    /**
     * @param month 1-12
     */
    public void setTime(int year, int month, int day) {
        // Only the lower bound of the day is checked here. A day past the month's end is clamped
        // by fitDays, e.g. (2023, 2, 30) gives February 28. The year is not checked.
        if (month < 1 || month > 12 || day < 1) {
            return;
        }
        mYear = year;
        mMonth = month;
        mDay = day;
        fitDays();
    }

    public int getYear() {
        return mYear;
    }

    /** 1-12. */
    public int getMonth() {
        return mMonth;
    }

    public int getDay() {
        return mDay;
    }

    /** The chosen date in the pattern, e.g. "yyyy-MM-dd". */
    public String getFormatTime(String pattern) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // After fitDays mDay never exceeds the month's length, so the lenient Calendar does not
        // roll into the next month.
        calendar.set(mYear, mMonth - 1, mDay);
        return new SimpleDateFormat(pattern, Locale.CHINA).format(calendar.getTime());
    }

    public void setOnSelectingListener(OnSelectingListener onSelectingListener) {
        mOnSelectingListener = onSelectingListener;
    }

    public interface OnSelectingListener {
        void selected(boolean selected);
    }
}
