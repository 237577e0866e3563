package com.jalreria.erp.custom.view.date;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Time input ("HH:mm"); a click opens the hour and minute picker and shows the time picked.
 */
public class MyTimeView extends BaseDateInputView {

    public MyTimeView(Context context) {
        this(context, null);
    }

    public MyTimeView(Context context, AttributeSet attrs) {
        super(context, attrs, "请选择时间");
    }

    @Override
    protected void openPicker() {
        TimePickerDialog dialog = new TimePickerDialog(getContext());
        dialog.initWindowDate();
        int[] time = valueNumbers();
        // The first two numbers are hour and minute. With fewer, the dialog keeps the time it
        // starts on.
        if (time.length >= 2) {
            dialog.setTime(time[0], time[1]);
        }
        dialog.setOkListener(new TimePickerDialog.OnSelectedListener() {
            @Override
            public void onSelected(View v) {
                setInputValue((String) v.getTag());
            }
        });
    }
}
