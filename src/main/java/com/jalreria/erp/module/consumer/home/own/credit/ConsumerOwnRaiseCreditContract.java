/*
 * Defines the MVP contract for a staged real-name verification. Step 0 fetches progress, step 1
 * validates name and ID, step 2 fetches an external credit URL and then posts its signed result,
 * and step 3 uploads a face image with its delta. The view receives a callback for each step's
 * start, success and failure. The presenter maps user actions to model calls, the model turns them
 * into IService requests, and the results go back to the view.
 */
package com.jalreria.erp.module.consumer.home.own.credit;

import android.content.Context;

import com.jalreria.erp.module.bean.MessageStateResultBean;
import com.jalreria.erp.module.consumer.home.own.credit.bean.ResultBean;
import com.jalreria.erp.mvp.base.IBaseModel;
import com.jalreria.erp.mvp.base.activity.IBasePresenter;
import com.jalreria.erp.mvp.base.activity.IBaseView;
import com.jalreria.erp.net.http.Rx2RequestListener;

import io.reactivex.Flowable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface ConsumerOwnRaiseCreditContract {


    /**
     * Implemented by ConsumerOwnCreditRaiseReplaceActivity. Each onStepN has Success and Failure
     * partners, and in that activity failures restore the form while successes keep it hidden
     * behind progress.
     */
    interface IView extends IBaseView {
        /**
         * 更新界面
         */
        void update(String name, String idCode);

        void onNext();

        /**
         * 去第零步
         */
        void onStep0();

        /**
         * 第零步成功回调
         */
        void onStep0Success();

        /**
         * 第零步失败回调
         */
        void onStep0Failure();

        /**
         * 第一步
         */
        void onStep1();

        /**
         * 第一步成功回调
         */
        void onStep1Success();

        /**
         * 第一步失败回调
         */
        void onStep1Failure();

        /**
         * 去第二步
         */
        void onStep2(String url);

        /**
         * 第二步成功回调
         */
        void onStep2Success();

        /**
         * 第二步失败回调
         */
        void onStep2Failure();

        /**
         * 去第三步
         */
        void onLiveness();

        /**
         * 第三步
         */
        void onStep3();

        /**
         * 第三步成功回调
         */
        void onStep3Success();

        /**
         * 第三步失败回调
         */
        void onStep3Failure();


        /**
         * Both navigation methods open the same marking route; goToMarkedPage's int travels as the
         * KEY_SINGLE_BUNDLE extra.
         */
        void goToUnmarkingPage();

        void goToMarkedPage(int type, String url);

        /**
         * 结束当前页面
         */
        void finishActivity();
    }

    /**
     * Retrofit endpoints with relative paths. Every call returns a Flowable of
     * MessageStateResultBean wrapping ResultBean, and the model builds the request bodies as JSON
     * or multipart.
     */
    interface IService {
        /**
         * 实名认证进度
         */
        @GET("account/auth/info")
        Flowable<MessageStateResultBean<ResultBean>> getStepInfo();

        /**
         * 信息认证（提交校验）
         */
        @POST("account/auth/validation-uniformity")
        Flowable<MessageStateResultBean<ResultBean>> validate(@Body RequestBody requestBody);

        /**
         * 获取芝麻URL(第二步)
         */
        @GET("account/auth/zhima-credit-apply")
        Flowable<MessageStateResultBean<ResultBean>> getStep2Url();

        /**
         * 获取芝麻结果(第二步)
         */
        @POST("account/auth/zhima-credit-fetch")
        Flowable<MessageStateResultBean<ResultBean>> checkStep2Result(@Body RequestBody requestBody);

        /**
         * 提交图片和delta（第三步）
         */
        @POST("account/auth/face")
        Flowable<MessageStateResultBean<ResultBean>> checkStep3Result(@Body RequestBody multipartBody);
    }

    /**
     * Every method returns nothing and hands its Flowable to the listener's create instead.
     */
    interface IModel extends IBaseModel {
        /**
         * 初始化人脸识别
         */
        void init(Context context, Rx2RequestListener<Boolean> listener);

        /**
         * 第零步（获取实名认证进度）
         */
        void toStep0(Rx2RequestListener<MessageStateResultBean<ResultBean>> listener);

        /**
         * 第一步
         */
        void toStep1(String name, String idCode, Rx2RequestListener<MessageStateResultBean<ResultBean>> listener);

        /**
         * 第二步得到URL
         */
        void getStep2Url(Rx2RequestListener<MessageStateResultBean<ResultBean>> listener);

        /**
         * 第二步得到结果
         */
        void checkStep2Result(String s, String params, Rx2RequestListener<MessageStateResultBean<ResultBean>> listener);

        /**
         * 第三步结果
         */
        void checkStep3Result(byte[] bytes, String delta, Rx2RequestListener<MessageStateResultBean<ResultBean>> listener);
    }

    /**
     * The activity calls init from pullData, toStep1 from the Next button, and checkStep2Result
     * and checkStep3Result from onActivityResult; toStep0, getStep2Url and toStep3 are not called
     * from the activity.
     */
    interface IPresenter extends IBasePresenter<ConsumerOwnRaiseCreditContract.IView, ConsumerOwnRaiseCreditContract.IModel> {

        /**
         * 初始化
         */
        void init();

        /**
         * 第零步
         */
        void toStep0();

        /**
         * 第一步
         */
        void toStep1(String name, String id);

        /**
         * 进入第二步
         */
        void getStep2Url();

        /**
         * 第二步回执判断
         */
        void checkStep2Result(String sign, String params);

        /**
         * 第三步
         */
        void toStep3();

        /**
         * 第三步结果判断
         *
         * @param resultBytes image_best
         */
        void checkStep3Result(byte[] resultBytes, String delta);


    }


}
