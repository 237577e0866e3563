/*
 * Groups the view, presenter, model and network service contracts for the headline list. The
 * presenter works in page numbers and the model in an offset and page size. The service sends
 * those as query parameters of a GET to notify/headlines.
 */
package com.jalreria.erp.module.common.home.content.head;

import com.jalreria.erp.module.bean.MessageStateResultBean;
import com.jalreria.erp.module.common.home.content.stores.BaseAdapterProvider;
import com.jalreria.erp.mvp.base.IBaseModel;
import com.jalreria.erp.mvp.base.activity.IBasePresenter;
import com.jalreria.erp.mvp.base.activity.IBaseView;
import com.jalreria.erp.mvp.base.activity.list.ListCommonContract;
import com.jalreria.erp.net.http.Rx2RequestListener;
import com.x930073498.baseitemlib.BaseAdapter;
import com.x930073498.baseitemlib.BaseItem;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface HeadLineListContract {
    interface IView extends IBaseView, BaseAdapterProvider, ListCommonContract.IView {

    }

    interface IPresenter extends IBasePresenter<IView, IModel> {
        /**
         * Page numbers are 1-based; the presenter turns them into offsets.
         */
        void getHeadLines(int page);
    }

    interface IModel extends IBaseModel, ListCommonContract.IModel {
        /**
         * Fetches one slice of headlines, turns it into adapter items and reports success or
         * failure through the listener.
         */
        void getHeadLines(int offset, int pageSize, BaseAdapter adapter, Rx2RequestListener<List<BaseItem>> listener);
    }

    interface IService {
        @GET("notify/headlines")
        Observable<MessageStateResultBean<List<HeadLine>>> getHeadLines(@Query("offset") int offset, @Query("page_size") int pageSize);
    }
}
