/*
 * Tracks one outstanding page at a time. load records the page and hands it to the AsyncDataLoader
 * together with the last successful page. onLoadEnd accepts only a result for that same page and
 * passes its data to the IDataSwapper. The constructor wires refresh to the SwipeRefreshLayout
 * listener and load-more to a RecyclerView scroll listener; the builder only supplies the swapper
 * and the loader.
 */
package com.jalreria.erp.util.loadmore;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

/**
 * 下拉刷新与上拉加载：下拉（或 startPullData）从第 1 页重新加载并替换数据，滚动到底部且还有下一页时
 * 加载下一页并追加。加载由 {@link AsyncDataLoader} 发起，结果经 {@link #onLoadEnd(PageData)} 交回。
 */
public class LoadMoreHelper<T> {

    public static final int FIRST_PAGE = 1;

    /**
     * 还剩几项没显示时开始加载下一页
     */
    private static final int PRELOAD_COUNT = 2;

    public interface AsyncDataLoader<T> {
        /**
         * @param page     要加载的页
         * @param lastPage 上一次加载的结果，还没有时为 null
         */
        void startLoadData(int page, PageData<T> lastPage);
    }

    private final SwipeRefreshLayout refreshLayout;
    private final RecyclerView recyclerView;
    private IDataSwapper<T> dataSwapper;
    private AsyncDataLoader<T> dataLoader;
    private PageData<T> lastPage;
    /**
     * -1 while idle, otherwise the page awaited; results carrying another page number are dropped.
     */
    private int loadingPage = -1;
    private boolean cancelled;

    public static <T> Builder<T> create(SwipeRefreshLayout refreshLayout) {
        return new Builder<>(refreshLayout, findRecyclerView(refreshLayout));
    }

    public static <T> Builder<T> create(RecyclerView recyclerView) {
        return new Builder<>(null, recyclerView);
    }

    private LoadMoreHelper(SwipeRefreshLayout refreshLayout, RecyclerView recyclerView) {
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    load(FIRST_PAGE);
                }
            });
        }
        if (recyclerView != null) {
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView view, int dx, int dy) {
                    // Only downward scrolls (dy > 0) near the end ask for more.
                    if (dy > 0 && isNearEnd(view)) {
                        loadMore();
                    }
                }
            });
        }
    }

    /**
     * 从第 1 页重新加载
     */
    public void startPullData() {
        if (refreshLayout != null) {
            // setRefreshing shows the spinner without firing onRefresh, so the load is started
            // here.
            refreshLayout.setRefreshing(true);
        }
        load(FIRST_PAGE);
    }

    /**
     * 取消正在进行的加载：之后到达的结果被丢弃
     */
    public void cancel() {
        // Clearing loadingPage lets a later scroll start loading again. The next load resets
        // cancelled, so from then on only that load's result is accepted.
        loadingPage = -1;
        cancelled = true;
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }

    public boolean isLoading() {
        return loadingPage > 0;
    }

    /**
     * 加载结果：第 1 页替换数据，其他页追加；cancel 之后到达的结果不要
     */
    public void onLoadEnd(PageData<T> pageData) {
        // Example: a refresh during the load of page 3 sets loadingPage to 1. The page 3 result
        // that arrives later is dropped, so it is never appended to the fresh data.
        if (pageData == null || cancelled || pageData.getPage() != loadingPage) {
            return;
        }
        loadingPage = -1;
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        // A failed page ends the loading state but keeps lastPage, so the next scroll near the end
        // asks for the same page again.
        if (!pageData.isSuccess()) {
            return;
        }
        lastPage = pageData;
        if (dataSwapper != null) {
            if (pageData.getPage() == FIRST_PAGE) {
                dataSwapper.swapData(pageData.getData());
            } else {
                dataSwapper.appendData(pageData.getData());
            }
        }
    }

    private void loadMore() {
        // No scroll-driven load starts before a first page has succeeded, while a load is in
        // flight, or when the last page reports no more.
        if (isLoading() || lastPage == null || !lastPage.hasMore()) {
            return;
        }
        load(lastPage.getPage() + 1);
    }

    private void load(int page) {
        // State is set before the loader is called, so a loader that answers synchronously through
        // onLoadEnd is still matched.
        loadingPage = page;
        cancelled = false;
        if (dataLoader != null) {
            dataLoader.startLoadData(page, lastPage);
        }
    }

    private static boolean isNearEnd(RecyclerView view) {
        RecyclerView.LayoutManager manager = view.getLayoutManager();
        if (manager == null || manager.getItemCount() == 0) {
            return false;
        }
        int lastVisible = -1;
        if (manager instanceof LinearLayoutManager) {
            lastVisible = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        } else if (manager instanceof StaggeredGridLayoutManager) {
            for (int position : ((StaggeredGridLayoutManager) manager).findLastVisibleItemPositions(null)) {
                lastVisible = Math.max(lastVisible, position);
            }
        }
        // With 20 items and PRELOAD_COUNT 2, the next page is asked for once position 17 is
        // visible. For other layout managers lastVisible stays -1, which passes only when there
        // are at most two items.
        return lastVisible >= manager.getItemCount() - 1 - PRELOAD_COUNT;
    }

    private static RecyclerView findRecyclerView(SwipeRefreshLayout refreshLayout) {
        if (refreshLayout == null) {
            return null;
        }
        // Only direct children are searched. If none is a RecyclerView, the helper gets no scroll
        // listener and loads only on refresh or startPullData.
        for (int i = 0; i < refreshLayout.getChildCount(); i++) {
            View child = refreshLayout.getChildAt(i);
            if (child instanceof RecyclerView) {
                return (RecyclerView) child;
            }
        }
        return null;
    }

    public static class Builder<T> {
        private final SwipeRefreshLayout refreshLayout;
        private final RecyclerView recyclerView;
        private IDataSwapper<T> dataSwapper;
        private AsyncDataLoader<T> dataLoader;

        private Builder(SwipeRefreshLayout refreshLayout, RecyclerView recyclerView) {
            this.refreshLayout = refreshLayout;
            this.recyclerView = recyclerView;
        }

        /**
         * The swapper fixes the helper's item type, so a chain begun with create() needs no type
         * argument.
         */
        @SuppressWarnings("unchecked")
        public <R> Builder<R> setDataSwapper(IDataSwapper<R> dataSwapper) {
            // The same builder object is returned with only its static type changed, so a loader
            // set earlier keeps its value.
            Builder<R> builder = (Builder<R>) (Builder) this;
            builder.dataSwapper = dataSwapper;
            return builder;
        }

        public Builder<T> setAsyncDataLoader(AsyncDataLoader<T> dataLoader) {
            this.dataLoader = dataLoader;
            return this;
        }

        public LoadMoreHelper<T> build() {
            // The constructor attaches the listeners; the swapper and the loader are assigned
            // right after it.
            LoadMoreHelper<T> helper = new LoadMoreHelper<>(refreshLayout, recyclerView);
            helper.dataSwapper = dataSwapper;
            helper.dataLoader = dataLoader;
            return helper;
        }
    }
}
