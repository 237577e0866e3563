/*
 * Declares the message list's MVP types and its two paged endpoints, one for notifications and one
 * for promotions, each taking the list offset as a query parameter. The presenter's getMessage
 * takes a message type and an offset. The model's getMessage also receives the view's adapter and
 * two listeners, one for converted list items and one for a single notification bean. The view
 * receives pages through updateData and failures through updateFailure.
 */
package com.jalreria.erp.module.consumer.home.own.message;

import com.jalreria.erp.module.bean.MessageStateResultBean;
import com.jalreria.erp.module.consumer.home.own.message.bean.AdvertisingBean;
import com.jalreria.erp.module.consumer.home.own.message.bean.NotificationBean;
import com.jalreria.erp.mvp.base.IBaseModel;
import com.jalreria.erp.mvp.base.fragment.IBasePresenter;
import com.jalreria.erp.mvp.base.fragment.IBaseView;
import com.jalreria.erp.net.http.Rx2RequestListener;
import com.x930073498.baseitemlib.BaseAdapter;
import com.x930073498.baseitemlib.BaseItem;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ConsumerMessageFragmentContract {
    interface IView extends IBaseView {
        void updateData(int page, List<BaseItem> list, boolean canLoadMore);

        void updateFailure(int page);

        BaseAdapter getAdapter();
    }

    interface IPresenter extends IBasePresenter<IView, IModel> {
        /**
         * Lint restricts type to the two MessageType constants.
         */
        void getMessage(@ConsumerMessageFragment.MessageType int type, int offset);
    }

    interface IModel extends IBaseModel {
        void getMessage(int type, int offset, BaseAdapter adapter, Rx2RequestListener<List<BaseItem>> listener1, Rx2RequestListener<NotificationBean> listener2);
    }

    interface IService {
        @GET("account/notify/rent")
        Observable<MessageStateResultBean<List<NotificationBean>>> getNotification(@Query("offset") int offset);

        @GET("account/notify/promote")
        Observable<MessageStateResultBean<List<AdvertisingBean>>> getAdvertising(@Query("offset") int offset);
    }
}
