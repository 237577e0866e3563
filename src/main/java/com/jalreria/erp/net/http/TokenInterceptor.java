/*
 * Retries a request once after a 401 by exchanging the stored refresh token for a new access
 * token. The 401 is returned unchanged when there is no stored SSO info or refresh token, when the
 * token call throws, or when it gives no access token. Otherwise the new token is saved and the
 * login state is set to logged in. The retried response is then returned as it is, even if it is
 * another 401.
 */
package com.jalreria.erp.net.http;

import android.text.TextUtils;

import com.jalreria.erp.globle.LoginStateContainer;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.module.user.login.LoginModel;
import com.jalreria.erp.net.UrlManager;
import com.jalreria.erp.vo.LoginSsoVo;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class TokenInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Response originalResponse = chain.proceed(chain.request());
        // Only the status code is checked; the body is left unread so the response can still be
        // returned whole.
        if (originalResponse.code() == 401) {
            LoginSsoVo ssoInfo = SpCacheUtils.getSsoInfo();
            if (ssoInfo != null) {
                String refreshToken = ssoInfo.getRefresh_token();
                if (!TextUtils.isEmpty(refreshToken)) {
                    // The refresh call blocks this OkHttp thread until the token endpoint answers.
                    // If that call fails, the original 401 is returned to the caller.
                    LoginModel.LoginService loginServiceInner = RetrofitService.createRetrofitService(0, LoginModel.LoginService.class);
                    HashMap<String, String> parameters = new HashMap<>();
                    parameters.put("grant_type", "refresh_token");
                    parameters.put("client_id", UrlManager.getClientId());
                    parameters.put("client_secret", UrlManager.getClientSecret());
                    LoginSsoVo refreshData = SpCacheUtils.getSsoInfo();
                    if (refreshData != null)
                        parameters.put("refresh_token", refreshToken);
                    LoginSsoVo ssoVo;
                    try {
                        ssoVo = loginServiceInner.updateAuth(RequestBodyHelper.getRequestBodyForString(parameters)).blockingSingle();
                    } catch (RuntimeException e) {
                        return originalResponse;
                    }

                    if (ssoVo != null && !TextUtils.isEmpty(ssoVo.getAccess_token())) {
                        SpCacheUtils.setSsoInfo(ssoVo);
                        LoginStateContainer.pushState(true);
                        // 自动重试
                        Request newRequest = chain.request().newBuilder()
                                .header("Authorization", ssoVo.getToken_type() + " " + ssoVo.getAccess_token())
                                .header("token", ssoVo.getToken_type() + " " + ssoVo.getAccess_token())
                                .build();
                        // Closes the 401 response so its body and connection are released before
                        // the chain proceeds again.
                        originalResponse.close();
                        // proceed hands the request to the next interceptors, not this one, so the
                        // retry cannot loop back into another refresh.
                        return chain.proceed(newRequest);
                    }
                }
            }
        }

        return originalResponse;
    }
}
