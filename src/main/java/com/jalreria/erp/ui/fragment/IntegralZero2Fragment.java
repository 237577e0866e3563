/*
 * Collects the filters for the next screen: a distribution shop and one or more customer grades.
 * "Next" passes them to fragment 1301. The shop list comes from cached shops, and the picker is
 * shown only when the current shop id is "1". The grade options are fetched once from
 * VIP_GRADE_LIST when the view is first created. The base class's windows handle both choices. The
 * single-choice grid reports back through onAfterChooseShop. The multi-select window reports back
 * through onAfterChooseMore, tagged 0x55. The chosen grade keys are kept as one comma-joined
 * string.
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
import com.jalreria.erp.custom.view.MyInputButton;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseHasWindowMoreFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.vo.BaseSpinnerVO;
import com.jalreria.erp.vo.ShopVO;
import com.jalreria.erp.vo.VipGradeVO;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class IntegralZero2Fragment extends BaseHasWindowMoreFragment {

    private static final int HTTP_GET_GRADE_LISTS = 2;

    private TextView mBtnTopOther;
    private MyInputButton mMibShop;
    //客户级别
    private MyInputButton mMibVipGrade;

    /**
     * Starts as the current shop, filled in initViews, so "next" works without opening the picker;
     * it is replaced by whatever the grid returns.
     */
    private BaseSpinnerVO shopSpinner=new BaseSpinnerVO();
    /**
     * Comma-joined keys of the chosen grades; null until a grade choice has been made.
     */
    private String gradeId;

    private int mHttpType;

    /**
     * Grades chosen so far; mlistVipGrade holds every option from the server.
     */
    private ArrayList<BaseSpinnerVO> mChooseGrade=new ArrayList<>();
    private ArrayList<BaseSpinnerVO> mlistVipGrade = new ArrayList<>();

    ArrayList<BaseSpinnerVO> shopBaseList=new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs only on first creation: inflate, build both windows, then request the grade list.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_integral_zero2_main, container, false);
            initViews();
            // Both windows are set up here, before any click can open them.
            initWindowGrid();
            initWindowMore();
            {//默认获取数据
                mHttpType = HTTP_GET_GRADE_LISTS;
                String str = "";
                mBaseFragmentActivity.request(str, UrlType.VIP_GRADE_LIST);
            }
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    private void initViews() {
        mBtnTopOther = mBaseFragmentActivity.getTopOtherButton();

        // Each cached shop becomes one grid item. The one whose id equals the current shop id is
        // marked selected, so it appears preselected.
        for (ShopVO shopVO : mCacheStaticUtil.getShop()) {
            BaseSpinnerVO temp = new BaseSpinnerVO(0, shopVO.getShop_name(), shopVO.getShop_id(), "");
            if (shopVO.getShop_id().equals(SpCacheUtils.getShopId())) {
                temp.setSelect(true);
            }
            shopBaseList.add(temp);
        }
        shopSpinner.setKey(SpCacheUtils.getShopId());
        shopSpinner.setName(SpCacheUtils.getShopName());
        mMibShop = (MyInputButton) mView.findViewById(R.id.mibShop);
        mMibShop.setInputValue(SpCacheUtils.getShopName());
        mMibShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Data and selection are loaded again on every open, so reopening the grid shows
                // the last choice.
                setWindowGridData(shopBaseList);
                setGridSelectedData(shopSpinner);
                openOrCloseWindowGrid("分销门店", 3);
            }
        });
        // The shop picker is visible only when the current shop id is "1".
        if ("1".equals(SpCacheUtils.getShopId())){
            mMibShop.setVisibility(View.VISIBLE);
        }else{
            mMibShop.setVisibility(View.GONE);
        }

        mMibVipGrade = (MyInputButton) mView.findViewById(R.id.mibVipGrade);
        mMibVipGrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setMoreSpinnerTitle("客户级别");
                // 85 is the type value handed back to onAfterChooseMore, where it is tested as
                // 0x55; both are the same number.
                setMoreSpinnerData(mlistVipGrade, 85);
                // Previously chosen grades are preselected when the window opens.
                setMoreSelectedData(mChooseGrade);
                openOrCloseWindowMore();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mBtnTopOther != null) {
            mBaseFragmentActivity.setTopOtherButtonValue("下一步");
            mBtnTopOther.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The shop check applies only when the current shop id is "1", which is the
                    // only case where the picker is visible.
                    if (shopSpinner == null&&"1".equals(SpCacheUtils.getShopId())) {
                        mPromptUtil.showPrompts(mBaseFragmentActivity, "请选择分销门店");
                        return;
                    }
                    // At least one grade must be chosen before moving on.
                    if (mChooseGrade.size() == 0) {
                        mPromptUtil.showPrompts(mBaseFragmentActivity, "请选择客户级别");
                        return;
                    }
                    Bundle bundle = new Bundle();
                    // The whole shop item goes through as a Serializable; the grades go as the
                    // comma-joined key string.
                    bundle.putSerializable("shop", shopSpinner);
                    bundle.putString("grade", gradeId);
                    // 1301 is the same id that IntegralZeroFragment opens with "bill_id" and
                    // "detail" when a row is tapped.
                    startNewFragment(1301, bundle);
                }
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mBtnTopOther != null) {
            mBtnTopOther.setText("");
            mBtnTopOther.setVisibility(View.GONE);
        }
    }

    @Override
    public void onUploadFinish(String result) {
        if (mHttpType == HTTP_GET_GRADE_LISTS) {//获取分销客户会员等级列表
            httpDownVipGradeFinish(result);
        }
    }

    private void httpDownVipGradeFinish(String result) {
        Type type = new TypeToken<List<VipGradeVO>>() {
        }.getType();
        List<VipGradeVO> vipGradeVOList = (List<VipGradeVO>) JsonUtils.fromJson(result, type);
        // The list is cleared before refilling so repeated replies do not duplicate options; a
        // null parse leaves no options.
        mlistVipGrade.clear();
        if (vipGradeVOList != null) {//列表赋值
            for (VipGradeVO bean : vipGradeVOList) {
                BaseSpinnerVO temp = new BaseSpinnerVO();
                temp.setKey(bean.getTypeId());
                temp.setName(bean.getTypeName());
                mlistVipGrade.add(temp);
            }
        }
    }

    @Override
    protected void onAfterChooseShop(BaseSpinnerVO vo) {
        // Replaces the default shop set in initViews with the user's choice.
        shopSpinner=vo;
        mMibShop.setInputValue(vo.getName());
    }

    @Override
    protected void onAfterChooseMore(ArrayList<BaseSpinnerVO> list, int type) {
        if (type == 0x55) {//客户级别
            // The chosen list is replaced, not merged, so it always mirrors the window's final
            // selection.
            mChooseGrade.clear();
            mChooseGrade.addAll(list);
            // Example: grades A (key 3) and B (key 7) produce the text "A,B" and gradeId "3,7".
            // The loop leaves a trailing comma, and the trim below removes it.
            String str = "";
            gradeId="";
            for (BaseSpinnerVO temp : mChooseGrade) {
                str += temp.getName() + ",";
                gradeId += temp.getKey() + ",";
            }
            // Trimming only non-empty text avoids substring(0, -1) on an empty selection. In that
            // case the input is cleared and gradeId stays "".
            if (!TextUtils.isEmpty(str)) {
                str = str.substring(0, str.length() - 1);
                gradeId = gradeId.substring(0, gradeId.length() - 1);
            }
            mMibVipGrade.setInputValue(str);
        }
    }

    @Override
    protected int getAction() {
        return 1300;
    }

    @Override
    protected String getName() {
        return "积分清零记录";
    }
}
