/*
 * Defines the MVP contract for a paged rent-summary report. The view supplies an adapter and a
 * progress flag, and it receives page results or page failures. The presenter takes a page number
 * plus shop, type, date type and time range. The model turns those into an offset request.
 * IService maps the same filters onto the query parameters of a GET to
 * merchant/report/rent-summary, which returns a wrapped list of brand items.
 */
package com.jalreria.erp.module.business.home.own.lease.statics.detail;

import com.jalreria.erp.module.bean.MessageStateResultBean;
import com.jalreria.erp.module.business.home.own.lease.statics.detail.impl.StaticsBrandItemImpl;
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

public interface BusinessHomeOwnLeaseRentStaticsDetailContract {
    interface IView extends IBaseView {

        BaseAdapter getAdapter();

        boolean shouldShowProgress();

        void updateList(int page, List<BaseItem> data, boolean isAppend);

        void updateListFailure(int page);
    }

    interface IPresenter extends IBasePresenter<IView, IModel> {


        void getList(int page, String shopId, int type, int typeDate, String startTime, String endTime);
    }

    interface IModel extends IBaseModel {


        /**
         * Takes a record offset rather than a page number. The adapter is passed in so the
         * returned items can be bound to it before the listener sees them.
         */
        void getList(BaseAdapter adapter, int offset, String shopId, int type, int typeDate, String startTime, String endTime, Rx2RequestListener<MessageStateResultBean<List<StaticsBrandItemImpl>>> listener);

    }

    interface IService {

        @GET("merchant/report/rent-summary")
        Observable<MessageStateResultBean<List<StaticsBrandItemImpl>>> getList(@Query("offset") int offset, @Query("shop_id") String shopId, @Query("type") int type, @Query("type_date") int typeDate, @Query("start_time") String startTime, @Query("end_time") String endTime);

    }
}
