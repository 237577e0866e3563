/*
 * Lets the user create or edit an "other goods" item: name, code, price, an optional average cost,
 * a class picked from a popup list and one photo, sent as a multipart save request. onCreateView
 * reads an optional serialized item from the arguments; when one is present the screen runs in
 * edit mode and initViews pre-fills the fields, then requests the class list. Both network replies
 * come back through onUploadFinish, and the mHttpType field set just before each request decides
 * whether a reply is parsed as the class list or as a save result, so only one request should be
 * pending at a time. The photo is a fixed file, othergoods.jpg, in the picking picture directory.
 * It is deleted on first setup, after a confirmed picture removal and after a successful save, and
 * it is decoded into the image view again on each resume.
 */
package com.jalreria.erp.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyEditText;
import com.jalreria.erp.custom.view.MyInputButton;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.net.HttpUtil;
import com.jalreria.erp.net.UrlManager;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.BuyBackGoodsTakePictureActivity;
import com.jalreria.erp.ui.common.BaseHasWindowFragment;
import com.jalreria.erp.util.permission.NeedPermission;
import com.jalreria.erp.util.permission.PermissionAspect;
import com.jalreria.erp.utils.DeEncryptUtil;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.LogUtil;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.utils.PickingUtil;
import com.jalreria.erp.utils.PromptUtil;
import com.jalreria.erp.vo.BaseSpinnerVO;
import com.jalreria.erp.vo.OtherBrandClassListVO;
import com.jalreria.erp.vo.OtherBrandListVO;
import com.jalreria.erp.vo.request.RequestVO;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.content.FileBody;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class OtherBrandAddFragment extends BaseHasWindowFragment {
	private TextView mBtnTopRight;
	private TextView mBtnTopLeft;

	private MyEditText mEtName;
	private MyEditText mEtPrice;
	private MyEditText mEtAverageCost;
	private MyEditText mEtCode;
	private MyInputButton mibClass;

	/**
	 * Together with isFile this decides what an edit save sends: a new photo file on disk is
	 * uploaded as a file part; otherwise a deletion sends is_img 0 and no change sends is_img 1.
	 */
	private boolean isDelete;//是否删除了图片
	private boolean isFile;//是否上传新文件
	/**
	 * Read once in initViews from hasAuthorize(447); when false the cost field is hidden, skipped
	 * by validation and left out of the request.
	 */
	private boolean showAverageCost;//是否显示成本价
	private ImageView imgView;
	private ImageView imgViewDelete;

	/**
	 * Selected class, or null until one is picked from the popup or built from the edited item;
	 * save stops while it is null, and its key is sent as classId.
	 */
	private BaseSpinnerVO classVo;
	private OtherBrandListVO brandVo;
	private boolean isEdit = false;// 是否为编辑

	/**
	 * Bitmap currently decoded from the photo file; setPictureValue recycles it before each new
	 * decode so only one copy is held.
	 */
	private Bitmap mBitmapPhotoFront;
	/**
	 * Tells onUploadFinish which reply to expect; getData sets HTTP_DATA_LIST and the save button
	 * sets HTTP_DATA_SAVE right before their requests.
	 */
	private int mHttpType;

	private static final int HTTP_DATA_SAVE = 1;
	private static final int HTTP_DATA_LIST = 2;
	/**
	 * Join-point description for openBuyBackGoodsTakePictrueActivity, built once by initPointcuts;
	 * cachedAnnotation keeps that method's NeedPermission annotation after its first reflective
	 * lookup.
	 */
	private static JoinPoint.StaticPart pointcut;
	private static Annotation cachedAnnotation;

	static {
		// Runs at class load, so pointcut is ready before any instance passes it to
		// Factory.makeJP.
		initPointcuts();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Setup happens only once; when the view is requested again, the cached mView with its
		// filled fields is returned and the arguments are not read again.
		if (mView == null) {
			mView = inflater.inflate(R.layout.fragment_other_brand_add, container, false);

			Bundle bundle = getArguments();
			if (bundle != null) {
				// An item stored under "obj" switches the screen to edit mode; without it a new
				// item is created.
				brandVo = (OtherBrandListVO) bundle.getSerializable("obj");
				if (brandVo != null) {
					isEdit = true;
				}
			}

			initViews();

			initWindowClass("");

			// Clears a photo left over from an earlier visit, because a new-item save attaches
			// whatever file exists at this path.
			deletePic("othergoods.jpg");
		}

		super.onCreateView(inflater, container, savedInstanceState);

		return mView;
	}

	private void initViews() {
		showAverageCost = (mCacheStaticUtil.hasAuthorize(447));

		// The top-bar buttons belong to the host activity, so onResume sets their text, visibility
		// and click handler again each time this screen returns.
		mBtnTopRight = mBaseFragmentActivity.getTopOtherButton();
		mBtnTopLeft = mBaseFragmentActivity.getTopOtherButton2();

		mEtCode = (MyEditText) mView.findViewById(R.id.etCode);
		mEtName = (MyEditText) mView.findViewById(R.id.etName);
		mEtPrice = (MyEditText) mView.findViewById(R.id.etPrice);
		mEtAverageCost = (MyEditText) mView.findViewById(R.id.etAverageCost);
		if(!showAverageCost) {
			mEtAverageCost.setVisibility(View.GONE);
		}
		imgView = (ImageView) mView.findViewById(R.id.imgView);
		imgView.setScaleType(ImageView.ScaleType.FIT_CENTER);

		imgViewDelete = (ImageView) mView.findViewById(R.id.imgViewDelete);
		imgViewDelete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				mPromptUtil.showDialog(mBaseFragmentActivity, "是否删除图片", "是", "否", new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						mPromptUtil.closeDialog();
						// Confirming marks the picture as removed: isFile is cleared so an earlier
						// camera visit no longer counts, the placeholder is shown and the file is
						// deleted, so an edit save then sends is_img 0.
						isDelete = true;
						isFile = false;
						imgView.setImageResource(R.drawable.img_add_blank);
						deletePic("othergoods.jpg");
					}
				}, new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						mPromptUtil.closeDialog();
					}
				});
			}
		});

		imgView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The value 16 is passed unchanged as the "type" extra of the camera activity.
				startFragment(16);
			}
		});
		
		mibClass = (MyInputButton) mView.findViewById(R.id.mibClass);
		mibClass.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(classVo!=null) {
					setCurrentValueByKey(classVo.getKey(), 5);
				}
				openOrCloseWindowClass();
			}
		});

		if (brandVo != null) {
			// The code goes through formatDoubleKeep0 before display, while price and average cost
			// are shown as stored.
			mEtCode.setInputValue(OtherUtil.formatDoubleKeep0(brandVo.getCode()));
			mEtName.setInputValue(brandVo.getName());
			mEtPrice.setInputValue(brandVo.getPrice());
			if(showAverageCost) {
				mEtAverageCost.setInputValue(brandVo.getAverage_cost());
			}

			// On first setup classVo is still null here, so a selection is built from the item's
			// class id and name; this lets an edit be saved without opening the popup.
			if(classVo!=null) {
				mibClass.setInputValue(classVo.getName());
			}else {
				classVo = new BaseSpinnerVO();
				classVo.setKey(brandVo.getClassId());
				classVo.setName(brandVo.getGoods_class());
				mibClass.setInputValue(brandVo.getGoods_class());
			}

			// With a file id, the image is loaded with "240" as the size argument, and onError
			// retries the same picture with an empty size argument; without a file id the
			// placeholder is drawn at 80 dp square. An OutOfMemoryError raised here is only
			// logged.
			try {
				String imgurl = UrlManager.getDownloadImgUrl(brandVo.getImg_src(), brandVo.getGroup_name(),
						brandVo.getFile_id(), "240");
				
				if (TextUtils.isEmpty(brandVo.getFile_id())) {
					Picasso.with(mBaseFragmentActivity).load(R.drawable.img_add_blank)
							.resize(OtherUtil.dip2px(mBaseFragmentActivity, 80),
									OtherUtil.dip2px(mBaseFragmentActivity, 80))
									.config(Bitmap.Config.RGB_565).centerCrop().tag(mBaseFragmentActivity).into(imgView);
				} else {
					Picasso.with(mBaseFragmentActivity).load(imgurl).placeholder(R.drawable.img_add_blank)
							.error(R.drawable.img_add_blank).config(Bitmap.Config.RGB_565).tag(mBaseFragmentActivity).into(imgView,
									new com.squareup.picasso.Callback() {

										@Override
										public void onSuccess() {
											LogUtil.printGlobalLog("成功");
										}

										@Override
										public void onError() {
											String imgurl = UrlManager.getDownloadImgUrl(brandVo.getImg_src(),
													brandVo.getGroup_name(), brandVo.getFile_id(), "");
											Picasso.with(mBaseFragmentActivity).load(imgurl)
													.placeholder(R.drawable.img_add_blank).error(R.drawable.img_add_blank)
													.config(Bitmap.Config.RGB_565).tag(mBaseFragmentActivity)
													.into(imgView);
										}
									});
				}
			} catch (OutOfMemoryError e) {
				LogUtil.printGlobalLog(e.getMessage());
			}
		}

		// The class list is requested in both modes, and its reply fills the popup through
		// httpDataList.
		getData();
	}

	public void saveToSDCard(Bitmap bitmap, String filename) {
		try {
			// Writes the bitmap as a quality-100 JPEG into the picking picture directory under the
			// given name; errors are only printed. The bitmap is recycled in finally even when
			// writing fails, so callers must not use it afterwards.
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
			byte[] bytes = baos.toByteArray();// 转为byte数组

			String appDir = PickingUtil.getInstall().getBuyBackGoodsPicturePath();

			String fileName = appDir + File.separator + filename;
			File file = new File(fileName);
			FileOutputStream fos = new FileOutputStream(file);// 写入的文件
			// 向文件中写byte数组
			fos.write(bytes);
			// 关闭输出流
			fos.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			bitmap.recycle();
		}
	}


	/**
	 * isFile is set before the camera opens, even if no photo is taken; when the file is missing
	 * the save keeps the old picture unless it was deleted.
	 */
	private void startFragment(int pictureType) {
		isFile = true;
		openBuyBackGoodsTakePictrueActivity(pictureType);
	}

	@NeedPermission(permissions = { Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE })
	private void openBuyBackGoodsTakePictrueActivity(int pictureType) {
		try {
			// Builds a join point for this call and gives PermissionAspect a closure holding the
			// fragment, the boxed type and that join point, plus the method's NeedPermission
			// annotation; the camera opens only if that advice runs the closure, which calls
			// openBuyBackGoodsTakePictrueActivityBody.
			JoinPoint joinPoint = Factory.makeJP(pointcut, this, this, Conversions.intObject(pictureType));
			PermissionAspect.aspectOf().adviceOnNeedPermissionMethod(new OtherBrandAddFragmentAroundClosure(new Object[]{this, Conversions.intObject(pictureType), joinPoint}).linkClosureAndJoinPoint(69648), (NeedPermission) (cachedAnnotation == null ? cachedAnnotation = OtherBrandAddFragment.class.getDeclaredMethod("openBuyBackGoodsTakePictrueActivity", int.class).getAnnotation(NeedPermission.class) : cachedAnnotation));
		} catch (Throwable throwable) {
			// Any Throwable from the advice, checked or not, is passed on unchanged.
			throw rethrow(throwable);
		}
	}

	static final void openBuyBackGoodsTakePictrueActivityBody(OtherBrandAddFragment fragment, int pictureType, JoinPoint joinPoint) {
		// Static and given the fragment explicitly, so the around closure can call it with the
		// values stored in its state.
		Intent intent = new Intent(fragment.mBaseFragmentActivity, BuyBackGoodsTakePictureActivity.class);
		intent.putExtra("type", pictureType);
		fragment.startActivity(intent);
	}

	// 原样抛出异常（包括受检异常）
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast to T is unchecked and erased, so the original throwable leaves as is without
		// being wrapped; the RuntimeException return type only lets callers write throw
		// rethrow(...) to end the path.
		throw (T) thrown;
	}

	private void deletePic(String filename) {
		// Builds the full path inside the picking picture directory; callers here pass only the
		// fixed photo name.
		PickingUtil.getInstall().deleteFile(PickingUtil.getInstall().getBuyBackGoodsPicturePath() + File.separator + filename);
	}

	private void getData() {
		mHttpType = HTTP_DATA_LIST;
		String remark = "查询数据";
		mBaseFragmentActivity.request((Map<String, Object>) null, UrlType.GOODS_GOTHERS_GOODS_CLASS_LIST, remark);
	}

	private void setPictureValue() {
		String appDir = PickingUtil.getInstall().getBuyBackGoodsPicturePath();
		String fileName = appDir + File.separator + "othergoods.jpg";

		// Recycles the previous bitmap before decoding again, so repeated resumes do not keep
		// several decoded copies.
		if (mBitmapPhotoFront != null) {
			if (!mBitmapPhotoFront.isRecycled()) {
				mBitmapPhotoFront.recycle();
				mBitmapPhotoFront = null;
			}
		}

		// decodeFile returns null when no photo file exists, for example before any picture is
		// taken; setImageBitmap is then skipped.
		mBitmapPhotoFront = BitmapFactory.decodeFile(fileName);
		if (mBitmapPhotoFront != null) {
			imgView.setImageBitmap(mBitmapPhotoFront);
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		if (mBtnTopLeft != null) {
			mBtnTopLeft.setVisibility(View.GONE);
		}

		if (mBtnTopRight != null) {
			mBtnTopRight.setText("保存");
			mBtnTopRight.setVisibility(View.VISIBLE);
			// Replaced on every resume, so the handler always reads the current field values and
			// mode flags.
			mBtnTopRight.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Checks run in this order: name, price, average cost (only when shown),
					// class. The first one that fails shows its prompt and nothing is sent. The
					// code field may stay empty.
					if (TextUtils.isEmpty(mEtName.getInputValue())) {
						mPromptUtil.showPrompts(mBaseFragmentActivity, "请输入名称");
						return;
					}
					
					if (TextUtils.isEmpty(mEtPrice.getInputValue())) {
						mPromptUtil.showPrompts(mBaseFragmentActivity, "请输入参考价格");
						return;
					}
					
					if (showAverageCost && TextUtils.isEmpty(mEtAverageCost.getInputValue())) {
						mPromptUtil.showPrompts(mBaseFragmentActivity, "请输入成本价格");
						return;
					}

					if(classVo==null) {
						mPromptUtil.showPrompts(mBaseFragmentActivity, "请选择分类");
						return;
					}
					
					// Same fixed path the photo is read from; whether this file exists decides if
					// a picture part is attached.
					String appDir = PickingUtil.getInstall().getBuyBackGoodsPicturePath();
					File file = new File(appDir + File.separator + "othergoods.jpg");

					// Set before the request so the reply reaches httpSave.
					mHttpType = HTTP_DATA_SAVE;

					Map<String, Object> requestParams = new HashMap<String, Object>();
					requestParams.put("name", mEtName.getInputValue());
					requestParams.put("code", mEtCode.getInputValue());
					requestParams.put("price", mEtPrice.getInputValue());
					if(showAverageCost) {
						requestParams.put("average_cost", mEtAverageCost.getInputValue());
					}
					requestParams.put("classId", classVo.getKey());
					// pictureName carries the same "picture" key that is used for the file part
					// below.
					requestParams.put("pictureName", "picture");

					StringBuffer suffix = new StringBuffer();
					if (isEdit) {// 编辑
						// Edit requests add the separator and "E" to the URL suffix (for example
						// "/E"), new ones add "C"; only edit adds goods_id from the passed item.
						suffix.append(File.separator).append("E");
						HashMap<String, FileBody> fileParams = new HashMap<String, FileBody>();

						// When no new photo is on disk, no empty file part is sent and the old
						// picture is kept unless it was deleted.
						if (isFile) {
							if (file.exists()) {
								ContentType strType = ContentType.create("image/jpeg");
								FileBody binFileBody = new FileBody(file, strType, "picture");
								fileParams.put("picture", binFileBody);
								LogUtil.printGlobalLog("文件:" + file.toURI().toString());
							}else {
								// Example: picture deleted, then camera opened and left without a
								// photo; isFile and isDelete are both true and no file exists, so
								// is_img is 0.
								requestParams.put("is_img", isDelete ? "0" : "1");
							}
						} else if (isDelete) {
							requestParams.put("is_img", "0");
						} else {
							requestParams.put("is_img", "1");
						}

						Map<String, Object> params = new HashMap<String, Object>();
						params.put("data", requestParams);
						params.put("goods_id", brandVo.getId());
						
						mBaseFragmentActivity.request(params, UrlType.GOODS_GOTHERS_GOODS_SAVE, suffix, fileParams);
					} else {// 新增
						suffix.append(File.separator).append("C");
						Map<String, Object> params = new HashMap<String, Object>();
						params.put("data", requestParams);

						HashMap<String, FileBody> fileParams = new HashMap<String, FileBody>();
						// New items upload the photo whenever the file exists, whatever isFile
						// says; otherwise no file part and no is_img flag are sent.
						if (file.exists()) {
							ContentType strType = ContentType.create("image/jpeg");// 创建文件上传参数
							FileBody binFileBody = new FileBody(file, strType, "picture");
							fileParams.put("picture", binFileBody);

							LogUtil.printGlobalLog("文件:" + file.toURI().toString());
						}

						mBaseFragmentActivity.request(params, UrlType.GOODS_GOTHERS_GOODS_SAVE, suffix, fileParams);
					}
				}
			});
		}

		// Runs on every resume, so a photo taken in the camera activity shows when the user
		// returns.
		setPictureValue();
	}

	@Override
	public void onScan(String scanData) {
		// A scanned value replaces whatever the code field holds.
		mEtCode.setInputValue(scanData);
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	protected String getName() {
		// The title follows the mode chosen from the arguments in onCreateView.
		if (isEdit) {
			return "编辑其它商品";
		} else {
			return "新增其它商品";
		}
	}

	// **********************************网络请求相关开始*********************************
	private class SaveBitmapTask extends AsyncTask<Void, String, Void> {
		private String response;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			PromptUtil.getInstance().showProgressDialog(mBaseFragmentActivity, "正在上传数据");
		}

		@Override
		protected Void doInBackground(Void... params) {
			String appDir = PickingUtil.getInstall().getBuyBackGoodsPicturePath();

			File file = new File(appDir + File.separator + "othergoods.jpg");

			Map<String, Object> requestParams = new HashMap<String, Object>();
			try {
				requestParams.put("name", new String(mEtName.getInputValue().getBytes("UTF-8")));
			} catch (Exception e) {
			}
			requestParams.put("code", mEtCode.getInputValue());
			requestParams.put("price", mEtPrice.getInputValue());
			requestParams.put("classId", classVo.getKey());
			requestParams.put("pictureName", "picture");

			StringBuilder sb = new StringBuilder();
			if (isEdit) {
				// 编辑
				sb.append(File.separator).append("E");

				Map<String, FileBody> fileParams = new HashMap<String, FileBody>();
				if (isFile) {
					if (file.exists()) {
						ContentType strType = ContentType.create("image/jpeg");
						FileBody binFileBody = new FileBody(file, strType, "picture");
						fileParams.put("picture", binFileBody);
					}else {
						requestParams.put("is_img", "0");
					}
				} else if (isDelete) {
					requestParams.put("is_img", "0");
				} else {
					requestParams.put("is_img", "1");
				}

				Map<String, Object> map = new HashMap<String, Object>();
				map.put("data", requestParams);
				map.put("goods_id", brandVo.getId());
				
				String data = JsonUtils.toJsonIgnoreNull(new RequestVO(map));
				LogUtil.printGlobalLog("保存数据:" + data);
				
				String mData = data;
				if(SpCacheUtils.isDataDec()) {
					mData= DeEncryptUtil.encrypt(data);
				}
				
				response = (String) HttpUtil.upFile(UrlManager.getUrl(UrlType.GOODS_GOTHERS_GOODS_SAVE) + sb, mData, fileParams).obj;
				LogUtil.printGlobalLog("保存结果:" + response);
			} else {
				// 新增
				sb.append(File.separator).append("C");
				Map<String, FileBody> fileParams = new HashMap<String, FileBody>();
				if (file.exists()) {
					ContentType strType = ContentType.create("image/jpeg");// 创建文件上传参数
					FileBody binFileBody = new FileBody(file, strType, "picture");
					fileParams.put("picture", binFileBody);
				}

				Map<String, Object> map = new HashMap<String, Object>();
				map.put("data", requestParams);
				
				String data = JsonUtils.toJsonIgnoreNull(new RequestVO(map));
				String mData = data;
				if(SpCacheUtils.isDataDec()) {
					mData= DeEncryptUtil.encrypt(data);
				}
				
				response = (String) HttpUtil.upFile(UrlManager.getUrl(UrlType.GOODS_GOTHERS_GOODS_SAVE) + sb, mData, fileParams).obj;
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			PromptUtil.getInstance().closeProgressDialog();

			if (TextUtils.isEmpty(response)) {
				mPromptUtil.showPrompts(mBaseFragmentActivity, "保存失败");
			} else {
				if (response.contains("true")) {
					mPromptUtil.showPrompts(mBaseFragmentActivity, "保存成功");
					closeFragment();
				} else {
					mPromptUtil.showPrompts(mBaseFragmentActivity, "保存失败");
				}
			}
		}

	}

	@Override
	public void onUploadFinish(String response) {
		// mHttpType picks the parser; any other value drops the reply.
		switch (mHttpType) {
		case HTTP_DATA_SAVE:
			httpSave(response);
			break;
		case HTTP_DATA_LIST:
			httpDataList(response);
			break;
		default:
			break;
		}
	}

	@SuppressWarnings("unchecked")
	private void httpSave(String response) {
		Type type = new TypeToken<HashMap<String, Object>>() {
		}.getType();

		// The reply must be a JSON object with a boolean "state". On success the photo file is
		// deleted so it is not sent again, and the screen closes only when the prompt is clicked.
		// On failure the reply's "msg" is shown, or a default text when it is empty or missing.
		HashMap<String, Object> retMap = (HashMap<String, Object>) JsonUtils.fromJson(response, type);

		boolean state = (Boolean) retMap.get("state");
		if (state) {
			deletePic("othergoods.jpg");
			mPromptUtil.showPrompts(mBaseFragmentActivity, "保存成功", new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					closeFragment();
				}
			});
		} else {
			String msg = (String) retMap.get("msg");
			msg = TextUtils.isEmpty(msg) ? "保存失败" : msg;
			mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
		}
	}


	@SuppressWarnings("unchecked")
	private void httpDataList(String response) {
		Type type = new TypeToken<List<OtherBrandClassListVO>>() {
		}.getType();

		// Each class entry becomes a key/name pair with its id as the key; a reply that parses to
		// null leaves the popup data as it was.
		List<OtherBrandClassListVO> retList = (List<OtherBrandClassListVO>) JsonUtils.fromJson(response, type);
		if (retList != null) {
			ArrayList<BaseSpinnerVO> list = new ArrayList<BaseSpinnerVO>();
			for (OtherBrandClassListVO vo : retList) {
				BaseSpinnerVO spinnerVo = new BaseSpinnerVO();
				spinnerVo.setKey(vo.getId());
				spinnerVo.setName(vo.getName());
				list.add(spinnerVo);
			}

			setClassSpinnerData(list);
		}
	}
	// **********************************网络请求相关结束*********************************

	private static void initPointcuts() {
		Factory factory = new Factory("OtherBrandAddFragment.java", OtherBrandAddFragment.class);
		// Describes the execution of openBuyBackGoodsTakePictrueActivity with one int parameter
		// and a void return, which Factory.makeJP later turns into a join point for each call.
		pointcut = factory.makeSJP("method-execution", factory.makeMethodSig("2", "openBuyBackGoodsTakePictrueActivity", "com.jalreria.erp.ui.fragment.OtherBrandAddFragment", "int", "pictureType", "", "void"), 264);
	}


	@Override
	protected void onAfterChooseClass(BaseSpinnerVO windowIdObj) {
		// The popup's choice replaces classVo, and its name is shown; the choice must not be null
		// since getName is called on it.
		this.classVo = windowIdObj;
		mibClass.setInputValue(classVo.getName());
	}

	@Override
	protected int getAction() {
		return 824;
	}
}
