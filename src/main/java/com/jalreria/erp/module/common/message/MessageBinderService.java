/*
 * Retrofit declaration of a form-encoded POST that sends the push client id in the gt_client field
 * and returns a state result.
 */
package com.jalreria.erp.module.common.message;

import com.jalreria.erp.module.bean.MessageStateResultBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface MessageBinderService {

    @POST("account/ge-tui")
    @FormUrlEncoded
    Observable<MessageStateResultBean<String>> pushClientId(@Field("gt_client") String clientId);
}
