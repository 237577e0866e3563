/*
 * ListView whose rows scroll sideways in step with a header row held in mListHead. Each row is
 * cast to a ViewGroup whose child 0 stays fixed and whose child 1 is scrolled to the shared
 * mOffset. Horizontal drags from the gesture detector move the offset and the header together,
 * clamped against viewWidth minus the visible width. On finger release, dispatchTouchEvent snaps
 * both to a column boundary. mListHead is public and must be assigned before the first touch.
 */
package com.jalreria.erp.custom.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.jalreria.erp.R;

public class MyHVListView extends ListView {
  
	public LinearLayout mListHead;  
	private GestureDetector mGesture;  
	/**
	 * Horizontal scroll shared by every row's child 1; the header tracks it through its own
	 * scrollX.
	 */
	private int mOffset = 0 ;  
	private int rowWidth ;  
	private int viewWidth ;  
	private int screenWidth;
	private float mStartX = 0;
	private float mEndX = 0; 
	private GestureDetector.OnGestureListener mOnGesture = new GestureDetector.SimpleOnGestureListener(){  
    	public boolean onDown(MotionEvent e) {
    		mStartX = e.getRawX();
    		return true; 
    	}
          
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY){ 
        	synchronized(MyHVListView.this){
				int distance = (int)distanceX;
				int scrollX = mListHead.getScrollX();  
				int viewWidth = MyHVListView.this.viewWidth;  
				int newScrollX = scrollX + distance;
				// Scrolling past the left edge is cancelled, and scrolling past the right edge is
				// cut to what remains before viewWidth.
				if(newScrollX < 0){  
					distance = 0 ;  
				} 
				if(newScrollX + getScreenWidth()>viewWidth){  
					distance = viewWidth - getScreenWidth()-scrollX;  
				}  
				mOffset += distance ;
				int size = getChildCount() ; 
				for(int ii = 0 ; ii < size ;ii++){  
				ViewGroup vg = (ViewGroup) getChildAt(ii);
						View view = vg.getChildAt(1);
				         if(view.getScrollX()!=mOffset ) 
				        	 view.scrollTo(mOffset, 0);  
				}
			  	mListHead.scrollBy(distance, 0);
        	}
			requestLayout();
        	return true ; 
        } 

        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return true;
        }
          
    };   
      
    public MyHVListView(Context context, AttributeSet attrs) {  
        super(context, attrs);  
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MyHVListView);  
        int columns = array.getInt(0, 0);  
        rowWidth = (int)(100*getResources().getDisplayMetrics().density);  
        // Each column is 100dp. Example: at density 2.0 with 5 columns, rowWidth is 200 and
        // viewWidth is 1000 pixels.
        viewWidth = rowWidth*columns ;  
        mGesture = new GestureDetector(context,mOnGesture);  
    }  
  
    @Override  
    public boolean dispatchTouchEvent(MotionEvent ev) {  
        // The list handles every event first, so vertical scrolling still works. The release event
        // is not passed to the gesture detector.
        super.dispatchTouchEvent(ev);  
        if(ev.getAction()==MotionEvent.ACTION_UP){  
        	synchronized(this){
				int distance = mOffset%rowWidth;  
				if(distance==0) return true ;  
				// Compares against a raw 100 pixels, not against rowWidth. Example with rowWidth
				// 200: a remainder of 150 moves forward 50 to the next column, and a remainder of
				// 80 moves back 80.
				if(distance>100){  
					distance = rowWidth - distance;  
				}else{  
					distance = -distance ;  
				}  
				int scrollX = mListHead.getScrollX();  
				int viewWidth = this.viewWidth;  
				int newScrollX = scrollX + distance;
				if(newScrollX<0) {  
					distance = 0 ;  
				} 
				if(newScrollX + getScreenWidth()>viewWidth){  
					distance = viewWidth - getScreenWidth()-scrollX;  
				}  
				mOffset += distance ;  
				int size = getChildCount() ;  
				
				for(int ii = 0 ; ii < size ;ii++){  
					ViewGroup vg = (ViewGroup) getChildAt(ii);
					   View view = vg.getChildAt(1); 
					         if(view.getScrollX()!=mOffset ) 
					        	 view.scrollTo(mOffset, 0);  
				}  
			  	mListHead.scrollBy(distance, 0); 
        	}
			requestLayout();
			return true ;
        }  
        return mGesture.onTouchEvent(ev);  
    }

	/** 屏幕宽度减去首列宽度
	 * @return
	 */
	public int getScreenWidth() {
		// Computed on the first call and cached, so later changes to the first column's width are
		// not picked up.
		if(screenWidth==0){
			screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
			if(getChildAt(0)!=null){
				// Subtracts the width of the first row's fixed column, or the header's first child
				// when there are no rows.
				screenWidth -= ((ViewGroup) getChildAt(0)).getChildAt(0).getMeasuredWidth();
			}else if(mListHead!=null){
				screenWidth -= mListHead.getChildAt(0).getMeasuredWidth();
			}
		}
		return screenWidth;
	}  
	
	public int getHeadScrollX()
	{
		return mListHead.getScrollX();
	}

}
