package com.jalreria.erp.module.consumer.home;

import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jalreria.erp.databinding.LayoutItemTabCunsumerActivityBinding;
import com.jalreria.erp.stub.server.ErpStandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The consumer home, opened by its route as the start opens it for a user with no company.
 */
@RunWith(RobolectricTestRunner.class)
public class ConsumerHomeActivityTest {
    private ErpStandInServer server;

    @Before
    public void setUp() throws Exception {
        server = new ErpStandInServer().start();
    }

    @After
    public void tearDown() {
        server.close();
        // HOST_PROPERTY is JVM-wide; it is cleared so later tests do not inherit it.
        System.clearProperty(ErpStandInServer.HOST_PROPERTY);
    }

    @Test
    public void opensWithItsFiveTabs() throws Exception {
        // The route alone must resolve to ConsumerHomeActivity; Robolectric only records the
        // intent.
        ARouter.getInstance().build("/module/consumer/home").navigation();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ConsumerHomeActivity.class.getName(), intent.getComponent().getClassName());

        ConsumerHomeActivity activity = Robolectric.buildActivity(ConsumerHomeActivity.class, intent).setup().get();
        assertEquals(5, activity.mViewBinding.tab.getTabCount());
        String[] labels = {"同城", "商城", "扫一扫", "购物车", "我的"};
        for (int i = 0; i < labels.length; i++) {
            // Each tab keeps its item binding as its tag, so labels are read from there in tab
            // order.
            LayoutItemTabCunsumerActivityBinding item =
                    (LayoutItemTabCunsumerActivityBinding) activity.mViewBinding.tab.getTabAt(i).getTag();
            assertEquals(labels[i], item.tvItem.getText().toString());
        }
        // There are five tabs but four pages, so one tab has no page of its own.
        assertEquals(4, activity.mViewBinding.viewPager.getAdapter().getCount());
    }
}
