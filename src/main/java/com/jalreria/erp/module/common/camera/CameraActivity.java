/*
 * Opens a full-screen portrait camera through the JCameraView widget, where a tap takes a photo
 * and a long press records video, and returns the captured media to whoever opened the screen.
 * Callers open it with one of the two pick methods. pick(Activity) expects the result in
 * onActivityResult, and pick(ResultReceiver) gets it through the injected receiver. Every success
 * or error callback sends the same extras through both channels and then finishes. The static
 * getters read those extras back on the caller's side.
 */
package com.jalreria.erp.module.common.camera;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jalreria.erp.R;
import com.jalreria.erp.databinding.ActivityCameraBinding;
import com.jalreria.erp.module.consumer.home.scan.commodity.bean.MediaBean;
import com.jalreria.erp.mvp.base.activity.DataBindingActivity;
import com.jalreria.erp.util.camera.cameraview.JCameraView;
import com.jalreria.erp.util.camera.cameraview.listener.ErrorListener;
import com.jalreria.erp.util.camera.cameraview.listener.JCameraListener;
import com.jalreria.erp.util.camera.cameraview.util.FileUtil;
import com.jalreria.erp.util.permission.NeedPermission;

import java.io.File;

@NeedPermission(
        permissions = {
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        }
)
@Route(path = "/module/common/camera")
public class CameraActivity extends DataBindingActivity<ActivityCameraBinding> {
    private JCameraView jCameraView;
    // Filled by ARouter's @Autowired injection only when the screen is opened through
    // pick(ResultReceiver). It stays null after pick(Activity), which is why every send is
    // guarded.
    @Autowired(name = "KEY_SINGLE_BUNDLE")
    ResultReceiver receiver;

    @Override
    protected void initDataBeforeCreateView() {
        super.initDataBeforeCreateView();
        //全屏
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //设置竖屏
        try {
            // If the orientation lock throws, the exception is swallowed and the activity keeps
            // its default orientation.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (Exception e) {
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void initView() {
        super.initView();
        // jCameraView is assigned only here, and onResume and onPause dereference it, so initView
        // has to run before them.
        jCameraView = mViewBinding.jcameraview;
        //设置视频保存路径
        jCameraView.setSaveVideoPath(getFilesDir().getAbsolutePath() + File.separator + "JCamera");
        //拍照和录像
        jCameraView.setFeatures(259);
        jCameraView.setTip("轻触拍照，长按摄像");
        jCameraView.setMediaQuality(1600000);
        setListener();
    }

    private void setListener() {
        // On a camera error, both channels get RESULT_CANCELED with an empty intent. Because the
        // intent has no extras, getExtras() returns null and the receiver is sent a null bundle.
        // getMediaBean(int, Bundle) never reads that bundle for a non-OK code.
        jCameraView.setErrorListener(new ErrorListener() {
            @Override
            public void onError() {
                //错误监听
                Log.i("CJT", "camera error");
                Intent intent = new Intent();
                // RESULT_CANCELED means callers checking for RESULT_OK get null
                // from the static getters.
                setResult(Activity.RESULT_CANCELED, intent);
                if (receiver != null) {
                    receiver.send(Activity.RESULT_CANCELED, intent.getExtras());
                }
                finish();
            }

            @Override
            public void AudioPermissionError() {
                // A missing audio permission only shows a toast, and the screen stays open.
                Toast.makeText(CameraActivity.this, "给点录音权限可以?", Toast.LENGTH_SHORT).show();

            }
        });
        //JCameraView监听
        jCameraView.setJCameraLisenter(new JCameraListener() {

            // The photo is saved under the JCamera folder, and that one path serves as both path
            // and thumbnail. MediaBean type 1 marks a photo, while recordSuccess uses type 0 for
            // video.
            @Override
            public void captureSuccess(Bitmap bitmap) {
                //获取图片bitmap
                String path = FileUtil.saveBitmap("JCamera", bitmap);
                Log.e(TAG + " ---path---", path);
                Intent intent = new Intent();
                intent.putExtra("path", path);
                intent.putExtra("thumbnailPath", path);

                MediaBean bean = new MediaBean();
                bean.setType(1);
                bean.setThumbnailPath(path);
                bean.setPath(path);
                intent.putExtra("bean", bean);

                // The result is delivered through setResult for pick(Activity) and through the
                // receiver for pick(ResultReceiver), before finish. Both channels carry the same
                // extras, so the getters read the same keys either way.
                setResult(Activity.RESULT_OK, intent);
                if (receiver != null) {
                    receiver.send(Activity.RESULT_OK, intent.getExtras());
                }
                finish();
            }

            @Override
            public void recordSuccess(String url, Bitmap firstFrame) {
                //获取视频路径
                String thumbnailPath = FileUtil.saveBitmap("JCamera", firstFrame);
                Intent intent = new Intent();
                intent.putExtra("path", url);
                intent.putExtra("thumbnailPath", thumbnailPath);

                MediaBean bean = new MediaBean();
                bean.setType(0);
                bean.setThumbnailPath(thumbnailPath);
                bean.setPath(url);
                intent.putExtra("bean", bean);

                setResult(Activity.RESULT_OK, intent);
                if (receiver != null) {
                    receiver.send(Activity.RESULT_OK, intent.getExtras());
                }
                finish();

            }
        });
        // The left button closes the screen without a result, so a for-result caller sees the
        // default RESULT_CANCELED and the receiver is never called.
        jCameraView.setLeftClickListener(CameraActivity.this::finish);
        jCameraView.setRightClickListener(() -> Toast.makeText(CameraActivity.this, "Right", Toast.LENGTH_SHORT).show());

    }

    // Runs on every start, so the flags are reapplied whenever the activity comes back into view.
    // API 19 and above gets sticky immersive mode, which hides both the status and navigation
    // bars. API 16 to 18 only hides the status bar. Older devices keep just the window fullscreen
    // flag.
    @Override
    protected void onStart() {
        super.onStart();
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        } else {
            View decorView = getWindow().getDecorView();
            if (Build.VERSION.SDK_INT >= 16) {
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        jCameraView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        jCameraView.onPause();
    }

    // Request code 100 has to match the constant checked by the static Intent getters.
    public static void pick(Activity context) {
        ARouter.getInstance()
                .build("/module/common/camera")
                .navigation(context, 100);
    }

    // No request code is used here, so the result comes back only through the receiver. Decode it
    // with getMediaBean(int, Bundle).
    public static void pick(ResultReceiver receiver) {
        ARouter.getInstance()
                .build("/module/common/camera")
                .withParcelable("KEY_SINGLE_BUNDLE", receiver)
                .navigation();
    }

    // Each Intent getter returns null unless requestCode is 100, resultCode is RESULT_OK and data
    // is non-null. For example, (100, RESULT_OK, data) gives the thumbnail path, and (101,
    // RESULT_OK, data) gives null.
    public static String getThumbnailPath(int requestCode, int resultCode, Intent data) {
        if (requestCode == 100 && resultCode == Activity.RESULT_OK && data != null) {
            return data.getStringExtra("thumbnailPath");
        } else {
            return null;
        }
    }

    public static MediaBean getMediaBean(int requestCode, int resultCode, Intent data) {
        if (requestCode == 100 && resultCode == Activity.RESULT_OK && data != null) {
            return (MediaBean) data.getSerializableExtra("bean");
        } else {
            return null;
        }
    }

    // This getter does no request-code check. For RESULT_OK it reads extras directly, so extras
    // must then be non-null.
    public static MediaBean getMediaBean(int resultCode, Bundle extras) {
        if (resultCode == Activity.RESULT_OK) {
            return (MediaBean) extras.getSerializable("bean");
        } else {
            return null;
        }
    }

    public static String getPath(int requestCode, int resultCode, Intent data) {
        if (requestCode == 100 && resultCode == Activity.RESULT_OK && data != null) {
            return data.getStringExtra("path");
        } else {
            return null;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_camera;
    }

    @Override
    protected boolean isARouterInjected() {
        return true;
    }
}
