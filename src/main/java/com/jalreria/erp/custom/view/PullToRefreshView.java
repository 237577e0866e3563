package com.jalreria.erp.custom.view;

import android.content.Context;
import android.util.AttributeSet;

import com.jalreria.erp.custom.view.pullToRefresh.PullToRefreshLayout;

/**
 * Pull-to-refresh with separate header (pull down) and footer (pull up) listeners, each of which
 * can be turned off; end them with onHeaderRefreshComplete / onFooterRefreshComplete. While mLock
 * is true no pull starts.
 */
public class PullToRefreshView extends PullToRefreshLayout {

    /**
     * Public and plain; isPullLocked returns it as it stands at each call.
     */
    public boolean mLock = false;
    private OnHeaderRefreshListener mOnHeaderRefreshListener;
    private OnFooterRefreshListener mOnFooterRefreshListener;

    public PullToRefreshView(Context context) {
        super(context);
        init();
    }

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // The layout's one listener fans out to the header and footer listeners. A pull with no
        // listener set calls nothing here.
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                if (mOnHeaderRefreshListener != null) {
                    mOnHeaderRefreshListener.onHeaderRefresh(PullToRefreshView.this);
                }
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                if (mOnFooterRefreshListener != null) {
                    mOnFooterRefreshListener.onFooterRefresh(PullToRefreshView.this);
                }
            }
        });
    }

    /**
     * While mLock is true, no pull in either direction starts.
     */
    @Override
    protected boolean isPullLocked() {
        return mLock;
    }

    /**
     * Turns the pull-down on or off; pull-up is set apart with showFooter.
     */
    public void showHeader(boolean show) {
        setPullDown(show);
    }

    public void showFooter(boolean show) {
        setPullUp(show);
    }

    /**
     * Ends a pull-down as SUCCEED; no failure result is ever passed from here.
     */
    public void onHeaderRefreshComplete() {
        refreshFinish(SUCCEED);
    }

    /**
     * Ends a pull-up as SUCCEED, the same way as onHeaderRefreshComplete.
     */
    public void onFooterRefreshComplete() {
        loadmoreFinish(SUCCEED);
    }

    public void setOnHeaderRefreshListener(OnHeaderRefreshListener onHeaderRefreshListener) {
        mOnHeaderRefreshListener = onHeaderRefreshListener;
    }

    public void setOnFooterRefreshListener(OnFooterRefreshListener onFooterRefreshListener) {
        mOnFooterRefreshListener = onFooterRefreshListener;
    }

    public interface OnHeaderRefreshListener {
        void onHeaderRefresh(PullToRefreshView view);
    }

    public interface OnFooterRefreshListener {
        void onFooterRefresh(PullToRefreshView view);
    }
}
