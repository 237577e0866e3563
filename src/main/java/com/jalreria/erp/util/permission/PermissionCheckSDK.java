package com.jalreria.erp.util.permission;

import android.content.Context;

/**
 * 权限检查的入口配置：启动时记下应用的 Context，供 {@link PermissionAspect} 在找不到调用界面时使用。
 */
public class PermissionCheckSDK {

    private static Context sContext;

    public static void init(Context context) {
        // Keeps the application context, not the one passed in; getContext stays null until this
        // has run.
        sContext = context.getApplicationContext();
    }

    static Context getContext() {
        return sContext;
    }
}
