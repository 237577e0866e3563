/*
 * Runs a stock-take scan screen for one bill: codes from the camera, the custom keyboard, speech
 * or the edit box are matched against cached base data (DbCheckDataVO) and recorded as detail rows
 * (DbCheckDetailVO) in the local database and the visible list. Loading chains requests: detail
 * rows scanned elsewhere are paged in, then base data, then CalWeightAndNumTask sets hasInit,
 * which unlocks scanning. Every reply reaches onUploadFinish and is routed by mHttpType, so each
 * request sets it just before sending. Three WindowManager overlays stop the camera while shown.
 * Submitting runs UpDataTask, which uploads new, edited and deleted rows before ending the check.
 */
package com.jalreria.erp.ui.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bertsir.zbar.CameraPreview;
import cn.bertsir.zbar.view.ScanView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.CheckInAdapter;
import com.jalreria.erp.custom.adapter.CheckInRepetWindowAdapter;
import com.jalreria.erp.custom.adapter.CheckInWindowAdapter;
import com.jalreria.erp.custom.view.MyEditText;
import com.jalreria.erp.custom.view.MyProgressDialog2;
import com.jalreria.erp.custom.view.MyTypefaceTextView;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.net.HttpUtil;
import com.jalreria.erp.net.UrlManager;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.ImageLookActivity;
import com.jalreria.erp.ui.common.BaseZxingFragment;
import com.jalreria.erp.util.permission.NeedPermission;
import com.jalreria.erp.utils.DeEncryptUtil;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.KeyboardUtil;
import com.jalreria.erp.utils.LogUtil;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.utils.SoundUtils;
import com.jalreria.erp.vo.BaseSpinnerVO;
import com.jalreria.erp.vo.CheckInWindowVO;
import com.jalreria.erp.vo.db.DbCheckDataVO;
import com.jalreria.erp.vo.db.DbCheckDetailVO;
import com.jalreria.erp.vo.db.DbCheckMainVO;
import com.jalreria.erp.vo.request.RequestVO;
import com.jalreria.erp.vo.response.BaseResponseRightVO;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import com.jalreria.erp.util.permission.PermissionAspect;
import java.lang.annotation.Annotation;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 盘点扫描界面
 */
public class CheckInScanFragment extends BaseZxingFragment implements CheckInRepetWindowAdapter.ICheckInRepetWindowAdapterListener, CheckInAdapter.ICheckInListener {

	private static final String TAG = "CheckInScanFragment";
	//查询操作
	private static final int HTTP_QUERY_DATA = 2;
	//结束盘点
	private static final int HTTP_CHECK_END = 3;
	//获取合计统计
	private static final int HTTP_UP_TOTAL = 4;

	/**
	 * Further mHttpType values. They only need to be distinct, because onUploadFinish compares the
	 * single mHttpType field, as set by the most recent request, against each of them.
	 */
	private static final int HTTP_LOAD_AGAIN = 5;

	private static final int HTTP_AGAIN_ADD = 6;

	private static final int HTTP_GAVE_UP = 7;

	private static final int HTTP_CHECK_DOWNLOAD_BASE = 26;

	private static final int HTTP_CHECK_DOWNLOAD = 8;

	private static final int HTTP_DOWNLOAD = 9;

	private static final int HTTP_DOWNLOAD_DONE = 16;

	private static final int HTTP_DOWN_DATA = 17;

	//数据库批次查询数量
	private static final int DB_LIMIT = 200;

	/**
	 * Cap on rows held in mListData. Inserts at the head drop the row at this index once the list
	 * grows past it, and CalWeightAndNumTask loads at most this many rows. Totals are recounted
	 * from the database, not from this list, so rows beyond the cap still count.
	 */
	private static final int MAX_SHOW_NUM = 15000;

	/**
	 * Selects the section openOrCloseWindow shows. ADD is for a material not yet scanned,
	 * SET_MATERIAL for a material already recorded (editable), SET_FINISH for any other goods
	 * already recorded (read-only, close or delete). addData sets the mode before opening the
	 * window.
	 */
	private static final int OPEN_WINDOW_MODE_ADD_MATERIAL = 0;

	private static final int OPEN_WINDOW_MODE_SET_MATERIAL = 1;

	private static final int OPEN_WINDOW_MODE_SET_FINISH = 2;

	/** 布局管理器操作对象 **/
	private WindowManager mWindowManagerRepet;//重复商品选择弹窗
	private WindowManager mWindowManager; //主体扫描详情window
	private WindowManager.LayoutParams mWindowManagerParamsRepet;
	private WindowManager.LayoutParams mWindowManagerParams;
	private View mWindowManagerViewRepet;
	private View mWindowManagerView;
	private RelativeLayout mLayoutTop;
	private EditText mEtBody;
	private Button mBtnOpenSystemInput;
	private Button mBtnGiveUp;
	private TextView mBtnTopOther;
	private Button mBtnScan;
	protected MyTypefaceTextView tvLookGoods;

	private Button mWindowManagerBtnBack;
	private Button mWindowManagerBtnConfrim;
	private Button mWindowBtnCancel;
	private Button mWindowBtnConfrim;

	private TextView mWindowTvTitle; //主体扫描详情window标题
	private MyEditText mWindowTvName;//主体扫描详情window 中的名称
	private MyEditText mWindowTvBarcode;//主体扫描详情window 中的条码
	private MyEditText mWindowTvMoney;//主体扫描详情window 中的金额

	MyTypefaceTextView tvAddMaterialWeightUnit;//主体扫描详情window 质量单位

	private CheckInWindowAdapter mWindowAdapter;//开已扫描总数详情窗口是展示数据适配器

	private ListView mListView;
	private CheckInAdapter mAdapter;

	private MyTypefaceTextView mTvTotalNum;
	private MyTypefaceTextView mTvTotalWeight;
	private MyTypefaceTextView mTvTotalMoney;

	private DbCheckMainVO mDbCheckMainVO;
	private Button mBtnShowTotal;
	private String mBillId = "";
	/**
	 * Running totals shown at the top. changeTotal adds to them on each insert, and
	 * CalAfterUpdateOrDeleteTask rebuilds them from the database after edits and deletes.
	 */
	private long mTotalNum;
	private double mTotalWeight;
	private double mTotalMoney;
	/**
	 * Count last accepted by the server in UpNumTask; upNum compares against it to decide whether
	 * a new upload is due.
	 */
	private long mLastTotalNum = 0L;

	/**
	 * Raised by queryData while a code is handled. It is cleared on the not-found paths, when
	 * addCheckDetailVO stores a row, when the detail window closes, when the move-out dialog is
	 * declined and when a request fails.
	 */
	private boolean mIsLock = false;
	/**
	 * Base-data row count reported by the server, read in httpCheckDownloadBase and compared with
	 * the local count there.
	 */
	private long mTotalBillCount;

	private WindowManager.LayoutParams mWindowManagerShowTotalParams;
	private WindowManager mWindowManagerShowTotal; //已经扫的windowManger，计算结果
	private View mWindowManagerShowTotalView;
	private ListView mWindowManagerShowTotalListView;//已扫描总数器材listview
	private Button mWindowManagerShowTotalBtnBack; //已经扫描总数返回按钮
	private MyTypefaceTextView mWindowShowTotalNum;
	private MyTypefaceTextView mWindowShowTotalWeight;
	private MyTypefaceTextView mWindowShowTotalMoney;
	private ArrayList<DbCheckDataVO> mWindowListDataRepet = new ArrayList<>();
	private ArrayList<CheckInWindowVO> mWindowListData = new ArrayList<>();
	private boolean mIsWindowMangerShowRepet = false;  //重复商品选择弹窗是否展示的标量
	private boolean mIsWindowMangerShow = false; //主体扫描详情window是否展示的标量
	private boolean mIsWindowMangerShowTotalShow = false; //已经扫描总数详细窗口是否展示的标量
	/**
	 * Backing list of mAdapter, newest first. Every change must be followed by
	 * notifyDataSetChanged for the list view to stay in step.
	 */
	private ArrayList<DbCheckDetailVO> mListData = new ArrayList<>();
	private String mStrUserId = "";
	/**
	 * True when the arguments open the bill for viewing only. The scan bar is hidden, the top
	 * button calls addAgain, and back leaves without uploading. httpAgainAdd clears it once the
	 * server accepts.
	 */
	private boolean onlyView = false;

	private CheckInRepetWindowAdapter mWindowAdapterRepet;//开重复的详情窗口的适配器
	private TextView mWindowManagerTvTitleRepet;//重复的标题
	private ListView mWindowManagerListViewRepet;//重复器材扫描选择listview
	private Button mWindowManagerBtnConfrimRepet;//重复的确定按钮
	private EditText mWindowEtAddMaterialNum;
	private EditText mWindowEtAddMaterialWeight;
	private LinearLayout mLayoutAddMaterial;
	private LinearLayout mLayoutSetMaterialSet;
	private EditText mWindowTvSetFinishNum;
	private EditText mWindowTvSetFinishWeight;
	private LinearLayout mLayoutSetFinish;
	private EditText mWindowEtSetMaterialNum;
	private EditText mWindowEtSetMaterialWeight;
	private LinearLayout mLayoutSetMaterial;
	/**
	 * Row currently shown in the detail window. The window's buttons edit this object in place
	 * before inserting, updating or deleting it.
	 */
	private DbCheckDetailVO mWindowDbCheckDetailVO;
	/**
	 * Weight unit chosen in the detail window. Its key is written into goods_weights_unit when the
	 * window saves. It is kept between openings unless the row supplies a matching unit.
	 */
	private BaseSpinnerVO mWeightUnitVO;
	private int mOpenWindowMode;
	/**
	 * Becomes true when the first CalWeightAndNumTask finishes. Until then scanResult ignores
	 * codes and checkInit keeps the camera paused.
	 */
	private boolean hasInit = false;
	/**
	 * Set in onDestroy so the checkInit polling loop stops rescheduling itself.
	 */
	private boolean hasDestory = false;
	private RelativeLayout mLayoutWeightUnit;
	private LinearLayout rootView;
	KeyboardTouchListener keyboardTouchListener;

	/**
	 * Paging offsets. mStartNumber is used for detail rows fetched by checkDownload, and
	 * mStartNumberBase for base data fetched by downBaseData. Both step by 500 and go back to 0
	 * when a short page ends the download.
	 */
	private int mStartNumber = 0;
	private int mStartNumberBase = 0;

	/**
	 * Without a bill in the arguments, only an error dialog is shown; closing it returns to the
	 * first fragment, and mView is returned as it stands.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Bundle bundle = getArguments();
		if (bundle != null) {
			mDbCheckMainVO = (DbCheckMainVO) bundle.getSerializable("obj");
			onlyView = bundle.getBoolean("onlyView", false);
		}
		if (mDbCheckMainVO == null) {
			mPromptUtil.showDialog(mBaseFragmentActivity, "获取盘点单失败", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mPromptUtil.closeDialog();
					closeFragmentToFirstActivityFragment();
				}
			});

		} else {

			// mView is kept across re-creation, so views, overlays and listeners are built once.
			// Returning to this fragment reuses them along with the list contents.
			if (mView == null) {
				mView = inflater.inflate(R.layout.fragment_check_in_scan, container, false);
				mStrUserId = SpCacheUtils.getEmployeeId();

				mBillId = mDbCheckMainVO.getBill_id();

				// initViews must run before initMoveKeyBoard, which attaches its touch listener to
				// mEtBody and reads the root layout from mView.
				initViews();
				initSpeech();
				initMoveKeyBoard();
				initWindowShowTotal();
				initWindow();
				initWindowRepet();
				setWatchBackAction(true);
			}

			// Returning from the goods lookup screen with its flag set skips all loading and keeps
			// the current list. Otherwise any object left by another screen is applied first, and
			// only when none was consumed does the download check start.
			if (OtherUtil.isBackFromLookGoods()) {
				OtherUtil.setBackFromLookGoods(false);

			} else {
				//初始化相关检测
				boolean hasUpdate = updateAfterLookGoods();
				if (!hasUpdate) {
					checkIfDownload();
				}
			}
		}
		super.onCreateView(inflater, container, savedInstanceState);
		return mView;
	}

	/**
	 * Consumes the object another screen left through setFragmentObj. A DbCheckDataVO is recorded
	 * as a scan and cached as base data, and a true Boolean closes this screen as well. Both clear
	 * the object and return true. Anything else, including false, returns false so that
	 * onCreateView starts the download check.
	 */
	protected boolean updateAfterLookGoods() {

		Object object = getFragmentObj();
		if (object != null) {

			if (object instanceof DbCheckDataVO) {
				DbCheckDataVO dbNowCheckData = (DbCheckDataVO) object;
				// addData reads only goods fields, so it can run before the bill and user ids are
				// set. The cache id then depends on isMoveOut: bill id plus goods_id for moved-out
				// goods, and bill id plus barcode otherwise.
				addData(dbNowCheckData);
				dbNowCheckData.setBill_id(mBillId);
				dbNowCheckData.setUser_id(mStrUserId);
				if ("1".equals(dbNowCheckData.getIsMoveOut())) {
					dbNowCheckData.setId(mBillId + dbNowCheckData.getGoods_id());
				} else {
					dbNowCheckData.setId(mBillId + dbNowCheckData.getGoods_bar());
				}

				mDBManager.insert(DbCheckDataVO.class, dbNowCheckData);
				setFragmentObj(null);
				return true;
			} else if (object instanceof Boolean) {
				Boolean backFromCheckIn = (Boolean) object;
				if (backFromCheckIn) {
					setFragmentObj(null);
					closeFragmentToFirstActivityFragment();
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * 初始化重复商品的选择弹窗
	 */
	private void initWindowRepet() {
		// Builds the duplicate-choice overlay once. It is attached and removed only by
		// openOrCloseWindowRepet.
		mWindowManagerRepet = (WindowManager) mBaseFragmentActivity.getSystemService(Context.WINDOW_SERVICE);
		mWindowManagerParamsRepet = new WindowManager.LayoutParams();
		if (mBaseFragmentActivity.isFullScreen()) {
			mWindowManagerParamsRepet.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
		}
		mWindowManagerParamsRepet.format = PixelFormat.RGBA_8888;
		mWindowManagerViewRepet = LayoutInflater.from(mBaseFragmentActivity).inflate(R.layout.fragment_window, null);
		View viewInclude = mWindowManagerViewRepet.findViewById(R.id.viewInclude);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		int width = mWindowManagerRepet.getDefaultDisplay().getWidth();
		int height = mWindowManagerRepet.getDefaultDisplay().getHeight();
		// The inner panel is inset by 1/16 of the width on each side and 1/6 of the height at top
		// and bottom. For example, 1080x1920 gives 67 px at each side and 320 px at top and
		// bottom.
		layoutParams.leftMargin = width / 16;
		layoutParams.rightMargin = width / 16;
		layoutParams.topMargin = height / 6;
		layoutParams.bottomMargin = height / 6;
		viewInclude.setLayoutParams(layoutParams);

		mWindowManagerViewRepet.findViewById(R.id.layoutTopBack).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openOrCloseWindowRepet();
			}
		});
		mWindowManagerBtnConfrimRepet = (Button) mWindowManagerViewRepet.findViewById(R.id.btnConfrim);
		mWindowManagerTvTitleRepet = (TextView) mWindowManagerViewRepet.findViewById(R.id.tvTitle);
		mWindowManagerTvTitleRepet.setText("请选择商品");
		// No confirm button is shown, because tapping a row calls onCheckInRepetWindowClick
		// directly.
		mWindowManagerBtnConfrimRepet.setVisibility(View.GONE);
		mWindowManagerListViewRepet = (ListView) mWindowManagerViewRepet.findViewById(R.id.list);
		// The adapter shares mWindowListDataRepet, so refilling that list and notifying the
		// adapter updates the overlay.
		mWindowAdapterRepet = new CheckInRepetWindowAdapter(mBaseFragmentActivity, mWindowListDataRepet, this);
		mWindowManagerListViewRepet.setAdapter(mWindowAdapterRepet);
	}

	/**
	 * 打开关闭重复商品的选择弹窗
	 */
	private void openOrCloseWindowRepet() {
		// Toggles on mIsWindowMangerShowRepet. The flag must match whether the view is attached,
		// because WindowManager throws on removing a view that is not attached or on adding the
		// same view twice.
		if (mWindowManagerRepet != null) {
			if (mIsWindowMangerShowRepet) {
				mWindowManagerRepet.removeView(mWindowManagerViewRepet);
				startScan();
			} else {
				mWindowManagerRepet.addView(mWindowManagerViewRepet, mWindowManagerParamsRepet);
				stopScan();
			}
			mIsWindowMangerShowRepet = !mIsWindowMangerShowRepet;
		}
	}

	/**
	 * 加载主体的扫描详情弹窗
	 */
	private void initWindow() {
		// Builds the detail window once. The cancel handler set here is replaced each time
		// openOrCloseWindow opens the window, so it applies only before the first opening.
		mWindowManager = (WindowManager) mBaseFragmentActivity.getSystemService(Context.WINDOW_SERVICE);
		mWindowManagerParams = new WindowManager.LayoutParams();
		if (mBaseFragmentActivity.isFullScreen()) {
			mWindowManagerParams.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
		}
		mWindowManagerParams.format = PixelFormat.RGBA_8888;
		mWindowManagerView = LayoutInflater.from(mBaseFragmentActivity).inflate(R.layout.fragment_window_checkin, null);
		mLayoutWeightUnit = (RelativeLayout) mWindowManagerView.findViewById(R.id.layoutWeightUnit);
		mWindowTvTitle = (TextView) mWindowManagerView.findViewById(R.id.tvTitle);
		mWindowTvName = (MyEditText) mWindowManagerView.findViewById(R.id.tvName);
		mWindowTvMoney = (MyEditText) mWindowManagerView.findViewById(R.id.tvMoney);
		mWindowTvBarcode = (MyEditText) mWindowManagerView.findViewById(R.id.tvBarcode);
		mWindowTvName.hideTitleView();
		mWindowTvMoney.hideTitleView();
		mWindowTvBarcode.hideTitleView();
		tvAddMaterialWeightUnit = (MyTypefaceTextView) mWindowManagerView.findViewById(R.id.tvAddMaterialWeightUnit);
		// The default unit is the first entry of the cached weight-unit list, so that list is
		// expected to hold at least one entry.
		mWeightUnitVO = mCacheStaticUtil.getWeightUnitsSpinnerData().get(0);
		tvAddMaterialWeightUnit.setText(mWeightUnitVO.getName());
		tvAddMaterialWeightUnit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Request code 66 is what onAfterChoosePublic matches to apply the chosen unit to
				// the window.
				setPublicSpinnerData(mCacheStaticUtil.getUnitOfWeight(), 66);
				if (mWeightUnitVO != null) {
					setCurrentValueByKey(mWeightUnitVO.getKey(), 66);// 设置选中项
				}
				initWindowPublic("请选择重量单位", 66);
			}
		});
		mWindowBtnCancel = (Button) mWindowManagerView.findViewById(R.id.btnCancel);
		mWindowBtnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mEtBody.setText("");
				openOrCloseWindow(null, null);
			}
		});
		mWindowBtnConfrim = (Button) mWindowManagerView.findViewById(R.id.btnConfrim);
		mLayoutAddMaterial = (LinearLayout) mWindowManagerView.findViewById(R.id.layoutAddMaterial);
		mWindowEtAddMaterialNum = (EditText) mWindowManagerView.findViewById(R.id.etAddMaterialNum);
		mWindowEtAddMaterialWeight = (EditText) mWindowManagerView.findViewById(R.id.etAddMaterialWeight);
		OtherUtil.setEditTextCursor(mWindowEtAddMaterialNum);
		OtherUtil.setEditTextCursor(mWindowEtAddMaterialWeight);
		mLayoutSetMaterial = (LinearLayout) mWindowManagerView.findViewById(R.id.layoutSetMaterial);
		mLayoutSetMaterialSet = (LinearLayout) mWindowManagerView.findViewById(R.id.layoutSetMaterialSet);
		mWindowEtSetMaterialNum = (EditText) mWindowManagerView.findViewById(R.id.etSetMaterialNum);
		mWindowEtSetMaterialWeight = (EditText) mWindowManagerView.findViewById(R.id.etSetMaterialWeight);
		OtherUtil.setEditTextCursor(mWindowEtSetMaterialNum);
		OtherUtil.setEditTextCursor(mWindowEtSetMaterialWeight);
		mLayoutSetFinish = (LinearLayout) mWindowManagerView.findViewById(R.id.layoutSetFinish);
		mWindowTvSetFinishNum = (EditText) mWindowManagerView.findViewById(R.id.tvSetFinishNum);
		mWindowTvSetFinishWeight = (EditText) mWindowManagerView.findViewById(R.id.tvSetFinishWeight);
	}

	@Override
	public void onAfterChoosePublic(BaseSpinnerVO vo, int requestCode) {

		switch (requestCode) {
			case 66:
				mWeightUnitVO = vo;
				tvAddMaterialWeightUnit.setText(mWeightUnitVO.getName());
				break;
		}
	}

	/**
	 * 打开关闭主体扫描详情弹窗
	 *
	 * @param Data           盘点明细
	 * @param goods_bar_bill 条码
	 */
	private void openOrCloseWindow(DbCheckDetailVO Data, String goods_bar_bill) {
		// Closing hides all three sections and ignores the arguments, so callers pass nulls.
		// Opening with a null row returns before the toggle, which leaves the flag unchanged and
		// the window closed.
		if (mWindowManager != null) {
			if (mIsWindowMangerShow) {
				mLayoutAddMaterial.setVisibility(View.GONE);
				mLayoutSetMaterial.setVisibility(View.GONE);
				mLayoutSetFinish.setVisibility(View.GONE);
				mWindowManager.removeView(mWindowManagerView);
				mIsLock = false;
				startScan();
			} else {
				if (Data == null) {
					return;
				}
				// mOpenWindowMode must already be set, because the switch below uses it to choose
				// the section and to rebind both buttons.
				stopScan();
				mWindowDbCheckDetailVO = Data;
				mWindowManager.addView(mWindowManagerView, mWindowManagerParams);
				mWindowTvName.setInputValue(mWindowDbCheckDetailVO.getGoods_name());
				mWindowTvMoney.setInputValue(mWindowDbCheckDetailVO.getGoods_money());
				mWindowTvBarcode.setInputValue(goods_bar_bill);
				// The unit is taken from the row when its key matches a cached unit. Otherwise the
				// previous selection stays, and the first cached unit is used only when there is
				// none.
				String weightUnitKey = mWindowDbCheckDetailVO.getGoods_weights_unit();
				if (!TextUtils.isEmpty(weightUnitKey)) {
					for (BaseSpinnerVO vo : mCacheStaticUtil.getWeightUnitsSpinnerData()) {
						if (weightUnitKey.equals(vo.getKey())) {
							mWeightUnitVO = vo;
							break;
						}
					}
				}
				if (mWeightUnitVO == null) {
					mWeightUnitVO = mCacheStaticUtil.getWeightUnitsSpinnerData().get(0);
				}
				tvAddMaterialWeightUnit.setText(mWeightUnitVO.getName());

				switch (mOpenWindowMode) {
					// New material: the count starts at 1 and the weight at 0. The button with the
					// cancel id is labelled confirm and inserts the row through addCheckDetailVO.
					// The confirm-id button is labelled cancel and closes the window without
					// saving.
					case OPEN_WINDOW_MODE_ADD_MATERIAL:
						mWindowTvTitle.setText("新盘物料");
						mLayoutAddMaterial.setVisibility(View.VISIBLE);
						mWindowEtAddMaterialNum.setText("1");
						mWindowEtAddMaterialWeight.setText("0");
						tvAddMaterialWeightUnit.setClickable(true);
						mWindowBtnCancel.setText(R.string.btn_confrim);
						mWindowBtnCancel.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// The typed text is parsed and stored back into the row as
								// strings, so an int 3 is stored as 3 and a double 2 as 2.0.
								int goodsNumber = OtherUtil.parseInt(mWindowEtAddMaterialNum.getText().toString());
								double goodsWeight = OtherUtil.parseDouble(mWindowEtAddMaterialWeight.getText().toString());
								mWindowDbCheckDetailVO.setGoods_number(goodsNumber + "");
								mWindowDbCheckDetailVO.setGoods_weights(goodsWeight + "");
								mWindowDbCheckDetailVO.setGoods_weights_unit(mWeightUnitVO.getKey());
								addCheckDetailVO(mWindowDbCheckDetailVO);
								openOrCloseWindow(null, null);
							}
						});


						mWindowBtnConfrim.setText(R.string.btn_cancel);
						mWindowBtnConfrim.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								mEtBody.setText("");
								openOrCloseWindow(null, null);
							}
						});
						break;
					// Material already recorded: the fields start from the stored count and
					// weight, saving goes through updateCheckDetailVO, and the other button
					// deletes the row.
					case OPEN_WINDOW_MODE_SET_MATERIAL:
						mWindowTvTitle.setText("警告，该物料已盘，请选择操作!");
						mLayoutSetMaterial.setVisibility(View.VISIBLE);
						mWindowEtSetMaterialNum.setText(mWindowDbCheckDetailVO.getGoods_number());
						mWindowEtSetMaterialWeight.setText(mWindowDbCheckDetailVO.getGoods_weights());
						tvAddMaterialWeightUnit.setClickable(true);
						mWindowBtnCancel.setText("保存修改");
						mWindowBtnCancel.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								int goodsNumber = OtherUtil.parseInt(mWindowEtSetMaterialNum.getText().toString());
								double goodsWeight = OtherUtil.parseDouble(mWindowEtSetMaterialWeight.getText().toString());
								mWindowDbCheckDetailVO.setGoods_number(goodsNumber + "");
								mWindowDbCheckDetailVO.setGoods_weights(goodsWeight + "");
								mWindowDbCheckDetailVO.setGoods_weights_unit(mWeightUnitVO.getKey());
								updateCheckDetailVO(mWindowDbCheckDetailVO);
								openOrCloseWindow(null, null);
							}
						});
						mWindowBtnConfrim.setText(R.string.btn_delete);
						mWindowBtnConfrim.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								mEtBody.setText("");
								deleteCheckDetailVO(mWindowDbCheckDetailVO);
								openOrCloseWindow(null, null);
							}
						});
						break;
					// Other goods already recorded: the count and weight fields are disabled and
					// the unit cannot be changed, so the only actions are closing the window or
					// deleting the row.
					case OPEN_WINDOW_MODE_SET_FINISH:
						mWindowTvTitle.setText("警告，该成品已盘，请选择操作!");
						mLayoutSetFinish.setVisibility(View.VISIBLE);
						mWindowTvSetFinishNum.setText(mWindowDbCheckDetailVO.getGoods_number());
						mWindowTvSetFinishWeight.setText(mWindowDbCheckDetailVO.getGoods_weights());
						mWindowTvSetFinishNum.setEnabled(false);
						mWindowTvSetFinishWeight.setEnabled(false);
						tvAddMaterialWeightUnit.setClickable(false);
						mWindowBtnCancel.setText(R.string.btn_confrim);
						mWindowBtnCancel.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								mEtBody.setText("");
								openOrCloseWindow(null, null);
							}
						});
						mWindowBtnConfrim.setText(R.string.btn_delete);
						mWindowBtnConfrim.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								deleteCheckDetailVO(mWindowDbCheckDetailVO);
								openOrCloseWindow(null, null);
							}
						});
						break;
				}
			}

			// Reached only after a real close or a real open, since the null-row case returned
			// earlier.
			mIsWindowMangerShow = !mIsWindowMangerShow;
		}
	}

	/**
	 * 初始化【已扫描合计弹窗】
	 */
	private void initWindowShowTotal() {
		// Builds the totals overlay once. httpUpTotal fills its list and footer, and
		// openOrCloseWindowShowTotal attaches it.
		mWindowManagerShowTotal = (WindowManager) mBaseFragmentActivity.getSystemService(Context.WINDOW_SERVICE);
		mWindowManagerShowTotalParams = new WindowManager.LayoutParams();
		if (mBaseFragmentActivity.isFullScreen()) {
			mWindowManagerShowTotalParams.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
		}
		mWindowManagerShowTotalParams.format = PixelFormat.RGBA_8888;
		mWindowManagerShowTotalView = LayoutInflater.from(mBaseFragmentActivity).inflate(R.layout.fragment_window_check_in_total, null);
		View viewInclude = mWindowManagerShowTotalView.findViewById(R.id.viewInclude);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		mWindowManagerShowTotalView.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#a0000000")));
		int width = mWindowManagerShowTotal.getDefaultDisplay().getWidth();
		int height = mWindowManagerShowTotal.getDefaultDisplay().getHeight();
		// Insets are 1/18 of the width and 1/8 of the height. For example, 1080x1920 gives 60 px
		// at each side and 240 px at top and bottom.
		layoutParams.leftMargin = width / 18;
		layoutParams.rightMargin = width / 18;
		layoutParams.topMargin = height / 8;
		layoutParams.bottomMargin = height / 8;
		viewInclude.setLayoutParams(layoutParams);
		mWindowManagerShowTotalBtnBack = (Button) mWindowManagerShowTotalView.findViewById(R.id.btnClose);
		mWindowManagerShowTotalBtnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openOrCloseWindowShowTotal();
			}
		});
		mWindowManagerShowTotalListView = (ListView) mWindowManagerShowTotalView.findViewById(R.id.list);
		mWindowShowTotalNum = (MyTypefaceTextView) mWindowManagerShowTotalView.findViewById(R.id.tvNum);
		mWindowShowTotalWeight = (MyTypefaceTextView) mWindowManagerShowTotalView.findViewById(R.id.tvWeight);
		mWindowShowTotalMoney = (MyTypefaceTextView) mWindowManagerShowTotalView.findViewById(R.id.tvMoney);

		// The adapter shares mWindowListData, which httpUpTotal replaces on each summary reply.
		mWindowAdapter = new CheckInWindowAdapter(mBaseFragmentActivity, mWindowListData);
		mWindowManagerShowTotalListView.setAdapter(mWindowAdapter);
	}

	/**
	 * 【展示扫描所有商品的详情ui和数据显示】
	 */
	private void openOrCloseWindowShowTotal() {
		// Exceptions from addView or removeView are caught and ignored here, and the flag flips
		// either way.
		if (mWindowManagerShowTotal != null) {
			try {
				if (mIsWindowMangerShowTotalShow) {
					mWindowManagerShowTotal.removeView(mWindowManagerShowTotalView);
					startScan();
				} else {
					mWindowManagerShowTotal.addView(mWindowManagerShowTotalView, mWindowManagerShowTotalParams);
					stopScan();
				}
			} catch (Exception e) {
			}
			mIsWindowMangerShowTotalShow = !mIsWindowMangerShowTotalShow;
		}
	}

	/**
	 * 判断是否需要读取服务器上【同一个盘点单】在别的地方扫描的盘点器材
	 */
	private void checkIfDownload() {
		// First loading step: asks the server about detail rows for this bill that were scanned
		// elsewhere, and httpCheckDownload handles the reply. The bill id is appended as a path
		// segment.
		mHttpType = HTTP_CHECK_DOWNLOAD;
		StringBuffer buffer = new StringBuffer().append(File.separator).append(mBillId);
		mBaseFragmentActivity.request("", UrlType.CHECK_GOODS_DOWNLOAD_CHECK, "...", buffer);
	}

	private void checkDownload() {
		// Requests one page of detail rows starting at mStartNumber. httpDownload stores the page
		// and decides whether to fetch the next one.
		mHttpType = HTTP_DOWNLOAD;
		StringBuffer buffer = new StringBuffer().append(File.separator).append(mBillId);
		HashMap<String, Object> mapParams = new HashMap<>();
		mapParams.put("start", mStartNumber + "");
		mBaseFragmentActivity.request(mapParams, UrlType.CHECK_GOODS_DOWNLOAD, "...", buffer);
	}

	private void checkDownloadDone() {
		// Reports that the detail download is done. Whatever the reply says, httpDownloadDone
		// moves on to checkBaseData.
		mHttpType = HTTP_DOWNLOAD_DONE;
		StringBuffer buffer = new StringBuffer().append(File.separator).append(mBillId);
		mBaseFragmentActivity.request("", UrlType.CHECK_GOODS_DOWNLOAD_DONE, "...", buffer);
	}

	private void checkBaseData() {
		// With no cached base rows for this bill and user, base data is downloaded; otherwise
		// loading goes straight to counting totals. mTotalBillCount is only logged here.
		long dbCount = mDBManager.queryCount(DbCheckDataVO.class, "check_data", new Object[]{"bill_id", mDbCheckMainVO.getBill_id(), "user_id", mStrUserId});
		LogUtil.printGlobalLog("totalcount = " + mTotalBillCount + " dbcount = " + dbCount);
		if (dbCount == 0) {
			downloadBase();
		} else {
			calWeightAndNum();
		}
	}


	private MyProgressDialog2 mProgressDialog;

	/**
	 * Reuses a dialog that is already showing and changes its text, otherwise creates a new
	 * non-cancelable one. This keeps a single dialog up across the chained download steps.
	 */
	private void setProgressMessage(String message) {
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.setMessage(message);
		} else {
			mProgressDialog = new MyProgressDialog2(mBaseFragmentActivity);
			mProgressDialog.setMessage(message);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}
	}

	/**
	 * Does nothing when no dialog exists. The field is nulled so the next setProgressMessage
	 * creates a fresh dialog.
	 */
	private void closeProgressDialog() {
		if (mProgressDialog != null) {
			mProgressDialog.cancel();
			mProgressDialog = null;
		}
	}

	/**
	 * Requests base data from the given offset, passed as the current parameter. The reply goes to
	 * httpDownData and then to SaveCheckDataTask, which requests further pages. This request
	 * passes no loading text.
	 */
	private void downBaseData(long number) {
		mHttpType = HTTP_DOWN_DATA;
		StringBuffer buffer = new StringBuffer().append(File.separator).append(mDbCheckMainVO.getBill_id());
		HashMap<String, Object> mapParams = new HashMap<>();
		mapParams.put("current", number + "");
		mBaseFragmentActivity.request(mapParams, UrlType.CHECK_DOWN_BASE_DATA, buffer);
	}

	/**
	 * Reloads the visible list and then the totals off the main thread. Its completion is what
	 * sets hasInit.
	 */
	private void calWeightAndNum() {
		CalWeightAndNumTask task = new CalWeightAndNumTask();
		task.execute();
	}

	private void initViews() {
		//主体扫描
		mBtnScan = (Button) mView.findViewById(R.id.btnTopOther);
		mBtnScan.setOnClickListener(v -> openOrCloseWindowZxing());
		mBtnScan.setVisibility(View.GONE);

		mBtnTopOther = mBaseFragmentActivity.getTopOtherButton();

		tvLookGoods = (MyTypefaceTextView) mView.findViewById(R.id.tvLookGoods);
		// Starts the goods lookup fragment with the bill id, material, variety and an
		// isFromCheckIn flag.
		tvLookGoods.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				bundle.putString("bill", mBillId);
				bundle.putString("bill_material", mDbCheckMainVO.getBill_material());
				bundle.putString("bill_variety", mDbCheckMainVO.getBill_variety());
				bundle.putBoolean("isFromCheckIn", true);
				startNewFragment(1352, bundle);
			}
		});

		mEtBody = (EditText) mView.findViewById(R.id.etBody);
		OtherUtil.setEditTextCursor(mEtBody);
		mEtBody.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Accepts both the IME search action and a hardware Enter key. For IME actions the
				// event can be null, so it is checked before its key code is read.
				if (actionId == EditorInfo.IME_ACTION_SEARCH ||
						event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
					String content = mEtBody.getText().toString();
					if (TextUtils.isEmpty(content) || content.length() < 1) {
						// An empty box stops the camera and sounds a warning. Scanning restarts
						// only when the prompt is dismissed.
						stopScan();
						mSoundUtils.warn();
						mPromptUtil.showPrompts(mBaseFragmentActivity, "条码长度不能少于1位", new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								startScan();
								mPromptUtil.closePrompt();
							}
						});
						return true;
					}
					mBaseFragmentActivity.hideSoftInputWindow(mEtBody);
					queryData();
					return true;
				}
				return false;
			}
		});
		mBtnShowTotal = (Button) mView.findViewById(R.id.btnShowTotal);
		mBtnShowTotal.setBackground(OtherUtil.createRoundCornerBorder(Color.parseColor("#b58c20")));
		mBtnShowTotal.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// UpNumTask with isShowTotal true uploads the current totals, then requests the
				// server summary and opens the totals overlay.
				UpNumTask task = new UpNumTask(mTotalNum, mTotalWeight, mTotalMoney, true);
				task.execute();
			}
		});
		mTvTotalNum = (MyTypefaceTextView) mView.findViewById(R.id.tvTotalNum);
		mTvTotalWeight = (MyTypefaceTextView) mView.findViewById(R.id.tvTotalWeight);
		mTvTotalMoney = (MyTypefaceTextView) mView.findViewById(R.id.tvTotalMoney);

		mListView = (ListView) mView.findViewById(R.id.list);

		mAdapter = new CheckInAdapter(mBaseFragmentActivity, mListData, this);
		mListView.setAdapter(mAdapter);
		mLayoutTop = (RelativeLayout) mView.findViewById(R.id.layoutTop);
		// In view-only mode the scan bar is hidden, so nothing can be typed until addAgain
		// succeeds.
		if (onlyView) {
			mLayoutTop.setVisibility(View.GONE);
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		// The activity's top button is reconfigured on every resume. It submits in scan mode, and
		// in view-only mode it rejoins the check.
		if (mBtnTopOther != null) {
			mBtnTopOther.setVisibility(View.VISIBLE);
			if (onlyView) {
				mBtnTopOther.setText("继续盘点");
			} else {
				mBtnTopOther.setText("提交");
			}
			mBtnTopOther.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (onlyView) {
						addAgain();
					} else {
						upData();
					}
				}
			});
		}
		// Any custom keyboard left open is hidden when the screen comes back.
		if (keyboardUtil != null) {
			keyboardUtil.hideKeyboardLayout();
		}
	}

	private void resumeCamera() {
		startScan();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	private void pauseCamera() {
		stopScan();
	}

	private void upData() {
		// Starts the full upload. UpDataTask ends by sending the end-check request unless a batch
		// failed.
		UpDataTask task = new UpDataTask();
		task.execute();
	}

	/**
	 * Reply to addAgain. On success the scan bar returns, the top button becomes submit and
	 * onlyView clears. On failure the server message, or a default, is shown while scanning is
	 * paused.
	 */
	private void httpAgainAdd(String strJson) {
		HashMap<String, Object> map = JsonUtils.fromJson(strJson, new TypeToken<HashMap<String, Object>>() {
		}.getType());
		if ((boolean) map.get("state")) {
			mLayoutTop.setVisibility(View.VISIBLE);
			mBtnTopOther.setText("提交");
			onlyView = false;
		} else {
			String error = (String) map.get("msg");
			if (TextUtils.isEmpty(error)) {
				error = "再次加入失败";
			}
			stopScan();
			mPromptUtil.showPrompts(mBaseFragmentActivity, error, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					startScan();
					mPromptUtil.closePrompt();
				}
			});
		}
	}

	private void addAgain() {
		// Asks the server to let this user rejoin the bill; httpAgainAdd handles the reply.
		mHttpType = HTTP_AGAIN_ADD;
		StringBuffer buffer = new StringBuffer().append(File.separator).append(mDbCheckMainVO.getBill_id());
		mBaseFragmentActivity.request("", UrlType.CHECK_BILL_MAIN_AGAIN_ADD, "再次加入中...", buffer);
	}

	/**
	 * 查询数据 判断是否展示窗口
	 */
	private void queryData() {
		// Looks the code up in cached base data, first by barcode and then by certificate, both
		// limited to this bill and user. No match gives a warning, one match goes straight to
		// addData, and several open the duplicate overlay so the user can pick one.
		String barcode = mEtBody.getText().toString();
		if (TextUtils.isEmpty(barcode)) {
			stopScan();
			mPromptUtil.showPrompts(mBaseFragmentActivity, "请输入查询内容", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					startScan();
					mPromptUtil.closePrompt();
				}
			});
			mSoundUtils.warn();
		} else {
			mIsLock = true;
			List<DbCheckDataVO> list = mDBManager.queryList(DbCheckDataVO.class, new Object[]{"bill_id", mBillId, "goods_bar", barcode, "user_id", mStrUserId});
			if (list == null || list.size() == 0) {
				list = mDBManager.queryList(DbCheckDataVO.class, new Object[]{"bill_id", mBillId, "goods_certificate", barcode, "user_id", mStrUserId});
			}
			if (list == null || list.size() == 0) {
				mEtBody.setText("");
				SoundUtils.getInstance().warn();
				mIsLock = false;
				stopScan();
				mPromptUtil.showPrompts(mBaseFragmentActivity, "商品不存在", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						startScan();
						mPromptUtil.closePrompt();
					}
				});

			} else {
				// 排除指定操作状态的成品
				ArrayList<DbCheckDataVO> removeList = new ArrayList<>();

				// Finished goods of type P whose operate value formats to 1, 5, 7, 9 or 13 are
				// dropped from the matches. They are collected first and removed afterwards, so
				// the list is not changed while it is being iterated.
				for (DbCheckDataVO dbNowCheckData : list) {
					if ("P".equalsIgnoreCase(dbNowCheckData.getGoods_type())) {
						if ("1".equals(OtherUtil.formatDoubleKeep0(dbNowCheckData.getOperate())) ||
								"5".equals(OtherUtil.formatDoubleKeep0(dbNowCheckData.getOperate())) ||
								"7".equals(OtherUtil.formatDoubleKeep0(dbNowCheckData.getOperate())) ||
								"9".equals(OtherUtil.formatDoubleKeep0(dbNowCheckData.getOperate())) ||
								"13".equals(OtherUtil.formatDoubleKeep0(dbNowCheckData.getOperate()))) {
							removeList.add(dbNowCheckData);
						}
					}
				}

				for (DbCheckDataVO dbNowCheckData : removeList) {
					list.remove(dbNowCheckData);
				}

				removeList.clear();

				// If filtering removed every match, the code is treated as not found.
				if (list.size() == 0) {
					mEtBody.setText("");
					SoundUtils.getInstance().warn();
					mIsLock = false;
					stopScan();
					mPromptUtil.showPrompts(mBaseFragmentActivity, "商品不存在", new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							startScan();
							mPromptUtil.closePrompt();
						}
					});
				} else if (list.size() == 1) {
					addData(list.get(0));
				} else {
					mWindowListDataRepet.clear();
					mWindowListDataRepet.addAll(list);
					mWindowAdapterRepet.notifyDataSetChanged();
					openOrCloseWindowRepet();
				}
			}
		}
	}

	/**
	 * The detail id is bill id plus goods_id, so scanning the same goods again finds the stored
	 * row. It then warns and opens the edit window: SET_MATERIAL for type M, SET_FINISH otherwise.
	 * A new material opens the add window for count and weight. Any other new goods is stored at
	 * once with count 1 and a success sound.
	 */
	private void addData(DbCheckDataVO dbNowCheckData) {
		DbCheckDetailVO dbCheckDetailVO = mDBManager.query(DbCheckDetailVO.class, new Object[]{"id", mBillId + dbNowCheckData.getGoods_id(), "user_id", mStrUserId});
		if (dbCheckDetailVO != null) {
			SoundUtils.getInstance().warn();
			String goods_type = dbNowCheckData.getGoods_type();
			if (!TextUtils.isEmpty(goods_type) && goods_type.equals("M")) {
				mOpenWindowMode = OPEN_WINDOW_MODE_SET_MATERIAL;
				openOrCloseWindow(dbCheckDetailVO, dbNowCheckData.getGoods_bar());
			} else {
				mOpenWindowMode = OPEN_WINDOW_MODE_SET_FINISH;
				openOrCloseWindow(dbCheckDetailVO, dbNowCheckData.getGoods_bar());
			}
		} else {
			DbCheckDetailVO dbCheckDetailVONew = new DbCheckDetailVO();
			dbCheckDetailVONew.setUser_id(mStrUserId);
			dbCheckDetailVONew.setGoods_type(dbNowCheckData.getGoods_type());
			dbCheckDetailVONew.setId(mBillId + dbNowCheckData.getGoods_id());
			dbCheckDetailVONew.setBill_id(mBillId);
			dbCheckDetailVONew.setGoods_id(dbNowCheckData.getGoods_id());
			dbCheckDetailVONew.setGoods_name(dbNowCheckData.getGoods_name());
			dbCheckDetailVONew.setGoods_bar(dbNowCheckData.getGoods_bar());
			dbCheckDetailVONew.setGoods_certificate(dbNowCheckData.getGoods_certificate());
			dbCheckDetailVONew.setGoods_gold_weight(dbNowCheckData.getGoods_gold_weight());
			dbCheckDetailVONew.setGoods_gold_weight_unit(dbNowCheckData.getGoods_gold_weight_unit());
			dbCheckDetailVONew.setGoods_stone_weight(dbNowCheckData.getGoods_stone_weight());
			dbCheckDetailVONew.setGoods_stone_weight_unit(dbNowCheckData.getGoods_stone_weight_unit());
			// The price comes from priceValueOffer, is passed through parseDouble and turned back
			// into a string, so 1200 is stored as 1200.0.
			dbCheckDetailVONew.setGoods_money(OtherUtil.parseDouble(dbNowCheckData.getPriceValueOffer()) + "");
			dbCheckDetailVONew.setGoods_number(dbNowCheckData.getGoods_number());
			dbCheckDetailVONew.setGoods_weights(dbNowCheckData.getGoods_weight());
			dbCheckDetailVONew.setGoods_weights_unit(dbNowCheckData.getGoods_weight_unit());

			String goods_type = dbNowCheckData.getGoods_type();
			if (!TextUtils.isEmpty(goods_type) && goods_type.equals("M")) {
				SoundUtils.getInstance().warn();
				mOpenWindowMode = OPEN_WINDOW_MODE_ADD_MATERIAL;
				openOrCloseWindow(dbCheckDetailVONew, dbNowCheckData.getGoods_bar());
			} else {
				SoundUtils.getInstance().success();
				// The count is forced to 1 for goods other than materials, overriding the copied
				// count; only materials let the user enter a count.
				dbCheckDetailVONew.setGoods_number("1");
				addCheckDetailVO(dbCheckDetailVONew);
			}
		}
	}

	/**
	 * Removes the first row with the same goods_id from the visible list. Totals are then
	 * recounted from the database instead of being subtracted, which also covers rows outside the
	 * capped list.
	 */
	private void deleteListData(DbCheckDetailVO dbCheckDetailVO) {
		boolean update = false;
		for (int i = 0, j = mListData.size(); i < j; i++) {
			// A row with a null goods_id throws in the comparison. The catch skips that row and
			// the loop carries on.
			try {
				DbCheckDetailVO temp = mListData.get(i);
				if (temp.getGoods_id().equals(dbCheckDetailVO.getGoods_id())) {
					update = true;
					mListData.remove(i);
					update = true;
					break;
				}
			} catch (Exception e) {
			}
		}
		if (update) {
			mAdapter.notifyDataSetChanged();
		}
		new CalAfterUpdateOrDeleteTask().execute();
	}

	/**
	 * Moves the edited row to the top: the old entry with the same goods_id is removed, the new
	 * object goes in at index 0, the list is trimmed to MAX_SHOW_NUM and the totals are recounted.
	 */
	private void updateListData(DbCheckDetailVO dbCheckDetailVO) {
		for (int i = 0, j = mListData.size(); i < j; i++) {
			DbCheckDetailVO temp = mListData.get(i);
			if (temp.getGoods_id().equals(dbCheckDetailVO.getGoods_id())) {
				mListData.remove(i);
				break;
			}
		}
		mListData.add(0, dbCheckDetailVO);
		if (mListData.size() > MAX_SHOW_NUM) {
			mListData.remove(MAX_SHOW_NUM);
		}
		mAdapter.notifyDataSetChanged();
		new CalAfterUpdateOrDeleteTask().execute();
	}

	/**
	 * A row that came from the server (state other than 0, or edited with isSet 1) is kept and
	 * marked for deletion with isSet 2, so the delete pass can report it. A row that was only ever
	 * local is simply removed.
	 */
	private void deleteCheckDetailVO(DbCheckDetailVO dbCheckDetailVO) {
		mEtBody.setText("");
		if (dbCheckDetailVO.getStatue() != 0 || dbCheckDetailVO.getIsSet() == 1) {
			dbCheckDetailVO.setStatue(0);
			dbCheckDetailVO.setIsSet(2);
			mDBManager.updateById(DbCheckDetailVO.class, dbCheckDetailVO);
			deleteListData(dbCheckDetailVO);
		} else {
			mDBManager.delete(DbCheckDetailVO.class, new Object[]{"id", dbCheckDetailVO.getId()});
			deleteListData(dbCheckDetailVO);
		}

	}

	/**
	 * Statue 1, the value httpDownload gives rows fetched from the server, becomes 0 with isSet 1,
	 * which is what deleteCheckDetailVO checks for. Statue 2 becomes 0 without touching isSet, and
	 * statue 0 is left as it is.
	 */
	private void updateCheckDetailVO(DbCheckDetailVO dbCheckDetailVO) {
		mEtBody.setText("");
		int statue = dbCheckDetailVO.getStatue();
		if (statue == 1) {
			dbCheckDetailVO.setStatue(0);
			dbCheckDetailVO.setIsSet(1);
		} else if (statue == 2) {
			dbCheckDetailVO.setStatue(0);
		}
		mDBManager.updateById(DbCheckDetailVO.class, dbCheckDetailVO);
		updateListData(dbCheckDetailVO);
	}

	/**
	 * Stores a new row with statue 0 and isSet 0, puts it at the top of the visible list, updates
	 * the totals incrementally and clears the lock. Unlike update and delete, no full recount runs
	 * here.
	 */
	private void addCheckDetailVO(DbCheckDetailVO dbCheckDetailVO) {
		dbCheckDetailVO.setStatue(0);
		dbCheckDetailVO.setIsSet(0);
		mEtBody.setText("");
		mDBManager.insert(DbCheckDetailVO.class, dbCheckDetailVO);

		mListData.add(0, dbCheckDetailVO);
		if (mListData.size() > MAX_SHOW_NUM) {
			mListData.remove(MAX_SHOW_NUM);
		}
		mAdapter.notifyDataSetChanged();
		changeTotal(dbCheckDetailVO);
		mIsLock = false;
	}

	/**
	 * Adds one row to the running totals. Weight counts only when a unit is set: ct is scaled by
	 * 0.2, mi by 0.002, and any other unit is taken as it is. For example, 5 ct adds 1.0 and 500
	 * mi adds 1.0.
	 */
	private void changeTotal(DbCheckDetailVO dbCheckDetailVO) {
		mTotalNum += OtherUtil.parseLong(dbCheckDetailVO.getGoods_number());
		String goods_weight_unit = dbCheckDetailVO.getGoods_weights_unit();
		if (!TextUtils.isEmpty(goods_weight_unit)) {
			double goods_weight = OtherUtil.parseDouble(dbCheckDetailVO.getGoods_weights());
			double weightUse;
			if (goods_weight_unit.equals("ct")) {
				weightUse = goods_weight * 0.2;
			} else if (goods_weight_unit.equals("mi")) {
				weightUse = goods_weight * 0.002;
			} else {
				weightUse = goods_weight;
			}
			mTotalWeight += weightUse;
		}

		// Materials add price times count and other goods add the price once. For example, type M
		// at 10.5 with count 4 adds 42.0.
		if ("M".equalsIgnoreCase(dbCheckDetailVO.getGoods_type())) {
			mTotalMoney += OtherUtil.parseDouble(dbCheckDetailVO.getGoods_money()) * OtherUtil.parseDouble(dbCheckDetailVO.getGoods_number());
		} else {
			mTotalMoney += OtherUtil.parseDouble(dbCheckDetailVO.getGoods_money());
		}
		mTvTotalNum.setText(OtherUtil.formatDoubleKeep0(mTotalNum + "") + "件");
		mTvTotalMoney.setText("￥" + OtherUtil.formatDoubleKeep2(mTotalMoney + ""));
		mTvTotalWeight.setText(OtherUtil.formatDoubleKeep3(mTotalWeight + "") + "g");
		// upNum uploads the new totals only if the count has moved far enough from the last
		// accepted value.
		upNum();
	}

	/**
	 * Camera callback. A decode_failed message is queued on the base handler 3500 ms ahead before
	 * the hasInit check, so it is queued even for codes ignored during loading. The method is
	 * synchronized on the fragment, so overlapping callbacks are handled one at a time.
	 */
	@Override
	synchronized public void scanResult(String code) {
		if (getHandler() != null) {
			Message message = Message.obtain(getHandler(), R.id.decode_failed);
			getHandler().sendMessageDelayed(message, 3500);
		}
		if (!hasInit) {
			return;
		}
		Log.d(TAG, "scanResult: enter this line 1");
		Log.d(TAG, "scanResult: enter this line 2");
		mEtBody.setText(code);
		queryData();
	}

	/**
	 * hasDestory is set before super so the next checkInit poll stops.
	 */
	@Override
	public void onDestroy() {
		hasDestory = true;
		super.onDestroy();
	}

	/**
	 * Second scan source. Unlike scanResult, it does not wait for hasInit.
	 */
	@Override
	public void onScan(String code) {
		mEtBody.setText(code);
		queryData();
	}

	/**
	 * In view-only mode back simply leaves. Otherwise back submits, so leaving an active check by
	 * back always goes through UpDataTask.
	 */
	@Override
	public void onBackPressed() {
		if (onlyView) {
			closeFragmentToFirstActivityFragment();
		} else {
			upData();
		}
	}

	private void showQuitDialog() {
		// Confirming sends the give-up request, and httpGaveUp deletes local detail rows only
		// after the server agrees. Declining only closes the dialog.
		mBaseFragmentActivity.mPrompUtil.showDialog(mBaseFragmentActivity, "是否放弃本次盘点，放弃后会删除所有数据", "是", "否", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mHttpType = HTTP_GAVE_UP;
				StringBuffer buffer = new StringBuffer().append(File.separator).append(mBillId);
				mBaseFragmentActivity.request("", UrlType.CHECK_GOODS_QUIT, "...", buffer);
			}
		}, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mBaseFragmentActivity.mPrompUtil.closeDialog();
			}
		});

	}

	private void showAddAgainDialog() {
		// Yes closes the dialog and returns to the first fragment; no only closes the dialog.
		mBaseFragmentActivity.mPrompUtil.showDialog(mBaseFragmentActivity, "您确定要退出本次登录？", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mBaseFragmentActivity.mPrompUtil.closeDialog();
				closeFragmentToFirstActivityFragment();
			}
		}, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mBaseFragmentActivity.mPrompUtil.closeDialog();
			}
		});
	}


	/**
	 * Single completion point for requests made through the activity. Requests must not overlap,
	 * because a second request changes mHttpType and its selector would then be used for the first
	 * reply. The base class handler runs after the branch.
	 */
	@Override
	public void onUploadFinish(String strJson) {
		switch (mHttpType) {
			case HTTP_CHECK_DOWNLOAD_BASE:
				httpCheckDownloadBase(strJson);
				break;
			case HTTP_GAVE_UP:
				httpGaveUp(strJson);
				break;
			case HTTP_LOAD_AGAIN:
				httpLoadAgain(strJson);
				break;
			case HTTP_QUERY_DATA:
				httpQueryData(strJson);
				break;
			case HTTP_CHECK_END:
				httpCheckEnd(strJson);
				break;
			case HTTP_CHECK_DOWNLOAD:
				httpCheckDownload(strJson);
				break;
			case HTTP_DOWNLOAD:
				httpDownload(strJson);
				break;
			case HTTP_UP_TOTAL:
				httpUpTotal(strJson);
				break;
			case HTTP_DOWNLOAD_DONE:
				httpDownloadDone(strJson);
				break;
			case HTTP_DOWN_DATA:
				httpDownData(strJson);
				break;
			case HTTP_AGAIN_ADD:
				httpAgainAdd(strJson);
				break;
		}
		super.onUploadFinish(strJson);
	}

	/**
	 * A state of true forces a base download. Otherwise data carries the server's base row count,
	 * and the base data is fetched again when nothing is stored locally or the server has more.
	 * For example, server 1200 and local 1000 downloads again, while equal counts go straight to
	 * totals.
	 */
	private void httpCheckDownloadBase(String strJson) {
		HashMap<String, Object> map = JsonUtils.fromJson(strJson, new TypeToken<HashMap<String, Object>>() {
		}.getType());
		if ((boolean) map.get("state")) {
			downloadBase();
		} else {
			mTotalBillCount = OtherUtil.parseLong((String) map.get("data"));
			long dbCount = mDBManager.queryCount(DbCheckDataVO.class, "check_data", new Object[]{"bill_id", mDbCheckMainVO.getBill_id(), "user_id", mStrUserId});
			LogUtil.printGlobalLog("totalcount = " + mTotalBillCount + " dbcount = " + dbCount);
			if (dbCount == 0) {
				downloadBase();
			} else if (mTotalBillCount > dbCount) {
				downloadBase();
			} else {
				calWeightAndNum();
			}
		}
	}

	/**
	 * Cached base rows for this bill and user are deleted before paging starts from
	 * mStartNumberBase, so a new download replaces the old rows rather than adding to them.
	 */
	private void downloadBase() {
		setProgressMessage("正在下载盘点商品信息...");
		mDBManager.delete(DbCheckDataVO.class, new Object[]{"bill_id", mDbCheckMainVO.getBill_id(), "user_id", mStrUserId});
		downBaseData(mStartNumberBase);
	}

	private void httpDownloadDone(String strJson) {
		checkBaseData();
	}

	/**
	 * Pages detail rows scanned elsewhere into the local table. A full page of 500 fetches the
	 * next offset, and a shorter or empty page resets the offset and finishes. For example, 1200
	 * rows take pages at 0, 500 and 1000.
	 */
	private void httpDownload(String strJson) {
		ArrayList<DbCheckDetailVO> list = JsonUtils.fromJson(strJson, new TypeToken<List<DbCheckDetailVO>>() {
		}.getType());
		if (list != null && list.size() > 0) {
			for (DbCheckDetailVO checkDetailVO : list) {
				// Each row gets id bill_id plus goods_id, the same rule addData uses, together
				// with statue 1, isSet 0 and the current user.
				checkDetailVO.setId(checkDetailVO.getBill_id() + checkDetailVO.getGoods_id());
				checkDetailVO.setStatue(1);
				checkDetailVO.setIsSet(0);
				checkDetailVO.setUser_id(mStrUserId);
				// The price shown and totalled comes from priceValueOffer, as in addData, but here
				// it is copied without parsing.
				checkDetailVO.setGoods_money(checkDetailVO.getPriceValueOffer());
			}
			mDBManager.insert(DbCheckDetailVO.class, list);
			if (list.size() < 500) {
				mStartNumber = 0;
				checkDownloadDone();
			} else {
				mStartNumber += 500;
				checkDownload();
			}
		} else {
			mStartNumber = 0;
			checkDownloadDone();
		}
	}

	/**
	 * A state of true means rows must be fetched. Otherwise the message is logged, and rows are
	 * still fetched when nothing is stored locally for this bill and user; if rows are stored,
	 * loading moves on to the base data check.
	 */
	private void httpCheckDownload(String strJson) {
		HashMap<String, Object> map = JsonUtils.fromJson(strJson, new TypeToken<HashMap<String, Object>>() {
		}.getType());
		if ((boolean) map.get("state")) {
			checkDownload();
		} else {
			String error = (String) map.get("msg");
			if (!TextUtils.isEmpty(error)) {
				LogUtil.w("CheckInFragment", error);
			}
			long dbCount = mDBManager.queryCount(DbCheckDetailVO.class, "check_detail", new Object[]{"bill_id", mBillId, "user_id", mStrUserId});
			if (dbCount == 0) {
				checkDownload();
			} else {
				checkBaseData();
			}
		}
	}


	/**
	 * Local detail rows are deleted only after the server confirms, and the screen then closes. On
	 * failure the data stays and a message is shown with scanning paused.
	 */
	private void httpGaveUp(String strJson) {
		HashMap<String, Object> map = JsonUtils.fromJson(strJson, new TypeToken<HashMap<String, Object>>() {
		}.getType());
		if ((boolean) map.get("state")) {
			mDBManager.delete(DbCheckDetailVO.class, new Object[]{"bill_id", mBillId, "user_id", mStrUserId});
			closeFragmentToFirstActivityFragment();
		} else {
			String error = (String) map.get("msg");
			// Only a null msg falls back to the default text; an empty msg is shown as it is.
			if (error == null) {
				error = "退出失败";
			}
			stopScan();
			mPromptUtil.showPrompts(mBaseFragmentActivity, error, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					startScan();
					mPromptUtil.closePrompt();
				}
			});
		}
	}

	/**
	 * On a failed request the lock and any progress dialog are released. Nothing here restarts a
	 * loading chain, so a failure during loading leaves hasInit false and the camera paused.
	 */
	@Override
	public void onUploadFinishError() {
		mIsLock = false;
		closeProgressDialog();
	}

	private void httpLoadAgain(String strJson) {
		ArrayList<DbCheckDataVO> list = JsonUtils.fromJson(strJson, new TypeToken<List<DbCheckDataVO>>() {
		}.getType());
		ResponseDownDataVO vo = new ResponseDownDataVO();
		vo.setData(list);
	}

	/**
	 * 统计扫描信息成功返回
	 *
	 * @param strJson
	 */
	private void httpUpTotal(String strJson) {
		// Fills the totals overlay from the server summary. Its rows replace mWindowListData, and
		// their sayCount, sayWeight and sayMoney values are summed for the footer; rows with
		// counts 3 and 4, for example, show 7. A null reply empties the list and leaves the footer
		// as it was.
		List<CheckInWindowVO> list = JsonUtils.fromJson(strJson, new TypeToken<List<CheckInWindowVO>>() {
		}.getType());
		mWindowListData.clear();
		if (list != null) {
			mWindowListData.addAll(list);
			double totalCount = 0;
			double totalWeight = 0;
			double totalMoney = 0;
			for (CheckInWindowVO checkInWindowVO : list) {
				totalCount += OtherUtil.parseDouble(checkInWindowVO.getSayCount());
				totalWeight += OtherUtil.parseDouble(checkInWindowVO.getSayWeight());
				totalMoney += OtherUtil.parseDouble(checkInWindowVO.getSayMoney());
			}
			mWindowShowTotalNum.setText(OtherUtil.formatDoubleKeep0(totalCount + "") + "件");
			mWindowShowTotalWeight.setText(OtherUtil.formatDoubleKeep3(totalWeight + "") + "g");
			mWindowShowTotalMoney.setText("￥" + OtherUtil.formatDoubleKeep2(totalMoney + ""));
		}
		mWindowAdapter.notifyDataSetChanged();
	}

	/**
	 * 结束盘点返回
	 *
	 * @param strJson
	 */
	private void httpCheckEnd(String strJson) {
		// After a successful end, the bill's own employee is offered the analysis screen, while
		// any other user only sees a merge message. If the server refuses, another fragment opens
		// with the bill id and the bill employee.
		HashMap<String, Object> map = JsonUtils.fromJson(strJson, new TypeToken<HashMap<String, Object>>() {
		}.getType());
		if ((boolean) map.get("state")) {
			if (SpCacheUtils.getEmployeeId().equals(mDbCheckMainVO.getBill_emplee())) {
				mPromptUtil.showDialog(mBaseFragmentActivity, "数据盘点成功是否进入盘点分析", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						mPromptUtil.closeDialog();
						OtherUtil.setUpdateCheckMain(false);
						closeFragmentToFirstActivityFragment();
						Bundle bundle = new Bundle();
						bundle.putString("bill_id", mBillId);
						startNewFragment(572, bundle);
					}
				}, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						mPromptUtil.closeDialog();
						closeFragmentToFirstActivityFragment();
					}
				});
			} else {
				mPromptUtil.showDialog(mBaseFragmentActivity, "盘点数据合并到主单成功", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						mPromptUtil.closeDialog();
						closeFragmentToFirstActivityFragment();
					}
				});

			}
		} else {
			Bundle bundle = new Bundle();
			bundle.putString("bill_id", mBillId);
			bundle.putString("employee", mDbCheckMainVO.getBill_emplee());
			startNewFragment(573, bundle);
		}
	}

	/**
	 * A single match flagged isMoveOut 1 needs confirmation in a dialog first, and declining
	 * clears the lock. The match is recorded with addData and then cached as base data. Several
	 * matches open the duplicate overlay. An unsuccessful state warns and shows the server message
	 * or a default.
	 */
	private void httpQueryData(String strJson) {
		ResponseQueryDataVO vo = JsonUtils.fromJson(strJson, ResponseQueryDataVO.class);
		if (vo.isState()) {
			ArrayList<DbCheckDataVO> list = vo.getData();
			if (list != null && list.size() > 0) {
				if (list.size() == 1) {
					final DbCheckDataVO dbNowCheckData = list.get(0);
					String moveOutFlag = dbNowCheckData.getIsMoveOut();
					if (!TextUtils.isEmpty(moveOutFlag) && moveOutFlag.equals("1")) {
						mPromptUtil.showDialog(mBaseFragmentActivity, "该商品最后发生变更是因为调拨出库，你确认是本库商品吗？", new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								mPromptUtil.closeDialog();
								addData(dbNowCheckData);
								dbNowCheckData.setBill_id(mBillId);
								// Moved-out goods are cached under bill id plus goods_id and other
								// goods under bill id plus barcode, the same rule
								// updateAfterLookGoods uses.
								dbNowCheckData.setId(mBillId + dbNowCheckData.getGoods_id());
								dbNowCheckData.setUser_id(mStrUserId);
								mDBManager.insert(DbCheckDataVO.class, dbNowCheckData);
							}
						}, new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								mPromptUtil.closeDialog();
								mIsLock = false;
							}
						});

					} else {
						addData(dbNowCheckData);
						dbNowCheckData.setBill_id(mBillId);
						dbNowCheckData.setId(mBillId + dbNowCheckData.getGoods_bar());
						dbNowCheckData.setUser_id(mStrUserId);
						mDBManager.insert(DbCheckDataVO.class, dbNowCheckData);
					}
				} else {
					mWindowListDataRepet.clear();
					mWindowListDataRepet.addAll(list);
					mWindowAdapterRepet.notifyDataSetChanged();
					openOrCloseWindowRepet();
				}
			}
		} else {
			mEtBody.setText("");
			SoundUtils.getInstance().warn();
			mIsLock = false;
			String error = vo.getMsg();
			if (TextUtils.isEmpty(error)) {
				error = "商品不存在";
			}
			stopScan();
			mPromptUtil.showPrompts(mBaseFragmentActivity, error, new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					startScan();
					mPromptUtil.closePrompt();
				}
			});
		}
	}

	/**
	 * Saves one page of base data in the background; SaveCheckDataTask then decides whether
	 * another page follows.
	 */
	private void httpDownData(String strJson) {
		List<DbCheckDataVO> list = JsonUtils.fromJson(strJson, new TypeToken<List<DbCheckDataVO>>() {
		}.getType());
		new SaveCheckDataTask(list, false).execute();
	}

	/**
	 * Result of one delete batch. Success needs msg.what 200 and a data part whose state is true.
	 * Rows the server returns are marked with updateDbCheckDetail using 2 and taken out of the
	 * batch, and the rest of the batch is deleted locally. Anything else returns false, which
	 * stops the delete pass.
	 */
	private boolean uploadDeleteFinish(Message msg, ArrayList<DbCheckDetailVO> checkList) {
		if (msg == null) {
			return false;
		}
		String strJson = (String) msg.obj;
		if (TextUtils.isEmpty(strJson)) {
			return false;
		}
		int code = msg.what;
		switch (code) {
			case 200:
				BaseResponseRightVO rightVO = JsonUtils.fromJson(strJson, BaseResponseRightVO.class);
				Object data = rightVO.getData();
				if (data != null) {
					ResponseUpDataVO vo = JsonUtils.fromJson(JsonUtils.toJsonIgnoreNull(data), ResponseUpDataVO.class);
					if (vo.isState()) {
						ArrayList<DbCheckDetailVO> dataChecks = vo.getData();
						if (dataChecks != null && dataChecks.size() > 0) {
							mDBManager.updateDbCheckDetail(dataChecks, 2);
							checkList.removeAll(dataChecks);
						}
						mDBManager.delete(DbCheckDetailVO.class, checkList);
						return true;
					}
				}
				break;

		}
		return false;
	}

	/**
	 * The totals are copied before the task starts, so later scans do not change what is sent.
	 * With 10 last accepted, 14 is skipped and 15 is uploaded. A drop from 20 to 15 is uploaded
	 * too, and a failed upload is retried on the next change because mLastTotalNum only moves on
	 * success.
	 */
	private void upNum() {
		long num = mTotalNum;
		double weight = mTotalWeight;
		double money = mTotalMoney;
		//如果两次上传统计相差5个就上传数据，否则不上传
		//防止频繁上传
		if (Math.abs(num - mLastTotalNum) >= 5) {
			UpNumTask task = new UpNumTask(num, weight, money, false);
			task.execute();
		}
	}

	/**
	 * Removing the overlay first restarts scanning. The chosen row then goes through addData
	 * exactly as a single match would.
	 */
	@Override
	public void onCheckInRepetWindowClick(DbCheckDataVO Data) {
		openOrCloseWindowRepet();
		addData(Data);
	}

	/**
	 * goodsNew is true only for goods types P and M. The request then goes through the
	 * permission-guarded openImageLookActivity.
	 */
	@Override
	public void onLookPicture(DbCheckDetailVO checkDetailVO) {
		Bundle bundle = new Bundle();
		bundle.putString("goods_id", checkDetailVO.getGoods_id());
		if ("P".equals(checkDetailVO.getGoods_type()) ||
				"M".equals(checkDetailVO.getGoods_type())) {
			bundle.putBoolean("goodsNew", true);
		} else {
			bundle.putBoolean("goodsNew", false);
		}
		openImageLookActivity(bundle);
	}

	private static Annotation ajc$anno$0;
	/**
	 * Static description of the openImageLookActivity execution, built once by the static
	 * initializer below.
	 */
	private static JoinPoint.StaticPart ajc$tjp_0;

	static {
		ajc$preClinit();
	}

	// Builds the join point description used by the permission aspect
	private static void ajc$preClinit() {
		Factory factory = new Factory("CheckInScanFragment.java", CheckInScanFragment.class);
		ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "openImageLookActivity", "com.jalreria.erp.ui.fragment.CheckInScanFragment", "android.os.Bundle", "bundle", "", "void"), 1528);
	}

	/**
	 * Body of openImageLookActivity, run by PermissionAspect through CheckInScanFragment$AjcClosure1.
	 */
	static final void openImageLookActivity_aroundBody0(CheckInScanFragment fragment, Bundle bundle, JoinPoint joinPoint) {
		Intent intent = new Intent(fragment.mBaseFragmentActivity, ImageLookActivity.class);
		intent.putExtras(bundle);
		fragment.startActivity(intent);
	}

	/**
	 * Does not start the activity itself. It wraps the call in a join point and closure and passes
	 * them, with the cached NeedPermission annotation, to PermissionAspect's advice.
	 * openImageLookActivity_aroundBody0 runs only when that advice proceeds with the join point.
	 */
	@NeedPermission(permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE})
	public void openImageLookActivity(Bundle bundle) {
		try {
			JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, bundle);
			ProceedingJoinPoint proceedingJoinPoint = new CheckInScanFragment$AjcClosure1(new Object[]{this, bundle, joinPoint}).linkClosureAndJoinPoint(69648);
			// The annotation is looked up by reflection once and then cached.
			Annotation annotation = ajc$anno$0;
			if (annotation == null) {
				annotation = CheckInScanFragment.class.getDeclaredMethod("openImageLookActivity", Bundle.class).getAnnotation(NeedPermission.class);
				ajc$anno$0 = annotation;
			}
			PermissionAspect.aspectOf().adviceOnNeedPermissionMethod(proceedingJoinPoint, (NeedPermission) annotation);
		} catch (Throwable throwable) {
			throw ajc$rethrow(throwable);
		}
	}

	// Lets a checked Throwable from the advice escape unchanged.
	private static <T extends Throwable> RuntimeException ajc$rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

	/**
	 * Writes a page of base data with insertCheckData in the background, then continues on the
	 * main thread. With again false, a page of 500 or more requests the next offset, while a
	 * shorter page resets the offset, closes the dialog and counts totals. With again true it
	 * finishes after one page.
	 */
	class SaveCheckDataTask extends AsyncTask<Void, Void, Void> {

		List<DbCheckDataVO> list;

		private boolean again;

		public SaveCheckDataTask(List<DbCheckDataVO> list, boolean again) {
			this.again = again;
			this.list = list;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			if (list != null && list.size() > 0) {
				mDBManager.insertCheckData(list, mStrUserId);
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void aVoid) {
			super.onPostExecute(aVoid);
			if (again) {
				closeProgressDialog();
				calWeightAndNum();
			} else {
				if (list != null && list.size() >= 500) {
					mStartNumberBase += 500;
					downBaseData(mStartNumberBase);
				} else {
					closeProgressDialog();
					mStartNumberBase = 0;
					calWeightAndNum();
				}
			}
		}
	}

	class ResponseDownDataVO {
		private long current;
		private ArrayList<DbCheckDataVO> data;

		public long getCurrent() {
			return current;
		}

		public void setCurrent(long current) {
			this.current = current;
		}

		public ArrayList<DbCheckDataVO> getData() {
			return data;
		}

		public void setData(ArrayList<DbCheckDataVO> data) {
			this.data = data;
		}
	}

	/**
	 * Uploads count, weight and money for the bill from a background thread through the blocking
	 * HttpUtil.upFile. With isShowTotal set, onPostExecute then requests the server summary and
	 * opens the totals overlay, so the summary request always follows the upload.
	 */
	class UpNumTask extends AsyncTask<Void, Void, Void> {

		private long num;
		private double weight;
		private double money;
		private boolean isShowTotal;

		public UpNumTask(long num, double weight, double money, boolean isShowTotal) {
			this.num = num;
			this.weight = weight;
			this.money = money;
			this.isShowTotal = isShowTotal;
		}


		@Override
		protected void onPostExecute(Void aVoid) {
			super.onPostExecute(aVoid);
			if (isShowTotal) {
				mHttpType = HTTP_UP_TOTAL;
				HashMap<String, Object> mapParams = new HashMap<>();
				mapParams.put("bill", mBillId);
				mBaseFragmentActivity.request(mapParams, UrlType.CHECK_UP_SUMMANY, "统计数据获取中。。。");
				openOrCloseWindowShowTotal();
			}
		}

		@Override
		protected Void doInBackground(Void... params) {

			HashMap<String, Object> mapParams = new HashMap<>();
			mapParams.put("bill", mBillId);
			mapParams.put("number", num + "");
			mapParams.put("weights", weight + "");
			mapParams.put("sayMoney", money + "");
			String str = JsonUtils.toJsonIgnoreNull(new RequestVO(mapParams));
			// The body is encrypted only when SpCacheUtils.isDataDec is set.
			if (SpCacheUtils.isDataDec()) {
				str = DeEncryptUtil.encrypt(str);
			}
			Message message = HttpUtil.upFile(UrlManager.getUrl(UrlType.CHECK_UP_NUM), str, null);
			uploadFinish(message);
			return null;
		}

		/**
		 * mLastTotalNum is updated on the background thread, and only for msg.what 200 with state
		 * true. Any other reply leaves it unchanged, so upNum tries again later.
		 */
		private void uploadFinish(Message msg) {
			if (msg == null) {
				return;
			}
			String strJson = (String) msg.obj;
			if (TextUtils.isEmpty(strJson)) {
				return;
			}
			int code = msg.what;
			switch (code) {
				case 200:
					BaseResponseRightVO rightVO = JsonUtils.fromJson(strJson, BaseResponseRightVO.class);
					Object data = rightVO.getData();
					if (data != null) {
						Type type = new TypeToken<HashMap<String, Object>>() {
						}.getType();
						HashMap<String, Object> vo = JsonUtils.fromJson(JsonUtils.toJsonIgnoreNull(data), type);
						if ((boolean) vo.get("state")) {
							mLastTotalNum = num;
						}
					}
					break;
			}
		}
	}


	/**
	 * Shape of a lookup reply read by httpQueryData: success state, message and matching rows.
	 */
	class ResponseQueryDataVO {
		private boolean state;
		private String msg;
		private ArrayList<DbCheckDataVO> data;

		public boolean isState() {
			return state;
		}

		public void setState(boolean state) {
			this.state = state;
		}

		public String getMsg() {
			return msg;
		}

		public void setMsg(String msg) {
			this.msg = msg;
		}

		public ArrayList<DbCheckDataVO> getData() {
			return data;
		}

		public void setData(ArrayList<DbCheckDataVO> data) {
			this.data = data;
		}
	}


	/**
	 * Loads up to MAX_SHOW_NUM detail rows for the bill and user, reverses the order the query
	 * returned, and fills mListData on the main thread. It then starts the totals recount and sets
	 * hasInit so scanning can begin.
	 */
	class CalWeightAndNumTask extends AsyncTask<Void, Void, Void> {
		private ArrayList<DbCheckDetailVO> list;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			setProgressMessage("正在统计已盘点数量及重量...");
		}

		@Override
		protected Void doInBackground(Void... voids) {
			list = mDBManager.queryDbCheckDetailLimit(mBillId, mStrUserId, MAX_SHOW_NUM);
			Collections.reverse(list);
			return null;
		}

		@Override
		protected void onPostExecute(Void aVoid) {
			super.onPostExecute(aVoid);
			closeProgressDialog();
			mListData.clear();
			if (list != null) {
				if (list.size() > MAX_SHOW_NUM) {
					mListData.addAll(list.subList(0, MAX_SHOW_NUM));
				} else {
					mListData.addAll(list);
				}
			}
			mAdapter.notifyDataSetChanged();
			new CalAfterUpdateOrDeleteTask().execute();
			hasInit = true;
		}
	}

	/**
	 * Recounts totals from the database rather than from the list. Count and money come from up to
	 * 1,000,000 rows, with money as price times count for type M and price alone otherwise. The
	 * fields are written in the background and shown in onPostExecute, which also calls upNum.
	 */
	class CalAfterUpdateOrDeleteTask extends AsyncTask<Void, Void, Void> {


		@Override
		protected Void doInBackground(Void... voids) {
			mTotalNum = 0;
			mTotalWeight = 0;
			mTotalMoney = 0;
			ArrayList<DbCheckDetailVO> list = mDBManager.queryDbCheckDetailLimit(mBillId, mStrUserId, 1000000);
			if (list != null) {
				for (DbCheckDetailVO dbCheckDetailVO : list) {
					if ("M".equalsIgnoreCase(dbCheckDetailVO.getGoods_type())) {
						mTotalMoney += (OtherUtil.parseDouble(dbCheckDetailVO.getGoods_money()) * (OtherUtil.parseDouble(dbCheckDetailVO.getGoods_number())));
					} else {
						mTotalMoney += OtherUtil.parseDouble(dbCheckDetailVO.getGoods_money());
					}
					mTotalNum += OtherUtil.parseInt(dbCheckDetailVO.getGoods_number());
				}
			}
			list.clear();
			// Only units g, ct and mi contribute here, with ct scaled by 0.2 and mi by 0.002. For
			// example, 100 g, 5 ct and 500 mi give 102.0.
			String totalG = mDBManager.queryTotalCheckDetailWeight("g", mStrUserId, mBillId);
			String totalCT = mDBManager.queryTotalCheckDetailWeight("ct", mStrUserId, mBillId);
			String totalMI = mDBManager.queryTotalCheckDetailWeight("mi", mStrUserId, mBillId);
			double totalGDouble = OtherUtil.parseDouble(totalG);
			double totalCTDouble = OtherUtil.parseDouble(totalCT);
			double totalMIDouble = OtherUtil.parseDouble(totalMI);
			mTotalWeight = totalGDouble + totalCTDouble * 0.2 + totalMIDouble * 0.002;

			return null;
		}

		@Override
		protected void onPostExecute(Void aVoid) {
			super.onPostExecute(aVoid);
			mTvTotalNum.setText(OtherUtil.formatDoubleKeep0(mTotalNum + "") + "件");
			mTvTotalWeight.setText(OtherUtil.formatDoubleKeep3(mTotalWeight + "") + "g");
			mTvTotalMoney.setText("￥" + OtherUtil.formatDoubleKeep2(mTotalMoney + ""));
			upNum();
		}
	}

	/**
	 * Uploads local changes in batches of DB_LIMIT rows, in three passes: new rows (state 0), then
	 * edited rows (state 1), then deleted rows (state 2). Each pass stops when no rows are left or
	 * when a batch fails. After the passes the end-check request is sent only if no batch failed.
	 */
	class UpDataTask extends AsyncTask<Void, Void, Boolean> {
		private boolean uploadFailed = false;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			setProgressMessage("上传盘点数据...");
		}

		@Override
		protected void onPostExecute(Boolean aBoolean) {
			super.onPostExecute(aBoolean);
			closeProgressDialog();
			if (uploadFailed) {
				stopScan();
				mPromptUtil.showPrompts(mBaseFragmentActivity, "上传盘点数据失败，请重试", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						startScan();
						mPromptUtil.closePrompt();
					}
				});
				return;
			}
			mHttpType = HTTP_CHECK_END;
			StringBuffer buffer = new StringBuffer().append(File.separator).append(mBillId);
			mBaseFragmentActivity.request("", UrlType.CHECK_GOODS_END, "...", buffer);
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			boolean isFinish = false;
			//上传新生成的
			while (true) {
				// Each loop queries again after a successful batch. updateDbCheckDetail with 1 in
				// uploadFinish must take the sent rows out of this query, or the same batch would
				// be sent again.
				ArrayList<DbCheckDetailVO> list = mDBManager.queryCheckDetailUpData(mBillId, mStrUserId, 0, DB_LIMIT);
				if (list != null && list.size() != 0) {
					isFinish = true;
					RequestUpDataVO vo = new RequestUpDataVO();
					vo.setBill(mBillId);
					vo.setData(list);
					String str = JsonUtils.toJsonIgnoreNull(new RequestVO(vo));
					// Only this first pass checks isDataDec; the update and delete passes always
					// encrypt their body.
					if (SpCacheUtils.isDataDec()) {
						str = DeEncryptUtil.encrypt(str);
					}
					Message message = HttpUtil.upFile(UrlManager.getUrl(UrlType.CHECK_GOODS_INSERT), str, null);
					boolean temp = uploadFinish(message, list);
					if (!temp) {
						uploadFailed = true;
						break;
					}
				} else {
					break;
				}
			}
			//上传更新过的
			while (true) {
				ArrayList<DbCheckDetailVO> list = mDBManager.queryCheckDetailUpData(mBillId, mStrUserId, 1, DB_LIMIT);
				if (list != null && list.size() != 0) {
					isFinish = true;
					RequestUpDataVO vo = new RequestUpDataVO();
					vo.setBill(mBillId);
					vo.setData(list);
					String str = DeEncryptUtil.encrypt(JsonUtils.toJsonIgnoreNull(new RequestVO(vo)));

					Message message = HttpUtil.upFile(UrlManager.getUrl(UrlType.CHECK_GOODS_UPDATE), str, null);
					boolean temp = uploadFinish(message, list);
					if (!temp) {
						uploadFailed = true;
						break;
					}
				} else {
					break;
				}

			}
			//上传删除的
			while (true) {
				ArrayList<DbCheckDetailVO> list = mDBManager.queryCheckDetailUpData(mBillId, mStrUserId, 2, DB_LIMIT);
				if (list != null && list.size() != 0) {
					isFinish = true;
					RequestUpDataVO vo = new RequestUpDataVO();
					vo.setBill(mBillId);
					vo.setData(list);
					String str = DeEncryptUtil.encrypt(JsonUtils.toJsonIgnoreNull(new RequestVO(vo)));

					Message message = HttpUtil.upFile(UrlManager.getUrl(UrlType.CHECK_GOODS_DELETE), str, null);
					// Deleted rows use uploadDeleteFinish, which removes the batch from the local
					// table instead of marking it.
					boolean temp = uploadDeleteFinish(message, list);
					if (!temp) {
						uploadFailed = true;
						break;
					}
				} else {
					break;
				}
			}
			return isFinish;
		}

		/**
		 * Success needs msg.what 200 and a data part whose state is true. The batch is then marked
		 * with updateDbCheckDetail using 1, and any rows the server returns get id bill_id plus
		 * goods_id and are marked with 2. A missing message, empty body or other outcome returns
		 * false.
		 */
		private boolean uploadFinish(Message msg, ArrayList<DbCheckDetailVO> checkList) {
			if (msg == null) {
				return false;
			}
			String strJson = (String) msg.obj;
			if (TextUtils.isEmpty(strJson)) {
				return false;
			}
			int code = msg.what;
			switch (code) {
				case 200:
					BaseResponseRightVO rightVO = JsonUtils.fromJson(strJson, BaseResponseRightVO.class);
					Object data = rightVO.getData();
					if (data != null) {
						ResponseUpDataVO vo = JsonUtils.fromJson(JsonUtils.toJsonIgnoreNull(data), ResponseUpDataVO.class);
						if (vo.isState()) {
							mDBManager.updateDbCheckDetail(checkList, 1);
							ArrayList<DbCheckDetailVO> dataChecks = vo.getData();
							if (dataChecks != null && dataChecks.size() > 0) {
								for (DbCheckDetailVO dbCheckDetailVO : dataChecks) {
									dbCheckDetailVO.setId(dbCheckDetailVO.getBill_id() + dbCheckDetailVO.getGoods_id());
								}
								mDBManager.updateDbCheckDetail(dataChecks, 2);
							}
							return true;
						}
					}

					break;
			}
			return false;
		}
	}

	/**
	 * Upload body: the bill id plus one batch, wrapped in RequestVO and serialized without nulls.
	 */
	class RequestUpDataVO {

		private String bill;
		private ArrayList<DbCheckDetailVO> data;

		public String getBill() {
			return bill;
		}

		public void setBill(String bill) {
			this.bill = bill;
		}

		public ArrayList<DbCheckDetailVO> getData() {
			return data;
		}

		public void setData(ArrayList<DbCheckDetailVO> data) {
			this.data = data;
		}
	}

	/**
	 * Read from the data part of an upload reply. Its rows are the ones the finish handlers mark
	 * with updateDbCheckDetail using 2.
	 */
	class ResponseUpDataVO {
		private boolean state;
		private String msg;
		private ArrayList<DbCheckDetailVO> data;

		public boolean isState() {
			return state;
		}

		public void setState(boolean state) {
			this.state = state;
		}

		public String getMsg() {
			return msg;
		}

		public void setMsg(String msg) {
			this.msg = msg;
		}

		public ArrayList<DbCheckDetailVO> getData() {
			return data;
		}

		public void setData(ArrayList<DbCheckDetailVO> data) {
			this.data = data;
		}
	}

	/**
	 * Any exception from stopScan is logged and ignored, so the fragment still closes.
	 */
	@Override
	public void closeFragmentToFirstActivityFragment() {
		try {
			stopScan();
		} catch (Exception e) {
			LogUtil.printGlobalLog(e.getMessage());
		}
		super.closeFragmentToFirstActivityFragment();
	}

	/**
	 * Binds the camera preview and scan overlay, and turns the beep on only in normal ringer mode.
	 * It then starts the checkInit poll and sizes the top bar before initScan.
	 */
	@Override
	protected void initWindowZxing() {
		scanView = (ScanView) mView.findViewById(R.id.scanView);
		cameraPreview = (CameraPreview) mView.findViewById(R.id.cameraPreview);
		AudioManager audio = (AudioManager) mBaseFragmentActivity.getSystemService(Context.AUDIO_SERVICE);
		switch (audio.getRingerMode()) {
			case AudioManager.RINGER_MODE_NORMAL:
				playBeep = true;
				break;
			case AudioManager.RINGER_MODE_SILENT:
				playBeep = false;
				break;
			case AudioManager.RINGER_MODE_VIBRATE:
				playBeep = false;
				break;
		}
		initBeepSound();
		vibrate = true;

		checkInit();

		// The top bar is a third of the screen height minus 30 dp, plus 50 dp. For example, 1920
		// px at density 3 gives 640 - 90 + 150 = 700 px.
		int perHeight = (mBaseFragmentActivity.getResources().getDisplayMetrics().heightPixels) / 3 - OtherUtil.dip2px(mBaseFragmentActivity, 30);

		ViewGroup.LayoutParams layoutParams = mLayoutTop.getLayoutParams();
		layoutParams.height = perHeight + OtherUtil.dip2px(mBaseFragmentActivity, 50);
		mLayoutTop.setLayoutParams(layoutParams);
		initScan(cameraPreview, scanView);
	}

	/**
	 * Polls every 350 ms. While loading is unfinished it keeps the camera paused and reschedules
	 * itself, and it stops once the fragment is destroyed. After hasInit turns true it resumes the
	 * camera once and stops polling.
	 */
	private void checkInit() {
		mLayoutTop.postDelayed(() -> {
			if (!hasInit) {
				if (hasDestory) {
					return;
				}
				pauseCamera();
				checkInit();
				Log.d(TAG, "checkInit: enter this line 1");
			} else {
				resumeCamera();
				Log.d(TAG, "checkInit: enter this line 2");
			}
		}, 350);
	}

	private KeyboardUtil keyboardUtil;
	/**
	 * 键盘的初始化，以及光标移动的处理，还有可变键盘的默认
	 */
	private void initMoveKeyBoard() {
		// Attaches the custom keyboard to the root layout. Finishing input runs a query, the audio
		// key starts speech input, and touching mEtBody toggles the keyboard.
		rootView = (LinearLayout) mView.findViewById(R.id.root_view);
		keyboardUtil = new KeyboardUtil(mBaseFragmentActivity, rootView, null);
		keyboardUtil.setInputOverListener(new InputOverListener());
		keyboardUtil.setKeyBoardAduioListener(new KeyboardUtil.KeyBoardAduioListener() {

			@Override
			public void KeyBoardAduio(int keyBoardType, EditText ed) {
				onSpeech();
			}
		});
		keyboardTouchListener = new KeyboardTouchListener(keyboardUtil);
		mEtBody.setOnTouchListener(keyboardTouchListener);
	}


	class InputOverListener implements KeyboardUtil.InputFinishListener {
		@Override
		public void inputHasOver(int onclickType, EditText et) {
			// Any finished field triggers a query. The keyboard is hidden only if the box still
			// holds text afterwards; queryData empties it on the not-found paths, and a stored row
			// empties it too, so in those cases the keyboard stays up.
			if (et != null) {
				queryData();
				if (!TextUtils.isEmpty(mEtBody.getText().toString())) {
					keyboardUtil.hideKeyboardLayout();
				}
			}
		}

	}

	/**
	 * Recognised speech is reduced by OtherUtil.specBarcode. An empty result shows a toast and
	 * reopens the keyboard on mEtBody; otherwise the text is queried like a scanned code.
	 */
	@Override
	protected void onSpeechResult(String resultString) {
		Log.e("Result", resultString);
		if (TextUtils.isEmpty(resultString)) {
			return;
		}
		String subString = OtherUtil.specBarcode(resultString);
		if (TextUtils.isEmpty(subString)) {
			mBaseFragmentActivity.showToast("你的录入不合法，请重新录入");
			mEtBody.requestFocus();
			keyboardUtil.showKeyBoardLayout(mEtBody);
		} else {
			mEtBody.setText(subString);
			queryData();
		}
	}

	class KeyboardTouchListener implements View.OnTouchListener {

		private KeyboardUtil keyboardUtil;

		public KeyboardTouchListener(KeyboardUtil keyboardUtil) {
			this.keyboardUtil = keyboardUtil;
		}

		@Override
		public boolean onTouch(View paramView, MotionEvent paramMotionEvent) {

			// On touch release, the keyboard is shown for a different field than the one it holds
			// or when it holds none. Touching the same field again hides it, so two taps on
			// mEtBody toggle it.
			if (paramMotionEvent.getAction() == MotionEvent.ACTION_UP) {
				if (keyboardUtil != null && keyboardUtil.getEd() != null && paramView.getId() != keyboardUtil.getEd().getId()) {
					keyboardUtil.showKeyBoardLayout((EditText) paramView, 8, -1);
				} else if (keyboardUtil != null && keyboardUtil.getEd() == null) {
					keyboardUtil.showKeyBoardLayout((EditText) paramView, 8, -1);
				} else if (keyboardUtil != null) {
					keyboardUtil.hideKeyboardLayout();
				}
			}

			// Returning false lets the EditText handle the touch as well, so focus and cursor
			// still move.
			return false;
		}

	}

	@Override
	protected int getAction() {
		return 1326;
	}

	@Override
	protected String getName() {
		return "盘点进行中";
	}

}
