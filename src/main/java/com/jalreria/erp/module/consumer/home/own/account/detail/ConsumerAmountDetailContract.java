/*
 * Declares the four roles of the bill detail screen. The Retrofit service and the model fetch one
 * report; the view exposes its injected parameters, its text setters and four ViewStubs; the
 * presenter turns the response into sections.
 */
package com.jalreria.erp.module.consumer.home.own.account.detail;

import android.view.ViewStub;

import com.alibaba.fastjson.JSONObject;
import com.jalreria.erp.module.bean.MessageStateResultBean;
import com.jalreria.erp.mvp.base.IBaseModel;
import com.jalreria.erp.mvp.base.activity.IBasePresenter;
import com.jalreria.erp.mvp.base.activity.IBaseView;
import com.jalreria.erp.net.http.Rx2RequestListener;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ConsumerAmountDetailContract {

    /**
     * The Retrofit endpoint: a GET to report/detail with the bill type and order id as the "type"
     * and "id" query parameters. The JSON payload comes wrapped in MessageStateResultBean.
     */
    interface IService {

        /**
         * 获取Order详情
         *
         * @param type    业务类型
         * @param orderId 订单id
         * @return 订单详情
         */
        @GET("report/detail")
        Observable<MessageStateResultBean<JSONObject>> getOrderDetail(@Query("type") String type,
                                                                      @Query("id") String orderId);

    }

    /**
     * Wraps the service call and delivers only the JSONObject payload to the listener.
     */
    interface IModel extends IBaseModel {

        //获取orderDetail
        void getOrderDetail(String type, String orderId, Rx2RequestListener<JSONObject> listener);

    }

    /**
     * Passive screen contract. The presenter reads the bill type and order id from it, and pushes
     * the title and total amount into it.
     */
    interface IView extends IBaseView {

        //展示标题
        void showTitle(CharSequence title);

        void showTotalAmount(float amount);

        int getBillType();

        String getOrderId();

        /**
         * The activity sends these four calls straight back to the matching presenter methods.
         */
        void showCoastLayout();

        void showBillDetailLayout();

        void showPayMethodLayout();

        void showAmountLayout();

        void setToolBar();

        void setLayoutTransition();

        /**
         * Placeholders into which the presenter inflates the coast, bill detail, pay method and
         * amount sections.
         */
        ViewStub getCoastViewStub();

        ViewStub getBillDetailViewStub();

        ViewStub getPayMethodViewStub();

        ViewStub getAmountDetailViewStub();

    }

    interface IPresenter extends IBasePresenter<IView, IModel> {

        //展示四个ViewStub
        void showCoastLayout();

        void showBillDetailLayout();

        void showPayMethodLayout();

        void showAmountLayout();

        /**
         * Sets the type title, then calls setToolBar and setLayoutTransition on the view.
         */
        void setViews();

        //获取orderDetail
        void getOrderDetail();

    }

}
