/*
 * Runs a full-screen portrait camera screen that captures up to four photos into one folder and
 * shows each saved file as a thumbnail in a bottom strip of slots. onCreate sets up, in order, the
 * system-bar flags, screen size, preview surface, buttons and slot sizes, then loads any files
 * already in the folder into the slots. The camera opens when the surface is created and is
 * released when it is destroyed. A shot is decoded, rotated and cropped into mCurrentBitmap and
 * waits in a confirm mode; saving it writes a file under the first free fixed name and fills the
 * first empty slot. mAllPictureNames and the slot tags hold the same names and every add or delete
 * must update both.
 */
package com.jalreria.erp.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTypefaceTextView;
import com.jalreria.erp.ui.common.BaseActivity;
import com.jalreria.erp.util.permission.NeedPermission;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.utils.PickingUtil;
import com.jalreria.erp.utils.PromptUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ImageTakeActivity extends BaseActivity
{
    @Override
    protected int getActivityCode()
    {
        return 0x35A;
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    /**
     * Stays 0 until setFullScreen runs, so onWindowFocusChanged changes nothing before that; flags
     * is shared by the visibility listener and the focus handler so both reapply the same set.
     */
    private int currentApiVersion = 0;
    private int flags = 0;


    /**
     * 全屏显示
     */
    private void setFullScreen()
    {
        currentApiVersion = android.os.Build.VERSION.SDK_INT;


        // Lays content out as if the status and navigation bars were absent while also hiding
        // them, so the preview surface keeps the full screen size when the bars come and go.
        flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT)
        {
            // Sticky immersive lets a swipe show the bars only briefly before they hide again.
            flags |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        } else
        {
            flags |= View.SYSTEM_UI_FLAG_LOW_PROFILE;
        }


        // This work only for android 4.4+
        if (currentApiVersion >= Build.VERSION_CODES.KITKAT)
        {
            getWindow().getDecorView().setSystemUiVisibility(flags);


            // Hide the system bars again whenever fullscreen is left
            final View decorView = getWindow().getDecorView();
            decorView
                    .setOnSystemUiVisibilityChangeListener(
                            new View.OnSystemUiVisibilityChangeListener() {

                                @Override
                                public void onSystemUiVisibilityChange(int visibility)
                                {
                                    // A cleared FULLSCREEN bit means the system has shown the bars
                                    // again, so the saved flags are put back.
                                    if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0)
                                    {
                                        decorView.setSystemUiVisibility(flags);
                                    }


                                }
                            }
                    );
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);


        // The system can drop the flags while another window, such as a dialog or the optimize
        // screen, has focus, so they are reapplied each time focus returns.
        if (currentApiVersion >= Build.VERSION_CODES.KITKAT && hasFocus)
        {
            getWindow().getDecorView().setSystemUiVisibility(flags);
        }
    }



    private MyTypefaceTextView tvTitle;

    /**
     * True only between a startPreview and the next takePicture, stopPreview or camera release;
     * the shutter ignores clicks while it is false.
     */
    boolean isPreview = false;
    private boolean isPortrait = true;
    private ImageButton shutterBtn;
    /**
     * Target aspect ratio for camera sizes, long side over short side of the screen; for a
     * 1080x1920 portrait screen it is 1920/1080 ≈ 1.78.
     */
    private float previewRate = -1f;

    /**
     * The body does not call super, so the framework restores no saved view state; slots are
     * rebuilt from the files on disk in onCreate instead.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState)
    {
    }

    private TextView tvCancel;
    private TextView tvSave;
    /**
     * True in capture mode, where the buttons read cancel and save; false while a taken shot waits
     * to be kept or retaken; only changeButtonState sets it.
     */
    boolean isConfirmImg = true;

    /**
     * Screen size must be read first because the surface, slot and crop sizes derive from it, and
     * galleryHeight must be set before initTopPortrait uses it.
     */
    private void initPortraitView()
    {
        initScreenWidthAndHeight();
        initSurfaceView();
        initBottomView();
        initGalleryViewPortrait();
        initTopPortrait();
    }

    Camera mCamera;
    private Camera.Parameters mParams;
    private SurfaceView surfaceView;
    private SurfaceHolder surfaceHodler;

    private void initSurfaceView()
    {
        surfaceView = findViewById(R.id.camera_surfaceview);
        ViewGroup.LayoutParams layoutParams = surfaceView.getLayoutParams();
        layoutParams.width = screenWidth;
        layoutParams.height = screenHeight;
        if (isPortrait)
        {
            // Camera sizes are listed with width as the long side, so in portrait the ratio is
            // height over width.
            previewRate = screenHeight / (float) screenWidth;
        } else
        {
            previewRate = screenWidth / (float) screenHeight;
        }
        surfaceView.setLayoutParams(layoutParams);
        surfaceHodler = surfaceView.getHolder();
        // Push-buffer type is what camera previews needed on early API levels; newer levels ignore
        // this call.
        surfaceHodler.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        surfaceHodler.setFormat(PixelFormat.TRANSPARENT);
        surfaceHodler.addCallback(new SurfaceHolder.Callback()
        {



            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {

                // Releasing the camera here means it is reopened by initCamera on the next
                // surfaceCreated, for example after the activity returns from the background.
                closeCamera();


            }

            @Override
            public void surfaceCreated(SurfaceHolder holder)
            {
                // initCamera only opens and configures the camera; preview is started here only
                // when both flags are set.
                initCamera();

                // Both flags start true, so the first surface creation starts the preview;
                // afterwards onPause or a thumbnail tap sets them, so preview resumes only if it
                // was running when the screen was left.
                if (oldPreview && isOpenImgOptimize && mCamera != null)
                {
                    isOpenImgOptimize = false;
                    oldPreview = false;
                    mCamera.startPreview();
                    isPreview = true;
                }


            }



            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width,
                                       int height)
            {

            }
        });
    }

    /**
     * The callback is cleared before stopping and releasing, and mCamera is nulled so initCamera
     * reopens it and other handlers skip camera calls.
     */
    private void closeCamera() {
        if(mCamera != null) {
            mCamera.setPreviewCallback(null);
            isPreview = false;
            mCamera.stopPreview();
            mCamera.release();
            mCamera= null;
        }
    }


    private int screenWidth;
    private int screenHeight;
    private float density;

    private void initScreenWidthAndHeight()
    {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        this.screenWidth = dm.widthPixels;
        this.screenHeight = dm.heightPixels;
        // density converts dp to pixels in the crop arithmetic of the picture callback.
        this.density = dm.density;
    }

    LinearLayout layoutGallery;
    int thumbnailsWidth;
    private int galleryHeight;

    private void initBottomView()
    {
        shutterBtn = (ImageButton) findViewById(R.id.btn_shutter);
        shutterBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The count of saved files, not of filled slots, gates capture; with the default
                // limit of 4 a fifth shot is refused.
                if (mAllPictureNames.size() >= mMaxNumberPicture)
                {
                    showToast("当前拍照数量已达到系统限制数量");
                    return;
                }

                if (!isPreview)
                    return;

                if (mCamera != null)
                {
                    try
                    {

                        // takePicture returns at once and delivers the image later to
                        // myJpegCallback; the buttons switch to confirm mode right away, hiding
                        // the shutter so it cannot fire twice.
                        mCamera.takePicture(null, null, myJpegCallback);
                        changeButtonState(false);
                    } catch (OutOfMemoryError e)
                    {
                        PromptUtil.getInstance().showPrompts(ImageTakeActivity.this, "硬件性能不足,请关闭部分程序");
                    } catch (Exception e)
                    {
                    }

                }
            }
        });

        tvCancel = (TextView) findViewById(R.id.tvCancel);
        tvSave = (TextView) findViewById(R.id.tvSave);

        tvCancel.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                // In confirm mode cancel means retake: the waiting shot is dropped and the preview
                // restarts. In capture mode it leaves the screen.
                if (!isConfirmImg)
                {

                    changeButtonState(true);
                    if (mCamera != null)
                    {
                        mCamera.startPreview();
                        isPreview = true;
                    }
                    if (mCurrentBitmap != null)
                    {
                        mCurrentBitmap.recycle();
                        mCurrentBitmap = null;
                    }
                } else
                {
                    if (mAllPictureNames.size() > 0)
                    {
                        // The first button keeps the saved files and finishes with RESULT_OK
                        // through saveData; the second deletes every listed file and closes
                        // without setting a result.
                        mPrompUtil.showDialog(ImageTakeActivity.this, "是否保存当前数据？", new View.OnClickListener()
                        {

                            @Override
                            public void onClick(View v)
                            {
                                mPrompUtil.closeDialog();
                                saveData();
                            }
                        }, new View.OnClickListener()
                        {

                            @Override
                            public void onClick(View v)
                            {
                                mPrompUtil.closeDialog();
                                for (String name : mAllPictureNames)
                                {
                                    String string = mFilePath + name;
                                    File file = new File(string);
                                    if (file.exists())
                                    {
                                        file.delete();
                                    }
                                }
                                closeActivity();
                            }
                        });

                    } else
                    {
                        closeActivity();
                    }
                }
            }
        });


        tvSave.setOnClickListener(new View.OnClickListener()
        {
            @Override
            @NeedPermission(permissions = Manifest.permission.WRITE_EXTERNAL_STORAGE)
            public void onClick(View v)
            {

                if (!isConfirmImg)
                {
                    // If the preview cannot restart, the method returns before saving, so the
                    // waiting shot stays in mCurrentBitmap unsaved while the buttons are already
                    // back in capture mode.
                    changeButtonState(true);
                    if (mCamera != null)
                    {
                        try {
                            mCamera.startPreview();
                        } catch (RuntimeException e)
                        {
                            mPrompUtil.showPrompts(ImageTakeActivity.this,"启动相机失败，请重启手机");
                            return ;
                        }
                        isPreview = true;
                    }
                    if (mCurrentBitmap != null)
                    {
                        // Comparing sizes shows whether saveBitmap appended a name; if the write
                        // failed the loop condition is false at once and no slot changes.
                        int oldSize = mAllPictureNames.size();
                        saveBitmap(mCurrentBitmap);
                        for (int i = 0; mAllPictureNames.size() > oldSize && i < layoutGallery.getChildCount(); i++)
                        {
                            // The first slot whose tag is null is filled, so slots freed by
                            // deletion are reused and slot order need not match name order.
                            FrameLayout layout = (FrameLayout) layoutGallery.getChildAt(i);

                            String name = (String) layout.getTag();
                            if (name == null)
                            {
                                // saveBitmap adds the new name to the end of mAllPictureNames, so
                                // the last entry is the file just written; if the write failed,
                                // no slot is filled.
                                layout.setTag(mAllPictureNames.get(mAllPictureNames.size() - 1));

                                // Child 0 is the thumbnail image and child 1 the delete badge, in
                                // the order custom adds them.
                                ImageView imageView = (ImageView) layout.getChildAt(0);
                                TextView textView = (TextView) layout.getChildAt(1);
                                textView.setVisibility(View.VISIBLE);
                                imageView
                                        .setImageBitmap(resizeBitmap(mAllPictureNames
                                                .get(mAllPictureNames.size() - 1), thumbnailsWidth));

                                break;
                            }
                        }
                    }
                } else
                {
                    // In capture mode save does nothing until at least one file exists, then
                    // finishes with RESULT_OK.
                    if (mAllPictureNames.size() == 0)
                    {
                        return;
                    }
                    saveData();
                }
            }
        });
    }

    /**
     * Each square slot gets an equal share of the screen width less 60dp; for example a 1080px
     * screen where 60dp is 180px gives (1080 - 180) / 4 = 225px per slot.
     */
    private void initGalleryViewPortrait()
    {
        int width = screenWidth;
        int dipWidth = OtherUtil.dip2px(ImageTakeActivity.this, 60);
        width = width - dipWidth;
        int itemW = width / (mMaxNumberPicture);

        layoutGallery = (LinearLayout) findViewById(R.id.id_gallery);
        ViewGroup.LayoutParams layoutParams = layoutGallery.getLayoutParams();
        layoutParams.width = LayoutParams.MATCH_PARENT;
        // The extra 20dp covers the 10dp top and 10dp bottom margins that custom gives each slot
        // in portrait.
        layoutParams.height = OtherUtil.dip2px(ImageTakeActivity.this, 20) + itemW;
        galleryHeight = layoutParams.height;

        layoutGallery.setLayoutParams(layoutParams);
        thumbnailsWidth = itemW;
    }

    /**
     * Rebuilds exactly mMaxNumberPicture empty slots with null tags; callers must fill tags and
     * images afterwards.
     */
    private void initGalleryData(int itemHeight)
    {
        layoutGallery.removeAllViews();
        for (int i = 0; i < mMaxNumberPicture; i++)
        {
            layoutGallery.addView(custom(itemHeight));
        }
    }

    private int viewWidth;
    private int viewHeight;

    /**
     * viewWidth is the screen width less 20dp; viewHeight is what remains of the height after a
     * square of that width, the gallery strip and 50dp. For 1080x1920 with 20dp = 60px, 50dp =
     * 150px and a 285px gallery: width 1020, height 1920 - 1020 - 285 - 150 = 465. The picture
     * callback uses these as crop offsets.
     */
    private void initTopPortrait()
    {
        int dipWidth = OtherUtil.dip2px(ImageTakeActivity.this, 20);
        int width = screenWidth - dipWidth;
        int height = screenHeight - width - galleryHeight - OtherUtil.dip2px(ImageTakeActivity.this, 50);
        viewWidth = width;
        viewHeight = height;

    }

    /**
     * 根据当前宽度和高度动态生成图像预览框
     *
     * @param itemWH 照片的宽度和高度
     */
    private View custom(int itemWH)
    {
        LinearLayout.LayoutParams mItemParams = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        mItemParams.width = itemWH;
        mItemParams.height = itemWH;

        int margin = OtherUtil.dip2px(ImageTakeActivity.this, 5);
        if (isPortrait)
        {
            // Portrait slots sit in a row, so the wider margins go above and below; landscape puts
            // them at the sides.
            mItemParams.setMargins(margin, margin * 2, margin, margin * 2);
        } else
        {
            mItemParams.setMargins(margin * 2, margin, margin * 2, margin);
        }

        // The frame's tag holds the file name of the photo shown, or null when the slot is empty;
        // it is the link between the view and mAllPictureNames.
        final FrameLayout frameLayout = new FrameLayout(ImageTakeActivity.this);
        frameLayout.setLayoutParams(mItemParams);

        final ImageView imageView = new ImageView(ImageTakeActivity.this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, // 宽
                LayoutParams.WRAP_CONTENT); // 高
        params.gravity = Gravity.CENTER;
        params.height = itemWH;
        params.width = itemWH;

        imageView.setImageResource(R.drawable.img_default);
        imageView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Empty slots ignore taps. The current preview state is stored so surfaceCreated
                // can resume the preview after the optimize screen returns.
                if (frameLayout.getTag() != null)
                {
                    oldPreview= isPreview;
                    isOpenImgOptimize = true;
                    openCameraOptimizePicActivity(frameLayout);
                }
            }
        });

        frameLayout.addView(imageView, params);

        final TextView textView = new TextView(ImageTakeActivity.this);
        textView.setBackgroundResource(R.drawable.camera_del_picture);
        int delW = OtherUtil.dip2px(ImageTakeActivity.this, 18);
        params = new FrameLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, // 宽
                LayoutParams.WRAP_CONTENT); // 高
        params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        params.height = delW;
        params.width = delW;

        textView.setLayoutParams(params);

        // The delete badge stays hidden until the slot receives a photo.
        textView.setVisibility(View.GONE);
        textView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // 删除
                if (frameLayout.getTag() != null)
                {
                    String name = (String) frameLayout.getTag();
                    showDelDialog(name);
                }
            }
        });
        frameLayout.addView(textView, params);

        return frameLayout;
    }

    /**
     * Passes the slot's file name; the result comes back to onActivityResult under the same
     * request code.
     */
    @NeedPermission(permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void openCameraOptimizePicActivity(FrameLayout frameLayout) {
        Intent intent = new Intent(ImageTakeActivity.this, CameraOptimizePicActivity.class);
        intent.putExtra("name", (String) frameLayout.getTag());
        intent.putExtra("old",true);

        startActivityForResult(intent, 0x3e7);
    }

    /**
     * Confirm deletes the file if it exists and then clears the slot and list entry through
     * delThumbnail; the other button only closes the dialog.
     */
    private void showDelDialog(final String name)
    {
        mPrompUtil.showDialog(ImageTakeActivity.this, "确认删除该图片？", new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                mPrompUtil.closeDialog();
                String string = mFilePath + name;
                File file = new File(string);
                if (file.exists())
                {
                    file.delete();
                }
                delThumbnail(name);
            }
        }, new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                mPrompUtil.closeDialog();
            }
        });
    }

    /**
     * File names relative to mFilePath, in insertion order; initGalleryData maps the i-th name to
     * the i-th slot, and the save handler reads the last entry as the newest file.
     */
    ArrayList<String> mAllPictureNames = new ArrayList<>();
    private String mFilePath;
    /**
     * Sets both the number of slots and the capture limit, and divides the strip width in
     * initGalleryViewPortrait.
     */
    private int mMaxNumberPicture = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setFullScreen();
        isPortrait = true;
        setContentView(R.layout.activity_image_take);
        initPortraitView();

        // Must follow initPortraitView, since it needs layoutGallery and thumbnailsWidth to be
        // set.
        initGalleryData();
    }

    @Override
    protected int getOrientation()
    {
        return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;// 竖屏
    }

    private boolean isOpenImgOptimize = true;
    private boolean oldPreview = true;

    @Override
    protected void onResume()
    {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();


        // Arms both flags only when previewing, so surfaceCreated restarts the preview if the
        // surface is recreated on return.
        if (isPreview && mCamera != null)
        {

            oldPreview = true;
            isOpenImgOptimize =true;
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // On RESULT_OK with a name, the named photo's slot is emptied and the name dropped from
        // the list; the file on disk is not touched here.
        if (requestCode == 0x3e7)
        {
            if (resultCode == Activity.RESULT_OK && data != null)
            {
                if (data.hasExtra("name"))
                {
                    delThumbnail(data.getStringExtra("name"));
                }
            }


        }
    }

    /**
     * Clears only the first slot whose tag equals name and removes that name from the list; an
     * unknown name changes nothing. name must not be null because equals is called on it.
     */
    private void delThumbnail(String name)
    {
        for (int i = 0; i < layoutGallery.getChildCount(); i++)
        {
            FrameLayout layout = (FrameLayout) layoutGallery.getChildAt(i);

            if (name.equals(layout.getTag()))
            {
                layout.setTag(null);

                ImageView imageView = (ImageView) layout.getChildAt(0);
                imageView.setImageResource(R.drawable.img_default);
                TextView textView = (TextView) layout.getChildAt(1);
                textView.setVisibility(View.GONE);
                if (mAllPictureNames.contains(name))
                {
                    mAllPictureNames.remove(name);
                }
                break;
            }
        }
    }

    /**
     * Opens camera 0 only when none is held; if opening throws, a message is shown and mCamera
     * stays null so the rest is skipped. Parameters are set only while not previewing, since the
     * preview size may not change during a running preview.
     */
    private void initCamera()
    {
        if (mCamera == null)
        {
            try
            {
                mCamera = Camera.open(0);
            } catch (RuntimeException e)
            {
                mPrompUtil.showPrompts(this,"启动相机失败，请重启手机");
                return ;
            }
            isPreview = false;
        }
        if (!isPreview && mCamera != null)
        {
            setDisplayOrientation();
            mParams = mCamera.getParameters();
            mParams.setPictureFormat(ImageFormat.JPEG);
            // For both picture and preview, the smallest-width size at least 800 wide whose aspect
            // is within 0.2 of previewRate is used, or the widest size if none qualifies.
            Camera.Size pictureSize = getPropPictureSize(mParams.getSupportedPictureSizes(), previewRate, 800);

            mParams.setPictureSize(pictureSize.width, pictureSize.height);

            Camera.Size previewSize = getPropPreviewSize(mParams.getSupportedPreviewSizes(), previewRate, 800);
            mParams.setPreviewSize(previewSize.width, previewSize.height);

            List<String> focusModes = mParams.getSupportedFocusModes();
            // Continuous-video focus is preferred, then continuous-picture; if neither is
            // supported the camera keeps its default mode.
            if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO))
            {
                mParams.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
            } else if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE))
            {
                mParams.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            }

            mCamera.setParameters(mParams);
            try
            {
                // An IOException is only logged, leaving the camera open without a display
                // surface.
                mCamera.setPreviewDisplay(surfaceHodler);
                mCamera.cancelAutoFocus();
            } catch (IOException e)
            {
                e.printStackTrace();
            }
            // Parameters are read again so mParams holds the values the camera accepted.
            mParams = mCamera.getParameters();
        }
    }

    private int displayOritation;

    /**
     * Converts the display rotation into the preview rotation for camera 0. For a back camera
     * whose sensor orientation is 90 on an unrotated display: (90 - 0 + 360) % 360 = 90. The value
     * is also kept in displayOritation for the picture callback.
     */
    private void setDisplayOrientation()
    {
        Display display = getWindowManager().getDefaultDisplay();
        int rotation = display.getRotation();
        int degrees = 0;
        switch (rotation)
        {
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
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(0, info);
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT)
        {
            result = (info.orientation + degrees) % 360;
            // For a front camera with sensor orientation 270 and rotation 0: 270, then (360 - 270)
            // % 360 = 90, undoing the mirror.
            result = (360 - result) % 360; // compensate the mirror
        } else
        { // back-facing
            result = (info.orientation - degrees + 360) % 360;
        }
        displayOritation = result;
        if (mCamera != null)
        {
            mCamera.setDisplayOrientation(result);
        }
    }

    /**
     * Sorts the given list in place by width, ascending. For widths 640x480, 1280x720 and
     * 1920x1080 with rate 1.78: 640 is below minWidth, 1280/720 ≈ 1.78 matches, so 1280x720 is
     * returned. If nothing matches, the index runs to the end and the last, widest entry is used.
     */
    public Camera.Size getPropPreviewSize(List<Camera.Size> list, float th, int minWidth)
    {
        Collections.sort(list, sizeComparator);

        int i = 0;
        for (Camera.Size s : list)
        {
            if ((s.width >= minWidth) && equalRate(s, th))
            {

                break;
            }
            i++;
        }
        if (i == list.size())
        {
            i = list.size()-1;
        }

        return list.get(i);
    }

    private CameraSizeComparator sizeComparator = new CameraSizeComparator();

    /**
     * Orders by width alone; sizes with equal widths compare as equal, and Collections.sort keeps
     * their original order.
     */
    public class CameraSizeComparator implements Comparator<Camera.Size>
    {
        public int compare(Camera.Size lhs, Camera.Size rhs)
        {
            if (lhs.width == rhs.width)
            {
                return 0;
            } else if (lhs.width > rhs.width)
            {
                return 1;
            } else
            {
                return -1;
            }
        }
    }

    /**
     * Applies the same selection rule as getPropPreviewSize to picture sizes.
     */
    public Camera.Size getPropPictureSize(List<Camera.Size> list, float th, int minWidth)
    {
        Collections.sort(list, sizeComparator);

        int i = 0;
        for (Camera.Size s : list)
        {
            if ((s.width >= minWidth) && equalRate(s, th))
            {
                break;
            }
            i++;
        }
        if (i == list.size())
        {
            i = list.size()-1;
        }
        return list.get(i);
    }

    /**
     * Uses an absolute tolerance of 0.2 on width over height: 4:3 gives 1.33, which is 0.44 from
     * 1.78 and fails; 16:10 gives 1.6, which is 0.18 away and passes.
     */
    public boolean equalRate(Camera.Size s, float rate)
    {
        float r = (float) (s.width) / (float) (s.height);
        if (Math.abs(r - rate) <= 0.2)
        {
            return true;
        } else
        {
            return false;
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the shutter's space, so the bottom bar layout does not
     * shift between modes.
     */
    final void changeButtonState(boolean confirmImg)
    {
        this.isConfirmImg = confirmImg;
        if (confirmImg)
        {
            tvCancel.setText("取消");
            tvSave.setText("保存");
            shutterBtn.setVisibility(View.VISIBLE);
        } else
        {
            tvCancel.setText("重拍");
            tvSave.setText("存图");
            shutterBtn.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Returns a new bitmap rotated about the origin; the caller owns both bitmaps and must recycle
     * each one.
     */
    Bitmap getRotateBitmap(Bitmap bitmap, float rotateDegree)
    {
        Matrix matrix = new Matrix();
        matrix.postRotate(rotateDegree);
        Bitmap rotaBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);

        return rotaBitmap;
    }

    /**
     * Stops the preview once the JPEG arrives, decodes it, rotates it upright and crops a square
     * that matches the on-screen frame into mCurrentBitmap; intermediate bitmaps are recycled in
     * each branch.
     */
    Camera.PictureCallback myJpegCallback = new Camera.PictureCallback()
    {

        @Override
        public void onPictureTaken(byte[] data, Camera camera)
        {

            Bitmap bitmap = null;
            if (data != null)
            {
                bitmap = BitmapFactory.decodeByteArray(data, 0, data.length); // data是字节数据，将其解析成位图
                mCamera.stopPreview();
                isPreview = false;
            }

            Bitmap rotateBitmap = null;
            if (bitmap != null)
            {
                // These bitmap-to-screen scale factors are used only in the non-portrait branch
                // below.
                float density2 = bitmap.getWidth() * density / screenWidth;
                float density3 = bitmap.getHeight() * density / screenHeight;
                if (isPortrait)
                {
                    rotateBitmap = getRotateBitmap(bitmap, 90.0f);
                    // x is 10dp converted to bitmap pixels: bitmap pixels per screen pixel times
                    // density. With a rotated width of 2160, a 1080px screen and density 3: 10 ×
                    // 2160 × 3 / 1080 = 60, matching the 10dp side margins in initTopPortrait.
                    int x = (int) (10.0f * rotateBitmap.getWidth() * density / screenWidth);
                    // The density factors cancel, leaving viewHeight scaled by bitmap height over
                    // screen height; with viewHeight 465, a 3840px bitmap height and a 1920px
                    // screen: 930.
                    int y = (int) (viewHeight * (rotateBitmap.getHeight() * density / screenHeight) / density);
                    // Width less both side margins gives the side of the square crop; for the
                    // example above, 2160 - 120 = 2040.
                    int w = rotateBitmap.getWidth() - (x * 2);
                    int h = rotateBitmap.getWidth() - (x * 2);
                    try
                    {
                        // If the region exceeds the bitmap, createBitmap throws, the message is
                        // shown and mCurrentBitmap is left unchanged; the finally block still
                        // recycles both source bitmaps.
                        mCurrentBitmap = Bitmap.createBitmap(rotateBitmap, x, y, w, h);
                    } catch (Exception e)
                    {
                        mPrompUtil.showPrompts(ImageTakeActivity.this, "照片生成失败！");
                        e.printStackTrace();
                    } finally
                    {
                        if (bitmap != null)
                        {
                            bitmap.recycle();
                        }
                        if (rotateBitmap != null)
                        {
                            rotateBitmap.recycle();
                            rotateBitmap = null;
                        }
                    }
                    // Returning here keeps the portrait case out of the landscape handling below.
                    return;
                }
                int rotation = 0;
                // In landscape the image is turned only when the preview orientation is 180;
                // otherwise the decoded bitmap is used as is.
                if (displayOritation == 180)
                {
                    rotation = 180;
                    rotateBitmap = getRotateBitmap(bitmap, rotation);
                } else
                {
                    rotateBitmap = bitmap;
                }
                int x = (int) (10.0f * density3);
                int y = (int) (density2 * viewWidth / density);
                int w = rotateBitmap.getHeight() - (x * 2);
                int h = rotateBitmap.getHeight() - (x * 2);
                try
                {
                    // Here y is the left offset and x the top offset, and the square side comes
                    // from the bitmap height.
                    mCurrentBitmap = Bitmap.createBitmap(rotateBitmap, y, x, w, h);
                } catch (Exception e)
                {
                    mPrompUtil.showPrompts(ImageTakeActivity.this, "照片生成失败！");
                    e.printStackTrace();
                } finally
                {
                    if (bitmap != null)
                    {
                        bitmap.recycle();
                    }
                    if (rotateBitmap != null)
                    {
                        rotateBitmap.recycle();
                        rotateBitmap = null;
                    }
                }

            }
        }
    };

    Bitmap mCurrentBitmap;

    /**
     * Picks the first of the four fixed names not yet in the list, falling back to a timestamp
     * name. For example, with idfrontpic.jpg and custompic.jpg saved, idbackpic.jpg is chosen. The
     * name is appended only after the write succeeds, and mCurrentBitmap is recycled in finally
     * even when the write fails.
     */
    final void saveBitmap(Bitmap bitmap)
    {
        String[] mPictureNames = {
                "idfrontpic.jpg", // 身份证正面
                "idbackpic.jpg", // 身份证反面
                "custompic.jpg", // 客户
                "goodspic.jpg" // 货物
        };

        String name = System.currentTimeMillis() + ".jpg";
        for (int i = 0; i < 4; i++)
        {
            if (!mAllPictureNames.contains(mPictureNames[i]))
            {
                name = mPictureNames[i];
                break;
            }
        }

        String string = mFilePath + name;
        File file = new File(string);
        try
        {
            bitmap = OtherUtil.compressImage(bitmap);
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            // Quality 100 is the highest JPEG setting.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
            // Appending last is what lets the save handler take the final entry as the file just
            // written.
            mAllPictureNames.add(name);
        } catch (IOException e)
        {
            e.printStackTrace();
        } finally
        {
            if (mCurrentBitmap != null)
            {
                mCurrentBitmap.recycle();
                mCurrentBitmap = null;
            }
        }
    }

    /**
     * 初始化拍照保存的图片名称集合，并列出上次关闭应用程序 遗留的图片
     */
    private void initGalleryData()
    {

        // These names match those in saveBitmap; files left from an earlier session are loaded in
        // this fixed order.
        String[] mPictureNames = {
                "idfrontpic.jpg", // 身份证正面
                "idbackpic.jpg", // 身份证反面
                "custompic.jpg", // 客户
                "goodspic.jpg" // 货物
        };
        // The trailing separator lets file names be appended directly to form full paths.
        mFilePath = PickingUtil.getInstall().getBuyBackGoodsPicturePath() + File.separator;
        for (int i = 0; i < 4; i++)
        {
            String name = mPictureNames[i];
            String path = mFilePath + name;
            File file = new File(path);
            if (file.exists())
            {
                mAllPictureNames.add(name);
            }
        }
        // Slots are rebuilt empty, then the i-th name fills the i-th slot; the loop returns once
        // the names run out.
        initGalleryData(thumbnailsWidth);
        if (mAllPictureNames.size() > 0)
        {
            for (int i = 0; i < layoutGallery.getChildCount(); i++)
            {
                if (i >= mAllPictureNames.size())
                {
                    return;
                }
                FrameLayout layout = (FrameLayout) layoutGallery.getChildAt(i);
                layout.setTag(mAllPictureNames.get(i));
                ImageView imageView = (ImageView) layout.getChildAt(0);
                imageView.setImageBitmap(resizeBitmap(mAllPictureNames.get(i), thumbnailsWidth));

                TextView textView = (TextView) layout.getChildAt(1);
                textView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Decodes twice: the first pass reads only the dimensions, and the second decodes with a
     * sample factor equal to the longer side divided by wh, using integer division. A 2040x2040
     * file with wh 225 gives 2040 / 225 = 9; the decoder may round that down to a power of two.
     */
    final Bitmap resizeBitmap(String string, int wh)
    {
        Bitmap bitmap = null;
        string = mFilePath + string;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        bitmap = BitmapFactory.decodeFile(string, options);
        int w = options.outWidth;
        int h = options.outHeight;
        // 压缩图片的比例值
        int be = 1;
        if (w > h)
        {
            if (w > wh)
            {
                be = w / wh;
            }
        } else
        {
            if (h > wh)
            {
                be = h / wh;
            }
        }
        options.inSampleSize = be;
        options.inJustDecodeBounds = false;
        bitmap = BitmapFactory.decodeFile(string, options);

        return bitmap;
    }

    /**
     * Frees the waiting shot and empties the name list; files on disk are kept.
     */
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        if (mCurrentBitmap != null)
        {
            mCurrentBitmap.recycle();
            mCurrentBitmap = null;
        }
        mAllPictureNames.clear();
    }

    /**
     * Drops the waiting shot and the name list and rebuilds all slots empty; the files on disk
     * stay.
     */
    private void clearValues()
    {
        if (mCurrentBitmap != null)
        {
            mCurrentBitmap.recycle();
            mCurrentBitmap = null;
        }
        mAllPictureNames.clear();
        initGalleryData(thumbnailsWidth);
        tvTitle.setText("");
    }

    /**
     * oldPreview is cleared so no later surfaceCreated restarts the preview; the saved files stay
     * in mFilePath.
     */
    final void saveData()
    {
        if (mCamera != null)
        {
            mCamera.stopPreview();
            isPreview = false;
            oldPreview=false;
        }
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Leaving therefore goes through the cancel button, with its save-or-discard prompt.
     */
    @Override
    public void onBackPressed()
    {
        // 返回键不做处理
        return;
    }
}
