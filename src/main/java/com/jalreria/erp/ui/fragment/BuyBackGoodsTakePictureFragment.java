/*
 * Shows a live camera preview in a full-screen SurfaceView, lets the user shoot one picture, crops
 * it to a square under the two mask bars and writes it to a file picked by the "type" argument.
 * onCreate reads the screen metrics that initViews and saveImage depend on, and onResume opens
 * camera 0. The surface callbacks then configure sizes and focus, start the preview once and
 * release the camera when the surface goes away. The shutter only stores the JPEG bytes in mData;
 * the save button later decodes, rotates, crops and writes them before closing the fragment.
 */
package com.jalreria.erp.ui.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.ui.common.BaseFragment;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.utils.PickingUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class BuyBackGoodsTakePictureFragment extends BaseFragment implements SurfaceHolder.Callback {

    /**
     * Display density from onCreate; saveImage multiplies it into the picture scale factors and
     * divides it out again when computing the crop top.
     */
    private float density;
    private SurfaceView mSurfaceView;
    private SurfaceHolder mSurfaceHolder;

    /**
     * Set when surfaceChanged starts the preview and cleared in surfaceDestroyed; it stops a
     * second startPreview on repeated surface changes and decides whether stopPreview runs before
     * release.
     */
    private boolean mHasStartPreview = false;
    // 决定照片保存的文件名，见 saveToSDCard
    private int mPictureType;

    /**
     * Height in pixels of each of the two mask bars, computed in initViews; saveImage also uses it
     * as the crop's top offset in screen pixels.
     */
    private int mTopHeight;
    private ImageButton mBtnTakePicture;
    private TextView mBtnSavePicture;
    private View mViewTop;
    private View mViewBottom;
    private Camera mCamera;
    private TextView mBtnDeletePicture;
    /**
     * JPEG bytes of the latest shot, filled asynchronously by pictureCallBack; null means there is
     * nothing to save, and retake, save and failures reset it to null.
     */
    private byte[] mData;

    /**
     * Not assigned anywhere in this class, so it keeps the default 0, the same id onResume passes
     * to Camera.open.
     */
    private int mCameraId;
    /**
     * Screen height over width, set in initSurfaceView and matched against camera sizes' width
     * over height, since camera sizes are reported landscape.
     */
    private float previewRate = -1f;
    private CameraSizeComparator sizeComparator = new CameraSizeComparator();

    /**
     * take a picture once focusing succeeded
     */
    private Camera.AutoFocusCallback mAutoFocusCallBack = new Camera.AutoFocusCallback() {
        // Shoots only when focusing reports success; a failed focus leaves the state unchanged.
        @Override
        public void onAutoFocus(boolean success, Camera camera) {
            if (success) {
                Camera.Parameters params = mCamera.getParameters();
                params.setPictureFormat(ImageFormat.JPEG);
                mCamera.takePicture(null, null, pictureCallBack);
            }
        }
    };

    /**
     * Just keeps the bytes; nothing is decoded until the save button is tapped, so a tap on save
     * before this runs finds mData null and does nothing.
     */
    private Camera.PictureCallback pictureCallBack = new Camera.PictureCallback() {

        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            try {
                mData = data;
            } catch (OutOfMemoryError e) {
                mPromptUtil.showPrompts(mBaseFragmentActivity, "硬件性能不足,请关闭部分应用");
            } catch (Exception e) {
            }
        }
    };
    private int mScreenWidth;
    private int mScreenHeight;

    /**
     * 相机像素data 比较器
     */
    public class CameraSizeComparator implements Comparator<Camera.Size> {
        /**
         * Orders sizes by width alone, ascending; equal widths compare as 0 whatever their
         * heights, so Collections.sort's stable sort keeps their original order.
         */
        @Override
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

    /**
     * Screen size and density must be read here because onCreateView's initViews sizes the preview
     * and masks from them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Display display = mBaseFragmentActivity.getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        mScreenWidth = metrics.widthPixels;
        mScreenHeight = metrics.heightPixels;
        density = metrics.density;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without arguments mPictureType stays 0, which matches no case in saveToSDCard, leaving
        // the path as the directory plus a separator.
        Bundle mBundle = getArguments();
        if (mBundle != null) {
            mPictureType = mBundle.getInt("type");
        }
        // The view is inflated once and reused if the fragment's view is recreated, so initViews
        // and its listeners are set up only once.
        if (null == mView) {
            mView = inflater.inflate(R.layout.fragment_buy_back_goods_take_picture, container, false);
            initViews();
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    @Override
    protected int getAction() {
        return 535;
    }

    @Override
    protected String getName() {
        return "拍照";
    }

    /**
     * init views
     */
    private void initViews() {
        // Wires the three buttons and sizes the mask bars; changeButtonState must run after all
        // buttons are found because it touches both save and shutter.
        initSurfaceView();
        mBtnDeletePicture = (TextView) mView.findViewById(R.id.btnDeletePicture);
        mBtnDeletePicture.setText("取消");
        mBtnDeletePicture.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The button's label doubles as state: it reads "重拍" only after a shot, when the
                // tap discards the bytes and restarts the preview through changeButtonState; with
                // any other label it closes the fragment.
                if ("重拍".equals(mBtnDeletePicture.getText().toString())) {
                    mData = null;
                    changeButtonState(true);
                    mBtnSavePicture.setVisibility(View.INVISIBLE);
                    mBtnDeletePicture.setText("取消");
                } else {
                    try {
                        closeFragment();
                    } catch (Exception e) {
                    }
                }

            }
        });

        mBtnTakePicture = (ImageButton) mView.findViewById(R.id.btnTakePicture);
        mBtnTakePicture.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    // The shutter is disabled before takePicture so a second tap cannot start
                    // another capture; the label and save button switch at once, before the
                    // callback has delivered any bytes.
                    changeButtonState(false);
                    mCamera.takePicture(null, null, pictureCallBack);
                    mBtnDeletePicture.setText("重拍");
                    mBtnSavePicture.setVisibility(View.VISIBLE);
                } catch (OutOfMemoryError e) {
                    mPromptUtil.showPrompts(mBaseFragmentActivity, "硬件性能不足,请关闭部分程序");
                } catch (Exception e) {
                }

            }
        });
        mBtnSavePicture = (TextView) mView.findViewById(R.id.btnSavePicture);
        mBtnSavePicture.setVisibility(View.INVISIBLE);
        mBtnSavePicture.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    if (mData == null) {
                        return;
                    }
                    saveImage(mData);
                    // An OutOfMemoryError keeps the fragment open with a prompt, while any other
                    // exception still discards the bytes and closes it.
                    mData = null;
                    closeFragment();
                } catch (OutOfMemoryError e) {
                    mData = null;
                    mPromptUtil.showPrompts(mBaseFragmentActivity, "内存性能不足,请关闭部分程序");
                } catch (Exception e) {
                    mData = null;
                    closeFragment();
                }
            }
        });
        changeButtonState(true);
        // The height left after a screen-width square and 30dp is split between the top and bottom
        // bars, e.g. a 1080x1920 screen with dip2px giving 90 yields (1920-1080-90)/2 = 375.
        mTopHeight = (mScreenHeight - mScreenWidth - OtherUtil.dip2px(mBaseFragmentActivity, 30)) / 2;

        mViewTop = mView.findViewById(R.id.viewTop);
        ViewGroup.LayoutParams mLayoutParamTop = mViewTop.getLayoutParams();
        mLayoutParamTop.width = mScreenWidth;
        mLayoutParamTop.height = mTopHeight;
        mViewTop.setLayoutParams(mLayoutParamTop);

        mViewBottom = mView.findViewById(R.id.viewBottom);
        ViewGroup.LayoutParams mLayoutParamBottom = mViewBottom.getLayoutParams();
        mLayoutParamBottom.width = mScreenWidth;
        mLayoutParamBottom.height = mTopHeight;
        mViewBottom.setLayoutParams(mLayoutParamBottom);
    }

    /**
     * 初始化照相
     */
    private void initSurfaceView() {
        // Sizes the preview to the full screen and registers this fragment as the holder callback,
        // which ties the camera's preview lifecycle to surfaceCreated, surfaceChanged and
        // surfaceDestroyed.
        mSurfaceView = (SurfaceView) mView.findViewById(R.id.surfaceView);
        ViewGroup.LayoutParams params = mSurfaceView.getLayoutParams();
        params.width = mScreenWidth;
        params.height = mScreenHeight;

        previewRate = (float) mScreenHeight / mScreenWidth;
        mSurfaceHolder = mSurfaceView.getHolder();
        // 保持屏幕常亮
        mSurfaceHolder.setKeepScreenOn(true);
        mSurfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        mSurfaceHolder.setFormat(PixelFormat.TRANSPARENT);
        mSurfaceHolder.addCallback(this);
    }

    /**
     * save picture
     *
     * @param data
     */
    private void saveImage(byte[] data) {
        // Ten screen pixels are trimmed from each side of the square, scaled to picture pixels
        // below.
        int sideMargin = 10;
        Bitmap bitmap = null;
        Bitmap rotaBitmap = null;
        Bitmap cropBitmap = null;
        if (data != null) {
            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            // The preview is stopped once the bytes decode; a failed decode leaves bitmap null and
            // skips all cropping and saving.
            mCamera.stopPreview();
        }
        if (null != bitmap) {
            // Scale factors map screen pixels onto picture pixels; density is multiplied in here
            // and divided out again when top is computed, so top is the rotated picture's height
            // times mTopHeight over screen height. The shot is rotated below, so the scale uses its
            // height across and its width down.
            float scaleWidth = bitmap.getHeight() * density / mScreenWidth;
            float scaleHeight = bitmap.getWidth() * density / mScreenHeight;
            // The sensor's landscape frame is turned 90 degrees so it matches the portrait screen
            // before cropping.
            rotaBitmap = getRotateBitmap(bitmap, 90.0f);
            try {
                int left = (int) (sideMargin * scaleWidth);
                int top = (int) (scaleHeight * mTopHeight / density);
                // The crop is square, its side being the rotated width minus both margins. E.g. a
                // 1920x1080 picture rotated to 1080x1920 on a 1080x1920 screen with density 3
                // gives left 30, top 375 and a 1020x1020 crop; a region past the bitmap's edge
                // makes createBitmap throw, which shows the failure prompt.
                cropBitmap = Bitmap.createBitmap(rotaBitmap, left, top, rotaBitmap.getWidth() - 2 * left, rotaBitmap.getWidth() - 2 * left);
                saveToSDCard(cropBitmap);
            } catch (Exception e) {
                mBaseFragmentActivity.mPrompUtil.showPrompts(mBaseFragmentActivity, "照片生成失败！");
                e.printStackTrace();
            } finally {
                // All three bitmaps are recycled whether or not the save succeeded, since their
                // pixel buffers can be large.
                if (null != bitmap) {
                    bitmap.recycle();
                }
                if (null != rotaBitmap) {
                    rotaBitmap.recycle();
                }
                if (null != cropBitmap) {
                    cropBitmap.recycle();
                }
            }
        }
    }

    /**
     * 旋转图片
     *
     * @param rotateDegree
     * @return
     */
    Bitmap getRotateBitmap(Bitmap b, float rotateDegree) {
        // With a matrix, createBitmap returns a new bitmap sized to the rotated bounds, so a
        // 90-degree turn swaps width and height; filtering is off.
        Matrix matrix = new Matrix();
        matrix.postRotate(rotateDegree);
        return Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), matrix, false);
    }

    /**
     * save to sd card
     *
     * @param bit
     * @throws IOException
     */
    public void saveToSDCard(Bitmap bit) throws IOException {
        // Types 1 to 9 and 16 name a file in the buy-back picture directory, while 21 to 24
        // replace the whole path with img_0 to img_3 in the display-picture directory; every file
        // gets JPEG data at quality 100 and overwrites any earlier one of the same name.
        String picturePath = PickingUtil.getInstall().getBuyBackGoodsPicturePath() + File.separator;
        switch (mPictureType) {
            case 1:
                picturePath += "idfrontpic.jpg";
                break;
            case 2:
                picturePath += "idbackpic.jpg";
                break;
            case 3:
                picturePath += "custompic.jpg";
                break;
            case 4:
                picturePath += "goodspic.jpg";
                break;
            case 5:
                picturePath += "goodsnostockpic1.jpg";
                break;
            case 6:
                picturePath += "goodsnostockpic2.jpg";
                break;
            case 7:
                picturePath += "goodsnostockpic3.jpg";
                break;
            case 8:
                picturePath += "goodsnostockpic4.jpg";
                break;
            case 9:
                picturePath += "vipphoto.jpg";// 会员资料
                break;
            case 16:
                picturePath += "othergoods.jpg";
                break;
            case 21:
                picturePath = PickingUtil.getInstall().getmFilePathDisplayPicture() + File.separator +
                        "img_0.png";
                break;
            case 22:
                picturePath = PickingUtil.getInstall().getmFilePathDisplayPicture() + File.separator +
                        "img_1.png";
                break;
            case 23:
                picturePath = PickingUtil.getInstall().getmFilePathDisplayPicture() + File.separator +
                        "img_2.png";
                break;
            case 24:
                picturePath = PickingUtil.getInstall().getmFilePathDisplayPicture() + File.separator +
                        "img_3.png";
                break;
        }

        File f = new File(picturePath);
        FileOutputStream fos = new FileOutputStream(f);
        BufferedOutputStream bos = new BufferedOutputStream(fos);
        bit.compress(Bitmap.CompressFormat.JPEG, 100, bos);
        // Exceptions from opening, compressing or flushing propagate to saveImage's catch, which
        // shows the failure prompt.
        bos.flush();
        bos.close();
    }

    /**
     * The activity's top bar is hidden while this fragment shows and restored in onPause. The
     * camera is opened only when none is held; surfaceDestroyed releases it and sets it to null,
     * so returning reopens it. If opening fails mCamera stays null and setDisplayOrientation skips
     * the camera call.
     */
    @Override
    public void onResume() {
        super.onResume();
        mBaseFragmentActivity.showViewTop(false);
        if (mCamera == null) {
            try {
                mCamera = Camera.open(0);
            } catch (RuntimeException e) {
                mPromptUtil.showPrompts(mBaseFragmentActivity, "相机开启失败，请重启手机");
            }
            setDisplayOrientation();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mBaseFragmentActivity.showViewTop(true);
    }

    /**
     * Picture and preview sizes are each the narrowest size at least 800 wide whose ratio is
     * within 0.2 of the screen's, all applied in one setParameters call.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            Camera.Parameters parameters = mCamera.getParameters();
            parameters.setPictureFormat(ImageFormat.JPEG);
            List<Camera.Size> pictureSizes = parameters.getSupportedPictureSizes();
            Camera.Size picSize = getPropPictureSize(
                    pictureSizes, previewRate, 800);

            parameters.setPictureSize(picSize.width,
                    picSize.height);

            List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
            Camera.Size preSize = getPropPreviewSize(
                    sizes, previewRate, 800);
            parameters.setPreviewSize(preSize.width,
                    preSize.height);

            List<String> modes = parameters.getSupportedFocusModes();
            // Continuous-video focus is used when supported, then continuous-picture focus
            // overrides it unless the low-config flag is set; if setParameters rejects these
            // settings, the RuntimeException below sets that flag so the next entry skips
            // continuous-picture focus.
            if (modes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
            }
            if (!SpCacheUtils.getCameraLowConfig()) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            }
            mCamera.setParameters(parameters);
            mCamera.setPreviewDisplay(mSurfaceHolder);
            mCamera.cancelAutoFocus();// 取消自动对焦。
        } catch (RuntimeException e) {
            // The flag is persisted by SpCacheUtils; the dialog's button releases the camera and
            // closes the fragment so the user can come back in with the lighter settings.
            SpCacheUtils.setCameraLowConfig(true);
            mPromptUtil.showDialog(mBaseFragmentActivity, "硬件性能不足,无法支持高清续拍,请退出在进入", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mPromptUtil.closeDialog();
                    if (mCamera != null) {
                        mCamera.release();
                        mCamera = null;
                    }
                    closeFragment();
                }
            });
        } catch (IOException e) {
            // An IOException here comes from setPreviewDisplay; the camera is released without a
            // prompt.
            if (mCamera != null) {
                mCamera.release();
                mCamera = null;
            }
        }
    }

    /**
     * Surface changes can arrive several times, but the preview is started only on the first one
     * after the surface was created. The focus-move callback cancels autofocus every time a focus
     * move starts.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
        if (mCamera != null && !mHasStartPreview) {
            mCamera.startPreview();
            mHasStartPreview = true;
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

    /**
     * Releasing here lets the camera be reopened by onResume, and clearing the flag makes the next
     * surfaceChanged start the preview again.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (null != mCamera) {
            if (mHasStartPreview) {
                mCamera.stopPreview();
            }
            mCamera.release();
            mCamera = null;
        }
        mHasStartPreview = false;
    }

    /**
     * 设置方向 setCameraDisplayOrientation
     */
    private void setDisplayOrientation() {
        // The screen rotation is turned into degrees and combined with the sensor's mounting
        // angle. E.g. a back camera mounted at 90 with rotation 0 gives (90-0+360)%360 = 90; a
        // front camera at 270 gives 270, then mirrored to (360-270)%360 = 90.
        int rotation = mBaseFragmentActivity.getWindowManager().getDefaultDisplay()
                .getRotation();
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
        int result;
        android.hardware.Camera.CameraInfo info = new android.hardware.Camera.CameraInfo();
        Camera.getCameraInfo(mCameraId, info);
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            result = (info.orientation + degrees) % 360;
            result = (360 - result) % 360; // compensate the mirror
        } else { // back-facing
            result = (info.orientation - degrees + 360) % 360;
        }
        if (null != mCamera) {
            mCamera.setDisplayOrientation(result);
        }
    }

    /**
     * 获取最合适的预览data
     *
     * @param sizes
     * @param previewRate
     * @param minWidth
     * @return
     */
    public Camera.Size getPropPreviewSize(List<Camera.Size> sizes, float previewRate,
                                          int minWidth) {
        // Sorts the caller's list in place by ascending width and returns the first size at least
        // minWidth wide whose ratio matches; if none matches it falls back to index 0, the
        // narrowest. An empty list makes get(0) throw IndexOutOfBoundsException, which
        // surfaceCreated catches as a RuntimeException.
        Collections.sort(sizes, sizeComparator);
        int i = 0;
        for (Camera.Size s : sizes) {
            if (s.width >= minWidth && equalRate(s, previewRate)) {
                break;
            }
            i++;
        }
        if (i == sizes.size()) {
            i = 0;
        }
        return sizes.get(i);
    }

    /**
     * 获取图片长宽合适长宽
     *
     * @param sizes
     * @return
     */
    public Camera.Size getPropPictureSize(List<Camera.Size> sizes, float previewRate,
                                          int minWidth) {
        // Same search as getPropPreviewSize, applied here to the supported picture sizes.
        Collections.sort(sizes, sizeComparator);
        int i = 0;
        for (Camera.Size s : sizes) {
            if (s.width >= minWidth && equalRate(s, previewRate)) {
                break;
            }
            i++;
        }
        if (i == sizes.size()) {
            i = 0;
        }
        return sizes.get(i);
    }

    /**
     * 调整大小比例 容差为0.2
     *
     * @param s
     * @param rate
     * @return
     */
    public boolean equalRate(Camera.Size s, float rate) {
        // Compares width over height with the rate, inclusive at 0.2. E.g. 1280x720 gives 1.778
        // against 1920/1080 = 1.778, a match, while 640x480 gives 1.333, a difference of 0.44, and
        // fails.
        float r = (float) (s.width) / (float) (s.height);
        float d = Math.abs(r - rate);
        return (d <= 0.2);
    }

    /**
     * 切换拍照保存按钮状态
     *
     * @param isTakePictrue
     */
    private void changeButtonState(boolean isTakePictrue) {
        // True means ready to shoot: shutter on, save off, and the preview restarted, since taking
        // a picture stops the camera preview; false only swaps the buttons.
        mBtnSavePicture.setEnabled(!isTakePictrue);
        mBtnTakePicture.setEnabled(isTakePictrue);
        if (isTakePictrue && null != mCamera) {
            try {
                mCamera.startPreview();
            } catch (RuntimeException e) {
                mPromptUtil.showPrompts(mBaseFragmentActivity, "相机开启失败，请重启手机");
            }
        }
    }
}
