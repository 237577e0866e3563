package com.jalreria.erp.module.consumer.home.own.deposit;

import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jalreria.erp.stub.server.ErpStandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.jalreria.erp.module.consumer.home.own.integral.OwnIntegralActivityTest.findText;
import static com.jalreria.erp.module.consumer.home.own.integral.OwnIntegralActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The deposit records of the consumer's own tab, reached by their route, against the stand-in
 * server: each record of a month group is a row with its sign by business (a return refund is
 * paid out, so "-").
 */
@RunWith(RobolectricTestRunner.class)
public class ConsumerDepositReplaceActivityTest {
    private ErpStandInServer server;

    @Before
    public void setUp() throws Exception {
        server = new ErpStandInServer().start();
    }

    @After
    public void tearDown() {
        server.close();
        System.clearProperty(ErpStandInServer.HOST_PROPERTY);
    }

    @Test
    public void listsDepositRecordsSigned() throws Exception {
        server.answerRaw("report/deposit", 200, "{\"code\":200,\"state\":true,\"msg\":\"\",\"data\":["
                + "{\"month\":\"2026-12\",\"lists\":[{\"date\":\"2026-12-01\",\"title\":\"还货退保\",\"money\":\"50\"}]}]}");
        ARouter.getInstance().build("/module/consumer/home/own/deposit").navigation();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ConsumerDepositReplaceActivity.class.getName(), intent.getComponent().getClassName());

        ConsumerDepositReplaceActivity activity = Robolectric.buildActivity(ConsumerDepositReplaceActivity.class, intent).setup().get();
        waitFor(() -> findText(activity.getWindow().getDecorView(), "-50") != null);
        assertEquals("还货退保", String.valueOf(findText(activity.getWindow().getDecorView(), "还货退保").getText()));
    }
}
