// Stand-in for TakePhoto (com.jph.takephoto), written from the project's calls: checks and asks
// for the camera and storage permissions that picking and capturing need.
package com.jph.takephoto.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class PermissionManager {
    public enum TPermissionType {
        GRANTED, DENIED, WAIT, NOT_NEED
    }

    private static final int REQUEST_CODE = 2000;

    static boolean needsPermission(Method method) {
        String name = method.getName();
        return name.equals("onPickFromGallery") || name.equals("onPickFromCapture");
    }

    private static String[] permissionsFor(Method method) {
        if (method.getName().equals("onPickFromCapture")) {
            return new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        }
        return new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }

    /**
     * GRANTED when all are held; otherwise asks for the missing ones and answers WAIT.
     */
    public static TPermissionType checkPermission(TContextWrap contextWrap, Method method) {
        if (!needsPermission(method)) return TPermissionType.NOT_NEED;
        List<String> missing = new ArrayList<>();
        for (String p : permissionsFor(method)) {
            if (ContextCompat.checkSelfPermission(contextWrap.getActivity(), p) != PackageManager.PERMISSION_GRANTED) {
                missing.add(p);
            }
        }
        if (missing.isEmpty()) return TPermissionType.GRANTED;
        String[] ask = missing.toArray(new String[0]);
        if (contextWrap.getFragment() != null) contextWrap.getFragment().requestPermissions(ask, REQUEST_CODE);
        else ActivityCompat.requestPermissions(contextWrap.getActivity(), ask, REQUEST_CODE);
        return TPermissionType.WAIT;
    }

    /**
     * The answer to our request: GRANTED or DENIED; NOT_NEED for other requests.
     */
    public static TPermissionType onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE) return TPermissionType.NOT_NEED;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) return TPermissionType.DENIED;
        }
        return TPermissionType.GRANTED;
    }

    /**
     * Runs the held-back call when granted; reports a failure when denied.
     */
    public static void handlePermissionsResult(Activity activity, TPermissionType type, InvokeParam invokeParam,
                                               TakePhoto.TakeResultListener listener) {
        if (invokeParam == null) return;
        if (type == TPermissionType.GRANTED) {
            try {
                invokeParam.getMethod().invoke(invokeParam.getProxy(), invokeParam.getArgs());
            } catch (Exception e) {
                listener.takeFail(TResult.of(TImage.of("")), e.getMessage());
            }
        } else if (type == TPermissionType.DENIED) {
            Toast.makeText(activity, "没有权限，无法选取或拍摄照片", Toast.LENGTH_SHORT).show();
            listener.takeFail(TResult.of(TImage.of("")), "没有权限");
        }
    }
}
