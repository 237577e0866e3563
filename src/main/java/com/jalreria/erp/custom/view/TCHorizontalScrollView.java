/*
 * Horizontal scroller that fills its single ViewGroup child with one view per Adapter item and
 * rebuilds or clears that row when the adapter reports changes. Each constructor calls initialize
 * to create the observer that setAdapter registers; the child ViewGroup must exist before
 * setAdapter, onMeasure or setClicked run.
 */
package com.jalreria.erp.custom.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.HorizontalScrollView;

public class TCHorizontalScrollView extends HorizontalScrollView {

	private DataSetObserver observer;
	private Adapter adapter;
	
	public TCHorizontalScrollView(Context context) {
		super(context);
		initialize();
	}
	
	public TCHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
        initialize();
	}

	public TCHorizontalScrollView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initialize();
	}
	
	public void setAdapter( Adapter adapter ) {
		// The old adapter is detached so it stops triggering rebuilds; the new adapter must be
		// non-null.
		if ( this.adapter != null ) this.adapter.unregisterDataSetObserver(observer);
		this.adapter = adapter;
		adapter.registerDataSetObserver(observer);
		updateAdapter();
	}

	/**
	 * convertView is null, so each rebuild creates fresh item views.
	 */
	private void updateAdapter() {
		ViewGroup vg = (ViewGroup) this.getChildAt( 0 );
		vg.removeAllViews();
		for ( int i = 0; i < adapter.getCount(); i++ )
			vg.addView(adapter.getView(i, null, vg ));
	}
	
	void initialize()
	{
		observer = new DataSetObserver() {
			@Override
			public void onChanged() {
				super.onChanged();
				updateAdapter();
			}
			@Override
			public void onInvalidated() {
				super.onInvalidated();
				ViewGroup vg = (ViewGroup) TCHorizontalScrollView.this.getChildAt( 0 );
				vg.removeAllViews();
			}
		};
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Re-applied after every measure: 30 raw pixels on each horizontal side, as start/end
		// padding from API 17 on.
		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN_MR1){
			getChildAt( 0 ).setPaddingRelative(30, 0, 30, 0);
		}else{
			getChildAt( 0 ).setPadding(30, 0, 30, 0);
		}
	}
	
	/**
	 * An index outside the row makes getChildAt return null, so performClick throws
	 * NullPointerException.
	 */
	public void setClicked( int position )
	{
		((ViewGroup)getChildAt( 0 )).getChildAt(position).performClick();
	}
}
