/*
 * Implements RetrofitServiceProvider by forwarding each of its three overloads unchanged to the
 * matching static RetrofitService.createRetrofitService method. As a result, each call builds a
 * fresh client and Retrofit instance.
 */
package com.jalreria.erp.net.http;

import com.jalreria.erp.net.http.provider.RetrofitServiceProvider;

public class OriginRetrofitServiceProvider implements RetrofitServiceProvider {
    @Override
    public <T> T createRetrofitService(String baseUrl, int type, Class<T> t) {
        return RetrofitService.createRetrofitService(baseUrl,type,t);
    }

    @Override
    public <T> T createRetrofitService(Class<T> t) {
        return RetrofitService.createRetrofitService(t);
    }

    @Override
    public <T> T createRetrofitService(int type, Class<T> t) {
        return RetrofitService.createRetrofitService(type,t);
    }
}
