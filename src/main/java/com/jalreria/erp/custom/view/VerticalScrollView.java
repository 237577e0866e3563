/*
 * ScrollView that takes over a touch gesture only when it moves more vertically than horizontally,
 * leaving sideways drags to its children.
 */
package com.jalreria.erp.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class VerticalScrollView extends ScrollView
{
    private GestureDetector mGestureDetector;

    public VerticalScrollView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        mGestureDetector = new GestureDetector(context, new YScrollDetector());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev)
    {
        // Because of &&, the detector sees an event only when ScrollView would intercept it, and
        // interception then also needs the detector to return true.
        return super.onInterceptTouchEvent(ev) && mGestureDetector.onTouchEvent(ev);
    }

    // Only intercept gestures that move more vertically than horizontally
    class YScrollDetector extends GestureDetector.SimpleOnGestureListener
    {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY )
        {
            // distanceX 10 with distanceY 4 returns false, so the child keeps the drag; equal
            // distances also return false.
            return Math.abs(distanceY)>Math.abs(distanceX);
        }
    }
}
