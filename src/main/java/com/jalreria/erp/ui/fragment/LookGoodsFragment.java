/*
 * Looks up goods from a price or weight value plus three single-character code fields, entered
 * through a custom keyboard or by voice, and sends the query to the endpoint for the caller named
 * in the arguments (retail, check-in, image pick or allocation). Text watchers copy each field
 * into a string field and move focus forward, so when the last code character arrives with the
 * others present, onSearch runs on its own. onSearch sets the shared mHttpType before each
 * request, and onUploadFinish uses that value to route the reply to a handler. A handler returns
 * or opens a single match straight away; several matches go into a list in a WindowManager
 * overlay, and the adapter callback finishes the choice.
 */
package com.jalreria.erp.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.CameraWindowAdapter;
import com.jalreria.erp.custom.adapter.CheckInRepetWindowAdapter;
import com.jalreria.erp.custom.adapter.GoodsImgPickCameraBarcodeAdapter;
import com.jalreria.erp.custom.adapter.MyNormalPagerAdapter;
import com.jalreria.erp.custom.adapter.RetailWindowAdapter;
import com.jalreria.erp.custom.adapter.RetailWindowAdapter2;
import com.jalreria.erp.custom.adapter.WindowManagerGrid2MoreAdapter;
import com.jalreria.erp.custom.view.MyNoScrollViewPager;
import com.jalreria.erp.custom.view.MyTypefaceEditText;
import com.jalreria.erp.custom.view.MyTypefaceTextView;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseZxingFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.KeyboardUtil;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.utils.SoundUtils;
import com.jalreria.erp.vo.BaseSpinnerVO;
import com.jalreria.erp.vo.BaseVO;
import com.jalreria.erp.vo.ImageManagerGoodsVO;
import com.jalreria.erp.vo.RetailGoodsInfoVO;
import com.jalreria.erp.vo.RetailOtherGoodsVO;
import com.jalreria.erp.vo.ServiceGoodsQualityModifyVO;
import com.jalreria.erp.vo.ServiceGoodsVO;
import com.jalreria.erp.vo.SupplierVO;
import com.jalreria.erp.vo.db.DbCheckDataVO;
import com.jalreria.erp.vo.response.BaseResponseTrackGoodsQueryVO;
import com.jalreria.erp.vo.response.ResponseMVVO;
import com.jalreria.erp.vo.response.ResponseRetailQueryVO;
import com.jalreria.erp.vo.response.ResponseSupplierVO;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as the listener for the four overlay adapters, so the row clicks for retail, allocation,
 * check-in and image-pick results all come back to the callback methods at the end of this class.
 */
public class LookGoodsFragment extends BaseZxingFragment implements
        RetailWindowAdapter.IRetailWindowAdapterListener,RetailWindowAdapter2.IRetailWindowAdapterListener2,
        CheckInRepetWindowAdapter.ICheckInRepetWindowAdapterListener,CameraWindowAdapter.ICameraWindowAdapterListener {
    private ScrollView scrollView;
    private LinearLayout rootView;
    /**
     * Price/weight field and the three one-character code fields; their text is mirrored into
     * mPriceWeight, mBarcode, mCertificate and mCraft by the watchers set up in initViews.
     */
    private MyTypefaceEditText metPriceWeight, metBarcode, metCertificate, metCraft;
    private KeyboardUtil keyboardUtil;

    KeyboardTouchListener keyboardTouchListener;

    /**
     * The field whose voice key was pressed, stored by the keyboard's audio listener;
     * onSpeechResult switches on its id to decide how to parse the recognized text.
     */
    MyTypefaceEditText speechCompent;

    /**
     * 当前选中的商品信息
     */
    protected BaseAllocationBillFragment.GoodsInfoAndPriceVO mGoodsInfoAndPriceVO = null;
    /**
     * 重复的商品信息
     */
    protected ArrayList<BaseAllocationBillFragment.GoodsInfoAndPriceVO> mListRepetGoodsInfoAndPrice = new ArrayList<BaseAllocationBillFragment.GoodsInfoAndPriceVO>();
    // 网络HTTP_TYPE---------------------------------------
    private static final int HTTP_QUERY_RETAIL = 1;
    /**
     * Request-type tag like the others here; it is only compared against mHttpType in
     * onUploadFinish and set by loadDS_MV.
     */
    private static final int HTTP_LOAD_MV_DS = 1193236;
    private static final int HTTP_LIST = 2;
    private static final int HTTP_BASIC_VARIETY = 3;
    private static final int HTTP_QUERY_CHECK_IN = 4;
    private static final int HTTP_QUERY_ALLOCATION = 5;
    private static final int HTTP_BASIC_MATERIAL = 6;
    private static final int HTTP_QUERY_GOODS_BY_BARCODE = 7;
    private static final int HTTP_QUERY_RETAIL_HOME = 17;
    private static final int HTTP_SAVE_GOODS = 18;
    private static final int MSG_ACTION_HAS_OVER_WEIGHT_PRICE = 0x1214;
    /**
     * Mirrors of the input fields, kept current by afterTextChanged; mCraft starts as null rather
     * than "", which the TextUtils.isEmpty checks treat as empty.
     */
    private String mPriceWeight = "";
    private String mBarcode = "", mCertificate = "", mCraft;

    private ArrayList<BaseSpinnerVO> mListDataStyle = new ArrayList<BaseSpinnerVO>();
    private ArrayList<BaseSpinnerVO> mListDataMaterial = new ArrayList<BaseSpinnerVO>();

    private int keyboardMethod = 8;
    /**
     * Backing lists for the overlay adapters; each query handler clears and refills its own list
     * before notifying the adapter and opening the overlay.
     */
    private ArrayList<BaseVO> mListDataHome = new ArrayList<BaseVO>();
    private ArrayList<BaseVO> mListDataRetail = new ArrayList<BaseVO>();
    private WindowManager mWindowManager;
    private WindowManager.LayoutParams mWindowManagerParams;
    private ListView mWindowManagerListView;
    private Button mWindowManagerBtnBack, mWindowManagerBtnConfrim;
    private TextView mWindowManagerTvTitle;
    private View mWindowManagerView;
    /**
     * Tracks whether mWindowManagerView is attached, so openOrCloseWindow knows whether to add or
     * remove it; WindowManager rejects removing a view that was never added, so this must match
     * the real state.
     */
    private boolean mIsWindowMangerShow = false;
    private MyNoScrollViewPager mViewPager;
    private MyNormalPagerAdapter mPageAdapter;
    private View mViewStyle, mViewMaterial;
    private GridView mGridViewStyle, mGridViewMaterial;
    private WindowManagerGrid2MoreAdapter mAdapterStyle, mAdapterMaterial;
    private RetailWindowAdapter2 mAdapterHome, mAdapterRetail;
    private MyTypefaceTextView tabLabel1, tabLabel2;
    private View line1, line2;
    private TextView mBtnTop;

    /**
     * Check-in matches shown in the overlay; onCheckInRepetWindowClick hands the chosen row back
     * to the caller.
     */
    private ArrayList<DbCheckDataVO> mListDataCheckIn = new ArrayList<DbCheckDataVO>();
    private CheckInRepetWindowAdapter mAdapterCheckIn;
    /**
     * Check-in bill id and its preset variety and material ids, read from the arguments only when
     * isFromCheckIn is set; the ids also decide which grid item is preselected and locked.
     */
    private String mBillId;
    private String bill_variety;
    private String bill_material;
    /**
     * Goods part of each allocation match, listed in the overlay; the full records are kept
     * separately in mListRepetGoodsInfoAndPrice.
     */
    private ArrayList<RetailGoodsInfoVO> mListDataAllocation = new ArrayList<RetailGoodsInfoVO>();
    private RetailWindowAdapter mAdapterAllocation;
    /**
     * Current variety and material picks, set either from the bill presets during loading or by
     * clicks in the grids built in initGoodsViews.
     */
    private String goodsVariety;
    private String goodsMaterial;
    /**
     * Allocation depot and shop ids from the arguments; onSearch sends depot only when it is
     * non-null.
     */
    private String depotId; //调拨
    private String shopId;

    private ArrayList<ImageManagerGoodsVO> mWindowListData = new ArrayList<ImageManagerGoodsVO>();
    GoodsImgPickCameraBarcodeAdapter mBarcodeAdapter;
    /**
     * Caller flags from the arguments; the code tests them in else-if chains, so the first true
     * flag in each chain decides which adapter and which query are used.
     */
    private boolean isFromRetail = false, isFromCheckIn = false, isFromAllocation = false,isFromImagePick=false;
    /**
     * Overrides the base fragment's action code with a fixed value.
     */
    @Override
    protected int getAction() {
        return 1352;
    }

    /**
     * Title text, meaning find goods by price/weight.
     */
    @Override
    protected String getName() {
        return "价格/重量找货";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The arguments are read on every call, but the flags only affect the adapter choice made
        // the first time the view is built below.
        Bundle arg = getArguments();
        if (arg != null) {
            isFromImagePick= arg.getBoolean("isFromImagePick", false);
            isFromRetail = arg.getBoolean("isFromRetail", false);
            isFromCheckIn = arg.getBoolean("isFromCheckIn", false);
            isFromAllocation = arg.getBoolean("isFromAllocation", false);
            if (isFromAllocation) {
                depotId = arg.getString("depotId");
                shopId = arg.getString("shopId");
            } else if (isFromCheckIn) {
                mBillId = arg.getString("bill");
                bill_variety = arg.getString("bill_variety");
                bill_material = arg.getString("bill_material");
            }
        }

        /**
         * 视图只创建一次
         */
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_look_goods, container, false);
            initViews();
            initSpeech();
            // initWindow picks the overlay adapter from the isFrom flags, so it has to run after
            // those flags are read above.
            initWindow();
            setWatchBackAction(true);
        }
        // The base call's return value is ignored; this fragment always returns its own cached
        // mView.
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    private void initViews() {
        /**
         * 顶部标题栏上的按钮初始化
         */
        mBtnTop = mBaseFragmentActivity.getTopOtherButton();
        // The top bar button runs the same search as the keyboard's finish key; the keyboard is
        // hidden only when price is filled and each code field holds exactly one character, which
        // is also when onSearch actually sends a request.
        mBtnTop.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                onSearch();
                if (!TextUtils.isEmpty(mCraft) && mCraft.length() == 1 && !TextUtils.isEmpty(mCertificate) && mCertificate.length() == 1 && !TextUtils.isEmpty(mBarcode) && mBarcode.length() == 1 && !TextUtils.isEmpty(mPriceWeight)) {
                    keyboardUtil.hideKeyboardLayout();
                }

            }
        });
        /**
         * 键盘布局---------------------------------------
         */
        rootView = (LinearLayout) mView.findViewById(R.id.root_view);
        scrollView = (ScrollView) mView.findViewById(R.id.sv_main);

        metPriceWeight = (MyTypefaceEditText) mView.findViewById(R.id.metPrice);
        metBarcode = (MyTypefaceEditText) mView.findViewById(R.id.metBarcode);
        metCertificate = (MyTypefaceEditText) mView.findViewById(R.id.metCertificate);
        metCraft = (MyTypefaceEditText) mView.findViewById(R.id.metCraft);
        // Keeps the caret at the end after every change and copies the text into mPriceWeight,
        // which onSearch reads.
        metPriceWeight.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                metPriceWeight.setSelection(s.length());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mPriceWeight = s.toString();
            }
        });
        // After the first code character is typed, focus and the custom keyboard jump to the
        // second field. For example, typing "A" gives mBarcode "A" and moves on to metCertificate.
        // Clearing the field with setText("") only resets mBarcode, because the length-1 test
        // fails.
        metBarcode.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mBarcode = s.toString();
                if (!TextUtils.isEmpty(mBarcode) && mBarcode.length() == 1) {
                    metCertificate.requestFocus();
                    keyboardUtil.showKeyBoardLayout(metCertificate);
                }
            }
        });

        // Same forward step as the first field: one character in the second field moves focus and
        // the keyboard to the third field.
        metCertificate.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mCertificate = s.toString();
                if (!TextUtils.isEmpty(mCertificate) && mCertificate.length() == 1) {
                    metCraft.requestFocus();
                    keyboardUtil.showKeyBoardLayout(metCraft);
                }
            }
        });

        // Completes the chain. For example, with price "12.5" already entered, typing "A", "B" and
        // "C" into the code fields starts onSearch without any key press. Programmatic setText
        // from onSpeechResult triggers this watcher in the same way.
        metCraft.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mCraft = s.toString();
                if (!TextUtils.isEmpty(mCraft) && mCraft.length() == 1 && !TextUtils.isEmpty(mCertificate) && mCertificate.length() == 1 && !TextUtils.isEmpty(mBarcode) && mBarcode.length() == 1 && !TextUtils.isEmpty(mPriceWeight)) {
                    onSearch();
                }
            }
        });

        // Must run after the four fields are found above, because it attaches the touch listener
        // to each of them.
        initMoveKeyBoard();
    }


    private void initMoveKeyBoard() {
        // The keyboard helper gets the root and scroll views; the listeners set next link its
        // callbacks back to this fragment's fields and search.
        keyboardUtil = new KeyboardUtil(mBaseFragmentActivity, rootView, scrollView);
        keyboardUtil.setInputOverListener(new InputOverListener());
        // The delete callback walks focus backward along the same chain the watchers walk forward:
        // from the third field to the second, and from the second to the first. The price field
        // and the first code field stay where they are.
        keyboardUtil.setKeyBoardDeleteListener(new KeyboardUtil.KeyBoardDeleteListener() {
            @Override
            public void KeyBoardDelete(int keyboardType, EditText mEdittext) {
                switch (mEdittext.getId()) {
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
        // The voice key on the keyboard records which field asked for speech in speechCompent
        // before calling onSpeech, so the result can be parsed for that field.
        keyboardUtil.setKeyBoardAduioListener(new KeyboardUtil.KeyBoardAduioListener() {

            @Override
            public void KeyBoardAduio(int keyboardType, EditText mEdittext) {
                speechCompent = (MyTypefaceEditText) mEdittext;
                onSpeech();
            }
        });

        // One listener instance is shared by all four fields; it decides from the touched view's
        // id whether to rebind the keyboard.
        keyboardTouchListener = new KeyboardTouchListener(keyboardUtil);
        metPriceWeight.setOnTouchListener(keyboardTouchListener);
        metBarcode.setOnTouchListener(keyboardTouchListener);
        metCraft.setOnTouchListener(keyboardTouchListener);
        metCertificate.setOnTouchListener(keyboardTouchListener);
    }

    /**
     * Called by the keyboard when input is finished on a field. It runs onSearch, which itself
     * warns about the first empty field, and hides the keyboard only when every field is complete.
     */
    class InputOverListener implements KeyboardUtil.InputFinishListener {
        @Override
        public void inputHasOver(int inputId, EditText edInput) {
            if (edInput != null) {
                onSearch();
                if (!TextUtils.isEmpty(mCraft) && mCraft.length() == 1 && !TextUtils.isEmpty(mCertificate) && mCertificate.length() == 1 && !TextUtils.isEmpty(mBarcode) && mBarcode.length() == 1 && !TextUtils.isEmpty(mPriceWeight)) {
                    keyboardUtil.hideKeyboardLayout();
                }
            }
        }
    }

    /**
     * Binds the custom keyboard to whichever input field is touched, on finger-up only.
     */
    class KeyboardTouchListener implements View.OnTouchListener {
        private KeyboardUtil keyboardUtil;

        public KeyboardTouchListener(KeyboardUtil keyboardUtil) {
            this.keyboardUtil = keyboardUtil;
        }

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                    // Touching a different field from the one the keyboard is bound to, or
                    // touching any field while none is bound, reopens the keyboard on the touched
                    // field. Touching the already-bound field only moves its cursor.
                    if (keyboardUtil != null && keyboardUtil.getEd() != null && view.getId() != keyboardUtil.getEd().getId()) {
                        keyboardUtil.showKeyBoardLayout((EditText) view, 8, -1);
                    } else {
                        if (keyboardUtil != null && keyboardUtil.getEd() == null) {
                            keyboardUtil.showKeyBoardLayout((EditText) view, 8, -1);
                        } else if (keyboardUtil != null) {
                            keyboardUtil.setKeyBoardCursorNew((EditText) view);
                        }
                    }
                    break;
            }
            // Returning false lets the EditText still handle the touch itself.
            return false;
        }
    }

    /**
     * Checks the fields in order (price, first, second, third code character). The first empty one
     * triggers a warning sound and a prompt naming it, and no request is sent.
     */
    private void onSearch() {
        if (TextUtils.isEmpty(mPriceWeight)||mPriceWeight.length()<1) {
            mSoundUtils.warn();
            mPromptUtil.showPrompts(mBaseFragmentActivity, "请输入重量或价格");
        }else if (TextUtils.isEmpty(mBarcode)||mBarcode.length()<1) {
            mSoundUtils.warn();
            mPromptUtil.showPrompts(mBaseFragmentActivity, "请输入第一位");
        } else if (TextUtils.isEmpty(mCertificate)||mCertificate.length()<1) {
            mSoundUtils.warn();
            mPromptUtil.showPrompts(mBaseFragmentActivity, "请输入第二位");
        } else if (TextUtils.isEmpty(mCraft)||mCraft.length()<1) {
            mSoundUtils.warn();
            mPromptUtil.showPrompts(mBaseFragmentActivity, "请输入第三位");
        } else  {
            HashMap<String, String> params = new HashMap<String, String>();

            // Joins the three code characters in field order, for example "A" + "B" + "C" gives
            // "ABC". This is sent with every query type.
            String code3r=mBarcode+mCertificate+mCraft;
            params.put("code3r", code3r);
            // Each branch sets mHttpType before calling request so onUploadFinish sends the reply
            // to the matching handler, and passes the price to the overlay adapter through
            // setKeyword. If no caller flag is set, nothing is sent.
            if(isFromRetail){
                mAdapterRetail.setKeyword(mPriceWeight);
                mHttpType = HTTP_QUERY_RETAIL;
                params.put("code", mPriceWeight);
                params.put("justJewel", "1");
                params.put("matchMode", "1");
                mBaseFragmentActivity.request(params, UrlType.RETAIL_QUERY, "商品查询中...");
            }else if(isFromCheckIn){
                params.put("varieties", bill_variety);
                params.put("materials", bill_material);
                mAdapterCheckIn.setKeyword(mPriceWeight);
                mHttpType = HTTP_QUERY_CHECK_IN;
                params.put("bill", mBillId);
                params.put("query", mPriceWeight);
                params.put("matchMode", "1");
                mBaseFragmentActivity.request(params, UrlType.CHECK_DOWN_QUERY_DATA, "商品查询中...");
            }else if(isFromImagePick){
                mBarcodeAdapter.setKeyword(mPriceWeight);
                mHttpType = HTTP_QUERY_GOODS_BY_BARCODE;
                params.put("query", mPriceWeight);
                params.put("matchMode", "1");
                mBaseFragmentActivity.request(params, UrlType.IMAGE_SORT_GET, "商品查询中...");
            }else if(isFromAllocation){
                mAdapterAllocation.setKeyword(mPriceWeight);
                mHttpType = HTTP_QUERY_ALLOCATION;
                params.put("type", "weight_price");
                params.put("value", mPriceWeight);
                params.put("scanMode", "Y");
                // Depot is optional, but shop is always put, even when it is null; HashMap accepts
                // null values.
                if(depotId!=null)
                    params.put("depot",depotId);
                params.put("shop", shopId);
                mBaseFragmentActivity.request(params, UrlType.ALLOCATION_BILL_QUERY, "商品查询中...");
            }
        }

    }


    /**
     * Prepares the result overlay once: layout params, the inflated list view, and the one adapter
     * chosen by the caller flags. The view is only attached later by openOrCloseWindow.
     */
    private void initWindow() {
        mWindowManager = (WindowManager) mBaseFragmentActivity.getSystemService(Context.WINDOW_SERVICE);
        mWindowManagerParams = new WindowManager.LayoutParams();
        // Copies the activity's full-screen state to the overlay so it follows the same window
        // mode.
        if (mBaseFragmentActivity.isFullScreen()) {
            mWindowManagerParams.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        }
        mWindowManagerParams.format = PixelFormat.RGBA_8888;
        mWindowManagerView = LayoutInflater.from(mBaseFragmentActivity).inflate(R.layout.fragment_window, null);

        View layoutTopBack = mWindowManagerView.findViewById(R.id.layoutTopBack);
        // The back area on the overlay toggles the window; since it can only be tapped while the
        // overlay is shown, this closes it.
        layoutTopBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrCloseWindow();
            }
        });

        mWindowManagerBtnConfrim = (Button) mWindowManagerView.findViewById(R.id.btnConfrim);
        mWindowManagerTvTitle = (TextView) mWindowManagerView.findViewById(R.id.tvTitle);
        mWindowManagerTvTitle.setText("选择商品");
        // There is no confirm step: tapping a row calls the adapter's listener, which completes
        // the selection directly.
        mWindowManagerBtnConfrim.setVisibility(View.GONE);
        mWindowManagerListView = (ListView) mWindowManagerView.findViewById(R.id.list);
        // Each adapter gets this fragment as its listener and the list field that the matching
        // query handler refills.
        if(isFromRetail){
            mAdapterRetail = new RetailWindowAdapter2(mBaseFragmentActivity, mListDataRetail, this);
            mWindowManagerListView.setAdapter(mAdapterRetail);
        }else if(isFromCheckIn){
            mAdapterCheckIn = new CheckInRepetWindowAdapter(mBaseFragmentActivity, mListDataCheckIn, this);
            mWindowManagerListView.setAdapter(mAdapterCheckIn);
        }else  if(isFromAllocation){
            mAdapterAllocation = new RetailWindowAdapter(mBaseFragmentActivity, mListDataAllocation, this);
            mWindowManagerListView.setAdapter(mAdapterAllocation);
        }else if(isFromImagePick){
            mBarcodeAdapter = new GoodsImgPickCameraBarcodeAdapter(mBaseFragmentActivity, mWindowListData, this);
            mWindowManagerListView.setAdapter(mBarcodeAdapter);
        }
    }


    /**
     * Toggles the overlay by attaching or detaching the same view. Every open must be balanced by
     * a close, because the flag is the only record of whether the view is attached.
     */
    private void openOrCloseWindow() {
        if (mWindowManager != null) {
            if (mIsWindowMangerShow) {
                mWindowManager.removeView(mWindowManagerView);
            } else {
                mWindowManager.addView(mWindowManagerView, mWindowManagerParams);
            }
            mIsWindowMangerShow = !mIsWindowMangerShow;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * mHttpType holds only the type of the latest request, so replies are routed by whatever was
     * set last. httpVariety changes it to chain the material request, and addSellerShop changes it
     * before the cart request.
     */
    @Override
    public void onUploadFinish(String httpResp) {
        super.onUploadFinish(httpResp);
        switch (mHttpType) {
            case HTTP_QUERY_RETAIL_HOME:
                httpQueryRetailHome(httpResp);
                break;
            case HTTP_QUERY_RETAIL:
                httpQueryRetail(httpResp);
                break;
            case HTTP_LOAD_MV_DS:
                httpLoadMVDS(httpResp);
                break;
            case HTTP_BASIC_MATERIAL:
                httpMaterial(httpResp);
                break;
            case HTTP_BASIC_VARIETY:
                httpVariety(httpResp);
                break;
            case HTTP_QUERY_CHECK_IN:
                httpQueryCheckIn(httpResp);
                break;
            case HTTP_QUERY_ALLOCATION:
                httpQueryAllocation(httpResp);
                break;
            case HTTP_QUERY_GOODS_BY_BARCODE:
                httpQueryGoodsBarcode(httpResp);
                break;
            case HTTP_SAVE_GOODS:
                httpAddToCartFinish(httpResp);
                break;
        }
    }

    /**
     * A parse result of null does nothing. On success the whole activity is closed; otherwise the
     * server message is shown, falling back to a text meaning add to cart failed.
     */
    private void httpAddToCartFinish(String httpResp) {
        BaseResponseTrackGoodsQueryVO resp = JsonUtils.fromJson(httpResp, BaseResponseTrackGoodsQueryVO.class);
        if (resp != null) {
            if (resp.isState()) {//加入购物车成功
                mBaseFragmentActivity.closeActivity();
            } else {
                String msg = resp.getMsg();
                msg = TextUtils.isEmpty(msg) ? "加入购物车失败" : msg;
                mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
            }
        }
    }

    /**
     * Builds the variety grid from the id/title pairs. When the check-in bill names a variety
     * (non-empty and not "0"), that item is preselected and goodsVariety set; for example,
     * bill_variety "12" with ids "10" and "12" selects the second item.
     */
    private void httpVariety(String httpResp) {

        ResponseSupplierVO resp = JsonUtils.fromJson(httpResp, ResponseSupplierVO.class);
        if (resp != null && resp.getData() != null) {
            ArrayList<SupplierVO> supplierVOs = resp.getData();
            boolean hasSelect = false;
            ArrayList<BaseSpinnerVO> list = new ArrayList<BaseSpinnerVO>();
            BaseSpinnerVO spinnerVO;
            for (SupplierVO vo : supplierVOs) {
                spinnerVO = new BaseSpinnerVO();
                spinnerVO.setKey(vo.getId());
                spinnerVO.setName(vo.getTitle());
                if (!TextUtils.isEmpty(bill_variety) && !"0".equals(bill_variety) && bill_variety.equals(vo.getId())) {//单据中有指定款式
                    spinnerVO.setSelect(true);
                    hasSelect = true;
                    goodsVariety = bill_variety;
                }
                list.add(spinnerVO);
            }
            mListDataStyle.clear();
            mListDataStyle.addAll(list);
            mAdapterStyle.notifyDataSetChanged();
            // Making the adapter non-checkable keeps the user from changing a variety that the
            // bill fixes.
            if (hasSelect) {//单据中有指定款式,固定该字段值
                mAdapterStyle.setCheckable(false);
            }
        }
        // Chains the material lookup whether or not the variety reply parsed, so httpMaterial
        // always follows and closes the progress indicator.
        mHttpType = HTTP_BASIC_MATERIAL;
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("dType", "material");
        mBaseFragmentActivity.request(params, UrlType.GET_BASE_INFO, "", null);
    }



    /**
     * Mirror of httpVariety for materials, using bill_material and goodsMaterial; it ends the
     * variety-then-material chain, so hideProgress runs here even if parsing failed.
     */
    private void httpMaterial(String httpResp) {
        ResponseSupplierVO resp = JsonUtils.fromJson(httpResp, ResponseSupplierVO.class);
        if (resp != null && resp.getData() != null) {
            ArrayList<SupplierVO> supplierVOs = resp.getData();
            boolean hasSelect = false;
            ArrayList<BaseSpinnerVO> list = new ArrayList<BaseSpinnerVO>();
            BaseSpinnerVO spinnerVO;
            for (SupplierVO vo : supplierVOs) {
                spinnerVO = new BaseSpinnerVO();
                spinnerVO.setKey(vo.getId());
                spinnerVO.setName(vo.getTitle());
                if (!TextUtils.isEmpty(bill_material) && !"0".equals(bill_material) && bill_material.equals(vo.getId())) {//单据中有指定材质
                    spinnerVO.setSelect(true);
                    hasSelect = true;
                    goodsMaterial = bill_material;
                }
                list.add(spinnerVO);
            }
            mListDataMaterial.clear();
            mListDataMaterial.addAll(list);
            mAdapterMaterial.notifyDataSetChanged();
            if (hasSelect) {//单据中有指定材质,固定该字段值
                mAdapterMaterial.setCheckable(false);
            }
        }
        hideProgress();

    }

    /**
     * Compares the server's hashes with the cached code tables and rebuilds only the tables that
     * changed. With no cache yet, it stores the reply and loads both tables.
     */
    private void httpLoadMVDS(String httpResp) {
        ResponseMVVO resp = JsonUtils.fromJson(httpResp, ResponseMVVO.class);
        if (resp != null) {
            ResponseMVVO staticResp = mCacheStaticUtil.getMVVO();
            if (staticResp != null) {
                boolean loadVariety = false;
                boolean loadMaterial = false;
                // A table counts as changed when both hashes are present but differ, or when
                // exactly one side is empty. Both empty counts as unchanged. For example, cached
                // "a1" against new "a2" reloads varieties.
                if ((!TextUtils.isEmpty(staticResp.getV_hash()) && !TextUtils.isEmpty(resp.getV_hash()) && !staticResp.getV_hash().equals(resp.getV_hash())) || (!TextUtils.isEmpty(staticResp.getV_hash()) && TextUtils.isEmpty(resp.getV_hash()) || (TextUtils.isEmpty(staticResp.getV_hash()) && !TextUtils.isEmpty(resp.getV_hash())))) //款式码表是否相同
                    loadVariety = true;
                if ((!TextUtils.isEmpty(staticResp.getM_hash()) && !TextUtils.isEmpty(resp.getM_hash()) && !staticResp.getM_hash().equals(resp.getM_hash())) || (!TextUtils.isEmpty(staticResp.getM_hash()) && TextUtils.isEmpty(resp.getM_hash()) || (TextUtils.isEmpty(staticResp.getM_hash()) && !TextUtils.isEmpty(resp.getM_hash()))))//材质码表是否相同
                    loadMaterial = true;
                if (loadVariety)
                    loadVariety(resp.getV_list());
                if (loadMaterial)
                    loadMaterial(resp.getM_list());
                // The cache is replaced only when at least one table was reloaded, so an unchanged
                // reply leaves the stored copy as it was.
                if (loadMaterial || loadVariety)
                    mCacheStaticUtil.setMVVO(resp);
            } else {//本地没有码表缓存
                mCacheStaticUtil.setMVVO(resp);
                loadBasicData(resp);
            }
        }

    }

    /**
     * Used when there is no cache; loads both tables from the same reply.
     */
    private void loadBasicData(ResponseMVVO resp) {
        if (resp != null) {
            loadVariety(resp.getV_list());
            loadMaterial(resp.getM_list());
        }
    }

    /**
     * Same selection rule as httpVariety but from an already parsed list. A null list returns
     * early and leaves the current grid contents and lock state as they were.
     */
    private void loadVariety(ArrayList<SupplierVO> supplierVOs) {
        if (supplierVOs == null)
            return;
        boolean hasSelect = false;
        ArrayList<BaseSpinnerVO> list = new ArrayList<BaseSpinnerVO>();
        BaseSpinnerVO spinnerVO;
        for (SupplierVO vo : supplierVOs) {
            spinnerVO = new BaseSpinnerVO();
            spinnerVO.setKey(vo.getId());
            spinnerVO.setName(vo.getTitle());
            if (!TextUtils.isEmpty(bill_variety) && !"0".equals(bill_variety) && bill_variety.equals(vo.getId())) {//单据中有指定款式
                spinnerVO.setSelect(true);
                hasSelect = true;
                goodsVariety = bill_variety;
            }
            list.add(spinnerVO);
        }
        mListDataStyle.clear();
        mListDataStyle.addAll(list);
        mAdapterStyle.notifyDataSetChanged();
        if (hasSelect) {//单据中有指定款式,固定该字段值
            mAdapterStyle.setCheckable(false);
        }
    }


    /**
     * Material counterpart of loadVariety; a null list leaves the material grid as it is.
     */
    private void loadMaterial(ArrayList<SupplierVO> supplierVOs) {
        if (supplierVOs == null)
            return;
        boolean hasSelect = false;
        ArrayList<BaseSpinnerVO> list = new ArrayList<BaseSpinnerVO>();
        BaseSpinnerVO spinnerVO;
        for (SupplierVO vo : supplierVOs) {
            spinnerVO = new BaseSpinnerVO();
            spinnerVO.setKey(vo.getId());
            spinnerVO.setName(vo.getTitle());
            if (!TextUtils.isEmpty(bill_material) && !"0".equals(bill_material) && bill_material.equals(vo.getId())) {//单据中有指定材质
                spinnerVO.setSelect(true);
                hasSelect = true;
                goodsMaterial = bill_material;
            }
            list.add(spinnerVO);
        }
        mListDataMaterial.clear();
        mListDataMaterial.addAll(list);
        mAdapterMaterial.notifyDataSetChanged();
        if (hasSelect) {//单据中有指定材质,固定该字段值
            mAdapterMaterial.setCheckable(false);
        }
    }


    /**
     * Lookup failures for variety or material only close the progress indicator. Failed goods
     * queries show a text meaning goods not found. Other request types show nothing here.
     */
    @Override
    public void onUploadFinishError() {

        switch (mHttpType) {
            case HTTP_BASIC_VARIETY:
                hideProgress();
                break;
            case HTTP_BASIC_MATERIAL:
                hideProgress();
                break;
            case HTTP_QUERY_RETAIL:
                mPromptUtil.showPrompts(mBaseFragmentActivity, "商品不存在");
                break;
            case HTTP_QUERY_ALLOCATION:
                mPromptUtil.showPrompts(mBaseFragmentActivity, "商品不存在");
                break;
            case HTTP_QUERY_CHECK_IN:
                mPromptUtil.showPrompts(mBaseFragmentActivity, "商品不存在");
                break;

        }
    }


    /**
     * Normalizes the recognized text with an OtherUtil function chosen by the field (specPrice for
     * price, specCertificate for the second field, specBarcode for the first and third). An empty
     * result asks for re-entry in the same field. A longer result for a code field is split across
     * the following fields.
     */
    @Override
    protected void onSpeechResult(String result) {
        Log.e("Result", result);
        if (TextUtils.isEmpty(result)) {
            return;
        }
        if (speechCompent != null) {
            String specResult = null;
            switch (speechCompent.getId()) {
                case R.id.metPrice:
                    specResult = OtherUtil.specPrice(result);

                    break;
                case R.id.metBarcode:

                    specResult = OtherUtil.specBarcode(result);
                    break;
                case R.id.metCertificate:

                    specResult = OtherUtil.specCertificate(result);
                    break;
                case R.id.metCraft:
                    specResult = OtherUtil.specBarcode(result);
                    break;


                default:
                    break;
            }
            // Also covers a field id that matches no case, since specResult stays null and
            // TextUtils.isEmpty treats null as empty.
            if (TextUtils.isEmpty(specResult)) {
                mBaseFragmentActivity.showToast("你的录入不合法，请重新录入");
                speechCompent.requestFocus();
                keyboardUtil.showKeyBoardLayout(speechCompent);
            } else {
                switch (speechCompent.getId()) {
                    case R.id.metPrice:
                        // Fills the price and moves on to the first code field; the watcher
                        // updates mPriceWeight.
                        speechCompent.setText(specResult);
                        metBarcode.requestFocus();
                        keyboardUtil.showKeyBoardLayout(metBarcode);
                        break;
                    case R.id.metBarcode:

                        // A single character fills the first field and advances, like typing
                        // would.
                        if (specResult.length() == 1) {
                            metBarcode.setText(specResult);
                            metCertificate.requestFocus();
                            keyboardUtil.showKeyBoardLayout(metCertificate);
                        } else {
                            // The first character goes to the first field. Because it is the first
                            // character, indexOf finds it at 0 and rest is everything after it;
                            // rest is then parsed with the second field's rule.
                            String value = specResult.substring(0, 1);
                            String rest=specResult.substring(specResult.indexOf(value)+1);
                            String barcode = OtherUtil.specCertificate(rest);
                            if (TextUtils.isEmpty(barcode)) {
                                mBaseFragmentActivity.showToast("你的录入不合法，请重新录入");
                            } else {
                                metBarcode.setText(value);
                                if (barcode.length() == 1) {
                                    metCertificate.setText(barcode);
                                    metCraft.requestFocus();
                                    keyboardUtil.showKeyBoardLayout(metCraft);
                                } else {
                                    // If specBarcode gave "ABC" and specCertificate("BC") gave
                                    // "BC", the first field gets "A", the second "B", and rest2 is
                                    // "C". If value2 does not occur in rest, indexOf returns -1
                                    // and rest2 is the whole of rest.
                                    String value2 = barcode.substring(0, 1);
                                    metCertificate.setText(value2);
                                    String rest2=rest.substring(rest.indexOf(value2)+1);
                                    // The leftover is parsed with the third field's rule and only
                                    // its first character is kept. Filling the third field with
                                    // the others set fires its watcher, which starts onSearch if a
                                    // price is present.
                                    String five = OtherUtil.specBarcode(rest2);
                                    // Nothing usable is left for the third field, so the user is
                                    // sent there to finish by hand.
                                    if (TextUtils.isEmpty(five)) {
                                        metCraft.requestFocus();
                                        keyboardUtil.showKeyBoardLayout(metCraft);
                                    } else {
                                        if (five.length() == 1) {
                                            metCraft.setText(five);
                                        } else {
                                            metCraft.setText(five.substring(0, 1));
                                        }
                                    }

                                }
                            }
                        }
                        break;
                    case R.id.metCertificate:

                        // Same splitting one level down: the first character goes to the second
                        // field and the first character of the remainder, parsed by specBarcode,
                        // goes to the third field.
                        if (specResult.length() == 1) {
                            metCertificate.setText(specResult);
                            metCraft.requestFocus();
                            keyboardUtil.showKeyBoardLayout(metCraft);
                        } else {
                            String value = specResult.substring(0, 1);
                            metCertificate.setText(value);
                            String one = OtherUtil.specBarcode(specResult.substring(specResult.indexOf(value)+1));
                            if (TextUtils.isEmpty(one)) {
                                metCraft.requestFocus();
                                keyboardUtil.showKeyBoardLayout(metCraft);
                            } else {
                                if (one.length() == 1) {
                                    metCraft.setText(one);
                                } else {
                                    metCraft.setText(one.substring(0, 1));
                                }
                            }
                        }
                        break;
                    case R.id.metCraft:

                        // The third field is the last one, so only a single character is accepted;
                        // anything longer is rejected and the field is reopened.
                        if (specResult.length() == 1) {
                            metCraft.setText(specResult);

                        } else {

                            mBaseFragmentActivity.showToast("你的录入不合法，请重新录入");
                            metCraft.requestFocus();
                            keyboardUtil.showKeyBoardLayout(metCraft);

                        }
                        break;

                    default:
                        break;
                }
            }
        }
    }

    /**
     * 调拨查询结果处理
     *
     * @param httpResp
     */
    private void httpQueryAllocation(String httpResp) {
        // Parsed before the fields are cleared; clearing also resets the cached strings through
        // the watchers, so the next entry starts fresh.
        BaseAllocationBillFragment.QueryResponseVO resp = JsonUtils.fromJson(httpResp, BaseAllocationBillFragment.QueryResponseVO.class);
        metPriceWeight.setText("");
        metBarcode.setText("");
        metCertificate.setText("");
        metCraft.setText("");
        if (resp.isState()) {// 成功
            mSoundUtils.success();
            BaseAllocationBillFragment.QueryGoodsResultVO resultVO = resp.getData();
            if (resultVO != null) {
                // When the server reports an insert, the whole result object goes back to the
                // caller without any selection.
                if (resultVO.isInsert()) {
                    setFragmentObj(resultVO);
                    closeFragment();
                } else {
                    ArrayList<BaseAllocationBillFragment.GoodsInfoAndPriceVO> list = resultVO.getData();
                    if (list != null && list.size() > 0) {
                        // One match is returned straight away; several matches are kept in full in
                        // mListRepetGoodsInfoAndPrice while only their goods parts are listed, so
                        // a row click has to be mapped back by goods id.
                        if (list.size() == 1) { // 单条数据,直接返回
                            mGoodsInfoAndPriceVO = list.get(0);
                            if (mGoodsInfoAndPriceVO != null) {
                                setFragmentObj(mGoodsInfoAndPriceVO);
                                closeFragment();
                            }
                        } else { // 相同多条数据,显示在列表中,由用户选择
                            mListRepetGoodsInfoAndPrice.clear();
                            mListRepetGoodsInfoAndPrice.addAll(list);
                            mListDataAllocation.clear();
                            for (BaseAllocationBillFragment.GoodsInfoAndPriceVO vo : list) {
                                if (vo.getGoods() != null) {
                                    RetailGoodsInfoVO goodsVO = vo.getGoods();
                                    // Copies priceValueOffer into goods_money_c on each listed
                                    // goods object before it is added to the overlay list.
                                    goodsVO.setGoods_money_c(goodsVO.getPriceValueOffer());
                                    mListDataAllocation.add(goodsVO);
                                }
                            }
                            mAdapterAllocation.notifyDataSetChanged();
                            openOrCloseWindow();
                        }
                    }
                }
            }
        } else {// 失败
            mSoundUtils.warn();
            String msg = resp.getMsg();
            msg = TextUtils.isEmpty(msg) ? "商品不存在" : msg;
            mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
        }
    }


    private void httpQueryCheckIn(String httpResp) {
        // Fields are cleared after parsing whatever the outcome, as in the allocation handler.
        CheckInScanFragment.ResponseQueryDataVO resp = JsonUtils.fromJson(httpResp, CheckInScanFragment.ResponseQueryDataVO.class);
        metPriceWeight.setText("");
        metBarcode.setText("");
        metCertificate.setText("");
        metCraft.setText("");
        if (resp.isState()) {
            ArrayList<DbCheckDataVO> list = resp.getData();
            if (list != null && list.size() > 0) {
                if (list.size() == 1) { // 单条数据,直接返回
                    final DbCheckDataVO vo = list.get(0);
                    String isMoveOut = vo.getIsMoveOut();
                    // A single match flagged isMoveOut "1" is returned only after the user
                    // confirms in a dialog asking whether it is really this store's goods, since
                    // its last change was a transfer out. Cancelling just closes the dialog.
                    if (!TextUtils.isEmpty(isMoveOut) && isMoveOut.equals("1")) {
                        mPromptUtil.showDialog(mBaseFragmentActivity, "该商品最后发生变更是因为调拨出库，你确认是本库商品吗？", new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                mPromptUtil.closeDialog();
                                setFragmentObj(vo);
                                closeFragment();
                            }
                        }, new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                mPromptUtil.closeDialog();
                            }
                        });
                    } else {
                        setFragmentObj(vo);
                        closeFragment();
                    }
                } else { // 相同多条数据,显示在列表中,由用户选择
                    // Several check-in matches go to the overlay; onCheckInRepetWindowClick
                    // returns the chosen row.
                    mListDataCheckIn.clear();
                    mListDataCheckIn.addAll(list);
                    mAdapterCheckIn.notifyDataSetChanged();
                    openOrCloseWindow();
                }
            }
        } else {
            SoundUtils.getInstance().warn();
            String msg = resp.getMsg();
            msg = TextUtils.isEmpty(msg) ? "商品不存在" : msg;
            mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
        }
    }


    /**
     * Handles a retail query reply by adding the matched goods to the cart. The extend code picks
     * how data is parsed: 1 regular goods list, 2 a single service record, 3 other goods list.
     */
    private void httpQueryRetailHome(String httpResp) {

        ResponseRetailQueryVO resp = JsonUtils.fromJson(httpResp,
                ResponseRetailQueryVO.class);
        // Read before parsing; for extend 2 a first-field length of 3 selects ServiceGoodsVO
        // instead of the quality-modify form.
        int length = mBarcode.length();
        if (resp.isState()) {
            if (resp.getData() == null) {
                return;
            }
            int extend = resp.getExtend();// 0查询失败,1执行常规查询,2执行服饰查询,3执行其他货品调价
            // The data is re-serialized to JSON so it can be parsed again into the type that
            // extend calls for.
            String json = JsonUtils.toJson(resp.getData());
            if (TextUtils.isEmpty(json)) {
                return;
            }
            if (extend == 1) {// 常规销售单查询
                ArrayList<RetailGoodsInfoVO> list = JsonUtils.fromJson(json,
                        new TypeToken<List<RetailGoodsInfoVO>>() {
                        }.getType());
                if (list != null && list.size() > 0) {
                    // A single match goes straight to the cart; several go to mListDataHome for
                    // the user to choose from.
                    if (list.size() == 1) {// 列表中只有一个结果,直接加入
                        String goodsId = list.get(0).getGoods_id();
                        addSellerShop(goodsId);
                    } else {// 多结果,显示在对话框中,由用户选择
                        mListDataHome.clear();
                        mListDataHome.addAll(list);
                        mAdapterHome.notifyDataSetChanged();
                        openOrCloseWindow();
                    }

                }
            } else if (extend == 2) {
                if (length == 3) {
                    ServiceGoodsVO vo = JsonUtils.fromJson(json, ServiceGoodsVO.class);
                    String goodsId = vo.getService_id();
                    addSellerShop(goodsId);
                } else {// 服饰销售单查询
                    ServiceGoodsQualityModifyVO vo = JsonUtils.fromJson(json, ServiceGoodsQualityModifyVO.class);
                    String goodsId = vo.getService_id();
                    addSellerShop(goodsId);
                }
            } else if (extend == 3) {// 其他货品销售单查询
                ArrayList<RetailOtherGoodsVO> list = JsonUtils.fromJson(json, new TypeToken<List<RetailOtherGoodsVO>>() {
                        }.getType());
                if (list != null && list.size() > 0) {
                    if (list.size() == 1) { // 列表中只有一个结果,直接加入
                        String goodsId = list.get(0).getClass_id();
                        addSellerShop(goodsId);
                    } else { // 多结果,显示在对话框中,由用户选择
                        mListDataHome.clear();
                        mListDataHome.addAll(list);
                        mAdapterHome.notifyDataSetChanged();
                        openOrCloseWindow();
                    }
                }
            }
        } else {
            // On failure a message is shown only for extend 0; other failure codes are silent.
            int extend = resp.getExtend();// 0查询失败,1执行常规查询,2执行服饰查询,
            // 3执行其他货品调价
            if (extend == 0) {
                String msg = resp.getMsg();
                msg = TextUtils.isEmpty(msg) ? "商品不存在" : msg;
                mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
            }
        }
    }

    // --向购物车添加商品--
    private void addSellerShop(String goodsId) {

        // Switches mHttpType so the reply reaches httpAddToCartFinish. The goods id is passed as a
        // path suffix after File.separator, for example "/" + "123" gives "/123", together with
        // idMode 1.
        mHttpType = HTTP_SAVE_GOODS;
        StringBuffer sb = new StringBuffer();
        sb.append(File.separator);
        sb.append(goodsId);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("idMode", "1");
        mBaseFragmentActivity.request(params, UrlType.SELLER_QUERY_ADD, "加入购物车商品信息...", sb);
    }

    private void httpQueryRetail(String httpResp) {

        ResponseRetailQueryVO resp = JsonUtils.fromJson(httpResp,
                ResponseRetailQueryVO.class);
        // The price length is read before the fields are cleared, because clearing empties it; for
        // extend 2, a length of 3 opens the service form with "obj", otherwise the quality-modify
        // form with "objQuality".
        int length = metPriceWeight.getText().length();
        metPriceWeight.setText("");
        metBarcode.setText("");
        metCertificate.setText("");
        metCraft.setText("");
        // A failure with extend 0 stops here with a prompt. A failure with any other extend falls
        // through and is handled like a reply, as long as it carries data.
        if (!resp.isState()) {
            mSoundUtils.warn();
            String msg = resp.getMsg();
            if (resp.getExtend() == 0) {
                msg = TextUtils.isEmpty(msg) ? "商品不存在" : msg;
                mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
                return;
            }
        }
        // Missing data or data that serializes to empty only gives a warning sound.
        if (resp.getData() == null) {
            mSoundUtils.warn();
            return;
        }
        int extend = resp.getExtend();// 0查询失败,1执行常规查询,2执行服饰查询,3执行其他货品调价
        String json = JsonUtils.toJson(resp.getData());
        if (TextUtils.isEmpty(json)) {
            mSoundUtils.warn();
            return;
        }
        if (extend == 1) {// 常规销售单查询
            mSoundUtils.success();
            ArrayList<RetailGoodsInfoVO> list = JsonUtils.fromJson(json, new TypeToken<List<RetailGoodsInfoVO>>() {
                    }.getType());
            if (list != null && list.size() > 0) {
                // A single regular match closes this fragment and opens the detail screen with the
                // goods under "obj"; several go to the overlay.
                if (list.size() == 1) {// 列表中只有一个结果,直接打开
                    closeFragment();
                    Bundle arg = new Bundle();
                    RetailGoodsInfoVO goodVO = list.get(0);
                    arg.putSerializable("obj", goodVO);
                    startNewFragment(537, arg);
                } else {// 多结果,显示在对话框中,由用户选择
                    mListDataRetail.clear();
                    mListDataRetail.addAll(list);
                    mAdapterRetail.notifyDataSetChanged();
                    openOrCloseWindow();
                }

            }
        } else if (extend == 2) {// 服饰销售单查询
            mSoundUtils.success();
            if (length == 3) {
                ServiceGoodsVO vo = JsonUtils.fromJson(json, ServiceGoodsVO.class);
                Bundle arg = new Bundle();
                arg.putSerializable("obj", vo);
                startNewFragment(832, arg);

            } else {// 服饰销售单查询
                ServiceGoodsQualityModifyVO vo = JsonUtils.fromJson(json, ServiceGoodsQualityModifyVO.class);
                Bundle arg = new Bundle();
                arg.putSerializable("objQuality", vo);
                startNewFragment(832, arg);
            }
        } else if (extend == 3) {// 其他货品销售单查询
            mSoundUtils.success();
            ArrayList<RetailOtherGoodsVO> list = JsonUtils.fromJson(json,
                    new TypeToken<List<RetailOtherGoodsVO>>() {
                    }.getType());
            if (list != null && list.size() > 0) {
                // A single other-goods match opens its screen with "otherObj", and this fragment
                // is not closed first, unlike the regular-goods case.
                if (list.size() == 1) { // 列表中只有一个结果,直接打开
                    Bundle arg = new Bundle();
                    arg.putSerializable("otherObj", list.get(0));
                    startNewFragment(833, arg);

                } else { // 多结果,显示在对话框中,由用户选择
                    mListDataRetail.clear();
                    mListDataRetail.addAll(list);
                    mAdapterRetail.notifyDataSetChanged();
                    openOrCloseWindow();
                }
            }
        } else {
            mSoundUtils.warn();
        }

    }


    private void httpQueryGoodsBarcode(String httpData) {
        // The raw reply is checked before parsing: empty text or an empty JSON array shows a text
        // meaning no goods found.
        if (TextUtils.isEmpty(httpData) || "[]".equals(httpData)) {
            mPromptUtil.showPrompts(mBaseFragmentActivity, "没有查询到商品");
        } else {
            List<ImageManagerGoodsVO> listVO = JsonUtils.fromJson(httpData, new TypeToken<List<ImageManagerGoodsVO>>() {
            }.getType());
            if (listVO != null && listVO.size() > 0) {
                // A single match is returned through the same callback a row click uses; several
                // are listed in the overlay.
                if (listVO.size() == 1) {//单条数据,直接返回结果
                    ImageManagerGoodsVO vo = listVO.get(0);
                    onCameraWindowClick(vo);
                } else {
                    mWindowListData.clear();
                    mWindowListData.addAll(listVO);
                    mBarcodeAdapter.notifyDataSetChanged();
                    openOrCloseWindow();
                }
            }

        }
    }

    /**
     * 商品列表adapter的点击回调
     */
    @Override
    public void onCameraWindowClick(ImageManagerGoodsVO vo) {
        // The chosen item is put in the intent under "obj", and the activity is closed with that
        // intent, so the caller receives the item.
        Intent intent = new Intent();
        intent.putExtra("obj", vo);
        mBaseFragmentActivity.closeActivity(intent);
    }


    /**
     * Wires the variety and material grids found in mViewStyle and mViewMaterial, so both views
     * must be inflated before this runs. Picking a variety moves the pager to the material page.
     */
    private void initGoodsViews() {
        mGridViewStyle = (GridView) mViewStyle.findViewById(R.id.gridview1);
        mGridViewMaterial = (GridView) mViewMaterial.findViewById(R.id.gridview1);
        mAdapterStyle = new WindowManagerGrid2MoreAdapter(mBaseFragmentActivity, mListDataStyle, new WindowManagerGrid2MoreAdapter.IWMGrid2MoreAdapterListener() {
            @Override
            public void onWindowGrid2MoreClick(BaseSpinnerVO spinnerVO, int extendId) {
                goodsVariety = spinnerVO.getKey();
                mViewPager.setCurrentItem(1);

            }
        });

        mAdapterMaterial = new WindowManagerGrid2MoreAdapter(mBaseFragmentActivity, mListDataMaterial, new WindowManagerGrid2MoreAdapter.IWMGrid2MoreAdapterListener() {
            @Override
            public void onWindowGrid2MoreClick(BaseSpinnerVO spinnerVO, int extendId) {
                // Material picks toggle. With none chosen, the click selects it; clicking the same
                // key again clears it and refreshes the grid; a different key replaces it. For
                // example, "5" then "5" leaves goodsMaterial null.
                if (TextUtils.isEmpty(goodsMaterial)) {
                    goodsMaterial = spinnerVO.getKey();
                } else {
                    if (goodsMaterial.equals(spinnerVO.getKey())) {
                        spinnerVO.setSelect(false);
                        goodsMaterial = null;
                        mAdapterMaterial.notifyDataSetChanged();
                    } else {
                        goodsMaterial = spinnerVO.getKey();
                    }
                }
            }
        });

        mGridViewStyle.setAdapter(mAdapterStyle);
        mGridViewMaterial.setAdapter(mAdapterMaterial);

    }


    /**
     * Tab labels switch the pager to page 0 or 1 on click; the first tab starts highlighted.
     */
    private void initTextView() {
        tabLabel1 = (MyTypefaceTextView) mView.findViewById(R.id.tvSubject1);
        tabLabel2 = (MyTypefaceTextView) mView.findViewById(R.id.tvSubject2);

        line1 = (View) mView.findViewById(R.id.lineSubject1);
        line2 = (View) mView.findViewById(R.id.lineSubject2);
        tabLabel1.setOnClickListener(new MyOnClickListener(0));
        tabLabel2.setOnClickListener(new MyOnClickListener(1));
        setTabFocus(tabLabel1, line1);
    }

    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        /**
         * Resets both tabs before highlighting the selected one, so only one label and underline
         * stand out.
         */
        @Override
        public void onPageSelected(int index) {
            switch (index) {
                case 0:
                    changeTab2Default();
                    setTabFocus(tabLabel1, line1);
                    break;
                case 1:
                    changeTab2Default();
                    setTabFocus(tabLabel2, line2);
                    break;
            }
        }
    }

    /**
     * Highlights one tab by colouring its label and showing its underline.
     */
    private void setTabFocus(TextView tvSubject, View line) {
        tvSubject.setTextColor(getResources().getColor(R.color.date_button_bg));
        line.setVisibility(View.VISIBLE);
    }

    /**
     * Returns both labels to black and hides both underlines.
     */
    private void changeTab2Default() {

        tabLabel1.setTextColor(getResources().getColor(R.color.black));
        tabLabel2.setTextColor(getResources().getColor(R.color.black));

        line1.setVisibility(View.INVISIBLE);
        line2.setVisibility(View.INVISIBLE);

    }

    /**
     * Holds the page index a tab label switches the pager to.
     */
    public class MyOnClickListener implements View.OnClickListener {
        private int index = 0;

        public MyOnClickListener(int i) {
            index = i;
        }

        @Override
        public void onClick(View v) {
            mViewPager.setCurrentItem(index);
        }
    }


    @Override
    public void onBackPressed() {
        // Sets a static flag in OtherUtil to record that this screen was left with back.
        OtherUtil.setBackFromLookGoods(true);
        // The custom keyboard is hidden before leaving so it does not stay on screen.
        if (keyboardUtil.isShow) {
            keyboardUtil.hideAllKeyBoard();
        }
        // In image-pick mode the whole activity is closed; in the other modes only this fragment
        // closes.
        if(isFromImagePick)
            mBaseFragmentActivity.closeActivity();
        else
            closeFragment();
    }

    private void loadDS_MV() {
        // Sets the type so the reply reaches httpLoadMVDS; the request passes an empty parameter
        // string.
        mHttpType = HTTP_LOAD_MV_DS;
        mBaseFragmentActivity.request("", UrlType.GET_BASE_DS_MV, "", null);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onRetailWindowClick(BaseVO baseVO) {
        // Handles a row from the retail overlay: this fragment is closed, the screen for the row's
        // type is opened, and the final toggle detaches the overlay that was open.
        closeFragment();
        if (baseVO instanceof RetailGoodsInfoVO) {
            Bundle arg = new Bundle();
            RetailGoodsInfoVO goodVO = (RetailGoodsInfoVO) baseVO;
            arg.putSerializable("obj", goodVO);
            startNewFragment(537, arg);
        } else if (baseVO instanceof RetailOtherGoodsVO) {
            Bundle arg = new Bundle();
            arg.putSerializable("otherObj", (RetailOtherGoodsVO) baseVO);
            startNewFragment(833, arg);
        }
        openOrCloseWindow();
    }

    @Override
    public void onCheckInRepetWindowClick(DbCheckDataVO vo) {
        // The overlay is detached before the row is returned, so it does not outlive the fragment.
        openOrCloseWindow();
        setFragmentObj(vo);
        closeFragment();

    }

    /**
     * 调拨弹出框选择商品
     *
     * @param vo
     */
    @Override
    public void onRetailWindowClick(RetailGoodsInfoVO vo) {
        // Allocation rows are only goods objects, so the full record is found by matching goods_id
        // in mListRepetGoodsInfoAndPrice. The first match is returned and closes the overlay; with
        // no match the overlay stays open.
        for (BaseAllocationBillFragment.GoodsInfoAndPriceVO goodsAndPriceVO : mListRepetGoodsInfoAndPrice) {
            RetailGoodsInfoVO goodVO = goodsAndPriceVO.getGoods();
            if (goodVO != null && goodVO.getGoods_id().equals(vo.getGoods_id())) {
                openOrCloseWindow();
                mGoodsInfoAndPriceVO = goodsAndPriceVO;
                if (mGoodsInfoAndPriceVO != null) {
                    setFragmentObj(mGoodsInfoAndPriceVO);
                    closeFragment();
                }
                break;
            }
        }
    }

}
