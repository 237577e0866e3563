/*
 * Lets a drag from the left edge slide an activity's content to the right and close the activity.
 * attachToActivity must run first: it moves the decor's first child into this layout, puts the
 * layout in its place and keeps that child as the only view the drag helper may capture. On
 * release the content settles back to 0 or off the right edge. The finishing flag carries that
 * choice to computeScroll, which steps the settle each frame and finishes the activity once it
 * stops.
 */
package com.jalreria.erp.util.swipe;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.widget.ViewDragHelper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 从左边缘向右拖动关闭界面：包在界面内容外面，拖过三分之一宽度（或快速滑动）松手时内容滑出并关闭界面，
 * 否则弹回。
 */
public class SwipeBackLayout extends FrameLayout {

    /**
     * Fraction of the width the content must pass to close on release: at a width of 1080, a
     * release with left above 360 closes.
     */
    private static final float FINISH_THRESHOLD = 1f / 3;

    private final ViewDragHelper dragHelper;
    private Activity activity;
    private View contentView;
    private boolean enableGesture = true;
    private boolean finishing;

    public SwipeBackLayout(Context context) {
        super(context);
        dragHelper = ViewDragHelper.create(this, new DragCallback());
        dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
    }

    /**
     * 把界面的内容移进本布局，再把本布局放回 DecorView
     */
    public void attachToActivity(Activity activity) {
        this.activity = activity;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View decorChild = decor.getChildAt(0);
        TypedArray a = activity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
        int background = a.getResourceId(0, 0);
        a.recycle();
        if (decorChild.getBackground() == null && background != 0) {
            decorChild.setBackgroundResource(background);
        }
        // The child leaves the decor first because a view that already has a parent cannot be
        // added to another one.
        decor.removeView(decorChild);
        addView(decorChild);
        contentView = decorChild;
        decor.addView(this);
    }

    public void setEnableGesture(boolean enable) {
        enableGesture = enable;
    }

    /**
     * 内容滑出后关闭界面
     */
    public void scrollToFinishActivity() {
        if (contentView == null) {
            finishActivity();
            return;
        }
        // Set before the slide starts so computeScroll finishes the activity when the settle ends;
        // invalidate is what makes computeScroll run.
        finishing = true;
        dragHelper.smoothSlideViewTo(contentView, getWidth(), contentView.getTop());
        invalidate();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!enableGesture) {
            return false;
        }
        return dragHelper.shouldInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enableGesture) {
            return super.onTouchEvent(event);
        }
        dragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            postInvalidateOnAnimation();
        } else if (finishing) {
            finishing = false;
            finishActivity();
        }
    }

    private void finishActivity() {
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
            activity.overridePendingTransition(0, 0);
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return child == contentView && dragHelper.isEdgeTouched(ViewDragHelper.EDGE_LEFT, pointerId);
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // Keeps the content between 0 and the width: with width 1080, a left of -20 becomes 0
            // and 1200 becomes 1080.
            return Math.max(0, Math.min(left, getWidth()));
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return getWidth();
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // Closes on distance or on speed: at width 1080 a left of 400 beats 360, and a fling
            // faster than four times the helper's minimum velocity closes from any position.
            boolean close = releasedChild.getLeft() > getWidth() * FINISH_THRESHOLD || xvel > dragHelper.getMinVelocity() * 4;
            finishing = close;
            dragHelper.settleCapturedViewAt(close ? getWidth() : 0, releasedChild.getTop());
            invalidate();
        }
    }
}
