package com.jalreria.erp.util.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import com.jalreria.erp.mvp.base.util.MPermissionUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class PermissionAspectTest {

    /**
     * JUnit makes a new instance for each test, so this count starts at 0 in every test and shows
     * how often the advised body really ran.
     */
    private int runs;

    /**
     * annotation() reads this annotation by reflection, so the permission here must stay the one
     * the tests grant and expect to be requested.
     */
    @NeedPermission(permissions = Manifest.permission.CAMERA)
    public void takePicture() {
        runs++;
    }

    /**
     * The join point the woven code builds for takePicture, with the closure that runs its body.
     */
    private ProceedingJoinPoint joinPoint(Activity activity) {
        Factory factory = new Factory("PermissionAspectTest.java", PermissionAspectTest.class);
        JoinPoint.StaticPart part = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "takePicture", PermissionAspectTest.class.getName(), "", "", "", "void"), 1);
        // The activity is given as both this and target of the join point, not the test object.
        JoinPoint jp = Factory.makeJP(part, activity, activity);
        // proceed() on the returned join point ends in run(), which ignores the state array; this
        // is the only path that bumps runs.
        return new AroundClosure(new Object[]{this, jp}) {
            @Override
            public Object run(Object[] state) {
                takePicture();
                return null;
            }
        }.linkClosureAndJoinPoint(69648);
    }

    private NeedPermission annotation() throws Exception {
        return PermissionAspectTest.class.getMethod("takePicture").getAnnotation(NeedPermission.class);
    }

    @Test
    public void grantedPermissionRunsTheMethodAtOnce() throws Throwable {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The permission is granted before the advice runs, so no request should be needed and the
        // body runs at once.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);

        PermissionAspect.aspectOf().adviceOnNeedPermissionMethod(joinPoint(activity), annotation());

        assertEquals(1, runs);
    }

    @Test
    public void missingPermissionIsAskedForAndTheMethodRunsOnlyWhenGranted() throws Throwable {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        PermissionAspect.aspectOf().adviceOnNeedPermissionMethod(joinPoint(activity), annotation());

        assertEquals(0, runs);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertNotNull(request);
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);

        // Robolectric only records a permission request and shows no dialog, so the result is
        // delivered by hand.
        MPermissionUtils.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(0, runs);

        // The second call makes a new request, and that request is answered, not the first.
        PermissionAspect.aspectOf().adviceOnNeedPermissionMethod(joinPoint(activity), annotation());
        request = shadowOf(activity).getLastRequestedPermission();
        MPermissionUtils.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(1, runs);
    }
}
