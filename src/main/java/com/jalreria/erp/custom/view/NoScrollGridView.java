/*
 * GridView that takes its full content height instead of scrolling, by replacing only the height
 * spec before the normal measure.
 */
package com.jalreria.erp.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class NoScrollGridView extends GridView {

	public NoScrollGridView(Context context) {
		super(context);
	}

	public NoScrollGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 设置不滚动
		int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				View.MeasureSpec.AT_MOST);
		// The >> 2 keeps the size inside the bits a MeasureSpec leaves beside its mode; AT_MOST
		// lets the grid grow to all its rows.
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
