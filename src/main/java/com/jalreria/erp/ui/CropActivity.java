/*
 * Lets the user take a photo or pick one from the gallery, crop it with the uCrop views, and
 * return the cropped image as a PNG file. onCreate reads the source flags, fixes the output file
 * and temp photo path, then opens the camera or gallery according to the ACTION extra.
 * onActivityResult then builds the views, wires the listeners and loads the picture, in that
 * order. Confirming crops the image and writes the file in a task that sets the result intent with
 * the output URI and aspect ratio, or with an error. Cancelling deletes the temp photo and
 * finishes with RESULT_CANCELED.
 */
package com.jalreria.erp.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.jalreria.erp.R;
import com.jalreria.erp.ui.common.BaseActivity;
import com.jalreria.erp.util.CameraUtil;
import com.jalreria.erp.util.permission.NeedPermission;
import com.jalreria.erp.utils.PickingUtil;
import com.yalantis.crop.UCrop;
import com.yalantis.crop.util.BitmapLoadUtils;
import com.yalantis.crop.view.GestureCropImageView;
import com.yalantis.crop.view.OverlayView;
import com.yalantis.crop.view.TransformImageView;
import com.yalantis.crop.view.UCropView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;

public class CropActivity extends BaseActivity {

    private static final int CAMERA_REQUEST_CODE = 1;   // 打开相机时请求码
    private static final int GALLERY_REQUEST_CODE = 0;  // 打开相册时请求码

    public static final String ACTION_CAMERA = "CAMERA";    // 打开相机
    public static final String ACTION_GALLERY = "GALLERY";  // 打开相册

    private static final String TAG = "CropActivity"; // 标签

    private String mTempPhotoPath;  // 临时的照片路径（因为调相机要有地址）
    private Uri mOutputUri;         // 输出的URI（注意是URI而不是URL）
    /**
     * Source flags read from the launching intent's boolean extras; they decide the bottom bar,
     * the overlay shape, the aspect ratio and the output file.
     */
    private boolean fromHomeMenu = false;
    private boolean fromMyDisplay = false;
    private boolean fromAddGirard = false;
    private boolean fromAddCost = false;
    /**
     * Image slot read from the "type" extra only when fromAddGirard is set; 22, 23 and 24 pick
     * img_1 to img_3, and any other value picks img_0.
     */
    int type;

    /**
     * The views below are looked up in initViews, which runs only after a picture comes back, so
     * they are null until then.
     */
    LinearLayout layoutTopBack;
    RelativeLayout layoutBottom;
    private Button btnConfirm;
    private Button btnCancel;

    RelativeLayout layoutBottom2;
    private Button btnConfirm2;

    UCropView mUCropView;
    OverlayView mOverlayView;

    GestureCropImageView mGestureCropImageView;
    /**
     * 图片加载监听
     */
    private TransformImageView.TransformImageListener mImageListener = new TransformImageView.TransformImageListener() {
        // Rotation and scale callbacks do nothing; rotation is also turned off in initCropView.
        @Override
        public void onRotate(float currentAngle) {
        }

        @Override
        public void onScale(float currentScale) {
        }

        // Called once the crop view has loaded the image; the crop view is then faded in.
        @Override
        public void onLoadComplete() {
            Animation fadeInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.crop_fade_in);
            fadeInAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                    // At the start of the fade the view is shown and the image is adjusted to fill
                    // the crop bounds, so the first visible frame is already placed.
                    mUCropView.setVisibility(View.VISIBLE);
                    mGestureCropImageView.setImageToWrapCropBounds();
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            mUCropView.startAnimation(fadeInAnimation);
        }

        // A load failure ends the activity with the exception in the result, instead of leaving an
        // empty cropper on screen.
        @Override
        public void onLoadFailure(Exception e) {
            setResultException(e);
            finish();
        }
    };

    /**
     * No views are set up here; that waits for the camera or gallery result.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);
        proceedToCrop(savedInstanceState);
    }

    /**
     * Must run after proceedToCrop, because fromHomeMenu decides which bottom bar becomes visible:
     * the one with btnConfirm2, or the one with btnConfirm and btnCancel.
     */
    protected void initViews() {
        layoutTopBack = (LinearLayout) findViewById(R.id.layoutTopBack);
        layoutBottom = (RelativeLayout) findViewById(R.id.layoutBottom);
        btnConfirm = (Button) findViewById(R.id.btnConfirm);
        btnCancel = (Button) findViewById(R.id.btnCancel);
        layoutBottom2 = (RelativeLayout) findViewById(R.id.layoutBottom2);
        btnConfirm2 = (Button) findViewById(R.id.btnConfirm2);
        mUCropView = (UCropView) findViewById(R.id.weixin_act_ucrop);
        if (fromHomeMenu) {
            layoutBottom2.setVisibility(View.VISIBLE);
        } else {
            layoutBottom.setVisibility(View.VISIBLE);
        }
        mGestureCropImageView = mUCropView.getCropImageView();
        mOverlayView = mUCropView.getOverlayView();
        initCropView();
    }

    /**
     * Configures cropping: pinch zoom on, rotation off, output capped at 2048 by 2048 pixels, a
     * 1.339 aspect ratio with extra vertical padding for fromMyDisplay, and a square frame
     * otherwise.
     */
    private void initCropView() {
        mGestureCropImageView.setScaleEnabled(true);
        mGestureCropImageView.setRotateEnabled(false);
        mGestureCropImageView.setMaxResultImageSizeX(2048);
        mGestureCropImageView.setMaxResultImageSizeY(2048);
        if (fromMyDisplay) {
            // 设置宽高比
            mGestureCropImageView.setTargetAspectRatio(1.339f);
            mGestureCropImageView.setPadding(-1, 16, -1, 16);
        } else {
            mGestureCropImageView.setTargetAspectRatio(1.0f);
        }
        mOverlayView.setDimmedColor(Color.parseColor("#AA000000"));
        // The home menu gets an oval dimmed hole with no frame, and the three other sources get a
        // framed rectangle; with none of the flags set, the overlay keeps its defaults for both.
        if (fromHomeMenu) {
            mOverlayView.setOvalDimmedLayer(true); // 显示圆形裁剪区[不显示，的话就是矩形]
            mOverlayView.setShowCropFrame(false);
        } else if (fromAddGirard || fromAddCost || fromMyDisplay) {
            mOverlayView.setOvalDimmedLayer(false); // 不显示圆形裁剪区，即矩形
            mOverlayView.setShowCropFrame(true);
            if (fromMyDisplay) {
                mOverlayView.setPadding(-1, 16, -1, 16);
            }
        }
        mOverlayView.setShowCropGrid(false); // 不显示网格线
        mOverlayView.setCropFrameColor(getResources().getColor(android.R.color.white));
    }

    /**
     * 设置图片数据
     *
     * @param inputUri
     */
    private void setImageData(Uri inputUri) {
        // mOutputUri stays null when no source flag is set, so in that case the activity ends with
        // a NullPointerException in the result.
        if (inputUri == null || mOutputUri == null) {
            setResultException(new NullPointerException("Both input and output Uri must be specified"));
            finish();
            return;
        }
        try {
            // Any exception raised while starting the load is passed back to the caller through
            // the result intent.
            mGestureCropImageView.setImageUri(inputUri);
        } catch (Exception e) {
            setResultException(e);
            finish();
        }
    }

    /**
     * Both confirm buttons start the same save task, and the cancel button and the top back area
     * both cancel. The image listener is registered here, before setImageData starts loading.
     */
    protected void initEvents() {
        mGestureCropImageView.setTransformImageListener(mImageListener);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cropAndSaveImage();
            }
        });

        btnConfirm2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cropAndSaveImage();
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });

        layoutTopBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
    }

    /**
     * Fixed code that this activity reports to BaseActivity.
     */
    @Override
    protected int getActivityCode() {
        return 6;
    }

    /**
     * 根据启动参数确定来源和输出位置，并打开相机或相册
     *
     * @param savedInstanceState
     */
    private void proceedToCrop(Bundle savedInstanceState) {
        // The extras and paths are read on every creation, so a camera or gallery result that
        // reaches a recreated activity finds them. After recreation "restoreState" is true, so
        // the camera or gallery is not reopened.
        Intent intent = getIntent();
        fromHomeMenu = intent.getBooleanExtra("fromHomeMenu", false);
        fromMyDisplay = intent.getBooleanExtra("fromMyDisplay", false);
        fromAddGirard = intent.getBooleanExtra("fromAddGirard", false);
        fromAddCost = intent.getBooleanExtra("fromAddCost", false);
        if (fromAddGirard) {
            type = intent.getIntExtra("type", 0);
        }
        // Runs before the camera opens because takePhoto passes mTempPhotoPath, and
        // onActivityResult and cancel read that path later.
        initDestion();
        if (savedInstanceState == null || !savedInstanceState.getBoolean("restoreState")) {
            String action = intent.getStringExtra("ACTION"); // 获取指令
            if (ACTION_CAMERA.equals(action)) {
                // The action extra is removed once used, so this intent no longer asks for the
                // camera or gallery.
                intent.removeExtra("ACTION");
                takePhoto();
            } else if (ACTION_GALLERY.equals(action)) {
                intent.removeExtra("ACTION");
                pickFromGallery();
            }
        }
    }

    /**
     * Chooses the temp photo path and mOutputUri. Example: fromHomeMenu with external storage
     * mounted gives cropImage.png and photo.png in the external cache; without it, cropImage.png
     * goes to the internal cache and photo.png to the files directory.
     */
    private void initDestion() {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) { // 判断外部存储是否可用
            if (fromHomeMenu) {
                mOutputUri = Uri.fromFile(new File(getExternalCacheDir(), "cropImage.png"));
            }
            mTempPhotoPath = getExternalCacheDir() + File.separator + "photo.png";
        } else {
            if (fromHomeMenu) {
                mOutputUri = Uri.fromFile(new File(getCacheDir(), "cropImage.png"));
            }
            mTempPhotoPath = getFilesDir() + File.separator + "photo.png";
        }
        // These branches run after the home menu one, so if fromMyDisplay, fromAddCost or
        // fromAddGirard is also set, its file replaces cropImage.png as the output.
        if (fromMyDisplay) {
            mOutputUri = Uri.fromFile(new File(PickingUtil.getInstall().getmFilePathDisplayHomePicture(),
                    "display_home.png"));
        } else if (fromAddCost) {
            mOutputUri = Uri.fromFile(new File(PickingUtil.getInstall().getBuyBackGoodsPicturePath(),
                    "shopcost.png"));
        } else if (fromAddGirard) {
            // 根据不同的类型，存到不同的文件中
            String fileName;
            switch (type) {
                case 22:
                    fileName = "img_1.png";
                    break;
                case 23:
                    fileName = "img_2.png";
                    break;
                case 24:
                    fileName = "img_3.png";
                    break;
                default:
                    fileName = "img_0.png";
                    break;
            }
            mOutputUri = Uri.fromFile(new File(PickingUtil.getInstall().getmFilePathDisplayPicture(),
                    fileName));
        }
    }

    /**
     * 裁切图片
     */
    private void cropAndSaveImage() {
        // The crop itself runs in the task's onPreExecute on the UI thread; only writing the file
        // runs in the background.
        new SaveImagTask().execute();
    }

    /**
     * 拍照
     */
    @NeedPermission(permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    private void takePhoto() {
        // The camera is given mTempPhotoPath, and the camera branch of onActivityResult reads the
        // photo from that same path.
        CameraUtil.openCamera(this, mTempPhotoPath, CAMERA_REQUEST_CODE);
    }

    /**
     * 从相册选取
     */
    private void pickFromGallery() {
        // Lists images only, taken from shared external media.
        Intent getAlbum = new Intent(Intent.ACTION_PICK, null);
        getAlbum.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(getAlbum, GALLERY_REQUEST_CODE);
    }

    /**
     * 设置已获取图片
     *
     * @param outputUri
     */
    private void setResultUri(Uri outputUri, float aspectRatio) {
        // Callers read the cropped file URI and the aspect ratio under these keys.
        Intent intent = new Intent()
                .putExtra("LDH.OutputUri", outputUri)
                .putExtra("LDH.CropAspectRatio", aspectRatio);
        setResult(RESULT_OK, intent);
    }

    /**
     * 设置异常
     *
     * @param throwable
     */
    private void setResultException(Throwable throwable) {
        // Errors use uCrop's error result code, with the throwable stored under LDH.Error.
        setResult(UCrop.RESULT_ERROR, new Intent().putExtra("LDH.Error", throwable));
    }

    @Override
    public void onSaveInstanceState(Bundle state) {
        super.onSaveInstanceState(state);
        // Marks the saved state so that proceedToCrop can tell a recreation apart from the first
        // launch.
        if (state != null) {
            state.putBoolean("restoreState", true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK loads a picture, and unknown request codes do nothing. Result codes other
        // than RESULT_OK and RESULT_CANCELED are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case GALLERY_REQUEST_CODE:
                    //调用相册返回
                    startCropActivity(data.getData());
                    break;
                case CAMERA_REQUEST_CODE:
                    //调用相机返回
                    startCropActivity(Uri.fromFile(new File(mTempPhotoPath)));
                    break;
            }
        } else if (resultCode == RESULT_CANCELED) {
            cancel();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 取消
     */
    private void cancel() {
        // Deletes the camera photo first, so a cancelled capture leaves no file behind.
        deleteTempPhotoFile();
        setResult(RESULT_CANCELED, new Intent());
        finish();
    }

    /**
     * 开始裁剪
     *
     * @param uri
     */
    private void startCropActivity(Uri uri) {
        // initViews must run before initEvents and setImageData, which use the views it finds.
        initViews();
        initEvents();
        setImageData(uri);
    }

    private void handleCropResult(Intent result) {
        deleteTempPhotoFile();
        final Uri resultUri = UCrop.getOutput(result);
        if (resultUri != null) {
            try {
                MediaStore.Images.Media.getBitmap(getContentResolver(), resultUri);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(this, "无法剪切选择图片", Toast.LENGTH_SHORT).show();
        }
    }

    private void handleCropError(Intent result) {
        deleteTempPhotoFile();
        final Throwable cropError = UCrop.getError(result);
        if (cropError != null) {
            Log.e(TAG, "handleCropError: ", cropError);
            Toast.makeText(this, cropError.getMessage(), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(this, "无法剪切选择图片", Toast.LENGTH_SHORT).show();
        }
        finish();
    }

    /**
     * 删除临时文件
     */
    private void deleteTempPhotoFile() {
        // Removes only a regular file at the temp path; a missing file or a directory there is
        // left as it is, and the delete result is not checked.
        File tempFile = new File(mTempPhotoPath);

        if (tempFile.exists() && tempFile.isFile()) {
            tempFile.delete();
        }
    }

    @Override
    protected int getOrientation() {
        return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    /**
     * Saves the cropped image. It keeps the bitmap made in onPreExecute and hands any failure to
     * onPostExecute as the returned Exception.
     */
    class SaveImagTask extends AsyncTask<Void, Void, Exception> {
        Bitmap croppedBitmap;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mPrompUtil.showProgressDialog(CropActivity.this, "图片处理中...", true, -1L);
            // 裁切图片
            try {
                // If cropImage throws, the exception is dropped and croppedBitmap stays null,
                // which doInBackground then reports as a NullPointerException.
                croppedBitmap = mGestureCropImageView.cropImage();
            } catch (Exception e) {

            }
        }

        @Override
        protected Exception doInBackground(Void... voids) {
            OutputStream outputStream = null;
            try {
                if (croppedBitmap != null) {
                    // Opens mOutputUri through the content resolver. PNG is lossless, so the
                    // quality value of 100 has no effect.
                    outputStream = getContentResolver().openOutputStream(mOutputUri);
                    croppedBitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                    // The bitmap is recycled once written, since it is not used after this.
                    croppedBitmap.recycle();
                } else {
                    return new NullPointerException("CropImageView.cropImage() returned null.");
                }
            } catch (Exception e) {
                return e;
            } finally {
                // Closes the stream on every path, on success and on failure.
                BitmapLoadUtils.close(outputStream);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Exception e) {
            // Back on the UI thread, the dialog is closed, then the result is set to either the
            // error or the output URI with the crop view's target aspect ratio, before the
            // activity closes.
            mPrompUtil.closeProgressDialog();
            if (e != null) {
                setResultException(e);
            } else {
                setResultUri(mOutputUri, mGestureCropImageView.getTargetAspectRatio());
            }
            closeActivity();
        }
    }

}
