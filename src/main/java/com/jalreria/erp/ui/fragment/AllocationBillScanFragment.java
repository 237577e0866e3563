/*
 * Runs the allocation-bill scanning screen. Goods reach the bill either from a camera barcode scan
 * or from four typed or spoken inputs: a weight-or-price value plus three single-character codes.
 * Each lookup goes to the allocation query endpoint, and its answer picks the next step: the
 * server may already have inserted the goods, one match is saved at once or first edited in an
 * overlay window, and several matches are offered in a second overlay picker. Every request sets
 * the shared mHttpType just before it is sent, and onUploadFinish and onUploadFinishError route
 * the answer by that value. Successful saves and deletes reload the bill list through flushList,
 * whose handler rebuilds the rows and totals and restarts scanning.
 */
package com.jalreria.erp.ui.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.AllocationBillAdapter;
import com.jalreria.erp.custom.adapter.MySwipeAdapter;
import com.jalreria.erp.custom.adapter.RetailWindowAdapter;
import com.jalreria.erp.custom.view.MySwipeListView;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.custom.view.MyTypefaceEditText;
import com.jalreria.erp.custom.view.MyTypefaceTextView;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.ImageLookActivity;
import com.jalreria.erp.ui.common.BaseZxingFragment;
import com.jalreria.erp.ui.fragment.BaseAllocationBillFragment.GoodsInfoAndPriceVO;
import com.jalreria.erp.ui.fragment.BaseAllocationBillFragment.ListResponseVO;
import com.jalreria.erp.ui.fragment.BaseAllocationBillFragment.QueryGoodsResultVO;
import com.jalreria.erp.ui.fragment.BaseAllocationBillFragment.QueryResponseVO;
import com.jalreria.erp.ui.fragment.BaseAllocationBillFragment.SummanyVO;
import com.jalreria.erp.util.permission.NeedPermission;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.KeyboardUtil;
import com.jalreria.erp.utils.LogUtil;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.BaseReportSalesTypeVO;
import com.jalreria.erp.vo.BaseSpinnerVO;
import com.jalreria.erp.vo.BaseVO;
import com.jalreria.erp.vo.GoodsPriceVO;
import com.jalreria.erp.vo.RetailGoodsInfoVO;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The two listener interfaces deliver row clicks from the duplicate picker and from the bill list
 * back into this fragment, where they become further requests or overlay changes.
 */
public class AllocationBillScanFragment extends BaseZxingFragment implements RetailWindowAdapter.IRetailWindowAdapterListener, AllocationBillAdapter.IAllocationBillListener {
    /**
     * Request kinds stored in mHttpType just before each request is sent; onUploadFinish and
     * onUploadFinishError switch on them to choose a handler for the answer.
     */
    private static final int HTTP_LIST_GOODS_FIRST_PAGE = 3;
    private static final int HTTP_DELETE_GOODS = 6;
    private static final int HTTP_QUERY_ALLOCATION = 5;
    private static final int HTTP_SAVE_GOODS = 7;
    private static final int HTTP_QUERY_GOODS = 8;
    private static final int HTTP_CANNOT_MOVE_MSG = 16;

    /**
     * Request code for ImageLookActivity; when that activity returns, onActivityResult runs the
     * scanner setup again.
     */
    private static final int REQUEST_CODE_LOOK_IMAGE = 0x1008;
    /**
     * 关键词
     */
    private String mPriceWeight = "";
    /**
     * Single-character codes from metBarcode, metCertificate and metCraft, kept in step by their
     * TextWatchers; onSearch joins them in that order as code3r.
     */
    private String mBarcode = "";
    private String mCertificate = "";
    private String mCraft;
    //键盘输入的方法
    private int keyboardMethod = 8;
    KeyboardTouchListener keyboardTouchListener;
    private KeyboardUtil keyboardUtil;
    /**
     * 是否显示重复商品信息列表的窗口
     */
    private boolean mIsWindowMangerShowRepeat = false;

    /**
     * 重复商品信息列表适配器
     */
    private RetailWindowAdapter mAdapterRepeat;
    /**
     * 重复商品列表
     */
    private ArrayList<RetailGoodsInfoVO> mListDataRepeat = new ArrayList<>();

    /**
     * True while mWindowManagerView is attached to the window manager; openOrCloseWindow flips it,
     * so removeView is only called on an attached view.
     */
    protected boolean mIsWindowMangerShow = false;
    /**
     * Match currently being edited or saved; setWindowValue and saveGoods both read its goods
     * record.
     */
    protected GoodsInfoAndPriceVO mGoodsInfoAndPriceVO = null;
    /**
     * 重复商品的商品信息和价格信息
     */
    protected ArrayList<GoodsInfoAndPriceVO> mListRepetGoodsInfoAndPrice = new ArrayList<>();

    //适配器
    protected AllocationBillAdapter mAdapter;
    //列表
    protected MySwipeListView mListView;
    /**
     * Rows shown by mAdapter; when the server returns no rows it holds one empty placeholder so
     * the adapter can draw its empty state.
     */
    protected ArrayList<BaseVO> mListData = new ArrayList<>();
    protected MyTitleTextView mTvTitleTotalNum, mTvTitleTotalWeight, mTvTitleTotalMoney;
    /**
     * Bill row whose error marker was clicked last; the cannot-move dialog deletes this row if the
     * user confirms.
     */
    protected RetailGoodsInfoVO mErrorVO = null;

    protected WindowManager mWindowManager;

    protected View mWindowManagerView;

    protected MyTypefaceTextView tvWeightUnit, mWindowSpinnerWeightUnit;

    protected EditText mWindowEtAllocationNum, mWindowEtAllocationWeight;

    protected Button mWindowBtnConfrim, mWindowBtnCancel;


    protected MyTitleTextView mWindowTvBar, mWindowTvName, mWindowTvPrice, mWindowTvStockNum, mWindowTvStockWeight;

    protected WindowManager.LayoutParams mWindowManagerParams;

    private boolean isFromAllocation = false;

    /**
     * Sent as bill_id by onClickError; stays "0" unless the arguments mark the screen as opened
     * from an allocation.
     */
    protected String billId = "0";

    private WindowManager.LayoutParams mWindowManagerParamsRepeat;
    private WindowManager mWindowManagerRepeat;
    private TextView mWindowManagerTvTitleRepeat;
    private View mWindowManagerViewRepeat;
    private Button mBtnConfrimRepeat;
    private ListView mListViewRepeat;
    /**
     * shopId and depotId come from the arguments only when isFromAllocation is set; every query
     * sends shop, but sends depot only when depotId is non-null.
     */
    private String shopId;
    private String depotId;

    /**
     * Unit key sent as goods_weights_unit by saveGoods; it starts as the first cached weight unit
     * and changes only through the picker opened with type 66.
     */
    private BaseSpinnerVO weightUnitVO;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments are read before any view is built, because initWindowRepeat checks
        // isFromAllocation to decide whether to create the picker adapter.
        Bundle intent = getArguments();
        if (intent != null) {
            // Without isFromAllocation, depot, shop and bill keep their defaults, the picker
            // adapter is created only when first needed, and onSearch sends no query.
            isFromAllocation = intent.getBoolean("isFromAllocation", false);
            if (isFromAllocation) {
                depotId = intent.getString("depotId");
                shopId = intent.getString("shopId");
                billId = intent.getString("billId");
            }
        }

        // The null check builds views, overlays, speech input and the first list request only once
        // per fragment instance, so a recreated view reuses them.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_allocation_bill_scan, container, false);
            initView();
            initSpeech();
            initWindow();
            initWindowRepeat();
            setWatchBackAction(true);
            // The list request is sent last because its answer fills mAdapter, which initView
            // creates.
            flushList();//刷新列表
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides the custom key panel so the screen returns with it closed.
        if (keyboardUtil != null){
            keyboardUtil.hideKeyboardLayout();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // Raises the purchase-detail update flag through OtherUtil, closes any open custom
        // keyboard, then leaves through closeFragment, which also stops the scanner.
        OtherUtil.setUpdatePurchaseDetail(true);
        if (keyboardUtil.isShow) {
            keyboardUtil.hideAllKeyBoard();
        }
        closeFragment();
    }

    /**
     * 实例化View
     */
    private void initView() {
        mTvTitleTotalNum = (MyTitleTextView) mView.findViewById(R.id.tvTotalNum);
        mTvTitleTotalWeight = (MyTitleTextView) mView.findViewById(R.id.tvTotalWeight);
        mTvTitleTotalMoney = (MyTitleTextView) mView.findViewById(R.id.tvTotalMoney);

        mListView = mView.findViewById(R.id.list);
        // A 50 dp swipe width reveals the delete area; httpListGoods sets it to 0 while only the
        // empty placeholder is shown and back to 50 dp when rows exist.
        mListView.setRightViewWidth(OtherUtil.dip2px(mBaseFragmentActivity, 50));

        // The right-click callback asks for confirmation and then passes the row at that position
        // to onDelete; onDelete ignores rows that are not RetailGoodsInfoVO.
        mAdapter = new AllocationBillAdapter(mBaseFragmentActivity, mListData, mListView.getRightViewWidth(), new MySwipeAdapter.IOnItemRightClickListener() {
            @Override
            public void onRightClick(View v, final int position) {
                mPromptUtil.showDialog(mBaseFragmentActivity, "是否删除该商品", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPromptUtil.closeDialog();
                        onDelete(mListData.get(position));
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPromptUtil.closeDialog();
                    }
                });
            }
        }, this);

        mAdapter.setListView(mListView);
        mAdapter.setAfterAudit(true);
        mListView.setAdapter(mAdapter);
    }

    @Override
    protected void initWindowZxing() {
        // Binds the camera preview and scan frame and turns the beep off unless the ringer is in
        // normal mode. It then sizes the manual entry panel before starting the scanner.
        // onActivityResult calls it again after the picture viewer returns.
        cameraPreview = mView.findViewById(R.id.cameraPreview);
        scanView = mView.findViewById(R.id.scanView);
        AudioManager audioService = (AudioManager) mBaseFragmentActivity.getSystemService(Context.AUDIO_SERVICE);
        playBeep = true;
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }
        initBeepSound();
        vibrate = true;

        initSearchView();
        DisplayMetrics dm = mBaseFragmentActivity.getResources().getDisplayMetrics();

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewSearch.getLayoutParams();
        int heightPixels = dm.heightPixels;
        int statesbarHeight = OtherUtil.dip2px(mBaseFragmentActivity, 210);
        int accHeghit = heightPixels - statesbarHeight;
        // Each side margin is 15% of the screen width, and the height is the screen height less
        // 210 dp. For example, on a 1080 x 1920 screen where dip2px turns 210 dp into 630 px, each
        // margin is 162 px and the height is 1290 px.
        layoutParams.leftMargin = layoutParams.rightMargin = (int) ((dm.widthPixels * 0.3) / 2);
        layoutParams.height = accHeghit;
        viewSearch.setLayoutParams(layoutParams);

        initScan(cameraPreview, scanView);
    }

    /**
     * 搜索
     */
    private void onSearch() {

        // Checks the four inputs in entry order and stops at the first empty one with a warning
        // tone and a prompt; scanning is paused while the prompt is up and resumes when it is
        // dismissed.
        if (TextUtils.isEmpty(mPriceWeight) || mPriceWeight.length() < 1) {
            mSoundUtils.warn();
            stopScan();
            mPromptUtil.showPrompts(mBaseFragmentActivity, "请输入重量或价格", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startScan();
                    mPromptUtil.closePrompt();
                }
            });
            return;
        }
        if (TextUtils.isEmpty(mBarcode) || mBarcode.length() < 1) {
            mSoundUtils.warn();
            stopScan();
            mPromptUtil.showPrompts(mBaseFragmentActivity, "请输入第一位", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startScan();
                    mPromptUtil.closePrompt();
                }
            });
            return;
        }
        if (TextUtils.isEmpty(mCertificate) || mCertificate.length() < 1) {
            mSoundUtils.warn();
            stopScan();
            mPromptUtil.showPrompts(mBaseFragmentActivity, "请输入第二位", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startScan();
                    mPromptUtil.closePrompt();
                }
            });
            return;
        }

        if (TextUtils.isEmpty(mCraft) || mCraft.length() < 1) {
            mSoundUtils.warn();
            stopScan();
            mPromptUtil.showPrompts(mBaseFragmentActivity, "请输入第三位", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startScan();
                    mPromptUtil.closePrompt();
                }
            });
            return;
        }
        Map<String, String> params = new HashMap<>();
        // code3r joins the three codes in field order, so "A", "B" and "C" become "ABC"; the
        // weight or price travels separately as value, with type weight_price.
        params.put("code3r", mBarcode + mCertificate + mCraft);

        if (isFromAllocation) {
            // mAdapterRepeat exists at this point because initWindowRepeat creates it whenever
            // isFromAllocation is true.
            mAdapterRepeat.setKeyword(mPriceWeight);
            mHttpType = HTTP_QUERY_ALLOCATION;
            params.put("type", "weight_price");
            params.put("value", mPriceWeight);
            params.put("scanMode", "Y");

            if (depotId != null) {
                params.put("depot", depotId);
            }
            params.put("shop", shopId);

            mBaseFragmentActivity.request(params, UrlType.ALLOCATION_BILL_QUERY, "商品查询中...");
        }
    }

    private void queryGoods(String value) {
        // Barcode lookup used by camera scans. It uses the same endpoint as onSearch, but with
        // type bar and the raw code as value. Both answers reach httpQueryAllocation because
        // onUploadFinish groups the two request kinds. Unlike onSearch, it does not check
        // isFromAllocation.
        mHttpType = HTTP_QUERY_GOODS;
        Map<String, String> params = new HashMap<>();
        params.put("type", "bar");
        params.put("value", value);
        if (depotId != null) {
            params.put("depot", depotId);
        }
        params.put("shop", shopId);
        params.put("scanMode", "Y");
        mBaseFragmentActivity.request(params, UrlType.ALLOCATION_BILL_QUERY, "商品查询中...");
    }

    public void onDelete(BaseVO vo) {
        // The delete targets the goods by URL path: the goods id is appended after File.separator,
        // which is "/" on Android, so an id of 42 adds "/42" to the delete endpoint.
        if (vo instanceof RetailGoodsInfoVO) {
            mHttpType = HTTP_DELETE_GOODS;
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(File.separator);
            stringBuffer.append(((RetailGoodsInfoVO) vo).getGoods_id());
            mBaseFragmentActivity.request("", UrlType.ALLOCATION_GOODS_DELETE, "商品删除中...", stringBuffer);
        }
    }

    //-------------------------------------------------------------商品重复窗口------------------------------------------------------------------

    private void initWindowRepeat() {
        // Prepares the overlay that lists several matching goods but does not attach it;
        // openOrCloseWindowRepeat attaches and removes it. The confirm button is hidden, so a
        // choice is made by tapping a row, and the back area toggles the overlay closed.
        mWindowManagerRepeat = (WindowManager) mBaseFragmentActivity.getSystemService(Context.WINDOW_SERVICE);
        mWindowManagerParamsRepeat = new WindowManager.LayoutParams();
        if (mBaseFragmentActivity.isFullScreen()) {
            mWindowManagerParamsRepeat.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN; // 设置Window Flag
        }
        mWindowManagerParamsRepeat.format = PixelFormat.RGBA_8888; // 设置图片格式，效果为背景透明
        mWindowManagerViewRepeat = LayoutInflater.from(mBaseFragmentActivity).inflate(R.layout.fragment_window, null);
        mWindowManagerViewRepeat.findViewById(R.id.layoutTopBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrCloseWindowRepeat();
            }
        });

        mBtnConfrimRepeat = (Button) mWindowManagerViewRepeat.findViewById(R.id.btnConfrim);
        mWindowManagerTvTitleRepeat = (TextView) mWindowManagerViewRepeat.findViewById(R.id.tvTitle);
        mWindowManagerTvTitleRepeat.setText("选择商品");
        mBtnConfrimRepeat.setVisibility(View.GONE);
        mListViewRepeat = (ListView) mWindowManagerViewRepeat.findViewById(R.id.list);

        if (isFromAllocation) {
            mAdapterRepeat = new RetailWindowAdapter(mBaseFragmentActivity, mListDataRepeat, this);
            mListViewRepeat.setAdapter(mAdapterRepeat);
        }
    }

    /**
     * 打开或关闭商品选择窗口
     */
    private void openOrCloseWindowRepeat() {
        // One toggle serves both opening and closing, so callers must know the current state:
        // httpQueryAllocation calls it to open, while onRetailWindowClick and the back area call
        // it to close.
        if (mWindowManagerRepeat != null) {
            if (mIsWindowMangerShowRepeat) {
                mWindowManagerRepeat.removeView(mWindowManagerViewRepeat);
            } else {
                mWindowManagerRepeat.addView(mWindowManagerViewRepeat, mWindowManagerParamsRepeat);
            }
            mIsWindowMangerShowRepeat = !mIsWindowMangerShowRepeat;
        }
    }

    //-------------------------------------------------------------商品修改窗口------------------------------------------------------------------
    private void initWindow() {
        // Builds the edit overlay for a single match: read-only bar, name, price and stock fields,
        // editable quantity and weight, and confirm and cancel buttons. Confirm runs saveGoods and
        // then closes the overlay; cancel only closes it.
        mWindowManager = (WindowManager) mBaseFragmentActivity.getSystemService(Context.WINDOW_SERVICE);
        mWindowManagerParams = new WindowManager.LayoutParams();
        if (mBaseFragmentActivity.isFullScreen()) {
            mWindowManagerParams.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN; // 设置Window Flag
        }
        mWindowManagerParams.format = PixelFormat.RGBA_8888; // 设置图片格式，效果为背景透明
        mWindowManagerView = LayoutInflater.from(mBaseFragmentActivity).inflate(R.layout.fragment_window_allocation_bill, null);

        View viewInclude = mWindowManagerView.findViewById(R.id.viewInclude);

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);

        int containerWidth = mWindowManager.getDefaultDisplay().getWidth();

        int containerHeight = mWindowManager.getDefaultDisplay().getHeight();

        viewInclude.setLayoutParams(lp);

        mWindowTvBar = (MyTitleTextView) mWindowManagerView.findViewById(R.id.tvBar);

        mWindowTvName = (MyTitleTextView) mWindowManagerView.findViewById(R.id.tvName);

        mWindowTvPrice = (MyTitleTextView) mWindowManagerView.findViewById(R.id.tvPrice);

        mWindowTvStockNum = (MyTitleTextView) mWindowManagerView.findViewById(R.id.tvStockNum);

        mWindowTvStockWeight = (MyTitleTextView) mWindowManagerView.findViewById(R.id.tvStockWeight);

        mWindowEtAllocationNum = mWindowManagerView.findViewById(R.id.etAllocationNum);

        mWindowEtAllocationWeight = mWindowManagerView.findViewById(R.id.etAllocationWeight);

        mWindowBtnConfrim = mWindowManagerView.findViewById(R.id.btnConfrim);

        mWindowBtnConfrim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveGoods();
                openOrCloseWindow();
            }
        });
        mWindowBtnCancel = mWindowManagerView.findViewById(R.id.btnCancel);

        mWindowBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrCloseWindow();
            }
        });

        tvWeightUnit = mWindowManagerView.findViewById(R.id.tvWeightUnit);

        mWindowSpinnerWeightUnit = mWindowManagerView.findViewById(R.id.spinnerWeightUnit);
        // The default unit is the first cached entry while the label reads 克; the unit control is
        // hidden at the end of this method, so with it hidden this default is what saveGoods
        // sends.
        weightUnitVO = mCacheStaticUtil.getUnitOfWeight().get(0);
        mWindowSpinnerWeightUnit.setText("克");
        mWindowSpinnerWeightUnit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPublicSpinnerData(mCacheStaticUtil.getUnitOfWeight(), 66);

                if (weightUnitVO != null) {
                    setCurrentValueByKey(weightUnitVO.getKey(), 66);
                }
                initWindowPublic("请选择重量单位", 66);
            }
        });
        mWindowSpinnerWeightUnit.setVisibility(View.GONE);
    }

    /**
     * 打开或关闭商品修改窗口
     */
    private void openOrCloseWindow() {
        if (mWindowManager != null) {
            // Opening resets quantity to 1 and weight to 0 before attaching, overwriting earlier
            // values. For that reason onRetailWindowClick opens first and fills afterwards.
            // httpQueryAllocation fills before opening only for type M, where setWindowValue
            // leaves these two fields untouched.
            if (mIsWindowMangerShow) {
                mWindowManager.removeView(mWindowManagerView);
            } else {
                mWindowEtAllocationNum.setText("1");
                mWindowEtAllocationWeight.setText("0");
                mWindowManager.addView(mWindowManagerView, mWindowManagerParams);
            }
            mIsWindowMangerShow = !mIsWindowMangerShow;
        }
    }

    /**
     * 对话框设置值
     */
    private void setWindowValue() {
        // Fills the edit overlay from mGoodsInfoAndPriceVO; if the match has no goods record, the
        // overlay is toggled and nothing is filled.
        RetailGoodsInfoVO goodsInfoVO = mGoodsInfoAndPriceVO.getGoods();
        if (goodsInfoVO == null) {
            openOrCloseWindow();
            return;
        }

        String goodTypeType = goodsInfoVO.getGoods_type();
        // Goods of type P get quantity and weight copied from the record and locked against focus;
        // other types stay editable, with focus on the quantity field.
        if (!TextUtils.isEmpty(goodTypeType) && goodTypeType.equals("P")) {
            mWindowEtAllocationNum.setFocusable(false);
            mWindowEtAllocationWeight.setFocusable(false);

            mWindowEtAllocationNum.setText(goodsInfoVO.getGoods_number());
            mWindowEtAllocationWeight.setText(goodsInfoVO.getGoods_weights());
        } else {
            mWindowEtAllocationNum.setFocusable(true);
            mWindowEtAllocationNum.setFocusableInTouchMode(true);
            mWindowEtAllocationNum.requestFocus();
            mWindowEtAllocationWeight.setFocusable(true);

        }

        mWindowTvBar.setInputValue(goodsInfoVO.getGoods_bar());

        mWindowTvName.setInputValue(goodsInfoVO.getGoods_name());

        mWindowTvStockNum.setInputValue(goodsInfoVO.getDepot_number());

        mWindowTvStockWeight.setInputValue(goodsInfoVO.getDepot_weights());

        if (!TextUtils.isEmpty(goodsInfoVO.getGoods_weights_unit())) {
            tvWeightUnit.setText(goodsInfoVO.getGoods_weights_unit());
        }
        // Price comes from the first price entry whose id is "1". With no price list, it falls
        // back to the goods' own offer value; with a list that lacks id "1", it stays empty. For
        // example, entries with ids 2 and 1 show the offer of the second entry.
        String price = "";
        ArrayList<GoodsPriceVO> priceList = mGoodsInfoAndPriceVO.getPrice();
        if (priceList != null && priceList.size() > 0) {
            for (GoodsPriceVO priceVO : priceList) {
                String priceId = priceVO.getPriceId();
                if (!TextUtils.isEmpty(priceId) && priceId.equals("1")) {
                    price = priceVO.getPriceValueOffer();
                    break;
                }
            }
        } else {
            price = goodsInfoVO.getPriceValueOffer();
        }

        mWindowTvPrice.setInputValue(price);
    }

    private void saveGoods() {
        // Rejects a negative quantity or weight with a prompt that pauses scanning until
        // dismissed; zero passes. Values are reformatted through OtherUtil before sending, and
        // nothing is sent when the current match has no goods record.
        double numDouble = OtherUtil.parseDouble(mWindowEtAllocationNum.getText().toString());
        if (numDouble < 0) {
            stopScan();
            mPromptUtil.showPrompts(mBaseFragmentActivity, "调拨数量输入不合法", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startScan();
                    mPromptUtil.closePrompt();
                }
            });
            return;
        }
        double weightDouble = OtherUtil.parseDouble(mWindowEtAllocationWeight.getText().toString());
        if (weightDouble < 0) {
            stopScan();
            mPromptUtil.showPrompts(mBaseFragmentActivity, "调拨重量输入不合法", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startScan();
                    mPromptUtil.closePrompt();
                }
            });
            return;
        }

        mHttpType = HTTP_SAVE_GOODS;
        RetailGoodsInfoVO goodsInfoVO = mGoodsInfoAndPriceVO.getGoods();
        if (goodsInfoVO != null) {
            Map<String, String> params = new HashMap<>();
            params.put("goods_id", goodsInfoVO.getGoods_id());
            params.put("goods_number", OtherUtil.formatDoubleKeep0(numDouble + ""));
            params.put("goods_weights", OtherUtil.formatDoubleKeep3(weightDouble + ""));
            params.put("goods_weights_unit", weightUnitVO.getKey());
            mBaseFragmentActivity.request(params, UrlType.ALLOCATION_GOODS_SAVE, "商品保存中...");
        }

    }

    /**
     * 刷新列表
     */
    protected void flushList() {
        // Reloads the bill list from page 1 with pageSize 200, nested under "pager". httpListGoods
        // replaces the whole list with the answer.
        mHttpType = HTTP_LIST_GOODS_FIRST_PAGE;
        Map<String, String> pager = new HashMap<>();
        pager.put("page", "1");
        pager.put("pageSize", "200");
        // 第一层pager
        Map<String, Object> paramsList = new HashMap<>();
        paramsList.put("pager", pager);
        mBaseFragmentActivity.request(paramsList, UrlType.ALLOCATION_BILL_GOODS_LIST, "数据列表刷新中...");
    }

    @Override
    public void onUploadFinish(String response) {
        // Routes each successful answer by the kind held in mHttpType when it arrives, then lets
        // the base class finish its own handling.
        switch (mHttpType) {
            case HTTP_LIST_GOODS_FIRST_PAGE:
                httpListGoods(response);
                break;
            case HTTP_CANNOT_MOVE_MSG:
                httpCanNotMoveMsg(response);
                break;
            case HTTP_QUERY_ALLOCATION:
            case HTTP_QUERY_GOODS:
                httpQueryAllocation(response);
                break;
            case HTTP_DELETE_GOODS:
                httpDeleteGoods(response);
                break;
            case HTTP_SAVE_GOODS:
                httpSaveGoods(response);

                break;
            default:
                break;
        }

        super.onUploadFinish(response);
    }

    @Override
    public void onUploadFinishError() {
        // Only query and delete failures prompt the user; failed list, save and cannot-move
        // requests get no prompt here.
        switch (mHttpType) {
            case HTTP_QUERY_ALLOCATION:
            case HTTP_QUERY_GOODS:
                stopScan();
                mPromptUtil.showPrompts(mBaseFragmentActivity, "商品不存在", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startScan();
                        mPromptUtil.closePrompt();
                    }
                });
                break;
            case HTTP_DELETE_GOODS:
                stopScan();
                mPromptUtil.showPrompts(mBaseFragmentActivity, "刪除失败", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startScan();
                        mPromptUtil.closePrompt();
                    }
                });
                break;
            default:
                break;
        }
    }

    private void httpQueryAllocation(String response) {
        QueryResponseVO responseVO = JsonUtils.fromJson(response, QueryResponseVO.class);

        // Clears all four entry fields whatever the outcome. Through their TextWatchers this also
        // empties the cached codes, so the next entry starts fresh, and the clearing itself
        // triggers no search.
        metPriceWeight.setText("");
        metBarcode.setText("");
        metCertificate.setText("");
        metCraft.setText("");

        if (responseVO.isState()) {
            mSoundUtils.success();
            QueryGoodsResultVO queryGoodsResultVO = responseVO.getData();
            if (queryGoodsResultVO != null) {
                // Three outcomes are possible. If the server already inserted the goods, only the
                // list is reloaded. One match is either opened for editing (type M, compared
                // case-insensitively) or saved at once. Several matches go to the picker overlay.
                if (queryGoodsResultVO.isInsert()) {
                    flushList();

                } else {
                    ArrayList<GoodsInfoAndPriceVO> queryData = queryGoodsResultVO.getData();
                    if (queryData != null && queryData.size() > 0) {
                        if (queryData.size() == 1) {
                            mGoodsInfoAndPriceVO = queryData.get(0);
                            if (mGoodsInfoAndPriceVO != null) {
                                setWindowValue();
                                RetailGoodsInfoVO goodsInfoVO = mGoodsInfoAndPriceVO.getGoods();

                                if (goodsInfoVO != null && "M".equalsIgnoreCase(goodsInfoVO.getGoods_type())) {
                                    openOrCloseWindow();
                                } else {
                                    saveGoods();
                                }

                            }
                        } else {
                            // Both lists are rebuilt. The full pairs are kept so
                            // onRetailWindowClick can match by id, while the picker shows only
                            // goods records, each with goods_money_c set to its offer price. Pairs
                            // without goods stay in the pair list but are not shown.
                            mListRepetGoodsInfoAndPrice.clear();
                            mListRepetGoodsInfoAndPrice.addAll(queryData);
                            mListDataRepeat.clear();

                            for (GoodsInfoAndPriceVO goodsInfoAndPriceVO : queryData) {
                                if (goodsInfoAndPriceVO.getGoods() != null) {
                                    RetailGoodsInfoVO retailGoodsInfoVO = goodsInfoAndPriceVO.getGoods();
                                    retailGoodsInfoVO.setGoods_money_c(retailGoodsInfoVO.getPriceValueOffer());
                                    mListDataRepeat.add(retailGoodsInfoVO);
                                }

                            }
                            if (mAdapterRepeat == null) {
                                mAdapterRepeat = new RetailWindowAdapter(mBaseFragmentActivity, mListDataRepeat, this);
                                mListViewRepeat.setAdapter(mAdapterRepeat);
                            }
                            mAdapterRepeat.notifyDataSetChanged();

                            openOrCloseWindowRepeat();
                        }

                    }
                    // Scanning resumes after any non-insert answer; on the insert path it resumes
                    // later, in httpListGoods.
                    startScan();
                }
            }
        } else {
            // A false state plays the warning tone and shows the server message, or a fixed
            // not-found text when the message is empty, with scanning paused until the prompt is
            // closed.
            mSoundUtils.warn();
            String msg = responseVO.getMsg();
            if (TextUtils.isEmpty(msg)) {
                msg = "商品不存在";
            }
            stopScan();
            mPromptUtil.showPrompts(mBaseFragmentActivity, msg, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startScan();
                    mPromptUtil.closePrompt();
                }
            });

        }


    }

    private void httpDeleteGoods(String response) {
        // Reads the answer as a plain map. A true state reloads the list; otherwise the server
        // message or a default is shown, with scanning paused until the prompt is closed.
        Type type = new TypeToken<HashMap<String, Object>>() {
        }.getType();
        HashMap<String, Object> result = (HashMap<String, Object>) JsonUtils.fromJson(response, type);

        boolean state = (boolean) result.get("state");
        if (state) {
            flushList();
            return;
        }

        String msg = (String) result.get("msg");
        if (TextUtils.isEmpty(msg)) {
            msg = "删除商品失败";
        }

        stopScan();
        mPromptUtil.showPrompts(mBaseFragmentActivity, msg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startScan();
                mPromptUtil.closePrompt();
            }
        });
    }

    private void httpCanNotMoveMsg(String response) {
        // A true state carries the reason the row cannot be moved. The reason is extended with a
        // question, and the dialog's confirm button deletes mErrorVO through onDelete while cancel
        // just closes. A false state only shows a prompt.
        Type type = new TypeToken<HashMap<String, Object>>() {
        }.getType();
        HashMap<String, Object> result = (HashMap<String, Object>) JsonUtils.fromJson(response, type);

        boolean state = (boolean) result.get("state");
        if (state) {
            String msg = (String) result.get("msg");
            if (!TextUtils.isEmpty(msg)) {
                msg = msg + "是否从该调拨单中删除该商品？";
            }
            mPromptUtil.showDialog(mBaseFragmentActivity, msg, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPromptUtil.closeDialog();

                    if (mErrorVO != null) {
                        onDelete(mErrorVO);
                    }
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPromptUtil.closeDialog();

                }
            });
        } else {
            String msg = (String) result.get("msg");

            if (TextUtils.isEmpty(msg)) {
                msg = "获取详情失败";
            }

            stopScan();
            mPromptUtil.showPrompts(mBaseFragmentActivity, msg, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startScan();
                    mPromptUtil.closePrompt();
                }
            });
        }


    }

    private void httpListGoods(String response) {

        // Replaces the whole list with the server's rows and updates the three totals. Weight and
        // money are shown only when the total number is non-empty, weight with a g suffix and
        // money with a ￥ prefix; weights 12.5 and money 300 show as 12.5g and ￥300.
        ListResponseVO responseVO = JsonUtils.fromJson(response, ListResponseVO.class);

        mListData.clear();
        if (responseVO != null) {
            SummanyVO summanyVO = responseVO.getSummary();
            if (summanyVO != null) {
                mTvTitleTotalNum.setInputValue(summanyVO.getNumber());
                if (!TextUtils.isEmpty(summanyVO.getNumber())) {
                    mTvTitleTotalWeight.setInputValue(summanyVO.getWeights() + "g");
                    mTvTitleTotalMoney.setInputValue("￥" + summanyVO.getMoney());
                } else {
                    mTvTitleTotalWeight.setInputValue("");
                    mTvTitleTotalMoney.setInputValue("");
                }

            }

            ArrayList<RetailGoodsInfoVO> listInfo = responseVO.getList();
            if (listInfo != null) {
                mListData.addAll(listInfo);
            }
        }

        // An empty answer still needs one row for the adapter's empty view. A blank
        // RetailGoodsInfoVO is added and the swipe width set to 0, so no delete area can be swiped
        // open on the placeholder.
        if (mListData.size() == 0) {
            mListView.setRightViewWidth(0);
            mListData.add(new RetailGoodsInfoVO());
            mAdapter.setShowEmpty(true);
        } else {
            mAdapter.setShowEmpty(false);
            mListView.setRightViewWidth(OtherUtil.dip2px(mBaseFragmentActivity, 50));
        }

        mAdapter.notifyDataSetChanged();
        // Every list reload ends by restarting the scanner; this is how the save, delete and
        // insert flows resume scanning.
        startScan();

    }

    private void httpSaveGoods(String response) {
        // Uses the same answer shape as delete. A true state reloads the list, so the saved goods
        // and new totals come from the server rather than from local edits. A false state shows
        // the message or a default.
        Type type = new TypeToken<HashMap<String, Object>>() {
        }.getType();
        HashMap<String, Object> result = (HashMap<String, Object>) JsonUtils.fromJson(response, type);

        boolean state = (boolean) result.get("state");
        if (state) {
            flushList();
            return;
        }

        String msg = (String) result.get("msg");
        if (TextUtils.isEmpty(msg)) {
            msg = "添加商品失败";
        }

        stopScan();
        mPromptUtil.showPrompts(mBaseFragmentActivity, msg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startScan();
                mPromptUtil.closePrompt();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onAfterChoosePublic(BaseSpinnerVO spinnerVO, int type) {
        // Receives the weight-unit picker's choice. Type 66 is the value initWindow passes when
        // opening that picker; other types are ignored.
        switch (type) {
            case 66:
                weightUnitVO = spinnerVO;
                mWindowSpinnerWeightUnit.setText(spinnerVO.getName());
                break;

            default:
                break;
        }
    }

    @Override
    public void onRetailWindowClick(RetailGoodsInfoVO vo) {

        // Maps a picker row back to its full pair by goods_id, and the first pair with that id
        // wins. The picker closes and the pair becomes current. The edit overlay opens before
        // setWindowValue, so the reset in openOrCloseWindow does not wipe the values it fills.
        for (GoodsInfoAndPriceVO goodsInfoAndPriceVO : mListRepetGoodsInfoAndPrice) {
            RetailGoodsInfoVO goodsInfoVO = goodsInfoAndPriceVO.getGoods();
            if (goodsInfoVO != null && goodsInfoVO.getGoods_id().equals(vo.getGoods_id())) {
                openOrCloseWindowRepeat();
                mGoodsInfoAndPriceVO = goodsInfoAndPriceVO;

                if (goodsInfoAndPriceVO != null) {
                    openOrCloseWindow();
                    setWindowValue();
                }
                break;
            }
        }
    }

    @Override
    public void onLookPicture(RetailGoodsInfoVO vo) {
        // Stops the scanner before leaving for the picture viewer; onActivityResult runs the
        // scanner setup again on return.
        stopScan();

        Bundle bundle = new Bundle();
        bundle.putString("goods_id", vo.getGoods_id());
        bundle.putBoolean("goodsNew", true);
        openImageLookActivity(bundle);
    }

    @NeedPermission(permissions = Manifest.permission.WRITE_EXTERNAL_STORAGE)
    public void openImageLookActivity(Bundle bundle) {
        // Starts ImageLookActivity for a result so that REQUEST_CODE_LOOK_IMAGE comes back to
        // onActivityResult; the NeedPermission annotation names external storage write access.
        Intent intent = new Intent(mBaseFragmentActivity, ImageLookActivity.class);
        intent.putExtras(bundle);
        startActivityForResult(intent, REQUEST_CODE_LOOK_IMAGE);
    }

    @Override
    public void onClickError(RetailGoodsInfoVO vo) {
        // Remembers the clicked row in mErrorVO so the later dialog can delete it, then asks the
        // server why this goods cannot be moved within billId.
        mErrorVO = vo;
        mHttpType = HTTP_CANNOT_MOVE_MSG;
        Map<String, String> params = new HashMap<>();
        params.put("bill_id", billId);
        params.put("goods_id", vo.getGoods_id());
        mBaseFragmentActivity.request(params, UrlType.ALLOCATION_CANNOT_MOVE_MSG, "...");
    }

    @Override
    public synchronized void scanResult(final String rawResult) {
        // Runs for each decoded barcode. When a scan handler exists, it first schedules a
        // decode_failed message 3500 ms later; the code is then handled by onScan.
        if (getHandler() != null) {
            Message p = Message.obtain(getHandler(), R.id.decode_failed);
            getHandler().sendMessageDelayed(p, 3500);
        }
        onScan(rawResult);
    }

    @Override
    public void onScan(String code) {

        // Any non-empty code is looked up as a bar code; an empty one warns, pauses scanning and
        // shows a prompt until it is dismissed.
        if (!TextUtils.isEmpty(code) && code.length() >= 1) {
            queryGoods(code);
            return;
        }
        mSoundUtils.warn();
        stopScan();
        mPromptUtil.showPrompts(mBaseFragmentActivity, "条码长度不能少于1位", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startScan();
                mPromptUtil.closePrompt();
            }
        });


    }

    private void resumeCamera() {
        startScan();
    }


    @Override
    public void closeFragment() {
        // Stops the scanner after the base close; any exception from stopScan is only logged, so
        // an error there does not interrupt the close.
        super.closeFragment();
        try {
            stopScan();
        } catch (Exception e) {
            LogUtil.printGlobalLog(e.getMessage());
        }
    }
    //----------------------------------------------语音录入-----------------------------------------

    //根布局
    private LinearLayout rootView;

    /**
     * Manual entry panel, sized in initWindowZxing.
     */
    private LinearLayout viewSearch;
    //滚动布局
    private ScrollView scrollView;
    /**
     * Manual inputs in entry order: weight or price, then three single-character codes.
     */
    private MyTypefaceEditText metPriceWeight;

    private MyTypefaceEditText metBarcode;

    private MyTypefaceEditText metCertificate;

    private MyTypefaceEditText metCraft;
    /**
     * Input that started the last voice entry; onSpeechResult writes the recognised text into it
     * or into the fields after it.
     */
    MyTypefaceEditText speechCompent;

    private void initSearchView() {
        // Wires the four inputs so typing flows from field to field. One character in metBarcode
        // moves focus to metCertificate, and one in metCertificate moves focus to metCraft. One
        // character in metCraft calls onSearch once every code holds one character and the weight
        // or price is non-empty.
        rootView = (LinearLayout) mView.findViewById(R.id.root_view);
        viewSearch = (LinearLayout) mView.findViewById(R.id.viewSearch);

        metPriceWeight = (MyTypefaceEditText) mView.findViewById(R.id.metPrice);
        metBarcode = (MyTypefaceEditText) mView.findViewById(R.id.metBarcode);
        metCertificate = (MyTypefaceEditText) mView.findViewById(R.id.metCertificate);
        metCraft = (MyTypefaceEditText) mView.findViewById(R.id.metCraft);


        metPriceWeight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Keeps the cursor at the end of the weight or price text after each change.
                metPriceWeight.setSelection(s.length());

            }

            @Override
            public void afterTextChanged(Editable s) {
                mPriceWeight = s.toString();

            }
        });

        metBarcode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mBarcode = s.toString();
                if (!TextUtils.isEmpty(mBarcode) && mBarcode.length() == 1) {
                    //跳转
                    metCertificate.requestFocus();
                    keyboardUtil.showKeyBoardLayout(metCertificate);
                }

            }
        });

        metCertificate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mCertificate = s.toString();
                if (!TextUtils.isEmpty(mCertificate) && mCertificate.length() == 1) {
                    //跳转
                    metCraft.requestFocus();
                    keyboardUtil.showKeyBoardLayout(metCraft);
                }
            }
        });

        metCraft.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mCraft = s.toString();
                // Example: weight 12.5 with codes A and B already entered starts the search as
                // soon as C is typed into metCraft; a code longer than one character does not.
                if (!TextUtils.isEmpty(mCraft) && mCraft.length() == 1 && !TextUtils.isEmpty(mCertificate) && mCertificate.length() == 1 && !TextUtils.isEmpty(mBarcode) && mBarcode.length() == 1 && !TextUtils.isEmpty(mPriceWeight)) {
                    //表示都输入完了，搜索一下
                    onSearch();
                }
            }
        });

        //键盘部分

        initMoveKeyBoard();
    }

    /**
     * keyboard
     */
    private void initMoveKeyBoard() {
        // Sets up the custom keyboard inside rootView. Finishing input goes to InputOverListener,
        // and the delete callback moves focus one field back, from metCraft to metCertificate to
        // metBarcode to metPriceWeight. The audio key starts speech for its input, and touching
        // any of the four inputs toggles the keyboard through KeyboardTouchListener.
        keyboardUtil = new KeyboardUtil(mBaseFragmentActivity, rootView, null);
        keyboardUtil.setInputOverListener(new InputOverListener());

        keyboardUtil.setKeyBoardDeleteListener(new KeyboardUtil.KeyBoardDeleteListener() {
            @Override
            public void KeyBoardDelete(int inputtype, EditText ed) {
                switch (ed.getId()) {
                    case R.id.metBarcode:
                        metPriceWeight.requestFocus();
                        keyboardUtil.showKeyBoardLayout(metPriceWeight);
                        break;
                    case R.id.metCertificate:
                        metBarcode.requestFocus();
                        keyboardUtil.showKeyBoardLayout(metBarcode);
                        break;
                    case R.id.metCraft:
                        metCertificate.requestFocus();
                        keyboardUtil.showKeyBoardLayout(metCertificate);
                        break;
                    default:
                        break;
                }
            }
        });

        keyboardUtil.setKeyBoardAduioListener(new KeyboardUtil.KeyBoardAduioListener() {
            @Override
            public void KeyBoardAduio(int inputtype, EditText ed) {
                speechCompent = (MyTypefaceEditText) ed;
                onSpeech();
            }
        });

        keyboardTouchListener = new KeyboardTouchListener(keyboardUtil);
        metPriceWeight.setOnTouchListener(keyboardTouchListener);
        metBarcode.setOnTouchListener(keyboardTouchListener);
        metCraft.setOnTouchListener(keyboardTouchListener);
        metCertificate.setOnTouchListener(keyboardTouchListener);
    }

    @Override
    protected void onSpeechResult(String result) {

        Log.e("Result", result);
        // Each input filters the recognised text with its own OtherUtil rule. An empty filter
        // result asks the user to try again and reopens the keyboard on the same input. A valid
        // result is written and focus moves on, and a result holding several characters is split
        // across the following code fields.
        if (TextUtils.isEmpty(result)) {
            return;
        }

        if (speechCompent != null) {
            int id = speechCompent.getId();
            String specResult = null;
            switch (id) {
                case R.id.metPrice:
                    //价格
                    specResult = OtherUtil.specPrice(result);
                    break;
                case R.id.metBarcode:
                    specResult = OtherUtil.specBarcode(result);
                    break;
                case R.id.metCraft:
                    specResult = OtherUtil.specBarcode(result);
                    break;
                case R.id.metCertificate:
                    specResult = OtherUtil.specCertificate(result);
                    break;
                default:
                    break;
            }

            if (TextUtils.isEmpty(specResult)) {
                mBaseFragmentActivity.showToast("你的录入不合法，请重新录入");
                speechCompent.requestFocus();
                keyboardUtil.showKeyBoardLayout(speechCompent);
            } else {
                switch (speechCompent.getId()) {
                    case R.id.metPrice:
                        speechCompent.setText(specResult);
                        metBarcode.requestFocus();
                        keyboardUtil.showKeyBoardLayout(metBarcode);

                        break;
                    case R.id.metBarcode:
                        // A single character goes straight to metBarcode; the TextWatcher there
                        // would move focus as well, so focus ends on metCertificate either way.
                        if (specResult.length() == 1) {
                            metBarcode.setText(specResult);
                            metCertificate.requestFocus();
                            keyboardUtil.showKeyBoardLayout(metCertificate);
                        } else {
                            // For a longer result, the first character goes to metBarcode, and the
                            // rest is filtered for metCertificate. Its first character is kept
                            // there, and its remainder is filtered for metCraft. i is always 0
                            // because one is the first character; if the filters keep "123"
                            // intact, the fields get 1, 2 and 3.
                            String one = specResult.substring(0, 1);
                            int i = specResult.indexOf(one);
                            String two = specResult.substring(i + 1);
                            String two_spec = OtherUtil.specCertificate(two);
                            // If the remainder fails the certificate filter, a toast is shown and
                            // no field is changed.
                            if (TextUtils.isEmpty(two_spec)) {
                                mBaseFragmentActivity.showToast("你的录入不合法，请重新录入");
                            } else {
                                metBarcode.setText(one);

                                if (two_spec.length() == 1) {
                                    metCertificate.setText(two_spec);
                                    metCraft.requestFocus();
                                    keyboardUtil.showKeyBoardLayout(metCraft);
                                } else {
                                    String two_one = two_spec.substring(0, 1);
                                    metCertificate.setText(two_one);
                                    int i1 = two.indexOf(two_one);
                                    String three = two.substring(i1 + 1);
                                    String three_spec = OtherUtil.specBarcode(three);
                                    if (TextUtils.isEmpty(three_spec)) {
                                        metCraft.requestFocus();
                                        keyboardUtil.showKeyBoardLayout(metCraft);
                                    } else if (three_spec.length() == 1) {
                                        // Writing metCraft fires its TextWatcher, which starts the
                                        // search when the other fields are already complete.
                                        metCraft.setText(three_spec);
                                    } else {
                                        String three_one = three_spec.substring(0, 1);
                                        metCraft.setText(three_one);
                                    }

                                }
                            }

                        }
                        break;
                    case R.id.metCraft:
                        // metCraft accepts only a single character from voice; longer results are
                        // rejected rather than split.
                        if (specResult.length() == 1) {
                            metCraft.setText(specResult);
                        } else {
                            mBaseFragmentActivity.showToast("你的录入不合法，请重新录入");
                            metCraft.requestFocus();
                            keyboardUtil.showKeyBoardLayout(metCraft);
                        }
                        break;
                    case R.id.metCertificate:

                        // Same split as the barcode branch, starting one field later. The first
                        // character goes to metCertificate, and the first character of the
                        // filtered rest goes to metCraft; if nothing valid remains, focus moves to
                        // metCraft.
                        if (specResult.length() == 1) {
                            metCertificate.setText(specResult);
                            metCraft.requestFocus();
                            keyboardUtil.showKeyBoardLayout(metCraft);
                        } else {
                            String two_one = specResult.substring(0, 1);
                            metCertificate.setText(two_one);
                            int i1 = specResult.indexOf(two_one);
                            String three = specResult.substring(i1 + 1);
                            String three_spec = OtherUtil.specBarcode(three);
                            if (TextUtils.isEmpty(three_spec)) {
                                metCraft.requestFocus();
                                keyboardUtil.showKeyBoardLayout(metCraft);
                            } else if (three_spec.length() == 1) {
                                metCraft.setText(three_spec);
                            } else {
                                String three_one = three_spec.substring(0, 1);
                                metCraft.setText(three_one);
                            }

                        }

                        break;

                }
            }


        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from the picture viewer runs initWindowZxing again, bringing back the camera
        // preview and the scanning that onLookPicture stopped.
        switch (requestCode) {
            case REQUEST_CODE_LOOK_IMAGE:
                initWindowZxing();
                break;
            default:
                break;
        }
    }

    /**
     * Detail clicks from the bill list are accepted and ignored on this screen.
     */
    @Override
    public void onItemDetailClick(BaseReportSalesTypeVO vo) {

    }

    /**
     * 键盘的触摸事件.
     */
    private class KeyboardTouchListener implements View.OnTouchListener {
        private KeyboardUtil keyboardUtil;

        public KeyboardTouchListener(KeyboardUtil keyboardUtil) {
            this.keyboardUtil = keyboardUtil;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {

            // Acts on finger up only. Touching an input other than the one the keyboard is bound
            // to, or any input while none is bound, opens the keyboard for it with keyboardMethod;
            // touching the bound input again hides it. Returning false lets the EditText handle
            // the touch as usual.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (keyboardUtil != null && keyboardUtil.getEd() != null && v.getId() != keyboardUtil.getEd().getId()) {
                    keyboardUtil.showKeyBoardLayout((EditText) v, keyboardMethod, -1);
                } else if (keyboardUtil != null && keyboardUtil.getEd() == null) {
                    keyboardUtil.showKeyBoardLayout((EditText) v, keyboardMethod, -1);
                } else {
                    if (keyboardUtil != null) {
                        keyboardUtil.hideKeyboardLayout();
                    }
                }
            }
            return false;
        }
    }

    /**
     * 键盘的事件监听.
     */
    private class InputOverListener implements KeyboardUtil.InputFinishListener {
        @Override
        public void inputHasOver(int onclickType, EditText editText) {
            // Every finished input runs onSearch, so incomplete fields get the prompt for the
            // first missing one; the keyboard is hidden only when all four inputs are complete.
            if (editText != null) {
                onSearch();
                if (!TextUtils.isEmpty(mCraft) && mCraft.length() == 1 && !TextUtils.isEmpty(mCertificate) && mCertificate.length() == 1 && !TextUtils.isEmpty(mBarcode) && mBarcode.length() == 1 && !TextUtils.isEmpty(mPriceWeight)) {
                    //表示都输入完了，隐藏键盘
                    keyboardUtil.hideKeyboardLayout();
                }
            }
        }
    }
    @Override
    protected int getAction() {
        return 1409;
    }

    @Override
    protected String getName() {
        return "调拨扫描";
    }
}
