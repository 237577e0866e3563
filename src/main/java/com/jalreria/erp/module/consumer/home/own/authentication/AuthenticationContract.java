/*
 * Defines the MVP contract for merchant or shop authentication, along with the Retrofit endpoints
 * behind it. The presenter reads form values from IView getters into a request, asks IModel to run
 * the network calls, and pushes results back through IView setters and enable toggles. IModel
 * reports each result through an Rx2RequestListener and builds its requests from IService.
 * Submission and status checks go through IModel's authApply, requestCharge and checkResult.
 */
package com.jalreria.erp.module.consumer.home.own.authentication;

import com.alibaba.fastjson.JSONObject;
import com.lljjcoder.style.citypickerview.CityPickerView;
import com.jalreria.erp.module.bean.MessageStateResultBean;
import com.jalreria.erp.module.bean.StateBean;
import com.jalreria.erp.module.bean.StateMessageBean;
import com.jalreria.erp.mvp.base.IBaseModel;
import com.jalreria.erp.mvp.base.activity.IBasePresenter;
import com.jalreria.erp.mvp.base.activity.IBaseView;
import com.jalreria.erp.net.http.Rx2RequestListener;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface AuthenticationContract {
    interface IModel extends IBaseModel {
        /**
         * Delivers the AuthInfo itself, while the endpoint returns it wrapped in a
         * MessageStateResultBean.
         */
        void getAuthInfo(Rx2RequestListener<AuthInfo> listener);

        void authApply(AuthenticationBean bean, Rx2RequestListener<MessageStateResultBean<JSONObject>> listener);

        /**
         * auth_id is the record created by an earlier authApply; channel is sent as-is as a form
         * field.
         */
        void requestCharge(int auth_id, String channel, Rx2RequestListener<ChargeBean> listener);

        /**
         * Yields a Boolean, although the endpoint answers with a StateBean; the model turns
         * repeated status queries into this single value.
         */
        void checkResult(int auth_id, Rx2RequestListener<Boolean> listener);

        void pushViewStatus(Rx2RequestListener<StateMessageBean> listener);
    }

    interface IView extends IBaseView {
        /**
         * Selects shop versus merchant authentication; the presenter uses it for auth_type, the
         * merchant id it sends and whether a brand name is sent.
         */
        boolean isShop();

        /**
         * The presenter configures this picker, attaches its selection listener and shows it.
         */
        CityPickerView getCityPicker();

        String getCompanyName();

        void setCompanyName(String name);

        void setCompanyNameEnable(boolean isEnable);

        String getCorporationName();

        void setCorporationName(String name);

        void setCorporationNameEnable(boolean isEnable);

        String getStoreName();

        void setStoreName(String name);

        String getBrandName();

        void setBrandName(String name);

        /**
         * May return null when no area has been picked; the presenter then clears province, city
         * and district in the request.
         */
        AreaBean getArea();

        void setArea(AreaBean areaBean);

        String getAddress();

        void setAddress(String address);

        String getPhoneNumber();

        void setPhoneNumber(String phoneNumber);

        /**
         * Called with true only after auth info has loaded successfully.
         */
        void setContentVisible(boolean isVisible);

        void setAuthenticationEnable(boolean isEnable);

        void setResetEnable(boolean isEnable);

        void setAuthAmount(float authAmount);

        void onAuthSuccess();
    }

    /**
     * Each no-argument setter copies the matching view field into the pending request; validate
     * switches the submit control on or off from that request.
     */
    interface IPresenter extends IBasePresenter<IView, IModel> {
        void getAuthInfo();

        /**
         * Re-reads the store, brand, area, address and phone fields in one pass.
         */
        void inputData();

        void getArea();

        void reset();

        void setCompanyName();

        void setCorporationName();

        void setStoreName();

        void setBrandName();

        void setArea();

        void setAddress();

        void setPhoneNumber();

        void forHelp();

        /**
         * Must run after the setters so it judges the current field values.
         */
        void validate();

        void authenticate();

        void pushViewStatus();

        void checkStatus();
    }

    interface IService {
        @GET("account/merchant-auth-info")
        Observable<MessageStateResultBean<AuthInfo>> getAuthInfo();

        /**
         * Queried once per polling tick with the same auth_id.
         */
        @GET("merchant/auth/status")
        Observable<StateBean> checkSResult(@Query("auth_id")int auth_id);

        @FormUrlEncoded
        @POST("merchant/auth/charge")
        Observable<MessageStateResultBean<ChargeBean>> requestCharge(@Field("auth_id")int auth_id,
                                                                     @Field("channel")String channel);

        /**
         * Sends the whole request as one prepared body; the model uses this overload.
         */
        @POST("merchant/auth")
        Observable<MessageStateResultBean<JSONObject>> authApply(@Body RequestBody body);

        /**
         * Same path as the body overload, but each value, including the user token, is sent as its
         * own form field.
         */
        @FormUrlEncoded
        @POST("merchant/auth")
        Observable<MessageStateResultBean<JSONObject>> authApply(@Field("merchant_name")String merchant_name,
                                                                 @Field("legal_person")String legal_person,
                                                                 @Field("shop_name")String shop_name,
                                                                 @Field("shop_brands")String shop_brands,
                                                                 @Field("shop_phone")String shop_phone,
                                                                 @Field("shop_province")String shop_province,
                                                                 @Field("shop_city")String shop_city,
                                                                 @Field("shop_district")String shop_district,
                                                                 @Field("shop_address")String shop_address,
                                                                 @Field("user_token")String user_token);

        /**
         * Takes no parameters; the presenter posts a Tag to clear the own red point when the
         * response state is true.
         */
        @POST("map/guide-step/view-auth")
        Observable<StateMessageBean> pushViewAuthStatus();
    }
}
