package com.jalreria.erp.custom.view.loop;

import android.content.Context;
import android.util.AttributeSet;

import com.jalreria.erp.custom.view.date.ScrollerNumberPicker;

import java.util.List;

/**
 * Wheel of texts that may loop round (canLoop). initPosition is the item in the middle; the loop
 * listener hears the item the wheel comes to rest on, the scroll listener each item passed.
 */
public class LoopView extends ScrollerNumberPicker {

    private int mInitPosition;
    private float mLineSpacingLeverage = 2f;
    private LoopSelectListener mLoopListener;
    private LoopScrollListener mScrollListener;

    public LoopView(Context context) {
        super(context);
        // Loops by default; setCanLoop(false) makes the wheel stop at both ends.
        setCyclicScroll(true);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCyclicScroll(true);
    }

    public boolean getCanLoop() {
        return isCyclicScroll();
    }

    public void setCanLoop(boolean canLoop) {
        setCyclicScroll(canLoop);
    }

    public int getInitPosition() {
        return mInitPosition;
    }

    /** Puts the item at position in the middle; a position outside the data is ignored. */
    public void setInitPosition(int initPosition) {
        // Stored even when setDefault ignores it, so the first setDataList can apply it once items
        // exist.
        mInitPosition = initPosition;
        setDefault(initPosition);
    }

    public void setDrawItemsCount(int count) {
        // Even counts round up to the next odd one, e.g. 6 shows 7.
        setVisibleItemCount(count);
    }

    /** Text size in pixels. */
    public void setTextSize(float size) {
        setTextSizePx(size);
    }

    public float getLineSpacingLeverage() {
        return mLineSpacingLeverage;
    }

    /** Row height as a multiple of the text size. */
    public void setLineSpacingLeverage(float lineSpacingLeverage) {
        // The field only serves the getter. The wheel may still make rows taller to fill its
        // height.
        mLineSpacingLeverage = lineSpacingLeverage;
        setRowFactor(lineSpacingLeverage);
    }

    public void setLineSize(int size) {
        setLineWidth(size);
    }

    /** Replaces the items; the first items given start at initPosition, later ones keep the selection. */
    public void setDataList(List<String> data) {
        // Counts as first whenever there are no items yet, so after empty data the next list
        // starts at initPosition again.
        boolean first = getData().isEmpty();
        setData(data);
        if (first) {
            setDefault(mInitPosition);
        }
    }

    public void setLoopListener(LoopSelectListener loopListener) {
        mLoopListener = loopListener;
    }

    public void setScrollListener(LoopScrollListener scrollListener) {
        mScrollListener = scrollListener;
    }

    @Override
    protected void onSelecting(int index) {
        // The base OnSelectListener hears before the scroll listener.
        super.onSelecting(index);
        if (mScrollListener != null) {
            mScrollListener.onScrolling(this, index);
        }
    }

    @Override
    protected void onEndSelect(int index) {
        super.onEndSelect(index);
        if (mLoopListener != null) {
            mLoopListener.onItemSelect(this, index);
        }
    }
}
