/*
 * A ViewPager that cannot be swiped between pages until setScroll(true) is called. While isScroll
 * is false, it neither intercepts touches nor lets the pager handle them.
 */
package com.jalreria.erp.module.consumer.home.custom;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NoScrollViewPager extends ViewPager {
	/**
	 * Defaults to false, so paging by swipe starts disabled.
	 */
	private boolean isScroll;

	public NoScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NoScrollViewPager(Context context) {
		super(context);
	}

	public boolean dispatchTouchEvent(MotionEvent ev) {
		return super.dispatchTouchEvent(ev);
	}

	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Returning false here leaves touches to the child views, so the pages stay clickable
		// while paging is blocked.
		if (isScroll) {
			return super.onInterceptTouchEvent(ev);
		} else {
			return false;
		}
	}

	public boolean onTouchEvent(MotionEvent ev) {
		if (isScroll) {
			return super.onTouchEvent(ev);
		} else {
			// Consumes the event so it is marked handled, but the pages do not move.
			return true;
		}
	}

	public void setScroll(boolean scroll) {
		isScroll = scroll;
	}
}
