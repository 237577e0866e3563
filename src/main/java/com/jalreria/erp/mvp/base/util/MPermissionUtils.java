package com.jalreria.erp.mvp.base.util;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.util.SparseArray;

import java.util.ArrayList;

/**
 * 运行时权限的申请：每次申请取一个新的请求码并记下回调，界面的 onRequestPermissionsResult 转给
 * {@link #onRequestPermissionsResult} 后按结果回调一次。
 */
public class MPermissionUtils {

    private static final int REQUEST_CODE_BASE = 0x3000;
    private static int sNextRequestCode = REQUEST_CODE_BASE;
    private static final SparseArray<OnPermissionListener> sListeners = new SparseArray<>();

    public interface OnPermissionListener {
        void onPermissionGranted();

        void onPermissionDenied();
    }

    public static synchronized void requestPermissionsResult(Activity activity, String[] permissions,
                                                             OnPermissionListener listener) {
        // Codes cycle through 256 values, 0x3000 to 0x30FF; after 0x30FF the next code is 0x3000
        // again.
        int requestCode = sNextRequestCode++;
        if (sNextRequestCode > REQUEST_CODE_BASE + 0xff) {
            sNextRequestCode = REQUEST_CODE_BASE;
        }
        // A code is reused after 256 requests, so a listener still waiting under that code is
        // replaced.
        sListeners.put(requestCode, listener);
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    public static synchronized void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        OnPermissionListener listener = sListeners.get(requestCode);
        // Codes not issued here, or already answered, are ignored.
        if (listener == null) {
            return;
        }
        // Removed before the callback so each listener fires at most once.
        sListeners.remove(requestCode);
        // Empty grantResults, as when the dialog is interrupted, counts as denied.
        if (grantResults != null && grantResults.length > 0 && getDeniedPermissions(permissions, grantResults).isEmpty()) {
            listener.onPermissionGranted();
        } else {
            listener.onPermissionDenied();
        }
    }

    /**
     * 从设置页返回时不需要处理：权限在下次调用时重新检查
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public static ArrayList<String> getDeniedPermissions(String[] permissions, int[] grantResults) {
        ArrayList<String> denied = new ArrayList<>();
        if (permissions == null || grantResults == null) {
            return denied;
        }
        // Pairs are matched by index up to the shorter array; null arrays give an empty list.
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        return denied;
    }
}
