/*
 * Groups the MVP pieces of the commodity detail screen. The presenter loads by id, the model
 * delivers a JewelleryDetailProvider through an Rx2RequestListener, and the view receives it in
 * update. IService is the Retrofit endpoint the model calls.
 */
package com.jalreria.erp.module.consumer.home.share.commodity;

import com.jalreria.erp.module.consumer.home.share.commodity.bean.CommodityResult;
import com.jalreria.erp.module.consumer.home.share.commodity.provider.JewelleryDetailProvider;
import com.jalreria.erp.mvp.base.IBaseModel;
import com.jalreria.erp.mvp.base.activity.IBasePresenter;
import com.jalreria.erp.mvp.base.activity.IBaseView;
import com.jalreria.erp.net.http.Rx2RequestListener;

import io.reactivex.Flowable;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface ConsumerShareCommodityContract {
    interface IService {
        /**
         * The id fills the path segment of the request.
         */
        @GET("goods/hots/{id}")
        Flowable<CommodityResult> queryCommodityDetail(@Path("id") String id);
    }

    interface IView extends IBaseView{

        void update(JewelleryDetailProvider provider);

    }

    interface IPresenter extends IBasePresenter<IView,IModel> {
        void getCommodityData(String id);
    }

    interface IModel extends IBaseModel{
        /**
         * Returns nothing, and the outcome reaches the caller only through the listener.
         */
        void getCommodityDetail(String id, Rx2RequestListener<JewelleryDetailProvider> listener);
    }
}
