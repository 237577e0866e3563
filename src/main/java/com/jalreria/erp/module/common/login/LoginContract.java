/*
 * Defines the MVP contract for the login screen. IView is what the presenter may read from and do
 * to the screen, and IPresenter receives the screen's user events. IModel wraps network calls that
 * report through Rx2RequestListener callbacks. IService declares Retrofit endpoints that return
 * RxJava Observables.
 */
package com.jalreria.erp.module.common.login;

import com.alibaba.fastjson.JSONObject;
import com.jalreria.erp.module.bean.MessageStateResultBean;
import com.jalreria.erp.mvp.base.IBaseModel;
import com.jalreria.erp.mvp.base.activity.IBasePresenter;
import com.jalreria.erp.mvp.base.activity.IBaseView;
import com.jalreria.erp.net.http.Rx2RequestListener;
import com.jalreria.erp.vo.LoginSsoVo;
import com.jalreria.erp.vo.LoginUserVo;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface LoginContract {


    /**
     * Each model method delivers its result, or its failure, through the listener passed last
     * instead of returning a value.
     */
    interface IModel extends IBaseModel {

        /**
         * 发送验证码
         * @param processId processid
         * @param phoneNumber 手机号
         * @param listener 回调
         */
        void pushGTVerifyCode(String processId, String phoneNumber, String register, String sendHeader, Rx2RequestListener<JSONObject> listener);


        /**
         * 获取登录token sso
         */
        void getOauth(String grantType, String clientId, String clientSecret, String username, String pwd, Rx2RequestListener<LoginSsoVo> listener);

        /**
         * 获取用户的注册状态
         */
        void getRegisterStatus(String mobile, Rx2RequestListener<MessageStateResultBean<Boolean>> listener);

        /**
         * 通过token登录
         */
        void loginByToken(String securityToken, Rx2RequestListener<LoginUserVo> listener);


    }

    /**
     * Operations the presenter performs on the activity; finish is declared here so the presenter
     * can close the screen through this interface alone.
     */
    interface IView extends IBaseView {

        /**
         * 检查电话
         */
        boolean checkPhoneValidate();

        /**
         * 检查验证码
         */
        boolean checkVerifyCodeValidate();

        /**
         * 检验密码
         */
        boolean checkPasswordValidate();

        /**
         * 获取手机号
         */
        String getPhoneNumber();

        /**
         * 设置手机号
         */
        void setPhoneNumber(String phoneNumber);

        /**
         * 获得手机号的文本
         */
        String getPhoneNumberText();

        /**
         * 获取密码
         */
        String getPassword();

        /**
         * 获取验证码
         */
        String getVerifyCode();

        /**
         * 设置手机号可编辑
         */
        void setPhoneNumberEditable(boolean isPhoneNumberEditable);

        /**
         * 设置后一步的可使用状态
         */
        void setNextEnable(boolean isEnable);

        /**
         * 显示密码输入布局
         */
        void showPasswordLayout();

        /**
         * 隐藏密码输入布局
         */
        void hidePassWordLayout();

        /**
         * 显示验证码布局
         */
        void showVerifyCodeLayout();

        /**
         * 隐藏验证码输入布局
         */
        void hideVerifyCodeLayout();

        /**
         * 服务条款和隐私责任是否勾选
         */
        boolean isCheckBoxChecked();

        /**
         * 改变验证码发送等待的剩余时间
         */
        void changeCounter(int time);

        /**
         * 改变验证码发送按钮的状态
         */
        void changeCounterState(boolean b);

        /**
         * 获取当前发送验证码按钮的状态
         */
        boolean getVerifyCodeSendStatus();

        /**
         * 使用兼容式路由方式登录
         */
        void enterCompatLogin();

        /**
         * 进入顾客端
         */
        void enterConsumer();

        /**
         * 进入商家端
         */
        void enterBusiness();

        /**
         * 登录成功后关闭页面
         */
        void afterLoginSuccess();

        /**
         * 是否使用兼容式登录
         */
        boolean isCompat();

        /**
         * 关闭页面
         */
        void finish();


    }


    /**
     * Typed on IView and IModel so the presenter talks to the screen and the network only through
     * this contract.
     */
    interface IPresenter extends IBasePresenter<IView, IModel> {

        /**
         * 点击下一步
         */
        void onNext();

        /**
         * 修改模式
         */
        void changeMode();

        /**
         * 忘记密码
         */
        void onPsdForget();

        /**
         * 获取验证码
         */
        void getVerifyCode();

        /**
         * 进入协议
         */
        void enterRules();

        /**
         * 返回键处理，返回true时执行默认返回
         */
        boolean onBackPressed();

        /**
         * 进入网页
         */
        void toWebView(String code);

    }

    /**
     * Retrofit interface; each path is resolved against the base URL of the Retrofit instance that
     * creates it.
     */
    interface IService {
        /**
         * Posts form-encoded OAuth2-style fields (grant type, client id and secret, username,
         * password) and maps the response body to LoginSsoVo.
         */
        @FormUrlEncoded
        @POST("api/token")
        Observable<LoginSsoVo> getOauth(@Field("grant_type") String grantType, @Field("client_id") String clientId,
                @Field("client_secret") String clientSecret, @Field("username") String username, @Field("password") String password);

        /**
         * Sends the mobile number as a query parameter; the Boolean inside the result bean carries
         * the registration state.
         */
        @GET("api/user/personal-merchant")
        Observable<MessageStateResultBean<Boolean>> getRegisterStatus(@Query("mobile") String mobile);

        /**
         * The security token travels in a request header named token, and the request has no body.
         */
        @POST("api/auth-info")
        Observable<LoginUserVo> loginByToken(@Header("token") String token);

        /**
         * Form-encoded post that asks for a verification SMS; the process id, phone, message id
         * and message number go as separate fields.
         */
        @FormUrlEncoded
        @POST("api/gop/verify/sms")
        Observable<JSONObject> pushGTVerifyCode(@Field("process_id") String processId, @Field("phone") String phone,
                @Field("msg_id") String msgId, @Field("message_number") String messageNumber);
    }
}
