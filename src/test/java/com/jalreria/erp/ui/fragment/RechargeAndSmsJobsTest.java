/*
 * Drives the recharge policy, recharge report and record, employee and job discount, and SMS task
 * and template screens under Robolectric, answering their HTTP calls from a local ErpStandInServer
 * set up for each test. A test scripts replies by path, adds any permission ids it needs to
 * CacheStaticUtil, opens the screen by menu tag with ScreenRun.open, acts through views and
 * dialogs, then polls with ScreenRun.waitFor on the screen's lists or on the requests the server
 * recorded. Reloads and single calls are checked by counting recorded requests per path. The SMS
 * tests copy an area database in first, and tearDown deletes it again.
 */
package com.jalreria.erp.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyEditText;
import com.jalreria.erp.custom.view.MySwipeListView;
import com.jalreria.erp.custom.view.date.MyTimeView;
import com.jalreria.erp.custom.view.pullToRefresh.PullToRefreshLayout;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.stub.server.ErpStandInServer;
import com.jalreria.erp.utils.CacheStaticUtil;
import com.jalreria.erp.vo.AuthInfoCompanyVO;
import com.jalreria.erp.vo.AuthInfoVO;
import com.jalreria.erp.vo.AuthorizeVO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * Recharge policies 215, recharge records 214/184, employee and job discounts 124/125, SMS 159
 * with its tasks 633/640 and templates 643, from their menu tags against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class RechargeAndSmsJobsTest {

    /**
     * Created fresh for each test, so request counts start at zero in every test.
     */
    private ErpStandInServer server;

    @Before
    public void setUp() throws Exception {
        server = new ErpStandInServer().start();
    }

    @After
    public void tearDown() {
        server.close();
        // Removes the area database that the SMS tests copy in, so each test starts without it;
        // File.delete just returns false when the file is absent.
        new java.io.File("data/data/com.jalreria.erp/area.db").delete();
    }

    private static void confirmDialog() {
        // The newest dialog is confirmed, then the looper is idled so the work the click posts
        // runs.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnConfrim).performClick();
        ScreenRun.idle();
    }

    private long count(String path) {
        // Matching on "/" plus the path counts only requests whose final segments are exactly that
        // path, not longer paths that merely end in the same text.
        return server.requests().stream().filter(r -> r.path.endsWith("/" + path)).count();
    }

    @Test
    public void aDisabledRechargePolicyIsEnabledAndTheListReloaded() throws Exception {
        // The policy starts disabled (status "0"), and its state endpoint is keyed by its id, 9.
        server.answer("paycheck/recharge/policy/body", "{\"data\":[{\"id\":\"9\",\"name\":\"充100送10\",\"status\":\"0\"}]}");
        server.answer("paycheck/recharge/policy/state/9", "{\"data\":{\"state\":true}}");
        ScreenRun run = ScreenRun.open(215, null);
        MySwipeListView list = run.view(R.id.list);
        assertNotNull(ScreenRun.waitFor(() -> list.getAdapter().getCount() == 1 ? list : null));
        View row = list.getAdapter().getView(0, null, list);
        assertNotNull(ScreenRun.findText(row, "充100送10"));

        // The swipe row's first right-hand action is the enable toggle, confirmed in a dialog.
        row.findViewById(R.id.item_right_txt0).performClick();
        confirmDialog();
        // Enabling sends status "1" to the state endpoint for policy 9.
        assertTrue(ScreenRun.sent(server, "paycheck/recharge/policy/state/9").request.contains("\"status\":\"1\""));
        // A second body request shows the list was fetched again after the change.
        assertNotNull(ScreenRun.waitFor(() -> count("paycheck/recharge/policy/body") == 2 ? list : null));
    }

    @Test
    public void aRechargePolicyOpenedFromTheListIsSavedBackWithItsContents() throws Exception {
        // Permission id 528 is added before the screen opens.
        authorize("528");
        server.answer("paycheck/recharge/policy/body", "{\"data\":[{\"id\":\"9\",\"name\":\"充100送10\",\"status\":\"1\"}]}");
        // The detail splits the start date into year, month and day fields, and the save is
        // expected to join them with dashes into a single "time" value.
        server.answer("paycheck/recharge/policy/detail/9", "{\"data\":{\"body\":{\"id\":\"9\",\"name\":\"充100送10\",\"shop\":\"\","
                + "\"tRange\":\"0\",\"tMode\":\"1\",\"tYearStart\":\"2026\",\"tMonthStart\":\"10\",\"tDayStart\":\"01\"},"
                + "\"list\":[{\"cont_id\":\"31\",\"level_id\":\"3\",\"content\":\"送10元\"}]}}");
        server.answer("paycheck/recharge/policy/save", "{\"data\":{\"state\":true}}");
        ScreenRun run = ScreenRun.open(215, null);
        MySwipeListView list = run.view(R.id.list);
        assertNotNull(ScreenRun.waitFor(() -> list.getAdapter().getCount() == 1 ? list : null));
        // The left part of the swipe row opens the policy for editing.
        list.getAdapter().getView(0, null, list).findViewById(R.id.item_left).performClick();
        ScreenRun.idle();
        assertTrue(run.fragment() instanceof RechargePolicyAddFragment);
        // The edit fragment has its own R.id.list of contents, found again after the switch.
        MySwipeListView contents = run.view(R.id.list);
        assertNotNull(ScreenRun.waitFor(() -> contents.getAdapter().getCount() == 1 ? contents : null));

        run.tapTopButton();
        String sent = ScreenRun.sent(server, "paycheck/recharge/policy/save").request;
        // The save carries the policy id as recharge_id, along with its name, date and each
        // content row's cont_id.
        assertTrue(sent, sent.contains("\"recharge_id\":\"9\"") && sent.contains("\"name\":\"充100送10\"")
                && sent.contains("\"time\":\"2026-10-01\"") && sent.contains("\"cont_id\":\"31\""));
    }

    @Test
    public void aRechargePolicyDeleteRefusedShowsTheServersMessageAndKeepsTheRow() throws Exception {
        server.answer("paycheck/recharge/policy/body", "{\"data\":[{\"id\":\"9\",\"name\":\"充100送10\",\"status\":\"1\"}]}");
        // The delete is refused with state false and a msg, which the screen must show.
        server.answer("paycheck/recharge/policy/detele/9", "{\"data\":{\"state\":false,\"msg\":\"政策使用中\"}}");
        ScreenRun run = ScreenRun.open(215, null);
        MySwipeListView list = run.view(R.id.list);
        assertNotNull(ScreenRun.waitFor(() -> list.getAdapter().getCount() == 1 ? list : null));
        list.getAdapter().getView(0, null, list).findViewById(R.id.item_right_txt).performClick();
        confirmDialog();
        // Waiting for the delete request means the answer has been served before the dialog check.
        ScreenRun.sent(server, "paycheck/recharge/policy/detele/9");
        assertNotNull(ScreenRun.waitFor(() -> ScreenRun.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "政策使用中")));
        // A refused delete leaves the single row in place.
        assertEquals(1, list.getAdapter().getCount());
    }

    @Test
    public void theRechargeReportLoadsWithATemporaryToken() throws Exception {
        // An empty grade list lets the query window open without choices.
        server.answer("vip/grade/list", "{\"data\":[]}");
        server.answer("login/temp/token", "{\"data\":\"t0k3n\"}");
        ScreenRun run = ScreenRun.open(214, null);
        // The top button opens a query window, and its btnTopOther runs the report.
        run.tapTopButton();
        run.windowView(R.id.btnTopOther).performClick();
        WebView web = run.view(R.id.web);
        String url = ScreenRun.waitFor(() -> shadowOf(web).getLastLoadedUrl());
        // The report URL is built on the server's host and carries the temporary token from
        // login/temp/token.
        assertTrue(url, url.startsWith("http://" + server.getHost() + "/report/recharge.php?") && url.contains("auth-token=t0k3n"));
    }

    @Test
    public void theEmployeeRechargeRecordsOfTheQueryAreListed() throws Exception {
        // The second row has only an id, so the adapter must cope with missing fields.
        server.answer("member/mreport/recharge/record", "{\"data\":[{\"id\":1,\"memberName\":\"张三\"},{\"id\":2}]}");
        ScreenRun run = ScreenRun.open(184, null);
        run.tapTopButton();
        run.windowView(R.id.btnTopOther).performClick();
        ListView list = run.view(R.id.list);
        assertNotNull(ScreenRun.waitFor(() -> list.getAdapter().getCount() == 2 ? list : null));
        // Building the first row's view makes any error while binding the row fail the test.
        list.getAdapter().getView(0, null, list);
        String sent = server.lastRequest("member/mreport/recharge/record").request;
        // The first query starts at "0", and its end time ends in ":59" seconds, so the range runs
        // to the end of the chosen minute.
        assertTrue(sent, sent.contains("\"start\":\"0\"") && sent.contains(":59\""));
    }

    @Test
    public void anEmployeeDiscountDeletedReloadsTheDiscounts() throws Exception {
        server.answer("endgoodscheck/employee/discount/list", "{\"data\":[{\"id\":\"42\"},{\"id\":\"43\"}]}");
        server.answer("set/price/label/list", "{\"data\":[]}");
        // Only id 42 is answered, which is the first row.
        server.answer("endgoodscheck/employee/discount/delete/42", "{\"data\":{\"state\":true}}");
        ScreenRun run = ScreenRun.open(124, null);
        MySwipeListView list = run.view(R.id.list);
        assertNotNull(ScreenRun.waitFor(() -> list.getAdapter().getCount() == 2 ? list : null));
        // Swiping and tapping the first row asks to delete discount 42, and confirming sends it.
        list.getAdapter().getView(0, null, list).findViewById(R.id.item_right).performClick();
        confirmDialog();
        ScreenRun.sent(server, "endgoodscheck/employee/discount/delete/42");
        // A second list request shows the discounts were loaded again after the delete.
        assertNotNull(ScreenRun.waitFor(() -> count("endgoodscheck/employee/discount/list") == 2 ? list : null));
    }

    @Test
    public void jobDiscountsLoadAfterTagsAndJobsAndADeletedOneLeaves() throws Exception {
        // Tags and roles are answered first, and the job discount list follows them.
        server.answer("get/base/info", "{\"data\":{\"data\":[]}}");
        server.answer("system/permission/role/list", "{\"data\":[]}");
        server.answer("rpolicy/list", "{\"data\":[{\"id\":\"5\"},{\"id\":\"6\"}]}");
        server.answer("rpolicy/delete/5", "{\"data\":{\"state\":true}}");
        ScreenRun run = ScreenRun.open(125, null);
        MySwipeListView list = run.view(R.id.list);
        assertNotNull(ScreenRun.waitFor(() -> list.getAdapter().getCount() == 2 ? list : null));
        list.getAdapter().getView(0, null, list).findViewById(R.id.item_right).performClick();
        confirmDialog();
        // After the delete the list drops to one row, and exactly one delete request was sent.
        assertNotNull(ScreenRun.waitFor(() -> list.getAdapter().getCount() == 1 ? list : null));
        assertEquals(1, count("rpolicy/delete/5"));
    }

    @Test
    public void jobDiscountsPulledUpAfterAFullPageAddTheNextPage() throws Exception {
        server.answer("get/base/info", "{\"data\":{\"data\":[]}}");
        server.answer("system/permission/role/list", "{\"data\":[]}");
        // A full page of 100 rows, so a pull-up asks for the next page.
        server.answer("rpolicy/list", "{\"data\":[" + ScreenRun.idRows(100) + "]}");
        ScreenRun run = ScreenRun.open(125, null);
        MySwipeListView list = run.view(R.id.list);
        assertNotNull(ScreenRun.waitFor(() -> list.getAdapter().getCount() == 100 ? list : null));

        server.answer("rpolicy/list", "{\"data\":[{\"id\":\"100\"}]}");
        PullToRefreshLayout pull = run.view(R.id.refresh_view);
        // The load-more listener is read by reflection and called, as the pull-up gesture would.
        ReflectionHelpers.<PullToRefreshLayout.OnRefreshListener>getField(pull, "mListener").onLoadMore(pull);
        assertNotNull(ScreenRun.waitFor(() -> count("rpolicy/list") == 2 ? list : null));
        String sent = ScreenRun.sent(server, "rpolicy/list").request;
        // Paging is by offset, so after 100 rows the next request starts at "100", and the one
        // extra row makes 101.
        assertTrue(sent, sent.contains("\"start\":\"100\""));
        assertEquals(101, list.getAdapter().getCount());
    }

    @Test
    public void aJobDiscountModifiedIsUpdatedAndTheListReloaded() throws Exception {
        // Permission id 370 is added before opening, so the rows can be edited.
        authorize("370");
        server.answer("get/base/info", "{\"data\":{\"data\":[]}}");
        server.answer("system/permission/role/list", "{\"data\":[]}");
        // Class 8 at value 95 fills the stone field, and the gold field stays empty.
        server.answer("rpolicy/list", "{\"data\":[{\"id\":\"5\",\"roleId\":\"2\",\"class_id\":\"8\",\"value\":\"95\",\"weight\":\"-1\"}]}");
        server.answer("rpolicy/update/5", "{\"data\":{\"state\":true}}");
        ScreenRun run = ScreenRun.open(125, null);
        MySwipeListView list = run.view(R.id.list);
        assertNotNull(ScreenRun.waitFor(() -> list.getAdapter().getCount() == 1 ? list : null));
        list.getAdapter().getView(0, null, list).findViewById(R.id.item_left).performClick();
        ScreenRun.idle();
        assertTrue(run.fragment() instanceof JobDiscountModifyFragment);
        MyEditText stone = run.view(R.id.etStoneDiscount);
        assertEquals("95", stone.getInputValue());
        assertEquals("", ((MyEditText) run.view(R.id.etGoldDiscount)).getInputValue());

        // 101 is refused: only one update is recorded below, and it carries 90.
        stone.setInputValue("101");
        run.tapTopButton();
        stone.setInputValue("90");
        run.tapTopButton();
        String sent = ScreenRun.sent(server, "rpolicy/update/5").request;
        // The class is sent under the key "class", not "class_id" as it arrived.
        assertTrue(sent, sent.contains("\"value\":\"90\"") && sent.contains("\"roleId\":\"2\"") && sent.contains("\"class\":\"8\""));
        assertEquals(1, count("rpolicy/update/5"));
        // A successful update makes the list fetch again.
        assertNotNull(ScreenRun.waitFor(() -> count("rpolicy/list") == 2 ? list : null));
    }

    @Test
    public void anEmployeeDiscountEditedIsUpdatedByItsIdAndTheListReloaded() throws Exception {
        // Permission id 137 is added before opening, so the row can be edited.
        authorize("137");
        server.answer("endgoodscheck/employee/discount/list", "{\"data\":[{\"id\":\"42\",\"user_id\":\"7\",\"class_id\":\"8\",\"value\":\"95\"}]}");
        server.answer("set/price/label/list", "{\"data\":[]}");
        server.answer("endgoodscheck/employee/discount/update/42", "{\"data\":{\"state\":true}}");
        ScreenRun run = ScreenRun.open(124, null);
        MySwipeListView list = run.view(R.id.list);
        assertNotNull(ScreenRun.waitFor(() -> list.getAdapter().getCount() == 1 ? list : null));
        // The row is opened by an item click on the list rather than a click on one of its views.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        ScreenRun.idle();
        assertTrue(run.fragment() instanceof EmployeeDiscountAddFragment);
        MyEditText stone = run.view(R.id.tvStoneDiscount);
        // The value 95 is shown with two decimals, as "95.00".
        assertEquals("95.00", stone.getInputValue());

        stone.setInputValue("90");
        run.tapTopButton();
        String sent = ScreenRun.sent(server, "endgoodscheck/employee/discount/update/42").request;
        // The update path carries id 42, and the body carries user 7 and class 8 along with the
        // new value.
        assertTrue(sent, sent.contains("\"value\":\"90\"") && sent.contains("\"user_id\":\"7\"") && sent.contains("\"class\":\"8\""));
        assertNotNull(ScreenRun.waitFor(() -> ScreenRun.told("保存成功")));
        // Confirming the success dialog returns to the discount list, which then loads again.
        confirmDialog();
        assertTrue(run.fragment() instanceof EmployeeDiscountFragment);
        assertNotNull(ScreenRun.waitFor(() -> count("endgoodscheck/employee/discount/list") == 2 ? list : null));
    }

    @Test
    public void aRunningSmsTaskIsPausedButASentOneIsNotDeleted() throws Exception {
        // Task 11 is running (stoped 0), and task 12 has status 2 and is already stopped.
        server.answer("sms/manager/get/list", "{\"data\":[{\"id\":11,\"title\":\"国庆祝福\",\"status\":1,\"stoped\":0},"
                + "{\"id\":12,\"title\":\"会员日\",\"status\":2,\"stoped\":1}]}");
        server.answer("sms/manager/daytask/stop", "{\"data\":{\"state\":true}}");
        ScreenRun run = ScreenRun.open(633, null);
        MySwipeListView tasks = run.view(R.id.listTask);
        assertNotNull(ScreenRun.waitFor(() -> tasks.getAdapter().getCount() == 2 ? tasks : null));

        // The right-hand action on task 12 would delete it, but no delete request may follow, as
        // checked below.
        tasks.getAdapter().getView(1, null, tasks).findViewById(R.id.item_right).performClick();
        ScreenRun.idle();
        // Tapping the running task asks to pause it, and the confirm sends its id.
        tasks.performItemClick(tasks.getAdapter().getView(0, null, tasks), 0, 0);
        confirmDialog();
        assertTrue(ScreenRun.sent(server, "sms/manager/daytask/stop").request.contains("\"task_id\":\"11\""));
        // The paused row's stoped field turns to 1 in the adapter.
        assertNotNull(ScreenRun.waitFor(() -> ((com.jalreria.erp.vo.SmsTaskVO) tasks.getAdapter().getItem(0)).getStoped() == 1 ? tasks : null));
        assertEquals(0, count("sms/manager/delete/task"));

        // The history tab loads its own list with search_type "1".
        run.view(R.id.tvSubject3).performClick();
        ListView history = run.view(R.id.listHistory);
        assertNotNull(ScreenRun.waitFor(() -> history.getAdapter().getCount() == 2 ? history : null));
        // Building the first history row makes any error while binding it fail the test.
        history.getAdapter().getView(0, null, history);
        assertTrue(server.lastRequest("sms/manager/get/list").request.contains("\"search_type\":\"1\""));
    }

    @Test
    public void aResumeOnTheTodayTabReloadsTheTodayList() throws Exception {
        server.answer("sms/manager/get/list", "{\"data\":[{\"id\":11,\"title\":\"国庆祝福\",\"status\":1,\"stoped\":0}]}");
        ScreenRun run = ScreenRun.open(633, null);
        MySwipeListView tasks = run.view(R.id.listTask);
        assertNotNull(ScreenRun.waitFor(() -> tasks.getAdapter().getCount() == 1 ? tasks : null));
        // The today tab has its own list, loaded from the same path.
        run.view(R.id.tvSubject2).performClick();
        MySwipeListView today = run.view(R.id.listDay);
        assertNotNull(ScreenRun.waitFor(() -> today.getAdapter().getCount() == 1 ? today : null));

        server.answer("sms/manager/get/list", "{\"data\":[{\"id\":12,\"title\":\"会员日\",\"status\":1,\"stoped\":0},"
                + "{\"id\":13,\"title\":\"生日\",\"status\":1,\"stoped\":0}]}");
        // onResume on the today tab asks again with search_type "2" and gets two rows.
        run.fragment().onResume();
        assertTrue(ScreenRun.sent(server, "sms/manager/get/list").request.contains("\"search_type\":\"2\""));
        assertNotNull(ScreenRun.waitFor(() -> today.getAdapter().getCount() == 2 ? today : null));
        // The task tab's list keeps its single row.
        assertEquals(1, tasks.getAdapter().getCount());
    }

    private static void authorize(String pmsId) {
        AuthorizeVO vo = new AuthorizeVO();
        vo.setPmsId(pmsId);
        // Adds a permission id to the cached install so screens that check it allow the action.
        CacheStaticUtil.getInstall().addAuthorize(vo);
    }

    @Test
    public void theSmsPlatformShowsItsTotalsAndLeadsToTheTasksAndANewTask() throws Exception {
        authorize("407");
        // A negative rechargeCount of -3 is shown as "0", and msg_count 120 fills the
        // bought-messages field.
        server.answer("sms/manager/total", "{\"data\":{\"rechargeCount\":-3,\"msg_count\":120,\"gift_count\":5}}");
        server.answer("sms/manager/get/list", "{\"data\":[{\"title\":\"国庆祝福\",\"status\":1},{\"title\":\"会员日\",\"status\":1}]}");
        server.answer("sms/manager/get/template/list", "{\"data\":{\"types\":[]}}");
        // The SMS screens read the area database, so it is copied in before opening.
        ScreenRun.copyAreaDb();
        ScreenRun run = ScreenRun.open(159, null);
        TextView bought = run.view(R.id.tvBuySms);
        assertNotNull(ScreenRun.waitFor(() -> "120".equals(bought.getText().toString()) ? bought : null));
        assertEquals("0", ((TextView) run.view(R.id.tvCurrentRecharge)).getText().toString());

        run.tapTopButton();
        assertTrue(run.fragment() instanceof SmsTaskFragment);
        MySwipeListView tasks = run.view(R.id.listTask);
        assertNotNull(ScreenRun.waitFor(() -> tasks.getAdapter().getCount() == 2 ? tasks : null));
        assertNotNull(ScreenRun.findText(tasks.getAdapter().getView(0, null, tasks), "国庆祝福"));
        // The task list is paged from "0".
        assertTrue(ScreenRun.sent(server, "sms/manager/get/list").request.contains("\"page\":\"0\""));

        // On the task list, the top button opens a new task.
        run.tapTopButton();
        assertTrue(run.fragment() instanceof SmsExerciseFragment);
        ScreenRun.sent(server, "sms/manager/get/template/list");
    }

    @Test
    public void aBirthdayTaskLoadedIsSavedWithItsTemplateAndTimer() throws Exception {
        server.answer("sms/manager/get/template/list", "{\"data\":{\"types\":[]}}");
        // The birthday task has template 3 with the params text, and a timer of three days ahead
        // at a clock with seconds.
        server.answer("sms/manager/task/get", "{\"data\":{\"birthday\":{\"tpl\":{\"id\":\"3\",\"params\":\"小店\"},"
                + "\"timer\":{\"ahead\":\"3\",\"clock\":\"09:30:00\"}}}}");
        server.answer("sms/template/edit/3/config", "{\"data\":{\"state\":true,\"data\":{\"id\":3,\"name\":\"生日祝福\","
                + "\"desription\":\"{1}祝您生日快乐\"}}}");
        server.answer("sms/manager/task/set", "{\"data\":{\"state\":true}}");
        ScreenRun.copyAreaDb();
        ScreenRun run = ScreenRun.open(640, null);
        // Waiting for the template list keeps the birthday tab tap from racing the start-up load.
        ScreenRun.sent(server, "sms/manager/get/template/list");
        ScreenRun.idle();
        // The birthday tab loads template 3's config, and the screen then fills the ahead days and
        // the time.
        run.view(R.id.layoutSubject2).performClick();
        ScreenRun.sent(server, "sms/template/edit/3/config");
        MyEditText ahead = run.view(R.id.etBirthdayDate);
        assertNotNull(ScreenRun.waitFor(() -> "3".equals(ahead.getInputValue()) ? ahead : null));
        // The clock with seconds is shown as hours and minutes, "09:30".
        assertEquals("09:30", ((MyTimeView) run.view(R.id.myTime)).getInputValue());

        ahead.setInputValue("5");
        ScreenRun.idle();
        run.tapTopButton();
        String sent = ScreenRun.sent(server, "sms/manager/task/set").request;
        // The save sends mode birthday, the new ahead of 5, the clock with seconds restored, and
        // the template id with its params.
        assertTrue(sent, sent.contains("\"mode\":\"birthday\"") && sent.contains("\"ahead\":\"5\"")
                && sent.contains("\"clock\":\"09:30:00\"") && sent.contains("\"id\":\"3\"") && sent.contains("\"params\":\"小店\""));
    }

    @Test
    public void aPromotionTaskIsSavedWithItsTemplatePlanAndCountedGroup() throws Exception {
        server.answer("sms/manager/get/template/list", "{\"data\":{\"types\":[]}}");
        server.answer("sms/manager/get/template/body", "{\"data\":[{\"id\":4,\"name\":\"店庆\",\"params\":0,\"desription\":\"店庆全场八折\"}]}");
        server.answer("member/base/data", "{\"data\":{\"dType\":[],\"base\":{}}}");
        server.answer("sms/manager/up/vipgrade", "{\"data\":{\"state\":true,\"data\":\"25\"}}");
        // The add answer returns task_id 77, which the detail request must carry.
        server.answer("sms/manager/add/task", "{\"data\":{\"state\":true,\"task_id\":77}}");
        server.answer("sms/manager/add/task/detail", "{\"data\":{\"state\":true}}");
        ScreenRun.copyAreaDb();
        ScreenRun run = ScreenRun.open(640, null);
        ScreenRun.sent(server, "sms/manager/get/template/list");
        ((MyEditText) run.view(R.id.etName)).setInputValue("店庆短信");
        run.view(R.id.btnSmsTemplate).performClick();
        // The template list opens in a popup window, so it is found with windowView.
        ListView templates = run.windowView(R.id.list);
        assertNotNull(ScreenRun.waitFor(() -> templates.getAdapter().getCount() == 1 ? templates : null));
        templates.performItemClick(templates.getAdapter().getView(0, null, templates), 0, 0);
        // The plan is set for tomorrow so the time lies in the future.
        String day = java.time.LocalDate.now().plusDays(1).toString();
        ((com.jalreria.erp.custom.view.date.MyDateView) run.view(R.id.myDate)).setInputValue(day);
        ((MyTimeView) run.view(R.id.myTime)).setInputValue("10:00");

        run.view(R.id.btnChooseGroup).performClick();
        ScreenRun.sent(server, "member/base/data");
        // The group chooser's confirm button is in a window, so the test polls until it appears.
        View confirm = ScreenRun.waitFor(() -> run.windowView(R.id.btnConfrim));
        confirm.performClick();
        ScreenRun.sent(server, "sms/manager/up/vipgrade");
        // The vipgrade answer's data, 25, is shown as the group's member count.
        assertNotNull(ScreenRun.waitFor(() -> ScreenRun.findText(run.view(R.id.btnChooseGroupNumber), "25")));

        run.tapTopButton();
        String sent = ScreenRun.sent(server, "sms/manager/add/task").request;
        assertTrue(sent, sent.contains("\"title\":\"店庆短信\"") && sent.contains("\"tpl_id\":\"4\"")
                && sent.contains("\"plan_time\":\"" + day + " 10:00:00\"") && sent.contains("\"msg_count\":\"25\""));
        assertTrue(ScreenRun.sent(server, "sms/manager/add/task/detail").request.contains("\"task_id\":\"77\""));
    }

    @Test
    public void aTemplateTypeChosenShowsItsBodyAndSavesItsParams() throws Exception {
        // Permission id 474 is added before opening.
        authorize("474");
        server.answer("sms/template/params", "{\"data\":[{\"id\":\"shop\",\"title\":\"门店\"}]}");
        server.answer("sms/template/get", "{\"data\":{\"state\":true,\"data\":{\"name\":\"注册欢迎\",\"code\":12,"
                + "\"desription\":\"欢迎光临{1}\",\"paramsCfg\":[{\"index\":\"1\",\"value\":\"小店\",\"valueMode\":\"1\"}]}}}");
        server.answer("sms/template/save", "{\"data\":{\"state\":true}}");
        ScreenRun run = ScreenRun.open(643, null);
        // The second template type loads with key "clientCreateMsg".
        run.view(R.id.tvSmsTemp2).performClick();
        ScreenRun.idle();
        assertTrue(run.fragment() instanceof SmsTemplateMainFragment);
        assertTrue(ScreenRun.sent(server, "sms/template/get").request.contains("\"key\":\"clientCreateMsg\""));
        TextView body = run.view(R.id.tvSmsBody);
        // The body fills the placeholder in "欢迎光临{1}" with its set value.
        assertNotNull(ScreenRun.waitFor(() -> body.getText().toString().contains("小店") ? body : null));

        run.tapTopButton();
        String sent = ScreenRun.sent(server, "sms/template/save").request;
        // The save sends the type key, the template code 12 and the param value.
        assertTrue(sent, sent.contains("\"key\":\"clientCreateMsg\"") && sent.contains("\"code\":12") && sent.contains("\"value\":\"小店\""));
    }

    @Test
    public void aTemplatePickedForATypeWithoutOneFillsTheBody() throws Exception {
        authorize("474");
        // Auth info with an empty company is cached before the screen opens.
        AuthInfoVO auth = new AuthInfoVO();
        auth.setCompany(new AuthInfoCompanyVO());
        SpCacheUtils.setAuthInfo(auth);
        server.answer("sms/template/params", "{\"data\":[]}");
        // state true with no data means this type has no template yet.
        server.answer("sms/template/get", "{\"data\":{\"state\":true}}");
        server.answer("sms/manager/get/template/list", "{\"data\":{\"types\":[]}}");
        server.answer("sms/manager/get/template/body", "{\"data\":[{\"id\":4,\"code\":15,\"name\":\"注册欢迎\",\"params\":1,\"desription\":\"欢迎光临{1}\"}]}");
        ScreenRun run = ScreenRun.open(643, null);
        run.view(R.id.tvSmsTemp2).performClick();
        ScreenRun.sent(server, "sms/template/get");
        // The template button opens the list fragment, which is used to pick one.
        run.view(R.id.btnSmsTemplate).performClick();
        ScreenRun.idle();
        assertTrue(run.fragment() instanceof SmsTemplateListFragment);
        ListView templates = run.view(R.id.list);
        assertNotNull(ScreenRun.waitFor(() -> templates.getAdapter().getCount() == 1 ? templates : null));
        templates.performItemClick(templates.getAdapter().getView(0, null, templates), 0, 0);
        ScreenRun.idle();
        assertTrue(run.fragment() instanceof SmsTemplateMainFragment);
        // The picked body's placeholder gets an empty value, shown as "{1:}".
        assertTrue(((TextView) run.view(R.id.tvSmsBody)).getText().toString().contains("欢迎光临{1:}"));
    }
}
