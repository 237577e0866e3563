/*
 * Runs an online stock-count screen for one bill. A barcode reaches the input field from the
 * camera, a handheld scanner, the custom keyboard or speech, and queryData sends it to the server.
 * Every request first sets mHttpType, so onUploadFinish and onUploadFinishError can route the
 * shared JSON reply to the matching handler. A single match goes to addData, several matches open
 * a choice window, and a conflict reply opens the detail window in one of three modes. Three
 * WindowManager overlays stop scanning while shown and restart it when removed, and the flags
 * mIsLock, mIsWindowMangerShow, isDelete and hasInit make the screen ignore scans while a request
 * or window is pending.
 */
package com.jalreria.erp.ui.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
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
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.custom.view.MyTypefaceTextView;
import com.jalreria.erp.custom.view.pullToRefresh.PullToRefreshLayout;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.ImageLookActivity;
import com.jalreria.erp.ui.common.BaseZxingFragment;
import com.jalreria.erp.util.permission.NeedPermission;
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

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import com.jalreria.erp.util.permission.PermissionAspect;
import java.lang.annotation.Annotation;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * <p>
 * 描述：盘点-扫码
 */
public class CheckInScanOnlineFragment extends BaseZxingFragment implements CheckInRepetWindowAdapter.ICheckInRepetWindowAdapterListener, CheckInAdapter.ICheckInListener {
    private static final String TAG = "ScanOnlineFragment";
    /**
     * Count bill passed in under the argument key "obj". When it is missing, onCreateView only
     * shows an error dialog whose button closes the fragment, and no views or windows are built.
     */
    private DbCheckMainVO mDbCheckMainVO;
    private LinearLayout rootView;
    private KeyboardUtil keyboardUtil;
    private EditText mEtBody;
    private Button mBtnScan;
    private Button mBtnShowTotal;
    /**
     * Tapping this opens the goods lookup screen for the bill. A goods object handed back from
     * there is consumed in updateAfterLookGoods.
     */
    protected MyTypefaceTextView tvLookGoods;

    private TextView mBtnTopOther;
    private TextView mBtnTopOther2;
    private RelativeLayout mLayoutTop;
    private MyTypefaceTextView mTvTotalNum;
    private MyTypefaceTextView mTvTotalWeight;
    private MyTypefaceTextView mTvTotalMoney;

    private PullToRefreshLayout ptrl;
    private ListView mListView;
    private CheckInAdapter mAdapter;

    /**
     * One of these codes sits in mHttpType between a request and its reply. Each request
     * overwrites it, so a reply is always routed by the type of the most recent request.
     */
    private static final int HTTP_QUERY_DATA = 2;//搜索数据
    private static final int HTTP_UP_TOTAL = 4;//统计
    private static final int HTTP_LIST = 17;//列表
    private static final int HTTP_LIST_MORE = 18;//列表
    private static final int HTTP_ADD = 19;//新增
    private static final int HTTP_DEL = 20;//删除
    private static final int HTTP_UPDATE = 21;//修改

    // 多货源被扫描，弹出window
    private boolean mIsWindowMangerShowRepet = false;
    /**
     * Goods choice window, shown when a query matches more than one goods.
     * mIsWindowMangerShowRepet mirrors whether its view is attached to mWindowManagerRepet.
     */
    private WindowManager mWindowManagerRepet;
    private WindowManager.LayoutParams mWindowManagerParamsRepet;
    private View mWindowManagerViewRepet;
    private ListView mWindowManagerListViewRepet;
    private Button mWindowManagerBtnConfrimRepet;
    private TextView mWindowManagerTvTitleRepet;
    private CheckInRepetWindowAdapter mWindowAdapterRepet;

    /**
     * Backing list of mWindowAdapterRepet. httpQueryData clears and refills it in place, so the
     * adapter keeps seeing the same list object.
     */
    private ArrayList<DbCheckDataVO> mWindowListDataRepet = new ArrayList<>();

    //盘点明细
    private boolean mIsWindowMangerShow = false;
    /**
     * Detail and conflict window. One view serves several modes, and openOrCloseWindow swaps panel
     * visibility and rebinds the button listeners on every opening.
     */
    private WindowManager mWindowManager;
    private WindowManager.LayoutParams mWindowManagerParams;
    private View mWindowManagerView;
    private TextView mWindowTvTitle;
    LinearLayout layoutTopBack;
    private MyEditText mWindowTvName;
    private MyEditText mWindowTvMoney;
    private MyEditText mWindowTvBarcode;
    private Button mWindowBtnCancel;
    private Button mWindowBtnConfrim;
    private LinearLayout mLayoutAddMaterial;
    private EditText mWindowEtAddMaterialNum;
    private EditText mWindowEtAddMaterialWeight;
    MyTypefaceTextView tvAddMaterialWeightUnit;

    private LinearLayout mLayoutSetConflic;
    MyTypefaceTextView tvTitleConflict;
    MyTitleTextView tvName;
    MyTitleTextView tvBarcode;
    MyTitleTextView tvMoney;
    MyTitleTextView tvNumber;
    MyTitleTextView tvWeight;
    Button btnAppend;
    Button btnReplace;
    View lineSet;

    /**
     * Record currently shown in the detail window. Set when the window opens; the button listeners
     * read it when clicked, not when they were bound.
     */
    private DbCheckDetailVO mWindowDbCheckDetailVO;
    /**
     * Weight unit used when a form is submitted. It starts as the first cached unit, is replaced
     * by the picker via onAfterChoosePublic, and on each opening takes the unit whose key matches
     * the record, if any.
     */
    private BaseSpinnerVO mWeightUnitVO;

    /**
     * Chosen before openOrCloseWindow is called. addData picks ADD for goods type "M"; httpAdd and
     * httpQueryData pick SET_MATERIAL for a conflicting "M" record and SET_FINISH for any other
     * type.
     */
    private static final int OPEN_WINDOW_MODE_ADD_MATERIAL = 0;
    private static final int OPEN_WINDOW_MODE_SET_MATERIAL = 1;
    private static final int OPEN_WINDOW_MODE_SET_FINISH = 2;
    private int mOpenWindowMode;//0新盘物料，1：网络存在，本机也盘过的物料
    private long mTotalNum;
    private double mTotalWeight;
    private double mTotalMoney;
    private long mTotalBillCount;//该单据盘点的件数总计。

//    总计
    private boolean mIsWindowMangerShowTotalShow = false;
    /**
     * Totals window, opened by showTotal and filled later by httpUpTotal. Its list and labels show
     * the previous reply until the new one arrives.
     */
    private WindowManager mWindowManagerShowTotal;
    private WindowManager.LayoutParams mWindowManagerShowTotalParams;
    private View mWindowManagerShowTotalView;
    private ListView mWindowManagerShowTotalListView;
    private Button mWindowManagerShowTotalBtnBack;
    private CheckInWindowAdapter mWindowAdapter;
    /**
     * Backing list of mWindowAdapter. httpUpTotal clears and refills it in place on each totals
     * reply.
     */
    private ArrayList<CheckInWindowVO> mWindowListData = new ArrayList<>();
    private MyTypefaceTextView mWindowShowTotalNum;
    private MyTypefaceTextView mWindowShowTotalWeight;
    private MyTypefaceTextView mWindowShowTotalMoney;


    /**
     * Empty until onCreateView copies it from the bill. It is sent with every request and is the
     * prefix of each row id built from goods.
     */
    private String mBillId = "";
    /**
     * Backing list of mAdapter. A first-page reply clears it; a load-more reply appends to it, and
     * its size is the "start" offset of the next page request.
     */
    private ArrayList<DbCheckDetailVO> mListData = new ArrayList<>();
    private long mLastTotalNum = 0;
    /**
     * True from the moment a query is sent. While set, scanResult and onScan drop incoming
     * barcodes.
     */
    private boolean mIsLock = false;
    /**
     * Employee id read once when the view is created and stamped on every row built from server
     * data.
     */
    private String mStrUserId = "";
    /**
     * Read-only mode from the arguments: initViews hides the top scan area when it is set.
     */
    private boolean onlyView = false;
    /**
     * Stays false until the first list reply reaches httpList. Until then scanResult ignores
     * camera results and checkInit keeps the camera paused.
     */
    private boolean hasInit = false;

    @Override
    public View onCreateView(LayoutInflater mInflater, ViewGroup container, Bundle savedInstanceState) {
        //从上个界面传过来的对象
        Bundle arguments = getArguments();
        // Arguments may be absent. In that case mDbCheckMainVO stays null and the error branch
        // below runs.
        if (arguments != null) {
            mDbCheckMainVO = (DbCheckMainVO) arguments.getSerializable("obj");
            onlyView = arguments.getBoolean("onlyView", false);
        }
        if (mDbCheckMainVO == null) {
            // The dialog's button closes both the dialog and the fragment, because the screen
            // cannot work without a bill.
            mPromptUtil.showDialog(mBaseFragmentActivity, "获取盘点单失败", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPromptUtil.closeDialog();
                    closeFragment();
                }
            });
        } else {
            // Views and the three overlays are built only on the first call; later calls reuse
            // mView. initViews must run before initMoveKeyBoard, which attaches its touch listener
            // to mEtBody.
            if (mView == null) {
                mView = mInflater.inflate(R.layout.fragment_check_in_scan_online, container, false);
                mStrUserId = SpCacheUtils.getEmployeeId();
                mBillId = mDbCheckMainVO.getBill_id();
                initViews();
                initSpeech();
                initMoveKeyBoard();
                initWindowShowTotal();
                initWindow();
                initWindowRepet();
            }
            // Returning from the goods lookup with the flag set only clears the flag and keeps the
            // current list. Otherwise a goods object handed back is processed through addData, and
            // only when there is none is the first page reloaded.
            if (OtherUtil.isBackFromLookGoods()) {
                OtherUtil.setBackFromLookGoods(false);
            } else {
                if (!updateAfterLookGoods()) {
                    queryList(false);
                }
            }
        }
        // The base class runs after mView has been set, so its own setup sees the inflated layout.
        super.onCreateView(mInflater, container, savedInstanceState);
        return mView;
    }


    /**
     * Requests one page of at most 100 counted goods. With b true this is a load-more from the
     * current row count: for example, 100 loaded rows give start "100". Otherwise it requests the
     * first page from "0".
     */
    private void queryList(boolean b) {
        if (b) {
            mHttpType = HTTP_LIST_MORE;
        } else {
            mHttpType = HTTP_LIST;
        }
        HashMap<String, String> map = new HashMap<>();
        if (b) {
            map.put("start", mListData.size() + "");
        } else {
            map.put("start", "0");
        }
        map.put("size", "100");

        // The bill id goes into the URL path as a "/"-prefixed segment rather than as a map
        // parameter.
        StringBuffer billId = new StringBuffer().append(File.separator).append(mBillId);

        // The reply arrives in onUploadFinish and, through mHttpType, in httpList.
        mBaseFragmentActivity.request(map, UrlType.DEPOT_CHECK_GOODS_LISTS_V2, "...", billId);
    }

    /**
     * Posts a counted goods line: id, count, weight and unit come from dbCheckDataVO. number is
     * sent as "conflict": 0 from addData and the new-material form, 1 from append and 2 from
     * replace. The reply is handled by httpAdd.
     */
    private void addGoods(DbCheckDataVO dbCheckDataVO, int number) {
        mHttpType = HTTP_ADD;
        HashMap<String, String> map = new HashMap<>();
        map.put("bill_id", mBillId);
        map.put("goods_id", dbCheckDataVO.getGoods_id());
        map.put("number", dbCheckDataVO.getGoods_number());
        map.put("weights", dbCheckDataVO.getGoods_weight());
        map.put("weights_unit", dbCheckDataVO.getGoods_weight_unit());
        map.put("conflict", number + "");
        mBaseFragmentActivity.request(map, UrlType.DEPOT_CHECK_GOODS_ADD_V2, "...");
    }

    /**
     * Posts edited count, weight and unit for a goods this employee already counted, with no
     * conflict value. httpUpdate reloads the list when it succeeds.
     */
    private void updateGoods(DbCheckDataVO dbCheckDataVO) {
        mHttpType = HTTP_UPDATE;
        HashMap<String, String> map = new HashMap<>();
        map.put("bill_id", mBillId);
        map.put("goods_id", dbCheckDataVO.getGoods_id());
        map.put("number", dbCheckDataVO.getGoods_number());
        map.put("weights", dbCheckDataVO.getGoods_weight());
        map.put("weights_unit", dbCheckDataVO.getGoods_weight_unit());
        mBaseFragmentActivity.request(map, UrlType.DEPOT_CHECK_GOODS_UPDATE_V2, "...");
    }

    /**
     * Scanning stops before the request. Delete callers also set isDelete first, which keeps
     * camera results blocked until httpList or a delete failure clears it.
     */
    private void delGoods(String id) {
        stopScan();
        mHttpType = HTTP_DEL;
        HashMap<String, String> map = new HashMap<>();
        map.put("bill_id", mBillId);
        map.put("goods_id", id);
        mBaseFragmentActivity.request(map, UrlType.DEPOT_CHECK_GOODS_DEL_V2, "...");
    }



    /**
     * 查询
     */
    private void queryData() {
        // The text is read as it is; it is cleared later, in httpQueryData.
        String toString = mEtBody.getText().toString();
        if (TextUtils.isEmpty(toString)) {
            // Empty input plays a warning and shows a prompt. Scanning resumes only when the
            // prompt is dismissed.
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
            // The query stays locked until its response, a failure or a close of the detail window clears it.
            mIsLock = true;
            mHttpType = HTTP_QUERY_DATA;
            HashMap<String, String> map = new HashMap<>();
            map.put("bill_id", mBillId);
            map.put("query", toString);
            mBaseFragmentActivity.request(map, UrlType.DEPOT_CHECK_GOODS_SCAN_V2, "商品查询中...");
        }
    }

    /**
     * 获取总计
     */
    private void showTotal() {
        // Requests the bill summary (note the key "bill", not "bill_id") and opens the totals
        // window at once. The reply fills the window later through httpUpTotal.
        mHttpType = HTTP_UP_TOTAL;
        HashMap<String, String> map = new HashMap<>();
        map.put("bill", mBillId);
        mBaseFragmentActivity.request(map, UrlType.CHECK_UP_SUMMANY, "统计数据获取中。。。");
        openOrCloseWindowShowTotal();
    }

    /**
     * 返回更新
     *
     * @return true 是否需要更新
     */
    protected boolean updateAfterLookGoods() {
        // Uses a DbCheckDataVO left by another screen through getFragmentObj. It is passed to
        // addData with conflict 0 and then cleared, so it is handled only once. Returns false when
        // no such object is waiting.
        Object fragmentObj = getFragmentObj();
        if (fragmentObj != null && fragmentObj instanceof DbCheckDataVO) {
            addData((DbCheckDataVO) fragmentObj, 0);
            setFragmentObj(null);
            return true;
        }
        return false;
    }

    /**
     * Builds the goods choice overlay from the shared fragment_window layout. Margins are a sixth
     * of the screen height and a sixteenth of its width: on a 1080x1920 display that gives 320 px
     * top and bottom and 67 px on each side.
     */
    private void initWindowRepet() {
        mWindowManagerRepet = (WindowManager) mBaseFragmentActivity.getSystemService(Context.WINDOW_SERVICE);
        mWindowManagerParamsRepet = new WindowManager.LayoutParams();
        if (mBaseFragmentActivity.isFullScreen()) {
            mWindowManagerParamsRepet.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        }
        mWindowManagerParamsRepet.format = PixelFormat.RGBA_8888;

        mWindowManagerViewRepet = LayoutInflater.from(mBaseFragmentActivity).inflate(R.layout.fragment_window, null);
        View viewInclude = mWindowManagerViewRepet.findViewById(R.id.viewInclude);
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        int width = mWindowManagerRepet.getDefaultDisplay().getWidth();
        int height = mWindowManagerRepet.getDefaultDisplay().getHeight();
        param.topMargin = height / 6;
        param.bottomMargin = height / 6;
        param.leftMargin = width / 16;
        param.rightMargin = width / 16;
        viewInclude.setLayoutParams(param);

        // The back area only closes the window, which also restarts scanning. A goods is picked
        // through onCheckInRepetWindowClick, so the confirm button is hidden.
        mWindowManagerViewRepet.findViewById(R.id.layoutTopBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrCloseWindowRepet();
            }
        });

        mWindowManagerBtnConfrimRepet = (Button) mWindowManagerViewRepet.findViewById(R.id.btnConfrim);
        mWindowManagerTvTitleRepet = (TextView) mWindowManagerViewRepet.findViewById(R.id.tvTitle);
        mWindowManagerTvTitleRepet.setText("请选择商品");
        mWindowManagerBtnConfrimRepet.setVisibility(View.GONE);
        mWindowManagerListViewRepet = (ListView) mWindowManagerViewRepet.findViewById(R.id.list);
        mWindowAdapterRepet = new CheckInRepetWindowAdapter(mBaseFragmentActivity, mWindowListDataRepet, this);
        mWindowManagerListViewRepet.setAdapter(mWindowAdapterRepet);

    }

    /**
     * Toggles the choice window. Attaching stops scanning and detaching restarts it. The flag
     * flips on every call, so open and close calls must alternate.
     */
    private void openOrCloseWindowRepet() {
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
     * Builds the detail/conflict overlay once. The button listeners are not set here;
     * openOrCloseWindow binds them for each mode. The cached weight-unit list must hold at least
     * one entry, because get(0) is read here.
     */
    private void initWindow() {
        mWindowManager = (WindowManager) mBaseFragmentActivity.getSystemService(Context.WINDOW_SERVICE);
        mWindowManagerParams = new WindowManager.LayoutParams();
        if (mBaseFragmentActivity.isFullScreen()) {
            mWindowManagerParams.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        }
        mWindowManagerParams.format = PixelFormat.RGBA_8888;

        mWindowManagerView = LayoutInflater.from(mBaseFragmentActivity).inflate(R.layout.fragment_window_checkin_online, null);
        mWindowTvTitle = (TextView) mWindowManagerView.findViewById(R.id.tvTitle);
        layoutTopBack = (LinearLayout) mWindowManagerView.findViewById(R.id.layoutTopBack);
        layoutTopBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing mLastMaterialGoodsId means a later append or replace on the same goods
                // goes through the edit form again instead of resending the reply values.
                mEtBody.setText("");
                mLastMaterialGoodsId = "";
                openOrCloseWindow(null, null);
            }
        });
        mWindowTvName = (MyEditText) mWindowManagerView.findViewById(R.id.etName);
        mWindowTvMoney = (MyEditText) mWindowManagerView.findViewById(R.id.etMoney);
        mWindowTvBarcode = (MyEditText) mWindowManagerView.findViewById(R.id.etBarcode);
        mWindowTvName.hideTitleView();
        mWindowTvMoney.hideTitleView();
        mWindowTvBarcode.hideTitleView();

        tvAddMaterialWeightUnit = (MyTypefaceTextView) mWindowManagerView.findViewById(R.id.tvAddMaterialWeightUnit);
        mWeightUnitVO = mCacheStaticUtil.getWeightUnitsSpinnerData().get(0);
        tvAddMaterialWeightUnit.setText(mWeightUnitVO.getName());
        // Opens the shared picker with the weight units under tag 66. The choice comes back
        // through onAfterChoosePublic with the same tag.
        tvAddMaterialWeightUnit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPublicSpinnerData(mCacheStaticUtil.getUnitOfWeight(), 66);
                if (mWeightUnitVO != null) {
                    setCurrentValueByKey(mWeightUnitVO.getKey(), 66);
                }
                initWindowPublic("请选择重量单位", 66);
            }
        });

        mWindowBtnCancel = (Button) mWindowManagerView.findViewById(R.id.btnCancel);
        mWindowBtnConfrim = (Button) mWindowManagerView.findViewById(R.id.btnConfrim);
        mLayoutAddMaterial = (LinearLayout) mWindowManagerView.findViewById(R.id.layoutAddMaterial);
        mWindowEtAddMaterialNum = (EditText) mWindowManagerView.findViewById(R.id.etAddMaterialNum);
        mWindowEtAddMaterialWeight = (EditText) mWindowManagerView.findViewById(R.id.etAddMaterialWeight);

        mLayoutSetConflic = (LinearLayout) mWindowManagerView.findViewById(R.id.layoutSetMaterial);
        tvTitleConflict = (MyTypefaceTextView) mWindowManagerView.findViewById(R.id.tvTitleConflict);
        tvName = (MyTitleTextView) mWindowManagerView.findViewById(R.id.tvName);
        tvBarcode = (MyTitleTextView) mWindowManagerView.findViewById(R.id.tvBarcode);
        tvMoney = (MyTitleTextView) mWindowManagerView.findViewById(R.id.tvMoney);
        tvNumber = (MyTitleTextView) mWindowManagerView.findViewById(R.id.tvNumber);
        tvWeight = (MyTitleTextView) mWindowManagerView.findViewById(R.id.tvWeight);
        btnAppend = (Button) mWindowManagerView.findViewById(R.id.btnAppend);
        btnReplace = (Button) mWindowManagerView.findViewById(R.id.btnReplace);
        lineSet = mWindowManagerView.findViewById(R.id.lineSet);
    }

    /**
     * Only the weight-unit picker (tag 66) is handled. The chosen unit is used by the next form
     * submit.
     */
    @Override
    public void onAfterChoosePublic(BaseSpinnerVO baseSpinnerVO, int tag) {
        if (tag == 66) {
            mWeightUnitVO = baseSpinnerVO;
            tvAddMaterialWeightUnit.setText(mWeightUnitVO.getName());
        }
    }


    /**
     * Toggles the detail window. Closing ignores both arguments, clears mIsLock and restarts
     * scanning. Opening with a null record returns without flipping the flag, which is why every
     * close inside the window passes (null, null) only while the window is shown.
     */
    private void openOrCloseWindow(DbCheckDetailVO dbCheckDetailVO, String barcode) {
        if (mWindowManager != null) {
            if (mIsWindowMangerShow) {
                mWindowManager.removeView(mWindowManagerView);
                mIsLock = false;
                startScan();
            } else {
                if (dbCheckDetailVO == null) {
                    return;
                }
                stopScan();
                // Stored before the view is attached so that all listeners bound below act on this
                // record.
                mWindowDbCheckDetailVO = dbCheckDetailVO;
                mWindowManager.addView(mWindowManagerView, mWindowManagerParams);

                // When no cached unit key matches the record's unit, the unit chosen earlier is
                // kept. The first cached unit is used only when none has ever been set.
                String checkUnit = dbCheckDetailVO.getGoods_weights_unit();
                if (!TextUtils.isEmpty(checkUnit)) {
                    for (BaseSpinnerVO weight : mCacheStaticUtil.getWeightUnitsSpinnerData()) {
                        if (checkUnit.equals(weight.getKey())) {
                            mWeightUnitVO = weight;
                            break;
                        }
                    }
                }
                if (mWeightUnitVO == null) {
                    mWeightUnitVO = mCacheStaticUtil.getWeightUnitsSpinnerData().get(0);
                }
                tvAddMaterialWeightUnit.setText(mWeightUnitVO.getName());

                // The same two buttons serve every mode. Their listeners are replaced on each
                // opening, so a stale listener from an earlier mode cannot fire.
                switch (mOpenWindowMode) {
                    // New material form, prefilled with count 1 and weight 0. In this mode
                    // mWindowBtnCancel carries the submit action and mWindowBtnConfrim the cancel
                    // action.
                    case OPEN_WINDOW_MODE_ADD_MATERIAL:
                        mWindowTvTitle.setText("新盘物料");
                        mWindowTvTitle.setTextColor(mBaseFragmentActivity.getResources().getColor(R.color.red));
                        layoutTopBack.setVisibility(View.GONE);
                        mLayoutAddMaterial.setVisibility(View.VISIBLE);
                        mLayoutSetConflic.setVisibility(View.GONE);
                        mWindowTvName.setInputValue(dbCheckDetailVO.getGoods_name());
                        mWindowTvMoney.setInputValue(dbCheckDetailVO.getGoods_money());
                        mWindowTvBarcode.setInputValue(barcode);
                        mWindowEtAddMaterialNum.setText("1");
                        mWindowEtAddMaterialWeight.setText("0");
                        mWindowBtnCancel.setText("确定");
                        mWindowBtnCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The text fields are parsed and written back as strings, so a
                                // typed weight of 2 is stored as "2.0". The record is copied into
                                // a DbCheckDataVO for addGoods.
                                int num = OtherUtil.parseInt(mWindowEtAddMaterialNum.getText().toString());
                                double weight = OtherUtil.parseDouble(mWindowEtAddMaterialWeight.getText().toString());
                                mWindowDbCheckDetailVO.setGoods_number("" + num);
                                mWindowDbCheckDetailVO.setGoods_weights("" + weight);
                                mWindowDbCheckDetailVO.setGoods_weights_unit(mWeightUnitVO.getKey());
                                // Remembers the goods just submitted. If the server then answers
                                // with a conflict for this same goods, append and replace resend
                                // the reply's C_ values directly instead of reopening the form.
                                mLastMaterialGoodsId = mWindowDbCheckDetailVO.getGoods_id();

                                DbCheckDataVO dbCheckDataVO = new DbCheckDataVO();
                                dbCheckDataVO.setGoods_id(mWindowDbCheckDetailVO.getGoods_id());
                                dbCheckDataVO.setGoods_number(mWindowDbCheckDetailVO.getGoods_number());
                                dbCheckDataVO.setGoods_weight(mWindowDbCheckDetailVO.getGoods_weights());
                                dbCheckDataVO.setGoods_weight_unit(mWindowDbCheckDetailVO.getGoods_weights_unit());
                                addGoods(dbCheckDataVO, 0);
                                // The window closes right after the add request is sent. Closing
                                // clears mIsLock and restarts scanning while the add reply is
                                // still pending.
                                openOrCloseWindow(null, null);
                            }
                        });
                        mWindowBtnConfrim.setText("取消");
                        mWindowBtnConfrim.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mEtBody.setText("");
                                openOrCloseWindow(null, null);
                                mLastMaterialGoodsId = "";
                            }
                        });
                        break;
                    // Material already counted. When the existing record belongs to the current
                    // employee, the form opens for edit or delete; otherwise the conflict panel
                    // offers append or replace.
                    case OPEN_WINDOW_MODE_SET_MATERIAL:
                        if (SpCacheUtils.getEmployeeId() != null && SpCacheUtils.getEmployeeId().equals(dbCheckDetailVO.getUser_id())) {
                            mWindowTvTitle.setText("警告，该物料已盘，请选择操作!");
                            mWindowTvTitle.setTextColor(mBaseFragmentActivity.getResources().getColor(R.color.red));
                            layoutTopBack.setVisibility(View.GONE);
                            mLayoutAddMaterial.setVisibility(View.VISIBLE);
                            mLayoutSetConflic.setVisibility(View.GONE);
                            mWindowTvName.setInputValue(dbCheckDetailVO.getGoods_name());
                            mWindowTvMoney.setInputValue(dbCheckDetailVO.getGoods_money());
                            mWindowTvBarcode.setInputValue(barcode);
                            mWindowEtAddMaterialNum.setText(dbCheckDetailVO.getGoods_number());
                            mWindowEtAddMaterialWeight.setText(dbCheckDetailVO.getGoods_weights());
                            mWindowBtnCancel.setText("保存修改");
                            mWindowBtnCancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    int num = OtherUtil.parseInt(mWindowEtAddMaterialNum.getText().toString());
                                    double weight = OtherUtil.parseDouble(mWindowEtAddMaterialWeight.getText().toString());
                                    mWindowDbCheckDetailVO.setGoods_number("" + num);
                                    mWindowDbCheckDetailVO.setGoods_weights("" + weight);
                                    mWindowDbCheckDetailVO.setGoods_weights_unit(mWeightUnitVO.getKey());
                                    mLastMaterialGoodsId = mWindowDbCheckDetailVO.getGoods_id();

                                    DbCheckDataVO dbCheckDataVO = new DbCheckDataVO();
                                    dbCheckDataVO.setGoods_id(mWindowDbCheckDetailVO.getGoods_id());
                                    dbCheckDataVO.setGoods_number(mWindowDbCheckDetailVO.getGoods_number());
                                    dbCheckDataVO.setGoods_weight(mWindowDbCheckDetailVO.getGoods_weights());
                                    dbCheckDataVO.setGoods_weight_unit(mWindowDbCheckDetailVO.getGoods_weights_unit());
                                    updateGoods(dbCheckDataVO);
                                    openOrCloseWindow(null, null);
                                }
                            });
                            mWindowBtnConfrim.setText("删除");
                            mWindowBtnConfrim.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // isDelete is set before the window closes. Closing calls
                                    // startScan, so camera results arriving before the delete
                                    // reply would otherwise start a new query.
                                    isDelete = true;
                                    mEtBody.setText("");
                                    openOrCloseWindow(null, null);
                                    mLastMaterialGoodsId = "";
                                    delGoods(mWindowDbCheckDetailVO.getGoods_id());
                                }
                            });
                        } else {
                            // The record belongs to another employee: the panel shows that
                            // person's values, with append and replace buttons.
                            mWindowTvTitle.setText("数据冲突");
                            mWindowTvTitle.setTextColor(mBaseFragmentActivity.getResources().getColor(R.color.mytitletextview_black_color));
                            layoutTopBack.setVisibility(View.VISIBLE);
                            mLayoutAddMaterial.setVisibility(View.GONE);
                            mLayoutSetConflic.setVisibility(View.VISIBLE);
                            tvTitleConflict.setText(generateTitle(dbCheckDetailVO.getUser_name()));
                            tvName.setInputValue(dbCheckDetailVO.getGoods_name());
                            tvBarcode.setInputValue(dbCheckDetailVO.getGoods_bar());
                            tvMoney.setInputValue(dbCheckDetailVO.getPriceValueOffer());
                            tvNumber.setInputTitle("数量:");
                            tvNumber.setInputValue(dbCheckDetailVO.getGoods_number());
                            // An empty unit is shown as "g", the same unit the summary labels use.
                            String unit = dbCheckDetailVO.getGoods_weights_unit();
                            if (TextUtils.isEmpty(unit)) {
                                unit = "g";
                            }
                            tvWeight.setInputValue(dbCheckDetailVO.getGoods_weights() + unit);
                            lineSet.setVisibility(View.VISIBLE);
                            btnReplace.setVisibility(View.VISIBLE);
                            btnAppend.setVisibility(View.VISIBLE);
                            btnAppend.setText("追加");
                            btnAppend.setTextColor(mBaseFragmentActivity.getResources().getColor(R.color.blue1));
                            // Append: unless this goods was the one just submitted, the edit form
                            // opens prefilled with the server values. For the goods just
                            // submitted, the reply's C_ values are posted at once with conflict 1.
                            btnAppend.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mEtBody.setText("");
                                    if (mWindowDbCheckDetailVO == null || mWindowDbCheckDetailVO.getGoods_id() == null || !mWindowDbCheckDetailVO.getGoods_id().equals(mLastMaterialGoodsId)) {
                                        showWindowAppend(mWindowDbCheckDetailVO);
                                    } else {
                                        DbCheckDataVO dbCheckDataVO = new DbCheckDataVO();
                                        dbCheckDataVO.setGoods_id(mWindowDbCheckDetailVO.getGoods_id());
                                        dbCheckDataVO.setGoods_number(mWindowDbCheckDetailVO.getC_number());
                                        dbCheckDataVO.setGoods_weight(mWindowDbCheckDetailVO.getC_weights());
                                        dbCheckDataVO.setGoods_weight_unit(mWindowDbCheckDetailVO.getC_weights_unit());
                                        addGoods(dbCheckDataVO, 1);
                                        openOrCloseWindow(null, null);
                                    }
                                }
                            });
                            // Replace follows the same rule as append but posts with conflict 2,
                            // either after the edit form or directly from the C_ values.
                            btnReplace.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mEtBody.setText("");
                                    if (mWindowDbCheckDetailVO == null || mWindowDbCheckDetailVO.getGoods_id() == null || !mWindowDbCheckDetailVO.getGoods_id().equals(mLastMaterialGoodsId)) {
                                        showWindowReplace(mWindowDbCheckDetailVO);
                                    } else {
                                        DbCheckDataVO dbCheckDataVO = new DbCheckDataVO();
                                        dbCheckDataVO.setGoods_id(mWindowDbCheckDetailVO.getGoods_id());
                                        dbCheckDataVO.setGoods_number(mWindowDbCheckDetailVO.getC_number());
                                        dbCheckDataVO.setGoods_weight(mWindowDbCheckDetailVO.getC_weights());
                                        dbCheckDataVO.setGoods_weight_unit(mWindowDbCheckDetailVO.getC_weights_unit());
                                        addGoods(dbCheckDataVO, 2);
                                        openOrCloseWindow(null, null);
                                    }
                                }
                            });
                        }
                        break;
                    // Finished-goods conflict: the number row shows the certificate instead of a
                    // count. Finished goods have no edit form, so the existing values are posted
                    // as they stand.
                    case OPEN_WINDOW_MODE_SET_FINISH:
                        mWindowTvTitle.setText("数据冲突");
                        mWindowTvTitle.setTextColor(mBaseFragmentActivity.getResources().getColor(R.color.mytitletextview_black_color));
                        layoutTopBack.setVisibility(View.VISIBLE);
                        mLayoutAddMaterial.setVisibility(View.GONE);
                        mLayoutSetConflic.setVisibility(View.VISIBLE);
                        tvTitleConflict.setText(generateTitle(dbCheckDetailVO.getUser_name()));
                        tvName.setInputValue(dbCheckDetailVO.getGoods_name());
                        tvBarcode.setInputValue(dbCheckDetailVO.getGoods_bar());
                        tvMoney.setInputValue(dbCheckDetailVO.getPriceValueOffer());
                        tvNumber.setInputTitle("证书:");
                        tvNumber.setInputValue(dbCheckDetailVO.getGoods_certificate());
                        String unit = dbCheckDetailVO.getGoods_weights_unit();
                        if (TextUtils.isEmpty(unit)) {
                            unit = "g";
                        }
                        tvWeight.setInputValue(dbCheckDetailVO.getGoods_weights() + unit);
                        // On the employee's own record, btnAppend is relabelled as a delete button
                        // and replace is hidden. For another employee's record only replace is
                        // shown.
                        if (SpCacheUtils.getEmployeeId() != null && SpCacheUtils.getEmployeeId().equals(dbCheckDetailVO.getUser_id())) {
                            tvTitleConflict.setText("该成品数据已盘，请处理！");
                            lineSet.setVisibility(View.GONE);
                            btnReplace.setVisibility(View.GONE);
                            btnAppend.setVisibility(View.VISIBLE);
                            btnAppend.setText("删除");
                            btnAppend.setTextColor(mBaseFragmentActivity.getResources().getColor(R.color.red));
                            btnAppend.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mEtBody.setText("");
                                    isDelete = true;
                                    openOrCloseWindow(null, null);
                                    delGoods(mWindowDbCheckDetailVO.getGoods_id());
                                }
                            });
                        } else {
                            lineSet.setVisibility(View.GONE);
                            btnAppend.setVisibility(View.GONE);
                            btnReplace.setVisibility(View.VISIBLE);
                        }
                        // Bound in both cases. In the own-record case the button is hidden, so
                        // only the other-employee case can reach it. It resends the record's own
                        // values with conflict 2.
                        btnReplace.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                DbCheckDataVO dbCheckDataVO = new DbCheckDataVO();
                                dbCheckDataVO.setGoods_id(mWindowDbCheckDetailVO.getGoods_id());
                                dbCheckDataVO.setGoods_number(mWindowDbCheckDetailVO.getGoods_number());
                                dbCheckDataVO.setGoods_weight(mWindowDbCheckDetailVO.getGoods_weights());
                                dbCheckDataVO.setGoods_weight_unit(mWindowDbCheckDetailVO.getGoods_weights_unit());
                                addGoods(dbCheckDataVO, 2);
                                openOrCloseWindow(null, null);
                            }
                        });
                        break;
                }
            }
            // Reached on close and on a non-null open, so the flag tracks whether
            // mWindowManagerView is attached.
            mIsWindowMangerShow = !mIsWindowMangerShow;
        }
    }

    /**
     * Switches the open window to the edit form without closing it. Submitting posts conflict 2
     * with the typed values and the current mWeightUnitVO. Cancel clears the input and closes the
     * window.
     */
    private void showWindowReplace(DbCheckDetailVO dbCheckDetailVO) {
        mWindowTvTitle.setText("替换物料");
        mWindowTvTitle.setTextColor(mBaseFragmentActivity.getResources().getColor(R.color.red));
        layoutTopBack.setVisibility(View.GONE);
        mLayoutAddMaterial.setVisibility(View.VISIBLE);
        mLayoutSetConflic.setVisibility(View.GONE);
        mWindowTvName.setInputValue(dbCheckDetailVO.getGoods_name());
        mWindowTvMoney.setInputValue(dbCheckDetailVO.getPriceValueOffer());
        mWindowTvBarcode.setInputValue(dbCheckDetailVO.getGoods_bar());
        mWindowEtAddMaterialNum.setText(dbCheckDetailVO.getGoods_number());
        mWindowEtAddMaterialWeight.setText(dbCheckDetailVO.getGoods_weights());
        mWindowBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int num = OtherUtil.parseInt(mWindowEtAddMaterialNum.getText().toString());
                double weight = OtherUtil.parseDouble(mWindowEtAddMaterialWeight.getText().toString());
                mWindowDbCheckDetailVO.setGoods_number("" + num);
                mWindowDbCheckDetailVO.setGoods_weights("" + weight);
                mWindowDbCheckDetailVO.setGoods_weights_unit(mWeightUnitVO.getKey());

                DbCheckDataVO dbCheckDataVO = new DbCheckDataVO();
                dbCheckDataVO.setGoods_id(mWindowDbCheckDetailVO.getGoods_id());
                dbCheckDataVO.setGoods_number(mWindowDbCheckDetailVO.getGoods_number());
                dbCheckDataVO.setGoods_weight(mWindowDbCheckDetailVO.getGoods_weights());
                dbCheckDataVO.setGoods_weight_unit(mWindowDbCheckDetailVO.getGoods_weights_unit());
                addGoods(dbCheckDataVO, 2);
                openOrCloseWindow(null, null);
            }
        });
        mWindowBtnConfrim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEtBody.setText("");
                openOrCloseWindow(null, null);
            }
        });
    }

    /**
     * Same form as showWindowReplace, but the submit posts conflict 1 so the typed values are sent
     * as an append.
     */
    private void showWindowAppend(DbCheckDetailVO dbCheckDetailVO) {
        mWindowTvTitle.setText("追加物料");
        mWindowTvTitle.setTextColor(mBaseFragmentActivity.getResources().getColor(R.color.red));
        layoutTopBack.setVisibility(View.GONE);
        mLayoutAddMaterial.setVisibility(View.VISIBLE);
        mLayoutSetConflic.setVisibility(View.GONE);
        mWindowTvName.setInputValue(dbCheckDetailVO.getGoods_name());
        mWindowTvMoney.setInputValue(dbCheckDetailVO.getPriceValueOffer());
        mWindowTvBarcode.setInputValue(dbCheckDetailVO.getGoods_bar());
        mWindowEtAddMaterialNum.setText(dbCheckDetailVO.getGoods_number());
        mWindowEtAddMaterialWeight.setText(dbCheckDetailVO.getGoods_weights());
        mWindowBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int num = OtherUtil.parseInt(mWindowEtAddMaterialNum.getText().toString());
                double weight = OtherUtil.parseDouble(mWindowEtAddMaterialWeight.getText().toString());
                mWindowDbCheckDetailVO.setGoods_number("" + num);
                mWindowDbCheckDetailVO.setGoods_weights("" + weight);
                mWindowDbCheckDetailVO.setGoods_weights_unit(mWeightUnitVO.getKey());
                DbCheckDataVO dbCheckDataVO = new DbCheckDataVO();
                dbCheckDataVO.setGoods_id(mWindowDbCheckDetailVO.getGoods_id());
                dbCheckDataVO.setGoods_number(mWindowDbCheckDetailVO.getGoods_number());
                dbCheckDataVO.setGoods_weight(mWindowDbCheckDetailVO.getGoods_weights());
                dbCheckDataVO.setGoods_weight_unit(mWindowDbCheckDetailVO.getGoods_weights_unit());
                addGoods(dbCheckDataVO, 1);
                openOrCloseWindow(null, null);
            }
        });
        mWindowBtnConfrim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEtBody.setText("");
                openOrCloseWindow(null, null);
            }
        });
    }

    /**
     * Builds the conflict heading around the other employee's name, using a placeholder when the
     * name is empty. num1 and num2 are the name's start and end offsets, and the blue span covers
     * exactly that range: with a two-character name after the four-character prefix, num1 is 4 and
     * num2 is 6.
     */
    private SpannableStringBuilder generateTitle(String name) {
        StringBuffer sb = new StringBuffer();
        sb.append("该数据与");
        int num1 = sb.toString().length();
        if (TextUtils.isEmpty(name)) {
            sb.append("匿名");
        } else {
            sb.append(name);
        }
        int num2 = sb.toString().length();
        sb.append("所盘以下数据冲突，请处理！");
        ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(mBaseFragmentActivity.getResources().getColor(R.color.red));
        ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(mBaseFragmentActivity.getResources().getColor(R.color.blue1));
        SpannableStringBuilder builder = new SpannableStringBuilder(sb.toString());
        builder.setSpan(foregroundColorSpan1, 0, num1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(foregroundColorSpan2, num1, num2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(foregroundColorSpan1, num2, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * Builds the totals overlay with its own background colour. Its margins are an eighth of the
     * height and an eighteenth of the width: 240 px and 60 px on a 1080x1920 display.
     */
    private void initWindowShowTotal() {
        mWindowManagerShowTotal = (WindowManager) mBaseFragmentActivity.getSystemService(Context.WINDOW_SERVICE);
        mWindowManagerShowTotalParams = new WindowManager.LayoutParams();
        if (mBaseFragmentActivity.isFullScreen()) {
            mWindowManagerShowTotalParams.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        }
        mWindowManagerShowTotalParams.format = PixelFormat.RGBA_8888;

        mWindowManagerShowTotalView = LayoutInflater.from(mBaseFragmentActivity).inflate(R.layout.fragment_window_check_in_total, null);
        View viewInclude = mWindowManagerShowTotalView.findViewById(R.id.viewInclude);
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        mWindowManagerShowTotalView.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#a0000000")));
        int width = mWindowManagerShowTotal.getDefaultDisplay().getWidth();
        int height = mWindowManagerShowTotal.getDefaultDisplay().getHeight();
        param.topMargin = height / 8;
        param.bottomMargin = height / 8;
        param.leftMargin = width / 18;
        param.rightMargin = width / 18;
        viewInclude.setLayoutParams(param);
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
        mWindowAdapter = new CheckInWindowAdapter(mBaseFragmentActivity, mWindowListData);
        mWindowManagerShowTotalListView.setAdapter(mWindowAdapter);
    }

    /**
     * Toggles the totals window. Scanning stops while it is shown and resumes when it is removed.
     * Exceptions from addView or removeView are caught here.
     */
    private void openOrCloseWindowShowTotal() {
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
     * 初始化控件
     */
    private void initViews() {
        // The in-layout scan button is hidden; the camera is started through checkInit instead.
        mBtnScan = (Button) mView.findViewById(R.id.btnTopOther);
        mBtnScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrCloseWindowZxing();
            }
        });
        mBtnScan.setVisibility(View.GONE);
        // Title-bar buttons owned by the hosting activity. onResume gives them this screen's
        // labels and actions.
        mBtnTopOther = mBaseFragmentActivity.getTopOtherButton();
        mBtnTopOther2 = mBaseFragmentActivity.getTopOtherButton2();
        tvLookGoods = (MyTypefaceTextView) mView.findViewById(R.id.tvLookGoods);
        tvLookGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("bill", mBillId);
                bundle.putString("bill_material", mDbCheckMainVO.getBill_material());
                bundle.putString("bill_variety", mDbCheckMainVO.getBill_variety());
                bundle.putBoolean("isFromCheckIn", true);
                // The arguments carry the bill's material and variety plus isFromCheckIn. A goods
                // picked there comes back through getFragmentObj and updateAfterLookGoods.
                startNewFragment(1352, bundle);
            }
        });
        mEtBody = (EditText) mView.findViewById(R.id.etBody);
        OtherUtil.setEditTextCursor(mEtBody);
        // Only the search action or an Enter key event submits. Any other editor action returns
        // false, so the default handling proceeds.
        mEtBody.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //判断是否是搜索键或回车键
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    String s = mEtBody.getText().toString();
                    // The length check repeats the non-empty test. Any non-empty text is hidden
                    // from the soft keyboard and queried; empty text warns and pauses scanning
                    // until the prompt is dismissed.
                    if (!TextUtils.isEmpty(s) && s.length() >= 1) {
                        //隐藏软键盘
                        mBaseFragmentActivity.hideSoftInputWindow(mEtBody);
                        queryData();
                    } else {
                        stopScan();
                        mSoundUtils.warn();
                        mPromptUtil.showPrompts(mBaseFragmentActivity, "条码长度不能少于1位", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startScan();
                                mPromptUtil.closePrompt();
                            }
                        });
                    }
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
                showTotal();
            }
        });

        mTvTotalNum = (MyTypefaceTextView) mView.findViewById(R.id.tvTotalNum);
        mTvTotalWeight = (MyTypefaceTextView) mView.findViewById(R.id.tvTotalWeight);
        mTvTotalMoney = (MyTypefaceTextView) mView.findViewById(R.id.tvTotalMoney);

        ptrl = (PullToRefreshLayout) mView.findViewById(R.id.refresh_view);
        // Both callbacks only end the widget's animation, after 1000 ms for refresh and 200 ms for
        // load-more. Each uses a new Handler on the calling thread.
        ptrl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                // 下拉刷新操作
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        // 千万别忘了告诉控件刷新完毕了哦！
                        pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    }
                }.sendEmptyMessageDelayed(0, 1000);
            }

            @Override
            public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
                // 加载操作
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        // 千万别忘了告诉控件加载完毕了哦！
                        pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                    }
                }.sendEmptyMessageDelayed(0, 200);
            }
        });

        mListView = (ListView) mView.findViewById(R.id.list);
        // The adapter reads mListData directly. httpList changes that list in place and then calls
        // notifyDataSetChanged.
        mAdapter = new CheckInAdapter(mBaseFragmentActivity, mListData, this);
        mListView.setAdapter(mAdapter);

        mLayoutTop = (RelativeLayout) mView.findViewById(R.id.layoutTop);
        // In read-only mode the whole top area, with the scan view and input, is hidden.
        if(onlyView){
            mLayoutTop.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The buttons come from the activity, so their text, visibility and listeners are set
        // again on every resume. A null button is simply skipped.
        if (mBtnTopOther != null) {
            mBtnTopOther.setText("刷新");
            mBtnTopOther.setVisibility(View.VISIBLE);
            mBtnTopOther.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Refresh always reloads from the first page and replaces the list.
                    queryList(false);
                }

            });
        }
        if (mBtnTopOther2 != null) {
            mBtnTopOther2.setText("已录数据");
            mBtnTopOther2.setVisibility(View.VISIBLE);
            mBtnTopOther2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the entered-data screen for this bill under the key "BillId".
                    Bundle bundle = new Bundle();
                    bundle.putString("BillId", mBillId);
                    startNewFragment(1408, bundle);
                }
            });
        }

        // Resuming always starts with the custom keyboard hidden.
        if (keyboardUtil != null) {
            keyboardUtil.hideKeyboardLayout();
        }
    }

    /**
     * 开启拍照
     */
    private void resumeCamera() {
        // resumeCamera and pauseCamera only wrap startScan and stopScan for checkInit's polling
        // loop.
        startScan();
    }

    private void pauseCamera() {
        stopScan();
    }

    //关闭销毁摄像头
    private void closeCamera() {
        // Exceptions from stopping the scanner are logged and not rethrown, so teardown in
        // onDestroy and closeFragmentToFirstActivityFragment can continue.
        try {
            stopScan();
        } catch (Exception e) {
            LogUtil.printGlobalLog(e.getMessage());
        }
    }

    /**
     * Turns a looked-up goods into a detail row. The row id is the bill id followed by the goods
     * id, for example "B1" + "G7" gives "B1G7". Goods of type "M" open the new-material form. Any
     * other type is posted at once through addGoods with the given conflict value, using the
     * values in dbCheckDataVO.
     */
    private void addData(DbCheckDataVO dbCheckDataVO, int number) {
        DbCheckDetailVO dbCheckDetailVO = new DbCheckDetailVO();
        dbCheckDetailVO.setUser_id(mStrUserId);
        dbCheckDetailVO.setGoods_type(dbCheckDataVO.getGoods_type());
        dbCheckDetailVO.setId(mBillId + dbCheckDataVO.getGoods_id());
        dbCheckDetailVO.setBill_id(mBillId);
        dbCheckDetailVO.setGoods_id(dbCheckDataVO.getGoods_id());
        dbCheckDetailVO.setGoods_name(dbCheckDataVO.getGoods_name());
        dbCheckDetailVO.setGoods_bar(dbCheckDataVO.getGoods_bar());
        dbCheckDetailVO.setGoods_certificate(dbCheckDataVO.getGoods_certificate());
        dbCheckDetailVO.setGoods_gold_weight(dbCheckDataVO.getGoods_gold_weight());
        dbCheckDetailVO.setGoods_gold_weight_unit(dbCheckDataVO.getGoods_gold_weight_unit());
        dbCheckDetailVO.setGoods_stone_weight(dbCheckDataVO.getGoods_stone_weight());
        dbCheckDetailVO.setGoods_stone_weight_unit(dbCheckDataVO.getGoods_stone_weight_unit());
        // The offer price is parsed and stored back as a string, so "12" becomes "12.0".
        dbCheckDetailVO.setGoods_money("" + OtherUtil.parseDouble(dbCheckDataVO.getPriceValueOffer()));
        dbCheckDetailVO.setGoods_number(dbCheckDataVO.getGoods_number());
        dbCheckDetailVO.setGoods_weights(dbCheckDataVO.getGoods_weight());
        dbCheckDetailVO.setGoods_weights_unit(dbCheckDataVO.getGoods_weight_unit());
        String goodType = dbCheckDataVO.getGoods_type();
        if (!TextUtils.isEmpty(goodType) && goodType.equals("M")) {
            mOpenWindowMode = OPEN_WINDOW_MODE_ADD_MATERIAL;
            /**物料*/
            openOrCloseWindow(dbCheckDetailVO, dbCheckDataVO.getGoods_bar());
        } else {
            dbCheckDetailVO.setGoods_number("1");
            addGoods(dbCheckDataVO, number);
        }
    }


    /**
     * 摄像头扫描 需要重“写父类的scanResult 方法”
     *
     * @param result： 扫码结果
     */
    @Override
    public synchronized void scanResult(String result) {
        // The delayed decode_failed message is posted before any gate below, so it is scheduled
        // 3500 ms later even for results that are then ignored.
        if(getHandler() != null){
            Message message = Message.obtain(getHandler(),R.id.decode_failed);
            getHandler().sendMessageDelayed(message, 3500);
        }
        Log.d(TAG, "scanResult: enter this line");
        // Results are dropped before the first list load, during a pending delete, while a query
        // is locked, and while the detail window is open.
        if(!hasInit){
            return;
        }
        if(isDelete){
            return;
        }
        if (mIsLock || mIsWindowMangerShow) {
            return;
        }
        Log.d(TAG, "scanResult: enter this line 1");
        Log.d(TAG, "scanResult: enter this line 2");
            // The camera result is handled like typed input: it goes into the field and is
            // queried.
            mEtBody.setText(result);
            queryData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The camera is stopped after the base class has finished its own destroy work.
        closeCamera();
    }


    /**
     * 手持机扫描返回数据
     *
     * @param barcodeData
     */
    @Override
    public void onScan(String barcodeData) {
        // Handheld scans are gated only by the lock and the detail window, not by hasInit or
        // isDelete as camera scans are.
        if (mIsLock || mIsWindowMangerShow) {
            return;
        }
        mEtBody.setText(barcodeData);
        queryData();
    }


    /**
     * 上传成功后回调
     *
     * @param jsonStrToUtf8
     */
    @Override
    public void onUploadFinish(String jsonStrToUtf8) {
        // Dispatches on the type set by the last request; HTTP_QUERY_DATA replies also clear
        // mIsLock in httpQueryData. The base class is called after the type-specific handling.
        switch (mHttpType) {
            case HTTP_QUERY_DATA:
                httpQueryData(jsonStrToUtf8);
                break;
            case HTTP_LIST:
                httpList(false, jsonStrToUtf8);
                break;
            case HTTP_LIST_MORE:
                httpList(true, jsonStrToUtf8);
                break;
            case HTTP_ADD:
                httpAdd(jsonStrToUtf8);
                break;
            case HTTP_UP_TOTAL:
                httpUpTotal(jsonStrToUtf8);
                break;
            case HTTP_DEL:
                httpDel(jsonStrToUtf8);
                break;
            case HTTP_UPDATE:
                httpUpdate(jsonStrToUtf8);
                break;
        }
        super.onUploadFinish(jsonStrToUtf8);
    }

    /**
     * 上传失败后回调
     */
    @Override
    public void onUploadFinishError() {
        // The lock is cleared for every failed request, including a query, which has no case of
        // its own below. List, delete and update failures show a prompt and pause scanning until
        // it is dismissed.
        mIsLock = false;
        switch (mHttpType) {
            case HTTP_LIST:
                stopScan();
                mPromptUtil.showPrompts(mBaseFragmentActivity, "获取数据失败", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startScan();
                        mPromptUtil.closePrompt();
                    }
                });
                break;
            case HTTP_LIST_MORE:
                break;
            case HTTP_ADD:
                break;
            case HTTP_DEL:
                // A failed delete clears isDelete so camera scans are accepted again.
                isDelete = false;
                stopScan();
                mPromptUtil.showPrompts(mBaseFragmentActivity, "刪除失败", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startScan();
                        mPromptUtil.closePrompt();
                    }
                });
                break;
            case HTTP_UPDATE:
                stopScan();
                mPromptUtil.showPrompts(mBaseFragmentActivity, "修改失败", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startScan();
                        mPromptUtil.closePrompt();
                    }
                });
                break;
            case HTTP_UP_TOTAL:
                break;
        }
    }

    private void httpUpdate(String jsonStrToUtf8) {
        // A reply that parses to null is ignored. state false shows the server message, or a
        // fallback, and pauses scanning. state true reloads the first page so the list shows the
        // edit.
        ResponseQueryDataVO responseQueryDataVO = JsonUtils.fromJson(jsonStrToUtf8, ResponseQueryDataVO.class);
        if (responseQueryDataVO != null) {
            if (!responseQueryDataVO.isState()) {
                String msg = responseQueryDataVO.getMsg();
                if (TextUtils.isEmpty(msg)) {
                    msg = "修改失败";
                }
                stopScan();
                mPromptUtil.showPrompts(mBaseFragmentActivity, msg, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPromptUtil.closePrompt();
                        startScan();
                    }
                });
            } else {
                queryList(false);
            }
        }
    }

    /**
     * Set by the delete buttons before delGoods. Cleared by a failed delete reply, by
     * onUploadFinishError for HTTP_DEL, and by every httpList. While set, scanResult ignores
     * camera results.
     */
    private boolean isDelete;

    /**
     * A successful delete reloads the first page; that httpList then clears isDelete. A failed
     * reply clears it here and shows the message.
     */
    private void httpDel(String jsonStrToUtf8) {
        ResponseQueryDataVO responseQueryDataVO = JsonUtils.fromJson(jsonStrToUtf8, ResponseQueryDataVO.class);
        if (responseQueryDataVO != null) {
            if (!responseQueryDataVO.isState()) {
                isDelete = false;
                String msg = responseQueryDataVO.getMsg();
                if (TextUtils.isEmpty(msg)) {
                    msg = "刪除失败";
                }
                stopScan();
                mPromptUtil.showPrompts(mBaseFragmentActivity, msg, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startScan();
                        mPromptUtil.closePrompt();
                    }
                });
            } else {
                queryList(false);
            }
        }
    }

    /**
     * On state false with extend set, the reply is parsed again as a conflict record and the
     * detail window opens in the mode for its goods type, after a warning sound. If that second
     * parse succeeds, the method returns even when the record is null. A plain failure shows the
     * message; success reloads the list.
     */
    private void httpAdd(String jsonStrToUtf8) {
        ResponseQueryDataVO responseQueryDataVO = JsonUtils.fromJson(jsonStrToUtf8, ResponseQueryDataVO.class);
        if (responseQueryDataVO != null) {
            if (!responseQueryDataVO.isState()) {
                if (responseQueryDataVO.extend) {
                    ResponseQueryObjectVO responseQueryObjectVO = JsonUtils.fromJson(jsonStrToUtf8, ResponseQueryObjectVO.class);
                    if (responseQueryObjectVO != null) {
                        DbCheckDetailVO dbCheckDetailVO = responseQueryObjectVO.getData();
                        if (dbCheckDetailVO != null) {
                            SoundUtils.getInstance().warn();
                            String goodType = dbCheckDetailVO.getGoods_type();
                            if (!TextUtils.isEmpty(goodType) && goodType.equals("M")) {
                                /**物料*/
                                mOpenWindowMode = OPEN_WINDOW_MODE_SET_MATERIAL;
                                openOrCloseWindow(dbCheckDetailVO, dbCheckDetailVO.getGoods_bar());
                            } else {
                                mOpenWindowMode = OPEN_WINDOW_MODE_SET_FINISH;
                                openOrCloseWindow(dbCheckDetailVO, dbCheckDetailVO.getGoods_bar());
                            }
                        }
                        return;
                    }
                }
                String msg = responseQueryDataVO.getMsg();
                if (TextUtils.isEmpty(msg)) {
                    msg = "新增失败";
                }
                stopScan();
                mPromptUtil.showPrompts(mBaseFragmentActivity, msg, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startScan();
                        mPromptUtil.closePrompt();
                    }
                });
            } else {
                queryList(false);
            }
        }
    }

    /**
     * Rebuilds detail rows from one page. A first-page reply clears the list before parsing, so
     * even an unparsable reply leaves it empty. Each row gets the current employee id and the
     * bill-plus-goods id, as in addData.
     */
    private void httpList(boolean isMore, String jsonStrToUtf8) {
        if (!isMore) {
            mListData.clear();
        }
        ResponseList list = JsonUtils.fromJson(jsonStrToUtf8, ResponseList.class);
        if (list != null) {
            ArrayList<DbCheckDataVO> datas = list.getList();
            if (datas != null) {
                for (DbCheckDataVO dbCheckDataVO : datas) {
                    DbCheckDetailVO dbCheckDetailVO = new DbCheckDetailVO();
                    dbCheckDetailVO.setUser_id(mStrUserId);
                    dbCheckDetailVO.setGoods_type(dbCheckDataVO.getGoods_type());
                    dbCheckDetailVO.setId(mBillId + dbCheckDataVO.getGoods_id());
                    dbCheckDetailVO.setBill_id(mBillId);
                    dbCheckDetailVO.setGoods_id(dbCheckDataVO.getGoods_id());
                    dbCheckDetailVO.setGoods_name(dbCheckDataVO.getGoods_name());
                    dbCheckDetailVO.setGoods_bar(dbCheckDataVO.getGoods_bar());
                    dbCheckDetailVO.setGoods_certificate(dbCheckDataVO.getGoods_certificate());
                    dbCheckDetailVO.setGoods_gold_weight(dbCheckDataVO.getGoods_gold_weight());
                    dbCheckDetailVO.setGoods_gold_weight_unit(dbCheckDataVO.getGoods_gold_weight_unit());
                    dbCheckDetailVO.setGoods_stone_weight(dbCheckDataVO.getGoods_stone_weight());
                    dbCheckDetailVO.setGoods_stone_weight_unit(dbCheckDataVO.getGoods_stone_weight_unit());
                    dbCheckDetailVO.setGoods_money("" + OtherUtil.parseDouble(dbCheckDataVO.getPriceValueOffer()));
                    dbCheckDetailVO.setGoods_number(dbCheckDataVO.getGoods_number());
                    dbCheckDetailVO.setGoods_weights(dbCheckDataVO.getGoods_weights());
                    dbCheckDetailVO.setGoods_weights_unit(dbCheckDataVO.getGoods_weights_unit());
                    mListData.add(dbCheckDetailVO);
                }

                // A full page of 100 rows enables pull-up, since more rows may follow; 37 rows
                // would disable it. The threshold matches the "size" sent by queryList.
                if (datas.size() >= 100) {
                    ptrl.setPullUp(true);
                } else {
                    ptrl.setPullUp(false);
                }
            }
            // Each summary field updates its label only when present, so a missing field leaves
            // the previous text on screen.
            SummaryVO summary = list.getSummary();
            if (summary != null) {
                if (!TextUtils.isEmpty(summary.getNumber())) {
                    mTvTotalNum.setText(OtherUtil.formatDoubleKeep0(summary.getNumber()) + "件");
                }
                if (!TextUtils.isEmpty(summary.getWeight())) {
                    mTvTotalWeight.setText(OtherUtil.formatDoubleKeep3(summary.getWeight()) + "g");
                }
                if (!TextUtils.isEmpty(summary.getMoney())) {
                    mTvTotalMoney.setText("￥" + OtherUtil.formatDoubleKeep2(summary.getMoney()));
                }
            }

        }
        // Runs for every reply, parsed or not: the list is refreshed, scanning becomes possible
        // (hasInit), pending deletes are released and the camera restarts.
        mAdapter.notifyDataSetChanged();
        hasInit = true;
        isDelete = false;
        startScan();
    }

    private void httpUpTotal(String jsonStrToUtf8) {
        // The reply is a JSON array of per-user rows. The window list is cleared even when parsing
        // yields null; in that case the three total labels keep their old text.
        List<CheckInWindowVO> usergoods = (List<CheckInWindowVO>) JsonUtils.fromJson(jsonStrToUtf8, new TypeToken<List<CheckInWindowVO>>() {
        }.getType());
        mWindowListData.clear();
        if (usergoods != null) {
            mWindowListData.addAll(usergoods);
            double number = 0;
            double weight = 0;
            double money = 0;
            // Totals are summed as doubles from the string fields. Rows with counts "2" and "3"
            // and weights "1.5" and "2.25" give 5 items and 3.75 g.
            for (CheckInWindowVO checkInWindowVO : usergoods) {
                number = number + OtherUtil.parseDouble(checkInWindowVO.getSayCount());
                weight = weight + OtherUtil.parseDouble(checkInWindowVO.getSayWeight());
                money = money + OtherUtil.parseDouble(checkInWindowVO.getSayMoney());
            }
            mWindowShowTotalNum.setText(OtherUtil.formatDoubleKeep0(number + "") + "件");
            mWindowShowTotalWeight.setText(OtherUtil.formatDoubleKeep3(weight + "") + "g");
            mWindowShowTotalMoney.setText("￥" + OtherUtil.formatDoubleKeep2(money + ""));
        }
        mWindowAdapter.notifyDataSetChanged();

    }


    /**
     * Goods id of the last material submitted from the form. It stays null until the first submit
     * and is cleared by cancel, back and delete. Append and replace compare against it.
     */
    String mLastMaterialGoodsId;

    private void httpQueryData(String jsonStrToUtf8) {
        // The lock and the input are cleared before parsing, so every outcome below leaves the
        // field ready for the next scan.
        mIsLock = false;
        mEtBody.setText("");
        // An empty reply body is treated as goods not found.
        if (TextUtils.isEmpty(jsonStrToUtf8)) {
            stopScan();
            SoundUtils.getInstance().warn();
            mPromptUtil.showPrompts(mBaseFragmentActivity, "商品不存在", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPromptUtil.closePrompt();
                    startScan();
                    startScan();
                    Log.d(TAG, "onClick: enter this line");
                }
            });
            return;
        }
        ResponseQueryDataVO responseQueryDataVO = JsonUtils.fromJson(jsonStrToUtf8, ResponseQueryDataVO.class);
        if (responseQueryDataVO != null) {

            // state false carries either a conflict record (extend) or a candidate list. state
            // true needs no choice and only reloads the first page.
            if (!responseQueryDataVO.isState()) {
                if (responseQueryDataVO.extend) {
                    ResponseQueryObjectVO responseQueryObjectVO = JsonUtils.fromJson(jsonStrToUtf8, ResponseQueryObjectVO.class);
                    if (responseQueryObjectVO != null) {
                        DbCheckDetailVO dbCheckDetailVO = responseQueryObjectVO.getData();
                        if (dbCheckDetailVO != null) {
                            SoundUtils.getInstance().warn();
                            String goodType = dbCheckDetailVO.getGoods_type();
                            if (!TextUtils.isEmpty(goodType) && goodType.equals("M")) {
                                /**物料*/
                                mOpenWindowMode = OPEN_WINDOW_MODE_SET_MATERIAL;
                                openOrCloseWindow(dbCheckDetailVO, dbCheckDetailVO.getGoods_bar());
                            } else {
                                mOpenWindowMode = OPEN_WINDOW_MODE_SET_FINISH;
                                openOrCloseWindow(dbCheckDetailVO, dbCheckDetailVO.getGoods_bar());
                            }
                        }
                    }
                } else {
                    ResponseQueryListVO responseQueryListVO = JsonUtils.fromJson(jsonStrToUtf8, ResponseQueryListVO.class);
                    if (responseQueryListVO != null) {
                        ArrayList<DbCheckDataVO> dbCheckDataVOS = responseQueryListVO.getData();
                        if (dbCheckDataVOS != null && dbCheckDataVOS.size() > 0) {
                            // One candidate goes straight to addData with conflict 0. Several fill
                            // the choice window, and the pick returns through
                            // onCheckInRepetWindowClick.
                            if (dbCheckDataVOS.size() == 1) {
                                /**只有一条数据*/
                                addData(dbCheckDataVOS.get(0), 0);
                            } else {
                                /**多条数据*/
                                mWindowListDataRepet.clear();
                                mWindowListDataRepet.addAll(dbCheckDataVOS);
                                mWindowAdapterRepet.notifyDataSetChanged();
                                openOrCloseWindowRepet();
                            }
                        } else {
                            // An empty or missing candidate list shows the server message, or a
                            // not-found fallback, with a warning sound.
                            String msg = responseQueryDataVO.getMsg();
                            if (TextUtils.isEmpty(msg)) {
                                msg = "商品不存在";
                            }
                            stopScan();
                            SoundUtils.getInstance().warn();
                            mPromptUtil.showPrompts(mBaseFragmentActivity, msg, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    startScan();
                                    mPromptUtil.closePrompt();
                                }
                            });
                        }
                    } else {
                        String msg = responseQueryDataVO.getMsg();
                        if (TextUtils.isEmpty(msg)) {
                            msg = "商品不存在";
                        }
                        stopScan();
                        SoundUtils.getInstance().warn();
                        mPromptUtil.showPrompts(mBaseFragmentActivity, msg, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startScan();
                                mPromptUtil.closePrompt();
                            }
                        });
                    }
                }
            } else {
                queryList(false);
            }
        } else {
            // A reply that cannot be parsed is reported as goods not found.
            SoundUtils.getInstance().warn();
            stopScan();
            mPromptUtil.showPrompts(mBaseFragmentActivity, "商品不存在", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPromptUtil.closePrompt();
                    startScan();
                }
            });
        }
    }


    @Override
    public void onCheckInRepetWindowClick(DbCheckDataVO dbCheckDataVO) {
        // The choice window closes first, restarting scanning, and then the picked goods goes
        // through addData with conflict 0.
        openOrCloseWindowRepet();
        addData(dbCheckDataVO, 0);
    }

    @Override
    public void onLookPicture(DbCheckDetailVO dbCheckDetailVO) {
        // goodsNew is true only for goods types "P" and "M", including when the type is null. The
        // request passes through the storage-permission check on openImageLookActivity.
        Bundle bundle = new Bundle();
        bundle.putString("goods_id", dbCheckDetailVO.getGoods_id());
        if (!"P".equals(dbCheckDetailVO.getGoods_type()) && !"M".equals(dbCheckDetailVO.getGoods_type())) {
            bundle.putBoolean("goodsNew", false);
        } else {
            bundle.putBoolean("goodsNew", true);
        }
        openImageLookActivity(bundle);
    }

    /**
     * Cached NeedPermission annotation and static join-point description used when
     * openImageLookActivity hands its body to PermissionAspect. Both are static and shared by all
     * instances.
     */
    private static Annotation ajc$anno$0;
    private static JoinPoint.StaticPart ajc$tjp_0;

    static {
        // Fills ajc$tjp_0 once when the class loads, before any call to openImageLookActivity can
        // read it.
        ajc$preClinit();
    }

    // Builds the join point description used by the permission aspect
    private static void ajc$preClinit() {
        Factory factory = new Factory("CheckInScanOnlineFragment.java", CheckInScanOnlineFragment.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "openImageLookActivity", "com.jalreria.erp.ui.fragment.CheckInScanOnlineFragment", "android.os.Bundle", "bundle", "", "void"), 1498);
    }

    /**
     * Body of openImageLookActivity, run by PermissionAspect through CheckInScanOnlineFragment$AjcClosure1.
     */
    static final void openImageLookActivity_aroundBody0(CheckInScanOnlineFragment fragment, Bundle bundle, JoinPoint joinPoint) {
        // Starts ImageLookActivity with the caller's bundle as extras. It is reached only through
        // the closure built in openImageLookActivity.
        Intent intent = new Intent(fragment.mBaseFragmentActivity, ImageLookActivity.class);
        intent.putExtras(bundle);
        fragment.startActivity(intent);
    }

    /**
     * Does not start the activity itself. It builds the join point and a closure over (this,
     * bundle, joinPoint) and passes them, with the NeedPermission annotation, to the aspect's
     * advice. The activity opens only if that advice proceeds the closure.
     */
    @NeedPermission(permissions = Manifest.permission.WRITE_EXTERNAL_STORAGE)
    public void openImageLookActivity(Bundle bundle) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, bundle);
            // The array order matches the parameters of openImageLookActivity_aroundBody0, which
            // the closure unpacks when the advice proceeds.
            ProceedingJoinPoint proceedingJoinPoint = new CheckInScanOnlineFragment$AjcClosure1(new Object[]{this, bundle, joinPoint}).linkClosureAndJoinPoint(69648);
            // The annotation is looked up by reflection once and then cached.
            Annotation annotation = ajc$anno$0;
            if (annotation == null) {
                annotation = CheckInScanOnlineFragment.class.getDeclaredMethod("openImageLookActivity", Bundle.class).getAnnotation(NeedPermission.class);
                ajc$anno$0 = annotation;
            }
            PermissionAspect.aspectOf().adviceOnNeedPermissionMethod(proceedingJoinPoint, (NeedPermission) annotation);
        } catch (Throwable throwable) {
            throw ajc$rethrow(throwable);
        }
    }

    // Lets a checked Throwable from the advice escape unchanged.
    private static <T extends Throwable> RuntimeException ajc$rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable is thrown as it is,
        // without wrapping.
        throw (T) thrown;
    }

    @Override
    public void closeFragmentToFirstActivityFragment() {
        // The camera is stopped before the base class tears the fragment stack down.
        closeCamera();
        super.closeFragmentToFirstActivityFragment();
    }

    @Override
    protected void initWindowZxing() {
        scanView = (ScanView) mView.findViewById(R.id.scanView);
        cameraPreview = (CameraPreview) mView.findViewById(R.id.cameraPreview);
        playBeep = true;
        AudioManager audioService = (AudioManager) mBaseFragmentActivity.getSystemService(Context.AUDIO_SERVICE);

        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }
        initBeepSound();
        vibrate = true;

        checkInit();
        DisplayMetrics dm = mBaseFragmentActivity.getResources().getDisplayMetrics();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mLayoutTop.getLayoutParams();
        //底部高度
        int bottomPadding = OtherUtil.dip2px(mBaseFragmentActivity, 215);

        int layoutTopHeight = dm.heightPixels - bottomPadding;
        // 0.3 / 2 takes 15% of the width for each side: 162 px on a 1080 px wide screen.
        int layoutTopWidthPadding = (int) (dm.widthPixels * 0.3 / 2.0);
        layoutParams.height = layoutTopHeight;
        layoutParams.leftMargin = layoutTopWidthPadding;
        layoutParams.rightMargin = layoutTopWidthPadding;
        mLayoutTop.setLayoutParams(layoutParams);
        initScan(cameraPreview, scanView);
    }
    /**
     * Polls every 350 ms on mLayoutTop's message queue. While hasInit is false it pauses the
     * camera and schedules itself again; once httpList sets hasInit, it resumes the camera and
     * stops rescheduling.
     */
    private void checkInit(){
        mLayoutTop.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(!hasInit){
                    pauseCamera();
                    checkInit();
                }else{
                    resumeCamera();
                }
            }
        }, 350);
    }


    // 软键盘
    /*---------------------------------------------------*/
    KeyboardTouchListener keyboardTouchListener;

    /**
     * Attaches the custom keyboard to the root layout and to mEtBody, so it must run after
     * initViews. The keyboard's audio key starts speech input, whose result arrives in
     * onSpeechResult.
     */
    private void initMoveKeyBoard() {
        rootView = (LinearLayout) mView.findViewById(R.id.root_view);
        keyboardUtil = new KeyboardUtil(mBaseFragmentActivity, rootView, null);
        InputOverListener inputOverListener = new InputOverListener();
        keyboardUtil.setInputOverListener(inputOverListener);
        keyboardUtil.setKeyBoardAduioListener(new KeyboardUtil.KeyBoardAduioListener() {
            @Override
            public void KeyBoardAduio(int result, EditText editText) {
                onSpeech();
            }
        });
        keyboardTouchListener = new KeyboardTouchListener(keyboardUtil);
        mEtBody.setOnTouchListener(keyboardTouchListener);
    }

    @Override
    protected void onSpeechResult(String script) {
        Log.e("Result", script);
        if (TextUtils.isEmpty(script)) {
            return;
        }
        String result = OtherUtil.specBarcode(script);

        if (TextUtils.isEmpty(result)) {
            mBaseFragmentActivity.showToast("你的录入不合法，请重新录入");
            mEtBody.requestFocus();
            keyboardUtil.showKeyBoardLayout(mEtBody);
        } else {
            mEtBody.setText(result);
            queryData();
        }
    }

    @Override
    protected int getAction() {
        return 1356;
    }

    @Override
    protected String getName() {
        return "盘点进行中";
    }

    /**
     * Called when the custom keyboard finishes input. queryData runs even on empty text and shows
     * its own prompt then. The keyboard is hidden only when text remains, which holds right after
     * a query is sent because the field is cleared only when the reply arrives.
     */
    class InputOverListener implements KeyboardUtil.InputFinishListener {

        @Override
        public void inputHasOver(int onclickType, EditText editText) {
            if (editText != null) {
                queryData();
                if (!TextUtils.isEmpty(mEtBody.getText().toString())) {
                    keyboardUtil.hideKeyboardLayout();
                }
            }
        }
    }

    /**
     * On finger-up the custom keyboard opens for the touched field when no field is bound, or when
     * a different field is bound. Touching the bound field again hides it. Returning false lets
     * the EditText handle the touch normally.
     */
    class KeyboardTouchListener implements View.OnTouchListener {
        private KeyboardUtil keyboardUtil;

        public KeyboardTouchListener(KeyboardUtil keyboardUtil) {
            this.keyboardUtil = keyboardUtil;
        }

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    break;
                case MotionEvent.ACTION_UP:
                    if (keyboardUtil != null && keyboardUtil.getEd() != null && view.getId() != keyboardUtil.getEd().getId()) {
                        keyboardUtil.showKeyBoardLayout((EditText) view, 8, -1);
                    } else if (keyboardUtil != null && keyboardUtil.getEd() == null) {
                        keyboardUtil.showKeyBoardLayout((EditText) view, 8, -1);
                    } else {
                        if (keyboardUtil != null) {
                            keyboardUtil.hideKeyboardLayout();}
                    }
                    break;
            }
            return false;
        }


    }
    /*---------------------------------------------------*/

    // 请求返回结果实体类
    class ResponseQueryDataVO {
        /**
         * Common reply envelope. state is the success flag and msg the text to show. extend has no
         * getter and is read directly by httpAdd and httpQueryData to decide whether to reparse
         * the reply as a conflict record.
         */
        private boolean state;
        private String msg;
        private boolean extend;

        public ResponseQueryDataVO() {
        }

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

    }

    class ResponseQueryListVO {
        /**
         * Candidate goods under "data" when a query is not resolved to a single conflict.
         * httpQueryData acts on its size.
         */
        ArrayList<DbCheckDataVO> data;

        public ArrayList<DbCheckDataVO> getData() {
            return data;
        }

        public void setData(ArrayList<DbCheckDataVO> data) {
            this.data = data;
        }
    }

    class ResponseQueryObjectVO {
        /**
         * Conflicting detail record under "data" when extend is set. It fills the detail window in
         * SET_MATERIAL or SET_FINISH mode.
         */
        DbCheckDetailVO data;

        public DbCheckDetailVO getData() {
            return data;
        }

        public void setData(DbCheckDetailVO data) {
            this.data = data;
        }
    }

    class ResponseList {
        /**
         * One page of counted goods plus the bill summary. httpList maps each entry to a
         * DbCheckDetailVO.
         */
        ArrayList<DbCheckDataVO> list;
        SummaryVO summary;

        public ArrayList<DbCheckDataVO> getList() {
            return list;
        }

        public void setList(ArrayList<DbCheckDataVO> list) {
            this.list = list;
        }

        public SummaryVO getSummary() {
            return summary;
        }

        public void setSummary(SummaryVO summary) {
            this.summary = summary;
        }
    }

    class SummaryVO {
        /**
         * Bill totals as strings. httpList formats them with OtherUtil helpers, and an empty field
         * leaves its label unchanged.
         */
        String money;
        String number;
        String weight;

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }
    }

}
