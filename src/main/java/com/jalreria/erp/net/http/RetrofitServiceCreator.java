/*
 * Singleton front end that forwards service creation to a RetrofitServiceProvider. The no-argument
 * getInstance returns one instance whose provider is a DevelopConsumerRetrofitServiceProvider, set
 * by the private constructor. The overload that takes a provider instead reconfigures a second
 * shared instance and returns it.
 */
package com.jalreria.erp.net.http;

import com.jalreria.erp.net.http.develop.impl.DevelopConsumerRetrofitServiceProvider;
import com.jalreria.erp.net.http.provider.RetrofitServiceProvider;

public class RetrofitServiceCreator {
    private RetrofitServiceProvider provider;

    public static synchronized RetrofitServiceCreator getInstance(RetrofitServiceProvider provider) {
        // Each caller of this overload gets the same TEMP object, so a new provider also replaces
        // the one used through references that earlier callers still hold.
        Holder.TEMP.provider = provider;
        return Holder.TEMP;
    }

    public static RetrofitServiceCreator getInstance() {
        return Holder.creator;
    }

    /**
     * Holder is initialized on first access, which builds both instances; TEMP also starts with
     * the default provider until the overload above replaces it.
     */
    private static class Holder {
        static RetrofitServiceCreator creator = new RetrofitServiceCreator();
        static RetrofitServiceCreator TEMP = new RetrofitServiceCreator();
    }

    private RetrofitServiceCreator() {
        provider = getProvider();
    }

    private RetrofitServiceCreator(RetrofitServiceProvider provider) {
        this.provider = provider;
    }

    public <T> T createRetrofitService(String baseUrl,int type,Class<T> clazz){
        return provider.createRetrofitService(baseUrl, type,clazz);
    }

    public <T> T createRetrofitService(Class<T> clazz){
        return provider.createRetrofitService(clazz);
    }

    public <T> T createRetrofitService(int type,Class<T> clazz){
        return provider.createRetrofitService(type,clazz);
    }

    private RetrofitServiceProvider getProvider(){
        return new DevelopConsumerRetrofitServiceProvider();
    }

}
