package com.jalreria.erp.custom.view.pullToRefresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Holds one content view (a Pullable, or any view that can scroll vertically) with a header above
 * it and a footer below it, both built here. Pulling the content down past the header's height and
 * letting go calls OnRefreshListener.onRefresh; pulling it up past the footer's height (while
 * setPullUp(true), the default) calls onLoadMore. The header or footer stays shown until the
 * listener's work calls refreshFinish or loadmoreFinish.
 */
public class PullToRefreshLayout extends FrameLayout {

    /** Result passed to refreshFinish / loadmoreFinish when the work succeeded. */
    public static final int SUCCEED = 0;

    /**
     * INIT: at rest or pulled short of the threshold. RELEASE_TO_*: pulled past it, so letting go
     * starts the work. REFRESHING and LOADING wait for the finish call. DONE shows the result
     * until hide ends. Finger moves count only in INIT and the two RELEASE states.
     */
    private static final int INIT = 0;
    private static final int RELEASE_TO_REFRESH = 1;
    private static final int REFRESHING = 2;
    private static final int RELEASE_TO_LOAD = 3;
    private static final int LOADING = 4;
    private static final int DONE = 5;

    /** The content moves by 1/RADIO of the finger's move. */
    private static final float RADIO = 2f;
    /**
     * RESULT_SHOW_MS is how long the result text stays. BACK_MS is how long the slide back takes.
     */
    private static final int RESULT_SHOW_MS = 800;
    private static final int BACK_MS = 200;

    private int mState = INIT;
    private OnRefreshListener mListener;
    private boolean mPullUp = true;
    private boolean mPullDown = true;

    private TextView mHeaderView;
    private TextView mFooterView;
    private View mContentView;

    /**
     * mPullDownY >= 0 and mPullUpY <= 0, and at most one is non-zero. Their sum is the content's
     * top.
     */
    private float mPullDownY;
    private float mPullUpY;
    private float mLastY;
    /**
     * True once this gesture became a pull. The content has had its cancel, and the closing up is
     * kept from it.
     */
    private boolean mPulling;
    /**
     * Only one slide back runs at a time; hide cancels the one before.
     */
    private ValueAnimator mBackAnimator;

    public PullToRefreshLayout(Context context) {
        super(context);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    /**
     * Turns loading more by a pull up on or off (screens turn it off once the last page came).
     */
    public void setPullUp(boolean pullUp) {
        mPullUp = pullUp;
    }

    /** Turns refreshing by a pull down on or off. */
    protected void setPullDown(boolean pullDown) {
        mPullDown = pullDown;
    }

    /** While true, no pull starts. */
    protected boolean isPullLocked() {
        return false;
    }

    /**
     * Ends a refresh: shows the result in the header for a moment, then hides the header.
     */
    public void refreshFinish(int refreshResult) {
        // The header is null until ensureChildren has run, so a finish before the first measure or
        // touch only changes state.
        if (mHeaderView != null) {
            mHeaderView.setText(refreshResult == SUCCEED ? "刷新成功" : "刷新失败");
        }
        finish();
    }

    /**
     * Ends a load more: shows the result in the footer for a moment, then hides the footer.
     */
    public void loadmoreFinish(int refreshResult) {
        if (mFooterView != null) {
            mFooterView.setText(refreshResult == SUCCEED ? "加载成功" : "加载失败");
        }
        finish();
    }

    private void finish() {
        // Nothing is pulled out, so there is nothing to show or hide: the state is reset at once.
        // DONE blocks new pulls until hide ends.
        if (mPullDownY == 0 && mPullUpY == 0) {
            mState = INIT;
            return;
        }
        mState = DONE;
        postDelayed(new Runnable() {
            @Override
            public void run() {
                hide();
            }
        }, RESULT_SHOW_MS);
    }

    /** Moves the content back to its place, then takes new pulls again. */
    private void hide() {
        if (mBackAnimator != null) {
            mBackAnimator.cancel();
        }
        // Each frame scales the starting offsets. With fromDown 120 px and f 0.5, mPullDownY is
        // 60.
        final float fromDown = mPullDownY;
        final float fromUp = mPullUpY;
        mBackAnimator = ValueAnimator.ofFloat(1f, 0f);
        mBackAnimator.setDuration(BACK_MS);
        mBackAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float f = (Float) animation.getAnimatedValue();
                mPullDownY = fromDown * f;
                mPullUpY = fromUp * f;
                // The last frame gives exactly 0f. Only then do pulls start again.
                if (f == 0f) {
                    mState = INIT;
                    updateText();
                }
                requestLayout();
            }
        });
        mBackAnimator.start();
    }

    /**
     * Runs once. It takes child 0 as content before the header is put at index 0, after which the
     * content is child 1. A child added later is never taken as content.
     */
    private void ensureChildren() {
        if (mHeaderView != null) {
            return;
        }
        mContentView = getChildCount() > 0 ? getChildAt(0) : null;
        // 60 dp, so 180 px at density 3. This height is also the pull distance needed to release.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,
                getResources().getDisplayMetrics());
        mHeaderView = newStateView();
        mFooterView = newStateView();
        addView(mHeaderView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, height));
        addView(mFooterView, new LayoutParams(LayoutParams.MATCH_PARENT, height));
        updateText();
    }

    private TextView newStateView() {
        TextView tv = new TextView(getContext());
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(Color.GRAY);
        tv.setTextSize(14);
        return tv;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ensureChildren();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        ensureChildren();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The offset is positive when pulled down and negative when pulled up. The header sits
        // right above the content and the footer right below, so at rest both lie outside the
        // layout.
        int offset = (int) (mPullDownY + mPullUpY);
        int width = right - left;
        int contentBottom = offset;
        if (mContentView != null) {
            contentBottom = offset + mContentView.getMeasuredHeight();
            mContentView.layout(0, offset, mContentView.getMeasuredWidth(), contentBottom);
        }
        mHeaderView.layout(0, offset - mHeaderView.getMeasuredHeight(), width, offset);
        mFooterView.layout(0, contentBottom, width, contentBottom + mFooterView.getMeasuredHeight());
    }

    private boolean canPullDown() {
        if (mContentView instanceof Pullable) {
            return ((Pullable) mContentView).canPullDown();
        }
        return mContentView != null && !mContentView.canScrollVertically(-1);
    }

    private boolean canPullUp() {
        if (mContentView instanceof Pullable) {
            return ((Pullable) mContentView).canPullUp();
        }
        return mContentView != null && !mContentView.canScrollVertically(1);
    }

    private float refreshDist() {
        // Before the first layout getHeight is 0, so the 60 dp from the layout params is used.
        return mHeaderView.getHeight() > 0 ? mHeaderView.getHeight() : mHeaderView.getLayoutParams().height;
    }

    private float loadmoreDist() {
        return mFooterView.getHeight() > 0 ? mFooterView.getHeight() : mFooterView.getLayoutParams().height;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        ensureChildren();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getY();
                mPulling = false;
                break;
            case MotionEvent.ACTION_MOVE: {
                // mLastY is updated on every move, even moves that don't pull, so a pull starts
                // from the right point.
                float dy = ev.getY() - mLastY;
                mLastY = ev.getY();
                if ((mState != INIT && mState != RELEASE_TO_REFRESH && mState != RELEASE_TO_LOAD)
                        || isPullLocked()) {
                    break;
                }
                // A pull down starts only on a downward move with the content at its top. Once
                // started it follows the finger both ways, clamped at 0. Finger 90 px gives 45 px;
                // a 180 px header needs 360 px.
                if (mPullDown && mPullUpY == 0 && (mPullDownY > 0 || (dy > 0 && canPullDown()))) {
                    mPullDownY = Math.max(0, mPullDownY + dy / RADIO);
                    mState = mPullDownY >= refreshDist() ? RELEASE_TO_REFRESH : INIT;
                } else if (mPullUp && mPullDownY == 0 && (mPullUpY < 0 || (dy < 0 && canPullUp()))) {
                    // Same for a pull up, with negative values clamped at 0.
                    mPullUpY = Math.min(0, mPullUpY + dy / RADIO);
                    mState = -mPullUpY >= loadmoreDist() ? RELEASE_TO_LOAD : INIT;
                }
                if (mPullDownY > 0 || mPullUpY < 0) {
                    updateText();
                    requestLayout();
                    // The first move of a pull sends the content one cancel. Later moves return
                    // true without reaching it.
                    if (!mPulling) {
                        mPulling = true;
                        cancelContentTouch(ev);
                    }
                    return true;
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A cancel triggers the refresh just as an up does.
                if (mState == RELEASE_TO_REFRESH) {
                    mState = REFRESHING;
                    // Snaps to exactly the header height, however far it was pulled.
                    mPullDownY = refreshDist();
                    updateText();
                    requestLayout();
                    if (mListener != null) {
                        mListener.onRefresh(this);
                    }
                } else if (mState == RELEASE_TO_LOAD) {
                    mState = LOADING;
                    mPullUpY = -loadmoreDist();
                    updateText();
                    requestLayout();
                    if (mListener != null) {
                        mListener.onLoadMore(this);
                    }
                } else if (mState == INIT && (mPullDownY > 0 || mPullUpY < 0)) {
                    hide();
                }
                if (mPulling) {
                    mPulling = false;
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /** Once a gesture turns into a pull, the content gets a cancel so it neither scrolls nor clicks. */
    private void cancelContentTouch(MotionEvent ev) {
        // Sends a copy, so the original event stays unchanged. super delivers it to the children
        // without this class's pull handling.
        MotionEvent cancel = MotionEvent.obtain(ev);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        super.dispatchTouchEvent(cancel);
        cancel.recycle();
    }

    /**
     * DONE is left alone, so the result text from a finish call stays shown.
     */
    private void updateText() {
        switch (mState) {
            case RELEASE_TO_REFRESH:
                mHeaderView.setText("释放立即刷新");
                break;
            case REFRESHING:
                mHeaderView.setText("正在刷新...");
                break;
            case RELEASE_TO_LOAD:
                mFooterView.setText("释放立即加载");
                break;
            case LOADING:
                mFooterView.setText("正在加载...");
                break;
            case INIT:
                mHeaderView.setText("下拉刷新");
                mFooterView.setText("上拉加载更多");
                break;
            default:
                break;
        }
    }

    public interface OnRefreshListener {
        /** Called once a pull down was let go past the header; end it with refreshFinish. */
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        /** Called once a pull up was let go past the footer; end it with loadmoreFinish. */
        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }
}
