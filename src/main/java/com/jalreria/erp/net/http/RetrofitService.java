/*
 * Builds Retrofit service proxies with RxJava2 call adapters and fastjson conversion, each on a
 * newly built OkHttpClient. The createRetrofitService overloads differ in base URL and header
 * type. All three install the same interceptors in the same order: the shared logging interceptor,
 * AddCookieInterceptor, which saves response cookies, and a HeaderInterceptor for the given type.
 * createRetrofitTempService adds no interceptors. showLog is a separate helper that logs long text
 * in pieces.
 */
package com.jalreria.erp.net.http;

import android.util.Log;

import com.ihsanbal.logging.Level;
import com.ihsanbal.logging.LoggingInterceptor;
import com.jalreria.erp.config.UrlConfig;
import com.jalreria.erp.module.common.SpCacheUtils;

import io.reactivex.Observable;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.fastjson.FastJsonConverterFactory;

public class RetrofitService {

    private static final String TAG = "RetrofitService";

    /**
     * Built on the first createLoggingInterceptor call and then shared by every client built here.
     */
    private static LoggingInterceptor logInterceptor = null;

    private static LoggingInterceptor createLoggingInterceptor() {
        if (logInterceptor == null) {
            logInterceptor = new LoggingInterceptor
                    .Builder()//构建者模式
                    .loggable(false) //是否开启日志打印
                    .setLevel(Level.BASIC) //打印的等级
                    .log(4) // 打印类型
                    .request("Request") // request的Tag
                    .response("Response")// Response的Tag
                    .addHeader("version", "5.3.9")// 添加打印头
                    .build();
        }

        return logInterceptor;
    }

    public static <T> T createRetrofitService(String baseUrl, int headerType, Class<T> service) {
        // OkHttp runs application interceptors in the order added, so the logging interceptor sees
        // the request before HeaderInterceptor adds its headers.
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder()
                .addInterceptor(createLoggingInterceptor())
                .addInterceptor(new AddCookieInterceptor())
                .addInterceptor(new HeaderInterceptor(headerType));

        Retrofit retrofit = new Retrofit.Builder()
                .client(clientBuilder.build())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(FastJsonConverterFactory.create())
                .baseUrl(baseUrl)
                .build();
        // Each call builds a new client and Retrofit, so callers should keep the returned proxy
        // rather than call this per request.
        return retrofit.create(service);
    }

    public static <T> T createRetrofitTempService(String baseUrl, int type, Class<T> service) {
        // No interceptors are added, so this service sends no signing headers, token or stored
        // cookie and saves no cookies.
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();

        Retrofit retrofit = new Retrofit.Builder()
                .client(clientBuilder.build())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(FastJsonConverterFactory.create())
                .baseUrl(baseUrl)
                .build();
        return retrofit.create(service);
    }

    public static <T> T createRetrofitService(Class<T> service) {
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder()
                .addInterceptor(createLoggingInterceptor())
                .addInterceptor(new AddCookieInterceptor())
                .addInterceptor(new HeaderInterceptor(0));

        Retrofit retrofit = new Retrofit.Builder()
                .client(clientBuilder.build())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(FastJsonConverterFactory.create())
                .baseUrl(UrlConfig.getG3Url())
                .build();
        return retrofit.create(service);
    }

    /**
     * A new client and Retrofit are built on every call with the given header type, against the
     * fixed base URL.
     */
    public static <T> T createRetrofitService(int type, Class<T> service) {

        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder()
                .addInterceptor(createLoggingInterceptor())
                .addInterceptor(new AddCookieInterceptor())
                .addInterceptor(new HeaderInterceptor(type));
        Retrofit retrofit = new Retrofit.Builder()
                    .client(clientBuilder.build())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(FastJsonConverterFactory.create())
                    .baseUrl("http://api.loc")
                    .build();

        return retrofit.create(service);


    }

    private static class AddCookieInterceptor implements Interceptor {
        private static final String TAG = "AddCookieInterceptor";

        @Override
        public Response intercept(Chain chain) throws IOException {
            // The request goes out first; cookies are read only from the response that comes back.
            Response originalResponse = chain.proceed(chain.request());

            // 把响应中的 Set-Cookie 拼接后保存
            if (!originalResponse.headers("Set-Cookie").isEmpty()) {
                StringBuffer cookieBuffer = new StringBuffer();
                // Each Set-Cookie value is cut at its first ';', dropping attributes: "a=1;
                // Path=/" then "b=2; HttpOnly" save "a=1;" and then "a=1;b=2;". With no scheduler,
                // this runs synchronously, so saving ends before the response is returned.
                Observable.fromIterable(originalResponse.headers("Set-Cookie"))
                        .map(s -> {
                            String[] cookieArray = s.split(";");
                            return cookieArray[0];
                        })
                        .subscribe(cookie -> {
                            cookieBuffer.append(cookie).append(";");
                            String cookieStr = String.valueOf(cookieBuffer);
                            SpCacheUtils.setCookie(cookieStr);
                        }, Throwable::printStackTrace);

            }
            // The response passes through unchanged.
            return originalResponse;
        }
    }

    public static void showLog(String log) {
        // A null log throws NullPointerException here, and an empty one logs nothing.
        String showStr = log.trim();
        //每一段显示的字节长度
        int segmentSize = 4000;
        int length = showStr.length();
        int start = 0, end = 0;
        // Logs in 4000-character pieces: 9000 characters go out as 0-4000, 4000-8000 and
        // 8000-9000, each piece trimmed again.
        while (start < length) {
            if (length <= start + segmentSize) {
                end = length;
                Log.d(TAG, showStr.substring(start).trim());
            } else {
                end = start + segmentSize;
                Log.d(TAG, showStr.substring(start, end).trim());
            }
            start = end;
        }
    }
}
