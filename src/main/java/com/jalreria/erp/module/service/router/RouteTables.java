package com.jalreria.erp.module.service.router;

import android.app.Application;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;

import java.lang.reflect.Method;

/**
 * Starts ARouter with its route tables registered by class name, as the arouter-register plugin
 * does inside LogisticsCenter.loadRouterMap. Without the plugin ARouter finds the tables by
 * scanning the installed dex files, which a run on the JVM (Robolectric) does not have.
 */
public final class RouteTables {

    /**
     * ARouter's own services (interceptors, autowiring) first, then the app's tables under
     * com.alibaba.android.arouter.routes.
     */
    private static final String[] TABLES = {
            "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$app",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$app"
    };

    private static Application initialised;

    private RouteTables() {
    }

    /**
     * Called once from Application.onCreate. A second Application in the same process (one per
     * test under Robolectric) gets a fresh ARouter bound to it, since ARouter keeps the first
     * context for navigation() calls made without one.
     */
    public static synchronized void init(Application application) {
        if (initialised == application) {
            return;
        }
        if (initialised != null) {
            // ARouter only allows destroy() in debug mode.
            ARouter.openDebug();
            ARouter.getInstance().destroy();
        }
        register();
        ARouter.init(application);
        initialised = application;
    }

    private static void register() {
        try {
            Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            for (String table : TABLES) {
                register.invoke(null, table);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("ARouter route tables could not be registered", e);
        }
    }
}
