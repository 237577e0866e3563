/*
 * Shows a filterable list of old-material buy-back records, with totals for count, weight and
 * money, and lets the user open a record, its bill or its pictures. Filter controls live in a
 * separate view that openOrCloseWindow adds to and removes from the WindowManager. Confirming the
 * filters calls queryCondition, and the free-text box calls query. Both send to the same endpoint.
 * The host activity's request reports back through onUploadFinish, and the mHttpType field decides
 * which parser handles the reply. Picker lists for shop, employee, brand, class, material and
 * style are filled once in initWindow, and the chosen values come back through the base class's
 * onAfterChoose hooks.
 */
package com.jalreria.erp.ui.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.OldReportDetailDetailAdapter;
import com.jalreria.erp.custom.view.MyInputButton;
import com.jalreria.erp.custom.view.MyListButton;
import com.jalreria.erp.custom.view.MySwipeListView;
import com.jalreria.erp.custom.view.date.MyDateView;
import com.jalreria.erp.custom.view.date.MyTimeView;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.ImageLookActivity;
import com.jalreria.erp.ui.common.BaseHasWindowMoreFragment;
import com.jalreria.erp.util.permission.NeedPermission;
import com.jalreria.erp.utils.DateUtils;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.LogUtil;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.BaseSpinnerVO;
import com.jalreria.erp.vo.OldReportDetailDetailVO;
import com.jalreria.erp.vo.ShopVO;
import com.jalreria.erp.vo.db.EmployeeVO;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OldReportDetailFragment extends BaseHasWindowMoreFragment implements OldReportDetailDetailAdapter.IOldDetailAdapterListener {

    /**
     * Grid type for the employee picker. It is the one type onWindowGrid2MoreClick handles itself;
     * every other grid type goes to the superclass.
     */
    private final static int TYPE_EMPLOYEE = 0X1203;
    private TextView tvTotalNum;
    private TextView tvTotalWeight;
    private TextView tvTotalMoney;
    private MySwipeListView mListView;
    private OldReportDetailDetailAdapter mAdapter;


    private MyInputButton mSelectSaleShop;
    private BaseSpinnerVO saleShopSpinnerVo;
    private MyInputButton mSelectEmployee;


    /**
     * Backing list shared with mAdapter. It is cleared and refilled in place, never replaced, so
     * the adapter's reference stays valid; item clicks and swipe clicks index into it by position.
     */
    private ArrayList<OldReportDetailDetailVO> mListData = new ArrayList<>();
    private TextView mButtonTop;
    /**
     * Set just before each request and read in onUploadFinish to pick the parser. Only the most
     * recent request type is kept, so a second request overwrites the first before its reply
     * arrives.
     */
    private int mHttpType;

    private WindowManager mWindowManagerReportSaleShop;
    private WindowManager.LayoutParams mWMParamsReportSaleShop;
    private View mWMViewReportSaleShop;
    private TextView mWMBtnConfrimReportSaleShop;
    /**
     * Tracks whether mWMViewReportSaleShop is currently attached, so openOrCloseWindow knows
     * whether to add or remove it.
     */
    private boolean mIsWMShowReportSaleShop;
    private MyDateView dvStartDateSaleShop;
    private MyTimeView tvStartTimeSaleShop;
    private MyDateView dvEndDateSaleShop;
    private MyTimeView tvEndTimeSaleShop;
    /**
     * Brand, class, material and style start as fresh objects so queryCondition can call getKey on
     * them before the user picks anything.
     */
    private BaseSpinnerVO mBrandVO = new BaseSpinnerVO();
    private BaseSpinnerVO mClassVO = new BaseSpinnerVO();
    private BaseSpinnerVO mMaterialVO = new BaseSpinnerVO();
    private BaseSpinnerVO mStyleVO = new BaseSpinnerVO();


    private EditText mTvAccount;
    /**
     * Request kinds stored in mHttpType; onUploadFinish routes HTTP_GET_LISTS and
     * HTTP_SHOP_EMPLOYEE.
     */
    private static final int HTTP_GET_LISTS = 1;
    private static final int HTTP_DELETE = 2;
    private static final int HTTP_SHOP_EMPLOYEE = 4;
    /**
     * Starts as the cached current employee (set in initWindow), is reset to a blank object when
     * the shop changes, and is replaced when an employee is picked.
     */
    private BaseSpinnerVO mEmployeeSpinnerVo;
    private MyInputButton mSelectBrand;
    private MyInputButton mSelectClass;
    private MyInputButton mSelectMaterial;
    private MyInputButton mSelectStyle;
    private MyListButton mSelectOldWhich;
    private MyListButton mSelectMode;


    public OldReportDetailFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mView is kept across calls, so the views, the filter window and the initial query are
        // built only the first time; later calls return the same view with its filters and list
        // intact.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_old_report_detail, container, false);
            // initViews must run before queryCondition, because queryCondition's reply lands in
            // httpGetLists, which writes to the list, adapter and total views.
            initViews();
            initWindow();
            initWindowGrid();
            // Initial load with the default filters. It sends nothing if saleShopSpinnerVo is
            // still null, which happens while the shop list is still loading on the io thread in
            // the branch that preselects from the full list.
            queryCondition();
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    private void initViews() {
        // The top button belongs to the host activity; onResume attaches this fragment's label and
        // click handler to it.
        mButtonTop = mBaseFragmentActivity.getTopOtherButton();

        mListView = mView.findViewById(R.id.list);
        mAdapter = new OldReportDetailDetailAdapter(mBaseFragmentActivity, mListData,this);
        mAdapter.setRightText("单据");
        mAdapter.setRightBackGroundColor(mBaseFragmentActivity.getResources().getColor(R.color.blue1));
        // Width of the swipe-revealed right view, converted from 50dp to pixels for the current
        // screen density.
        mListView.setRightViewWidth(OtherUtil.dip2px(mBaseFragmentActivity, 50));
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(android.widget.AdapterView<?> adapterView, View view, int position, long l) {
                // The tapped row's record is passed whole as a Serializable under "obj".
                OldReportDetailDetailVO bean = mListData.get(position);
                Bundle bundle = new Bundle();
                bundle.putSerializable("obj", bean);
                startNewFragment(1299, bundle);
            }
        });

        mTvAccount = mView.findViewById(R.id.tvAccount);
        mTvAccount.setHintTextColor(Color.parseColor("#b9b5b6"));
        mTvAccount.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent keyEvent) {
                // Fires on the keyboard's search action or on a hardware Enter key release; the
                // key-down event of the same press is ignored so the search runs once.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_UP)) {
                    query();
                }
                // Always returns true, so the editor action is consumed even when it does not
                // trigger a search.
                return true;
            }
        });


        tvTotalNum = mView.findViewById(R.id.tvTotalNum);
        tvTotalWeight = mView.findViewById(R.id.tvTotalWeight);
        tvTotalMoney = mView.findViewById(R.id.tvTotalMoney);


    }

    /**
     * Free-text lookup. It sends only the typed text, without the shop, employee, date or goods
     * filters, but shares the request type, endpoint and result handling with queryCondition.
     */
    private void query() {
        String account = mTvAccount.getText().toString();
        // An empty box shows a toast and sends nothing.
        if (TextUtils.isEmpty(account)) {
            mBaseFragmentActivity.showToast("请输入查询内容");
            return;
        }

        mHttpType = HTTP_GET_LISTS;
        HashMap<String, String> params = new HashMap<>();
        params.put("query", account);
        mBaseFragmentActivity.request(params, UrlType.DEPOT_OLD_DETAIL, "数据获取中...");
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mButtonTop != null) {
            mBaseFragmentActivity.setTopOtherButtonValue("查询");
            mButtonTop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OldReportDetailFragment.this.openOrCloseWindow();
                }
            });
        }
    }

    @Override
    public void onUploadFinish(String response) {
        // Dispatches on the type stored when the request was sent; replies for any other type are
        // ignored here.
        switch (mHttpType) {
            case HTTP_GET_LISTS:
                httpGetLists(response);
                break;
            case HTTP_SHOP_EMPLOYEE:
                httpShopEmployee(response);
                break;
        }
    }

    /**
     * Rebuilds the employee picker list for a newly chosen shop. The list is cleared first so
     * entries from the previous shop do not remain, then the 全部员工 entry with an empty key is added
     * ahead of the shop's employees.
     */
    private void httpShopEmployee(String response) {
        listSpinnerEmployee.clear();
        List<EmployeeVO> mList = JsonUtils.fromJson(response, new TypeToken<List<EmployeeVO>>() {
        }.getType());
        //全部员工
        BaseSpinnerVO allEmployeeVo = new BaseSpinnerVO();
        allEmployeeVo.setKey("");
        allEmployeeVo.setName("全部员工");
        listSpinnerEmployee.add(allEmployeeVo);
        for (EmployeeVO ev : mList) {
            BaseSpinnerVO vo = new BaseSpinnerVO();
            vo.setKey(ev.getUser_id());
            vo.setName(ev.getUser_name());

            listSpinnerEmployee.add(vo);
        }
    }

    /**
     * Replaces the list with the parsed records, clears the search box and recomputes the totals.
     * Weight counts only records whose old_sale_mode is 1, the mode the filter labels 按重, while
     * money counts every record. For example, records (mode 1, weight "3.5", money "100.5") and
     * (mode 0, weight "2", money "20") give 2 items, weight 3.5 and money 120.5.
     */
    private void httpGetLists(String response) {
        List<OldReportDetailDetailVO> mList = JsonUtils.fromJson(response, new TypeToken<List<OldReportDetailDetailVO>>() {
        }.getType());
        mListData.clear();
        mTvAccount.setText("");
        // When parsing yields null, the list ends up empty while the three total views keep their
        // earlier text.
        if (mList != null) {
            mListData.addAll(mList);
            double weightCount = 0;
            double priceCount = 0;
            for (OldReportDetailDetailVO vo : mList) {
                if (1 == vo.getOld_sale_mode()) {
                    weightCount += OtherUtil.parseDouble(vo.getOld_weights());
                }
                // Money is summed through add rather than with +, so each step is done in decimal
                // arithmetic.
                priceCount = add(priceCount, vo.getOld_money());
            }
            tvTotalNum.setText(mList.size() + "件");
            tvTotalWeight.setText(OtherUtil.formatDoubleKeep3("" + weightCount) + "g");
            tvTotalMoney.setText("￥" + OtherUtil.formatDoubleKeep2("" + priceCount));
        }
        //刷新适配器
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Adds a decimal string to a double by turning both into BigDecimal from their text, which
     * avoids binary rounding in the sum. For example, add(0.1, "0.2") gives 0.3, where 0.1 + 0.2
     * in double gives 0.30000000000000004.
     */
    public static Double add(Double v1, String v2) {
        BigDecimal b1 = new BigDecimal(v1.toString());
        BigDecimal b2 = new BigDecimal(v2);
        return new Double(b1.add(b2).doubleValue());
    }


    /**
     * Builds the filter view, which is not attached yet, and fills every picker. Shop and brand
     * data load asynchronously, while class, material and style are read straight from
     * mCacheStaticUtil. The date fields default to today, from 00:00 to 23:59.
     */
    protected void initWindow() {
        mWindowManagerReportSaleShop = (WindowManager) mBaseFragmentActivity.getSystemService(Context.WINDOW_SERVICE);
        mWMParamsReportSaleShop = new WindowManager.LayoutParams();
        // Copies the activity's full-screen state so that showing the filter view does not bring
        // the status bar back.
        if (mBaseFragmentActivity.isFullScreen()) {
            mWMParamsReportSaleShop.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        }

        mWMParamsReportSaleShop.format = PixelFormat.RGBA_8888;
        mWMViewReportSaleShop = LayoutInflater.from(mBaseFragmentActivity).inflate(R.layout.fragment_window_old_report_detail
                ,
                null);

        mWMViewReportSaleShop.findViewById(R.id.layoutTopBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OldReportDetailFragment.this.openOrCloseWindow();
            }
        });
        // Confirm needs both a shop and an employee object. On success it closes the filter view
        // and then runs queryCondition with the current choices.
        mWMBtnConfrimReportSaleShop = mWMViewReportSaleShop.findViewById(R.id.btnTopOther);
        mWMBtnConfrimReportSaleShop.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                if (saleShopSpinnerVo == null) {
                    mPromptUtil.showPrompts(mBaseFragmentActivity, "请选择门店");
                    return;
                }
                if (mEmployeeSpinnerVo == null) {
                    mPromptUtil.showPrompts(mBaseFragmentActivity, "请选择员工");
                    return;
                }
                OldReportDetailFragment.this.openOrCloseWindow();
                queryCondition();
            }


        });

        mWMViewReportSaleShop.findViewById(R.id.layoutLeft).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OldReportDetailFragment.this.openOrCloseWindow();
            }
        });
        mSelectSaleShop = mWMViewReportSaleShop.findViewById(R.id.selectShop);
        // The shop cache is read inside map, so the read itself runs on the io thread, and the
        // list is used on the main thread.
        Observable.just(1).subscribeOn(Schedulers.io()).map(v -> mCacheStaticUtil.getShop()).observeOn(AndroidSchedulers.mainThread()).subscribe(list -> {
            // When the current shop id is "1", every shop is offered and the entry matching the
            // current shop becomes the default. Any other shop id is fixed as the only choice and
            // the shop selector is hidden.
            if ("1".equals(SpCacheUtils.getShopId())) {
                for (ShopVO vo : list) {
                    BaseSpinnerVO spinner = new BaseSpinnerVO();
                    spinner.setKey(vo.getShop_id());
                    spinner.setName(vo.getShop_name());
                    spinnerShopList.add(spinner);

                    //默认显示当前门店
                    String shopId = SpCacheUtils.getShopId();
                    // If no cached shop matches the current id, saleShopSpinnerVo stays null, and
                    // confirm prompts for a shop until one is picked.
                    if (vo.getShop_id().equals(shopId)) {
                        saleShopSpinnerVo = new BaseSpinnerVO();
                        saleShopSpinnerVo.setKey(vo.getShop_id());
                        saleShopSpinnerVo.setName(vo.getShop_name());
                        mSelectSaleShop.setInputValue(vo.getShop_name());
                    }
                }
            } else {
                saleShopSpinnerVo = new BaseSpinnerVO();
                saleShopSpinnerVo.setKey(SpCacheUtils.getShopId());
                saleShopSpinnerVo.setName(SpCacheUtils.getShopName());
                mSelectSaleShop.setVisibility(View.GONE);
            }

        });
        mSelectSaleShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OldReportDetailFragment.this.setWindowGridData(spinnerShopList);
                OldReportDetailFragment.this.setGridSelectedData(saleShopSpinnerVo);
                // The number passed here is the grid type for the shop picker; this class does not
                // handle that type in onWindowGrid2MoreClick and leaves it to the superclass.
                OldReportDetailFragment.this.openOrCloseWindowGrid("查询门店", 3);
            }
        });

        //获取员工
        Observable.just(mCacheStaticUtil.getEmployee()).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ArrayList<EmployeeVO>>() {
            @Override
            public void accept(ArrayList<EmployeeVO> list) throws Exception {
                //全部员工
                BaseSpinnerVO allEmployeeVo = new BaseSpinnerVO();
                allEmployeeVo.setKey("");
                allEmployeeVo.setName("全部员工");
                listSpinnerEmployee.add(allEmployeeVo);
                for (EmployeeVO ev : list) {
                    BaseSpinnerVO vo = new BaseSpinnerVO();
                    vo.setKey(ev.getUser_id());
                    vo.setName(ev.getUser_name());

                    listSpinnerEmployee.add(vo);
                }
            }
        });
        // The default employee is the cached current user, so the first query is limited to that
        // seller until another choice is made.
        mEmployeeSpinnerVo = new BaseSpinnerVO();
        mEmployeeSpinnerVo.setKey(SpCacheUtils.getEmployeeId());
        mEmployeeSpinnerVo.setName(SpCacheUtils.getEmployeeName());
        mSelectEmployee = mWMViewReportSaleShop.findViewById(R.id.selectEmployee);
        mSelectEmployee.setInputValue(SpCacheUtils.getEmployeeName());
        mSelectEmployee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OldReportDetailFragment.this.setWindowGridData(listSpinnerEmployee);
                OldReportDetailFragment.this.setGridSelectedData(mEmployeeSpinnerVo);
                OldReportDetailFragment.this.openOrCloseWindowGrid("销售导购", TYPE_EMPLOYEE);
            }
        });


//        货品品牌
        mSelectBrand = mWMViewReportSaleShop.findViewById(R.id.selectBrand);
        mSelectBrand.setInputValue("全部");
        // As with employees, the brand list is read before subscribing, and only the handling of
        // the result is scheduled on the main thread.
        Observable.just(mCacheStaticUtil.getAllGoodsBrandSpinnerData()).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ArrayList<BaseSpinnerVO>>() {
            @Override
            public void accept(ArrayList<BaseSpinnerVO> list) throws Exception {
                //全部品牌
                BaseSpinnerVO allBrandVo = new BaseSpinnerVO();
                allBrandVo.setKey("");
                allBrandVo.setName("全部");
                // The 全部 entry with an empty key goes first, matching the initial 全部 label on
                // mSelectBrand and the empty key of mBrandVO.
                listBrandAll.add(allBrandVo);
                listBrandAll.addAll(list);
            }
        });
        mSelectBrand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OldReportDetailFragment.this.setWindowGridData(listBrandAll);
                OldReportDetailFragment.this.setGridSelectedData(mBrandVO);
                OldReportDetailFragment.this.openOrCloseWindowGrid("回购品牌", 7);
            }
        });
//        分类
        mSelectClass = mWMViewReportSaleShop.findViewById(R.id.selectClass);
        mSelectClass.setInputValue("全部");
        // Class, material and style lists are filled synchronously, each with a leading 全部 entry
        // whose key is empty.
        BaseSpinnerVO allClassVo = new BaseSpinnerVO();
        allClassVo.setKey("");
        allClassVo.setName("全部");
        listClassAll.add(allClassVo);
        listClassAll.addAll(mCacheStaticUtil.getAllGoodsClassSpinnerData());
        mSelectClass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OldReportDetailFragment.this.setWindowGridData(listClassAll);
                OldReportDetailFragment.this.setGridSelectedData(mClassVO);
                OldReportDetailFragment.this.openOrCloseWindowGrid("回购分类", 5);
            }
        });

        //选材质
        mSelectMaterial = mWMViewReportSaleShop.findViewById(R.id.selectMaterial);
        mSelectMaterial.setInputValue("全部");
        BaseSpinnerVO allMaVo = new BaseSpinnerVO();
        allMaVo.setKey("");
        allMaVo.setName("全部");
        listMaterialAll.add(allMaVo);
        listMaterialAll.addAll(mCacheStaticUtil.getAllGoodsQualitySpinnerData());
        mSelectMaterial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OldReportDetailFragment.this.setWindowGridData(listMaterialAll);
                OldReportDetailFragment.this.setGridSelectedData(mMaterialVO);
                OldReportDetailFragment.this.openOrCloseWindowGrid("回购材质", 8);
            }
        });
        //选款式
        mSelectStyle = mWMViewReportSaleShop.findViewById(R.id.selectStyle);
        mSelectStyle.setInputValue("全部");
        BaseSpinnerVO allStyleVo = new BaseSpinnerVO();
        allStyleVo.setKey("");
        allStyleVo.setName("全部");
        listStyleAll.add(allStyleVo);
        listStyleAll.addAll(mCacheStaticUtil.getAllGoodsStyleSpinnerData());
        mSelectStyle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OldReportDetailFragment.this.setWindowGridData(listStyleAll);
                OldReportDetailFragment.this.setGridSelectedData(mStyleVO);
                OldReportDetailFragment.this.openOrCloseWindowGrid("回购样式", 16);
            }
        });

        // Options for the old_inner filter, with keys "", "Y" and "N".
        ArrayList<BaseSpinnerVO> list = new ArrayList<>();
        BaseSpinnerVO select1 = new BaseSpinnerVO();
        select1.setKey("");
        select1.setName("全部");
        list.add(select1);
        BaseSpinnerVO select2 = new BaseSpinnerVO();
        select2.setKey("Y");
        select2.setName("本厂");
        list.add(select2);
        BaseSpinnerVO no1 = new BaseSpinnerVO();
        no1.setKey("N");
        no1.setName("外厂");
        list.add(no1);
        //选厂
        mSelectOldWhich = mWMViewReportSaleShop.findViewById(R.id.selectOldWhich);
        mSelectOldWhich.setData(list);


        // Options for old_sale_mode: "-1" for 全部, "1" for 按重 and "0" for 按件. Key "1" is the same
        // mode httpGetLists uses when summing weight.
        ArrayList<BaseSpinnerVO> modeList = new ArrayList<>();
        BaseSpinnerVO s1 = new BaseSpinnerVO();
        s1.setKey("-1");
        s1.setName("全部");
        modeList.add(s1);
        BaseSpinnerVO s2 = new BaseSpinnerVO();
        s2.setKey("1");
        s2.setName("按重");
        modeList.add(s2);
        BaseSpinnerVO s3 = new BaseSpinnerVO();
        s3.setKey("0");
        s3.setName("按件");
        modeList.add(s3);
        //选计价方式
        mSelectMode = mWMViewReportSaleShop.findViewById(R.id.selectMode);
        mSelectMode.setData(modeList);

        // Both dates default to the current day, so with the default times the first query covers
        // that whole day.
        String date = DateUtils.getCurrentSimpleDate();

        dvStartDateSaleShop = mWMViewReportSaleShop.findViewById(R.id.dvStartTime);
        dvStartDateSaleShop.setInputValue(date);

        dvEndDateSaleShop = mWMViewReportSaleShop.findViewById(R.id.dvEndTime);
        dvEndDateSaleShop.setInputValue(date);

        tvStartTimeSaleShop = mWMViewReportSaleShop.findViewById(R.id.tvStartTime);
        tvStartTimeSaleShop.setInputValue("00:00");

        tvEndTimeSaleShop = mWMViewReportSaleShop.findViewById(R.id.tvEndTime);
        tvEndTimeSaleShop.setInputValue("23:59");
    }

    /**
     * Toggles the filter view between attached and detached. The flag flips even when removeView
     * throws, because the exception is only logged. Nothing happens if initWindow has not yet set
     * up the window manager.
     */
    protected void openOrCloseWindow() {
        if (mWindowManagerReportSaleShop != null) {
            if (mIsWMShowReportSaleShop) {
                try {
                    mWindowManagerReportSaleShop.removeView(mWMViewReportSaleShop);
                } catch (Exception e) {
                    LogUtil.printGlobalLog(e.getMessage());
                }
            } else {
                mWindowManagerReportSaleShop.addView(mWMViewReportSaleShop, mWMParamsReportSaleShop);
            }
            mIsWMShowReportSaleShop = !mIsWMShowReportSaleShop;
        }
    }

    /**
     * Builds the filtered request from the shop, seller, time range and goods pickers. It does
     * nothing until both the shop and employee objects exist.
     */
    private void queryCondition() {
        if (saleShopSpinnerVo == null || mEmployeeSpinnerVo == null) {
            return;
        }

        mHttpType = HTTP_GET_LISTS;
        HashMap<String, String> params = new HashMap<>();
        params.put("shop_id", saleShopSpinnerVo.getKey());
        params.put("seller_main", mEmployeeSpinnerVo.getKey());
        // The pickers hold HH:mm, so seconds are appended: ":00" at the start and ":59" at the
        // end. With the defaults the range runs from 00:00:00 to 23:59:59, so it includes the
        // final minute.
        params.put("start_time", dvStartDateSaleShop.getInputValue() + " " + tvStartTimeSaleShop.getInputValue() + ":00");
        params.put("end_time", dvEndDateSaleShop.getInputValue() + " " + tvEndTimeSaleShop.getInputValue() + ":59");
        params.put("old_brand", mBrandVO.getKey());

        params.put("old_classe", mClassVO.getKey());

        params.put("old_material", mMaterialVO.getKey());

        params.put("old_variety", mStyleVO.getKey());

        // Both list buttons are read through getInputValue().getKey(), so each is expected to hold
        // a selected option at this point.
        params.put("old_inner", mSelectOldWhich.getInputValue().getKey());
        params.put("old_sale_mode", mSelectMode.getInputValue().getKey());
        mBaseFragmentActivity.request(params, UrlType.DEPOT_OLD_DETAIL, "数据获取中...");
    }

    @Override
    protected int getAction() {
        return 0xAE;
    }

    @Override
    protected String getName() {
        return "旧料明细";
    }

    /**
     * After a new shop is picked, the employee choice is reset to a blank object and shown as
     * 全部员工. The shop's employee list is then requested, and its reply rebuilds listSpinnerEmployee
     * through httpShopEmployee.
     */
    @Override
    protected void onAfterChooseShop(BaseSpinnerVO vo) {

        this.saleShopSpinnerVo = vo;
        mSelectSaleShop.setInputValue(saleShopSpinnerVo.getName());

        this.mEmployeeSpinnerVo = new BaseSpinnerVO();
        mSelectEmployee.setInputValue("全部员工");
        mHttpType = HTTP_SHOP_EMPLOYEE;
        HashMap<String, String> params = new HashMap<>();
        params.put("__token", OtherUtil.md5("YOUR_HTTP_KEY"));
        params.put("shop", vo.getKey());
        mBaseFragmentActivity.request(params, UrlType.HTTP_SHOP_EMPLOYEE, "...");

    }

    @Override
    protected void onAfterChooseEmployee(BaseSpinnerVO vo) {
        this.mEmployeeSpinnerVo = vo;
        mSelectEmployee.setInputValue(mEmployeeSpinnerVo.getName());
    }

    /**
     * Opens the picture viewer for a buy-back record, passing its old_id as goods_id with goodsNew
     * set to false.
     */
    @Override
    public void onLookPicture(OldReportDetailDetailVO itemVo) {
        Bundle bundle = new Bundle();
        bundle.putString("goods_id", itemVo.getOld_id());
        bundle.putBoolean("goodsNew", false);
        openImageLookActivity(bundle);
    }

    @NeedPermission(permissions = Manifest.permission.WRITE_EXTERNAL_STORAGE)
    public void openImageLookActivity(Bundle bundle) {
        Intent intent = new Intent(mBaseFragmentActivity, ImageLookActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    protected void onAfterChooseBrand(BaseSpinnerVO vo) {
        this.mBrandVO = vo;
        mSelectBrand.setInputValue(mBrandVO.getName());
    }

    @Override
    protected void onAfterChooseClass(BaseSpinnerVO vo) {
        this.mClassVO = vo;
        mSelectClass.setInputValue(mClassVO.getName());
    }

    @Override
    protected void onAfterChooseQuality(BaseSpinnerVO vo) {
        this.mMaterialVO = vo;
        mSelectMaterial.setInputValue(mMaterialVO.getName());
    }

    @Override
    protected void onAfterChooseStyle(BaseSpinnerVO vo) {
        this.mStyleVO = vo;
        mSelectStyle.setInputValue(mStyleVO.getName());
    }

    /**
     * Picker lists filled in initWindow. They are declared here, but field initializers run before
     * the constructor, so the lists already exist when onCreateView calls initWindow.
     */
    ArrayList<BaseSpinnerVO> listSpinnerEmployee = new ArrayList<>();
    ArrayList<BaseSpinnerVO> spinnerShopList = new ArrayList<>();
    ArrayList<BaseSpinnerVO> listBrandAll = new ArrayList<>();
    ArrayList<BaseSpinnerVO> listClassAll = new ArrayList<>();
    ArrayList<BaseSpinnerVO> listMaterialAll = new ArrayList<>();
    ArrayList<BaseSpinnerVO> listStyleAll = new ArrayList<>();

    @Override
    public void onWindowGrid2MoreClick(BaseSpinnerVO vo, int gridType) {
        switch (gridType) {
            // The employee grid is closed here with null and 0 before the choice is applied
            // through onAfterChooseEmployee.
            case TYPE_EMPLOYEE: {
                OldReportDetailFragment.this.openOrCloseWindowGrid(null, 0);
                onAfterChooseEmployee(vo);
            }
            break;
            default:
                super.onWindowGrid2MoreClick(vo, gridType);
                break;
        }
    }

    /**
     * Handler for the swipe-revealed 单据 button. It opens the bill for that row by its bill code
     * and skips null entries.
     */
    @Override
    public void onRightClick(View v, int position) {

        // 打开单据
        OldReportDetailDetailVO itemVo = mListData.get(position);
        if (itemVo != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("billCode", itemVo.getBill_code());
            startNewFragment(0x297, bundle);
        }
    }
}
