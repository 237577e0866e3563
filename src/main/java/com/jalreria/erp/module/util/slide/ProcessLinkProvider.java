/*
 * Hook run on every drawer open to bind the content view to the previous result and its callback.
 */
package com.jalreria.erp.module.util.slide;

import android.view.View;
import android.view.ViewGroup;

public interface ProcessLinkProvider<T extends  ResultProvider> {
    void link(SlideAttacher attacher, View archerView, View contentView, ViewGroup parent, T result, ResultCallback<T> callback);
}
