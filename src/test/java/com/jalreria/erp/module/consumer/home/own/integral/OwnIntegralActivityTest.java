/*
 * Checks that the points page, opened through its route, asks ErpStandInServer for
 * member/integral/detail and shows the current points and every change-log row. Each test first
 * loads a raw JSON body into the server. It then routes to the page and takes the recorded Intent
 * from the shadow application. It builds the activity from that Intent and polls with waitFor
 * until the load has reached the views. findText searches the view tree for a TextView whose whole
 * text matches, which lets the tests check rows and labels without knowing view ids.
 */
package com.jalreria.erp.module.consumer.home.own.integral;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jalreria.erp.databinding.LayoutFragmentOwnIntegralConsumerBinding;
import com.jalreria.erp.stub.server.ErpStandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The points page of the consumer's own tab, reached by its route, against the stand-in server:
 * the balance and the change log from member/integral/detail.
 */
@RunWith(RobolectricTestRunner.class)
public class OwnIntegralActivityTest {
    /**
     * A new server comes from setUp for every test, so answers loaded in one test never reach
     * another.
     */
    private ErpStandInServer server;

    @Before
    public void setUp() throws Exception {
        // start() returns the running server, and that instance is the one the test loads answers
        // into and closes.
        server = new ErpStandInServer().start();
    }

    @After
    public void tearDown() {
        server.close();
        // Clears the host property after closing, so no host value stays behind for the next
        // test's server.
        System.clearProperty(ErpStandInServer.HOST_PROPERTY);
    }

    @Test
    public void showsPointsAndTheirChanges() throws Exception {
        // Wraps info and logs in the code/state/msg/data envelope. The page is expected to show
        // integral (120) as the balance, not sum_integral (300), and the log's integral 5 with a
        // plus sign.
        server.answerRaw("member/integral/detail", 200, "{\"code\":200,\"state\":true,\"msg\":\"\",\"data\":{"
                + "\"info\":{\"integral\":120,\"sum_integral\":300,\"benefits\":\"\"},"
                + "\"logs\":[{\"title\":\"租赁订单\",\"time\":\"2026-12-01\",\"integral\":5}]}}");
        // The own tab opens the page by its route.
        ARouter.getInstance().build("/module/consumer/home/own/integral").navigation();
        // Under Robolectric, navigation() only records the start request. getNextStartedActivity
        // takes it from the queue, and checking its component proves the route resolves to
        // OwnIntegralActivity.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OwnIntegralActivity.class.getName(), intent.getComponent().getClassName());

        // setup() runs the activity through its lifecycle, which starts the load. The router's
        // Intent is passed so any extras it set reach the activity.
        OwnIntegralActivity activity = Robolectric.buildActivity(OwnIntegralActivity.class, intent).setup().get();
        LayoutFragmentOwnIntegralConsumerBinding binding = activity.mViewBinding;
        // Uses contentEquals because getText returns a CharSequence, which may be a Spanned that
        // equals would never match against a String.
        waitFor(() -> "120".contentEquals(binding.tvValue.getText()));
        // Waits separately for the row, because the list can fill after the header value has
        // appeared.
        waitFor(() -> findText(activity.getWindow().getDecorView(), "+5") != null);
        // Confirms the values came from this endpoint's answer.
        assertNotNull(server.lastRequest("member/integral/detail"));
        // The detail section must be visible once the data has loaded.
        assertEquals(View.VISIBLE, binding.llDetail.getVisibility());
        assertNotNull(findText(activity.getWindow().getDecorView(), "租赁订单"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aLongChangeLogShowsEveryTitleWhole() throws Exception {
        // Hundreds of changes make a body many read chunks long, mostly of three-byte characters.
        int count = 300;
        // Adds a comma before every entry except the first, so the 300 objects form a valid JSON
        // array.
        StringBuilder logs = new StringBuilder();
        for (int i = 0; i < count; i++) {
            logs.append(i == 0 ? "" : ",").append("{\"title\":\"").append(logTitle(i))
                    .append("\",\"time\":\"2026-12-01\",\"integral\":5}");
        }
        // The same envelope as the first test, with the 300 logs placed in the array.
        server.answerRaw("member/integral/detail", 200, "{\"code\":200,\"state\":true,\"msg\":\"\",\"data\":{"
                + "\"info\":{\"integral\":120,\"sum_integral\":300,\"benefits\":\"\"},\"logs\":[" + logs + "]}}");
        ARouter.getInstance().build("/module/consumer/home/own/integral").navigation();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        OwnIntegralActivity activity = Robolectric.buildActivity(OwnIntegralActivity.class, intent).setup().get();
        // Looks for the list among refreshLayout's direct children. If there are several, the last
        // one wins. If there is none, rows stays null and the wait below throws a
        // NullPointerException.
        RecyclerView rows = null;
        for (int i = 0; i < activity.mViewBinding.refreshLayout.getChildCount(); i++) {
            if (activity.mViewBinding.refreshLayout.getChildAt(i) instanceof RecyclerView) {
                rows = (RecyclerView) activity.mViewBinding.refreshLayout.getChildAt(i);
            }
        }
        // Copied into an effectively final local so the lambda can capture it.
        RecyclerView list = rows;
        // Waits until the adapter holds at least count items, meaning every log has been parsed
        // into the list.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= count);

        // Binds every position into a new holder, because a RecyclerView lays out only the rows
        // that fit on screen. A title that was cut off or garbled while the body was read would
        // fail the match for its row.
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; i < count; i++) {
            // Asks for the view type of each position, so the holder matches the layout that row
            // would really use.
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(row, i);
            assertNotNull("row " + i, findText(row.itemView, logTitle(i)));
        }
    }

    /**
     * The index makes every title different, so a match proves the row shows its own log. The rest
     * of the title is CJK text, which takes three bytes per character in UTF-8.
     */
    private static String logTitle(int i) {
        return "租赁订单按期归还奖励积分（金店一号中山路旗舰店）第" + i + "笔";
    }

    @Test
    public void aDeductionShowsOneMinusSign() throws Exception {
        // The change arrives already negative. Finding exactly "-5" fails if the page adds a
        // second sign, as in "+-5" or "--5".
        server.answerRaw("member/integral/detail", 200, "{\"code\":200,\"state\":true,\"msg\":\"\",\"data\":{"
                + "\"info\":{\"integral\":115,\"sum_integral\":300,\"benefits\":\"\"},"
                + "\"logs\":[{\"title\":\"积分兑换\",\"time\":\"2026-12-02\",\"integral\":-5}]}}");
        ARouter.getInstance().build("/module/consumer/home/own/integral").navigation();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        OwnIntegralActivity activity = Robolectric.buildActivity(OwnIntegralActivity.class, intent).setup().get();
        waitFor(() -> findText(activity.getWindow().getDecorView(), "积分兑换") != null);
        assertNotNull(findText(activity.getWindow().getDecorView(), "-5"));
    }

    /**
     * Runs up to 250 rounds. Each round idles the main looper so posted callbacks run, checks the
     * condition, then sleeps 20 ms so background work can move on, about 5 s in all. After the
     * last round it asserts the condition once more, failing with "timed out". An exception thrown
     * by the condition passes straight through.
     */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        assertTrue("timed out", condition.call());
    }

    /**
     * Searches depth-first in pre-order and returns the first TextView whose whole text equals the
     * given text, or null if none matches. Substrings never match.
     */
    public static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
