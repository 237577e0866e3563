/*
 * Defines the presenter, view, model and Retrofit service roles for the appeal screen. The
 * presenter offers one upload call per image count, from zero to four, plus map and varargs forms.
 * The view can only show a message or close itself. The model's print overloads likewise take four
 * down to zero image strings and report through an Rx2RequestListener. Every service method posts
 * to "orders/allege" and returns a Flowable of MessageStateResultBean. One sends a single prebuilt
 * RequestBody, and five send multipart forms with the description, the order id and zero to four
 * file parts.
 */
package com.jalreria.erp.module.consumer.home.own.order.detail.appeal;

import com.jalreria.erp.module.bean.MessageStateResultBean;
import com.jalreria.erp.mvp.base.IBaseModel;
import com.jalreria.erp.mvp.base.activity.IBasePresenter;
import com.jalreria.erp.mvp.base.activity.IBaseView;
import com.jalreria.erp.net.http.Rx2RequestListener;

import io.reactivex.Flowable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * 申诉页面的数据
 */
public interface ConsumerOrderAbnormalDetailAppealContract {
    /**
     * The activity calls only the fixed-count upload methods; each takes the appeal text, the
     * numeric order id and image paths.
     */
    interface IPresenter extends IBasePresenter<IView, IModel> {
        void uploadAppealFilesWithParts(String state, int id, Map<String, String> images);

        void uploadAppealFilesWithParts(String state, int id, String... images);

        void uploadMessageZero(String state, int id);

        void uploadMessageFour(String state, int id, String s, String s1, String s2, String mpartfour);

        void uploadMessageThree(String state, int id, String s, String s1, String s2);

        void uploadMessageTwo(String state, int id, String s, String s1);

        void uploadMessageOne(String state, int id, String s);
    }

    interface IView extends IBaseView {
        /**
         * The presenter uses updateState for any text to show and successfulFinish to close the
         * screen.
         */
        void updateState(String str);

        void successfulFinish();
    }

    /**
     * Each method hands its result or failure to the listener passed as its last argument, not to
     * a return value.
     */
    interface IModel extends IBaseModel {

        void uploadAppealFilesWithParts(String state, int id, Map<String, String> images,
                                        Rx2RequestListener<MessageStateResultBean<String>> listener);

        /**
         * These five overloads differ only in how many image strings they take, from four down to
         * none, beside the description and order id.
         */
        void print(String state, int order_id, String state1, String state2, String state3, String state4, Rx2RequestListener<MessageStateResultBean<String>> listener);

        void print(String state, int order_id, String state1, String state2, String state3, Rx2RequestListener<MessageStateResultBean<String>> listener);

        void print(String state, int order_id, String state1, String state2, Rx2RequestListener<MessageStateResultBean<String>> listener);

        void print(String state, int order_id, String state1, Rx2RequestListener<MessageStateResultBean<String>> listener);

        void print(String state, int order_id, Rx2RequestListener<MessageStateResultBean<String>> listener);

    }

    /**
     * Retrofit resolves each "orders/allege" path against the client's base URL.
     */
    interface IService {
        /**
         * The caller builds the whole request body, so its content type and parts are decided
         * outside this interface.
         */
        @POST("orders/allege")
        Flowable<MessageStateResultBean<String>> uploadAppealFilesWithParts(@Body RequestBody body);

        /**
         * The named parts become form fields "allege_desc" and "order_id". Each MultipartBody.Part
         * carries its own name and filename headers, which is why those annotations have no name.
         */
        @Multipart
        @POST("orders/allege")
        Flowable<MessageStateResultBean<String>> uploadAppealFilesWithPartsFour(@Part("allege_desc") String state,
                                                                                @Part("order_id") int order_id,
                                                                                @Part MultipartBody.Part image1,
                                                                                @Part MultipartBody.Part image2,
                                                                                @Part MultipartBody.Part image3,
                                                                                @Part MultipartBody.Part image4
        );

        @Multipart
        @POST("orders/allege")
        Flowable<MessageStateResultBean<String>> uploadAppealFilesWithPartsThree(@Part("allege_desc") String state, @Part("order_id") int order_id, @Part MultipartBody.Part image1, @Part MultipartBody.Part image2, @Part MultipartBody.Part image3);

        @Multipart
        @POST("orders/allege")
        Flowable<MessageStateResultBean<String>> uploadAppealFilesWithPartsTwo(@Part("allege_desc") String state, @Part("order_id") int order_id, @Part MultipartBody.Part image1, @Part MultipartBody.Part image2);

        @Multipart
        @POST("orders/allege")
        Flowable<MessageStateResultBean<String>> uploadAppealFilesWithPartsOne(@Part("allege_desc") String state, @Part("order_id") int order_id, @Part MultipartBody.Part image1);

        /**
         * Still sent as multipart with just the text and order id, so the server receives the same
         * form shape when no images are attached.
         */
        @Multipart
        @POST("orders/allege")
        Flowable<MessageStateResultBean<String>> uploadAppealFilesWithPartsZero(@Part("allege_desc") String state, @Part("order_id") int order_id);
    }
}
