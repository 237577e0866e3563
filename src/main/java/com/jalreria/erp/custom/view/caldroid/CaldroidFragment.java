package com.jalreria.erp.custom.view.caldroid;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import hirondelle.date4j.DateTime;

/**
 * Month calendar in a dialog, built here: a header with the month and arrows to the months before
 * and after, a row of weekdays, six weeks of days (Sunday first, days of the months around shown
 * grey) and a confirm button. Taps go to the CaldroidListener; the days' backgrounds and text
 * colours are set per day and shown on refreshView(). getCaldroidData() holds the selected days
 * under "selectedDates".
 */
public class CaldroidFragment extends DialogFragment {

    /**
     * Sunday first, matching the grid, which starts each week on Sunday.
     */
    private static final String[] WEEKDAYS = {"日", "一", "二", "三", "四", "五", "六"};

    private int mMonth;
    private int mYear;
    private final HashMap<String, Object> mCaldroidData = new HashMap<String, Object>();
    /**
     * Keys are date-only DateTimes from CalendarHelper, so the time of day of a Date does not
     * matter. Values set here show only at the next refreshView.
     */
    private final Map<DateTime, Integer> mBackgroundForDateTime = new HashMap<DateTime, Integer>();
    private final Map<DateTime, Integer> mTextColorForDateTime = new HashMap<DateTime, Integer>();
    private CaldroidListener mCaldroidListener;
    private CalendarConfirmListener mConfirmListener;

    private TextView mTvMonth;
    private GridLayout mGrid;

    public CaldroidFragment() {
        // Starts on the month of today in the device's default time zone.
        DateTime today = DateTime.today(java.util.TimeZone.getDefault());
        mMonth = today.getMonth();
        mYear = today.getYear();
        mCaldroidData.put("selectedDates", new ArrayList<DateTime>());
    }

    public void setCaldroidListener(CaldroidListener caldroidListener) {
        mCaldroidListener = caldroidListener;
    }

    public void setConfirmListener(CalendarConfirmListener confirmListener) {
        mConfirmListener = confirmListener;
    }

    /** The month shown, 1-12. */
    public int getMonth() {
        return mMonth;
    }

    public int getYear() {
        return mYear;
    }

    /**
     * The live map, not a copy; what callers change in it is what selectedDates() reads.
     */
    public HashMap<String, Object> getCaldroidData() {
        return mCaldroidData;
    }

    @SuppressWarnings("unchecked")
    private ArrayList<DateTime> selectedDates() {
        Object dates = mCaldroidData.get("selectedDates");
        // If the key is missing or holds something else, a fresh empty list replaces it, and the
        // old value is lost.
        if (!(dates instanceof ArrayList)) {
            dates = new ArrayList<DateTime>();
            mCaldroidData.put("selectedDates", dates);
        }
        return (ArrayList<DateTime>) dates;
    }

    public void setSelectedDate(Date date) {
        DateTime dateTime = CalendarHelper.convertDateToDateTime(date);
        // No duplicates: the same day given at two times of day counts once.
        if (!selectedDates().contains(dateTime)) {
            selectedDates().add(dateTime);
        }
    }

    public void clearSelectedDate(Date date) {
        // Removes the day whatever the time of the Date.
        selectedDates().remove(CalendarHelper.convertDateToDateTime(date));
    }

    public void setBackgroundResourceForDate(int backgroundRes, Date date) {
        setBackgroundResourceForDateTime(backgroundRes, CalendarHelper.convertDateToDateTime(date));
    }

    public void setBackgroundResourceForDateTime(int backgroundRes, DateTime dateTime) {
        mBackgroundForDateTime.put(dateTime, backgroundRes);
    }

    public void clearBackgroundResourceForDate(Date date) {
        clearBackgroundResourceForDateTime(CalendarHelper.convertDateToDateTime(date));
    }

    public void clearBackgroundResourceForDateTime(DateTime dateTime) {
        mBackgroundForDateTime.remove(dateTime);
    }

    /** @param textColorRes a colour resource */
    public void setTextColorForDate(int textColorRes, Date date) {
        setTextColorForDateTime(textColorRes, CalendarHelper.convertDateToDateTime(date));
    }

    public void setTextColorForDateTime(int textColorRes, DateTime dateTime) {
        mTextColorForDateTime.put(dateTime, textColorRes);
    }

    public void clearTextColorForDate(Date date) {
        mTextColorForDateTime.remove(CalendarHelper.convertDateToDateTime(date));
    }

    /** Saves the month shown and the selected days under key. */
    public void saveStatesToKey(Bundle outState, String key) {
        Bundle state = new Bundle();
        state.putInt("month", mMonth);
        state.putInt("year", mYear);
        ArrayList<String> dates = new ArrayList<String>();
        for (DateTime dateTime : selectedDates()) {
            // Stored as text that new DateTime(String) reads back in restoreDialogStatesFromKey,
            // e.g. 15 March 2020 as "2020-03-15".
            dates.add(dateTime.format("YYYY-MM-DD"));
        }
        state.putStringArrayList("selectedDates", dates);
        outState.putBundle(key, state);
    }

    /**
     * Takes back what saveStatesToKey saved under key; a calendar dialog left showing under
     * dialogTag is shown again as this one.
     */
    public void restoreDialogStatesFromKey(FragmentManager manager, Bundle savedInstanceState, String key,
            String dialogTag) {
        Bundle state = savedInstanceState.getBundle(key);
        if (state != null) {
            // Missing keys keep the current month and year.
            mMonth = state.getInt("month", mMonth);
            mYear = state.getInt("year", mYear);
            ArrayList<String> dates = state.getStringArrayList("selectedDates");
            if (dates != null) {
                // A saved list replaces the whole selection; with no list, the selection stays as
                // it is.
                selectedDates().clear();
                for (String date : dates) {
                    selectedDates().add(new DateTime(date));
                }
            }
        }
        Fragment existing = manager.findFragmentByTag(dialogTag);
        // Another instance left under the tag is dismissed, and this one is shown in its place, so
        // the listeners set on this one are the ones called. When this one is found, nothing
        // happens.
        if (existing instanceof DialogFragment && existing != this) {
            ((DialogFragment) existing).dismissAllowingStateLoss();
            show(manager, dialogTag);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        int pad = dp(8);
        root.setPadding(pad, pad, pad, pad);

        LinearLayout header = new LinearLayout(getActivity());
        header.setGravity(Gravity.CENTER_VERTICAL);
        Button prev = new Button(getActivity());
        prev.setText("<");
        prev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeMonth(-1);
            }
        });
        mTvMonth = new TextView(getActivity());
        mTvMonth.setGravity(Gravity.CENTER);
        mTvMonth.setTextSize(18);
        mTvMonth.setTextColor(Color.BLACK);
        Button next = new Button(getActivity());
        next.setText(">");
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeMonth(1);
            }
        });
        header.addView(prev);
        header.addView(mTvMonth, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        header.addView(next);
        root.addView(header);

        mGrid = new GridLayout(getActivity());
        mGrid.setColumnCount(7);
        root.addView(mGrid);

        Button confirm = new Button(getActivity());
        confirm.setText("确定");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before the dialog closes.
                if (mConfirmListener != null) {
                    mConfirmListener.onConfirm();
                }
                dismiss();
            }
        });
        root.addView(confirm);
        // The first draw needs mGrid and mTvMonth, made above; colours set before the view existed
        // show here.
        refreshView();
        // Called after the first draw, so the listener may set colours and call refreshView.
        if (mCaldroidListener != null) {
            mCaldroidListener.onCaldroidViewCreated();
        }
        return root;
    }

    private void changeMonth(int by) {
        DateTime first = DateTime.forDateOnly(mYear, mMonth, 1);
        // The day is 1, so the overflow rule never applies; December 2020 plus one gives January
        // 2021.
        first = by > 0 ? first.plus(0, 1, 0, 0, 0, 0, 0, DateTime.DayOverflow.FirstDay)
                : first.minus(0, 1, 0, 0, 0, 0, 0, DateTime.DayOverflow.FirstDay);
        mMonth = first.getMonth();
        mYear = first.getYear();
        refreshView();
        // The listener gets the new month and year after the grid is drawn.
        if (mCaldroidListener != null) {
            mCaldroidListener.onChangeMonth(mMonth, mYear);
        }
    }

    /** Draws the month shown again with the days' colours as set now. */
    public void refreshView() {
        // Before onCreateView there is no grid, so the call does nothing; the first draw happens
        // there.
        if (mGrid == null) {
            return;
        }
        // E.g. "2020年3月".
        mTvMonth.setText(mYear + "年" + mMonth + "月");
        mGrid.removeAllViews();
        int cell = dp(40);
        for (String weekday : WEEKDAYS) {
            TextView tv = cell(weekday, cell);
            tv.setTextColor(Color.DKGRAY);
            mGrid.addView(tv);
        }
        // E.g. a 1st on a Wednesday (weekday 4) starts the grid 3 days earlier.
        DateTime first = DateTime.forDateOnly(mYear, mMonth, 1);
        // Sunday is weekday 1, so the grid starts on the Sunday on or before the 1st.
        DateTime day = first.minusDays(first.getWeekDay() - 1);
        // 42 cells make six weeks of seven, enough for any month: at most 6 leading days plus 31
        // days.
        for (int i = 0; i < 42; i++) {
            final DateTime dateTime = day;
            TextView tv = cell(String.valueOf(dateTime.getDay()), cell);
            boolean inMonth = dateTime.getMonth() == mMonth;
            Integer textColor = mTextColorForDateTime.get(dateTime);
            if (textColor != null) {
                // The map holds colour resource ids, which are turned into colours here.
                tv.setTextColor(ContextCompat.getColor(getActivity(), textColor));
            } else {
                tv.setTextColor(inMonth ? Color.BLACK : Color.LTGRAY);
            }
            Integer background = mBackgroundForDateTime.get(dateTime);
            if (background != null) {
                // A background resource id; with no entry, the cell keeps its plain background.
                tv.setBackgroundResource(background);
            }
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCaldroidListener != null) {
                        // The Date is midnight at the start of that day, in the default time zone.
                        mCaldroidListener.onSelectDate(CalendarHelper.convertDateTimeToDate(dateTime), v);
                    }
                }
            });
            tv.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (mCaldroidListener != null) {
                        mCaldroidListener.onLongClickDate(CalendarHelper.convertDateTimeToDate(dateTime), v);
                    }
                    // Returns true so the press is used up and a long press does not also fire
                    // onSelectDate.
                    return true;
                }
            });
            mGrid.addView(tv);
            // Cells fill the 7-column grid row by row, one week per row.
            day = day.plusDays(1);
        }
    }

    private TextView cell(String text, int size) {
        TextView tv = new TextView(getActivity());
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        GridLayout.LayoutParams params = new GridLayout.LayoutParams();
        params.width = size;
        params.height = size;
        tv.setLayoutParams(params);
        return tv;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    public interface CalendarConfirmListener {
        void onConfirm();
    }
}
