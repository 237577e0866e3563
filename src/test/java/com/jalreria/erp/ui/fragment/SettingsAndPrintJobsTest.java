package com.jalreria.erp.ui.fragment;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.widget.ListView;

import com.jalreria.erp.R;
import com.jalreria.erp.stub.server.ErpStandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Settings and printing jobs from their menu tags, against the stand-in ERP server.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsAndPrintJobsTest {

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
    public void developmentStepsAreListedAndAStepOpensItsPage() throws Exception {
        server.answer("system/maintain/g3/course", "{\"data\":[{\"id\":\"7\",\"title\":\"扫码收银\","
                + "\"description\":\"新增扫码收银\",\"show_time\":\"2020-05-01\",\"url\":\"http://"
                + server.getHost() + "/course/7\"}]}");
        ScreenRun run = ScreenRun.open(1380, null);
        ListView steps = run.view(R.id.list);
        // The lambda yields Boolean.TRUE only once the single step is in the adapter.
        assertNotNull(ScreenRun.waitFor(() -> steps.getAdapter().getCount() == 1 ? Boolean.TRUE : null));

        shadowOf(steps).performItemClick(0);
        ScreenRun.idle();
        // 1381 is the tag of the step's detail page.
        assertTrue(run.activity.getSupportFragmentManager().findFragmentByTag("1381") instanceof DevelopmentProcessDetailFragment);
        // The step's page records that it was opened.
        assertTrue(ScreenRun.sent(server, "system/maintain/g3/course/log").request.contains("7"));
    }

    @Test
    public void aLabelPrintOffWifiGoesToThePublicRelayThroughTheHostSetting() throws Exception {
        // answerRaw gives status 200 and an XML body for the "api" path rather than JSON.
        server.answerRaw("api", 200, "<Result><state>true</state><message>ok</message></Result>");
        ((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(false);
        ScreenRun run = ScreenRun.open(631, null);

        ((LabelPrintFragment) run.fragment()).reallyPrint("条码打印机", "127.0.0.1", "M1", "P1");
        ErpStandInServer.Recorded relay = ScreenRun.sent(server, "api");
        // The relay call carries the method and the printer name P1 in its query string.
        assertTrue(relay.query.contains("method=printByQueue"));
        assertTrue(relay.query.contains("P1"));
    }
}
