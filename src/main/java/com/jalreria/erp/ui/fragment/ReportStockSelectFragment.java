/*
 * Loads stock rows from the server 100 at a time, filtered by choices made in a query overlay and
 * ordered by a choice from a sort overlay. It also looks up single items from scanned or typed
 * text and shows a detail overlay whose layout depends on the item's sale mode. It prints labels
 * for the filtered set with a template picked from a third overlay. Each request stores its kind
 * in mHttpType just before it is sent, and onUploadFinish routes the reply by that field, so only
 * the most recently set kind is handled. The list query and the print query share the filter
 * fields, the sort choice and the barcode box.
 */
package com.jalreria.erp.ui.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.BarcodePrintWindowAdapter;
import com.jalreria.erp.custom.adapter.MyBaseAdapter;
import com.jalreria.erp.custom.adapter.StockSelectAdapter;
import com.jalreria.erp.custom.adapter.TrackGoodsWindowAdapter;
import com.jalreria.erp.custom.view.MyEditText;
import com.jalreria.erp.custom.view.MyEditTextMargin;
import com.jalreria.erp.custom.view.MyInputButton;
import com.jalreria.erp.custom.view.MyListButton;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.custom.view.MyTypefaceButton;
import com.jalreria.erp.custom.view.pullToRefresh.PullToRefreshLayout;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.ImageLookActivity;
import com.jalreria.erp.ui.common.BasePrintFragment;
import com.jalreria.erp.util.permission.NeedPermission;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.LogUtil;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.BarcodePrintWindowVO;
import com.jalreria.erp.vo.BaseSpinnerVO;
import com.jalreria.erp.vo.ReportStockSelectVO;
import com.jalreria.erp.vo.ReportStockTotalVO;
import com.jalreria.erp.vo.RetailGoodsInfoVO;
import com.jalreria.erp.vo.ShopVO;
import com.jalreria.erp.vo.TrackGoodsVO;
import com.jalreria.erp.vo.db.DepotVO;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import com.jalreria.erp.util.permission.PermissionAspect;
import java.lang.annotation.Annotation;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Implements both adapter listener interfaces so that the track-goods window and the template list
 * can call back into onTrackWindowClick and onWindowClick on this fragment.
 */
public class ReportStockSelectFragment extends BasePrintFragment implements TrackGoodsWindowAdapter.ITrackGoodsWindowAdapterListener, BarcodePrintWindowAdapter.IBarcodePrintWindowAdapterListener {

    /**
     * Request kinds stored in mHttpType and matched in onUploadFinish. They must differ from each
     * other and from the base class's HTTP_REQUEST_PRINT, because duplicate switch case labels do
     * not compile.
     */
    private static final int HTTP_QUERY_BILL_LIST = 514;
    private static final int HTTP_QUERY_BILL_LIST_MORE = 771;
    private static final int HTTP_QUERY_BILL = 257;
    private static final int HTTP_QUERY_BILL_DETAIL = 20;
    private TextView mBtnConfrim;
    private TextView mBtnConfrim2;
    private Button mBtnScan;
    private EditText mEtBody;
    private TextView mTvNumber;
    private TextView mTvPrint;
    private MyTitleTextView mTvWeight;
    private MyTitleTextView mTvPrice;
    private StockSelectAdapter mAdapter;
    /**
     * This same list instance is handed to StockSelectAdapter, so it is filled and cleared in
     * place, followed by notifyDataSetChanged, and never replaced. Its size also serves as the
     * paging offset in getData.
     */
    private ArrayList<ReportStockSelectVO> mListData = new ArrayList<>();
    private PullToRefreshLayout ptrl;
    private ListView mListView;
    /**
     * Full detail record from the last detail reply. lookPicture reads its goods id, and the
     * detail setters display it.
     */
    private RetailGoodsInfoVO mSelectStock;
    /**
     * The list row the user last tapped. httpGoodsDetai copies cost and stone price from it into
     * the detail record, and setNumberData reads its cost.
     */
    private ReportStockSelectVO mOldSelectStock;
    /**
     * The sort applies before any pick is made: s_weight, descending. The sort window overwrites
     * both fields, getData sends them in the pager, and printTpl maps the field to a print sort
     * path.
     */
    private String mSortField = "s_weight";
    private String mSortType = "DESC";
    private TextView mWindowManagerObjectTvTitle;
    private TextView mWindowManagerObjectBtnConfrim;
    private WindowManager mWindowManagerObject;
    private WindowManager.LayoutParams mWindowManagerParamsObject;
    private View mWindowManagerObjectView;
    private Button mWindowManagerObjectBtnCancel;
    /**
     * Tracks whether the query overlay is currently attached to the WindowManager.
     * openOrCloseWindowObject flips it after every add or remove.
     */
    private boolean mIsWindowMangerObjectShow = false;
    private MyInputButton mTvShop;
    private MyInputButton mTvDepot;
    private MyInputButton mTvBrand;
    private MyInputButton mTvClass;
    private MyInputButton mTvMaterial;
    private MyInputButton mTvColor;
    private MyInputButton mTvStyle;
    private MyEditText mEtBrandNumber;
    /**
     * Each of these holds the current pick for one filter. An empty key means the filter is not
     * applied. Only the shop entry is preset; initWindowObject fills it with the logged-in shop.
     */
    private BaseSpinnerVO shopSpinnerVo = new BaseSpinnerVO();
    private BaseSpinnerVO depotSpinnerVo = new BaseSpinnerVO();
    private BaseSpinnerVO brandSpinnerVo = new BaseSpinnerVO();
    private BaseSpinnerVO classSpinnerVo = new BaseSpinnerVO();
    private BaseSpinnerVO qualitySpinnerVo = new BaseSpinnerVO();
    private BaseSpinnerVO colorSpinnerVo = new BaseSpinnerVO();
    private BaseSpinnerVO styleSpinnerVo = new BaseSpinnerVO();
    private MyListButton mTvSaleType;
    private Button mWMBtnBackPublic;
    private View mWMViewPublic;
    private WindowManager.LayoutParams mWMParamsPublic;
    private WindowManager mWindowManagerPublic;
    private WindowManagerReportStockAdapter mWindowAdapterPublic;
    /**
     * The sort options shown in the sort overlay. Their ids 1–8 are mapped to field and direction
     * in the item click handler.
     */
    private ArrayList<BaseSpinnerVO> mWMListDataPublic = new ArrayList<>();
    private ListView mWMListViewPublic;
    private TextView mWMTvTitlePublic;
    private MyEditTextMargin etPriceMin;
    private MyEditTextMargin etPriceMax;
    private MyEditTextMargin etGoldWeightMin;
    private MyEditTextMargin etGoldWeightMax;
    private MyEditTextMargin etStoneWeightMin;
    private MyEditTextMargin etStoneWeightMax;
    private MyEditTextMargin etNumberWeightMin;
    private MyEditTextMargin etNumberWeightMax;
    private MyEditTextMargin etSeikoWeightMin;
    private MyEditTextMargin etSeikoWeightMax;
    private TextView mWindowTvTitle;
    private View mWindowManagerViewPrintTpl;
    private WindowManager.LayoutParams mWindowManagerParamsPrintTpl;
    private WindowManager mWindowManagerPrintTpl;
    private BarcodePrintWindowAdapter mWindowAdapterPrintTpl;
    /**
     * The print templates parsed by httpTpl. The same instance backs mWindowAdapterPrintTpl, so it
     * is cleared and refilled in place.
     */
    private ArrayList<BarcodePrintWindowVO> mWMListDataPrintTpl = new ArrayList<>();
    private boolean mIsWMShowPublic = false;
    private ListView mWMListViewPrintTpl;
    private Button mWindowBtnConfrimPrintTpl;
    private boolean mIsWindowMangerShowPrintTpl;
    /**
     * The print query built by the last printTpl call: sort name, sort direction and the where
     * map. generalQualityPram copies it into the print parameters.
     */
    HashMap<String, Object> request1 = new HashMap<>();
    private Button mWindowBtnCancelPrintTpl;
    private MyTypefaceButton mWindowBtnCancelWeight;
    private View mWMViewWeight;
    private WindowManager mWindowManagerWeight;
    private WindowManager.LayoutParams mWMParamsWeight;
    private boolean mIsWMShowWeight = false;
    private MyTitleTextView mTvWeightName;
    private MyTitleTextView tvWeightBarcode;
    private MyTitleTextView tvWeightCertificate;
    private MyTitleTextView tvWeightBrand;
    private MyTitleTextView tvWeightJz;
    private MyTitleTextView tvWeightSeiko;
    private MyTitleTextView tvWeightSc;
    private MyTitleTextView tvWeightKs;
    private MyTitleTextView tvWeightKh;
    private MyTitleTextView tvWeightDkcb;
    private MyTitleTextView tvWeightDkgf;
    private MyTypefaceButton mWindowBtnCancelNumber;
    private View mWMViewNumber;
    private WindowManager mWindowManagerNumber;
    private WindowManager.LayoutParams mWMParamsNumber;
    private boolean mIsWMShowNumber = false;
    private MyTitleTextView mTvNumberName;
    private MyTitleTextView tvNumberBarcode;
    private MyTitleTextView tvNumberCertificate;
    private MyTitleTextView tvNumberBrand;
    private MyTitleTextView tvNumberShouj;
    private MyTitleTextView tvNumberJianz;
    private MyTitleTextView tvNumberJinz;
    private MyTitleTextView tvNumberZhus;
    private MyTitleTextView tvNumberFus;
    private MyTitleTextView tvNumberJindu;
    private MyTitleTextView tvNumberYanse;
    private MyTitleTextView tvNumberShoucun;
    private MyTitleTextView tvNumberKuanshi;
    private MyTitleTextView tvNumberKuanhao;
    private MyTitleTextView tvNumberYuyi;
    private MyTitleTextView tvNumberChengben;
    private MyTypefaceButton mWindowBtnCancelSeiko;
    private View mWMViewSeiko;
    private WindowManager mWindowManagerSeiko;
    private WindowManager.LayoutParams mWMParamsSeiko;
    private boolean mIsWMShowSeiko = false;
    private MyTitleTextView mTvSeikoName;
    private MyTitleTextView tvSeikoBarcode;
    private MyTitleTextView tvSeikoCertificate;
    private MyTitleTextView tvSeikoBrand;
    private MyTitleTextView tvSeikoShijia;
    private MyTitleTextView tvSeikoJianz;
    private MyTitleTextView tvSeikoJinz;
    private MyTitleTextView tvSeikoJinggbj;
    private MyTitleTextView tvSeikoShiz;
    private MyTitleTextView tvSeikoKuanshi;
    private MyTitleTextView tvSeikoKuanhao;
    private MyTitleTextView tvSeikoDankjcb;
    private MyTitleTextView tvSeikoShicb;
    /**
     * Sale-mode codes. They equal the keys of the sale-type list built in initWindowObject and are
     * compared with a row's goods_sale_mode to choose the detail overlay.
     */
    public static final String WEIGHT = "1";
    public static final String NUMBER = "0";
    public static final String SEIKO = "2";
    /**
     * Sale mode of the last tapped row. It is set before the detail request so that httpGoodsDetai
     * can choose which overlay to fill.
     */
    private String sMode;
    private View viewIncludeWeight;
    private View viewIncludeNumber;
    private View viewIncludeSeiko;
    private static final int HTTP_TPL = 7;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mView survives view recreation, so inflation and overlay setup happen only the first
        // time. Later calls reuse the same views and windows. openPrintTemplate goes last because
        // its reply leads to getData, which reads the filter widgets created by initWindowObject.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_stock_select, container, false);
            initViews();
            initWindowGrid();
            initWindowPublic();//排序条件window
            initWindowObject();//查询条件window
            initWindowPrintTpl();
            initGoodsSaleDetailWeight();
            initGoodsSaleDetailNumber();
            initGoodsSaleDetailSeiko();
            openPrintTemplate();//打印模版
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    private void initViews() {
        // The top-bar buttons belong to the host activity. Their labels and click listeners are
        // assigned in onResume rather than here.
        mBtnConfrim = mBaseFragmentActivity.getTopOtherButton();
        mBtnConfrim2 = mBaseFragmentActivity.getTopOtherButton2();
        mBtnScan = (Button) mView.findViewById(R.id.btnScan);
        mBtnScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrCloseWindowZxing();
            }
        });
        mEtBody = (EditText) mView.findViewById(R.id.etBody);
        mEtBody.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Fires on the keyboard search action or on release of a hardware Enter key.
                // Checking ACTION_UP keeps one key press from querying twice. Returning true
                // consumes every editor action, not only these.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP)) {
                    query();
                }
                return true;
            }
        });
        mListView = (ListView) mView.findViewById(R.id.list);
        mAdapter = new StockSelectAdapter(mBaseFragmentActivity, mListData);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping a row starts a detail lookup. The row and its sale mode are kept for
                // httpGoodsDetai, which merges row values into the detail and picks the overlay.
                mOldSelectStock = (ReportStockSelectVO) parent.getItemAtPosition(position);
                sMode = mOldSelectStock.getGoods_sale_mode();
                // Set before sending so that the reply is routed to httpGoodsDetai. The request
                // carries the row's goods, shop and depot ids.
                mHttpType = HTTP_QUERY_BILL_DETAIL;
                HashMap<String, Object> request = new HashMap<>();
//                goods_id（商品ID）
//                shop_id（店铺ID）
//                depot_id（仓库ID）
                request.put("goods_id", mOldSelectStock.getGoods_id());
                request.put("shop_id", mOldSelectStock.getShop_id());
                request.put("depot_id", mOldSelectStock.getDepot_id());
                mBaseFragmentActivity.request(request, UrlType.BASE_REPORT_STOCK_DETAIL, "查询数据");
            }
        });
        mTvNumber = (TextView) mView.findViewById(R.id.tvNumber);
        mTvPrint = (TextView) mView.findViewById(R.id.tvPrint);
        mTvPrint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This pre-check covers the same filters that printTpl turns into conditions,
                // except shop, depot and the barcode box. If only those three are set, the toast
                // still appears and the template picker stays closed.
                if (TextUtils.isEmpty(brandSpinnerVo.getKey()) && TextUtils.isEmpty(classSpinnerVo.getKey())
                        && TextUtils.isEmpty(qualitySpinnerVo.getKey())
                        && TextUtils.isEmpty(styleSpinnerVo.getKey())
                        && TextUtils.isEmpty(colorSpinnerVo.getKey())
                        && TextUtils.isEmpty(mEtBrandNumber.getInputValue())
                        && TextUtils.isEmpty(mTvSaleType.getInputValue().getKey())
                        && TextUtils.isEmpty(etPriceMin.getInputValue())
                        && TextUtils.isEmpty(etPriceMax.getInputValue())
                        && TextUtils.isEmpty(etGoldWeightMin.getInputValue())
                        && TextUtils.isEmpty(etGoldWeightMax.getInputValue())
                        && TextUtils.isEmpty(etSeikoWeightMin.getInputValue())
                        && TextUtils.isEmpty(etSeikoWeightMax.getInputValue())
                        && TextUtils.isEmpty(etNumberWeightMin.getInputValue())
                        && TextUtils.isEmpty(etNumberWeightMax.getInputValue())
                        && TextUtils.isEmpty(etStoneWeightMin.getInputValue())
                        && TextUtils.isEmpty(etStoneWeightMax.getInputValue())) {
                    Toast.makeText(getActivity(), "请至少选择一个查询条件，才能进行打印！", Toast.LENGTH_SHORT).show();
                } else {
                    // Clears every template's chosen flag so the picker always opens with nothing
                    // marked.
                    for (BarcodePrintWindowVO vo : mWMListDataPrintTpl) {
                        vo.setChoose(false);
                    }
                    openOrCloseWindowPrintTpl();
                }
            }
        });
        mTvWeight = (MyTitleTextView) mView.findViewById(R.id.tvWeight);
        mTvPrice = (MyTitleTextView) mView.findViewById(R.id.tvPrice);
        ptrl = (PullToRefreshLayout) mView.findViewById(R.id.refresh_view);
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
                }.sendEmptyMessageDelayed(0, 0);
            }

            @Override
            public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
                // 加载操作
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        getData(true);
                        // 千万别忘了告诉控件加载完毕了哦！
                        pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                    }
                }.sendEmptyMessageDelayed(0, 1000);
            }
        });
    }

    //查询条件window
    private void initWindowObject() {
        // Each overlay uses the activity's WindowManager and a default LayoutParams, which fills
        // the screen as an application window. FLAG_FULLSCREEN is assigned, not added, and only
        // when the activity itself is full screen.
        mWindowManagerObject = (WindowManager) mBaseFragmentActivity.getSystemService(Context.WINDOW_SERVICE);
        mWindowManagerParamsObject = new WindowManager.LayoutParams();
        if (mBaseFragmentActivity.isFullScreen()) {
            mWindowManagerParamsObject.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        }
        // RGBA_8888 gives the overlay surface an alpha channel.
        mWindowManagerParamsObject.format = PixelFormat.RGBA_8888;
        mWindowManagerObjectView = LayoutInflater.from(mBaseFragmentActivity).inflate(R.layout.fragment_window_stock_select, null);
        mWindowManagerObjectBtnCancel = (Button) mWindowManagerObjectView.findViewById(R.id.btnTopBack);
        mWindowManagerObjectBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrCloseWindowObject();
            }
        });
        // The back button, the header strip and the left area all close the query overlay through
        // the same toggle.
        mWindowManagerObjectView.findViewById(R.id.layoutTopBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrCloseWindowObject();
            }
        });
        mWindowManagerObjectView.findViewById(R.id.layoutLeft).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrCloseWindowObject();
            }
        });
        mWindowManagerObjectTvTitle = (TextView) mWindowManagerObjectView.findViewById(R.id.tvTitle);
        mWindowManagerObjectTvTitle.setText("查询");
        mWindowManagerObjectBtnConfrim = (TextView) mWindowManagerObjectView.findViewById(R.id.btnTopOther);
        mWindowManagerObjectBtnConfrim.setText("确定");
        mWindowManagerObjectBtnConfrim.setVisibility(View.VISIBLE);
        // Confirm closes the overlay and reloads from the first page with the current filters, so
        // earlier pages are dropped.
        mWindowManagerObjectBtnConfrim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrCloseWindowObject();
                getData(false);
            }
        });
        // The shop filter starts as the logged-in shop, so the first list load and any print are
        // scoped to it until another shop is picked.
        shopSpinnerVo.setKey(SpCacheUtils.getShopId());
        shopSpinnerVo.setName(SpCacheUtils.getShopName());
        mTvShop = (MyInputButton) mWindowManagerObjectView.findViewById(R.id.tvShop);
        mTvShop.setInputValue(SpCacheUtils.getShopName());
        mTvShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shop options are rebuilt from the cache on each tap, each with id 0 and a blank
                // last argument. The current shop pick is passed so the grid can mark it.
                ArrayList<BaseSpinnerVO> result = new ArrayList<>();
                List<ShopVO> shopVOs = mCacheStaticUtil.getShop();
                for (ShopVO id : shopVOs) {
                    BaseSpinnerVO baseSpinnerVO = new BaseSpinnerVO(0, id.getShop_name(), id.getShop_id(), "");
                    result.add(baseSpinnerVO);
                }
                setWindowGridData(result);
                setGridSelectedData(shopSpinnerVo);
                openOrCloseWindowGrid("分销门店", 3);
            }
        });
        // The shop chooser is shown only when the logged-in shop id equals "1". Any other shop
        // keeps the preset shop and cannot change it.
        if ("1".equals(SpCacheUtils.getShopId())) {
            mTvShop.setVisibility(View.VISIBLE);
        } else {
            mTvShop.setVisibility(View.GONE);
        }
        mTvDepot = (MyInputButton) mWindowManagerObjectView.findViewById(R.id.tvDepot);
        mTvDepot.setInputValue("全部");
        mTvDepot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<DepotVO> list;
                // Depots come from the picked shop, or from the logged-in shop when no shop key is
                // set. The first entry, "全部" (all) with an empty key, clears the depot filter. If
                // the cache returns null, the grid opens with no entries at all.
                if (TextUtils.isEmpty(shopSpinnerVo.getKey())) {
                    list = mCacheStaticUtil.getDepotByShopId(SpCacheUtils.getShopId());
                } else {
                    list = mCacheStaticUtil.getDepotByShopId(shopSpinnerVo.getKey());
                }
                ArrayList<BaseSpinnerVO> dataVos = new ArrayList<>();
                if (list != null) {
                    BaseSpinnerVO spinnerVO = new BaseSpinnerVO();
                    spinnerVO.setKey("");
                    spinnerVO.setName("全部");
                    dataVos.add(spinnerVO);
                    for (DepotVO vo : list) {
                        spinnerVO = new BaseSpinnerVO();
                        spinnerVO.setKey(vo.getDepot_id());
                        spinnerVO.setName(vo.getDepot_name());
                        dataVos.add(spinnerVO);
                    }
                }
                setWindowGridData(dataVos);
                setGridSelectedData(depotSpinnerVo);
                openOrCloseWindowGrid("仓库", 33);
            }
        });
        mTvBrand = (MyInputButton) mWindowManagerObjectView.findViewById(R.id.tvBrand);
        mTvBrand.setInputValue("全部");
        mTvBrand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Brand options are an "all" entry with an empty key followed by every cached
                // brand, rebuilt on each tap. The current pick is passed in for marking.
                ArrayList<BaseSpinnerVO> dataVos = new ArrayList<>();
                BaseSpinnerVO spinnerVO = new BaseSpinnerVO();
                spinnerVO.setKey("");
                spinnerVO.setName("全部");
                dataVos.add(spinnerVO);
                dataVos.addAll(mCacheStaticUtil.getAllGoodsBrandSpinnerData());
                setWindowGridData(dataVos);
                setGridSelectedData(brandSpinnerVo);
                openOrCloseWindowGrid("商品品牌", 7);
            }
        });
        mTvClass = (MyInputButton) mWindowManagerObjectView.findViewById(R.id.tvClass);
        mTvClass.setInputValue("全部");
        mTvClass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern for category: an "all" entry first, then the cached categories,
                // with the current category pick marked.
                ArrayList<BaseSpinnerVO> dataVos = new ArrayList<>();
                BaseSpinnerVO spinnerVO = new BaseSpinnerVO();
                spinnerVO.setKey("");
                spinnerVO.setName("全部");
                dataVos.add(spinnerVO);
                dataVos.addAll(mCacheStaticUtil.getAllGoodsClassSpinnerData());
                setWindowGridData(dataVos);
                setGridSelectedData(classSpinnerVo);
                openOrCloseWindowGrid("商品分类", 5);
            }
        });
        mTvColor = (MyInputButton) mWindowManagerObjectView.findViewById(R.id.tvColor);
        mTvColor.setInputValue("全部");
        mTvColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern for colour grade: an "all" entry, then the cached grades, with the
                // current colour pick marked.
                ArrayList<BaseSpinnerVO> dataVos = new ArrayList<>();
                BaseSpinnerVO spinnerVO = new BaseSpinnerVO();
                spinnerVO.setKey("");
                spinnerVO.setName("全部");
                dataVos.add(spinnerVO);
                dataVos.addAll(mCacheStaticUtil.getAllGoodsColorSpinnerData());
                setWindowGridData(dataVos);
                setGridSelectedData(colorSpinnerVo);
                openOrCloseWindowGrid("商品成色", 9);
            }
        });
        mTvMaterial = (MyInputButton) mWindowManagerObjectView.findViewById(R.id.tvMaterial);
        mTvMaterial.setInputValue("全部");
        mTvMaterial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Material options use the cached list of materials in use, behind the same "all"
                // entry. The pick is stored in qualitySpinnerVo.
                ArrayList<BaseSpinnerVO> dataVos = new ArrayList<>();
                BaseSpinnerVO spinnerVO = new BaseSpinnerVO();
                spinnerVO.setKey("");
                spinnerVO.setName("全部");

                dataVos.add(spinnerVO);
                dataVos.addAll(mCacheStaticUtil.getAllGoodsQualityUsed());
                setWindowGridData(dataVos);
                setGridSelectedData(qualitySpinnerVo);
                openOrCloseWindowGrid("商品材质", 8);
            }
        });
        mTvStyle = (MyInputButton) mWindowManagerObjectView.findViewById(R.id.tvStyle);
        mTvStyle.setInputValue("全部");
        mTvStyle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Style options use the cached list of styles in use, behind an "all" entry. The
                // pick is stored in styleSpinnerVo.
                ArrayList<BaseSpinnerVO> dataVos = new ArrayList<>();
                BaseSpinnerVO spinnerVO = new BaseSpinnerVO();
                spinnerVO.setKey("");
                spinnerVO.setName("全部");

                dataVos.add(spinnerVO);
                dataVos.addAll(mCacheStaticUtil.getAllGoodsStyleUsed());
                setWindowGridData(dataVos);
                setGridSelectedData(styleSpinnerVo);
                openOrCloseWindowGrid("商品样式", 16);
            }
        });
        mEtBrandNumber = (MyEditText) mWindowManagerObjectView.findViewById(R.id.etBrandNumber);
        mTvSaleType = (MyListButton) mWindowManagerObjectView.findViewById(R.id.tvSaleType);
        // Sale-type choices with keys "", "0", "1" and "2", the same codes as NUMBER, WEIGHT and
        // SEIKO. The empty key means all sale modes; getData sends it as is, and printTpl then
        // adds no sale-mode condition.
        ArrayList<BaseSpinnerVO> result = new ArrayList<>();
        BaseSpinnerVO baseSpinnerVO = new BaseSpinnerVO();
        baseSpinnerVO.setKey("");
        baseSpinnerVO.setName("全部");
        result.add(baseSpinnerVO);

        baseSpinnerVO = new BaseSpinnerVO();
        baseSpinnerVO.setKey("0");
        baseSpinnerVO.setName("按件");
        result.add(baseSpinnerVO);

        baseSpinnerVO = new BaseSpinnerVO();
        baseSpinnerVO.setKey("1");
        baseSpinnerVO.setName("按重");
        result.add(baseSpinnerVO);

        baseSpinnerVO = new BaseSpinnerVO();
        baseSpinnerVO.setKey("2");
        baseSpinnerVO.setName("按金工石");
        result.add(baseSpinnerVO);
        mTvSaleType.setData(result);
        // The min/max text boxes come in pairs. getData joins each pair into one "min,max" string,
        // and printTpl turns each pair into a ">" and a "<" condition.
        etPriceMin = (MyEditTextMargin) mWindowManagerObjectView.findViewById(R.id.etPriceMin);
        etPriceMax = (MyEditTextMargin) mWindowManagerObjectView.findViewById(R.id.etPriceMax);
        etGoldWeightMin = (MyEditTextMargin) mWindowManagerObjectView.findViewById(R.id.etGoldWeightMin);
        etGoldWeightMax = (MyEditTextMargin) mWindowManagerObjectView.findViewById(R.id.etGoldWeightMax);
        etStoneWeightMin = (MyEditTextMargin) mWindowManagerObjectView.findViewById(R.id.etStoneWeightMin);
        etStoneWeightMax = (MyEditTextMargin) mWindowManagerObjectView.findViewById(R.id.etStoneWeightMax);
        etNumberWeightMin = (MyEditTextMargin) mWindowManagerObjectView.findViewById(R.id.etNumberWeightMin);
        etNumberWeightMax = (MyEditTextMargin) mWindowManagerObjectView.findViewById(R.id.etNumberWeightMax);
        etSeikoWeightMin = (MyEditTextMargin) mWindowManagerObjectView.findViewById(R.id.etSeikoWeightMin);
        etSeikoWeightMax = (MyEditTextMargin) mWindowManagerObjectView.findViewById(R.id.etSeikoWeightMax);
    }

    private void openOrCloseWindowObject() {
        // Hides the soft keyboard before toggling so that it does not stay up after the overlay's
        // text boxes leave the screen.
        mBaseFragmentActivity.hideSoftInputWindow(mWindowManagerObjectView);
        if (mWindowManagerObject != null) {
            // The flag mirrors attachment. Adding a view that is already attached makes
            // WindowManager throw, so the overlay must only be shown or hidden through this
            // toggle.
            if (mIsWindowMangerObjectShow) {
                mWindowManagerObject.removeView(mWindowManagerObjectView);
            } else {
                mWindowManagerObject.addView(mWindowManagerObjectView, mWindowManagerParamsObject);
            }
            mIsWindowMangerObjectShow = !mIsWindowMangerObjectShow;
        }
    }

    /**
     * Builds the sort overlay: a titled list of sort options in which one tap picks the option,
     * closes the window and reloads the list.
     */
    private void initWindowPublic() {
        mWindowManagerPublic = (WindowManager) mBaseFragmentActivity.getSystemService(Context.WINDOW_SERVICE);
        mWMParamsPublic = new WindowManager.LayoutParams();
        if (mBaseFragmentActivity.isFullScreen()) {
            mWMParamsPublic.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        }
        mWMParamsPublic.format = PixelFormat.RGBA_8888;

        mWMViewPublic = LayoutInflater.from(mBaseFragmentActivity).inflate(R.layout.fragment_window_manager_report_stock_sort, null);
        mWMBtnBackPublic = (Button) mWMViewPublic.findViewById(R.id.btnTopBack);
        mWMBtnBackPublic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrCloseWindowPublic();
            }
        });
        mWMViewPublic.findViewById(R.id.leftView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrCloseWindowPublic();
            }
        });
        mWMViewPublic.findViewById(R.id.layoutTopBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrCloseWindowPublic();
            }
        });
        mWMTvTitlePublic = (TextView) mWMViewPublic.findViewById(R.id.tvTitle);
        mWMTvTitlePublic.setText("排序");
        BaseSpinnerVO vo;
        // The constructor's first argument is the id used by the click handler to choose field and
        // direction. The name is the label shown in the row.
        vo = new BaseSpinnerVO(1, "数量升序", "1", "");
        mWMListDataPublic.add(vo);
        vo = new BaseSpinnerVO(2, "数量降序", "2", "");
        mWMListDataPublic.add(vo);
        vo = new BaseSpinnerVO(3, "重量升序", "3", "");
        mWMListDataPublic.add(vo);
        vo = new BaseSpinnerVO(4, "重量降序", "4", "");
        mWMListDataPublic.add(vo);
        vo = new BaseSpinnerVO(5, "售价升序", "5", "");
        mWMListDataPublic.add(vo);
        vo = new BaseSpinnerVO(6, "售价降序", "6", "");
        mWMListDataPublic.add(vo);
        // The two cost orders are offered only when permission 446 is granted. Without it, the
        // list has six entries.
        if (mCacheStaticUtil.hasAuthorize(446)) {
            vo = new BaseSpinnerVO(7, "成本升序", "7", "");
            mWMListDataPublic.add(vo);
            vo = new BaseSpinnerVO(8, "成本降序", "8", "");
            mWMListDataPublic.add(vo);
        }
        mWMListViewPublic = (ListView) mWMViewPublic.findViewById(R.id.windowManagerListView);
        mWindowAdapterPublic = new WindowManagerReportStockAdapter(mBaseFragmentActivity, mWMListDataPublic);
        mWMListViewPublic.setAdapter(mWindowAdapterPublic);
        mWMListViewPublic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BaseSpinnerVO vo = (BaseSpinnerVO) parent.getItemAtPosition(position);
                // Single selection: every option is unmarked, then the tapped one is marked, so
                // the adapter shows exactly one checkmark.
                for (int i = 0; i < mWMListDataPublic.size(); i++) {
                    mWMListDataPublic.get(i).setSelect(false);
                }
                vo.setSelect(true);
                mWindowAdapterPublic.notifyDataSetChanged();
                // Example: id 4 sets the field to s_weight and the direction to DESC, which is the
                // same as the starting default. An id outside 1–8 leaves both unchanged.
                if (vo.getId() == 1) {
                    mSortField = "s_number";
                    mSortType = "ASC";
                } else if (vo.getId() == 2) {
                    mSortField = "s_number";
                    mSortType = "DESC";
                } else if (vo.getId() == 3) {
                    mSortField = "s_weight";
                    mSortType = "ASC";
                } else if (vo.getId() == 4) {
                    mSortField = "s_weight";
                    mSortType = "DESC";
                } else if (vo.getId() == 5) {
                    mSortField = "sale";
                    mSortType = "ASC";
                } else if (vo.getId() == 6) {
                    mSortField = "sale";
                    mSortType = "DESC";
                } else if (vo.getId() == 7) {
                    mSortField = "cost";
                    mSortType = "ASC";
                } else if (vo.getId() == 8) {
                    mSortField = "cost";
                    mSortType = "DESC";
                }
                // Closes the window, then reloads from offset 0 with the new order, because
                // getData(false) clears the held rows first.
                openOrCloseWindowPublic();
                getData(false);
            }
        });
    }

    @Override
    protected void openOrCloseWindowPublic() {
        // Removal is wrapped so a failed removeView is only logged. The flag flips either way, so
        // the next call adds the view again.
        if (mWindowManagerPublic != null) {
            if (mIsWMShowPublic) {
                try {
                    mWindowManagerPublic.removeView(mWMViewPublic);
                } catch (Exception e) {
                    LogUtil.printGlobalLog(e.getMessage());
                }
            } else {
                mWindowManagerPublic.addView(mWMViewPublic, mWMParamsPublic);
            }
            mIsWMShowPublic = !mIsWMShowPublic;
        }

    }

    /**
     * Requests the label templates of type "12" once at startup. mHttpType is set first so that
     * the reply reaches httpTpl.
     */
    private void openPrintTemplate() {
        mHttpType = HTTP_TPL;
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", "12");
        mBaseFragmentActivity.request(map, UrlType.BRACODE_PRINT_TPL, "...");
    }

    private void initWindowPrintTpl() {
        mWindowManagerPrintTpl = (WindowManager) mBaseFragmentActivity.getSystemService(Context.WINDOW_SERVICE);
        mWindowManagerParamsPrintTpl = new WindowManager.LayoutParams();
        if (mBaseFragmentActivity.isFullScreen()) {
            mWindowManagerParamsPrintTpl.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        }
        mWindowManagerParamsPrintTpl.format = PixelFormat.RGBA_8888;
        // The generic window layout has its confirm button hidden. A template is chosen by tapping
        // it, which the adapter reports back through onWindowClick, because this fragment is
        // passed as the listener.
        mWindowManagerViewPrintTpl = LayoutInflater.from(mBaseFragmentActivity).inflate(R.layout.fragment_window, null);
        mWindowBtnConfrimPrintTpl = (Button) mWindowManagerViewPrintTpl.findViewById(R.id.btnConfrim);
        mWindowBtnConfrimPrintTpl.setVisibility(View.GONE);
        mWindowBtnConfrimPrintTpl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        mWindowTvTitle = (TextView) mWindowManagerViewPrintTpl.findViewById(R.id.tvTitle);
        mWindowTvTitle.setText("请选择打印模板");
        mWindowManagerViewPrintTpl.findViewById(R.id.layoutTopBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrCloseWindowPrintTpl();
            }
        });
        mWMListViewPrintTpl = (ListView) mWindowManagerViewPrintTpl.findViewById(R.id.list);
        mWindowAdapterPrintTpl = new BarcodePrintWindowAdapter(mBaseFragmentActivity, mWMListDataPrintTpl, true, this);
        mWMListViewPrintTpl.setAdapter(mWindowAdapterPrintTpl);
    }

    /**
     * Builds the print query from the current filters. The where map links a field path to a list
     * of conditions, each with an operator and a value.
     */
    private void printTpl(String printTplId) {
        HashMap<String, Object> request = new HashMap<>();
        HashMap<String, Object> where = new HashMap<>();

        // Cleared first so no condition or sort from an earlier print carries into this one.
        request1.clear();
        // bb records whether any condition was added. With none, the user is prompted and nothing
        // is printed.
        boolean bb = false;
//        1、分销门店
        if (!TextUtils.isEmpty(shopSpinnerVo.getKey())) {
            bb = true;
            ArrayList<StockSelectPrintVo> printV = new ArrayList<>();
            StockSelectPrintVo v = new StockSelectPrintVo();
            v.setOP("=");
            v.setVAL(shopSpinnerVo.getKey());
            printV.add(v);
            where.put("depot_number.shop_id.base_shop.shop_id", printV);
        }
//        2、仓库
        if (!TextUtils.isEmpty(depotSpinnerVo.getKey())) {
            bb = true;
            ArrayList<StockSelectPrintVo> printV = new ArrayList<>();
            StockSelectPrintVo v = new StockSelectPrintVo();
            v.setOP("=");
            v.setVAL(depotSpinnerVo.getKey());
            printV.add(v);
            where.put("depot_number.depot_id.base_depot.depot_id", printV);
        }
//        3、材质
        if (!TextUtils.isEmpty(qualitySpinnerVo.getKey())) {
            bb = true;
            ArrayList<StockSelectPrintVo> printV = new ArrayList<>();
            StockSelectPrintVo v = new StockSelectPrintVo();
            v.setOP("=");
            v.setVAL(qualitySpinnerVo.getKey());
            printV.add(v);
            where.put("depot_number.goods_id.products.goods_material", printV);
        }
//        4、成色
        if (!TextUtils.isEmpty(colorSpinnerVo.getKey())) {
            bb = true;
            ArrayList<StockSelectPrintVo> printV = new ArrayList<>();
            StockSelectPrintVo v = new StockSelectPrintVo();
            v.setOP("=");
            v.setVAL(colorSpinnerVo.getKey());
            printV.add(v);
            where.put("depot_number.goods_id.products.goods_condition", printV);
        }
//        5、品牌
        if (!TextUtils.isEmpty(brandSpinnerVo.getKey())) {
            bb = true;
            ArrayList<StockSelectPrintVo> printV = new ArrayList<>();
            StockSelectPrintVo v = new StockSelectPrintVo();
            v.setOP("=");
            v.setVAL(brandSpinnerVo.getKey());
            printV.add(v);
            where.put("depot_number.goods_id.products.goods_brand", printV);
        }
//        6、分类
        if (!TextUtils.isEmpty(classSpinnerVo.getKey())) {
            bb = true;
            ArrayList<StockSelectPrintVo> printV = new ArrayList<>();
            StockSelectPrintVo v = new StockSelectPrintVo();
            v.setOP("=");
            v.setVAL(classSpinnerVo.getKey());
            printV.add(v);
            where.put("depot_number.goods_id.products.goods_classe", printV);
        }
//        7、样式
        if (!TextUtils.isEmpty(styleSpinnerVo.getKey())) {
            bb = true;
            ArrayList<StockSelectPrintVo> printV = new ArrayList<>();
            StockSelectPrintVo v = new StockSelectPrintVo();
            v.setOP("=");
            v.setVAL(styleSpinnerVo.getKey());
            printV.add(v);
            where.put("depot_number.goods_id.products.goods_variety", printV);
        }
        if (!TextUtils.isEmpty(styleSpinnerVo.getKey())) {
            bb = true;
            ArrayList<StockSelectPrintVo> printV = new ArrayList<>();
            StockSelectPrintVo v = new StockSelectPrintVo();
            v.setOP("=");
            v.setVAL(styleSpinnerVo.getKey());
            printV.add(v);
            where.put("depot_number.goods_id.products.goods_variety", printV);
        }
//        8、品牌款号
        if (!TextUtils.isEmpty(mEtBrandNumber.getInputValue())) {
            bb = true;
            ArrayList<StockSelectPrintVo> printV = new ArrayList<>();
            StockSelectPrintVo v = new StockSelectPrintVo();
            v.setOP("=");
            v.setVAL(mEtBrandNumber.getInputValue());
            printV.add(v);
            where.put("depot_number.goods_id.products.goods_crafts_styleNumber", printV);
        }
//        9、销售类型
        if (!TextUtils.isEmpty(mTvSaleType.getInputValue().getKey())) {
            bb = true;
            ArrayList<StockSelectPrintVo> printV = new ArrayList<>();
            StockSelectPrintVo v = new StockSelectPrintVo();
            v.setOP("=");
            v.setVAL(mTvSaleType.getInputValue().getKey());
            printV.add(v);
            where.put("depot_number.goods_id.products.goods_sale_mode", printV);
        }
//        10、实际价格
        if (!TextUtils.isEmpty(etPriceMin.getInputValue()) ||
                !TextUtils.isEmpty(etPriceMax.getInputValue())) {
            bb = true;
            ArrayList<StockSelectPrintVo> printV = new ArrayList<>();
            StockSelectPrintVo v = new StockSelectPrintVo();
            v.setOP(">");
            v.setVAL(etPriceMin.getInputValue());
            printV.add(v);
            v = new StockSelectPrintVo();
            v.setOP("<");
            v.setVAL(etPriceMax.getInputValue());
            printV.add(v);
            where.put("depot_number.goods_id.products.goods_priceValueOffer", printV);
        }
//        11、主石重
        if (!TextUtils.isEmpty(etStoneWeightMin.getInputValue()) ||
                !TextUtils.isEmpty(etStoneWeightMax.getInputValue())) {
            bb = true;
            ArrayList<StockSelectPrintVo> printV = new ArrayList<>();
            StockSelectPrintVo v = new StockSelectPrintVo();
            v.setOP(">");
            v.setVAL(etStoneWeightMin.getInputValue());
            printV.add(v);
            v = new StockSelectPrintVo();
            v.setOP("<");
            v.setVAL(etStoneWeightMax.getInputValue());
            printV.add(v);
            where.put("depot_number.goods_id.products.goods_stone_weight", printV);
        }
//        12、件数
        if (!TextUtils.isEmpty(etNumberWeightMin.getInputValue()) ||
                !TextUtils.isEmpty(etNumberWeightMax.getInputValue())) {
            bb = true;
            ArrayList<StockSelectPrintVo> printV = new ArrayList<>();
            StockSelectPrintVo v = new StockSelectPrintVo();
            v.setOP(">");
            v.setVAL(etNumberWeightMin.getInputValue());
            printV.add(v);
            v = new StockSelectPrintVo();
            v.setOP("<");
            v.setVAL(etNumberWeightMax.getInputValue());
            printV.add(v);
            where.put("depot_number.goods_weight_num", printV);
        }
//        13、金重
        if (!TextUtils.isEmpty(etGoldWeightMin.getInputValue()) ||
                !TextUtils.isEmpty(etGoldWeightMax.getInputValue())) {
            bb = true;
            ArrayList<StockSelectPrintVo> printV = new ArrayList<>();
            StockSelectPrintVo v = new StockSelectPrintVo();
            v.setOP(">");
            v.setVAL(etGoldWeightMin.getInputValue());
            printV.add(v);
            v = new StockSelectPrintVo();
            v.setOP("<");
            v.setVAL(etGoldWeightMax.getInputValue());
            printV.add(v);
            where.put("depot_number.goods_id.products.goods_gold_weight", printV);
        }
//        14、金工石
        if (!TextUtils.isEmpty(etSeikoWeightMin.getInputValue()) ||
                !TextUtils.isEmpty(etSeikoWeightMax.getInputValue())) {
            bb = true;
            ArrayList<StockSelectPrintVo> printV = new ArrayList<>();
            StockSelectPrintVo v = new StockSelectPrintVo();
            v.setOP(">");
            v.setVAL(etSeikoWeightMin.getInputValue());
            printV.add(v);
            v = new StockSelectPrintVo();
            v.setOP("<");
            v.setVAL(etSeikoWeightMax.getInputValue());
            printV.add(v);
            where.put("depot_number.goods_id.products.goods_seiko_price", printV);
        }
        // The barcode box text goes into LIKE_S with operator "=" and VAL left unset. getData
        // empties this box, so after a list reload it adds no condition.
        if (!TextUtils.isEmpty(mEtBody.getText().toString())) {
            bb = true;
            ArrayList<StockSelectPrintVo> printV = new ArrayList<>();
            StockSelectPrintVo v = new StockSelectPrintVo();
            v.setOP("=");
            v.setLIKE_S(mEtBody.getText().toString());
            printV.add(v);
            where.put("depot_number.goods_id.products.goods_bar", printV);
        }
        if (!bb) {
            mPromptUtil.showPrompts(mBaseFragmentActivity, "请至少选择一个查询条件，才能进行打印");
            return;
        }


        // Maps the list sort field to a print sort path. Example: s_number becomes
        // depot_number.goods_number. Any other value falls back to the price path.
        String sort_name;
        if ("s_weight".equals(mSortField)) {
            sort_name = "depot_number.goods_weight_num";
        } else if ("s_number".equals(mSortField)) {
            sort_name = "depot_number.goods_number";
        } else if ("sale".equals(mSortField)) {
            sort_name = "depot_number.goods_id.products.goods_priceValueOffer";
        } else if ("cost".equals(mSortField)) {
            sort_name = "depot_number.goods_id.products.goods_cost";
        } else {
            sort_name = "depot_number.goods_id.products.goods_priceValueOffer";
        }

        // request1 now holds sort name, direction and where map, ready for generalQualityPram to
        // read.
        request1.put("sort_name", sort_name);
        request1.put("sort_align", mSortType);
        request1.put("where", where);

        // The chosen template id is stored in the base field before printNewQuality starts
        // printing.
        mPrintTplId = printTplId;

        printNewQuality();
    }

    @Override
    protected void generalQualityPram(HashMap<String, Object> printParam, HashMap<String, Object> queryMap) {
        // Merges the stored print query into the print parameters and names the stockSvc method in
        // the query map.
        printParam.putAll(request1);
        queryMap.put("method", "stockSvc");
    }

    private void openOrCloseWindowPrintTpl() {
        if (mWindowManagerPrintTpl != null) {
            // Unlike the sort and detail toggles, removal here is not wrapped, so a failed
            // removeView propagates and the flag keeps its old value.
            if (mIsWindowMangerShowPrintTpl) {
                mWindowManagerPrintTpl.removeView(mWindowManagerViewPrintTpl);
            } else {
                mWindowManagerPrintTpl.addView(mWindowManagerViewPrintTpl, mWindowManagerParamsPrintTpl);
            }
            mIsWindowMangerShowPrintTpl = !mIsWindowMangerShowPrintTpl;
        }
    }

    /**
     * Loads one page of the filtered list. bb true appends the next page; false starts over from
     * offset 0.
     */
    private void getData(boolean bb) {
        // The list is hidden until the reply arrives. httpList and httpListMore make it visible
        // again.
        mListView.setVisibility(View.GONE);
        if (bb) {
            mHttpType = HTTP_QUERY_BILL_LIST_MORE;
        } else {
            mHttpType = HTTP_QUERY_BILL_LIST;
            // Clearing before the pager is built makes the offset 0 for a fresh load.
            mListData.clear();
        }
        // Clears the barcode box, so a later print does not add a barcode condition from an old
        // scan.
        mEtBody.setText("");
        HashMap<String, Object> request = new HashMap<>();
        //shop : 店铺ID
        //depot : 仓库ID
        //saleZone ： 售价区间 “最小值,最大值”
        //brand : 品牌ID
        //class : 分类ID
        //material : 材质ID
        //condition : 成色ID
        //variety : 样式ID
        //style_no : 品牌款号
        //stoneWgtZone : 主石区间 “最小值,最大值”
        //weightZone : 件数区间 “最小值,最大值”
        //goldWgtZone : 金重区间 “最小值,最大值”
        //seikoZone : 金工石区间 “最小值,最大值”
        //sMode ： 销售模式，“0”为按件，“1”为按重，“2”为金工石

        request.put("shop", shopSpinnerVo.getKey());
        request.put("depot", depotSpinnerVo.getKey());
        request.put("sMode", mTvSaleType.getInputValue().getKey());
        request.put("material", qualitySpinnerVo.getKey());
        request.put("condition", colorSpinnerVo.getKey());
        request.put("brand", brandSpinnerVo.getKey());
        request.put("class", classSpinnerVo.getKey());
        request.put("variety", styleSpinnerVo.getKey());
        request.put("style_no", mEtBrandNumber.getInputValue());
        // Example: min "10" and max empty give "10,", and both empty give ",". Each range key is
        // always sent.
        request.put("saleZone", etPriceMin.getInputValue() + "," + etPriceMax.getInputValue());
        request.put("stoneWgtZone", etStoneWeightMin.getInputValue() + "," + etStoneWeightMax.getInputValue());
        request.put("weightZone", etNumberWeightMin.getInputValue() + "," + etNumberWeightMax.getInputValue());
        request.put("goldWgtZone", etGoldWeightMin.getInputValue() + "," + etGoldWeightMax.getInputValue());
        request.put("seikoZone", etSeikoWeightMin.getInputValue() + "," + etSeikoWeightMax.getInputValue());
        // The page size of 100 matches the full-page check in the reply handlers. Start is the
        // number of rows held, so after one full page the next request starts at "100".
        Pager pager = new Pager();
        pager.setSize("100");
        pager.setStart(mListData.size() + "");
        pager.setSortField(mSortField);
        pager.setSortType(mSortType);
        request.put("pager", pager);
        mBaseFragmentActivity.request(request, UrlType.REPORT_V2_STOCK_NEW_LIST, "查询中...");
    }


    /**
     * Paging and sort settings placed in the request map under "pager". Every field is a string,
     * including the numeric start and size.
     */
    private class Pager {
        private String start;
        private String size;
        private String sortField;
        private String sortType;

        public String getStart() {
            return start;
        }

        public void setStart(String start) {
            this.start = start;
        }

        public String getSize() {
            return size;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public String getSortField() {
            return sortField;
        }

        public void setSortField(String sortField) {
            this.sortField = sortField;
        }

        public String getSortType() {
            return sortType;
        }

        public void setSortType(String sortType) {
            this.sortType = sortType;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // The top-bar buttons are shared with other screens, so their labels and listeners are set
        // again each time this fragment resumes: the first opens the query overlay, the second
        // opens the sort overlay.
        if (mBtnConfrim != null) {
            mBaseFragmentActivity.setTopOtherButtonValue("查询");
            mBtnConfrim.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openOrCloseWindowObject();
                }
            });
        }
        if (mBtnConfrim2 != null) {
            mBaseFragmentActivity.setTopOtherButton2Value("排序");
            mBtnConfrim2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openOrCloseWindowPublic();
                }
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Blanks both top-bar labels when the fragment pauses. The click listeners stay attached
        // until the next screen sets its own.
        if (mBtnConfrim != null) {
            mBtnConfrim.setText("");
        }
        if (mBtnConfrim2 != null) {
            mBtnConfrim2.setText("");
        }
    }

    @Override
    public void onDestroy() {
        // Only delegates to the base fragment.
        super.onDestroy();
    }

    @Override
    public void scanResult(String result) {
        mEtBody.setText(result);
        query();
    }

    @Override
    public void onScan(String str) {
        mEtBody.setText(str);
        query();
    }

    private void query() {
        // The box text is the whole query. Empty input sounds a warning and shows a prompt without
        // sending anything.
        String scanBody = mEtBody.getText().toString();
        if (TextUtils.isEmpty(scanBody)) {
            mSoundUtils.warn();
            mPromptUtil.showPrompts(mBaseFragmentActivity, "请输入查询内容");
            return;
        }
        mHttpType = HTTP_QUERY_BILL;
        HashMap<String, Object> request = new HashMap<>();
        // Uses the same URL as the list load, but sends only "query", with no filters or pager.
        // The reply replaces the list in httpQueryBillFinish.
        request.put("query", scanBody);
        mBaseFragmentActivity.request(request, UrlType.REPORT_V2_STOCK_NEW_LIST, "查询中...");
    }

    @Override
    public void onUploadFinish(String result) {
        // Routes by the kind set when the last request was sent. A reply of any other kind falls
        // through to the base class only.
        switch (mHttpType) {
            case HTTP_QUERY_BILL:
                httpQueryBillFinish(result);
                break;
            case HTTP_QUERY_BILL_DETAIL:
                httpGoodsDetai(result);
                break;
            case HTTP_QUERY_BILL_LIST:
                httpList(result);
                break;
            case HTTP_QUERY_BILL_LIST_MORE:
                httpListMore(result);
                break;
            case HTTP_TPL:
                httpTpl(result);
                break;
            // This type is not set anywhere in this class. It reaches httpRequestPrint, which the
            // print base class handles.
            case HTTP_REQUEST_PRINT:
                httpRequestPrint(result);
                break;

        }
        // Runs after the local handler, so the base class also sees every reply.
        super.onUploadFinish(result);
    }

    private void httpTpl(String result) {
        // A TypeToken keeps the generic element type, letting the JSON array parse into TplVO
        // objects.
        Type type = new TypeToken<List<TplVO>>() {
        }.getType();
        List<TplVO> list = (List<TplVO>) JsonUtils.fromJson(result, type);
        // Replaces the template list on every reply, so the picker only shows the latest
        // templates.
        mWMListDataPrintTpl.clear();
        if (list != null && list.size() > 0) {
            for (TplVO v : list) {
                BarcodePrintWindowVO data = new BarcodePrintWindowVO();
                data.setChoose(false);
                data.setId(v.getTemplate_id());
                data.setName(v.getTemplate_name());
                data.setPrint(false);
                mWMListDataPrintTpl.add(data);
            }
            mWindowAdapterPrintTpl.notifyDataSetChanged();
            // The first list load happens only here, after templates arrive. An empty or
            // unparsable template reply shows a prompt, and the list is not loaded at startup.
            getData(false);
        } else {
            mPromptUtil.showPrompts(mBaseFragmentActivity, "请先在后台配置打印模板");
        }
    }

    /**
     * One template from the server: its id, used for printing, and its display name.
     */
    private class TplVO {
        private String template_id;
        private String template_name;

        public String getTemplate_id() {
            return template_id;
        }

        public void setTemplate_id(String template_id) {
            this.template_id = template_id;
        }

        public String getTemplate_name() {
            return template_name;
        }

        public void setTemplate_name(String template_name) {
            this.template_name = template_name;
        }
    }

    private void httpGoodsDetai(String result) {
        // A null parse result is ignored. When state is false, the server's message is shown, or a
        // default message if the server sent none.
        StockStateVo stateVo = JsonUtils.fromJson(result, StockStateVo.class);
        if (stateVo != null) {
            if (stateVo.isState()) {
                mSelectStock = stateVo.getData();
                if (mSelectStock == null) {
                    return;
                }
                // Costs come from the tapped row. In NUMBER mode the row's cost is used, in other
                // modes the row's goods_cost. Gold price and stone price are also copied from the
                // row.
                if (mOldSelectStock != null) {
                    if (NUMBER.equals(sMode)) {
                        mSelectStock.setGoods_cost(mOldSelectStock.getCost());
                    } else {
                        mSelectStock.setGoods_cost(mOldSelectStock.getGoods_cost());
                    }
                    mSelectStock.setGoods_gold_p(mOldSelectStock.getGoods_cost());
                    mSelectStock.setGoods_stone_price(mOldSelectStock.getGoods_stone_price());
                }
                // The detail overlay is chosen by the row's sale mode: "1" weight, "0" number, "2"
                // seiko. Any other mode shows nothing.
                if (WEIGHT.equals(sMode)) {
                    setWeightData(mSelectStock);
                    openOrCloseWeightWindow();
                } else if (NUMBER.equals(sMode)) {
                    setNumberData(mSelectStock);
                    openOrCloseNumberWindow();
                } else if (SEIKO.equals(sMode)) {
                    setSeikoData(mSelectStock);
                    openOrCloseSeikoWindow();
                }
            } else {
                String msg = stateVo.getMsg();
                if (TextUtils.isEmpty(msg)) {
                    msg = "未查询到商品数据";
                }
                mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
            }
        }
    }

    /**
     * The detail reply: a success flag, an optional message and the goods record.
     */
    private class StockStateVo {
        private boolean state;
        private String msg;
        private RetailGoodsInfoVO data;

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

        public RetailGoodsInfoVO getData() {
            return data;
        }

        public void setData(RetailGoodsInfoVO data) {
            this.data = data;
        }
    }

    /**
     * Handles a fresh page. Example summary: num "12", gold "30.5", weight "32" display as "12件"
     * and "30.5g/32g". The price line shows cost then money.
     */
    private void httpList(String result) {
        StockSelectMainVo vo = JsonUtils.fromJson(result, StockSelectMainVo.class);
        if (vo != null) {
            if (vo.getSummary() != null) {
                mTvNumber.setText(vo.getSummary().getNum() + "件");
                mTvWeight.setInputValue(vo.getSummary().getGold() + "g/" + vo.getSummary().getWeight() + "g");
                mTvPrice.setInputValue("￥" + vo.getSummary().getCost() + "/￥" + vo.getSummary().getMoney());
            }
            if (vo.getList() != null) {
                mListData.addAll(vo.getList());
                mAdapter.notifyDataSetChanged();
                // Pull-up loading is enabled only when the page came back full, with 100 rows. A
                // shorter page means there is nothing more to fetch.
                if (vo.getList().size() == 100) {
                    ptrl.setPullUp(true);
                } else {
                    ptrl.setPullUp(false);
                }
                // Scrolls to the top only for a fresh load. httpListMore keeps the current
                // position.
                mListView.setSelection(0);
            }
        }
        // Shown again even when parsing failed, because getData hid the list before the request.
        mListView.setVisibility(View.VISIBLE);
    }

    /**
     * Appends the next page to the held rows and refreshes the summary from this reply. The
     * pull-up rule is the same as for a fresh page.
     */
    private void httpListMore(String result) {
        StockSelectMainVo vo = JsonUtils.fromJson(result, StockSelectMainVo.class);
        if (vo != null) {
            if (vo.getSummary() != null) {
                mTvNumber.setText(vo.getSummary().getNum() + "件");
                mTvWeight.setInputValue(vo.getSummary().getGold() + "g/" + vo.getSummary().getWeight() + "g");
                mTvPrice.setInputValue("￥" + vo.getSummary().getCost() + "/￥" + vo.getSummary().getMoney());
            }
            if (vo.getList() != null) {
                mListData.addAll(vo.getList());
                mAdapter.notifyDataSetChanged();
                if (vo.getList().size() == 100) {
                    ptrl.setPullUp(true);
                } else {
                    ptrl.setPullUp(false);
                }
            }
        }
        mListView.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the keyboard, then clears the list before checking the reply, so a failed lookup
     * leaves the list empty.
     */
    private void httpQueryBillFinish(String result) {
        mBaseFragmentActivity.hideSoftInputWindow(mEtBody);
        StockSelectMainVo vo = JsonUtils.fromJson(result, StockSelectMainVo.class);
        mListData.clear();
        if (vo != null) {
            if (vo.getSummary() != null) {
                // An empty count is shown as "0件" instead of a bare unit.
                if (TextUtils.isEmpty(vo.getSummary().getNum())) {
                    mTvNumber.setText("0件");
                } else {
                    mTvNumber.setText(vo.getSummary().getNum() + "件");
                }
                mTvWeight.setInputValue(vo.getSummary().getGold() + "g/" + vo.getSummary().getWeight() + "g");
                mTvPrice.setInputValue("￥" + vo.getSummary().getCost() + "/￥" + vo.getSummary().getMoney());
            }
            if (vo.getList() != null) {
                mListData.addAll(vo.getList());
                mAdapter.notifyDataSetChanged();
                if (vo.getList().size() == 100) {
                    ptrl.setPullUp(true);
                } else {
                    ptrl.setPullUp(false);
                }
                // A successful reply with zero rows sounds a warning and repeats the searched text
                // in the prompt. A null parse result gets the same treatment below.
                if (vo.getList().size() == 0) {
                    mSoundUtils.warn();
                    mPromptUtil.showPrompts(mBaseFragmentActivity, "没有商品" + mEtBody.getText().toString());
                }
            }
        } else {
            mSoundUtils.warn();
            mPromptUtil.showPrompts(mBaseFragmentActivity, "没有商品" + mEtBody.getText().toString());
        }
    }

    @Override
    public void onTrackWindowClick(TrackGoodsVO data) {
        queryById(data.getGoods_id());
    }

    /**
     * Same lookup as query, with idMode "1" sent alongside the goods id. The reply goes through
     * httpQueryBillFinish.
     */
    private void queryById(String goods_id) {
        mHttpType = HTTP_QUERY_BILL;
        HashMap<String, Object> request = new HashMap<>();
        request.put("query", goods_id);
        request.put("idMode", "1");
        mBaseFragmentActivity.request(request, UrlType.REPORT_V2_STOCK_NEW_LIST, "查询中...");
    }

    @Override
    protected void onAfterChooseShop(BaseSpinnerVO result) {
        shopSpinnerVo = result;
        mTvShop.setInputValue(shopSpinnerVo.getName());
        depotSpinnerVo = new BaseSpinnerVO();
        mTvDepot.setInputValue("全部");
    }

    @Override
    protected void onAfterChooseDepot(BaseSpinnerVO result) {
        // Picking the same name again clears the filter. Example: the current pick is "金" and "金"
        // is picked again, so the filter is reset to an empty pick, the label is blanked and the
        // item is unmarked. Two empty names also count as the same.
        if (depotSpinnerVo != null && result != null) {
            if (((TextUtils.isEmpty(depotSpinnerVo.getName()) && TextUtils.isEmpty(result.getName())) ||
                    (!TextUtils.isEmpty(depotSpinnerVo.getName()) && !TextUtils.isEmpty(result.getName()) &&
                            depotSpinnerVo.getName().equals(result.getName())))) {
                depotSpinnerVo = new BaseSpinnerVO();
                mTvDepot.setInputValue("");
                result.setSelect(false);
                return;
            }
        }

        depotSpinnerVo = result;
        mTvDepot.setInputValue(depotSpinnerVo.getName());
    }

    @Override
    protected void onAfterChooseBrand(BaseSpinnerVO result) {
        // Same toggle for brand: a repeated pick clears brandSpinnerVo and blanks the label;
        // otherwise the new pick is stored and shown.
        if (brandSpinnerVo != null && result != null) {
            if (((TextUtils.isEmpty(brandSpinnerVo.getName()) && TextUtils.isEmpty(result.getName())) ||
                    (!TextUtils.isEmpty(brandSpinnerVo.getName()) && !TextUtils.isEmpty(result.getName()) &&
                            brandSpinnerVo.getName().equals(result.getName())))) {
                brandSpinnerVo = new BaseSpinnerVO();
                mTvBrand.setInputValue("");
                result.setSelect(false);
                return;
            }
        }

        brandSpinnerVo = result;
        mTvBrand.setInputValue(brandSpinnerVo.getName());
    }

    @Override
    protected void onAfterChooseClass(BaseSpinnerVO result) {
        // Same toggle for category. A fresh empty pick is not equal to the "全部" entry, so picking
        // all after nothing simply stores it.
        if (classSpinnerVo != null && result != null) {
            if (((TextUtils.isEmpty(classSpinnerVo.getName()) && TextUtils.isEmpty(result.getName())) ||
                    (!TextUtils.isEmpty(classSpinnerVo.getName()) && !TextUtils.isEmpty(result.getName()) &&
                            classSpinnerVo.getName().equals(result.getName())))) {
                classSpinnerVo = new BaseSpinnerVO();
                mTvClass.setInputValue("");
                result.setSelect(false);
                return;
            }
        }

        classSpinnerVo = result;
        mTvClass.setInputValue(classSpinnerVo.getName());
    }

    @Override
    protected void onAfterChooseQuality(BaseSpinnerVO result) {
        // Same toggle for material. The material button shows the name kept in qualitySpinnerVo.
        if (qualitySpinnerVo != null && result != null) {
            if (((TextUtils.isEmpty(qualitySpinnerVo.getName()) && TextUtils.isEmpty(result.getName())) ||
                    (!TextUtils.isEmpty(qualitySpinnerVo.getName()) && !TextUtils.isEmpty(result.getName()) &&
                            qualitySpinnerVo.getName().equals(result.getName())))) {
                qualitySpinnerVo = new BaseSpinnerVO();
                mTvMaterial.setInputValue("");
                result.setSelect(false);
                return;
            }
        }

        qualitySpinnerVo = result;
        mTvMaterial.setInputValue(qualitySpinnerVo.getName());
    }

    @Override
    protected void onAfterChooseColor(BaseSpinnerVO result) {
        // Same toggle for colour grade.
        if (colorSpinnerVo != null && result != null) {
            if (((TextUtils.isEmpty(colorSpinnerVo.getName()) && TextUtils.isEmpty(result.getName())) ||
                    (!TextUtils.isEmpty(colorSpinnerVo.getName()) && !TextUtils.isEmpty(result.getName()) &&
                            colorSpinnerVo.getName().equals(result.getName())))) {
                colorSpinnerVo = new BaseSpinnerVO();
                mTvColor.setInputValue("");
                result.setSelect(false);
                return;
            }
        }

        colorSpinnerVo = result;
        // The label is only updated when result is not null.
        if (colorSpinnerVo != null) {
            mTvColor.setInputValue(colorSpinnerVo.getName());
        }
    }

    @Override
    protected void onAfterChooseStyle(BaseSpinnerVO result) {
        // Same toggle for style, with the same null check before the label update.
        if (styleSpinnerVo != null && result != null) {
            if (((TextUtils.isEmpty(styleSpinnerVo.getName()) && TextUtils.isEmpty(result.getName())) ||
                    (!TextUtils.isEmpty(styleSpinnerVo.getName()) && !TextUtils.isEmpty(result.getName()) &&
                            styleSpinnerVo.getName().equals(result.getName())))) {
                styleSpinnerVo = new BaseSpinnerVO();
                mTvStyle.setInputValue("");
                result.setSelect(false);
                return;
            }
        }

        styleSpinnerVo = result;
        if (styleSpinnerVo != null) {
            mTvStyle.setInputValue(styleSpinnerVo.getName());
        }
    }


    /**
     * One print condition: operator, exact value, and text for LIKE_S matching. The barcode
     * condition is the only one that fills LIKE_S.
     */
    private class StockSelectPrintVo {
        private String OP;
        private String VAL;
        private String LIKE_S;

        public String getOP() {
            return OP;
        }

        public void setOP(String OP) {
            this.OP = OP;
        }

        public String getVAL() {
            return VAL;
        }

        public void setVAL(String VAL) {
            this.VAL = VAL;
        }

        public String getLIKE_S() {
            return LIKE_S;
        }

        public void setLIKE_S(String LIKE_S) {
            this.LIKE_S = LIKE_S;
        }
    }

    /**
     * List reply: the summary totals and the page of rows.
     */
    private class StockSelectMainVo {
        private ReportStockTotalVO summary;
        private ArrayList<ReportStockSelectVO> list;

        public ReportStockTotalVO getSummary() {
            return summary;
        }

        public void setSummary(ReportStockTotalVO summary) {
            this.summary = summary;
        }

        public ArrayList<ReportStockSelectVO> getList() {
            return list;
        }

        public void setList(ArrayList<ReportStockSelectVO> list) {
            this.list = list;
        }
    }

    @Override
    public void onWindowClick(BarcodePrintWindowVO data) {
        openOrCloseWindowPrintTpl();
        printTpl(data.getId());
    }

    /**
     * Builds the weight-mode detail overlay. Tapping the background or the close button hides it,
     * and tapping the name opens the picture view.
     */
    private void initGoodsSaleDetailWeight() {
        mWindowManagerWeight = (WindowManager) mBaseFragmentActivity.getSystemService(Context.WINDOW_SERVICE);
        mWMParamsWeight = new WindowManager.LayoutParams();
        if (mBaseFragmentActivity.isFullScreen()) {
            mWMParamsWeight.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        }
        mWMParamsWeight.format = PixelFormat.RGBA_8888;

        mWMViewWeight = LayoutInflater.from(mBaseFragmentActivity).inflate(R.layout.custom_window_report_detail_weight, null);
        View viewAllLayout = mWMViewWeight.findViewById(R.id.allLayout);
        viewIncludeWeight = mWMViewWeight.findViewById(R.id.viewInclude);
        mWindowBtnCancelWeight = (MyTypefaceButton) viewIncludeWeight.findViewById(R.id.btnClose);
        mWindowBtnCancelWeight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrCloseWeightWindow();
            }
        });
        viewAllLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrCloseWeightWindow();
            }
        });

        mTvWeightName = (MyTitleTextView) viewIncludeWeight.findViewById(R.id.tvName);
        mTvWeightName.setPromotionImageView(R.drawable.set_user_report);
        mTvWeightName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lookPicture();
            }
        });
        tvWeightBarcode = (MyTitleTextView) viewIncludeWeight.findViewById(R.id.tvBarcode);
        tvWeightCertificate = (MyTitleTextView) viewIncludeWeight.findViewById(R.id.tvCertificate);
        tvWeightBrand = (MyTitleTextView) viewIncludeWeight.findViewById(R.id.tvBrand);
        tvWeightJz = (MyTitleTextView) viewIncludeWeight.findViewById(R.id.tvWeightJz);
        tvWeightSeiko = (MyTitleTextView) viewIncludeWeight.findViewById(R.id.tvWeightSeiko);
        tvWeightSc = (MyTitleTextView) viewIncludeWeight.findViewById(R.id.tvWeightSc);
        tvWeightKs = (MyTitleTextView) viewIncludeWeight.findViewById(R.id.tvWeightKs);
        tvWeightKh = (MyTitleTextView) viewIncludeWeight.findViewById(R.id.tvWeightKh);
        tvWeightDkcb = (MyTitleTextView) viewIncludeWeight.findViewById(R.id.tvWeightDkcb);
        tvWeightDkgf = (MyTitleTextView) viewIncludeWeight.findViewById(R.id.tvWeightDkgf);
    }

    /**
     * Same toggle rule as the sort window: a failed removal is logged and the flag still flips.
     */
    private void openOrCloseWeightWindow() {
        if (mWindowManagerWeight != null) {
            if (mIsWMShowWeight) {
                try {
                    mWindowManagerWeight.removeView(mWMViewWeight);
                } catch (Exception e) {
                    LogUtil.printGlobalLog(e.getMessage());
                }
            } else {
                mWindowManagerWeight.addView(mWMViewWeight, mWMParamsWeight);
            }
            mIsWMShowWeight = !mIsWMShowWeight;
        }

    }

    /**
     * Fills the weight-mode overlay from the merged detail record.
     */
    private void setWeightData(RetailGoodsInfoVO data) {
        //商品名称
        mTvWeightName.setInputValue(data.getGoods_name());
        //条形码
        tvWeightBarcode.setInputValue(data.getGoods_bar());
        //证书
        if (!TextUtils.isEmpty(data.getGoods_certificate())) {
            tvWeightCertificate.setInputValue(data.getGoods_certificate());
        } else {
            tvWeightCertificate.setInputValue(data.getQuality_certificateID());
        }
        //品牌名称
        tvWeightBrand.setInputValue(data.getGoods_brand_name());
        //净重
        if (!TextUtils.isEmpty(data.getGoods_weight())) {
            String goods_gold_unit = data.getGoods_weight_unit();
            if (TextUtils.isEmpty(goods_gold_unit)) {
                goods_gold_unit = "g";
            }
            tvWeightJz.setInputValue(OtherUtil.formatDoubleKeep3(data.getGoods_weight()) + goods_gold_unit);
        } else {
            tvWeightJz.setInputValue("");
        }
        //金工石
        if (!TextUtils.isEmpty(data.getGoods_seiko_price())) {
            tvWeightSeiko.setInputValue("￥" + OtherUtil.formatDoubleKeep2(data.getGoods_seiko_price()));
        } else {
            tvWeightSeiko.setInputValue("");
        }
        //手寸
        tvWeightSc.setInputValue(data.getGoods_specification());
        //款式名称
        tvWeightKs.setInputValue(data.getGoods_crafts_style());
        //款式货号
        tvWeightKh.setInputValue(data.getGoods_crafts_styleNumber());
        //单克成本、单克工费
        if (mBaseFragmentActivity.mCacheStaticUtil.hasAuthorize(405)) {
            tvWeightDkcb.setVisibility(View.VISIBLE);
            tvWeightDkgf.setVisibility(View.VISIBLE);
            // For type "P", in any letter case, cost is divided by gold weight. Example: cost
            // "1200" and gold weight "4" give 300 before formatting. A gold weight of 0 or below
            // shows ￥0, so there is no division by zero.
            if ("P".equalsIgnoreCase(data.getGoods_type())) {
                double jz = OtherUtil.parseDouble(data.getGoods_gold_weight());
                if (jz > 0) {
                    if (!TextUtils.isEmpty(data.getGoods_cost())) {
                        tvWeightDkcb.setInputValue("￥" + OtherUtil.formatDoubleKeep2("" + (OtherUtil.parseDouble(data.getGoods_cost()) / jz)));
                    } else {
                        tvWeightDkcb.setInputValue("￥" + 0);
                    }
                } else {
                    tvWeightDkcb.setInputValue("￥" + 0);
                }
            } else {
                // Other types show the cost string as received, without formatting.
                if (!TextUtils.isEmpty(data.getGoods_cost())) {
                    tvWeightDkcb.setInputValue("￥" + data.getGoods_cost());
                } else {
                    tvWeightDkcb.setInputValue("￥" + 0);
                }
            }
            if (!TextUtils.isEmpty(data.getGoods_labor_price())) {
                tvWeightDkgf.setInputValue("￥" + OtherUtil.formatDoubleKeep2(data.getGoods_labor_price()));
            } else {
                tvWeightDkgf.setInputValue("￥" + 0);
            }
        } else {
            tvWeightDkcb.setVisibility(View.GONE);
            tvWeightDkgf.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the number-mode overlay, with the same close and picture behaviour as the weight
     * overlay.
     */
    private void initGoodsSaleDetailNumber() {
        mWindowManagerNumber = (WindowManager) mBaseFragmentActivity.getSystemService(Context.WINDOW_SERVICE);
        mWMParamsNumber = new WindowManager.LayoutParams();
        if (mBaseFragmentActivity.isFullScreen()) {
            mWMParamsNumber.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        }
        mWMParamsNumber.format = PixelFormat.RGBA_8888;

        mWMViewNumber = LayoutInflater.from(mBaseFragmentActivity).inflate(R.layout.custom_window_report_detail_number, null);
        View viewAllLayout = mWMViewNumber.findViewById(R.id.allLayout);
        viewIncludeNumber = mWMViewNumber.findViewById(R.id.viewInclude);
        mWindowBtnCancelNumber = (MyTypefaceButton) viewIncludeNumber.findViewById(R.id.btnClose);
        mWindowBtnCancelNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrCloseNumberWindow();
            }
        });
        viewAllLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrCloseNumberWindow();
            }
        });
        mTvNumberName = (MyTitleTextView) viewIncludeNumber.findViewById(R.id.tvName);
        mTvNumberName.setPromotionImageView(R.drawable.set_user_report);
        mTvNumberName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lookPicture();
            }
        });
        tvNumberBarcode = (MyTitleTextView) viewIncludeNumber.findViewById(R.id.tvBarcode);
        tvNumberCertificate = (MyTitleTextView) viewIncludeNumber.findViewById(R.id.tvCertificate);
        tvNumberBrand = (MyTitleTextView) viewIncludeNumber.findViewById(R.id.tvBrand);
        tvNumberJianz = (MyTitleTextView) viewIncludeNumber.findViewById(R.id.tvNumberJianz);
        tvNumberShouj = (MyTitleTextView) viewIncludeNumber.findViewById(R.id.tvNumberShouj);
        tvNumberJinz = (MyTitleTextView) viewIncludeNumber.findViewById(R.id.tvNumberJinz);
        tvNumberZhus = (MyTitleTextView) viewIncludeNumber.findViewById(R.id.tvNumberZhus);
        tvNumberFus = (MyTitleTextView) viewIncludeNumber.findViewById(R.id.tvNumberFus);
        tvNumberJindu = (MyTitleTextView) viewIncludeNumber.findViewById(R.id.tvNumberJindu);
        tvNumberYanse = (MyTitleTextView) viewIncludeNumber.findViewById(R.id.tvNumberYanse);
        tvNumberShoucun = (MyTitleTextView) viewIncludeNumber.findViewById(R.id.tvNumberShoucun);
        tvNumberKuanshi = (MyTitleTextView) viewIncludeNumber.findViewById(R.id.tvNumberKuanshi);
        tvNumberKuanhao = (MyTitleTextView) viewIncludeNumber.findViewById(R.id.tvNumberKuanhao);
        tvNumberYuyi = (MyTitleTextView) viewIncludeNumber.findViewById(R.id.tvNumberYuyi);
        tvNumberChengben = (MyTitleTextView) viewIncludeNumber.findViewById(R.id.tvNumberChengben);
    }

    private void openOrCloseNumberWindow() {
        if (mWindowManagerNumber != null) {
            if (mIsWMShowNumber) {
                try {
                    mWindowManagerNumber.removeView(mWMViewNumber);
                } catch (Exception e) {
                    LogUtil.printGlobalLog(e.getMessage());
                }
            } else {
                mWindowManagerNumber.addView(mWMViewNumber, mWMParamsNumber);
            }
            mIsWMShowNumber = !mIsWMShowNumber;
        }

    }

    /**
     * Fills the number-mode overlay from the merged detail record.
     */
    private void setNumberData(RetailGoodsInfoVO data) {
        //商品名称
        mTvNumberName.setInputValue(data.getGoods_name());
        //条形码
        tvNumberBarcode.setInputValue(data.getGoods_bar());
        //证书
        if (!TextUtils.isEmpty(data.getGoods_certificate())) {
            tvNumberCertificate.setInputValue(data.getGoods_certificate());
        } else {
            tvNumberCertificate.setInputValue(data.getQuality_certificateID());
        }
        //品牌
        tvNumberBrand.setInputValue(data.getGoods_brand_name());
        //价格
        if (!TextUtils.isEmpty(data.getPriceTagName())) {
            tvNumberShouj.setInputTitle(data.getPriceTagName());
        } else {
            tvNumberShouj.setInputTitle("售价:");
        }
        if (!TextUtils.isEmpty(data.getPriceValueOffer())) {
            tvNumberShouj.setInputValue("￥" + OtherUtil.formatDoubleKeep2(data.getPriceValueOffer()));
        } else {
            tvNumberShouj.setInputValue("￥0");
        }
        //件重
        if (!TextUtils.isEmpty(data.getGoods_weight())) {
            String goods_gold_unit = data.getGoods_weight_unit();
            if (TextUtils.isEmpty(goods_gold_unit)) {
                goods_gold_unit = "g";
            }
            tvNumberJianz.setInputValue(OtherUtil.formatDoubleKeep3(data.getGoods_weight()) + goods_gold_unit);
        } else {
            tvNumberJianz.setInputValue("");
        }
        //金重
        if (!TextUtils.isEmpty(data.getGoods_gold_weight())) {
            String goods_gold_unit = data.getGoods_gold_weight_unit();
            if (TextUtils.isEmpty(goods_gold_unit)) {
                goods_gold_unit = "g";
            }
            tvNumberJinz.setInputValue(OtherUtil.formatDoubleKeep3(data.getGoods_gold_weight()) + goods_gold_unit);
        } else {
            tvNumberJinz.setInputValue("");
        }
        //主石重
        if (!TextUtils.isEmpty(data.getGoods_stone_weight())) {
            String goods_gold_unit = data.getGoods_stone_weight_unit();
            if (TextUtils.isEmpty(goods_gold_unit)) {
                goods_gold_unit = "g";
            }
            tvNumberZhus.setInputValue(OtherUtil.formatDoubleKeep3(data.getGoods_stone_weight()) + goods_gold_unit);
        } else {
            tvNumberZhus.setInputValue("");
        }
        //辅石重
        if (!TextUtils.isEmpty(data.getGoods_vstone_weight())) {
            String goods_gold_unit = data.getGoods_vstone_weight_unit();
            if (TextUtils.isEmpty(goods_gold_unit)) {
                goods_gold_unit = "g";
            }
            tvNumberFus.setInputValue(OtherUtil.formatDoubleKeep3(data.getGoods_vstone_weight()) + goods_gold_unit);
        } else {
            tvNumberFus.setInputValue("");
        }
        //净度
        tvNumberJindu.setInputValue(data.getStone_physical_clarity());
        //颜色
        tvNumberYanse.setInputValue(data.getStone_physical_color());
        //手寸
        tvNumberShoucun.setInputValue(data.getGoods_specification());
        //款式
        tvNumberKuanshi.setInputValue(data.getGoods_crafts_style());
        //款号
        tvNumberKuanhao.setInputValue(data.getGoods_crafts_styleNumber());
        //寓意
        tvNumberYuyi.setInputValue(data.getGoods_meaning());
        //成本
        if (mBaseFragmentActivity.mCacheStaticUtil.hasAuthorize(405)) {
            // With permission 405, the cost row shows the tapped row's cost. In this mode
            // goods_cost already holds that same value, copied in httpGoodsDetai.
            tvNumberChengben.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(data.getGoods_cost())) {
                tvNumberChengben.setInputValue("￥" + OtherUtil.formatDoubleKeep2(mOldSelectStock.getCost()));
            } else {
                tvNumberChengben.setInputValue("￥0");
            }
        } else {
            tvNumberChengben.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the seiko-mode overlay, with the same close and picture behaviour as the other two.
     */
    private void initGoodsSaleDetailSeiko() {
        mWindowManagerSeiko = (WindowManager) mBaseFragmentActivity.getSystemService(Context.WINDOW_SERVICE);
        mWMParamsSeiko = new WindowManager.LayoutParams();
        if (mBaseFragmentActivity.isFullScreen()) {
            mWMParamsSeiko.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        }
        mWMParamsSeiko.format = PixelFormat.RGBA_8888;

        mWMViewSeiko = LayoutInflater.from(mBaseFragmentActivity).inflate(R.layout.custom_window_report_detail_seiko, null);
        View viewAllLayout = mWMViewSeiko.findViewById(R.id.allLayout);
        viewIncludeSeiko = mWMViewSeiko.findViewById(R.id.viewInclude);
        mWindowBtnCancelSeiko = (MyTypefaceButton) viewIncludeSeiko.findViewById(R.id.btnClose);
        mWindowBtnCancelSeiko.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrCloseSeikoWindow();
            }
        });
        viewAllLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrCloseSeikoWindow();
            }
        });
        mTvSeikoName = (MyTitleTextView) viewIncludeSeiko.findViewById(R.id.tvName);
        mTvSeikoName.setPromotionImageView(R.drawable.set_user_report);
        mTvSeikoName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lookPicture();
            }
        });
        tvSeikoBarcode = (MyTitleTextView) viewIncludeSeiko.findViewById(R.id.tvBarcode);
        tvSeikoCertificate = (MyTitleTextView) viewIncludeSeiko.findViewById(R.id.tvCertificate);
        tvSeikoBrand = (MyTitleTextView) viewIncludeSeiko.findViewById(R.id.tvBrand);
        tvSeikoJianz = (MyTitleTextView) viewIncludeSeiko.findViewById(R.id.tvSeikoJianz);
        tvSeikoShijia = (MyTitleTextView) viewIncludeSeiko.findViewById(R.id.tvSeikoShijia);
        tvSeikoJinz = (MyTitleTextView) viewIncludeSeiko.findViewById(R.id.tvSeikoJinz);
        tvSeikoShiz = (MyTitleTextView) viewIncludeSeiko.findViewById(R.id.tvSeikoShiz);
        tvSeikoJinggbj = (MyTitleTextView) viewIncludeSeiko.findViewById(R.id.tvSeikoJinggbj);
        tvSeikoKuanshi = (MyTitleTextView) viewIncludeSeiko.findViewById(R.id.tvSeikoKuanshi);
        tvSeikoKuanhao = (MyTitleTextView) viewIncludeSeiko.findViewById(R.id.tvSeikoKuanhao);
        tvSeikoDankjcb = (MyTitleTextView) viewIncludeSeiko.findViewById(R.id.tvSeikoDankjcb);
        tvSeikoShicb = (MyTitleTextView) viewIncludeSeiko.findViewById(R.id.tvSeikoShicb);
    }

    private void openOrCloseSeikoWindow() {
        if (mWindowManagerSeiko != null) {
            if (mIsWMShowSeiko) {
                try {
                    mWindowManagerSeiko.removeView(mWMViewSeiko);
                } catch (Exception e) {
                    LogUtil.printGlobalLog(e.getMessage());
                }
            } else {
                mWindowManagerSeiko.addView(mWMViewSeiko, mWMParamsSeiko);
            }
            mIsWMShowSeiko = !mIsWMShowSeiko;
        }

    }

    /**
     * Fills the seiko-mode overlay from the merged detail record.
     */
    private void setSeikoData(RetailGoodsInfoVO data) {
        //商品名称
        mTvSeikoName.setInputValue(data.getGoods_name());
        //条形码
        tvSeikoBarcode.setInputValue(data.getGoods_bar());
        //证书
        if (!TextUtils.isEmpty(data.getGoods_certificate())) {
            tvSeikoCertificate.setInputValue(data.getGoods_certificate());
        } else {
            tvSeikoCertificate.setInputValue(data.getQuality_certificateID());
        }
        //品牌
        tvSeikoBrand.setInputValue(data.getGoods_brand_name());
        //石价
        if (!TextUtils.isEmpty(data.getGoods_stone_price())) {
            tvSeikoShijia.setInputValue("￥" + OtherUtil.formatDoubleKeep2(data.getGoods_stone_price()));
        } else {
            tvSeikoShijia.setInputValue("");
        }
        //件重
        if (!TextUtils.isEmpty(data.getGoods_weight())) {
            String goods_gold_unit = data.getGoods_weight_unit();
            if (TextUtils.isEmpty(goods_gold_unit)) {
                goods_gold_unit = "g";
            }
            tvSeikoJianz.setInputValue(OtherUtil.formatDoubleKeep3(data.getGoods_weight()) + goods_gold_unit);
        } else {
            tvSeikoJianz.setInputValue("");
        }
        //金重
        if (!TextUtils.isEmpty(data.getGoods_gold_weight())) {
            String goods_gold_unit = data.getGoods_gold_weight_unit();
            if (TextUtils.isEmpty(goods_gold_unit)) {
                goods_gold_unit = "g";
            }
            tvSeikoJinz.setInputValue(OtherUtil.formatDoubleKeep3(data.getGoods_gold_weight()) + goods_gold_unit);
        } else {
            tvSeikoJinz.setInputValue("");
        }
        //石重
        if (!TextUtils.isEmpty(data.getGoods_stone_weight())) {
            String goods_gold_unit = data.getGoods_stone_weight_unit();
            if (TextUtils.isEmpty(goods_gold_unit)) {
                goods_gold_unit = "g";
            }
            tvSeikoShiz.setInputValue(OtherUtil.formatDoubleKeep3(data.getGoods_stone_weight()) + goods_gold_unit);
        } else {
            tvSeikoShiz.setInputValue("");
        }

        if (!TextUtils.isEmpty(data.getGoods_seiko_price())) {
            tvSeikoJinggbj.setInputValue("￥" + OtherUtil.formatDoubleKeep2(data.getGoods_seiko_price()));
        } else {
            tvSeikoJinggbj.setInputValue("￥0");
        }
        //款式
        tvSeikoKuanshi.setInputValue(data.getGoods_crafts_style());
        //款号
        tvSeikoKuanhao.setInputValue(data.getGoods_crafts_styleNumber());

        //成本
        if (mBaseFragmentActivity.mCacheStaticUtil.hasAuthorize(405)) {
            tvSeikoShicb.setVisibility(View.VISIBLE);
            tvSeikoDankjcb.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(data.getGoods_stone_price())) {
                tvSeikoShicb.setInputValue("￥" + OtherUtil.formatDoubleKeep2(data.getGoods_stone_price()));
            } else {
                tvSeikoShicb.setInputValue("￥0");
            }
            //单克金成本
            if (!TextUtils.isEmpty(data.getGoods_cost())) {
                tvSeikoDankjcb.setInputValue("￥" + OtherUtil.formatDoubleKeep2(data.getGoods_cost()));
            } else {
                tvSeikoDankjcb.setInputValue("￥0");
            }
        } else {
            tvSeikoShicb.setVisibility(View.GONE);
            tvSeikoDankjcb.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the picture view only when a detail record with a goods id has been loaded. It passes
     * the id and the goodsNew flag.
     */
    private void lookPicture() {
        if (mSelectStock != null && !TextUtils.isEmpty(mSelectStock.getGoods_id())) {
            Bundle bundle = new Bundle();
            bundle.putString("goods_id", mSelectStock.getGoods_id());
            bundle.putBoolean("goodsNew", true);
            openImageLookActivity(bundle);
        }
    }


    private static Annotation ajc$anno$0;
    private static JoinPoint.StaticPart ajc$tjp_0;

    static {
        ajc$preClinit();
    }

    // Builds the join point description used by the permission aspect
    private static void ajc$preClinit() {
        Factory factory = new Factory("ReportStockSelectFragment.java", ReportStockSelectFragment.class);
        // Records the intercepted method's name, declaring class, parameter type and name, and
        // return type for the aspect.
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "openImageLookActivity", "com.jalreria.erp.ui.fragment.ReportStockSelectFragment", "android.os.Bundle", "bundle", "", "void"), 2059);
    }

    /**
     * Body of openImageLookActivity, run by PermissionAspect through ReportStockSelectFragment$AjcClosure1.
     */
    static final void openImageLookActivity_aroundBody0(ReportStockSelectFragment fragment, Bundle bundle, JoinPoint joinPoint) {
        // Starts ImageLookActivity with the bundle's extras. This runs only if the aspect lets the
        // call go ahead.
        Intent intent = new Intent(fragment.mBaseFragmentActivity, ImageLookActivity.class);
        intent.putExtras(bundle);
        fragment.startActivity(intent);
    }

    /**
     * Callers reach the body only through the aspect. It receives a closure holding this fragment,
     * the bundle and the join point, and decides whether to proceed based on the storage
     * permission.
     */
    @NeedPermission(permissions = Manifest.permission.WRITE_EXTERNAL_STORAGE)
    private void openImageLookActivity(Bundle bundle) {
        try {
            // The join point carries this fragment as both this and target, with the bundle as its
            // argument.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, bundle);
            ProceedingJoinPoint proceedingJoinPoint = new ReportStockSelectFragment$AjcClosure1(new Object[]{this, bundle, joinPoint}).linkClosureAndJoinPoint(69648);
            // The annotation is looked up by reflection once and then cached.
            Annotation annotation = ajc$anno$0;
            if (annotation == null) {
                annotation = ReportStockSelectFragment.class.getDeclaredMethod("openImageLookActivity", Bundle.class).getAnnotation(NeedPermission.class);
                ajc$anno$0 = annotation;
            }
            PermissionAspect.aspectOf().adviceOnNeedPermissionMethod(proceedingJoinPoint, (NeedPermission) annotation);
        } catch (Throwable throwable) {
            throw ajc$rethrow(throwable);
        }
    }

    // Lets a checked Throwable from the advice escape unchanged.
    private static <T extends Throwable> RuntimeException ajc$rethrow(Throwable thrown) throws T {
        // Because T is erased, the cast does nothing at run time, so the original Throwable is
        // thrown unwrapped.
        throw (T) thrown;
    }

    /**
     * Puts a one-element "=" condition for data under name in request and always returns true, the
     * same shape printTpl builds for single-value filters.
     */
    private boolean setRequest01(HashMap<String, Object> request, String name, String data) {
        ArrayList<StockSelectPrintVo> printV = new ArrayList<>();
        StockSelectPrintVo v = new StockSelectPrintVo();
        v.setOP("=");
        v.setVAL(data);
        printV.add(v);
        request.put(name, printV);
        return true;
    }


    @Override
    protected int getAction() {
        return 49;
    }

    @Override
    protected String getName() {
        return "库存查询";
    }

    /**
     * List adapter for the sort overlay. Each row shows an option's name and a checkmark when that
     * option is selected.
     */
    public class WindowManagerReportStockAdapter extends MyBaseAdapter {
        public WindowManagerReportStockAdapter(Context context, ArrayList<BaseSpinnerVO> list) {
            super(context, list);
        }

        @Override
        protected View generalView(Object item, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Recycled rows keep their holder in the tag, so the child views are looked up only
            // once per inflated row.
            if (convertView == null) {
                convertView = mLif.inflate(R.layout.fragment_window_manager_base_item, null);
                holder = new ViewHolder();
                holder.tvName = (MyTitleTextView) convertView.findViewById(R.id.tvName);
                holder.windowSelected = (ImageView) convertView.findViewById(R.id.windowSelected);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            BaseSpinnerVO vo = (BaseSpinnerVO) item;
            holder.tvName.setInputValue(vo.getName());
            // The checkmark follows the option's select flag, which the sort click handler keeps
            // on for one option at most.
            if (vo.isSelect()) {
                holder.windowSelected.setVisibility(View.VISIBLE);
            } else {
                holder.windowSelected.setVisibility(View.GONE);
            }
            return convertView;
        }

        class ViewHolder {
            MyTitleTextView tvName;
            ImageView windowSelected;
        }
    }
}
