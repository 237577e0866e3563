/*
 * Default behaviour for paged list screens: IModel turns a request that returns a list inside a
 * MessageStateResultBean into a list of BaseItem wrappers and hands it to a request listener.
 * IView passes a loaded page or a failure on to the screen's SimpleRecyclerViewHelperAttacher as
 * PageData, acting only when the implementing class is a SimpleRecyclerViewHelperProvider or an
 * attacher is passed in.
 */
package com.jalreria.erp.mvp.base.activity.list;

import android.text.TextUtils;

import com.jalreria.erp.module.bean.MessageStateResultBean;
import com.jalreria.erp.net.http.Rx2RequestListener;
import com.jalreria.erp.util.attacher.SimpleRecyclerViewHelperAttacher;
import com.jalreria.erp.util.attacher.SimpleRecyclerViewHelperProvider;
import com.jalreria.erp.util.loadmore.PageData;
import com.x930073498.baseitemlib.BaseAdapter;
import com.x930073498.baseitemlib.BaseItem;
import com.x930073498.baseitemlib.BaseItemDataBinder;
import com.x930073498.baseitemlib.BaseItemLayoutProvider;
import com.x930073498.baseitemlib.BaseItemWrapper;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public interface ListCommonContract {

    interface IModel {

        default <T> void transform(BaseAdapter baseAdapter, BaseItemLayoutProvider<T> layoutProvider, BaseItemDataBinder<T> dataBinder, Observable<MessageStateResultBean<List<T>>> o, Rx2RequestListener<List<BaseItem>> listener) {
            // A null observable goes straight to the listener's error callback and no request
            // chain is built.
            if (o == null) {
                listener.onError("对不起，没有获取到有效数据");
                return;
            }
            // Each element of the data list is wrapped with the given layout provider, data binder
            // and adapter, then collected into a new ArrayList; data [a, b] becomes two BaseItem
            // wrappers.
            listener
                    .create(
                    o.flatMap(messageStateResultBean -> {
                        // Null data adds no items, so toList still yields an empty list; a
                        // non-empty message is passed to onError as well.
                        if (messageStateResultBean.getData() == null) {
                            if (!TextUtils.isEmpty(messageStateResultBean.getMsg())) {
                                listener.onError(messageStateResultBean.getMsg());
                            }
                            return Observable.empty();
                        } else {
                            return Observable.just(messageStateResultBean.getData());
                        }
                    })
                            .flatMap(Observable::fromIterable)
                            .map(t ->
                                    BaseItemWrapper.warp(t, layoutProvider, dataBinder, baseAdapter)
                            )
                            .toList()
                            .toObservable()
                            .map(ArrayList::new)
            );
        }

    }

    interface IView {

        default void updateList(int page, List<BaseItem> list, boolean hasMoreData) {
            // Classes that are not a SimpleRecyclerViewHelperProvider get no effect from this
            // overload.
            if (this instanceof SimpleRecyclerViewHelperProvider) {
                updateList(((SimpleRecyclerViewHelperProvider) this).getRecyclerViewHelperAttacher(),page, list, hasMoreData);
            }
        }

        default void updateListFailure(int page) {
            if (this instanceof SimpleRecyclerViewHelperProvider) {
                updateListFailure(((SimpleRecyclerViewHelperProvider) this).getRecyclerViewHelperAttacher(),page);
            }
        }

        /**
         * A null attacher makes this and the failure overload do nothing; otherwise the page,
         * items and hasMoreData flag reach onLoadEnd as a success PageData.
         */
        default void updateList(SimpleRecyclerViewHelperAttacher recyclerViewHelperAttacher,int page, List<BaseItem> list, boolean hasMoreData) {
            if (recyclerViewHelperAttacher == null) {
                return;
            }
            recyclerViewHelperAttacher.onLoadEnd(PageData.createSuccess(page, list, hasMoreData));
        }

        default void updateListFailure(SimpleRecyclerViewHelperAttacher recyclerViewHelperAttacher, int page) {
            if (recyclerViewHelperAttacher == null) {
                return;
            }
            recyclerViewHelperAttacher.onLoadEnd(PageData.createFailed(page));
        }

    }
}
