/*
 * Shows the stock-in statistics report. On setup it first loads the supplier list. That reply then
 * triggers a request for today's report for the cached shop, and each report reply fills the
 * weight, piece-count or other page. A filter panel, added straight to the window manager as an
 * overlay, lets the user pick shop, depot, supplier and date range; confirming copies these into
 * fields and asks again for the page shown. Replies come through two onUploadFinish overloads, and
 * the shared mHttpType, set just before each request, decides which handler runs; tapping a report
 * row opens a detail fragment with the same filters.
 */
package com.jalreria.erp.ui.fragment;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyInputButton;
import com.jalreria.erp.custom.view.date.MyDateView;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseReportFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.LogUtil;
import com.jalreria.erp.vo.BaseReportVO;
import com.jalreria.erp.vo.BaseSpinnerVO;
import com.jalreria.erp.vo.ShopVO;
import com.jalreria.erp.vo.SupplierVO;
import com.jalreria.erp.vo.db.DepotVO;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * <p>
 * Title:入库统计
 * </p>
 */
public class ReportGoodsInStockMainFragment extends BaseReportFragment {
    /**
     * Every date sent or shown goes through this day-only pattern, so the default range has the
     * same string for start and end.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * sMode codes sent with report requests. They do not follow page order: page 0 (weight) sends
     * 1, page 1 (pieces) sends 0 and page 2 sends 2.
     */
    private static final int WEIGHT = 1;
    private static final int NUMBER = 0;
    private static final int SEIKO = 2;
    /**
     * Values for mHttpType. HTTP_GET_LISTS marks the supplier request, answered through the
     * untagged onUploadFinish; HTTP_GET_DATA marks report requests, answered through the tagged
     * one.
     */
    private static final int HTTP_GET_DATA = 1;
    private static final int HTTP_GET_LISTS = 2;
    /**
     * Choices made in the filter panel; they reach the request fields only when the panel is
     * confirmed.
     */
    private BaseSpinnerVO shopVO, suppliersSpinnerVo, depotSpinnerVo;
    private boolean isWeightLoad = true;
    private boolean isNumberLoad = true;
    private boolean isOtherLoad = true;
    /**
     * Filters sent with each report request. shop_id starts from the cache, the dates are set by
     * the supplier reply, and all of them are replaced on confirm.
     */
    private String depotId, shop_id, supplierId, firstDay, endDay;
    /**
     * Supplier picker entries, filled when the supplier reply arrives and empty before that.
     */
    private ArrayList<BaseSpinnerVO> supplierSpinner = new ArrayList<>();
    private MyDateView dvStartTime, dvEndTime;
    private MyInputButton ibShop, bDepot, bSuppliers;
    private TextView mBtnTopOther;
    private int mHttpType;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the layout into mView, which is returned as is.
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    private void initViews() {
        // The host's shared top-right button, which onResume relabels and onPause hides again.
        mBtnTopOther = mBaseFragmentActivity.getTopOtherButton();
        setWeightTitleValue("入库重量");
        setNumberTitleValue("入库件数");
        setMoneyTitleValue("入库标价");
        shop_id = SpCacheUtils.getShopId();
    }

    @Override
    protected void initEnd() {
        // Both windows are built before the supplier request, so they exist by the time the reply
        // or a user tap needs them.
        initViews();
        initWindowGrid();
        initWindowReportDepot();

        // Must be set before the request, because onUploadFinish checks it when the reply arrives,
        // not when the request is sent.
        mHttpType = HTTP_GET_LISTS;
        HashMap<String, String> map = new HashMap<>();
        map.put("dType", "supplier");
        mBaseFragmentActivity.request(map, UrlType.GET_BASE_INFO, "供应商获取中...");
    }

    private WindowManager mWindowManagerReportDepot;
    private WindowManager.LayoutParams mWMParamsReportDepot;
    private boolean mIsWMShowReportDepot = false;
    private View mWMViewReportDepot;
    private TextView mWMBtnBackReportDepot;
    private TextView mWMBtnConfrimReportDepot;
    private TextView mWMTvTitleReportDepot;

    protected void initWindowReportDepot() {
        // Old selections are cleared; shop and depot get defaults below, while the supplier stays
        // null until picked, which onAfterChooseReport treats as all suppliers.
        shopVO = null;
        depotSpinnerVo = null;
        suppliersSpinnerVo = null;

        // The panel lives in the window manager, not in the fragment layout, so only
        // openOrCloseWindowReportDepot adds and removes it.
        mWindowManagerReportDepot = (WindowManager) mBaseFragmentActivity.getSystemService(Context.WINDOW_SERVICE);
        mWMParamsReportDepot = new WindowManager.LayoutParams();
         /* 当显示主页面的activity是全屏时*/
        if (mBaseFragmentActivity.isFullScreen()) {
            // Copies the host's fullscreen state, so the overlay does not bring back the status
            // bar.
            mWMParamsReportDepot.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        }
        // 支持透明
        mWMParamsReportDepot.format = PixelFormat.RGBA_8888;
        mWMViewReportDepot = LayoutInflater.from(mBaseFragmentActivity).inflate(R.layout.fragment_window_manager_report_depot, null);

        // The back button, the back area and the left area below all just close the panel without
        // applying anything.
        mWMBtnBackReportDepot = (TextView) mWMViewReportDepot.findViewById(R.id.btnTopBack);
        mWMBtnBackReportDepot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrCloseWindowReportDepot();
            }
        });
        mWMViewReportDepot.findViewById(R.id.layoutTopBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrCloseWindowReportDepot();
            }
        });

        mWMBtnConfrimReportDepot = (TextView) mWMViewReportDepot.findViewById(R.id.btnTopOther);
        mWMBtnConfrimReportDepot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the panel first, then applies the current selections together with the
                // dates from both pickers.
                openOrCloseWindowReportDepot();
                onAfterChooseReport(shopVO, depotSpinnerVo, suppliersSpinnerVo, dvStartTime.getInputValue(), dvEndTime.getInputValue());
            }
        });

        mWMViewReportDepot.findViewById(R.id.layoutLeft).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrCloseWindowReportDepot();
            }
        });

        ibShop = (MyInputButton) mWMViewReportDepot.findViewById(R.id.bShop);
        ibShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Turns the cached shops into picker entries keyed by shop id and preselects the
                // current shop.
                ArrayList<ShopVO> shopVOs = mCacheStaticUtil.getShop();
                ArrayList<BaseSpinnerVO> baseSpinnerVOs = new ArrayList<BaseSpinnerVO>();
                for (ShopVO shop : shopVOs) {
                    BaseSpinnerVO item = new BaseSpinnerVO();
                    item.setKey(shop.getShop_id());
                    item.setName(shop.getShop_name());
                    baseSpinnerVOs.add(item);
                }
                setWindowGridData(baseSpinnerVOs);
                setGridSelectedData(shopVO);
                openOrCloseWindowGrid("分销门店", 3);
            }
        });

        shopVO = new BaseSpinnerVO();
        shopVO.setKey(SpCacheUtils.getShopId());
        shopVO.setName(SpCacheUtils.getShopName());

        // The shop picker stays visible only when the cached shop id is "1"; for any other id the
        // user's own shop is fixed.
        if (!"1".equals(SpCacheUtils.getShopId())) {
            ibShop.setVisibility(View.GONE);
        }
        ibShop.setInputValue(SpCacheUtils.getShopName());

        //添加仓库
        bDepot = (MyInputButton) mWMViewReportDepot.findViewById(R.id.bDepot);
        bDepot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Depots follow the shop chosen in the panel, falling back to the cached shop. The
                // first entry, with an empty key, stands for all depots.
                String key = shopVO == null ? SpCacheUtils.getShopId() : shopVO.getKey();
                ArrayList<DepotVO> depotVOs = mCacheStaticUtil.getDepotByShopId(key);
                ArrayList<BaseSpinnerVO> baseSpinnerVOs = new ArrayList<BaseSpinnerVO>();
                BaseSpinnerVO item = new BaseSpinnerVO();
                item.setKey("");
                item.setName("全部仓库");
                baseSpinnerVOs.add(item);
                for (DepotVO shop : depotVOs) {
                    item = new BaseSpinnerVO();
                    item.setKey(shop.getDepot_id());
                    item.setName(shop.getDepot_name());
                    baseSpinnerVOs.add(item);
                }
                setWindowGridData(baseSpinnerVOs);
                setGridSelectedData(depotSpinnerVo);
                openOrCloseWindowGrid("查询仓库", 33);
            }
        });
        // The default depot choice is all depots, with an empty key.
        depotSpinnerVo = new BaseSpinnerVO();
        depotSpinnerVo.setKey("");
        depotSpinnerVo.setName("全部仓库");
        bDepot.setInputValue("全部仓库");
        //添加供应商
        bSuppliers = (MyInputButton) mWMViewReportDepot.findViewById(R.id.bSuppliers);
        bSuppliers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until the supplier reply arrives this list is empty, so the picker opens with no
                // entries.
                setWindowGridData(supplierSpinner);
                setGridSelectedData(suppliersSpinnerVo);
                openOrCloseWindowGrid("供应商", 34);
            }
        });
        bSuppliers.setInputValue("全部供应商");

        dvStartTime = (MyDateView) mWMViewReportDepot.findViewById(R.id.dvStartTime);
        dvEndTime = (MyDateView) mWMViewReportDepot.findViewById(R.id.dvEndTime);
        // Both pickers default to today.
        Calendar calendar = Calendar.getInstance();
        String mStartTime = format.format(calendar.getTime());
        String mEndTime = format.format(calendar.getTime());
        dvStartTime.setInputValue(mStartTime);
        dvEndTime.setInputValue(mEndTime);

    }

    protected void openOrCloseWindowReportDepot() {
        // Does nothing until initWindowReportDepot has created the window manager.
        if (mWindowManagerReportDepot != null) {
            if (mIsWMShowReportDepot) {
                try {
                    // A failed removal is only logged, and the flag below still flips, so the next
                    // call will try to add the view.
                    mWindowManagerReportDepot.removeView(mWMViewReportDepot);
                } catch (Exception e) {
                    LogUtil.printGlobalLog(e.getMessage());
                }
            } else {
                mWindowManagerReportDepot.addView(mWMViewReportDepot, mWMParamsReportDepot);
            }
            mIsWMShowReportDepot = !mIsWMShowReportDepot;
        }
    }

    /**
     * Null depot or supplier ids are sent as they are. After a confirm they become "", meaning
     * all. Each caller asks for the page shown, and the reply comes back tagged with that page plus
     * one (a tag of 0 is none), so it fills that page even when the user has moved to another
     * meanwhile.
     */
    private void getData(int sMode, String dStart, String dEnd, String depot, String supplier) {
        // Set before the request so the tagged reply is routed to httpLists.
        mHttpType = HTTP_GET_DATA;
        HashMap<String, String> map = new HashMap<>();
        map.put("shopId", shop_id);
        map.put("sMode", sMode + "");
        map.put("dStart", dStart);
        map.put("dEnd", dEnd);
        map.put("depot", depot);
        map.put("supplier", supplier);
        // The tag is pagerNumber + 1; for example, a request made on page 1 carries tag 2, and the
        // tagged onUploadFinish subtracts 1 to get page 1 back.
        mBaseFragmentActivity.request(map, UrlType.BASE_REPORT_IN, "", pagerNumber + 1);

    }

    @Override
    public void onUploadFinish(String result) {
        // Only the supplier reply is handled here; report replies use the tagged overload.
        switch (mHttpType) {
            case HTTP_GET_LISTS:
                httpGetLists(result);
                break;
        }
    }

    @Override
    public void onUploadFinish(String result, int page) {
        // Report replies are used only while the most recent request was a report request; page -
        // 1 turns the tag back into a page index.
        if (mHttpType == HTTP_GET_DATA) {
            httpLists(result, page - 1);
        }
    }

    private void httpGetLists(String result) {
        DownSupplierVO downSupplierVO = JsonUtils.fromJson(result, DownSupplierVO.class);
        // With no supplier data the method stops here, so the first report request is never made.
        if (downSupplierVO == null || downSupplierVO.getData() == null) {
            mBaseFragmentActivity.showToast("未找到对应的供应商");
            return;
        }
        ArrayList<SupplierVO> supplierVOs = downSupplierVO.getData();
        BaseSpinnerVO spinnerVO = new BaseSpinnerVO();
        spinnerVO.setKey("");
        spinnerVO.setName("全部供应商");
        spinnerVO.setSelect(true);
        // Entries are added, not replaced, so every later supplier reply adds another full set.
        supplierSpinner.add(spinnerVO);

        //供应商
        for (SupplierVO item : supplierVOs) {
            spinnerVO = new BaseSpinnerVO();
            spinnerVO.setKey(item.getId());
            spinnerVO.setName(item.getTitle());
            supplierSpinner.add(spinnerVO);
        }

        // The first report asks for weight mode (1) for today, with depot and supplier still null
        // because no confirm has happened yet.
        Calendar calendar = Calendar.getInstance();
        firstDay = format.format(calendar.getTime());
        endDay = format.format(calendar.getTime());

        //供应商加载完成后去加载初始数据
        getData(1, firstDay, endDay, depotId, supplierId);
        isWeightLoad = false;
        //设置开始和结束时间
        setStartTimeValue(firstDay);
        setEndTimeValue(endDay);
    }

    private void httpLists(String result, int page) {
        LogUtil.printGlobalLog(result);
        List<BaseReportVO> list = JsonUtils.fromJson(result, new TypeToken<List<BaseReportVO>>() {
        }.getType());
        // 按请求时的页(0:重量 1:件数 2:其他)填充数据
        switch (page) {
            case 0:
                setWeightDataValue(list);
                break;
            case 1:
                setNumberDataValue(list);
                break;
            case 2:
                setOtherDataValue(list);
                break;
        }
        // Totals come only from the reply for the page shown now; a page 0 reply arriving while
        // page 2 is shown fills page 0's list but leaves the totals alone.
        if (page == pagerNumber) {
            setTotalCostValue(list);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume relabels the shared button and binds it to open the filter panel.
        mBaseFragmentActivity.setTopOtherButtonValue("查询");
        mBtnTopOther.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrCloseWindowReportDepot();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Null until initViews has run in initEnd.
        if (mBtnTopOther != null) {
            mBtnTopOther.setText("");
            mBtnTopOther.setVisibility(View.GONE);
        }
    }


    /**
     * 加载重量的子类实现
     */
    @Override
    protected void changeStyleWeight() {
        // Uses the stored filters, so depotId and supplierId stay null until the first confirm.
        getData(WEIGHT, firstDay, endDay, depotId, supplierId);
        isWeightLoad = false;
    }

    /**
     * 加载件数的子类实现
     */
    @Override
    protected void changeStyleNumber() {
        getData(NUMBER, firstDay, endDay, depotId, supplierId);
        isNumberLoad = false;
    }

    @Override
    protected void changeStyleOther() {
        getData(SEIKO, firstDay, endDay, depotId, supplierId);
        isOtherLoad = false;
    }

    private void onAfterChooseReport(BaseSpinnerVO shopVOTemp, BaseSpinnerVO spinnerDepot, BaseSpinnerVO spinnerSupplier, String startTime, String endTime) {
        // A missing choice becomes an empty key, meaning all.
        if (spinnerDepot == null) {
            spinnerDepot = new BaseSpinnerVO();
            spinnerDepot.setKey("");
        }
        if (spinnerSupplier == null) {
            spinnerSupplier = new BaseSpinnerVO();
            spinnerSupplier.setKey("");
        }
        isWeightLoad = true;
        isNumberLoad = true;
        isOtherLoad = true;
        firstDay = startTime;
        endDay = endTime;
        depotId = spinnerDepot.getKey();
        supplierId = spinnerSupplier.getKey();
        setStartTimeValue(firstDay);
        setEndTimeValue(endDay);
        int sMode = WEIGHT;
        // Maps the page shown to its sMode; for example, pagerNumber 1 gives NUMBER, which is 0.
        // Any other page keeps WEIGHT.
        if (pagerNumber == 0) {
            sMode = WEIGHT;
        } else if (pagerNumber == 1) {
            sMode = NUMBER;
        } else if (pagerNumber == 2) {
            sMode = SEIKO;
        }
        // The shop changes only on confirm; later requests and detail screens use it.
        shop_id = shopVOTemp.getKey();
        getData(sMode, firstDay, endDay, depotId, supplierId);
    }

    @Override
    protected void onAfterChooseShop(BaseSpinnerVO shopVO) {
        this.shopVO = shopVO;
        ibShop.setInputValue(shopVO.getName());
        // Drops any depot chosen for the previous shop, since it may not belong to the new one.
        depotSpinnerVo = new BaseSpinnerVO();
        bDepot.setInputValue("全部仓库");
    }

    @Override
    protected void onAfterChooseDepot(BaseSpinnerVO spinnerDepot) {
        // Stored only in the panel state; it takes effect on confirm.
        this.depotSpinnerVo = spinnerDepot;
        bDepot.setInputValue(spinnerDepot.getName());

    }

    @Override
    protected void onAfterChooseSupplier(BaseSpinnerVO spinnerSupplier) {
        // Stored only in the panel state; it takes effect on confirm.
        suppliersSpinnerVo = spinnerSupplier;
        bSuppliers.setInputValue(spinnerSupplier.getName());
    }

    @Override
    protected void onAfterStyleWeight(BaseReportVO baseReportVO) {
        // The detail mode strings match the sMode codes: weight "1", pieces "0", other "2".
        showDetail(baseReportVO, "1");
    }

    @Override
    protected void onAfterStyleNumber(BaseReportVO baseReportVO) {
        showDetail(baseReportVO, "0");
    }

    @Override
    protected void onAfterStyleOther(BaseReportVO baseReportVO) {
        showDetail(baseReportVO, "2");
    }

    private void showDetail(BaseReportVO baseReportVO, String sMode) {
        Bundle bundle = new Bundle();
        // The bundle carries the same filters as the report request, along with the tapped row, so
        // the detail screen can query the same range.
        bundle.putSerializable("obj", baseReportVO);
        bundle.putString("sMode", sMode);
        bundle.putString("shopId", shop_id);
        bundle.putString("supplier", supplierId);
        bundle.putString("depot", depotId);
        bundle.putString("dStart", firstDay);
        bundle.putString("dEnd", endDay);
        bundle.putInt("action", getAction());
        startNewFragment(536, bundle);
    }

    @Override
    public boolean hasCostAuthority() {
        // Decides through the cached authorization whether the cost column is allowed.
        return mCacheStaticUtil.hasAuthorize(452);
    }

    @Override
    protected int getAction() {
        return 139;
    }

    @Override
    protected String getName() {
        return "入库统计";
    }

    /**
     * Gson target for the supplier reply; only data is read, and a null data makes httpGetLists
     * show a toast and stop.
     */
    private class DownSupplierVO {
        private String header;
        private ArrayList<SupplierVO> data;

        public DownSupplierVO() {
        }

        public String getHeader() {
            return header;
        }

        public void setHeader(String header) {
            this.header = header;
        }

        public ArrayList<SupplierVO> getData() {
            return data;
        }

        public void setData(ArrayList<SupplierVO> data) {
            this.data = data;
        }
    }
}
