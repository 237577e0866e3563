package com.jalreria.erp.custom.view.date;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * Scroll wheel of texts: the row in the middle is the selected one. Dragging moves the rows, a
 * fling runs on, and the wheel always comes to rest on a whole row; then endSelect reports it.
 * Taps above or below the middle move that row into the middle. Other wheels of the app build on
 * this one through the protected members.
 */
public class ScrollerNumberPicker extends View {

    private final List<String> mData = new ArrayList<String>();
    /**
     * Index into mData; it is 0 when there are no rows.
     */
    private int mSelected;
    /** How far the rows stand moved from the rest position of mSelected, in pixels (down > 0). */
    private float mOffset;
    /**
     * Five rows: the selected one and two above and below it.
     */
    private int mVisibleItems = 5;
    private boolean mCyclic;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint();
    private float mTextSize;
    /** Height of a row as a multiple of the text size, unless the view's height gives more. */
    private float mRowFactor = 2f;
    private int mNormalColor = Color.GRAY;
    private int mSelectedColor = Color.BLACK;

    private float mLastY;
    private float mDownY;
    private boolean mMoved;
    private VelocityTracker mVelocityTracker;
    private ValueAnimator mAnimator;
    private float mAnimatedDone;

    private OnSelectListener mOnSelectListener;

    public ScrollerNumberPicker(Context context) {
        super(context);
        init();
    }

    public ScrollerNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ScrollerNumberPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // 18sp in pixels, so it follows the display density and the user's font scale.
        mTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
                getResources().getDisplayMetrics());
        mPaint.setTextAlign(Paint.Align.CENTER);
        mLinePaint.setColor(Color.LTGRAY);
        // At least one pixel wide, so the lines still show on low-density screens.
        mLinePaint.setStrokeWidth(Math.max(1, getResources().getDisplayMetrics().density));
    }

    /**
     * Replaces the rows; the selection stays at its index where the new data still has it.
     */
    public void setData(List<String> data) {
        // A running animation is stopped first so it cannot move over the new rows.
        stopAnimation();
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        // When the data shrinks, the selection drops to the last row; empty data gives 0.
        if (mSelected >= mData.size()) {
            mSelected = Math.max(0, mData.size() - 1);
        }
        mOffset = 0;
        invalidate();
    }

    /**
     * Selects the row at index without telling the listener. An index outside the data is ignored.
     */
    public void setDefault(int index) {
        // Calls no listener, so it may be called from an endSelect handler without recursion.
        if (index < 0 || index >= mData.size()) {
            return;
        }
        stopAnimation();
        mSelected = index;
        mOffset = 0;
        invalidate();
    }

    public int getSelected() {
        return mSelected;
    }

    /** The selected row's text, or "" when there are no rows. */
    public String getSelectedText() {
        if (mSelected < 0 || mSelected >= mData.size()) {
            return "";
        }
        return mData.get(mSelected);
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        mOnSelectListener = onSelectListener;
    }

    protected List<String> getData() {
        return mData;
    }

    /**
     * Even counts round up, e.g. 4 gives 5; 0 gives 1.
     */
    protected void setVisibleItemCount(int count) {
        // An odd count keeps the selected row in the middle.
        mVisibleItems = Math.max(1, count % 2 == 0 ? count + 1 : count);
        requestLayout();
        invalidate();
    }

    protected int getVisibleItemCount() {
        return mVisibleItems;
    }

    protected void setCyclicScroll(boolean cyclic) {
        mCyclic = cyclic;
        invalidate();
    }

    protected boolean isCyclicScroll() {
        return mCyclic;
    }

    protected void setTextSizePx(float size) {
        mTextSize = size;
        requestLayout();
        invalidate();
    }

    protected void setRowFactor(float factor) {
        mRowFactor = factor;
        requestLayout();
        invalidate();
    }

    protected void setLineWidth(float width) {
        mLinePaint.setStrokeWidth(width);
        invalidate();
    }

    /** Called while the wheel moves, each time another row reaches the middle. */
    protected void onSelecting(int index) {
        if (mOnSelectListener != null) {
            mOnSelectListener.selecting(index, getSelectedText());
        }
    }

    /** Called when the wheel comes to rest after the user moved it. */
    protected void onEndSelect(int index) {
        if (mOnSelectListener != null) {
            mOnSelectListener.endSelect(index, getSelectedText());
        }
    }

    protected float getItemHeight() {
        float fromText = mTextSize * mRowFactor;
        // Rows stretch to fill a taller view. Example: at height 500 with 5 rows, rows are 100 px
        // when text size × factor is less.
        if (getHeight() > 0 && getHeight() / (float) mVisibleItems > fromText) {
            return getHeight() / (float) mVisibleItems;
        }
        return fromText;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: 18sp at density 2 is 36 px, so 36 × 2 × 5 = 360 px plus padding. The wanted
        // width is four text sizes, 144 px.
        int wantedHeight = (int) (mTextSize * mRowFactor * mVisibleItems) + getPaddingTop() + getPaddingBottom();
        int wantedWidth = (int) (mTextSize * 4f) + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(Math.max(wantedWidth, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(wantedHeight, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float itemHeight = getItemHeight();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        // One extra row on each side, so a row sliding in during a move is already drawn. Five
        // rows give i from -3 to 3.
        int half = mVisibleItems / 2 + 1;
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        for (int i = -half; i <= half; i++) {
            int index = indexAt(mSelected + i);
            if (index < 0) {
                continue;
            }
            float y = centerY + i * itemHeight + mOffset;
            // Within half a row of the centre counts as the selected row, drawn at full size in
            // the selected colour.
            float distance = Math.abs(y - centerY) / itemHeight;
            mPaint.setTextSize(distance < 0.5f ? mTextSize : mTextSize * 0.85f);
            mPaint.setColor(distance < 0.5f ? mSelectedColor : mNormalColor);
            // ascent is negative, so subtracting half of ascent + descent centres the glyphs
            // vertically on y.
            canvas.drawText(mData.get(index), centerX, y - (fm.ascent + fm.descent) / 2f, mPaint);
        }
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, mLinePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, mLinePaint);
    }

    /** The data index shown at position, or -1 where nothing is shown. */
    private int indexAt(int position) {
        int size = mData.size();
        if (size == 0) {
            return -1;
        }
        if (mCyclic) {
            // The second modulo brings negative positions into range, e.g. -1 with 12 rows gives
            // 11.
            return ((position % size) + size) % size;
        }
        return position >= 0 && position < size ? position : -1;
    }

    /** Moves the rows by dy pixels, changing the selected row as rows pass the middle. */
    protected void moveBy(float dy) {
        if (mData.isEmpty()) {
            return;
        }
        float itemHeight = getItemHeight();
        int before = mSelected;
        mOffset += dy;
        // dy > 0 moves rows down, bringing earlier rows into the middle. Example: with rows of 100
        // and offset 0, dy 160 moves two rows back and leaves offset -40.
        while (mOffset > itemHeight / 2f && (mCyclic || mSelected > 0)) {
            mSelected = mCyclic ? indexAt(mSelected - 1) : mSelected - 1;
            mOffset -= itemHeight;
        }
        while (mOffset < -itemHeight / 2f && (mCyclic || mSelected < mData.size() - 1)) {
            mSelected = mCyclic ? indexAt(mSelected + 1) : mSelected + 1;
            mOffset += itemHeight;
        }
        // At the ends the rows may be pulled only half a row further.
        mOffset = Math.max(-itemHeight / 2f, Math.min(itemHeight / 2f, mOffset));
        // Reported once per call with the final row, even when several rows passed.
        if (before != mSelected) {
            onSelecting(mSelected);
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stopAnimation();
                // Keeps a scrolling parent from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                mLastY = event.getY();
                mDownY = mLastY;
                mMoved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Less than an eighth of a row from the down point still counts as a tap.
                if (Math.abs(event.getY() - mDownY) > getItemHeight() / 8f) {
                    mMoved = true;
                }
                moveBy(event.getY() - mLastY);
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float distance;
                if (mMoved) {
                    mVelocityTracker.computeCurrentVelocity(1000);
                    float velocity = mVelocityTracker.getYVelocity();
                    // Below 300 px/s the wheel only settles on the nearest row. Faster, it runs on
                    // by a quarter second of the velocity, e.g. 2000 px/s gives 500 px.
                    distance = Math.abs(velocity) > 300 ? velocity * 0.25f : 0;
                } else {
                    // A tap: the tapped row moves into the middle.
                    distance = -Math.round((event.getY() - getHeight() / 2f) / getItemHeight()) * getItemHeight();
                }
                // Example: a tap 1.4 rows below the centre rounds to one row and moves the next
                // row up into the middle.
                scrollToRest(distance);
                // A fresh tracker is obtained on the next event after up or cancel.
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            default:
                break;
        }
        // true keeps the rest of the gesture coming to this view after the down.
        return true;
    }

    /** Runs the rows on by about distance and lets them rest on a whole row, then reports it. */
    private void scrollToRest(float distance) {
        stopAnimation();
        // Example with rows of 100: offset 30 and distance 260 round to 3 rows, so total = 300 -
        // 30 = 270.
        float itemHeight = getItemHeight();
        // Rounded so that the rows come to rest with no offset.
        final float total = Math.round((mOffset + distance) / itemHeight) * itemHeight - mOffset;
        // Already resting on a whole row; this is reported at once with no animation.
        if (total == 0) {
            mOffset = 0;
            invalidate();
            onEndSelect(mSelected);
            return;
        }
        mAnimatedDone = 0;
        mAnimator = ValueAnimator.ofFloat(0f, total);
        // 150 ms plus 40 ms per row, at most 800 ms; 3 rows take 270 ms.
        mAnimator.setDuration((long) Math.min(800, 150 + Math.abs(total) / itemHeight * 40));
        mAnimator.setInterpolator(new DecelerateInterpolator());
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                // The animator gives the total moved so far; moveBy needs only the step since the
                // last frame.
                moveBy(value - mAnimatedDone);
                mAnimatedDone = value;
                // At the end, any leftover offset, from rounding or from the clamp at a
                // non-looping end, is dropped so the rows rest on a whole row.
                if (animation.getAnimatedFraction() >= 1f) {
                    mAnimator = null;
                    mOffset = 0;
                    invalidate();
                    onEndSelect(mSelected);
                }
            }
        });
        mAnimator.start();
    }

    private void stopAnimation() {
        if (mAnimator != null) {
            // A cancelled run never reaches fraction 1, so it reports no endSelect and leaves
            // mOffset where it stood.
            ValueAnimator animator = mAnimator;
            mAnimator = null;
            animator.cancel();
        }
    }

    public interface OnSelectListener {
        /** The wheel came to rest on the row at id, whose text is text. */
        void endSelect(int id, String text);

        /** The row at id reached the middle while the wheel still moves. */
        void selecting(int id, String text);
    }
}
