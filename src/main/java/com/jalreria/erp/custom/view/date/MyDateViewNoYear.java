package com.jalreria.erp.custom.view.date;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Month-and-day input ("MM-dd"); a click opens the month and day picker and shows the day picked.
 */
public class MyDateViewNoYear extends BaseDateInputView {

    public MyDateViewNoYear(Context context) {
        this(context, null);
    }

    public MyDateViewNoYear(Context context, AttributeSet attrs) {
        super(context, attrs, "请选择日期");
    }

    @Override
    protected void openPicker() {
        TimeDateNoYearPickerDialog dialog = new TimeDateNoYearPickerDialog(getContext());
        dialog.initWindowDate();
        int[] date = valueNumbers();
        if (date.length >= 2) {
            // The last two numbers are taken as month and day, so both "MM-dd" and "yyyy-MM-dd"
            // open on that day.
            dialog.setTime(date[date.length - 2], date[date.length - 1]);
        }
        dialog.setOkListener(new TimeDateNoYearPickerDialog.OnSelectedListener() {
            @Override
            public void onSelected(View v) {
                setInputValue((String) v.getTag());
            }
        });
    }
}
