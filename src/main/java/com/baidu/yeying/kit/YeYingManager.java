/*
 * Holds SDK settings in a lazily created singleton and launches YeYingActivity with them. One of
 * the init methods must run first to set runMode; until then show returns without doing anything.
 * show picks the beta or online base URL from env and builds the page URL from either the token or
 * the stored product URL. It then sets a cookie for domain and passes the URLs and title-bar
 * options as the Intent extras that the activity reads in onCreate. getUrl exposes the stored
 * product URL to the bridge's pageBack.
 */
package com.baidu.yeying.kit;

import android.app.Activity;
import android.content.Intent;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

public class YeYingManager {

    /**
     * Created only by sharedYYSDK; getUrl reads it without creating it.
     */
    private static YeYingManager instance;

    public static final String SDK_VERSION = "2.0.0";

    private static final String YY_URL_BETA = "https://beta.service.example/sdk/";

    private static final String YY_URL_ONLINE = "https://online.service.example/sdk/";

    private String token;

    private String domain;

    private String bduss;

    private String params;

    private String barBackgroundColor;

    private String barTitle;

    private String url;

    private int barBackBtnDrawable;

    /**
     * Stays null until an init method runs; it then holds "YYSingelProduct" or "YYMultiProduct",
     * which selects the branch in show.
     */
    private String runMode = null;

    private YeYingManager() {
    
    }

    /**
     * Synchronized so concurrent first calls still create a single instance.
     */
    public static synchronized YeYingManager sharedYYSDK(){
        if (instance == null) {
            instance = new YeYingManager();
        }

        return instance;
    }

    public void initWithToken(String sessionToken, String authDomain) {
        this.token = sessionToken;
        this.domain = authDomain;
        runMode = "YYSingelProduct";
    }

    public void initWithTokenAndParam(String sessionToken, String authDomain, String visitorParams) {
        this.token = sessionToken;
        this.domain = authDomain;
        this.params = visitorParams;
        runMode = "YYSingelProduct";
    }

    public void show(Activity context, String env) {
        if (runMode == null) {
            return;
        }

        String yyURL = "";
        Intent intent = new Intent(context, YeYingActivity.class);

        if ("YYSingelProduct".equals(runMode)) {
            // Only the exact string "debug" selects the beta base; any other value, including
            // null, selects the online one.
            if ("debug".equals(env)) {
                yyURL = YY_URL_BETA + token;
                intent.putExtra("baseUrl", YY_URL_BETA);   
            }
            else {
                yyURL = YY_URL_ONLINE + token;
                intent.putExtra("baseUrl", YY_URL_ONLINE);
            }

            if (params != null && params.trim().length() > 0) {
                // For example, token "abc" with params "a=1" gives the online base followed by
                // "abc?a=1".
                yyURL = String.format("%s?%s", yyURL, params);
            }
        }
        else if ("YYMultiProduct".equals(runMode)) {
            yyURL = url;

            if ("debug".equals(env)) {
                intent.putExtra("baseUrl", YY_URL_BETA);
            }
            else {
                intent.putExtra("baseUrl", YY_URL_ONLINE);
            }
        }

        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        String cookieValue = "";
        // Without a value from setUserInfo, the cookie is set with an empty value for domain.
        if (bduss != null) {
            cookieValue = "BDUSS=" + bduss + ";domain=" + domain + "; HttpOnly";
        }
        else {
            cookieValue = "BDUSS=;";
        }
        cookieManager.setCookie(domain, cookieValue);

        intent.putExtra("url", yyURL);
        intent.putExtra("barBC", barBackgroundColor);
        intent.putExtra("barTitle", barTitle);
        intent.putExtra("barBBD", barBackBtnDrawable);
        context.startActivity(intent);
    }

    /**
     * Sets a fixed cookie domain; the URL here is used as is in show and also by the bridge's
     * pageBack.
     */
    public void initWithProductUrl(String productURL) {
        url = productURL;
        domain = ".service.example";
        runMode = "YYMultiProduct";
    }

    public void setUserInfo(String customBduss) {
        bduss = customBduss;
    }

    /**
     * Stored until the next call and read by every later show.
     */
    public void configTitleBar(String bG, String title, int backBtnDrawable) {
        barBackgroundColor = bG;
        barTitle = title;
        barBackBtnDrawable = backBtnDrawable;
    }

    /**
     * Returns null when no instance exists yet or when no product URL was ever set.
     */
    public static String getUrl() {
        if (instance != null) {
            return instance.url;
        }

        return null;
    }
}
