/*
 * Shows employee discount records in a swipe list and lets the user open, add, delete or filter
 * them. Each resume starts a chain of requests: the discount list, then price labels, then the
 * active employees, which come from the server when the shop id is "1" and from the local cache
 * otherwise. Every reply reaches onUploadFinish and is routed by mHttpType, so that field has to
 * be set just before each request is sent. A filter panel is attached straight to the
 * WindowManager. Its picker callbacks store the chosen keys in the id fields, and its confirm
 * button sends those keys as query parameters.
 */
package com.jalreria.erp.ui.fragment;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.EmployeeDiscountAdapter;
import com.jalreria.erp.custom.adapter.MySwipeAdapter;
import com.jalreria.erp.custom.view.MyInputButton;
import com.jalreria.erp.custom.view.MySwipeListView;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseHasWindowMoreFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.LogUtil;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.BaseSpinnerVO;
import com.jalreria.erp.vo.EmployeeDiscountVO;
import com.jalreria.erp.vo.PriceLabelVO;
import com.jalreria.erp.vo.db.EmployeeVO;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The adapter is given this fragment as its right-click listener, so tapping the revealed right
 * view of a row calls onRightClick with that row's position.
 */
public class EmployeeDiscountFragment extends BaseHasWindowMoreFragment implements MySwipeAdapter.IOnItemRightClickListener {

    /**
     * Grid type used only for the price tag picker. onWindowGrid2MoreClick handles clicks of this
     * type itself and hands every other type to the base class.
     */
    private final static int TYPE_PRICE_LABEL = 0x1201;

    /**
     * Request codes stored in mHttpType. Only one code is held at a time, so the latest request
     * sent decides how the next reply is parsed.
     */
    private final static int HTTP_GET_LISTS = 0x01, HTTP_DELETE = 0x02, HTTP_DOWN_PRICES = 0x03, HTTP_GET_LISTS_SELECT = 0x04, HTTP_GET_LISTS_EMPLOYEE = 0x05;

    /**
     * Backing list shared with the adapter. Handlers clear and refill it in place so the adapter
     * keeps the same reference.
     */
    private ArrayList<EmployeeDiscountVO> mListData = new ArrayList<>();

    private EmployeeDiscountAdapter mAdapter;
    private MySwipeListView mListView;
    private TextView mBtnTopOther, mBtnTopOther2;

    private int mHttpType;

    private View mWMView;
    private TextView mWMBtnBack, mWMBtnConfrim, mWMTvTitle;
    private MyInputButton mEmployee, mBrand, mClass, mMaterial, mStyle, mPriceTag;

    private WindowManager mWindowManager;
    private WindowManager.LayoutParams mWMParams;
    /**
     * True while mWMView is attached to the window manager. openOrCloseWindow reads it to choose
     * between add and remove.
     */
    private boolean mIsWMShow = false;

    /**
     * Each id is null until something is chosen and becomes "" after the same item is tapped
     * again. TextUtils.isEmpty treats both as no selection. employeeId holds comma-joined keys.
     */
    private String employeeId, brandId, classId, materialId, styleId, priceTagId;

    /**
     * employeeList holds active employees for the multi picker, priceTagList holds entries built
     * from the price label reply, and mChooseEmployee holds the employees currently chosen.
     */
    private ArrayList<BaseSpinnerVO> employeeList = new ArrayList<>(), classList = new ArrayList<>(), materialList = new ArrayList<>(), styleList = new ArrayList<>(), priceTagList = new ArrayList<>(), mChooseEmployee = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated and wired only once and then reused. Without this check every new
        // view would add another set of listeners and another overlay window.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_employee_discount_main, container, false);
            initViews();
            initWindowGrid();
            initWindowMoreGrid();
            initWindow();
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    private void initViews() {
        mBtnTopOther = mBaseFragmentActivity.getTopOtherButton();
        mBtnTopOther2 = mBaseFragmentActivity.getTopOtherButton2();
        mListView = (MySwipeListView) mView.findViewById(R.id.list);
        // The same 50dp width is given to the list and the adapter, so the swipe distance matches
        // the width of the delete view.
        mListView.setRightViewWidth(OtherUtil.dip2px(mBaseFragmentActivity, 50));
        mAdapter = new EmployeeDiscountAdapter(mBaseFragmentActivity, mListData, this, OtherUtil.dip2px(mBaseFragmentActivity, 50));
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped record travels in the bundle under the key "obj". The same fragment
                // id with no bundle is used for adding a new record.
                EmployeeDiscountVO temp = (EmployeeDiscountVO) parent.getItemAtPosition(position);
                Bundle bundle = new Bundle();
                bundle.putSerializable("obj", temp);
                startNewFragment(1297, bundle);
            }
        });
    }

    private void initWindow() {
        mWindowManager = (WindowManager) mBaseFragmentActivity.getSystemService(Context.WINDOW_SERVICE);
        mWMParams = new WindowManager.LayoutParams();
        // The overlay copies the activity's full-screen mode so the panel lines up with the screen
        // behind it.
        if (mBaseFragmentActivity.isFullScreen())
            mWMParams.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        mWMParams.format = PixelFormat.RGBA_8888;

        // Inflated with a null parent because the panel is added to the window manager, not to a
        // view tree.
        mWMView = LayoutInflater.from(mBaseFragmentActivity).inflate(R.layout.fragment_window_manager_employee_discount, null);
        mWMBtnBack = (TextView) mWMView.findViewById(R.id.btnTopBack);
        // The back layout, the back button and the left area all call the toggle. Since the panel
        // is showing when they are tapped, each of them closes it.
        mWMView.findViewById(R.id.layoutTopBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrCloseWindow();
            }
        });
        mWMBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrCloseWindow();
            }
        });
        mWMView.findViewById(R.id.layoutLeft).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrCloseWindow();
            }
        });
        mWMBtnConfrim = (TextView) mWMView.findViewById(R.id.btnTopOther);
        mWMBtnConfrim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fields never chosen go into the map as null and cleared ones as "". employeeId
                // may hold several comma-joined keys.
                HashMap<String, String> httpParams = new HashMap<>();
                // This code makes the reply go to httpGetListsSelect, which refreshes only the
                // list and starts no further loads.
                mHttpType = HTTP_GET_LISTS_SELECT;
                httpParams.put("user_id", employeeId);
                httpParams.put("brand_id", brandId);
                httpParams.put("class", classId);
                httpParams.put("material", materialId);
                httpParams.put("variety", styleId);
                httpParams.put("tag", priceTagId);
                mBaseFragmentActivity.request(httpParams, UrlType.ENDGOODSCHECK_EMPLOYEE_DISCOUNT_LIST, "数据获取中...");
                openOrCloseWindow();
            }
        });
        mWMTvTitle = (TextView) mWMView.findViewById(R.id.tvTitle);
        mWMTvTitle.setText("查询");
        mEmployee = (MyInputButton) mWMView.findViewById(R.id.mEmployee);
        mEmployee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The multi-select grid is opened with type 24 and preloaded with mChooseEmployee,
                // so earlier choices show as checked.
                setMoreGridData(employeeList, 24);
                setMoreSelectedGridData(mChooseEmployee);
                openOrCloseWindowMoreGrid("员工");
            }
        });
        mBrand = (MyInputButton) mWMView.findViewById(R.id.mBrand);
        mBrand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setWindowGridData(mCacheStaticUtil.getAllGoodsBrandSpinnerData());
                // The selection marker carries only the current key. The other fields are
                // placeholders.
                setGridSelectedData(new BaseSpinnerVO(0, "", brandId, ""));
                openOrCloseWindowGrid("商品品牌", 7);
            }
        });
        mClass = (MyInputButton) mWMView.findViewById(R.id.mClass);
        mClass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setWindowGridData(mCacheStaticUtil.getAllGoodsClassSpinnerData());
                setGridSelectedData(new BaseSpinnerVO(0, "", classId, ""));
                openOrCloseWindowGrid("商品分类", 5);
            }
        });
        mMaterial = (MyInputButton) mWMView.findViewById(R.id.mMaterial);
        mMaterial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setWindowGridData(mCacheStaticUtil.getAllGoodsQualitySpinnerData());
                setGridSelectedData(new BaseSpinnerVO(0, "", materialId, ""));
                openOrCloseWindowGrid("商品材质", 8);
            }
        });
        mStyle = (MyInputButton) mWMView.findViewById(R.id.mStyle);
        mStyle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setWindowGridData(mCacheStaticUtil.getAllGoodsStyleSpinnerData());
                setGridSelectedData(new BaseSpinnerVO(0, "", styleId, ""));
                openOrCloseWindowGrid("商品样式", 16);
            }
        });
        mPriceTag = (MyInputButton) mWMView.findViewById(R.id.mPriceTag);
        mPriceTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same priceTagList objects are reused each time the picker opens, so their
                // select flags are reset before the grid is shown.
                for (BaseSpinnerVO vo : priceTagList) {
                    vo.setSelect(false);
                }
                setWindowGridData(priceTagList);
                setGridSelectedData(new BaseSpinnerVO(0, "", priceTagId, ""));
                openOrCloseWindowGrid("价格标签", TYPE_PRICE_LABEL);
            }
        });
    }

    private void openOrCloseWindow() {
        // Does nothing until initWindow has created the window manager.
        if (mWindowManager != null) {
            if (mIsWMShow) {
                // If removing the view throws, the error is only logged, and the flag below still
                // flips to not shown.
                try {
                    mWindowManager.removeView(mWMView);
                } catch (Exception e) {
                    LogUtil.printGlobalLog(e.getMessage());
                }
            } else {
                mWindowManager.addView(mWMView, mWMParams);
            }
            mIsWMShow = !mIsWMShow;
        }
    }

    @Override
    protected void onAfterChooseMore(ArrayList<BaseSpinnerVO> dataArray, int type) {
        // Only type 24 is handled. For example, choosing keys 7 and 9 named A and B gives the
        // input text "A,B" and employeeId "7,9".
        if (type == 24) {
            mChooseEmployee.clear();
            mChooseEmployee.addAll(dataArray);
            String name = "";
            employeeId = "";
            for (BaseSpinnerVO vo : mChooseEmployee) {
                name += vo.getName() + ",";
                employeeId += vo.getKey() + ",";
            }
            // With an empty selection both strings stay "", and skipping this trim avoids
            // substring(0, -1).
            if (!TextUtils.isEmpty(name)) {
                name = name.substring(0, name.length() - 1);
                employeeId = employeeId.substring(0, employeeId.length() - 1);
            }
            mEmployee.setInputValue(name);
        }
    }

    @Override
    protected void onAfterChoosePublic(BaseSpinnerVO obj, int type) {
        // Same toggle as onWindowGrid2MoreClick. With priceTagId "3", tapping tag 3 clears it to
        // "", and tapping tag 5 sets it to "5".
        if (type == 17) {
            if (TextUtils.isEmpty(priceTagId)) {
                priceTagId = obj.getKey();
                mPriceTag.setInputValue(obj.getName());
            } else if (priceTagId.equals(obj.getKey())) {
                obj.setSelect(false);
                priceTagId = "";
                mPriceTag.setInputValue("");
            } else {
                priceTagId = obj.getKey();
                mPriceTag.setInputValue(obj.getName());
            }
        }
    }

    @Override
    protected void onAfterChooseBrand(BaseSpinnerVO obj) {
        // Toggle rule: with no brand set, the tapped brand is chosen. Tapping the current brand
        // again clears the key and the text and unmarks the item. Any other brand replaces the
        // current one.
        if (TextUtils.isEmpty(brandId)) {
            brandId = obj.getKey();
            mBrand.setInputValue(obj.getName());
        } else if (brandId.equals(obj.getKey())) {
            obj.setSelect(false);
            brandId = "";
            mBrand.setInputValue("");
        } else {
            brandId = obj.getKey();
            mBrand.setInputValue(obj.getName());
        }
    }

    @Override
    protected void onAfterChooseClass(BaseSpinnerVO obj) {
        // Same toggle rule as brand, applied to classId.
        if (TextUtils.isEmpty(classId)) {
            classId = obj.getKey();
            mClass.setInputValue(obj.getName());
        } else if (classId.equals(obj.getKey())) {
            obj.setSelect(false);
            classId = "";
            mClass.setInputValue("");
        } else {
            classId = obj.getKey();
            mClass.setInputValue(obj.getName());
        }
    }

    @Override
    protected void onAfterChooseQuality(BaseSpinnerVO obj) {
        // Same toggle rule as brand, applied to materialId.
        if (TextUtils.isEmpty(materialId)) {
            materialId = obj.getKey();
            mMaterial.setInputValue(obj.getName());
        } else if (materialId.equals(obj.getKey())) {
            obj.setSelect(false);
            materialId = "";
            mMaterial.setInputValue("");
        } else {
            materialId = obj.getKey();
            mMaterial.setInputValue(obj.getName());
        }
    }

    @Override
    protected void onAfterChooseStyle(BaseSpinnerVO obj) {
        // Same toggle rule as brand, applied to styleId.
        if (TextUtils.isEmpty(styleId)) {
            styleId = obj.getKey();
            mStyle.setInputValue(obj.getName());
        } else if (styleId.equals(obj.getKey())) {
            obj.setSelect(false);
            styleId = "";
            mStyle.setInputValue("");
        } else {
            styleId = obj.getKey();
            mStyle.setInputValue(obj.getName());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Listeners on the activity's shared top buttons are bound again on every resume. With
        // permission 368, the first button opens a new record and the second opens the filter.
        // Without it, the first button opens the filter and the second is left unchanged.
        if (mBtnTopOther != null) {
            mBtnTopOther.setVisibility(View.VISIBLE);
            if (mCacheStaticUtil.hasAuthorize(368)) {
                mBaseFragmentActivity.setTopOtherButtonValue("新增");
                mBtnTopOther.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startNewFragment(1297);
                    }
                });
            } else {
                mBaseFragmentActivity.setTopOtherButtonValue("查询");
                mBtnTopOther.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openOrCloseWindow();
                    }
                });
            }
        }
        if (mBtnTopOther2 != null) {
            if (mCacheStaticUtil.hasAuthorize(368)) {
                mBaseFragmentActivity.setTopOtherButton2Value("查询");
                mBtnTopOther2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openOrCloseWindow();
                    }
                });
            }
        }
        // Each resume reloads the unfiltered list with empty parameters, which also starts the
        // price label and employee loads again.
        mHttpType = HTTP_GET_LISTS;
        mBaseFragmentActivity.request("", UrlType.ENDGOODSCHECK_EMPLOYEE_DISCOUNT_LIST, "数据获取中...");
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onUploadFinish(String response) {
        // Codes without a case are ignored.
        switch (mHttpType) {
            case HTTP_GET_LISTS_EMPLOYEE:
                httpGetListsEmployee(response);
                break;
            case HTTP_DELETE:
                httpDelete(response);
                break;
            case HTTP_GET_LISTS:
                httpGetLists(response);
                break;
            case HTTP_DOWN_PRICES:
                httpDownPrices(response);
                break;
            case HTTP_GET_LISTS_SELECT:
                httpGetListsSelect(response);
                break;
        }
    }

    /**
     * Reply to the server employee request. Only employees whose state is "1" are added. The list
     * was cleared in httpDownPrices just before this request, so entries do not pile up.
     */
    private void httpGetListsEmployee(String response) {
        // The loop runs only when the parsed list is not null, like the other handlers.
        List<EmployeeVO> list = JsonUtils.fromJson(response, new
                TypeToken<List<EmployeeVO>>() {
                }.getType());
        if (list == null) {
            return;
        }
        for (EmployeeVO vo : list) {
            if ("1".equals(vo.getUser_state())) {
                BaseSpinnerVO vo1 = new BaseSpinnerVO();
                vo1.setKey(vo.getUser_id());
                vo1.setName(vo.getUser_name());
                employeeList.add(vo1);
            }
        }
    }

    private void httpGetLists(String response) {
        List<EmployeeDiscountVO> list = JsonUtils.fromJson(response, new
                TypeToken<List<EmployeeDiscountVO>>() {
                }.getType());
        mListData.clear();
        if (list != null)
            mListData.addAll(list);
        mAdapter.notifyDataSetChanged();
        // After the list arrives, the price labels are requested next, and their reply goes to
        // httpDownPrices.
        mHttpType = HTTP_DOWN_PRICES;
        mBaseFragmentActivity.request("", UrlType.SET_PRICE_LABEL_LIST, "");
    }

    private void httpGetListsSelect(String response) {
        List<EmployeeDiscountVO> list = JsonUtils.fromJson(response, new
                TypeToken<List<EmployeeDiscountVO>>() {
                }.getType());
        // Filtered results replace the list, and a null parse leaves it empty.
        mListData.clear();
        if (list != null)
            mListData.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    private void httpDownPrices(String response) {
        List<PriceLabelVO> list = JsonUtils.fromJson(response, new
                TypeToken<List<PriceLabelVO>>() {
                }.getType());
        // Rebuilt on every load, so no price tag stays marked as selected from an earlier load.
        priceTagList.clear();
        if (list != null) {
            BaseSpinnerVO tempVO;
            for (PriceLabelVO vo : list) {
                tempVO = new BaseSpinnerVO();
                tempVO.setKey(vo.getTagId());
                tempVO.setName(vo.getTagName());
                priceTagList.add(tempVO);
            }
        }
        // employeeList is cleared for both branches. For shop "1" it is filled from the server
        // through HTTP_GET_LISTS_EMPLOYEE. Otherwise it is filled at once from the cached
        // employees, which ends the chain.
        employeeList.clear();
        if ("1".equals(SpCacheUtils.getShopId())) {
            mHttpType = HTTP_GET_LISTS_EMPLOYEE;
            HashMap<String, String> queryParams = new HashMap<>();
            queryParams.put("shop", "");
            mBaseFragmentActivity.request(queryParams, UrlType.DOWN_EMPLOYEE, "");
        } else {
            BaseSpinnerVO tempVO;
            for (EmployeeVO vo : mCacheStaticUtil.getEmployee()) {
                if ("1".equals(vo.getUser_state())) {
                    tempVO = new BaseSpinnerVO();
                    tempVO.setKey(vo.getUser_id());
                    tempVO.setName(vo.getUser_name());
                    employeeList.add(tempVO);
                }
            }
        }
    }

    private void httpDelete(String response) {
        HashMap<String, Object> map = JsonUtils.fromJson(response, new
                TypeToken<HashMap<String, Object>>() {
                }.getType());
        // A reply without a true boolean "state" counts as a failed delete.
        boolean state = map != null && Boolean.TRUE.equals(map.get("state"));

        if (state) {
            mPromptUtil.showPrompts(mBaseFragmentActivity, "删除成功");
            // A successful delete reloads the full list, which runs the price label and employee
            // loads again.
            mHttpType = HTTP_GET_LISTS;
            mBaseFragmentActivity.request("", UrlType.ENDGOODSCHECK_EMPLOYEE_DISCOUNT_LIST, "数据获取中...");
        } else {
            // Uses the server's "msg" text when present and the default failure text when it is
            // null or empty.
            String errInfo = map != null ? (String) map.get("msg") : null;
            if (TextUtils.isEmpty(errInfo))
                errInfo = "删除失败";
            mPromptUtil.showPrompts(mBaseFragmentActivity, errInfo);
        }
    }

    @Override
    public void onRightClick(View view, final int position) {
        // The record is read at tap time and captured as final, so the confirm listener deletes
        // the row that was swiped.
        final EmployeeDiscountVO vo = mListData.get(position);
        mPromptUtil.showDialog(mBaseFragmentActivity, "是否删除该员工折扣", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mHttpType = HTTP_DELETE;
                StringBuffer stringBuffer = new StringBuffer();
                // The record id is passed as a path suffix, for example "/42" for id 42.
                stringBuffer.append(File.separator).append(vo.getId());
                mBaseFragmentActivity.request("", UrlType.ENDGOODSCHECK_EMPLOYEE_DISCOUNT_DELETE, "折扣删除中...", stringBuffer);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPromptUtil.closeDialog();
            }
        });
    }

    @Override
    public void onWindowGrid2MoreClick(BaseSpinnerVO obj, int type) {
        if (type == TYPE_PRICE_LABEL) {
            // Closes the grid first, then applies the same toggle used for the other pickers.
            openOrCloseWindowGrid(null, 0);
            if (TextUtils.isEmpty(priceTagId)) {
                priceTagId = obj.getKey();
                mPriceTag.setInputValue(obj.getName());
            } else if (priceTagId.equals(obj.getKey())) {
                obj.setSelect(false);
                priceTagId = "";
                mPriceTag.setInputValue("");
            } else {
                priceTagId = obj.getKey();
                mPriceTag.setInputValue(obj.getName());
            }
        } else {
            super.onWindowGrid2MoreClick(obj, type);
        }
    }

    @Override
    protected void onAfterChooseMoreGrid(ArrayList<BaseSpinnerVO> dataArray, int type) {
        // Type 24 results from the multi grid go through the same path as onAfterChooseMore.
        if (type == 24) {
            onAfterChooseMore(dataArray, type);
        }
    }

    @Override
    protected int getAction() {
        return 124;
    }

    @Override
    protected String getName() {
        return "员工折扣";
    }

}
