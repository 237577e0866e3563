/*
 * Shows a list of old-material records, lets the user add, view, print or delete a record, and
 * filters the list through a condition panel added as a WindowManager overlay. Each resume reloads
 * the unfiltered list, while the panel's confirm button sends shop keys, employee keys and a
 * date-time range instead. Every request shares one mHttpType slot that onUploadFinish reads to
 * route the response, so it must be set just before the matching request. Shop and employee
 * pickers both use the base class's multi-select grid, told apart by TYPE_SHOP and TYPE_EMPLOYEE,
 * and choosing shops narrows the employee choices through fillEmployees.
 */
package com.jalreria.erp.ui.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.OldMaterialItemAdapter;
import com.jalreria.erp.custom.view.MyInputButton;
import com.jalreria.erp.custom.view.MySwipeListView;
import com.jalreria.erp.custom.view.date.MyDateView;
import com.jalreria.erp.custom.view.date.MyTimeView;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.ImageLookActivity;
import com.jalreria.erp.ui.common.BasePrintFragment;
import com.jalreria.erp.util.permission.NeedPermission;
import com.jalreria.erp.utils.DateUtils;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.LogUtil;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.BaseSpinnerVO;
import com.jalreria.erp.vo.OldMaterialVO;
import com.jalreria.erp.vo.ShopVO;
import com.jalreria.erp.vo.db.EmployeeVO;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 旧料台
 */
public class OldMaterialMainFragment extends BasePrintFragment implements OldMaterialItemAdapter.IOldItemAdapterListener {

    private TextView mBtnTopOther, mBtnQuery;
    private MySwipeListView mListView;

    /**
     * Backs the adapter directly, so it is changed in place and followed by notifyDataSetChanged
     * rather than replaced.
     */
    private ArrayList<OldMaterialVO> mListData = new ArrayList<>();
    private OldMaterialItemAdapter mAdapter;

    /**
     * Values of mHttpType; onUploadFinish reads whichever was set last, so a response is handled
     * by the branch of the most recent request.
     */
    private final static int HTTP_LIST = 1;//查询列表
    private final static int HTTP_DELETE = 2;//删除

    //销售门店查询相关
    private boolean mIsWMShowReportSaleShop;
    private WindowManager mWindowManagerReportSaleShop;
    private WindowManager.LayoutParams mWMParamsReportSaleShop;
    private View mWMViewReportSaleShop;
    private TextView mWMBtnConfrimReportSaleShop;
    private MyInputButton mSelectSaleShop;
    private MyDateView dvStartDateSaleShop;
    private MyDateView dvEndDateSaleShop;
    private MyTimeView tvStartTimeSaleShop;
    private MyTimeView tvEndTimeSaleShop;
    private MyInputButton mSelectEmployee;
    /**
     * Row last chosen for delete or print: the delete response removes this object from mListData,
     * and generalQualityPram reads its id.
     */
    private OldMaterialVO mDeleteVO;
    private static final int HTTP_SHOP_EMPLOYEE = 4;
    /**
     * False until the full employee list is fetched; while false, an employee-picker click
     * requests it from the server first.
     */
    private boolean loadAllEmployee = false;
    /**
     * listAllEmployee holds every fetched employee with its shop key in otherInfo,
     * listSpinnerEmployee is what the employee grid offers, and spinnerShopList is what the shop
     * grid offers.
     */
    ArrayList<BaseSpinnerVO> listAllEmployee = new ArrayList<>();
    ArrayList<BaseSpinnerVO> listSpinnerEmployee = new ArrayList<>();
    ArrayList<BaseSpinnerVO> spinnerShopList = new ArrayList<>();

    /**
     * Current selections, sent as comma-joined keys by queryCondition; the confirm button refuses
     * to query while either is empty.
     */
    ArrayList<BaseSpinnerVO> selectShopList = new ArrayList<>();
    ArrayList<BaseSpinnerVO> selectEmployeeList = new ArrayList<>();
    /**
     * Tag each grid request so onAfterChooseMoreGrid knows which selection to update.
     */
    private final static int TYPE_EMPLOYEE = 0x1203;
    private final static int TYPE_SHOP = 0x1204;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept when the view is recreated, so views, overlay and pickers are
        // built only once and keep their state.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_old_material_main, container, false);
            initViews();
            initWindowMoreGrid();
            initWindow();
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    private void initViews() {
        mBtnTopOther = mBaseFragmentActivity.getTopOtherButton();
        mBtnQuery = mBaseFragmentActivity.getTopOtherButton2();
        mListView = mView.findViewById(R.id.list);

        // Row height of 100dp converted to pixels for the adapter, e.g. 300px at a density of 3.
        int listViewItemHeight = OtherUtil.dip2px(mBaseFragmentActivity, 100);
        mAdapter = new OldMaterialItemAdapter(mBaseFragmentActivity, mListData, this, listViewItemHeight);
        mAdapter.setListView(mListView);
        mListView.setAdapter(mAdapter);

        mListView.setOnItemClickListener((parent, view, position, id) -> {
            OldMaterialVO vo = mListData.get(position);
            if (vo != null && !"L".equalsIgnoreCase(vo.getOld_state())) {//已转购旧料不可以查看
                // Opens page 533 for the record with editing off; the same page opens in create
                // mode from the 新增 button.
                Bundle bundle = new Bundle();
                bundle.putString("goodsLine", vo.getOld_id());
                bundle.putBoolean("isOldMaterial", true);
                bundle.putBoolean("needVip", true);
                bundle.putBoolean("canModify", false);
                startNewFragment(533, bundle);
            }

        });
    }

    @Override
    public void onResume() {
        super.onResume();
        //有录入权限则显示新增和查询控件
        if (mBtnTopOther != null && mCacheStaticUtil.hasAuthorize(331)) {
            mBtnTopOther.setVisibility(View.VISIBLE);
            mBtnTopOther.setText("新增");
            mBtnTopOther.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 跳转新增旧料
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isOldMaterial", true);
                    bundle.putBoolean("isCreateOldGoods", true);
                    bundle.putBoolean("needVip", true);
                    startNewFragment(533, bundle);
                }
            });
            mBtnQuery.setVisibility(View.VISIBLE);
            mBtnQuery.setText("查询");
            mBtnQuery.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openOrCloseWindow();
                }
            });
        } else {
            if (mBtnTopOther != null) {
                mBtnTopOther.setVisibility(View.VISIBLE);
                mBtnTopOther.setText("查询");
                mBtnTopOther.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openOrCloseWindow();
                    }
                });
            }
        }

        // Every resume reloads the list with no filter, so a filtered result is replaced when the
        // user returns to this page.
        mHttpType = HTTP_LIST;
        mBaseFragmentActivity.request("", UrlType.OLD_MATERIAL_LIST, "...");
    }

    @Override
    public void onPause() {
        super.onPause();
        // The activity's shared top buttons are blanked and hidden so the next fragment does not
        // inherit this page's labels and listeners.
        if (mBtnTopOther != null) {
            mBtnTopOther.setText("");
            mBtnTopOther.setVisibility(View.GONE);
        }
        if (mBtnQuery != null) {
            mBtnQuery.setText("");
            mBtnQuery.setVisibility(View.GONE);
        }
    }

    @Override
    protected String getName() {
        return "旧料台";
    }

    @Override
    public void onUploadFinish(String content) {
        super.onUploadFinish(content);
        // Routed by the type set just before the request; an unmatched type is ignored.
        switch (mHttpType) {
            case HTTP_LIST: {
                httpList(content);
                break;
            }
            case HTTP_DELETE: {
                httpDelete(content);
                break;
            }
            case HTTP_SHOP_EMPLOYEE: {
                httpShopEmployee(content);
            }
            break;
        }
    }

    private void httpDelete(String content) {
        // Expects a map with a boolean state; on failure the server's msg is shown, or 删除失败 when
        // msg is empty.
        HashMap<String, Object> map = JsonUtils.fromJson(content, new TypeToken<HashMap<String, Object>>() {
        }.getType());
        boolean state = (boolean) map.get("state");
        if (state) {
            // Removal uses the stored object, matched through OldMaterialVO's equals, then
            // refreshes the adapter.
            if (mDeleteVO != null) {
                mListData.remove(mDeleteVO);
                mAdapter.notifyDataSetChanged();
            }
        } else {
            String msg = (String) map.get("msg");
            if (TextUtils.isEmpty(msg)) {
                msg = "删除失败";
            }
            mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
        }
    }

    private void httpList(String content) {
        // A null parse result empties the list rather than keeping stale rows.
        List<OldMaterialVO> list = JsonUtils.fromJson(content, new TypeToken<List<OldMaterialVO>>() {
        }.getType());
        mListData.clear();
        if (list != null) {
            mListData.addAll(list);
        }
        mAdapter.notifyDataSetChanged();
    }


    @Override
    public void onPrintButtonClicked(OldMaterialVO vo) {
        mDeleteVO = vo;
        // Printing goes through here only when the little-print setting is off; the template id
        // comes from the logged-in user's shop settings.
        if (!SpCacheUtils.printByLittle()) {
            mPrintTplId = SpCacheUtils.getAuthInfo().getUser().getShop_tpl_old();
            printNewQuality();
        }
    }

    @Override
    protected void generalQualityPram(HashMap<String, Object> child, HashMap<String, Object> params) {
        // Reads the row stored by onPrintButtonClicked, so it relies on that method having run
        // first.
        child.put("id", mDeleteVO.getOld_id());
        params.put("method", "old");
    }

    @Override
    public void onDeleteButtonClicked(OldMaterialVO vo) {
        if ("L".equalsIgnoreCase(vo.getOld_state())) {//已换购旧料不可以删除
            mBaseFragmentActivity.showToast("已换购旧料不可执行删除操作");
            return;
        }

        // The dialog's confirm builds the path suffix as separator plus id, e.g. id 88 gives /88
        // on Android, and sets HTTP_DELETE before sending so the response reaches httpDelete.
        mDeleteVO = vo;
        mPromptUtil.showDialog(mBaseFragmentActivity, "是否删除该旧料", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPromptUtil.closeDialog();
                mHttpType = HTTP_DELETE;
                HashMap<String, Object> params = new HashMap<>();
                params.put("logOnly", "1");
                StringBuffer buffer = new StringBuffer();
                buffer.append(File.separator);
                buffer.append(vo.getOld_id());
                mBaseFragmentActivity.request(params, UrlType.BUY_BACK_DELETE, "旧料删除中...", buffer);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPromptUtil.closeDialog();
            }
        });
    }

    @Override
    public void onLookPicture(OldMaterialVO vo) {
        Bundle bundle = new Bundle();
        // Passes the record id as goods_id, with goodsNew set to false, to the image viewer.
        bundle.putString("goods_id", vo.getOld_id());
        bundle.putBoolean("goodsNew", false);
        openImageLookActivity(bundle);
    }

    /**
     * The annotation names write-storage as the permission tied to this launch.
     */
    @NeedPermission(permissions = Manifest.permission.WRITE_EXTERNAL_STORAGE)
    public void openImageLookActivity(Bundle bundle) {
        Intent intent = new Intent(mBaseFragmentActivity, ImageLookActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }


    protected void initWindow() {
        // The condition panel is added straight to the window manager rather than the fragment
        // layout. It gets the fullscreen flag when the activity is fullscreen, and the default
        // layout params fill the window.
        mWindowManagerReportSaleShop = (WindowManager) mBaseFragmentActivity.getSystemService(Context.WINDOW_SERVICE);
        mWMParamsReportSaleShop = new WindowManager.LayoutParams();
        if (mBaseFragmentActivity.isFullScreen()) {
            mWMParamsReportSaleShop.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        }
        mWMParamsReportSaleShop.format = PixelFormat.RGBA_8888;

        LayoutInflater inflater = LayoutInflater.from(mBaseFragmentActivity);
        mWMViewReportSaleShop = inflater.inflate(R.layout.fragment_window_old_material_condition, null);
        mWMViewReportSaleShop.findViewById(R.id.layoutTopBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrCloseWindow();
            }
        });
        mWMBtnConfrimReportSaleShop = mWMViewReportSaleShop.findViewById(R.id.btnTopOther);
        mWMBtnConfrimReportSaleShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both selections must be non-empty, and the panel closes before the query runs.
                if (selectShopList.size() == 0) {
                    mPromptUtil.showPrompts(mBaseFragmentActivity, "请选择门店");
                    return;
                }

                if (selectEmployeeList.size() == 0) {
                    mPromptUtil.showPrompts(mBaseFragmentActivity, "请选择员工");
                    return;
                }

                openOrCloseWindow();
                queryCondition();
            }
        });

        mWMViewReportSaleShop.findViewById(R.id.layoutLeft).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrCloseWindow();
            }
        });

        mSelectSaleShop = mWMViewReportSaleShop.findViewById(R.id.selectShop);
        ArrayList<ShopVO> shopList = mCacheStaticUtil.getShop();
        // Shop 1 may pick from every cached shop, starting with 全部门店 (key -1) selected; any other
        // shop is fixed to its own id and the shop picker is hidden.
        if ("1".equals(SpCacheUtils.getShopId())) //门店编号为1时可选全部门店
        {
            BaseSpinnerVO baseSpinnerVO = new BaseSpinnerVO();
            baseSpinnerVO.setKey("-1");
            baseSpinnerVO.setName("全部门店");
            selectShopList.add(baseSpinnerVO);
            spinnerShopList.add(baseSpinnerVO);
            mSelectSaleShop.setInputValue(baseSpinnerVO.getName());
            for (ShopVO vo : shopList) {
                BaseSpinnerVO vo1 = new BaseSpinnerVO();
                vo1.setKey(vo.getShop_id());
                vo1.setName(vo.getShop_name());
                spinnerShopList.add(vo1);
            }
        } else {
            BaseSpinnerVO baseSpinnerVO = new BaseSpinnerVO();
            baseSpinnerVO.setKey(SpCacheUtils.getShopId());
            baseSpinnerVO.setName(SpCacheUtils.getShopName());
            selectShopList.add(baseSpinnerVO);
            mSelectSaleShop.setVisibility(View.GONE);
        }


        mSelectSaleShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setMoreGridData(spinnerShopList, TYPE_SHOP);
                setMoreSelectedGridData(selectShopList);
                openOrCloseWindowMoreGrid("登记门店");
            }
        });

        // For shop 1 the employee list is fetched on the first picker click; otherwise the cached
        // employees fill the picker now. Both cases start with 全部员工 (key -1) selected.
        if ("1".equals(SpCacheUtils.getShopId())) //员工列表在首次选择时从服务端获取
        {
            loadAllEmployee = false;
            BaseSpinnerVO baseSpinnerVO = new BaseSpinnerVO();
            baseSpinnerVO.setKey("-1");
            baseSpinnerVO.setName("全部员工");
            selectEmployeeList.clear();
            selectEmployeeList.add(baseSpinnerVO);
        } else {
            loadAllEmployee = true;
            List<EmployeeVO> shopEmployeeList = mCacheStaticUtil.getEmployee();
            BaseSpinnerVO baseSpinnerVO = new BaseSpinnerVO();
            baseSpinnerVO.setKey("-1");
            baseSpinnerVO.setName("全部员工");
            listSpinnerEmployee.add(baseSpinnerVO);
            selectEmployeeList.add(baseSpinnerVO);

            for (EmployeeVO vo : shopEmployeeList) {
                BaseSpinnerVO baseSpinnerVO1 = new BaseSpinnerVO();
                baseSpinnerVO1.setKey(vo.getUser_id());
                baseSpinnerVO1.setName(vo.getUser_name());
                listSpinnerEmployee.add(baseSpinnerVO1);
            }
        }
        mSelectEmployee = mWMViewReportSaleShop.findViewById(R.id.selectEmployee);
        mSelectEmployee.setInputValue("全部员工");
        mSelectEmployee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On the first click the grid opens at once, and httpShopEmployee fills it when
                // the response arrives.
                if (!loadAllEmployee) {
                    queryEmployee();
                } else {
                    setMoreGridData(listSpinnerEmployee, TYPE_EMPLOYEE);
                    setMoreSelectedGridData(selectEmployeeList);
                }
                openOrCloseWindowMoreGrid("登记员工");
            }
        });


        // Defaults to the whole current day, 00:00 to 23:59.
        String myDate = DateUtils.getCurrentSimpleDate();

        dvStartDateSaleShop = mWMViewReportSaleShop.findViewById(R.id.dvStartTime);
        dvStartDateSaleShop.setInputValue(myDate);
        dvEndDateSaleShop = mWMViewReportSaleShop.findViewById(R.id.dvEndTime);
        dvEndDateSaleShop.setInputValue(myDate);

        tvStartTimeSaleShop = mWMViewReportSaleShop.findViewById(R.id.tvStartTime);
        tvStartTimeSaleShop.setInputValue("00:00");
        tvEndTimeSaleShop = mWMViewReportSaleShop.findViewById(R.id.tvEndTime);
        tvEndTimeSaleShop.setInputValue("23:59");

    }

    protected void openOrCloseWindow() {
        if (mWindowManagerReportSaleShop != null) {
            // The flag flips even when removeView throws, so it tracks the intended state; removal
            // errors are only logged.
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
     * Sends the selections as comma-joined keys, with seconds appended so the range covers whole
     * minutes, e.g. 00:00 to 23:59 becomes 00:00:00 to 23:59:59. The hand-to-shop and returned
     * filters are both sent as -1.
     */
    private void queryCondition() {
        if (selectEmployeeList.size() == 0)
            return;
        mHttpType = HTTP_LIST;
        HashMap<String, Object> params = new HashMap<>();
        params.put("shop", getKeys(selectShopList));
        params.put("old_hand_to_shop", "-1");
        params.put("old_returned", "-1");
        params.put("user", getKeys(selectEmployeeList));
        params.put("sDate", dvStartDateSaleShop.getInputValue());
        params.put("sTime", tvStartTimeSaleShop.getInputValue() + ":00");
        params.put("eDate", dvEndDateSaleShop.getInputValue());
        params.put("eTime", tvEndTimeSaleShop.getInputValue() + ":59");
        mBaseFragmentActivity.request(params, UrlType.OLD_MATERIAL_LIST, "数据获取中...");
    }

    /**
     * Joins keys with commas and drops the trailing comma, e.g. keys -1 and 5 give -1,5; an empty
     * list gives an empty string.
     */
    private String getKeys(ArrayList<BaseSpinnerVO> list) {
        StringBuffer buffer = new StringBuffer();
        for (BaseSpinnerVO vo : list) {
            buffer.append(vo.getKey());
            buffer.append(",");
        }
        if (buffer.length() > 0) {
            return buffer.substring(0, buffer.length() - 1);
        } else {
            return "";
        }

    }

    /**
     * Same joining as getKeys but on names, used as the picker's display text.
     */
    private String getNames(ArrayList<BaseSpinnerVO> list) {
        StringBuffer buffer = new StringBuffer();
        for (BaseSpinnerVO vo : list) {
            buffer.append(vo.getName());
            buffer.append(",");
        }
        if (buffer.length() > 0) {
            return buffer.substring(0, buffer.length() - 1);
        } else {
            return "";
        }

    }

    @Override
    protected int getAction() {
        return 116;
    }

    private void queryEmployee() {
        // Sets HTTP_SHOP_EMPLOYEE so onUploadFinish routes the employee list to httpShopEmployee;
        // the only parameter is a hashed token.
        mHttpType = HTTP_SHOP_EMPLOYEE;
        HashMap<String, Object> params = new HashMap<>();
        params.put("__token", OtherUtil.md5("YOUR_TOKEN_SECRET"));
        mBaseFragmentActivity.request(params, UrlType.HTTP_SHOP_EMPLOYEE, "...");
    }

    /**
     * Builds the employee picker from the server list. The "-1" entry is added once, here, and any
     * server row already using "-1" is skipped so it does not appear twice. Each employee's shop
     * goes into otherInfo, which fillEmployees matches against the chosen shop keys. The
     * employee selection is reset to "全部员工". loadAllEmployee is set last, so later clicks reuse
     * the cached list instead of requesting it again.
     */
    private void httpShopEmployee(String content) {
        listAllEmployee.clear();
        List<EmployeeVO> list = JsonUtils.fromJson(content, new TypeToken<List<EmployeeVO>>() {
        }.getType());
        if (list == null) {
            list = new ArrayList<>();
        }
        BaseSpinnerVO baseSpinnerVO = new BaseSpinnerVO();
        baseSpinnerVO.setKey("-1");
        baseSpinnerVO.setName("全部员工");
        listAllEmployee.add(baseSpinnerVO);
        selectEmployeeList.clear();
        selectEmployeeList.add(baseSpinnerVO);
        for (EmployeeVO vo : list) {
            if ("-1".equals(vo.getUser_id())) {
                continue;
            }
            BaseSpinnerVO baseSpinnerVO1 = new BaseSpinnerVO();
            baseSpinnerVO1.setOtherInfo(vo.getUser_shop());
            baseSpinnerVO1.setKey(vo.getUser_id());
            baseSpinnerVO1.setName(vo.getUser_name());
            listAllEmployee.add(baseSpinnerVO1);
        }
        // Builds listSpinnerEmployee for the current shops before handing it to the grid.
        fillEmployees(selectShopList, baseSpinnerVO);
        setMoreGridData(listSpinnerEmployee, TYPE_EMPLOYEE);
        setMoreSelectedGridData(selectEmployeeList);

        loadAllEmployee = true;
    }

    @Override
    protected void onAfterChooseMoreGrid(ArrayList<BaseSpinnerVO> selectDataListAll, int type) {
        super.onAfterChooseMoreGrid(selectDataListAll, type);
        // An employee pick replaces the selection and shows the joined names.
        if (type == TYPE_EMPLOYEE) {
            selectEmployeeList.clear();
            selectEmployeeList.addAll(selectDataListAll);
            mSelectEmployee.setInputValue(getNames(selectDataListAll));
        } else if (type == TYPE_SHOP) {
            // Changing shops resets the employee choice to 全部员工 and narrows the employee list to
            // those shops, so an earlier employee pick cannot outlive its shop.
            selectShopList.clear();
            selectShopList.addAll(selectDataListAll);
            mSelectSaleShop.setInputValue(getNames(selectDataListAll));

            mSelectEmployee.setInputValue("全部员工");
            BaseSpinnerVO baseSpinnerVO = new BaseSpinnerVO();
            baseSpinnerVO.setKey("-1");
            baseSpinnerVO.setName("全部员工");
            selectEmployeeList.clear();
            selectEmployeeList.add(baseSpinnerVO);
            fillEmployees(selectDataListAll, baseSpinnerVO);
        }
    }

    /**
     * Fills the employee picker with every employee when "全部门店" alone is chosen, else with the
     * given "全部员工" entry and the employees of the chosen shops.
     */
    private void fillEmployees(ArrayList<BaseSpinnerVO> shops, BaseSpinnerVO allEmployee) {
        listSpinnerEmployee.clear();
        // The else branch also runs when 全部门店 is chosen together with other shops, e.g. shops -1
        // and 3 give 全部员工 plus shop 3's employees, because -1 matches only an employee whose shop
        // key is -1.
        if (shops.size() == 1 && "-1".equals(shops.get(0).getKey())) {//选中全部门店时可选全部员工
            listSpinnerEmployee.addAll(listAllEmployee);
        } else {
            listSpinnerEmployee.add(allEmployee);
            for (BaseSpinnerVO vo : shops) {
                // Employees are added shop by shop in selection order, each shop's matches in
                // fetched order.
                for (BaseSpinnerVO vo1 : listAllEmployee) {
                    if (vo.getKey().equals(vo1.getOtherInfo())) {
                        listSpinnerEmployee.add(vo1);
                    }
                }
            }
        }
    }
}
