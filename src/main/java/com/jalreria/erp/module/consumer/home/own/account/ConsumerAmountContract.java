package com.jalreria.erp.module.consumer.home.own.account;

import com.jalreria.erp.module.bean.MessageStateResultBean;
import com.jalreria.erp.module.consumer.home.own.account.impl.Parent;
import com.jalreria.erp.mvp.base.IBaseModel;
import com.jalreria.erp.mvp.base.activity.IBasePresenter;
import com.jalreria.erp.mvp.base.activity.IBaseView;
import com.jalreria.erp.net.http.Rx2RequestListener;

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ConsumerAmountContract {
    interface IView extends IBaseView {
        /**
         * 更新页面数据
         *
         * @param page    页码
         * @param data    页面数据
         * @param hasMore 是否还有更多数据
         */
        void updateView(int page, List<Parent> data, boolean hasMore);

        /**
         * 失败时调用
         *
         * @param page 页码
         */
        void onFailure(int page);
    }

    /**
     * Takes an item offset, not a page number; the presenter does the conversion.
     */
    interface IModel extends IBaseModel {
        /**
         * 请求数据
         *
         * @param index      位移
         * @param type       收支类型
         * @param bType      账务类型。1-体验商品，2-还货退保，3-支付赔付，4-续租费用，5-余额提现，6-逾期费用，7-归还货值
         * @param start      开始时间，格式如2019-01-01
         * @param end        结束时间，格式如2019-01-01
         * @param listener   请求事件句柄
         */
        void queryData(int index, int type, int bType, String start, String end, Rx2RequestListener<MessageStateResultBean<List<Parent>>> listener);
    }

    interface IPresenter extends IBasePresenter<IView, IModel> {
        /**
         * 请求数据
         *
         * @param page  页码
         * @param type  收支类型
         * @param bType 账务类型。1-体验商品，2-还货退保，3-支付赔付，4-续租费用，5-余额提现，6-逾期费用，7-归还货值
         * @param start 开始时间，格式如2019-01-01
         * @param end   结束时间，格式如2019-01-01
         */
        void queryData(int page, int type, int bType, String start, String end);
    }

    /**
     * Retrofit endpoint; start and end may be null when no range was chosen, since the activity
     * leaves them unset until a date result arrives.
     */
    interface IService {
        /**
         * 请求数据
         *
         * @param offset 位移
         * @param type   收支类型
         * @param bType  账务类型。1-体验商品，2-还货退保，3-支付赔付，4-续租费用，5-余额提现，6-逾期费用，7-归还货值
         * @param start  开始时间，格式如2019-01-01
         * @param end    结束时间，格式如2019-01-01
         */
        @GET("report/transactions")
        Flowable<MessageStateResultBean<List<Parent>>> queryData(@Query("offset") int offset, @Query("type") int type, @Query("b_type") int bType, @Query("start") String start, @Query("end") String end);
    }
}
