/*
 * Connects the TakePhoto library to a Navi-enabled Activity or support Fragment. Construction
 * injects the serialization service, records which kind of host it has, and subscribes to the
 * host's create, save-state, permission-result and activity-result events, forwarding each to a
 * lazily built TakePhoto instance. Callers start work with takePhoto or pickFromGallery, and the
 * library answers through takeSuccess, takeFail or takeCancel, which pass the result on to
 * whichever optional callback is set. Permission checks go through invoke, which keeps the pending
 * InvokeParam on WAIT so the permission-result listener can resume it.
 */
package com.jalreria.erp.util.attacher;

import android.app.Activity;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;
import com.jalreria.erp.module.service.serialization.GsonSerializationService;
import com.trello.navi2.Event;
import com.trello.navi2.NaviComponent;

import java.io.File;

/**
 * 拍照附加器，使用方式：
 * {@code
 * takePhoto = TakePhotoAttacher.attach(this, result -> {
 *
 * })
 * }
 */
public class TakePhotoAttacher extends NaviComponentAttacher implements InvokeListener,
        TakePhoto.TakeResultListener {
    /**
     * Set by ARouter injection in the constructor and used here only to log results in
     * takeSuccess.
     */
    GsonSerializationService service;
    private static final String TAG = "TakePhotoAttacher";

    /**
     * The three callbacks are optional; a null callback means that outcome is silently ignored.
     */
    private SuccessCallback successCallback;
    private FailureCallback failureCallback;

    private CancelCallback cancelCallback;

    /**
     * Stored by invoke when the permission check answers WAIT, then handed to
     * handlePermissionsResult once the host receives the permission result; it stays null until
     * then.
     */
    private InvokeParam invokeParam;
    private TakePhoto takePhoto;
    /**
     * The constructor sets exactly one of activity and fragment; every host-dependent branch tests
     * activity first.
     */
    private Activity activity;
    private Fragment fragment;

    public void setSuccessCallback(SuccessCallback successCallback) {
        this.successCallback = successCallback;
    }

    public void setFailureCallback(FailureCallback failureCallback) {
        this.failureCallback = failureCallback;
    }

    public void setCancelCallback(CancelCallback cancelCallback) {
        this.cancelCallback = cancelCallback;
    }

    public void pickFromGallery() {
        getTakePhoto().onPickFromGallery();
    }

    public String getPath(String file) {
        return getPhoto(file).getPath();
    }

    public String getPath(TResult result) {
        return getPath(result.getImage().getOriginalPath());
    }

    public File getPhoto(TResult result) {
        return getPhoto(result.getImage().getOriginalPath());
    }

    /**
     * An existing path is returned unchanged; otherwise the string is resolved under the external
     * storage root, so a missing "images/a.jpg" becomes <external>/images/a.jpg.
     */
    public File getPhoto(String file) {
        File destFile = new File(file);
        if (destFile.exists()) {
            return destFile;
        }
        return new File(Environment.getExternalStorageDirectory(),
                file);
    }

    public void takePhoto() {
        // Each capture gets a new file named by the current millisecond under /images on external
        // storage, e.g. /images/1700000000000.jpg.
        File file = new File(Environment.getExternalStorageDirectory(),
                "/images/" + System.currentTimeMillis() + ".jpg");
        // The parent directory is created before the camera is launched so the capture has
        // somewhere to write.
        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
        Uri imageUri = Uri.fromFile(file);

        getTakePhoto().onPickFromCapture(imageUri);
    }

    private TakePhotoAttacher(NaviComponent component, SuccessCallback succ, FailureCallback fail,
                              CancelCallback cancel) {
        super(component);
        // Injection runs before anything else in this body so that service is set before any
        // callback can fire.
        ARouter.getInstance().inject(this);
        successCallback = succ;
        failureCallback = fail;
        cancelCallback = cancel;
        if (component == null) throw new RuntimeException("NaviComponent can't be null");
        if (component instanceof Activity) {
            activity = (Activity) component;
        } else if (component instanceof Fragment) {
            fragment = (Fragment) component;
        } else
            throw new RuntimeException("NaviComponent must be one of fragment and activity");
        // Listeners are registered last because they read the activity and fragment fields
        // assigned just above.
        addListeners(component);
    }

    private TakePhotoAttacher(NaviComponent component, SuccessCallback callback) {
        this(component, callback, null);
    }

    private TakePhotoAttacher(NaviComponent component, SuccessCallback succ, FailureCallback fail) {
        this(component, succ, fail, null);
    }

    private TakePhotoAttacher(NaviComponent component) {
        this(component, null);
    }

    public static TakePhotoAttacher attach(NaviComponent component) {
        return attach(TakePhotoAttacher.class, component);
    }

    /**
     * 附加组件，并设置成功时的回调
     *
     * @param component 被附加组件
     * @param callback  回调
     * @return {@code TakePhotoAttacher}
     */
    public static TakePhotoAttacher attach(NaviComponent component, SuccessCallback callback) {
        // These overloads replace the callback fields on the attacher that is returned, so a null
        // argument leaves that outcome unhandled.
        TakePhotoAttacher attacher = attach(component);
        attacher.successCallback = callback;
        return attacher;
    }

    public static TakePhotoAttacher attach(NaviComponent component, SuccessCallback succ,
                                           FailureCallback fail) {
        TakePhotoAttacher attacher = attach(component);
        attacher.successCallback = succ;
        attacher.failureCallback = fail;
        return attacher;
    }

    public static TakePhotoAttacher attach(NaviComponent component, SuccessCallback succ,
                                           FailureCallback fail, CancelCallback cancelCallback) {
        TakePhotoAttacher attacher = attach(component);
        attacher.successCallback = succ;
        attacher.failureCallback = fail;
        attacher.cancelCallback = cancelCallback;
        return attacher;
    }

    public TakePhoto getTakePhoto() {
        // The instance is built on first use. For a fragment it is built only after the fragment
        // has an activity; until then this returns null and the next call tries again.
        if (takePhoto == null) {
            if (activity != null)
                takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this)
                        .bind(new TakePhotoImpl(activity, this));
            else if (fragment != null && fragment.getActivity() != null) {
                takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this)
                        .bind(new TakePhotoImpl(fragment, this));
            }
        }
        return takePhoto;
    }

    private void addListeners(NaviComponent component) {
        component.addListener(Event.CREATE, (savedInstanceState) -> {
            // The null checks matter because a fragment host may not have an activity yet.
            if (getTakePhoto() != null)
                getTakePhoto().onCreate(savedInstanceState);
        });
        component.addListener(Event.SAVE_INSTANCE_STATE, (outState) -> {
            if (getTakePhoto() != null)
                getTakePhoto().onSaveInstanceState(outState);
        });
        component.addListener(Event.REQUEST_PERMISSIONS_RESULT, requestPermissionsResult -> {
            // The permission list is copied into an array to match PermissionManager's signature,
            // and the saved invokeParam is then passed on so a call that waited can proceed.
            PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestPermissionsResult.requestCode(),
                    requestPermissionsResult.permissions().toArray(new String[requestPermissionsResult.permissions().size()]),
                    requestPermissionsResult.grantResults());
            if (activity != null)
                PermissionManager.handlePermissionsResult(activity, type, invokeParam, this);
            else if (fragment != null && fragment.getActivity() != null)
                PermissionManager.handlePermissionsResult(fragment.getActivity(), type, invokeParam, this);
        });
        component.addListener(Event.ACTIVITY_RESULT, activityResult -> {
            if (getTakePhoto() != null)
                getTakePhoto().onActivityResult(activityResult.requestCode(),
                        activityResult.resultCode(), activityResult.data());
        });
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // WAIT is the default answer when there is no host context to check against.
        PermissionManager.TPermissionType type = PermissionManager.TPermissionType.WAIT;
        if (activity != null)
            type = PermissionManager.checkPermission(TContextWrap.of(activity), invokeParam.getMethod());
        else if (fragment != null && fragment.getActivity() != null) {
            type = PermissionManager.checkPermission(TContextWrap.of(fragment), invokeParam.getMethod());
        }
        // Only a WAIT answer is remembered, because it is the one resolved later by the
        // permission-result listener.
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    public void takeSuccess(TResult result) {
        Log.d(TAG, "takeSuccess: result=" + service.object2Json(result));
        if (successCallback != null) {
            successCallback.takeSuccess(result);
        }
    }

    @Override
    public void takeFail(TResult result, String msg) {
        if (failureCallback != null) {
            failureCallback.takeFail(result, msg);
        }
    }

    @Override
    public void takeCancel() {
        if (cancelCallback != null) {
            cancelCallback.takeCancel();
        }
    }

    /**
     * Each callback interface has a single method, so lambdas can be used as in the class example.
     */
    public interface SuccessCallback {
        void takeSuccess(TResult result);
    }

    public interface FailureCallback {
        void takeFail(TResult result, String msg);
    }

    public interface CancelCallback {
        void takeCancel();
    }
}
