package com.jalreria.erp.module.consumer.mall;

import android.webkit.WebView;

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

import static com.jalreria.erp.module.consumer.ConsumerRun.ok;
import static com.jalreria.erp.module.consumer.ConsumerRun.open;
import static com.jalreria.erp.module.consumer.ConsumerRun.waitFor;
import static org.robolectric.Shadows.shadowOf;

/**
 * The mall tab of the consumer home: the shop's auto-login address comes from the stand-in server
 * and is loaded into the page's web view.
 */
@RunWith(RobolectricTestRunner.class)
public class ConsumerMallTest {
    private ErpStandInServer server;

    @Before
    public void setUp() throws Exception {
        server = new ErpStandInServer().start();
    }

    @After
    public void tearDown() {
        server.close();
    }

    @Test
    public void mallLoadsTheServedShopAddress() throws Exception {
        server.answerRaw("web-apps/duiba/auto-login", 200, ok("\"http://127.0.0.1/mall/index\""));
        ARouter.getInstance().build("/module/consumer/home").navigation();
        ConsumerHomeActivity home = open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        home.mViewBinding.tab.getTabAt(ConsumerHomeActivity.INDEX_ORDER).select();
        WebView web = home.findViewById(R.id.webView);
        // The address arrives asynchronously, so the test polls the web view's last loaded url
        // rather than reading it once.
        waitFor(() -> "http://127.0.0.1/mall/index".equals(shadowOf(web).getLastLoadedUrl()));
    }
}
