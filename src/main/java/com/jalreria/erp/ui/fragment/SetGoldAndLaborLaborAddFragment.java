/*
 * Collects the inputs for adding a labor charge: one or more shops, a required new-goods material
 * and an optional brand, then hands them on to the next screen. Views are built once in initViews,
 * which also fills the shop list. The three input buttons open the base class's single-select or
 * multi-select grid windows, and the base class reports each pick back through the onAfterChoose
 * callbacks, which store it in the fields. The top button installed in onResume checks the picks
 * and starts fragment action 608 with them in a Bundle.
 */
package com.jalreria.erp.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyInputButton;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.ui.common.BaseHasWindowMoreFragment;
import com.jalreria.erp.vo.BaseSpinnerVO;
import com.jalreria.erp.vo.ShopVO;

import java.util.ArrayList;

/**
 * 设置工费
 */

public class SetGoldAndLaborLaborAddFragment extends BaseHasWindowMoreFragment {

    private TextView mBtnTopOther;
    private MyInputButton mSpinnerGoldShop;
    private MyInputButton mSpinnerQuality;
    private MyInputButton mSpinnerBrand;
    /**
     * Shops currently picked; it is replaced by the list the multi-select grid returns, and it
     * must be non-empty before moving on.
     */
    private ArrayList<BaseSpinnerVO> mShopList = new ArrayList<>();
    /**
     * All shops offered in the shop grid, filled once in initViews.
     */
    private ArrayList<BaseSpinnerVO> mShopListAll = new ArrayList<>();
    /**
     * Tag passed to the multi-select grid so onAfterChooseMoreGrid can tell that the result
     * belongs to the shop picker.
     */
    private static final int TYPE_SHOP = 0x1200;

    //数据选中
    private BaseSpinnerVO mQualitySpinnerVo ;
    /**
     * Optional pick; it may still be null when the next screen is started.
     */
    private BaseSpinnerVO mBrandSpinnerVO;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated and wired only on the first call; later calls reuse mView, so picks
        // made earlier survive.
        if (null == mView) {
            mView = inflater.inflate(R.layout.fragment_gold_labor_add, container, false);
            initViews();
            initWindowGrid();
            initWindowMoreGrid();
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    private void initViews() {
        mBtnTopOther = mBaseFragmentActivity.getTopOtherButton();
        mSpinnerGoldShop = (MyInputButton) mView.findViewById(R.id.spinnerShop);
        mSpinnerGoldShop.setSingleLine();
        mSpinnerGoldShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The grid is loaded with every shop and the current picks are marked before it
                // opens.
                setMoreGridData(mShopListAll,TYPE_SHOP);
                setMoreSelectedGridData(mShopList);
                openOrCloseWindowMoreGrid("改价门店");
            }
        });
        mSpinnerQuality = (MyInputButton) mView.findViewById(R.id.spinnerMaterialNew);
        mSpinnerQuality.setSingleLine();
        mSpinnerQuality.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The material and brand buttons share one single-select grid window, so its data
                // and marked entry are reset on every click.
                setWindowGridData(mCacheStaticUtil.getAllGoodsQualitySpinnerData());
                setGridSelectedData(mQualitySpinnerVo);
                openOrCloseWindowGrid("新品材质", 8);
            }
        });
        mSpinnerBrand = (MyInputButton) mView.findViewById(R.id.spinnerBrand);
        mSpinnerBrand.setSingleLine();
        mSpinnerBrand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setWindowGridData(mCacheStaticUtil.getAllGoodsBrandSpinnerData());
                setGridSelectedData(mBrandSpinnerVO);
                openOrCloseWindowGrid("新品品牌", 7);
            }
        });
        ShopVO shopVO=mCacheStaticUtil.queryShopVOById(SpCacheUtils.getShopId());
        // Only shop id "1" may choose among all shops, and in that case nothing is preselected.
        // Any other shop is fixed to itself: it is added to both lists and the shop button is
        // hidden.
        if(!TextUtils.isEmpty(SpCacheUtils.getShopId()) && SpCacheUtils.getShopId().equals("1")) {
            ArrayList<ShopVO> list=mCacheStaticUtil.getShop();
            if(list!=null){
                for(ShopVO vo:list){
                    BaseSpinnerVO data=new BaseSpinnerVO();
                    data.setKey(vo.getShop_id());
                    data.setName(vo.getShop_name());
                    mShopListAll.add(data);
                }
            }
        }else{
            //放入默认门店
            BaseSpinnerVO data=new BaseSpinnerVO();
            // If the current shop is not found in the cache, both lists stay empty and the button
            // stays visible, so the next step reports the empty shop list.
            if(shopVO!=null){
                data.setKey(shopVO.getShop_id());
                data.setName(shopVO.getShop_name());
                mShopListAll.add(data);
                mShopList.add(data);
                mSpinnerGoldShop.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The top button belongs to the hosting activity, so its text, visibility and listener are
        // set again on every resume.
        if (null != mBtnTopOther) {
            mBtnTopOther.setText("下一步");
            mBtnTopOther.setVisibility(View.VISIBLE);
            mBtnTopOther.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Shop and material are required; brand may be null and goes into the Bundle
                    // as it is.
                    if(mShopList.size()==0){
                        mPromptUtil.showPrompts(mBaseFragmentActivity, "门店不能为空");
                        return;
                    }
                    if(mQualitySpinnerVo==null){
                        mPromptUtil.showPrompts(mBaseFragmentActivity, "请选择材质");
                        return;
                    }
                    Bundle bundle=new Bundle();
                    bundle.putSerializable("shop",mShopList);
                    bundle.putSerializable("quality",mQualitySpinnerVo);
                    bundle.putSerializable("brand",mBrandSpinnerVO);
                    startNewFragment(608, bundle);
                }
            });
        }
    }


    @Override
    protected void onAfterChooseShopMore(ArrayList<BaseSpinnerVO> list) {
        // The list is kept by reference and its names are joined for display, e.g. shops named A
        // and B show "A,B"; an empty list shows an empty value.
        mShopList=list;
        StringBuilder sb=new StringBuilder();
        for(int i=0;i<list.size();i++){
            sb.append(list.get(i).getName());
            if(i!=list.size()-1){
                sb.append(",");
            }
        }
        mSpinnerGoldShop.setInputValue(sb.toString());
    }


    @Override
    protected void onAfterChooseQuality(BaseSpinnerVO data) {
        // Picking the entry that is already chosen clears the choice. Keys match when both are
        // empty or both are equal: with current key 3, picking 3 clears it and picking 5 replaces
        // it. A null pick sets the field to null without changing the shown text.
        if (mQualitySpinnerVo != null && data != null &&
                (
                        (TextUtils.isEmpty(mQualitySpinnerVo.getKey()) && TextUtils.isEmpty(data.getKey())) ||
                                (!TextUtils.isEmpty(mQualitySpinnerVo.getKey()) && !TextUtils.isEmpty(data.getKey())) && mQualitySpinnerVo.getKey().equals(data.getKey()))) {
            mQualitySpinnerVo=null;
            mSpinnerQuality.setInputValue("");
            data.setSelect(false);
        } else {
            mQualitySpinnerVo=data;
            if(data!=null) {
                mSpinnerQuality.setInputValue(data.getName());
            }
        }

    }


    @Override
    protected void onAfterChooseBrand(BaseSpinnerVO data) {
        // Same toggle rule as the material picker, applied to the optional brand.
        if (mBrandSpinnerVO != null && data != null &&
                (
                        (TextUtils.isEmpty(mBrandSpinnerVO.getKey()) && TextUtils.isEmpty(data.getKey())) ||
                                (!TextUtils.isEmpty(mBrandSpinnerVO.getKey()) && !TextUtils.isEmpty(data.getKey())) && mBrandSpinnerVO.getKey().equals(data.getKey()))) {
            mBrandSpinnerVO=null;
            mSpinnerBrand.setInputValue("");
            data.setSelect(false);
        } else {
            mBrandSpinnerVO=data;
            if(data!=null) {
                mSpinnerBrand.setInputValue(data.getName());
            }
        }
    }

    @Override
    protected void onAfterChooseMoreGrid(ArrayList<BaseSpinnerVO> list,int type) {
        // Only the shop picker uses the multi-select grid here; results with any other type are
        // ignored.
        if(type==TYPE_SHOP){
            onAfterChooseShopMore(list);
        }

    }

    @Override
    protected int getAction() {
        return 600;
    }

    @Override
    protected String getName() {
        return "设置工费";
    }
}
