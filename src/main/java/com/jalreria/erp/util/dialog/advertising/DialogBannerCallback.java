/*
 * Banner click handler that also receives the dialog showing the banner, and returns a boolean.
 */
package com.jalreria.erp.util.dialog.advertising;

import android.view.View;

public interface DialogBannerCallback {
    boolean onBannerClick(AdvertisingBannerDialog dialog, View bannerView, int type, String data);
}
