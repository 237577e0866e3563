/*
 * Adds request headers picked by an integer type that is fixed at construction, then passes the
 * request down the OkHttp chain. Types 1 and 3 sign the request with AppKey, Nonce, CurTime and
 * CheckSum headers plus DOMAIN; only type 1 also sets a JSON Content-type. Type 2 sends JSON
 * headers and an Authorization header built from the cached SSO login. Any other value uses form
 * encoding with PLATFORM and the stored cookie. After the switch, each type also gets a token
 * header whenever the SSO info has a non-empty token type and access token.
 */
package com.jalreria.erp.net.http;

import android.text.TextUtils;
import android.util.Log;

import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.AuthInfoUserVO;
import com.jalreria.erp.vo.AuthInfoVO;
import com.jalreria.erp.vo.LoginSsoVo;

import java.io.IOException;
import java.util.UUID;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {
    private static final String TAG = "ConsumerHeaderInterceptor";

    /**
     * Selects the header set; values other than 1, 2 and 3 fall to the form-encoded default.
     */
    private int type;

    HeaderInterceptor(int type) {
        this.type = type;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {

        // OkHttp requests are immutable, so headers go onto a builder copy; addHeader appends, so
        // a header already present on the original request is kept alongside the new one.
        Request.Builder newBuilder = chain.request().newBuilder();
        setHeader(newBuilder);

        Log.d("RetrofitService", "Request Header: \n" + newBuilder.build().headers().names().toString());

        return chain.proceed(newBuilder.build());
    }


    private void setHeader(Request.Builder newBuilder) {

        // Read once up front because both case 2 and the token step after the switch use it.
        LoginSsoVo loginSsoInfo = SpCacheUtils.getSsoInfo();

        switch (type) {
            case 1:
                // JSON 提交，带签名
                newBuilder.addHeader("Content-type",
                        "application/json;charset=utf-8");

                // AppKey is derived from the employee id through md5, so it changes with the
                // signed-in employee.
                String Appkey = OtherUtil.md5(SpCacheUtils.getEmployeeId());
                String Nonce = OtherUtil.getUUID();
                // CurTime is whole seconds: 12345678 ms gives "12345".
                String cur_time = System.currentTimeMillis() / 1000 + "";
                String CheckSum = "";
                AuthInfoVO authInfo = SpCacheUtils.getAuthInfo();
                if (authInfo != null) {
                    AuthInfoUserVO user = authInfo.getUser();
                    if (user != null) {
                        String user_pwd = user.getUser_pwd();
                        // CheckSum is sha1 over password, nonce and time joined without
                        // separators; with no auth info or no user, only nonce plus time is
                        // hashed.
                        CheckSum = OtherUtil.sha1(user_pwd + Nonce + cur_time);
                    } else {
                        CheckSum = OtherUtil.sha1("" + Nonce + cur_time);
                    }
                } else {
                    CheckSum = OtherUtil.sha1("" + Nonce + cur_time);
                }

                // The same Nonce and CurTime that went into CheckSum are sent beside it, so the
                // headers and the hash always match.
                newBuilder.addHeader("AppKey", Appkey);
                newBuilder.addHeader("Nonce", Nonce);
                newBuilder.addHeader("CurTime", cur_time);
                newBuilder.addHeader("CheckSum", CheckSum);
                newBuilder.addHeader("DOMAIN", SpCacheUtils.getCompanyCode());
                break;
            case 2:
                // requestSSO，带 Authorization
                Log.d(TAG, "requestSSO");

                newBuilder.addHeader("Content-type",
                        "application/json;charset=utf-8");
                newBuilder.addHeader("Accept", "application/json");
                // Authorization is added only when both token type and access token are non-empty,
                // as the two joined by one space, e.g. "Bearer abc".
                if (loginSsoInfo != null && !TextUtils.isEmpty(loginSsoInfo.getToken_type()) &&
                        !TextUtils.isEmpty(loginSsoInfo.getAccess_token())) {
                    newBuilder.addHeader("Authorization", loginSsoInfo.getToken_type() + " " + loginSsoInfo.getAccess_token());
                }
                break;
            case 3:
                // 带签名，不设置 Content-type
                String app_key = OtherUtil.md5(SpCacheUtils.getEmployeeId());
                String nonce = OtherUtil.getUUID();
                String curTime = System.currentTimeMillis() / 1000 + "";
                String checkSum = "";
                AuthInfoVO authInfo1 = SpCacheUtils.getAuthInfo();
                if (authInfo1 != null) {
                    AuthInfoUserVO user = authInfo1.getUser();
                    if (user != null) {
                        String user_pwd = user.getUser_pwd();
                        checkSum = OtherUtil.sha1(user_pwd + nonce + curTime);
                    } else {
                        checkSum = OtherUtil.sha1("" + nonce + curTime);
                    }
                } else {
                    checkSum = OtherUtil.sha1("" + nonce + curTime);
                }

                newBuilder.addHeader("AppKey", app_key);
                newBuilder.addHeader("Nonce", nonce);
                newBuilder.addHeader("CurTime", curTime);
                newBuilder.addHeader("CheckSum", checkSum);
                newBuilder.addHeader("DOMAIN", SpCacheUtils.getCompanyCode());
                break;
            default:
                String requestID = UUID.randomUUID().toString();
                Log.d(TAG, "正常提交格式");
                newBuilder.addHeader("Content-type",
                        "application/x-www-form-urlencoded");
                newBuilder.addHeader("PLATFORM",
                        "MOBILE");

                // Only this default branch sends the stored cookie.
                newBuilder.addHeader("Cookie", SpCacheUtils.getCookie());
                break;
        }

        // This runs for every type, so type 2 carries the same value twice, as Authorization and
        // as token.
        if (loginSsoInfo != null && !TextUtils.isEmpty(loginSsoInfo.getToken_type()) &&
                !TextUtils.isEmpty(loginSsoInfo.getAccess_token())) {
            newBuilder.addHeader("token", loginSsoInfo.getToken_type() + " " + loginSsoInfo.getAccess_token());
        }
    }
}
