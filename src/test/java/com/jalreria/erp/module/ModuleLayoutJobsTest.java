package com.jalreria.erp.module;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jalreria.erp.R;
import com.jalreria.erp.stub.server.ErpStandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import static com.jalreria.erp.module.consumer.ConsumerRun.ok;
import static com.jalreria.erp.module.consumer.ConsumerRun.open;
import static com.jalreria.erp.module.consumer.ConsumerRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Module jobs that the drafted layouts stopped: the order detail's bottom bar had no appeal or
 * relet button for the presenter to find.
 */
@RunWith(RobolectricTestRunner.class)
public class ModuleLayoutJobsTest {
    private ErpStandInServer server;
    private ShadowApplication app;

    @Before
    public void setUp() throws Exception {
        server = new ErpStandInServer().start();
        // The shadow application records activities started through the application context, which
        // is where the ARouter starts land.
        app = shadowOf(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.close();
    }

    /** The order detail as the orders list opens it: the list's type and the order id. */
    private Activity openDetail(int type, String bill) throws Exception {
        server.answerRaw("orders/41", 200, ok("{\"bill\":" + bill + ",\"goods\":[]}"));
        ARouter.getInstance().build("/module/consumer/home/own/order/detail")
                .withInt("KEY_SINGLE_BUNDLE", type).withString("KEY_MULTIPLE_BUNDLE", "41").navigation();
        return open(app.getNextStartedActivity());
    }

    @Test
    public void anAbnormalOrdersAppealOpensTheAppealPage() throws Exception {
        // With has_allege 0, the appeal button is expected to become enabled once the detail
        // answer is applied. waitFor covers the answer arriving on another thread.
        Activity detail = openDetail(2, "{\"id\":\"41\",\"s_name\":\"金店一号\",\"status\":\"0\",\"has_allege\":0}");
        waitFor(() -> detail.findViewById(R.id.btnRepresent) != null && detail.findViewById(R.id.btnRepresent).isEnabled());
        Button appeal = detail.findViewById(R.id.btnRepresent);
        assertEquals("申诉", appeal.getText().toString());
        appeal.performClick();
        Intent next = app.getNextStartedActivity();
        // The target is compared by class name string, so moving or renaming the appeal activity
        // breaks this test.
        assertEquals("com.jalreria.erp.module.consumer.home.own.order.detail.appeal.ConsumerOrderAbnormalDetailAppealActivity",
                next.getComponent().getClassName());
        // The appeal page receives the order id under KEY_SINGLE_BUNDLE, unlike the detail page.
        assertEquals("41", next.getStringExtra("KEY_SINGLE_BUNDLE"));
    }

    @Test
    public void anOrderInShareIsReletThroughItsButton() throws Exception {
        Activity detail = openDetail(0, "{\"id\":\"41\",\"s_name\":\"金店一号\",\"is_rerented\":false}");
        waitFor(() -> detail.findViewById(R.id.btnRelet) != null);
        Button relet = detail.findViewById(R.id.btnRelet);
        assertEquals("续租", relet.getText().toString());
        relet.performClick();
        // The relet click passes once a request reaches orders/re-rent/41; its answer is not
        // checked.
        waitFor(() -> server.lastRequest("orders/re-rent/41") != null);
    }
}
