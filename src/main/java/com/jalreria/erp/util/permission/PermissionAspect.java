package com.jalreria.erp.util.permission;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.jalreria.erp.AppContext;
import com.jalreria.erp.mvp.base.util.MPermissionUtils;

import org.aspectj.lang.ProceedingJoinPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * 权限切面（织入后的代码经 aspectOf() 调用）：
 * 标了 {@link NeedPermission} 的方法在所需权限都已授予时直接执行，否则先向用户申请，授予后再执行；
 * 被拒绝时不执行（runIgnorePermission 为 true 时照常执行）并提示。界面的 onCreate 照常执行。
 */
public class PermissionAspect {

    private static final String DEFAULT_DENIED_MESSAGE = "缺少必要的权限，请在设置中开启";
    private static final PermissionAspect INSTANCE = new PermissionAspect();

    /**
     * Woven code reaches the aspect through this single instance; hasAspect always reports it as
     * present.
     */
    public static PermissionAspect aspectOf() {
        return INSTANCE;
    }

    public static boolean hasAspect() {
        return true;
    }

    /**
     * Passes straight through, so creating an activity is never held back for permissions.
     */
    public void adviceOnActivityCreate(ProceedingJoinPoint joinPoint) throws Throwable {
        joinPoint.proceed();
    }

    public void adviceOnNeedPermissionMethod(final ProceedingJoinPoint joinPoint, final NeedPermission needPermission) throws Throwable {
        Context context = findContext(joinPoint);
        final List<String> denied = new ArrayList<>();
        for (String permission : needPermission.permissions()) {
            // Without a context every permission counts as missing, and the request path is taken.
            if (context == null || ContextCompat.checkSelfPermission(context, permission) != android.content.pm.PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        // An empty permissions array also lands here and runs the method at once.
        if (denied.isEmpty()) {
            joinPoint.proceed();
            return;
        }
        // The application context saved by PermissionCheckSDK is not an Activity, so that case
        // falls back to the current activity.
        Activity activity = context instanceof Activity ? (Activity) context : AppContext.getCurActivity();
        if (activity == null) {
            // With no activity to ask from, the request is treated as denied.
            onDenied(context, joinPoint, needPermission);
            return;
        }
        final Context messageContext = activity;
        // Only the missing permissions are requested; the method runs later from the callback, not
        // in this call.
        MPermissionUtils.requestPermissionsResult(activity, denied.toArray(new String[0]),
                new MPermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        proceed(joinPoint);
                    }

                    @Override
                    public void onPermissionDenied() {
                        onDenied(messageContext, joinPoint, needPermission);
                    }
                });
    }

    private void onDenied(Context context, ProceedingJoinPoint joinPoint, NeedPermission needPermission) {
        if (needPermission.runIgnorePermission()) {
            proceed(joinPoint);
            return;
        }
        // Falls back to the application context saved by init; with neither, no message is shown.
        Context toastContext = context != null ? context : PermissionCheckSDK.getContext();
        if (toastContext != null) {
            String message = TextUtils.isEmpty(needPermission.deniedMessage())
                    ? DEFAULT_DENIED_MESSAGE : needPermission.deniedMessage();
            Toast.makeText(toastContext, message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Runtime exceptions and errors go out unchanged; checked throwables are wrapped so they can
     * leave the listener callbacks.
     */
    private void proceed(ProceedingJoinPoint joinPoint) {
        try {
            joinPoint.proceed();
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Throwable throwable) {
            throw new RuntimeException(throwable);
        }
    }

    /**
     * 方法所在的界面：Activity、Fragment、View，或是参数中的 Context
     */
    private Context findContext(ProceedingJoinPoint joinPoint) {
        // getThis is null for static methods, so none of these checks match and the arguments are
        // searched.
        Object target = joinPoint.getThis();
        if (target instanceof Context) {
            return (Context) target;
        }
        if (target instanceof android.support.v4.app.Fragment) {
            return ((android.support.v4.app.Fragment) target).getActivity();
        }
        if (target instanceof android.app.Fragment) {
            return ((android.app.Fragment) target).getActivity();
        }
        if (target instanceof View) {
            return ((View) target).getContext();
        }
        // The first Context among the arguments wins.
        Object[] args = joinPoint.getArgs();
        if (args != null) {
            for (Object arg : args) {
                if (arg instanceof Context) {
                    return (Context) arg;
                }
            }
        }
        Activity activity = AppContext.getCurActivity();
        return activity != null ? activity : PermissionCheckSDK.getContext();
    }
}
