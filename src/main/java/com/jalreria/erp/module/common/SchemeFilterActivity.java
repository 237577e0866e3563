/*
 * Receives a scheme link and hands its data URI to ARouter to open the matching page. It finishes
 * once the page is reached, or at once if there is no URI. onCreate wraps this body in an
 * OnCreateClosure and passes it to PermissionAspect's activity-create advice.
 */
package com.jalreria.erp.module.common;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jalreria.erp.util.permission.PermissionAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 通过scheme跳转至此Activity,然后在此Activity中解析路由并跳转至对应页面
 */
public class SchemeFilterActivity extends Activity {

    private static final String TAG = "SchemeFilterActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            PermissionAspect.aspectOf().adviceOnActivityCreate(new OnCreateClosure(new Object[]{this, savedInstanceState, Factory.makeJP(joinPointStaticPart, this, this, savedInstanceState)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Passes any throwable from the advice out unchanged, including checked ones that
            // onCreate cannot declare.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Lets the static onCreateBody reach Activity.onCreate, since super cannot be used from a
     * static method.
     */
    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    static final void onCreateBody(SchemeFilterActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        activity.superOnCreate(savedInstanceState);
        Log.d(TAG, "onCreate: ");
        Uri uri = activity.getIntent().getData();
        // With no data URI there is nothing to route, so the activity closes.
        if (uri == null) {
            activity.finish();
            return;
        }
        //根据uri路径跳转至相应页面
        ARouter.getInstance().build(uri).navigation(activity, new NavCallback() {
            @Override
            public void onArrival(Postcard postcard) {
                activity.finish();
            }
        });

    }

    static {
        // Runs at class load, so joinPointStaticPart is set before any onCreate builds a join
        // point.
        initJoinPoints();
    }

    private static void initJoinPoints() {

        Factory factory = new Factory("SchemeFilterActivity.java",
                SchemeFilterActivity.class);
        joinPointStaticPart = factory
                .makeSJP("method-execution",
                        factory.makeMethodSig("4", "onCreate",
                                "com.jalreria.erp.module.common.SchemeFilterActivity",
                                "android.os.Bundle", "savedInstanceState", "", "void"),
                        18);
    }

    private static JoinPoint.StaticPart joinPointStaticPart;

}
