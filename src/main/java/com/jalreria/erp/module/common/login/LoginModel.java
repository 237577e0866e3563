package com.jalreria.erp.module.common.login;

import com.alibaba.fastjson.JSONObject;
import com.jalreria.erp.config.UrlConfig;
import com.jalreria.erp.module.bean.MessageStateResultBean;
import com.jalreria.erp.net.http.RetrofitService;
import com.jalreria.erp.net.http.Rx2RequestListener;
import com.jalreria.erp.vo.LoginSsoVo;
import com.jalreria.erp.vo.LoginUserVo;

/**
 * Every call goes to the SSO host; each request is handed to its listener, which subscribes.
 */
public class LoginModel implements LoginContract.IModel {

    private LoginContract.IService service;

    /**
     * One service is built against the SSO host and used for every call.
     */
    public LoginModel() {
        service = RetrofitService.createRetrofitService(UrlConfig.getLoginBaseUrl(), 2, LoginContract.IService.class);
    }

    @Override
    public void pushGTVerifyCode(String processId, String phoneNumber, String register, String sendHeader, Rx2RequestListener<JSONObject> listener) {
        // LoginPresenter passes null for processId, register and sendHeader.
        listener.create(service.pushGTVerifyCode(processId, phoneNumber, register, sendHeader));
    }

    @Override
    public void getOauth(String grantType, String clientId, String clientSecret, String username, String pwd, Rx2RequestListener<LoginSsoVo> listener) {
        // grantType is "sms" or "password" from LoginPresenter, and username is the phone number.
        listener.create(service.getOauth(grantType, clientId, clientSecret, username, pwd));
    }

    @Override
    public void getRegisterStatus(String mobile, Rx2RequestListener<MessageStateResultBean<Boolean>> listener) {
        listener.create(service.getRegisterStatus(mobile));
    }

    @Override
    public void loginByToken(String securityToken, Rx2RequestListener<LoginUserVo> listener) {
        listener.create(service.loginByToken(securityToken));
    }
}
