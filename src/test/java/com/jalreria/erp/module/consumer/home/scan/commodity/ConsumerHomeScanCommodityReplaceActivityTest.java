package com.jalreria.erp.module.consumer.home.scan.commodity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jalreria.erp.module.consumer.home.scan.bean.SearchGood;
import com.jalreria.erp.module.consumer.home.scan.commodity.bean.MediaBean;
import com.jalreria.erp.stub.server.ErpStandInServer;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import static com.jalreria.erp.module.consumer.home.own.integral.OwnIntegralActivityTest.findText;
import static com.jalreria.erp.module.consumer.home.own.integral.OwnIntegralActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Scan → goods → add to cart: the scanned good's screen by its route, its photo from the camera,
 * then the add-to-cart button posts the good to the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class ConsumerHomeScanCommodityReplaceActivityTest {
    private ErpStandInServer server;

    @Before
    public void setUp() throws Exception {
        server = new ErpStandInServer().start();
    }

    @After
    public void tearDown() {
        server.close();
        // HOST_PROPERTY is JVM-wide; it is cleared so later tests do not inherit it.
        System.clearProperty(ErpStandInServer.HOST_PROPERTY);
    }

    @Test
    public void addsTheScannedGoodToTheCart() throws Exception {
        server.answerRaw("goods/info", 200, "{\"code\":200,\"state\":true,\"msg\":\"\",\"data\":"
                + "{\"id\":\"g7\",\"cid\":\"c1\",\"sid\":\"s2\",\"bar\":\"B0007\",\"title\":\"足金戒指\"}}");
        server.answerRaw("carts/add", 200, "{\"code\":200,\"state\":true,\"msg\":\"\",\"data\":{\"cart_id\":\"k9\"}}");
        // The good's id goes out as gid, and cid and sid are posted unchanged to carts/add.
        SearchGood good = new SearchGood();
        good.setId("g7");
        good.setCid("c1");
        good.setSid("s2");
        // The scan screen opens the good by this route once the code is found.
        ARouter.getInstance().build("/module/consumer/home/scan/commodity")
                .withParcelable("KEY_SINGLE_BUNDLE", good).navigation();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Intent intent = app.getNextStartedActivity();
        ConsumerHomeScanCommodityReplaceActivity activity =
                Robolectric.buildActivity(ConsumerHomeScanCommodityReplaceActivity.class, intent).setup().get();
        // B0007 exists only in the goods/info answer, so seeing it proves the answer was shown.
        waitFor(() -> findText(activity.getWindow().getDecorView(), "B0007") != null);
        assertTrue(server.lastRequest("goods/info").query.contains("gid=g7"));

        // Without a photo the button opens the camera; the camera answers with a photo.
        activity.mViewBinding.btnSubmit.performClick();
        // The camera travels with a ResultReceiver under KEY_SINGLE_BUNDLE, and the photo is
        // handed back through it.
        Intent camera = app.getNextStartedActivity();
        ResultReceiver receiver = camera.getParcelableExtra("KEY_SINGLE_BUNDLE");
        MediaBean photo = new MediaBean();
        // This creates an empty file so the photo path points at something that exists.
        String path = File.createTempFile("good", ".jpg").getPath();
        photo.setPath(path);
        photo.setThumbnailPath(path);
        photo.setType(1);
        Bundle extras = new Bundle();
        // "bean" is the key the receiver reads the photo from.
        extras.putSerializable("bean", photo);
        receiver.send(Activity.RESULT_OK, extras);

        // With a photo held, the same button now posts carts/add instead of opening the camera.
        activity.mViewBinding.btnSubmit.performClick();
        waitFor(() -> server.lastRequest("carts/add") != null);
        String body = server.lastRequest("carts/add").request;
        // The request is JSON and must carry gid, sid and cid from the scanned good.
        assertTrue(body, body.contains("\"gid\":\"g7\"") && body.contains("\"sid\":\"s2\"") && body.contains("\"cid\":\"c1\""));
        // The screen finishes after a successful add.
        waitFor(activity::isFinishing);
        // The default of 0 means a missing extra fails here rather than passing.
        assertEquals(3, app.getNextStartedActivity().getIntExtra("KEY_SINGLE_BUNDLE", 0));
    }
}
