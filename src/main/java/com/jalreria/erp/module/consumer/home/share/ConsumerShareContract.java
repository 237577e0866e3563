/*
 * Declares the MVP contract for the share home screen. The presenter loads share, banner, ranking
 * and home data. The view receives item lists with an offset and a has-more flag. The model and
 * its Retrofit service fetch ranked goods from goods/hots by offset.
 */
package com.jalreria.erp.module.consumer.home.share;

import com.jalreria.erp.module.consumer.home.share.bean.ShareGoodResult;
import com.jalreria.erp.mvp.base.IBaseModel;
import com.jalreria.erp.mvp.base.fragment.IBasePresenter;
import com.jalreria.erp.mvp.base.fragment.IBaseView;
import com.jalreria.erp.net.http.Rx2RequestListener;
import com.x930073498.baseitemlib.BaseItem;

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ConsumerShareContract {

    interface IPresenter extends IBasePresenter<IView, IModel> {
        void getAllDataInShare();

        void getBanner();

        void getRankingGoods(int offset);

        void getAllDataInHome();
    }

    interface IView extends IBaseView {
        void updateList(int offset, List<BaseItem> items, boolean hasMore);
    }

    interface IModel extends IBaseModel {
        void queryRankingGood(int offset, Rx2RequestListener<ShareGoodResult> listener);
    }

    interface IService {
        /**
         * Retrofit GET where offset becomes the query parameter; the result arrives as a Flowable.
         */
        @GET("goods/hots")
        Flowable<ShareGoodResult> queryRankingGood(@Query("offset") int offset);
    }
}
