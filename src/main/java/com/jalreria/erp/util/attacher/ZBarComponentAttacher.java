/*
 * Ties a ZBar camera preview and scan view to a Navi component's lifecycle. The constructor
 * subscribes to destroy, pause and resume events, so the camera stops on pause and destroy and
 * restarts on resume. Views are supplied later through set, and each handler does nothing until
 * they exist. The scanable flag gates automatic restarts. Turning scanning off pauses the camera
 * at once, and turning it back on resumes it. start and stop act directly, regardless of the flag.
 */
package com.jalreria.erp.util.attacher;

import cn.bertsir.zbar.CameraPreview;
import cn.bertsir.zbar.ScanCallback;
import cn.bertsir.zbar.view.ScanView;

import com.trello.navi2.Event;
import com.trello.navi2.NaviComponent;

public class ZBarComponentAttacher extends NaviComponentAttacher {

    private CameraPreview cameraPreview;
    private ScanView scanView;
    private ScanCallback callback;
    /**
     * Starts true, so a resume event restarts the camera until scanning is switched off.
     */
    private boolean scanable = true;

    protected ZBarComponentAttacher(NaviComponent component) {
        super(component);
        init();
    }

    public void setScanable(boolean scanable) {
        // Repeating the current value returns early, so no extra pause or resume runs.
        if (this.scanable == scanable)
            return;
        this.scanable = scanable;
        if (scanable) {
            onResume();
        } else {
            onPause();
        }
    }

    public void set(CameraPreview cp, ScanView sv) {
        cameraPreview = cp;
        scanView = sv;
        // startScan is posted to the view's queue and runs only when both views are present.
        if (cameraPreview != null && scanView != null)
            scanView.post(scanView::startScan);
    }

    public void setCallback(ScanCallback callback) {
        this.callback = callback;
    }

    private void init() {
        getComponent().addListener(Event.DESTROY, o -> onDestroy());
        getComponent().addListener(Event.PAUSE, o -> onPause());
        getComponent().addListener(Event.RESUME, o -> onResume());
    }

    /**
     * The flash is switched off before stopping so it does not stay lit after the host is
     * destroyed.
     */
    private void onDestroy() {
        if (cameraPreview != null) {
            cameraPreview.setFlash(false);
            cameraPreview.stop();
        }
    }

    private void onPause() {
        if (cameraPreview != null) {
            cameraPreview.stop();
        }
        if (scanView != null) {
            scanView.onPause();
        }
    }

    private void onResume() {
        // The callback is applied again on every resume, so one set through setCallback after the
        // preview started still takes effect.
        if (cameraPreview != null && scanable) {
            cameraPreview.setScanCallback(callback);
            cameraPreview.start();
        }
        if (scanView != null) {
            scanView.onResume();
        }
    }

    public void start() {
        if (cameraPreview != null) {
            cameraPreview.setScanCallback(callback);
            cameraPreview.start();
        }
    }


    public void stop() {
        if (cameraPreview != null) cameraPreview.stop();
    }

}
