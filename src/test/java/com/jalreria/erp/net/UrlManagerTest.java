package com.jalreria.erp.net;

import static org.junit.Assert.assertEquals;

import com.jalreria.erp.config.UrlConfig;
import com.jalreria.erp.module.common.SpCacheUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UrlManagerTest {

    /**
     * The host property is process-wide, so it is cleared after each test. Otherwise later tests
     * would not build URLs from the company host.
     */
    @After
    public void clearHost() {
        System.clearProperty(UrlConfig.HOST_PROPERTY);
    }

    @Test
    public void urlsAreBuiltFromTheCompanyHostUnlessTheHostSettingIsGiven() {
        SpCacheUtils.setCompanyCode("shop1");
        assertEquals("http://shop1.erp-host.example:8080/api/auth/info", UrlManager.getUrl(UrlType.AUTH_INFO));

        // Once set, the host property replaces the company host for the plain, SSO and exhibition
        // URL builders alike.
        System.setProperty(UrlConfig.HOST_PROPERTY, "127.0.0.1:18080");
        assertEquals("http://127.0.0.1:18080/api/vip/grade/list", UrlManager.getUrl(UrlType.VIP_GRADE_LIST));
        assertEquals("http://127.0.0.1:18080/api/token", UrlManager.getSSOUrl(UrlType.OAUTH_TOKEN));
        assertEquals("http://127.0.0.1:18080/api/sty-stock-list", UrlManager.getExhibitionUrl(UrlType.EXH_STY_STOCK_LIST));
    }
}
