/*
 * Declares the view, presenter, model and HTTP service of the points screen. The presenter's
 * getIntegrals drives the model's request. The view receives the summary through updateSummery,
 * and list items through the list methods it inherits. parseList turns log entries into list items
 * on the adapter that the view supplies.
 */
package com.jalreria.erp.module.consumer.home.own.integral;

import com.jalreria.erp.module.bean.MessageStateResultBean;
import com.jalreria.erp.mvp.base.IBaseModel;
import com.jalreria.erp.mvp.base.activity.IBasePresenter;
import com.jalreria.erp.mvp.base.activity.IBaseView;
import com.jalreria.erp.mvp.base.activity.list.ListCommonContract;
import com.jalreria.erp.net.http.Rx2RequestListener;
import com.jalreria.erp.util.attacher.SimpleRecyclerViewHelperProvider;
import com.x930073498.baseitemlib.BaseAdapter;
import com.x930073498.baseitemlib.BaseItem;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;

public class OwnIntegralContract {
    interface IView extends IBaseView, ListCommonContract.IView, SimpleRecyclerViewHelperProvider {
        void updateSummery(IntegralSummery summery);
    }

    interface IPresenter extends IBasePresenter<IView, IModel> {
        void getIntegrals();
    }

    interface IModel extends IBaseModel, ListCommonContract.IModel {
        void getIntegrals(Rx2RequestListener<IntegralSummery> listener);

        void parseList(BaseAdapter adapter, List<IntegralBean> logs, Rx2RequestListener<List<BaseItem>> listener);
    }

    interface IService {
        /**
         * Takes no paging parameters; the summary arrives wrapped in a message-state result, which
         * the model unwraps.
         */
        @GET("member/integral/detail")
        Observable<MessageStateResultBean<IntegralSummery>> getIntegrals();
    }
}
