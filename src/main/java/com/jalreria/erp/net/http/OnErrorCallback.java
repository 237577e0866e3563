/*
 * Error callback; DefaultRx2RequestListener uses it with String error text.
 */
package com.jalreria.erp.net.http;

public interface OnErrorCallback<T> {
    void onError(T error);
}
