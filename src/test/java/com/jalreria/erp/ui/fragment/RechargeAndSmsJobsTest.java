package com.jalreria.erp.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MySwipeListView;
import com.jalreria.erp.stub.server.ErpStandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Recharge policies 215, recharge records 214/184, employee and job discounts 124/125, SMS 159
 * with its tasks 633/640 and templates 643, from their menu tags against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class RechargeAndSmsJobsTest {

    private ErpStandInServer server;

    @Before
    public void setUp() throws Exception {
        server = new ErpStandInServer().start();
    }

    @After
    public void tearDown() {
        server.close();
    }

    private static void confirmDialog() {
        ShadowDialog.getLatestDialog().findViewById(R.id.btnConfrim).performClick();
        ScreenRun.idle();
    }

    private long count(String path) {
        return server.requests().stream().filter(r -> r.path.endsWith("/" + path)).count();
    }

    @Test
    public void aDisabledRechargePolicyIsEnabledAndTheListReloaded() throws Exception {
        server.answer("paycheck/recharge/policy/body", "{\"data\":[{\"id\":\"9\",\"name\":\"充100送10\",\"status\":\"0\"}]}");
        server.answer("paycheck/recharge/policy/state/9", "{\"data\":{\"state\":true}}");
        ScreenRun run = ScreenRun.open(215, null);
        MySwipeListView list = run.view(R.id.list);
        assertNotNull(ScreenRun.waitFor(() -> list.getAdapter().getCount() == 1 ? list : null));
        View row = list.getAdapter().getView(0, null, list);
        assertNotNull(ScreenRun.findText(row, "充100送10"));

        row.findViewById(R.id.item_right_txt0).performClick();
        confirmDialog();
        assertTrue(ScreenRun.sent(server, "paycheck/recharge/policy/state/9").request.contains("\"status\":\"1\""));
        assertNotNull(ScreenRun.waitFor(() -> count("paycheck/recharge/policy/body") == 2 ? list : null));
    }

    @Test
    public void theRechargeReportLoadsWithATemporaryToken() throws Exception {
        server.answer("vip/grade/list", "{\"data\":[]}");
        server.answer("login/temp/token", "{\"data\":\"t0k3n\"}");
        ScreenRun run = ScreenRun.open(214, null);
        run.tapTopButton();
        run.windowView(R.id.btnTopOther).performClick();
        WebView web = run.view(R.id.web);
        String url = ScreenRun.waitFor(() -> shadowOf(web).getLastLoadedUrl());
        assertTrue(url, url.startsWith("http://" + server.getHost() + "/report/recharge.php?") && url.contains("auth-token=t0k3n"));
    }

    @Test
    public void theEmployeeRechargeRecordsOfTheQueryAreListed() throws Exception {
        server.answer("member/mreport/recharge/record", "{\"data\":[{\"id\":1,\"memberName\":\"张三\"},{\"id\":2}]}");
        ScreenRun run = ScreenRun.open(184, null);
        run.tapTopButton();
        run.windowView(R.id.btnTopOther).performClick();
        ListView list = run.view(R.id.list);
        assertNotNull(ScreenRun.waitFor(() -> list.getAdapter().getCount() == 2 ? list : null));
        list.getAdapter().getView(0, null, list);
        String sent = server.lastRequest("member/mreport/recharge/record").request;
        assertTrue(sent, sent.contains("\"start\":\"0\"") && sent.contains(":59\""));
    }

    @Test
    public void anEmployeeDiscountDeletedReloadsTheDiscounts() throws Exception {
        server.answer("endgoodscheck/employee/discount/list", "{\"data\":[{\"id\":\"42\"},{\"id\":\"43\"}]}");
        server.answer("set/price/label/list", "{\"data\":[]}");
        server.answer("endgoodscheck/employee/discount/delete/42", "{\"data\":{\"state\":true}}");
        ScreenRun run = ScreenRun.open(124, null);
        MySwipeListView list = run.view(R.id.list);
        assertNotNull(ScreenRun.waitFor(() -> list.getAdapter().getCount() == 2 ? list : null));
        list.getAdapter().getView(0, null, list).findViewById(R.id.item_right).performClick();
        confirmDialog();
        ScreenRun.sent(server, "endgoodscheck/employee/discount/delete/42");
        assertNotNull(ScreenRun.waitFor(() -> count("endgoodscheck/employee/discount/list") == 2 ? list : null));
    }

    @Test
    public void jobDiscountsLoadAfterTagsAndJobsAndADeletedOneLeaves() throws Exception {
        server.answer("get/base/info", "{\"data\":{\"data\":[]}}");
        server.answer("system/permission/role/list", "{\"data\":[]}");
        server.answer("rpolicy/list", "{\"data\":[{\"id\":\"5\"},{\"id\":\"6\"}]}");
        server.answer("rpolicy/delete/5", "{\"data\":{\"state\":true}}");
        ScreenRun run = ScreenRun.open(125, null);
        MySwipeListView list = run.view(R.id.list);
        assertNotNull(ScreenRun.waitFor(() -> list.getAdapter().getCount() == 2 ? list : null));
        list.getAdapter().getView(0, null, list).findViewById(R.id.item_right).performClick();
        confirmDialog();
        assertNotNull(ScreenRun.waitFor(() -> list.getAdapter().getCount() == 1 ? list : null));
        assertEquals(1, count("rpolicy/delete/5"));
    }
}
