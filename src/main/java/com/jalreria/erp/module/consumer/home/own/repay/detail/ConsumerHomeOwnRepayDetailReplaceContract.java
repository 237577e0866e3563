package com.jalreria.erp.module.consumer.home.own.repay.detail;

import com.jalreria.erp.module.bean.MessageStateResultBean;
import com.jalreria.erp.module.consumer.home.own.deposit.ListResult;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ConsumerHomeOwnRepayDetailReplaceContract {
    /**
     * Same report/back endpoint, returning ListResult rows as an Observable for the deposit-style
     * base model.
     */
    interface IService {

        /**
         * 待还货值明细接口
         *
         * @param offset 偏移量
         * @param type   明细收支类型 0:全部  1:收入  2:支出
         * @param bType  业务类型 0:全部业务  1:体验业务  2:还货退保  3:归还货值  4:定损赔付
         * @param startTime  开始时间
         * @param endTime    结束时间
         */
        @GET("report/back")
        Observable<MessageStateResultBean<List<ListResult>>> queryData(
                @Query("offset") int offset,
                @Query("type") int type,
                @Query("b_type") int bType,
                @Query("start") String startTime,
                @Query("end") String endTime);
    }
}
