/*
 * Implements the login model: each request method puts string fields into a HashMap, turns it into
 * a body with RequestBodyHelper, and hands the resulting Observable to the caller's
 * Rx2RequestListener through create, which leaves result handling to the listener. The setters
 * store values through SpCacheUtils. Token and auth-info calls build a new LoginService against
 * the login base URL, getAuthInfo uses the G3 URL, and getVerifyCode and updateAuth reuse the
 * service built in the constructor. updateAuth reads the refresh token that setSsoInfo stored, so
 * a refresh only carries that token after setSsoInfo has run.
 */
package com.jalreria.erp.module.user.login;

import android.net.wifi.WifiInfo;

import com.amap.api.location.AMapLocation;
import com.jalreria.erp.AppContext;
import com.jalreria.erp.config.UrlConfig;
import com.jalreria.erp.globle.LoginStateContainer;
import com.jalreria.erp.globle.Mode;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.module.user.login.entity.LoginAuthInfoData;
import com.jalreria.erp.module.user.login.entity.LoginData;
import com.jalreria.erp.net.UrlManager;
import com.jalreria.erp.net.http.RequestBodyHelper;
import com.jalreria.erp.net.http.RetrofitService;
import com.jalreria.erp.net.http.Rx2RequestListener;
import com.jalreria.erp.utils.GlobalUtil;
import com.jalreria.erp.utils.NetUtils;
import com.jalreria.erp.vo.AuthInfoVO;
import com.jalreria.erp.vo.LoginSsoVo;

import io.reactivex.Observable;

import java.util.HashMap;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class LoginModel implements LoginContract.IModel {
    /**
     * Built once in the constructor and shared by getVerifyCode and updateAuth; the other requests
     * build their own service.
     */
    private LoginService service;
    public LoginModel() {
        service = RetrofitService.createRetrofitService(0, LoginService.class);
    }
    @Override
    public void loginBySso(String loginName, String password,boolean isTemp,String authCode,String operateMode,Rx2RequestListener<LoginSsoVo> listener) {
        // A new service for the login base URL is created on every call rather than reusing the
        // field.
        LoginService loginService = RetrofitService.createRetrofitService(UrlConfig.getLoginBaseUrl(), 2, LoginService.class);
        HashMap<String,String> map =new HashMap<>();
        // Password-grant body: client id and secret from UrlManager plus the user's name and
        // password.
        map.put("grant_type","password");
        map.put("client_id", UrlManager.getClientId() );
        map.put("client_secret", UrlManager.getClientSecret() );
        map.put("username",loginName);
        map.put("password",password);
        // For a temporary login op_auth_code and op_mode are left out; otherwise both keys are
        // sent, even when their values are null.
        if (!isTemp) {
            map.put("op_auth_code", authCode);
            map.put("op_mode", operateMode);
        }
        // The listener receives the Observable as built; this method neither subscribes to it nor
        // reads its result.
        listener.create(loginService.login(RequestBodyHelper.getRequestBodyForString(map))  );
    }

    @Override
    public void setSsoInfo(LoginSsoVo loginSsoVo) {
        SpCacheUtils.setSsoInfo(loginSsoVo);
        // After the tokens are stored, a logged-in state of true is pushed to LoginStateContainer.
        LoginStateContainer.pushState(true);
    }

    @Override
    public void setCompanyCode(String alias) {
        SpCacheUtils.setCompanyCode(alias);
    }

    @Override
    public void setTempCompanyCode(String alias) {
        SpCacheUtils.setTempCompanyCode(alias);
    }

    @Override
    public void setAuthInfo(AuthInfoVO authInfoVO) {
        SpCacheUtils.setAuthInfo(authInfoVO);
    }

    @Override
    public void getAuthInfo(AMapLocation location, Rx2RequestListener<LoginAuthInfoData> listener) {
        HashMap<String, String> map=new HashMap<>();
        LoginService loginService = RetrofitService.createRetrofitService(UrlConfig.getG3Url(), 0, LoginService.class);
        WifiInfo wifiInfo= NetUtils.getWifiInfo(AppContext.getAppContext());
        // The SSID is an empty string when no WifiInfo is returned; ssid_pwd is always sent empty.
        map.put("ssid",wifiInfo!=null?wifiInfo.getSSID():"");
        map.put("ssid_pwd","");
        // Without a location the pos_ keys are absent, so the request carries only the Wi-Fi
        // fields.
        if(location!=null){
            map.put("pos_province",location.getProvince());
            map.put("pos_city",location.getCity());
            map.put("pos_district",location.getDistrict());
            map.put("pos_address",location.getAddress());
        }

        // The map goes through addSessionForString and is sent as the single form field request,
        // not as the RequestBody the other calls use.
        listener.create(loginService.authInfo(RequestBodyHelper.addSessionForString(map)));
    }

    @Override
    public void loginUser(boolean isTemp, String authCode, String operateMode, Rx2RequestListener<LoginData> listener) {
        LoginService loginService = RetrofitService.createRetrofitService(UrlConfig.getLoginBaseUrl(), 2, LoginService.class);
        HashMap<String,String> map =new HashMap<>();
        // Same rule as loginBySso: with isTemp true the body map stays empty.
        if(!isTemp){
            map.put("op_auth_code",authCode);
            map.put("op_mode",operateMode);
        }
        listener.create(loginService.loginUser(RequestBodyHelper.getRequestBodyForString(map))  );
    }

    @Override
    public void getVerifyCode(String authCode, Rx2RequestListener<String> loginDataRx2RequestListener) {
        HashMap<String,String> map =new HashMap<>();
        // The operation code is sent under the key code.
        map.put("code",authCode);
        loginDataRx2RequestListener.create(service.getCode(RequestBodyHelper.getRequestBodyForString(map)));
    }

    @Override
    public void updateAuth(Rx2RequestListener<LoginSsoVo> listener) {
        HashMap<String,String> map =new HashMap<>();
        map.put("grant_type","refresh_token");
        map.put("client_id", UrlManager.getClientId() );
        map.put("client_secret", UrlManager.getClientSecret() );
        // When no SSO info is cached, the refresh_token key is absent and only the grant type and
        // client fields are sent.
        if(SpCacheUtils.getSsoInfo()!=null)
        map.put("refresh_token",SpCacheUtils.getSsoInfo().getRefresh_token());
        listener.create(service.updateAuth(RequestBodyHelper.getRequestBodyForString(map))  );
    }

    @Override
    public void setOffLine(boolean offLine) {
        SpCacheUtils.setOfflineMode(offLine);
        // Also updates the static GlobalUtil.OFFLINE_MODE, so in-memory readers see the change
        // without going through the cache.
        GlobalUtil.OFFLINE_MODE=offLine;
        if(offLine){
            // Offline maps to MODE_DEVELOP and online to MODE_TEST. pushMode runs after either
            // choice.
            Mode.setMode(Mode.MODE_DEVELOP);
        }else {
            Mode.setMode(Mode.MODE_TEST);
        }
        Mode.pushMode();
    }

    @Override
    public void setAppDemoMode(boolean demoMode) {
        SpCacheUtils.setAppDemoMode(demoMode);
    }

    /**
     * Retrofit endpoint declarations; the base URL for each call comes from the service instance
     * it is invoked on.
     */
    public interface LoginService {

        @POST("api/token")
        Observable<LoginSsoVo> login(@Body RequestBody body);

        @POST("api/auth-info")
        Observable<LoginData> loginUser(@Body RequestBody body);

        /**
         * Form-encoded, so the string from addSessionForString travels as the field named request.
         */
        @FormUrlEncoded
        @POST("auth/info")
        Observable<LoginAuthInfoData> authInfo(@Field("request") String request);

        /**
         * The verification-code reply is read as a plain String.
         */
        @POST("api/token/operate")
        Observable<String> getCode(@Body RequestBody body);

        /**
         * This uses the same token path as login and is read as LoginSsoVo. It carries the
         * refresh_token grant body.
         */
        @POST("api/token")
        Observable<LoginSsoVo> updateAuth(@Body RequestBody body);
    }
}
