/*
 * Popup window that adjusts its height on API level 24 before showing below an anchor, and can
 * place itself above or below an anchor based on the space left on screen. calculatePopWindowPos
 * measures the content and returns screen coordinates that showAtLocation uses.
 */
package com.jalreria.erp.custom.view;

import android.graphics.Rect;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

public class MyPopupWindow extends PopupWindow {

	public MyPopupWindow(View contentView, int width, int height) {
		super(contentView, width, height);
	}

	/**
	 * 用来适配7.0,弹出框显示不全的解决办法
	 *
	 * @param anchor
	 */
	@Override
	public void showAsDropDown(View anchor) {
		// On API 24 only, the height becomes the screen height minus the anchor's visible bottom;
		// 1920 minus 300 gives 1620.
		if (Build.VERSION.SDK_INT == 24) {
			Rect rect = new Rect();
			anchor.getGlobalVisibleRect(rect);
			int h = anchor.getResources().getDisplayMetrics().heightPixels
					- rect.bottom;
			setHeight(h);
		}
		super.showAsDropDown(anchor);
	}

	public void showAtLocation(View anchor, View view) {
		int[] apos = calculatePopWindowPos(anchor, view);
		showAtLocation(anchor, Gravity.TOP | Gravity.START, apos[0], apos[1]);
	}

	/**
	 * measure(0, 0) passes unspecified specs, giving the content's natural size. x always aligns
	 * the content to the right screen edge; y goes above the anchor when the space below is
	 * smaller: anchor top 1700, height 100 and content 300 on a 1920 screen leave 120, so y is
	 * 1400.
	 */
	private int[] calculatePopWindowPos(final View anchorView, final View contentView) {
		final int windowPos[] = new int[2];
		final int anchorLoc[] = new int[2];
		// 获取锚点View在屏幕上的左上角坐标位置
		anchorView.getLocationOnScreen(anchorLoc);
		final int anchorHeight = anchorView.getHeight();
		// 获取屏幕的高宽
		final int screenHeight = anchorView.getContext().getResources().getDisplayMetrics().heightPixels;
		final int screenWidth = anchorView.getContext().getResources().getDisplayMetrics().widthPixels;
		contentView.measure(0, 0);
		// 计算contentView的高宽
		final int contentHeight = contentView.getMeasuredHeight();
		final int contentWidth = contentView.getMeasuredWidth();
		// 判断需要向上弹出还是向下弹出显示
		final boolean isNeedShowUp = (screenHeight - anchorLoc[1] - anchorHeight < contentHeight);
		if (isNeedShowUp) {
			windowPos[0] = screenWidth - contentWidth;
			windowPos[1] = anchorLoc[1] - contentHeight;
		} else {
			windowPos[0] = screenWidth - contentWidth;
			windowPos[1] = anchorLoc[1] + anchorHeight;

		}
		return windowPos;
	}

}
