package com.jalreria.erp.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyEditText;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.BuyBackGoodsTakePictureActivity;
import com.jalreria.erp.ui.CropActivity;
import com.jalreria.erp.ui.VideoChooseActivity;
import com.jalreria.erp.ui.VideoRecordActivity;
import com.jalreria.erp.ui.common.BaseFragment;
import com.jalreria.erp.util.permission.NeedPermission;
import com.jalreria.erp.util.permission.PermissionAspect;
import com.jalreria.erp.utils.CacheStaticUtil;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.PickingUtil;
import com.jalreria.erp.vo.VideoFileInfo;

import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.content.FileBody;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import java.io.File;
import java.lang.annotation.Annotation;
import java.util.HashMap;

/**
 * 上款: puts a new style into the showroom with up to four pictures (the first is the cover,
 * taken or picked and then cropped; the others come from the in-app camera) and one video,
 * recorded or chosen.
 */
public class DisplayAddGirardFragment extends BaseFragment {

    /**
     * The only request this page sends; onUploadFinish ignores a response unless mHttpType is
     * HTTP_SAVE.
     */
    private static final int HTTP_SAVE = 1;
    private static final int REQUEST_CODE_CROP = 0x12;
    private static final int REQUEST_CODE_VIDEO_RECORD = 0x13;
    private static final int REQUEST_CODE_VIDEO_CHOOSE = 0x14;

    // The picture types and file names shared with BuyBackGoodsTakePictureActivity and
    // CropActivity, slot by slot.
    private static final int[] PICTURE_TYPES = {CacheStaticUtil.RETAIL_GOODS_ADD_GIRARD_PIECTURE1,
            CacheStaticUtil.RETAIL_GOODS_ADD_GIRARD_PIECTURE2, CacheStaticUtil.RETAIL_GOODS_ADD_GIRARD_PIECTURE3,
            CacheStaticUtil.RETAIL_GOODS_ADD_GIRARD_PIECTURE4};
    /**
     * The same index in PICTURE_TYPES, PICTURE_NAMES and PICTURE_IDS means the same slot, and slot
     * 0 is the cover. All three arrays need four entries to match mImgPictures.
     */
    private static final String[] PICTURE_NAMES = {CacheStaticUtil.RETAIL_GOODS_ADD_GIRARD_PIECTURE1_NAME,
            CacheStaticUtil.RETAIL_GOODS_ADD_GIRARD_PIECTURE2_NAME, CacheStaticUtil.RETAIL_GOODS_ADD_GIRARD_PIECTURE3_NAME,
            CacheStaticUtil.RETAIL_GOODS_ADD_GIRARD_PIECTURE4_NAME};
    private static final int[] PICTURE_IDS = {R.id.imgPicture1, R.id.imgPicture2, R.id.imgPicture3, R.id.imgPicture4};

    // Cached @NeedPermission annotations of the five permission methods
    private static Annotation[] ajc$anno = new Annotation[5];
    /**
     * ajc$tjp_n and ajc$anno[n] belong to the same permission method; n is also the index passed
     * to adviceNeedPermission.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    private static JoinPoint.StaticPart ajc$tjp_2;
    private static JoinPoint.StaticPart ajc$tjp_3;
    private static JoinPoint.StaticPart ajc$tjp_4;

    static {
        // Runs when the class loads, so the static parts exist before any permission method builds
        // its join point.
        ajc$preClinit();
    }

    private int mHttpType;
    private TextView mBtnTopOther;
    private MyEditText mEtName, mEtStyleNo, mEtPrice;
    private EditText mEtMemo;
    private ImageView[] mImgPictures = new ImageView[4];
    private ImageView mImgVideo;
    private String mVideoPath;

    /**
     * The method names and parameter types here must match the declared methods; a rename has to
     * be made here too.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("DisplayAddGirardFragment.java", DisplayAddGirardFragment.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "openBuyGoodsTakePictureActivity",
                "com.jalreria.erp.ui.fragment.DisplayAddGirardFragment", "int", "type", "", "void"), 0);
        ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "openVideoChooseActivity",
                "com.jalreria.erp.ui.fragment.DisplayAddGirardFragment", "", "", "", "void"), 0);
        ajc$tjp_2 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "openVideoRecordActivity",
                "com.jalreria.erp.ui.fragment.DisplayAddGirardFragment", "", "", "", "void"), 0);
        ajc$tjp_3 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "openCropImageActivity",
                "com.jalreria.erp.ui.fragment.DisplayAddGirardFragment", "", "", "", "void"), 0);
        ajc$tjp_4 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "openCropActivity",
                "com.jalreria.erp.ui.fragment.DisplayAddGirardFragment", "", "", "", "void"), 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The old picture files are deleted only when the view is first built. A reused view keeps
        // the pictures already taken.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_display_add_girard, container, false);
            // Pictures left from an earlier style are not carried into a new one.
            for (String name : PICTURE_NAMES) {
                PickingUtil.getInstall().deleteFile(getPicturePath(name));
            }
            initViews();
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    private void initViews() {
        mBtnTopOther = mBaseFragmentActivity.getTopOtherButton();
        mEtName = (MyEditText) mView.findViewById(R.id.etName);
        mEtStyleNo = (MyEditText) mView.findViewById(R.id.etStyleNo);
        mEtPrice = (MyEditText) mView.findViewById(R.id.etPrice);
        mEtMemo = (EditText) mView.findViewById(R.id.etMemo);
        for (int i = 0; i < PICTURE_IDS.length; i++) {
            mImgPictures[i] = (ImageView) mView.findViewById(PICTURE_IDS[i]);
            final int type = PICTURE_TYPES[i];
            // The cover always goes through the crop screen. The other slots open the camera with
            // their own type so it writes to that slot's file.
            if (i == 0) {
                mImgPictures[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        chooseCover();
                    }
                });
            } else {
                mImgPictures[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openBuyGoodsTakePictureActivity(type);
                    }
                });
            }
        }
        mImgVideo = (ImageView) mView.findViewById(R.id.imgVideo);
        mImgVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseVideo();
            }
        });
    }

    /**
     * The first button takes a photo and the second picks one; both crop into slot 0. The dialog
     * is closed before the next screen opens.
     */
    private void chooseCover() {
        mPromptUtil.showDialog(mBaseFragmentActivity, "封面图片", "拍照", "本地选择", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPromptUtil.closeDialog();
                openCropActivity();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPromptUtil.closeDialog();
                openCropImageActivity();
            }
        });
    }

    private void chooseVideo() {
        mPromptUtil.showDialog(mBaseFragmentActivity, "视频", "录制视频", "本地视频", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPromptUtil.closeDialog();
                openVideoRecordActivity();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPromptUtil.closeDialog();
                openVideoChooseActivity();
            }
        });
    }

    private static String getPicturePath(String name) {
        return PickingUtil.getInstall().getmFilePathDisplayPicture() + File.separator + name;
    }

    /**
     * Shows the pictures saved so far; the camera and the crop screen write them to their files.
     */
    private void setPictureValue() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decodes at a quarter of the width and height (1/16 of the pixels), e.g. a 4000x3000
        // photo as 1000x750, to keep the thumbnails small in memory.
        options.inSampleSize = 4;
        for (int i = 0; i < PICTURE_NAMES.length; i++) {
            Bitmap bitmap = BitmapFactory.decodeFile(getPicturePath(PICTURE_NAMES[i]), options);
            // A slot with no file gives a null bitmap and keeps its current image.
            if (bitmap != null) {
                mImgPictures[i].setImageBitmap(bitmap);
            }
        }
    }

    /**
     * Runs a @NeedPermission method through PermissionAspect; the annotation is looked up once by
     * reflection and cached in ajc$anno.
     */
    private void adviceNeedPermission(AroundClosure closure, int index, String name, Class<?>... parameterTypes) {
        try {
            ProceedingJoinPoint proceedingJoinPoint = closure.linkClosureAndJoinPoint(69648);
            Annotation annotation = ajc$anno[index];
            if (annotation == null) {
                annotation = DisplayAddGirardFragment.class.getDeclaredMethod(name, parameterTypes).getAnnotation(NeedPermission.class);
                ajc$anno[index] = annotation;
            }
            // The closure carries the fragment and arguments for the matching _aroundBody method.
            // PermissionAspect gets it as the join point together with the method's
            // NeedPermission.
            PermissionAspect.aspectOf().adviceOnNeedPermissionMethod(proceedingJoinPoint, (NeedPermission) annotation);
        } catch (Throwable throwable) {
            // Any Throwable, checked ones included, leaves unwrapped.
            throw rethrow(throwable);
        }
    }

    // Unchecked cast that lets a checked Throwable escape a method that does not declare it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call, so nothing has to be declared, and
        // erasure turns the cast into a no-op. The return type lets callers write "throw
        // rethrow(t)".
        throw (T) thrown;
    }

    // 拍照（应用内相机），按类型存到对应的图片文件
    static final void openBuyGoodsTakePictureActivity_aroundBody0(DisplayAddGirardFragment fragment, int type, JoinPoint joinPoint) {
        Intent intent = new Intent(fragment.mBaseFragmentActivity, BuyBackGoodsTakePictureActivity.class);
        intent.putExtra("type", type);
        fragment.startActivity(intent);
    }

    /**
     * The body runs only through adviceNeedPermission; index 0 and int.class must match ajc$tjp_0
     * and this signature.
     */
    @NeedPermission(permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void openBuyGoodsTakePictureActivity(int type) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, Conversions.intObject(type));
        adviceNeedPermission(new DisplayAddGirardFragment$AjcClosure1(new Object[]{this, Conversions.intObject(type), joinPoint}),
                0, "openBuyGoodsTakePictureActivity", int.class);
    }

    // 本地视频
    static final void openVideoChooseActivity_aroundBody2(DisplayAddGirardFragment fragment, JoinPoint joinPoint) {
        fragment.startActivityForResult(new Intent(fragment.mBaseFragmentActivity, VideoChooseActivity.class),
                REQUEST_CODE_VIDEO_CHOOSE);
    }

    @NeedPermission(permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void openVideoChooseActivity() {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, this);
        adviceNeedPermission(new DisplayAddGirardFragment$AjcClosure3(new Object[]{this, joinPoint}), 1, "openVideoChooseActivity");
    }

    // 视频录制
    static final void openVideoRecordActivity_aroundBody4(DisplayAddGirardFragment fragment, JoinPoint joinPoint) {
        fragment.startActivityForResult(new Intent(fragment.mBaseFragmentActivity, VideoRecordActivity.class),
                REQUEST_CODE_VIDEO_RECORD);
    }

    /**
     * Recording also needs RECORD_AUDIO, unlike choosing a local video.
     */
    @NeedPermission(permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO})
    public void openVideoRecordActivity() {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_2, this, this);
        adviceNeedPermission(new DisplayAddGirardFragment$AjcClosure5(new Object[]{this, joinPoint}), 2, "openVideoRecordActivity");
    }

    // 封面：相册选取后裁剪
    static final void openCropImageActivity_aroundBody6(DisplayAddGirardFragment fragment, JoinPoint joinPoint) {
        fragment.startCrop(CropActivity.ACTION_GALLERY);
    }

    @NeedPermission(permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void openCropImageActivity() {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_3, this, this);
        adviceNeedPermission(new DisplayAddGirardFragment$AjcClosure7(new Object[]{this, joinPoint}), 3, "openCropImageActivity");
    }

    // 封面：拍照后裁剪
    static final void openCropActivity_aroundBody8(DisplayAddGirardFragment fragment, JoinPoint joinPoint) {
        fragment.startCrop(CropActivity.ACTION_CAMERA);
    }

    @NeedPermission(permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void openCropActivity() {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_4, this, this);
        adviceNeedPermission(new DisplayAddGirardFragment$AjcClosure9(new Object[]{this, joinPoint}), 4, "openCropActivity");
    }

    /**
     * Every crop targets slot 0 (the cover), whether it starts from the camera or the gallery.
     */
    private void startCrop(String action) {
        Intent intent = new Intent(mBaseFragmentActivity, CropActivity.class);
        intent.putExtra("ACTION", action);
        intent.putExtra("fromAddGirard", true);
        intent.putExtra("type", PICTURE_TYPES[0]);
        startActivityForResult(intent, REQUEST_CODE_CROP);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty result leaves the current video and cover unchanged.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_CODE_VIDEO_RECORD) {
            setVideo(data.getStringExtra("path"), data.getStringExtra("coverpath"));
        } else if (requestCode == REQUEST_CODE_VIDEO_CHOOSE) {
            // A chosen file arrives as VideoFileInfo with no cover, so the video image stays as it
            // was. The path extras are only a fallback.
            VideoFileInfo videoFileInfo = (VideoFileInfo) data.getSerializableExtra("RESULT_DATA");
            if (videoFileInfo != null) {
                setVideo(videoFileInfo.getFilePath(), null);
            } else {
                setVideo(data.getStringExtra("path"), data.getStringExtra("coverpath"));
            }
        }
        // The cropped cover is already in its file; onResume shows it.
    }

    /**
     * An empty path is ignored and the earlier video kept. A missing or undecodable cover still
     * stores the path but leaves the image unchanged.
     */
    private void setVideo(String videoPath, String coverPath) {
        if (TextUtils.isEmpty(videoPath)) {
            return;
        }
        mVideoPath = videoPath;
        Bitmap cover = TextUtils.isEmpty(coverPath) ? null : BitmapFactory.decodeFile(coverPath);
        if (cover != null) {
            mImgVideo.setImageBitmap(cover);
        }
    }

    /**
     * Only the name and the cover file are required; style number, price and memo may be empty.
     */
    private void save() {
        String name = mEtName.getInputValue();
        if (TextUtils.isEmpty(name)) {
            mPromptUtil.showPrompts(mBaseFragmentActivity, "请输入货品名称");
            return;
        }
        File cover = new File(getPicturePath(PICTURE_NAMES[0]));
        if (!cover.exists()) {
            mPromptUtil.showPrompts(mBaseFragmentActivity, "请添加封面图片");
            return;
        }
        HashMap<String, Object> mapPar = new HashMap<>();
        mapPar.put("name", name);
        mapPar.put("style_no", mEtStyleNo.getInputValue());
        mapPar.put("price", mEtPrice.getInputValue());
        mapPar.put("memo", mEtMemo.getText().toString());
        // Only the pictures and the video that exist now are uploaded, each under its file's name.
        HashMap<String, FileBody> files = new HashMap<>();
        // Every picture is labelled image/png whatever its real format.
        ContentType imageType = ContentType.create("image/png");
        for (String pictureName : PICTURE_NAMES) {
            File file = new File(getPicturePath(pictureName));
            if (file.exists()) {
                // The part key is the file name without its extension, e.g. "a.png" gives "a". A
                // name with no dot makes lastIndexOf return -1, and substring then throws.
                String key = pictureName.substring(0, pictureName.lastIndexOf('.'));
                files.put(key, new FileBody(file, imageType, key));
            }
        }
        // The video is sent only if a path was set and the file still exists at save time.
        if (!TextUtils.isEmpty(mVideoPath) && new File(mVideoPath).exists()) {
            files.put("video", new FileBody(new File(mVideoPath), ContentType.create("video/mp4"), "video"));
        }
        // Set before the request so the response is read as a save result.
        mHttpType = HTTP_SAVE;
        mBaseFragmentActivity.request(mapPar, UrlType.EXH_STY_ADD, null, files);
    }

    @Override
    public void onUploadFinish(String result) {
        if (mHttpType == HTTP_SAVE) {
            HashMap<String, Object> map = JsonUtils.fromJson(result, new TypeToken<HashMap<String, Object>>() {
            }.getType());
            // Only a Boolean true counts as success; a missing state or any other value shows the
            // failure prompt.
            if (map != null && Boolean.TRUE.equals(map.get("state"))) {
                mPromptUtil.showPrompts(mBaseFragmentActivity, "上款成功");
                closeFragment();
            } else {
                String msg = map == null ? null : (String) map.get("msg");
                if (TextUtils.isEmpty(msg)) {
                    msg = "上款失败";
                }
                mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so pictures written by the camera or crop screen show up when the
        // user comes back.
        setPictureValue();
        // The top button belongs to the activity. It is set up here on each resume and hidden in
        // onPause, so other pages don't keep the save action.
        if (mBtnTopOther != null) {
            mBtnTopOther.setVisibility(View.VISIBLE);
            mBtnTopOther.setText("保存");
            mBtnTopOther.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    save();
                }
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mBtnTopOther != null) {
            mBtnTopOther.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getAction() {
        return 1360;
    }

    @Override
    protected String getName() {
        return "上款";
    }
}
