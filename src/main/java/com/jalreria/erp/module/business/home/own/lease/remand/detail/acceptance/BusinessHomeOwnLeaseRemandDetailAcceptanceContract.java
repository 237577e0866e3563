/*
 * Declares the MVP contract for the return acceptance screen. IModel does the data and network
 * work and reports through Rx2RequestListener callbacks; IPresenter offers the actions the
 * activity starts; IView gets the results back as callbacks such as onValidate, onCheckStatus and
 * onClear. IService declares the Retrofit endpoints, each returning an RxJava Flowable: two
 * multipart submit overloads on the same check path, keyed by order id, and a GET for the
 * compensation config.
 */
package com.jalreria.erp.module.business.home.own.lease.remand.detail.acceptance;

import com.jalreria.erp.module.bean.MessageStateResultBean;
import com.jalreria.erp.module.business.home.own.lease.document.common.detail.impl.TestOrderDetailItemProviderImpl;
import com.jalreria.erp.module.business.home.own.lease.remand.detail.acceptance.impl.DamageResult;
import com.jalreria.erp.module.business.home.own.lease.remand.detail.acceptance.impl.TestJewelrySummeryItemProviderImpl;
import com.jalreria.erp.module.business.home.own.lease.remand.detail.acceptance.provider.ImageProvider;
import com.jalreria.erp.mvp.base.IBaseModel;
import com.jalreria.erp.mvp.base.activity.IBasePresenter;
import com.jalreria.erp.mvp.base.activity.IBaseView;
import com.jalreria.erp.net.http.Rx2RequestListener;

import io.reactivex.Flowable;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface BusinessHomeOwnLeaseRemandDetailAcceptanceContract {

    interface IModel extends IBaseModel {

        /**
         * Fetches the damage results for one order; the listener gets them wrapped in a
         * MessageStateResultBean.
         */
        void getDescription(String orderId, Rx2RequestListener<MessageStateResultBean<List<DamageResult>>> listener);

        /**
         * Combines the fetched damage results with the rows built from the order and reports the
         * resulting rows.
         */
        void parseData(List<DamageResult> damageResults, List<TestJewelrySummeryItemProviderImpl> origin,Rx2RequestListener<List<TestJewelrySummeryItemProviderImpl>> observer);

        /**
         * Checks the rows and reports an Integer result.
         */
        void checkData(List<TestJewelrySummeryItemProviderImpl> origin,
                       Rx2RequestListener<Integer> observer);

        void checkStatus(
                List<TestJewelrySummeryItemProviderImpl> data, Rx2RequestListener<Boolean> observer);

        /**
         * Sends the inspection result of all rows for the order with the given id.
         */
        void submit(String id, List<TestJewelrySummeryItemProviderImpl> data, Rx2RequestListener<MessageStateResultBean<String>> observer);

        void initData(TestOrderDetailItemProviderImpl bill,List<TestJewelrySummeryItemProviderImpl> data);

        void deletePicture(ImageProvider bean, Rx2RequestListener<Boolean> observer);

        /**
         * Takes the rows that clear should act on and reports a Boolean result.
         */
        void clear(List<TestJewelrySummeryItemProviderImpl> origin, Rx2RequestListener<Boolean> callback);
    }

    interface IView extends IBaseView {
        /**
         * 获取原始数据
         */
        List<TestJewelrySummeryItemProviderImpl> getOriginData();

        /**
         * 解析数据成功回调
         * @param data 返回的数据
         */
        void onParseSuccess(List<TestJewelrySummeryItemProviderImpl> data);

        /**
         * 初始化数据回调
         * @param data 解析数据返回的数据
         */
        void onInitCallback(List<TestJewelrySummeryItemProviderImpl> data);

        /**
         * 提交成功回调
         */
        void onSubmitSuccess();

        /**
         * 提交失败
         */
        void onSubmitFailure();

        void onDeletePictureSuccess(ImageProvider bean);

        void onDeletePictureFailure(ImageProvider bean);

        /**
         * 执行失败
         */
        void onError();

        /**
         * The activity scrolls to position when isOk is false, so position must be a row index in
         * the list.
         */
        void onValidate(boolean isOk,int position);

        void update(List<DamageResult> data);

        void onCheckStatus(boolean isGoodCondition);

        void onClear();
    }

    /**
     * Both type arguments tie this presenter to the view and model declared in this contract.
     */
    interface IPresenter extends IBasePresenter<BusinessHomeOwnLeaseRemandDetailAcceptanceContract.IView,BusinessHomeOwnLeaseRemandDetailAcceptanceContract.IModel> {
        void checkData(List<TestJewelrySummeryItemProviderImpl> adapter);

        void submit(String id, List<TestJewelrySummeryItemProviderImpl> data);

        void initData(TestOrderDetailItemProviderImpl provider);

        void getDescription(String id);

        void deletePicture(ImageProvider bean);

        void clear(List<TestJewelrySummeryItemProviderImpl> data);

        void checkStatus(List<TestJewelrySummeryItemProviderImpl> data);

        void parseData(List<DamageResult> damageResults, List<TestJewelrySummeryItemProviderImpl> origin);
    }

    interface IService {
        @Multipart
        @POST(value = "merchant/orders/check/{id}")
        Flowable<MessageStateResultBean<String>> submit(@Path("id") String id,@Part List<MultipartBody.Part> params);

        @Multipart
        @POST(value = "merchant/orders/check/{id}")
        Flowable<MessageStateResultBean<String>> submit(@Path("id") String id,@Part(encoding = "")  MultipartBody.Part params,@Part List<MultipartBody.Part> params2);

        @GET(value = "merchant/rent/config/compensate")
        Flowable<MessageStateResultBean<List<DamageResult>>> getDescription(@Query("order_id") String orderId);
    }
}
