/*
 * Success callback receiving the converted response, invoked by DefaultRx2RequestListener.
 */
package com.jalreria.erp.net.http;

public interface OnSuccessCallback<T> {
    void onSuccess(T response);
}
