/*
 * Portrait host activity whose onCreate is routed through PermissionAspect the same way as the
 * record screen. The join point built once in preClinit and a WebOnCreateClosure go to
 * adviceOnActivityCreate, and onCreateBody runs only if the aspect proceeds. The body calls
 * BaseFragmentActivity.onCreate through superOnCreate, then places a WebFragment in
 * layoutFragment.
 */
package com.jalreria.erp.ui;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.jalreria.erp.R;
import com.jalreria.erp.ui.common.BaseFragmentActivity;
import com.jalreria.erp.ui.fragment.WebFragment;
import com.jalreria.erp.util.permission.PermissionAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class WebActivity extends BaseFragmentActivity {
    private static JoinPoint.StaticPart ON_CREATE_JP = null;

    static {
        preClinit();
    }

    private static void preClinit() {
        Factory factory = new Factory("WebActivity.java", WebActivity.class);
        ON_CREATE_JP = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.jalreria.erp.ui.WebActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 21);
    }

    protected int getActivityCode() {
        return 5;
    }

    protected int getOrientation() {
        return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }


    /**
     * Gives the static onCreateBody a way to call the superclass onCreate.
     */
    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    protected void onCreate(Bundle savedInstanceState) {
        try {
            PermissionAspect.aspectOf().adviceOnActivityCreate(new WebOnCreateClosure(new Object[]{this, savedInstanceState, Factory.makeJP(ON_CREATE_JP, this, this, savedInstanceState)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void onCreateBody(WebActivity webfragment, Bundle savedInstanceState, JoinPoint joinPoint) {
        webfragment.superOnCreate(savedInstanceState);
        // On recreation the fragment manager restores the existing WebFragment, so adding another
        // here would stack a duplicate.
        if(savedInstanceState == null) {
            webfragment.mFragmentTransaction = webfragment.mFragmentManager.beginTransaction();
            webfragment.setAnimation();
            webfragment.mFragmentTransaction.add(R.id.layoutFragment, new WebFragment());
            // commitAllowingStateLoss does not throw if the activity state has already been saved.
            webfragment.mFragmentTransaction.commitAllowingStateLoss();
        }
    }

    /**
     * Re-throws checked and unchecked throwables unwrapped for the catch in onCreate.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

}
