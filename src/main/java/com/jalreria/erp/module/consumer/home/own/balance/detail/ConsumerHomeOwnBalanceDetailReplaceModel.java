/*
 * Supplies the deposit replace model with the two parts specific to balance records: a
 * report/balance query and a table of title-to-sign prefixes for the rows.
 */
package com.jalreria.erp.module.consumer.home.own.balance.detail;

import android.support.v4.util.ArrayMap;

import com.jalreria.erp.module.bean.MessageStateResultBean;
import com.jalreria.erp.module.consumer.home.own.deposit.ConsumerDepositReplaceModel;
import com.jalreria.erp.module.consumer.home.own.deposit.ListResult;
import com.jalreria.erp.net.http.RetrofitServiceCreator;

import io.reactivex.Observable;

import java.util.List;

public class ConsumerHomeOwnBalanceDetailReplaceModel extends ConsumerDepositReplaceModel {

    @Override
    protected Observable<MessageStateResultBean<List<ListResult>>> queryData(int offset, int type, int bType, String startTime, String endTime) {
        // The offset is passed on unchanged, so any page-to-offset conversion has to happen in the
        // calling base model.
        return RetrofitServiceCreator.getInstance()
                .createRetrofitService(2,
                        ConsumerHomeOwnBalanceDetailReplaceContract.IService.class)
                .queryData(offset,type,bType,startTime,endTime);
    }

    @Override
    protected ArrayMap<String, String> createSymbols() {
        // The same table as the plain balance activity: only "还货退保" is positive, and every other
        // listed title is negative. Titles not in the table get no sign from here.
        ArrayMap<String, String> result = new ArrayMap<>();
        result.put("体验商品", "-");
        result.put("提现", "-");
        result.put("余额提现", "-");
        result.put("还货退保", "+");
        result.put("支付赔付", "-");
        result.put("逾期费用", "-");
        result.put("归还货值", "-");
        result.put("续租费用", "-");
        return result;
    }
}
