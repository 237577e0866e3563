package com.jalreria.erp.bridge;

import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * 应用的 Glide 入口（相当于 Glide 生成的 GlideApp），直接交给 Glide
 */
public final class GlideApp {

    private GlideApp() {
    }

    /**
     * Requests made through this follow the lifecycle of the activity or fragment that holds the
     * view.
     */
    public static RequestManager with(View view) {
        return Glide.with(view);
    }
}
