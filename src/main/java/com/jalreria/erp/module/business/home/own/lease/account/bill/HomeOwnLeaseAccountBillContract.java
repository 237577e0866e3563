/*
 * Defines the MVP contract for the account report lists. The view receives pages or failures keyed
 * by offset, the presenter takes filter values as strings, and the model also takes a listener
 * that receives the request. IService maps four report endpoints to Retrofit GET calls that return
 * RxJava Flowables. Each endpoint types its rows with a different item provider, while the model
 * and view work on plain DefaultProvider.Parent lists.
 */
package com.jalreria.erp.module.business.home.own.lease.account.bill;

import com.jalreria.erp.layout.provider.DefaultProvider;
import com.jalreria.erp.module.bean.MessageStateResultBean;
import com.jalreria.erp.module.business.home.own.lease.account.arrears.detail.impl.TwoLineWithFourTextItemProvider;
import com.jalreria.erp.module.business.home.own.lease.account.bill.impl.ThreeLineWithSixTextItemProviderImpl;
import com.jalreria.erp.module.business.home.own.lease.account.deposit.detail.impl.DepositDetailItemProviderImpl;
import com.jalreria.erp.module.business.home.own.lease.account.unsettled.detail.impl.UnSettledDetailItemProviderImpl;
import com.jalreria.erp.mvp.base.IBaseModel;
import com.jalreria.erp.mvp.base.activity.IBasePresenter;
import com.jalreria.erp.mvp.base.activity.IBaseView;
import com.jalreria.erp.net.http.Rx2RequestListener;

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface HomeOwnLeaseAccountBillContract {
    interface IView extends IBaseView {
        /**
         * num is the offset of the request that failed.
         */
        void getBillFailure(int num);

        /**
         * Delivers one page: num is its offset, and hasMore tells whether further pages may
         * follow.
         */
        void update(int num, List<DefaultProvider.Parent> data, boolean hasMore);
    }

    interface IPresenter extends IBasePresenter<IView, IModel> {
        /**
         * The bill screen passes type and free_state as spinner positions in string form, and
         * shopId as empty for all shops.
         */
        void getBills(int num, String type, String free_state, String start, String end, String shopId);

        void getArrears(int num, String type, String start, String end, String shopId);
        void getBalance(int num, String start, String end,String button1,String button2, String shopId);
        void getDeposit(int num, String start, String end,String button1, String shopId);
    }

    interface IModel extends IBaseModel {
        /**
         * Each model method takes the listener the request is handed to, with rows already widened
         * to plain Parent lists.
         */
        void getBills(int num, String type, String free_state, String start, String end, String shopId, Rx2RequestListener<MessageStateResultBean<List<DefaultProvider.Parent>>> listener);

        void getArrears(int num, String type, String start, String end, String shopId, Rx2RequestListener<MessageStateResultBean<List<DefaultProvider.Parent>>> listener);

        void getBalance(int num, String start, String end,String button1, String button2, String shopId, Rx2RequestListener<MessageStateResultBean<List<DefaultProvider.Parent>>> listener);

        void getDeposit(int num, String start, String end, String button1, String shopId, Rx2RequestListener<MessageStateResultBean<List<DefaultProvider.Parent>>> listener);

    }

    /**
     * Every call pages by offset and filters by start, end and shop_id. The type argument of
     * Parent names the item provider class each row is read as.
     */
    interface IService {
        //free_state: 0 全部费用 1 收入 2 支出
        //type: 0 全部分类 1出租 2续租 3提现 4预支 5还款 6结算 7收货 8定损 9理赔
        @GET("merchant/report/transactions")
        Flowable<MessageStateResultBean<List<DefaultProvider.Parent<ThreeLineWithSixTextItemProviderImpl>>>> getBills(@Query("offset") int
                                                                                                                              offset, @Query("type") String type, @Query("free_state") String free_state,
                                                                                                                      @Query("start") String start, @Query("end") String end, @Query("shop_id") String shopId);

        /**
         * Arrears rows are read with the two-line, four-text item provider.
         */
        @GET("merchant/report/arrears")
        Flowable<MessageStateResultBean<List<DefaultProvider.Parent<TwoLineWithFourTextItemProvider>>>> getArrears(@Query("offset") int
                                                                                                                            offset, @Query("type") String type, @Query("start") String start,
                                                                                                                    @Query("end") String end, @Query("shop_id") String shop_id);

        /**
         * Balance takes two filters, type_one and type_two, instead of a single type.
         */
        @GET("merchant/report/balance")
        Flowable<MessageStateResultBean<List<DefaultProvider.Parent<UnSettledDetailItemProviderImpl>>>> getBalance(@Query("offset") int
                                                                                                                            offset, @Query("type_one") String type_one, @Query("type_two") String type_two, @Query("start") String start,
                                                                                                                    @Query("end") String end, @Query("shop_id") String shopId);

        @GET("merchant/report/deposit")
        Flowable<MessageStateResultBean<List<DefaultProvider.Parent<DepositDetailItemProviderImpl>>>> getDeposit(@Query("offset") int
                                                                                                                          offset, @Query("type") String type, @Query("start") String start,
                                                                                                                  @Query("end") String end, @Query("shop_id") String shopId);

    }
}
