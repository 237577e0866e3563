package com.jalreria.erp.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyAlertDialog;
import com.jalreria.erp.stub.server.ErpStandInServer;
import com.jalreria.erp.ui.HomeMainActivity;
import com.jalreria.erp.ui.WelcomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * WelcomeActivity's version check finds a newer version: the APK is downloaded from the host
 * setting, and a file that is not this app signed like the installed one is not installed; the
 * start goes on with the current version.
 */
@RunWith(RobolectricTestRunner.class)
public class ApkUpgradeTest {

    private static final String NOT_AN_APK = "this is not an android package";

    private ErpStandInServer server;

    @After
    public void tearDown() {
        server.close();
    }

    @Test
    public void aNewVersionIsDownloadedFromTheHostAndAForeignFileIsNotInstalled() throws Exception {
        server = new ErpStandInServer().start();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions);
        // A newer version with no description: the download starts without asking.
        server.answerRaw("upgrade/check", 200, "{\"error\":false,\"data\":{\"error\":true,\"version\":{\"id\":\"9\",\"desription\":\"\"}},\"message\":[]}");
        server.answerRaw("app/download/g3", 200, NOT_AN_APK);

        // The launcher start, first run: agree to the privacy terms; the start waits for the
        // check's answer.
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_agree).performClick();

        File apk = new File(welcome.getCacheDir(), "tempApk.apk");
        waitFor(() -> apk.length() == NOT_AN_APK.length() ? true : null);
        assertNotNull(server.lastRequest("app/download/g3"));
        // Not this app signed like the installed one: the start goes on instead of installing.
        Intent next = waitFor(() -> shadowOf(welcome).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(HomeMainActivity.class.getName(), next.getComponent().getClassName());
        assertNull("nothing is installed", shadowOf(welcome).getNextStartedActivity());
    }

    @Test
    public void aNewVersionWithNotesHoldsTheFirstStartOnItsDialog() throws Exception {
        server = new ErpStandInServer().start();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions);
        server.answerRaw("upgrade/check", 200, "{\"error\":false,\"data\":{\"error\":true,\"version\":{\"id\":\"9\",\"desription\":\"修复问题,提升速度\"}},\"message\":[]}");

        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_agree).performClick();

        // The notes are shown one a line and the user stays on the start screen until they answer.
        Dialog notes = waitFor(() -> ShadowDialog.getLatestDialog() instanceof MyAlertDialog ? ShadowDialog.getLatestDialog() : null);
        assertEquals("修复问题\n提升速度\n", ((TextView) notes.findViewById(R.id.tvInfo)).getText().toString());
        assertNull(shadowOf(welcome).getNextStartedActivity());
        assertFalse(welcome.isFinishing());
    }

    private static <T> T waitFor(Callable<T> answer) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            T value = answer.call();
            if (value != null) {
                return value;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out waiting");
    }
}
