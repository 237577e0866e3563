package com.jalreria.erp.module.consumer.counter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.jalreria.erp.R;
import com.jalreria.erp.module.consumer.counter.payment.ConsumerCounterPaymentReplaceFragment;
import com.jalreria.erp.stub.server.ErpStandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import static com.jalreria.erp.module.consumer.home.own.integral.OwnIntegralActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The checkout counter: the charge is applied for on the stand-in server, Ping++ (stand-in)
 * answers unpaid, and the counter stays open without reporting a payment.
 */
@RunWith(RobolectricTestRunner.class)
public class ConsumerCheckCounterActivityTest {
    private ErpStandInServer server;

    @Before
    public void setUp() throws Exception {
        server = new ErpStandInServer().start();
    }

    @After
    public void tearDown() {
        server.close();
        // HOST_PROPERTY is a JVM-wide system property, so it is cleared to keep it from carrying
        // into later tests.
        System.clearProperty(ErpStandInServer.HOST_PROPERTY);
    }

    @Test
    public void unpaidChargeIsNotReportedAsPaid() throws Exception {
        // The status poll must carry charge_id ch1 from this answer. The charge object is what
        // goes to Ping++.
        server.answerRaw("orders/charge/apply", 200, "{\"code\":200,\"state\":true,\"msg\":\"\",\"data\":"
                + "{\"charge_id\":\"ch1\",\"charge\":{\"id\":\"ch_1\",\"channel\":\"wx\"}}}");
        // state false means unpaid, so the counter keeps polling.
        server.answerRaw("orders/charge/status", 200, "{\"code\":200,\"state\":false,\"msg\":\"未支付\"}");
        PaymentBean bill = new PaymentBean();
        bill.setId("b5");
        bill.setAmount("100");
        bill.setBalance("0");
        bill.setRent_amount("100");
        // This collects every result the counter reports; it must stay empty.
        List<Integer> reported = new ArrayList<>();
        // With a null handler, onReceiveResult runs on whichever thread calls send.
        ResultReceiver receiver = new ResultReceiver(null) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                reported.add(resultCode);
            }
        };
        // As the cart starts it.
        Activity cart = Robolectric.buildActivity(Activity.class).setup().get();
        // The counter is started for a result from the cart, so its intent is read from the cart's
        // shadow.
        ConsumerCheckCounterActivity.startActivity(cart, bill, ConsumerCheckCounterActivity.TYPE_PAYMENT, receiver);
        Intent intent = shadowOf(cart).getNextStartedActivityForResult().intent;
        ConsumerCheckCounterActivity activity = Robolectric.buildActivity(ConsumerCheckCounterActivity.class, intent).setup().get();
        ConsumerCounterPaymentReplaceFragment fragment = (ConsumerCounterPaymentReplaceFragment)
                activity.getSupportFragmentManager().findFragmentById(R.id.container);

        activity.findViewById(R.id.btnSubmit).performClick();
        waitFor(() -> server.lastRequest("orders/charge/apply") != null);
        // The apply request is JSON and names the bill's id, b5, as charge_id.
        assertTrue(server.lastRequest("orders/charge/apply").request.contains("\"charge_id\":\"b5\""));
        ShadowActivity shadow = shadowOf(activity);
        // peek does not consume the entry, so the next line still gets it.
        waitFor(() -> shadow.peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult pay = shadow.getNextStartedActivityForResult();
        // The Ping++ stand-in answers at once, unpaid.
        Activity payment = Robolectric.buildActivity(loadClass(pay.intent), pay.intent).setup().get();
        ShadowActivity paid = shadowOf(payment);
        // "invalid" is the unpaid outcome.
        assertEquals("invalid", paid.getResultIntent().getStringExtra("pay_result"));
        // This hands Ping++'s result back to the counter as its activity result.
        shadow.receiveResult(pay.intent, paid.getResultCode(), paid.getResultIntent());

        waitFor(() -> server.lastRequest("orders/charge/status") != null);
        // The poll uses the charge id from the apply answer (ch1), not the bill id.
        assertTrue(server.lastRequest("orders/charge/status").query.contains("charge_id=ch1"));
        // A second poll means the first "unpaid" answer has been taken in.
        waitFor(() -> server.requests().stream().filter(r -> r.path.contains("orders/charge/status")).count() > 1);
        // No success dialog, no finish and no report: an unpaid charge must look like nothing was
        // paid.
        assertFalse(fragment.isDialogShown());
        assertFalse(activity.isFinishing());
        assertTrue(reported.isEmpty());
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> loadClass(Intent intent) throws ClassNotFoundException {
        return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    }
}
