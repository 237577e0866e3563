/*
 * Retrofit service for the replace version of the balance screen. It calls the same report/balance
 * endpoint and query parameters as the other contract, but returns an Observable of ListResult
 * rows.
 */
package com.jalreria.erp.module.consumer.home.own.balance.detail;

import com.jalreria.erp.module.bean.MessageStateResultBean;
import com.jalreria.erp.module.consumer.home.own.deposit.ListResult;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ConsumerHomeOwnBalanceDetailReplaceContract {
    interface IService{
        /**
         * The fields are the same as in the Flowable service; only the return type and the row
         * class differ.
         */
        @GET("report/balance")
        Observable<MessageStateResultBean<List<ListResult>>> queryData(@Query("offset") int offset,
                                                                       @Query("type") int type,
                                                                       @Query("b_type") int bType,
                                                                       @Query("start") String startTime,
                                                                       @Query("end") String endTime);
    }
}
