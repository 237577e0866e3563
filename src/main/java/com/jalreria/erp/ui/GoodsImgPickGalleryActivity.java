/*
 * Runs a screen where the user finds one goods item by barcode or style number, edits that item's
 * photos, optional video, cover and tags, and then hands the changes to
 * UpImageManagerPictureService. The search text can come from the custom keyboard, the scanner,
 * speech or the IME search key, and all of these lead to queryGoods. Server replies are routed by
 * mHttpType in onUploadFinish. Four collections hold the gallery state, and every change to them
 * is followed by initGalleryData, which redraws the thumbnail grid: mAllPictureNames is what is
 * shown, mAddPictureNames holds local additions, mDelPictureNames holds removed server items, and
 * mPictureUrls holds the remote URLs. When a local video is present, saveData first fetches a
 * signature and publishes the video through TXUGCPublish, and onPublishComplete calls saveData
 * again once the result is known.
 */
package com.jalreria.erp.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.CameraWindowAdapter;
import com.jalreria.erp.custom.adapter.GoodsImgPickCameraBarcodeAdapter;
import com.jalreria.erp.custom.adapter.GoodsImgPickCameraCraftAdapter;
import com.jalreria.erp.custom.adapter.MyNormalPagerAdapter;
import com.jalreria.erp.custom.view.MyTypefaceButton;
import com.jalreria.erp.custom.view.MyTypefaceEditText;
import com.jalreria.erp.custom.view.MyTypefaceTextView;
import com.jalreria.erp.custom.view.tagwidget.LabelListView;
import com.jalreria.erp.custom.view.tagwidget.Tag;
import com.jalreria.erp.custom.view.tagwidget.TagListView;
import com.jalreria.erp.custom.view.tagwidget.TagView;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.net.UrlManager;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.service.UpImageManagerPictureService;
import com.jalreria.erp.ui.common.BaseZxingActivity;
import com.jalreria.erp.util.permission.NeedPermission;
import com.jalreria.erp.utils.ImageUtil;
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
import com.jalreria.erp.vo.VideoFileInfo;
import com.squareup.picasso.Picasso;
import com.tencent.rtmp.ugc.TXRecordCommon;
import com.tencent.rtmp.ugc.TXUGCPublish;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Queue;

/**
 * 画廊
 */
public class GoodsImgPickGalleryActivity extends BaseZxingActivity
        implements CameraWindowAdapter.ICameraWindowAdapterListener, TXRecordCommon.ITXVideoPublishListener {
    /**
     * Read by custom() to choose the cell margins; only the initializer assigns it within this
     * class.
     */
    private boolean isPortrait = true;

    /**
     * Values stored in mHttpType before each request. onUploadFinish and onUploadFinishError
     * switch on them to decide which parser or retry handles the reply.
     */
    private static final int HTTP_QUERY_GOODS_BY_BARCODE = 2;
    private static final int HTTP_DOWNLOAD_PICTURE = 3;
    private static final int HTTP_DOWNLOAD_TAGS = 1;
    private static final int HTTP_IMG_LIMIT = 4;
    private static final int HTTP_QUERY_GOODS_BY_STYLE = 5;
    private static final int HTTP_SIGNATURE = 53;
    ListView mListView;
    LinearLayout layoutLeft;
    View spaceLeft;
    MyTypefaceButton btnLabel;
    MyTypefaceButton btnScan;
    MyTypefaceEditText metBarcode;
    private TextView tvTips;
    private RelativeLayout layoutRight;
    TextView tvLabelConfirm;
    MyTypefaceTextView tvLabel;
    private TagListView mTagView;
    MyTypefaceTextView tvConfirm;
    private int screenWidth;
    private int screenHeight;
    private int thumbnailsWidth;
    LinearLayout layoutTopBack;
    LinearLayout layoutThumbnail;
    private ViewPager mViewPager;

    /**
     * Pages for mViewPager, one inflated tag page per group of up to 20 tags; initLabelData
     * rebuilds it each time.
     */
    private ArrayList<View> listView = new ArrayList<View>();

    private MyNormalPagerAdapter mPageAdapter;

    /**
     * Holds the last searched code while a lookup or its edits are active. A non-empty value makes
     * the next search ask whether to save first; clearValues, a failed query and an empty result
     * reset it.
     */
    private String previousBarcode;
    /**
     * Shared backing list of whichever list adapter initDetailView created; holds the single
     * selected goods item or the several matches of a query.
     */
    private ArrayList<ImageManagerGoodsVO> mWindowListData = new ArrayList<ImageManagerGoodsVO>();

    /**
     * Every photo or video shown in the grid, in display order; index row*3+column maps an item to
     * its cell.
     */
    private ArrayList<SerializablePictureName> mAllPictureNames = new ArrayList<SerializablePictureName>();

    /**
     * Items added on this screen (album picks and the chosen video). saveData uploads the
     * non-video ones, and delThumbnail uses membership here to tell local items from server ones.
     */
    private ArrayList<SerializablePictureName> mAddPictureNames = new ArrayList<SerializablePictureName>();

    /**
     * Names of server-side items the user removed; saveData sends them as "delete".
     */
    private ArrayList<String> mDelPictureNames = new ArrayList<String>();

    /**
     * Picture name to remote thumbnail URL, filled by DownPictureTask for server items;
     * initGalleryData loads from the URL when a key is present and from the local thumbnail file
     * otherwise.
     */
    private HashMap<String, String> mPictureUrls = new HashMap<String, String>();

    /**
     * Grid capacity: cells plus the trailing add cell never exceed this; httpImageLimit overwrites
     * it with the server value.
     */
    private int mMaxNumberPicture = 4;// 默认4张图片

    /**
     * Each of these flags allows one automatic retry of its download in onUploadFinishError.
     */
    private boolean downTagAgain = false;

    private boolean downLimitAgain = false;

    private boolean fromImageLook = false;

    /**
     * Taken from the intent extra, defaulting to true. It selects barcode mode versus style-number
     * mode for hints, the adapter, the query URL and the service extras.
     */
    private boolean queryByBarcode = false;

    /**
     * mTagsOriginal is the flattened tag list from the server; mTagsCurrent is a fresh copy per
     * goods item that carries the checked state.
     */
    private List<Tag> mTagsCurrent = new ArrayList<Tag>();
    private List<Tag> mTagsOriginal = new ArrayList<Tag>();

    /**
     * Whether mWMView is currently added to the WindowManager; openOrCloseWindow flips it on every
     * call.
     */
    private boolean mIsWMShow = false;

    private WindowManager mWindowManager;
    private WindowManager.LayoutParams mWMParams;

    private View mWMView;
    private TextView tvVideo;
    private TextView mTvPhotograph;
    private TextView mTvCancel;

    /**
     * The selected goods item. While it is null, the thumbnail click and the label button only
     * show a toast, and saveData does nothing.
     */
    private ImageManagerGoodsVO mCurrentGoodsVO;

    /**
     * "1" or "0", chosen in setDetailValue from where the existing photos came from, and passed on
     * to CameraOptimizePicActivity and the upload service.
     */
    private String isBar;

    GoodsImgPickCameraBarcodeAdapter mBarcodeAdapter;
    GoodsImgPickCameraCraftAdapter mCraftAdapter;


    /**
     * Ordering: initPortraitView must run first because initMoveKeyBoard uses layoutLeft and
     * metBarcode. downloadTags then starts the chain tags then image limit.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_goods_img_pick_gallery);
        Intent intent = getIntent();
        if (intent != null) {
            queryByBarcode = intent.getBooleanExtra("queryByBarcode", true);
        }
        initPortraitView();
        initWindowPicture();
        initSpeech();

        initMoveKeyBoard();

        downloadTags();
    }

    /**
     * initTopView comes before initDetailView because the latter sets the hint on metBarcode.
     * Screen metrics are read before initThumbnailView, which derives the cell width from
     * screenWidth.
     */
    private void initPortraitView() {
        initTopView();
        initScreenWidthAndHeight();
        initThumbnailView();
        initDetailView();
        initLabelView();

        layoutLeft.setVisibility(View.VISIBLE);
    }

    /**
     * Rebuilds the grid in rows of three, with the add cell placed by buildThumbnail. With a limit
     * of 4: 2 items give one row of 2 plus the add cell; 3 items give a full row followed by a row
     * holding only the add cell; 4 items give 3+1 with no add cell; 0 items give a single add
     * cell.
     */
    private void initThumbnailData(int imageWidth) {
        layoutThumbnail.removeAllViews();
        int allCount = mAllPictureNames.size();
        int loopRow = allCount / 3;
        for (int i = 0; i < loopRow; i++) {
            buildThumbnail(3, imageWidth);
        }

        int surplus = allCount % 3;
        if (surplus > 0) {
            buildThumbnail(surplus, imageWidth);
        } else if (surplus == 0 && allCount < mMaxNumberPicture) {
            buildThumbnail(surplus, imageWidth);
        }

    }

    /**
     * Builds one row with rowNum picture cells and, when the row is not full, appends one add cell
     * if the cells already in the grid plus this row stay below mMaxNumberPicture. The row is
     * counted before it is attached, so existThumbnail covers earlier rows only.
     */
    private void buildThumbnail(int rowNum, int imageWidth) {
        LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout myLayout = new LinearLayout(this);
        myLayout.setLayoutParams(lineParams);
        int existThumbnail = 0;
        for (int i = 0; i < rowNum; i++) {
            myLayout.addView(custom(imageWidth));
        }

        int layoutChildCount = layoutThumbnail.getChildCount();
        for (int i = 0; i < layoutChildCount; i++) {
            LinearLayout linearLayout = (LinearLayout) layoutThumbnail.getChildAt(i);
            existThumbnail += linearLayout.getChildCount();
        }
        if (existThumbnail + rowNum < mMaxNumberPicture && rowNum < 3) {
            myLayout.addView(custom(imageWidth));
        }

        layoutThumbnail.addView(myLayout);
    }

    /**
     * Creates one square grid cell as a FrameLayout with children in a fixed order: 0 the image, 1
     * the delete badge, 2 the cover label, 3 the play icon. initGalleryData reaches them by these
     * indexes, so the add order must not change. A null tag marks an empty add cell;
     * initGalleryData sets the tag to the picture name.
     */
    private View custom(int imageWidth) {
        LinearLayout.LayoutParams cutparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        cutparams.width = imageWidth;
        cutparams.height = imageWidth;
        int dip5 = OtherUtil.dip2px(this, 5);
        if (isPortrait) {
            cutparams.setMargins(dip5, dip5 * 2, dip5, dip5 * 2);
        } else {
            cutparams.setMargins(dip5 * 2, dip5, dip5 * 2, dip5);
        }
        final FrameLayout remindView = new FrameLayout(this);
        remindView.setLayoutParams(cutparams);

        final ImageView thumbnail = new ImageView(this);
        FrameLayout.LayoutParams ebuPhotoParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        ebuPhotoParams.gravity = Gravity.CENTER;
        ebuPhotoParams.height = imageWidth;
        ebuPhotoParams.width = imageWidth;
        thumbnail.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Every new cell starts with the add drawable; initGalleryData replaces it for cells that
        // hold an item.
        Picasso.with(this).load(R.drawable.gallery_add).resize(imageWidth, imageWidth).centerCrop().tag(this)
                .config(Bitmap.Config.RGB_565).into(thumbnail);
        thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCurrentGoodsVO == null) {
                    showToast("请选择商品");
                    return;
                }
                // A tagged cell holds an item: open it in CameraOptimizePicActivity with its
                // entry, the goods item and the local additions. Its result comes back through
                // onActivityResult with request code 999.
                if (remindView.getTag() != null) {

                    Intent intent = new Intent(GoodsImgPickGalleryActivity.this, CameraOptimizePicActivity.class);
                    String mDelPictureName = (String) remindView.getTag();
                    for (SerializablePictureName pictureName : mAllPictureNames) {
                        if (mDelPictureName.equals(pictureName.getPictureName())) {
                            intent.putExtra("thumbnail", pictureName);
                            break;
                        }
                    }

                    intent.putExtra("isBar", isBar);
                    intent.putExtra("vo", mCurrentGoodsVO);
                    intent.putExtra("pictureList", mAddPictureNames);
                    if (mPictureUrls.containsKey(mDelPictureName)) {
                        intent.putExtra("imgUrl", mPictureUrls.get(mDelPictureName));
                    }
                    startActivityForResult(intent, 999);
                } else {
                    // The loop stops at the first video, so allPictureCount equals the total only
                    // when there is no video.
                    boolean hasVideo = false;
                    int allPictureCount = 0;
                    for (SerializablePictureName pictureName : mAllPictureNames) {
                        if (pictureName.getIsVideo()) {
                            hasVideo = true;
                            break;
                        }
                        allPictureCount++;
                    }

                    // With a video already present, every free slot may be filled from the album.
                    if (hasVideo) {
                        int pickCount = mMaxNumberPicture - mAllPictureNames.size();
                        Intent intent = new Intent(GoodsImgPickGalleryActivity.this, GalleryAlbumActivity.class);
                        intent.putExtra("maxSelect", pickCount);
                        startActivityForResult(intent, 100);
                    } else {
                         // With the default limit of 4 and three photos but no video, the last
                         // slot is left for a video, so the video chooser opens directly instead
                         // of the popup.
                         if(mMaxNumberPicture==4&&allPictureCount==3){
                             openVideoChooseActivity();
                         }else{
                             openOrCloseWindow();
                         }
                    }

                }
            }
        });
        remindView.addView(thumbnail, ebuPhotoParams);

        final TextView textView = new TextView(this);
        textView.setBackgroundResource(R.drawable.camera_del_picture);
        int delWidth = OtherUtil.dip2px(this, 18);
        FrameLayout.LayoutParams textViewParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        textViewParams.gravity = Gravity.RIGHT | Gravity.TOP;
        textViewParams.height = delWidth;
        textViewParams.width = delWidth;
        textView.setLayoutParams(textViewParams);
        textView.setVisibility(View.GONE);
        // The delete badge works only on cells that hold an item and asks for confirmation before
        // delThumbnail runs.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (remindView.getTag() != null) {
                    final String mDelImgUrl = (String) remindView.getTag();
                    showDelDialog(mDelImgUrl);
                }
            }
        });
        remindView.addView(textView, textViewParams);

        final TextView coverText = new TextView(this);
        FrameLayout.LayoutParams coverParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        coverParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        coverText.setLayoutParams(coverParams);
        coverText.setBackgroundResource(R.color.red);
        coverText.setText("封面");
        coverText.setTextColor(getResources().getColor(R.color.white));
        coverText.setTextSize(14);
        coverText.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        coverText.setVisibility(View.GONE);
        remindView.addView(coverText, coverParams);

        final ImageView playImageView = new ImageView(this);
        FrameLayout.LayoutParams playParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        playParams.gravity = Gravity.CENTER;
        playParams.height = OtherUtil.dip2px(this, 20);
        playParams.width = OtherUtil.dip2px(this, 20);
        playImageView.setBackgroundResource(R.drawable.play);
        playImageView.setVisibility(View.GONE);
        remindView.addView(playImageView, playParams);

        return remindView;
    }

    /**
     * The annotation names the camera and storage permissions needed by the chooser; the result
     * returns with REQUEST_CODE_VIDEO_CHOOSE.
     */
    @NeedPermission(permissions = {Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void openVideoChooseActivity(){
        startActivityForResult(new Intent(GoodsImgPickGalleryActivity.this, VideoChooseActivity.class), REQUEST_CODE_VIDEO_CHOOSE);
    }

    /**
     * Picks the confirmation text for the item named mDelImgUrl: the photo wording by default,
     * switched to the video wording if the name matches a video among the local additions or among
     * all shown items (server videos appear only in the latter).
     */
    private void showDelDialog(final String mDelImgUrl) {

        String msg = "是否删除该图片？";

        for (int i = 0; i < mAddPictureNames.size(); i++) {
            if (mAddPictureNames.get(i).getPictureName().equals(mDelImgUrl)) {
                if (mAddPictureNames.get(i).getIsVideo()) {
                    msg = "是否删除该视频？";
                }
                break;
            }
        }

        for (int i = 0; i < mAllPictureNames.size(); i++) {
            if (mAllPictureNames.get(i).getPictureName().equals(mDelImgUrl)) {
                if (mAllPictureNames.get(i).getIsVideo()) {
                    msg = "是否删除该视频？";
                }
                break;
            }
        }

        mPrompUtil.showDialog(GoodsImgPickGalleryActivity.this, msg, "是", "否", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPrompUtil.closeDialog();
                delThumbnail(mDelImgUrl);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPrompUtil.closeDialog();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private static final int REQUEST_CODE_VIDEO_CHOOSE = 260;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 999) {//CameraAct返回
                // SpCacheUtils keeps the name of the item chosen as cover. Every item is reset to
                // "0", the match is set to "1" in both lists, and the stored value is emptied so a
                // later return does not apply it again.
                String background_path = SpCacheUtils.getBackground();
                if (!TextUtils.isEmpty(background_path)) {
                    for (SerializablePictureName pictureName : mAllPictureNames) {
                        pictureName.setIs_cover("0");
                    }
                    for (SerializablePictureName pictureName : mAddPictureNames) {
                        pictureName.setIs_cover("0");
                    }
                    for (SerializablePictureName pictureName : mAllPictureNames) {
                        if (background_path.equals(pictureName.getPictureName())) {
                            pictureName.setIs_cover("1");
                            SpCacheUtils.setBackground("");
                            break;
                        }
                    }
                    for (SerializablePictureName pictureName : mAddPictureNames) {
                        if (background_path.equals(pictureName.getPictureName())) {
                            pictureName.setIs_cover("1");
                            SpCacheUtils.setBackground("");
                            break;
                        }
                    }
                    initGalleryData();
                }
                // The "name" extra asks for that item to be removed, along the same path as the
                // delete badge.
                if (data != null && data.hasExtra("name")) {
                    delThumbnail(data.getStringExtra("name"));
                }
            } else if (requestCode == 100) {
                try {
                    // Album picks count as new local items, so they go into both lists.
                    ArrayList<SerializablePictureName> selectedImgs = (ArrayList<SerializablePictureName>) data.getSerializableExtra("selectedImgs");
                    if (selectedImgs != null) {
                        mAddPictureNames.addAll(selectedImgs);
                        mAllPictureNames.addAll(selectedImgs);
                    }
                    initGalleryData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (requestCode == REQUEST_CODE_VIDEO_CHOOSE) {
                // A chosen video becomes a local item. A micro thumbnail is extracted and written
                // to a file for the grid and the publish cover, and mCurrentVideoInfo is set so
                // saveData publishes the video before uploading.
                VideoFileInfo videoFileInfo = (VideoFileInfo) data.getSerializableExtra("RESULT_DATA");
                if (videoFileInfo != null) {
                    SerializablePictureName pictureName = new SerializablePictureName(videoFileInfo.getFileName());
                    pictureName.setIsVideo(true);
                    pictureName.setOriginalPath(videoFileInfo.getFilePath());

                    Bitmap bitmap = ImageUtil.getVideoThumbnail(pictureName.getOriginalPath(),MediaStore.Images.Thumbnails.MICRO_KIND);
                    String thumbnailPath = ImageUtil.saveBitmap2File(bitmap);
                    bitmap.recycle();
                    pictureName.setThumbnailPath(thumbnailPath);
                    mCurrentVideoInfo = pictureName;
                    mAddPictureNames.add(pictureName);
                    mAllPictureNames.add(pictureName);
                    initGalleryData();
                }
            }
        }
    }

    /**
     * The local video waiting to be published. Non-null together with a null txPublishResult means
     * saveData must publish first.
     */
    SerializablePictureName mCurrentVideoInfo;
    private String pendingBarcode;// 视频上传完成后再查询的条码

    /**
     * 获取actionUri的绝对路径
     *
     * @param uri
     * @return
     */
    private String getPath(Uri uri) {
        // Resolves a content Uri to a file path by reading the MediaStore DATA column of the first
        // row.
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(uri, projection, null,
                null, null);
        int actual_image_column_index = cursor
                .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        String actual_image_path = cursor.getString(actual_image_column_index);
        cursor.close();
        return actual_image_path;
    }

    /**
     * Removes the item whose grid cell is tagged thumbnailPath; names not present in the grid are
     * ignored. A local addition is simply dropped, and for a video its generated thumbnail file is
     * deleted and mCurrentVideoInfo cleared. A server item is recorded in mDelPictureNames and its
     * URL removed. The grid is then rebuilt.
     */
    private void delThumbnail(String thumbnailPath) {
        if (TextUtils.isEmpty(thumbnailPath)) {
            return;
        }
        int layoutChildCount = layoutThumbnail.getChildCount();
        for (int i = 0; i < layoutChildCount; i++) {
            LinearLayout linearLayout = (LinearLayout) layoutThumbnail.getChildAt(i);
            int childCount = linearLayout.getChildCount();
            boolean find = false;
            for (int index = 0; index < childCount; index++) {
                final FrameLayout remindView = (FrameLayout) linearLayout.getChildAt(index);
                String thumbnail = (String) remindView.getTag();
                if (thumbnailPath.equals(thumbnail)) {
                    for (int allIndex = 0; allIndex < mAllPictureNames.size(); allIndex++) {
                        if (mAllPictureNames.get(allIndex).getPictureName().equals(thumbnailPath)) {
                            mAllPictureNames.remove(allIndex);
                            break;
                        }
                    }

                    boolean isDel = false;
                    for (int addIndex = 0; addIndex < mAddPictureNames.size(); addIndex++) {
                        SerializablePictureName pictureName = mAddPictureNames.get(addIndex);
                        if (pictureName.getPictureName().equals(thumbnailPath)) {
                            mAddPictureNames.remove(addIndex);

                            if (pictureName.getIsVideo()) {
                                mCurrentVideoInfo = null;
                                if (!TextUtils.isEmpty(pictureName.getThumbnailPath())) {
                                    File video = new File(pictureName.getThumbnailPath());
                                    if (video.exists()) {
                                        video.delete();
                                    }
                                }
                            }

                            isDel = true;
                            break;
                        }
                    }
                    // Not found among local additions means the item came from the server, so the
                    // deletion must be sent to the service.
                    if (!isDel) {
                        mDelPictureNames.add(thumbnailPath);
                        if (mPictureUrls.containsKey(thumbnailPath)) {
                            mPictureUrls.remove(thumbnailPath);
                        }
                    }
                    initGalleryData();
                    find = true;
                    break;
                }
            }
            if (find) {
                break;
            }
        }
    }

    private void initTopView() {
        layoutTopBack = (LinearLayout) findViewById(R.id.layoutTopBack);
        btnLabel = (MyTypefaceButton) findViewById(R.id.btnLabel);
        btnScan = (MyTypefaceButton) findViewById(R.id.btnScan);
        if (!queryByBarcode) {//只有通过条码查询 才显示扫码 摄像头
            btnScan.setVisibility(View.GONE);
        }
        metBarcode = (MyTypefaceEditText) findViewById(R.id.metBarcode);
        // Leaving with a goods item selected asks whether to save: yes runs saveData, which does
        // not close the screen; no closes it without saving.
        layoutTopBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCurrentGoodsVO != null) {
                    mPrompUtil.showDialog(GoodsImgPickGalleryActivity.this, "是否保存当前数据？", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mPrompUtil.closeDialog();
                                    saveData();
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mPrompUtil.closeDialog();
                                    closeActivity();
                                }
                            }
                    );
                    return;
                }
                closeActivity();
            }
        });
        btnLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCurrentGoodsVO == null) {
                    showToast("请选择商品");
                    return;
                }
                // Swaps the left panel for the tag picker panel; tvLabelConfirm swaps back.
                layoutLeft.setVisibility(View.GONE);
                layoutRight.setVisibility(View.VISIBLE);
            }
        });
        btnScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrCloseWindowZxing();
            }
        });

        if (queryByBarcode) {
            metBarcode.setHint("请输入商品条码");
        } else {
            metBarcode.setHint("请输入商品款号");
        }
        metBarcode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Reacts to the IME search action and to an Enter key release; any other action
                // returns false so the default handling stays.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_UP)) {
                    final String barcode = metBarcode.getText().toString();
                    if (TextUtils.isEmpty(barcode)) {
                        if (queryByBarcode) {
                            showToast("请先输入商品条码");
                        } else {
                            showToast("请先输入商品款号");
                        }
                        return true;
                    }
                    // A code already waiting in the service upload queue is not reopened, to keep
                    // it from being edited while its upload is pending.
                    Queue<String> queue = UpImageManagerPictureService.getUploadQueue();
                    if (queue.size() > 0) {
                        for (String string : queue) {
                            if (barcode.equals(string)) {
                                mPrompUtil.showPrompts(GoodsImgPickGalleryActivity.this, "正在后台上传");
                                return true;
                            }
                        }
                    }
                    // An earlier lookup may hold unsaved edits: saving goes through saveAndQuery,
                    // declining discards everything with clearValues before the new query.
                    if (!TextUtils.isEmpty(previousBarcode)) {
                        mPrompUtil.showDialog(GoodsImgPickGalleryActivity.this, "是否保存上次操作？", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        mPrompUtil.closeDialog();
                                        saveAndQuery(barcode);
                                    }
                                }, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        mPrompUtil.closeDialog();
                                        clearValues();
                                        query(barcode);
                                    }
                                }
                        );
                    } else {
                        query(barcode);
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Same search flow as the editor action handler, used by scan results, speech input and the
     * custom keyboard's finish key.
     */
    private void onSeach() {
        final String barcode = metBarcode.getText().toString();
        if (TextUtils.isEmpty(barcode)) {
            if (queryByBarcode) {
                showToast("请先输入商品条码");
            } else {
                showToast("请先输入商品款号");
            }
            return;
        }
        Queue<String> queue = UpImageManagerPictureService.getUploadQueue();
        if (queue.size() > 0) {
            for (String string : queue) {
                if (barcode.equals(string)) {
                    mPrompUtil.showPrompts(GoodsImgPickGalleryActivity.this, "正在后台上传");
                    return;
                }
            }
        }
        if (!TextUtils.isEmpty(previousBarcode)) {
            mPrompUtil.showDialog(GoodsImgPickGalleryActivity.this, "是否保存上次操作？", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mPrompUtil.closeDialog();
                            saveAndQuery(barcode);
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mPrompUtil.closeDialog();
                            clearValues();
                            query(barcode);
                        }
                    }
            );
        } else {
            query(barcode);
        }
    }

    private void initLabelView() {
        layoutRight = (RelativeLayout) findViewById(R.id.layoutRight);
        tvLabelConfirm = (TextView) findViewById(R.id.tvLabelConfirm);
        mViewPager = (ViewPager) findViewById(R.id.viewPager);
        // Confirming the tag panel hides it and redraws both the read-only summary and the pager
        // from mTagsCurrent.
        tvLabelConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutRight.setVisibility(View.GONE);
                initLabelData();
            }
        });
        tvLabel = (MyTypefaceTextView) findViewById(R.id.tvLabel);
        tvLabel.setVisibility(View.GONE);
        mTagView = (TagListView) findViewById(R.id.tagView);
        mTagView.setVisibility(View.GONE);
        // 设置标签单击背景
        mTagView.setTagViewBackgroundResIdunChecked(R.drawable.custom_corners_blue_bg);
        mTagView.setTagViewBackgroundResIdChecked(R.drawable.custom_corners_blue_bg);
        // 设置标签字体单击颜色
        mTagView.setTagViewTextColorResIdChecked(getResources().getColor(R.color.white));
        mTagView.setTagViewTextColorResIdunChecked(getResources().getColor(R.color.white));
        // Tag clicks are ignored here; tags are chosen in the pager pages built by initLabelData.
        mTagView.setOnTagClickListener(new TagListView.OnTagClickListener() {
            @Override
            public void onTagClick(TagView tagView, Tag tag) {
            }
        });

        tvConfirm = (MyTypefaceTextView) findViewById(R.id.tvConfirm);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveData();
            }
        });
    }

    /**
     * Three cells share the screen width minus 40 dp of margin. If dip2px returned 120 on a
     * 1080-pixel screen, each cell would be (1080 - 120) / 3 = 320 pixels.
     */
    private void initThumbnailView() {
        layoutThumbnail = (LinearLayout) findViewById(R.id.layoutThumbnail);
        int imageWidth = (screenWidth - OtherUtil.dip2px(this, 40)) / 3;
        thumbnailsWidth = imageWidth;
        initThumbnailData(imageWidth);
    }

    private void initScreenWidthAndHeight() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
    }

    /**
     * Rebuilds the tag UI from mTagsCurrent. The checked tags fill the summary list with colours
     * cycling by index mod 3, and all tags are split into pages of 20 for the ViewPager.
     */
    private void initLabelData() {
        List<Tag> selectedTags = new ArrayList<Tag>();
        for (Tag tag : mTagsCurrent) {
            if (tag.isChecked()) {
                selectedTags.add(tag);
            }
        }
        if (selectedTags.size() > 0) {
            mTagView.setVisibility(View.VISIBLE);
            tvLabel.setVisibility(View.VISIBLE);

            // Only top-level entries of mTagsCurrent are checked here; checked children are not
            // gathered.
            mTagView.setTags(selectedTags);

            int[] colors = {R.color.medium_aquamarine, R.color.orange_yellow, R.color.orange_red};

            for (int i = 0; i < mTagView.getChildCount(); i++) {
                TagView child = (TagView) mTagView.getChildAt(i);
                int type = i % 3;
                child.setTextSize(12);
                child.setBackgroundResource(colors[type]);
                child.setEnabled(false);
            }
        } else {
            mTagView.setVisibility(View.GONE);
            tvLabel.setVisibility(View.GONE);
        }

        int size = mTagsCurrent.size();
        /** 页卡视图集合 */
        listView.clear();
        // Paging trace for 45 tags: 0–20, then 20–40, then 40–45, where next equals size and the
        // loop stops. For 20 tags a single page is built. For 0 tags the loop is skipped and the
        // adapter gets an empty list.
        int position = 0;
        // 每页最多20个标签
        while (size > 0 && position <= size) {
            int next = position + 20;
            if (next > size)
                next = size;
            LayoutInflater inflater = LayoutInflater.from(this);
            View view = inflater.inflate(R.layout.fragment_goods_img_pick_camera_label_item, null);
            LabelListView mTagView = (LabelListView) view.findViewById(R.id.tagview);

            // 设置标签背景和图标
            mTagView.setTagViewBackgroundResIdunChecked(R.drawable.custom_corners_grey_solid_20);
            mTagView.setTagViewBackgroundResIdChecked(R.drawable.custom_corners_orange_red_20);
            mTagView.setTagViewTextColorResIdChecked(getResources().getColor(R.color.white));
            mTagView.setTagViewTextColorResIdunChecked(getResources().getColor(R.color.mytitletextview_black_color));
            mTagView.setTagViewIconResIdChecked(R.drawable.img_arrow_down_focus_white);

            // subList shares the Tag objects with mTagsCurrent, so state set on them in a page is
            // what saveData later reads.
            mTagView.setTags(mTagsCurrent.subList(position, next));
            listView.add(view); // 向数组中添加显示view
            if (next == size) {
                break;
            } else {
                position = next;
            }
        }

        mPageAdapter = new MyNormalPagerAdapter(listView, new ArrayList<String>());
        mViewPager.setAdapter(mPageAdapter);
    }

    /**
     * Both scanner callbacks put the result into the edit box and start the common search.
     */
    @Override
    public void onScan(String result) {
        metBarcode.setText(result);
        onSeach();
    }

    @Override
    public void scanResult(String result) {
        metBarcode.setText(result);
        onSeach();
    }

    /**
     * Returns a new bitmap rotated by rotateDegree around the origin via a Matrix; the source
     * bitmap is left untouched.
     */
    Bitmap getRotateBitmap(Bitmap b, float rotateDegree) {
        Matrix matrix = new Matrix();
        matrix.postRotate(rotateDegree);
        Bitmap rotaBitmap = Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), matrix, false);
        return rotaBitmap;
    }

    /**
     * Redraws the grid and fills cells in order: cell (row i, column index) shows
     * mAllPictureNames[i*3+index]. Cells past the item count, the add cell, keep a null tag.
     * Remote items load from mPictureUrls; local ones load from their thumbnail file.
     */
    private void initGalleryData() {
        initThumbnailData(thumbnailsWidth);
        int allCount = mAllPictureNames.size();
        int layoutChildCount = layoutThumbnail.getChildCount();
        for (int i = 0; i < layoutChildCount; i++) {
            LinearLayout linearLayout = (LinearLayout) layoutThumbnail.getChildAt(i);
            int childCount = linearLayout.getChildCount();
            for (int index = 0; index < childCount; index++) {
                int position = i * 3 + index;
                if (position >= allCount) {
                    break;
                }
                FrameLayout remindView = (FrameLayout) linearLayout.getChildAt(index);
                SerializablePictureName pictureName = mAllPictureNames.get(position);
                remindView.setTag(pictureName.getPictureName());

                ImageView thumbnail = (ImageView) remindView.getChildAt(0);
                if (!mPictureUrls.containsKey(pictureName.getPictureName())) {
                    for (int addIndex = 0; addIndex < mAddPictureNames.size(); addIndex++) {
                        // A local image is drawn only when its name is also in mAddPictureNames,
                        // the list that holds its thumbnail path.
                        if (pictureName.getPictureName().equals(mAddPictureNames.get(addIndex).getPictureName())) {
                            Picasso.with(this).load(new File(pictureName.getThumbnailPath())).placeholder(R.drawable.diamond_no_picture)
                                    .error(R.drawable.diamond_no_picture).config(Bitmap.Config.RGB_565).resize(thumbnailsWidth, thumbnailsWidth).centerCrop().tag(this).into(thumbnail);
                            break;
                        }
                    }
                } else {
                    String url = mPictureUrls.get(pictureName.getPictureName());
                    if (!TextUtils.isEmpty(url)) {
                        Picasso.with(this).load(url).placeholder(R.drawable.diamond_no_picture)
                                .error(R.drawable.diamond_no_picture).config(Bitmap.Config.RGB_565).resize(thumbnailsWidth, thumbnailsWidth).centerCrop().tag(this).into(thumbnail);
                    }
                }
                // No else branch is needed because initThumbnailData has just created fresh cells
                // with the play icon hidden.
                if (pictureName.getIsVideo()) {
                    remindView.getChildAt(3).setVisibility(View.VISIBLE);
                }
                remindView.getChildAt(1).setVisibility(View.VISIBLE);
                TextView coverText = (TextView) remindView.getChildAt(2);
                // The cover label follows the is_cover flag, which onActivityResult and
                // DownPictureTask set to "1".
                if ("1".equals(pictureName.getIs_cover())) {
                    coverText.setVisibility(View.VISIBLE);
                } else {
                    coverText.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mAddPictureNames.clear();
        mAllPictureNames.clear();
        mDelPictureNames.clear();
        mPictureUrls.clear();
    }

    @Override
    public void onCameraWindowClick(ImageManagerGoodsVO vo) {
        if (mCurrentGoodsVO == null || vo == null || TextUtils.isEmpty(mCurrentGoodsVO.getGoods_id()) || !mCurrentGoodsVO.getGoods_id().equals(vo.getGoods_id())) {
            setDetailValue(vo);
        }
        layoutLeft.setVisibility(View.GONE);
    }

    /**
     * The two adapters share mWindowListData and this listener; only the one matching
     * queryByBarcode is created, and later notify calls pick it the same way.
     */
    private void initDetailView() {
        layoutLeft = (LinearLayout) findViewById(R.id.layoutLeft);
        spaceLeft = findViewById(R.id.spaceLeft);

        tvTips = (TextView) findViewById(R.id.tvTips);
        mListView = (ListView) findViewById(R.id.listView);

        if (queryByBarcode) {
            metBarcode.setHint("请输入商品条码");
            mBarcodeAdapter = new GoodsImgPickCameraBarcodeAdapter(GoodsImgPickGalleryActivity.this, mWindowListData, this);
            mListView.setAdapter(mBarcodeAdapter);
        } else {
            metBarcode.setHint("请输入商品款号");
            mCraftAdapter = new GoodsImgPickCameraCraftAdapter(GoodsImgPickGalleryActivity.this, mWindowListData, this);
            mListView.setAdapter(mCraftAdapter);
        }
    }

    /**
     * Records the code before the request so result messages and the save prompt can refer to it.
     */
    private void query(String barcode) {
        previousBarcode = barcode;
        queryGoods(barcode);
    }

    /**
     * Saves the product shown, then searches barcode. While its video is not yet published,
     * the search waits in pendingBarcode for onPublishComplete.
     */
    private void saveAndQuery(String barcode) {
        if (mCurrentVideoInfo != null && txPublishResult == null) {
            pendingBarcode = barcode;
            saveData();
        } else {
            saveData();
            query(barcode);
        }
    }

    /**
     * Resets everything tied to the selected goods: lists, URLs, grid, tags (back to a fresh
     * unchecked copy), the result list, the edit box and the video publish state. After this,
     * another search no longer prompts to save.
     */
    private void clearValues() {
        previousBarcode = null;
        mCurrentGoodsVO = null;
        mAllPictureNames.clear();
        mAddPictureNames.clear();
        mDelPictureNames.clear();
        mPictureUrls.clear();
        initThumbnailData(thumbnailsWidth);

        mTagsCurrent.clear();
        mTagsCurrent.addAll(getTagsCopy());
        mTagView.setVisibility(View.GONE);
        tvTips.setVisibility(View.GONE);
        mWindowListData.clear();
        if (queryByBarcode) {
            mBarcodeAdapter.notifyDataSetChanged();
        } else {
            mCraftAdapter.notifyDataSetChanged();
        }
        metBarcode.setText("");
        mCurrentVideoInfo = null;
        txPublishResult = null;
        pendingBarcode = null;
    }

    /**
     * Selects vo and loads its media. Own photos set isBar to "1" and are downloaded. Otherwise
     * existing style photos lead to a prompt: accepting sets "0" and loads them, declining sets
     * "1". With neither, isBar is "0" only when both supplier_id and goods_crafts_styleNumber are
     * non-empty. The download runs in DownPictureTask, so the grid fills after it finishes.
     */
    private void setDetailValue(final ImageManagerGoodsVO vo) {
        if (vo == null) {
            return;
        }
        mCurrentGoodsVO = vo;
        mWindowListData.clear();
        mWindowListData.add(vo);
        if (queryByBarcode) {
            mBarcodeAdapter.notifyDataSetChanged();
        } else {
            mCraftAdapter.notifyDataSetChanged();
        }
        initTagsData(vo);
        initLabelData();
        if (vo.getPhotos() != null && vo.getPhotos().size() > 0) {
            isBar = "1";
            DownPictureTask task = new DownPictureTask(vo.getPhotos());
            task.execute();
        } else {
            if (vo.getStyle_photos() != null && vo.getStyle_photos().size() > 0) {
                mPrompUtil.showDialog(GoodsImgPickGalleryActivity.this, "本款式已有图片，是否再次拍图？", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPrompUtil.closeDialog();
                        isBar = "0";
                        DownPictureTask task = new DownPictureTask(vo.getStyle_photos());
                        task.execute();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPrompUtil.closeDialog();
                        isBar = "1";
                    }
                });


            } else {
                if (!TextUtils.isEmpty(vo.getSupplier_id()) && !TextUtils.isEmpty(vo.getGoods_crafts_styleNumber())) {
                    isBar = "0";
                } else {
                    isBar = "1";
                }
            }
        }
        layoutLeft.setVisibility(View.VISIBLE);
    }

    /**
     * Starts from a fresh copy of the master tags and marks each tag whose id equals a tag id of
     * vo. A parent is also marked when one of its children matches. Ids are compared as longs
     * after OtherUtil.parseLong.
     */
    private void initTagsData(ImageManagerGoodsVO vo) {
        if (vo == null) {
            return;
        }
        mTagsCurrent.clear();
        mTagsCurrent.addAll(getTagsCopy());
        if (vo.getTags() != null && vo.getTags().size() > 0) {
            for (Tag tag : mTagsCurrent) {
                for (ImageManagerGoodsTagsVO tagsVO : vo.getTags()) {
                    if (tag.getChildren() != null && tag.getChildren().size() > 0) {
                        boolean setIf = false;
                        for (Tag childTag : tag.getChildren()) {
                            if (childTag.getId() == OtherUtil.parseLong(tagsVO.getId())) {
                                childTag.setChecked(true);
                                setIf = true;
                                break;
                            }
                        }
                        if (setIf) {
                            tag.setChecked(true);
                        }
                    }
                    if (tag.getId() == OtherUtil.parseLong(tagsVO.getId())) {
                        tag.setChecked(true);
                        break;
                    }
                }
            }

        }
    }

    /**
     * 下载标签
     */
    private void downloadTags() {
        // mHttpType must be set before request so the reply reaches httpDownloadTags.
        mHttpType = HTTP_DOWNLOAD_TAGS;
        request("", UrlType.IMAGE_GOODS_TAGS, "...");
    }

    /**
     * 获取最多张图片
     */
    private void downloadImgLimit() {
        mHttpType = HTTP_IMG_LIMIT;
        request("", UrlType.IMAGE_SORT_IMGLIMIT, "...");
    }

    /**
     * Clears the box right away so the next code can be typed. Barcode mode sends "query" to
     * IMAGE_SORT_GET, style mode sends "style" to IMAGE_SORT_STYLE_GET; both replies go to
     * httpQueryGoods.
     */
    private void queryGoods(String barcode) {
        metBarcode.setText("");
        mHttpType = HTTP_QUERY_GOODS_BY_BARCODE;
        HashMap<String, String> params = new HashMap<String, String>();
        if (queryByBarcode) {
            mHttpType = HTTP_QUERY_GOODS_BY_BARCODE;
            params.put("query", barcode);
            request(params, UrlType.IMAGE_SORT_GET, "数据获取中...");
        } else {
            mHttpType = HTTP_QUERY_GOODS_BY_STYLE;
            params.put("style", barcode);
            request(params, UrlType.IMAGE_SORT_STYLE_GET, "数据获取中...");
        }
    }

    /**
     * Left empty, so the hardware back key does nothing; the screen closes only through
     * layoutTopBack.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Routes the reply by the type set by the last request; super is called after the
     * screen-specific handling.
     */
    @Override
    public void onUploadFinish(String returnStr) {
        switch (mHttpType) {
            case HTTP_DOWNLOAD_TAGS:
                httpDownloadTags(returnStr);
                break;
            case HTTP_QUERY_GOODS_BY_BARCODE:
                httpQueryGoods(returnStr);
                break;
            case HTTP_IMG_LIMIT:
                httpImageLimit(returnStr);
                break;
            case HTTP_QUERY_GOODS_BY_STYLE:
                httpQueryGoods(returnStr);
                break;
            case HTTP_SIGNATURE:
                httpSignature(returnStr);
                break;
        }
        super.onUploadFinish(returnStr);
    }

    @Override
    public void onUploadFinishError() {
        // Tag and limit downloads retry once each. Failed goods queries clear previousBarcode so
        // the next search does not ask to save a lookup that never loaded.
        switch (mHttpType) {
            case HTTP_DOWNLOAD_TAGS:
                if (!downTagAgain) {
                    downTagAgain = true;
                    downloadTags();
                }
                break;
            case HTTP_QUERY_GOODS_BY_BARCODE:
                previousBarcode = null;
                showToast("查询失败");
                break;
            case HTTP_IMG_LIMIT:
                if (!downLimitAgain) {
                    downLimitAgain = true;
                    downloadImgLimit();
                }
                break;
            case HTTP_QUERY_GOODS_BY_STYLE:
                previousBarcode = null;
                showToast("查询失败");
                break;
            case HTTP_SIGNATURE:
                showToast("获取视频上传签名失败");
                break;
        }
    }

    /**
     * A parsed signature opens a progress dialog and starts publishing; the dialog is closed in
     * onPublishComplete or when publishVideo returns a non-zero code.
     */
    private void httpSignature(String returnStr) {
        SignatureVO vo = JsonUtils.fromJson(returnStr, SignatureVO.class);
        if (vo != null) {
            PromptUtil.getInstance().showProgressDialog(this, "正在上传", true, 120000L);
            startPublish(vo);
        } else {
            showToast("获取视频上传签名失败");
        }
    }

    /**
     * The limit may arrive quoted and as a decimal: "\"6.0\"" becomes 6.0 and then 6. A parse
     * failure keeps the previous limit. The grid is rebuilt either way, because the position of
     * the add cell depends on the limit.
     */
    private void httpImageLimit(String returnStr) {
        if (!TextUtils.isEmpty(returnStr)) {
            try {
                if (returnStr.contains("\"")) {
                    returnStr = returnStr.replace("\"", "");
                }
                if (returnStr.contains(".")) {
                    mMaxNumberPicture = Integer.parseInt(returnStr.substring(0, returnStr.indexOf(".")));
                } else {
                    mMaxNumberPicture = Integer.parseInt(returnStr);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            initThumbnailData(thumbnailsWidth);
        }
    }

    /**
     * Builds the master tag list: top-level entries (pid 0) get the entries whose pid equals their
     * id as children, then the list is flattened so a parent with children is replaced by them.
     * Example: A with children B and C, plus D with none, gives [B, C, D]. A null parse leaves the
     * list empty.
     */
    private void httpDownloadTags(String returnStr) {
        List<ImageManagerGoodsTagsVO> vos = JsonUtils.fromJson(returnStr, new TypeToken<List<ImageManagerGoodsTagsVO>>() {
        }.getType());
        mTagsOriginal.clear();
        if (vos != null) {
            List<ImageManagerGoodsTagsVO> arrayList = new ArrayList<ImageManagerGoodsTagsVO>();
            for (ImageManagerGoodsTagsVO tagsVO : vos) {
                if (tagsVO.getPid() == 0) {
                    arrayList.add(tagsVO);
                }
            }
            List<Tag> tags = new ArrayList<Tag>();
            for (ImageManagerGoodsTagsVO tagsVO : arrayList) {
                Tag tag = new Tag(OtherUtil.parseLong(tagsVO.getId()), tagsVO.getPid(), tagsVO.getTagName());
                ArrayList<Tag> childTags = new ArrayList<Tag>();
                for (ImageManagerGoodsTagsVO childTagsVO : vos) {
                    if (childTagsVO.getPid() != 0 && OtherUtil.parseLong(tagsVO.getId()) == childTagsVO.getPid()) {
                        Tag childTag = new Tag(OtherUtil.parseLong(childTagsVO.getId()), childTagsVO.getPid(), childTagsVO.getTagName());
                        childTags.add(childTag);
                    }
                }
                if (childTags.size() > 0) {
                    tag.setChildren(childTags);
                }
                tags.add(tag);
            }
            List<Tag> showTags = new ArrayList<Tag>();
            for (Tag tag : tags) {
                List<Tag> childTags = tag.getChildren();
                if (childTags != null && childTags.size() > 0) {
                    showTags.addAll(childTags);
                } else {
                    showTags.add(tag);
                }
            }
            mTagsOriginal.addAll(showTags);
        }
        mTagsCurrent.clear();
        mTagsCurrent.addAll(getTagsCopy());
        // The image limit is only requested in barcode mode; style mode keeps the default of 4.
        if (queryByBarcode) {
            downloadImgLimit();
        }
    }

    /**
     * One match is selected at once. Several matches fill the list for the user to pick, and
     * tvTips is shown in both cases. An empty body or "[]" reports the searched code and clears
     * previousBarcode.
     */
    private void httpQueryGoods(String returnStr) {
        if (!TextUtils.isEmpty(returnStr) && !"[]".equals(returnStr)) {
            List<ImageManagerGoodsVO> vos = JsonUtils.fromJson(returnStr, new TypeToken<List<ImageManagerGoodsVO>>() {
            }.getType());
            if (vos != null) {
                if (vos.size() == 1) {
                    setDetailValue(vos.get(0));
                } else if (vos.size() > 1) {
                    mWindowListData.clear();
                    mWindowListData.addAll(vos);
                    if (queryByBarcode) {
                        mBarcodeAdapter.notifyDataSetChanged();
                    } else {
                        mCraftAdapter.notifyDataSetChanged();
                    }
                }
                tvTips.setVisibility(View.VISIBLE);
            }
        } else {
            if (queryByBarcode) {
                showToast("没有查询到商品条码(" + previousBarcode + ")");
            } else {
                showToast("没有查询到款号(" + previousBarcode + ")");
            }
            previousBarcode = null;
        }

    }


    /**
     * OtherUtil.specBarcode turns the recognised text into a code. An empty result reopens the
     * custom keyboard on the edit box for typed entry.
     */
    @Override
    protected void onSpeechResult(String result) {
        Log.i("Result", result);
        if (TextUtils.isEmpty(result)) {
            return;
        }

        String barcode = OtherUtil.specBarcode(result);
        if (TextUtils.isEmpty(barcode)) {
            showToast("你的录入不合法，请重新录入");
            metBarcode.requestFocus();
            keyboardUtil.showKeyBoardLayout(metBarcode);
        } else {
            metBarcode.setText(barcode);
            onSeach();
        }
    }

    /**
     * Sends the edits for mCurrentGoodsVO to UpImageManagerPictureService. With an unpublished
     * local video it only starts the publish and returns; onPublishComplete calls it again once
     * txPublishResult is set. It ends with clearValues, so the screen is empty after a save.
     */
    private void saveData() {
        if (mCurrentGoodsVO == null) {
            return;
        }
        if (mCurrentVideoInfo != null && txPublishResult == null) {
            fetchSignature();
            return;
        }
        ArrayList<ImageManagerGoodsTagsVO> labels = new ArrayList<ImageManagerGoodsTagsVO>();
        // A parent is sent only when none of its children is checked; checked children are sent
        // instead, each with its own title as both names.
        for (Tag tag : mTagsCurrent) {
            boolean isChildChecked = false;
            List<Tag> childTags = tag.getChildren();
            if (childTags != null && childTags.size() > 0) {
                for (Tag childTag : childTags) {
                    if (childTag.isChecked()) {
                        isChildChecked = true;
                        ImageManagerGoodsTagsVO tagsVO = new ImageManagerGoodsTagsVO();
                        tagsVO.setId(childTag.getId() + "");
                        tagsVO.setpTagName(childTag.getTitle());
                        tagsVO.setName(childTag.getTitle());
                        labels.add(tagsVO);
                    }
                }
            }
            if (!isChildChecked && tag.isChecked()) {
                ImageManagerGoodsTagsVO tagsVO = new ImageManagerGoodsTagsVO();
                tagsVO.setId(tag.getId() + "");
                tagsVO.setpTagName(tag.getTitle());
                tagsVO.setName(tag.getTitle());
                labels.add(tagsVO);
            }
        }
        ArrayList<SerializablePicture> deletes = new ArrayList<SerializablePicture>();
        for (String deleteStr : mDelPictureNames) {
            deletes.add(new SerializablePicture(deleteStr));
        }

        // Videos are not uploaded as pictures; a published video travels in the "video" extra.
        ArrayList<SerializablePictureName> uploads = new ArrayList<SerializablePictureName>();
        for (SerializablePictureName pictureName : mAddPictureNames) {
            if (pictureName.getIsVideo()) {
                continue;
            }
            uploads.add(pictureName);
        }
        // Ids of the goods item's own photos at load time, sent as "original".
        ArrayList<String> originals = new ArrayList<String>();
        if (mCurrentGoodsVO != null && mCurrentGoodsVO.getPhotos() != null) {
            for (ImageVO vo : mCurrentGoodsVO.getPhotos()) {
                originals.add(vo.getId());
            }
        }
        Intent intent = new Intent(this, UpImageManagerPictureService.class);
        // Barcode mode identifies the goods by goods_id; style mode by supplier, style number and
        // brand.
        if (queryByBarcode) {
            intent.putExtra("goods_id", mCurrentGoodsVO.getGoods_id());
        } else {
            intent.putExtra("supplier_id", mCurrentGoodsVO.getSupplier_id());
            intent.putExtra("style_number", mCurrentGoodsVO.getStyle_number());
            intent.putExtra("brand_id", mCurrentGoodsVO.getBrand_id());
        }
        intent.putExtra("isBar", isBar);
        intent.putExtra("delete", deletes);
        intent.putExtra("upload", uploads);
        intent.putExtra("label", labels);
        intent.putExtra("original", originals);
        intent.putExtra("queryByBarcode", queryByBarcode);
        intent.putExtra("fromGallery", true);

        if (mCurrentVideoInfo != null && txPublishResult != null) {
            // Joined with "||" as id, cover URL and video URL, the same layout DownPictureTask
            // splits when reading a stored video back.
            String videoStr = txPublishResult.videoId + "||" + txPublishResult.coverURL + "||" + txPublishResult.videoURL;
            intent.putExtra("video", videoStr);
        }
        startService(intent);
        showToast("图片上传成功");
        clearValues();
    }

    /**
     * Builds new Tag objects for each master tag and its children so per-goods checking never
     * touches mTagsOriginal. The checked state is not copied.
     */
    private ArrayList<Tag> getTagsCopy() {
        ArrayList<Tag> copyTag = new ArrayList<Tag>();
        for (Tag tag : mTagsOriginal) {
            Tag mCopy = new Tag(tag.getId(), tag.getTitle(), tag.getValue());
            if (tag.getChildren() != null) {
                ArrayList<Tag> childCopy = new ArrayList<Tag>();
                for (Tag child : tag.getChildren()) {
                    Tag mChildCopy = new Tag(child.getId(), child.getTitle(), child.getValue());
                    childCopy.add(mChildCopy);
                }
                mCopy.setChildren(childCopy);
            }
            copyTag.add(mCopy);
        }
        return copyTag;
    }

    private KeyboardUtil keyboardUtil;

    /**
     * Binds the custom keyboard to layoutLeft and metBarcode, routes its audio key to speech input
     * and opens it on start so a code can be typed at once.
     */
    private void initMoveKeyBoard() {
        keyboardUtil = new KeyboardUtil(this, layoutLeft, null);
        keyboardUtil.setInputOverListener(new InputOverListener());
        keyboardUtil.setKeyBoardAduioListener(new KeyboardUtil.KeyBoardAduioListener() {
            @Override
            public void KeyBoardAduio(int lever, EditText mEditText) {
                onSpeech();
            }
        });
        keyboardTouchListener = new KeyboardTouchListener(keyboardUtil);
        metBarcode.setOnTouchListener(keyboardTouchListener);

        metBarcode.requestFocus();
        keyboardUtil.showKeyBoardLayout(metBarcode);
    }

    class InputOverListener implements KeyboardUtil.InputFinishListener {

        /**
         * The keyboard is hidden only when there is text, but the search always runs; onSeach
         * shows a toast for an empty box.
         */
        @Override
        public void inputHasOver(int onclickType, EditText edittext) {
            if (edittext != null) {
                String inputcontent = metBarcode.getText().toString();
                if (!TextUtils.isEmpty(inputcontent)) {
                    keyboardUtil.hideKeyboardLayout();
                }
                onSeach();
            }
        }
    }

    KeyboardTouchListener keyboardTouchListener;

    /**
     * Touching the edit box brings back the left panel and hides the tag panel. On release it
     * opens the keyboard when none is bound or it is bound to another field, otherwise it hides
     * it. Returning false lets the EditText handle the touch as well.
     */
    class KeyboardTouchListener implements View.OnTouchListener {
        private KeyboardUtil keyboardUtil;

        public KeyboardTouchListener(KeyboardUtil keyboardUtil) {
            this.keyboardUtil = keyboardUtil;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            layoutLeft.setVisibility(View.VISIBLE);
            layoutRight.setVisibility(View.GONE);
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (keyboardUtil != null && keyboardUtil.getEd() != null && v.getId() != keyboardUtil.getEd().getId()) {
                    keyboardUtil.showKeyBoardLayout((EditText) v, 8, -1);
                } else {
                    if (keyboardUtil != null && keyboardUtil.getEd() == null) {
                        keyboardUtil.showKeyBoardLayout((EditText) v, 8, -1);
                    } else {
                        if (keyboardUtil != null) {
                            keyboardUtil.hideKeyboardLayout();
                        }
                    }
                }
            }
            return false;
        }
    }

    @Override
    protected int getActivityCode() {
        return 859;
    }

    /**
     * Fixes this screen to portrait.
     */
    @Override
    protected int getOrientation() {
        return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    // ---------------------弹出窗口-----------------------------------------------------------------

    protected void initWindowPicture() {
        // Prepares an overlay added straight to the WindowManager, not a dialog. It stays inflated
        // and is only added or removed by openOrCloseWindow.
        mWindowManager = (WindowManager) getSystemService(getApplication().WINDOW_SERVICE);
        mWMParams = new WindowManager.LayoutParams();
        if (isFullScreen()) {
            mWMParams.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        }
        mWMParams.format = PixelFormat.RGBA_8888;
        mWMView = LayoutInflater.from(this).inflate(R.layout.fragment_window_gallery_pick, null);
        // Tapping anywhere outside the options closes the overlay.
        mWMView.findViewById(R.id.allView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrCloseWindow();
            }
        });
        tvVideo = (TextView) mWMView.findViewById(R.id.tvVideo);
        tvVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openVideoChooseActivity();
                openOrCloseWindow();
            }
        });
        tvVideo.setTextColor(getResources().getColor(R.color.orange_red));
        mTvPhotograph = (TextView) mWMView.findViewById(R.id.tvPhotograph);
        mTvPhotograph.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Free slots are the limit minus the shown items, minus one more when there is no
                // video so a video can still fit. Limit 4 with one photo and no video gives 4 - 1
                // - 1 = 2.
                boolean hasVideo = false;
                for (SerializablePictureName pictureName : mAllPictureNames) {
                    if (pictureName.getIsVideo()) {
                        hasVideo = true;
                        break;
                    }
                }
                int pickCount = mMaxNumberPicture - mAllPictureNames.size();
                // 没有视频时留出一个视频位置
                if (!hasVideo) {
                    pickCount--;
                }
                Intent intent = new Intent(GoodsImgPickGalleryActivity.this, GalleryAlbumActivity.class);
                intent.putExtra("maxSelect", pickCount);
                startActivityForResult(intent, 100);
                openOrCloseWindow();
            }
        });

        mTvCancel = (TextView) mWMView.findViewById(R.id.tvCancel);
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrCloseWindow();
            }
        });
    }

    /**
     * Toggles the overlay. The flag flips even when removeView throws, so the next call tries to
     * add it again.
     */
    public void openOrCloseWindow() {
        if (mWindowManager != null) {
            if (mIsWMShow) {
                try {
                    mWindowManager.removeView(mWMView);
                } catch (Exception e) {
                    LogUtil.printGlobalLog(e.getMessage());
                }
            } else {
                mWindowManager.addView(mWMView, mWMParams);
            }
            mIsWMShow = !mIsWMShow;
        }
    }

    /**
     * Result of a successful publish; non-null means the video has an id and URLs and saveData may
     * send it.
     */
    TXRecordCommon.TXPublishResult txPublishResult;

    @Override
    public void onPublishComplete(final TXRecordCommon.TXPublishResult txPublishResult) {

        // The publish callback is posted to mHandler before any views or state are touched.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                PromptUtil.getInstance().closeProgressDialog();
                if (txPublishResult.retCode == 0) {
                    GoodsImgPickGalleryActivity.this.txPublishResult = txPublishResult;
                    // pendingBarcode is read and cleared before saveData, because saveData ends in
                    // clearValues, which would erase it. The deferred search then runs on an empty
                    // screen.
                    String barcode = pendingBarcode;
                    pendingBarcode = null;
                    saveData();
                    if (!TextUtils.isEmpty(barcode)) {
                        query(barcode);
                    }
                } else {
                    showToast(txPublishResult.descMsg);
                }
            }
        });
    }

    @Override
    public void onPublishProgress(long uploadBytes, long totalBytes) {

    }

    TXUGCPublish mVideoPublish;

    /**
     * Without a network the publish never starts; otherwise the signature reply reaches
     * httpSignature, which calls startPublish.
     */
    private void fetchSignature() {
        if (!TCUtils.isNetworkAvailable(this)) {
            showToast("当前无网络连接");
            return;
        }
        mHttpType = HTTP_SIGNATURE;
        request("", UrlType.AUTH_TX_SIGNATURE, "...");
    }

    /**
     * Reuses one TXUGCPublish and sets this activity as its listener on every call. Uses the
     * current video's file and its generated thumbnail as cover. A non-zero return means
     * publishing did not start, so the progress dialog is closed here since no callback will do
     * it.
     */
    void startPublish(final SignatureVO vo) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mVideoPublish == null) {
                    mVideoPublish = new TXUGCPublish(getApplicationContext());
                }
                mVideoPublish.setListener(GoodsImgPickGalleryActivity.this);
                TXRecordCommon.TXPublishParam param = new TXRecordCommon.TXPublishParam();
                param.secretId = vo.getSecret_id();
                param.signature = vo.getSignature();
                param.videoPath = mCurrentVideoInfo.getOriginalPath();
                param.coverPath = mCurrentVideoInfo.getThumbnailPath();
                int publishCode = mVideoPublish.publishVideo(param);
                if (publishCode != 0) {
                    PromptUtil.getInstance().closeProgressDialog();
                    showToast("视频上传失败，错误码：" + publishCode);
                }
            }
        });
    }

    /**
     * Loads an item's existing media into the gallery lists. Its work is on doInBackground, and
     * the grid is redrawn in onPostExecute.
     */
    private class DownPictureTask extends AsyncTask<Void, Void, Void> {

        private List<ImageVO> mList;

        public DownPictureTask(List<ImageVO> list) {
            mList = list;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            PromptUtil.getInstance().showProgressDialog(GoodsImgPickGalleryActivity.this, "正在下载原来的图片...");
        }

        @Override
        protected Void doInBackground(Void... params) {
            // All four collections are reset first, so the loaded list replaces any earlier
            // selection's items.
            mAllPictureNames.clear();
            mAddPictureNames.clear();
            mDelPictureNames.clear();
            mPictureUrls.clear();
            for (ImageVO vo : mList) {
                if (!TextUtils.isEmpty(vo.getFile_id())) {
                    // Type "2" marks a video whose file_id holds id, cover URL and video URL
                    // joined by "||". Only entries with exactly three parts are kept, keyed by the
                    // record id with the cover as thumbnail.
                    if ("2".equals(vo.getType())) {//video
                        String[] videoInfo = vo.getFile_id().split("\\|\\|");
                        if (videoInfo != null && videoInfo.length == 3) {
                            String videoCover = videoInfo[1];
                            String videoId = vo.getId();
                            mPictureUrls.put(videoId, videoCover);
                            SerializablePictureName pictureName =
                                    new SerializablePictureName(videoId, vo.getIs_cover());
                            pictureName.setIsVideo(true);
                            pictureName.setThumbnailPath(videoCover);
                            pictureName.setOriginalPath(videoInfo[2]);
                            mAllPictureNames.add(pictureName);
                        }
                    } else {
                        // Requests the "240" size thumbnail URL from UrlManager for image records.
                        String size = UrlManager.getDownloadImgUrl(vo.getType(), vo.getGroup(), vo.getFile_id(), "240");
                        LogUtil.printGlobalLog("size = " + size);
                        String id = vo.getId();
                        // The name is the record id plus the extension taken after the first dot
                        // of file_id: id "77" with "abc.jpg" becomes "77.jpg". With no dot, or a
                        // dot at index 0, the bare id is used.
                        int file = vo.getFile_id().indexOf(".");
                        if (file > 0) {
                            id = id + "." + vo.getFile_id().substring(file + 1);
                        }
                        // The current cover's name is stored in SpCacheUtils, where the 999 result
                        // handler in onActivityResult reads it.
                        if ("1".equals(vo.getIs_cover())) {
                            SpCacheUtils.setBackground(id);
                            LogUtil.printGlobalLog(SpCacheUtils.getBackground());
                        }
                        mPictureUrls.put(id, size);
                        SerializablePictureName pictureName =
                                new SerializablePictureName(id, vo.getIs_cover());
                        mAllPictureNames.add(pictureName);
                    }
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            PromptUtil.getInstance().closeProgressDialog();
            initGalleryData();
        }

        /**
         * 保存方法
         */
        public void saveToSDCard(Bitmap bitmap, String name) {
            try {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                byte[] byteArray = baos.toByteArray();
                String strFileName = PickingUtil.getInstall().getManagePicturePath() + File.separator + name;
                File file = new File(strFileName);
                FileOutputStream fos = new FileOutputStream(file);
                fos.write(byteArray);
                fos.close();
            } catch (Exception e) {
                e.printStackTrace();
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            } finally {
                bitmap.recycle();
            }
        }
    }

}
