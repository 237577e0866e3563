/*
 * Sends one GET or POST through a single shared HTTP client and turns the outcome into a response
 * text and a net code, stored through setResponse and setNetCode. excute builds the request from
 * the URL, file map and form pairs held by the base class, adds the cached cookie and runs it. It
 * then maps the HTTP status, or the exception thrown, to a code. Whatever happens, the request is
 * aborted at the end.
 */
package com.jalreria.erp.net;

import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.utils.LogUtil;

import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.HttpHostConnectException;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

/**
 * 普通的 GET 或 POST 请求（setHttpRequestType：1 为 GET，2 为 POST）。POST 带文件时按 multipart 发送
 * 表单项和文件，否则按表单发送。结果码与 {@link HttpClient} 相同：200 为 1，401 为 3，500 为 5，
 * 403 为 8，404 为 9，其他为 6。
 */
public class HttpGetOrPostClient extends BaseNetClient {

    /**
     * Built once per process and shared by every instance, so all requests draw on one pool of
     * connections.
     */
    private static DefaultHttpClient sHttpClient;

    static {
        HttpParams httpParams = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(httpParams, CONNECT_TIMEOUT);
        HttpConnectionParams.setSoTimeout(httpParams, READ_TIMEOUT);
        // This client is created only to borrow its default scheme registry for the thread-safe
        // connection manager below; the client actually used is the second one, built with the
        // same timeouts.
        DefaultHttpClient client = new DefaultHttpClient(httpParams);
        // The thread-safe manager lets several instances execute requests on different threads at
        // the same time over the one static client.
        sHttpClient = new DefaultHttpClient(new ThreadSafeClientConnManager(httpParams,
                client.getConnectionManager().getSchemeRegistry()), httpParams);
    }

    public HttpGetOrPostClient(String request, HashMap<String, FileBody> mapFile, NetListener listener) {
        super(request, mapFile, listener);
    }

    /**
     * @param lists      表单项
     * @param background true 时在调用线程上请求并回调
     */
    public HttpGetOrPostClient(String request, HashMap<String, FileBody> mapFile,
                               ArrayList<NameValuePair> lists, NetListener listener, boolean background) {
        super(request, mapFile, lists, listener, background);
    }

    @Override
    protected void excute() {
        HttpRequestBase request = null;
        try {
            // Any type other than POST, including an unset one, falls through to a plain GET that
            // carries no form pairs or files.
            if (mHttpType == HTTP_POST_REQUEST) {
                HttpPost post = new HttpPost(getUrl());
                HashMap<String, FileBody> files = getMapFile();
                if (files != null && !files.isEmpty()) {
                    // Multipart is used only when at least one file is attached; a null boundary
                    // lets the library pick one, and the charset from getEncode covers non-ASCII
                    // values.
                    MultipartEntity entity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE,
                            null, Charset.forName(getEncode()));
                    if (mListPairs != null) {
                        for (NameValuePair pair : mListPairs) {
                            // A null form value is sent as an empty string part rather than
                            // skipped; pairs are added before the files.
                            entity.addPart(pair.getName(), new StringBody(pair.getValue() == null ? "" : pair.getValue(),
                                    Charset.forName(getEncode())));
                        }
                    }
                    for (Map.Entry<String, FileBody> file : files.entrySet()) {
                        entity.addPart(file.getKey(), file.getValue());
                    }
                    post.setEntity(entity);
                } else if (mListPairs != null) {
                    post.setEntity(new UrlEncodedFormEntity(mListPairs, getEncode()));
                }
                request = post;
            } else {
                request = new HttpGet(getUrl());
            }
            request.setHeader("Cookie", SpCacheUtils.getCookie());
            LogUtil.printGlobalLog("请求URL= " + getUrl());
            HttpResponse response = sHttpClient.execute(request);
            int status = response.getStatusLine().getStatusCode();
            // The body is read for every status, so an error page from the server also reaches
            // setResponse; a response with no entity gives "".
            String body = response.getEntity() == null ? "" : EntityUtils.toString(response.getEntity(), getEncode());
            setResponse(body);
            if (status == 200) {
                setNetCode(NET_SUCCESS);
            } else if (status == 401) {
                setNetCode(NET_FAILED_TOKEN_ERROR);
            } else if (status == 500) {
                setNetCode(NET_FAILED_CUSTOM_TOTAL_EXCEPTION);
            } else if (status == 403) {
                setNetCode(NET_FAILED_CUSTOM_NO_AUTHORIZE);
            } else if (status == 404) {
                setNetCode(NET_FAILED_404_NOT_FOUND);
            } else {
                // Unmapped statuses replace the body with a message naming the code; for example,
                // 502 gives 错误【错误代号:502】.
                setResponse("错误【错误代号:" + status + "】");
                setNetCode(NET_FAILED_OTHER_EXCEPTION);
            }
        } catch (ConnectTimeoutException | SocketTimeoutException e) {
            setResponse("连接超时");
            setNetCode(NET_FAILED_TIMEOUT_EXCEPTION);
        } catch (HttpHostConnectException e) {
            setResponse("本地网络未打开或服务器已关闭");
            setNetCode(NET_FAILED_NO_ACTIVE_NETWORK);
        } catch (UnknownHostException | SocketException e) {
            setResponse("连接不到服务器");
            setNetCode(NET_FAILED_NO_ACTIVE_NETWORK);
        } catch (Exception e) {
            setResponse("错误【" + e.toString() + "】");
            setNetCode(NET_FAILED_CUSTOM_EXCEPTION);
        } finally {
            // Aborting after the call lets go of the connection the request holds, also when an
            // exception came before the body was read.
            if (request != null && !request.isAborted()) {
                request.abort();
            }
        }
    }
}
