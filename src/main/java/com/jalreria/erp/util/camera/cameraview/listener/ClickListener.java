package com.jalreria.erp.util.camera.cameraview.listener;

/**
 * Click on one of the camera view's side buttons.
 */
public interface ClickListener {
    /**
     * Runs on the main thread, from the button's own click.
     */
    void onClick();
}
