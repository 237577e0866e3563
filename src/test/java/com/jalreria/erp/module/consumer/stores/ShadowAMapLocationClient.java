package com.jalreria.erp.module.consumer.stores;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * Test stand-in for the device's position: a started client reports the fix the test gives it.
 */
@Implements(AMapLocationClient.class)
public class ShadowAMapLocationClient {
    /**
     * Static so that a test can report a fix without holding the client. The last listener set
     * wins.
     */
    private static AMapLocationListener listener;
    private static boolean started;

    @Implementation
    protected void setLocationListener(AMapLocationListener locationListener) {
        listener = locationListener;
    }

    @Implementation
    protected void startLocation() {
        started = true;
    }

    /** True once a client with a listener has been asked for a fix. */
    public static boolean isWaiting() {
        return started && listener != null;
    }

    /** Reports this fix to the listener, as the location SDK does. */
    public static void report(AMapLocation location) {
        // Cleared first, so a startLocation made from within the callback counts as a new wait.
        started = false;
        // Needs a listener, which isWaiting checks before a test reports.
        listener.onLocationChanged(location);
    }

    /**
     * Static state must not carry over to the next test.
     */
    @Resetter
    public static void reset() {
        listener = null;
        started = false;
    }
}
