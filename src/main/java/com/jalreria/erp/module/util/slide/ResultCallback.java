/*
 * Receives the collected result, together with its attacher, after the drawer closes.
 */
package com.jalreria.erp.module.util.slide;

public interface ResultCallback<T extends ResultProvider> {
    void onResult(SlideAttacher attacher, T result);
}
