/*
 * Edits an existing labor-charge record: old material, new material, brand, and the inner and
 * outer labor values. The record arrives in the arguments and prefills the form in initViews. The
 * material and brand buttons open the base class grid, and the onAfterChoose callbacks store the
 * new picks. When the user holds permission 147, onResume installs a save button that posts the
 * record's original keys together with the edited values. The reply comes back through
 * onUploadFinish into httpSave, which either confirms and closes the screen or shows the error.
 */
package com.jalreria.erp.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyEditText;
import com.jalreria.erp.custom.view.MyInputButton;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseHasWindowFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.BaseSpinnerVO;
import com.jalreria.erp.vo.GoodsQualityVO;
import com.jalreria.erp.vo.SetGoldAndLaborLaborVO;
import com.jalreria.erp.vo.db.GoodsBrandVO;

import java.util.HashMap;

/**
 * 修改工费
 */

public class SetGoldAndLaborLaborUpdateFragment extends BaseHasWindowFragment {

    private TextView mBtnTopOther;

    /**
     * Record being edited; its original brand and material keys and its shop are sent with the
     * save request.
     */
    private SetGoldAndLaborLaborVO setGoldAndLaborVO;

    private static final int HTTP_SAVE = 0x01;
    /**
     * Tracks which request is pending so onUploadFinish can route the reply; HTTP_SAVE is the only
     * value set.
     */
    private int mHttpType;

    private String mShopId = "";

    private MyEditText mTvInner;
    private MyEditText mTvOuter;
    private MyInputButton mSpinnerMaterialOld;
    private MyInputButton mSpinnerMaterialNew;
    /**
     * Selections start as empty objects rather than null, so the save map can read their keys even
     * when a record id has no cache entry.
     */
    private BaseSpinnerVO mQualityOldSpinnerVo = new BaseSpinnerVO();
    private BaseSpinnerVO mQualityNewSpinnerVo = new BaseSpinnerVO();
    private MyInputButton mSpinnerBrand;
    private BaseSpinnerVO mBrandSpinnerVO = new BaseSpinnerVO();

    /**
     * Set by whichever material button was clicked last; onAfterChooseQuality reads it to decide
     * whether a pick updates the old or the new material.
     */
    private boolean isChex;//改旧还是改新


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (null == mView) {
            // Arguments are read before inflating because initViews prefills the form from the
            // record.
            Bundle bundle=getArguments();
            if(bundle!=null){
                mShopId=bundle.getString("shop","");
                setGoldAndLaborVO=(SetGoldAndLaborLaborVO) bundle.getSerializable("obj");
            }
            mView = inflater.inflate(R.layout.fragment_gold_labor_update, container, false);
            initViews();
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    private void initViews() {
        initWindowGrid();
        mBtnTopOther = mBaseFragmentActivity.getTopOtherButton();
        mTvInner=(MyEditText) mView.findViewById(R.id.tvInner);
        mTvOuter=(MyEditText) mView.findViewById(R.id.tvOuter);
        mSpinnerMaterialOld=(MyInputButton) mView.findViewById(R.id.spinnerMaterialOld);
        mSpinnerMaterialNew=(MyInputButton) mView.findViewById(R.id.spinnerMaterialNew);
        mSpinnerBrand=(MyInputButton) mView.findViewById(R.id.spinnerBrand);

        mSpinnerMaterialOld.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both material buttons share one grid, so the flag must be set before it opens to
                // mark which side the result belongs to.
                isChex=true;
                setWindowGridData(mCacheStaticUtil.getAllGoodsQualitySpinnerData());
                setGridSelectedData(mQualityOldSpinnerVo);
                openOrCloseWindowGrid("商品材质", 8);
            }
        });
        mSpinnerMaterialNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isChex=false;
                setWindowGridData(mCacheStaticUtil.getAllGoodsQualitySpinnerData());
                setGridSelectedData(mQualityNewSpinnerVo);
                openOrCloseWindowGrid("商品材质", 8);
            }
        });
        mSpinnerBrand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setWindowGridData(mCacheStaticUtil.getAllGoodsBrandSpinnerData());
                openOrCloseWindowGrid("商品品牌", 7);
                setGridSelectedData(mBrandSpinnerVO);
            }
        });

        // Ids from the record are resolved through the cache; any id not found leaves its button
        // blank and its selection empty.
        if(setGoldAndLaborVO!=null){
            GoodsQualityVO goodsQualityVO=mCacheStaticUtil.queryGoodsQualityById(setGoldAndLaborVO.getLabor_material_old());
            GoodsQualityVO goodsQualityVO2=mCacheStaticUtil.queryGoodsQualityById(setGoldAndLaborVO.getLabor_material_new());
            GoodsBrandVO goodsBrandVO=mCacheStaticUtil.queryBrandById(setGoldAndLaborVO.getLabor_brand());
            if(goodsQualityVO!=null){
                // A material with no alias uses its name as the display text and selection name.
                if(TextUtils.isEmpty(goodsQualityVO.getMaterial_aliases())) {
                    goodsQualityVO.setMaterial_aliases(goodsQualityVO.getMaterial_name());
                }
                mSpinnerMaterialOld.setInputValue(goodsQualityVO.getMaterial_aliases());
                mQualityOldSpinnerVo.setKey(goodsQualityVO.getMaterial_id());
                mQualityOldSpinnerVo.setName(goodsQualityVO.getMaterial_aliases());
            }
            if(goodsQualityVO2!=null){
                if(TextUtils.isEmpty(goodsQualityVO2.getMaterial_aliases())) {
                    goodsQualityVO2.setMaterial_aliases(goodsQualityVO2.getMaterial_name());
                }
                mSpinnerMaterialNew.setInputValue(goodsQualityVO2.getMaterial_aliases());
                mQualityNewSpinnerVo.setKey(goodsQualityVO2.getMaterial_id());
                mQualityNewSpinnerVo.setName(goodsQualityVO2.getMaterial_aliases());
            }
            if(goodsBrandVO!=null){
                mSpinnerBrand.setInputValue(goodsBrandVO.getBrand_name());
                mBrandSpinnerVO.setKey(goodsBrandVO.getBrand_id());
                mBrandSpinnerVO.setName(goodsBrandVO.getBrand_name());
            }
            mTvInner.setInputValue(setGoldAndLaborVO.getLabor_inner());
            mTvOuter.setInputValue(setGoldAndLaborVO.getLabor_outer());
        }


    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != mBtnTopOther) {
            // Without permission 147 the top button is not set up here, and the form has no save
            // action.
            if (mCacheStaticUtil.hasAuthorize(147)) {
                mBtnTopOther.setText("保存");
                mBtnTopOther.setVisibility(View.VISIBLE);
                mBtnTopOther.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mHttpType = HTTP_SAVE;
                        HashMap<String, String> map = new HashMap<>();
                        String labor_brand="";
                        if(mBrandSpinnerVO!=null){
                            labor_brand=mBrandSpinnerVO.getKey();
                        }
                        // The *_old entries carry the keys as loaded from the record and the plain
                        // entries carry the edited values, so the request names both the row to
                        // change and its new content.
                        map.put("labor_brand_old", OtherUtil.formatNullToZero(setGoldAndLaborVO.getLabor_brand()));//旧品牌
                        map.put("labor_material_old_old", OtherUtil.formatNullToZero(setGoldAndLaborVO.getLabor_material_old()));//旧旧材质
                        map.put("labor_material_new_old", OtherUtil.formatNullToZero(setGoldAndLaborVO.getLabor_material_new()));//新旧材质
                        map.put("labor_brand", OtherUtil.formatNullToZero(labor_brand));//新品牌
                        // Material keys are sent as they are, without the
                        // OtherUtil.formatNullToZero call used on the other fields.
                        map.put("labor_material_old", mQualityOldSpinnerVo.getKey());//旧材质
                        map.put("labor_material_new", mQualityNewSpinnerVo.getKey());//新材质
                        map.put("labor_inner", OtherUtil.formatNullToZero(mTvInner.getInputValue()));//改内圈
                        map.put("labor_outer", OtherUtil.formatNullToZero(mTvOuter.getInputValue()));//改外圈
                        // The shop comes from the record, not from mShopId.
                        map.put("shop", setGoldAndLaborVO.getLabor_shop());
                        // The server's reply arrives later through onUploadFinish, routed by
                        // mHttpType.
                        mBaseFragmentActivity.request(map, UrlType.SET_GOLDANDLABOR_LABOR_UPDATE, "工价数据保存中...");
                    }
                });
            }
        }
    }

    @Override
    public void onUploadFinish(String json) {
        switch (mHttpType) {
            case HTTP_SAVE:
                httpSave(json);
                break;

        }
    }

    private void httpSave(String json) {
        HashMap<String, Object> dataMap = (HashMap<String, Object>) JsonUtils.fromJson(json, new TypeToken<HashMap<String, Object>>() {
        }.getType());
        // The reply is read as a JSON object whose state field is a boolean; on true a dialog
        // confirms the save, and dismissing it also closes this fragment.
        boolean state = (boolean) dataMap.get("state");
        if (state) {
            mPromptUtil.showDialog(mBaseFragmentActivity, "保存成功，数据在一分钟之后生效。", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPromptUtil.closeDialog();
                    closeFragment();
                }
            });
        } else {
            String msg = (String) dataMap.get("msg");
            // The server's msg is shown when present, otherwise a default failure text.
            if (TextUtils.isEmpty(msg)) msg = "保存失败";
            mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
        }
    }

    @Override
    protected void onAfterChooseQuality(BaseSpinnerVO data) {
        // Unlike the add screen there is no toggle: a pick always replaces the selection, and its
        // name is read at once, so the pick must not be null.
        if(isChex){
            mQualityOldSpinnerVo=data;
            mSpinnerMaterialOld.setInputValue(data.getName());
        }else{
            mQualityNewSpinnerVo=data;
            mSpinnerMaterialNew.setInputValue(data.getName());
        }
    }

    @Override
    protected void onAfterChooseBrand(BaseSpinnerVO data) {
        // Brand picks likewise always replace the selection; the brand grid needs no old/new flag.
        mBrandSpinnerVO=data;
        mSpinnerBrand.setInputValue(data.getName());
    }

    @Override
    protected int getAction() {
        return 610;
    }

    @Override
    protected String getName() {
        return "修改工费";
    }
}
