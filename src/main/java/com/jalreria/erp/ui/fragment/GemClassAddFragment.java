/*
 * Runs a form that creates or edits a gem class alias. An "obj" argument switches it to edit mode,
 * and a "currentObj" argument supplies the material to classify, which pre-fills both fields. The
 * activity's top button validates the alias and sends either an add request or an update request
 * whose URL ends in the material id. The reply arrives in onUploadFinish, is routed by mHttpType
 * to httpSave, and closes the fragment when the server reports success.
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
import com.jalreria.erp.vo.GemClassVO;
import com.jalreria.erp.vo.InternationalMaterialVO;

import java.io.File;
import java.lang.reflect.Type;
import java.util.HashMap;

public class GemClassAddFragment extends BaseHasWindowFragment {

    private static final int HTTP_SAVE = 1;

    private TextView mBtnTopOther;

    private MyInputButton mTvRealName;
    private MyEditText mTvGemName;
    private ToggleButton tbOldMaterial;
    private int mHttpType;

    private InternationalMaterialVO currentVarietyRealVO;

    private GemClassVO gemClassVO;

    private boolean mIsEdit = false;

    /**
     * Sent as "material_old": "1" while the toggle is checked, "0" otherwise, starting at "0" for
     * a new entry.
     */
    private String material_old="0";

    @Override
    protected int getAction() {
        return 656;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            gemClassVO = (GemClassVO) bundle.getSerializable("obj");
            currentVarietyRealVO = (InternationalMaterialVO) bundle.getSerializable("currentObj");
        }

        // Edit mode is set before super.onCreateView and before inflation, so getName and the save
        // path see it.
        if (gemClassVO != null) {
            mIsEdit = true;
        }

        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_gem_class_add, container, false);
            initViews();
        }

        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    private void initViews() {
        mBtnTopOther = mBaseFragmentActivity.getTopOtherButton();
        mTvRealName = (MyInputButton) mView.findViewById(R.id.tvRealName);
        mTvGemName = (MyEditText) mView.findViewById(R.id.tvGemName);

        tbOldMaterial = (ToggleButton) mView.findViewById(R.id.tbOldMaterial);
        // The listener is attached before the saved value is applied, so a setChecked call that
        // changes the toggle state also rewrites material_old to "0" or "1".
        tbOldMaterial.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                  if(b){
                      material_old="1";
                  }else{
                      material_old="0";
                  }
            }
        });
        if (gemClassVO != null) {
            mTvRealName.setInputValue(gemClassVO.getMaterial_name());
            mTvGemName.setInputValue(gemClassVO.getMaterial_aliases());
            material_old=gemClassVO.getMaterial_old();
            // Any stored value other than "0" shows the toggle checked.
            if("0".equals(gemClassVO.getMaterial_old())){
                tbOldMaterial.setChecked(false);
            }else{
               tbOldMaterial.setChecked(true);
            }

        }
        // Applied after the edit object, so a passed material overwrites the name and alias; the
        // alias starts as the material name.
        if (currentVarietyRealVO != null) {
            mTvRealName.setInputValue(currentVarietyRealVO.getMaterial_name());
            mTvGemName.setInputValue(currentVarietyRealVO.getMaterial_name());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mBtnTopOther != null) {
            mBtnTopOther.setText("保存");
            mBtnTopOther.setVisibility(View.VISIBLE);
            mBtnTopOther.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String material_aliases = mTvGemName.getInputValue();

                    if (TextUtils.isEmpty(material_aliases)) {
                        mPromptUtil.showPrompts(mBaseFragmentActivity, "请输入宝石分类别名");
                        return;
                    }

                    mHttpType = HTTP_SAVE;
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("material_aliases", material_aliases);
                    params.put("material_old", material_old);
                    // The passed material takes priority for the material fields. Without it the
                    // edit object supplies them, so at least one of the two arguments must be
                    // present.
                    if (currentVarietyRealVO != null) {
                        params.put("material_name", currentVarietyRealVO.getMaterial_name());
                        params.put("material_id", currentVarietyRealVO.getMaterial_id());
                        params.put("material_type", currentVarietyRealVO.getMaterial_type());
                        params.put("material_condition", currentVarietyRealVO.getMaterial_condition());
                        params.put("material_type_sub", currentVarietyRealVO.getMaterial_type_sub());

                    } else {
                        params.put("material_name", gemClassVO.getMaterial_name());
                        params.put("material_id", gemClassVO.getMaterial_id());
                        params.put("material_type", gemClassVO.getMaterial_type());
                        params.put("material_condition", gemClassVO.getMaterial_condition());
                        params.put("material_type_sub", gemClassVO.getMaterial_type_sub());

                    }
                    if (!mIsEdit) {
                        // This request form passes no request code, so the reply is routed by
                        // mHttpType in onUploadFinish(String).
                        mBaseFragmentActivity.request(params,
                                UrlType.SET_GEM_CLASS_ADD, "数据保存中...");
                    } else {
                        // The update URL gets a path segment of the material id, for example "/12"
                        // for id 12.
                        int event_id = gemClassVO.getMaterial_id();
                        StringBuffer urlBuf = new StringBuffer();
                        urlBuf.append(File.separator).append(event_id + "");
                        mBaseFragmentActivity.request(params,
                                UrlType.SET_GEM_CLASS_UPDATE, "数据保存中...", urlBuf);
                    }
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
        if (!mIsEdit) {
            return "新增宝石分类";
        } else {
            return "编辑宝石分类";
        }
    }

    @Override
    public void onUploadFinish(String json) {
        switch (mHttpType) {
            case HTTP_SAVE:
                httpSave(json);
                break;
            default:
                break;
        }
    }

    private void httpSave(String json) {
        Type type = new TypeToken<HashMap<String, Object>>() {
        }.getType();

        HashMap<String, Object> object = (HashMap<String, Object>) JsonUtils.fromJson(json, type);
        // Unboxing assumes the reply always carries a boolean "state".
        boolean result = (Boolean) object.get("state");
        if (result) {
            // Success returns to the previous screen; failure shows the server's msg, or a default
            // when that is empty.
            closeFragment();
        } else {
            String msg = (String) object.get("msg");
            if (TextUtils.isEmpty(msg)) {
                msg = "保存失败";
            }
            mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
        }
    }

}
