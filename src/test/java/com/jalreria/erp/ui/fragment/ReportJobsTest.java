package com.jalreria.erp.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.stub.server.ErpStandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The report jobs from their menu tags (FragmentActivity with extra "action", FragmentUtil makes the
 * report) against the stand-in ERP server: each asks for its rows, shows them with the sums it
 * works out, and asks again when a condition changes.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportJobsTest {

    private static final String TODAY = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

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
    public void stockFlowReportSumsTheRowsServedAndAsksAgainForTheDatesChosen() throws Exception {
        server.answer("base/report/send", "{\"data\":[{\"bId\":\"1\",\"bTitle\":\"黄金\",\"cId\":\"2\",\"weight\":\"1.5\",\"number\":\"1\",\"costs\":\"100\"},"
                + "{\"bId\":\"1\",\"bTitle\":\"黄金\",\"cId\":\"3\",\"weight\":\"2.25\",\"number\":\"2\",\"costs\":\"50.5\"}]}");
        ScreenRun run = ScreenRun.open(143, null);
        TextView weight = run.view(R.id.tvWeight);
        assertNotNull(ScreenRun.waitFor(() -> "3.750".equals(weight.getText().toString()) ? weight : null));
        assertEquals("3", ((TextView) run.view(R.id.tvNumber)).getText().toString());
        // The weight page shows one brand row for the two rows of brand 1; the other pages nothing yet.
        ViewPager pages = run.view(R.id.viewPager);
        int rows = 0;
        for (int i = 0; i < pages.getChildCount(); i++) {
            rows += ((AdapterView<?>) pages.getChildAt(i).findViewById(R.id.base_list)).getAdapter().getCount();
        }
        assertEquals(1, rows);

        run.tapTopButton();
        ((EditText) run.windowText(TODAY)).setText("2026-01-01");
        run.windowText("确定").performClick();
        assertNotNull(ScreenRun.waitFor(() -> {
            ErpStandInServer.Recorded sent = server.lastRequest("base/report/send");
            return sent.request.contains("\"dStart\":\"2026-01-01\"") ? sent : null;
        }));
    }

    @Test
    public void stockReportShowsTheStockServedWithItsSummary() throws Exception {
        server.answer("bracode/print/tpl", "{\"data\":[{\"template_id\":\"1\",\"template_name\":\"标签\"}]}");
        server.answer("report/v2/stock/new/list", "{\"data\":{\"summary\":{\"num\":\"2\",\"gold\":\"3.1\",\"weight\":\"3.5\",\"cost\":\"80\",\"money\":\"120\"},"
                + "\"list\":[{\"goods_id\":\"G1\",\"goods_name\":\"戒指\"},{\"goods_id\":\"G2\",\"goods_name\":\"手镯\"}]}}");
        ScreenRun run = ScreenRun.open(49, null);
        TextView number = run.view(R.id.tvNumber);
        assertNotNull(ScreenRun.waitFor(() -> "2件".equals(number.getText().toString()) ? number : null));
        assertEquals(2, ((AdapterView<?>) run.view(R.id.list)).getAdapter().getCount());
        assertTrue(server.lastRequest("report/v2/stock/new/list").request.contains("\"start\":\"0\""));
    }

    @Test
    public void stockReportWithoutPrintTemplatesSaysSoAndAsksForNoStock() throws Exception {
        server.answer("bracode/print/tpl", "{\"data\":[]}");
        ScreenRun.open(49, null);
        assertNotNull(ScreenRun.waitFor(() -> ShadowDialog.getLatestDialog() == null ? null
                : ScreenRun.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "请先在后台配置打印模板")));
        assertNull(server.lastRequest("report/v2/stock/new/list"));
    }
}
