/*
 * Collects request paths and builds the base URLs for the company API, SSO and showroom servers.
 * Every builder passes its address through route, so setting the erp.host property redirects all
 * of them at once. BASE_URL_DEBUG and HBJ_ONLINE_MODE are plain constants and are not rewritten.
 */
package com.jalreria.erp.config;

import com.jalreria.erp.module.common.SpCacheUtils;

/**
 * http请求的各种配置
 */
public class UrlConfig {

    private static final String TAG = "UrlConfig";

    /**
     * 获取用户信息
     */
    public static final String AUTH_INFO = "auth/info";

    public static final String EXH_STY_STOCK_LIST = "sty-stock-list";

    /**
     * 报表——收款记录（收银用的）
     */
    public static final String CHARGE_REPORT_TRANSACTIONS = "charge/report/transactions";

    /**
     * B2B banner列表
     */
    public static final String GOODS_B2B_BANNERS = "goods/b2b/banners";

    public static final String GOODS_B2B_HOME_GOODS = "goods/b2b/home/goods";

    /**
     * 商品搜索
     */
    public static final String GOODS_SEARCH = "goods/b2c/search";

    public static final int requestExhibition = 1;
    public static final int requestSSO = 2;


    /**
     * 获取登录信息
     */
    public static final String LOGIN = "api/auth-info";

    public static final String OAUTH_TOKEN = "api/token";
    /**
     * 获取用户信息
     */
    public static final String API_USER = "api/auth-info";

    public static final String API_TOKEN_OPERATE = "api/token/operate";


    /**
     * 服务器地址的唯一设置：系统属性 erp.host（host:port）设置后，下面各地址的 host:port 都换成它；
     * 未设置时使用代码中写的地址。运行和测试时设为 127.0.0.1:端口。
     */
    public static final String HOST_PROPERTY = "erp.host";

    /**
     * 按 {@link #HOST_PROPERTY} 改写地址（带或不带 http://）中的 host:port
     */
    public static String route(String address)
    {
        String host = System.getProperty(HOST_PROPERTY);
        if (host == null || host.isEmpty()) {
            return address;
        }
        int start = address.indexOf("://");
        start = start < 0 ? 0 : start + 3;
        int end = address.indexOf('/', start);
        if (end < 0) {
            end = address.length();
        }
        return address.substring(0, start) + host + address.substring(end);
    }

    private static String getOfflineHost()
    {
        return route(SpCacheUtils.getCompanyCode() + ".erp-host.example:8080");
    }

    public static String getHost()
    {
        // The host depends on the cached company code, so the result changes when that code
        // changes. It has no scheme, which getG3Url adds.
        return route(SpCacheUtils.getCompanyCode() + ".erp-host.example:8080");
    }


    /**
     * 获取API的URL地址
     */
    public static String getG3Url()
    {
        return "http://" + getHost() + "/api/";
    }


    /**
     * 获取sso的URL地址
     */
    public static String getLoginBaseUrl()
    {
        return route("http://sso.erp-host.example:8080/");
    }


    /**
     * 获取展厅的URL地址
     */
    public static String getExhUrl()
    {
        return route("http://exh.showroom.example" + "/api/");
    }

    public static final String BASE_URL_DEBUG = "http://api.loc";

    public static final String HBJ_ONLINE_MODE = "http://admin.erp-host.example:8080";


}
