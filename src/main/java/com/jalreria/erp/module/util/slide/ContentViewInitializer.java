/*
 * Callback that prepares a content view once it and its attacher are both known.
 */
package com.jalreria.erp.module.util.slide;

import android.view.View;

public interface ContentViewInitializer {
    void initContent(SlideAttacher attacher, View contentView);
}
