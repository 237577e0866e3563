package com.jalreria.erp.custom.view.tagwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out left to right, starting a new line where a child does not fit. With
 * setShowOneLine(true) only the first line is shown.
 */
public class FlowLayout extends ViewGroup {

    /**
     * The gap between children in a line and between lines: 8 dp.
     */
    private int mSpacing;
    private boolean mShowOneLine;

    public FlowLayout(Context context) {
        super(context);
        init();
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                getResources().getDisplayMetrics());
    }

    public void setShowOneLine(boolean showOneLine) {
        mShowOneLine = showOneLine;
        requestLayout();
    }

    public boolean isShowOneLine() {
        return mShowOneLine;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // An UNSPECIFIED width never wraps. The width is then what the one line uses.
        boolean unbounded = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED;
        int maxRight = widthSize - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        int usedWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // The first child of a line never wraps, so every line holds at least one child, even
            // one wider than the row.
            if (!unbounded && x > getPaddingLeft() && x + w > maxRight) {
                if (mShowOneLine) {
                    // In one-line mode measuring stops at the first overflow, so the height covers
                    // the first line only. The remaining children stay unmeasured.
                    break;
                }
                x = getPaddingLeft();
                y += lineHeight + mSpacing;
                lineHeight = 0;
            }
            x += w + mSpacing;
            // Trailing spacing is left out. Widths 40 and 60 with spacing 8 from x 0 give x 116
            // and usedWidth 108.
            usedWidth = Math.max(usedWidth, x - mSpacing);
            lineHeight = Math.max(lineHeight, h);
        }
        int height = y + lineHeight + getPaddingBottom();
        // A bounded width takes all it is offered.
        int width = unbounded ? usedWidth + getPaddingRight() : widthSize;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        boolean hidden = false;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // Must wrap exactly as onMeasure does so the lines match the measured height. Once
            // hidden, every later child gets zero bounds, even one that would fit.
            if (!hidden && x > getPaddingLeft() && x + w > maxRight) {
                if (mShowOneLine) {
                    hidden = true;
                }
                x = getPaddingLeft();
                y += lineHeight + mSpacing;
                lineHeight = 0;
            }
            if (hidden) {
                // Past the first line nothing is shown.
                child.layout(0, 0, 0, 0);
                continue;
            }
            child.layout(x, y, x + w, y + h);
            x += w + mSpacing;
            lineHeight = Math.max(lineHeight, h);
        }
    }
}
