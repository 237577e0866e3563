/*
 * Gives a Navi component scanning methods backed by its ZBarComponentAttacher, with the component
 * itself receiving scan results.
 */
package com.jalreria.erp.util.attacher;

import cn.bertsir.zbar.CameraPreview;
import cn.bertsir.zbar.ScanCallback;
import cn.bertsir.zbar.view.ScanView;

@SuppressWarnings("unused")
public interface ZBarComponentProvider extends NaviComponentAttacherProvider, ScanCallback {

    default ZBarComponentAttacher getZBarComponentAttacher() {
        return NaviComponentAttacherProvider.getAttacher(ZBarComponentAttacher.class, this);
    }

    default void setZBar(CameraPreview cp, ScanView sv) {
        // The callback is set first, so any later start or resume passes this component to the
        // camera preview.
        getZBarComponentAttacher().setCallback(this);
        getZBarComponentAttacher().set(cp, sv);
    }

    default void startScan() {
        getZBarComponentAttacher().start();
    }

    default void stopScan() {
        getZBarComponentAttacher().stop();
    }

    default void setScanable(boolean scanable) {
        getZBarComponentAttacher().setScanable(scanable);
    }
}
