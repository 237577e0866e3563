package com.jalreria.erp.custom.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * Bubble over the touched chart value that shows the value (whole numbers without decimals).
 */
public class MyMarkerView extends MarkerView {

    private final TextView mTvContent;

    public MyMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        mTvContent = new TextView(context);
        // 6dp scaled to the screen; half of it goes above and below the text.
        int pad = (int) (6 * context.getResources().getDisplayMetrics().density);
        mTvContent.setPadding(pad, pad / 2, pad, pad / 2);
        mTvContent.setTextColor(Color.WHITE);
        GradientDrawable bubble = new GradientDrawable();
        bubble.setColor(Color.argb(0xcc, 0x33, 0x33, 0x33));
        bubble.setCornerRadius(pad);
        mTvContent.setBackground(bubble);
        addView(mTvContent);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        float value = e.getY();
        // Whole values drop the ".0": 12.0 shows "12", while 12.5 stays "12.5".
        mTvContent.setText(value == (long) value ? String.valueOf((long) value) : String.valueOf(value));
        // super measures and lays out the marker, so it runs after setText to size the bubble to
        // the new text.
        super.refreshContent(e, highlight);
    }
}
