/*
 * Shows a report of stock records from one query, split by sale mode into a per-piece list and a
 * per-weight list on two ViewPager pages that stay in step with a radio group. A query window,
 * attached through WindowManager and opened from the host's top button, collects a date range,
 * shop, depot and employee; confirming it sends the request. Each request sets mHttpType first,
 * and onUploadFinish uses that tag to choose how to parse the reply. Tapping a row loads its
 * detail, which fills and opens the piece or weight detail window, depending on the page showing
 * when the reply arrives. Choosing a shop rebuilds the depot options and the employee options,
 * from the local cache or from the server.
 */
package com.jalreria.erp.ui.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.MyNormalPagerAdapter;
import com.jalreria.erp.custom.adapter.ReportMaterialTankAdapter;
import com.jalreria.erp.custom.view.MyInputButton;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.custom.view.MyTypefaceButton;
import com.jalreria.erp.custom.view.date.MyDateView;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.ImageLookActivity;
import com.jalreria.erp.ui.common.BaseHasWindowFragment;
import com.jalreria.erp.util.permission.NeedPermission;
import com.jalreria.erp.utils.DateUtils;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.LogUtil;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.BaseSpinnerVO;
import com.jalreria.erp.vo.ReportMaterialTankVO;
import com.jalreria.erp.vo.ReportStockDetailVO;
import com.jalreria.erp.vo.ShopVO;
import com.jalreria.erp.vo.db.DepotVO;
import com.jalreria.erp.vo.db.EmployeeVO;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * Both list adapters report row taps here, so onItemClick and onLookPicture cannot tell which page
 * a row came from; httpGetDataDetail relies on pagerNumber for that.
 */
public class ReportMaterialTankFragment extends BaseHasWindowFragment
        implements ReportMaterialTankAdapter.IReportMaterialTankAdapterListener {

    private ViewPager mViewPager;
    private MyNormalPagerAdapter mPageAdapter;
    private View mViewPiece;
    private ListView mListViewPiece;
    private ReportMaterialTankAdapter mAdapterPiece;
    /**
     * httpGetData clears and refills this same list object and then notifies mAdapterPiece, which
     * was built on it; mListDataWeight and mAdapterWeight work the same way.
     */
    private ArrayList<ReportMaterialTankVO> mListDataPiece = new ArrayList<>();

    private View mViewWeight;
    private ListView mListViewWeight;
    private ReportMaterialTankAdapter mAdapterWeight;
    private ArrayList<ReportMaterialTankVO> mListDataWeight = new ArrayList<>();

    /**
     * Request tags stored in mHttpType just before each request, so that onUploadFinish parses the
     * reply as a list of rows, a single detail, or an employee list.
     */
    private static final int HTTP_GET_DATA = 1;
    private static final int HTTP_GET_DATA_DETAIL = 2;
    private static final int HTTP_GET_RECEIVER = 21;
    /**
     * Only the latest tag is held. Each reply is parsed by whatever tag is current when it
     * arrives, so sending a new request changes how the next reply is read.
     */
    private int mHttpType;
    /**
     * Goods id of the last tapped row; httpGetDataDetail writes it into the detail when the reply
     * leaves the goods id empty.
     */
    private String mDetailID;
    /**
     * Last parsed detail. lookPicture reads its goods id, so the name row in either detail window
     * opens pictures for the most recently loaded item.
     */
    private ReportStockDetailVO mDetailVO;
    private RadioGroup rgGroup;
    private RadioButton mRbPiece;
    private RadioButton mRbWeight;

    /**
     * Year-month-day pattern, used only to seed dStart and dEnd with today's date in initViews.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    private String dStart;
    private String dEnd;

    // 编辑窗口
    private WindowManager mWindowManagerNote;
    private WindowManager.LayoutParams mWMParamsNote;
    private View mWMViewNote;
    /**
     * Must match whether mWMViewNote is really attached, because openOrCloseWindow chooses addView
     * or removeView from this flag alone and then inverts it.
     */
    private boolean mIsWMShowNote = false;

    // 查询按钮
    private TextView mWMBtnConfrimNote;
    private MyDateView dvStartDateSaleShop;
    private MyDateView dvEndDateSaleShop;
    private MyInputButton mSelectSaleShop;
    private MyInputButton mSelectDepot;
    /**
     * Shop for the next query. It starts as the cached shop, so confirming without choosing still
     * sends the cached shop id, even when the shop selector is hidden; onAfterChooseShop replaces
     * it.
     */
    private BaseSpinnerVO saleShopSpinnerVo;
    /**
     * Null means no depot has been chosen, and confirm then sends an empty depot id. It is set
     * back to null whenever a new shop is chosen.
     */
    private BaseSpinnerVO mDepotSpinnerVo;
    /**
     * Depot options for the grid. The first entry always has an empty key and the name 全部仓库,
     * followed by the depots of the shop that was last loaded.
     */
    private ArrayList<BaseSpinnerVO> listDepot = new ArrayList<>();
    /**
     * Employee options. The first entry always has an empty key and the name 全部员工; the list is
     * rebuilt by initLocalEmployee or httpGetReceiver.
     */
    protected ArrayList<BaseSpinnerVO> listReceive = new ArrayList<>();
    protected ArrayList<BaseSpinnerVO> listShop = new ArrayList<>();

    /**
     * shop, dept and user hold the values sent by the last confirm; each is an empty string when
     * nothing was chosen.
     */
    private String shop; // 门店id
    private String dept; // 仓库
    private String user; // 上柜员工
    // 上柜员工
    private MyInputButton mSelectEmployee;
    private BaseSpinnerVO mEmployeeSpinnerVo;

    /**
     * Cached shop id, read once in initWindow. The value "1" shows the shop selector, and
     * onAfterChooseShop compares it with the chosen shop to decide between local and server
     * employee lists.
     */
    private String mShopID;

    /**
     * Index of the page showing: 0 for the per-piece list and 1 for the per-weight list. It starts
     * at 0 and changes only in onPageSelected.
     */
    protected int pagerNumber = 0;

    // 按件详情
    private WindowManager mWindowManagerNumber;
    private WindowManager.LayoutParams mWMParamsNumber;
    private View mWMViewNumber;
    /**
     * Attach state of the per-piece detail window, inverted by openOrCloseNumberWindow each time
     * it runs.
     */
    private boolean mIsWMShowNumber = false;
    private View viewIncludeNumber;
    private MyTypefaceButton mWindowBtnCancelNumber;
    private MyTitleTextView mTvNumberName;
    private MyTitleTextView tvNumberBarcode;
    private MyTitleTextView tvNumberCertificate;
    private MyTitleTextView tvNumberJianz; // 件重
    private MyTitleTextView tvNumberShouj; // 零售价:
    private MyTitleTextView tvNumberJinz; // 金重
    private MyTitleTextView tvNumberZhus; // 主石重量:
    private MyTitleTextView tvNumberFus; // 副石重量：
    private MyTitleTextView tvNumberJindu;
    private MyTitleTextView tvNumberYanse;
    private MyTitleTextView tvNumberShoucun;
    private MyTitleTextView tvNumberKuanshi;
    private MyTitleTextView tvNumberKuanhao;
    private MyTitleTextView tvNumberYuyi;
    private MyTitleTextView tvNumberChengben;

    // 按克详情
    private WindowManager mWindowManagerWeight;
    private WindowManager.LayoutParams mWMParamsWeight;
    private View mWMViewWeight;
    /**
     * Attach state of the per-weight detail window, inverted by openOrCloseWeightWindow each time
     * it runs.
     */
    private boolean mIsWMShowWeight = false;
    private View viewIncludeWeight;
    private MyTypefaceButton mWindowBtnCancelWeight;
    private MyTitleTextView mTvWeightName;
    private MyTitleTextView tvWeightBarcode;
    private MyTitleTextView tvWeightCertificate;
    private MyTitleTextView tvWeightJz; // 净重
    private MyTitleTextView tvWeightSeiko; // 工费
    private MyTitleTextView tvWeightSc; // 手寸
    private MyTitleTextView tvWeightKs; // 款式
    private MyTitleTextView tvWeightKh; // 款号
    private MyTitleTextView tvWeightDkcb; // 当口成本
    private MyTitleTextView tvWeightDkgf; // 当口工费

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The views and all three floating windows are built only once. When the fragment view is
        // recreated, the same mView is returned, and only super.onCreateView runs again; its
        // return value is ignored.
        if (mView == null) {
            // 将布局文件转换成View对象，并将其定义在fragment的layout中
            mView = inflater.inflate(R.layout.fragment_report_material_tank, container, false);
            initViews();
            // initWindowGrid is called before initWindow, whose shop, depot and employee selectors
            // open that grid through openOrCloseWindowGrid.
            initWindowGrid();
            initWindow();
            initGoodsSaleDetailWeight();
            initGoodsSaleDetailNumber();
        }

        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    private void initViews() {
        rgGroup = mView.findViewById(R.id.rgGroup);
        mRbPiece = mView.findViewById(R.id.rbInventoryProfit);
        mRbWeight = mView.findViewById(R.id.rbInventoryLoss);
        // The radio group and the pager drive each other. Checking a radio sets the page, and
        // selecting a page checks its radio, which calls back here and asks for the page that is
        // already showing.
        rgGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rbInventoryProfit) {
                    mViewPager.setCurrentItem(0);
                } else if (checkedId == R.id.rbInventoryLoss) {
                    mViewPager.setCurrentItem(1);
                }
            }
        });

        mViewPager = mView.findViewById(R.id.viewPager);
        // 生成view
        mViewPiece = LayoutInflater.from(mBaseFragmentActivity).inflate(R.layout.base_fragment_report_list_main, null);
        mViewWeight = LayoutInflater.from(mBaseFragmentActivity).inflate(R.layout.base_fragment_report_list_main, null);
        // pager数据
        ArrayList<View> list = new ArrayList<>();
        // pager标题
        ArrayList<String> listTitle = new ArrayList<>();
        list.add(mViewPiece);
        list.add(mViewWeight);
        // 初始化pager
        mPageAdapter = new MyNormalPagerAdapter(list, listTitle);
        // 绑定
        mViewPager.setAdapter(mPageAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Pages other than 0 and 1 are not expected, since the adapter gets exactly two
                // views.
                if (position == 0) {
                    mRbPiece.setChecked(true);
                    pagerNumber = 0;
                } else if (position == 1) {
                    mRbWeight.setChecked(true);
                    pagerNumber = 1;
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // These must run after mViewPiece and mViewWeight are inflated, because they look up
        // base_list inside those views.
        initInventoryProfitView();
        initInventoryLossView();

        // 日期默认
        Calendar c = Calendar.getInstance();
        dStart = format.format(c.getTime());
        dEnd = format.format(c.getTime());
        shop = SpCacheUtils.getShopId();
        mViewPager.setCurrentItem(0);
    }

    private void initInventoryLossView() {
        // 单独的listview
        mListViewWeight = mViewWeight.findViewById(com.jalreria.erp.R.id.base_list);
        mAdapterWeight = new ReportMaterialTankAdapter(mBaseFragmentActivity, mListDataWeight, this);
        mListViewWeight.setAdapter(mAdapterWeight);
        mAdapterWeight.notifyDataSetChanged();
    }

    private void initInventoryProfitView() {
        // 单独的listview
        mListViewPiece = mViewPiece.findViewById(com.jalreria.erp.R.id.base_list);
        mAdapterPiece = new ReportMaterialTankAdapter(mBaseFragmentActivity, mListDataPiece, this);
        mListViewPiece.setAdapter(mAdapterPiece);
        mAdapterPiece.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The label is set on every resume because onPause clears it. The click listener stays
        // set, so a tap on the blank button while the fragment is paused would still toggle the
        // window.
        mBaseFragmentActivity.setTopOtherButtonValue("查询");
        mBaseFragmentActivity.getTopOtherButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrCloseWindow();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // The host may have no top button, so the text is cleared only when one is returned.
        if (mBaseFragmentActivity.getTopOtherButton() != null) {
            mBaseFragmentActivity.getTopOtherButton().setText("");
        }
    }

    @Override
    public void onUploadFinish(String result) {
        // The reply goes to the parser that matches the tag of the last request sent. Unknown tags
        // are ignored.
        switch (mHttpType) {
            case HTTP_GET_DATA:
                httpGetData(result);
                break;
            case HTTP_GET_DATA_DETAIL:
                httpGetDataDetail(result);
                break;
            case HTTP_GET_RECEIVER:
                httpGetReceiver(result);
                break;
            default:
                break;
        }
    }

    private void httpGetDataDetail(String result) {
        // A reply that fails to parse is dropped, and no window opens. When it parses, the same
        // object is stored in mDetailVO and used to fill the window.
        ReportStockDetailVO detailVO = JsonUtils.fromJson(result, ReportStockDetailVO.class);
        if (detailVO != null) {
            mDetailVO = detailVO;
            if (TextUtils.isEmpty(detailVO.getGoods_id())) {
                mDetailVO.setGoods_id(mDetailID);
            }
            // The page is read when the reply arrives, not when the row was tapped. Switching
            // pages in between fills and opens the other detail window.
            if (pagerNumber == 0) {
                setNumberData(detailVO);
                openOrCloseNumberWindow();
            } else {
                setWeightData(detailVO);
                openOrCloseWeightWindow();
            }
        }
    }

    /**
     * 查询上柜的所有产品数据
     *
     * @param startTime     开始时间
     * @param endTime       结束时间
     * @param shopId        门店
     * @param deptId        仓库
     * @param onCounterUser 人员
     * @param flag          标识
     */
    private void requestData(String startTime, String endTime, String shopId, String deptId, String onCounterUser, String flag) {
        // The tag is set before the request goes out, so the reply is parsed as the row list.
        // Empty strings for depot or employee come from confirm when nothing, or an 全部 entry, was
        // chosen.
        mHttpType = HTTP_GET_DATA;
        HashMap<String, String> map = new HashMap<>();
        map.put("shopId", shopId);
        map.put("depotId", deptId);
        map.put("sTime", startTime);
        map.put("eTime", endTime);
        map.put("onCounterUser", onCounterUser);
        mBaseFragmentActivity.request(map, UrlType.REPORT_OLD_SELL, "...");
    }

    private void httpGetData(String result) {
        // Both lists are cleared before the null check, so a reply that fails to parse leaves both
        // pages empty.
        List<ReportMaterialTankVO> dataList = JsonUtils.fromJson(result, new TypeToken<List<ReportMaterialTankVO>>() {
        }.getType());
        mListDataPiece.clear();
        mListDataWeight.clear();
        if (dataList != null) {
            for (ReportMaterialTankVO vo : dataList) {
                // Rows are routed by sale mode: "0" goes to the piece page, "1" to the weight
                // page, and any other value, null included, is dropped. For example, modes 0, 1,
                // 0, 2 give two piece rows, one weight row, and one dropped row.
                if ("0".equals(vo.getGoods_sale_mode())) {
                    mListDataPiece.add(vo);
                }else if ("1".equals(vo.getGoods_sale_mode())) {
                    mListDataWeight.add(vo);
                }
            }
        }
        // Both adapters are refreshed even if only one list changed, because both lists were
        // cleared.
        if (mAdapterPiece != null) {
            mAdapterPiece.notifyDataSetChanged();
        }
        if (mAdapterWeight != null) {
            mAdapterWeight.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(ReportMaterialTankVO category) {
        // The id is kept so httpGetDataDetail can restore it when the detail reply has no goods
        // id.
        mDetailID = category.getGoods_id();
        mHttpType = HTTP_GET_DATA_DETAIL;
        HashMap<String, String> map = new HashMap<>();
        map.put("goods_id", category.getGoods_id());
        mBaseFragmentActivity.request(map, UrlType.REPORT_OLD_SELL_DETAIL, "...");
    }

    @Override
    public void onLookPicture(ReportMaterialTankVO vo) {
        // Opens pictures straight from the row's goods id, without loading the detail first;
        // goodsNew is always false on this screen.
        Bundle bundle = new Bundle();
        bundle.putString("goods_id", vo.getGoods_id());
        bundle.putBoolean("goodsNew", false);
        openImageLookActivity(bundle);
    }

    /**
     * 初始化弹出框
     */
    protected void initWindow() {
        // A plain WindowManager.LayoutParams is used, with only the fullscreen flag copied from
        // the host activity and an RGBA_8888 format. The same setup is repeated for both detail
        // windows.
        mWindowManagerNote = (WindowManager) mBaseFragmentActivity.getSystemService(Context.WINDOW_SERVICE);
        mWMParamsNote = new WindowManager.LayoutParams();
        if (mBaseFragmentActivity.isFullScreen()) {
            mWMParamsNote.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        }
        mWMParamsNote.format = PixelFormat.RGBA_8888;

        // 生成view
        mWMViewNote = LayoutInflater.from(mBaseFragmentActivity).inflate(R.layout.fragment_window_report_material_tank, null);

        // 后退
        View viewTopBack = mWMViewNote.findViewById(R.id.layoutTopBack);
        // The back area and the left button both just toggle the window, which closes it because
        // it is open while they can be tapped.
        viewTopBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrCloseWindow();
            }
        });
        View btnLeft = mWMViewNote.findViewById(R.id.layoutLeft);
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrCloseWindow();
            }
        });

        // 确认
        mWMBtnConfrimNote = mWMViewNote.findViewById(R.id.btnTopOther);
        mWMBtnConfrimNote.setText("确定");
        mWMBtnConfrimNote.setVisibility(View.VISIBLE);
        // The window closes before the inputs are read. Each unchosen selection turns into an
        // empty string, the same empty key the 全部 entries carry. For example, with a shop chosen
        // and no depot or employee, the request sends that shop key, an empty depotId and an empty
        // onCounterUser.
        mWMBtnConfrimNote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrCloseWindow();
                dStart = dvStartDateSaleShop.getInputValue();
                dEnd = dvEndDateSaleShop.getInputValue();
                if (mDepotSpinnerVo != null) {
                    dept = mDepotSpinnerVo.getKey();
                } else {
                    dept = "";
                }
                if (saleShopSpinnerVo != null) {
                    shop = saleShopSpinnerVo.getKey();
                } else {
                    shop = "";
                }
                if (mEmployeeSpinnerVo != null) {
                    user = mEmployeeSpinnerVo.getKey();
                } else {
                    user = "";
                }
                // The flag passed here is not among the request parameters that requestData
                // builds.
                requestData(dStart, dEnd, shop, dept, user, "S");
            }
        });

        // 门店下拉框
        mShopID = SpCacheUtils.getShopId(); // get门店id
        mSelectSaleShop = mWMViewNote.findViewById(R.id.selectShop);
        if ("1".equals(mShopID)) { // 门店id=1 显示
            mSelectSaleShop.setVisibility(View.VISIBLE);
        } else { // 门店id!=1
            mSelectSaleShop.setVisibility(View.GONE);
        }
        mSelectSaleShop.setInputValue(SpCacheUtils.getShopName());
        // 门店名字=缓存-浏览门店
        saleShopSpinnerVo = new BaseSpinnerVO();
        saleShopSpinnerVo.setKey(SpCacheUtils.getShopId());
        saleShopSpinnerVo.setName(SpCacheUtils.getShopName());
        mSelectSaleShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 查询门店列表
                ArrayList<ShopVO> list = mCacheStaticUtil.getShop();
                ArrayList<BaseSpinnerVO> tmpList = new ArrayList<>();
                for (ShopVO vo : list) {
                    BaseSpinnerVO tmpVo = new BaseSpinnerVO();
                    tmpVo.setKey(vo.getShop_id());
                    tmpVo.setName(vo.getShop_name());
                    tmpList.add(tmpVo);
                }
                setWindowGridData(tmpList);
                setGridSelectedData(saleShopSpinnerVo);

                openOrCloseWindowGrid("查询门店", 3);
            }
        });
        // 仓库下拉框
        mSelectDepot = mWMViewNote.findViewById(R.id.selectDepot);
        mSelectDepot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A clone, a shallow copy, is handed over, so changes the grid makes to its list
                // do not reach listDepot. The elements are still shared.
                setWindowGridData((ArrayList<BaseSpinnerVO>) listDepot.clone());
                setGridSelectedData(mDepotSpinnerVo);
                openOrCloseWindowGrid("查询门店", 33);
            }
        });
        // This must come after mSelectDepot is found, because initLocalDepot clears that
        // selector's text. The same ordering applies to initLocalEmployee and mSelectEmployee.
        initLocalDepot(mShopID); // 获取仓库
        //上柜员工
        mSelectEmployee = mWMViewNote.findViewById(R.id.selectEmployee);
        mSelectEmployee.setInputValue(SpCacheUtils.getEmployeeName());
        mSelectEmployee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A shallow copy of listReceive is passed for the same reason as the depot list.
                setWindowGridData((ArrayList<BaseSpinnerVO>) listReceive.clone());
                setGridSelectedData(mEmployeeSpinnerVo);
                openOrCloseWindowGrid("上柜员工", 53);
            }
        });
        initLocalEmployee(); // 上柜员工
        // 启始时间
        String date = DateUtils.getCurrentSimpleDate();
        dvStartDateSaleShop = mWMViewNote.findViewById(R.id.dvStartTime);
        dvStartDateSaleShop.setInputValue(date);
        dvEndDateSaleShop = mWMViewNote.findViewById(R.id.dvEndTime);
        dvEndDateSaleShop.setInputValue(date);
    }

    private void openOrCloseWindow() {
        // When the manager is null, nothing happens and the flag stays unchanged. A failed
        // removeView is only logged, and the flag is still inverted, so the next call will try
        // addView.
        if (null != mWindowManagerNote) {
            if (mIsWMShowNote) {
                try {
                    mWindowManagerNote.removeView(mWMViewNote);
                } catch (Exception e) {
                    LogUtil.printGlobalLog(e.getMessage());
                }
            } else {
                mWindowManagerNote.addView(mWMViewNote, mWMParamsNote);
            }
            mIsWMShowNote = !mIsWMShowNote;
        }
    }

    private void httpGetReceiver(String result) {
        // Builds the employee options from the server reply, in the same shape as
        // initLocalEmployee. A reply that fails to parse leaves only the 全部员工 entry.
        List<EmployeeVO> list = JsonUtils.fromJson(result, new TypeToken<List<EmployeeVO>>() {
        }.getType());
        ArrayList<BaseSpinnerVO> tmpList = new ArrayList<>();
        BaseSpinnerVO vo = new BaseSpinnerVO();
        vo.setKey("");
        vo.setName("全部员工");
        tmpList.add(vo);
        // Clears the selector text, because the previous employee belonged to another shop and
        // mEmployeeSpinnerVo was reset to null.
        mSelectEmployee.setInputValue("");
        if (list != null) {
            // key-id；name
            for (EmployeeVO mVo : list) {
                BaseSpinnerVO tmpVo = new BaseSpinnerVO();
                tmpVo.setKey(mVo.getUser_id());
                tmpVo.setName(mVo.getUser_name());
                tmpList.add(tmpVo);
            }
        }
        listReceive.clear();
        listReceive.addAll(tmpList);
    }

    @Override
    protected void onAfterChooseDepot(BaseSpinnerVO vo) {
        // vo must not be null, since its name is read at once; its key becomes the depotId on the
        // next confirm.
        mDepotSpinnerVo = vo;
        mSelectDepot.setInputValue(vo.getName());
    }

    @Override
    protected void onAfterChooseEmployee(BaseSpinnerVO vo) {
        // vo must not be null. Choosing the 全部员工 entry stores its empty key, which confirm sends
        // as onCounterUser.
        mEmployeeSpinnerVo = vo;
        mSelectEmployee.setInputValue(vo.getName());
    }

    /**
     * 查询上柜员工
     */
    private void httpReceiver(BaseSpinnerVO vo) {
        // The tag is set before the request so the reply is parsed as an employee list. The shop
        // key is sent under the parameter name "shop".
        mHttpType = HTTP_GET_RECEIVER;
        HashMap<String, String> map = new HashMap<>();
        map.put("shop", vo.getKey());
        mBaseFragmentActivity.request(map, UrlType.DOWN_EMPLOYEE, "...");
    }

    /**
     * 初始化上柜员工
     */
    private void initLocalEmployee() {
        // Reads employees for the cached shop mShopID, not for the chosen shop. This is why
        // onAfterChooseShop calls it only when the chosen shop matches mShopID.
        ArrayList<EmployeeVO> list = mCacheStaticUtil.getEmployeeByShopId(mShopID);
        ArrayList<BaseSpinnerVO> tmpList = new ArrayList<>();
        BaseSpinnerVO vo = new BaseSpinnerVO();
        vo.setKey("");
        vo.setName("全部员工");
        tmpList.add(vo);
        mSelectEmployee.setInputValue("");
        if (list != null) {
            for (EmployeeVO mVo : list) {
                BaseSpinnerVO tmpVo = new BaseSpinnerVO();
                tmpVo.setKey(mVo.getUser_id());
                tmpVo.setName(mVo.getUser_name());
                tmpList.add(tmpVo);
            }
        }
        listReceive.clear();
        listReceive.addAll(tmpList);
    }

    /**
     * 初始化仓库
     *
     * @param shopId 门店id
     */
    private void initLocalDepot(String shopId) {
        // Unlike the employee list, depots are always read from the cache for the shop id passed
        // in. A null result leaves only the 全部仓库 entry.
        ArrayList<DepotVO> list = mCacheStaticUtil.getDepotByShopId(shopId);
        ArrayList<BaseSpinnerVO> tmpList = new ArrayList<>();
        BaseSpinnerVO vo = new BaseSpinnerVO();
        vo.setKey("");
        vo.setName("全部仓库");
        tmpList.add(vo);
        if (list != null) {
            for (DepotVO mVo : list) {
                BaseSpinnerVO tmpVo = new BaseSpinnerVO();
                tmpVo.setKey(mVo.getDepot_id());
                tmpVo.setName(mVo.getDepot_name());
                tmpList.add(tmpVo);
            }
        }
        // The selector text is cleared along with the options. Callers reset mDepotSpinnerVo where
        // needed.
        mSelectDepot.setInputValue("");
        listDepot.clear();
        listDepot.addAll(tmpList);
    }

    /**
     * 门店加载
     *
     * @param vo 门店id；name
     */
    @Override
    protected void onAfterChooseShop(BaseSpinnerVO vo) {
        // A null choice changes nothing. Otherwise the shop is copied into a new object, and the
        // depot and employee choices are reset, so options from the old shop cannot be sent with
        // the new one.
        if (vo != null) {
            mSelectSaleShop.setInputValue(vo.getName());
            saleShopSpinnerVo = new BaseSpinnerVO();
            saleShopSpinnerVo.setKey(vo.getKey());
            saleShopSpinnerVo.setName(vo.getName());
            mDepotSpinnerVo = null;
            initLocalDepot(vo.getKey());
            // 重置
            mEmployeeSpinnerVo = null;
            // For example, with cached shop "5", choosing "5" rebuilds the employees from the
            // cache at once, while choosing "7" asks the server. Until that reply arrives,
            // listReceive still holds the previous options.
            if (!TextUtils.isEmpty(mShopID) && mShopID.equals(vo.getKey())) {
                initLocalEmployee();
            } else { // 查询员工
                httpReceiver(vo);
            }
        }
    }


    @Override
    protected int getAction() {
        return 178;
    }

    @Override
    protected String getName() {
        return "旧料上柜";
    }

    /**
     * 按克详情
     */
    private void initGoodsSaleDetailWeight() {
        // Built the same way as the query window. The visible detail sits in viewInclude, and any
        // tap on allLayout that no child handles closes the window.
        mWindowManagerWeight = (WindowManager) mBaseFragmentActivity.getSystemService(Context.WINDOW_SERVICE);
        mWMParamsWeight = new WindowManager.LayoutParams();
        if (mBaseFragmentActivity.isFullScreen()) {
            mWMParamsWeight.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        }
        mWMParamsWeight.format = PixelFormat.RGBA_8888;
        // 生成view
        mWMViewWeight = LayoutInflater.from(mBaseFragmentActivity).inflate(R.layout.custom_window_report_detail_weight, null);
        View allLayout = mWMViewWeight.findViewById(R.id.allLayout);
        viewIncludeWeight = mWMViewWeight.findViewById(R.id.viewInclude);

        // 返回
        mWindowBtnCancelWeight = viewIncludeWeight.findViewById(R.id.btnClose);
        mWindowBtnCancelWeight.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openOrCloseWeightWindow();
            }
        });
        allLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openOrCloseWeightWindow();
            }
        });

        mTvWeightName = viewIncludeWeight.findViewById(R.id.tvName);
        // The name row shows an icon and opens the pictures of the item in mDetailVO.
        mTvWeightName.setPromotionImageView(R.drawable.set_user_report);
        mTvWeightName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lookPicture();
            }
        });
        tvWeightBarcode = viewIncludeWeight.findViewById(R.id.tvBarcode);
        tvWeightCertificate = viewIncludeWeight.findViewById(R.id.tvCertificate);
        tvWeightJz = viewIncludeWeight.findViewById(R.id.tvWeightJz);
        tvWeightSeiko = viewIncludeWeight.findViewById(R.id.tvWeightSeiko);
        tvWeightSc = viewIncludeWeight.findViewById(R.id.tvWeightSc);
        tvWeightKs = viewIncludeWeight.findViewById(R.id.tvWeightKs);
        tvWeightKh = viewIncludeWeight.findViewById(R.id.tvWeightKh);
        tvWeightDkcb = viewIncludeWeight.findViewById(R.id.tvWeightDkcb);
        tvWeightDkgf = viewIncludeWeight.findViewById(R.id.tvWeightDkgf);
    }

    /**
     * 按克详情
     */
    private void openOrCloseWeightWindow() {
        // Same toggle rules as openOrCloseWindow: a failed removeView is logged, and the flag
        // still flips.
        if (null != mWindowManagerWeight) {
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
     * 按克详情
     *
     * @param vo
     */
    private void setWeightData(ReportStockDetailVO vo) {
        // Every field is overwritten on each call, so no text is left over from the previous item,
        // apart from the cost rows when they are hidden.
        mTvWeightName.setInputValue(vo.getGoods_name());
        tvWeightBarcode.setInputValue(vo.getGoods_bar());
        tvWeightCertificate.setInputValue(vo.getGoods_certificate());
        // The net weight shows the result of formatDoubleKeep3 followed by its unit, with g used
        // when the unit is blank. An empty weight shows nothing at all, not a bare unit.
        if (!TextUtils.isEmpty(vo.getGoods_weight())) {
            String unit = vo.getGoods_weight_unit();
            if (TextUtils.isEmpty(unit)) {
                unit = "g";
            }
            tvWeightJz.setInputValue(OtherUtil.formatDoubleKeep3(vo.getGoods_weight()) + unit);
        } else {
            tvWeightJz.setInputValue("");
        }
        if (!TextUtils.isEmpty(vo.getGoods_seiko_price())) {
            tvWeightSeiko.setInputValue("￥" + OtherUtil.formatDoubleKeep2(vo.getGoods_seiko_price()));
        } else {
            tvWeightSeiko.setInputValue("");
        }
        tvWeightSc.setInputValue(vo.getGoods_specification());
        tvWeightKs.setInputValue(vo.getGoods_crafts_style());
        tvWeightKh.setInputValue(vo.getGoods_crafts_styleNumber());
        // Authorization 405 decides whether the two cost rows are shown. When they are hidden,
        // their text is not updated and keeps whatever was set before.
        if (mBaseFragmentActivity.mCacheStaticUtil.hasAuthorize(405)) {
            tvWeightDkcb.setVisibility(View.VISIBLE);
            tvWeightDkgf.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(vo.getGoods_gold_price())) {
                tvWeightDkcb.setInputValue("￥" + OtherUtil.formatDoubleKeep2(vo.getGoods_gold_price()));
            } else {
                tvWeightDkcb.setInputValue("");
            }
            if (!TextUtils.isEmpty(vo.getGoods_gold_labor())) {
                tvWeightDkgf.setInputValue("￥" + OtherUtil.formatDoubleKeep2(vo.getGoods_gold_labor()));
            } else {
                tvWeightDkgf.setInputValue("");
            }
        } else {
            tvWeightDkcb.setVisibility(View.GONE);
            tvWeightDkgf.setVisibility(View.GONE);
        }
    }

    /**
     * 按件详情
     */
    private void initGoodsSaleDetailNumber() {
        // Same window setup as the weight detail, but with the per-piece layout, closed by
        // btnClose or by a tap on allLayout.
        mWindowManagerNumber = (WindowManager) mBaseFragmentActivity.getSystemService(Context.WINDOW_SERVICE);
        mWMParamsNumber = new WindowManager.LayoutParams();
        if (mBaseFragmentActivity.isFullScreen()) {
            mWMParamsNumber.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        }
        mWMParamsNumber.format = PixelFormat.RGBA_8888;
        // 生成view
        mWMViewNumber = LayoutInflater.from(mBaseFragmentActivity).inflate(R.layout.custom_window_report_detail_number, null);
        View allLayout = mWMViewNumber.findViewById(R.id.allLayout);
        viewIncludeNumber = mWMViewNumber.findViewById(R.id.viewInclude);

        // 返回
        mWindowBtnCancelNumber = viewIncludeNumber.findViewById(R.id.btnClose);
        mWindowBtnCancelNumber.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openOrCloseNumberWindow();
            }
        });
        allLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openOrCloseNumberWindow();
            }
        });

        mTvNumberName = viewIncludeNumber.findViewById(R.id.tvName);
        mTvNumberName.setPromotionImageView(R.drawable.set_user_report);
        mTvNumberName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lookPicture();
            }
        });

        tvNumberBarcode = viewIncludeNumber.findViewById(R.id.tvBarcode);
        tvNumberCertificate = viewIncludeNumber.findViewById(R.id.tvCertificate);
        tvNumberJianz = viewIncludeNumber.findViewById(R.id.tvNumberJianz);
        tvNumberShouj = viewIncludeNumber.findViewById(R.id.tvNumberShouj);
        tvNumberJinz = viewIncludeNumber.findViewById(R.id.tvNumberJinz);
        tvNumberZhus = viewIncludeNumber.findViewById(R.id.tvNumberZhus);
        tvNumberFus = viewIncludeNumber.findViewById(R.id.tvNumberFus);
        tvNumberJindu = viewIncludeNumber.findViewById(R.id.tvNumberJindu);
        tvNumberYanse = viewIncludeNumber.findViewById(R.id.tvNumberYanse);
        tvNumberShoucun = viewIncludeNumber.findViewById(R.id.tvNumberShoucun);
        tvNumberKuanshi = viewIncludeNumber.findViewById(R.id.tvNumberKuanshi);
        tvNumberKuanhao = viewIncludeNumber.findViewById(R.id.tvNumberKuanhao);
        tvNumberYuyi = viewIncludeNumber.findViewById(R.id.tvNumberYuyi);
        tvNumberChengben = viewIncludeNumber.findViewById(R.id.tvNumberChengben);
    }

    private void openOrCloseNumberWindow() {
        if (null != mWindowManagerNumber) {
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
     * 按件详情
     *
     * @param vo
     */
    private void setNumberData(ReportStockDetailVO vo) {
        mTvNumberName.setInputValue(vo.getGoods_name());
        tvNumberBarcode.setInputValue(vo.getGoods_bar());
        tvNumberCertificate.setInputValue(vo.getGoods_certificate());
        // The price row title comes from the detail when it is present, otherwise it falls back to
        // 售价:. The amount is prefixed with ￥ and formatted by formatDoubleKeep2.
        if (!TextUtils.isEmpty(vo.getPriceTagName())) {
            tvNumberShouj.setInputTitle(vo.getPriceTagName());
        } else {
            tvNumberShouj.setInputTitle("售价:");
        }
        if (!TextUtils.isEmpty(vo.getSell_money())) {
            tvNumberShouj.setInputValue("￥" + OtherUtil.formatDoubleKeep2(vo.getSell_money()));
        } else {
            tvNumberShouj.setInputValue("");
        }

        // The item, gold, main stone and side stone weights follow the same rule: the value from
        // formatDoubleKeep3 plus its own unit, with g when the unit is blank, or empty text when
        // there is no value.
        if (!TextUtils.isEmpty(vo.getGoods_weight())) {
            String unit = vo.getGoods_weight_unit();
            if (TextUtils.isEmpty(unit)) {
                unit = "g";
            }
            tvNumberJianz.setInputValue(OtherUtil.formatDoubleKeep3(vo.getGoods_weight()) + unit);
        } else {
            tvNumberJianz.setInputValue("");
        }
        if (!TextUtils.isEmpty(vo.getGoods_gold_weight())) {
            String unit = vo.getGoods_gold_weight_unit();
            if (TextUtils.isEmpty(unit)) {
                unit = "g";
            }
            tvNumberJinz.setInputValue(OtherUtil.formatDoubleKeep3(vo.getGoods_gold_weight()) + unit);
        } else {
            tvNumberJinz.setInputValue("");
        }
        if (!TextUtils.isEmpty(vo.getGoods_stone_weight())) {
            String unit = vo.getGoods_stone_weight_unit();
            if (TextUtils.isEmpty(unit)) {
                unit = "g";
            }
            tvNumberZhus.setInputValue(OtherUtil.formatDoubleKeep3(vo.getGoods_stone_weight()) + unit);
        } else {
            tvNumberZhus.setInputValue("");
        }
        if (!TextUtils.isEmpty(vo.getGoods_vstone_weight())) {
            String unit = vo.getGoods_vstone_weight_unit();
            if (TextUtils.isEmpty(unit)) {
                unit = "g";
            }
            tvNumberFus.setInputValue(OtherUtil.formatDoubleKeep3(vo.getGoods_vstone_weight()) + unit);
        } else {
            tvNumberFus.setInputValue("");
        }
        tvNumberJindu.setInputValue(vo.getStone_physical_clarity());
        tvNumberYanse.setInputValue(vo.getStone_physical_color());
        tvNumberShoucun.setInputValue(vo.getGoods_specification());
        tvNumberKuanshi.setInputValue(vo.getGoods_crafts_style());
        tvNumberKuanhao.setInputValue(vo.getGoods_crafts_styleNumber());
        tvNumberYuyi.setInputValue(vo.getGoods_meaning());
        // Authorization 405 also controls the cost row here. When the row is hidden, its text is
        // not refreshed.
        if (mBaseFragmentActivity.mCacheStaticUtil.hasAuthorize(405)) {
            tvNumberChengben.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(vo.getGoods_cost())) {
                tvNumberChengben.setInputValue("￥" + OtherUtil.formatDoubleKeep2(vo.getGoods_cost()));
            } else {
                tvNumberChengben.setInputValue("");
            }
        } else {
            tvNumberChengben.setVisibility(View.GONE);
        }
    }

    /**
     * 查看大图
     */
    private void lookPicture() {
        // Does nothing until a detail with a goods id has loaded. Both detail windows link here,
        // so they open the last loaded item.
        if (mDetailVO != null && !TextUtils.isEmpty(mDetailVO.getGoods_id())) {
            Bundle bundle = new Bundle();
            bundle.putString("goods_id", mDetailVO.getGoods_id());
            bundle.putBoolean("goodsNew", false);
            openImageLookActivity(bundle);
        }
    }

    /**
     * Every picture path, from a row or from a detail window, goes through this method, which
     * carries the NeedPermission annotation for external storage writing.
     */
    @NeedPermission(permissions = Manifest.permission.WRITE_EXTERNAL_STORAGE)
    private void openImageLookActivity(Bundle bundle) {
        Intent intent = new Intent(mBaseFragmentActivity, ImageLookActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
