/*
 * A ViewPager whose swipe paging is off by default. While noScroll is true it neither intercepts
 * nor handles touch events, so touches go to its children and pages change only through code.
 * setNoScroll(false) restores the normal ViewPager behaviour.
 */
package com.jalreria.erp.custom.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class MyNoScrollViewPager extends ViewPager {
    public MyNoScrollViewPager(Context context) {
        super(context);
    }

    public MyNoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Starts as true, so a pager from XML ignores swipes until setNoScroll(false) is called.
     */
    private boolean noScroll = true;

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }


    /**
     * Passes straight through, so scrolling from code is not affected by noScroll.
     */
    @Override
    public void scrollTo(int i, int i1) {
        super.scrollTo(i, i1);
    }

    /*
      noScroll为true时不消费触摸事件，禁止手势滑动翻页
    * */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (noScroll) {
            return false;
        } else {
            return super.onTouchEvent(event);
        }
    }


    /*
      noScroll为true时不拦截触摸事件，交给子控件处理
    */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (noScroll) {
            return false;
        } else {
            return super.onInterceptTouchEvent(ev);
        }
    }

    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        return super.canScroll(v, checkV, dx, x, y);
    }
}
