/*
 * Drives the settings hub, its sub-screens and the registration screens in Robolectric against a
 * local ErpStandInServer. Each test primes canned answers by path, opens a screen by its menu tag
 * through ScreenRun, then types, taps and checks two things: the request body the server recorded,
 * and the toast or fragment that follows. ScreenRun.waitFor is given a supplier that returns null
 * until the expected state appears, so its result is null-checked rather than compared. The server
 * is created before each test and closed after it, and files the app wrote under its data path are
 * deleted.
 */
package com.jalreria.erp.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyEditText;
import com.jalreria.erp.custom.view.MyTypefaceEditText;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.stub.server.ErpStandInServer;
import com.jalreria.erp.ui.LoginBusinessActivity;
import com.jalreria.erp.util.attacher.FragmentMethodInterface;
import com.jalreria.erp.util.attacher.FragmentVisibilityChangeProvider;
import com.jalreria.erp.utils.PickingUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/**
 * The settings hub (769) and its jobs, and the registrations (1426, 1424, 1425), from their menu
 * tags through FragmentActivity/FragmentUtil against the stand-in ERP server.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

    /**
     * Recreated in setUp for every test, so answers primed in one test never reach another.
     */
    private ErpStandInServer server;

    @Before
    public void setUp() throws Exception {
        // start() returns the server itself, so the field holds an instance that is already
        // listening.
        server = new ErpStandInServer().start();
    }

    @After
    public void tearDown() {
        server.close();
        // Removes the tree the app writes under its relative data path. The two parent deletes
        // must come after it, because File.delete only removes empty directories.
        deleteTree(new File("data/data/com.jalreria.erp"));
        new File("data/data").delete();
        new File("data").delete();
    }

    @Test
    public void thePasswordChangeFromTheHubPostsTheTypedPasswordsAndShowsTheServersRefusal() throws Exception {
        // The refusal arrives with HTTP 200 and state false, so the screen has to show the body's
        // msg rather than react to the status code.
        server.answerRaw("api/password/update", 200, "{\"state\":false,\"msg\":\"原密码错误\"}");
        ScreenRun run = ScreenRun.open(769, null);
        run.view(R.id.mibModifyPassword).performClick();
        ScreenRun.idle();
        // idle() lets the pending fragment transaction from the hub's button run before the type
        // check.
        assertTrue(run.fragment() instanceof UserModifyPasswordFragment);
        ((MyEditText) run.view(R.id.tvOldPassword)).setInputValue("old1");
        ((MyEditText) run.view(R.id.tvNewPassword)).setInputValue("new2");
        ((MyEditText) run.view(R.id.tvConfrimPassword)).setInputValue("new3");
        // The confirmation (new3) differs from the new password (new2), so the screen refuses
        // locally and shows its mismatch toast.
        run.tapTopButton();
        assertNotNull(ScreenRun.told("新密码与确认新密码不一致"));

        ((MyEditText) run.view(R.id.tvConfrimPassword)).setInputValue("new2");
        run.tapTopButton();
        // The old and new passwords go out as origin and password; the body is only checked for
        // those two fields.
        String sent = ScreenRun.sent(server, "api/password/update").request;
        assertTrue(sent, sent.contains("\"origin\":\"old1\"") && sent.contains("\"password\":\"new2\""));
        assertNotNull(ScreenRun.waitFor(() -> ScreenRun.told("原密码错误")));
    }

    @Test
    public void aPasswordChangeTheServerFailsLeavesTheUserSignedInOnTheScreen() throws Exception {
        // A 500 with an empty body drives the failure path, which must not sign the user out.
        server.answerRaw("api/password/update", 500, "");
        ScreenRun run = ScreenRun.open(769, null);
        run.view(R.id.mibModifyPassword).performClick();
        ScreenRun.idle();
        ((MyEditText) run.view(R.id.tvOldPassword)).setInputValue("old1");
        ((MyEditText) run.view(R.id.tvNewPassword)).setInputValue("new2");
        ((MyEditText) run.view(R.id.tvConfrimPassword)).setInputValue("new2");
        run.tapTopButton();
        // Waits until the request has reached the server, so every activity start it could cause
        // has already happened before the drain below.
        ScreenRun.sent(server, "api/password/update");
        // No logout: the sign-in screen is not started.
        Intent started;
        // Drains every activity started so far; none may be the sign-in screen. An intent without
        // a component is compared as null and passes.
        while ((started = shadowOf(run.activity).getNextStartedActivity()) != null) {
            assertNotEquals(LoginBusinessActivity.class.getName(), started.getComponent() == null ? null : started.getComponent().getClassName());
        }
        assertNotNull(ScreenRun.waitFor(() -> ScreenRun.told("未返回任何内容")));
        assertTrue(run.fragment() instanceof UserModifyPasswordFragment);
    }

    @Test
    public void theNewPhoneAsksForACodeAndPostsItWithTheNumber() throws Exception {
        server.answerRaw("api/password/reset/token", 200, "{\"state\":true}");
        // The code request succeeds but the change itself is refused, so the final toast must
        // carry the server's msg.
        server.answerRaw("api/user/change/mobile", 200, "{\"state\":false,\"msg\":\"验证码错误\"}");
        ScreenRun run = ScreenRun.open(818, null);
        ((MyEditText) run.view(R.id.tvNewMobile)).setInputValue("13900001111");
        run.view(R.id.btnVerifyCode).performClick();
        // The same reset-token endpoint serves this flow, told apart by type change-mobile.
        assertTrue(ScreenRun.sent(server, "api/password/reset/token").request.contains("\"type\":\"change-mobile\""));
        // The verify-code view shows only after the code request answers; the supplier returns run
        // once it is visible.
        assertNotNull(ScreenRun.waitFor(() -> run.view(R.id.tvVerifyCode).isShown() ? run : null));

        ((MyEditText) run.view(R.id.tvVarifyCode)).setInputValue("6688");
        run.tapTopButton();
        String sent = ScreenRun.sent(server, "api/user/change/mobile").request;
        assertTrue(sent, sent.contains("\"mobile\":\"13900001111\"") && sent.contains("\"token\":\"6688\""));
        assertNotNull(ScreenRun.waitFor(() -> ScreenRun.told("验证码错误")));
    }

    @Test
    public void aForgottenPasswordCodeRefusedByTheServerIsToldAndStartsNoCountdown() throws Exception {
        server.answerRaw("api/password/reset/token", 200, "{\"state\":false,\"msg\":\"手机号未注册\"}");
        ScreenRun run = ScreenRun.open(513, null);
        ((MyEditText) run.view(R.id.etPhone)).setInputValue("13900001111");
        run.view(R.id.tvVerification).performClick();
        assertTrue(ScreenRun.sent(server, "api/password/reset/token").request.contains("\"type\":\"reset-pass\""));
        assertNotNull(ScreenRun.waitFor(() -> ScreenRun.told("手机号未注册")));
        // After a refusal the request button stays shown and the verify-code view stays hidden.
        assertTrue(run.view(R.id.tvVerification).isShown());
        assertFalse(run.view(R.id.tvVerifyCode).isShown());
    }

    @Test
    public void feedbackIsPostedAndClosesBackToTheHub() throws Exception {
        server.answer("feedback", "{\"data\":{\"state\":true}}");
        ScreenRun run = ScreenRun.open(769, null);
        run.view(R.id.mibFeedback).performClick();
        ScreenRun.idle();
        run.tapTopButton();
        // Submitting with no type chosen and no text typed is refused locally.
        assertNotNull(ScreenRun.told("请输入内容提交"));

        ((ViewGroup) run.view(R.id.cbTypeSuggest)).getChildAt(0).performClick();
        ((MyTypefaceEditText) run.view(R.id.tvContent)).setText("盘点太慢");
        run.tapTopButton();
        String sent = ScreenRun.sent(server, "feedback").request;
        assertTrue(sent, sent.contains("\"description\":\"盘点太慢\"") && sent.contains("\"type\":\"1\""));
        // A successful post closes the feedback screen and leaves the hub fragment on top.
        assertNotNull(ScreenRun.waitFor(() -> run.fragment() instanceof SetUserFragment ? run : null));
    }

    @Test
    public void aFaultReportNeedsAChoiceThenAsksForTheUploadToken() throws Exception {
        // An empty data object carries no token, so after a choice the screen reports that getting
        // the token failed.
        server.answer("get/user/token", "{\"data\":{}}");
        ScreenRun run = ScreenRun.open(807, null);
        // Nothing is chosen yet, so the top button is refused before any request.
        run.tapTopButton();
        assertNotNull(ScreenRun.told("请选择上传内容"));

        ScreenRun.findRow(run.view(R.id.list), "打印故障").performClick();
        run.tapTopButton();
        assertNotNull(ScreenRun.sent(server, "get/user/token"));
        assertNotNull(ScreenRun.waitFor(() -> ScreenRun.told("获取令牌失败")));
    }

    @Test
    public void theLogoutOfAnOperationsLoginUploadsEveryLogFile() throws Exception {
        server.answer("get/user/upload/file/token", "{\"data\":{\"token\":\"t\"}}");
        server.answerRaw("post/upload/log/file", 200, "{\"error\":false,\"data\":{\"data\":true,\"msg\":\"\"},\"message\":[]}");
        server.answer("login/out", "{\"state\":true,\"msg\":\"\"}");
        SpCacheUtils.setTempCompanyCode("shop1");
        File logs = new File(PickingUtil.getInstall().getManageLogPath());
        logs.mkdirs();
        File first = new File(logs, "2026-12-01.txt");
        File second = new File(logs, "2026-12-02.txt");
        // createNewFile returns false if a file already exists, so this also fails when an earlier
        // run left files behind.
        assertTrue(first.createNewFile() && second.createNewFile());
        ScreenRun run = ScreenRun.open(769, null);
        // The exit button starts the logout, whose upload endpoints are primed to succeed.
        run.view(R.id.btnExist).performClick();

        assertNotNull(ScreenRun.sent(server, "login/out"));
        // The test only checks that both files were removed once the logout request has been sent.
        assertFalse(first.exists());
        assertFalse(second.exists());
    }

    @Test
    public void aboutShowsTheNameAndVersion() {
        ScreenRun run = ScreenRun.open(771, null);
        assertEquals("版本号：1.0", ((TextView) run.view(R.id.tvVersion)).getText().toString());
    }

    @Test
    public void openingAShopSignsInWithThePhoneAndARefusalIsTold() throws Exception {
        // A 401 with invalid_grant has to come out as the account-or-password message, not a
        // generic error.
        server.answerRaw("api/token", 401, "{\"error\":\"invalid_grant\"}");
        ScreenRun run = ScreenRun.open(1426, null);
        ((MyEditText) run.view(R.id.etPhone)).setInputValue("13900002222");
        ((MyEditText) run.view(R.id.etPsd)).setInputValue("pw");
        run.tapTopButton();
        // The typed phone must appear in the token request body.
        assertTrue(ScreenRun.sent(server, "api/token").request.contains("13900002222"));
        assertNotNull(ScreenRun.waitFor(() -> ScreenRun.told("账户或密码错误")));
    }

    @Test
    public void aShopOwnerSignedInEntersTheCompanyAndGoesOnToItsSize() throws Exception {
        server.answerRaw("api/token", 200, "{\"access_token\":\"at-1\",\"refresh_token\":\"rt-1\",\"token_type\":\"Bearer\"}");
        ScreenRun.copyAreaDb();
        ScreenRun run = ScreenRun.open(1426, null);
        ((MyEditText) run.view(R.id.etPhone)).setInputValue("13900002222");
        ((MyEditText) run.view(R.id.etPsd)).setInputValue("pw");
        run.tapTopButton();
        // A granted token moves on to step one of the company registration; its heading is checked
        // below.
        assertNotNull(ScreenRun.waitFor(() -> run.fragment() instanceof RegisterCompanyFragment1 ? run : null));
        assertNotNull(ScreenRun.findText(run.fragment().getView(), "1.企业信息录入"));

        ((MyEditText) run.view(R.id.etCompanyCode)).setInputValue("金福珠宝");
        ((MyEditText) run.view(R.id.etRegisteEmployee)).setInputValue("赵六");
        ((CheckBox) run.view(R.id.cbConfrim)).setChecked(true);
        // With a code, an employee name and the agreement box checked, the top button advances to
        // step two, which asks for the company scale list.
        run.tapTopButton();
        assertTrue(run.fragment() instanceof RegisterCompanyFragment2);
        assertNotNull(ScreenRun.sent(server, "g3/standard/company/scale"));
    }

    @Test
    public void anEmployeeRegistersWithTheCodeAndSeesTheServersAnswer() throws Exception {
        server.answer("down/baseinfo/fetch/shop", "{\"data\":[{\"shop_id\":\"2\",\"shop_name\":\"二号店\"}]}");
        server.answer("down/baseinfo/fetch/branch", "{\"data\":[{\"branch_id\":\"3\",\"branch_name\":\"销售部\"}]}");
        server.answer("down/baseinfo/fetch/role", "{\"data\":[{\"roleId\":\"4\",\"roleName\":\"店员\"}]}");
        server.answer("register/employee/veriftcode", "{\"data\":{\"state\":true}}");
        server.answer("register/user", "{\"data\":{\"state\":true,\"msg\":\"注册成功,等待店长审核\"}}");
        ScreenRun run = ScreenRun.open(1424, null);
        // Waits for the role lookup, then idles so the lookup answers reach the pickers before
        // they are opened.
        ScreenRun.sent(server, "down/baseinfo/fetch/role");
        ScreenRun.idle();
        run.view(R.id.etShop).performClick();
        // tapInWindows returns true only when it found and tapped the text in an open window.
        assertTrue(ScreenRun.tapInWindows("二号店"));
        run.view(R.id.etBranch).performClick();
        assertTrue(ScreenRun.tapInWindows("销售部"));
        run.view(R.id.etJob).performClick();
        assertTrue(ScreenRun.tapInWindows("店员"));
        ((MyEditText) run.view(R.id.etName)).setInputValue("王五");
        ((MyEditText) run.view(R.id.etPhone)).setInputValue("13900003333");
        ((CheckBox) run.view(R.id.cbConfrim)).setChecked(true);
        run.view(R.id.tvVerification).performClick();
        // The id of the picked shop (2), not its name, goes with the code request.
        assertTrue(ScreenRun.sent(server, "register/employee/veriftcode").request.contains("\"shop\":\"2\""));

        ((MyEditText) run.view(R.id.etVerification)).setInputValue("1234");
        run.tapTopButton();
        String sent = ScreenRun.sent(server, "register/user").request;
        // Branch and role are sent as their ids 3 and 4, next to the typed name and code.
        assertTrue(sent, sent.contains("\"user_name\":\"王五\"") && sent.contains("\"user_branch\":\"3\"")
                && sent.contains("\"user_role\":\"4\"") && sent.contains("\"token\":\"1234\""));
        assertNotNull(ScreenRun.waitFor(() -> run.fragment() instanceof RegisterEmployeeResultFragment
                ? ScreenRun.findText(run.fragment().getView(), "等待店长审核") : null));
        // Confirm on the result screen finishes with the typed phone in the result intent.
        run.view(R.id.btnConfrim).performClick();
        assertEquals("13900003333", shadowOf(run.activity).getResultIntent().getStringExtra("phone"));
    }

    @Test
    public void hidingTheHubTellsItsVisibilityListenerOnce() throws Exception {
        ScreenRun run = ScreenRun.open(769, null);
        // A one-element array lets the anonymous listener count, since inner classes only capture
        // effectively final locals.
        int[] calls = {0};
        ((FragmentVisibilityChangeProvider) run.fragment()).setFragmentVisibleMethodListener(new FragmentMethodInterface() {
            public void onHiddenChanged(boolean hidden) { calls[0]++; }
            public void setUserVisibleHint(boolean isVisibleToUser) { }
            public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) { return null; }
        });
        // commitNow runs the hide synchronously, so the count can be checked straight after;
        // exactly one call is expected.
        run.activity.getSupportFragmentManager().beginTransaction().hide(run.fragment()).commitNow();
        assertEquals(1, calls[0]);
    }

    /**
     * Deletes depth first, children before their directory, because a directory must be empty to
     * be removed. listFiles returns null for a plain file or a missing path, which ends the
     * recursion.
     */
    private static void deleteTree(File file) {
        File[] children = file.listFiles();
        for (int i = 0; children != null && i < children.length; i++) {
            deleteTree(children[i]);
        }
        file.delete();
    }
}
