/*
 * Edits a product category passed in as "ProductType": its name, template, old-material flag,
 * sales type and enabled flag. onCreateView fills the form from the category, then fills the
 * template picker from the cached template list, requesting the list first when the cache is
 * empty. Picker 18 (template) and picker 153 (sales type) report choices through
 * onAfterChoosePublic, and the toggles keep "0"/"1" strings. The top Save button sends every
 * value, with the category id on the URL. Both requests finish in the one onUploadFinish callback,
 * so mHttpType records which request is outstanding.
 */
package com.jalreria.erp.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyEditText;
import com.jalreria.erp.custom.view.MyInputButton;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseHasWindowFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.vo.BaseSpinnerVO;
import com.jalreria.erp.vo.GoodsTplVO;
import com.jalreria.erp.vo.ProductTypeVO;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 产品分类详情
 */
public class ProductTypeDetailFragment extends BaseHasWindowFragment {

    private ToggleButton tbEnabled;
    private ToggleButton tbOldMaterial;
    private MyEditText mttName;
    private MyInputButton mttTemplet;
    private MyInputButton mibsType;
    private ProductTypeVO mProductTypeVO;
    private TextView mBtnTopOther;
    /**
     * Kept as the strings "0" or "1" and sent as-is on save.
     */
    private String material_old = "0";
    private String enabled = "0";
    /**
     * Values for mHttpType, which selects how onUploadFinish handles the response.
     */
    private final int HTTP_TPL_LIST = 1;
    private final int HTTP_CLASSES_UPDATE = 2;
    private BaseSpinnerVO tplStyleSpinner = new BaseSpinnerVO();
    private int mHttpType;
    /**
     * Replaced by the whole chosen entry in onAfterChoosePublic; on save only its key is sent.
     */
    private BaseSpinnerVO tplSpinner = new BaseSpinnerVO();
    private BaseSpinnerVO typeSpinner = new BaseSpinnerVO();
    /**
     * Fixed sales-type options; since initViews runs once per inflated view, they are not added
     * twice.
     */
    private ArrayList<BaseSpinnerVO> stypeList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater in, ViewGroup container, Bundle savedInstanceState) {
        Bundle data = this.getArguments();
        if (data != null) {
            mProductTypeVO = (ProductTypeVO) data.getSerializable("ProductType");
        }
        if (mView == null) {
            mView = in.inflate(R.layout.fragment_product_type_detail, container, false);
            initViews();
        }
        // Unlike initViews, this runs on every onCreateView, so returning to the fragment
        // re-applies the category's stored values to the form.
        initValue();
        if (mCacheStaticUtil.getAllTpl().size() == 0) {
            initTpl();
        } else {
            setTpl();
        }
        super.onCreateView(in, container, savedInstanceState);
        return mView;
    }

    private void initViews() {
        mBtnTopOther = mBaseFragmentActivity.getTopOtherButton();
        mttName = (MyEditText) mView.findViewById(R.id.mttName);
        mttTemplet = (MyInputButton) mView.findViewById(R.id.mttTemplet);
        mttTemplet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the shared picker with type 18; the choice comes back through
                // onAfterChoosePublic.
                initWindowPublic("入库方式", 18);
            }
        });

        tbOldMaterial = (ToggleButton) mView.findViewById(R.id.tbOldMaterial);
        tbOldMaterial.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    material_old = "1";
                } else {
                    material_old = "0";
                }
            }
        });
        tbEnabled = (ToggleButton) mView.findViewById(R.id.tbEnabled);
        tbEnabled.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    enabled = "1";
                } else {
                    enabled = "0";
                }
            }
        });
        //sType
        BaseSpinnerVO vo = new BaseSpinnerVO();
        vo.setKey("0");
        vo.setName("按件销售");
        stypeList.add(vo);
        vo = new BaseSpinnerVO();
        vo.setKey("1");
        vo.setName("按重销售");
        stypeList.add(vo);
        vo = new BaseSpinnerVO();
        vo.setKey("2");
        vo.setName("金工石销售");
        stypeList.add(vo);
        vo = new BaseSpinnerVO();
        vo.setKey("3");
        vo.setName("钻宝销售");
        stypeList.add(vo);
        mibsType = (MyInputButton) mView.findViewById(R.id.mibsType);
        mibsType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initWindowPublic("销售方式", 153);
            }
        });
        setPublicSpinnerData(stypeList, 153);

    }

    private void initValue() {
        if (mProductTypeVO != null) {
            mttName.setInputValue(mProductTypeVO.getClasse_name());
            // Any classe_old other than "0" (including null) shows the toggle as checked.
            material_old = mProductTypeVO.getClasse_old();

            tplSpinner.setKey(mProductTypeVO.getTpl_id());
            mttTemplet.setInputValue(getTplNameById(mProductTypeVO.getTpl_id()));

            mibsType.setInputValue(getTypeNameById(mProductTypeVO.getsType()));
            typeSpinner.setKey(mProductTypeVO.getsType());
            if ("0".equals(mProductTypeVO.getClasse_old())) {
                tbOldMaterial.setChecked(false);
            } else {
                tbOldMaterial.setChecked(true);
            }
            enabled = mProductTypeVO.getEnabled();
            // Only the exact string "1" shows the category as enabled.
            if ("1".equals(enabled)) {
                tbEnabled.setChecked(true);
            } else {
                tbEnabled.setChecked(false);
            }
        }
    }

    private void setTpl() {
        // Each cached template becomes a picker entry keyed by its numeric id as a string, so id 7
        // gives key "7", matching what getTplNameById parses back.
        ArrayList<BaseSpinnerVO> spinnerVOs = new ArrayList<BaseSpinnerVO>();
        for (GoodsTplVO vo : mCacheStaticUtil.getAllTpl()) {
            BaseSpinnerVO spinnerVO = new BaseSpinnerVO();
            spinnerVO.setKey(vo.getId() + "");
            spinnerVO.setName(vo.getName());
            spinnerVOs.add(spinnerVO);
        }
        setPublicSpinnerData(spinnerVOs, 18);
    }

    private void initTpl() {
        // Must be set before the request so the response is routed to httpTpl.
        mHttpType = HTTP_TPL_LIST;
        String reqTxt = "";
        String postTips = "模板列表获取中";
        // Sent with an empty body; the response arrives in onUploadFinish.
        mBaseFragmentActivity.request(reqTxt, UrlType.SYSTEM_G_TPL_REAL, postTips);
    }

    @Override
    public void onUploadFinish(String result) {
        switch (mHttpType) {
            case HTTP_TPL_LIST:
                httpTpl(result);
                break;
            case HTTP_CLASSES_UPDATE:
                httpClassesUpdate(result);
                break;
        }
    }

    private void httpClassesUpdate(String result) {
        // The response is read as a generic map; a true "state" closes the fragment, otherwise the
        // server's "msg" is shown, or a default text when it is missing or empty.
        HashMap<String, Object> resMap = (HashMap<String, Object>) JsonUtils.fromJson(result, new TypeToken<HashMap<String, Object>>() {
        }.getType());
        Boolean state = (Boolean) resMap.get("state");
        if (state) {
            //修改成功
            closeFragment();
        } else {
            String msg = (String) resMap.get("msg");
            if (TextUtils.isEmpty(msg)) {
                msg = "修改失败";
            }
            mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
        }
    }

    private void httpTpl(String result) {
        // Fetched templates go into the shared cache so later openings skip the request; setTpl
        // runs even when parsing yields nothing and then uses whatever the cache holds.
        ResponseGoodsTpl resGoodsTmpl = JsonUtils.fromJson(result, ResponseGoodsTpl.class);
        if (resGoodsTmpl != null) {
            ArrayList<GoodsTplVO> data = resGoodsTmpl.getData();
            if (data != null) {
                mCacheStaticUtil.addGoodsTpl(data);
            }
        }
        setTpl();
    }

    /**
     * The id is parsed to an int and matched against cached template ids; "7" returns the name of
     * template 7, while a null or non-numeric id, or no match, returns "".
     */
    private String getTplNameById(String id) {
        try {
            int tplId = Integer.parseInt(id);
            for (GoodsTplVO vo : mCacheStaticUtil.getAllTpl()) {
                if (tplId == vo.getId()) {
                    return vo.getName();
                }
            }
        } catch (Exception e) {

        }
        return "";
    }

    /**
     * On a match the entry is also marked selected in stypeList; for "1" it returns the second
     * option's name.
     */
    private String getTypeNameById(String id) {
        if (TextUtils.isEmpty(id)) {
            return "";
        }
        try {
            for (BaseSpinnerVO vo : stypeList) {
                if (id.equals(vo.getKey())) {
                    vo.setSelect(true);
                    return vo.getName();
                }
            }
        } catch (Exception e) {

        }
        return "";
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mBtnTopOther != null) {
            mBtnTopOther.setText("保存");
            mBtnTopOther.setVisibility(View.VISIBLE);
            mBtnTopOther.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a category there is no id for the URL, so a failure prompt is shown
                    // and nothing is sent.
                    if (mProductTypeVO == null) {
                        mPromptUtil.showPrompts(mBaseFragmentActivity, "修改失败");
                        return;
                    }
                    // Set before the request so onUploadFinish routes the response to
                    // httpClassesUpdate.
                    mHttpType = HTTP_CLASSES_UPDATE;
                    HashMap<String, String> params = new HashMap<String, String>();
                    params.put("classe_name", mttName.getInputValue());
                    params.put("tpl_id", tplSpinner.getKey());
                    params.put("exh_tpl", tplStyleSpinner.getKey());
                    params.put("classe_old", material_old);
                    params.put("sType", typeSpinner.getKey());
                    params.put("enabled", enabled);
                    // File.separator is "/" on Android, so the path gains "/<classe_id>".
                    StringBuffer urlParams = new StringBuffer();
                    // The category id goes on the URL path; a missing category is rejected above.
                    urlParams.append(File.separator).append(mProductTypeVO.getClasse_id());
                    String msg = "产品分类修改中...";
                    mBaseFragmentActivity.request(params, UrlType.SET_PRODUCTS_UPDATE, msg, urlParams);
                }
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected String getName() {
        // The title depends only on whether a category was passed in.
        if (mProductTypeVO != null) {
            return "编辑商品分类";
        }
        return "产品分类详情";
    }

    @Override
    protected void onAfterChoosePublic(BaseSpinnerVO spinnerVO, int postType) {
        switch (postType) {
            case 18:
                tplSpinner = spinnerVO;
                mttTemplet.setInputValue(spinnerVO.getName());
                break;
            case 153:
                typeSpinner = spinnerVO;
                mibsType.setInputValue(spinnerVO.getName());
                break;
        }
    }

    @Override
    protected int getAction() {
        return 578;
    }

    /**
     * Gson target for the template list response; only data is read here.
     */
    class ResponseGoodsTpl {
        String header;
        ArrayList<GoodsTplVO> data;

        public String getHeader() {
            return header;
        }

        public void setHeader(String header) {
            this.header = header;
        }

        public ArrayList<GoodsTplVO> getData() {
            return data;
        }

        public void setData(ArrayList<GoodsTplVO> data) {
            this.data = data;
        }
    }

}
