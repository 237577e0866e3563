package com.jalreria.erp.util.camera.cameraview.listener;

/**
 * Told when the camera cannot be used, or when recording lacks the audio permission.
 */
public interface ErrorListener {
    void onError();

    /**
     * Kept apart from onError, so a missing audio permission can be handled alone.
     */
    void AudioPermissionError();
}
