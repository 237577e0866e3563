package com.jalreria.erp.module.consumer.home.cart;

import com.jalreria.erp.module.bean.MessageStateResultBean;
import com.jalreria.erp.module.consumer.counter.PaymentBean;
import com.jalreria.erp.mvp.base.IBaseModel;
import com.jalreria.erp.mvp.base.fragment.IBasePresenter;
import com.jalreria.erp.mvp.base.fragment.IBaseView;
import com.jalreria.erp.net.http.Rx2RequestListener;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Contract of the cart page: the goods of the cart for one rent period are turned into an order,
 * whose bill goes to the checkout counter.
 */
public interface ConsumerCartContract {

    /**
     * submit reads the rent period and the credit choice from the view at the moment it is called.
     */
    interface IPresenter extends IBasePresenter<IView, IModel> {
        void submit();
    }

    interface IView extends IBaseView {
        /**
         * The rent period of the tab shown, "7" or "15", as the cart list asks for it.
         */
        String getRentDays();

        /**
         * This reports whether the order uses credit, as chosen in the cart list. The model
         * inverts it into no_credit before sending.
         */
        boolean isUseCredit();

        /**
         * Opens the checkout counter with the bill of the order made.
         */
        void toCounter(PaymentBean bill);
    }

    interface IModel extends IBaseModel {
        /**
         * The listener receives both the answer and any failure; the presenter decides what the
         * view shows.
         */
        void submit(String rentDays, boolean useCredit, Rx2RequestListener<MessageStateResultBean<PaymentBean>> listener);
    }

    interface IService {
        /**
         * no_credit is sent as the cart list sends it: true when credit is not used.
         */
        @FormUrlEncoded
        @POST("orders")
        Flowable<MessageStateResultBean<PaymentBean>> submit(@Field("rent_days") String rentDays, @Field("no_credit") boolean noCredit);
    }
}
