/*
 * Checks the consumer's own pages, each opened by the route the own tab uses, with
 * ErpStandInServer answering their requests. Each test loads server answers, routes to a page, and
 * opens the Intent the router recorded on the shadow application. It then drives the page by
 * setting text and clicking views. The tests check two things: what the page renders, found by
 * text through findText after waitFor, and what it sent, read back through server.lastRequest.
 * Several tests trace how the page changes amounts, such as adding signs, splitting a repayment
 * and capping the unread badge.
 */
package com.jalreria.erp.module.consumer.own;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jalreria.erp.R;
import com.jalreria.erp.module.consumer.home.ConsumerHomeActivity;
import com.jalreria.erp.stub.server.ErpStandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.jalreria.erp.module.consumer.ConsumerRun.findText;
import static com.jalreria.erp.module.consumer.ConsumerRun.ok;
import static com.jalreria.erp.module.consumer.ConsumerRun.open;
import static com.jalreria.erp.module.consumer.ConsumerRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The consumer's own pages, each opened by the route the own tab of the consumer home takes,
 * against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class ConsumerOwnPagesTest {
    /**
     * A new server is started for every test in setUp and closed in tearDown.
     */
    private ErpStandInServer server;
    /**
     * Shadow of the application, used to take each Intent the router records when it starts a
     * page.
     */
    private ShadowApplication app;

    @Before
    public void setUp() throws Exception {
        server = new ErpStandInServer().start();
        app = shadowOf(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.close();
    }

    /**
     * Navigates, then opens the Intent that navigation recorded. T is inferred from the caller's
     * assignment, so no cast is needed at the call site.
     */
    private <T extends Activity> T route(String path) throws Exception {
        ARouter.getInstance().build(path).navigation();
        return open(app.getNextStartedActivity());
    }

    @Test
    public void ownTabShowsTheAccountAndOpensTheBalance() throws Exception {
        // The account arrives with string amounts and 12 unread notices.
        server.answerRaw("account/info", 200, ok("{\"account\":{\"balance\":\"320\",\"deposit\":\"2500\",\"renting_amount\":\"0\"},"
                + "\"authorized\":true,\"un_read_notify\":12}"));
        ARouter.getInstance().build("/module/consumer/home").navigation();
        ConsumerHomeActivity home = open(app.getNextStartedActivity());
        // Selecting the own tab by its index constant is what makes the account load, so the wait
        // below depends on this step.
        home.mViewBinding.tab.getTabAt(ConsumerHomeActivity.INDEX_OWN).select();
        View root = home.getWindow().getDecorView();
        // The deposit "2500" appearing shows the account answer has been rendered.
        waitFor(() -> findText(root, "2500") != null);
        // An unread count of 12 is expected as the badge text "9+", not "12".
        assertTrue(findText(root, "9+") != null);
        // The balance row opens the balance page and passes the balance as a double. The string
        // "320" becomes 320.0. The default of 0 makes the check fail if the extra is missing.
        root.findViewById(R.id.llBalance).performClick();
        Intent balance = app.getNextStartedActivity();
        assertEquals(320.0, balance.getDoubleExtra("KEY_SINGLE_BUNDLE", 0), 1e-9);
    }

    @Test
    public void withdrawPostsTheAmountAndTheRecordsShowIt() throws Exception {
        // The withdraw call succeeds with an empty string as its data.
        server.answerRaw("account/withdraw", 200, ok("\"\""));
        // Opens the balance page directly, with a balance of 320 and the boolean extra the page
        // reads.
        ARouter.getInstance().build("/module/consumer/home/own/balance")
                .withDouble("KEY_SINGLE_BUNDLE", 320).withBoolean("KEY_MULTIPLE_BUNDLE", true).navigation();
        Activity balance = open(app.getNextStartedActivity());
        ((EditText) balance.findViewById(R.id.etAmount)).setText("100");
        // Submitting sends the typed amount. The wait lasts until the server has recorded the
        // request.
        balance.findViewById(R.id.btnSubmit).performClick();
        waitFor(() -> server.lastRequest("account/withdraw") != null);
        String body = server.lastRequest("account/withdraw").request;
        // The amount goes out as the JSON string "100", not a number, and the body must also carry
        // a channel field.
        assertTrue(body, body.contains("\"amount\":\"100\"") && body.contains("\"channel\""));

        // The balance's records: a withdrawal takes from it.
        server.answerRaw("report/balance", 200, ok("[{\"month\":\"2026-12\",\"lists\":[{\"date\":\"12-02\",\"title\":\"余额提现\",\"money\":\"100\"}]}]"));
        // The server sends an unsigned "100" for the withdrawal. The records page must show it as
        // "-100".
        balance.findViewById(R.id.tvDetail).performClick();
        Activity detail = open(app.getNextStartedActivity());
        waitFor(() -> findText(detail.getWindow().getDecorView(), "-100") != null);
    }

    @Test
    public void withdrawBelowTenIsRefusedBeforeSending() throws Exception {
        ARouter.getInstance().build("/module/consumer/home/own/balance")
                .withDouble("KEY_SINGLE_BUNDLE", 320).withBoolean("KEY_MULTIPLE_BUNDLE", true).navigation();
        // Same page and extras as the withdraw test, but with an amount of 5, below the lower
        // bound given in the hint.
        Activity balance = open(app.getNextStartedActivity());
        ((EditText) balance.findViewById(R.id.etAmount)).setText("5");
        balance.findViewById(R.id.btnSubmit).performClick();
        // The hint text appearing shows the amount was checked and refused on the page itself.
        waitFor(() -> findText(balance.getWindow().getDecorView(), "10元以上1万元以下") != null);
        // No withdraw request may have been recorded, proving the refusal happened before anything
        // was sent.
        assertEquals(null, server.lastRequest("account/withdraw"));
    }

    @Test
    public void repayPostsTheSplitAndShowsARefusal() throws Exception {
        // HTTP 200 whose body carries code 500 and a message. The page must treat this as a
        // failure and show the message.
        server.answerRaw("account/rent-repay", 200, "{\"code\":500,\"message\":\"归还失败\"}");
        // The extras give the page its numbers and flag. The single-bundle value is 200, and the
        // multiple-bundle value 30 is the balance used in the split below.
        ARouter.getInstance().build("/module/consumer/home/own/repay").withDouble("KEY_SINGLE_BUNDLE", 200)
                .withDouble("KEY_MULTIPLE_BUNDLE", 30).withBoolean("KEY_TRIPLE_BUNDLE", true).navigation();
        Activity repay = open(app.getNextStartedActivity());
        ((EditText) repay.findViewById(R.id.etAmount)).setText("100");
        repay.findViewById(R.id.btnSubmit).performClick();
        waitFor(() -> server.lastRequest("account/rent-repay") != null);
        // 100 repaid with a balance of 30: 70 by the channel, 30 from the balance.
        String body = server.lastRequest("account/rent-repay").request;
        // Both parts are sent as decimal strings with one fractional digit, "70.0" and "30.0", not
        // as numbers.
        assertTrue(body, body.contains("\"charge_amount\":\"70.0\"") && body.contains("\"balance_amount\":\"30.0\""));
        // The toast text must equal the message field of the refusal.
        waitFor(() -> "归还失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aFractionalRepaySendsTheExactChannelPart() throws Exception {
        // The same refusal as before, because only the request body matters here.
        server.answerRaw("account/rent-repay", 200, "{\"code\":500,\"message\":\"归还失败\"}");
        ARouter.getInstance().build("/module/consumer/home/own/repay").withDouble("KEY_SINGLE_BUNDLE", 200)
                .withDouble("KEY_MULTIPLE_BUNDLE", 0.1).withBoolean("KEY_TRIPLE_BUNDLE", true).navigation();
        // 10.3 against a balance of 0.1. Plain double subtraction gives 10.3 - 0.1 =
        // 10.200000000000001, which would not match the expected string.
        Activity repay = open(app.getNextStartedActivity());
        ((EditText) repay.findViewById(R.id.etAmount)).setText("10.3");
        repay.findViewById(R.id.btnSubmit).performClick();
        waitFor(() -> server.lastRequest("account/rent-repay") != null);
        // 10.3 repaid with a balance of 0.1: 10.2 by the channel, 0.1 from the balance.
        String body = server.lastRequest("account/rent-repay").request;
        // Requires exactly "10.2" for the channel part and "0.1" for the balance part.
        assertTrue(body, body.contains("\"charge_amount\":\"10.2\"") && body.contains("\"balance_amount\":\"0.1\""));
    }

    @Test
    public void ordersListOpensTheDetailAndItsAppealPosts() throws Exception {
        // The list, the detail for id 41, and the appeal endpoint are all answered before the page
        // opens.
        server.answerRaw("api/orders", 200, ok("[{\"id\":\"41\",\"s_name\":\"金店一号\",\"code\":\"R001\",\"status\":\"2\"}]"));
        server.answerRaw("orders/41", 200, ok("{\"id\":\"41\",\"s_name\":\"金店一号\",\"code\":\"R001\"}"));
        server.answerRaw("orders/allege", 200, ok("\"\""));
        Activity orders = route("/module/consumer/home/own/order");

        // Waits for the list row, found by its shop name.
        waitFor(() -> findText(orders.getWindow().getDecorView(), "金店一号") != null);
        View row = findText(orders.getWindow().getDecorView(), "金店一号");
        // Climbs from the matched TextView to the direct child of the RecyclerView, so the click
        // goes to the row's item view rather than to the inner label.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        Intent detailIntent = app.getNextStartedActivity();
        // The detail page receives the order id as the string "41" under KEY_MULTIPLE_BUNDLE.
        assertEquals("41", detailIntent.getStringExtra("KEY_MULTIPLE_BUNDLE"));
        Activity detail = open(detailIntent);
        // The detail page loads orders/41, built from the id it was given.
        waitFor(() -> server.lastRequest("orders/41") != null);

        // Opens the appeal page by its own route with the order id, not by clicking through the
        // detail page.
        ARouter.getInstance().build("/module/consumer/home/order/abnormal/detail/appeal").withString("KEY_SINGLE_BUNDLE", "41").navigation();
        Activity appeal = open(app.getNextStartedActivity());
        ((EditText) appeal.findViewById(R.id.et_text)).setText("戒指有划痕");
        appeal.findViewById(R.id.btnConfirm).performClick();
        waitFor(() -> server.lastRequest("orders/allege") != null);
        String body = server.lastRequest("orders/allege").body;
        // The posted body must carry both the typed text and the order id.
        assertTrue(body, body.contains("戒指有划痕") && body.contains("41"));
        // The appeal page is expected to finish itself once the post has been answered.
        waitFor(appeal::isFinishing);
    }

    @Test
    public void billsShowTheTransactions() throws Exception {
        // One month with one transaction, which has a title and a shop name.
        server.answerRaw("report/transactions", 200, ok("[{\"month\":\"2026-12\",\"lists\":[{\"id\":\"t1\","
                + "\"title\":\"体验业务\",\"shop_name\":\"金店一号\",\"date\":\"12-03\",\"money\":\"84\"}]}]"));
        Activity bills = route("/module/consumer/home/own/account");
        // The title is expected to be shown inside square brackets.
        waitFor(() -> findText(bills.getWindow().getDecorView(), "[体验业务]") != null);
        assertTrue(findText(bills.getWindow().getDecorView(), "金店一号") != null);
    }

    @Test
    public void aBillWithoutTitleIsStillListed() throws Exception {
        // The same layout with no title field. The row must still be listed, found by its shop
        // name.
        server.answerRaw("report/transactions", 200, ok("[{\"month\":\"2026-12\",\"lists\":[{\"id\":\"t2\","
                + "\"shop_name\":\"金店二号\",\"date\":\"12-04\",\"money\":\"36\"}]}]"));
        Activity bills = route("/module/consumer/home/own/account");
        waitFor(() -> findText(bills.getWindow().getDecorView(), "金店二号") != null);
    }

    @Test
    public void aScoreWithoutDescriptionShowsTheMarkingPage() throws Exception {
        // The marking page gets only an int score of 80 and no description extra, and must still
        // show its text.
        ARouter.getInstance().build("/module/consumer/home/own/credit/marking").withInt("KEY_SINGLE_BUNDLE", 80).navigation();
        Activity marking = open(app.getNextStartedActivity());
        waitFor(() -> findText(marking.getWindow().getDecorView(), "因为信用") != null);
    }

    @Test
    public void noOrdersShowsTheEmptyNotice() throws Exception {
        // An empty array must lead to the empty-list notice rather than a blank list.
        server.answerRaw("api/orders", 200, ok("[]"));
        Activity orders = route("/module/consumer/home/own/order");
        waitFor(() -> findText(orders.getWindow().getDecorView(), "您还没有相关订单") != null);
    }

    @Test
    public void depositShowsItsRecords() throws Exception {
        // A deposit record arrives with an unsigned "50".
        server.answerRaw("report/deposit", 200, ok("[{\"month\":\"2026-12\",\"lists\":[{\"date\":\"12-01\",\"title\":\"还货退保\",\"money\":\"50\"}]}]"));
        Activity deposit = route("/module/consumer/home/own/deposit");
        // The page must show it as "-50", next to its title.
        waitFor(() -> findText(deposit.getWindow().getDecorView(), "-50") != null);
        assertTrue(findText(deposit.getWindow().getDecorView(), "还货退保") != null);
    }

    @Test
    public void messagesShowTheRentNotices() throws Exception {
        server.answerRaw("account/notify/rent", 200, ok("[{\"id\":\"n1\",\"title\":\"还货提醒\",\"content\":\"请于明日还货\",\"send_at\":\"2026-12-01\"}]"));
        // Promotion notices are answered with an empty list, so only the rent notice can supply
        // the expected text.
        server.answerRaw("account/notify/promote", 200, ok("[]"));
        Activity messages = route("/module/consumer/home/own/message");
        waitFor(() -> findText(messages.getWindow().getDecorView(), "请于明日还货") != null);
    }

    @Test
    public void creditFirstStepPostsNameAndIdCard() throws Exception {
        // curr_step 0 puts the credit page on its first step, the name and ID form.
        server.answerRaw("account/auth/info", 200, ok("{\"curr_step\":0}"));
        // The check endpoint refuses through the body's code 500 and gives a message.
        server.answerRaw("account/auth/validation-uniformity", 200, "{\"code\":500,\"message\":\"身份证号不符\"}");
        Activity credit = route("/module/consumer/home/own/credit");
        // The name field exists only after the auth info has arrived, so the test waits for it
        // before typing.
        waitFor(() -> credit.findViewById(R.id.etName) != null);
        ((EditText) credit.findViewById(R.id.etName)).setText("张三");
        ((EditText) credit.findViewById(R.id.etIdCode)).setText("11010519491231002X");
        // Moving to the next step posts the typed name and ID number.
        credit.findViewById(R.id.btnNext).performClick();
        waitFor(() -> server.lastRequest("account/auth/validation-uniformity") != null);
        String body = server.lastRequest("account/auth/validation-uniformity").request;
        // The name and ID number must appear under the realname and idcard keys.
        assertTrue(body, body.contains("\"realname\":\"张三\"") && body.contains("\"idcard\":\"11010519491231002X\""));
        // The refusal's message is shown in a dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "身份证号不符") != null);
    }

    @Test
    public void authenticationFormOpensOnceTheRecordComes() throws Exception {
        // The merchant record comes with its title and legal person inside merchant.
        server.answerRaw("account/merchant-auth-info", 200, ok("{\"auth_amount\":99,\"merchant\":{\"title\":\"金饰公司\",\"legal_person\":\"李四\"}}"));
        Activity auth = route("/module/consumer/home/own/authentication");
        // The form stays hidden until the merchant on record has come.
        waitFor(() -> auth.findViewById(R.id.scrollView).getVisibility() == View.VISIBLE);
    }
}
