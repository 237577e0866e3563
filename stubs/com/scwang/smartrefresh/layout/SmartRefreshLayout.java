// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout), written from the project's calls:
// a container around one scrolling view; pulling it down past its top starts a refresh, pulling it up
// past its end starts a load; the listeners are told and the finish methods end them.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreater;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static DefaultRefreshHeaderCreater headerCreater;
    private static DefaultRefreshFooterCreater footerCreater;

    private RefreshHeader header;
    private RefreshFooter footer;
    private View content;
    private OnRefreshListener refreshListener;
    private OnLoadmoreListener loadmoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadmore = true;
    private boolean refreshing;
    private boolean loading;
    private float downY;
    private final int touchSlop;
    private final int triggerDistance;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = DensityUtil.dp2px(60);
    }

    public static void setDefaultRefreshHeaderCreater(DefaultRefreshHeaderCreater creater) {
        headerCreater = creater;
    }

    public static void setDefaultRefreshFooterCreater(DefaultRefreshFooterCreater creater) {
        footerCreater = creater;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) content = getChildAt(0);
        header = headerCreater != null ? headerCreater.createRefreshHeader(getContext(), this) : new ClassicsHeader(getContext());
        footer = footerCreater != null ? footerCreater.createRefreshFooter(getContext(), this) : new ClassicsFooter(getContext());
        addView(header.getView(), new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        addView(footer.getView(), new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        header.getView().setVisibility(GONE);
        footer.getView().setVisibility(GONE);
    }

    @Override
    public ViewGroup getLayout() {
        return this;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        this.loadmoreListener = listener;
        return this;
    }

    public SmartRefreshLayout setEnableRefresh(boolean enable) {
        this.enableRefresh = enable;
        return this;
    }

    public SmartRefreshLayout setEnableLoadmore(boolean enable) {
        this.enableLoadmore = enable;
        return this;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * Starts a refresh as if the user had pulled; false when one is already running.
     */
    public boolean autoRefresh() {
        if (refreshing || loading || !enableRefresh) return false;
        refreshing = true;
        show(header, true);
        if (refreshListener != null) refreshListener.onRefresh(this);
        return true;
    }

    public boolean autoLoadmore() {
        if (refreshing || loading || !enableLoadmore) return false;
        loading = true;
        show(footer, true);
        if (loadmoreListener != null) loadmoreListener.onLoadmore(this);
        return true;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        refreshing = false;
        show(header, false);
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadmore() {
        loading = false;
        show(footer, false);
        return this;
    }

    private void show(com.scwang.smartrefresh.layout.api.RefreshInternal part, boolean active) {
        if (part == null) return;
        part.onStateChanged(active);
        part.getView().setVisibility(active ? VISIBLE : GONE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (dy > touchSlop && enableRefresh && !canScroll(-1)) return true;
                if (dy < -touchSlop && enableLoadmore && !canScroll(1)) return true;
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_UP:
                float dy = ev.getY() - downY;
                if (dy >= triggerDistance) autoRefresh();
                else if (dy <= -triggerDistance) autoLoadmore();
                return true;
            default:
                return true;
        }
    }

    private boolean canScroll(int direction) {
        return content != null && content.canScrollVertically(direction);
    }
}
