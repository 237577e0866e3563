/*
 * Shows a swipeable viewer of goods pictures and videos. The images come from a local file, from a
 * list passed in the intent, or from a server request. Creation runs through PermissionAspect:
 * onCreate packs its arguments into a closure, and the aspect proceeds into onCreate_aroundBody0,
 * which reads the extras and builds the views. The first onResume after creation picks the data
 * source in initImageData. Server replies return through onUploadFinish, which uses mHttpType to
 * choose a parser, and each non-empty result ends in preDownPic, which builds one page per item.
 * Video playback and the camera screen open through methods that PermissionAspect checks for
 * camera and storage permissions.
 */
package com.jalreria.erp.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.MyNormalPagerAdapter;
import com.jalreria.erp.net.UrlManager;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseFragmentActivity;
import com.jalreria.erp.util.permission.NeedPermission;
import com.jalreria.erp.util.permission.PermissionAspect;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.LogUtil;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.ImageVO;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * [图片浏览]<br/>
 */
public class ImageLookActivity extends BaseFragmentActivity {
	/**
	 * Values stored in mHttpType just before a request, so onUploadFinish knows which parser the
	 * reply needs.
	 */
	private static final int HTTP_GET_LISTS = 0x01;
	private static final int HTTP_DELETE = 0x02;
	private static final int HTTP_LIST_IMAGE = 0x03;
	/**
	 * Annotations of the two permission-checked methods, read by reflection on their first call
	 * and then reused.
	 */
	private static Annotation ajc$anno$0;
	private static Annotation ajc$anno$1;
	/**
	 * Static join point descriptions for onCreate and the two launch methods, filled by
	 * ajc$preClinit in the static initializer before any instance method runs.
	 */
	private static JoinPoint.StaticPart ajc$tjp_0 = null;
	private static JoinPoint.StaticPart ajc$tjp_1 = null;
	private static JoinPoint.StaticPart ajc$tjp_2 = null;

	static {
		ajc$preClinit();
	}

	//切点静态信息
	private static void ajc$preClinit() {
		Factory factory = new Factory("ImageLookActivity.java", ImageLookActivity.class);
		// Modifier strings follow java.lang.reflect.Modifier flags: 4 is protected, for onCreate,
		// and 1 is public, for the two launchers.
		ajc$tjp_0 = factory.makeSJP("method-execution",
				factory.makeMethodSig("4", "onCreate", "com.jalreria.erp.ui.ImageLookActivity", "android.os.Bundle",
				"savedInstanceState", "", "void"), 86);
		ajc$tjp_1 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "openVideoPreviewActivity", "com.jalreria.erp.ui.ImageLookActivity",
				"java.lang.String:java.lang.String", "videoUrl:thumbnailUrl", "", "void"), 350);
		ajc$tjp_2 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "openGoodsImgPickCameraActivity", "com.jalreria.erp.ui.ImageLookActivity", "",
				"", "", "void"), 464);
	}

	@Override
	protected int getActivityCode() {
		return 4;
	}
	
	@Override
	protected int getOrientation() {
		return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
	}

	/**
	 * Body of onCreate, run only when PermissionAspect proceeds through
	 * ImageLookActivity$AjcClosure1. Extras are read and the layout is built on every creation,
	 * including a recreation from saved state.
	 */
	static final void onCreate_aroundBody0(ImageLookActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
		// A static method cannot call super, so the base activity setup goes through the
		// super$onCreate accessor.
		activity.super$onCreate(savedInstanceState);
		// The transaction and animation are set up only on a fresh start, not when the system
		// recreates the activity from saved state.
		if (savedInstanceState == null) {
			activity.mFragmentTransaction = activity.mFragmentManager.beginTransaction();
			activity.setAnimation();
		}
		Bundle bundle = activity.getIntent().getExtras();
		if (bundle != null) {
			activity.goods_id = bundle.getString("goods_id");
			activity.goodsNew = bundle.getBoolean("goodsNew");
			// Missing booleans default to false, and an absent "currentIdx" opens the viewer on
			// the first page.
			activity.reserveQuery = bundle.getBoolean("reserveQuery", false);
			activity.shopCost = bundle.getBoolean("shopCost", false);
			activity.isOtherGoods = bundle.getBoolean("otherGoods");
			activity.fromshop = bundle.getBoolean("fromshop", false);
			activity.autoPlayVideo = bundle.getBoolean("autoPlayVideo", false);
			activity.type = bundle.getString("type");
			activity.pathString = bundle.getString("path");
			activity.group = bundle.getString("group");
			activity.fileId = bundle.getString("fileId");
			// When this list is present, initImageData shows it directly instead of sending a
			// request.
			activity.imageTempList = (ArrayList<ImageVO>) bundle.getSerializable("imglist");
			activity.currentIdx = bundle.getInt("currentIdx", 0);
		}
		activity.setContentView(R.layout.fragment_image_look);
		activity.initView();
		// Sets the shared flag, so the next onResume loads the images once the views exist.
		OtherUtil.setUpdateImageLook(true);
		activity.showViewTop(false);
	}

	//由PermissionAspect包装执行
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
			JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, savedInstanceState);
			PermissionAspect aspect = PermissionAspect.aspectOf();
			// The order here must match the casts in ImageLookActivity$AjcClosure1.run: activity,
			// Bundle, join point.
			Object[] state = {this, savedInstanceState, joinPoint};
			aspect.adviceOnActivityCreate(new ImageLookActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
		} catch (Throwable throwable) {
			// Any Throwable from the aspect or the body passes out unchanged through rethrow$, so
			// checked exceptions propagate without wrapping.
			throw rethrow$(throwable);
		}
	}
	private String goods_id;
	private boolean goodsNew;
	/**
	 * 是否预订查询
	 */
	private boolean reserveQuery;
	/**
	 * 是否商店取得
	 */
	private boolean shopCost;
	/**
	 * 是否其他商品操作
	 */
	private boolean isOtherGoods;
	private boolean fromshop;
	private boolean autoPlayVideo;
	private String type;
	private String group;
	private String fileId;
	private String pathString;
	//参数设置
	private ArrayList<View> listView = new ArrayList<View>();
	private ViewPager mViewPager;
	private MyNormalPagerAdapter mPageAdapter;
	//当前索引位置
	private int currentIdx;
	private TextView mPagerName;
	//数据集合
	private ArrayList<ImageVO> imageList = new ArrayList<ImageVO>();
	//数据缓存
	private ArrayList<ImageVO> imageTempList;
	
	/**
	 * Wires up the back button, title and page counter. It calls initWidth here, so viewWidth is
	 * known before preDownPic sizes the placeholders.
	 */
	private void initView() {
		findViewById(R.id.layoutTopBack).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				closeActivity();
			}
		});
		((TextView)this.findViewById(R.id.tvTitle)).setText("图片浏览");		
		//初始化窗口尺寸
		initWidth();
		
		mViewPager = (ViewPager) findViewById(R.id.viewPager);
		mPagerName = (TextView) findViewById(R.id.pagerName);
		mViewPager.setOnPageChangeListener(new OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// The counter is 1-based: position 0 of four items shows "1/4".
				mPagerName.setText((position + 1) + "/" + imageList.size());
			}
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}
			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Loads data only while the shared flag is set, and clears it first. Later resumes rebuild
		// nothing unless the flag is set to true again.
		if(OtherUtil.isUpdateImageLook()){
			OtherUtil.setUpdateImageLook(false);
			initImageData();
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}

	private int mHttpType;
	/**
	 * Picks one image source in order. Other-goods mode with shopCost decodes a local file.
	 * Other-goods mode without it shows one server file by fileId. Normal mode shows a passed
	 * list. With no passed list, it requests the goods' pictures.
	 */
	private void initImageData() {
		if(isOtherGoods){
			if(shopCost){
				LogUtil.printGlobalLog("路径:" + pathString);
				PhotoView photoView = new PhotoView(ImageLookActivity.this);
				// Decodes the file at pathString into a single page, so the counter is fixed at
				// "1/1".
				photoView.setImageBitmap(BitmapFactory.decodeFile(pathString));
				listView.add(photoView);
				
				ArrayList<String> fileNames = new ArrayList<String>();
				mPageAdapter = new MyNormalPagerAdapter(listView, fileNames);
				mViewPager.setAdapter(mPageAdapter);
				mPagerName.setText("1/1");
			}else{
				if(!TextUtils.isEmpty(fileId)){
					ImageVO svo = new ImageVO();
					// The id is empty rather than "0", so preDownPic downloads the file instead of
					// showing the no-picture placeholder.
					svo.setId("");
					svo.setType(type);
					svo.setGroup(group);
					svo.setFile_id(fileId);
					List<ImageVO> listVOs = new ArrayList<ImageVO>();
					listVOs.add(svo);
					preDownPic(listVOs);
				}else{
					showDialogNoPic();
				}
			}
		}else{
			if(imageTempList != null){
				// An empty passed list goes straight to the no-picture dialog. Only a null list
				// leads to a request.
				if(imageTempList.size() == 0){
					showDialogNoPic();
				}else{
					preDownPic(imageTempList);
				}
			}else{
				if (fromshop) {
					// Setting mHttpType first makes onUploadFinish parse the reply as a shop image
					// list. For goods_id "A1" the path is "/A1" with Android's "/" separator.
					mHttpType = HTTP_LIST_IMAGE;
					StringBuffer urlSbBuffer = new StringBuffer();
					urlSbBuffer.append(File.separator);
					urlSbBuffer.append(goods_id);
					request("", "数据获取中...", UrlType.EXH_STY_IMG, urlSbBuffer);
					return;
				}
				// The default path is separator, id, separator, "photos", for example
				// "/A1/photos". The goodsNew flag picks which endpoint receives it.
				mHttpType = HTTP_GET_LISTS;
				StringBuffer urlSbBuffer = new StringBuffer();
				urlSbBuffer.append(File.separator);
				urlSbBuffer.append(goods_id);
				urlSbBuffer.append(File.separator);
				urlSbBuffer.append("photos");
				if(goodsNew){
					request("", UrlType.SEARCH_GOODS, "数据获取中...", urlSbBuffer);
				}else{
					request("", UrlType.IMAGE_SORT_GET_PHOTOS_OLD, "数据获取中...", urlSbBuffer);
				}
			}
		}
	}

	/**
	 * 屏幕尺寸
	 */
	private int viewWidth;
	/**
	 * Stores the screen width in pixels. preDownPic uses it for both sides of the square
	 * no-picture placeholder.
	 */
	private void initWidth() {
		// 获取屏幕尺寸对象
		Display display = getWindowManager().getDefaultDisplay();
		// 初始化DisplayMetrics
		DisplayMetrics metrics = new DisplayMetrics();
		// 读取当前屏幕信息封装到metrics里
		display.getMetrics(metrics);
		// 获取屏幕宽度
		viewWidth = metrics.widthPixels;
	}
	
	/**
	 * 显示指定的图片集合
	 * 
	 * @param paths
	 */
	@SuppressWarnings("deprecation")
	private void preDownPic(List<ImageVO> paths) {
		//设置图片集合
		imageList.clear();
		// imageList now holds just these items. It gives the counter total and the item that
		// openVideoPreview looks up.
		imageList.addAll(paths);
		if (imageList != null && imageList.size() > 0) {
			for (ImageVO vo : imageList) {
				PhotoView photoView = new PhotoView(ImageLookActivity.this);
				// The default download URL is built from type, group and file id. For a video
				// whose file id splits into three parts, the cover path replaces it below.
				String urlSbBuffer = UrlManager.getDownloadImgUrl(vo.getType(), vo.getGroup(), vo.getFile_id(), "");
				// 地址
				LogUtil.printGlobalLog("url:" + urlSbBuffer
						+ "   type:" + vo.getType()
						+ "   g:" + vo.getGroup()
						+ "   file:" + vo.getFile_id()
						);
				// Items with an empty file id or with id "0" get a placeholder page instead of a
				// download.
				if (!TextUtils.isEmpty(vo.getFile_id()) && !"0".equals(vo.getId())) {

					// Type "2" is a video: it gets a frame holding a cropped cover image with a
					// 50dp play icon centered on top.
					if ("2".equals(vo.getType())) {
						//视频
						LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.WRAP_CONTENT,
								LinearLayout.LayoutParams.WRAP_CONTENT);
						FrameLayout frameLayout = new FrameLayout(ImageLookActivity.this);
						frameLayout.setLayoutParams(layoutParams);
						
						ImageView ivPlay = new ImageView(ImageLookActivity.this);
						FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
								FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
						params.gravity = Gravity.CENTER;
						params.height = OtherUtil.dip2px(ImageLookActivity.this, 50);
						params.width = OtherUtil.dip2px(ImageLookActivity.this, 50);
						ivPlay.setBackgroundResource(R.drawable.play);
						// The file id holds fields joined by "||". With exactly three fields,
						// index 1 is the cover and index 2 the video, so "a||c.jpg||v.mp4" gives
						// cover "c.jpg" and video "v.mp4". With any other count, the frame gets no
						// click action and the download URL is loaded instead.
						String[] typeString = vo.getFile_id().split("\\|\\|");
						if(typeString != null && typeString.length == 3){
							final String coverPath = typeString[1];
							final String videoPath = typeString[2];
							urlSbBuffer = coverPath;
							frameLayout.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									openVideoPreviewActivity(videoPath, coverPath);
								}
							});
						}
						
						ImageView imageView = new ImageView(ImageLookActivity.this);
						imageView.setScaleType(ScaleType.CENTER_CROP);
						//显示图片
						Picasso.with(ImageLookActivity.this).load(urlSbBuffer).placeholder(R.drawable.diamond_no_picture)
									.error(R.drawable.diamond_no_picture).tag(ImageLookActivity.this)
									.into(imageView);
						
						// The image is added before the icon, so the icon draws above it.
						frameLayout.addView(imageView);
						frameLayout.addView(ivPlay, params);
						
						listView.add(frameLayout);
						// The continue skips adding photoView, so each video contributes only its
						// frame as a page.
						continue;
					} else {
						//图片
						final PhotoViewAttacher attacher = new PhotoViewAttacher(photoView);
						Picasso.with(ImageLookActivity.this).load(urlSbBuffer).placeholder(R.drawable.diamond_no_picture)
								.error(R.drawable.diamond_no_picture).tag(ImageLookActivity.this)
								.into(photoView, new Callback() {
									@Override
									public void onSuccess() {
										attacher.update();
									}
									@Override
									public void onError() {
									}
								});						
					}
				} else {
					// The placeholder is resized to a viewWidth square and center-cropped.
					Picasso.with(ImageLookActivity.this).load(R.drawable.diamond_no_picture)
							.resize(viewWidth, viewWidth).centerCrop()
							.tag(ImageLookActivity.this).into(photoView);
				}
				listView.add(photoView);
			}

			ArrayList<String> fileNames = new ArrayList<String>();
			mPageAdapter = new MyNormalPagerAdapter(listView, fileNames);
			mViewPager.setAdapter(mPageAdapter);
			// Opens at the passed index. With currentIdx 2 and five items, the label reads "3/5".
			mViewPager.setCurrentItem(currentIdx);
			mPagerName.setText(currentIdx + 1 + "/" + imageList.size());
			
			// Auto-play runs only after the pages exist, for the item at currentIdx.
			openVideoPreview();
		}
	}

	static final void openVideoPreviewActivity_aroundBody2(ImageLookActivity activity, String videoPath, String coverPath,
			JoinPoint joinPoint) {
		// The extras give VideoPreviewActivity type 2, play_type false, and the video and cover
		// paths taken from the split file id.
		Intent intent = new Intent(activity.getApplicationContext(), VideoPreviewActivity.class);
		intent.putExtra("type", 2);
		intent.putExtra("play_type", false);
		intent.putExtra("path", videoPath);
		intent.putExtra("coverpath", coverPath);
		activity.startActivity(intent);
	}
	
	//由PermissionAspect检查权限后执行
	@NeedPermission(permissions = { Manifest.permission.CAMERA,
			Manifest.permission.WRITE_EXTERNAL_STORAGE })
	public void openVideoPreviewActivity(String videoPath, String coverPath) {
		try {
			// Builds the join point with both paths as arguments. The body runs only if
			// PermissionAspect proceeds after checking the permissions named in the annotation.
			JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, this, videoPath, coverPath);
			PermissionAspect aspect = PermissionAspect.aspectOf();
			Object[] state = {this, videoPath, coverPath, joinPoint};
			ProceedingJoinPoint proceedingJoinPoint = new ImageLookActivity$AjcClosure3(state).linkClosureAndJoinPoint(69648);
			// The annotation is read by reflection once and kept in ajc$anno$0 for later calls.
			Annotation annotation = ajc$anno$0;
			if (annotation == null) {
				annotation = ImageLookActivity.class
						.getDeclaredMethod("openVideoPreviewActivity", String.class, String.class)
						.getAnnotation(NeedPermission.class);
				ajc$anno$0 = annotation;
			}
			aspect.adviceOnNeedPermissionMethod(proceedingJoinPoint, (NeedPermission) annotation);
		} catch (Throwable throwable) {
			// Rethrown unchanged, as in onCreate.
			throw rethrow$(throwable);
		}
	}
	
	/**
	 * 启动播放视频界面
	 */
	private void openVideoPreview() {
		// Nothing happens unless the intent asked for auto-play. The index check keeps
		// imageList.get from throwing when currentIdx lies outside the list.
		if (!autoPlayVideo) {
			return;
		}
		int start = currentIdx;
		if (start < 0 || start >= imageList.size()) {
			return;
		}
		ImageVO currentVO = imageList.get(currentIdx);
		// Only a video item with a three-part file id starts playback; any other item leaves the
		// viewer as it is.
		if (currentVO != null && "2".equals(currentVO.getType())) {
			String[] typeString = currentVO.getFile_id().split("\\|\\|");
			if(typeString != null && typeString.length == 3){
				String coverPath = typeString[1];
				String videoPath = typeString[2];
				openVideoPreviewActivity(videoPath, coverPath);
			}
		}
	}
	
	@Override
	public void onUploadFinish(String response) {
		// Dispatches on the mHttpType set when the request was sent. HTTP_DELETE and unknown
		// values do nothing.
		switch (mHttpType) {
		case HTTP_GET_LISTS:
			httpGetLists(response);
			break;
		case HTTP_LIST_IMAGE:
			httpListImage(response);
			break;
		case HTTP_DELETE:
			break;
		default:
			break;
		}
	}
	
	/**
	 * JSON shape of the shop image reply, filled by JsonUtils.fromJson: a success flag and the
	 * image list.
	 */
	class SelectGoodsImageVO{
		/**
		 * 请求成功状态
		 */
		boolean state;
		/**
		 * 成功数据
		 */
		ArrayList<ImageVO> data;
		
		
		public boolean isState() {
			return state;
		}
		public void setState(boolean state) {
			this.state = state;
		}
		public ArrayList<ImageVO> getData() {
			return data;
		}
		public void setData(ArrayList<ImageVO> data) {
			this.data = data;
		}
	}
	
	private void httpListImage(String response) {
		// A reply that fails to parse, reports failure or has no items ends in the plain
		// no-picture dialog, without the camera offer.
		SelectGoodsImageVO vo = JsonUtils.fromJson(response, SelectGoodsImageVO.class);
		boolean isSuccess = (vo != null) && vo.isState();
		if(isSuccess){
			ArrayList<ImageVO> listVOs = vo.getData();
			if(listVOs != null && listVOs.size() > 0){
				for(ImageVO ivo : listVOs){
					// Each item is forced to type "1", so preDownPic shows every one as a zoomable
					// picture rather than a video.
					ivo.setType("1");
				}
				preDownPic(listVOs);
			}else{
				showDialogNoPic();
			}
		}else{
			showDialogNoPic();
		}
	}
	
	/**
	 * 数据返回
	 * @param response
	 */
	private void httpGetLists(String response) {
		Type listType = new TypeToken<List<ImageVO>>() {
		}.getType();
		// The reply is a bare JSON array of ImageVO. TypeToken keeps the generic element type for
		// parsing.
		List<ImageVO> vos = JsonUtils.fromJson(response, listType);
		if (vos != null) {
			boolean isEmpty = false;
			// A single item with id "0" counts as no pictures; preDownPic would show only a
			// placeholder for it.
			if (vos.size() == 1
					&& "0".equals(vos.get(0).getId())) {
				isEmpty = true;
			}
			if (vos.size() == 0 || isEmpty) {
				showDialog();
			} else {
				preDownPic(vos);
			}
		} else {
			showDialog();
		}
	}
	
	private void showDialog() {
		// The camera offer needs authorization code 292, a goodsNew request and a non-reserve
		// query. Otherwise the dialog can only close the screen.
		if (mCacheStaticUtil.hasAuthorize(292) && goodsNew && !reserveQuery) {
			//该商品暂无图片，是否要为商品拍图？
			showDialogNoPicAndTake();
		} else {
			showDialogNoPic();
		}
	}

	//提示拍图
	private void showDialogNoPicAndTake() {
		// "Yes" closes the dialog and opens the camera screen for this goods id. "No" closes the
		// dialog and the activity.
		mPrompUtil.showDialog(ImageLookActivity.this, "该商品暂无图片，是否要为商品拍图？", "是", "否",
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						mPrompUtil.closeDialog();
						openGoodsImgPickCameraActivity();
					}
				}, new OnClickListener() {
					@Override
					public void onClick(View v) {
						mPrompUtil.closeDialog();
						closeActivity();
					}
				});
	}

	static final void openGoodsImgPickCameraActivity_aroundBody4(ImageLookActivity activity, JoinPoint joinPoint) {
		Intent intent = new Intent(activity, GoodsImgPickCameraActivity.class);
		intent.putExtra("goods_id", activity.goods_id);
		activity.startActivity(intent);
	}
	
	//由PermissionAspect检查权限后执行
	@NeedPermission(permissions = { Manifest.permission.CAMERA,
			Manifest.permission.WRITE_EXTERNAL_STORAGE })
	public void openGoodsImgPickCameraActivity() {
		try {
			// Same permission-checked pattern as openVideoPreviewActivity, with no arguments. The
			// state order must match ImageLookActivity$AjcClosure5.run.
			JoinPoint joinPoint = Factory.makeJP(ajc$tjp_2, this, this);
			PermissionAspect aspect = PermissionAspect.aspectOf();
			Object[] state = {this, joinPoint};
			ProceedingJoinPoint proceedingJoinPoint = new ImageLookActivity$AjcClosure5(state).linkClosureAndJoinPoint(69648);
			Annotation annotation = ajc$anno$1;
			if (annotation == null) {
				annotation = ImageLookActivity.class.getDeclaredMethod("openGoodsImgPickCameraActivity")
						.getAnnotation(NeedPermission.class);
				ajc$anno$1 = annotation;
			}
			aspect.adviceOnNeedPermissionMethod(proceedingJoinPoint, (NeedPermission) annotation);
		} catch (Throwable throwable) {
			throw rethrow$(throwable);
		}
	}
	
	//提示
	private void showDialogNoPic() {
		
		// Reserve queries name the style number and other cases the goods. Confirming either
		// dialog closes the activity.
		String showString = reserveQuery ? "该款号暂无图片" : "该商品暂无图片";
		mPrompUtil.showDialog(ImageLookActivity.this, showString, new OnClickListener() {
			@Override
			public void onClick(View v) {
				mPrompUtil.closeDialog();
				closeActivity();
			}
		});
	}

	/**
	 * Casting to the inferred type T lets any Throwable, checked or not, be thrown without
	 * declaring it. The RuntimeException return type only lets callers write throw; the method
	 * never returns.
	 */
	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		throw (T) thrown;
	}

	/**
	 * Lets the static onCreate body run the base activity's onCreate on the instance.
	 */
	private void super$onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
