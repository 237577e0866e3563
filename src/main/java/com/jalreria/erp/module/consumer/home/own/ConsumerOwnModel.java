/*
 * Builds the account-info and logout requests with Retrofit services from RetrofitServiceCreator.
 * Each resulting Flowable is handed to the caller's Rx2RequestListener through its create method.
 */
package com.jalreria.erp.module.consumer.home.own;

import com.jalreria.erp.module.bean.StateBean;
import com.jalreria.erp.module.consumer.home.own.bean.ConsumerOwnData;
import com.jalreria.erp.module.consumer.home.own.bean.OwnResult;
import com.jalreria.erp.net.http.RetrofitServiceCreator;
import com.jalreria.erp.net.http.Rx2RequestListener;
import com.jalreria.erp.net.http.develop.impl.DevelopConsumerRetrofitServiceProvider;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.vo.request.RequestVO;

public class ConsumerOwnModel implements ConsumerOwnContract.IModel {
    private static final String TAG = "ConsumerOwnModel";
    @Override
    public void getOwnInfo(Rx2RequestListener<ConsumerOwnData> listener) {
        // The OwnResult envelope is unwrapped with map, so the listener receives ConsumerOwnData
        // directly.
        listener.create(RetrofitServiceCreator.getInstance().createRetrofitService(2,
                ConsumerOwnContract.IService.class)
                .getOwnInfo()
                .map(OwnResult::getData));
    }

    @Override
    public void loginOut(Rx2RequestListener<StateBean> rx2RequestListener) {
        // The logout body is a RequestVO built from an empty string, serialised without null
        // fields and turned into a RequestBody by create from IBaseModel. Unlike getOwnInfo, this
        // service is built against the login base URL.
        RequestVO requestVO = new RequestVO("");
        String json = JsonUtils.toJsonIgnoreNull(requestVO);
        rx2RequestListener.create(RetrofitServiceCreator.getInstance().createRetrofitService(
                DevelopConsumerRetrofitServiceProvider.getLoginBaseUrl(),
                2,
                ConsumerOwnContract.IService.class)
                .loginOut(create(json)));
    }
}
