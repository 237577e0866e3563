package com.jalreria.erp.module.common;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jalreria.erp.module.common.image.scanner.ImageDetailActivity;
import com.jalreria.erp.module.common.image.scanner.ImageDetailBean;
import com.jalreria.erp.module.common.image.scanner.ImageScannerActivity;
import com.jalreria.erp.module.common.web.WebViewActivity;
import com.jalreria.erp.module.consumer.home.share.impl.ShareGoodProviderImpl;
import com.jalreria.erp.module.consumer.home.share.provider.ImageSourceProvider;
import com.jalreria.erp.stub.server.ErpStandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The common web page (by its route, as the home's head lines open it, and by a scheme link), the
 * image scanner (as a shared goods banner opens it) and the image viewer (as a document's goods row
 * opens it).
 */
@RunWith(RobolectricTestRunner.class)
public class CommonScreensTest {

    private ErpStandInServer server;

    @Before
    public void setUp() throws Exception {
        server = new ErpStandInServer().start();
    }

    @After
    public void tearDown() {
        server.close();
    }

    /**
     * An absent intent fails with a NullPointerException here rather than an assertion.
     */
    private static <T extends android.app.Activity> T started(Class<T> expected) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(expected, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The screen the tap comes from. */
    private static android.app.Activity host() {
        return Robolectric.buildActivity(android.app.Activity.class).setup().get();
    }

    @Test
    public void webPageLoadsTheUrlWithItsHeadersAndKeepsThemForLinks() {
        String page = "http://" + server.getHost() + "/news/1";
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer at-1");
        ARouter.getInstance().build("/module/common/web").withString("KEY_TITLE", "头条")
                .withString("KEY_SINGLE_BUNDLE", page).withObject("KEY_HEADER", headers)
                .navigation(RuntimeEnvironment.getApplication());
        WebViewActivity web = started(WebViewActivity.class);
        WebView view = web.findViewById(com.jalreria.erp.R.id.webView);
        ShadowWebView shadow = shadowOf(view);
        assertEquals(page, shadow.getLastLoadedUrl());
        // The headers given through the route must be sent with the first load.
        assertEquals("Bearer at-1", shadow.getLastAdditionalHttpHeaders().get("Authorization"));

        // A link followed inside the page is loaded again with the same headers, not left to the
        // WebView.
        shadow.getWebViewClient().shouldOverrideUrlLoading(view, page + "/more");
        assertEquals(page + "/more", shadow.getLastLoadedUrl());
        assertEquals("Bearer at-1", shadow.getLastAdditionalHttpHeaders().get("Authorization"));
    }

    @Test
    public void aSchemeLinkOpensThePageOfItsRoute() {
        String page = "http://" + server.getHost() + "/news/2";
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("fromai://erp/module/common/web?KEY_SINGLE_BUNDLE=" + Uri.encode(page)))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        // Resolving through the package manager checks the manifest's browsable filter for this
        // scheme.
        ResolveInfo handler = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
        assertEquals(SchemeFilterActivity.class.getName(), handler.activityInfo.name);

        SchemeFilterActivity filter = Robolectric.buildActivity(SchemeFilterActivity.class,
                link.setClassName(handler.activityInfo.packageName, handler.activityInfo.name)).setup().get();
        WebViewActivity web = started(WebViewActivity.class);
        assertEquals(page, shadowOf((WebView) web.findViewById(com.jalreria.erp.R.id.webView)).getLastLoadedUrl());
        // The filter forwards the link and then finishes itself.
        assertTrue(filter.isFinishing());
    }

    @Test
    public void imageScannerPagesThroughTheImagesWithACounter() {
        ArrayList<ImageSourceProvider> images = new ArrayList<>();
        images.add(new ShareGoodProviderImpl());
        images.add(new ShareGoodProviderImpl());
        images.add(new ShareGoodProviderImpl());
        ImageScannerActivity.look(host(), images, images.get(0));
        ImageScannerActivity scanner = started(ImageScannerActivity.class);
        assertEquals(3, scanner.mViewBinding.viewPager.getAdapter().getCount());

        scanner.mViewBinding.viewPager.setCurrentItem(2);
        // The counter is one-based: item index 2 of 3 reads 3/3.
        assertEquals("3/3", scanner.mViewBinding.pagerName.getText().toString());
    }

    @Test
    public void imageViewerOpensAtTheTappedImageAndPlaysAVideo() {
        ArrayList<ImageDetailBean> list = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            ImageDetailBean bean = new ImageDetailBean();
            bean.setPath("/sdcard/check/" + i + ".mp4");
            // Only item 1 is type 0. The viewer must open at the tapped item, and play must pass
            // that item's path.
            bean.setType(i == 1 ? 0 : 1);
            list.add(bean);
        }
        ImageDetailActivity.look(host(), list, list.get(1));
        ImageDetailActivity viewer = started(ImageDetailActivity.class);
        assertEquals(1, viewer.mViewBinding.viewPager.getCurrentItem());

        viewer.mViewBinding.rlPlay.performClick();
        Intent play = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("/sdcard/check/1.mp4", play.getStringExtra("path"));
    }
}
