/*
 * Drives the app's activities under Robolectric the way a user would. ErpStandInServer is
 * registered to answer each request path the screens call. The tests then check the intents that
 * were started, the requests the server saw, and what SpCacheUtils holds afterwards. A started
 * intent is only recorded, so each next screen is built by hand with start, and results of
 * activities started for result are handed back the same way. Replies come back through the main
 * looper, so waitFor idles it while polling. Answers must be registered before the click that
 * sends their request.
 */
package com.jalreria.erp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.jalreria.erp.broadcast.RefreshSsoReceiver;
import com.jalreria.erp.custom.view.MyInputButton;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.service.RefreshSsoService;
import com.jalreria.erp.stub.server.ErpStandInServer;
import com.jalreria.erp.ui.FragmentActivity;
import com.jalreria.erp.ui.HomeMainActivity;
import com.jalreria.erp.ui.LoginBusinessActivity;
import com.jalreria.erp.ui.SubMenuActivity;
import com.jalreria.erp.ui.WelcomeActivity;
import com.jalreria.erp.ui.fragment.HomeMenuFragment;
import com.jalreria.erp.vo.LoginSsoVo;
import com.jalreria.erp.vo.db.RangSetVO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

/**
 * The start path as a user meets it, against the stand-in ERP server: launcher (WelcomeActivity,
 * privacy dialog, version check, splash ad stand-in) → home → login (typed account and password)
 * → the one company's AUTH_INFO → home with the user's menus → sub menu → the screen of a menu
 * tag. Each screen reached is saved as a PNG under target/start-screens/ (README: the start run).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartPathTest {

    /**
     * A path relative to the working directory of the test run. save creates it on first use.
     */
    private static final File SHOTS = new File("target/start-screens");
    /**
     * Two menu groups with nine menus between them (more than eight, so the menu tab opens on the
     * groups): "基础资料" (id 3) with 61 (仓库, DepotFragment) and four more, "库存管理" (id 4) with four.
     */
    private static final String AUTH_INFO = "{\"state\":true,\"msg\":\"\",\"data\":{"
            + "\"user\":{\"shop_id\":\"1\",\"shop_name\":\"一号店\"},"
            + "\"company\":{\"domain\":\"shop1\",\"name\":\"测试珠宝\"},"
            + "\"configs\":{\"pms\":[" + group("3", "基础资料", 61, 63, 65, 67, 68) + ","
            + group("4", "库存管理", 69, 70, 71, 72) + "]}}}";

    /**
     * Builds one menu group as JSON. Each menu id gets a menu name and a single permission whose
     * pmsId is the id followed by "01". For example, 61 becomes menuName "仓库" with pmsId "6101",
     * and 63 becomes "菜单63" with pmsId "6301". A comma goes before every menu except the first.
     */
    private static String group(String id, String title, int... menuIds) {
        StringBuilder menus = new StringBuilder();
        for (int menuId : menuIds) {
            // When the builder is still empty, this is the first menu and no comma is added before
            // it.
            menus.append(menus.length() == 0 ? "" : ",").append("{\"menuId\":\"").append(menuId)
                    .append("\",\"menuName\":\"").append(menuId == 61 ? "仓库" : "菜单" + menuId)
                    .append("\",\"permissions\":[{\"pmsId\":\"").append(menuId).append("01\",\"pmsName\":\"查看\"}]}");
        }
        // The group id and title are inserted as given, without escaping, so they must not contain
        // quotes.
        return "{\"id\":\"" + id + "\",\"title\":\"" + title + "\",\"menus\":[" + menus + "]}";
    }

    /**
     * A new server for each test, started in setUp and closed in tearDown.
     */
    private ErpStandInServer server;
    /**
     * Numbers the PNG files. JUnit makes a new instance of the class for each test, so numbering
     * starts again at 01 in every test.
     */
    private int shot;

    @Before
    public void setUp() throws Exception {
        // Every answer in setUp and in the tests is registered on this server by request path.
        server = new ErpStandInServer().start();
        Application app = RuntimeEnvironment.getApplication();
        // Grants every permission the manifest requests, so runtime permission checks in the
        // screens pass without a prompt.
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions);
        // The version check is a plain POST answered without the cipher envelope: no new version.
        server.answerRaw("upgrade/check", 200, "{\"error\":false,\"data\":{\"error\":false},\"message\":[]}");
        // Answered for every test because screens ask for it on their own, not only after a user
        // action.
        server.answer("seller/cartcount", "{\"data\":{\"count\":\"0\"}}");
    }

    @After
    public void tearDown() {
        server.close();
    }

    /**
     * Registers the four answers a successful password login needs: the token, the account with a
     * single company, that company's AUTH_INFO and an upload token. Tests that need a different
     * account or AUTH_INFO register that path again after calling this.
     */
    private void answerOneCompanyUser() {
        server.answerRaw("api/token", 200, "{\"access_token\":\"at-1\",\"refresh_token\":\"rt-1\",\"token_type\":\"Bearer\",\"expires_in\":7200}");
        server.answerRaw("api/auth-info", 200, "{\"code\":200,\"data\":{\"id\":7,\"name\":\"张店长\",\"mobile\":\"13900000000\","
                + "\"companies\":[{\"domain\":\"shop1\",\"name\":\"测试珠宝\"}]}}");
        // AUTH_INFO is wrapped once more in a data object before it is sent.
        server.answer("auth/info", "{\"data\":" + AUTH_INFO + "}");
        server.answer("get/user/upload/file/token", "{\"data\":{\"token\":\"t\"}}");
    }

    @Test
    public void startPathWithAOneCompanyUserReachesHomeWithTheUsersMenus() throws Exception {
        // The login answers are registered up front, since the login is sent several screens
        // later.
        answerOneCompanyUser();
        // The launcher activity as the manifest names it.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Resolves the launcher through the package manager rather than naming WelcomeActivity, so
        // the test follows whatever the manifest declares.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
        assertNotNull("no launcher activity in the manifest", launcher);
        Activity welcome = start(Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), launch);
        snap(welcome, "welcome");

        // First start: the privacy dialog; agree.
        Dialog privacy = ShadowDialog.getLatestDialog();
        // The privacy dialog is optional here: when no dialog is showing, the path goes straight
        // on to waiting for home.
        if (privacy != null && privacy.isShowing()) {
            snapDialog(privacy, "privacy");
            privacy.getWindow().findViewById(R.id.tv_agree).performClick();
        }
        // Version check, then the splash ad stand-in (nothing to show) and no stored token: home.
        Intent toHome = waitFor(() -> shadowOf(welcome).getNextStartedActivity());
        assertEquals(HomeMainActivity.class.getName(), toHome.getComponent().getClassName());
        assertNotNull(waitFor(() -> server.lastRequest("upgrade/check")));
        HomeMainActivity home = (HomeMainActivity) start(HomeMainActivity.class, toHome);
        snap(home, "home-web");

        // The menu tab asks a user who is not logged in to log in.
        home.findViewById(R.id.linearLayoutVip).performClick();
        idle();
        // The login is started for a result, so it is read from the for-result queue rather than
        // the plain started-activity queue.
        Intent toLogin = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(LoginBusinessActivity.class.getName(), toLogin.getComponent().getClassName());
        LoginBusinessActivity login = (LoginBusinessActivity) start(LoginBusinessActivity.class, toLogin);
        // The account is typed with hyphens. The assertion at the token request below expects the
        // bare digits 13900000000, so the login must strip them before sending.
        typeLogin(login, "139-0000-0000", "secret");
        snap(login, "login");
        login.findViewById(R.id.btnConfrim).performClick();

        // Token, user with one company, AUTH_INFO of that company; login hands back to home.
        waitFor(() -> login.isFinishing() ? Boolean.TRUE : null);
        assertTrue(server.lastRequest("api/token").request.contains("13900000000"));
        assertNotNull(server.lastRequest("api/auth/info"));
        // Robolectric does not deliver results between activities built separately, so RESULT_OK
        // is fed to home by hand before the menu tab is tapped again.
        shadowOf(home).receiveResult(toLogin, Activity.RESULT_OK, null);
        home.findViewById(R.id.linearLayoutVip).performClick();
        idle();
        snap(home, "home-menu");
        GridView menus = null;
        // Scans all fragments home holds. If more than one HomeMenuFragment were present, the last
        // one's grid would win.
        for (android.support.v4.app.Fragment tab : home.getSupportFragmentManager().getFragments()) {
            if (tab instanceof HomeMenuFragment) {
                menus = (GridView) tab.getView().findViewById(R.id.gridview);
            }
        }
        assertNotNull("the menu tab is shown", menus);
        // findByText returns the GridView itself when any cell matches, so these checks only prove
        // that some cell carries the text.
        assertNotNull("the user's menu groups are shown", findByText(menus, "基础资料"));
        assertNotNull(findByText(menus, "库存管理"));
        // "零售管理" is not among the groups in AUTH_INFO, so no cell may show it.
        assertNull("a group the user has no permission for", findByText(menus, "零售管理"));

        // The other two tabs.
        home.findViewById(R.id.linearLayoutCar).performClick();
        idle();
        snap(home, "home-retail");
        home.findViewById(R.id.linearLayoutZxing).performClick();
        idle();
        Intent scan = shadowOf(home).getNextStartedActivity();
        // The scan tab may not start an activity, so its screen is captured only when an intent
        // was recorded.
        if (scan != null) {
            snap(start(FragmentActivity.class, scan), "home-scan");
        }

        // Menu group → sub menu → the screen of menu 61.
        home.findViewById(R.id.linearLayoutVip).performClick();
        idle();
        tapItem(menus, "基础资料");
        Intent toSub = shadowOf(home).getNextStartedActivity();
        assertEquals(SubMenuActivity.class.getName(), toSub.getComponent().getClassName());
        SubMenuActivity sub = (SubMenuActivity) start(SubMenuActivity.class, toSub);
        snap(sub, "sub-menu");
        // tapItem builds each cell fresh from the adapter and clicks by position, so it works
        // whether or not the cell is attached to the grid.
        tapItem((GridView) sub.findViewById(R.id.gridview), "仓库");
        Intent toScreen = shadowOf(sub).getNextStartedActivity();
        assertEquals(61, toScreen.getIntExtra("action", -1));
        // Menu 61 lists the company's depots, as the server serves them.
        server.answer("set/warehouse/management/list", "{\"data\":[{\"depot_id\":\"1\",\"depot_name\":\"总仓\"},"
                + "{\"depot_id\":\"2\",\"depot_name\":\"一号店柜台\"}]}");
        Activity depots = start(FragmentActivity.class, toScreen);
        // Waits until one of the attached children of the list shows the second depot's name. Text
        // the adapter has not laid out yet is not searched.
        waitFor(() -> findContaining(depots.findViewById(R.id.list), "一号店柜台"));
        snap(depots, "menu-61");
    }

    @Test
    public void aWrongPasswordKeepsTheLoginScreenAndShowsTheServersMessage() throws Exception {
        // A 401 with an error body. The test expects the login screen to stay open and show a text
        // built from this message.
        server.answerRaw("api/token", 401, "{\"error\":\"invalid_grant\",\"message\":\"reset_password\"}");
        LoginBusinessActivity login = (LoginBusinessActivity) start(LoginBusinessActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginBusinessActivity.class));
        typeLogin(login, "13900000000", "wrong");
        login.findViewById(R.id.btnConfrim).performClick();

        // latestDialogText looks in the showing dialog first and then in the latest toast, so
        // either way of showing the message passes.
        View message = waitFor(() -> latestDialogText("重置你的密码"));
        assertNotNull(message);
        assertTrue(!login.isFinishing());
        // Nothing may have been launched after the failed login.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void aLoginSchedulesTheTokenRefreshFiveMinutesBeforeTheSevenDaysRunOut() throws Exception {
        answerOneCompanyUser();
        LoginBusinessActivity login = (LoginBusinessActivity) start(LoginBusinessActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginBusinessActivity.class));
        typeLogin(login, "13900000000", "secret");
        login.findViewById(R.id.btnConfrim).performClick();

        // Each getNextStartedService call removes one intent from the queue. Intents for other
        // services are skipped and lost, and the loop ends at null so waitFor polls again.
        Intent refresh = waitFor(() -> {
            for (Intent i = shadowOf(login).getNextStartedService(); i != null; i = shadowOf(login).getNextStartedService()) {
                if (i.getComponent().getClassName().equals(RefreshSsoService.class.getName())) {
                    return i;
                }
            }
            return null;
        });
        assertNotNull("the login starts the refresh service", refresh);
        // Robolectric records a started service without running it, so the service is built and
        // given onStartCommand with flags 0 and startId 1 to make it schedule its alarm.
        Robolectric.buildService(RefreshSsoService.class, refresh).create().startCommand(0, 1);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) login.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm();
        // Alarms are compared with elapsedRealtime, and dividing by 1000 turns milliseconds into
        // seconds.
        long inSeconds = (alarm.getTriggerAtMs() - SystemClock.elapsedRealtime()) / 1000;
        // 604800 seconds are seven days and 300 are five minutes, so the alarm must fire about
        // 604500 seconds from now. A gap under 5 seconds allows for time spent in the test.
        assertTrue(String.valueOf(inSeconds), Math.abs(inSeconds - (604800 - 300)) < 5);
        // The alarm's PendingIntent must target RefreshSsoReceiver, read back through its shadow's
        // saved intent.
        assertEquals(RefreshSsoReceiver.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void anEmptyUserNameIsRefusedBeforeAnyRequest() throws Exception {
        LoginBusinessActivity login = (LoginBusinessActivity) start(LoginBusinessActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginBusinessActivity.class));
        typeLogin(login, "", "secret");
        login.findViewById(R.id.btnConfrim).performClick();
        // No request is expected here, so one idle pass is enough and waitFor is not needed.
        idle();

        assertNotNull(latestDialogText("请输入账号"));
        // A null lastRequest shows the empty account was refused before anything was sent.
        assertNull(server.lastRequest("api/token"));
    }

    @Test
    public void aStoredTokenLogsInFromTheLauncherWithoutTheLoginScreen() throws Exception {
        answerOneCompanyUser();
        // Called with false before the launch, so the launcher takes its path for a later start.
        SpCacheUtils.isFirstLoad(false);
        LoginSsoVo sso = new LoginSsoVo();
        sso.setToken_type("Bearer");
        sso.setAccess_token("at-stored");
        sso.setRefresh_token("rt-stored");
        sso.setExpires_in(7200);
        // update_at takes epoch seconds, hence the division of the millisecond clock by 1000.
        sso.setUpdate_at(System.currentTimeMillis() / 1000);
        SpCacheUtils.setSsoInfo(sso);
        SpCacheUtils.setAutoLogin(true);

        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), WelcomeActivity.class);
        Activity welcome = start(WelcomeActivity.class, launch);
        Intent toHome = waitFor(() -> shadowOf(welcome).getNextStartedActivity());

        assertEquals(HomeMainActivity.class.getName(), toHome.getComponent().getClassName());
        // The test treats a fromWelcome extra as the mark of the launcher's fallback to home, so
        // it must be absent.
        assertTrue("the login path, not the fallback to home", !toHome.hasExtra("fromWelcome"));
        // The stored token must be sent as "token_type access_token" in the Authorization header.
        assertEquals("Bearer at-stored", server.lastRequest("api/auth-info").headers.get("Authorization"));
        assertNotNull(server.lastRequest("auth/info"));
        // No password login took place, since no token was requested.
        assertNull(server.lastRequest("api/token"));
        assertNotNull(SpCacheUtils.getAuthInfo());
    }

    @Test
    public void logoutFromSettingsClearsTheLoginAndRestartsHome() throws Exception {
        answerOneCompanyUser();
        server.answer("login/out", "{\"state\":true,\"msg\":\"\"}");
        LoginBusinessActivity login = (LoginBusinessActivity) start(LoginBusinessActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginBusinessActivity.class).putExtra("alreadyInHome", true));
        typeLogin(login, "13900000000", "secret");
        login.findViewById(R.id.btnConfrim).performClick();
        waitFor(() -> login.isFinishing() ? Boolean.TRUE : null);
        assertNotNull(SpCacheUtils.getAuthInfo());

        Activity settings = start(FragmentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FragmentActivity.class).putExtra("action", 769));
        snap(settings, "settings");
        settings.findViewById(R.id.btnExist).performClick();
        Intent toHome = waitFor(() -> shadowOf(settings).getNextStartedActivity());

        assertNotNull(server.lastRequest("login/out"));
        assertEquals(HomeMainActivity.class.getName(), toHome.getComponent().getClassName());
        // The flag is tested as a bit in the mask, because other flags may be set together with
        // it.
        assertTrue((toHome.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertNull(SpCacheUtils.getAuthInfo());
        assertNull(SpCacheUtils.getSsoInfo());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void aUserOfTwoCompaniesPicksOneByItsName() throws Exception {
        answerOneCompanyUser();
        // Registered after answerOneCompanyUser, so this two-company answer replaces its
        // single-company one.
        server.answerRaw("api/auth-info", 200, "{\"code\":200,\"data\":{\"id\":7,\"name\":\"张店长\",\"mobile\":\"13900000000\","
                + "\"companies\":[{\"id\":1,\"domain\":\"shop1\",\"name\":\"测试珠宝\"},{\"id\":2,\"domain\":\"shop2\",\"name\":\"二号珠宝\"}]}}");
        LoginBusinessActivity login = (LoginBusinessActivity) start(LoginBusinessActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginBusinessActivity.class).putExtra("alreadyInHome", true));
        typeLogin(login, "13900000000", "secret");
        login.findViewById(R.id.btnConfrim).performClick();

        // The picker is taken to be the latest dialog once it is showing, and its grid is what the
        // test clicks.
        GridView companies = waitFor(() -> {
            Dialog picker = ShadowDialog.getLatestDialog();
            return picker != null && picker.isShowing() ? (GridView) picker.findViewById(R.id.gridview) : null;
        });
        snapDialog(ShadowDialog.getLatestDialog(), "company-picker");
        // getView(1) builds the second company's cell. The test expects that cell to be the
        // TextView itself.
        View second = companies.getAdapter().getView(1, null, companies);
        assertEquals("二号珠宝", ((TextView) second).getText().toString());
        // The click on a cell built fresh from the adapter only works if the adapter gave that
        // cell its own click listener.
        second.performClick();

        waitFor(() -> login.isFinishing() ? Boolean.TRUE : null);
        // The company code saved must be the domain of the company picked, shop2.
        assertEquals("shop2", SpCacheUtils.getCompanyCode());
        assertNotNull(server.lastRequest("auth/info"));
    }

    @Test
    public void theFenceOfAPasswordLoginOpensInItsScreenAndSaves() throws Exception {
        answerOneCompanyUser();
        // The user's fence: the shop's WIFI only.
        server.answer("auth/info", "{\"data\":" + AUTH_INFO.replace("\"shop_name\":\"一号店\"",
                "\"shop_name\":\"一号店\",\"gpsMode\":\"3\",\"gps\":\"店内WIFI,-1,-1\"") + "}");
        server.answer("set/range/save", "{\"data\":{\"state\":true,\"msg\":\"\"}}");
        LoginBusinessActivity login = (LoginBusinessActivity) start(LoginBusinessActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginBusinessActivity.class).putExtra("alreadyInHome", true));
        typeLogin(login, "13900000000", "secret");
        login.findViewById(R.id.btnConfrim).performClick();
        waitFor(() -> login.isFinishing() ? Boolean.TRUE : null);

        // The phone is on the shop's WIFI.
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setSSID("店内WIFI");
        // The shadow WifiManager returns this connection info, so the fence screen reads the
        // shop's SSID.
        shadowOf((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        Activity fence = start(FragmentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FragmentActivity.class).putExtra("action", 180));
        snap(fence, "menu-180");
        // With gpsMode 3, the tvSet input must show "网络".
        assertEquals("网络", ((MyInputButton) fence.findViewById(R.id.tvSet)).getInputValue());
        fence.findViewById(R.id.btnTopOther).performClick();

        waitFor(() -> fence.isFinishing() ? Boolean.TRUE : null);
        // The save request must carry the gps value received at login unchanged.
        assertTrue(server.lastRequest("set/range/save").request.contains("店内WIFI,-1,-1"));
        // Mode 3 must be stored in the range set after the save.
        assertEquals(3, SpCacheUtils.getRangSet().getMode());
    }

    @Test
    public void aFixOutsideTheStoreRangeClosesTheScreenForTheBusinessLogin() {
        RangSetVO range = new RangSetVO();
        range.setCenterLat("30.5");
        range.setCenterLng("114.3");
        range.setRange("500");
        SpCacheUtils.setRangSet(range);
        // No server answers are registered, because this path runs on the range held in
        // SpCacheUtils and a location fix alone.
        Activity screen = start(com.jalreria.erp.module.user.login.LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), com.jalreria.erp.module.user.login.LoginActivity.class));
        // About 11 km north of the store.
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(30.6);
        fix.setLongitude(114.3);
        ((AMapLocationListener) screen).onLocationChanged(fix);

        // The business login is started, and the current screen closes itself.
        assertEquals(LoginBusinessActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void logoutAfterAnOperationsLoginUploadsTheLogAndLogsOut() throws Exception {
        answerOneCompanyUser();
        // The log upload is a form POST answered without the cipher envelope.
        server.answerRaw("post/upload/log/file", 200, "{\"error\":false,\"data\":{\"data\":true,\"msg\":\"\"},\"message\":[]}");
        server.answer("login/out", "{\"state\":true,\"msg\":\"\"}");
        LoginBusinessActivity login = (LoginBusinessActivity) start(LoginBusinessActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginBusinessActivity.class).putExtra("alreadyInHome", true));
        // A long press on the title switches to the operations login.
        login.findViewById(R.id.menuTitle).performLongClick();
        // The long press opened a dialog, and its "运维" entry is clicked to choose the operations
        // login.
        findByText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "运维").performClick();
        typeLogin(login, "13900000000", "secret");
        // These two fields are wrapper views, so firstEditText reaches the EditText inside each
        // one.
        firstEditText(login.findViewById(R.id.etNo)).setText("1024");
        firstEditText(login.findViewById(R.id.customEtVerification)).setText("5678");
        login.findViewById(R.id.btnConfrim).performClick();
        // Confirming opens one more dialog, and "否" is clicked on it before the login can finish.
        findByText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "否").performClick();
        waitFor(() -> login.isFinishing() ? Boolean.TRUE : null);
        // The token request must hold the number, the password and the verification code joined by
        // hyphens: 1024, secret and 5678 give "1024-secret-5678".
        assertTrue(server.lastRequest("api/token").request.contains("1024-secret-5678"));

        Activity settings = start(FragmentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FragmentActivity.class).putExtra("action", 769));
        settings.findViewById(R.id.btnExist).performClick();
        Intent toHome = waitFor(() -> shadowOf(settings).getNextStartedActivity());

        // The log upload is expected together with the logout request.
        assertNotNull(server.lastRequest("post/upload/log/file"));
        assertNotNull(server.lastRequest("login/out"));
        assertEquals(HomeMainActivity.class.getName(), toHome.getComponent().getClassName());
        assertNull(SpCacheUtils.getAuthInfo());
        assertNull(SpCacheUtils.getSsoInfo());
    }

    // ------------------------------------------------------------------ a user's hands

    private static void typeLogin(Activity login, String account, String password) {
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        ((EditText) login.findViewById(R.id.customEtAccount)).setText(account);
        // The password box may be a plain EditText or a wrapper around one. A wrapper with no
        // EditText inside makes firstEditText return null, and setText then throws.
        View passwordBox = login.findViewById(R.id.customEtPassword);
        EditText passwordText = passwordBox instanceof EditText ? (EditText) passwordBox : firstEditText(passwordBox);
        passwordText.setText(password);
    }

    /**
     * Searches depth-first and returns the first EditText in child order, or null if there is
     * none.
     */
    private static EditText firstEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = firstEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Looks for a TextView whose whole text equals the given text. Inside an AdapterView it builds
     * every cell from the adapter, including cells never laid out, and on a match returns the
     * AdapterView itself rather than the cell, since that cell is not attached.
     */
    private static View findByText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view;
            for (int i = 0; i < list.getCount(); i++) {
                // The AdapterView is passed as the parent, so the adapter inflates against it. It
                // is a fresh view, not a recycled one.
                View cell = list.getAdapter().getView(i, null, (ViewGroup) view);
                if (findByText(cell, text) != null) {
                    return view;
                }
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findByText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Clicks the first cell, in adapter order, that shows the text. Then it idles so the click's
     * effects run. A missing cell fails the test.
     */
    private static void tapItem(GridView grid, String text) {
        for (int i = 0; i < grid.getCount(); i++) {
            View cell = grid.getAdapter().getView(i, null, grid);
            if (findByText(cell, text) != null) {
                // The item id comes from the adapter, as a real tap would pass it to the item
                // click listener.
                grid.performItemClick(cell, i, grid.getAdapter().getItemId(i));
                idle();
                return;
            }
        }
        throw new AssertionError("no cell " + text);
    }

    /**
     * Tries the showing dialog first and then the latest toast.
     */
    private static View latestDialogText(String part) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View found = findContaining(dialog.getWindow().getDecorView(), part);
            if (found != null) {
                return found;
            }
        }
        String toast = ShadowToast.getTextOfLatestToast();
        // A toast has no view to return, so a new View only marks the match as non-null for
        // waitFor and assertNotNull.
        return toast != null && toast.contains(part) ? new View(RuntimeEnvironment.getApplication()) : null;
    }

    /**
     * Unlike findByText, this matches part of the text and walks only attached children, so cells
     * the adapter has not laid out are not searched.
     */
    private static View findContaining(View view, String part) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(part)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findContaining(((ViewGroup) view).getChildAt(i), part);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ screens and time

    private static Activity start(Class<? extends Activity> type, Intent intent) {
        // setup() takes the activity through create, start, post-create, resume and visible, so
        // its views exist on return.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        // Runs what the activity posted to the main looper while it was starting.
        idle();
        return controller.get();
    }

    private static void idle() {
        // Runs every task queued on the paused main looper, but only those already due.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper until the answer is there: the app's requests go to the stand-in
     * server on a background thread and come back through the main looper.
     */
    private static <T> T waitFor(Callable<T> answer) throws Exception {
        // A 15-second deadline with 20 ms pauses allows about 750 polls. Each poll idles first, so
        // replies posted back are handled before the check.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            idle();
            T value = answer.call();
            if (value != null) {
                return value;
            }
            Thread.sleep(20);
        }
        // Failing with an AssertionError makes a missing screen or request show up as a test
        // failure, not as a hang.
        throw new AssertionError("timed out waiting");
    }

    private void snap(Activity activity, String name) throws Exception {
        save(activity.getWindow().getDecorView(), name);
    }

    private void snapDialog(Dialog dialog, String name) throws Exception {
        save(dialog.getWindow().getDecorView(), name);
    }

    /**
     * Draws the window's decor view into a bitmap (native graphics) and writes it as PNG.
     */
    private void save(View decor, String name) throws Exception {
        // Idles first, so pending layout and updates are applied before drawing.
        idle();
        // A view that has not been laid out yet is drawn at 480 by 800. For example, a dialog's
        // decor view with width 0 is measured exactly to 480 by 800 and laid out at the origin.
        int width = decor.getWidth() > 0 ? decor.getWidth() : 480;
        int height = decor.getHeight() > 0 ? decor.getHeight() : 800;
        if (decor.getWidth() == 0) {
            decor.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, width, height);
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Real drawing needs the native graphics mode set on the class.
        decor.draw(new Canvas(bitmap));
        SHOTS.mkdirs();
        // ++shot runs before formatting, so the first file of a test is 01-<name>.png.
        try (FileOutputStream out = new FileOutputStream(new File(SHOTS, String.format("%02d-%s.png", ++shot, name)))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
