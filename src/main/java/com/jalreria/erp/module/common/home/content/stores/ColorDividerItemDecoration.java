/*
 * Draws a full-width colored strip in the gap above every RecyclerView row except adapter position
 * 0. getItemOffsets reserves the gap, and onDraw paints into that same gap, so both must use
 * getHeight for a given position. Each position can override the default height and color through
 * the two sparse maps; the setters return this so calls can be chained.
 */
package com.jalreria.erp.module.common.home.content.stores;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

public class ColorDividerItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Shared paint whose color is reset by getColor before each strip is drawn.
     */
    private Paint mPaint;
    private int mDividerHeight = 1;
    /**
     * Per-position height overrides; positions missing from the map use mDividerHeight.
     */
    private SparseIntArray heights = new SparseIntArray();
    /**
     * Per-position color overrides; positions missing from the map use the default color.
     */
    private SparseIntArray colors = new SparseIntArray();
    private int color = Color.TRANSPARENT;

    public ColorDividerItemDecoration() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.TRANSPARENT);
    }

    public ColorDividerItemDecoration setColor(int color) {
        mPaint.setColor(color);
        this.color = color;
        return this;
    }

    public ColorDividerItemDecoration setDividerHeight(int mDividerHeight) {
        this.mDividerHeight = mDividerHeight;
        return this;
    }

    public ColorDividerItemDecoration addDividerHeight(int position, int height) {
        heights.put(position, height);
        return this;
    }

    public ColorDividerItemDecoration addDividerColor(int position, int color) {
        colors.put(position, color);
        return this;
    }

    // Applies the divider color for the position to the paint; 0 falls back to the default color.
    private void getColor(int position) {
        // Because 0 is the "missing" marker, an override added as 0 (Color.TRANSPARENT) also falls
        // back to the default color.
        int color = colors.get(position, 0);
        if (color == 0) mPaint.setColor(this.color);
        else mPaint.setColor(color);
    }

    private int getHeight(int position) {
        // -1 marks a missing override, so an explicit -1 also yields the default. For example,
        // setDividerHeight(10) with addDividerHeight(3, 20) gives position 3 a 20px gap and every
        // other position 10px.
        int height = heights.get(position, -1);
        return height == -1 ? mDividerHeight : height;
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        // Position 0 gets no gap, so the list starts flush. A child with no adapter position (-1)
        // still counts as non-first and gets the default height.
        if (position != 0) {
            outRect.top = getHeight(position);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            int adapterPosition = parent.getChildAdapterPosition(child);
            if (adapterPosition != 0) {
                getColor(adapterPosition);
                // The strip ends at the child's top edge and extends upward by the height that
                // getItemOffsets reserved for it.
                float top = child.getTop() - getHeight(adapterPosition);
                float left = parent.getPaddingLeft();
                float bottom = child.getTop();
                float right = parent.getWidth() - parent.getPaddingRight();
                c.drawRect(left, top, right, bottom, mPaint);
            }
        }
    }
}
