package com.jalreria.erp.net;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Message;
import android.text.TextUtils;

import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.utils.LogUtil;

import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.Map;
import java.util.UUID;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

/**
 * 在调用线程上同步发送的请求（调用方已在后台线程）
 */
public class HttpUtil {

    private static final int TIMEOUT = 30 * 1000;

    /**
     * A new client per call, so calls share no connections; connect and read each wait up to 30 s.
     */
    private static DefaultHttpClient newClient() {
        HttpParams params = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(params, TIMEOUT);
        HttpConnectionParams.setSoTimeout(params, TIMEOUT);
        return new DefaultHttpClient(params);
    }

    /**
     * 与 HttpClient 的默认方式相同地上传：json 放在名为 request 的表单项，文件按各自的键名。
     * 返回的 Message：what 为 HTTP 状态码（连不上时为 0），obj 为应答文本。
     */
    public static Message upFile(String url, String json, Map<String, FileBody> files) {
        Message message = new Message();
        // The same random boundary goes into the header and the entity. The server splits the
        // parts by the header's value, so the two must match.
        String boundary = UUID.randomUUID().toString();
        HttpPost post = new HttpPost(url);
        try {
            post.setHeader("Content-type", "multipart/form-data;boundary=" + boundary);
            post.setHeader("PLATFORM", "MOBILE");
            post.setHeader("Cookie", SpCacheUtils.getCookie());
            MultipartEntity entity = new MultipartEntity(HttpMultipartMode.STRICT, boundary, Charset.forName("UTF-8"));
            // Empty or null json leaves out the request part, and only files are sent.
            if (!TextUtils.isEmpty(json)) {
                entity.addPart("request", new StringBody(json, Charset.forName("UTF-8")));
            }
            if (files != null) {
                for (Map.Entry<String, FileBody> file : files.entrySet()) {
                    entity.addPart(file.getKey(), file.getValue());
                }
            }
            post.setEntity(entity);
            HttpResponse response = newClient().execute(post);
            // what is the status even when it is not 200, so callers must check it; obj holds the
            // body in either case.
            message.what = response.getStatusLine().getStatusCode();
            message.obj = response.getEntity() == null ? "" : EntityUtils.toString(response.getEntity(), "UTF-8");
        } catch (Exception e) {
            LogUtil.printGlobalLog("upFile error = " + e);
            // 0 is never a real HTTP status, so it marks a request that got no response.
            message.what = 0;
            message.obj = "";
        } finally {
            // Releases the connection whatever the outcome.
            post.abort();
        }
        return message;
    }

    /**
     * GET 的应答文本；失败时为 null
     */
    public static String getRequest(String url) {
        HttpGet get = new HttpGet(url);
        try {
            HttpResponse response = newClient().execute(get);
            // A non-200 status or missing body gives null, the same as an exception, so callers
            // cannot tell the two apart.
            if (response.getStatusLine().getStatusCode() != 200 || response.getEntity() == null) {
                return null;
            }
            return EntityUtils.toString(response.getEntity(), "UTF-8");
        } catch (Exception e) {
            LogUtil.printGlobalLog("getRequest error = " + e);
            return null;
        } finally {
            get.abort();
        }
    }

    public static Bitmap getNetWorkBitmap(String url) {
        HttpGet get = new HttpGet(url);
        try {
            HttpResponse response = newClient().execute(get);
            if (response.getStatusLine().getStatusCode() != 200 || response.getEntity() == null) {
                return null;
            }
            InputStream in = response.getEntity().getContent();
            try {
                // decodeStream gives null for data that is not an image. The stream is closed
                // before the request is aborted.
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            LogUtil.printGlobalLog("getNetWorkBitmap error = " + e);
            return null;
        } finally {
            get.abort();
        }
    }

    /**
     * 下载图片并缩放到给定宽高；下载失败时为 null
     */
    public static Bitmap getNetWorkBitmap(String url, int width, int height) {
        Bitmap bitmap = getNetWorkBitmap(url);
        // A non-positive width or height returns the bitmap unscaled.
        if (bitmap == null || width <= 0 || height <= 0) {
            return bitmap;
        }
        // The result is exactly width by height, so the aspect ratio is not kept; 800x600 to
        // 200x200 stretches it.
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
