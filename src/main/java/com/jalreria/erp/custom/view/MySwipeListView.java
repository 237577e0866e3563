/*
 * Reveals a hidden area on the right of a list row by scrolling the row's content to
 * mRightViewWidth, and hides it by scrolling back to zero. onInterceptTouchEvent records the down
 * point and the touched row, keeping the row touched before in mPreItemView, and takes over the
 * gesture once it moves. onTouchEvent then fixes the direction and, on release, opens or closes
 * the row. showRight and hiddenRight pass the scroll to a MoveHandler, which animates it in steps.
 * mIsShown records whether a row was left open, so that later touches can close it.
 */
package com.jalreria.erp.custom.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

public class MySwipeListView extends ListView {

	/**
	 * With DURATION 100 and DURATION_STEP 10, each move is split into steps of one tenth of the
	 * distance, one step every 10 ms.
	 */
	private final int DURATION=100;
	private final int DURATION_STEP=10;
	/**
	 * Width in pixels of the area revealed on the right; an open row has scrollX equal to this, a
	 * closed one 0. With the default zero a row scrolls nowhere.
	 */
	private int mRightViewWidth = 0;
	private float mFirstX;
	private float mFirstY;
	/**
	 * Set true by showRight and false by hiddenRight; it marks that a row was left open.
	 */
	private boolean mIsShown;
	private View mPreItemView;//当前touch的item和之前touch的item
	private View mCurrentItemView;
	/**
	 * Null until judgeScrollDirection decides the current gesture's direction; reset on each down
	 * event.
	 */
	private Boolean mIsHorizontal;//判断竖向滑动还是水平滑动
	/**
	 * When false, a gesture that starts on a footer row gets only the default ListView handling;
	 * the header flag works the same way.
	 */
	private boolean mIsFooterCanSwipe=false;
	private boolean mIsHeaderCanSwipe=false;
	
	public void setRightViewWidth(int mRightViewWidth) {
		this.mRightViewWidth = mRightViewWidth;
	}

	public MySwipeListView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public MySwipeListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MySwipeListView(Context context) {
		super(context);
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		float x = ev.getX();
		float y = ev.getY();
		switch (ev.getAction()) {
			// Records the start point used by both touch methods; mPreItemView keeps the
			// previously touched row, which is the one that may still be open.
			case MotionEvent.ACTION_DOWN:
				mIsHorizontal = null;
				mFirstX = x;
				mFirstY = y;
				int motionPosition = pointToPosition((int)x, (int)y);
				if(motionPosition >= 0){
					// Children are indexed from the first visible position, so adapter position 12
					// with first visible position 10 is child 2.
					View currentItemView = getChildAt(motionPosition - getFirstVisiblePosition());
					mPreItemView = mCurrentItemView;
					mCurrentItemView = currentItemView;
				}else{
					// Below the last row: the current row stays, so an open one can be closed.
					mPreItemView = mCurrentItemView;
				}
				break;
			case MotionEvent.ACTION_MOVE: {
				float dy = y - mFirstY;
				float dx = x - mFirstX;
				// Intercepts only when both offsets reach 5 px, so a tap or a drag along one axis
				// still reaches the row's own children such as buttons; once intercepted, the rest
				// of the gesture goes to onTouchEvent.
				if(Math.abs(dx)<5||Math.abs(dy)<5){
					//item里面添加的是按钮
					break;
				}else{
					return true;
				}
			}
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// On release with a row open, close that row if this touch began on another row or
				// landed left of the revealed area; a touch inside the revealed area closes it as
				// well.
				if(mIsShown && (mPreItemView != mCurrentItemView || isHitCurItemLeft(x))){
					System.out.println("1---> hiddenRight");
					hiddenRight(mPreItemView);
				}else if(mIsShown && isHitCurItemRight(x)){//点击滑动后显示的删除按钮
					hiddenRight(mPreItemView);
				}
				break;
			default:
				break;
		}
		return super.onInterceptTouchEvent(ev);
	}

	/**
	 * 判断是否按在右侧按钮区域以外
	 */
	private boolean isHitCurItemLeft(float x) {
		// Example: list width 1080 and revealed width 200 put the boundary at 880, so x below 880
		// is outside the revealed area.
		return x < (this.getWidth() - this.mRightViewWidth);
	}
	
	/**
	 * 判断是否有按下删除按钮
	 */
	private boolean isHitCurItemRight(float x){
		return x > (this.getWidth() - this.mRightViewWidth);
	}


	/**
	 * 判断是水平方向的移动还是竖直方向的移动
	 */
	private boolean judgeScrollDirection(float dx, float dy) {
		// A direction is fixed only once one axis has moved more than 30 px and more than twice
		// the other; dx 40 with dy 15 is horizontal, while dx 40 with dy 25 stays undecided.
		boolean canJudge = true;

		if (Math.abs(dx) > 30 && Math.abs(dx) > (2 * Math.abs(dy))) {//左右方向滑动
			mIsHorizontal = true;
		} else if(Math.abs(dy) > 30 && Math.abs(dy) > ( 2 * Math.abs(dx))){//上下方向滑动
			mIsHorizontal  = false;
		} else {
			canJudge = false;
		}

		return canJudge;
	}
	
	/**
	 * 判断当前的item item否为footeritem
	 */
	private boolean judgeFooterView(float x ,float y){
		if(mIsFooterCanSwipe){
			//footerCanSwipe为真，什么都不做
		}else {
			// Positions at or past the count minus the footer count are footer rows; with 20
			// entries including 2 footers, positions 18 and 19 are footers.
			int pos = this.pointToPosition((int)x, (int)y);
			if(pos >= this.getCount()-this.getFooterViewsCount()){
				return false;
			}
		}
		return true;
	}
	
	/**
	 * 判断是否为headerItem
	 */
	private boolean judgeHeaderView(float x,float y){
		if(mIsHeaderCanSwipe){
			//headerCanSwipe为真，什么都不做
		}else{
			int pos = this.pointToPosition((int)x, (int)y);
			// pointToPosition gives a negative value outside any row, which counts as swipeable.
			if(pos >=0 && pos <this.getHeaderViewsCount()){
				return false;
			}
		}
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		float x = ev.getX();
		float y = ev.getY();
		// Uses the down point, not the current one, so the whole gesture is judged by the row
		// where it started.
		if(!judgeFooterView(mFirstX, mFirstY) || !judgeHeaderView(mFirstX, mFirstY) ){
			return super.onTouchEvent(ev);
		}
		switch (ev.getAction()) {
			case MotionEvent.ACTION_MOVE: {
				float dx = x - mFirstX;
				float dy = y - mFirstY;
				// Until a direction is known, moves are handled as normal list scrolling.
				if(mIsHorizontal == null && !judgeScrollDirection(dx, dy)){
					return super.onTouchEvent(ev);
				}
				// Horizontal moves are consumed so the list does not scroll; the row itself only
				// moves on release. An open row other than the touched one is closed first.
				if(mIsHorizontal){
					if (mIsShown) {
						if (mPreItemView != mCurrentItemView) {
							hiddenRight(mPreItemView);
						}
					}
					if(mIsShown && mPreItemView==mCurrentItemView)
					{
						dx = dx - mRightViewWidth;
					}
					
					int swipState = 0;
					
					if(dx < 0){
						swipState = -1;
					}else if(dx == 0){
						swipState = 0;
					}else{
						swipState = 1;
					}
					
					return true;
				}else{
					if(mIsShown){
						hiddenRight(mPreItemView);
					}
					return super.onTouchEvent(ev);
				}
			}
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:{
				
				// Clears the pressed highlight that the default handling may have set during the
				// swipe.
				clearPressedState();
				if(mIsShown){
					hiddenRight(mPreItemView);
				}
				
				// Opens when the finger ends more than half the revealed width left of the start:
				// with width 200, a 120 px leftward drag opens the row and an 80 px drag closes
				// it.
				if (mIsHorizontal != null && mIsHorizontal) {
	                if (mFirstX - x > mRightViewWidth / 2) {
	                    showRight(mCurrentItemView);
	                } else {
	                    hiddenRight(mCurrentItemView);
	                }
	                // A copy marked as cancel is passed to ListView so it resets its own touch
	                // state instead of handling an up event.
	                MotionEvent cancelEvent = MotionEvent.obtain(ev);
	                cancelEvent.setAction(MotionEvent.ACTION_CANCEL);
	                MySwipeListView.super.onTouchEvent(cancelEvent);
	                return true;
	            }
				return super.onTouchEvent(ev);
			}
			default:
				break;
		}
		return super.onTouchEvent(ev);
	}

	/**
	 * 将所有孩子的pressed状态清楚
	 */

	private void clearPressedState(){
		// Does nothing before any row has been touched.
		if(mCurrentItemView == null){
			return;
		}
		mCurrentItemView.setPressed(false);
		this.setPressed(false);
		this.refreshDrawableState();
	}

	//动画

	class  MoveHandler extends Handler{

		/**
		 * Per-handler state: stepX of 0 means no animation is running, so the next message starts
		 * one from msg.obj, arg1 as the start offset and arg2 as the target.
		 */
		private boolean mIsInAnimation = false;
		int stepX = 0;
		int fromX;
		int toX;
		View view;

		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);

			if (stepX == 0) {
				if (mIsInAnimation) {//说明正在执行动画
					return;
				}

				mIsInAnimation = true;
				view = (View) msg.obj;
				fromX = msg.arg1;
				toX = msg.arg2;
				// Example: from 0 to 200 gives a step of 10 * 200 / 100 = 20 px; moves shorter
				// than 10 px jump straight to the target.
				stepX = (int) (DURATION_STEP * (toX - fromX) * 1.0 / DURATION );

				if (stepX < 0  && stepX > -1) {
					stepX = -1;
				} else if (stepX > 0 && stepX < 1) {
					stepX = 1;
				}

				if (Math.abs(toX - fromX) < DURATION_STEP) {
					view.scrollTo(toX, 0);
					animatioOver();
					return;
				}
			}

			// Each message scrolls one step and re-posts itself after 10 ms. From 0 to 200 it
			// scrolls to 20, 40 and so on up to 200; the next message reaches 220, clamps to 200
			// and ends.
			int tmpX = fromX + stepX;
			boolean isLastStep = (stepX > 0 && tmpX > toX) || (stepX< 0 && tmpX <toX);
			if (isLastStep) {
				tmpX = toX;
			}

			view.scrollTo(tmpX, 0);
			invalidate();

			if (!isLastStep) {
				fromX = tmpX;
				MoveHandler.this.sendEmptyMessageDelayed(0, DURATION_STEP);
			} else {
				animatioOver();
			}
		}

		private void animatioOver(){
			mIsInAnimation = false;
			stepX = 0;
		}
	}

	private void showRight(View view){
		if (view == null) {
			return;
		}
		// Creates a new MoveHandler on each call, bound to the calling thread's looper, so each
		// animation keeps its own step state.
		Message msg = (new MoveHandler()).obtainMessage();
		msg.obj = view;
		msg.arg1 = view.getScrollX();
		msg.arg2 = mRightViewWidth;
		msg.sendToTarget();
		mIsShown = true;
		
	}

	private void hiddenRight(View view){
		// Also returns when no row has been touched yet, which leaves mIsShown unchanged.
		if(mCurrentItemView == null||view==null){
			return;
		}
		Message msg = (new MoveHandler()).obtainMessage();
		msg.obj = view;
		msg.arg1 = view.getScrollX();
		msg.arg2 = 0;
		msg.sendToTarget();
		mIsShown = false;
	}

	public int getRightViewWidth() {
		return mRightViewWidth;
	}

	/** 
	    * 设置底部是否可以滑动 
	    */  
	    public void setFooterViewCanSwipe(boolean footerCanSwipe){  
	        this.mIsFooterCanSwipe=footerCanSwipe;  
	    }  
	    /*
	     * 设置头部是否可以滑动
	     */
	    public void setHeaderViewCanSwipe(boolean headerCanSwipe){
	    	this.mIsHeaderCanSwipe = headerCanSwipe;
	    }
	    /** 
	    * 设置头部和底部是否可以滑动 
	    */  
	    public void setFooterAndHeaderCanSwipe(boolean footerCanSwipe,boolean headerCanSwipe){  
	        this.mIsHeaderCanSwipe=headerCanSwipe;  
	        this.mIsFooterCanSwipe=footerCanSwipe;  
	    }  
	    private boolean calHeight = false;
		public void setCalHeight(boolean calHeight) {
			this.calHeight = calHeight;
		}
		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
	        int newHeight = heightMeasureSpec;
	        // 根据需求自己调整
	        if (calHeight) {
	        	// An AT_MOST spec with a very large bound makes ListView take its height from its
	        	// rows rather than its parent; the value is shifted right by two so it fits the
	        	// size bits of a MeasureSpec.
	        	newHeight = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
			}
	        super.onMeasure(widthMeasureSpec, newHeight);
		}
}
