/*
 * Sends one POST with the Apache HTTP client and records the outcome in the base class through
 * setResponse and setNetCode. excute picks one of three header and body modes from two flags set
 * before it runs: signed JSON, SSO JSON with an Authorization header, or multipart form data with
 * the saved cookie and any file parts. All instances share one static client with pooled,
 * thread-safe connections and 30-second timeouts. The status code, or the exception thrown, is
 * mapped to a message and a result code, and the request is released in a finally block.
 */
package com.jalreria.erp.net;

import android.text.TextUtils;
import android.util.Log;

import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.utils.LogUtil;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.AuthInfoUserVO;
import com.jalreria.erp.vo.AuthInfoVO;
import com.jalreria.erp.vo.LoginSsoVo;

import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.HttpHostConnectException;
import org.apache.http.entity.StringEntity;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public class HttpClient extends BaseNetClient {

    /** 链接超时 */
    public static final int CONNECTION_TIMEOUT = 30000;
    /** 请求数据超时 */
    public static final int READ_TIMEOUT = 30000;
    /**
     * Per-call request and response, reassigned on each excute.
     */
    private HttpPost mHttpPost;
    private HttpResponse mHttpResponse;
    /**
     * Built once in the static block and shared by every instance.
     */
    private static DefaultHttpClient sHttpClient;
    /**
     * Checked before requestSSO in excute, so when both are true the signed JSON mode is used.
     */
    private boolean requestExhibition = false;
    private boolean requestSSO = false;

    /**
     * 初始化共享的HttpClient
     */
    static {
        // Copies the scheme registry of a throwaway default client into a
        // ThreadSafeClientConnManager so the shared client can serve concurrent calls. The same
        // params allow 30 s to connect and 30 s between reads.
        HttpParams httpParams = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(httpParams, CONNECTION_TIMEOUT);
        HttpConnectionParams.setSoTimeout(httpParams, READ_TIMEOUT);
        DefaultHttpClient defaultClient = new DefaultHttpClient(httpParams);
        sHttpClient = new DefaultHttpClient(new ThreadSafeClientConnManager(httpParams,
                defaultClient.getConnectionManager().getSchemeRegistry()), httpParams);
    }

    public HttpClient(String url, HashMap<String, FileBody> mapFile,
                      NetListener newNetListener) {
        super(url, mapFile, newNetListener);
    }

    public HttpClient(String url, HashMap<String, FileBody> mapFile,
                      NetListener newNetListener, boolean isFile) {
        super(url, mapFile, newNetListener, isFile);
    }

    /**
     * Random per instance. The same string goes into the multipart Content-type header and into
     * the MultipartEntity, so the declared boundary matches the body.
     */
    String BOUNDARY = UUID.randomUUID().toString();

    /**
     * Must be set before excute runs, because excute reads it several times to pick both headers
     * and body.
     */
    public void setRequestExhibition(boolean requestExhibition) {
        this.requestExhibition = requestExhibition;
    }

    public void setRequestSso(boolean requestSso){
        this.requestSSO = requestSso;
    }

    @Override
    protected void excute() {
        try {
            mHttpPost = new HttpPost(getUrl());
            if (requestExhibition) {
                mHttpPost.setHeader("Content-type", "application/json;charset=utf-8");
                // Signs the request with a hashed employee id, a nonce, seconds since the epoch
                // and a SHA-1 checksum of password, nonce and seconds, concatenated in that order.
                String appKey = OtherUtil.md5(SpCacheUtils.getEmployeeId());
                String nonce = OtherUtil.getUUID();
                String curTime = (System.currentTimeMillis() / 1000) + "";
                AuthInfoVO authInfo = SpCacheUtils.getAuthInfo();
                String userPwd = "";
                if (null != authInfo){
                    AuthInfoUserVO user = authInfo.getUser();
                    if (null != user){
                        userPwd = user.getUser_pwd();
                    }
                }
                String checkSum = OtherUtil.sha1(userPwd + nonce + curTime);
                mHttpPost.setHeader("AppKey", appKey);
                mHttpPost.setHeader("Nonce", nonce);
                mHttpPost.setHeader("CurTime", curTime);
                mHttpPost.setHeader("CheckSum", checkSum);
                Log.d("BaseNetClient", "excute: enter this line1");
            } else if (requestSSO) {
                mHttpPost.setHeader("Content-type", "application/json;charset=utf-8");
                mHttpPost.setHeader("Accept", "application/json");
                LoginSsoVo ssoInfo = SpCacheUtils.getSsoInfo();
                // Authorization is set only when token_type and access_token are both non-empty;
                // otherwise the SSO request goes out without it.
                if (null != ssoInfo && !TextUtils.isEmpty(ssoInfo.getToken_type()) && !TextUtils.isEmpty(ssoInfo.getAccess_token())){
                    mHttpPost.setHeader("Authorization", ssoInfo.getToken_type() + " " + ssoInfo.getAccess_token());
                }
                Log.d("BaseNetClient", "excute: enter this line2");
            }else {
                // Default mode sends a multipart body split by this instance's BOUNDARY, plus the
                // saved cookie.
                mHttpPost.setHeader("Content-type", "multipart/form-data;boundary=" + BOUNDARY);
                mHttpPost.setHeader("PLATFORM", "MOBILE");
                mHttpPost.setHeader("Cookie", SpCacheUtils.getCookie());
                Log.d("BaseNetClient", "excute: enter this line3");
            }
            // Added in every mode when a complete SSO token is stored, so SSO requests carry it
            // both as Authorization and as token.
            LoginSsoVo ssoInfo = SpCacheUtils.getSsoInfo();
            if (null != ssoInfo && !TextUtils.isEmpty(ssoInfo.getToken_type()) && !TextUtils.isEmpty(ssoInfo.getAccess_token())){
                mHttpPost.setHeader("token", ssoInfo.getToken_type() + " " + ssoInfo.getAccess_token());
            }
            if (requestExhibition){
                // The company code is sent only in signed mode.
                mHttpPost.setHeader("DOMAIN", SpCacheUtils.getCompanyCode());
            }
            LogUtil.printGlobalLog("请求URL= " + getUrl());
            // set parameter
            if (requestSSO){
                // An empty request string leaves the POST without a body; the finally block then
                // finds no entity, and the exception stays inside its own try.
                if (!TextUtils.isEmpty(getRequest())) {
                    StringEntity entity = new StringEntity(getRequest(), HTTP.UTF_8);
                    entity.setContentEncoding("UTF-8");
                    entity.setContentType("application/json");
                    mHttpPost.setEntity(entity);
                    Log.d("BaseNetClient", "excute: ");
                }
            }else if (!requestExhibition) {
                // Built even with no request text and no files, in which case the body is an empty
                // multipart message.
                MultipartEntity mulEntity = new MultipartEntity(
                        HttpMultipartMode.STRICT, BOUNDARY, Charset.forName("utf-8"));

                if (!TextUtils.isEmpty(getRequest())) {
                    //上传json数据
                    try {
                        // The JSON text travels as a form field named "request". If adding it
                        // throws, the part is left out and the request still goes.
                        mulEntity.addPart("request", new StringBody(
                                getRequest(), Charset.forName("UTF-8")));
                    } catch (Exception e1) {
                    }
                }
                //上传文件
                HashMap<String, FileBody> fileParam = getMapFile();
                if (fileParam != null) {
                    // Each file becomes a part named by its map key. A part that fails to add is
                    // skipped without stopping the others.
                    for (Map.Entry<String, FileBody> entity : fileParam.entrySet()) {
                        try {
                            mulEntity.addPart(entity.getKey(), entity.getValue());
                        } catch (Exception e) {
                        }
                    }
                }
                mHttpPost.setEntity(mulEntity);

            } else {
                if (!TextUtils.isEmpty(getRequest())) {
                    StringEntity entity = new StringEntity(getRequest(), HTTP.UTF_8);
                    entity.setContentEncoding("UTF-8");
                    entity.setContentType("application/json");
                    mHttpPost.setEntity(entity);
                }
            }
            mHttpPost.setHeader("Range", "bytes=");
            // 只打印消息头名称，避免泄露令牌和Cookie
            StringBuilder headerNames = new StringBuilder();
            for (Header header : mHttpPost.getAllHeaders()) {
                headerNames.append(header.getName()).append(' ');
            }
            LogUtil.printGlobalLog("请求头= " + headerNames);

            // Blocks on the network; timeouts and connection failures arrive as exceptions handled
            // by the catch blocks below.
            mHttpResponse = sHttpClient.execute(mHttpPost);

            if (null != mHttpResponse) {
                // Only the first Set-Cookie header is kept and handed to SpCacheUtils.setCookie.
                // Default-mode requests take their Cookie header from SpCacheUtils.getCookie.
                Header cookie = mHttpResponse.getFirstHeader("Set-Cookie");
                if (cookie!=null){
                    SpCacheUtils.setCookie(cookie.getValue());
                    Log.d("BaseNetClient", "excute: Cookie received");
                }
                // 200 is success, and 401 and 444 are both token errors. 500, 403 and 404 each get
                // their own code, and for all of these the body becomes the response. Any other
                // status, for example 302, yields a message containing the code, and the body is
                // only logged.
                int sta = mHttpResponse.getStatusLine().getStatusCode();
                if (sta == HttpStatus.SC_OK) {
                    setResponse(EntityUtils.toString(
                            mHttpResponse.getEntity(), getEncode()));
                    setNetCode(NET_SUCCESS);
                } else if (sta == 401) {
                    setResponse(EntityUtils.toString(
                            mHttpResponse.getEntity(), getEncode()));
                    setNetCode(NET_FAILED_TOKEN_ERROR);
                } else if (sta == 444) {
                    setResponse(EntityUtils.toString(
                            mHttpResponse.getEntity(), getEncode()));
                    setNetCode(NET_FAILED_TOKEN_ERROR);
                } else if (sta == 500) {
                    setResponse(EntityUtils.toString(
                            mHttpResponse.getEntity(), getEncode()));
                    setNetCode(NET_FAILED_CUSTOM_TOTAL_EXCEPTION);
                } else if (sta == 403) {
                    setResponse(EntityUtils.toString(
                            mHttpResponse.getEntity(), getEncode()));
                    setNetCode(NET_FAILED_CUSTOM_NO_AUTHORIZE);
                } else if (sta == 404){
                    setResponse(EntityUtils.toString(
                            mHttpResponse.getEntity(), getEncode()));
                    setNetCode(NET_FAILED_404_NOT_FOUND);
                } else {
                    setResponse("错误【错误代号:" + sta + "】");
                    LogUtil.printGlobalLog("未知错误" + EntityUtils.toString(
                            mHttpResponse.getEntity(), getEncode()));
                    setNetCode(NET_FAILED_OTHER_EXCEPTION);
                }
            } else {

                // Reached only if execute returns null instead of throwing.
                setResponse("错误【服务器未响应】");
                setNetCode(NET_FAILED_OTHER_EXCEPTION);
            }
        } catch (OutOfMemoryError e) {
            // OutOfMemoryError is an Error, not an Exception, so the final Exception catch would
            // not reach it.
            setResponse("硬件性能不足,请关掉其它部分程序");
            setNetCode(NET_FAILED_CUSTOM_EXCEPTION);
        } catch (ConnectTimeoutException e) {
            // Connect and read timeouts both map to the timeout code with the same message.
            setResponse("连接超时");
            setNetCode(NET_FAILED_TIMEOUT_EXCEPTION);
        } catch (SocketTimeoutException e) {
            setResponse("连接超时");
            setNetCode(NET_FAILED_TIMEOUT_EXCEPTION);
        } catch (HttpHostConnectException e){
            // HttpHostConnectException is a subclass of SocketException, so this catch must stay
            // above the SocketException one; otherwise it would be unreachable and would not
            // compile.
            setResponse("本地网络未打开或服务器已关闭");
            setNetCode(NET_FAILED_NO_ACTIVE_NETWORK);
        } catch (UnknownHostException e) {
            setResponse("连接不到服务器");
            setNetCode(NET_FAILED_NO_ACTIVE_NETWORK);
        } catch (SocketException e) {
            setResponse("连接不到服务器");
            setNetCode(NET_FAILED_NO_ACTIVE_NETWORK);
        } catch (Exception e) {
            // Any other exception, including a failure while building the request, is reported
            // with its toString text.
            setResponse("错误【" + e.toString() + "】");
            setNetCode(NET_FAILED_CUSTOM_EXCEPTION);
        } finally {
            try {
                // The two cleanup steps sit in separate tries, so a failure in the first, such as
                // a missing entity, does not skip the abort that releases the connection.
                mHttpPost.getEntity().consumeContent();
            } catch (Exception e) {
            }
            try {
                // Aborting after completion returns the connection to the shared pool; the
                // isAborted check avoids a second abort.
                if (!mHttpPost.isAborted())
                    mHttpPost.abort();
            } catch (Exception e) {
            }
        }
    }
}
