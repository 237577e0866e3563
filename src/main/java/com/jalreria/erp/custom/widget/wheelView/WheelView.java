package com.jalreria.erp.custom.widget.wheelView;

import android.content.Context;
import android.util.AttributeSet;

import com.jalreria.erp.custom.view.date.ScrollerNumberPicker;

import java.util.List;

/**
 * Wheel of texts showing offset rows above and below the selected one. When the user has moved it,
 * OnWheelViewListener.onSelected gets the selected row counted with the offset (the first item of
 * the list is index offset) and its text.
 */
public class WheelView extends ScrollerNumberPicker {

    /**
     * The default 1 shows 3 rows.
     */
    private int mOffset = 1;
    private OnWheelViewListener mOnWheelViewListener;

    public WheelView(Context context) {
        super(context);
        // mOffset holds 1 only after the super constructor returns, so the row count is set here
        // and not in super.
        setVisibleItemCount(mOffset * 2 + 1);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibleItemCount(mOffset * 2 + 1);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVisibleItemCount(mOffset * 2 + 1);
    }

    public void setOffset(int offset) {
        mOffset = offset;
        // 2 * offset + 1 rows: offset 2 shows 5.
        setVisibleItemCount(offset * 2 + 1);
    }

    public void setItems(List<String> items) {
        setData(items);
    }

    /** Selects the item at position of the list, without telling the listener. */
    public void setSelection(int position) {
        // Takes the plain list position, without the offset.
        setDefault(position);
    }

    public void setOnWheelViewListener(OnWheelViewListener onWheelViewListener) {
        mOnWheelViewListener = onWheelViewListener;
    }

    @Override
    protected void onEndSelect(int index) {
        super.onEndSelect(index);
        if (mOnWheelViewListener != null) {
            // Adds the offset: with offset 1, list item 0 is reported as 1.
            mOnWheelViewListener.onSelected(index + mOffset, getSelectedText());
        }
    }

    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, String item);
    }
}
