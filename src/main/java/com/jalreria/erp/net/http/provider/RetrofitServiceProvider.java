package com.jalreria.erp.net.http.provider;

/**
 * 创建 Retrofit 服务；type 选择请求头的种类（见 ConsumerHeaderInterceptor）
 */
public interface RetrofitServiceProvider {

    <T> T createRetrofitService(String baseUrl, int type, Class<T> t);

    <T> T createRetrofitService(Class<T> t);

    <T> T createRetrofitService(int type, Class<T> t);
}
