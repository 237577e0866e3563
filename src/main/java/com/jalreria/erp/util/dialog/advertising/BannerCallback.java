/*
 * Receives a banner click with its view, type and data, and returns a boolean.
 */
package com.jalreria.erp.util.dialog.advertising;

import android.view.View;

public interface BannerCallback {
    boolean onBannerClick(View bannerView, int type, String data);
}
