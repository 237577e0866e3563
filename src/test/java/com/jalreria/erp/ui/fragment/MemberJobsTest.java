/*
 * Drives the member screens under Robolectric, each opened by its menu tag through ScreenRun. Each
 * test registers canned JSON answers by path on the server, acts on views as a user would, then
 * checks what the screen shows and the JSON body it posted. The server is created before each test
 * and closed after it, so answers and recorded requests never carry over between tests. Lists fill
 * and requests go out asynchronously, so checks go through ScreenRun.waitFor, ScreenRun.sent and
 * ScreenRun.idle rather than reading state at once. Several tests first show that invalid input
 * sends nothing, then correct it and check the one request that goes out.
 */
package com.jalreria.erp.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyEditText;
import com.jalreria.erp.custom.view.MySwipeListView;
import com.jalreria.erp.custom.view.date.MyDateView;
import com.jalreria.erp.utils.CacheStaticUtil;
import com.jalreria.erp.utils.DateUtils;
import com.jalreria.erp.vo.AuthorizeVO;
import com.jalreria.erp.vo.VipGradeVO;
import com.jalreria.erp.stub.server.ErpStandInServer;
import com.jalreria.erp.vo.VipVO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Member jobs from their menu tags against the stand-in server: password 628, transactions
 * 661/1281, grades 69 with their discount 1304 and points 1302 policies, points reset 179, rules 177,
 * return visits 173, quality members 185, birthdays 194, service rating 205.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberJobsTest {

    /**
     * Answers registered with answer(path, json) serve the screen's calls; lastRequest and
     * requests expose the bodies the screen sent.
     */
    private ErpStandInServer server;

    @Before
    public void setUp() throws Exception {
        // A fresh server per test means a test sees only the answers it registered itself.
        server = new ErpStandInServer().start();
    }

    @After
    public void tearDown() {
        // Closing here pairs with the start in setUp, so every test ends with its server shut
        // down.
        server.close();
    }

    /**
     * Wraps one Serializable under one key, the form used for screens that read a VO argument,
     * e.g. args("obj", vo) for tag 661 or args("obj", grade) for 1304.
     */
    private static Bundle args(String key, java.io.Serializable value) {
        Bundle b = new Bundle();
        b.putSerializable(key, value);
        return b;
    }

    /**
     * Clicks the confirm button of the most recently shown dialog, then idles so the confirmed
     * action runs. The caller must have just caused a dialog to open, or there is nothing to
     * click.
     */
    private static void confirmDialog() {
        ShadowDialog.getLatestDialog().findViewById(R.id.btnConfrim).performClick();
        ScreenRun.idle();
    }

    @Test
    public void aNewPasswordIsPostedForTheMemberOnceConfirmed() throws Exception {
        // The member id "12" is part of the answered path, so the screen must build its URL from
        // the memberId in the bundle.
        server.answer("vip/normal/url/12/password", "{\"data\":{\"state\":true}}");
        Bundle b = new Bundle();
        b.putString("memberId", "12");
        ScreenRun run = ScreenRun.open(628, b);
        ((MyEditText) run.view(R.id.tvOldPassword)).setInputValue("111111");
        ((MyEditText) run.view(R.id.tvNewPassword)).setInputValue("222222");
        ((MyEditText) run.view(R.id.tvConfrimPassword)).setInputValue("222223");
        // The confirmation 222223 differs from the new password 222222, so this tap must not post
        // anything.
        run.tapTopButton();
        // The sleep and idle give any asynchronous post time to reach the server before the check
        // that none arrived.
        Thread.sleep(200);
        ScreenRun.idle();
        // Null means no request matching "password" was recorded, so the mismatch was caught on
        // the screen.
        assertNull(server.lastRequest("password"));

        ((MyEditText) run.view(R.id.tvConfrimPassword)).setInputValue("222222");
        // With the confirmation matching, the same tap must post the old and new passwords under
        // pwdOld and pwdNew.
        run.tapTopButton();
        String sent = ScreenRun.sent(server, "vip/normal/url/12/password").request;
        assertTrue(sent, sent.contains("\"pwdOld\":\"111111\"") && sent.contains("\"pwdNew\":\"222222\""));
    }

    @Test
    public void theTransactionScreensShowTheMembersRecords() throws Exception {
        // Each records path gets a different row count (1, 2, 3 and 1) so a list's size shows
        // which answer filled it.
        server.answer("vip/recharge/records", "{\"data\":[{\"money\":\"100\"}]}");
        server.answer("vip/consumption/records", "{\"data\":[{\"type\":\"1\"},{\"type\":\"-1\"}]}");
        server.answer("vip/integral/records", "{\"data\":[{\"money\":\"5\"},{\"money\":\"6\"},{\"money\":\"7\"}]}");
        server.answer("vip/consumption/records/class", "{\"data\":[{\"classe_name\":\"戒指\"}]}");
        VipVO vo = new VipVO();
        vo.setMemberId("12");
        ScreenRun run = ScreenRun.open(661, args("obj", vo));
        ListView integral = run.view(R.id.listView2);
        // listView2 reaching three rows ties it to the integral records, the only registered
        // answer with three entries.
        assertNotNull(ScreenRun.waitFor(() -> integral.getAdapter().getCount() == 3 ? integral : null));
        // Read only after listView2 has filled, so listView3 is checked once its records have
        // loaded.
        assertEquals(1, ((ListView) run.view(R.id.listView3)).getAdapter().getCount());
        // The class breakdown row is found by its class name anywhere in the fragment's view.
        assertNotNull(ScreenRun.waitFor(() -> ScreenRun.findRow(run.fragment().getView(), "戒指")));
        // The memberId set on the VipVO must reach the request body.
        assertTrue(server.lastRequest("vip/integral/records").request.contains("\"memberId\":\"12\""));

        // Tag 1281 takes the member as a plain vipId string plus a viewType, not a VipVO.
        Bundle b = new Bundle();
        b.putString("vipId", "12");
        b.putString("viewType", "view2");
        ScreenRun points = ScreenRun.open(1281, b);
        ListView list = points.view(R.id.recordListView2);
        // Three rows again means recordListView2 was filled from the integral records answer.
        assertNotNull(ScreenRun.waitFor(() -> list.getAdapter().getCount() == 3 ? list : null));
    }

    @Test
    public void aGradeOpensItsDiscountAndPointsPolicies() throws Exception {
        // Grade typeId 3 is the first row, so the policy answers below are keyed by "3".
        server.answer("vip/grade/list", "{\"data\":[{\"typeId\":\"3\",\"typeName\":\"金卡\"},{\"typeId\":\"4\",\"typeName\":\"银卡\"}]}");
        // Two of the three discount rules have isSeiko 0 and one has isSeiko 1, which the tab
        // checks below rely on.
        server.answer("policy/list/3", "{\"data\":[{\"id\":\"1\",\"isSeiko\":0},{\"id\":\"2\",\"isSeiko\":1},{\"id\":\"3\",\"isSeiko\":0}]}");
        server.answer("policy/integ/list/3", "{\"data\":[{\"id\":\"5\"}]}");
        ScreenRun run = ScreenRun.open(69, null);
        MySwipeListView grades = run.view(R.id.list);
        assertNotNull(ScreenRun.waitFor(() -> grades.getAdapter().getCount() == 2 ? grades : null));
        // Builds the first row's view straight from the adapter so its action buttons can be
        // clicked for grade 3.
        android.view.View row = grades.getAdapter().getView(0, null, grades);
        assertNotNull(ScreenRun.findText(row, "金卡"));

        row.findViewById(R.id.item_right_discount).performClick();
        ScreenRun.idle();
        assertTrue(run.fragment() instanceof PolicyDiscountFragment);
        MySwipeListView discounts = run.view(R.id.list);
        // The default tab shows the two isSeiko 0 rules out of three.
        assertNotNull(ScreenRun.waitFor(() -> discounts.getAdapter().getCount() == 2 ? discounts : null));
        run.view(R.id.rbSeiko).performClick();
        // After switching to rbSeiko only the one isSeiko 1 rule remains.
        assertEquals(1, discounts.getAdapter().getCount());

        // Back returns to the grade list; the row view built earlier is reused to reach the points
        // policy.
        run.activity.onBackPressed();
        ScreenRun.idle();
        row.findViewById(R.id.item_right_credit).performClick();
        ScreenRun.idle();
        assertTrue(run.fragment() instanceof PolicyCreditFragment);
        MySwipeListView points = run.view(R.id.list);
        // One row matches the single entry answered for policy/integ/list/3.
        assertNotNull(ScreenRun.waitFor(() -> points.getAdapter().getCount() == 1 ? points : null));
    }

    @Test
    public void thePointsOfTheMembersFoundAreResetOnceConfirmed() throws Exception {
        // An empty grade list lets the reset screen load without any grade entries.
        server.answer("vip/grade/list", "{\"data\":[]}");
        server.answer("member/clear/get/wail", "{\"data\":[{},{}]}");
        server.answer("member/clear/integral", "{\"data\":{\"state\":true}}");
        ScreenRun run = ScreenRun.open(179, null);
        EditText account = run.view(R.id.tvAccount);
        account.setText("139");
        // The search action with "139" requests member/clear/get/wail, whose two empty objects
        // become two rows.
        account.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ListView list = run.view(R.id.list);
        assertNotNull(ScreenRun.waitFor(() -> list.getAdapter().getCount() == 2 ? list : null));

        // With a search shown, the bottom button asks for confirmation before resetting.
        run.view(R.id.viewBottom).performClick();
        confirmDialog();
        String sent = ScreenRun.sent(server, "member/clear/integral").request;
        // The reset body carries query 139, so it targets the members of the last search.
        assertTrue(sent, sent.contains("\"query\":\"139\""));
    }

    @Test
    public void aResetBeforeAnyListShowsTheServersCountOfMembers() throws Exception {
        server.answer("vip/grade/list", "{\"data\":[]}");
        server.answer("member/clear/get/count", "{\"data\":{\"num\":\"250\"}}");
        ScreenRun run = ScreenRun.open(179, null);
        // Waiting for the grade list makes sure the screen has finished loading before the bottom
        // button is tapped.
        ScreenRun.sent(server, "vip/grade/list");
        run.view(R.id.viewBottom).performClick();
        // With no search made, the bottom button asks member/clear/get/count instead of using a
        // list.
        ScreenRun.sent(server, "member/clear/get/count");
        // The expected prompt embeds the num value 250 from the count answer.
        assertNotNull(ScreenRun.told("确定清除当前250个客户的积分"));
    }

    @Test
    public void theNextPageOfASearchForMembersToResetKeepsTheSearch() throws Exception {
        // One object plus 99 appended gives exactly 100 rows, enough for a load-more to follow.
        StringBuilder page = new StringBuilder("{\"data\":[{}");
        for (int i = 1; i < 100; i++) {
            page.append(",{}");
        }
        server.answer("vip/grade/list", "{\"data\":[]}");
        server.answer("member/clear/get/wail", page.append("]}").toString());
        ScreenRun run = ScreenRun.open(179, null);
        EditText account = run.view(R.id.tvAccount);
        account.setText("139");
        account.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ListView list = run.view(R.id.list);
        assertNotNull(ScreenRun.waitFor(() -> list.getAdapter().getCount() == 100 ? list : null));

        com.jalreria.erp.custom.view.pullToRefresh.PullToRefreshLayout pull = run.view(R.id.refresh_view);
        // Reads the private mListener by reflection and calls onLoadMore directly, as a pull-up
        // gesture would.
        org.robolectric.util.ReflectionHelpers.<com.jalreria.erp.custom.view.pullToRefresh.PullToRefreshLayout.OnRefreshListener>getField(
                pull, "mListener").onLoadMore(pull);
        // Idles the main looper for a second so work the load-more posts with a delay gets to run.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // Waits for the wail request whose start is 100, the one after the first 100 rows.
        String more = ScreenRun.waitFor(() -> {
            String sent = server.lastRequest("member/clear/get/wail").request;
            return sent.contains("\"start\":\"100\"") ? sent : null;
        });
        // The next page must still carry query 139, or it would fetch members outside the search.
        assertTrue(more, more.contains("\"query\":\"139\""));
    }

    @Test
    public void aBatchPointsRangeIsSentOnlyWithBothEnds() throws Exception {
        server.answer("vip/grade/list", "{\"data\":[]}");
        server.answer("member/clear/get/wail", "{\"data\":[{}]}");
        ScreenRun run = ScreenRun.open(179, null);
        // Waits for the grade list so the top button acts on a fully loaded screen.
        ScreenRun.sent(server, "vip/grade/list");
        // The top button opens a window with the points range fields, reached through windowView.
        run.tapTopButton();
        EditText from = run.windowView(R.id.etIntegralStart);
        from.setText("100");
        run.windowView(R.id.btnTopOther).performClick();
        ScreenRun.idle();
        // Only the start of the range is filled, so no search may be sent and a message is shown
        // instead.
        assertNull(server.lastRequest("member/clear/get/wail"));
        assertNotNull(ScreenRun.told("请把积分余额填完整"));

        ((EditText) run.windowView(R.id.etIntegralEnd)).setText("500");
        run.windowView(R.id.btnTopOther).performClick();
        // With both ends filled, the search is sent as s_i 100 and e_i 500.
        String sent = ScreenRun.sent(server, "member/clear/get/wail").request;
        // No account was searched, so the body must not contain query.
        assertTrue(sent, sent.contains("\"s_i\":\"100\"") && sent.contains("\"e_i\":\"500\"") && !sent.contains("query"));
    }

    @Test
    public void theRulesShowTheirSettingsAndSendASwitchTurned() throws Exception {
        // clientRcmFirstItgSwitch is N, so tbCredit must load unchecked while the SMS registration
        // row shows its enabled state.
        server.answer("config/load", "{\"data\":{\"useClientMsg\":\"Y\",\"clientCreateMsgSwitch\":\"Y\","
                + "\"clientRcmFirstItgSwitch\":\"N\",\"clientRcmFirstItgRadix\":\"2\"}}");
        server.answer("config/set", "{\"data\":{\"state\":true}}");
        ScreenRun run = ScreenRun.open(177, null);
        ScreenRun.sent(server, "config/load");
        ToggleButton credit = run.view(R.id.tbCredit);
        assertNotNull(ScreenRun.waitFor(() -> ScreenRun.findText(run.view(R.id.mibSMSRegist), "启用")));
        assertTrue(!credit.isChecked());
        // Showing the loaded settings must not post config/set.
        assertNull(server.lastRequest("config/set"));

        // Turning the switch on posts config/set with clientRcmFirstItgSwitch now Y.
        credit.performClick();
        String sent = ScreenRun.sent(server, "config/set").request;
        assertTrue(sent, sent.contains("\"clientRcmFirstItgSwitch\":\"Y\""));

        // The SMS registration row opens the template screen rather than toggling a setting.
        run.view(R.id.mibSMSRegist).performClick();
        ScreenRun.idle();
        assertTrue(run.fragment() instanceof SmsTemplateConfigFragment);
    }

    @Test
    public void aReturnVisitTaskEndedReloadsTheTasks() throws Exception {
        // The first task has id 7, so ending it from the first row must hit
        // member/feedback/end/task/7.
        server.answer("member/feedback/tasks", "{\"data\":[{\"id\":\"7\",\"title\":\"老客户回访\"},{\"id\":\"8\"}]}");
        server.answer("member/feedback/end/task/7", "{\"data\":{\"state\":true}}");
        ScreenRun run = ScreenRun.open(173, null);
        MySwipeListView list = run.view(R.id.list);
        assertNotNull(ScreenRun.waitFor(() -> list.getAdapter().getCount() == 2 ? list : null));
        View row = list.getAdapter().getView(0, null, list);
        assertNotNull(ScreenRun.findText(row, "老客户回访"));

        // The row's right action ends the task only after the dialog is confirmed.
        row.findViewById(R.id.item_right_txt).performClick();
        confirmDialog();
        ScreenRun.sent(server, "member/feedback/end/task/7");
        // A count of two task requests means the initial load plus one reload after the task
        // ended.
        assertNotNull(ScreenRun.waitFor(() -> server.requests().stream()
                .filter(r -> r.path.endsWith("member/feedback/tasks")).count() == 2 ? list : null));
        // The reload uses the same answer, so the list shows two tasks again.
        assertNotNull(ScreenRun.waitFor(() -> list.getAdapter().getCount() == 2 ? list : null));
    }

    @Test
    public void qualityMembersShowTheirMobileCutToElevenDigits() throws Exception {
        // The mobile has 15 digits; the row must show only its first 11.
        server.answer("member/mreport/quality/record", "{\"data\":[{\"memberId\":\"1\",\"memberName\":\"张三\","
                + "\"memberMobile\":\"139000000019999\"}]}");
        ScreenRun run = ScreenRun.open(185, null);
        ListView list = run.view(R.id.list);
        assertNotNull(ScreenRun.waitFor(() -> list.getAdapter().getCount() == 1 ? list : null));
        View row = list.getAdapter().getView(0, null, list);
        // "139000000019999" cut to 11 characters gives 13900000001, shown in brackets after the
        // name.
        assertNotNull(ScreenRun.findText(row, "张三(13900000001)"));

        // Registered only once the list has loaded, since the flag path carries the member id 1.
        server.answer("member/mreport/flag/quality/record/1", "{\"data\":{\"state\":true}}");
        // The label area opens a note dialog; its text is posted as memo when confirmed.
        row.findViewById(R.id.linearLable).performClick();
        ScreenRun.idle();
        android.app.Dialog note = ShadowDialog.getLatestDialog();
        ((EditText) note.findViewById(R.id.tvEditText)).setText("常客");
        note.findViewById(R.id.btnConfrim).performClick();
        assertTrue(ScreenRun.sent(server, "member/mreport/flag/quality/record/1").request.contains("\"memo\":\"常客\""));
        // A second quality record request shows the list reloads after the flag is saved.
        assertNotNull(ScreenRun.waitFor(() -> server.requests().stream()
                .filter(r -> r.path.endsWith("member/mreport/quality/record")).count() == 2 ? list : null));
    }

    @Test
    public void birthdaysAddUpTheirCountsAndHideAnEmptySection() throws Exception {
        // Birthday counts 3 and 5 add up to the 8 shown in tvDate1; the empty dates array leaves
        // addMore2 hidden.
        server.answer("member/data/prediction", "{\"data\":{\"birthday\":[{\"id\":\"1\",\"title\":\"今天\",\"count\":3},"
                + "{\"id\":\"2\",\"title\":\"明天\",\"count\":5}],\"dates\":[]}}");
        ScreenRun run = ScreenRun.open(194, null);
        TextView total = run.view(R.id.tvDate1);
        assertNotNull(ScreenRun.waitFor(() -> "客户生日8人".equals(total.getText().toString()) ? total : null));
        assertEquals(View.GONE, run.view(R.id.addMore2).getVisibility());

        // The expected dEnd is today plus six days, formatted with the same DateUtils calls, so
        // the window includes today.
        run.view(R.id.rbSevenDay).performClick();
        String week = DateUtils.getFormatTime4(DateUtils.formatDate(DateUtils.datePlus(new java.util.Date(), 6)));
        assertNotNull(ScreenRun.waitFor(() -> server.lastRequest("member/data/prediction").request.contains("\"dEnd\":\"" + week + "\"") ? run : null));
    }

    @Test
    public void theServiceRatingListsTheRatingsServed() throws Exception {
        // down/employee is answered empty so the screen's employee lookup gets a reply.
        server.answer("seller/rate/summary", "{\"data\":[{},{},{}]}");
        server.answer("down/employee", "{\"data\":[]}");
        ScreenRun run = ScreenRun.open(205, null);
        ListView list = run.view(R.id.list);
        assertNotNull(ScreenRun.waitFor(() -> list.getAdapter().getCount() == 3 ? list : null));
        // Building one row view checks that a row from an empty object renders without throwing.
        list.getAdapter().getView(0, null, list);
        // The summary request asks for a page size of 100.
        assertTrue(ScreenRun.sent(server, "seller/rate/summary").request.contains("\"size\":100"));
    }

    @Test
    public void aGradeDiscountDeletedStaysGoneAfterTheTabsAreSwitched() throws Exception {
        // The screen is opened directly by tag with a grade of typeId 3, so the same policy/list/3
        // answer applies.
        server.answer("policy/list/3", "{\"data\":[{\"id\":\"1\",\"isSeiko\":0},{\"id\":\"2\",\"isSeiko\":1},{\"id\":\"3\",\"isSeiko\":0}]}");
        server.answer("policy/delete", "{\"data\":{\"state\":true}}");
        VipGradeVO grade = new VipGradeVO();
        grade.setTypeId("3");
        ScreenRun run = ScreenRun.open(1304, args("obj", grade));
        MySwipeListView list = run.view(R.id.list);
        assertNotNull(ScreenRun.waitFor(() -> list.getAdapter().getCount() == 2 ? list : null));
        // Deleting the first row of the default tab picks rule id 1, one of the two with isSeiko
        // 0.
        list.getAdapter().getView(0, null, list).findViewById(R.id.item_right).performClick();
        // Confirms without idling; ScreenRun.sent waits for the delete request itself.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnConfrim).performClick();
        assertTrue(ScreenRun.sent(server, "policy/delete").request.contains("\"id\":\"1\""));
        // After the delete the tab shows one of its two rules.
        assertEquals(1, list.getAdapter().getCount());

        run.view(R.id.rbSeiko).performClick();
        // Switching to the Seiko tab and back must still show one row, so the deleted id 1 is not
        // restored from the loaded rules.
        run.view(R.id.rbBrand).performClick();
        assertEquals(1, list.getAdapter().getCount());
    }

    @Test
    public void aGradeDiscountEditedIsSavedWithItsRuleUnderOneHundredPercent() throws Exception {
        // The only rule has isSeiko 1, so it appears only after rbSeiko is chosen.
        server.answer("policy/list/3", "{\"data\":[{\"id\":\"2\",\"isSeiko\":1,\"classes\":\"8\",\"classes_name\":\"足金\","
                + "\"type\":\"0\",\"value\":\"95\"}]}");
        server.answer("get/base/info", "{\"data\":{\"data\":[]}}");
        server.answer("policy/save", "{\"data\":{\"state\":true}}");
        VipGradeVO grade = new VipGradeVO();
        grade.setTypeId("3");
        ScreenRun run = ScreenRun.open(1304, args("obj", grade));
        MySwipeListView list = run.view(R.id.list);
        run.view(R.id.rbSeiko).performClick();
        assertNotNull(ScreenRun.waitFor(() -> list.getAdapter().getCount() == 1 ? list : null));
        // The row's left action opens the edit screen with the rule's value 95 filled in.
        list.getAdapter().getView(0, null, list).findViewById(R.id.item_left).performClick();
        ScreenRun.idle();
        assertTrue(run.fragment() instanceof PolicyDiscountAddFragment);
        EditText value = run.view(R.id.tvCredit);
        assertEquals("95", value.getText().toString());

        // A value of 100 must be refused and 90 accepted, so exactly one save goes out.
        value.setText("100");
        run.tapTopButton();
        value.setText("90");
        run.tapTopButton();
        String sent = ScreenRun.sent(server, "policy/save").request;
        assertEquals(1, server.requests().stream().filter(r -> r.path.endsWith("/policy/save")).count());
        // The saved body keeps the rule's id, class, type and isSeiko together with the grade's
        // typeId 3 and the new value.
        assertTrue(sent, sent.contains("\"isSeiko\":\"1\"") && sent.contains("\"value\":\"90\"") && sent.contains("\"classes\":\"8\"")
                && sent.contains("\"type\":\"0\"") && sent.contains("\"id\":\"2\"") && sent.contains("\"typeId\":\"3\""));
    }

    @Test
    public void aNewReturnVisitTaskIsPostedWithItsJoiningDates() throws Exception {
        // Copies the area database before the screen opens.
        ScreenRun.copyAreaDb();
        AuthorizeVO mayAdd = new AuthorizeVO();
        mayAdd.setPmsId("439");
        // Adds an authorization with pmsId 439 to the shared cache before the screen opens; after
        // that the top button leads to ReturnTaskAddFragment.
        CacheStaticUtil.getInstall().addAuthorize(mayAdd);
        server.answer("member/feedback/tasks", "{\"data\":[]}");
        server.answer("member/base/data", "{\"data\":{}}");
        server.answer("vip/grade/list", "{\"data\":[]}");
        server.answer("member/feedback/add/task", "{\"data\":{\"state\":true}}");
        ScreenRun run = ScreenRun.open(173, null);
        ScreenRun.sent(server, "member/feedback/tasks");
        run.tapTopButton();
        assertTrue(run.fragment() instanceof ReturnTaskAddFragment);
        // view2 starts hidden on the add screen.
        assertEquals(View.GONE, run.view(R.id.view2).getVisibility());
        ((MyEditText) run.view(R.id.tvName)).setInputValue("老客户回访");
        ((MyDateView) run.view(R.id.planDate)).setInputValue(DateUtils.getCurrentSimpleDate());
        ((MyDateView) run.view(R.id.initiationStartDate)).setInputValue("2020-01-01");
        ((MyDateView) run.view(R.id.initiationEndDate)).setInputValue("2020-02-01");
        // The task is posted with type 1, and its joining date range is sent as sTime and eTime.
        run.tapTopButton();
        String sent = ScreenRun.sent(server, "member/feedback/add/task").request;
        assertTrue(sent, sent.contains("\"title\":\"老客户回访\"") && sent.contains("\"type\":\"1\"")
                && sent.contains("\"sTime\":\"2020-01-01\"") && sent.contains("\"eTime\":\"2020-02-01\""));
    }

    @Test
    public void aGradeOpenedFromTheListIsUpdatedByItsTypeId() throws Exception {
        // The grade carries price 2 and typeItgMoney 100, which the update must send back
        // unchanged.
        server.answer("vip/grade/list", "{\"data\":[{\"typeId\":\"3\",\"typeName\":\"金卡\",\"typePriceId\":\"2\",\"typeItgMoney\":\"100\",\"typeExpiresMod\":\"0\",\"typeExpiresVal\":\"0\"}]}");
        server.answer("system/price/list", "{\"data\":[{\"priceId\":\"2\",\"priceName\":\"会员价\"}]}");
        server.answer("vip/grade/update/3", "{\"data\":{\"state\":true}}");
        ScreenRun run = ScreenRun.open(69, null);
        MySwipeListView grades = run.view(R.id.list);
        assertNotNull(ScreenRun.waitFor(() -> grades.getAdapter().getCount() == 1 ? grades : null));
        // A plain item click on the row opens the grade detail, unlike the row's discount and
        // credit buttons.
        grades.performItemClick(grades.getAdapter().getView(0, null, grades), 0, 0);
        ScreenRun.idle();
        assertTrue(run.fragment() instanceof VipGradeDetailFragment);
        MyEditText name = run.view(R.id.tvName);
        assertNotNull(ScreenRun.waitFor(() -> "金卡".equals(name.getInputValue()) ? name : null));

        name.setInputValue("黄金卡");
        run.tapTopButton();
        // The update path ends with the grade's typeId 3, and the body keeps the fields that were
        // not edited.
        String sent = ScreenRun.sent(server, "vip/grade/update/3").request;
        assertTrue(sent, sent.contains("\"typeName\":\"黄金卡\"") && sent.contains("\"typePriceId\":\"2\"") && sent.contains("\"typeItgMoney\":\"100\""));
        // After a successful save the screen returns to the grade list.
        assertNotNull(ScreenRun.waitFor(() -> run.fragment() instanceof VipGradeListFragment ? run : null));
    }

    @Test
    public void aGradeWithAMonthlyValiditySavedUntouchedKeepsItsValidity() throws Exception {
        server.answer("vip/grade/list", "{\"data\":[]}");
        server.answer("system/price/list", "{\"data\":[]}");
        server.answer("vip/grade/update/3", "{\"data\":{\"state\":true}}");
        VipGradeVO grade = new VipGradeVO();
        grade.setTypeId("3");
        grade.setTypeName("金卡");
        // Expires mode 3 with value 12 is set on the grade passed to tag 630, which opens its
        // detail directly.
        grade.setTypeExpiresMod("3");
        grade.setTypeExpiresVal("12");
        ScreenRun run = ScreenRun.open(630, args("obj", grade));
        MyEditText name = run.view(R.id.tvName);
        assertNotNull(ScreenRun.waitFor(() -> "金卡".equals(name.getInputValue()) ? name : null));

        // Saving without touching any field must send the mode and value exactly as loaded.
        run.tapTopButton();
        String sent = ScreenRun.sent(server, "vip/grade/update/3").request;
        assertTrue(sent, sent.contains("\"typeExpiresMod\":\"3\"") && sent.contains("\"typeExpiresVal\":\"12\""));
    }

    @Test
    public void aGradePointsRuleEditedIsSavedWithItsPointsAboveZero() throws Exception {
        // The rule has unit 10, value 1, type 1 and limit 500; the value shows in tvCreditUnit.
        server.answer("policy/integ/list/3", "{\"data\":[{\"id\":\"5\",\"classes\":\"8\",\"classes_name\":\"足金\","
                + "\"unit\":\"10\",\"value\":\"1\",\"type\":\"1\",\"limit\":\"500\"}]}");
        server.answer("get/base/info", "{\"data\":{\"data\":[]}}");
        server.answer("policy/integ/save", "{\"data\":{\"state\":true}}");
        VipGradeVO grade = new VipGradeVO();
        grade.setTypeId("3");
        ScreenRun run = ScreenRun.open(1302, args("obj", grade));
        MySwipeListView list = run.view(R.id.list);
        assertNotNull(ScreenRun.waitFor(() -> list.getAdapter().getCount() == 1 ? list : null));
        list.getAdapter().getView(0, null, list).findViewById(R.id.item_left).performClick();
        ScreenRun.idle();
        assertTrue(run.fragment() instanceof PolicyCreditAddFragment);
        EditText points = run.view(R.id.tvCreditUnit);
        assertEquals("1", points.getText().toString());

        // Points of 0 must be refused and 2 accepted, so only one save is recorded.
        points.setText("0");
        run.tapTopButton();
        points.setText("2");
        run.tapTopButton();
        String sent = ScreenRun.sent(server, "policy/integ/save").request;
        assertEquals(1, server.requests().stream().filter(r -> r.path.endsWith("/policy/integ/save")).count());
        // The saved body keeps the rule's unit, type, class and id along with the grade's typeId 3
        // and the new value.
        assertTrue(sent, sent.contains("\"value\":\"2\"") && sent.contains("\"unit\":\"10\"") && sent.contains("\"type\":\"1\"")
                && sent.contains("\"classes\":\"8\"") && sent.contains("\"id\":\"5\"") && sent.contains("\"typeId\":\"3\""));
    }
}
