/*
 * Shows a full-screen portrait camera preview with two equal bands above and below a square
 * window, takes one photo, and on save crops that window out of it and writes it as a JPEG file
 * whose path depends on the "type" extra. The camera is opened in onResume, configured in
 * surfaceCreated, previewed from surfaceChanged and released in surfaceDestroyed. A shot's bytes
 * arrive asynchronously in pictureCallBack and wait in mData until the save button decodes,
 * rotates, crops and writes them, then closes the activity. While a shot is pending, the cancel
 * button becomes a retake button.
 */
package com.jalreria.erp.ui;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.ui.common.BaseActivity;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.utils.PickingUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 回购商品拍照类
 *
 */
public class BuyBackGoodsTakePictureActivity extends BaseActivity implements SurfaceHolder.Callback {


    private SurfaceView mSurfaceView;
    private SurfaceHolder mSurfaceHolder;
    private boolean mHasStartPreview = false;
    private Camera mCamera;
    private ImageButton mBtnTakePicture;
    private TextView mBtnDeletePicture;
    private TextView mBtnSavePicture;
    private byte[] mData;
    private int mScreenWidth;
    private int mScreenHeight;
    private int mTopHeight;
    private View mViewTop;
    private View mViewBottom;
    private int mCameraId;
    /**
     * Compared against camera width/height ratios, so a 1280x720 camera size matches a 1080x1920
     * portrait screen (both about 1.78).
     */
    private float previewRate = -1f;//手机屏幕高度除以宽度
    private boolean closeActivity = false;
    /**
     * Used in saveImage together with the screen size to scale between screen pixels and bitmap
     * pixels.
     */
    private float density;
    //拍照类型
    private int mPictureType;//1:身份证正面照、2身份证反面照、3:顾客照、4：货物照，5：未收货异常图片1,顺序递增

    public BuyBackGoodsTakePictureActivity() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_buy_back_goods_take_picture);
        Intent data = getIntent();
        if (data != null) {
            // A missing extra gives -1, which falls to the default branch of saveToSDCard.
            mPictureType = data.getIntExtra("type", -1);
        }

        final Display display = getWindowManager().getDefaultDisplay();
        final DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        // These metrics must be read before initViews, because the surface size, previewRate and
        // band heights are all derived from them.
        mScreenWidth = displayMetrics.widthPixels;
        mScreenHeight = displayMetrics.heightPixels;
        density = displayMetrics.density;
        initViews();
    }

    //自定义的比较类，用来进行相机分辨率从低到高的排序
    public class CameraSizeComparator implements Comparator<Camera.Size> {
        /**
         * Orders by width alone, ascending. Sizes of equal width compare as equal and keep their
         * list order, since Collections.sort is stable.
         */
        public int compare(Camera.Size lhs, Camera.Size rhs) {
            if (lhs.width == rhs.width) {
                return 0;
            } else if (lhs.width > rhs.width) {
                return 1;
            } else {
                return -1;
            }
        }
    }

    private void initViews() {
        initSurfaceView();
        mBtnDeletePicture = (TextView) findViewById(R.id.btnDeletePicture);
        mBtnDeletePicture.setText("取消");
        mBtnDeletePicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The label doubles as state: it reads retake only while a shot is pending. This
                // branch discards the shot, restarts the preview and hides save; otherwise the
                // button cancels and closes.
                if ("重拍".equals(mBtnDeletePicture.getText().toString())) {
                    mData = null;
                    changeButtonState(true);
                    mBtnSavePicture.setVisibility(View.INVISIBLE);
                    mBtnDeletePicture.setText("取消");
                } else {
                    try {
                        closeActivity();
                    } catch (Exception ex) {

                    }
                }
            }
        });
        mBtnTakePicture = (ImageButton) findViewById(R.id.btnTakePicture);
        mBtnTakePicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // takePicture returns before the JPEG arrives and mData is filled later by
                    // pictureCallBack, so save does nothing until then. Disabling the take button
                    // first blocks a second capture while one is running.
                    changeButtonState(false);
                    mCamera.takePicture(null, null, pictureCallBack);
                    mBtnDeletePicture.setText("重拍");
                    mBtnSavePicture.setVisibility(View.VISIBLE);
                } catch (OutOfMemoryError er) {
                    mPrompUtil.showPrompts(BuyBackGoodsTakePictureActivity.this, "硬件性能不足,请关闭部分程序");
                } catch (Exception ex) {

                }
            }
        });
        mBtnSavePicture = (TextView) findViewById(R.id.btnSavePicture);
        mBtnSavePicture.setVisibility(View.INVISIBLE);
        mBtnSavePicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (mData == null) {//防止快速点击上传图片导致奔溃
                        return;
                    }
                    // saveImage stops the preview and writes the file; clearing mData afterwards
                    // keeps a repeated tap from saving the same bytes again.
                    saveImage(mData);
                    mData = null;


                    //保存后关闭
                    closeActivity();
                } catch (OutOfMemoryError er) {
                    // After an OutOfMemoryError the shot is dropped but the activity stays open
                    // for a retake; any other failure closes it.
                    mData = null;
                    mPrompUtil.showPrompts(BuyBackGoodsTakePictureActivity.this, "内存性能不足,请关闭部分程序");
                } catch (Exception ex) {
                    mData = null;
                    closeActivity();
                }

            }
        });

        changeButtonState(true);


        // Each band is half of what is left once the width and a 30 dp margin are taken from the
        // height. For example, if dip2px returns 90, a 1080x1920 screen gives (1920-1080-90)/2 =
        // 375.
        mTopHeight = (mScreenHeight - mScreenWidth - OtherUtil.dip2px(this, 30)) / 2;
        mViewTop = findViewById(R.id.viewTop);
        ViewGroup.LayoutParams paramsTop = mViewTop.getLayoutParams();
        paramsTop.width = mScreenWidth;
        paramsTop.height = mTopHeight;
        mViewTop.setLayoutParams(paramsTop);
        mViewBottom = findViewById(R.id.viewBottom);
        ViewGroup.LayoutParams paramsBottom = mViewBottom.getLayoutParams();
        paramsBottom.width = mScreenWidth;
        paramsBottom.height = mTopHeight;
        mViewBottom.setLayoutParams(paramsBottom);
    }

    private void initSurfaceView() {
        mSurfaceView = (SurfaceView) findViewById(R.id.surfaceView);
        ViewGroup.LayoutParams params = mSurfaceView.getLayoutParams();
        params.width = mScreenWidth;
        params.height = mScreenHeight;
        // Height over width of the whole screen, matching the surface size set just above.
        previewRate = mScreenHeight / (float) mScreenWidth;

        mSurfaceHolder = mSurfaceView.getHolder();
        mSurfaceHolder.setKeepScreenOn(true);// 屏幕常亮
        mSurfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);//设置类型
        mSurfaceHolder.setFormat(PixelFormat.TRANSPARENT);
        mSurfaceHolder.addCallback(this); // 设置生命周期回调
    }

    private Camera.AutoFocusCallback mAutoFocusCallBack = new Camera.AutoFocusCallback() {

        @Override
        public void onAutoFocus(boolean success, Camera camera) {
            if (success) {
                mCamera.getParameters().setPictureFormat(PixelFormat.JPEG);
                mCamera.takePicture(null, null, pictureCallBack);
            }

        }
    };

    private Camera.PictureCallback pictureCallBack = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            try {
                // Only the raw JPEG bytes are kept; decoding waits for the save button, so a
                // retake costs no bitmap work.
                mData = data;

            } catch (OutOfMemoryError er) {
                mPrompUtil.showPrompts(BuyBackGoodsTakePictureActivity.this, "硬件性能不足,请关闭部分应用");
            } catch (Exception ex) {

            }

        }
    };

    /**
     * 保存图片数据，并且压缩裁剪生成预览图片
     */
    private void saveImage(final byte[] data) {

        Bitmap bitmap = null;
        Bitmap subBitmap = null;
        if (data != null) {
            // The preview is stopped only when there are bytes to decode. If decoding yields null,
            // nothing is written, yet the caller still closes the activity.
            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            mCamera.stopPreview();

        }

        if (bitmap != null) {
            // The shot is rotated below, so the scale uses its height across and its width down.
            // Example: a 1280x720 shot at density 3 on a 1080x1920 screen with mTopHeight 375
            // gives subWidth = 2160/1080 = 2 and subHeight = 3840/1920 = 2. That makes x =
            // 20, y = 250 and a 680 px square (720 - 40) cut from the 720x1280 rotated bitmap.
            float bitmapWidth = bitmap.getHeight() * density;
            float bitmapHeight = bitmap.getWidth() * density;
            float subWidth = bitmapWidth / mScreenWidth;
            float subHeight = bitmapHeight / mScreenHeight;
            Bitmap rotateBitmap = getRotateBitmap(bitmap, 90);
            // The 10 px border is scaled into bitmap pixels, and the same x is trimmed from both
            // sides, so the crop is a square of the remaining width starting at (x, y).
            int x = (int) (subWidth * 10/*外边框10*/);
            // Dividing by density cancels the density folded into subHeight, so y is mTopHeight
            // scaled by the ratio of bitmap height to screen height.
            int y = (int) (subHeight * mTopHeight / density);
            int bitmapZoomWidth = rotateBitmap.getWidth() - x * 2;
            try {
                // createBitmap throws IllegalArgumentException if y plus the side runs past the
                // rotated height; the catch below then shows the failure prompt.
                subBitmap = Bitmap.createBitmap(rotateBitmap, x, y, bitmapZoomWidth, bitmapZoomWidth);//去除外边框


                //保存图片到sdcard
                saveToSDCard(subBitmap);

            } catch (Exception ex) {
                mPrompUtil.showPrompts(BuyBackGoodsTakePictureActivity.this, "照片生成失败！");
                ex.printStackTrace();
            } finally {
                // All three bitmaps are recycled once the file is written, whether or not the crop
                // succeeded.
                if (bitmap != null) {
                    bitmap.recycle();
                }
                if (rotateBitmap != null) {
                    rotateBitmap.recycle();
                }
                if (subBitmap != null) {
                    subBitmap.recycle();
                }
            }
        }


    }

    /**
     * 旋转图片
     */
    Bitmap getRotateBitmap(Bitmap b, float rotateDegree) {
        Matrix matrix = new Matrix();
        matrix.postRotate(rotateDegree);
        // Rotating by 90 swaps the sides, so a 1280x720 input comes back 720x1280; filter false
        // means no smoothing is applied.
        Bitmap rotaBitmap = Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), matrix, false);
        return rotaBitmap;
    }

    public void saveToSDCard(Bitmap bitmap) throws IOException {
        String fileName = "";

        String fileNamePath = PickingUtil.getInstall().getBuyBackGoodsPicturePath() + File.separator;
        // Types 1-9 and 16 map to fixed names in the buy-back picture folder, and 21-24 map to
        // img_0 to img_3 in the display-picture folder. A new shot of the same type therefore
        // overwrites the earlier file.
        switch (mPictureType) {
            case 1:
                fileName = fileNamePath + "idfrontpic.jpg";

                break;
            case 2:

                fileName = fileNamePath + "idbackpic.jpg";

                break;
            case 3:

                fileName = fileNamePath + "custompic.jpg";
                break;
            case 4:

                fileName = fileNamePath + "goodspic.jpg";


                break;
            case 5:
                fileName = fileNamePath + "goodsnostockpic1.jpg";
                break;
            case 6:
                fileName = fileNamePath + "goodsnostockpic2.jpg";
                break;
            case 7:
                fileName = fileNamePath + "goodsnostockpic3.jpg";
                break;
            case 8:
                fileName = fileNamePath + "goodsnostockpic4.jpg";
                break;
            case 9:
                fileName = fileNamePath + "vipphoto.jpg";
                break;
            case 16:
                fileName = fileNamePath + "othergoods.jpg";
                break;
            case 21:
                fileName = PickingUtil.getInstall().getmFilePathDisplayPicture() + File.separator + "img_0.png";
                break;
            case 22:
                fileName = PickingUtil.getInstall().getmFilePathDisplayPicture() + File.separator + "img_1.png";
                break;
            case 23:
                fileName = PickingUtil.getInstall().getmFilePathDisplayPicture() + File.separator + "img_2.png";
                break;
            case 24:
                fileName = PickingUtil.getInstall().getmFilePathDisplayPicture() + File.separator + "img_3.png";
                break;
            default:
                fileName = fileNamePath;
                break;

        }
        File file = new File(fileName);
        FileOutputStream out = new FileOutputStream(file);
        BufferedOutputStream bos = new BufferedOutputStream(out);
        // Quality 100 is the highest JPEG setting. Closing the buffered stream also closes the
        // file stream beneath it.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
        bos.flush();
        bos.close();
    }


    @Override
    public void onResume() {
        super.onResume();
        if (mCamera == null) {
            try {
                // If opening camera 0 fails, mCamera stays null and setDisplayOrientation computes
                // the angle without applying it.
                mCamera = Camera.open(0);

            } catch (RuntimeException ex) {
                mPrompUtil.showPrompts(BuyBackGoodsTakePictureActivity.this, "相机开启失败，请重启手机");
            }
            setDisplayOrientation();
        }
    }

    @Override
    public void onPause() {
        // Nothing is released here; the camera is freed in surfaceDestroyed when the surface goes
        // away.
        super.onPause();
    }

    // SurfaceHolder Callback
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            Camera.Parameters parameters = mCamera.getParameters();
            parameters.setPictureFormat(ImageFormat.JPEG);
            // Both searches look for the narrowest supported size at least 800 wide whose ratio is
            // within 0.2 of the screen's. For a 1.78 rate, 640x480 is too narrow and 1280x720
            // matches and is chosen.
            Camera.Size pictureSize = getPropPictureSize(parameters.getSupportedPictureSizes(), previewRate, 800);
            //设置保存的图片尺寸
            parameters.setPictureSize(pictureSize.width, pictureSize.height);

            Camera.Size previewSize = getPropPreviewSize(parameters.getSupportedPreviewSizes(), previewRate, 800);
            //设置预览尺寸
            parameters.setPreviewSize(previewSize.width, previewSize.height);
            //自动聚焦
            List<String> listFocusMode = parameters.getSupportedFocusModes();
            // Continuous-video focus is set only when supported. Continuous-picture focus below is
            // set without that check unless the low-config flag is on; if the device refuses it,
            // setParameters throws and the handler below sets that flag for the next entry.
            if (listFocusMode.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
            }

            if (!SpCacheUtils.getCameraLowConfig()) {
                //高清连拍
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            }


            mCamera.setParameters(parameters);
            mCamera.setPreviewDisplay(mSurfaceHolder);
            mCamera.cancelAutoFocus();
        } catch (RuntimeException ex) {
            // Any RuntimeException here turns on the low-config flag for later entries and leaves
            // only a dialog whose button releases the camera and closes the activity.
            SpCacheUtils.setCameraLowConfig(true);
            mPrompUtil.showDialog(BuyBackGoodsTakePictureActivity.this, "硬件性能不足,无法支持高清续拍,请退出在进入", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mPrompUtil.closeDialog();
                    if (mCamera != null) {
                        mCamera.release();
                        mCamera = null;
                    }
                    closeActivity();


                }
            });
        } catch (IOException ex) {
            // A failed setPreviewDisplay releases the camera; onResume opens it again while
            // mCamera is null.
            if (mCamera != null) {
                mCamera.release();
                mCamera = null;
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
        // surfaceChanged can fire more than once, and the flag starts the preview only on the
        // first call after a surface is created.
        if (mCamera != null && !mHasStartPreview) {
            mCamera.startPreview();
            mHasStartPreview = true;
            //对焦移动时取消自动对焦
            mCamera.setAutoFocusMoveCallback(new Camera.AutoFocusMoveCallback() {

                @Override
                public void onAutoFocusMoving(boolean start, Camera camera) {
                    if (start) {
                        mCamera.cancelAutoFocus();
                    }
                }
            });


        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (mCamera != null) {
            // stopPreview runs only if the preview was started. Resetting the flag after release
            // lets a recreated surface start the preview again in surfaceChanged.
            if (mHasStartPreview)
                mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
        mHasStartPreview = false;

    }

    private void setDisplayOrientation() {
        Display display = getWindowManager().getDefaultDisplay();
        int rotation = display.getRotation();
        int degrees = 0;
        switch (rotation) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }

        Camera.CameraInfo info = new Camera.CameraInfo();
        // Camera 0's info is read because onResume opens camera 0.
        Camera.getCameraInfo(0, info);

        // For a back camera the angle is the sensor orientation minus the screen rotation, kept in
        // 0-359. Sensor 90 gives 90 with ROTATION_0 and 0 with ROTATION_90. Front cameras are
        // mirrored, so their sum is subtracted from 360.
        int result;
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            result = (info.orientation + degrees) % 360;
            result = (360 - result) % 360;  // compensate the mirror
        } else {  // back-facing
            result = (info.orientation - degrees + 360) % 360;
        }

        if (mCamera != null) {
            mCamera.setDisplayOrientation(result);
        }
    }

    /**
     * @param mWidth     最低宽度
     */
    public Camera.Size getPropPreviewSize(List<Camera.Size> poss, float previewRate, int mWidth) {
        // Sorts the caller's list in place by width, then returns the first size at least mWidth
        // wide with a matching ratio. When none matches it returns the last, widest size; an empty
        // list makes get throw.
        Collections.sort(poss, sizeComparator);
        int i = 0;
        for (Camera.Size s : poss) {
            if (s.width >= mWidth) {
                if (equalRate(s, previewRate)) {
                    break;
                }
            }
            i++;
        }
        if (i == poss.size()) {
            i = poss.size() - 1;//如果没找到，就选最大的size
        }
        return poss.get(i);
    }

    /**
     * @param mWidth     最低宽度
     */
    public Camera.Size getPropPictureSize(List<Camera.Size> poss, float previewRate, int mWidth) {
        // Same search as getPropPreviewSize, applied to the supported picture sizes.
        Collections.sort(poss, sizeComparator);

        int i = 0;
        for (Camera.Size s : poss) {
            if (s.width >= mWidth) {
                if (equalRate(s, previewRate)) {
                    break;
                }
            }
            i++;
        }
        if (i == poss.size()) {
            i = poss.size() - 1;//如果没找到，就选最大的size
        }
        return poss.get(i);
    }

    /**
     * 判断相机比例是否接近相等(0.2之内)
     */
    public boolean equalRate(Camera.Size s, float rate) {
        // Width over height of the camera size: 1280x720 gives 1.78, within 0.2 of a 1.78 screen,
        // while 640x480 gives 1.33 and fails.
        float r = (float) (s.width) / (float) (s.height);
        return Math.abs(r - rate) <= 0.2;
    }

    //自定义sizeComparator 对相机的尺寸进行排序
    private CameraSizeComparator sizeComparator = new CameraSizeComparator();

    /**
     * 修改拍照按钮状态
     */
    private void changeButtonState(boolean enableTakePicture) {
        // Save is enabled exactly when taking is disabled.
        mBtnSavePicture.setEnabled(!enableTakePicture);
        mBtnTakePicture.setEnabled(enableTakePicture);

        // Taking a picture stops the preview, so returning to take mode starts it again.
        if (enableTakePicture) {//重启启动相机
            if (mCamera != null) {
                try {
                    mCamera.startPreview();
                } catch (RuntimeException ex) {
                    mPrompUtil.showPrompts(BuyBackGoodsTakePictureActivity.this, "相机开启失败，请重启手机");
                }

            }
        }
    }

    @Override
    protected int getOrientation() {
        // The portrait lock matches the band and crop math, which take the width from the height
        // and rotate the shot by 90 degrees.
        return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    @Override
    protected int getActivityCode() {
        return 855;
    }
}
