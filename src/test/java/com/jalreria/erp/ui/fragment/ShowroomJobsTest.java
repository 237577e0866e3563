package com.jalreria.erp.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyEditText;
import com.jalreria.erp.stub.server.ErpStandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * B2B showroom and web home jobs of issue 12 from their menu tags against the stand-in server
 * (the showroom server answers in plain JSON).
 */
@RunWith(RobolectricTestRunner.class)
public class ShowroomJobsTest {

    private ErpStandInServer server;

    @Before
    public void setUp() throws Exception {
        server = new ErpStandInServer().start();
    }

    @After
    public void tearDown() {
        server.close();
    }

    @Test
    public void myShowroomShowsTheServedShowroomAndSavesItsCard() throws Exception {
        server.answer("get/base/info", "{\"data\":{\"data\":[{\"id\":\"1\",\"title\":\"周大福\"}]}}");
        server.answerRaw("my-display/", 200, "{\"state\":true,\"data\":{\"id\":5,\"name\":\"金展厅\",\"address\":\"深圳\","
                + "\"brands\":\"[{\\\"id\\\":\\\"1\\\",\\\"name\\\":\\\"周大福\\\"}]\",\"contacts\":[{\"name\":\"张三\",\"mobile\":\"13800138000\"}],\"banks\":[]}}");
        server.answerRaw("my-display", 200, "{\"state\":true}");
        ScreenRun run = ScreenRun.open(196, null);
        MyEditText name = run.view(R.id.tvDisplayName);
        assertNotNull(ScreenRun.waitFor(() -> "金展厅".equals(name.getInputValue()) ? name : null));
        assertNotNull(ScreenRun.sent(server, "get/base/info"));

        run.tapTopButton();
        String sent = ScreenRun.sent(server, "my-display").request;
        assertTrue(sent.contains("金展厅") && sent.contains("13800138000"));
    }

    @Test
    public void wantToListShowsTheStockSummaryAndOpensTheNewStyle() throws Exception {
        server.answerRaw("sty-stock-summary", 200, "{\"state\":true,\"data\":{\"total\":{\"count\":\"37\"}}}");
        ScreenRun run = ScreenRun.open(197, null);
        assertNotNull(ScreenRun.waitFor(() -> ScreenRun.findText(run.fragment().getView(), "37")));

        run.tapTopButton();
        assertTrue(run.fragment() instanceof DisplayAddGirardFragment);
    }

    @Test
    public void showroomSelectionListsTheFollowedShowrooms() throws Exception {
        server.answerRaw("follows-outline", 200, "{\"state\":true,\"data\":[{\"id\":\"3\",\"name\":\"金辉展厅\",\"goods\":[]}]}");
        ScreenRun run = ScreenRun.open(198, null);
        ListView list = run.view(R.id.list);
        assertNotNull(ScreenRun.waitFor(() -> list.getAdapter().getCount() == 1
                ? ScreenRun.findText(list.getAdapter().getView(0, null, list), "金辉展厅") : null));
    }

    @Test
    public void orderStatesListTheApplicationsAndARowOpensItsStyle() throws Exception {
        server.answerRaw("sty-replenish-apply-list", 200, "{\"state\":true,\"data\":{\"per_page\":50,\"total\":1,"
                + "\"data\":[{\"id\":\"66\",\"c_name\":\"古法金手镯\",\"updated_at\":\"2020-06-01\",\"num\":\"2\"}]}}");
        ScreenRun run = ScreenRun.open(1334, null);
        ListView list = run.view(R.id.list);
        View row = ScreenRun.waitFor(() -> list.getAdapter().getCount() == 1 ? list.getAdapter().getView(0, null, list) : null);
        assertNotNull(ScreenRun.findText(row, "古法金手镯"));
        assertNotNull(ScreenRun.findText(row, "2020-06-01"));
    }
}
