/*
 * Declares the MVP pieces for one page of the consumer order list. The presenter maps a page
 * number to a request. The model fetches orders through IService and turns them into BaseItem rows
 * for the adapter. The view shows either the list or an empty state.
 */
package com.jalreria.erp.module.consumer.home.own.order;

import android.os.Bundle;

import com.jalreria.erp.module.bean.MessageStateResultBean;
import com.jalreria.erp.mvp.base.IBaseModel;
import com.jalreria.erp.mvp.base.activity.list.ListCommonContract;
import com.jalreria.erp.mvp.base.fragment.IBasePresenter;
import com.jalreria.erp.mvp.base.fragment.IBaseView;
import com.jalreria.erp.net.http.Rx2RequestListener;
import com.jalreria.erp.util.attacher.SimpleRecyclerViewHelperProvider;
import com.jalreria.erp.util.loadmore.PageData;
import com.x930073498.baseitemlib.BaseAdapter;
import com.x930073498.baseitemlib.BaseItem;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ConsumerOrderFragmentReplaceContract {
    interface IPresenter extends IBasePresenter<IView, IModel> {

        String getTitle();

        void setViews();

        void pullData(int pageNum, PageData<BaseItem> last);

    }

    interface IView extends IBaseView,SimpleRecyclerViewHelperProvider,ListCommonContract.IView {

        Bundle getArgus();

        void initRecycler();

        void showEmpty();

        void showList();
    }

    interface IModel extends IBaseModel, ListCommonContract.IModel {

        /**
         * offset comes from the page number and type is sent as the status query, so one DataType
         * value both filters the server list and picks how each row's texts are filled.
         */
        void getList(BaseAdapter adapter, int offset, int type, Rx2RequestListener<List<BaseItem>> listener);
    }


    interface IService {

        @GET("orders")
        Observable<MessageStateResultBean<List<OrderData>>> getList(@Query("offset") int offset,
                                                                    @Query("status") int status);
    }
}
