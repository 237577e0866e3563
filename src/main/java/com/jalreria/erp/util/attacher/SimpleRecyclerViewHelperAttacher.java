/*
 * Wires a RecyclerView, a BaseAdapter and a LoadMoreHelper together for a Navi component, and acts
 * as both the helper's data swapper and its async loader. build finds or takes the RecyclerView,
 * applies any layout manager and decorations queued before the view existed, installs the adapter
 * and creates the helper. The helper calls startLoadData, which is forwarded to the loader set
 * through setLoader. That loader reports back through onLoadEnd, which passes the page to the
 * helper and the success flag to the callback. Pages then replace or extend the adapter's list via
 * swapData and appendData.
 */
package com.jalreria.erp.util.attacher;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalreria.erp.util.loadmore.IDataSwapper;
import com.jalreria.erp.util.loadmore.LoadMoreHelper;
import com.jalreria.erp.util.loadmore.PageData;
import com.trello.navi2.NaviComponent;
import com.x930073498.baseitemlib.BaseAdapter;
import com.x930073498.baseitemlib.BaseItem;

import java.util.HashSet;
import java.util.List;

public class SimpleRecyclerViewHelperAttacher extends NaviComponentAttacher
        implements IDataSwapper<BaseItem>, LoadMoreHelper.AsyncDataLoader<BaseItem> {
    /**
     * Null until one of the build methods gets a RecyclerView. startPullData and onLoadEnd skip
     * the helper while it is null.
     */
    private LoadMoreHelper<BaseItem> helper;
    /**
     * Layout manager queued while no RecyclerView is known. It is not cleared after use, so every
     * build applies it again.
     */
    private RecyclerView.LayoutManager manager;
    private LoadResultCallback callback;
    private BaseAdapter adapter;
    private boolean showProgress = false;
    private RecyclerView recyclerView;
    /**
     * Decorations queued before build. Because it is a set, adding the same decoration twice
     * before build applies it only once.
     */
    private HashSet<RecyclerView.ItemDecoration> itemDecorationList = new HashSet<>();
    private LoadMoreHelper.AsyncDataLoader<BaseItem> loader;

    public void setCallback(LoadResultCallback callback) {
        this.callback = callback;
    }

    public void setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
    }

    LoadMoreHelper.AsyncDataLoader<BaseItem> getLoader() {
        return this.loader;
    }

    public boolean isShowProgress() {
        return showProgress;
    }

    /**
     * Does nothing before build. Otherwise it marks progress and runs the onLoadStart hook before
     * the helper starts pulling.
     */
    public void startPullData() {
        if (helper != null) {
            setShowProgress(true);
            onLoadStart();
            helper.startPullData();
        }
    }

    private SimpleRecyclerViewHelperAttacher(NaviComponent component) {
        super(component);
        init();
    }

    private void init() {

    }

    public static SimpleRecyclerViewHelperAttacher attach(NaviComponent component) {
        return attach(SimpleRecyclerViewHelperAttacher.class, component);
    }

    /**
     * If the layout has no RecyclerView child and none was known before, nothing is built and
     * helper stays null.
     */
    public void build(SwipeRefreshLayout swipeRefreshLayout) {
        getRecyclerView(swipeRefreshLayout);
        if (recyclerView == null) return;
        initRecyclerView(recyclerView);
        setAdapter();
        helper = LoadMoreHelper.create(swipeRefreshLayout)
                .setDataSwapper(this)
                .setAsyncDataLoader(this)
                .build();
    }

    /**
     * Only direct children are examined. The first RecyclerView found is stored in the field, and
     * the field is left unchanged when there is none.
     */
    private void getRecyclerView(SwipeRefreshLayout swipeRefreshLayout) {
        if (swipeRefreshLayout == null) return;
        if (swipeRefreshLayout.getChildCount() == 0) return;
        int count = swipeRefreshLayout.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = swipeRefreshLayout.getChildAt(i);
            if (child == null) {
                continue;
            } else if (child instanceof RecyclerView) {
                recyclerView = ((RecyclerView) child);
                break;
            }
        }
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * Unlike the SwipeRefreshLayout variant, this creates the helper around the RecyclerView
     * itself.
     */
    public void build(RecyclerView recyclerView) {
        if (recyclerView == null) return;
        this.recyclerView = recyclerView;
        initRecyclerView(recyclerView);
        setAdapter();
        helper = LoadMoreHelper.create(recyclerView)
                .setDataSwapper(this)
                .setAsyncDataLoader(this)
                .build();
    }

    private void initRecyclerView(RecyclerView recyclerView) {
        if (recyclerView == null) return;
        if (manager != null)
            recyclerView.setLayoutManager(manager);
        // Queued decorations are added once and the queue is then cleared, so a second build does
        // not add them again.
        if (itemDecorationList.isEmpty()) return;
        for (RecyclerView.ItemDecoration itemDecoration : itemDecorationList) {
            if (itemDecoration == null) continue;
            recyclerView.addItemDecoration(itemDecoration);
        }
        itemDecorationList.clear();
    }

    private void setAdapter() {
        if (recyclerView == null) return;
        recyclerView.setAdapter(getAdapter());
    }

    /**
     * Before build the decoration is queued; after build it goes straight to the view.
     */
    public void addItemDecoration(RecyclerView.ItemDecoration itemDecoration) {
        if (itemDecoration == null)
            return;
        if (recyclerView == null)
            itemDecorationList.add(itemDecoration);
        else {
            recyclerView.addItemDecoration(itemDecoration);
        }
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager == null)
            return;
        if (recyclerView == null)
            manager = layoutManager;
        else
            recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * Created lazily, so setAdapter, swapData and appendData all share one instance whichever runs
     * first.
     */
    public BaseAdapter getAdapter() {
        if (adapter == null)
            adapter = new BaseAdapter();
        return adapter;
    }

    public LoadMoreHelper<BaseItem> getHelper() {
        return helper;
    }

    public void onLoadStart() {

    }

    /**
     * showProgress is cleared only when a helper exists, but the callback gets
     * pageData.isSuccess() either way, so pageData must be non-null whenever a callback is set.
     */
    public void onLoadEnd(PageData<BaseItem> pageData) {
        if (helper != null) {
            helper.onLoadEnd(pageData);
            showProgress = false;
        }
        if (callback != null)
            callback.onLoadEnd(pageData.isSuccess());
    }

    public void setLoader(LoadMoreHelper.AsyncDataLoader<BaseItem> loader) {
        this.loader = loader;
    }

    @Override
    public void swapData(List<? extends BaseItem> list) {
        getAdapter().setData(list);
    }

    /**
     * Adds the page to the list the adapter returns and passes that list back through setData, so
     * the adapter ends with its existing items followed by the new ones.
     */
    @Override
    public void appendData(List<? extends BaseItem> list) {
        List<BaseItem> data=getAdapter().getData();
        data.addAll(list);
        getAdapter().setData(data);
    }

    @Override
    public void startLoadData(int currentPage, PageData<BaseItem> pageData) {
        if (loader != null)
            loader.startLoadData(currentPage, pageData);
    }

    interface LoadResultCallback {
        /**
         * 加载完毕回调
         *
         * @param b true 代表加载成功 false代表加载失败
         */
        void onLoadEnd(boolean b);
    }
}
