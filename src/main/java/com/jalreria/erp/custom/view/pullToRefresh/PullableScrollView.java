package com.jalreria.erp.custom.view.pullToRefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * Scroll view that a PullToRefreshLayout can pull, and that reports each scroll to its listener.
 */
public class PullableScrollView extends ScrollView implements Pullable {

    private OnScollChangedListener mOnScollChangedListener;

    public PullableScrollView(Context context) {
        super(context);
    }

    public PullableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullableScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScollChangedListener(OnScollChangedListener onScollChangedListener) {
        mOnScollChangedListener = onScollChangedListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        if (mOnScollChangedListener != null) {
            // Called after super, so the scroll position is already updated.
            mOnScollChangedListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }

    @Override
    public boolean canPullDown() {
        // A scrollY of 0 means at the top, with or without a child.
        return getScrollY() <= 0;
    }

    @Override
    public boolean canPullUp() {
        if (getChildCount() == 0) {
            return true;
        }
        // At the bottom once scrolled by the child's height minus the view's. Child 1500 px and
        // view 600 px need scrollY >= 900. A child shorter than the view gives a negative bound,
        // so this is always true.
        return getScrollY() >= getChildAt(0).getHeight() - getMeasuredHeight();
    }

    public interface OnScollChangedListener {
        void onScrollChanged(PullableScrollView scrollView, int x, int y, int oldx, int oldy);
    }
}
