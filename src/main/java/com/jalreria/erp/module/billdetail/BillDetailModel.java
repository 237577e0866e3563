/*
 * Builds the form fields for one page of bill transactions and encodes them with the session
 * through RequestBodyHelper. It then hands the resulting Retrofit observable to the caller's
 * listener through create.
 */
package com.jalreria.erp.module.billdetail;

import android.text.TextUtils;

import com.jalreria.erp.config.UrlConfig;
import com.jalreria.erp.net.http.RequestBodyHelper;
import com.jalreria.erp.net.http.RetrofitService;
import com.jalreria.erp.net.http.Rx2RequestListener;

import io.reactivex.Observable;

import java.util.HashMap;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class BillDetailModel implements BillDetailContract.IModel {

    @Override
    public void getDetailsData(Rx2RequestListener<BusinessAccountBillDetailBean> listener, int offset, String shopId, String startTime, String endTime, String type) {

        HashMap<String, String> map = new HashMap<>();
        map.put("offset", String.valueOf(offset));
        map.put("shop_id", shopId);
        // The time range is sent only when both ends are non-empty; if either one is missing,
        // neither s_time nor e_time is included.
        if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
            map.put("s_time", startTime);
            map.put("e_time", endTime);
        }
        map.put("type", type);

        Observable<BusinessAccountBillDetailBean> observable = RetrofitService.createRetrofitService(UrlConfig.getG3Url(), 0, BillService.class)
                .getDetails(RequestBodyHelper.addSessionForString(map));

        listener.create(observable);
    }

    /**
     * Posts the whole encoded map as a single form field named request.
     */
    private interface BillService {
        @FormUrlEncoded
        @POST("charge/report/transactions")
        Observable<BusinessAccountBillDetailBean> getDetails(@Field("request") String request);
    }
}
