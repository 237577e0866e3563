/*
 * Adds headers to each outgoing request according to the type fixed at construction. It then turns
 * any 401 reply into a 200 whose JSON body is an HttpResult built from the original body. Type 2
 * sends JSON headers, an Authorization header, and shop and company ids. Types 1 and 3 send signed
 * headers (MD5 app key, random nonce, time in seconds, SHA-1 checksum) plus the company code. Any
 * other type sends form encoding, a platform flag and the stored cookie. All login data is
 * reloaded from SharedPreferences on every request.
 */
package com.jalreria.erp.net.http.develop;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.jalreria.erp.net.factory.entity.HttpResult;
import com.jalreria.erp.util.FastJsonUtils;
import com.jalreria.erp.util.SharedPreferencesUtils;
import com.jalreria.erp.vo.AuthInfoUserVO;
import com.jalreria.erp.vo.AuthInfoVO;
import com.jalreria.erp.vo.LoginSsoVo;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class ConsumerHeaderInterceptor implements Interceptor {
    private final static String TAG = "ConsumerInterceptor";
    /**
     * Read only in setHeader, where 1, 2 and 3 pick a scheme and every other value falls to the
     * form-encoded default.
     */
    private int type;

    public ConsumerHeaderInterceptor(int type) {
        this.type = type;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // setHeader appends to a copy of the original request, so its headers sit alongside any
        // the request already carries.
        Request.Builder builder = chain.request().newBuilder();
        setHeader(builder, chain.request());
        Log.d("RetrofitService", "Request Header: \n" + builder.build().headers().names());
        Request mRequest = builder.build();
        Response response = chain.proceed(mRequest);
        // 401 时把响应体包装成 HttpResult 并以 200 返回
        if (response.code() == 401) {
            Response.Builder newBuilder = new Response.Builder();
            if (response.body() != null) {

                // string() reads the whole 401 body into memory and consumes it, so the new body
                // has to replace the old one.
                HttpResult result = HttpResult.create401HttpResult(response.body().string());
                MediaType contentType = MediaType.parse("application/json");
                ResponseBody responseBody = ResponseBody.create(contentType, new Gson().toJson(result));
                newBuilder.body(responseBody);
                newBuilder.request(mRequest);
                newBuilder.headers(response.headers());
                newBuilder.cacheResponse(response.cacheResponse());
                // Reporting 200 lets the rest of the client parse the HttpResult instead of
                // failing on the status code; the other fields copy the original metadata.
                newBuilder.code(200);
                newBuilder.handshake(response.handshake());
                newBuilder.message(response.message());
                newBuilder.networkResponse(response.networkResponse());
                newBuilder.priorResponse(response.priorResponse());
                newBuilder.protocol(response.protocol());
                newBuilder.sentRequestAtMillis(response.sentRequestAtMillis());
                newBuilder.receivedResponseAtMillis(response.receivedResponseAtMillis());

            }

            response = newBuilder.build();
        }
        return response;
    }

    private ResponseBody create(String s) {
        return ResponseBody.create(MediaType.parse("application/json"), s);
    }

    private ResponseBody create(JsonElement jsonOutput) {
        return jsonOutput == null ? null : create(jsonOutput.toString());
    }

    protected void setHeader(Request.Builder mBuilder, Request request) {
        LoginSsoVo ssoInfo = getSsoInfo();
        AuthInfoVO authInfoVO = getAuthInfo();
        switch (type) {
            case 2:
                Log.d(TAG, "requestSSO");
                mBuilder.addHeader("Content-type", "application/json;charset=utf-8");
                mBuilder.addHeader("Accept", "application/json");
                String authorNative = request.header("Authorization");

                // Added only when the request has no Authorization header and both token parts are
                // stored; type "Bearer" and token "abc" give "Bearer abc".
                if (ssoInfo != null && TextUtils.isEmpty(authorNative) &&
                        !TextUtils.isEmpty(ssoInfo.getToken_type()) &&
                        !TextUtils.isEmpty(ssoInfo.getAccess_token()))
                    mBuilder.addHeader("Authorization", ssoInfo.getToken_type() + " " + ssoInfo.getAccess_token());

                if (authInfoVO != null) {
                    if (authInfoVO.getUser() != null)
                        mBuilder.addHeader("SHOP-ID", authInfoVO.getUser().getShop_id());
                    if (authInfoVO.getCompany() != null)
                        mBuilder.addHeader("COMPANY-ID", String.valueOf(authInfoVO.getCompany().getId()));
                }
                break;
            case 3:
                // The MD5 of the employee id, or of the empty string when no user is stored.
                String appKey = md5(getEmployeeId());
                String nonce = getUUID();
                // Whole seconds: 5,999 ms gives "5".
                String curTime = (System.currentTimeMillis() / 1000) + "";
                String userPWD = authInfoVO == null || authInfoVO.getUser() == null ? "" : authInfoVO.getUser().getUser_pwd();
                // The three parts are joined with no separators before hashing; with no stored
                // user the password part is empty.
                String envelope = userPWD + nonce + curTime;
                String checkSum = sha1(envelope);
                mBuilder.addHeader("AppKey", appKey);
                mBuilder.addHeader("Nonce", nonce);
                mBuilder.addHeader("CurTime", curTime);
                mBuilder.addHeader("CheckSum", checkSum);
                mBuilder.addHeader("DOMAIN", getCompanyCode());
                break;
            // Same signing as type 3, plus a JSON content type.
            case 1:
                mBuilder.addHeader("Content-type", "application/json;charset=utf-8");
                String appKey2 = md5(getEmployeeId());
                String nonce2 = getUUID();
                String curTime2 = (System.currentTimeMillis() / 1000) + "";
                AuthInfoVO authInfoVO2 = getAuthInfo();
                AuthInfoUserVO user2 = authInfoVO2 == null ? null : authInfoVO2.getUser();
                String userPWD2 = user2 == null ? "" : user2.getUser_pwd();
                String envelope2 = userPWD2 + nonce2 + curTime2;
                String checkSum2 = sha1(envelope2);
                mBuilder.addHeader("AppKey", appKey2);
                mBuilder.addHeader("Nonce", nonce2);
                mBuilder.addHeader("CurTime", curTime2);
                mBuilder.addHeader("CheckSum", checkSum2);
                mBuilder.addHeader("DOMAIN", getCompanyCode());
                break;
            default:
                String uuid = UUID.randomUUID().toString();
                Log.d(TAG, "正常提交格式");
                mBuilder.addHeader("Content-type", "application/x-www-form-urlencoded");
                mBuilder.addHeader("PLATFORM", "MOBILE");
                mBuilder.addHeader("Cookie", getCookie());
                break;
        }

    }

    private String sha1(String envelope) {
        return encode("SHA-1", envelope);
    }

    private String encode(String algorithm, String originString) {
        try {
            MessageDigest md = MessageDigest.getInstance(algorithm);
            // Throws NullPointerException if originString is null.
            byte[] bytes = md.digest(originString.getBytes("UTF-8"));

            StringBuilder builder = new StringBuilder(bytes.length * 2);
            for (byte aByte : bytes) {
                // Masking maps a signed byte to 0 to 255, so -1 becomes 255 ("ff"). Values under
                // 16 get a leading zero, so 10 becomes "0a", which keeps two hex digits per byte:
                // 32 characters for MD5 and 40 for SHA-1.
                char tmp = (char) (aByte & 0xFF);
                if (tmp < 16) {
                    // 若不足两位，前面补0
                    builder.append("0");
                }
                builder.append(Integer.toHexString(tmp));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("Huh, MD5 should be supported?", e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("Huh, UTF-8 should be supported?", e);
        }
    }

    private String getCookie() {
        return (String) SharedPreferencesUtils.load("UserInfo", "http_cookie", "");
    }

    private AuthInfoVO getAuthInfo() {
        return FastJsonUtils.getSingleBean((String) SharedPreferencesUtils.load("UserInfo", "key_auth_info", ""), AuthInfoVO.class);
    }

    /**
     * Returns 32 hex characters: the canonical 36-character UUID has hyphens at indexes 8, 13, 18
     * and 23, and the substrings skip exactly those.
     */
    private String getUUID() {
        String s = UUID.randomUUID().toString();
        // 去掉“-”符号
        return s.substring(0, 8) + s.substring(9, 13) + s.substring(14, 18) + s.substring(19, 23) + s.substring(24);
    }

    private String md5(String s) {

        // A null id is hashed as the empty string, which keeps encode from hitting the null.
        return encode("MD5", s == null ? "" : s);
    }

    /**
     * Falls back to "demo" when the stored value is missing or empty.
     */
    public static String getCompanyCode() {
        // 获取当前用户的公司编码
        String code = (String) SharedPreferencesUtils.load("UserInfo", "company_code", "demo");
        if (TextUtils.isEmpty(code)) {
            return "demo";
        } else {
            Log.d(TAG, "getCompanyCode: enter this line ---code=" + code);
            return code;
        }
    }

    private String getEmployeeId() {
        // Parses the stored auth JSON up to three times and returns null when no auth info or user
        // is stored.
        return getAuthInfo() == null || getAuthInfo().getUser() == null ? null : getAuthInfo().getUser().getUser_id();
    }

    private LoginSsoVo getSsoInfo() {
        return FastJsonUtils.getSingleBean((String) SharedPreferencesUtils.load("UserInfo", "key_access_token", ""), LoginSsoVo.class);
    }
}
