/*
 * Drives the editing screen of a bill that moves goods from a sending shop and depot to a
 * receiving shop and depot, with a receiving employee and a memo. Goods are added by typed,
 * scanned or spoken barcode or by returning from a look-up screen, and confirmed in a floating
 * entry window. The bill's goods are shown either as a paged list or as a brand, class and style
 * summary tree. Every request first stores an HTTP_ code in mHttpType, and onUploadFinish reads
 * that field to route the reply. Because there is one field, a reply is read by the handler of
 * whichever request was sent last. Subclasses load a bill through setViewValue, flushList or
 * requestGoods and react through the empty after... hooks.
 */
package com.jalreria.erp.ui.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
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

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.AllocationBillAdapter;
import com.jalreria.erp.custom.adapter.MySwipeAdapter;
import com.jalreria.erp.custom.adapter.RetailWindowAdapter;
import com.jalreria.erp.custom.view.MyAlertDialog;
import com.jalreria.erp.custom.view.MyInputButton;
import com.jalreria.erp.custom.view.MySwipeListView;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.custom.view.MyTypefaceEditText;
import com.jalreria.erp.custom.view.MyTypefaceTextView;
import com.jalreria.erp.custom.view.pullToRefresh.PullToRefreshLayout;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.ImageLookActivity;
import com.jalreria.erp.ui.common.BaseHasAutorizeFragment;
import com.jalreria.erp.util.permission.NeedPermission;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.KeyboardUtil;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.AllocationBillVO;
import com.jalreria.erp.vo.BaseReportSalesTypeVO;
import com.jalreria.erp.vo.BaseSpinnerVO;
import com.jalreria.erp.vo.BaseVO;
import com.jalreria.erp.vo.GoodsPriceVO;
import com.jalreria.erp.vo.RetailGoodsInfoVO;
import com.jalreria.erp.vo.ShopVO;
import com.jalreria.erp.vo.db.DepotVO;
import com.jalreria.erp.vo.db.EmployeeVO;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import com.jalreria.erp.util.permission.PermissionAspect;
import java.lang.annotation.Annotation;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public abstract class BaseAllocationBillFragment extends BaseHasAutorizeFragment implements
        RetailWindowAdapter.IRetailWindowAdapterListener, AllocationBillAdapter.IAllocationBillListener {
    /**
     * Pager sent under the "pager" key of list requests, with page and size carried as strings.
     * MAX_PAGE_SIZE (200) sets the request size, and httpListGoods also compares it with the reply
     * length to decide whether more pages can exist.
     */
    class PageVO {
        private String page;
        private String pageSize;

        public static final int MAX_PAGE_SIZE = 200;

        public PageVO() {
            super();
        }

        public String getPage() {
            return page;
        }

        public void setPage(String page) {
            this.page = page;
        }

        public String getPageSize() {
            return pageSize;
        }

        public void setPageSize(String pageSize) {
            this.pageSize = pageSize;
        }
    }

    /**
     * Data part of a barcode query reply. When insert is true, httpQueryGoods and
     * updateAfterLookGoods only reload the bill list. Otherwise data holds the matching goods, one
     * or several, for the user to enter or choose from.
     */
    class QueryGoodsResultVO {
        private boolean insert;
        private ArrayList<GoodsInfoAndPriceVO> data;

        public QueryGoodsResultVO() {
            super();
        }

        public boolean isInsert() {
            return insert;
        }

        public void setInsert(boolean insert) {
            this.insert = insert;
        }

        public ArrayList<GoodsInfoAndPriceVO> getData() {
            return data;
        }

        public void setData(ArrayList<GoodsInfoAndPriceVO> data) {
            this.data = data;
        }
    }

    /**
     * Top-level shape of a barcode query reply. When state is false, msg is shown to the user, and
     * a fixed text takes its place if msg is empty.
     */
    class QueryResponseVO {
        private boolean state;
        private String msg;
        private QueryGoodsResultVO data;

        public QueryResponseVO() {
            super();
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

        public QueryGoodsResultVO getData() {
            return data;
        }

        public void setData(QueryGoodsResultVO data) {
            this.data = data;
        }
    }

    /**
     * Pairs a goods record with its price entries. setWindowValue shows the offer price of the
     * entry whose price id is "1", or the goods' own offer price when the list is empty or
     * missing.
     */
    class GoodsInfoAndPriceVO {
        private RetailGoodsInfoVO goods;
        private ArrayList<GoodsPriceVO> price;

        public GoodsInfoAndPriceVO() {
            super();
        }

        public RetailGoodsInfoVO getGoods() {
            return goods;
        }

        public void setGoods(RetailGoodsInfoVO goods) {
            this.goods = goods;
        }

        public ArrayList<GoodsPriceVO> getPrice() {
            return price;
        }

        public void setPrice(ArrayList<GoodsPriceVO> price) {
            this.price = price;
        }

    }

    /**
     * Each request method stores one of these codes in mHttpType just before sending, and
     * onUploadFinish switches on it. They must stay distinct from one another and from
     * HTTP_CHECK_AUTHORIZE, which shares that switch, because duplicate case labels do not
     * compile.
     */
    private static final int HTTP_QUERY_GOODS = 2;
    private static final int HTTP_LIST_GOODS_FIRST_PAGE = 3;
    private static final int HTTP_LIST_GOODS_MORE_PAGE = 4;
    private static final int HTTP_SAVE_GOODS = 5;
    private static final int HTTP_DELETE_GOODS = 6;
    private static final int HTTP_BILL_INFO = 7;
    private static final int HTTP_BILL_SAVE = 8;
    private static final int HTTP_SEND_BILLID = 9;
    private static final int HTTP_BILL_RECEIVE = 20;
    private static final int HTTP_CANNOT_MOVE_MSG = 16;
    private static final int HTTP_SEND_GOODS = 17;
    private static final int HTTP_BILL_UNAUDIT = 18;

    private static final int HTTP_GET_RECEIVER = 21;

    private static final int HTTP_LIST = 22;

    private static final int HTTP_GOODS_LIST = 23;

    private static final int REQUEST_CODE_SCAN = 4616;

    /**
     * Passed to openOrCloseWindowGrid when a picker opens, and handed back in
     * onWindowGrid2MoreClick to choose between the shop, depot and employee handlers.
     */
    private static final int TYPE_SHOP_IN = 4609;
    private static final int TYPE_SHOP_OUT = 4610;
    private static final int TYPE_DEPOT_IN = 4612;
    private static final int TYPE_DEPOT_OUT = 4613;
    private static final int TYPE_EMPLOYEE = 4615;

    protected Button mBtnScan;
    protected MyTypefaceEditText mEtBar;
    protected TextView mBtnTopOther;
    protected TextView mBtnTopOther2;
    protected MySwipeListView mListView;
    protected MyTitleTextView mTvTitleTotalNum;
    protected MyTitleTextView mTvTitleTotalWeight;
    protected MyTitleTextView mTvTitleTotalMoney;
    protected MyTypefaceTextView tvLookGoods;

    protected MyTypefaceTextView mSpinnerInBranch;
    protected MyTypefaceTextView mSpinnerOutBranch;
    protected MyTypefaceTextView mSpinnerInHouse;
    protected MyTypefaceTextView mSpinnerOutHouse;
    protected MyInputButton mSpinnerReceiver;
    protected MyInputButton spinnerMemo;
    protected AllocationBillAdapter mAdapter;
    protected AllocationBillVO mAllocationBillVO;
    protected BaseSpinnerVO outBranchVO;
    protected BaseSpinnerVO inBranchVO;
    protected BaseSpinnerVO outHouseVO;
    protected BaseSpinnerVO inHouseVO;
    protected BaseSpinnerVO receiveVO;

    /**
     * Goods rows shown in the duplicate picker when one barcode matches several goods.
     * mListRepetGoodsInfoAndPrice holds the full records with prices for the same matches.
     */
    private ArrayList<RetailGoodsInfoVO> mWindowListDataRepet = new ArrayList<RetailGoodsInfoVO>();
    private RetailWindowAdapter mWindowAdapterRepet;
    private WindowManager.LayoutParams mWindowManagerParamsRepet;
    private WindowManager mWindowManagerRepet;
    private View mWindowManagerViewRepet;
    private ListView mWindowManagerListViewRepet;
    private Button mWindowManagerBtnConfrimRepet;
    private Button mWindowManagerBtnBackRepet;
    private TextView mWindowManagerTvTitleRepet;
    /**
     * Mirrors whether mWindowManagerViewRepet is attached to the window manager, so
     * openOrCloseWindowRepet knows whether to add or remove it.
     */
    private boolean mIsWindowMangerShowRepet = false;
    /**
     * Set by the branch and depot click handlers before a picker opens. onAfterChooseShop and
     * onAfterChooseDepot read them to tell whether the chosen item is for the sending or the
     * receiving side.
     */
    protected boolean isOutBranch;
    protected boolean isOutHouse;

    protected MyTypefaceTextView tvWeightUnit;
    protected MyTypefaceTextView mWindowSpinnerWeightUnit;
    /**
     * Weight unit sent with each saved goods line. initWindow defaults it to the first cached
     * unit, and onAfterChoosePublic replaces it when type 66 is chosen.
     */
    private BaseSpinnerVO weightUnitVO;
    protected WindowManager.LayoutParams mWindowManagerParams;
    protected WindowManager mWindowManager;
    protected View mWindowManagerView;
    protected MyTitleTextView mWindowTvBar;
    protected MyTitleTextView mWindowTvName;
    protected MyTitleTextView mWindowTvPrice;
    protected MyTitleTextView mWindowTvStockNum;
    protected MyTitleTextView mWindowTvStockWeight;
    protected EditText mWindowEtAllocationNum;
    protected EditText mWindowEtAllocationWeight;
    protected Button mWindowBtnConfrim;
    protected Button mWindowBtnCancel;
    /**
     * True while mWindowManagerView is attached. Every open and close goes through
     * openOrCloseWindow, which flips it.
     */
    protected boolean mIsWindowMangerShow = false;
    /**
     * Goods currently shown in the entry window. saveGoods reads its goods id when the window is
     * confirmed.
     */
    protected GoodsInfoAndPriceVO mGoodsInfoAndPriceVO = null;
    protected ArrayList<GoodsInfoAndPriceVO> mListRepetGoodsInfoAndPrice = new ArrayList<GoodsInfoAndPriceVO>();
    /**
     * Backing list of mAdapter. It holds either paged goods rows from httpListGoods or the brand,
     * class, style and goods rows of the summary tree, so its element types are mixed.
     */
    protected ArrayList<BaseVO> mListData = new ArrayList<BaseVO>();
    protected RetailGoodsInfoVO mQueryVO = null;
    /**
     * Goods whose error row was tapped. It is kept so the "delete from bill" choice in
     * httpCanNotMoveMsg knows what to remove.
     */
    protected RetailGoodsInfoVO mErrorVO = null;
    /**
     * Server id of the bill. "0" means none is known yet, and httpSendGoods adopts an id returned
     * by the server only while it is still "0".
     */
    protected String billId = "0";
    /**
     * Set to true when the error dialog re-requests the bill by id; saveBill sets it back to
     * false.
     */
    protected boolean flushGoods = false;
    /**
     * Makes initBranchEmployee fill the receiver list from the cache on its first call only.
     */
    private boolean mInit = true;
    /**
     * Set by setViewValue so the goods list is reloaded once the receiver reply has been handled.
     */
    private boolean mNeedDownData = false;

    protected ArrayList<BaseSpinnerVO> listInBranch = new ArrayList<BaseSpinnerVO>();
    protected ArrayList<BaseSpinnerVO> listOutBranch = new ArrayList<BaseSpinnerVO>();
    protected ArrayList<BaseSpinnerVO> listInHouse = new ArrayList<BaseSpinnerVO>();
    protected ArrayList<BaseSpinnerVO> listOutHouse = new ArrayList<BaseSpinnerVO>();
    protected ArrayList<BaseSpinnerVO> listReceive = new ArrayList<BaseSpinnerVO>();

    /**
     * Summary tree caches rebuilt by setDataValue. The brand rows are held in first-seen order,
     * class rows are keyed by brand id, style rows by style key, and fetched goods by the brand,
     * class and style ids joined together.
     */
    private ArrayList<BaseReportSalesTypeVO> mGoodsListData = new ArrayList<BaseReportSalesTypeVO>();
    private ArrayList<BaseReportSalesTypeVO> mGoodsListBrand = new ArrayList<BaseReportSalesTypeVO>();
    private HashMap<String,ArrayList<BaseReportSalesTypeVO>> mapGoodsClass = new HashMap<String,ArrayList<BaseReportSalesTypeVO>>();
    private HashMap<String,ArrayList<BaseReportSalesTypeVO>> mapGoodsStyle = new HashMap<String,ArrayList<BaseReportSalesTypeVO>>();
    private HashMap<String,ArrayList<RetailGoodsInfoVO>> mapGoodsDetail = new HashMap<String,ArrayList<RetailGoodsInfoVO>>();
    private Set<String> setGoodsBrand = new HashSet<String>();
    private Set<String> setGoodsClass = new HashSet<String>();

    /**
     * Style row whose goods were last requested. httpGoodsList uses it to build the cache key for
     * the reply.
     */
    private BaseReportSalesTypeVO mSelecTypeVO;
    protected LinearLayout mLayoutOutHouse;
    protected LinearLayout mLayoutInHouse;
    protected LinearLayout mLayoutOutBranch;
    protected LinearLayout mLayoutInBranch;

    private LinearLayout rootView;
    private KeyboardUtil keyboardUtil;
    KeyboardTouchListener keyboardTouchListener;

    private PullToRefreshLayout ptrl;

    /**
     * mView is kept across calls, so the views, floating windows and custom keyboard are built
     * only once per fragment instance. initViews must run first, because initMoveKeyBoard attaches
     * its touch listener to mEtBar.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_allocation_bill, container, false);
            initViews();
            initSpeech();
            initMoveKeyBoard();
            initWindow();
            initWindowRepet();
            initWindowGrid();
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    /**
     * Consumes a result left by the goods look-up screen through getFragmentObj and clears it so
     * it is handled once. It returns true when a result was handled. A goods record of type "M"
     * (any letter case) opens the entry window for input. Any other goods type is saved at once
     * with whatever the window fields now hold.
     */
    protected boolean updateAfterLookGoods() {
        Object obj = getFragmentObj();
        if (obj != null) {
            if (obj instanceof QueryGoodsResultVO) {
                QueryGoodsResultVO queryGoodsResultVO = (QueryGoodsResultVO) obj;
                boolean insert = queryGoodsResultVO.isInsert();
                if (insert) {
                    flushList();
                }
                setFragmentObj(null);
                return true;
            } else if (obj instanceof GoodsInfoAndPriceVO) {
                mGoodsInfoAndPriceVO = (GoodsInfoAndPriceVO) obj;
                setWindowValue();
                RetailGoodsInfoVO goods = mGoodsInfoAndPriceVO.getGoods();
                if (goods != null && "M".equalsIgnoreCase(goods.getGoods_type())) {
                    openOrCloseWindow();
                } else {
                    saveGoods();
                }
                setFragmentObj(null);
                return true;
            }
        }
        return false;
    }

    /**
     * Builds the goods picker used when a barcode matches several goods. Its confirm button is
     * hidden, so a choice is made by tapping a row, which reaches onRetailWindowClick through the
     * adapter listener.
     */
    private void initWindowRepet() {
        mWindowManagerRepet = (WindowManager) mBaseFragmentActivity.getSystemService(Context.WINDOW_SERVICE);
        mWindowManagerParamsRepet = new WindowManager.LayoutParams();
        if (mBaseFragmentActivity.isFullScreen()) {
            mWindowManagerParamsRepet.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        }
        mWindowManagerParamsRepet.format = PixelFormat.RGBA_8888;
        mWindowManagerViewRepet = LayoutInflater.from(mBaseFragmentActivity).inflate(R.layout.fragment_window, null);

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
        mWindowAdapterRepet = new RetailWindowAdapter(mBaseFragmentActivity, mWindowListDataRepet, this);
        mWindowManagerListViewRepet.setAdapter(mWindowAdapterRepet);
    }

    /**
     * Adds or removes the picker view according to mIsWindowMangerShowRepet. The flag must match
     * the real attach state, because WindowManager refuses to add a view that is already attached
     * or to remove one that is not.
     */
    private void openOrCloseWindowRepet() {
        if (mWindowManagerRepet != null) {
            if (mIsWindowMangerShowRepet) {
                mWindowManagerRepet.removeView(mWindowManagerViewRepet);
            } else {
                mWindowManagerRepet.addView(mWindowManagerViewRepet, mWindowManagerParamsRepet);
            }
            mIsWindowMangerShowRepet = !mIsWindowMangerShowRepet;
        }
    }

    /**
     * The first reply this fragment expects is the authorization check, so mHttpType starts at
     * HTTP_CHECK_AUTHORIZE.
     */
    @Override
    protected void setHttpType() {
        mHttpType = HTTP_CHECK_AUTHORIZE;
    }

    /**
     * True while the bill is shown read-only. onScan checks it and drops scans.
     */
    private boolean mIsShowViewFlowover = false;

    /**
     * Switches the screen between editable and read-only. In read-only mode the look-up, scan,
     * barcode, branch, depot, receiver and memo inputs are disabled. The swipe-to-delete width
     * also drops from 50dp to 0, so rows can no longer reveal their delete button.
     */
    protected void isShowViewFlowover(boolean isShowViewFlowover) {
        this.mIsShowViewFlowover = isShowViewFlowover;
        mAdapter.setAllocationBillVO(mAllocationBillVO);
        if (!isShowViewFlowover) {
            tvLookGoods.setEnabled(true);
            mBtnScan.setEnabled(true);
            mEtBar.setEnabled(true);
            mLayoutOutBranch.setClickable(true);
            mLayoutInBranch.setClickable(true);
            mLayoutOutHouse.setClickable(true);
            mLayoutInHouse.setClickable(true);

            mSpinnerReceiver.setEnable(true);
            spinnerMemo.setEnable(true);

            mListView.setRightViewWidth(OtherUtil.dip2px(mBaseFragmentActivity, 50));
            mAdapter.setRightViewWidth(mListView.getRightViewWidth());
        } else {
            tvLookGoods.setEnabled(false);
            mBtnScan.setEnabled(false);
            mEtBar.setEnabled(false);
            mLayoutOutBranch.setClickable(false);
            mLayoutInBranch.setClickable(false);
            mLayoutOutHouse.setClickable(false);
            mLayoutInHouse.setClickable(false);

            mSpinnerReceiver.setEnable(false);
            spinnerMemo.setEnable(false);

            mListView.setRightViewWidth(0);
            mAdapter.setRightViewWidth(0);
        }

    }

    /**
     * Fills the memo field from the note window opened by the memo button; the type argument is
     * not used.
     */
    @Override
    protected void onAfterChooseNote(String inputText, int type) {
        spinnerMemo.setInputValue(inputText);
    }

    /**
     * Binds the main layout and its listeners and fills the two shop lists from the cached shops.
     * Every cached shop can be a receiver. A sender can be any shop only when the current shop id
     * is "1"; otherwise it is the current shop alone, or nobody if that shop is not cached.
     */
    private void initViews() {
        mBtnTopOther = mBaseFragmentActivity.getTopOtherButton();
        mBtnTopOther2 = mBaseFragmentActivity.getTopOtherButton2();
        mTvTitleTotalNum = (MyTitleTextView) mView.findViewById(R.id.tvTotalNum);
        mTvTitleTotalWeight = (MyTitleTextView) mView.findViewById(R.id.tvTotalWeight);
        mTvTitleTotalMoney = (MyTitleTextView) mView.findViewById(R.id.tvTotalMoney);

        tvLookGoods = (MyTypefaceTextView) mView.findViewById(R.id.tvLookGoods);
        tvLookGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickLookGoods();
            }
        });

        mEtBar = (MyTypefaceEditText) mView.findViewById(R.id.metBarcode);
        // The search key on the soft keyboard and a hardware Enter key both start a barcode query
        // and consume the event.
        mEtBar.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if ((actionId == EditorInfo.IME_ACTION_SEARCH) || ((event != null) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))) {
                    queryGoods();
                    return true;
                }
                return false;
            }
        });

        mSpinnerOutHouse = (MyTypefaceTextView) mView.findViewById(R.id.spinnerOutHouse);
        mSpinnerInHouse = (MyTypefaceTextView) mView.findViewById(R.id.spinnerInHouse);
        mSpinnerOutBranch = (MyTypefaceTextView) mView.findViewById(R.id.spinnerOutBranch);
        mSpinnerInBranch = (MyTypefaceTextView) mView.findViewById(R.id.spinnerInBranch);
        mLayoutOutHouse = (LinearLayout) mView.findViewById(R.id.layoutOutHouse);
        mLayoutInHouse = (LinearLayout) mView.findViewById(R.id.layoutInHouse);
        mLayoutOutBranch = (LinearLayout) mView.findViewById(R.id.layoutOutBranch);
        mLayoutInBranch = (LinearLayout) mView.findViewById(R.id.layoutInBranch);

        // Each of the four pickers first marks which side it serves and loads its list and current
        // choice into the grid. In-house and out-house both pass TYPE_DEPOT_OUT, and
        // onAfterChooseDepot tells the two apart through isOutHouse.
        mLayoutOutHouse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isOutHouse = true;
                setWindowGridData(listOutHouse);
                setGridSelectedData(outHouseVO);
                openOrCloseWindowGrid("发货仓库", TYPE_DEPOT_OUT);
            }
        });
        mLayoutInHouse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isOutHouse = false;
                setWindowGridData(listInHouse);
                setGridSelectedData(inHouseVO);
                openOrCloseWindowGrid("收货仓库", TYPE_DEPOT_OUT);
            }
        });
        mLayoutOutBranch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isOutBranch = true;
                setWindowGridData(listOutBranch);
                setGridSelectedData(outBranchVO);
                openOrCloseWindowGrid("发货单位", TYPE_SHOP_OUT);
            }
        });
        mLayoutInBranch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isOutBranch = false;
                setWindowGridData(listInBranch);
                setGridSelectedData(inBranchVO);
                openOrCloseWindowGrid("收货单位", TYPE_SHOP_IN);
            }
        });

        ArrayList<ShopVO> shopList = mCacheStaticUtil.getShop();
        ArrayList<BaseSpinnerVO> inBranchList = new ArrayList<>();
        {
            for (ShopVO shopVO : shopList) {
                BaseSpinnerVO vo = new BaseSpinnerVO();
                vo.setKey(shopVO.getShop_id());
                vo.setName(shopVO.getShop_name());
                inBranchList.add(vo);
            }
        }
        listInBranch.clear();
        listInBranch.addAll(inBranchList);
        String shopId = SpCacheUtils.getShopId();

        ArrayList<BaseSpinnerVO> outBranchList = new ArrayList<>();
        if ("1".equals(shopId)) {
            for (ShopVO shopVO : shopList) {
                BaseSpinnerVO vo = new BaseSpinnerVO();
                vo.setKey(shopVO.getShop_id());
                vo.setName(shopVO.getShop_name());
                outBranchList.add(vo);
            }
        } else {
            ShopVO shopVO = mCacheStaticUtil.queryShopVOById(shopId);
            if (shopVO != null) {
                BaseSpinnerVO vo = new BaseSpinnerVO();
                vo.setKey(shopVO.getShop_id());
                vo.setName(shopVO.getShop_name());
                outBranchList.add(vo);
            }
        }
        listOutBranch.clear();
        listOutBranch.addAll(outBranchList);

        mSpinnerReceiver = (MyInputButton) mView.findViewById(R.id.spinnerReceiver);
        mSpinnerReceiver.setTextColor(Color.WHITE);
        mSpinnerReceiver.setRightArrowImg(R.drawable.img_right_arrow);
        // Opens the employee grid on listReceive, which httpGetReceiver or initBranchEmployee fill
        // for the chosen receiving shop.
        mSpinnerReceiver.setMyInputButtonClickListener(new MyInputButton.IMyInputButtonClickListener() {
            @Override
            public void onMyInputButtonClick(String text) {
                setWindowGridData(listReceive);
                setGridSelectedData(receiveVO);
                openOrCloseWindowGrid("收货员工", TYPE_EMPLOYEE);
            }
        });

        spinnerMemo = (MyInputButton) mView.findViewById(R.id.spinnerMemo);
        spinnerMemo.setTextColor(Color.WHITE);
        spinnerMemo.setRightArrowImg(R.drawable.img_right_arrow);
        spinnerMemo.setMyInputButtonClickListener(new MyInputButton.IMyInputButtonClickListener() {
            @Override
            public void onMyInputButtonClick(String text) {
                String memo = spinnerMemo.getInputValue();
                initWindowNote("发货备注", memo, 0);
            }
        });
        mListView = (MySwipeListView) mView.findViewById(R.id.list);

        mBtnScan = (Button) mView.findViewById(R.id.btnScan);
        // Opens fragment 1409 with the sending shop, the optional sending depot and the current
        // bill id. Nothing opens until a sending shop is chosen.
        mBtnScan.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                BaseSpinnerVO outHouseVO = BaseAllocationBillFragment.this.outHouseVO;
                BaseSpinnerVO outBranchVO = BaseAllocationBillFragment.this.outBranchVO;
                if (outBranchVO == null) {
                    mSoundUtils.warn();
                    mPromptUtil.showPrompts(mBaseFragmentActivity, "请选择调出单位");
                    return;
                }
                Bundle bundle = new Bundle();
                if (outHouseVO != null) {
                    bundle.putString("depotId", outHouseVO.getKey());
                }
                bundle.putString("billId", billId);
                bundle.putString("shopId", outBranchVO.getKey());
                bundle.putBoolean("isFromAllocation", true);
                startNewFragment(1409, bundle);
            }
        });

        ptrl = ((PullToRefreshLayout) mView.findViewById(R.id.refresh_view));
        ptrl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                // 下拉刷新操作
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        // 千万别忘了告诉控件刷新完毕了哦！
                        flushList();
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
                        flushListMore();
                        pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                    }
                }.sendEmptyMessageDelayed(0, 1000);
            }
        });

        mListView.setRightViewWidth(OtherUtil.dip2px(mBaseFragmentActivity, 50));

        // The right-click listener handles the swipe-revealed delete button. After the user
        // confirms, the row at that position is passed to onDelete, which acts on goods rows only
        // and ignores summary tree rows.
        mAdapter = new AllocationBillAdapter(mBaseFragmentActivity, mListData, mListView.getRightViewWidth(),
                new MySwipeAdapter.IOnItemRightClickListener() {

                    @Override
                    public void onRightClick(View v, final int position) {
                        mPromptUtil.showDialog(mBaseFragmentActivity, "是否删除该商品", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mPromptUtil.closeDialog();
                                BaseVO baseVO = mListData.get(position);
                                onDelete(baseVO);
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
        mListView.setAdapter(mAdapter);
    }

    /**
     * Opens the goods look-up screen (fragment code 1352) for the sending shop and depot. Its
     * result comes back through updateAfterLookGoods.
     */
    @Override
    protected void onClickLookGoods() {
        BaseSpinnerVO outHouseVO = this.outHouseVO;
        BaseSpinnerVO outBranchVO = this.outBranchVO;
        if (outBranchVO == null) {
            mSoundUtils.warn();
            mPromptUtil.showPrompts(mBaseFragmentActivity, "请选择调出单位");
            return;
        }
        Bundle bundle = new Bundle();
        if (outHouseVO != null) {
            bundle.putString("depotId", outHouseVO.getKey());
        }
        bundle.putString("shopId", outBranchVO.getKey());
        bundle.putBoolean("isFromAllocation", true);
        startNewFragment(1352, bundle);
    }

    /**
     * Applies a shop chosen in the grid. On the sending side, choosing the shop already set
     * returns early. A new shop clears the sending depot and rebuilds its depot list. On the
     * receiving side, a change of shop clears the depot and receiver. The depot list and a
     * receiver request are redone even when the same shop is chosen again.
     */
    @Override
    protected void onAfterChooseShop(BaseSpinnerVO baseSpinnerVO) {
        if (isOutBranch) {
            if (outBranchVO == null || !outBranchVO.getKey().equals(baseSpinnerVO.getKey())) {
                outHouseVO = null;
                mSpinnerOutHouse.setText("");
            } else {
                return;
            }
            outBranchVO = baseSpinnerVO;
            mSpinnerOutBranch.setText(baseSpinnerVO.getName());
            initOutHouse(baseSpinnerVO);
        } else {
            if (inBranchVO == null || !inBranchVO.getKey().equals(baseSpinnerVO.getKey())) {
                inHouseVO = null;
                receiveVO = null;
                mSpinnerInHouse.setText("");
                mSpinnerReceiver.setInputValue("");
            }

            inBranchVO = baseSpinnerVO;
            mSpinnerInBranch.setText(baseSpinnerVO.getName());
            initInHouse(baseSpinnerVO);
            httpReceiver(baseSpinnerVO);
        }

    }

    /**
     * Requests the employees of the given shop with pms "115". The reply reaches httpGetReceiver
     * through HTTP_GET_RECEIVER.
     */
    private void httpReceiver(BaseSpinnerVO shopSpinnerVO) {
        mHttpType = HTTP_GET_RECEIVER;
        HashMap<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("shop", shopSpinnerVO.getKey());
        paramMap.put("pms", "115");
        mBaseFragmentActivity.request(paramMap, UrlType.DOWN_EMPLOYEE, "");
    }

    /**
     * Type 65 comes from the receiver picker and type 66 from the weight unit picker opened in
     * initWindow; other types are ignored.
     */
    @Override
    public void onAfterChoosePublic(BaseSpinnerVO baseSpinnerVO, int type) {
        if (type == 65) {
            receiveVO = baseSpinnerVO;
            mSpinnerReceiver.setInputValue(baseSpinnerVO.getName());
        } else if (type == 66) {
            weightUnitVO = baseSpinnerVO;
            mWindowSpinnerWeightUnit.setText(baseSpinnerVO.getName());
        }
    }

    @Override
    protected void onAfterChooseDepot(BaseSpinnerVO baseSpinnerVO) {
        if (isOutHouse) {
            outHouseVO = baseSpinnerVO;
            mSpinnerOutHouse.setText(baseSpinnerVO.getName());
        } else {
            inHouseVO = baseSpinnerVO;
            mSpinnerInHouse.setText(baseSpinnerVO.getName());
        }
    }

    /**
     * Rebuilds listOutHouse from the cached depots of the shop. A shop with no cached depots
     * leaves the list empty, and no depot is preselected.
     */
    protected void initOutHouse(BaseSpinnerVO baseSpinnerVO) {
        String shopId = baseSpinnerVO.getKey();
        ArrayList<DepotVO> list = mCacheStaticUtil.getDepotByShopId(shopId);
        ArrayList<BaseSpinnerVO> spinnerVOList = new ArrayList<>();
        if (list != null) {
            for (DepotVO depotVO : list) {
                BaseSpinnerVO vo = new BaseSpinnerVO();
                vo.setKey(depotVO.getDepot_id());
                vo.setName(depotVO.getDepot_name());
                spinnerVOList.add(vo);
            }
        }
        listOutHouse.clear();
        listOutHouse.addAll(spinnerVOList);
    }

    /**
     * Same as initOutHouse for the receiving side, with one addition. When the shop has exactly
     * one depot, that depot is selected and shown at once, so a single-depot shop needs no picker
     * step.
     */
    protected void initInHouse(BaseSpinnerVO baseSpinnerVO) {
        String shopId = baseSpinnerVO.getKey();
        ArrayList<DepotVO> list = mCacheStaticUtil.getDepotByShopId(shopId);
        ArrayList<BaseSpinnerVO> spinnerVOList = new ArrayList<>();
        if (list != null) {
            for (DepotVO depotVO : list) {
                BaseSpinnerVO vo = new BaseSpinnerVO();
                vo.setKey(depotVO.getDepot_id());
                vo.setName(depotVO.getDepot_name());
                spinnerVOList.add(vo);
            }
        }
        listInHouse.clear();
        listInHouse.addAll(spinnerVOList);
        if (spinnerVOList.size() == 1) {
            inHouseVO = spinnerVOList.get(0);
            mSpinnerInHouse.setText(inHouseVO.getName());

        }
    }

    /**
     * Fills listReceive from the cached employees of the shop on the first call only, leaving out
     * the logged-in employee, so the user cannot pick themselves as receiver.
     */
    protected void initBranchEmployee(BaseSpinnerVO shopSpinnerVO) {
        if (mInit) {
            mInit = false;
            List<EmployeeVO> list = mCacheStaticUtil.getEmployeeByShopId(shopSpinnerVO.getKey());
            ArrayList<BaseSpinnerVO> spinnerList = new ArrayList<>();
            if (list != null) {
                for (EmployeeVO employeeVO : list) {
                    if (employeeVO.getUser_id().equals(SpCacheUtils.getEmployeeId())) {
                        continue;
                    }
                    BaseSpinnerVO vo = new BaseSpinnerVO();
                    vo.setKey(employeeVO.getUser_id());
                    vo.setName(employeeVO.getUser_name());
                    spinnerList.add(vo);
                }
            }
            listReceive.clear();
            listReceive.addAll(spinnerList);
        }
    }

    /**
     * Copies a loaded bill's shops into the screen. The sending list is reset to every cached shop
     * whatever the current shop is. The existing shop objects are reused and overwritten when
     * present. The goods list is not requested here; httpGetReceiver requests it once the receiver
     * list arrives.
     */
    protected void setViewValue() {
        if (mAllocationBillVO == null) {
            return;
        }
        ArrayList<BaseSpinnerVO> spinnerList;
        // 初始化发货单位
        {
            spinnerList = new ArrayList<BaseSpinnerVO>();
            ArrayList<ShopVO> shopList = mCacheStaticUtil.getShop();
            for (ShopVO shopVO : shopList) {
                BaseSpinnerVO vo = new BaseSpinnerVO();
                vo.setKey(shopVO.getShop_id());
                vo.setName(shopVO.getShop_name());
                spinnerList.add(vo);
            }
            listOutBranch.clear();
            listOutBranch.addAll(spinnerList);

            if (outBranchVO == null) {
                outBranchVO = new BaseSpinnerVO();
            }
            outBranchVO.setKey(mAllocationBillVO.getBill_shop_out());
            outBranchVO.setName(mAllocationBillVO.getBill_shop_out_name());
            mSpinnerOutBranch.setText(outBranchVO.getName());

            initOutHouse(outBranchVO);
        }

        // 初始化收货单位
        {
            if (inBranchVO == null) {
                inBranchVO = new BaseSpinnerVO();
            }
            inBranchVO.setKey(mAllocationBillVO.getBill_shop_in());
            inBranchVO.setName(mAllocationBillVO.getBill_shop_in_name());
            mSpinnerInBranch.setText(inBranchVO.getName());

            initInHouse(inBranchVO);
            // flushList would overwrite mHttpType before the receiver reply came back. The flag
            // defers it to httpGetReceiver instead.
            mNeedDownData = true;
            httpReceiver(inBranchVO);
        }
    }

    /**
     * Builds the goods entry window with its confirm and cancel buttons. The weight unit defaults
     * to the first cached unit, and its picker is hidden (GONE), so that default is what saveGoods
     * sends unless the picker is shown.
     */
    private void initWindow() {
        mWindowManager = (WindowManager) mBaseFragmentActivity.getSystemService(Context.WINDOW_SERVICE);
        mWindowManagerParams = new WindowManager.LayoutParams();
        if (mBaseFragmentActivity.isFullScreen()) {
            mWindowManagerParams.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        }
        mWindowManagerParams.format = PixelFormat.RGBA_8888;
        mWindowManagerView = LayoutInflater.from(mBaseFragmentActivity).inflate(R.layout.fragment_window_allocation_bill, null);
        View viewInclude = mWindowManagerView.findViewById(R.id.viewInclude);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        int screenWidth = mWindowManager.getDefaultDisplay().getWidth();
        int screenHeight = mWindowManager.getDefaultDisplay().getHeight();
        viewInclude.setLayoutParams(layoutParams);

        mWindowTvBar = (MyTitleTextView) mWindowManagerView.findViewById(R.id.tvBar);
        mWindowTvName = (MyTitleTextView) mWindowManagerView.findViewById(R.id.tvName);
        mWindowTvPrice = (MyTitleTextView) mWindowManagerView.findViewById(R.id.tvPrice);
        mWindowTvStockNum = (MyTitleTextView) mWindowManagerView.findViewById(R.id.tvStockNum);
        mWindowTvStockWeight = (MyTitleTextView) mWindowManagerView.findViewById(R.id.tvStockWeight);
        mWindowEtAllocationNum = (EditText) mWindowManagerView.findViewById(R.id.etAllocationNum);
        mWindowEtAllocationWeight = (EditText) mWindowManagerView.findViewById(R.id.etAllocationWeight);

        mWindowBtnConfrim = (Button) mWindowManagerView.findViewById(R.id.btnConfrim);
        mWindowBtnConfrim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm sends the goods line and then closes the window. When saveGoods rejects
                // a negative value, the window still closes after the prompt.
                saveGoods();
                openOrCloseWindow();
            }
        });
        mWindowBtnCancel = (Button) mWindowManagerView.findViewById(R.id.btnCancel);
        mWindowBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrCloseWindow();
            }
        });
        tvWeightUnit = (MyTypefaceTextView) mWindowManagerView.findViewById(R.id.tvWeightUnit);
        mWindowSpinnerWeightUnit = (MyTypefaceTextView) mWindowManagerView.findViewById(R.id.spinnerWeightUnit);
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
     * Toggles the entry window in the same way openOrCloseWindowRepet toggles the picker, with the
     * same need for the flag to match the attach state.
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

    /**
     * Fills the entry window from mGoodsInfoAndPriceVO. Goods without a record only toggle the
     * window, which closes it when a caller has just opened it. For type "P" the count and weight
     * are taken from the goods and locked. Other types unlock both fields and focus the count,
     * keeping whatever text the fields already held.
     */
    private void setWindowValue() {
        RetailGoodsInfoVO goods = mGoodsInfoAndPriceVO.getGoods();
        if (goods == null) {
            openOrCloseWindow();
            return;
        }
        String goodsType = goods.getGoods_type();
        if (!TextUtils.isEmpty(goodsType) && goodsType.equals("P")) {
            mWindowEtAllocationNum.setFocusable(false);
            mWindowEtAllocationWeight.setFocusable(false);
            mWindowEtAllocationNum.setText(goods.getGoods_number());
            mWindowEtAllocationWeight.setText(goods.getGoods_weights());
        } else {
            mWindowEtAllocationNum.setFocusable(true);
            mWindowEtAllocationNum.setFocusableInTouchMode(true);
            mWindowEtAllocationNum.requestFocus();
            mWindowEtAllocationWeight.setFocusable(true);
        }

        mWindowTvBar.setInputValue(goods.getGoods_bar());
        mWindowTvName.setInputValue(goods.getGoods_name());
        mWindowTvStockNum.setInputValue(goods.getDepot_number());
        mWindowTvStockWeight.setInputValue(goods.getDepot_weights());

        String goods_weights_unit = goods.getGoods_weights_unit();
        if (!TextUtils.isEmpty(goods_weights_unit)) {
            tvWeightUnit.setText(goods_weights_unit);
        }

        // Example: a price list of entries with ids "2" and "1" shows the offer price of the "1"
        // entry. A non-empty list with no "1" entry leaves the price blank, and only a missing or
        // empty list falls back to the goods' own offer price.
        String price = "";
        ArrayList<GoodsPriceVO> listPrice = mGoodsInfoAndPriceVO.getPrice();
        if (listPrice != null && listPrice.size() > 0) {
            for (GoodsPriceVO priceVO : listPrice) {
                String priceId = priceVO.getPriceId();
                if (!TextUtils.isEmpty(priceId) && priceId.equals("1")) {
                    price = priceVO.getPriceValueOffer();
                    break;
                }
            }
        } else {
            price = goods.getPriceValueOffer();
        }
        mWindowTvPrice.setInputValue(price);
    }

    /**
     * Checks that the entered count and weight are not negative, then sends the current goods
     * line. A missing goods record sends nothing, even though mHttpType has already changed. On
     * success, httpSaveGoods reloads the list.
     */
    private void saveGoods() {
        double allocationNum = OtherUtil.parseDouble(mWindowEtAllocationNum.getText().toString());
        if (allocationNum < 0) {
            mPromptUtil.showPrompts(mBaseFragmentActivity, "调拨数量输入不合法");
            return;
        }

        double allocationWeight = OtherUtil.parseDouble(mWindowEtAllocationWeight.getText().toString());
        if (allocationWeight < 0) {
            mPromptUtil.showPrompts(mBaseFragmentActivity, "调拨重量输入不合法");
            return;
        }

        mHttpType = HTTP_SAVE_GOODS;
        RetailGoodsInfoVO goods = mGoodsInfoAndPriceVO.getGoods();
        if (goods != null) {
            HashMap<String, String> paramMap = new HashMap<String, String>();
            paramMap.put("goods_id", goods.getGoods_id());
            // The double is turned into text before formatting. A count of 3 reaches
            // formatDoubleKeep0 as "3.0", and a weight of 1.5 reaches formatDoubleKeep3 as "1.5".
            paramMap.put("goods_number", OtherUtil.formatDoubleKeep0(allocationNum + ""));
            paramMap.put("goods_weights", OtherUtil.formatDoubleKeep3(allocationWeight + ""));
            paramMap.put("goods_weights_unit", weightUnitVO.getKey());
            mBaseFragmentActivity.request(paramMap, UrlType.ALLOCATION_GOODS_SAVE, "商品保存中...");
        }
    }

    /**
     * Deletes a goods line by appending its id to the delete URL. Rows of any other type are
     * ignored, so a summary tree row cannot be deleted.
     */
    public void onDelete(BaseVO baseVO) {
        if (baseVO instanceof RetailGoodsInfoVO) {
            mHttpType = HTTP_DELETE_GOODS;
            StringBuffer stringBuffer = new StringBuffer();
            // With Android's "/" separator, goods id 57 becomes the URL tail "/57".
            stringBuffer.append(File.separator).append(((RetailGoodsInfoVO) baseVO).getGoods_id());
            mBaseFragmentActivity.request("", UrlType.ALLOCATION_GOODS_DELETE, "商品删除中...", stringBuffer);
        }
    }

    /**
     * Both the scanner callback and onScan end in the same path, so their checks apply to both.
     */
    @Override
    public void scanResult(String result) {
        onScan(result);
    }

    @Override
    public void onScan(String result) {
        // Scans are ignored while the bill is read-only, and while a request is on its way: each
        // reply goes to the handler of the last request sent.
        if (mIsShowViewFlowover || !mCacheStaticUtil.canScan()) {
            return;
        }
        mEtBar.setText(result);
        queryGoods();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Looks up the typed barcode in the stock of the sending shop, limited to the sending depot
     * when one is chosen. An empty barcode or a missing sending shop plays a warning and sends
     * nothing. The barcode field is cleared only when the reply arrives.
     */
    private void queryGoods() {
        String barcode = mEtBar.getText().toString();
        if (TextUtils.isEmpty(barcode)) {
            mSoundUtils.warn();
            mPromptUtil.showPrompts(mBaseFragmentActivity, "请输入条码");
            return;
        }

        BaseSpinnerVO outHouseVO = this.outHouseVO;
        BaseSpinnerVO outBranchVO = this.outBranchVO;
        if (outBranchVO == null) {
            mSoundUtils.warn();
            mPromptUtil.showPrompts(mBaseFragmentActivity, "请选择调出单位");
            return;
        }

        mHttpType = HTTP_QUERY_GOODS;
        HashMap<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("type", "bar");
        paramMap.put("value", barcode);
        if (outHouseVO != null) {
            paramMap.put("depot", outHouseVO.getKey());
        }
        paramMap.put("shop", outBranchVO.getKey());
        paramMap.put("scanMode", "Y");

        mBaseFragmentActivity.request(paramMap, UrlType.ALLOCATION_BILL_QUERY, "商品查询中...");
    }

    /**
     * Sends the bill header. save=true stores it with auditMode "N" and routes the reply to
     * httpBillSave. save=false sends the goods with auditMode "Y" and routes the reply to
     * httpSendGoods. Depot and receiver values arrive already resolved by onSave, with "" meaning
     * none.
     */
    protected void saveBill(boolean save, String strOutShop, String strInShop, String strSourceDepot, String strTargetDepot, String strReceiver, String
            strMemo) {
        flushGoods = false;
        mHttpType = HTTP_BILL_SAVE;
        if (!save) {
            mHttpType = HTTP_SEND_GOODS;
        }
        HashMap<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("bill_id", billId);

        paramMap.put("bill_shop_out", strOutShop);
        paramMap.put("bill_shop_in", strInShop);
        paramMap.put("bill_depot_source", strSourceDepot);
        paramMap.put("bill_depot_target", strTargetDepot);
        paramMap.put("bill_receiver", strReceiver);
        paramMap.put("bill_memo", strMemo);
        paramMap.put("auditMode", save ? "N" : "Y");
        mBaseFragmentActivity.request(paramMap, UrlType.ALLOCATION_BILL_SAVE, "单据保存中...");
    }

    /**
     * Posts the receiving depot for the current bill. The reply is routed to httpBillSave through
     * HTTP_BILL_SAVE, so on success the fragment closes and afterReceiveBill runs.
     */
    protected void receiveBill(String strTargetDepot) {
        mHttpType = HTTP_BILL_SAVE;
        HashMap<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("bill_id", billId);

        paramMap.put("bill_depot_target", strTargetDepot);
        mBaseFragmentActivity.request(paramMap, UrlType.ALLOCATION_BILL_RECEIVE, "收货中...");
    }

    /**
     * Fetches the bill by id, with the id appended to the URL as in onDelete. The reply body is
     * ignored and only afterSendBill is called.
     */
    protected void sendBillId() {
        mHttpType = HTTP_SEND_BILLID;
        StringBuffer extendsUrl = new StringBuffer();
        extendsUrl.append(File.separator).append(billId);
        mBaseFragmentActivity.request("", UrlType.ALLOCATION_BILL_INFO, "...", extendsUrl);
    }

    /**
     * Asks the server to reverse the bill's audit. On success httpBillUnAudit calls the
     * afterUnAudit hook.
     */
    protected void onUnAudit() {
        mHttpType = HTTP_BILL_UNAUDIT;
        HashMap<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("bill_id", billId);
        mBaseFragmentActivity.request(paramMap, UrlType.ALLOCATION_BILL_UNAUDIT, "单据反审中...");
    }

    /**
     * Validates the header in this order: sending shop, receiving shop, receiving employee. It
     * then offers either saving the bill or sending the goods. A depot key of "-1" is treated as
     * no depot. Two equal depots are refused unless both are empty. For example, "7" and "7" is
     * refused, while "-1" and "-1" both become "" and pass.
     */
    protected void onSave() {
        if (outBranchVO == null) {
            mPromptUtil.showPrompts(mBaseFragmentActivity, "请选择发货单位");
            return;
        }
        String strOutShop = outBranchVO.getKey();
        if (inBranchVO == null) {
            mPromptUtil.showPrompts(mBaseFragmentActivity, "请选择收货单位");
            return;
        }
        String strInShop = inBranchVO.getKey();
        BaseSpinnerVO outHouseVO = this.outHouseVO;
        BaseSpinnerVO inHouseVO = this.inHouseVO;
        BaseSpinnerVO receiveVO = this.receiveVO;
        if (receiveVO == null) {
            mPromptUtil.showPrompts(mBaseFragmentActivity, "请选择收货员工");
            return;
        }

        String sourceDepot = "";
        String inKey;
        if (outHouseVO != null) {
            inKey = outHouseVO.getKey();
            if (!inKey.equals("-1")) {
                sourceDepot = inKey;
            }
        }
        String depotTarget = "";
        if (inHouseVO != null) {
            inKey = inHouseVO.getKey();
            if (!inKey.equals("-1")) {
                depotTarget = inKey;
            }
        }
        String strReceive = "";
        if (receiveVO != null) {
            strReceive = receiveVO.getKey();
        }
        final String memo = spinnerMemo.getInputValue();

        if (sourceDepot.equals(depotTarget) && !TextUtils.isEmpty(sourceDepot)) {
            mPromptUtil.showPrompts(mBaseFragmentActivity, "调出仓库不能与调入仓库相同");
            return;
        }

        // The dialog listeners run later, so they take final copies of the values checked here.
        final String sourceDepot2 = sourceDepot;
        final String depotTarget2 = depotTarget;
        final String strReceive2 = strReceive;
        final String strOutShop2 = strOutShop;
        final String strInShop2 = strInShop;

        MyAlertDialog dialog = new MyAlertDialog(mBaseFragmentActivity, true);
        dialog.setMessage("请选择相关操作类型");
        dialog.setConfrimButtonText("保存");
        dialog.setCancelButtonText("发货");
        dialog.setConfrimButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                saveBill(true, strOutShop2, strInShop2, sourceDepot2, depotTarget2,
                        strReceive2, memo);
            }
        });
        // Sending needs authorization 112. Without it the header values are stored in the strTemp
        // fields and initAuthorize starts, and afterAuthorize later replays the send with those
        // stored values.
        dialog.setCancelButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCacheStaticUtil.hasAuthorize(112)) {
                    dialog.dismiss();
                    saveBill(false, strOutShop2, strInShop2, sourceDepot2, depotTarget2,
                            strReceive2, memo);
                } else {
                    dialog.dismiss();
                    strTempOutShop = strOutShop2;
                    strTempInShop = strInShop2;
                    strTempSourceDepot = sourceDepot2;
                    strTempDepotTarget = depotTarget2;
                    strTempReceive = strReceive2;
                    strTempMemo = memo;
                    initAuthorize();
                }
            }
        });
        dialog.show();
    }

    /**
     * Header values kept from onSave while authorization is pending. They are read only by
     * afterAuthorize.
     */
    private String strTempOutShop;
    private String strTempInShop;
    private String strTempSourceDepot;
    private String strTempDepotTarget;
    private String strTempReceive;
    private String strTempMemo;

    /**
     * Runs once authorization succeeds and sends the bill with the values saved by onSave.
     */
    @Override
    protected void afterAuthorize() {
        saveBill(false, strTempOutShop, strTempInShop, strTempSourceDepot, strTempDepotTarget, strTempReceive, strTempMemo);
    }

    /**
     * Same code that onSave checks with hasAuthorize before sending without asking.
     */
    @Override
    protected int getAuthorizeCode() {
        return 112;
    }

    /**
     * Routes a reply by the code stored in mHttpType by the request that was sent last, then
     * always passes it to the base class as well. HTTP_BILL_INFO replies are ignored here.
     */
    @Override
    public void onUploadFinish(String response) {
        switch (mHttpType) {
            case HTTP_QUERY_GOODS:
                httpQueryGoods(response);
                break;
            case HTTP_LIST_GOODS_FIRST_PAGE:
                httpListGoodsFirstPage(response);
                break;
            case HTTP_LIST_GOODS_MORE_PAGE:
                httpListGoodsMorePage(response);
                break;
            case HTTP_SAVE_GOODS:
                httpSaveGoods(response);
                break;
            case HTTP_DELETE_GOODS:
                httpDeleteGoods(response);
                break;
            case HTTP_BILL_INFO:
                break;
            case HTTP_BILL_SAVE:
                httpBillSave(response);
                break;
            case HTTP_SEND_BILLID:
                afterSendBill();
                break;
            case HTTP_CANNOT_MOVE_MSG:
                httpCanNotMoveMsg(response);
                break;
            case HTTP_SEND_GOODS:
                httpSendGoods(response);
                break;
            case HTTP_BILL_UNAUDIT:
                httpBillUnAudit(response);
                break;
            case HTTP_BILL_RECEIVE:
                httpBillReceive(response);
                break;
            case HTTP_GET_RECEIVER:
                httpGetReceiver(response);
                break;
            case HTTP_LIST:
                httpGetList(response);
                break;
            case HTTP_GOODS_LIST:
                httpGoodsList(response);
                break;
            case HTTP_CHECK_AUTHORIZE:
                httpAuthorize(response);
                break;
            default:
                break;

        }

        super.onUploadFinish(response);
    }

    /**
     * Hook for subclasses, called when the bill-by-id reply arrives; empty here.
     */
    protected void afterSendBill() {

    }

    /**
     * Handles the reason a goods line cannot be moved. On success the reason is shown in a dialog.
     * The delete question is added only when a reason text exists, and confirming removes mErrorVO
     * from the bill through onDelete.
     */
    private void httpCanNotMoveMsg(String response) {
        Type type = new TypeToken<HashMap<String, Object>>() {
        }.getType();
        HashMap<String, Object> map = JsonUtils.fromJson(response, type);
        boolean state = (Boolean) map.get("state");
        if (state) {
            String dialogMsg = (String) map.get("msg");
            if (!TextUtils.isEmpty(dialogMsg)) {
                dialogMsg += "是否从该调拨单中删除该商品？";
            }

            mPromptUtil.showDialog(mBaseFragmentActivity, dialogMsg, new View.OnClickListener() {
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
            String msg = (String) map.get("msg");
            if (TextUtils.isEmpty(msg)) {
                msg = "获取详情失败";
            }
            mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
        }
    }

    /**
     * Hook for subclasses, called after a successful reverse of the audit; empty here.
     */
    protected void afterUnAudit() {

    }

    /**
     * Replaces listReceive with the returned employees, leaving out the logged-in employee. An
     * unreadable reply empties the list. When setViewValue asked for it, this is where the goods
     * list load starts, once.
     */
    private void httpGetReceiver(String response) {
        Type type = new TypeToken<List<EmployeeVO>>() {
        }.getType();
        List<EmployeeVO> list = JsonUtils.fromJson(response, type);
        ArrayList<BaseSpinnerVO> spinnerList = new ArrayList<>();
        if (list != null) {

            for (EmployeeVO employeeVO : list) {
                if (employeeVO.getUser_id().equals(SpCacheUtils.getEmployeeId())) {
                    continue;
                }
                BaseSpinnerVO vo = new BaseSpinnerVO();
                vo.setKey(employeeVO.getUser_id());
                vo.setName(employeeVO.getUser_name());
                spinnerList.add(vo);
            }
        }
        listReceive.clear();
        listReceive.addAll(spinnerList);

        if (mNeedDownData) {
            mNeedDownData = false;
            flushList();
        }
    }

    /**
     * Shows a success dialog whose button closes the fragment. A failure shows the server message,
     * or a fixed text when none is given.
     */
    private void httpBillReceive(String response) {
        Type type = new TypeToken<HashMap<String, Object>>() {
        }.getType();
        HashMap<String, Object> map = JsonUtils.fromJson(response, type);
        boolean state = (Boolean) map.get("state");
        if (state) {
            mPromptUtil.showDialog(mBaseFragmentActivity, "收货成功", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPromptUtil.closeDialog();
                    closeFragment();
                }
            });
        } else {
            String msg = (String) map.get("msg");
            if (TextUtils.isEmpty(msg)) {
                msg = "收货失败";
            }
            mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
        }
    }

    private void httpBillUnAudit(String response) {
        Type type = new TypeToken<HashMap<String, Object>>() {
        }.getType();
        HashMap<String, Object> map = JsonUtils.fromJson(response, type);
        boolean state = (Boolean) map.get("state");
        if (state) {
            afterUnAudit();
        } else {
            String msg = (String) map.get("msg");
            if (TextUtils.isEmpty(msg)) {
                msg = "单据反审失败";
            }
            mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
        }
    }

    /**
     * A successful send closes the screen. On failure the reply can still carry a bill id created
     * on the server, and that id is adopted only while the local id is "0", so an existing bill
     * keeps its id. An "extend" value of true marks failures caused by bad goods data and opens
     * showErrorDialog; other failures show the message.
     */
    private void httpSendGoods(String response) {
        Type type = new TypeToken<HashMap<String, Object>>() {
        }.getType();
        HashMap<String, Object> map = JsonUtils.fromJson(response, type);
        boolean state = (Boolean) map.get("state");
        if (state) {
            closeFragment();
        } else {
            boolean hasNewBillId = false;

            String billId = (String) map.get("data");
            if (!TextUtils.isEmpty(billId) && !"0".equals(billId)) {
                if ("0".equals(this.billId)) {
                    this.billId = billId;
                    hasNewBillId = true;
                }
            }

            boolean isformatError = false;
            if (map.containsKey("extend")) {
                Object object = map.get("extend");
                if (object != null) {
                    boolean isExtend = (Boolean) object;
                    isformatError = isExtend;
                }
            }
            if (isformatError) {
                showErrorDialog(hasNewBillId);
            } else {
                String msg = (String) map.get("msg");
                if (TextUtils.isEmpty(msg)) {
                    msg = "单据保存失败";
                }
                mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
            }

        }
    }

    /**
     * Hook for subclasses, called by httpBillSave after a successful save; empty here.
     */
    protected void afterReceiveBill() {

    }

    /**
     * On success the fragment closes first and afterReceiveBill runs after that. This path serves
     * both saveBill(true) and receiveBill.
     */
    private void httpBillSave(String response) {
        Type type = new TypeToken<HashMap<String, Object>>() {
        }.getType();
        HashMap<String, Object> map = JsonUtils.fromJson(response, type);
        boolean state = (Boolean) map.get("state");
        if (state) {
            closeFragment();
            afterReceiveBill();
        } else {
            String msg = (String) map.get("msg");
            if (TextUtils.isEmpty(msg)) {
                msg = "单据保存失败";
            }
            mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
        }
    }

    /**
     * A saved goods line triggers a reload from page one, so the totals and rows come from the
     * server and are not patched locally.
     */
    private void httpSaveGoods(String response) {
        Type type = new TypeToken<HashMap<String, Object>>() {
        }.getType();
        HashMap<String, Object> map = JsonUtils.fromJson(response, type);
        boolean state = (Boolean) map.get("state");
        if (state) {
            flushList();
        } else {
            String msg = (String) map.get("msg");
            if (TextUtils.isEmpty(msg)) {
                msg = "添加商品失败";
            }
            mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
        }
    }

    /**
     * Caches the goods of the style row last requested under its joined key and shows them with
     * addGoodsDetail. An empty, "[]" or unreadable reply caches an empty list, so that style is
     * not requested again.
     */
    private void httpGoodsList(String response) {
        // Example: brand "5", class "12" and style "3" give the key "5123", the same key
        // onItemDetailClick and addGoodsDetail build.
        String key = mSelecTypeVO.getBrandId() + mSelecTypeVO.getClassId() + mSelecTypeVO.getStyleId();
        if (!TextUtils.isEmpty(response) && !"[]".equals(response)) {
            ListResponseVO listResponseVO = JsonUtils.fromJson(response, ListResponseVO.class);
            if (listResponseVO != null) {
                SummanyVO summanyVO = listResponseVO.getSummary();
                if (summanyVO != null) {
                    mTvTitleTotalNum.setInputValue(summanyVO.getNumber());
                    mTvTitleTotalWeight.setInputValue(summanyVO.getWeights() + "g");
                    mTvTitleTotalMoney.setInputValue(summanyVO.getMoney());
                }
                ArrayList<RetailGoodsInfoVO> list = listResponseVO.getList();
                if (list != null) {
                    mapGoodsDetail.put(key, list);
                    addGoodsDetail(mSelecTypeVO);
                } else {
                    mapGoodsDetail.put(key, new ArrayList<RetailGoodsInfoVO>());
                }
            } else {
                mapGoodsDetail.put(key, new ArrayList<RetailGoodsInfoVO>());
            }
        } else {
            mapGoodsDetail.put(key, new ArrayList<RetailGoodsInfoVO>());
        }
    }


    /**
     * Turns the bill's brand, class and style summary into the tree shown by setDataValue, then
     * runs the same hook as a first-page list load.
     */
    private void httpGetList(String response) {
        Type listType = new TypeToken<List<BaseReportSalesTypeVO>>() {
        }.getType();
        List<BaseReportSalesTypeVO> listResponseVO = JsonUtils.fromJson(response, listType);
        setDataValue(listResponseVO);
        afterDownFirstPage();
    }

    /**
     * Hook for subclasses, run after the first page or the summary has been loaded; empty here.
     */
    protected void afterDownFirstPage() {

    }

    /**
     * Requests page 1 of up to 200 goods lines. httpListGoodsFirstPage replaces mListData with the
     * result.
     */
    protected void flushList() {
        mHttpType = HTTP_LIST_GOODS_FIRST_PAGE;
        PageVO pageVO = new PageVO();
        pageVO.setPage("1");
        pageVO.setPageSize(PageVO.MAX_PAGE_SIZE + "");
        HashMap<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("pager", pageVO);
        mBaseFragmentActivity.request(paramMap, UrlType.ALLOCATION_BILL_GOODS_LIST, "数据列表刷新中...");
    }

    /**
     * A successful delete reloads from page one, so the removed row and the totals update
     * together.
     */
    private void httpDeleteGoods(String response) {
        Type type = new TypeToken<HashMap<String, Object>>() {
        }.getType();
        HashMap<String, Object> map = JsonUtils.fromJson(response, type);
        boolean state = (Boolean) map.get("state");
        if (state) {
            flushList();
        } else {
            String msg = (String) map.get("msg");
            if (TextUtils.isEmpty(msg)) {
                msg = "删除商品失败";
            }
            mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
        }
    }

    /**
     * Asks for the page after the rows already held. Integer division gives 150 rows → page 1, 200
     * rows → page 2 and 350 rows → page 2, so a partly filled last page is asked for again.
     */
    protected void flushListMore() {
        mHttpType = HTTP_LIST_GOODS_MORE_PAGE;
        PageVO pageVO = new PageVO();
        pageVO.setPage(mListData.size() / PageVO.MAX_PAGE_SIZE + 1 + "");
        pageVO.setPageSize(PageVO.MAX_PAGE_SIZE + "");
        HashMap<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("pager", pageVO);
        mBaseFragmentActivity.request(paramMap, UrlType.ALLOCATION_BILL_GOODS_LIST, "数据列表刷新中...");
    }

    private void httpListGoodsMorePage(String response) {
        httpListGoods(response, false);
    }

    private void httpListGoodsFirstPage(String response) {
        httpListGoods(response, true);
        afterDownFirstPage();
    }

    /**
     * Totals block of a list reply. Each getter formats on read: number with no decimals, weights
     * with three and money with two.
     */
    class SummanyVO {
        private String number;
        private String weights;
        private String money;

        public SummanyVO() {
            super();
        }

        public String getNumber() {
            return OtherUtil.formatDoubleKeep0(number);
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getWeights() {
            return OtherUtil.formatDoubleKeep3(weights);
        }

        public void setWeights(String weights) {
            this.weights = weights;
        }

        public String getMoney() {
            return OtherUtil.formatDoubleKeep2(money);
        }

        public void setMoney(String money) {
            this.money = money;
        }
    }

    /**
     * Shape of the goods list reply, shared by paged loads and by detail requests for one style.
     */
    class ListResponseVO {
        private SummanyVO summary;
        private ArrayList<RetailGoodsInfoVO> list;

        public ListResponseVO() {
            super();
        }

        public SummanyVO getSummary() {
            return summary;
        }

        public void setSummary(SummanyVO summary) {
            this.summary = summary;
        }

        public ArrayList<RetailGoodsInfoVO> getList() {
            return list;
        }

        public void setList(ArrayList<RetailGoodsInfoVO> list) {
            this.list = list;
        }
    }

    /**
     * Shows the totals when present and appends the rows, after clearing first when refresh is
     * true. A reply without a list leaves rows and pull-up state unchanged.
     */
    private void httpListGoods(String response, boolean refresh) {
        ListResponseVO listResponseVO = JsonUtils.fromJson(response, ListResponseVO.class);
        if (listResponseVO != null) {
            SummanyVO summanyVO = listResponseVO.getSummary();
            if (summanyVO != null) {
                mTvTitleTotalNum.setInputValue(summanyVO.getNumber());
                mTvTitleTotalWeight.setInputValue(summanyVO.getWeights() + "g");
                mTvTitleTotalMoney.setInputValue("￥"+summanyVO.getMoney());
            }
            ArrayList<RetailGoodsInfoVO> list = listResponseVO.getList();
            if (list != null) {
                if (refresh) {
                    mListData.clear();
                }
                // A page shorter than 200 rows is taken as the last, so 150 rows turn pull-up
                // loading off and exactly 200 keep it on.
                if (list.size() < PageVO.MAX_PAGE_SIZE) {
                    ptrl.setPullUp(false);
                } else {
                    ptrl.setPullUp(true);
                }
                mListData.addAll(list);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Clears the barcode field and hides the soft keyboard before reading the reply. A successful
     * query plays a success sound, and a failure plays a warning and shows the server message or a
     * fixed text.
     */
    private void httpQueryGoods(String response) {
        mEtBar.setText("");
        mBaseFragmentActivity.hideSoftInputWindow(mEtBar);

        QueryResponseVO queryResponseVO = JsonUtils.fromJson(response, QueryResponseVO.class);
        // A reply that does not parse leaves queryResponseVO null and is treated as a failed query.
        if (queryResponseVO != null && queryResponseVO.isState()) {
            mSoundUtils.success();
            QueryGoodsResultVO resultVO = queryResponseVO.getData();
            if (resultVO != null) {
                boolean isInsert = resultVO.isInsert();
                if (isInsert) {
                    flushList();
                } else {
                    ArrayList<GoodsInfoAndPriceVO> listData = resultVO.getData();
                    if (listData != null && listData.size() > 0) {
                        // One match opens the entry window at once. Several matches fill the
                        // picker, and the choice continues in onRetailWindowClick.
                        if (listData.size() == 1) {
                            mGoodsInfoAndPriceVO = listData.get(0);
                            if (mGoodsInfoAndPriceVO != null) {
                                openOrCloseWindow();
                                setWindowValue();
                            }
                        } else {
                            mListRepetGoodsInfoAndPrice.clear();
                            mListRepetGoodsInfoAndPrice.addAll(listData);
                            mWindowListDataRepet.clear();
                            for (GoodsInfoAndPriceVO goodsInfoAndPriceVO : listData) {
                                if (goodsInfoAndPriceVO.getGoods() != null) {
                                    RetailGoodsInfoVO infoVO = goodsInfoAndPriceVO.getGoods();
                                    // Copies each goods' offer price into the money field used by
                                    // the picker rows, so the picker shows that price.
                                    infoVO.setGoods_money_c(infoVO.getPriceValueOffer());
                                    mWindowListDataRepet.add(infoVO);
                                }
                            }
                            mWindowAdapterRepet.notifyDataSetChanged();
                            openOrCloseWindowRepet();
                        }
                    }
                }
            }
        } else {
            mSoundUtils.warn();
            String msg = queryResponseVO != null ? queryResponseVO.getMsg() : null;
            if (TextUtils.isEmpty(msg)) {
                msg = "商品不存在";
            }
            mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
        }
    }

    /**
     * Finds the tapped picker row among the stored matches by goods id, closes the picker and
     * opens the entry window for that goods. A row with no matching id does nothing.
     */
    @Override
    public void onRetailWindowClick(RetailGoodsInfoVO vo) {
        for (GoodsInfoAndPriceVO goodsInfoAndPriceVO : mListRepetGoodsInfoAndPrice) {
            RetailGoodsInfoVO goods = goodsInfoAndPriceVO.getGoods();
            if (goods != null) {
                if (goods.getGoods_id().equals(vo.getGoods_id())) {
                    openOrCloseWindowRepet();
                    mGoodsInfoAndPriceVO = goodsInfoAndPriceVO;
                    if (mGoodsInfoAndPriceVO != null) {
                        openOrCloseWindow();
                        setWindowValue();
                    }
                    break;
                }
            }
        }
    }

    /**
     * Opens the image screen for the goods with goodsNew set, going through openImageLookActivity
     * so that the permission aspect handles the call.
     */
    @Override
    public void onLookPicture(RetailGoodsInfoVO goodsInfoVO) {
        Bundle bundle = new Bundle();
        bundle.putString("goods_id", goodsInfoVO.getGoods_id());
        bundle.putBoolean("goodsNew", true);
        openImageLookActivity(bundle);
    }

    /**
     * The annotation is filled on the first call to openImageLookActivity. The static join point
     * part is built once when the class loads.
     */
    private static Annotation ajc$anno$0;
    private static JoinPoint.StaticPart ajc$tjp_0;

    static {
        ajc$preClinit();
    }

    // Builds the join point description used by the permission aspect
    private static void ajc$preClinit() {
        Factory factory = new Factory("BaseAllocationBillFragment.java", BaseAllocationBillFragment.class);
        // The "1" modifier value is the reflection constant for public, and it describes
        // openImageLookActivity as public, taking one Bundle and returning void.
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "openImageLookActivity", "com.jalreria.erp.ui.fragment.BaseAllocationBillFragment", "android.os.Bundle", "bundle", "", "void"), 1731);
    }

    /**
     * Body of openImageLookActivity, run by PermissionAspect through BaseAllocationBillFragment$AjcClosure1.
     */
    static final void openImageLookActivity_aroundBody0(BaseAllocationBillFragment fragment, Bundle bundle, JoinPoint joinPoint) {
        // Starts ImageLookActivity with the given extras, using the fragment's host activity as
        // context.
        Intent intent = new Intent(fragment.mBaseFragmentActivity, ImageLookActivity.class);
        intent.putExtras(bundle);
        fragment.startActivity(intent);
    }

    /**
     * The body here only packages the call as a join point and closure. It hands them, with the
     * annotation that names WRITE_EXTERNAL_STORAGE, to PermissionAspect's advice, so whether the
     * image screen opens is decided inside that advice.
     */
    @NeedPermission(permissions = Manifest.permission.WRITE_EXTERNAL_STORAGE)
    public void openImageLookActivity(Bundle bundle) {
        try {
            // A new join point is built for each call and carries this fragment and the bundle.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, bundle);
            ProceedingJoinPoint proceedingJoinPoint = new BaseAllocationBillFragment$AjcClosure1(new Object[]{this, bundle, joinPoint}).linkClosureAndJoinPoint(69648);
            // The annotation is looked up by reflection once and then cached.
            Annotation annotation = ajc$anno$0;
            if (annotation == null) {
                annotation = BaseAllocationBillFragment.class.getDeclaredMethod("openImageLookActivity", Bundle.class).getAnnotation(NeedPermission.class);
                ajc$anno$0 = annotation;
            }
            PermissionAspect.aspectOf().adviceOnNeedPermissionMethod(proceedingJoinPoint, (NeedPermission) annotation);
        } catch (Throwable throwable) {
            // Anything thrown by the advice, checked or not, leaves this method as it was thrown,
            // without wrapping.
            throw ajc$rethrow(throwable);
        }
    }

    // Lets a checked Throwable from the advice escape unchanged.
    private static <T extends Throwable> RuntimeException ajc$rethrow(Throwable thrown) throws T {
        // The cast to the type parameter lets the calling code throw a checked Throwable without
        // declaring it; the method never returns normally.
        throw (T) thrown;
    }

    /**
     * Remembers the tapped goods for a later delete and asks the server why that line cannot be
     * moved. The answer goes to httpCanNotMoveMsg.
     */
    @Override
    public void onClickError(RetailGoodsInfoVO goodsInfoVO) {
        this.mErrorVO = goodsInfoVO;

        mHttpType = HTTP_CANNOT_MOVE_MSG;
        HashMap<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("bill_id", billId);
        paramMap.put("goods_id", goodsInfoVO.getGoods_id());
        mBaseFragmentActivity.request(paramMap, UrlType.ALLOCATION_CANNOT_MOVE_MSG, "...");
    }

    /**
     * Handles a tap on a summary tree row by its type: 1 brand, 2 class, 3 style. Each rebuild
     * starts again from the brand rows and inserts children after the tapped brand, so only one
     * brand is open at a time.
     */
    @Override
    public void onItemDetailClick(BaseReportSalesTypeVO vo) {
        int type = vo.getType();
        switch (type) {
            case 1:
                mGoodsListData.clear();
                mGoodsListData.addAll(mGoodsListBrand);
                int currentPos = getGoodsBrandPos(vo);
                // A closed brand is opened after all others are closed, and its class rows are
                // inserted after it. Tapping an open brand marks it closed and leaves only the
                // brand rows.
                if (!vo.isExpand()) {
                    resetGoodsBrandData();
                    BaseReportSalesTypeVO currentVO = mGoodsListData.get(currentPos);
                    currentVO.setExpand(true);
                    ArrayList<BaseReportSalesTypeVO> listClassify = mapGoodsClass.get(currentVO.getBrandId());
                    if (listClassify != null) {
                        mGoodsListData.addAll(currentPos + 1, listClassify);
                    }
                } else {
                    BaseReportSalesTypeVO currentVO = mGoodsListData.get(currentPos);
                    currentVO.setExpand(false);
                }
                mListData.clear();
                mListData.addAll(mGoodsListData);
                mAdapter.notifyDataSetChanged();
                break;
            // A class tap shows the class name and totals on its brand row and inserts that
            // class's style rows after the brand.
            case 2:
                mGoodsListData.clear();
                resetGoodsBrandData();
                mGoodsListData.addAll(mGoodsListBrand);
                currentPos = getGoodsBrandPos(vo);
                BaseReportSalesTypeVO currentVO = mGoodsListData.get(currentPos);
                currentVO.setBrandHasSub(true);
                currentVO.setBrandSubName(vo.getClassName());
                currentVO.setBrandSubNumber(vo.getNumber());
                currentVO.setBrandSubPrice(vo.getPrice());
                currentVO.setBrandSubWeight(vo.getWeight());
                ArrayList<BaseReportSalesTypeVO> listClassify = mapGoodsStyle.get(vo.getStyleKey());
                if (listClassify != null) {
                    mGoodsListData.addAll(currentPos + 1, listClassify);
                }
                mListData.clear();
                mListData.addAll(mGoodsListData);
                mAdapter.notifyDataSetChanged();
                break;
            // A style tap shows cached goods at once. Only an uncached style is requested, and its
            // row is kept for httpGoodsList.
            case 3:
                String key = vo.getBrandId() + vo.getClassId() + vo.getStyleId();
                if (mapGoodsDetail.containsKey(key)) {
                    addGoodsDetail(vo);
                } else {
                    mSelecTypeVO = vo;
                    requestDetail(vo);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Rebuilds the list as the brand rows plus, after the tapped row's brand, the cached goods of
     * its style. The brand row shows class and style names on two lines and the style totals. An
     * empty cache shows the brand rows alone.
     */
    private void addGoodsDetail(BaseReportSalesTypeVO vo) {
        mGoodsListData.clear();
        resetGoodsBrandData();
        mGoodsListData.addAll(mGoodsListBrand);
        int currentPos = getGoodsBrandPos(vo);
        BaseReportSalesTypeVO currentVO = mGoodsListData.get(currentPos);
        currentVO.setBrandHasSub(true);
        currentVO.setBrandSubName(vo.getClassName() + "\n" + vo.getStyleName());
        currentVO.setBrandSubNumber(vo.getNumber());
        currentVO.setBrandSubPrice(vo.getPrice());
        currentVO.setBrandSubWeight(vo.getWeight());
        ArrayList<RetailGoodsInfoVO> listClassify = mapGoodsDetail.get(vo.getBrandId() + vo.getClassId() + vo.getStyleId());

        mListData.clear();
        mListData.addAll(mGoodsListData);
        if (listClassify != null) {
            if (listClassify.size() > 0) {
                mListData.addAll(currentPos + 1, listClassify);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Clears the previous tree and rebuilds it from a flat summary list. Each row yields its brand
     * row once, by first appearance. It yields a class row under that brand when its style key is
     * new, and is itself kept, marked type 3, under its style key. A null source leaves the tree
     * empty and the list blank.
     */
    public void setDataValue(List<BaseReportSalesTypeVO> source) {
        // The list stays hidden while the tree is rebuilt and reappears only when the adapter
        // exists.
        mListView.setVisibility(View.GONE);
        mGoodsListBrand.clear();
        mGoodsListData.clear();
        mapGoodsClass.clear();
        mapGoodsStyle.clear();
        mapGoodsDetail.clear();
        setGoodsClass.clear();
        setGoodsBrand.clear();

        if (source != null) {
            ArrayList<BaseReportSalesTypeVO> list = new ArrayList<>();
            for (BaseReportSalesTypeVO vo : source) {
                if (!setGoodsBrand.contains(vo.getBrandId())) {
                    setGoodsBrand.add(vo.getBrandId());
                    BaseReportSalesTypeVO retailReportSalesBrandVO = new BaseReportSalesTypeVO();
                    retailReportSalesBrandVO.setBrandId(vo.getBrandId());
                    retailReportSalesBrandVO.setBrandName(vo.getBrandName());
                    retailReportSalesBrandVO.setType(1);
                    mGoodsListBrand.add(retailReportSalesBrandVO);
                }

                // mapGoodsClass gets a new list the first time a brand appears and is appended to
                // after that. The class-row check uses setGoodsClass, which holds style keys
                // shared across all brands.
                if (mapGoodsClass.containsKey(vo.getBrandId())) {
                    if (!setGoodsClass.contains(vo.getStyleKey())) {
                        setGoodsClass.add(vo.getStyleKey());
                        BaseReportSalesTypeVO reportSalesClassifyVO = new BaseReportSalesTypeVO();
                        reportSalesClassifyVO.setBrandId(vo.getBrandId());
                        reportSalesClassifyVO.setBrandName(vo.getBrandName());
                        reportSalesClassifyVO.setClassId(vo.getClassId());
                        reportSalesClassifyVO.setClassName(vo.getClassName());
                        reportSalesClassifyVO.setType(2);
                        mapGoodsClass.get(vo.getBrandId()).add(reportSalesClassifyVO);
                    }
                } else {
                    list = new ArrayList<BaseReportSalesTypeVO>();
                    if (!setGoodsClass.contains(vo.getStyleKey())) {
                        setGoodsClass.add(vo.getStyleKey());
                        BaseReportSalesTypeVO reportSalesClassifyVO = new BaseReportSalesTypeVO();
                        reportSalesClassifyVO.setBrandId(vo.getBrandId());
                        reportSalesClassifyVO.setBrandName(vo.getBrandName());
                        reportSalesClassifyVO.setClassId(vo.getClassId());
                        reportSalesClassifyVO.setClassName(vo.getClassName());
                        reportSalesClassifyVO.setType(2);
                        list.add(reportSalesClassifyVO);
                    }
                    mapGoodsClass.put(vo.getBrandId(), list);
                }

                if (mapGoodsStyle.containsKey(vo.getStyleKey())) {
                    vo.setType(3);
                    mapGoodsStyle.get(vo.getStyleKey()).add(vo);
                } else {
                    vo.setType(3);
                    list = new ArrayList<BaseReportSalesTypeVO>();
                    list.add(vo);
                    mapGoodsStyle.put(vo.getStyleKey(), list);
                }
            }
            // Totals are rolled up from style rows to class rows to brand rows and then to the
            // header. Example: two style rows with weights 1.5 and 2.25 and counts 2 and 3 give
            // their class row weight 3.75 and count 5.
            double totalNumber = 0;
            double totalWeight = 0;
            double totalMoney = 0;
            for (BaseReportSalesTypeVO vo : mGoodsListBrand) {
                ArrayList<BaseReportSalesTypeVO> classList = mapGoodsClass.get(vo.getBrandId());
                double number = 0;
                double price = 0;
                double seiko = 0;
                double oMoney = 0;
                double weight = 0;
                if (classList != null) {
                    for (BaseReportSalesTypeVO classifyVO : classList) {
                        ArrayList<BaseReportSalesTypeVO> styleList = mapGoodsStyle.get(classifyVO.getStyleKey());
                        double styleNumber = 0;
                        double stylePrice = 0;
                        double styleSeiko = 0;
                        double styleOMoney = 0;
                        double styleWeight = 0;
                        if (styleList != null) {
                            for (BaseReportSalesTypeVO styleVO : styleList) {
                                // Each value is formatted and parsed again before it is added:
                                // weight to three decimals, seiko to two, and count, price and
                                // oMoney to none.
                                styleWeight += OtherUtil.parseDouble(OtherUtil.formatDoubleKeep3(styleVO.getWeight()));
                                styleNumber += OtherUtil.parseDouble(OtherUtil.formatDoubleKeep0(styleVO.getNumber()));
                                stylePrice += OtherUtil.parseDouble(OtherUtil.formatDoubleKeep0(styleVO.getPrice()));
                                styleOMoney += OtherUtil.parseDouble(OtherUtil.formatDoubleKeep0(styleVO.getoMoney()));
                                styleSeiko += OtherUtil.parseDouble(OtherUtil.formatDoubleKeep2(styleVO.getSeiko()));
                            }
                        }
                        classifyVO.setWeight(styleWeight + "");
                        classifyVO.setNumber(styleNumber + "");
                        classifyVO.setPrice(stylePrice + "");
                        classifyVO.setoMoney(styleOMoney + "");
                        classifyVO.setSeiko(styleSeiko + "");
                        number += styleNumber;
                        price += stylePrice;
                        oMoney += styleOMoney;
                        seiko += styleSeiko;
                        weight += styleWeight;
                    }
                }
                vo.setWeight(weight + "");
                vo.setNumber(number + "");
                vo.setPrice(price + "");
                vo.setoMoney(oMoney + "");
                vo.setSeiko(seiko + "");
                totalWeight += weight;
                totalNumber += number;
                // The header money total is the sum of the brand price totals; oMoney and seiko
                // stay on the rows only.
                totalMoney += price;
            }
            mGoodsListData.addAll(mGoodsListBrand);
            mTvTitleTotalNum.setInputValue(OtherUtil.formatDoubleKeep0(totalNumber + ""));
            mTvTitleTotalWeight.setInputValue(OtherUtil.formatDoubleKeep3(totalWeight + "") + "g");
            mTvTitleTotalMoney.setInputValue(OtherUtil.formatDoubleKeep2(totalMoney + ""));
        }
        mListData.clear();
        mListData.addAll(mGoodsListData);
        // setDataValue is public, so it can run before initViews has created the adapter. In that
        // case the data is kept but the list is neither refreshed nor shown.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
            mListView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clears the open state and sub-summary of every brand row, so that each rebuild starts from
     * closed brands.
     */
    private void resetGoodsBrandData() {
        for (BaseReportSalesTypeVO vo : mGoodsListBrand) {
            vo.setExpand(false);
            vo.setBrandHasSub(false);
        }
    }

    /**
     * Returns the index of the brand row whose brand id equals the given row's, or -1 when none
     * matches.
     */
    private int getGoodsBrandPos(BaseReportSalesTypeVO vo) {
        int length = mGoodsListBrand.size();
        for (int i = 0; i < length; i++) {
            BaseReportSalesTypeVO brandVO = mGoodsListBrand.get(i);
            if (brandVO != null && brandVO.getBrandId() != null && brandVO.getBrandId().equals(vo.getBrandId())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Requests the bill's summary by bill id; httpGetList builds the tree from the reply.
     */
    protected void requestGoods() {
        mHttpType = HTTP_LIST;
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("bill_id", billId);

        mBaseFragmentActivity.request(paramMap, UrlType.DEPOT_ALLOT_CHILDSUMMARY, "...");
    }

    /**
     * Requests the first 200 goods of one style, filtered by its brand, class and style ids, and
     * routes the reply to httpGoodsList.
     */
    private void requestDetail(BaseReportSalesTypeVO vo) {
        mHttpType = HTTP_GOODS_LIST;
        PageVO pageVO = new PageVO();
        pageVO.setPage("1");
        pageVO.setPageSize("200");

        HashMap<String, Object> map = new HashMap<>();
        map.put("pager", pageVO);
        map.put("goods_brand", vo.getBrandId());
        map.put("goods_classe", vo.getClassId());
        map.put("goods_variety", vo.getStyleId());
        mBaseFragmentActivity.request(map, UrlType.ALLOCATION_BILL_GOODS_LIST, "数据列表刷新中...");
    }


    /**
     * Closes the grid, then passes the chosen item on. Both depot types go to onAfterChooseDepot
     * and both shop types to onAfterChooseShop, which use the side flags set when the grid opened.
     * An employee becomes the receiver directly.
     */
    @Override
    public void onWindowGrid2MoreClick(BaseSpinnerVO vo, int type) {
        if (type == TYPE_DEPOT_IN) {
            openOrCloseWindowGrid(null, 0);
            onAfterChooseDepot(vo);
        } else if (type == TYPE_DEPOT_OUT) {
            openOrCloseWindowGrid(null, 0);
            onAfterChooseDepot(vo);
        } else if (type == TYPE_SHOP_IN) {
            openOrCloseWindowGrid(null, 0);
            onAfterChooseShop(vo);
        } else if (type == TYPE_SHOP_OUT) {
            openOrCloseWindowGrid(null, 0);
            onAfterChooseShop(vo);
        } else if (type == TYPE_EMPLOYEE) {
            openOrCloseWindowGrid(null, 0);
            receiveVO = vo;
            mSpinnerReceiver.setInputValue(vo.getName());
        }
    }

    /**
     * Attaches the in-app keyboard to the barcode field. Finishing input runs a query, and the
     * keyboard's audio key starts speech input.
     */
    private void initMoveKeyBoard() {
        rootView = (LinearLayout) mView.findViewById(R.id.root_view);
        keyboardUtil = new KeyboardUtil(mBaseFragmentActivity, rootView, null);
        keyboardUtil.setInputOverListener(new InputOverListener());
        keyboardUtil.setKeyBoardAduioListener(new KeyboardUtil.KeyBoardAduioListener() {

            @Override
            public void KeyBoardAduio(int i, EditText ed) {
                onSpeech();
            }
        });
        keyboardTouchListener = new KeyboardTouchListener(keyboardUtil);
        mEtBar.setOnTouchListener(keyboardTouchListener);
    }

    /**
     * Runs a query when the in-app keyboard finishes. The keyboard is hidden only when the field
     * still holds a barcode, so an empty field keeps it open. The field still holds the text
     * because queryGoods clears it only when the reply arrives.
     */
    class InputOverListener implements KeyboardUtil.InputFinishListener {

        @Override
        public void inputHasOver(int i, EditText edittext) {
            if (edittext != null) {
                queryGoods();
                String barcode = mEtBar.getText().toString();
                if (!TextUtils.isEmpty(barcode)) {
                    keyboardUtil.hideKeyboardLayout();
                }
            }

        }
    }

    /**
     * On finger lift it shows the in-app keyboard for the touched field when no field is bound or
     * a different one is. It hides the keyboard when the bound field is touched again. Returning
     * false lets the field's own touch handling run as well.
     */
    class KeyboardTouchListener implements View.OnTouchListener {

        private KeyboardUtil keyboardUtil;

        public KeyboardTouchListener(KeyboardUtil keyboardUtil) {
            this.keyboardUtil = keyboardUtil;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (keyboardUtil != null && keyboardUtil.getEd() != null && v.getId() != keyboardUtil.getEd().getId()) {
                    keyboardUtil.showKeyBoardLayout((EditText) v, 8, -1);
                } else if (keyboardUtil != null && keyboardUtil.getEd() == null) {
                    keyboardUtil.showKeyBoardLayout((EditText) v, 8, -1);
                } else if (keyboardUtil != null) {
                    keyboardUtil.hideKeyboardLayout();
                }
            }
            return false;
        }
    }

    /**
     * Takes the barcode from recognized speech. Unusable speech shows a toast and reopens the
     * in-app keyboard on the barcode field, and a valid result fills the field and queries it.
     */
    @Override
    protected void onSpeechResult(String text) {
        Log.e("Result", text);
        if (TextUtils.isEmpty(text)) {
            return;
        }
        String barcode = OtherUtil.specBarcode(text);
        if (TextUtils.isEmpty(barcode)) {
            mBaseFragmentActivity.showToast("你的录入不合法，请重新录入");
            mEtBar.requestFocus();
            keyboardUtil.showKeyBoardLayout(mEtBar);
        } else {
            mEtBar.setText(barcode);
            queryGoods();
        }
    }

    /**
     * Shows the bad-data notice with its first two lines in black and the hint in red. On confirm,
     * a bill that already had an id reloads its list. A bill whose id was just received is fetched
     * by id first, with flushGoods set to true.
     */
    protected void showErrorDialog(final boolean hasNewBillId) {
        StringBuffer errorText = new StringBuffer();
        errorText.append("调拨单中存在异常数据，请处理。").append("\n");
        errorText.append("否则无法完成调拨").append("\n");
        // blackEnd is the length of the first two lines, newlines included, so the black span ends
        // exactly where the hint, and the red span, begins.
        int blackEnd = errorText.toString().length();
        errorText.append("（点击查看详情，左划可从调拨单中删除）");
        int redEnd = errorText.toString().length();

        ForegroundColorSpan color1 = new ForegroundColorSpan(mBaseFragmentActivity.getResources().getColor(R.color.black));
        ForegroundColorSpan color2 = new ForegroundColorSpan(mBaseFragmentActivity.getResources().getColor(R.color.red));

        SpannableStringBuilder spanBuffer = new SpannableStringBuilder(errorText.toString());
        spanBuffer.setSpan(color1, 0, blackEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanBuffer.setSpan(color2, blackEnd, redEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        mPromptUtil.showDialog(mBaseFragmentActivity, spanBuffer, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPromptUtil.closeDialog();
                if (!hasNewBillId) {
                    flushList();
                } else {
                    flushGoods = true;
                    sendBillId();
                }
            }
        });
    }
}
