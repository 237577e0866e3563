/*
 * Adds nothing of its own: it passes type to ConsumerHeaderInterceptor and behaves exactly like
 * it.
 */
package com.jalreria.erp.net.http.develop;

public class BusinessHeaderInterceptor extends ConsumerHeaderInterceptor {
    public BusinessHeaderInterceptor(int type) {
        super(type);
    }

}
