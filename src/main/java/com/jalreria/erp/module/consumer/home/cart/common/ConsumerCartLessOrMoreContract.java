/*
 * Defines the contract for one cart summary tab split by rental length. The presenter asks the
 * model for the cart list or a deletion, the model issues the Retrofit calls in IService and hands
 * each Flowable to an Rx2RequestListener, and the view receives the list items, the fees, the
 * whole result, an amount string and the credit checkbox state. getCartList takes a rent-days
 * string and a credit flag; delete takes a cart entry id.
 */
package com.jalreria.erp.module.consumer.home.cart.common;

import com.jalreria.erp.module.bean.MessageStateResultBean;
import com.jalreria.erp.module.consumer.home.cart.bean.CartListResultBean;
import com.jalreria.erp.mvp.base.IBaseModel;
import com.jalreria.erp.mvp.base.fragment.IBasePresenter;
import com.jalreria.erp.mvp.base.fragment.IBaseView;
import com.jalreria.erp.net.http.Rx2RequestListener;
import com.x930073498.baseitemlib.BaseItem;

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ConsumerCartLessOrMoreContract {
    interface IPresenter extends IBasePresenter<ConsumerCartLessOrMoreContract.IView,ConsumerCartLessOrMoreContract.IModel>{

        void getCartList(String rentDays,boolean useCredit);

        void delete(String id);

        void showDetail();
    }

    interface IView extends IBaseView{

        void update(List<BaseItem> items);

        void update(CartListResultBean.FeesBean bean);

        void update(CartListResultBean resultBean);

        void update(String amount);

        void updateCredit(boolean checked);

        void notifyUpdate();

        void showDetail();
    }

    interface IModel extends IBaseModel{

        void getCartList(String rentDays, boolean useCredit, Rx2RequestListener<MessageStateResultBean<CartListResultBean>> listener);

        void delete(String id, Rx2RequestListener<MessageStateResultBean<Integer>> listener);
    }

    interface IService{
        /**
         * rent_days carries "7" or "15" from the fragment; no_credit receives the flag already
         * negated by the model, so using credit sends no_credit=false.
         */
        @GET("carts/lists")
        Flowable<MessageStateResultBean<CartListResultBean>> getCartList(@Query(value = "rent_days") String rentDays, @Query(value = "no_credit") boolean useCredit);

        /**
         * Removes the cart entry whose id fills the path, e.g. id "42" calls carts/remove/42; the
         * response wraps an Integer.
         */
        @DELETE("carts/remove/{id}")
        Flowable<MessageStateResultBean<Integer>> delete(@Path(value = "id") String id);
    }
}
