package com.jalreria.erp.custom.view.pullToRefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.jalreria.erp.custom.view.MySwipeListView;

/**
 * Swipe list that a PullToRefreshLayout can pull: down when its first row is fully shown, up when
 * its last row is fully shown. An empty list can be pulled both ways.
 */
public class PullableListView extends MySwipeListView implements Pullable {

    public PullableListView(Context context) {
        super(context);
    }

    public PullableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullableListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean canPullDown() {
        // With no rows, or none laid out, there is nothing to scroll, so both pulls are allowed.
        if (getCount() == 0 || getChildCount() == 0) {
            return true;
        }
        // Row 0 is shown and its top is not above the top padding, so it is fully visible.
        return getFirstVisiblePosition() == 0 && getChildAt(0).getTop() >= getPaddingTop();
    }

    @Override
    public boolean canPullUp() {
        if (getCount() == 0 || getChildCount() == 0) {
            return true;
        }
        if (getLastVisiblePosition() != getCount() - 1) {
            return false;
        }
        View last = getChildAt(getChildCount() - 1);
        // The last row's bottom sits within the bottom padding.
        return last.getBottom() <= getHeight() - getPaddingBottom();
    }
}
