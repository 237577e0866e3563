package com.jalreria.erp.custom.view.date;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.Calendar;

/**
 * Month-and-day input: it holds "MM-dd" (a full "yyyy-MM-dd" given to it keeps its month and day),
 * and a click opens the month and day picker.
 */
public class MyDateMonthAndDayView extends BaseDateInputView {

    public MyDateMonthAndDayView(Context context) {
        this(context, null);
    }

    public MyDateMonthAndDayView(Context context, AttributeSet attrs) {
        super(context, attrs, "请选择日期");
    }

    @Override
    public void setInputValue(String value) {
        // Only a value that starts with a four-digit year is cut. Characters 5 to 10 are kept,
        // e.g. "2023-04-05 08:00" gives "04-05".
        if (value != null && value.matches("\\d{4}-\\d{1,2}-\\d{1,2}.*")) {
            value = value.substring(5, value.length() >= 10 ? 10 : value.length());
        }
        super.setInputValue(value);
    }

    @Override
    protected void openPicker() {
        TimeDatePickerMonthAndDayDialog dialog = new TimeDatePickerMonthAndDayDialog(getContext());
        dialog.initWindowDate();
        int[] date = valueNumbers();
        if (date.length >= 2) {
            // The value holds no year, so the picker opens on the current year with the value's
            // month and day.
            dialog.setTime(Calendar.getInstance().get(Calendar.YEAR), date[0], date[1]);
        }
        dialog.setOkListener(new TimeDatePickerMonthAndDayDialog.OnSelectedListener() {
            @Override
            public void onSelected(View v) {
                setInputValue((String) v.getTag());
            }
        });
    }
}
