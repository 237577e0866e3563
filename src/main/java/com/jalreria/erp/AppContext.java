package com.jalreria.erp;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.hss01248.dialog.StyledDialog;
import com.jalreria.erp.module.service.router.RouteTables;
import com.jalreria.erp.utils.GlobalUtil;

import java.lang.ref.WeakReference;

/**
 * 应用：提供全局的 Context 和当前界面，初始化路由，并持有唯一的高德定位客户端，定位结果交给最后设置的监听。
 */
public class AppContext extends Application {

    /**
     * This is null until onCreate runs, so getAppContext returns null before then.
     */
    private static AppContext sInstance;
    /**
     * It starts as an empty reference, so getCurActivity returns null rather than throwing.
     * Holding it weakly means a finished activity is not kept alive.
     */
    private static WeakReference<Activity> sCurActivity = new WeakReference<>(null);

    private static AMapLocationClient sLocationClient;
    /**
     * One option object is shared by every location request. After the client exists, a change
     * only applies once setLocationOption is called again.
     */
    private static final AMapLocationClientOption sLocationOption = new AMapLocationClientOption();
    /**
     * Only one listener is kept: setting one replaces the previous one, and setting null stops
     * delivery.
     */
    private static AMapLocationListener sLocationChangedListener;

    @Override
    public void onCreate() {
        super.onCreate();
        // This must come first, because the location client and any getAppContext caller need the
        // instance.
        sInstance = this;
        if (GlobalUtil.DEBUG) {
            ARouter.openLog();
            ARouter.openDebug();
        }
        // ARouter with the app's route tables registered by name (no dex scan on the JVM)
        RouteTables.init(this);
        registerActivityLifecycleCallbacks(new CurActivityCallbacks());
        // dialogs shown without an activity (StyledDialog, ActivityStackManager) go over the top one
        StyledDialog.init(this);
        sLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // Once mode means the client delivers one fix and stops, so each startLocation yields a
        // single result.
        sLocationOption.setOnceLocation(true);
        sLocationOption.setNeedAddress(true);
    }

    public static AppContext getAppContext() {
        return sInstance;
    }

    /**
     * 最近一个进入前台（或刚创建）的界面
     */
    public static Activity getCurActivity() {
        return sCurActivity.get();
    }

    /**
     * 用户同意隐私条款后在主进程里做的初始化：创建定位客户端
     */
    public void initAppForMainProcess() {
        getLocationClient();
    }

    public static void setLocationChangedListener(AMapLocationListener listener) {
        sLocationChangedListener = listener;
    }

    /**
     * This updates the shared option and pushes it to the client if one exists. Otherwise the
     * client picks it up when it is created.
     */
    public static void setLocationOptionMode(AMapLocationClientOption.AMapLocationMode mode) {
        sLocationOption.setLocationMode(mode);
        if (sLocationClient != null) {
            sLocationClient.setLocationOption(sLocationOption);
        }
    }

    public static void startLocation() {
        // This creates the client if initAppForMainProcess has not yet done so.
        AMapLocationClient client = getLocationClient();
        // Stopping first restarts a request that is still pending, so each call asks for a fresh
        // fix.
        client.stopLocation();
        client.startLocation();
    }

    /**
     * Synchronized so that two threads cannot each create a client. sInstance must already be set,
     * which means after onCreate.
     */
    private static synchronized AMapLocationClient getLocationClient() {
        if (sLocationClient == null) {
            sLocationClient = new AMapLocationClient(sInstance);
            sLocationClient.setLocationOption(sLocationOption);
            sLocationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation location) {
                    // The field is read once, so a setLocationChangedListener(null) on another
                    // thread between the check and the call cannot cause a NullPointerException. A
                    // null location is dropped.
                    AMapLocationListener listener = sLocationChangedListener;
                    if (listener != null && location != null) {
                        listener.onLocationChanged(location);
                    }
                }
            });
        }
        return sLocationClient;
    }

    private static class CurActivityCallbacks implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // Set on creation too, so an activity still setting itself up is already current
            // before it resumes.
            sCurActivity = new WeakReference<>(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            sCurActivity = new WeakReference<>(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // The reference is cleared only if the destroyed activity is the current one.
            // Afterwards getCurActivity returns null until the next create or resume, even if
            // other activities are still alive.
            if (sCurActivity.get() == activity) {
                sCurActivity = new WeakReference<>(null);
            }
        }
    }
}
