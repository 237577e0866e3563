package com.jalreria.erp.module.consumer.cart;

import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jalreria.erp.module.consumer.counter.ConsumerCheckCounterActivity;
import com.jalreria.erp.module.consumer.counter.PaymentBean;
import com.jalreria.erp.module.consumer.home.ConsumerHomeActivity;
import com.jalreria.erp.stub.server.ErpStandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import static com.jalreria.erp.module.consumer.ConsumerRun.findText;
import static com.jalreria.erp.module.consumer.ConsumerRun.ok;
import static com.jalreria.erp.module.consumer.ConsumerRun.open;
import static com.jalreria.erp.module.consumer.ConsumerRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The cart tab of the consumer home: the goods that carts/lists serves for the 7-day period, and
 * the submit button that turns them into an order whose bill goes to the checkout counter.
 */
@RunWith(RobolectricTestRunner.class)
public class ConsumerCartTest {
    private ErpStandInServer server;
    private ShadowApplication app;

    @Before
    public void setUp() throws Exception {
        // Each test gets a fresh server, closed in tearDown.
        server = new ErpStandInServer().start();
        app = shadowOf(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.close();
    }

    private ConsumerHomeActivity openCart() throws Exception {
        ARouter.getInstance().build("/module/consumer/home").navigation();
        ConsumerHomeActivity home = Robolectric.buildActivity(ConsumerHomeActivity.class, app.getNextStartedActivity()).setup().get();
        // Selecting the cart tab is what sends carts/lists.
        home.mViewBinding.tab.getTabAt(ConsumerHomeActivity.INDEX_CART).select();
        // This returns once the request arrives, not once the list is drawn.
        waitFor(() -> server.lastRequest("carts/lists") != null);
        return home;
    }

    /**
     * A one-slot array lets the lambda keep the intent. Each poll consumes a started activity, and
     * any that is not the counter is dropped.
     */
    private static Intent waitForCounter(ConsumerHomeActivity home) throws Exception {
        Intent[] counter = new Intent[1];
        waitFor(() -> {
            ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
            if (started != null && ConsumerCheckCounterActivity.class.getName().equals(started.intent.getComponent().getClassName())) {
                counter[0] = started.intent;
            }
            return counter[0] != null;
        });
        return counter[0];
    }

    @Test
    public void cartShowsItsGoodsAndSubmitsTheOrder() throws Exception {
        // The answer's sums agree with each other: deposit 3000 − 500 credit = 2500, rent 12 × 7
        // days = 84, amount 2500 + 84 = 2584.
        server.answerRaw("carts/lists", 200, "{\"code\":200,\"state\":true,\"msg\":\"\",\"data\":{\"carts\":[{\"id\":\"c7\","
                + "\"gid\":\"g7\",\"cart_id\":\"k9\",\"title\":\"足金戒指\",\"sale\":\"3000\",\"rent\":\"12\",\"credit\":\"500\"}],"
                + "\"fees\":{\"max_credit\":\"800\",\"deposit_amount\":\"2500\",\"rent_amount\":\"84\",\"bill_fee\":\"0\"},"
                + "\"no_credit\":false,\"amount\":\"2584\"}}");
        server.answerRaw("api/orders", 200, "{\"code\":200,\"state\":true,\"msg\":\"\",\"data\":"
                + "{\"id\":\"b5\",\"amount\":\"2584\",\"balance\":\"0\",\"rent_amount\":\"84\"}}");
        ConsumerHomeActivity home = openCart();
        View root = home.getWindow().getDecorView();
        waitFor(() -> findText(root, "足金戒指") != null);
        // The exact match means the query string must carry the 7-day period and no_credit=false
        // in this order and nothing else.
        assertTrue(server.requests().stream().anyMatch(r -> "rent_days=7&no_credit=false".equals(r.query)));
        // ￥500 comes from the item's credit field.
        assertTrue(findText(root, "授信：￥500") != null);

        root.findViewById(com.jalreria.erp.R.id.btnSubmit).performClick();
        waitFor(() -> server.lastRequest("api/orders") != null);
        // The order is posted as a form body and must repeat the period and credit flag the list
        // used.
        String body = server.lastRequest("api/orders").body;
        assertTrue(body, body.contains("rent_days=7") && body.contains("no_credit=false"));
        Intent counter = waitForCounter(home);
        // The bill comes from the api/orders answer, not from the cart list.
        PaymentBean bill = (PaymentBean) counter.getSerializableExtra(ConsumerCheckCounterActivity.KEY_BUNDLE);
        assertEquals("b5", bill.getId());
        assertEquals("2584", bill.getAmount());
    }

    @Test
    public void refusedOrderShowsTheServersMessage() throws Exception {
        // An empty cart still lets the submit button be clicked.
        server.answerRaw("carts/lists", 200, "{\"code\":200,\"state\":true,\"msg\":\"\",\"data\":{\"carts\":[]}}");
        // On refusal the toast shows the "message" field, not "msg".
        server.answerRaw("api/orders", 200, "{\"code\":500,\"message\":\"购物车为空\"}");
        ConsumerHomeActivity home = openCart();
        home.findViewById(com.jalreria.erp.R.id.btnSubmit).performClick();
        waitFor(() -> "购物车为空".equals(ShadowToast.getTextOfLatestToast()));
        // Every started activity is drained; none may be the counter.
        ShadowActivity.IntentForResult started;
        while ((started = shadowOf(home).getNextStartedActivityForResult()) != null) {
            assertNotEquals(ConsumerCheckCounterActivity.class.getName(), started.intent.getComponent().getClassName());
        }
    }
}
