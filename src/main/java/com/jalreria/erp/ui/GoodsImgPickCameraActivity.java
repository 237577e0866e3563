/*
 * Runs a full-screen capture screen. The user finds a product by barcode or style number, sees its
 * server pictures, adds square photos and a video to a row of thumbnail slots, checks tags, and
 * hands the result off for upload. Startup chains downloadTags, httpDownloadTags, then
 * downloadImgLimit or a fixed limit of four, and initGalleryData builds the slots. A lookup
 * reaches setDetailValue, whose DownPictureTask refills the picture lists that the gallery,
 * delThumbnail and saveData share. Every HTTP result is routed by mHttpType, which each request
 * method sets just before calling request.
 */
package com.jalreria.erp.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.CameraWindowAdapter;
import com.jalreria.erp.custom.adapter.GoodsImgPickCameraBarcodeAdapter;
import com.jalreria.erp.custom.adapter.GoodsImgPickCameraCraftAdapter;
import com.jalreria.erp.custom.adapter.MyNormalPagerAdapter;
import com.jalreria.erp.custom.view.MySpeechDialog;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.custom.view.MyTypefaceTextView;
import com.jalreria.erp.custom.view.tagwidget.LabelListView;
import com.jalreria.erp.custom.view.tagwidget.Tag;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.net.HttpUtil;
import com.jalreria.erp.net.UrlManager;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.service.UpImageManagerPictureService;
import com.jalreria.erp.ui.common.BaseActivity;
import com.jalreria.erp.util.MyToastUtils;
import com.jalreria.erp.util.permission.NeedPermission;
import com.jalreria.erp.util.permission.PermissionAspect;
import com.jalreria.erp.utils.DeEncryptUtil;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.KeyboardUtil;
import com.jalreria.erp.utils.LogUtil;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.utils.PickingUtil;
import com.jalreria.erp.utils.PromptUtil;
import com.jalreria.erp.utils.TCUtils;
import com.jalreria.erp.vo.ImageManagerGoodsTagsVO;
import com.jalreria.erp.vo.ImageManagerGoodsVO;
import com.jalreria.erp.vo.ImageVO;
import com.jalreria.erp.vo.SerializablePicture;
import com.jalreria.erp.vo.SerializablePictureName;
import com.jalreria.erp.vo.SignatureVO;
import com.jalreria.erp.vo.request.RequestVO;
import com.jalreria.erp.vo.response.BaseResponseRightVO;
import com.squareup.picasso.Picasso;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.rtmp.ugc.TXRecordCommon;
import com.tencent.rtmp.ugc.TXUGCPublish;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;

import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.content.FileBody;
import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

/**
 * The adapter listener interface is served by onCameraWindowClick, which receives a product picked
 * from the result list. The publish listener interface is served by onPublishProgress and
 * onPublishComplete, which report on the video upload started in startPublish.
 */
public class GoodsImgPickCameraActivity extends BaseActivity implements CameraWindowAdapter.ICameraWindowAdapterListener,
        TXRecordCommon.ITXVideoPublishListener {
    private static final String TAG = "GoodsImgPickCamera";
    // Cached @NeedPermission annotations of the three permission methods
    private static Annotation[] ajc$anno = new Annotation[3];
    /**
     * Static join point descriptions for onCreate, openVideoRecordActivity,
     * openCameraOptimizePicActivity and saveBitmap, in that order. They are filled by
     * ajc$preClinit from the static initializer, and Factory.makeJP in each wrapper reads its own
     * field.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    private static JoinPoint.StaticPart ajc$tjp_1 = null;
    private static JoinPoint.StaticPart ajc$tjp_2 = null;
    private static JoinPoint.StaticPart ajc$tjp_3 = null;

    /**
     * Also matched in onActivityResult, which then reads the "path" and "coverpath" extras of the
     * recorded video.
     */
    public static final int REQUEST_CODE_VIDEO_RECORD = 0x13;// 视频录制结果回调
    /**
     * 布局相关的
     */
    private RelativeLayout layoutRight;
    private MyTypefaceTextView ibRight;
    /**
     * 底部布局
     */
    private boolean clickLeft;
    /**
     * Toggle flags for the left search panel and the right tag panel. ibLeft and ibRight flip
     * them, and hideLeft and hideRight reset both to false.
     */
    private boolean clickRight;
    private View spaceLeft;
    private RelativeLayout layoutCollapse;
    private MyTypefaceTextView tvCollapse;
    private LinearLayout layoutBottom;
    private ImageButton shutterBtn;
    /**
     * The two bottom buttons change role with isConfirmImg: exit and save-all while previewing,
     * retake and keep-photo after a shot.
     */
    private LinearLayout layoutCancel, layoutSave;
    private TextView imgCancel, imgSave, tvCancel, tvSave;
    /**
     * Holds one FrameLayout per allowed picture, built by custom(). A slot's tag is the picture
     * name it shows, or null when empty. Other methods reach the slot's image, delete view and
     * play icon as children 0, 1 and 2.
     */
    private LinearLayout layoutGallery;//gallery

    private LinearLayout layoutLeft;
    private MyTypefaceTextView ibLeft;
    MyTitleTextView tvBarcode;
    ListView mListView;
    private EditText etBarcode;
    private TextView tvLookGoods;
    private TextView tvTips;
    private TextView tvSearch;
    /**
     * 相机
     */
    private SurfaceView surfaceView;
    private SurfaceHolder surfaceHodler;
    private Camera mCamera; //管理相机的类
    private Camera.Parameters mParams; // 设备的相机的属性和参数
    /**
     * True only between a successful startPreview and the next stopPreview or close. The shutter
     * shoots only in that state, and onPause reads it to decide whether preview must be restored.
     */
    private boolean isPreview = false;
    /**
     * Long screen side over short side, set in initSurfaceView and passed to the size pickers as
     * the wanted ratio. A 1080x2160 portrait screen gives 2160/1080 = 2.0.
     */
    private float previewRate = -1f;
    /**
     * Chooses between the portrait and landscape geometry in the crop of onPictureTaken and in the
     * bottom-bar and slot sizing. onCreate sets it to true.
     */
    private boolean isPortrait = true;
    /**
     * Square crop of the latest shot, waiting for the keep button. saveBitmap, retake, clearValues
     * and onDestroy recycle it and set it back to null.
     */
    private Bitmap mCurrentBitmap;// 当前拍摄的图片

    GoodsImgPickCameraBarcodeAdapter mBarcodeAdapter;
    GoodsImgPickCameraCraftAdapter mCraftAdapter;

    /**
     * Product being photographed. While it is null, save does nothing, the video slot ignores taps
     * and the tag panel does not open.
     */
    private ImageManagerGoodsVO mCurrentGoodsVO;// 当前选中的商品

    /**
     * One inflated tag page per 20 tags, rebuilt by initLabelData and shown through mPageAdapter
     * in mViewPager.
     */
    private ArrayList<View> listView = new ArrayList<>();
    private MyNormalPagerAdapter mPageAdapter;
    private ViewPager mViewPager;
    TextView tvLabelConfirm;

    /**
     * True in preview mode, where cancel means exit and save means save everything. False after a
     * shot, where cancel means retake and save means keep the photo. changeButtonState is its
     * single writer.
     */
    private boolean isConfirmImg = true;// 当前按钮功能
    /**
     * Set together with isOpenImgOptimize by onPause and by thumbnail taps. surfaceCreated
     * restarts preview only when both are true, and clears both.
     */
    private boolean oldPreview;// 记录是否从优化界面回来
    /**
     * Thumbnail side plus 20dp, set in initGalleryViewPortrait and subtracted from the space left
     * for the bottom bar.
     */
    private int galleryHeight;
    /**
     * Side of a square slot: (screen width − 60dp) / 4. At 1080 px and density 3 that is (1080 −
     * 180) / 4 = 225 px.
     */
    private int thumbnailsWidth;
    /**
     * Set in initTopPortrait to the screen width and 50dp. They give the crop offset in
     * onPictureTaken and the size of the video thumbnail in initGalleryData.
     */
    private int viewWidth, viewHeight;
    /**
     * Saved by setFullScreen so that onWindowFocusChanged can reapply the same system UI flags
     * later.
     */
    private int currentApiVersion;
    private int flags;
    private int screenWidth;
    private int screenHeight;
    /**
     * Preview rotation in degrees from setDisplayOrientation. The value 180 adds an extra rotation
     * in the landscape crop.
     */
    private int displayOritation;
    /**
     * Display density, for example 3.0 on a 480 dpi screen. It scales the crop ratios in
     * onPictureTaken.
     */
    private float density;
    private boolean isOpenImgOptimize;// 是否进入优化界面
    /**
     * Lets onUploadFinishError retry the tag download a single time.
     */
    private boolean downTagAgain = false;// 标签是否已经重新获取过
    /**
     * Lets onUploadFinishError retry the limit download a single time.
     */
    private boolean downLimitAgain = false;
    /**
     * Set when queryGoods runs the goods_id lookup. The next saveData then uploads through
     * UploadPictureTask and closes the screen, instead of starting the service.
     */
    private boolean fromImageLook = false;
    private boolean queryByBarcode = false;// true-条码拍照，false-款号拍照
    // 拍照数量的限制，默认1张
    private int mMaxNumberPicture = 1;

    /**
     * 条码和款号切换相关
     */
    private String previousBarcode;
    /**
     * Product id from the launching intent. httpImageLimit uses it as the first query, and
     * queryGoods clears it so it is used once.
     */
    private String goods_id;
    /**
     * Set by setDetailValue from where the product's pictures came, then sent with the optimize
     * screen and the upload intent.
     */
    private String isBar;//0-款号，1-条码
    /**
     * 图片及标签
     */
    private ArrayList<ImageManagerGoodsVO> mWindowListData = new ArrayList<>();
    /**
     * Custom on-screen keyboard bound to etBarcode in initMoveKeyBoard. Its audio key starts
     * speech input.
     */
    private KeyboardUtil keyboardUtil;
    KeyboardTouchListener keyboardTouchListener;
    // 全部的图片，包含新增和原有的
    private ArrayList<SerializablePictureName> mAllPictureNames = new ArrayList<>();
    /**
     * Every entry here is also in mAllPictureNames. delThumbnail removes a name from both, and
     * only names not found here are queued in mDelPictureNames.
     */
    private ArrayList<SerializablePictureName> mAddPictureNames = new ArrayList<>();// 增调的图片，预览，需要上传
    private ArrayList<String> mDelPictureNames = new ArrayList<>();// 原有图片，需要删除
    private HashMap<String, String> mPictureUrls = new HashMap<>();// 查询款号的时候，返回的图片地址

    // 视频上传的回调
    SerializablePictureName mCurrentVideoInfo;// 当前视频
    /**
     * Null until onPublishComplete succeeds. While a video exists and this is null, saveData
     * fetches a signature and stops there.
     */
    TXRecordCommon.TXPublishResult txPublishResult;
    /**
     * Created on first use in startPublish and reused for later publishes.
     */
    TXUGCPublish mVideoPublish;

    /**
     * Values for mHttpType. The value set last decides which handler onUploadFinish and
     * onUploadFinishError call.
     */
    private static final int HTTP_DOWNLOAD_TAGS = 0x1;


    private static final int HTTP_QUERY_GOODS_BY_BARCODE = 0x2;
    private static final int HTTP_DOWNLOAD_PICTURE = 0x3;
    private static final int HTTP_IMG_LIMIT = 0x4;// 图片限制系数
    private static final int HTTP_QUERY_GOODS_BY_STYLE = 0x5;
    private static final int HTTP_SIGNATURE = 0x35;

    /**
     * Kind of the request started most recently, written just before each request call.
     */
    private int mHttpType;
    private String pendingBarcode;// 视频上传完成后再查询的条码

    /**
     * Request code for the product lookup screen opened from tvLookGoods. Its result is handled in
     * onActivityResult.
     */
    int requestCode4LookGoods = 1354;
    /**
     * Shared comparator that sorts camera sizes by width, ascending.
     */
    private CameraSizeComparator sizeComparator = new CameraSizeComparator();

    private boolean showOrHiddenThumbnails = false;// 展开或者折叠图片预览

    /**
     * Set before the recording screen opens. onResume sees it, clears it and reopens the camera
     * that was closed for recording.
     */
    private boolean openVideoRecord = false;

    /**
     * Shoots only when autofocus reports success, using the same JPEG callback and button switch
     * as the shutter. A failed focus does nothing.
     */
    Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {
        @Override
        public void onAutoFocus(boolean success, Camera camera) {
            // Errors other than memory errors are swallowed, so the buttons can stay unchanged.
            if (success) {
                try {
                    mCamera.takePicture(null, null, myJpegCallback);
                    changeButtonState(false);// 拍照成功之后，修改视图
                    hideTopButton();
                } catch (OutOfMemoryError localOutOfMemoryError) {
                    PromptUtil.getInstance().showPrompts(GoodsImgPickCameraActivity.this,
                            "硬件性能不足,请关闭部分程序");
                } catch (Exception e) {
                }
            }
        }
    };

    //拍照监听接口
    Camera.PictureCallback myJpegCallback = new Camera.PictureCallback() {
        // Decodes the JPEG, stops preview, then cuts a square out of the upright image and stores
        // it in mCurrentBitmap for the keep button. The decoded frame and any rotated intermediate
        // are recycled in finally.
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            Bitmap bm = null;
            Bitmap tempBitmap = null;
            // Preview is stopped only when bytes arrived. A null frame leaves isPreview unchanged.
            if (data != null) {
                try {
                    // Running out of memory here leaves bm null, so the crop below is skipped.
                    bm = BitmapFactory.decodeByteArray(data, 0, data.length);

                } catch (OutOfMemoryError localOutOfMemoryError) {
                }
                // Preview stays frozen on the shot until retake or keep restarts it.
                try {
                    mCamera.stopPreview();
                } catch (RuntimeException localRuntimeException) {
                    LogUtil.e("CameraActivity", localRuntimeException);
                }
                isPreview = false;
            }
            if (bm != null) {
                // Maps screen pixels to bitmap pixels, density included. For example, a
                // 4000-pixel-wide frame on a 1080-pixel screen at density 3 gives 4000 × 3 / 1080
                // ≈ 11.1.
                float ratioW = (bm.getWidth() * density) / screenWidth;
                float ratioH = (bm.getHeight() * density) / screenHeight;
                try {
                    if (isPortrait) {
                        // Frames come in sensor orientation. Turning by 90 degrees makes them
                        // upright for the portrait layout, which swaps width and height.
                        tempBitmap = getRotateBitmap(bm, 90);
                        // paddingX trims 10 scaled units from each side. paddingY skips the top
                        // strip of viewHeight (50dp) scaled into bitmap rows.
                        int paddingX = (int) (10 * ratioW);
                        int paddingY = (int) ((viewHeight * ratioH) / density);
                        // 裁剪成正方形
                        int lengthX = tempBitmap.getWidth() - paddingX * 2;
                        // Both lengths come from the width, so the crop is square. A 3000-wide
                        // upright image with paddingX 111 gives a 2778x2778 square at x 111, y
                        // paddingY. If paddingY plus 2778 exceeds the height, createBitmap throws
                        // and the catch below shows the failure prompt.
                        int lengthY = tempBitmap.getWidth() - paddingX * 2;
                        // The crop is taken from the rotated copy, which is released right after.
                        Bitmap bmtemp = Bitmap.createBitmap(tempBitmap, paddingX, paddingY, lengthX, lengthY);
                        // Nulling tempBitmap keeps finally from recycling it a second time.
                        tempBitmap.recycle();
                        mCurrentBitmap = bmtemp;
                        tempBitmap = null;
                    } else {
                        // A reversed landscape display needs an extra half turn to make the frame
                        // upright.
                        if (displayOritation == 180) {// 反向横屏旋转
                            tempBitmap = getRotateBitmap(bm, 180);
                        } else {
                            tempBitmap = bm;
                        }
                        // Landscape mirrors the portrait math: the square side comes from the
                        // height, and the x offset skips the scaled bar width.
                        int paddingX = (int) (10 * ratioH);
                        int paddingY = (int) ((viewWidth * ratioW) / density);
                        // 裁剪成正方形
                        int lengthX = tempBitmap.getHeight() - paddingX * 2;
                        int lengthY = tempBitmap.getHeight() - paddingX * 2;
                        // The x and y offsets are swapped compared with portrait, because the
                        // skipped bar lies along the width.
                        Bitmap bmtemp = Bitmap.createBitmap(tempBitmap, paddingY, paddingX, lengthX, lengthY);

                        mCurrentBitmap = bmtemp;
                    }
                } catch (Exception localException) {
                    mPrompUtil.showPrompts(GoodsImgPickCameraActivity.this, "照片生成失败！");
                    localException.printStackTrace();
                } catch (OutOfMemoryError localOutOfMemoryError) {
                    mPrompUtil.showPrompts(GoodsImgPickCameraActivity.this, "照片生成失败！");
                } finally {
                    // The decoded frame is freed whether or not cropping worked.
                    if (bm != null) {
                        bm.recycle();
                    }

                    if (tempBitmap != null) {
                        tempBitmap.recycle();
                    }
                }
            }
        }
    };

    /*
     * 录音功能
     */
    MySpeechDialog mIatDialog;
    /**
     * Dictation engine created in initSpeech. onSpeech starts it, and mRecoListener passes the
     * recognized text to onSpeechResult.
     */
    private SpeechRecognizer mIat;


    /*
     * 标签tag
     */
    private List<Tag> mTagsCurrent = new ArrayList<>();
    /**
     * mTagsOriginal holds the flattened server tag list. mTagsCurrent holds copies from
     * getTagsCopy whose check state follows the current product and feeds saveData.
     */
    private List<Tag> mTagsOriginal = new ArrayList<>();

    @Override
    protected int getActivityCode() {
        return 855;
    }

    @Override
    protected int getOrientation() {
        return LinearLayout.VERTICAL;
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    // 屏蔽返回键
    @Override
    public void onBackPressed() {
    }

    static {
        // Runs once at class load, so the join point descriptions exist before onCreate or any
        // permission wrapper needs them.
        ajc$preClinit();
    }

    // Builds the join point descriptions used by the permission aspect
    private static void ajc$preClinit() {
        // Each static part names one wrapped method by signature and kind. The wrappers pass it to
        // Factory.makeJP together with this and their arguments.
        Factory factory = new Factory("GoodsImgPickCameraActivity.java", GoodsImgPickCameraActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate",
                "com.jalreria.erp.ui.GoodsImgPickCameraActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 364);
        ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "openVideoRecordActivity",
                "com.jalreria.erp.ui.GoodsImgPickCameraActivity", "", "", "", "void"), 915);
        ajc$tjp_2 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "openCameraOptimizePicActivity",
                "com.jalreria.erp.ui.GoodsImgPickCameraActivity", "android.widget.FrameLayout", "layout", "", "void"), 924);
        ajc$tjp_3 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "saveBitmap",
                "com.jalreria.erp.ui.GoodsImgPickCameraActivity", "android.graphics.Bitmap", "bitmap", "", "void"), 1473);
    }

    /**
     * Body of onCreate, run by PermissionAspect through GoodsImgPickCameraActivity$AjcClosure1.
     */
    static final void onCreate_aroundBody0(GoodsImgPickCameraActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        // The parent's onCreate must run before the setContentView and findViewById calls below. A
        // static method cannot call super directly, so it goes through super$onCreate.
        activity.super$onCreate(savedInstanceState);
        activity.setFullScreen(activity.getWindow().getDecorView());
        Intent intent = activity.getIntent();
        // Without extras, queryByBarcode stays false and goods_id stays null. With an intent but
        // no flag, barcode mode is the default.
        if (intent != null) {
            activity.goods_id = intent.getStringExtra("goods_id");
            activity.queryByBarcode = intent.getBooleanExtra("queryByBarcode", true);
        }
        activity.isPortrait = true;
        activity.setContentView(R.layout.fragment_goods_img_pick_portrait);

        ImageView back = (ImageView) activity.findViewById(R.id.back);
        // Back closes the screen at once, without the save prompt that the cancel button shows;
        // the system back key is disabled in onBackPressed.
        back.setOnClickListener(v -> activity.finish());
        /**
         * 初始化竖屏拍照的layout
         */
        activity.initPortraitView();

        // The recognizer must exist before initMoveKeyBoard wires the audio key to onSpeech.
        activity.initSpeech();

        // Needs etBarcode and layoutLeft, which initPortraitView found, so it must come after it.
        activity.initMoveKeyBoard();

        // The search panel starts open so that a product can be looked up first.
        activity.clickLeft = true;
        activity.layoutLeft.setVisibility(View.VISIBLE);

        // Starts the startup chain: tags, then the picture limit, then the optional goods_id
        // lookup. The slots appear only after this chain builds them.
        activity.downloadTags();

    }

    /**
     * Wraps the real body in a closure and hands it to PermissionAspect.adviceOnActivityCreate.
     * That advice is what runs onCreate_aroundBody0.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            // The join point carries this activity and the Bundle, so the advice can see what it
            // wraps.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, savedInstanceState);
            Object[] state = {this, savedInstanceState, joinPoint};
            PermissionAspect.aspectOf().adviceOnActivityCreate(new GoodsImgPickCameraActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows whatever the advice or the body threw, unchanged.
            throw rethrow$(throwable);
        }
    }

    /**
     * Gives the static aroundBody method access to BaseActivity.onCreate.
     */
    private void super$onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Runs a @NeedPermission method through PermissionAspect; the annotation is looked up once by
     * reflection and cached in ajc$anno.
     */
    private void adviceNeedPermission(AroundClosure closure, int index, String name, Class<?>... parameterTypes) {
        try {
            // Links the closure to its join point so the advice can proceed into the matching
            // aroundBody method.
            ProceedingJoinPoint proceedingJoinPoint = closure.linkClosureAndJoinPoint(69648);
            // Slot 0 belongs to openVideoRecordActivity, slot 1 to openCameraOptimizePicActivity
            // and slot 2 to saveBitmap, as the wrappers pass them.
            Annotation annotation = ajc$anno[index];
            // The first call for a slot reads @NeedPermission from the named method by reflection.
            // Later calls reuse the cached annotation.
            if (annotation == null) {
                annotation = GoodsImgPickCameraActivity.class.getDeclaredMethod(name, parameterTypes).getAnnotation(NeedPermission.class);
                ajc$anno[index] = annotation;
            }
            PermissionAspect.aspectOf().adviceOnNeedPermissionMethod(proceedingJoinPoint, (NeedPermission) annotation);
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    // Unchecked cast that lets a checked Throwable escape a method that does not declare it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // Generic types are erased at runtime, so this throws the original Throwable with no
        // wrapping. The declared return type lets callers write "throw rethrow$(t)".
        throw (T) thrown;
    }

    /*
    * 设置拍照界面为全屏
    * */
    private void setFullScreen(final View decorView) {
        // Stored so onWindowFocusChanged can apply the same API check without reading Build again.
        currentApiVersion = android.os.Build.VERSION.SDK_INT;
        // Hides the status and navigation bars and lets content lay out beneath them, so the
        // preview fills the screen.
        flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN;
        //api版本在19以上使用SYSTEM_UI_FLAG_IMMERSIVE_STICKY，否则使用SYSTEM_UI_FLAG_LOW_PROFILE
        if (Build.VERSION.SDK_INT >= 19) {
            // Sticky immersive mode lets a swipe reveal the bars only for a moment.
            flags |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        } else {
            flags |= View.SYSTEM_UI_FLAG_LOW_PROFILE;
        }

        if (currentApiVersion >= 19) {
            decorView.setSystemUiVisibility(flags);
            // When the system shows the bars again, which clears the FULLSCREEN bit, the same
            // flags are set back at once.
            decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
                @Override
                public void onSystemUiVisibilityChange(int visibility) {
                    if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                        decorView.setSystemUiVisibility(flags);
                    }
                }
            });
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Regaining focus, for example after a dialog or a returning activity, can drop the
        // hidden-bar state, so it is applied again.
        if (currentApiVersion >= 19 && hasFocus) {
            getWindow().getDecorView().setSystemUiVisibility(flags);
        }
    }

    /**
     * 重新定义界面：竖屏拍照
     */

    private void initPortraitView() {
        // Screen metrics come first because the surface, gallery and bar sizes derive from them.
        // resizeBottomView comes last because it needs galleryHeight from initGalleryViewPortrait.
        initScreenWidthAndHeight();
        initSurfaceView();
        initBottomView();
        initTopView();
        initGalleryViewPortrait();
        initTopPortrait();
        initDetailView();// 商品详情
        initLabelView();
        resizeBottomView();// 调整底部拍照按钮等布局
    }

    /**
     * Gives the bottom bar the room left under the square preview, the gallery and 150dp of fixed
     * content. Example at 1080x2160 px, density 3, galleryHeight 285: 2160 − 1080 − 285 − 450 =
     * 345, plus 240 gives a 585 px bar.
     */
    private void resizeBottomView() {
        int bottomSize;
        ViewGroup.LayoutParams layoutParams = layoutBottom.getLayoutParams();
        if (isPortrait) {
            // The square preview takes screenWidth pixels of the height, which is why the width is
            // subtracted.
            int params3 = screenHeight - screenWidth - galleryHeight - OtherUtil.dip2px(this, 150);
            layoutParams.height = OtherUtil.dip2px(this, 80) + params3;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            bottomSize = layoutParams.height;
        } else {
            int params4 = screenWidth - screenHeight - galleryHeight - OtherUtil.dip2px(this, 150);
            layoutParams.width = OtherUtil.dip2px(this, 80) + params4;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            bottomSize = layoutParams.width;
        }
        layoutBottom.setLayoutParams(layoutParams);
        // 空间不足时缩小拍照按钮
        if (bottomSize < OtherUtil.dip2px(this, 80)) {
            // When the leftover is under 80dp, the shutter is shrunk to the bar's size so it still
            // fits.
            ViewGroup.LayoutParams layoutParams2 = shutterBtn.getLayoutParams();
            layoutParams2.height = bottomSize;
            layoutParams2.width = bottomSize;
            shutterBtn.setLayoutParams(layoutParams2);
        }
    }

    /* 折叠图片预览调整布局 */
    private void resize2BottomView() {
        // Used while the gallery is hidden. The bar grows by the slot width and uses 100dp instead
        // of 80dp to take the gallery's place. With the example above: 345 + 300 + 225 = 870 px.
        ViewGroup.LayoutParams layoutParams = layoutBottom.getLayoutParams();
        if (isPortrait) {
            int params3 = screenHeight - screenWidth - galleryHeight - OtherUtil.dip2px(this, 150);
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = OtherUtil.dip2px(this, 100) + params3 + thumbnailsWidth;
        } else {
            int params4 = screenWidth - screenHeight - galleryHeight - OtherUtil.dip2px(this, 150);
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.width = OtherUtil.dip2px(this, 100) + params4 + thumbnailsWidth;
        }

        layoutBottom.setLayoutParams(layoutParams);
    }

    /**
     * The surface covers the whole screen, and the top bar and bottom bar sit over it.
     */
    private void initSurfaceView() {
        surfaceView = (SurfaceView) findViewById(R.id.camera_surfaceview);
        ViewGroup.LayoutParams layoutParams = surfaceView.getLayoutParams();
        layoutParams.width = screenWidth;
        layoutParams.height = screenHeight;
        // Portrait uses height over width so the ratio compares with camera sizes, which report
        // the long side as width.
        if (isPortrait) {
            previewRate = (float) screenHeight / screenWidth;
        } else {
            previewRate = (float) screenWidth / screenHeight;
        }
        surfaceView.setLayoutParams(layoutParams);
        // Camera output is bound to this holder in initCamera.
        surfaceHodler = surfaceView.getHolder();
        surfaceHodler.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        surfaceHodler.setFormat(PixelFormat.TRANSPARENT);
        // Camera lifetime follows the surface: creation opens the camera, destruction releases it.
        surfaceHodler.addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // Opens the camera after the CAMERA permission result. It does not start preview
                // by itself.
                startCamera();
                // Preview restarts here only when coming back from the optimize screen or the
                // background with preview running. Otherwise preview begins elsewhere, for example
                // once setDetailValue loads a product.
                if (oldPreview) {// 从优化界面返回
                    if (isOpenImgOptimize) {
                        isOpenImgOptimize = false;
                        oldPreview = false;
                        try {
                            mCamera.startPreview();
                        } catch (RuntimeException localRuntimeException) {
                            mPrompUtil.showPrompts(GoodsImgPickCameraActivity.this, "启动相机预览失败，请重试");
                            LogUtil.e("CameraActivity", localRuntimeException);
                            return;
                        }
                        isPreview = true;
                    }
                }

            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // Releasing on destroy frees the camera while the activity is hidden. Reopening
                // happens in surfaceCreated or in onResume after recording.
                closeCamera();
                Log.e(">>>>>>>", "surfaceDestroyed");

            }
        });
    }

    /**
     * 停止相机预览
     */
    private void closeCamera() {
        // Does nothing when no camera is open, so repeated calls are harmless.
        if (mCamera != null) {
            // Detaching the preview callback first keeps frames from arriving after release.
            mCamera.setPreviewCallback(null);
            isPreview = false;
            try {
                mCamera.stopPreview();
                mCamera.release();
            } catch (RuntimeException localRuntimeException) {
                LogUtil.e("CameraActivity", localRuntimeException);
            }
            // Set to null even when stop or release threw, so initCamera opens a fresh instance
            // next time.
            mCamera = null;
        }
    }

    private void initScreenWidthAndHeight() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
        density = displayMetrics.density;
    }

    private void initBottomView() {
        layoutBottom = (LinearLayout) findViewById(R.id.layoutBottom);
        layoutCollapse = (RelativeLayout) findViewById(R.id.layoutCollapse);
        tvCollapse = (MyTypefaceTextView) findViewById(R.id.tvCollapse);
        // Tapping the arrow flips the collapsed state and reapplies the layout.
        layoutCollapse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showOrHiddenThumbnails = !showOrHiddenThumbnails;
                showOrHiddenThumbnails();
            }
        });
        shutterBtn = (ImageButton) findViewById(R.id.btn_shutter);
        // Shoots only with a product loaded and the photo limit not reached.
        shutterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Server pictures and new ones count together. A product already at the limit
                // takes no new photo until one slot is deleted.
                if (mAllPictureNames.size() >= mMaxNumberPicture) {
                    showToast("当前拍照数量已达到系统限制数量");
                    return;
                }
                // With four slots the last one is kept for video. Example: three photos and no
                // video are refused, while two photos and a video leave room for one more photo.
                if (mAllPictureNames.size() >= 3 && mMaxNumberPicture == 4) {
                    boolean hasVideo = false;
                    for (SerializablePictureName vo : mAllPictureNames) {
                        if (vo.getIsVideo()) {
                            hasVideo = true;
                            break;
                        }
                    }
                    if (!hasVideo) {
                        showToast("当前拍照数量已达到系统限制数量");
                        return;
                    }

                }
                // With no open camera, for instance after a denied permission, the press is
                // ignored.
                if (mCamera != null) {
                    // Preview runs only after a product is chosen, so a stopped preview means
                    // nothing has been selected yet.
                    if (isPreview) {
                        try {
                            // The panels are hidden so they do not cover the frame. The buttons
                            // switch to retake and keep right away, although the JPEG callback
                            // arrives later.
                            hideTopButton();
                            mCamera.takePicture(null, null, myJpegCallback);
                            changeButtonState(false);// 拍照成功之后，修改视图
                        } catch (OutOfMemoryError localOutOfMemoryError) {
                            PromptUtil.getInstance().showPrompts(GoodsImgPickCameraActivity.this, "硬件性能不足,请关闭部分程序");
                        } catch (Exception e) {
                            LogUtil.e("CameraActivity", e);
                        }
                    } else {
                        showToast("请选择商品");
                    }
                }
            }
        });

        layoutCancel = (LinearLayout) findViewById(R.id.layoutCancel);
        layoutSave = (LinearLayout) findViewById(R.id.layoutSave);
        imgCancel = (TextView) findViewById(R.id.imgCancel);
        imgSave = (TextView) findViewById(R.id.imgSave);
        tvCancel = (TextView) findViewById(R.id.tvCancel);
        tvSave = (TextView) findViewById(R.id.tvSave);
        // Cancel is retake after a shot. Otherwise it is exit, with a save prompt when a product
        // is loaded.
        layoutCancel.setOnClickListener(view -> {
            // Retake restores the preview-mode buttons, restarts the camera and drops the unkept
            // crop.
            if (!isConfirmImg) {// 如果当前是重拍按钮功能
                changeButtonState(true);// 恢复状态
                if (mCamera != null) { // 重新开始预览
                    try {
                        mCamera.startPreview();
                    } catch (RuntimeException localRuntimeException) {
                        mPrompUtil.showPrompts(GoodsImgPickCameraActivity.this, "启动相机预览失败，请重试");
                        LogUtil.e("CameraActivity", localRuntimeException);
                        return;
                    }
                    isPreview = true;
                }

                // Reached only if startPreview did not throw. A failed restart keeps the shot in
                // memory.
                if (mCurrentBitmap != null) {
                    mCurrentBitmap.recycle();
                    mCurrentBitmap = null;
                }
            } else {
                // With nothing loaded there is nothing to save, so the screen closes directly.
                if (mCurrentGoodsVO == null) {
                    closeActivity();
                } else {
                    // Yes uploads through saveData. No deletes the local files of every listed
                    // entry and closes.
                    mPrompUtil.showDialog(this, "是否保存当前数据？", "是", "否",
                            positiveView -> {
                                mPrompUtil.closeDialog();
                                saveData();
                            }, negativeView -> {
                                mPrompUtil.closeDialog();
                                // 清理掉所有的照片
                                String path;
                                // Photos are looked for at the picture folder plus their name,
                                // videos at their cover path. Entries with no matching file are
                                // skipped by the exists check.
                                for (SerializablePictureName pictureName : mAllPictureNames) {
                                    if (pictureName.getIsVideo()) {
                                        path = pictureName.getThumbnailPath();
                                    } else {
                                        path = PickingUtil.getInstall().getManagePicturePath() + File.separator
                                                + pictureName.getPictureName();
                                    }
                                    if (!TextUtils.isEmpty(path)) {
                                        File file0 = new File(path);
                                        if (file0.exists()) {
                                            file0.delete();
                                        }
                                    }

                                    // A recorded video also has its video file removed.
                                    if (pictureName.getIsVideo()) {
                                        path = pictureName.getOriginalPath();
                                        if (!TextUtils.isEmpty(path)) {
                                            File file0 = new File(path);
                                            if (file0.exists()) {
                                                file0.delete();
                                            }
                                        }
                                    }
                                }

                                closeActivity();
                            });
                }
            }
        });

        // Save is keep-photo after a shot. Otherwise it saves the whole product through saveData.
        layoutSave.setOnClickListener(view -> {
            // Keep writes the crop, shows it in the first empty slot, then restarts the camera.
            if (!isConfirmImg) {// 作为存图功能
                if (mCurrentBitmap != null) {
                    // When the write succeeds, saveBitmap appends the new name to both lists and
                    // recycles mCurrentBitmap. The slot code below reads the last list entry.
                    saveBitmap(mCurrentBitmap);

                    // 在第一个空位显示刚保存的图片
                    int i = 0;
                    // Fills the first slot whose tag is null. If slot 1 was deleted earlier, the
                    // new photo lands there, even while slot 2 is filled.
                    while (i < layoutGallery.getChildCount()) {
                        FrameLayout layout = (FrameLayout) layoutGallery.getChildAt(i);
                        String filename = (String) layout.getTag();
                        // Only the first free slot is used, then the loop breaks.
                        if (filename == null && mAllPictureNames.size() > 0) {
                            layout.setTag(mAllPictureNames.get(mAllPictureNames.size() - 1).getPictureName());
                            ImageView img = (ImageView) layout.getChildAt(0);
                            TextView tvTips = (TextView) layout.getChildAt(1);
                            tvTips.setVisibility(View.VISIBLE);
                            // A subsampled decode of the saved file keeps the thumbnail small. See
                            // resizeBitmap.
                            img.setImageBitmap(resizeBitmap(
                                    mAllPictureNames.get(mAllPictureNames.size() - 1).getPictureName(), thumbnailsWidth));
                            break;
                        }
                        i++;

                    }
                }
                // 恢复相机预览
                if (mCamera != null) {
                    // Preview restart and the button reset run 500 ms later on the UI thread. If
                    // startPreview throws, the buttons stay in retake and keep state.
                    tvSave.postDelayed(() -> {
                        try {
                            mCamera.startPreview();
                        } catch (RuntimeException localRuntimeException) {
                            mPrompUtil.showPrompts(GoodsImgPickCameraActivity.this, "启动相机预览失败，请重试");
                            return;
                        }
                        isPreview = true;
                        changeButtonState(true);// 恢复状态
                    }, 500);
                }
            } else {// 保存数据
                // Without a product the save press is ignored.
                if (mCurrentGoodsVO == null) {
                    return;
                }
                saveData();
            }
        });

    }

    //    展开或收起图片画廊
    private void showOrHiddenThumbnails() {
        // True means collapsed. The arrow flips, and resize2BottomView gives the gallery's room to
        // the bar.
        if (showOrHiddenThumbnails) {
            if (isPortrait)
                tvCollapse.setBackgroundResource(R.drawable.arrow_up);
            else
                tvCollapse.setBackgroundResource(R.drawable.arrow_left);
            // Runs before hiding the gallery, so the bar takes the gallery's room in the same
            // layout pass.
            resize2BottomView();
            layoutGallery.setVisibility(View.GONE);
        } else {
            if (isPortrait)
                tvCollapse.setBackgroundResource(R.drawable.arrow_down);
            else
                tvCollapse.setBackgroundResource(R.drawable.arrow_right);
            resizeBottomView();
            layoutGallery.setVisibility(View.VISIBLE);
        }
    }

    private void initGalleryViewPortrait() {
        // Four slots share the width, and 60dp covers the margins. At 1080 px and density 3: (1080
        // − 180) / 4 = 225 px.
        int thumbnailsWidth = (screenWidth - OtherUtil.dip2px(this, 60)) / 4;
        layoutGallery = (LinearLayout) findViewById(R.id.id_gallery);
        ViewGroup.LayoutParams layoutParams = layoutGallery.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The extra 20dp covers the 5dp top and bottom margins that custom() gives each slot in
        // portrait.
        layoutParams.height = thumbnailsWidth + OtherUtil.dip2px(this, 20);
        galleryHeight = layoutParams.height;
        layoutGallery.setLayoutParams(layoutParams);
        this.thumbnailsWidth = thumbnailsWidth;
    }

    /**
     * 初始化gallery的数据
     */
    private void initGalleryData(int thumbnailsWidth) {
        // Rebuilds empty slots, one per allowed picture, with null tags and default images. The
        // previous slot contents are discarded.
        layoutGallery.removeAllViews();
        // 按拍照数量上限显示
        for (int i = 0; i < mMaxNumberPicture; i++) {
            // Slot count follows mMaxNumberPicture. A limit of 1 gives a single slot, and a limit
            // of 4 gives three photo slots and a video slot.
            layoutGallery.addView(custom(thumbnailsWidth, i));
        }
    }

    /**
     * 竖屏的顶部浮层button和view的调整
     */
    private void initTopPortrait() {
        OtherUtil.dip2px(this, 100f);
        // The full width serves as the side of the video thumbnail, and 50dp as the top strip the
        // crop skips.
        this.viewWidth = screenWidth;
        this.viewHeight = OtherUtil.dip2px(this, 50f);
    }

    private void initLabelView() {
        tvLabelConfirm = (TextView) findViewById(R.id.tvLabelConfirm);
        mViewPager = (ViewPager) findViewById(R.id.viewPager);
        // Confirm only hides the tag panel. The checks stay in mTagsCurrent until saveData or
        // clearValues.
        tvLabelConfirm.setOnClickListener(view -> layoutRight.setVisibility(View.GONE));
    }

    /**
     * Builds one square slot: the image as child 0, a hidden delete view as child 1 and a hidden
     * play icon as child 2. Other methods find them by index, so the add order matters.
     */
    private View custom(int thumbnailsWidth, int position) {
        LinearLayout.LayoutParams vLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        vLayoutParams.width = thumbnailsWidth;
        vLayoutParams.height = thumbnailsWidth;
        int margins = OtherUtil.dip2px(this, 5);
        // Portrait doubles the vertical margins and landscape the horizontal ones, giving 10dp on
        // the long axis and 5dp on the other.
        if (isPortrait) {
            vLayoutParams.setMargins(margins, margins * 2, margins, margins * 2);
        } else {
            vLayoutParams.setMargins(margins * 2, margins, margins * 2, margins);
        }

        final FrameLayout layout = new FrameLayout(this);
        layout.setLayoutParams(vLayoutParams);

        final ImageView img = new ImageView(this);
        FrameLayout.LayoutParams imglayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        imglayoutParams.gravity = Gravity.CENTER;
        imglayoutParams.height = thumbnailsWidth;
        imglayoutParams.width = thumbnailsWidth;
        // With four slots, the fourth shows the record-video image instead of the empty-photo
        // image.
        if (position == 3 && mMaxNumberPicture == 4) {// 第四个固定为视频拍摄
            Picasso.with(this).load(R.drawable.record_video).resize(thumbnailsWidth, thumbnailsWidth).centerCrop()
                    .tag(this).config(Bitmap.Config.RGB_565).into(img);

        } else {
            Picasso.with(this).load(R.drawable.goods_img_pick_default).resize(thumbnailsWidth, thumbnailsWidth).centerCrop()
                    .tag(this).config(Bitmap.Config.RGB_565).into(img);
        }

        // 图片点击事件
        img.setOnClickListener(v -> {
            // A filled slot opens the optimize screen and remembers whether preview was running,
            // so surfaceCreated can restore it on return.
            if (layout.getTag() != null) {
                oldPreview = isPreview;
                isOpenImgOptimize = true;
                openCameraOptimizePicActivity(layout);

            } else {
                // An empty slot at position 3 starts video recording. Other empty slots do
                // nothing.
                if (position == 3) {// 录制视频
                    if (mCurrentGoodsVO == null) {
                        return;// 当前还没有选中商品
                    }
                    openVideoRecord = true;// 打开视频录制
                    // The camera is released before recording so the recording screen can open it.
                    // onResume reopens it through openVideoRecord.
                    closeCamera();
                    openVideoRecordActivity();
                }
            }


        });
        layout.addView(img, imglayoutParams);

        final TextView delete = new TextView(this);
        delete.setBackgroundResource(R.drawable.camera_del_picture);
        int width0 = OtherUtil.dip2px(this, 18);
        FrameLayout.LayoutParams delLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        delLayoutParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;
        delLayoutParams.height = width0;
        delLayoutParams.width = width0;
        delete.setLayoutParams(delLayoutParams);
        delete.setVisibility(View.GONE);
        // Delete removes the picture at once through showDelDialog, with no confirmation. An empty
        // slot ignores the tap.
        delete.setOnClickListener(v -> {
            if (layout.getTag() != null) {
                showDelDialog((String) layout.getTag());
            }

        });
        layout.addView(delete, delLayoutParams);

        // 视频播放的按钮
        ImageView imgPlay = new ImageView(this);
        FrameLayout.LayoutParams imgPlayLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        imgPlayLayoutParams.gravity = Gravity.CENTER;
        imgPlayLayoutParams.height = OtherUtil.dip2px(this, 20f);
        imgPlayLayoutParams.width = OtherUtil.dip2px(this, 20f);
        imgPlay.setBackgroundResource(R.drawable.play);
        imgPlay.setVisibility(View.GONE);
        layout.addView(imgPlay, imgPlayLayoutParams);

        return layout;
    }

    // 视频录制
    static final void openVideoRecordActivity_aroundBody2(GoodsImgPickCameraActivity activity, JoinPoint joinPoint) {
        // Real body, run by PermissionAspect through the closure. The recording result returns
        // under REQUEST_CODE_VIDEO_RECORD.
        Intent videoRecordAcIntent = new Intent(activity, VideoRecordActivity.class);
        activity.startActivityForResult(videoRecordAcIntent, REQUEST_CODE_VIDEO_RECORD);
    }

    /**
     * Public entry that builds a join point and goes through adviceNeedPermission with cache slot
     * 0. The annotation lists camera, storage and audio permissions.
     */
    @NeedPermission(permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO})
    public void openVideoRecordActivity() {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, this);
        adviceNeedPermission(new GoodsImgPickCameraActivity$AjcClosure3(new Object[]{this, joinPoint}), 0, "openVideoRecordActivity");
    }

    /**
     * 图片的优化
     */
    static final void openCameraOptimizePicActivity_aroundBody4(GoodsImgPickCameraActivity activity, FrameLayout layout, JoinPoint joinPoint) {
        // Sends the slot's picture name, the mode, the product and the list of new pictures. The
        // result returns under 999 in onActivityResult.
        Intent intent = new Intent(activity, CameraOptimizePicActivity.class);
        String pictureName = (String) layout.getTag();
        intent.putExtra("name", pictureName);
        intent.putExtra("isBar", activity.isBar);
        intent.putExtra("vo", activity.mCurrentGoodsVO);
        intent.putExtra("pictureList", activity.mAddPictureNames);
        // 加载图片路径
        if (activity.mPictureUrls.containsKey(pictureName)) {
            // Server pictures also pass their download URL. Local photos are found by name in the
            // picture folder.
            String imgUrl = activity.mPictureUrls.get(pictureName);
            intent.putExtra("imgUrl", imgUrl);
        }
        activity.startActivityForResult(intent, 999);
    }

    /**
     * Public entry routed through adviceNeedPermission with cache slot 1 and the FrameLayout
     * parameter type for the reflective lookup.
     */
    @NeedPermission(permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void openCameraOptimizePicActivity(FrameLayout layout) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_2, this, this, layout);
        adviceNeedPermission(new GoodsImgPickCameraActivity$AjcClosure5(new Object[]{this, layout, joinPoint}), 1,
                "openCameraOptimizePicActivity", FrameLayout.class);
    }

    /**
     * 显示删除视图
     */
    private void showDelDialog(String name) { // 用户自己拍摄的照片，直接从本地删除掉就可以了
        // Deletes the photo file by name. A newly recorded video also loses its cover and video
        // files. delThumbnail then clears the slot and the lists.
        String path = PickingUtil.getInstall().getManagePicturePath() + File.separator + name;
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }

        // 删除视频的本地文件
        for (SerializablePictureName vo : mAddPictureNames) {
            // Only new entries are searched, so server videos lose no files here. delThumbnail
            // queues them for server deletion instead.
            if (name != null && name.equals(vo.getPictureName())) {
                if (vo.getIsVideo()) {
                    String path1 = vo.getThumbnailPath();
                    if (!TextUtils.isEmpty(path1)) {
                        File file0 = new File(path1);
                        if (file0.exists()) {
                            file0.delete();
                        }
                    }

                    path1 = vo.getOriginalPath();
                    if (!TextUtils.isEmpty(path1)) {
                        File file0 = new File(path1);
                        if (file0.exists()) {
                            file0.delete();
                        }
                    }
                }
                break;
            }
        }

        // Server pictures end up in mDelPictureNames here, since they are not in mAddPictureNames.
        delThumbnail(name);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back from recording, the camera is reopened and preview restarted 900 ms later on
        // mHandler.
        if (openVideoRecord) {// 录制完视频回来，重新打开相机
            openVideoRecord = false; // 重置
            // A camera that fails to open leaves preview off, and isPreview stays false.
            mHandler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    startCamera();
                    if (mCamera != null) {
                        try {
                            mCamera.startPreview();
                        } catch (RuntimeException localRuntimeException) {
                            mPrompUtil.showPrompts(GoodsImgPickCameraActivity.this, "启动相机预览失败，请重试");
                            LogUtil.e("CameraActivity", localRuntimeException);
                            return;
                        }
                        isPreview = true;
                    }
                }
            }, 900);

        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only a running preview sets the restore flags, which surfaceCreated reads when the
        // surface comes back.
        if (isPreview) {
            if (mCamera != null) {
                oldPreview = true;
                isOpenImgOptimize = true;
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The optimize screen returns a picture name, and delThumbnail clears that slot. A server
        // picture returned this way is queued for deletion.
        if (requestCode == 999) { // 优化之后，保存图片
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    if (data.hasExtra("name")) {
                        String name = data.getStringExtra("name");
                        delThumbnail(name);
                    }
                }
            }
        } else if (requestCode == requestCode4LookGoods) {
            // A product chosen in the lookup screen goes through the same path as a tap in the
            // result list.
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    if (data.hasExtra("obj")) {
                        ImageManagerGoodsVO vo = (ImageManagerGoodsVO) data.getSerializableExtra("obj");
                        onCameraWindowClick(vo);
                    }
                }
            }
        } else if (requestCode == REQUEST_CODE_VIDEO_RECORD) {
            // The extras are read without a null check on data, so a RESULT_OK return must carry
            // them.
            if (resultCode == RESULT_OK) {
                // path is the video file and coverpath its cover image.
                String videoPath = data.getStringExtra("path");// 原始视频
                String imagePath = data.getStringExtra("coverpath"); // 视频封面
                // Fallback name, in whole seconds since the epoch.
                String date = "" + System.currentTimeMillis() / 1000;
                // The cover's file name becomes the entry name: "/a/b/c.jpg" gives "c.jpg". A path
                // with no separator after index 0 keeps the seconds value.
                int startIndex = imagePath.lastIndexOf(File.separator);
                String name = date;
                if (startIndex > 0) {
                    name = imagePath.substring(startIndex + 1);
                }
                // "0" marks a normal picture rather than a background. A video is always added as
                // normal.
                SerializablePictureName vo = new SerializablePictureName(name, "0");// 默认添加到普通列表中
                vo.setIsVideo(true);
                vo.setThumbnailPath(imagePath);
                vo.setOriginalPath(videoPath);

                mCurrentVideoInfo = vo;

                mAddPictureNames.add(vo);
                mAllPictureNames.add(vo);

                // The video always goes into slot 3, the slot custom() drew as the record button.
                FrameLayout layout = (FrameLayout) layoutGallery.getChildAt(3);
                layout.setTag(vo.getPictureName());
                ImageView img = (ImageView) layout.getChildAt(0);
                Picasso.with(this).load(new File(vo.getThumbnailPath())).placeholder(R.drawable.record_video)
                        .error(R.drawable.diamond_no_picture).config(Bitmap.Config.RGB_565).resize(thumbnailsWidth, thumbnailsWidth).centerCrop()
                        .tag(this).into(img);

                // Child 1 is the delete view and child 2 the play icon. Both become visible for a
                // video.
                TextView tvTips = (TextView) layout.getChildAt(1);
                tvTips.setVisibility(View.VISIBLE);
                View delTips = layout.getChildAt(2);
                delTips.setVisibility(View.VISIBLE);

            }
        }

    }

    private void delThumbnail(String name) {
        // 从预览列表中把原来的图片删除掉
        boolean isAdd = false;
        // Walks the slots to find the one whose tag equals name. A name with no slot changes
        // nothing.
        int i = 0;
        while (i < layoutGallery.getChildCount()) {
            FrameLayout layoutChild = (FrameLayout) layoutGallery.getChildAt(i);
            String filename = (String) layoutChild.getTag();
            // name is compared first, so a null name throws here.
            if (name.equals(filename)) {
                layoutChild.setTag(null);
                ImageView img = (ImageView) layoutChild.getChildAt(0);
                // Emptying slot 3 also forgets the current video and hides the play icon.
                if (i == 3) {
                    mCurrentVideoInfo = null;
                    img.setImageResource(R.drawable.record_video);
                    layoutChild.getChildAt(2).setVisibility(View.GONE);
                } else {
                    img.setImageResource(R.drawable.goods_img_pick_default);
                }

                // Child 1 is the delete view, hidden again for an empty slot.
                TextView tvTips = (TextView) layoutChild.getChildAt(1);
                tvTips.setVisibility(View.GONE);
                // 从 mAllPictureNames 删除
                for (int j = 0; j < mAllPictureNames.size(); j++) {
                    // Removes the first matching entry from the full list.
                    if (mAllPictureNames.get(j).getPictureName().equals(name)) {
                        mAllPictureNames.remove(j);
                        break;
                    }
                }
                // mAddPictureNames中也删除掉
                for (int j = 0; j < mAddPictureNames.size(); j++) {
                    // A name found among the new pictures is a local addition, so nothing needs
                    // deleting on the server.
                    if (mAddPictureNames.get(j).getPictureName().equals(name)) {
                        mAddPictureNames.remove(j);
                        isAdd = true;
                        break;
                    }
                }
                // Names not found among the new pictures are server pictures, sent as "delete" by
                // saveData.
                if (!isAdd) {
                    mDelPictureNames.add(name);// 保存已经从本地删除的图片
                }
                return;
            }
            i++;
        }
    }

    /**
     * In style mode the title and the left button use style-number wording. The right button opens
     * the tag panel.
     */
    private void initTopView() {
        tvBarcode = (MyTitleTextView) findViewById(R.id.tvBarcode);
        ibLeft = (MyTypefaceTextView) findViewById(R.id.btn_left);
        ibRight = (MyTypefaceTextView) findViewById(R.id.btn_right);
        layoutLeft = (LinearLayout) findViewById(R.id.layoutLeft);
        layoutRight = (RelativeLayout) findViewById(R.id.layoutRight);
        spaceLeft = findViewById(R.id.spaceLeft);
        // Barcode mode keeps the layout's default texts.
        if (!queryByBarcode) {// 款号拍照
            tvBarcode.setInputTitle("款号");
            ibLeft.setText("新款号");
        }
        ibLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Responds only while the search panel is hidden, and hides the tag panel first.
                if (layoutLeft.getVisibility() == View.GONE) {
                    layoutRight.setVisibility(View.GONE);
                    clickLeft = !clickLeft;
                    clickRight = false;
                    if (clickLeft) {
                        layoutLeft.setVisibility(View.VISIBLE);
                    } else {
                        layoutLeft.setVisibility(View.GONE);
                    }

                }

            }
        });
        ibRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the tag panel only when a product is loaded. It too responds only while
                // the search panel is hidden.
                if (layoutLeft.getVisibility() == View.GONE) {
                    clickLeft = false;
                    clickRight = !clickRight;
                    layoutLeft.setVisibility(View.GONE);
                    if (mCurrentGoodsVO != null) {
                        layoutRight.setVisibility(View.VISIBLE);
                    }

                }
            }
        });
    }

    // 解析条码
    @Override
    public void onScan(String text) {
        // Scanner input counts only while the search panel is showing. It fills the field and runs
        // onSearch.
        if (layoutLeft.getVisibility() == View.VISIBLE) {
            etBarcode.setText(text);
            onSearch();
        }
    }

    private void hideLeft() {
        layoutLeft.setVisibility(View.GONE);
        clickLeft = false;
        clickRight = false;
    }

    private void hideRight() {
        layoutRight.setVisibility(View.GONE);
        clickLeft = false;
        clickRight = false;
    }

    /**
     * Opens a back camera if needed, then, while preview is off, configures orientation, JPEG
     * output, sizes and focus, and binds the surface. It never starts preview itself.
     */
    private void initCamera() {
        if (mCamera == null) {
            try {
                // Picks the first camera reporting back-facing. If none matches, the fallback
                // below opens camera 0.
                if (android.os.Build.VERSION.SDK_INT >= 9) {
                    Camera.CameraInfo localCameraInfo = new Camera.CameraInfo();
                    int i = 0;
                    while (i < Camera.getNumberOfCameras()) {
                        Camera.getCameraInfo(i, localCameraInfo);
                        if (localCameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                            mCamera = Camera.open(i);
                            break;
                        }
                        i++;
                    }
                }
                // Covers devices whose cameras all report front-facing.
                if (mCamera == null) {
                    mCamera = Camera.open(0);
                }
            } catch (RuntimeException localRuntimeException) {
                // After an open failure, the default camera is tried once more. A second failure
                // shows a prompt and leaves mCamera null.
                try {
                    if (mCamera == null) {
                        mCamera = Camera.open();
                    }
                } catch (RuntimeException localRuntimeException1) {
                    mPrompUtil.showPrompts(GoodsImgPickCameraActivity.this, "启动相机失败，请重启手机");
                    return;
                }
            }
            // A newly opened camera has no preview running.
            isPreview = false;
        }
        // Skips reconfiguring while preview runs. Parameters cannot be changed safely during
        // preview on many devices.
        if (!isPreview) {
            if (mCamera != null) {
                setDisplayOrientation();
                try {
                    mParams = mCamera.getParameters();
                } catch (RuntimeException localRuntimeException) {
                    mPrompUtil.showPrompts(GoodsImgPickCameraActivity.this, "启动相机失败，请重试");
                    return;
                }
                mParams.setPictureFormat(ImageFormat.JPEG);// 设置成JPEG格式

                // Picture and preview use the same ratio rule so the saved image matches what was
                // framed.
                Camera.Size PictureSize = getPropPictureSize(mParams.getSupportedPictureSizes(), previewRate, 800);// 分辨率
                mParams.setPictureSize(PictureSize.width, PictureSize.height);

                // Preview size with the same ratio as the surface keeps the image from looking
                // stretched.
                Camera.Size PreviewSize = getPropPreviewSize(mParams.getSupportedPreviewSizes(), previewRate, 800);// 获取预览的分辨率，否则分辨率不一样，预览出来的图像就放大缩小了。
                mParams.setPreviewSize(PreviewSize.width, PreviewSize.height);

                // Continuous focus is applied only where supported. The shutter never calls
                // autoFocus itself.
                if (mParams.getSupportedFocusModes().contains(
                        Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                    mParams.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
                }

                // The parameters go to the camera before the surface is bound.
                mCamera.setParameters(mParams);
                try {
                    // An IOException is only printed, which leaves the camera without a display.
                    mCamera.setPreviewDisplay(surfaceHodler);// 通过surfaceview显示取景画面
                    mCamera.cancelAutoFocus();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // Read back after setParameters so mParams reflects the camera's current settings.
                try {
                    mParams = mCamera.getParameters();
                } catch (RuntimeException localRuntimeException) {
                    mPrompUtil.showPrompts(GoodsImgPickCameraActivity.this, "启动相机失败，请重试");
                    return;
                }
            }
        }
    }

    /**
     * 设置相机预览角度以及方向
     */
    private void setDisplayOrientation() {
        // Turns the display rotation and the sensor mount angle into a preview rotation. A back
        // sensor mounted at 90 on a ROTATION_0 display gives (90 − 0 + 360) % 360 = 90.
        int degrees = 0;
        Display display = getWindowManager().getDefaultDisplay();
        int rotation = display.getRotation();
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

        // Uses the info of camera id 0 for the mount angle.
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        int cameraId = 0;
        Camera.getCameraInfo(cameraId, cameraInfo);
        int result;
        // Front cameras are mirrored, so the sum is inverted. Mount 270 with display 0 gives (360
        // − 270) % 360 = 90.
        if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            result = (cameraInfo.orientation + degrees) % 360;
            result = (360 - result) % 360;
        } else {
            // Adding 360 keeps the result non-negative. Mount 90 with display 270 gives (90 − 270
            // + 360) % 360 = 180.
            result = (cameraInfo.orientation - degrees + 360) % 360;
        }
        // Kept for onPictureTaken, where the value 180 adds an extra half turn.
        displayOritation = result;
        if (mCamera != null) {
            try {
                mCamera.setDisplayOrientation(result);
            } catch (RuntimeException localRuntimeException) {
                mPrompUtil.showPrompts(GoodsImgPickCameraActivity.this, "启动相机预览失败，请重试");
                LogUtil.e("CameraActivity", localRuntimeException);
                return;
            }
        }
    }

    /**
     * Returns the smallest size at least minWidth wide whose ratio is within 0.2 of th, else the
     * widest size. Sizes 640x480, 1280x720 and 1920x1080 with th 1.78 and minWidth 800 give
     * 1280x720.
     */
    public Camera.Size getPropPreviewSize(List<Camera.Size> list, float th, int minWidth) {
        // Sorts the list passed in, in place, by ascending width.
        Collections.sort(list, sizeComparator);

        int i = 0;
        for (Camera.Size s : list) {
            if (s.width >= minWidth && equalRate(s, th)) {
                break;
            }
            i++;
        }
        // If no size matched, the last and widest size is used. An empty list makes the index −1,
        // and get throws.
        if (i == list.size()) {
            i = list.size() - 1;// 如果没找到，就选最大的size
        }
        return list.get(i);
    }

    /**
     * Same search as getPropPreviewSize, applied to picture sizes.
     */
    public Camera.Size getPropPictureSize(List<Camera.Size> list, float th, int minWidth) {
        Collections.sort(list, sizeComparator);

        int i = 0;
        for (Camera.Size s : list) {
            if (s.width >= minWidth && equalRate(s, th)) {
                break;
            }
            i++;
        }
        if (i == list.size()) {
            i = list.size() - 1;// 如果没找到，就选最大的size
        }
        return list.get(i);
    }

    /**
     * Compares width over height with the wanted rate. 1920x1080 gives 1.78, accepted for rates
     * from 1.58 to 1.98.
     */
    public boolean equalRate(Camera.Size s, float rate) {
        float r = (float) (s.width) / (float) (s.height);
        // The 0.2 tolerance lets a 2.0 screen accept 16:9 sizes, since |1.78 − 2.0| = 0.22 fails
        // and 2.0 − 1.8 = 0.2 passes.
        if (Math.abs(r - rate) <= 0.2) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Orders by width only. Collections.sort is stable, so equal widths keep their order.
     */
    public class CameraSizeComparator implements Comparator<Camera.Size> {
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
     * Asks for CAMERA through RxPermissions. initCamera runs when granted, and also after a denial
     * without "never ask again". Otherwise only a toast asks the user to enable it.
     */
    private void startCamera() {
        RxPermissions rxPermissions = new RxPermissions(this); // where this is an Activity or Fragment instance
        // requestEach emits one result per requested permission, here a single one for CAMERA.
        rxPermissions.requestEach(Manifest.permission.CAMERA)
                .subscribe(permission -> { // will emit 1 Permission object
                            if (permission.granted) {
                                initCamera();
                                // All permissions are granted !
                            } else if (permission.shouldShowRequestPermissionRationale) {
                                initCamera();
                                // At least one denied permission without ask never again
                            } else {
                                // At least one denied permission with ask never again
                                // Need to go to the settings
                                MyToastUtils.showToast("请打开相机权限");
                            }
                        }
                        , e -> e.printStackTrace());
    }

    private void hideTopButton() {
        layoutLeft.setVisibility(View.GONE);
        layoutRight.setVisibility(View.GONE);
    }

    /**
     * 重构2个拍照按钮的状态
     */
    private void changeButtonState(boolean isConfirm) {
        // The cancel and save listeners read isConfirmImg to choose their behavior.
        isConfirmImg = isConfirm;
        if (isConfirm) {
            tvCancel.setText("退出");
            tvSave.setText("保存");
            shutterBtn.setVisibility(View.VISIBLE);
        } else {
            tvCancel.setText("重拍");
            tvSave.setText("存图");
            // INVISIBLE rather than GONE keeps the shutter's space, so the bar does not shift
            // while retake and keep show.
            shutterBtn.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Returns a rotated copy. A 90° turn swaps width and height, and the source is left for the
     * caller to recycle.
     */
    Bitmap getRotateBitmap(Bitmap paramBitmap, float rotateDegree) {
        Matrix localMatrix = new Matrix();
        localMatrix.postRotate(rotateDegree);
        return Bitmap.createBitmap(paramBitmap, 0, 0, paramBitmap.getWidth(), paramBitmap.getHeight(), localMatrix, false);
    }

    /**
     * 保存拍照图片到图片文件
     *
     * @param bitmap
     */
    static final void saveBitmap_aroundBody6(GoodsImgPickCameraActivity activity, Bitmap bitmap, JoinPoint joinPoint) {
        // The name is the current milliseconds plus ".jpeg". That full name is what the lists,
        // slot tags and upload use.
        String date = System.currentTimeMillis() + ".jpeg";
        String name = PickingUtil.getInstall().getManagePicturePath() + File.separator + date;
        File file = new File(name);
        try {
            // OtherUtil.compressImage prepares the bitmap before the quality-100 JPEG write.
            Bitmap tempBitmap = OtherUtil.compressImage(bitmap);
            FileOutputStream out = new FileOutputStream(file);
            BufferedOutputStream bos = new BufferedOutputStream(out);
            // The stream is closed only on success. An IOException skips the list updates below.
            tempBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();

            // "0" marks a normal picture. saveData may change it to "1" if its name is the cached
            // background.
            SerializablePictureName extra = new SerializablePictureName(date, "0");
            activity.mAddPictureNames.add(extra);
            activity.mAllPictureNames.add(extra);

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The crop is freed even when the write failed, so a failed shot is dropped.
            if (activity.mCurrentBitmap != null) {
                activity.mCurrentBitmap.recycle();
                activity.mCurrentBitmap = null;
            }

        }
    }

    /**
     * Private entry routed through adviceNeedPermission with cache slot 2.
     */
    @NeedPermission(permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE})
    private void saveBitmap(Bitmap bitmap) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_3, this, this, bitmap);
        adviceNeedPermission(new GoodsImgPickCameraActivity$AjcClosure7(new Object[]{this, bitmap, joinPoint}), 2, "saveBitmap", Bitmap.class);
    }

    /**
     * Rebuilds the slots, fills photos in list order into slots 0, 1, 2 and so on, skipping
     * videos, then puts the first video into slot 3. For [photo, video, photo] with four slots,
     * the photos land in 0 and 1 and the video in 3.
     */
    private void initGalleryData() {
        initGalleryData(thumbnailsWidth);
        int realIndex = 0;
        // Runs once per slot. List entries beyond the slot count are not shown.
        for (int i = 0; i < layoutGallery.getChildCount(); i++) {
            if (i < mAllPictureNames.size()) {
                SerializablePictureName pictureName = mAllPictureNames.get(i);
                // realIndex counts only photos, so a video in the list leaves no gap in the photo
                // slots.
                if (!pictureName.getIsVideo()) {
                    FrameLayout layout = (FrameLayout) layoutGallery.getChildAt(realIndex);
                    layout.setTag(mAllPictureNames.get(i).getPictureName());
                    ImageView img = (ImageView) layout.getChildAt(0);
                    // Names not in mPictureUrls load from the picture folder, and only when listed
                    // among the new pictures. Otherwise the slot gets its tag but keeps the
                    // default image.
                    if (!mPictureUrls.containsKey(pictureName.getPictureName())) {// 本地拍摄的
                        for (int j = 0; j < mAddPictureNames.size(); j++) {
                            if (pictureName.getPictureName().equals(mAddPictureNames.get(j).getPictureName())) {
                                String path1 = PickingUtil.getInstall().getManagePicturePath() + File.separator + pictureName.getPictureName();
                                Picasso.with(this).load(new File(path1)).placeholder(R.drawable.diamond_no_picture).error(R.drawable.diamond_no_picture)
                                        .config(Bitmap.Config.RGB_565).tag(this).into(img);
                                break;
                            }
                        }
                    } else {// 网络下载的
                        String value = mPictureUrls.get(pictureName.getPictureName());
                        if (!TextUtils.isEmpty(value)) {
                            Picasso.with(this).load(value).placeholder(R.drawable.diamond_no_picture).error(R.drawable.diamond_no_picture)
                                    .config(Bitmap.Config.RGB_565).tag(this).into(img);
                        }

                    }
                    TextView tvTips = (TextView) layout.getChildAt(1);
                    tvTips.setVisibility(View.VISIBLE);
                    realIndex++;
                }
            }
        }
        // 处理视频部分
        if (layoutGallery.getChildCount() == 4) {
            // Runs only when four slots were built, and places only the first video in the list.
            for (int i = 0; i < mAllPictureNames.size(); i++) {
                SerializablePictureName pictureName = mAllPictureNames.get(i);
                if (pictureName.getIsVideo()) {
                    FrameLayout layout = (FrameLayout) layoutGallery.getChildAt(3);
                    layout.setTag(mAllPictureNames.get(i).getPictureName());
                    ImageView img = (ImageView) layout.getChildAt(0);
                    // A server video shows its cover URL. A recorded one shows its local cover
                    // file.
                    if (mPictureUrls.containsKey(pictureName.getPictureName())) {
                        String value = mPictureUrls.get(pictureName.getPictureName());
                        if (!TextUtils.isEmpty(value)) {
                            Picasso.with(this).load(value).placeholder(R.drawable.record_video).error(R.drawable.diamond_no_picture)
                                    .config(Bitmap.Config.RGB_565).resize(viewWidth, viewWidth).centerCrop().tag(this).into(img);
                        }

                    } else { // 使用本地路径
                        Picasso.with(this).load(new File(pictureName.getThumbnailPath())).placeholder(R.drawable.record_video)
                                .error(R.drawable.diamond_no_picture).config(Bitmap.Config.RGB_565).resize(viewWidth, viewWidth).centerCrop().tag(this)
                                .into(img);
                    }

                    TextView tvTips = (TextView) layout.getChildAt(1);
                    tvTips.setVisibility(View.VISIBLE);
                    View imgDelete = layout.getChildAt(2);
                    imgDelete.setVisibility(View.VISIBLE);
                    break;
                }
            }
        }
    }

    /**
     * Reads the file's bounds first, then decodes with inSampleSize = longer side / length. A
     * 2778x2778 file with length 225 gives 12, which the decoder rounds down to a power of two, 8,
     * for about 347 px.
     */
    private Bitmap resizeBitmap(String pictureName, int length) {
        String path = PickingUtil.getInstall().getManagePicturePath() + File.separator + pictureName;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The bounds pass only reads the size into outWidth and outHeight, with no pixels decoded.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);

        int width = options.outWidth;
        int height = options.outHeight;
        // Images already within length decode at full size.
        options.inSampleSize = 1;

        if (width > height) {
            if (width > length) {
                options.inSampleSize = width / length;
            }
        } else {
            if (height > length) {
                options.inSampleSize = height / length;
            }
        }
        options.inJustDecodeBounds = false;
        // Returns null if the file cannot be decoded.
        return BitmapFactory.decodeFile(path, options);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Frees the pending crop and empties the in-memory lists. Files on disk stay.
        super.onDestroy();
        if (mCurrentBitmap != null) {
            mCurrentBitmap.recycle();
            mCurrentBitmap = null;
        }
        mAddPictureNames.clear();
        mAllPictureNames.clear();
    }

    /**
     * Choosing the product already loaded only hides the list. A new one goes to setDetailValue,
     * and null shows a prompt.
     */
    @Override
    public void onCameraWindowClick(ImageManagerGoodsVO vo) {
        // 如果重复选择的话，直接关闭左边的视图
        if (mCurrentGoodsVO != null && vo != null && !TextUtils.isEmpty(mCurrentGoodsVO.getGoods_id())
                && mCurrentGoodsVO.getGoods_id().equals(vo.getGoods_id())) {
            layoutLeft.setVisibility(View.GONE);
            return;
        }

        // A null vo from the list is treated as "nothing chosen".
        if (vo != null) {
            // 调整数据
            setDetailValue(vo);
        } else {
            MyToastUtils.showToast("请输入拍照商品条码");
        }
    }

    /**
     * The ListView gets the barcode or style adapter by mode. Both read mWindowListData, so
     * changes there need notifyDataSetChanged on the matching adapter.
     */
    private void initDetailView() {
        etBarcode = (EditText) findViewById(R.id.metBarcode);
        mListView = (ListView) findViewById(R.id.listView);
        // The adapters receive this activity as listener, so list taps arrive in
        // onCameraWindowClick.
        if (queryByBarcode) {
            etBarcode.setHint("请输入拍照商品条码");
            mBarcodeAdapter = new GoodsImgPickCameraBarcodeAdapter(this, mWindowListData, this);
            mListView.setAdapter(mBarcodeAdapter);
        } else {
            etBarcode.setHint("请输入商品拍照款号");
            mCraftAdapter = new GoodsImgPickCameraCraftAdapter(this, mWindowListData, this);
            mListView.setAdapter(mCraftAdapter);
        }
        etBarcode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Reacts to the keyboard search action or to an Enter key release. Returning true
                // consumes the event.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_UP)) {
                    final String barcode = etBarcode.getText().toString();

                    if (!TextUtils.isEmpty(barcode)) {

                        // A code still waiting in UpImageManagerPictureService's upload queue is
                        // refused with a prompt.
                        Queue<String> queue = UpImageManagerPictureService.getUploadQueue();
                        int tempSize0 = queue.size();
                        if (tempSize0 > 0) {
                            boolean notUpload = false;
                            for (String str : queue) {
                                if (barcode.equals(str)) {
                                    notUpload = true;
                                    break;
                                }
                            }

                            if (notUpload) {
                                mPrompUtil.showPrompts(GoodsImgPickCameraActivity.this, "正在后台上传");
                                return true;
                            }
                        }
                    } else {
                        if (queryByBarcode) {
                            showToast("请先输入条码");
                        } else {
                            showToast("请先输入款号");
                        }

                        return true;
                    }

                    // Preview stops while the lookup runs. setDetailValue or DownPictureTask
                    // starts it again.
                    if (mCamera != null) {
                        try {
                            mCamera.stopPreview();
                        } catch (RuntimeException localRuntimeException) {
                            LogUtil.e("CameraActivity", localRuntimeException);
                        }
                        isPreview = false;
                        oldPreview = false;
                    }
                    // 上一次的操作还未保存
                    if (!TextUtils.isEmpty(previousBarcode)) {
                        // Yes saves the previous product, then queries. No discards its changes,
                        // then queries.
                        mPrompUtil.showDialog(GoodsImgPickCameraActivity.this, "是否保存上次操作？", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mPrompUtil.closeDialog();
                                saveAndQuery(barcode);
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mPrompUtil.closeDialog();
                                clearValues();
                                query(barcode);
                            }
                        });
                    } else {
                        query(barcode);
                    }

                    return true;
                }

                return false;
            }
        });

        if (isPortrait) {
            tvLookGoods = (TextView) findViewById(R.id.tvLookGoods);
            tvTips = (TextView) findViewById(R.id.tvTips);
            tvSearch = (TextView) findViewById(R.id.tvSearch);
            tvLookGoods.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the lookup screen. A product picked there returns under
                    // requestCode4LookGoods.
                    Intent intent = new Intent(GoodsImgPickCameraActivity.this, FragmentActivity.class);
                    intent.putExtra("action", 1352);
                    intent.putExtra("isFromImagePick", true);
                    startActivityForResult(intent, requestCode4LookGoods);

                }
            });
            // Style mode has no lookup screen, so that button hides and search moves to the right
            // edge.
            if (!queryByBarcode) {
                tvLookGoods.setVisibility(View.GONE);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvSearch.getLayoutParams();
                layoutParams.alignWithParent = true;
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                tvSearch.setLayoutParams(layoutParams);
            }

            tvSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onSearch();
                }
            });
            // 拦截空白区域的点击
            spaceLeft.setOnClickListener(new View.OnClickListener() {
                // An empty listener consumes taps on the spacer, so they do not reach views behind
                // it.
                @Override
                public void onClick(View view) {
                }
            });
        }

    }

    /**
     * Checks the code and the upload queue, stops preview, then either asks about saving the
     * previous product or queries directly. It is shared by the search button, scanner, keyboard
     * and speech input.
     */
    private void onSearch() {
        final String barcode =etBarcode.getText().toString();
        if (!TextUtils.isEmpty(barcode)) {
            Queue<String> queue = UpImageManagerPictureService.getUploadQueue();
            int tempSize0 = queue.size();
            if (tempSize0 > 0) {
                boolean notUpload = false;
                for (String str : queue) {
                    if (barcode.equals(str)) {
                        notUpload = true;
                        break;
                    }
                }

                if (notUpload) {
                    mPrompUtil.showPrompts(GoodsImgPickCameraActivity.this, "正在后台上传");
                    return;
                }
            }
        } else {
            if (queryByBarcode) {
                showToast("请先输入条码");
            } else {
                showToast("请先输入款号");
            }

            return;
        }

        // With no open camera, the preview flags are left as they are.
        if (mCamera != null) {
            try {
                mCamera.stopPreview();
            } catch (RuntimeException localRuntimeException) {
                LogUtil.e("CameraActivity", localRuntimeException);
            }
            isPreview = false;
            oldPreview = false;
        }
        // 上一次的操作还未保存
        if (!TextUtils.isEmpty(previousBarcode)) {
            // previousBarcode stays set after a lookup until clearValues or a failed lookup clears
            // it. Its presence means a product may have unsaved changes.
            mPrompUtil.showDialog(GoodsImgPickCameraActivity.this, "是否保存上次操作？", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mPrompUtil.closeDialog();
                    saveAndQuery(barcode);
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mPrompUtil.closeDialog();
                    clearValues();
                    query(barcode);
                }
            });
        } else {
            query(barcode);
        }
    }

    /**
     * Remembers the code for the not-found message and for the save prompt of the next search.
     */
    private void query(String barcode) {
        // Set before the request, so a failed or empty lookup can quote it and then clear it.
        previousBarcode = barcode;
        etBarcode.setText("");
        queryGoods(barcode);

    }

    /**
     * Saves the product shown, then searches barcode. While its video is not yet published,
     * the search waits in pendingBarcode for onPublishComplete.
     */
    private void saveAndQuery(String barcode) {
        // saveData runs first in both branches. With no unpublished video, it ends in clearValues,
        // so the new query starts from empty state.
        if (mCurrentVideoInfo != null && txPublishResult == null) {
            pendingBarcode = barcode;
            saveData();
        } else {
            saveData();
            query(barcode);
        }
    }

    /**
     * 初始化界面的默认值
     */
    private void clearValues() {
        // Resets everything tied to the current product, video publish state included.
        // mMaxNumberPicture is left alone, so the slot count stays.
        previousBarcode = null;
        mCurrentGoodsVO = null;
        if (mCurrentBitmap != null) {
            mCurrentBitmap.recycle();
            mCurrentBitmap = null;
        }
        mAllPictureNames.clear();
        mAddPictureNames.clear();
        mDelPictureNames.clear();
        mPictureUrls.clear();

        // Empty slots replace the old thumbnails, and all tags go back to unchecked copies.
        initGalleryData(thumbnailsWidth);

        // 恢复默认标签
        mTagsCurrent.clear();
        // Fresh copies, so the checks from the last product do not carry over.
        mTagsCurrent.addAll(getTagsCopy());

        tvBarcode.setInputValue("");
        tvTips.setVisibility(View.GONE);
        // Empties the result list, and the matching adapter is refreshed next.
        mWindowListData.clear();

        if (queryByBarcode) {
            mBarcodeAdapter.notifyDataSetChanged();
        } else {
            mCraftAdapter.notifyDataSetChanged();
        }

        etBarcode.setText("");

        // Clearing the video state makes the next save start without a pending publish.
        mCurrentVideoInfo = null;
        txPublishResult = null;
        pendingBarcode = null;

    }

    /**
     * 设置界面的值
     */
    private void setDetailValue(ImageManagerGoodsVO vo) {
        // Picture source: the product's own photos first, with isBar "1". Then, after
        // confirmation, its style's photos, with isBar "0". Otherwise none.
        if (vo == null) {
            return;
        }

        // Set first, so the save button, the video slot and the tag panel become usable.
        mCurrentGoodsVO = vo;

        mWindowListData.clear();
        mWindowListData.add(vo);

        if (queryByBarcode) {
            mBarcodeAdapter.notifyDataSetChanged();
        } else {
            mCraftAdapter.notifyDataSetChanged();
        }
        // 初始化标签
        initTagsData(vo);
        initLabelData();
        // 初始化文本框
        initDetailValue(vo);
        // Downloading the photo list runs in DownPictureTask, whose onPostExecute fills the slots
        // and starts preview.
        if (vo.getPhotos() != null && vo.getPhotos().size() > 0) {
            isBar = "1";
            DownPictureTask task = new DownPictureTask(vo.getPhotos());
            task.execute();// 启动下载任务
        } else {
            if (vo.getStyle_photos() != null && vo.getStyle_photos().size() > 0) {
                // 提示
                mPrompUtil.showDialog(this, "本款式已有图片，是否再次拍图？", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Yes loads the style's pictures into this product.
                        mPrompUtil.closeDialog();
                        isBar = "0";

                        DownPictureTask task = new DownPictureTask(vo.getStyle_photos());
                        task.execute();// 启动下载任务
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mPrompUtil.closeDialog();
                        // No keeps an empty gallery and treats the pictures as the barcode's own.
                        resetPictureView(); // 删除数据
                        isBar = "1";
                        if (mCamera != null) {
                            try {
                                mCamera.startPreview();
                            } catch (RuntimeException localRuntimeException) {
                                mPrompUtil.showPrompts(GoodsImgPickCameraActivity.this, "启动相机预览失败，请重试");
                                LogUtil.e("CameraActivity", localRuntimeException);
                                return;
                            }
                            isPreview = true;
                        }
                    }
                });
            } else {
                // 重置
                if (!TextUtils.isEmpty(vo.getSupplier_id()) && !TextUtils.isEmpty(vo.getGoods_crafts_styleNumber())) {
                    // isBar is "0" only when both supplier id and style number are set.
                    isBar = "0";
                } else {
                    isBar = "1";
                }
                resetPictureView(); // 删除数据
            }

            // 激活预览
            if (mCamera != null) {
                // Preview starts here as soon as the dialog is shown, not when it is answered.
                try {
                    mCamera.startPreview();
                } catch (RuntimeException localRuntimeException) {
                    mPrompUtil.showPrompts(GoodsImgPickCameraActivity.this, "启动相机预览失败，请重试");
                    LogUtil.e("CameraActivity", localRuntimeException);
                    return;
                }
                isPreview = true;
            } else {
                // With no camera open yet, one retry runs after 900 ms through startCamera.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startCamera();
                        if (mCamera != null) {
                            try {
                                mCamera.startPreview();
                            } catch (RuntimeException localRuntimeException) {
                                mPrompUtil.showPrompts(GoodsImgPickCameraActivity.this, "启动相机预览失败，请重试");
                                LogUtil.e("CameraActivity", localRuntimeException);
                                return;
                            }
                            isPreview = true;
                        }
                    }
                }, 900);
            }
        }

    }

    /**
     * Empties the four picture collections, then rebuilds the slots from them.
     */
    private void resetPictureView() {
        mAllPictureNames.clear();
        mAddPictureNames.clear();
        mDelPictureNames.clear();
        mPictureUrls.clear();

        // Uses the no-argument version, which also fills slots from the now-empty lists.
        initGalleryData();// 刷新预览区域

    }

    private void initDetailValue(ImageManagerGoodsVO vo) {
        if (vo == null) {
            return;
        }

        // The title shows the barcode in barcode mode and the style number in style mode.
        if (queryByBarcode) {
            tvBarcode.setInputValue(vo.getGoods_bar());
        } else {
            tvBarcode.setInputValue(vo.getStyle_number());
        }
    }

    /**
     * 初始化商品标签
     *
     * @param vo
     */
    private void initTagsData(ImageManagerGoodsVO vo) {
        // Starts from unchecked copies and checks every tag whose id equals one of the product's
        // tag ids. A parent is also checked when one of its children matches.
        if (vo == null) {
            return;
        }

        // Recopied from mTagsOriginal so the checks of the previous product are dropped.
        mTagsCurrent.clear();
        mTagsCurrent.addAll(getTagsCopy());
        ArrayList<ImageManagerGoodsTagsVO> list = vo.getTags();
        // A product with no tags leaves every copy unchecked.
        if (list != null && list.size() > 0) {
            for (Tag tag : mTagsCurrent) {
                for (ImageManagerGoodsTagsVO tagvo : list) {
                    // 修改选中状态
                    if (tag.getChildren() != null && tag.getChildren().size() > 0) {
                        // Records whether a child matched this product tag, so the parent can be
                        // checked too.
                        boolean root = false;
                        for (Tag childTag : tag.getChildren()) {
                            if (childTag.getId() == OtherUtil.parseLong(tagvo.getId())) {
                                childTag.setChecked(true);
                                root = true;
                                break;
                            }
                        }

                        if (root) {
                            tag.setChecked(true);
                        }
                    }

                    // Ids are compared as longs through OtherUtil.parseLong. After a match, the
                    // loop moves on to the next tag.
                    if (tag.getId() == OtherUtil.parseLong(tagvo.getId())) {
                        tag.setChecked(true);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Splits mTagsCurrent into pages of 20 for the ViewPager. 45 tags give pages 0–20, 20–40 and
     * 40–45, and zero tags give an adapter with no pages.
     */
    private void initLabelData() {
        int size = mTagsCurrent.size();
        int perFrame = 20;
        int mNext = 0;
        listView.clear();
        // The loop ends by the break once a page reaches the list end.
        while (size > 0 && mNext <= size) {
            int currentNext = mNext + perFrame;
            if (currentNext > size) {
                currentNext = size;
            }
            View view = LayoutInflater.from(this).inflate(R.layout.fragment_goods_img_pick_camera_label_item, null);
            LabelListView tagView = (LabelListView) view.findViewById(R.id.tagview);
            tagView.setTagViewBackgroundResIdunChecked(R.drawable.custom_corners_grey_solid_20);
            tagView.setTagViewBackgroundResIdChecked(R.drawable.custom_corners_orange_red_20);
            tagView.setTagViewTextColorResIdChecked(getResources().getColor(R.color.white));
            tagView.setTagViewTextColorResIdunChecked(getResources().getColor(R.color.mytitletextview_black_color));
            tagView.setTagViewIconResIdChecked(R.drawable.img_arrow_down_focus_white);
            // Each page gets a subList view backed by mTagsCurrent, so a page holds the same Tag
            // objects as the list.
            tagView.setTags(mTagsCurrent.subList(mNext, currentNext));
            listView.add(view);
            if (currentNext == size) {
                break;
            } else {
                mNext = currentNext;
            }
        }
        // A new adapter is set on every call, which replaces the old pages.
        mPageAdapter = new MyNormalPagerAdapter(listView, new ArrayList<String>());
        mViewPager.setAdapter(mPageAdapter);
    }

    // 下载所有的图片类型
    private void downloadTags() {
        // Set before request so onUploadFinish hands the answer to httpDownloadTags.
        mHttpType = HTTP_DOWNLOAD_TAGS;
        request("", UrlType.IMAGE_GOODS_TAGS, "...");
    }

    // 下载最大图片限制
    private void downloadImgLimit() {
        // Set before request so the answer reaches httpImageLimit.
        mHttpType = HTTP_IMG_LIMIT;
        request("", UrlType.IMAGE_SORT_IMGLIMIT, "...");
    }

    // 查询商品条码
    private void queryGoods(String barcode) {
        // In barcode mode, a pending goods_id turns this into an id lookup with "idMode" "1" and
        // marks fromImageLook. goods_id is cleared so only the first query uses it.
        HashMap<String, Object> map = new HashMap<>();
        if (queryByBarcode) {
            mHttpType = HTTP_QUERY_GOODS_BY_BARCODE;
            map.put("query", barcode);
            // goods_id is checked only in barcode mode. In style mode it is sent as nothing
            // special.
            if (!TextUtils.isEmpty(goods_id)) {
                goods_id = null;
                fromImageLook = true;

                map.put("idMode", "1");
            }
            request(map, UrlType.IMAGE_SORT_GET, "数据获取中...");
        } else {
            // Style mode sends the text as "style" to the style lookup.
            mHttpType = HTTP_QUERY_GOODS_BY_STYLE;
            map.put("style", barcode);
            request(map, UrlType.IMAGE_SORT_STYLE_GET, "数据获取中...");
        }

    }

    private void fetchSignature() {
        // Without a network connection the save stops here with a toast, and the video stays
        // unpublished.
        if (TCUtils.isNetworkAvailable(this)) {
            mHttpType = HTTP_SIGNATURE;
            request("", UrlType.AUTH_TX_SIGNATURE, "...");
        } else {
            showToast("当前无网络连接");
        }
    }

    // 开始上傳视频
    void startPublish(SignatureVO vo) {
        // Runs on mHandler. The publisher is created once and reports to this activity. A nonzero
        // return means publishing did not start, so the progress dialog from httpSignature is
        // closed and the code is shown.
        mHandler.post(new Runnable() {

            @Override
            public void run() {
                if (mVideoPublish == null) {
                    mVideoPublish = new TXUGCPublish(getApplicationContext());
                }
                mVideoPublish.setListener(GoodsImgPickCameraActivity.this);
                final TXRecordCommon.TXPublishParam param = new TXRecordCommon.TXPublishParam();
                param.secretId = vo.getSecret_id();
                param.signature = vo.getSignature();
                param.videoPath = mCurrentVideoInfo.getOriginalPath();
                param.coverPath = mCurrentVideoInfo.getThumbnailPath();

                // The video and cover paths come from mCurrentVideoInfo, so it must be non-null
                // when this runs.
                int errCode = mVideoPublish.publishVideo(param);
                if (errCode != 0) {
                    PromptUtil.getInstance().closeProgressDialog();
                    showToast("视频上传失败，错误码：" + errCode);
                }
            }
        });
    }

    @Override
    public void onUploadFinish(final String result) {
        // Dispatches by the request started last. Each handler expects the body format of its own
        // request.
        switch (mHttpType) {
            case HTTP_DOWNLOAD_TAGS:
                httpDownloadTags(result);// 获取图片标签
                break;
            case HTTP_QUERY_GOODS_BY_BARCODE:// 查询商品
                httpQueryGoodsBarcode(result, true);
                break;
            case HTTP_QUERY_GOODS_BY_STYLE:
                httpQueryGoodsBarcode(result, false);
                break;
            case HTTP_IMG_LIMIT:
                httpImageLimit(result);
                break;
            case HTTP_SIGNATURE:
                httpSignature(result);
                break;
        }
    }

    @Override
    public void onUploadFinishError() {
        // Tag and limit downloads retry once each. A failed query clears previousBarcode so the
        // next search does not offer to save.
        switch (mHttpType) {
            case HTTP_DOWNLOAD_TAGS:
                if (!downTagAgain) {
                    downTagAgain = true;
                    downloadTags();
                }
                break;
            case HTTP_QUERY_GOODS_BY_BARCODE:// 查询商品
            case HTTP_QUERY_GOODS_BY_STYLE:
                // A failed lookup has nothing to save.
                previousBarcode = null;
                showToast("查询失败");
                break;
            case HTTP_IMG_LIMIT:
                if (!downLimitAgain) {
                    downLimitAgain = true;
                    downloadImgLimit();
                }
                break;
            case HTTP_SIGNATURE:
                showToast("获取视频上传签名失败");
                break;
        }

    }

    private void httpSignature(String result) {
        // A body that does not parse gives null and the failure toast.
        SignatureVO vo = JsonUtils.fromJson(result, SignatureVO.class);
        if (vo != null) {
            // Two-minute timeout for the publish. onPublishComplete closes it, and so does
            // startPublish when the publish does not start.
            PromptUtil.getInstance().showProgressDialog(GoodsImgPickCameraActivity.this, "正在上传", true, 2 * 60 * 1000);// 两分钟超时
            startPublish(vo);
        } else {
            showToast("获取视频上传签名失败");
        }
    }

    private void httpImageLimit(String result) {// 图片数量限制的回调
        // An empty body keeps the current limit and skips the slot rebuild, but still continues to
        // the goods_id lookup.
        if (!TextUtils.isEmpty(result)) {
            try {
                // Takes a bare number, possibly quoted or decimal: "\"6.0\"" becomes "6.0", then
                // 6.
                if (result.contains("\"")) {
                    result = result.replace("\"", "");
                }
                // Keeps only the integer part. Unparsable text leaves the old limit, and the slots
                // are still rebuilt.
                if (result.contains(".")) {
                    mMaxNumberPicture = Integer.parseInt(result.substring(0, result.indexOf(".")));
                } else {
                    mMaxNumberPicture = Integer.parseInt(result);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The slots are rebuilt from mMaxNumberPicture, so a changed limit takes effect here.
            initGalleryData(thumbnailsWidth);

        }
        // Runs whether or not the limit parsed, ending the startup chain.
        if (!TextUtils.isEmpty(goods_id)) {
            queryGoods(goods_id);
        }
    }

    private void httpDownloadTags(String result) {
        // Gson needs a TypeToken to keep the List element type at runtime.
        Type type = new TypeToken<List<ImageManagerGoodsTagsVO>>() {
        }.getType();
        List<ImageManagerGoodsTagsVO> list = JsonUtils.fromJson(result, type);

        // A null parse leaves mTagsOriginal empty, so no tags can be checked.
        mTagsOriginal.clear();
        if (list != null) {
            ArrayList<ImageManagerGoodsTagsVO> rootList = new ArrayList<>();
            for (ImageManagerGoodsTagsVO vo : list) {
                // Entries with pid 0 are roots. Every other entry is matched to a root by id.
                if (vo.getPid() == 0) {
                    rootList.add(vo);
                }
            }

            // Each root gets the entries whose pid equals its parsed id as children.
            ArrayList<Tag> tagsRootList = new ArrayList<>();
            for (ImageManagerGoodsTagsVO vo : rootList) {
                Tag tag = new Tag(OtherUtil.parseLong(vo.getId()), vo.getPid(), vo.getTagName());
                ArrayList<Tag> children = new ArrayList<>();
                for (ImageManagerGoodsTagsVO vo0 : list) {
                    // Roots are skipped as child candidates.
                    if (vo0.getPid() == 0) {
                        continue;
                    }
                    if (OtherUtil.parseLong(vo.getId()) == vo0.getPid()) {
                        Tag tag0 = new Tag(OtherUtil.parseLong(vo0.getId()), vo0.getPid(), vo0.getTagName());
                        children.add(tag0);
                    }
                }

                // Childless roots keep a null children list.
                if (children.size() > 0) {
                    tag.setChildren(children);
                }
                tagsRootList.add(tag);
            }
            // 生成最后的数据排列
            ArrayList<Tag> tagsEndList = new ArrayList<>();
            // Flattens the tree: a root with children is replaced by its children, and a childless
            // root stays. Root A with children A1 and A2, plus childless root B, gives [A1, A2,
            // B].
            for (Tag tag : tagsRootList) {
                ArrayList<Tag> children = tag.getChildren();
                if (children != null && children.size() > 0) {
                    tagsEndList.addAll(children);
                } else {
                    tagsEndList.add(tag);
                }
            }

            // Only the flat list is kept, and the root-child link is dropped from the stored tags.
            mTagsOriginal.addAll(tagsEndList);
        }

        mTagsCurrent.clear();
        mTagsCurrent.addAll(getTagsCopy());

        // Barcode mode asks the server for the picture limit. Style mode fixes four slots, the
        // last one for video.
        if (queryByBarcode) {// 条码才有图片数量限制
            downloadImgLimit();
        } else {
            mMaxNumberPicture = 4;
            initGalleryData(thumbnailsWidth);
        }

    }

    private void httpQueryGoodsBarcode(String result, boolean barcode) {
        // An empty body or "[]" counts as not found.
        if (!TextUtils.isEmpty(result) && !"[]".equals(result)) {
            List<ImageManagerGoodsVO> list = JsonUtils.fromJson(result, new TypeToken<List<ImageManagerGoodsVO>>() {
            }.getType());
            if (list != null && list.size() > 0) {
                // A single match loads at once. Several fill the result list for the user to pick.
                if (list.size() == 1) {
                    setDetailValue(list.get(0));
                } else {
                    mWindowListData.clear();
                    mWindowListData.addAll(list);
                    if (queryByBarcode) {
                        mBarcodeAdapter.notifyDataSetChanged();
                    } else {
                        mCraftAdapter.notifyDataSetChanged();
                    }
                }

                // The tip appears once some result is shown.
                tvTips.setVisibility(View.VISIBLE);

            }
        } else {
            // The flag only chooses the wording of the not-found message.
            if (barcode) {
                showToast("没有查询到商品条码(" + previousBarcode + ")");
            } else {
                showToast("没有查询到款号(" + previousBarcode + ")");
            }

            // Cleared so the next search does not offer to save a product that never loaded.
            previousBarcode = null;

        }
    }

    // 上传图片
    private void saveData() {
        // 停止相机预览
        if (mCamera != null) {
            // Preview stops even when no product is loaded.
            try {
                mCamera.stopPreview();
            } catch (RuntimeException localRuntimeException) {
                LogUtil.e("CameraActivity", localRuntimeException);
            }
            isPreview = false;
            oldPreview = false;
        }
        // Without a product the method only stops the camera.
        if (mCurrentGoodsVO == null) {
            return;
        }
        // A recorded video must be published first. onPublishComplete calls saveData again once
        // txPublishResult is set.
        if (mCurrentVideoInfo != null && txPublishResult == null) { // 视频还未上传
            fetchSignature();
            return;
        }
        // 标签
        ArrayList<ImageManagerGoodsTagsVO> tagsList = new ArrayList<>();
        // Checked children are sent instead of their parent, and a parent is sent only when none
        // of its children is checked. Each entry uses the tag title for both name fields.
        for (Tag tag : mTagsCurrent) {
            ArrayList<Tag> children = tag.getChildren();
            boolean isHave = false;// 防止重复添加
            if (children != null && children.size() > 0) {
                for (Tag tag0 : children) {
                    if (tag0.isChecked()) {
                        isHave = true;
                        ImageManagerGoodsTagsVO vo = new ImageManagerGoodsTagsVO();
                        vo.setId(tag0.getId() + "");
                        vo.setpTagName(tag0.getTitle());
                        vo.setName(tag0.getTitle());
                        tagsList.add(vo);
                    }
                }
            }

            // isHave keeps a parent out when one of its children was already added.
            if (!isHave) {
                if (tag.isChecked()) {
                    ImageManagerGoodsTagsVO vo = new ImageManagerGoodsTagsVO();
                    vo.setId(tag.getId() + "");
                    vo.setpTagName(tag.getTitle());
                    vo.setName(tag.getTitle());
                    tagsList.add(vo);
                }
            }

        }

        // 图片
        ArrayList<SerializablePicture> delList = new ArrayList<>();
        // Server pictures deleted by the user, wrapped for the "delete" extra.
        for (String name : mDelPictureNames) {
            SerializablePicture picture = new SerializablePicture(name);
            delList.add(picture);
        }
        // Only photos are sent under "upload". The video travels in the "video" extra.
        ArrayList<SerializablePictureName> addList = new ArrayList<>();// 最后保持的图片数量
        // （优化背景图）因为拍照默认拍的时候，不知道是条码还是款号，所以最后上传的时候处理背景图
        String bgImg = SpCacheUtils.getBackground();
        // With a cached background name, the matching new photo is flagged "1" and the cache
        // cleared. Every other photo is flagged "0".
        if (!TextUtils.isEmpty(bgImg)) {
            for (SerializablePictureName vo : mAddPictureNames) {
                if (vo.getIsVideo()) {
                    continue;
                }
                if (vo.getPictureName().equals(bgImg)) {
                    addList.add(new SerializablePictureName(vo.getPictureName(), "1"));
                    SpCacheUtils.setBackground(""); // 清理掉背景图标记
                } else {
                    addList.add(new SerializablePictureName(vo.getPictureName(), "0"));
                }
            }
        } else {
            // Without a cached background, the photos keep the flags they were created with.
            for (SerializablePictureName vo : mAddPictureNames) {
                if (vo.getIsVideo()) {
                    continue;
                }
                addList.add(vo);
            }
        }

        ArrayList<String> oldList = new ArrayList<>();// 原有的图片
        // Ids of the product's server photos at lookup time, sent as "original".
        if (mCurrentGoodsVO != null && mCurrentGoodsVO.getPhotos() != null) {
            for (ImageVO vo : mCurrentGoodsVO.getPhotos()) {
                oldList.add(vo.getId());
            }
        }

        // Extras differ by mode: barcode sends goods_id, and style sends supplier, style number
        // and brand.
        Intent goodsImgPicServiceIntent = new Intent(GoodsImgPickCameraActivity.this, UpImageManagerPictureService.class);
        if (queryByBarcode) {
            goodsImgPicServiceIntent.putExtra("goods_id", mCurrentGoodsVO.getGoods_id());
        } else {
            goodsImgPicServiceIntent.putExtra("supplier_id", mCurrentGoodsVO.getSupplier_id());
            goodsImgPicServiceIntent.putExtra("style_number", mCurrentGoodsVO.getStyle_number());
            goodsImgPicServiceIntent.putExtra("brand_id", mCurrentGoodsVO.getBrand_id());
        }
        goodsImgPicServiceIntent.putExtra("isBar", isBar);
        goodsImgPicServiceIntent.putExtra("delete", delList);
        goodsImgPicServiceIntent.putExtra("upload", addList);// 上传图片name集合
        goodsImgPicServiceIntent.putExtra("label", tagsList);
        goodsImgPicServiceIntent.putExtra("original", oldList);// 原始未被删除图片
        goodsImgPicServiceIntent.putExtra("queryByBarcode", queryByBarcode);// 进入界面时的模式：是条码模式还是款号模式

        // 保存视频
        if (mCurrentVideoInfo != null && txPublishResult != null) { // 视频已上传
            // videoId, cover URL and video URL joined with "||", the three-part form that
            // DownPictureTask splits back.
            String videoParam = txPublishResult.videoId + "||" + txPublishResult.coverURL + "||" + txPublishResult.videoURL;
            goodsImgPicServiceIntent.putExtra("video", videoParam);
        }

        // After a goods_id lookup the upload runs here and closes the screen on success. Otherwise
        // the service takes it and the search panel reopens.
        if (fromImageLook) {
            fromImageLook = false;
            Log.d(TAG, "saveData: enter this line");
            UploadPictureTask uploadTask = new UploadPictureTask(goodsImgPicServiceIntent);
            uploadTask.execute();
        } else {
            // The service runs in the background, so the screen stays open for the next product.
            startService(goodsImgPicServiceIntent);
            showToast("开始上传。。。");

            clickLeft = true;
            layoutLeft.setVisibility(View.VISIBLE);
            layoutRight.setVisibility(View.GONE);
        }
        // The extras are new lists built above, so clearing the fields does not empty what was
        // sent.
        clearValues();
    }

    /**
     * Makes new Tag objects for every stored tag and its direct children, so checks on one product
     * never touch mTagsOriginal.
     */
    private ArrayList<Tag> getTagsCopy() {
        ArrayList<Tag> list = new ArrayList<>();
        for (Tag vo0 : mTagsOriginal) {
            Tag copyVo0 = new Tag(vo0.getId(), vo0.getTitle(), vo0.getValue());
            if (vo0.getChildren() != null) {
                ArrayList<Tag> childrenList = new ArrayList<>();
                for (Tag child : vo0.getChildren()) {
                    Tag copyChild = new Tag(child.getId(), child.getTitle(), child.getValue());
                    childrenList.add(copyChild);
                }
                copyVo0.setChildren(childrenList);
            }
            list.add(copyVo0);
        }
        return list;
    }

    /**
     * 上传图片
     */
    @SuppressLint("StaticFieldLeak")
    private class UploadPictureTask extends AsyncTask<Void, Void, Message> {
        /**
         * Uploads from this activity: a JSON body with goods id, deletions, tags and picture names
         * without extension, plus one file part per new picture keyed by that bare name. On
         * success the local files go and the screen closes.
         */
        private HashMap<String, FileBody> mMapFiles = new HashMap<>();
        private String filePath;
        private String goodsId;
        private String video;
        private ArrayList<SerializablePicture> deleteList;
        private ArrayList<ImageManagerGoodsTagsVO> goodsTag;
        private ArrayList<SerializablePictureName> pictureNameList;
        private ArrayList<SerializablePictureName> pictureNameListALL = new ArrayList<>();
        private ArrayList<String> loadPricture;

        /**
         * Reads only the barcode-mode extras. supplier and style fields are not used here.
         */
        public UploadPictureTask(Intent intent) {
            goodsId = intent.getStringExtra("goods_id");
            video = intent.getStringExtra("video");
            deleteList = (ArrayList<SerializablePicture>) intent.getSerializableExtra("delete");
            goodsTag = (ArrayList<ImageManagerGoodsTagsVO>) intent.getSerializableExtra("label");
            pictureNameList = (ArrayList<SerializablePictureName>) intent.getSerializableExtra("upload");
            //删除jpeg后缀
            pictureNameListALL.clear();
            // Cuts each name at the first ".": "123.jpeg" becomes "123". A name with no "." makes
            // indexOf −1, and substring throws.
            for (SerializablePictureName pictureName : pictureNameList
            ) {
                pictureNameListALL.add(new SerializablePictureName(pictureName.getPictureName().substring(0, pictureName.getPictureName().indexOf(".")),
                        pictureName.getIs_cover()));
            }

            // Server photo ids, whose local ".jpeg" copies are removed after a successful upload.
            loadPricture = intent.getStringArrayListExtra("original");
            filePath = PickingUtil.getInstall().getManagePicturePath();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The progress dialog stays up until onPostExecute closes it.
            PromptUtil.getInstance().showProgressDialog(GoodsImgPickCameraActivity.this, "正在上传图片...", true, -1);
        }

        @Override
        protected Message doInBackground(Void... voids) {
            return upload();

        }

        @Override
        protected void onPostExecute(Message msg) {
            super.onPostExecute(msg);
            PromptUtil.getInstance().closeProgressDialog();
            uploadFinish(msg);
        }

        /**
         * Any exception while building the request returns null, which uploadFinish reports as
         * failure.
         */
        private Message upload() {
            mMapFiles.clear();
            try {
                ArrayList<Object> list = new ArrayList<>();
                HashMap<String, Object> map = new HashMap<>();
                map.put("goods_id", goodsId);// 商品ID
                // A published video is sent as an extra entry named "goods_video" carrying the
                // joined video string.
                if (!TextUtils.isEmpty(video)) { // 加入到验证文件中
                    SerializablePictureName vo = new SerializablePictureName("goods_video", "0");
                    vo.setVideo(video);
                    pictureNameListALL.add(vo);
                }

                map.put("delete", deleteList);
                map.put("label", goodsTag);
                map.put("upload", pictureNameListALL);// 已保存图片（将来服务器保存的图片组）
                list.add(map);
                RequestVO vo = new RequestVO(list);// 参数
                String json = JsonUtils.toJsonIgnoreNull(vo);
                LogUtil.printGlobalLog(json);
                // When SpCacheUtils.isDataDec() holds, the JSON body is encrypted before sending.
                if (SpCacheUtils.isDataDec()) {
                    json = DeEncryptUtil.encrypt(json);
                }

                // Every new picture in the list is attached from the picture folder.
                String url = UrlManager.getUrl(UrlType.IMAGE_SORT_GOODS_PHOTO);
                // 需要上传的图片列表
                for (SerializablePictureName name : pictureNameList) {
                    // The file keeps its ".jpeg" name on disk, while the part is named without it.
                    File file = new File(filePath + File.separator + name.getPictureName());
                    // 去掉jpeg后缀
                    String tempName = name.getPictureName().substring(0, name.getPictureName().indexOf("."));
                    ContentType type = ContentType.create("image/jpeg");
                    // Map keys are the bare names, so two files with the same stem would keep only
                    // the last.
                    mMapFiles.put(tempName, new FileBody(file, type, tempName));// 上传服务器的图片name是不带后缀jpeg的
                }

                // The returned Message carries the status in what and the body in obj, which
                // uploadFinish checks.
                return HttpUtil.upFile(url, json, mMapFiles);
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.printGlobalLog("上传新建商品出现错误" + e.toString());
            }
            return null;
        }

        /**
         * Success needs a Message, a non-empty body, what == 200 and data.state true. The server's
         * "msg", if present, replaces the default failure text.
         */
        private void uploadFinish(Message msg) {
            String failMsg = "图片上传失败";
            // A null Message means upload() caught an exception.
            if (msg == null) {
                mPrompUtil.showPrompts(GoodsImgPickCameraActivity.this, failMsg);
                return;
            }
            String response = (String) msg.obj;
            if (TextUtils.isEmpty(response)) {
                mPrompUtil.showPrompts(GoodsImgPickCameraActivity.this, failMsg);
                return;
            }
            LogUtil.printGlobalLog("新建商品图片文件上传RESPONSE = " + response);
            Log.d(TAG, "uploadFinish: msg.what=" + msg.what);
            // Any status other than 200 is a failure, whatever the body says.
            if (msg.what != 200) {
                mPrompUtil.showPrompts(GoodsImgPickCameraActivity.this, failMsg);
            } else {
                BaseResponseRightVO baseResponseRightVO = JsonUtils.fromJson(response, BaseResponseRightVO.class);
                Object data = baseResponseRightVO.getData();
                Type type0 = new TypeToken<HashMap<String, Object>>() {
                }.getType();
                HashMap<String, Object> map = JsonUtils.fromJson(JsonUtils.toJsonIgnoreNull(data), type0);
                // "state" must be present and boolean. A missing key makes the unboxing throw.
                boolean isSuccess = (boolean) map.get("state");
                if (isSuccess) {
                    // 把本地上传的图片删除
                    LogUtil.printGlobalLog("文件上传成功");
                    // Uploaded files are deleted from the picture folder.
                    for (Map.Entry<String, FileBody> entry : mMapFiles.entrySet()) {
                        File file = entry.getValue().getFile();
                        if (file != null && file.exists()) {
                            file.delete();
                        }
                    }
                    // 删除本地已删除图片的文件
                    for (SerializablePicture name : deleteList) {
                        // Copies of deleted server pictures are removed from the folder if
                        // present.
                        File file = new File(filePath + File.separator + name.getPicture());
                        if (file.exists()) {
                            file.delete();
                        }
                    }
                    // 删除本地原有图片的文件
                    for (String name : loadPricture) {
                        // Server photo copies are stored as id plus ".jpeg".
                        File file = new File(filePath + File.separator + name + ".jpeg");
                        if (file.exists()) {
                            file.delete();
                        }
                    }

                    // Flags the image screens to refresh and closes with goods_id as the result.
                    OtherUtil.setUpdateImageLook(true);
                    Intent intent = new Intent();
                    intent.putExtra("goods_id", goodsId);
                    GoodsImgPickCameraActivity.this.closeActivity(intent);
                } else {
                    // A rejected upload shows the server's reason and keeps the screen open.
                    String msgReason = (String) map.get("msg");
                    if (!TextUtils.isEmpty(msgReason)) {
                        failMsg = msgReason;
                    }

                    mPrompUtil.showPrompts(GoodsImgPickCameraActivity.this, failMsg);
                }
            }
        }
    }

    /**
     * 下载商品原来的的图片
     */
    private class DownPictureTask extends AsyncTask<Void, Void, Void> {
        /**
         * Fills the picture lists from server metadata only. No image bytes are downloaded, and
         * initGalleryData loads thumbnails by URL through Picasso.
         */
        private List<ImageVO> mList;

        public DownPictureTask(List<ImageVO> data) {
            mList = data;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            PromptUtil.getInstance().showProgressDialog(GoodsImgPickCameraActivity.this, "正在下载原来的图片...");
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Replaces all four collections, so the product starts with only its server pictures
            // and nothing to delete.
            mAllPictureNames.clear();
            mAddPictureNames.clear();
            mDelPictureNames.clear();
            mPictureUrls.clear();
            String url = "";
            // Entries with an empty file_id are skipped.
            for (ImageVO vo : mList) { // 这里是使用Picasso加载的地址
                if (TextUtils.isEmpty(vo.getFile_id())) {
                    continue;
                }
                // Type "2" is a video whose file_id is "videoId||cover||video". Entries that do
                // not split into exactly three parts are dropped.
                if ("2".equals(vo.getType())) {// 视频
                    // The regex escapes each "|", since a bare "||" would match the empty string.
                    String[] cut = vo.getFile_id().split("\\|\\|");
                    if (cut != null && cut.length == 3) {
                        url = cut[1];
                        String name = vo.getId();
                        mPictureUrls.put(name, url);
                        SerializablePictureName extra = new SerializablePictureName(name, vo.getIs_cover());
                        extra.setIsVideo(true);
                        extra.setThumbnailPath(url); // 视频封面url
                        extra.setOriginalPath(cut[2]);// 视频地址
                        mAllPictureNames.add(extra);
                    }

                } else {
                    // Photos get a download URL built from type, group and file_id, with the fixed
                    // argument "240".
                    url = UrlManager.getDownloadImgUrl(vo.getType(), vo.getGroup(), vo.getFile_id(), "240");
                    String name = vo.getId();
                    int index = vo.getFile_id().indexOf(".");
                    // 1——背景图片，0-普通图片
                    if ("1".equals(vo.getIs_cover())) {
                        // A picture flagged "1" is cached as the background, and saveData later
                        // matches new photos against that name.
                        SpCacheUtils.setBackground(name);
                    }

                    // The URL map tells initGalleryData and the optimize screen that this name
                    // lives on the server.
                    mPictureUrls.put(name, url);
                    SerializablePictureName extra = new SerializablePictureName(name, vo.getIs_cover());
                    mAllPictureNames.add(extra);
                }
                LogUtil.printGlobalLog("url = " + url);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Shows the lists in the slots, then starts preview. If the camera is not open yet, it
            // retries once after 900 ms.
            super.onPostExecute(aVoid);
            PromptUtil.getInstance().closeProgressDialog();
            // 显示在界面中
            initGalleryData();

            // Preview starts only after the gallery is filled, so the first shot sees the right
            // picture count.
            if (mCamera != null) {// 刷新界面
                try {
                    mCamera.startPreview();
                } catch (RuntimeException localRuntimeException) {
                    mPrompUtil.showPrompts(GoodsImgPickCameraActivity.this, "启动相机预览失败，请重试");
                    LogUtil.e("CameraActivity", localRuntimeException);
                    return;
                }
                isPreview = true;
            } else {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startCamera();
                        if (mCamera != null) {
                            try {
                                mCamera.startPreview();
                            } catch (RuntimeException localRuntimeException) {
                                mPrompUtil.showPrompts(GoodsImgPickCameraActivity.this, "启动相机预览失败，请重试");
                                LogUtil.e("CameraActivity", localRuntimeException);
                                return;
                            }
                            isPreview = true;
                        }
                    }
                }, 900);
            }

        }

        /**
         * Writes the bitmap as a quality-100 JPEG under name in the picture folder and replaces
         * any existing file. The bitmap is recycled in every case.
         */
        public void saveToSDCard(Bitmap bBitmap, String name) {
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                bBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                byte[] array = out.toByteArray();
                String path = PickingUtil.getInstall().getManagePicturePath() + File.separator + name;
                File file = new File(path);
                // An existing file is removed first so the write starts from an empty file.
                if (file.exists()) {
                    file.delete();
                }
                FileOutputStream fstream = new FileOutputStream(file);
                fstream.write(array);
                fstream.close();
            } catch (Exception e) {
                e.printStackTrace();
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            } finally {
                // Recycled even after an error, so the caller must not use the bitmap afterwards.
                bBitmap.recycle();
            }
        }
    }

    /*=====================录音================================*/
    protected void initSpeech() {
        // mInitListener reports start-up errors, and setParam configures the engine right after
        // creation, before any listening.
        mIat = SpeechRecognizer.createRecognizer(this, mInitListener);
        setParam();
        mIatDialog = new MySpeechDialog(this);
    }

    /**
     * Starts dictation and shows the volume dialog. Each part is skipped when not yet created.
     */
    protected void onSpeech() {
        if (mIat != null) {
            mIat.startListening(mRecoListener);
        }

        if (mIatDialog != null) {
            mIatDialog.show();
        }
    }

    /**
     * 初始化监听器。
     */
    private InitListener mInitListener = new InitListener() {

        @Override
        public void onInit(int code) {
            // A nonzero code is shown in a toast, and recognition will not work.
            if (code != 0) {
                showToast("初始化失败，错误码：" + code);
            }
        }
    };

    /**
     * Sets cloud dictation with JSON results in Mandarin Chinese, plus silence limits and
     * punctuation settings.
     */
    public void setParam() {
        mIat.setParameter("params", null);
        mIat.setParameter("engine_type", "cloud");
        mIat.setParameter("result_type", "json");

        mIat.setParameter("domain", "iat");
        mIat.setParameter("language", "zh_cn");
        mIat.setParameter("accent", "mandarin");

        mIat.setParameter("vad_bos", "4000");
        mIat.setParameter("vad_eos", "1000");

        mIat.setParameter("asr_ptt", "0");
    }

    /**
     * 听写监听器。
     */
    private RecognizerListener mRecoListener = new RecognizerListener() {

        @Override
        public void onBeginOfSpeech() {
            Log.d("onBeginOfSpeech:", "onBeginOfSpeech");
        }

        @Override
        public void onEndOfSpeech() {
            Log.d("onEndOfSpeech:", "onEndOfSpeech");
            if (mIatDialog != null) {
                mIatDialog.dismiss();
            }

        }

        @Override
        public void onResult(RecognizerResult results, boolean isLast) {
            Log.d("Result:", results.getResultString());
            // Spaces are removed before the text is treated as a code.
            onSpeechResult(parseIatResult(results.getResultString()).replaceAll(" ", ""));
        }

        @Override
        public void onError(SpeechError error) {
            // 错误码：10118(您没有说话)，可能是录音机权限被禁，需要提示用户打开应用的录音权限。
            if (error.getErrorCode() == ErrorCode.MSP_ERROR_NO_DATA) {
                showToast("您好像没说话哦");
            } else {
                showToast(error.getPlainDescription(true));
            }
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
            Log.d("onEvent:", "eventType:" + eventType);
        }

        @Override
        public void onVolumeChanged(int volume, byte[] data) {
            if (mIatDialog != null) {
                // The dialog's background follows the reported input volume.
                mIatDialog.setVolumeBackground(volume);
            }

        }
    };

    /**
     * 听写UI监听器
     */
    private RecognizerDialogListener mRecognizerDialogListener = new RecognizerDialogListener() {
        // Passes the parsed text to onSpeechResult without removing spaces.
        public void onResult(RecognizerResult results, boolean isLast) {
            printResult(results);
        }

        /**
         * 识别回调错误.
         */
        public void onError(SpeechError error) {
            showToast(error.getPlainDescription(true));
        }

    };

    private void printResult(RecognizerResult results) {
        String text = parseIatResult(results.getResultString());
        onSpeechResult(text);
    }

    /**
     * Joins the first candidate of every word. {"ws":[{"cw":[{"w":"12"}]},{"cw":[{"w":"34"}]}]}
     * gives "1234". Bad JSON returns what was built before the error, possibly "".
     */
    String parseIatResult(String json) {
        StringBuffer ret = new StringBuffer();
        try {
            JSONTokener tokener = new JSONTokener(json);
            JSONObject joResult = new JSONObject(tokener);

            JSONArray words = joResult.getJSONArray("ws");
            for (int i = 0; i < words.length(); i++) {
                // 转写结果词，默认使用第一个结果
                JSONArray items = words.getJSONObject(i).getJSONArray("cw");
                // Only candidate 0 is used, and alternatives are ignored.
                JSONObject obj = items.getJSONObject(0);
                ret.append(obj.getString("w"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret.toString();
    }

    /*====================================================*/

    /*
     *
     * *******************************键盘相关*************************
     */
    private void initMoveKeyBoard() {

        // Attaches the custom keyboard to the search panel. The audio key starts speech, and
        // finished input runs onSearch. The keyboard opens for etBarcode at start.
        keyboardUtil = new KeyboardUtil(this, layoutLeft, null);
        keyboardUtil.setInputOverListener(new InputOverListener());
        keyboardUtil.setKeyBoardAduioListener(new KeyboardUtil.KeyBoardAduioListener() {
            @Override
            public void KeyBoardAduio(int keyboardType, EditText aduioEdit) {
                onSpeech();
            }
        });
        keyboardTouchListener = new KeyboardTouchListener(keyboardUtil);
        etBarcode.setOnTouchListener(keyboardTouchListener);
        etBarcode.requestFocus();
        keyboardUtil.showKeyBoardLayout(etBarcode);
    }

    class InputOverListener implements KeyboardUtil.InputFinishListener {

        @Override
        public void inputHasOver(int onclickType, EditText edit) {
            // The keyboard hides only when there is text. onSearch runs in both cases and shows
            // the "enter a code" toast when the field is empty.
            if (edit != null) {
                final String inputStr = etBarcode.getText().toString();
                if (!TextUtils.isEmpty(inputStr)) {
                    keyboardUtil.hideKeyboardLayout();
                }
                onSearch();
            }

        }
    }

    class KeyboardTouchListener implements View.OnTouchListener {
        private KeyboardUtil keyboardUtil;

        public KeyboardTouchListener(KeyboardUtil keyboardUtil) {
            this.keyboardUtil = keyboardUtil;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // On release, touching another field, or touching with no current field, shows the
            // keyboard for the touched EditText. Touching the current field again hides it.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (keyboardUtil != null && keyboardUtil.getEd() != null && v.getId() != keyboardUtil.getEd().getId()) {
                    keyboardUtil.showKeyBoardLayout((EditText) v, 8, -1);
                } else if (keyboardUtil != null && keyboardUtil.getEd() == null) {
                    keyboardUtil.showKeyBoardLayout((EditText) v, 8, -1);
                } else {
                    if (keyboardUtil != null) {
                        keyboardUtil.hideKeyboardLayout();
                    }

                }
            }
            // Returns false so the EditText still handles the touch, for example to place the
            // cursor.
            return false;
        }

    }

    // 处理语音识别结果
    protected void onSpeechResult(String barcode) {
        // Empty speech results are ignored without a message.
        Log.i("Result", barcode);
        if (TextUtils.isEmpty(barcode)) {
            return;
        }
        // OtherUtil.specBarcode filters the recognized text. An empty result means invalid input
        // and reopens the keyboard.
        barcode = OtherUtil.specBarcode(barcode);
        if (TextUtils.isEmpty(barcode)) {
            showToast("你的录入不合法，请重新录入");
            etBarcode.requestFocus();
            keyboardUtil.showKeyBoardLayout(etBarcode);
        } else {
            etBarcode.setText(barcode);
            onSearch();
        }
    }

    // 上传进度
    @Override
    public void onPublishProgress(long uploadBytes, long totalBytes) {
        // Progress is only logged as uploaded bytes over total, for example "5120/20480".
        String desc = "" + uploadBytes + "/" + totalBytes;
        LogUtil.d("GoodsImgPic", desc);
    }

    @Override
    public void onPublishComplete(final TXRecordCommon.TXPublishResult result) {
        // Runs on mHandler. On success it stores the result so saveData passes the video check,
        // then saves and runs any search deferred by saveAndQuery.
        mHandler.post(() -> {
            PromptUtil.getInstance().closeProgressDialog();
            if (result.retCode == 0) {
                txPublishResult = result;
                // Read before saveData, because saveData ends in clearValues, which sets
                // pendingBarcode to null.
                String barcode = pendingBarcode;
                pendingBarcode = null;
                saveData();
                if (!TextUtils.isEmpty(barcode)) {
                    query(barcode);
                }
            } else {
                // On failure txPublishResult stays null, so the next save fetches a signature and
                // publishes again.
                showToast(result.descMsg);
            }
        });
    }
}
