package com.jalreria.erp.net.http.develop.impl;

import com.jalreria.erp.config.UrlConfig;
import com.jalreria.erp.net.factory.GsonConverterFactory;
import com.jalreria.erp.net.http.develop.ConsumerHeaderInterceptor;
import com.jalreria.erp.net.http.provider.RetrofitServiceProvider;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * 租赁/消费模块的 Retrofit 服务：请求头由 ConsumerHeaderInterceptor 按 type 添加，应答经
 * GsonConverterFactory 检查 code；不给根地址时用 {@link #getBaseUrl()}。
 */
public class DevelopConsumerRetrofitServiceProvider implements RetrofitServiceProvider {

    /**
     * 租赁服务的接口根地址
     */
    public static String getHBJBaseUrl() {
        // Ends in "/", which Retrofit requires of a base URL.
        return UrlConfig.route(UrlConfig.HBJ_ONLINE_MODE) + "/api/";
    }

    /**
     * 默认的接口根地址；网页地址由它接 "../ui/..." 得到
     */
    public static String getBaseUrl() {
        return getHBJBaseUrl();
    }

    public static String getLoginBaseUrl() {
        return UrlConfig.getLoginBaseUrl();
    }

    @Override
    public <T> T createRetrofitService(String baseUrl, int type, Class<T> t) {
        // A new client and Retrofit are built on every call, so each service gets its own
        // interceptor bound to this type.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new ConsumerHeaderInterceptor(type))
                .build();
        // Build throws unless baseUrl is a valid URL ending in "/".
        return new Retrofit.Builder()
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(baseUrl)
                .build()
                .create(t);
    }

    @Override
    public <T> T createRetrofitService(Class<T> t) {
        // Uses header type 0 with the default base URL.
        return createRetrofitService(getBaseUrl(), 0, t);
    }

    @Override
    public <T> T createRetrofitService(int type, Class<T> t) {
        // Same as the three-argument form with the default base URL.
        return createRetrofitService(getBaseUrl(), type, t);
    }
}
