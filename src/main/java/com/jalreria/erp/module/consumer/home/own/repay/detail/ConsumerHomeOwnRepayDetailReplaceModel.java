/*
 * Points the deposit replace model at the report/back service and supplies the title-to-sign map
 * used for repayment entries.
 */
package com.jalreria.erp.module.consumer.home.own.repay.detail;

import android.support.v4.util.ArrayMap;

import com.jalreria.erp.module.bean.MessageStateResultBean;
import com.jalreria.erp.module.consumer.home.own.deposit.ConsumerDepositReplaceModel;
import com.jalreria.erp.module.consumer.home.own.deposit.ListResult;
import com.jalreria.erp.net.http.RetrofitServiceCreator;

import io.reactivex.Observable;

import java.util.List;

public class ConsumerHomeOwnRepayDetailReplaceModel extends ConsumerDepositReplaceModel {

    @Override
    protected Observable<MessageStateResultBean<List<ListResult>>> queryData(int offset, int type, int bType, String startTime, String endTime) {
        return RetrofitServiceCreator.getInstance()
                .createRetrofitService(2, ConsumerHomeOwnRepayDetailReplaceContract.IService.class)
                .queryData(offset, type, bType, startTime, endTime);
    }

    @Override
    protected ArrayMap<String, String> createSymbols() {
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("体验商品", "+");
        map.put("还货退保", "-");
        map.put("归还货值", "-");
        map.put("定损赔付", "+");
        return map;
    }
}
