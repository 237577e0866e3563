package com.jalreria.erp.service;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UpImageManagerPictureServiceTest {

    /**
     * Android passes a null intent when it restarts a sticky service. With nothing queued, the
     * service has to stop itself.
     */
    @Test
    public void restartWithNothingQueuedStopsTheService() {
        UpImageManagerPictureService service = Robolectric.setupService(UpImageManagerPictureService.class);
        service.onStartCommand(null, 0, 1);
        assertTrue(UpImageManagerPictureService.getUploadQueue().isEmpty());
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
