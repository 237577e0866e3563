/*
 * Swipe-back controls that SwipeBackActivity exposes: get the layout, toggle the gesture, and
 * slide to finish.
 */
package com.jalreria.erp.util.swipe;

public interface SwipeBackActivityBase
{
	public SwipeBackLayout getSwipeBackLayout();
	
	public void setSwipeBackEnable(boolean enable);

	public void scrollToFinishActivity();
}
