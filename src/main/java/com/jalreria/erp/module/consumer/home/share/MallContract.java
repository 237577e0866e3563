/*
 * Declares the MVP contract for the mall web page. The presenter asks the model for a URL. The
 * model calls the auto-login endpoint with a redirect query. The view loads the returned URL,
 * reports success or failure, supplies the redirect and resets its first-load flag.
 */
package com.jalreria.erp.module.consumer.home.share;

import com.jalreria.erp.module.bean.MessageStateResultBean;
import com.jalreria.erp.mvp.base.IBaseModel;
import com.jalreria.erp.mvp.base.fragment.IBasePresenter;
import com.jalreria.erp.mvp.base.fragment.IBaseView;
import com.jalreria.erp.net.http.Rx2RequestListener;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface MallContract {

    interface IPresenter extends IBasePresenter<IView, IModel> {
        void getUrl(boolean showLoading);
    }

    interface IView extends IBaseView {
        void loadUrl(String url);

        void onUrlCallback(boolean success);

        String getRedirectUrl();

        void setFirst(boolean b);
    }

    interface IModel extends IBaseModel {
        void getUrl(String redirectUrl, Rx2RequestListener<String> listener);
    }

    interface IService {
        @GET("web-apps/duiba/auto-login")
        Observable<MessageStateResultBean<String>> getUrl(@Query("redirect") String redirect);
    }
}
