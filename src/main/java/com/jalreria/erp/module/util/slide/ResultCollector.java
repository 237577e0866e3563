/*
 * Pulls a result out of the content view when the drawer closes; null means there is no result.
 */
package com.jalreria.erp.module.util.slide;

import android.view.View;

public interface ResultCollector <T extends ResultProvider> {
    T collect(SlideAttacher attacher, View contentView);
}
