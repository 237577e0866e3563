/*
 * Lets a Navi component drive a shared SimpleRecyclerViewHelperAttacher just by implementing this
 * interface, with each default method forwarding to that attacher. getRecyclerViewHelperAttacher
 * fetches the attacher for this provider through NaviComponentAttacherProvider.getAttacher. It
 * then wires the provider in as the attacher's loader and load-result callback, so implementors
 * supply startLoadData and may override onLoadEnd.
 */
package com.jalreria.erp.util.attacher;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.jalreria.erp.module.common.home.content.stores.BaseAdapterProvider;
import com.jalreria.erp.util.loadmore.LoadMoreHelper;
import com.x930073498.baseitemlib.BaseAdapter;
import com.x930073498.baseitemlib.BaseItem;

public interface SimpleRecyclerViewHelperProvider extends NaviComponentAttacherProvider, BaseAdapterProvider,
        LoadMoreHelper.AsyncDataLoader<BaseItem>, SimpleRecyclerViewHelperAttacher.LoadResultCallback {
    default SimpleRecyclerViewHelperAttacher getRecyclerViewHelperAttacher() {
        SimpleRecyclerViewHelperAttacher simpleRecyclerViewHelperAttacher = NaviComponentAttacherProvider.getAttacher(SimpleRecyclerViewHelperAttacher.class, this);
        // A loader set elsewhere is kept, but the callback is reset to this provider on every
        // call.
        if (simpleRecyclerViewHelperAttacher.getLoader() == null) simpleRecyclerViewHelperAttacher.setLoader(this);
        simpleRecyclerViewHelperAttacher.setCallback(this);
        return simpleRecyclerViewHelperAttacher;
    }

    default void buildHelper(SwipeRefreshLayout swipeRefreshLayout) {
        getRecyclerViewHelperAttacher().build(swipeRefreshLayout);
    }

    default void buildHelper(RecyclerView recyclerView) {
        getRecyclerViewHelperAttacher().build(recyclerView);
    }

    default void addItemDecoration(RecyclerView.ItemDecoration itemDecoration) {
        getRecyclerViewHelperAttacher().addItemDecoration(itemDecoration);
    }

    default void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        getRecyclerViewHelperAttacher().setLayoutManager(layoutManager);
    }

    default void setShowProgress(boolean showProgress) {
        getRecyclerViewHelperAttacher().setShowProgress(showProgress);
    }

    default boolean isShowProgress() {
        return getRecyclerViewHelperAttacher().isShowProgress();
    }

    default void startPullData() {
        getRecyclerViewHelperAttacher().startPullData();
    }

    /**
     * Satisfies BaseAdapterProvider with the attacher's lazily created adapter, which is the same
     * one build installs on the RecyclerView.
     */
    @Override
    default BaseAdapter getAdapter() {
        return getRecyclerViewHelperAttacher().getAdapter();
    }

    default void onLoadStart() {

    }

    @Override
    default void onLoadEnd(boolean b) {
    }
}
