/*
 * Shows text that folds to mMaxLines lines with a tap area that expands or collapses it. setText
 * stores the text, marks the state as expanded, and resets flag so the next layout checks the line
 * count again. onLayout runs that check once per reset. Text that fits hides the toggle. Longer
 * text posts InnerRunnable, which flips between collapsed and expanded. Because setText leaves the
 * state as expanded, new long text first appears collapsed. A tap only resets flag and requests
 * layout, so the flip happens on the next layout pass.
 */
package com.jalreria.erp.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalreria.erp.R;

public class CollapsibleTextView extends LinearLayout implements
		View.OnClickListener {
	/**
	 * 文本显示视图
	 */
	private TextView  mMsg;
	
	/**
	 * Its background alternates between two drawables to show which way the next tap will switch
	 * the text.
	 */
	private ImageView mIsShow;
	
	/**
	 * 展开/折叠的点击区域
	 * */
	private View isShowView;
	/**
	 * 最大显示行数
	 */
	private int mMaxLines = 6;

	/**
	 * 收缩、张开文本的状态，初始为0，1为需要展开，2为需要折叠
	 */
	private int mState;

	 /**
     * 折叠状态
     * 文字超过最大行数，默认是折叠的
     */
    private static final int COLLAPSIBLE_STATE_PACKUP = 1;
    /**
     * 展开状态
     */
    private static final int COLLAPSIBLE_STATE_SPREAD = 2;
	
	/**
	 * When the text fits, the view is left in this state, and InnerRunnable does nothing in it.
	 */
	private static final int COLLAPSIBLE_STATE_NONE = 0;
	
	private static final int DEFAULT_MAX_LINES = 6;
	/**
     * 用于控制onLayout中的状态处理只执行一次
     */
    private boolean flag;
    
	public CollapsibleTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		View contentView = inflate(context, R.layout.collapsible_textview,
				this);
		mMsg = (TextView) contentView.findViewById(R.id.collapsible_msg);
		mIsShow = (ImageView) contentView.findViewById(R.id.collapsible_isShow);
		isShowView=contentView.findViewById(R.id.isShowView);
		isShowView.setOnClickListener(this);
	}
	
	public final void setText(CharSequence text, TextView.BufferType type) {
		// 设置TextView的文本内容
		mMsg.setText(text, type);
		// Setting the expanded state here makes the first pass through InnerRunnable collapse the
		// new text.
		mState = COLLAPSIBLE_STATE_SPREAD;
		// Let the line count show going over the limit, and run the state handling again.
		mMsg.setMaxLines(mMaxLines + 1);
		// Clearing the guard is what lets the next onLayout measure the new text instead of
		// skipping it.
		flag = false;
		requestLayout();
	}
	
	public final void setText(CharSequence text) {
		setText(text, TextView.BufferType.NORMAL);
	}
	
	/**
	 * Only stores the value. It takes effect at the next setText or tap, because nothing here
	 * requests a layout.
	 */
	public final void setMaxLines(int maxLines) {
		mMaxLines = maxLines;
	}

	@Override
	public void onClick(View v) {
		// A tap does not switch state directly. It reopens the once-per-layout check, and that
		// check posts the switch.
		flag = false;
        //重新触发onLayout中的状态切换
        requestLayout();
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
        if (!flag) {
            flag = true;
            // 行数不超过最大行数时不显示展开折叠按钮
            if (mMsg.getLineCount() <= mMaxLines) {
                mState= COLLAPSIBLE_STATE_NONE;
                isShowView.setVisibility(GONE);
                // One extra line is allowed so that a later setText can still report a line count
                // above the limit.
                mMsg.setMaxLines(mMaxLines + 1);
            } else {
                // Posted rather than run inline, so the max-lines and visibility changes, which
                // request another layout, happen after this layout pass finishes.
                post(new InnerRunnable());
            }
        }
	}

	/**
     * 在折叠与展开状态之间切换
     */
    class InnerRunnable implements Runnable {
        @Override
        public void run() {
            if (mState == COLLAPSIBLE_STATE_SPREAD) {
                // Collapses to exactly mMaxLines lines and records the state, so the next run
                // expands.
                mMsg.setMaxLines(mMaxLines);
                isShowView.setVisibility(VISIBLE);
                mIsShow.setBackgroundResource(R.drawable.leave_button);
                mState = COLLAPSIBLE_STATE_PACKUP;
            } else if (mState == COLLAPSIBLE_STATE_PACKUP) {
                // Removes the line limit to show the whole text, and records the state so the next
                // run collapses.
                mMsg.setMaxLines(Integer.MAX_VALUE);
                isShowView.setVisibility(VISIBLE);
                mIsShow.setBackgroundResource(R.drawable.leave_top);
                mState = COLLAPSIBLE_STATE_SPREAD;
            }
        }
    }

	
}
