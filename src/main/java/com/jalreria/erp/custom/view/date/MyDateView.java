package com.jalreria.erp.custom.view.date;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Date input ("yyyy-MM-dd"). A click opens the date picker; the date picked is shown, or, when a
 * MyDateViewListener is set, handed to it to show as it likes.
 */
public class MyDateView extends BaseDateInputView {

    private MyDateViewListener mMyDateViewListener;

    public MyDateView(Context context) {
        this(context, null);
    }

    public MyDateView(Context context, AttributeSet attrs) {
        super(context, attrs, "请选择日期");
    }

    public void setMyDateViewListener(MyDateViewListener myDateViewListener) {
        mMyDateViewListener = myDateViewListener;
    }

    @Override
    protected void openPicker() {
        TimeDatePickerDialog dialog = new TimeDatePickerDialog(getContext());
        dialog.initWindowDate();
        int[] date = valueNumbers();
        // date[0] > 999 requires a four-digit year in front. Otherwise the dialog keeps the date
        // it starts on.
        if (date.length >= 3 && date[0] > 999) {
            dialog.setTime(date[0], date[1], date[2]);
        }
        dialog.setOkListener(new TimeDatePickerDialog.OnSelectedListener() {
            @Override
            public void onSelected(View v) {
                onDatePicked((String) v.getTag());
            }
        });
    }

    /** Takes the date picked, as "yyyy-MM-dd". */
    void onDatePicked(String date) {
        // With a listener set, this view's value is left unchanged; the listener decides what to
        // show.
        if (mMyDateViewListener != null) {
            mMyDateViewListener.onSelected(date);
        } else {
            setInputValue(date);
        }
    }

    public interface MyDateViewListener {
        void onSelected(String date);
    }
}
