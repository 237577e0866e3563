/*
 * Shows one picture or video from a goods image list and lets the user delete it or set it as the
 * cover. initData reads the intent extras and picks a picture directory. checkIfVideo then decides
 * whether the item is a video; otherwise the picture is loaded from a URL with Picasso or decoded
 * from a local file. Deleting returns the name as the result. Setting the cover either stores it
 * locally or sends a request whose reply comes back through onUploadFinish to httpBackground.
 * onCreate and openVideoPreviewActivity both pass through PermissionAspect, using the closures and
 * static join point parts built in the static initializer.
 */
package com.jalreria.erp.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseActivity;
import com.jalreria.erp.util.permission.NeedPermission;
import com.jalreria.erp.util.permission.PermissionAspect;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.utils.PickingUtil;
import com.jalreria.erp.vo.ImageManagerGoodsVO;
import com.jalreria.erp.vo.ImageVO;
import com.jalreria.erp.vo.SerializablePictureName;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class CameraOptimizePicActivity extends BaseActivity {

	/**
	 * Stored in mHttpType before the cover request, so onUploadFinish knows the reply belongs to
	 * httpBackground.
	 */
	private final static int HTTP_IMG_BACKGROUND = 1;
	private ImageView mImageView;
	private TextView mTvDel;
	private TextView mTvSetBackground;
	private ImageView imgPlayview;

	/**
	 * Key for the item: appended to mFilePath for local files, matched against pictureList names
	 * and photo ids, and returned as the result or sent as the cover picture.
	 */
	private String mName;

	/**
	 * Set only when a thumbnail extra is present; deleting then leaves the local file alone, and
	 * the image is decoded from its original path.
	 */
	private SerializablePictureName mThumbnailVO;
	/**
	 * Starts empty, so the cover-dialog loop and checkIfVideo find nothing when no pictureList
	 * extra is given.
	 */
	private ArrayList<SerializablePictureName> mAddPictureNames = new ArrayList<SerializablePictureName>();
	private ImageManagerGoodsVO mCurrentGoodsVO;
	/**
	 * Directory ending in a separator, chosen by the old extra; a local picture lives at mFilePath
	 * + mName.
	 */
	private String mFilePath;

	private int mHttpType;
	private String isBar;

	/**
	 * Non-null once checkIfVideo finds a video. The selected flag is false when the video came
	 * from pictureList and true when it was built from the goods photos.
	 */
	private SerializablePictureName mVideoVO;

	@Override
	protected int getOrientation() {
		return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
	}

	/**
	 * Empty override, so the back key does nothing; the screen closes only through menuBack or the
	 * dialog actions.
	 */
	@Override
	public void onBackPressed() {

	}

	/**
	 * Runs from OnCreateClosure.run when the advice proceeds. The superclass onCreate goes first,
	 * then the layout is inflated before initView looks up views. initView must precede initData,
	 * because initData writes to mImageView.
	 */
	static final void onCreateBody(CameraOptimizePicActivity activity, Bundle arg0, JoinPoint joinPoint) {
		activity.superOnCreate(arg0);
		activity.setContentView(R.layout.activity_camera_optimize_pic);

		activity.initView();
		activity.initData();
	}

	@Override
	protected void onCreate(Bundle arg0) {
		// The body runs through PermissionAspect's advice
		try {
			JoinPoint joinPoint = Factory.makeJP(onCreateJoinPoint, this, this, arg0);
			PermissionAspect aspect = PermissionAspect.aspectOf();
			// Order must match the indices OnCreateClosure.run reads: activity, bundle, join
			// point.
			Object[] args = {this, arg0, joinPoint};
			aspect.adviceOnActivityCreate(new CameraOptimizePicActivity$OnCreateClosure(args).linkClosureAndJoinPoint(69648));
		} catch (Throwable throwable) {
			// onCreate cannot declare checked exceptions, so sneakyThrow rethrows whatever the
			// advice throws unchanged.
			throw sneakyThrow(throwable);
		}
	}

	@Override
	protected int getActivityCode() {
		return 856;
	}

	/**
	 * Empty override with no super call, so no saved view state is reapplied; the content comes
	 * from the intent again in initData.
	 */
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {

	}

	private void initView() {
		mTvDel = (TextView) findViewById(R.id.tvDelete);
		mTvDel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Asks about a video when mVideoVO is set, otherwise about a picture.
				String tipText = "确认删除该"+(mVideoVO!=null?"视频？":"图片？");
				mPrompUtil.showDialog(CameraOptimizePicActivity.this, tipText, new android.view.View.OnClickListener() {

					@Override
					public void onClick(View v) {
						mPrompUtil.closeDialog();
						// Only a picture opened without a thumbnail extra has its file at
						// mFilePath + mName removed.
						if (mThumbnailVO == null) {
							File file = new File(mFilePath + mName);
							if (file.exists()) {
								file.delete();
							}
						}
						// Local video files are deleted only for a video from pictureList
						// (selected false); one built from the goods photos keeps its paths.
						if (mVideoVO != null && !mVideoVO.getSelected()) {
							if (!TextUtils.isEmpty(mVideoVO.getThumbnailPath())) {
								File file2 = new File(mVideoVO.getThumbnailPath());
								if (file2.exists()) {
									file2.delete();
								}
							}
							if (!TextUtils.isEmpty(mVideoVO.getOriginalPath())) {
								File file2 = new File(mVideoVO.getOriginalPath());
								if (file2.exists()) {
									file2.delete();
								}
							}
						}
						Intent intent = new Intent();
						// The caller learns which item was deleted from the name extra sent with
						// RESULT_OK.
						intent.putExtra("name", mName);
						setResult(Activity.RESULT_OK, intent);
						closeActivity();
					}
				}, new android.view.View.OnClickListener() {

					@Override
					public void onClick(View v) {
						mPrompUtil.closeDialog();
					}
				});

			}
		});
		findViewById(R.id.menuBack).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				closeActivity();
			}
		});
		mImageView = (ImageView) findViewById(R.id.imgview);
		imgPlayview = (ImageView) findViewById(R.id.imgPlayview);
		initImageHeight();
		mTvSetBackground = (TextView) findViewById(R.id.tvSetBackground);
		mTvSetBackground.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				mPrompUtil.showDialog(CameraOptimizePicActivity.this, "是否设为封面", new android.view.View.OnClickListener() {

					@Override
					public void onClick(View v) {
						mPrompUtil.closeDialog();
						boolean bool = false;
						// The check uses contains, so any added name that includes mName counts;
						// for example, mName a1 matches an added a1.jpg.
						if (mAddPictureNames != null) {
							for (SerializablePictureName pictureName : mAddPictureNames) {
								if (pictureName.getPictureName().contains(mName)) {
									bool = true;
								}
							}
						}
						// For an added picture the cover is only stored through SpCacheUtils and
						// the screen closes at once; any other picture goes through the server
						// request.
						if (bool) {
							SpCacheUtils.setBackground(mName);
							setResult(Activity.RESULT_OK);
							closeActivity();
						} else {
							// Set before request so the reply is routed to httpBackground.
							mHttpType = HTTP_IMG_BACKGROUND;
							Map<String, Object> params = new HashMap<>();
							// Without a goods VO no request is sent, and the dialog simply closes
							// with the screen still open.
							if (mCurrentGoodsVO != null) {
								params.put("goods_id", mCurrentGoodsVO.getGoods_id());
								params.put("isBar", isBar);
								params.put("supplier_id", mCurrentGoodsVO.getSupplier_id());
								params.put("style_number", mCurrentGoodsVO.getGoods_crafts_styleNumber());
								params.put("picture", mName);
								if(!TextUtils.isEmpty(mCurrentGoodsVO.getBrand_id())){
									params.put("brand_id",mCurrentGoodsVO.getBrand_id());
								}
								request(params, UrlType.PICKING_TAKE_PICTURE_BACKGROUND, "设置封面");
							}
						}
					}
				}, new android.view.View.OnClickListener() {

					@Override
					public void onClick(View v) {
						mPrompUtil.closeDialog();
					}
				});

			}
		});
	}

	/**
	 * Sets the view width to the screen width minus dip2px(20) and the height to the screen height
	 * minus dip2px(128). For example, if those give 60 and 384 on a 1080x1920 px screen, the view
	 * is 1020 by 1536 px.
	 */
	private void initImageHeight() {
		Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics dm = new DisplayMetrics();
		display.getMetrics(dm);
		int width = dm.widthPixels;
		width = width - OtherUtil.dip2px(this, 20);
		ViewGroup.LayoutParams layoutParams = mImageView.getLayoutParams();
		layoutParams.width = width;
		layoutParams.height = (dm.heightPixels - OtherUtil.dip2px(this, 128));
		mImageView.setLayoutParams(layoutParams);
		mImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
	}

	/**
	 * Extras are read in a fixed order. name comes first so that a thumbnail extra can override it
	 * with the thumbnail's picture name. checkIfVideo runs only after name, vo and pictureList are
	 * set, because it needs all three.
	 */
	private void initData() {
		Intent intent = getIntent();
		if (intent != null) {
			if (intent.hasExtra("name")) {
				mName = intent.getStringExtra("name");
			}
			if (intent.hasExtra("thumbnail")) {
				mThumbnailVO = (SerializablePictureName) intent.getSerializableExtra("thumbnail");
				mName = mThumbnailVO.getPictureName();
			}
			if (intent.hasExtra("isBar")) {
				isBar = intent.getStringExtra("isBar");
			}
			if (intent.hasExtra("vo")) {
				mCurrentGoodsVO = (ImageManagerGoodsVO) intent.getSerializableExtra("vo");
			}
			if (intent.hasExtra("pictureList")) {
				mAddPictureNames = (ArrayList<SerializablePictureName>) intent.getSerializableExtra("pictureList");
			}
			// A true old extra selects the buy-back picture directory; the default false selects
			// the manage picture directory.
			boolean s = intent.getBooleanExtra("old", false);
			if (s) {
				mFilePath = PickingUtil.getInstall().getBuyBackGoodsPicturePath() + File.separator;
			} else {
				mFilePath = PickingUtil.getInstall().getManagePicturePath() + File.separator;
			}
			if(checkIfVideo()){
				return;
			}

			if (intent.hasExtra("imgUrl")) {
				mImageView.setScaleType(android.widget.ImageView.ScaleType.FIT_CENTER);
				String imgUrl = intent.getStringExtra("imgUrl");
				if (!TextUtils.isEmpty(imgUrl)) {
					// Strips /240 from the URL, so a path like img/240/a.jpg becomes img/a.jpg.
					imgUrl = imgUrl.replace("/240", "");
					Picasso.with(CameraOptimizePicActivity.this).load(imgUrl).error(R.drawable.diamond_no_picture).config(Bitmap.Config.RGB_565).tag(this).into(mImageView);
					// Returning here skips the local decode; an empty imgUrl falls through to it.
					return;
				}
			}
			Bitmap bitmap = null;
			// decodeFile returns null for a missing or undecodable file, which leaves the view
			// unchanged. An OutOfMemoryError is caught and shown as a low-memory prompt.
			try {
				if (mThumbnailVO != null) {
					bitmap = BitmapFactory.decodeFile(mThumbnailVO.getOriginalPath());
				} else {
					bitmap = BitmapFactory.decodeFile(mFilePath + mName);
				}
			} catch (OutOfMemoryError e) {
				mPrompUtil.showPrompts(CameraOptimizePicActivity.this, "系统内存不足！！");
			}
			if (bitmap != null) {
				mImageView.setImageBitmap(bitmap);
			}
		}
	}

	/**
	 * Looks for mName in the added pictures first; the first exact match ends the search, and only
	 * a video sets mVideoVO. Failing that, it checks the goods photos for an id match with type
	 * "2" whose file_id splits into three parts. For example, x||t||o gives thumbnail t and
	 * original o.
	 */
	private boolean checkIfVideo() {
		if(mAddPictureNames!=null && mCurrentGoodsVO!=null && mName!=null){
			for(SerializablePictureName pictureName:mAddPictureNames){
				if(mName.equals(pictureName.getPictureName())){
					if(pictureName.getIsVideo()){
						mVideoVO = pictureName;
						pictureName.setSelected(false);
					}
					break;
				}
			}
			if(mVideoVO==null){
				ArrayList<ImageVO> imageVOs = mCurrentGoodsVO.getPhotos();
				if(imageVOs!=null){
					for(ImageVO imageVO:imageVOs){
						if(mName.equals(imageVO.getId())){
							if("2".equals(imageVO.getType())){
								String[] s = imageVO.getFile_id().split("\\|\\|");
								if(s.length==3){
									SerializablePictureName temp = new SerializablePictureName(imageVO.getId(),"0");
									temp.setIsVideo(true);
									temp.setThumbnailPath(s[1]);
									temp.setOriginalPath(s[2]);
									temp.setSelected(true);
									mVideoVO = temp;
								}
							}
							break;
						}
					}
				}
			}
		}
		// A selected video has its thumbnail loaded by Picasso and opens the preview with false. A
		// local one decodes its thumbnail file and opens the preview with true.
		if(mVideoVO!=null){
			if(mVideoVO.getSelected()){
				mImageView.setScaleType(android.widget.ImageView.ScaleType.FIT_CENTER);
				String thumbnailpath = mVideoVO.getThumbnailPath();
				if (!TextUtils.isEmpty(thumbnailpath)) {
					Picasso.with(CameraOptimizePicActivity.this).load(thumbnailpath).error(R.drawable.diamond_no_picture).config(Bitmap.Config.RGB_565).tag(this).into(mImageView);
				}
				mImageView.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						openVideoPreviewActivity(false);
					}
				});
			}else{
				Bitmap bitmap = null;
				try {
					bitmap = BitmapFactory.decodeFile(mVideoVO.getThumbnailPath());
				} catch (OutOfMemoryError e) {
					mPrompUtil.showPrompts(CameraOptimizePicActivity.this, "系统内存不足！！");
				}
				if (bitmap != null) {
					mImageView.setImageBitmap(bitmap);
				}
				mImageView.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						openVideoPreviewActivity(true);
					}
				});
			}
			imgPlayview.setVisibility(View.VISIBLE);
			// The play icon is shown and the cover action is hidden for every video.
			mTvSetBackground.setVisibility(View.GONE);
			return true;
		}
		return false;
	}

	/**
	 * Runs from OpenVideoPreviewClosure.run once the advice proceeds, passing the flag as
	 * play_type. It dereferences mVideoVO; within this class it is reached only from the listeners
	 * set in checkIfVideo after mVideoVO is assigned.
	 */
	static final void openVideoPreviewBody(CameraOptimizePicActivity activity, boolean type, JoinPoint joinPoint){
		Intent intent = new Intent(activity.getApplicationContext(), VideoPreviewActivity.class);
		intent.putExtra("type", 2);
		intent.putExtra("play_type", type);
		intent.putExtra("path",activity.mVideoVO.getOriginalPath());
		intent.putExtra("coverpath", activity.mVideoVO.getThumbnailPath());
		activity.startActivity(intent);
	}

	@NeedPermission(permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE})
	public void openVideoPreviewActivity(boolean type){
		// The body runs through PermissionAspect once the permissions are granted
		try {
			JoinPoint joinPoint = Factory.makeJP(openVideoPreviewJoinPoint, this, this, Conversions.booleanObject(type));
			PermissionAspect aspect = PermissionAspect.aspectOf();
			// Boxed flag in slot 1, where OpenVideoPreviewClosure.run unboxes it.
			Object[] args = {this, Conversions.booleanObject(type), joinPoint};
			ProceedingJoinPoint proceedingJoinPoint = new CameraOptimizePicActivity$OpenVideoPreviewClosure(args).linkClosureAndJoinPoint(69648);
			// The NeedPermission annotation is read by reflection on first use and cached in a
			// static field, so later calls skip getDeclaredMethod.
			Annotation annotation = needPermissionAnnotation;
			if (annotation == null) {
				annotation = CameraOptimizePicActivity.class.getDeclaredMethod("openVideoPreviewActivity", boolean.class).getAnnotation(NeedPermission.class);
				needPermissionAnnotation = annotation;
			}
			aspect.adviceOnNeedPermissionMethod(proceedingJoinPoint, (NeedPermission) annotation);
		} catch (Throwable throwable) {
			throw sneakyThrow(throwable);
		}
	}

	/**
	 * Returns a new filtered bitmap scaled equally on both axes; for example, 800x600 with 0.5
	 * gives 400x300.
	 */
	private Bitmap resize(Bitmap image, float dpi) {
		Matrix matrix = new Matrix();
		matrix.postScale(dpi, dpi);
		return Bitmap.createBitmap(image, 0, 0, image.getWidth(), image.getHeight(), matrix, true);
	}

	@Override
	public void onUploadFinish(String result) {
		// Only the cover request sets mHttpType, so replies with any other value are ignored.
		if (mHttpType == HTTP_IMG_BACKGROUND) {
			httpBackground(result);
		}
	}

	/**
	 * Parses the reply as a JSON map. A true state stores the cover and closes with RESULT_OK;
	 * otherwise the server's msg is shown, or a default failure text when msg is empty.
	 */
	private void httpBackground(String result) {
		Type type = new TypeToken<HashMap<String, Object>>() {
		}.getType();
		HashMap<String, Object> hashMap = JsonUtils.fromJson(result, type);
		Boolean state = (Boolean) hashMap.get("state");
		if (state) {
			SpCacheUtils.setBackground(mName);
			setResult(Activity.RESULT_OK);
			closeActivity();
		} else {
			String msg = (String) hashMap.get("msg");
			if (TextUtils.isEmpty(msg)) {
				msg = "设置失败";
			}
			mPrompUtil.showPrompts(CameraOptimizePicActivity.this, msg);
		}
	}

	/**
	 * The cast to T is unchecked after erasure, so any Throwable, checked ones included, leaves
	 * unwrapped and undeclared. The method never returns; the RuntimeException return type only
	 * lets callers write throw sneakyThrow(...).
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

	/**
	 * Lets the static onCreateBody reach the superclass onCreate, which it cannot call through
	 * super.
	 */
	private void superOnCreate(Bundle arg0) {
		super.onCreate(arg0);
	}

	private static JoinPoint.StaticPart onCreateJoinPoint;
	private static JoinPoint.StaticPart openVideoPreviewJoinPoint;
	private static Annotation needPermissionAnnotation;
	/**
	 * Describes each advised method once, by execution kind, name, declaring type, parameter and
	 * return type. This must finish before onCreate builds a join point from onCreateJoinPoint,
	 * which the static block below ensures.
	 */
	private static void initJoinPoints(){
		Factory factory = new Factory("CameraOptimizePicActivity.java", CameraOptimizePicActivity.class);
		onCreateJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.jalreria.erp.ui.CameraOptimizePicActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 58);
		openVideoPreviewJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "openVideoPreviewActivity", "com.jalreria.erp.ui.CameraOptimizePicActivity", "boolean", "value", "", "void"), 357);
	}

	static {
		initJoinPoints();
	}

}
