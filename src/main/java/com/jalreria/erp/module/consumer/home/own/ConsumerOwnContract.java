/*
 * Contract for the consumer's own-account page. The view receives account data, the logout outcome
 * and the push-message state. The presenter exposes the matching actions, and the model wraps the
 * two HTTP calls in Rx2RequestListener callbacks. IService holds the Retrofit endpoints; the model
 * unwraps their OwnResult envelope into ConsumerOwnData.
 */
package com.jalreria.erp.module.consumer.home.own;

import com.jalreria.erp.module.bean.StateBean;
import com.jalreria.erp.module.consumer.home.own.bean.ConsumerOwnData;
import com.jalreria.erp.module.consumer.home.own.bean.OwnResult;
import com.jalreria.erp.mvp.base.IBaseModel;
import com.jalreria.erp.mvp.base.fragment.IBasePresenter;
import com.jalreria.erp.mvp.base.fragment.IBaseView;
import com.jalreria.erp.net.http.Rx2RequestListener;

import io.reactivex.Flowable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface ConsumerOwnContract {
    interface IView extends IBaseView{
        void update(ConsumerOwnData data);
        void exitSuccess(StateBean stateBean);
        void onPushMessageState(boolean b);
    }

    interface IPresenter extends IBasePresenter<IView, IModel>{
        void getOwnInfo();

        void loginOut();

        void pushMessageState();
    }

    interface IModel extends IBaseModel{
        void getOwnInfo(Rx2RequestListener<ConsumerOwnData> rx2RequestListener);

        void loginOut(Rx2RequestListener<StateBean> rx2RequestListener);
    }

    interface IService {
        /**
         * Returns the envelope; the model maps it to its data before the view sees it.
         */
        @GET("account/info")
        Flowable<OwnResult> getOwnInfo();

        /**
         * The body is a JSON RequestBody that the model builds from a RequestVO.
         */
        @POST("api/user/logout")
        Flowable<StateBean> loginOut(@Body RequestBody json);
    }
}
