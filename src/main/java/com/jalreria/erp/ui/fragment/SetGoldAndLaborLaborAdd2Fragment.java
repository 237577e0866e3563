/*
 * Sets labor-fee prices in one batch for a brand and new material passed in as arguments, across
 * the list of shop entries also passed in. It builds one row per cached material whose type is 1
 * and whose old flag is "1". Each row has inner and outer price fields, and edits are written
 * straight into the row objects. The top "保存" button sends the shop keys, material key, brand key
 * and every row to the batch-add endpoint. On success a confirmation dialog is shown, and
 * confirming it closes fragments.
 */
package com.jalreria.erp.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyEditText;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.BaseSpinnerVO;
import com.jalreria.erp.vo.GoodsQualityVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 设置手工费品牌价格 Fragment
 */
public class SetGoldAndLaborLaborAdd2Fragment extends BaseFragment {

    /**
     * The rows here are the same objects bound to the edit fields and sent as "prices" in onSave,
     * so every edit is included in the save without further copying.
     */
    private ArrayList<PriceVO> mListPrice = new ArrayList<PriceVO>();
    private BaseSpinnerVO mQualitySpinnerVo; //材质
    private BaseSpinnerVO mBrandSpinnerVO; //品牌

    // 请求
    private static final int HTTP_ADD = 2;
    /**
     * Only HTTP_ADD is assigned in this screen. onUploadFinish still routes both codes to
     * httpAddOrUpdate, passing isAdd to pick the default failure text.
     */
    private static final int HTTP_UPDATE = 3;

    private int mHttpType;

    private TextView mBtnTopOther;

    private LinearLayout mLayoutMore;

    private ArrayList<BaseSpinnerVO> mShopList = new ArrayList<BaseSpinnerVO>();
    private ArrayList<BaseSpinnerVO> mQualityList = new ArrayList<BaseSpinnerVO>();
    private ArrayList<BaseSpinnerVO> mBrandList = new ArrayList<BaseSpinnerVO>();

    public SetGoldAndLaborLaborAdd2Fragment() {
        mQualitySpinnerVo = new BaseSpinnerVO();
        mBrandSpinnerVO = new BaseSpinnerVO();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        Bundle mBundle = getArguments();// 获取Bundle传过来的参数
        if (mBundle != null) {
            mShopList = (ArrayList<BaseSpinnerVO>) mBundle.getSerializable("shop");
            mQualitySpinnerVo = (BaseSpinnerVO) mBundle.getSerializable("quality");
            mBrandSpinnerVO = (BaseSpinnerVO) mBundle.getSerializable("brand");
            // A missing brand becomes an empty key and name. Row names then start directly with
            // the material name, and the request sends an empty brand key.
            if (mBrandSpinnerVO == null) {
                mBrandSpinnerVO = new BaseSpinnerVO();
                mBrandSpinnerVO.setKey("");
                mBrandSpinnerVO.setName("");
            }
        }
        // The view and its rows are built only once, while mView is null, so recreating the view
        // does not duplicate the rows.
        if (mView == null) {
            mView = inflater.inflate(
                    R.layout.fragment_set_gold_and_labor_gold_add_2,
                    container, false);
            initViews();
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;

    }

    private void initViews() {
        mBtnTopOther = mBaseFragmentActivity.getTopOtherButton();

        mLayoutMore = (LinearLayout) mView.findViewById(R.id.layoutMore);

        // Rows are built as soon as the views exist, since they come from the static cache rather
        // than from the network.
        httpPrices();
    }

    /**
     * Inflates one row that shows the row name. The inner field writes through the listener's
     * value, while the outer field rereads its own input. Both pass the value through
     * OtherUtil.formatNullToZero before storing it in the row.
     */
    private View generalView(final PriceVO priceVO) {
        View view = LayoutInflater.from(mBaseFragmentActivity).inflate(R.layout.fragment_set_gold_and_labor_add_more, null);
        TextView tvName = (TextView) view.findViewById(R.id.tvName);
        tvName.setText(priceVO.getName());

        MyEditText innerEditText = (MyEditText) view.findViewById(R.id.tvInner);

        innerEditText.setInputValue(priceVO.getInner());
        innerEditText.setValueChangeListener(new MyEditText.IMyEditTextValueChangeListener() {
            @Override
            public void myEditTextValueChange(String value) {
                priceVO.setInner(OtherUtil.formatNullToZero(value));
            }
        });
        final MyEditText backEditText = (MyEditText) view.findViewById(R.id.tvOuter);
        backEditText.setInputValue(priceVO.getOuter());
        backEditText.setValueChangeListener(new MyEditText.IMyEditTextValueChangeListener() {
            @Override
            public void myEditTextValueChange(String value) {
                priceVO.setOuter(OtherUtil.formatNullToZero(backEditText.getInputValue()));
            }
        });
        return view;
    }


    private void onSave() {
        if (mListPrice.size() == 0) {
            mPromptUtil.showPrompts(mBaseFragmentActivity, "没有价格数据,不能保存");
            return;
        }

        // Only the keys of the shop entries are sent, in their list order.
        ArrayList<String> shopList = new ArrayList<String>();
        for (BaseSpinnerVO vo : mShopList) {
            shopList.add(vo.getKey());
        }
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("shops", shopList);
        params.put("material", mQualitySpinnerVo.getKey());
        params.put("brand", mBrandSpinnerVO.getKey());
        params.put("prices", mListPrice);
        // The type is set before the request so that the reply is handled as an add.
        mHttpType = HTTP_ADD;
        mBaseFragmentActivity.request(params, UrlType.SET_GOLDANDLABOR_LABOR_BATCH_ADD, "...");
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
                    onSave();
                }
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The shared top button is hidden and its text cleared when this fragment pauses, and it
        // is restored in onResume.
        if (mBtnTopOther != null) {
            mBtnTopOther.setText("");
            mBtnTopOther.setVisibility(View.GONE);
        }
    }

    @Override
    public void onUploadFinish(String args) {
        switch (mHttpType) {
            case HTTP_ADD:
                httpAddOrUpdate(args, true);
                break;
            case HTTP_UPDATE:
                httpAddOrUpdate(args, false);
                break;
        }
    }

    private void httpAddOrUpdate(String args, boolean isAdd) {
        HashMap<String, Object> map = (HashMap<String, Object>) JsonUtils
                .fromJson(args, new TypeToken<HashMap<String, Object>>() {
                }.getType());
        boolean state = (Boolean) map.get("state");//公共参数
        if (state) {
            // On success, confirming the dialog first closes the dialog and then calls
            // closeFragment twice.
            mPromptUtil.showDialog(mBaseFragmentActivity, "保存成功，数据在一分钟之后生效。", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPromptUtil.closeDialog();
                    closeFragment();
                    closeFragment();
                }
            });
        } else {
            String msg = (String) map.get("msg");
            if (TextUtils.isEmpty(msg)) {
                if (isAdd) {
                    msg = "新增失败";
                } else {
                    msg = "更新失败";
                }
            }
            mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
        }
    }

    /**
     * 为符合条件的材质各生成一条“新品兑换旧料”价格行，并显示在列表中
     */
    private void httpPrices() {
        List<PriceVO> priceVOs = new ArrayList<PriceVO>();
        ArrayList<GoodsQualityVO> listData = new ArrayList<GoodsQualityVO>();
        // Keeps only cached materials with type 1 whose old flag is "1". These become the old side
        // of each row.
        for (GoodsQualityVO mQualityVO : mCacheStaticUtil.getAllGoodsQuality()) {
            if (mQualityVO.getMaterial_type() == 1) {
                if ("1".equals(mQualityVO.getMaterial_old())) {
                    listData.add(mQualityVO);
                }
            }
        }
        for (int i = 0; i < listData.size(); i++) {
            GoodsQualityVO mQualityVO = listData.get(i);
            PriceVO priceVO = new PriceVO();
            // Example: brand "A", quality "B" and old material alias "C" give "AB(新) 兑换 C(旧)".
            // When the alias is empty, the material name is used in its place.
            if (TextUtils.isEmpty(mQualityVO.getMaterial_aliases())) {
                priceVO.setName(mBrandSpinnerVO.getName() + mQualitySpinnerVo.getName() + "(新) 兑换 " + mQualityVO.getMaterial_name() + "(旧)");
            } else {
                priceVO.setName(mBrandSpinnerVO.getName() + mQualitySpinnerVo.getName() + "(新) 兑换 " + mQualityVO.getMaterial_aliases() + "(旧)");
            }
            priceVO.setmId(mQualityVO.getMaterial_id());
            priceVOs.add(priceVO);
        }
        // The list is cleared before it is refilled, so it holds exactly the rows built in this
        // pass, and those rows are the ones added to the layout.
        mListPrice.clear();
        mListPrice.addAll(priceVOs);

        for (final PriceVO priceVO : mListPrice) {
            View itemView = generalView(priceVO);
            mLayoutMore.addView(itemView);
        }
    }

    @Override
    protected int getAction() {
        return 608;
    }

    @Override
    protected String getName() {
        return "批量设置";
    }

    /**
     * One labor-fee row: the old material id, a display name, and the inner and outer prices as
     * strings that start out empty.
     */
    private class PriceVO {
        private String mId;
        private String name;
        private String inner = "";
        private String outer = "";

        public PriceVO() {
        }


        public String getmId() {
            return mId;
        }

        public void setmId(String mId) {
            this.mId = mId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getInner() {
            return inner;
        }

        public void setInner(String inner) {
            this.inner = inner;
        }

        public String getOuter() {
            return outer;
        }

        public void setOuter(String outer) {
            this.outer = outer;
        }
    }
}
