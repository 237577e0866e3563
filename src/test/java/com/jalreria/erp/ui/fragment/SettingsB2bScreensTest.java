package com.jalreria.erp.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.stub.server.ErpStandInServer;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Jobs of the base data, settings and B2B showroom screens from their menu tags through
 * FragmentActivity/FragmentUtil against the stand-in ERP server: depots (61), print templates (59),
 * the showroom order centre (1333) and a style's detail (1336).
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsB2bScreensTest {

    private ErpStandInServer server;

    @Before
    public void setUp() throws Exception {
        server = new ErpStandInServer().start();
    }

    @After
    public void tearDown() {
        server.close();
        // Removes what copyAreaDb made. "data/data" and "data" are deleted only when they are
        // empty, so other files there stay.
        deleteTree(new File("data/data/com.jalreria.erp"));
        new File("data/data").delete();
        new File("data").delete();
    }

    @Test
    public void depotsListsTheServedDepots() throws Exception {
        server.answer("set/warehouse/management/list", "{\"data\":[{\"depot_id\":\"1\",\"depot_name\":\"总仓\"}]}");
        ScreenRun screen = ScreenRun.open(61, null);

        // findContaining also builds each adapter row, so rows that are served but not yet laid
        // out are found.
        assertNotNull(ScreenRun.waitFor(() -> findContaining(screen.activity.findViewById(R.id.list), "总仓")));
    }

    @Test
    public void printTemplatesAsksForTheBarcodeLabelTemplatesAndListsThem() throws Exception {
        server.answer("print/template/list", "{\"data\":[{\"id\":\"5\",\"name\":\"标准条码签\",\"type\":\"1\"}]}");
        ScreenRun screen = ScreenRun.open(59, null);

        assertNotNull(ScreenRun.waitFor(() -> findContaining(screen.activity.findViewById(R.id.list), "标准条码签")));
        // sent() takes out the \" escapes, so the type_id pair can be matched as plain JSON.
        assertTrue(sent("print/template/list").contains("\"type_id\":\"1\""));
    }

    @Test
    public void orderCentreListsThePendingOrdersAndAsksForTheHandledOnesOnTheirTab() throws Exception {
        // The showroom server answers in plain JSON (no cipher envelope).
        server.answerRaw("order", 200, "{\"state\":true,\"data\":{\"per_page\":50,\"total\":1,\"data\":[{\"id\":\"57\","
                + "\"c_name\":\"一号店\",\"s_u_name\":\"王五\",\"num\":\"3\",\"num_0\":\"3\",\"num_1\":\"0\",\"num_2\":\"0\"}]}}");
        ScreenRun screen = ScreenRun.open(1333, null);

        assertNotNull(ScreenRun.waitFor(() -> findContaining(screen.activity.findViewById(R.id.list), "一号店")));
        // The first load asks for status 0. The tvSubject2 tab must ask again with status 1.
        assertTrue(sent("order").contains("\"status\":0"));

        screen.activity.findViewById(R.id.tvSubject2).performClick();
        // Boolean.TRUE only once the status 1 request is recorded; null keeps waitFor polling.
        assertNotNull(ScreenRun.waitFor(() -> sent("order").contains("\"status\":1") ? Boolean.TRUE : null));
    }

    @Test
    public void styleDetailFromShopSelectionShowsTheStyleAndOpensTheApplication() throws Exception {
        server.answer("sty-fetch/88", "{\"data\":{\"state\":true,\"data\":{\"sty\":{\"id\":\"88\",\"name\":\"足金手镯\","
                + "\"style_no\":\"SZ-01\",\"s_m\":\"1000\",\"e_m\":\"2000\"}}}}");
        Bundle args = new Bundle();
        args.putBoolean("fromShop", true);
        args.putString("goods_id", "88");
        // Copied before the screen opens, so the file is there when the screen starts.
        copyAreaDb();
        ScreenRun screen = ScreenRun.open(1336, args);

        assertNotNull(ScreenRun.waitFor(() -> findContaining(screen.activity.getWindow().getDecorView(), "SZ-01")));
        TextView action = (TextView) screen.activity.findViewById(R.id.addShopCart);
        assertEquals("选货", action.getText().toString());
        action.performClick();
        // The tap replaces the fragment in the container, so fragment() becomes the application
        // screen.
        assertNotNull(ScreenRun.waitFor(() -> screen.fragment() instanceof SelectGoodsReserverAddFragment ? Boolean.TRUE : null));
    }

    @Test
    public void styleDetailShowsTheServersMessageWhenTheStyleIsRefused() throws Exception {
        server.answer("sty-fetch/89", "{\"data\":{\"state\":false,\"msg\":\"款式已下架\"}}");
        Bundle args = new Bundle();
        args.putString("goods_id", "89");
        ScreenRun.open(1336, args);

        // A refused style (state false) shows the server's msg in a dialog.
        assertNotNull(ScreenRun.waitFor(() -> dialogContaining("款式已下架")));
    }

    // ------------------------------------------------------------------ helpers

    /**
     * The area database as the welcome screen leaves it (SqLiteUtil copies raw/area.db to the path
     * data/data/com.jalreria.erp/, relative to the working directory, "/" on a device).
     */
    private static void copyAreaDb() throws Exception {
        File dir = new File("data/data/com.jalreria.erp");
        dir.mkdirs();
        try (InputStream in = RuntimeEnvironment.getApplication().getResources().openRawResource(R.raw.area)) {
            Files.copy(in, new File(dir, "area.db").toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }

    private static void deleteTree(File file) {
        File[] children = file.listFiles();
        for (int i = 0; children != null && i < children.length; i++) {
            deleteTree(children[i]);
        }
        file.delete();
    }

    /** The request JSON last sent to the path, with string escapes taken out. */
    private String sent(String path) {
        ErpStandInServer.Recorded request = server.lastRequest(path);
        // An empty string when nothing was recorded, so contains() is false instead of throwing.
        return request == null ? "" : request.request.replace("\\\"", "\"");
    }

    private static View dialogContaining(String part) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only a dialog that is still showing counts.
        return dialog != null && dialog.isShowing() ? findContaining(dialog.getWindow().getDecorView(), part) : null;
    }

    private static View findContaining(View view, String part) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(part)) {
            return view;
        }
        // Adapter views are checked before ViewGroup because they are ViewGroups whose adapter
        // rows may not be children yet. Each row is built with getView.
        if (view instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view;
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                View found = findContaining(list.getAdapter().getView(i, null, list), part);
                if (found != null) {
                    return found;
                }
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findContaining(((ViewGroup) view).getChildAt(i), part);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
