/*
 * Argument-free callback that DefaultRx2RequestListener runs when a request is canceled.
 */
package com.jalreria.erp.net.http;

public interface OnCancelCallback {
    void onCanceled();
}
