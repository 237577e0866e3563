package com.jalreria.erp.module.homemap;

import android.content.Intent;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jalreria.erp.module.common.login.LoginActivity;
import com.jalreria.erp.stub.server.ErpStandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The logged-out home: the map screen (route /module/homemap, where the login screen's back leads)
 * and the logged-out tab home, whose login-only tabs open the login.
 */
@RunWith(RobolectricTestRunner.class)
public class LoggedOutHomeTest {

    private ErpStandInServer server;

    @Before
    public void setUp() throws Exception {
        server = new ErpStandInServer().start();
    }

    @After
    public void tearDown() {
        server.close();
    }

    private static String nextStarted() {
        // Runs posted work first, so starts queued on the main looper are seen.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Null once no further start is queued.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void mapScreenLeadsToTheLogin() {
        ARouter.getInstance().build("/module/homemap").navigation(RuntimeEnvironment.getApplication());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HomeMapActivity.class.getName(), intent.getComponent().getClassName());
        // Built from the routed intent, so the screen gets the same extras the route gave.
        HomeMapActivity map = Robolectric.buildActivity(HomeMapActivity.class, intent).setup().get();

        map.mViewBinding.image.performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted());
        // Going to the login also closes the map screen.
        assertTrue(map.isFinishing());
    }

    @Test
    public void loginOnlyTabsOpenTheLoginAndKeepTheSharePage() {
        HomePageUnLoginActivity home = Robolectric.buildActivity(HomePageUnLoginActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5, home.mViewBinding.tab.getTabCount());
        // Drains any starts from setup, so the next assertion sees only the tab's start.
        while (nextStarted() != null) {
            // the start's own screens (none expected) are left out
        }

        // The cart tab needs a login, so selecting it opens the login.
        home.mViewBinding.tab.getTabAt(HomePageUnLoginActivity.INDEX_CART).select();
        assertEquals(LoginActivity.class.getName(), nextStarted());
        // The selection returns to the share tab, in both the tab bar and the pager.
        assertEquals(HomePageUnLoginActivity.INDEX_SHARE, home.mViewBinding.tab.getSelectedTabPosition());
        assertEquals(HomePageUnLoginActivity.INDEX_SHARE, home.mViewBinding.viewPager.getCurrentItem());
    }
}
