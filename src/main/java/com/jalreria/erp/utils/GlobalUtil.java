package com.jalreria.erp.utils;

/**
 * 全局开关
 */
public class GlobalUtil {

    /**
     * 调试版开关：为 true 时登录页预填测试账号、验证码直接回填
     */
    public static final boolean DEBUG = false;

    /**
     * 离线模式；启动时从 SpCacheUtils.getOfflineMode() 读出，登录和切换模式时改写
     */
    public static boolean OFFLINE_MODE = false;
}
