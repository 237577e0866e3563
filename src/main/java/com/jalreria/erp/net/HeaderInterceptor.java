/*
 * Adds authentication and content headers to every outgoing OkHttp request, choosing a scheme from
 * the integer given at construction. intercept copies the request into a builder, and setHeader
 * fills it from values stored in the "UserInfo" shared preferences: login JSON, SSO token JSON,
 * cookie and company code. The rebuilt request then continues down the chain. Types 1 and 3 sign
 * the request with a hashed employee id, a nonce, a timestamp and a SHA-1 checksum. Type 2 sends
 * an Authorization header, and any other value sends a form content type with the saved cookie.
 */
package com.jalreria.erp.net;

import android.text.TextUtils;
import android.util.Log;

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
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {
    private static final String TAG = "ConsumerHeaderInterceptor";
    /**
     * Selects the header scheme in setHeader: 1 and 3 are signed, 2 is SSO, and anything else is
     * form-and-cookie. It is fixed for the life of the interceptor.
     */
    private int type;
    /**
     * When non-null, used as the type 2 Authorization value in place of the stored SSO pair.
     */
    private String token;

    public HeaderInterceptor(int type) {
        this.type = type;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // newBuilder copies the original URL, method, body and headers, so the headers added here
        // are appended to whatever the caller already set.
        Request.Builder builder = chain.request().newBuilder();
        setHeader(builder);
        // 只打印消息头名称，避免泄露令牌和Cookie
        Log.d("RetrofitService", "Request Header: \n" + builder.build().headers().names().toString());
        // Builds again from the same builder, so the request sent carries exactly the headers just
        // logged.
        return chain.proceed(builder.build());
    }

    /**
     * 设置消息头
     *
     * @param builder
     */
    private void setHeader(Request.Builder builder) {
        // Read once up front because it serves both the type 2 Authorization header and the token
        // header added after the switch.
        LoginSsoVo ssoInfo = getSsoInfo();
        String appKey, nonce, curTime, checkSum;
        switch (type) {
            case 1:
                builder.addHeader("Content-type", "application/json;charset=utf-8");
                // A missing login or user makes getEmployeeId return null, which md5 hashes as the
                // empty string instead of failing.
                appKey = md5(getEmployeeId());
                nonce = getUUID();
                // Whole seconds, truncated: 1234567 ms becomes "1234".
                curTime = (System.currentTimeMillis() / 1000) + "";
                AuthInfoVO authInfo = getAuthInfo();
                // Falls back to an empty password when no login JSON or user is stored, so a
                // checksum is still produced.
                String userPwd = "";
                if (null != authInfo) {
                    AuthInfoUserVO user = authInfo.getUser();
                    if (null != user) {
                        userPwd = user.getUser_pwd();
                    }
                }
                // A 40-character hex SHA-1 of password, nonce and seconds joined in that order
                // with no separator; changing the order changes every checksum.
                checkSum = sha1(userPwd + nonce + curTime);
                builder.addHeader("AppKey", appKey);
                builder.addHeader("Nonce", nonce);
                builder.addHeader("CurTime", curTime);
                builder.addHeader("CheckSum", checkSum);
                builder.addHeader("DOMAIN", getCompanyCode());
                break;
            case 2:
                Log.d(TAG, "requestSSO");
                builder.addHeader("Content-type", "application/json;charset=utf-8");
                builder.addHeader("Accept", "application/json");
                // An explicit token wins. Otherwise token_type and access_token must both be
                // non-empty, giving the type, a space, then the access token. If neither condition
                // holds, no Authorization header is sent.
                if (null != token) {
                    builder.addHeader("Authorization", token);
                } else if (null != ssoInfo && !TextUtils.isEmpty(ssoInfo.getToken_type()) && !TextUtils.isEmpty(ssoInfo.getAccess_token())) {
                    builder.addHeader("Authorization", ssoInfo.getToken_type() + " " + ssoInfo.getAccess_token());
                }
                break;
            case 3:
                // 与类型1相同的签名头，但不设置Content-type
                appKey = md5(getEmployeeId());
                nonce = getUUID();
                curTime = (System.currentTimeMillis() / 1000) + "";
                authInfo = getAuthInfo();
                userPwd = "";
                if (null != authInfo) {
                    AuthInfoUserVO user = authInfo.getUser();
                    if (null != user) {
                        userPwd = user.getUser_pwd();
                    }
                }
                checkSum = sha1(userPwd + nonce + curTime);
                builder.addHeader("AppKey", appKey);
                builder.addHeader("Nonce", nonce);
                builder.addHeader("CurTime", curTime);
                builder.addHeader("CheckSum", checkSum);
                builder.addHeader("DOMAIN", getCompanyCode());
                break;
            default:
                String uuid = UUID.randomUUID().toString();
                Log.d(TAG, "正常提交格式");
                builder.addHeader("Content-type", "application/x-www-form-urlencoded");
                builder.addHeader("PLATFORM", "MOBILE");
                builder.addHeader("Cookie", getCookie());
                break;
        }
        // Runs after every type, so a type 2 request without an explicit token carries the same
        // value twice, once as Authorization and once as token.
        if (null != ssoInfo && !TextUtils.isEmpty(ssoInfo.getToken_type()) && !TextUtils.isEmpty(ssoInfo.getAccess_token())) {
            builder.addHeader("token", ssoInfo.getToken_type() + " " + ssoInfo.getAccess_token());
        }
    }

    /**
     * 计算SHA-1摘要
     *
     * @param data
     * @return
     */
    private String sha1(String data) {
        return encode("SHA-1", data);
    }

    /**
     * Shared digest helper for md5 and sha1. It hashes the UTF-8 bytes and renders them as
     * lowercase hex, two characters per byte, so MD5 yields 32 characters and SHA-1 yields 40.
     */
    private String encode(String algorithm, String data) {
        byte[] b;
        try {
            b = MessageDigest.getInstance(algorithm).digest(data.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("Huh, MD5 should be supported?", e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("Huh, UTF-8 should be supported?", e);
        }
        StringBuilder hs = new StringBuilder(b.length * 2);
        String stmp;

        for (byte aB : b) {
            // Masking with 0xFF turns a signed byte into 0 to 255; without it, -5 would print as
            // fffffffb instead of fb.
            stmp = Integer.toHexString(aB & 0XFF);
            // Single-digit values are zero-padded, so byte 10 gives "0a" and every byte keeps
            // exactly two characters.
            if (stmp.length() == 1) {
                hs.append("0").append(stmp);
            } else {
                hs.append(stmp);
            }
        }
        return hs.toString();
    }

    /**
     * 获取Cookie
     *
     * @return
     */
    private String getCookie() {
        // Returns the empty string when no cookie has been stored.
        return (String) SharedPreferencesUtils.load("UserInfo", "http_cookie", "");
    }

    /**
     * 获取当前用户登陆的授权信息
     *
     * @return
     */
    private AuthInfoVO getAuthInfo() {
        // The login record is stored as JSON and parsed again on every call; callers null-check
        // the result before use.
        String authJson = (String) SharedPreferencesUtils.load("UserInfo", "key_auth_info", "");
        return FastJsonUtils.getSingleBean(authJson, AuthInfoVO.class);
    }

    private String getUUID() {
        String s = UUID.randomUUID().toString();
        // Drops the four hyphens of the 36-character canonical UUID, leaving 32 hex characters for
        // the nonce.
        return s.substring(0, 8) + s.substring(9, 13) + s.substring(14, 18)
                + s.substring(19, 23) + s.substring(24);
    }

    private String md5(String param) {
        return encode("MD5", null == param ? "" : param);
    }

    public static String getCompanyCode() {
        // Public and static so other classes can read it. Both a missing key and an empty stored
        // value fall back to "demo".
        String code = (String) SharedPreferencesUtils.load("UserInfo", "company_code", "demo");
        if (TextUtils.isEmpty(code)) {
            return "demo";
        }
        Log.d(TAG, "getCompanyCode: enter this line ---code=" + code);
        return code;
    }

    private String getEmployeeId() {
        // Parses the stored auth JSON up to three times and returns null when no login or no user
        // is stored.
        if (getAuthInfo() != null && getAuthInfo().getUser() != null)
            return getAuthInfo().getUser().getUser_id();
        return null;
    }

    /**
     * 获取单点登陆信息
     *
     * @return
     */
    private LoginSsoVo getSsoInfo() {
        // Read for each request, so a token saved under this key is used on the next call without
        // rebuilding the interceptor.
        String ssoJson = (String) SharedPreferencesUtils.load("UserInfo", "key_access_token", "");
        return FastJsonUtils.getSingleBean(ssoJson, LoginSsoVo.class);
    }
}
