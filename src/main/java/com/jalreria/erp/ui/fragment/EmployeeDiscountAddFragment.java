/*
 * Lets a user create or edit employee discount rules. When the arguments carry an "obj" record,
 * the screen shows that record's fixed keys and only its four discount values can be edited.
 * Otherwise the user picks employees, classes, brands and price tags in multi-select grids, and
 * material and style in single-select grids; the selection callbacks join the chosen keys into
 * comma-separated id strings. After the view is created, a price-label request runs, and its
 * handler then loads employees from the server or from the cache. mHttpType is set before each
 * request, and onUploadFinish routes the next response by its current value.
 */
package com.jalreria.erp.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyEditText;
import com.jalreria.erp.custom.view.MyInputButton;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseHasWindowMoreFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.utils.ToastUtil;
import com.jalreria.erp.vo.BaseSpinnerVO;
import com.jalreria.erp.vo.EmployeeDiscountVO;
import com.jalreria.erp.vo.PriceLabelVO;
import com.jalreria.erp.vo.db.EmployeeVO;
import com.jalreria.erp.vo.db.GoodsBrandVO;
import com.jalreria.erp.vo.db.GoodsClassVO;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EmployeeDiscountAddFragment extends BaseHasWindowMoreFragment {
    private static final String TAG = "DiscountAddFragment";
    /**
     * Request codes stored in mHttpType and matched in onUploadFinish to pick the response
     * handler.
     */
    private static final int HTTP_SAVE = 1;// 保存配置
    private static final int HTTP_DOWN_PRICES = 2;// 同步标签

    private static final  int HTTP_GET_LISTS_EMPLOYEE = 3;// 同步部分员工

    private BaseSpinnerVO spinnerVo;
    private int mHttpType; // 网络类型
    /**
     * Blocks the price tag picker until httpDownPrices has filled priceTagList; it is reset to
     * false each time the view is created.
     */
    private boolean isPriceTagReady = false;// 价格标签数据是否加载完毕
    /**
     * True only when the arguments hold a non-null "obj" record; it switches the pickers off,
     * changes the title and selects the update request.
     */
    private boolean mIsEdit = false;

    /**
     * Record being edited; it stays null in add mode, so edit-only code reads it only when mIsEdit
     * is true.
     */
    private EmployeeDiscountVO disVO;

    // 员工id
    private String employeeId;
    /**
     * Employee picker options, cleared and rebuilt after every price-label response so reloading
     * does not duplicate entries.
     */
    private ArrayList<BaseSpinnerVO> employeeList = new ArrayList<>();

    // 分类id
    private String classId;
    private ArrayList<BaseSpinnerVO> classList = new ArrayList<>();

    // 品牌id
    private String brandId;
    private ArrayList<BaseSpinnerVO> brandList = new ArrayList<>();

    /**
     * Key of the chosen material; it stays null until a material is picked and is then sent as the
     * "material" parameter.
     */
    private String materialId;
    private ArrayList<BaseSpinnerVO> materialList = new ArrayList<>();
    private String styleId;
    private ArrayList<BaseSpinnerVO> styleList = new ArrayList<>();
    /**
     * Comma-joined keys of the chosen price tags, built in onAfterChooseMore.
     */
    private String priceTagId;//标签ID集合
    private ArrayList<BaseSpinnerVO> priceTagList = new ArrayList<>();//标签列表



    // 顶部按钮
    private TextView mBtnTopOther, mBtnTopOther2;

    private MyInputButton mTvEmployee;
    /**
     * Current employee selection, passed back to the grid on each open so earlier choices appear
     * selected.
     */
    private ArrayList<BaseSpinnerVO> mChooseEmployee = new ArrayList<>();

    private MyInputButton mTvClass;
    private ArrayList<BaseSpinnerVO> mChooseClass = new ArrayList<>();

    private MyInputButton mTvBrand;
    private ArrayList<BaseSpinnerVO> mChooseBrand = new ArrayList<>();

    private MyInputButton mTvPriceTag;
    private ArrayList<BaseSpinnerVO> mChoosePriceTag = new ArrayList<>();
    /**
     * Starts as an empty spinner item so the single-select grid has a selection object before the
     * user picks anything.
     */
    private BaseSpinnerVO materialVO = new BaseSpinnerVO();
    private MyInputButton mTvMaterial;
    private BaseSpinnerVO styleVO = new BaseSpinnerVO();
    private MyInputButton mTvStyle;
    private MyEditText mTvStoneDiscount;
    private MyEditText mTvGoldDiscount;
    private MyEditText mTvSeikoDiscount;
    private MyEditText mTvItemDiscount;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Arguments are read on every call, so mIsEdit and disVO follow the latest arguments even
        // when mView is reused.
        Bundle data = getArguments();
        if (data != null) {
            disVO = (EmployeeDiscountVO) data.getSerializable("obj");
            spinnerVo = (BaseSpinnerVO) data.getSerializable("spinnerObj");
            if (disVO != null) {
                mIsEdit = true;
            }
        }
        // The view and its option lists are built only once; without this guard, a reused fragment
        // would append the cached classes and brands to classList and brandList a second time.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_employee_discount_add, container, false);
            initViews();
            initWindowGrid();// 初始化下拉框
            initWindowMoreGrid();
        }
        Log.d(TAG, "onCreateView: ");
        super.onCreateView(inflater, container, savedInstanceState);
        isPriceTagReady = false;
        // Posting delays the request until the view is attached, and it reloads price tags and
        // employees each time the view is created.
        mView.post(() -> pullPriceTag());


        return mView;
    }

    /**
     * Marks the pending request as the price-label load before sending, so its response reaches
     * httpDownPrices.
     */
    private void pullPriceTag(){
        isPriceTagReady = false;
        mHttpType = HTTP_DOWN_PRICES;
        mBaseFragmentActivity.request("",
                UrlType.SET_PRICE_LABEL_LIST, "");// 初始化
    }

    /**
     * Binds the input buttons, turns the cached classes and brands into picker options, and fills
     * the fields from disVO in edit mode.
     */
    private void initViews() {
        mBtnTopOther = mBaseFragmentActivity.getTopOtherButton();
        mBtnTopOther2 = mBaseFragmentActivity.getTopOtherButton2();
        mTvEmployee = mView.findViewById(R.id.tvEmployee);
        mTvEmployee.setOnClickListener(v -> {
            // The number is a type code that comes back as the type argument in onAfterChooseMore
            // or onAfterChooseMoreGrid; 24 selects the employee branch.
            setMoreGridData(employeeList, 24);
            setMoreSelectedGridData(mChooseEmployee);
            openOrCloseWindowMoreGrid("员工");
        });

        // 商品分类
        List<GoodsClassVO> goodsClassList = mCacheStaticUtil.getGoodsClass();
        for (GoodsClassVO cls : goodsClassList) {
            BaseSpinnerVO ss = new BaseSpinnerVO();
            ss.setKey(cls.getClasse_id());
            ss.setName(cls.getClasse_name());
            classList.add(ss);
        }
        mTvClass = mView.findViewById(R.id.tvClass);
        mTvClass.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Type 5 is handled by the class branch of onAfterChooseMoreGrid.
                setMoreGridData(classList, 5);
                setMoreSelectedGridData(mChooseClass);
                openOrCloseWindowMoreGrid("商品分类");
            }
        });

        List<GoodsBrandVO> goodsBrandList = mCacheStaticUtil.getGoodsBrand();
        for (GoodsBrandVO tmp : goodsBrandList) {
            BaseSpinnerVO ss = new BaseSpinnerVO();
            ss.setKey(tmp.getBrand_id());
            ss.setName(tmp.getBrand_name());
            brandList.add(ss);
        }
        mTvBrand = mView.findViewById(R.id.tvBrand);
        mTvBrand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The brand grid sets its title in a separate call and then opens through the
                // no-argument variant.
                setMoreGridTitle("商品品牌");
                setMoreGridData(brandList, 7);
                setMoreSelectedGridData(mChooseBrand);
                openOrCloseWindowMoreGrid();
            }
        });


        mTvMaterial = mView.findViewById(R.id.tvMaterial);
        mTvMaterial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Material and style use the single-select grid; the current spinner item is
                // passed in so the previous choice stays highlighted.
                setWindowGridData(mCacheStaticUtil.getAllGoodsQualitySpinnerData());
                setGridSelectedData(materialVO);
                openOrCloseWindowGrid("商品材质",
                        8);
            }
        });


        mTvStyle = mView.findViewById(R.id.tvStyle);
        mTvStyle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                setWindowGridData(mCacheStaticUtil.getAllGoodsStyleSpinnerData());
                setGridSelectedData(styleVO);
                openOrCloseWindowGrid("商品样式",
                        16);
            }
        });


        mTvPriceTag = mView.findViewById(R.id.tvPriceTag);
        mTvPriceTag.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Opening the picker before the price-label response arrives would show an empty
                // or partial list, so the user is asked to wait.
                if (!isPriceTagReady) {
                    ToastUtil.getInstall().showToast("请稍候，正在初始化数据。。。");
                    return;
                }
                setMoreGridData(priceTagList, 17);
                setMoreSelectedGridData(mChoosePriceTag);
                openOrCloseWindowMoreGrid("价格标签");
            }
        });

        mTvStoneDiscount = mView.findViewById(R.id.tvStoneDiscount);
        mTvGoldDiscount = mView.findViewById(R.id.tvGoldDiscount);
        mTvSeikoDiscount = mView.findViewById(R.id.tvSeikoDiscount);
        mTvItemDiscount = mView.findViewById(R.id.tvItemDiscount);

        // In edit mode the key fields come straight from disVO when saving, so the pickers are
        // disabled and only show the stored names.
        if (mIsEdit) {
            mTvEmployee.setEnable(false);
            mTvClass.setEnable(false);
            mTvBrand.setEnable(false);
            mTvMaterial.setEnable(false);
            mTvStyle.setEnable(false);
            mTvPriceTag.setEnable(false);

            mTvEmployee.setInputValue(disVO.getUser_name());
            mTvClass.setInputValue(disVO.getClasse_name());
            mTvBrand.setInputValue(disVO.getBrand_name());
            mTvMaterial.setInputValue(disVO.getMaterial_name());
            mTvStyle.setInputValue(disVO.getVariety_name());
            mTvPriceTag.setInputValue(disVO.getTagName());

            // Stone and item discounts are shown with two decimals, while gold and seiko values
            // are shown with none.
            mTvStoneDiscount.setInputValue(OtherUtil.formatDoubleKeep2(disVO.getValue()));

            // -1 显示为空
            if ("-1".equals(disVO.getWeight())) {
                mTvGoldDiscount.setInputValue("");
            } else {
                mTvGoldDiscount.setInputValue(OtherUtil.formatDoubleKeep0(disVO.getWeight()));
            }

            // -1 显示为空
            if ("-1".equals(disVO.getSeiko())) {
                mTvSeikoDiscount.setInputValue("");
            } else {
                mTvSeikoDiscount.setInputValue(OtherUtil.formatDoubleKeep0(disVO.getSeiko()));
            }

            mTvItemDiscount.setInputValue(OtherUtil.formatDoubleKeep2(disVO.getShare()));
        }
    }

    /**
     * Replaces the stored selection and builds names and keys in the same loop, so they stay
     * aligned. For example, picks A (key 3) and B (key 7) give "A,B" and "3,7" after the trailing
     * comma is cut. An empty pick leaves the id as "", which the save check rejects for employees.
     */
    @Override
    protected void onAfterChooseMore(ArrayList<BaseSpinnerVO> tags, int type) {
        String name = "";
        switch (type) {
            case 24:// 员工
                mChooseEmployee.clear();
                mChooseEmployee.addAll(tags);

                employeeId = "";
                for (BaseSpinnerVO tmp : mChooseEmployee) {
                    name += tmp.getName() + ",";
                    employeeId += tmp.getKey() + ",";
                }
                if (!TextUtils.isEmpty(name)) {
                    name = name.substring(0, name.length() - 1);
                    employeeId = employeeId.substring(0, employeeId.length() - 1);
                }
                mTvEmployee.setInputValue(name);
                break;
            case 17:
                mChoosePriceTag.clear();
                mChoosePriceTag.addAll(tags);

                priceTagId = "";
                for (BaseSpinnerVO tmp : mChoosePriceTag) {
                    name += tmp.getName() + ",";
                    priceTagId += tmp.getKey() + ",";
                }
                if (!TextUtils.isEmpty(name)) {
                    name = name.substring(0, name.length() - 1);
                    priceTagId = priceTagId.substring(0, priceTagId.length() - 1);
                }
                mTvPriceTag.setInputValue(name);
                break;
        }
    }

    /**
     * Forwards employee (24) and price tag (17) results to onAfterChooseMore, and handles brand
     * (7) and class (5) here with the same join-and-trim steps.
     */
    @Override
    protected void onAfterChooseMoreGrid(ArrayList<BaseSpinnerVO> tags, int type){
        String  name = "";
        switch (type) {
            case 24:// 员工
            case 17:
                onAfterChooseMore(tags, type);
                break;
            case 7:
                mChooseBrand.clear();
                mChooseBrand.addAll(tags);

                // Reset before the loop so a new selection replaces the old ids instead of
                // extending them.
                brandId = "";
                for (BaseSpinnerVO tmp : mChooseBrand) {
                    name += tmp.getName() + ",";
                    brandId += tmp.getKey() + ",";
                }
                if (!TextUtils.isEmpty(name)) {
                    name = name.substring(0, name.length() - 1);
                    brandId = brandId.substring(0, brandId.length() - 1);
                }
                mTvBrand.setInputValue(name);
                break;
            case 5:

                mChooseClass.clear();
                mChooseClass.addAll(tags);

                classId = "";
                for (BaseSpinnerVO tmp : mChooseClass) {
                    name += tmp.getName() + ",";
                    classId += tmp.getKey() + ",";
                }
                if (!TextUtils.isEmpty(name)) {
                    name = name.substring(0, name.length() - 1);
                    classId = classId.substring(0, classId.length() - 1);
                }
                mTvClass.setInputValue(name);

                break;
        }
    }

    /**
     * Keeps the whole item so the next opening of the material grid can mark it as selected.
     */
    @Override
    protected void onAfterChooseQuality(BaseSpinnerVO vo){
        materialVO = vo;
        materialId = vo.getKey();
        mTvMaterial.setInputValue(vo.getName());
    }


    @Override
    protected void onAfterChooseStyle(BaseSpinnerVO vo){
        styleVO = vo;
        styleId = vo.getKey();
        mTvStyle.setInputValue(vo.getName());
    }

    /**
     * The top buttons belong to the activity, so each resume hides the second one and turns the
     * first into this screen's save button.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mBtnTopOther2 != null) {
            mBtnTopOther2.setVisibility(View.GONE);
        }

        if (mBtnTopOther != null) {
            // In edit mode, a user without permission 137 gets no save handler from this fragment,
            // and the first top button is left as it was.
            if (mIsEdit && !mCacheStaticUtil.hasAuthorize(
                    137)
                    ) {
                return;
            }

            mBtnTopOther.setText("保存");
            mBtnTopOther.setVisibility(View.VISIBLE);
            mBtnTopOther.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    HashMap<String, String> params = new HashMap<String, String>();

                    // Edit saves resend the record's original keys, so an update can only change
                    // the discount values.
                    if (mIsEdit) {// 当修改时
                        params.put("user_id", disVO.getUser_id());
                        params.put("class", disVO.getClass_id());
                        params.put("material", disVO.getMaterial());
                        params.put("variety", disVO.getVariety());
                        params.put("tag", disVO.getTag());
                        params.put("brand_id", disVO.getBrand_id());
                    } else {
                        // In add mode only employee and class are required; material, style, tag
                        // and brand ids may still be null or empty when sent.
                        if (TextUtils.isEmpty(employeeId)) {
                            mPromptUtil.showPrompts(mBaseFragmentActivity, "员工不能为空");
                            return;
                        }
                        if (TextUtils.isEmpty(classId)) {
                            mPromptUtil.showPrompts(mBaseFragmentActivity, "分类不能为空");
                            return;
                        }

                        params.put("user_id", employeeId);
                        params.put("class", classId);
                        params.put("material", materialId);
                        params.put("variety", styleId);
                        params.put("tag", priceTagId);
                        params.put("brand_id", brandId);
                    }
                    // Text is parsed only for these range checks; a stone or item discount above
                    // 100 stops the save, and the gold and seiko fields get no range check.
                    if (OtherUtil.parseDouble(mTvStoneDiscount.getInputValue()) > 100) {
                        mPromptUtil.showPrompts(mBaseFragmentActivity, "宝石折扣不能大于100");
                        return;
                    }

                    if (OtherUtil.parseDouble(mTvItemDiscount.getInputValue()) > 100) {
                        mPromptUtil.showPrompts(mBaseFragmentActivity, "单品优惠不能大于100");
                        return;
                    }

                    // The raw input text is sent, not the parsed numbers.
                    params.put("value", mTvStoneDiscount.getInputValue());
                    params.put("weight", mTvGoldDiscount.getInputValue());
                    params.put("share", mTvItemDiscount.getInputValue());
                    params.put("seiko", mTvSeikoDiscount.getInputValue());

                    mHttpType = HTTP_SAVE;
                    if (mIsEdit) {
                        // The record id becomes an extra path segment, so id 42 yields "/42" on
                        // Android's separator.
                        StringBuffer moreUrl = new StringBuffer(File.separator);
                        moreUrl.append(disVO.getId());
                        // Update targets a single record by id, while add mode uses the batch
                        // endpoint so the comma-joined ids can cover many combinations at once.
                        mBaseFragmentActivity.request(params,
                                UrlType.ENDGOODSCHECK_EMPLOYEE_DISCOUNT_UPDATE, "保存员工折扣",
                                moreUrl);
                    } else {
                        mBaseFragmentActivity.request(params,
                                UrlType.ENDGOODSCHECK_EMPLOYEE_DISCOUNT_ADD_BATCH, "保存员工折扣");
                    }
                }
            });
        }

    }

    /**
     * Title text depends on whether a record was passed in.
     */
    @Override
    protected String getName() {
        if (!mIsEdit) {
            return "新增员工折扣";
        }
        return "修改员工折扣";
    }

    @Override
    public void onUploadFinish(String json) {
        Log.d(TAG, "onUploadFinish: response=" + json);
        // Only the last request type set decides which handler parses the body.
        switch (mHttpType) {
            case HTTP_SAVE:// 保存
                httpSave(json);
                break;
            case HTTP_DOWN_PRICES:
                httpDownPrices(json);
                break;

            case HTTP_GET_LISTS_EMPLOYEE:
                httpGetListsEmployee(json);
                break;
        }
    }

    /**
     * Handles the server employee list that httpDownPrices requests when the shop id is "1"; if
     * the body does not parse, the list stays empty.
     */
    private void httpGetListsEmployee(final String json) {
        List<EmployeeVO> staffList = JsonUtils.fromJson(json,
                new TypeToken<List<EmployeeVO>>() {
                }.getType());
        if (staffList == null) {
            return;
        }

        // Only employees whose state is "1" (normal) are offered for selection. This list is
        // cleared in httpDownPrices before each load, so a repeat load does not add duplicates.
        for (EmployeeVO tmp : staffList) {
            if ("1".equals(tmp.getUser_state())) {// 1-正常
                BaseSpinnerVO ss = new BaseSpinnerVO();
                ss.setKey(tmp.getUser_id());
                ss.setName(tmp.getUser_name());
                employeeList.add(ss);
            }
        }
    }

    // 价格标签返回
    private void httpDownPrices(String json) {
        // If the parse yields null, the tag list ends up empty but is still marked ready, so the
        // picker opens with no options.
        List<PriceLabelVO> labelList = JsonUtils.fromJson(json, new TypeToken<List<PriceLabelVO>>() {
        }.getType());

        priceTagList.clear();
        if (labelList != null) {
            for (PriceLabelVO tmp : labelList) {
                BaseSpinnerVO ss = new BaseSpinnerVO();
                ss.setKey(tmp.getTagId());
                ss.setName(tmp.getTagName());
                priceTagList.add(ss);
            }
        }
        isPriceTagReady = true;

        // Employees are loaded after the tags, because the single mHttpType can route only one
        // outstanding response.
        employeeList.clear();
        String shopId = SpCacheUtils.getShopId();
        // With shop id "1" the employees are fetched from the server with an empty shop filter,
        // and the response goes to httpGetListsEmployee; any other shop uses the cached employees
        // with the same state filter.
        if ("1".equals(shopId)) {
            mHttpType = HTTP_GET_LISTS_EMPLOYEE;
            HashMap<String, String> params = new HashMap();
            params.put("shop", "");
            mBaseFragmentActivity.request(params,
                    UrlType.DOWN_EMPLOYEE, "");
        } else {
            // 员工
            List<EmployeeVO> staffList = mCacheStaticUtil.getEmployee();
            for (EmployeeVO tmp : staffList) {
                if ("1".equals(tmp.getUser_state())) {// 1-正常
                    BaseSpinnerVO ss = new BaseSpinnerVO();
                    ss.setKey(tmp.getUser_id());
                    ss.setName(tmp.getUser_name());
                    employeeList.add(ss);
                }
            }

        }
    }

    /**
     * The response must hold a boolean "state": on true, a dialog closes the screen after it is
     * confirmed; on false, the server "msg" is shown, or a default text when it is empty.
     */
    private void httpSave(String json) {
        HashMap<String, Object> result = JsonUtils.fromJson(json,
                new TypeToken<HashMap<String, Object>>() {
                }.getType());
        // The cast unboxes the value, so a missing or non-boolean "state" raises an exception
        // here.
        boolean resultBool = (boolean) result.get("state");
        if (resultBool) {
            mPromptUtil.showDialog(mBaseFragmentActivity, "保存成功",
                    new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            mPromptUtil.closeDialog();
                            closeFragment();// 保存好后直接关闭当前页面
                        }
                    });
        } else {
            String msg = (String) result.get("msg");
            if (TextUtils.isEmpty(msg)) {
                msg = "保存失败";
            }
            mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
        }
    }

    @Override
    protected int getAction() {
        return 1297;
    }
}
