/*
 * Defines the parts of the withdraw screen's model-view-presenter split. The view receives
 * onSuccess or onError, the presenter and the model both take the type and the list of Bundles,
 * and IService maps the two POST endpoints.
 */
package com.jalreria.erp.module.business.home.own.lease.account.unsettled.withdraw;

import com.jalreria.erp.module.bean.StateMessageBean;
import com.jalreria.erp.module.business.home.own.lease.account.unsettled.withdraw.impl.Bundle;
import com.jalreria.erp.mvp.base.IBaseModel;
import com.jalreria.erp.mvp.base.activity.IBasePresenter;
import com.jalreria.erp.mvp.base.activity.IBaseView;
import com.jalreria.erp.net.http.Rx2RequestListener;

import io.reactivex.Flowable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface BusinessHomeOwnLeaseAccountUnsettledWithdrawContract {

    interface IView extends IBaseView {
        void onSuccess();

        void onError();
    }

    interface IModel extends IBaseModel {
        void withdraw(int type, List<Bundle> data, Rx2RequestListener<StateMessageBean> l);
    }

    interface IPresenter extends IBasePresenter<IView, IModel> {
        void withdraw(int type, List<Bundle> data);
    }

    /**
     * Both calls send the same JSON body shape and answer with a StateMessageBean. The Model calls
     * withdraw for type 0 and advance for any other type.
     */
    interface IService {
        @POST("merchant/account/withdraw")
        Flowable<StateMessageBean> withdraw(@Body RequestBody body);
        @POST("merchant/account/credit-withdraw")
        Flowable<StateMessageBean> advance(@Body RequestBody body);
    }
}
