/*
 * Argument-free callback that DefaultRx2RequestListener runs after its base completion handling.
 */
package com.jalreria.erp.net.http;

public interface OnCompletedCallback {
    void onCompleted();
}
