package com.jalreria.erp.custom.view.date;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Row of the date and time inputs, built here: a title (hidden until set), a red "*" when the
 * input is required, and the value. A click opens the picker of the subclass.
 */
abstract class BaseDateInputView extends LinearLayout {

    private final TextView mTvTitle;
    private final TextView mTvMust;
    private final TextView mTvValue;

    BaseDateInputView(Context context, AttributeSet attrs, String hint) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                getResources().getDisplayMetrics());
        mTvTitle = new TextView(context);
        mTvTitle.setTextColor(Color.DKGRAY);
        mTvTitle.setPadding(0, 0, padding, 0);
        mTvTitle.setVisibility(GONE);
        mTvMust = new TextView(context);
        mTvMust.setText("*");
        mTvMust.setTextColor(Color.RED);
        mTvMust.setVisibility(GONE);
        mTvValue = new TextView(context);
        mTvValue.setTextColor(Color.BLACK);
        mTvValue.setHint(hint);
        mTvValue.setPadding(padding, padding, padding, padding);
        // Added first, so the "*" comes before the title.
        addView(mTvMust);
        addView(mTvTitle);
        // The value takes the rest of the row's width.
        addView(mTvValue, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A disabled row stays clickable and still takes the click, but opens no picker.
                if (isEnabled()) {
                    openPicker();
                }
            }
        });
    }

    /** Shows the picker, started on the value shown. */
    protected abstract void openPicker();

    public void setInputTitle(String title) {
        mTvTitle.setText(title);
        // A null or empty title hides the title view.
        mTvTitle.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
    }

    public void setMust() {
        mTvMust.setVisibility(VISIBLE);
    }

    public void setInputValue(String value) {
        mTvValue.setText(value);
    }

    /** The value shown, "" when none. */
    public String getInputValue() {
        CharSequence value = mTvValue.getText();
        // A null text gives "".
        return value == null ? "" : value.toString();
    }

    /** The numbers of the value shown, e.g. "2020-03-15" gives {2020, 3, 15}; none when it has none. */
    protected int[] valueNumbers() {
        // Splits on runs of non-digits. A leading non-digit gives an empty first part, which is
        // skipped below.
        String[] parts = getInputValue().split("[^0-9]+");
        int count = 0;
        int[] numbers = new int[parts.length];
        for (String part : parts) {
            // Parts of more than four digits are dropped, so parseInt cannot overflow. "12:30"
            // gives {12, 30}, and "" gives none.
            if (part.length() > 0 && part.length() <= 4) {
                numbers[count++] = Integer.parseInt(part);
            }
        }
        // Trims the array to the numbers kept.
        int[] result = new int[count];
        System.arraycopy(numbers, 0, result, 0, count);
        return result;
    }
}
