/*
 * Edits one existing gold price record, passed in as the "obj" argument, for the brand, material
 * and price-label combination it belongs to. onCreateView fills the brand and material pickers
 * from the static cache and builds a single editable sell/back price row. It also starts a request
 * for the price-label list, which fills the third picker when the response arrives. The top "保存"
 * button sends the record's original keys and the newly chosen keys, together with the edited
 * prices, to the update endpoint. mHttpType records which request is pending, so onUploadFinish
 * can route the asynchronous reply to the matching handler.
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
import com.jalreria.erp.custom.view.MyInputButton;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseHasWindowMoreFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.BaseSpinnerVO;
import com.jalreria.erp.vo.GoodsQualityVO;
import com.jalreria.erp.vo.PriceLabelVO;
import com.jalreria.erp.vo.SetGoldAndLaborGoldVO;
import com.jalreria.erp.vo.db.GoodsBrandVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SetGoldAndLaborGoldUpdateFragment extends BaseHasWindowMoreFragment {
    /**
     * Holds the editable price rows. In this screen exactly one row is added, in onCreateView, and
     * onSave reads only index 0.
     */
    private ArrayList<PriceVO> mListPrice = new ArrayList<>();
    // 请求
    private static final int HTTP_DOWN_PRICES = 1;
    /**
     * The request codes are stored in mHttpType just before each request is issued, so that the
     * shared onUploadFinish callback can tell which reply it is receiving.
     */
    private static final int HTTP_UPDATE = 3;

    /**
     * There is one field for all requests, so a reply is always interpreted according to the most
     * recently issued request.
     */
    private int mHttpType;

    private TextView mBtnTopOther;

    private MyInputButton mSpinnerQuality; //材质 MyInputButton
    private MyInputButton mSpinnerBrand; //品牌 MyInputButton
    private MyInputButton mSpinnerGoldPrice;//价格标签 MyInputButton
    private LinearLayout mLayoutMore;

    private BaseSpinnerVO mQualitySpinnerVo; //材质
    private BaseSpinnerVO mBrandSpinnerVO; //品牌
    private BaseSpinnerVO mPriceSpinnerVO; //价格标签

    private String mShopId = "";

    /**
     * Keys of the record as it was when the screen opened. They are sent unchanged next to the new
     * picker keys, so the update can refer to the row as it was before the edit.
     */
    private String priceMaterialOld = "";
    private String priceBrandOld = "";
    private String priceIdOld = "";

    private SetGoldAndLaborGoldVO mGoldVO; //设置金价 VO


    public SetGoldAndLaborGoldUpdateFragment() {
        mQualitySpinnerVo = new BaseSpinnerVO();
        mBrandSpinnerVO = new BaseSpinnerVO();
        mPriceSpinnerVO = new BaseSpinnerVO();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        Bundle mBundle = getArguments();// 获取Bundle传过来的参数
        if (mBundle != null) {
            // The arguments are read on every call, but the view and its price row below are built
            // only once, while mView is still null. Recreating the view therefore does not add a
            // second row.
            mGoldVO = (SetGoldAndLaborGoldVO) mBundle.get("obj");
            mShopId = mBundle.getString("shop", "");
        }
        if (mView == null) {
            mView = inflater.inflate(
                    R.layout.fragment_set_gold_and_labor_gold_update,
                    container, false);
            initViews();

            initWindowGrid();

            //赋值
            GoodsQualityVO mQualityVO = mCacheStaticUtil.queryGoodsQualityById(mGoldVO.getPrice_material());
            GoodsBrandVO mBrandVO = mCacheStaticUtil.queryBrandById(mGoldVO.getPrice_brand());
            if (mBrandVO != null) {
                mBrandSpinnerVO.setKey(mBrandVO.getBrand_id());
                mBrandSpinnerVO.setName(mBrandVO.getBrand_name());
                mSpinnerBrand.setInputValue(mBrandVO.getBrand_name());
            }
            if (mQualityVO != null) {
                // When a material has no alias, its plain name is copied into the alias on the
                // returned cache object. The picker then always has a label to display.
                if (TextUtils.isEmpty(mQualityVO.getMaterial_aliases())) {
                    //旧数据 材质列表没有设置别名
                    mQualityVO.setMaterial_aliases(mQualityVO.getMaterial_name());
                }
                mQualitySpinnerVo.setKey(mQualityVO.getMaterial_id());
                mQualitySpinnerVo.setName(mQualityVO.getMaterial_aliases());
                mSpinnerQuality.setInputValue(mQualityVO.getMaterial_aliases());
            }

            // These values are captured before the user can change anything, so they keep the
            // record's original keys even after the pickers are edited.
            priceMaterialOld = mGoldVO.getPrice_material();
            priceBrandOld = mGoldVO.getPrice_brand();
            priceIdOld = mGoldVO.getPrice_tag();

            // The row is seeded from the record's current brand, material, sell price and back
            // price. The edit listeners in generalView then keep it up to date.
            PriceVO priceVO = new PriceVO();
            priceVO.setbId(mGoldVO.getPrice_brand());
            priceVO.setmId(mGoldVO.getPrice_material());
            priceVO.setBack(mGoldVO.getPrice_value_back());
            priceVO.setSell(mGoldVO.getPrice_value_sell());
            priceVO.setName(mGoldVO.getPrice_name());

            mListPrice.add(priceVO);
            View itemView = generalView(priceVO);
            mLayoutMore.addView(itemView);
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;

    }

    /**
     * Looks up the shared top button for later use in onResume and wires each picker to open the
     * shared grid window with its own data set and type code. It finally fires the price-label
     * list request.
     */
    private void initViews() {
        mBtnTopOther = mBaseFragmentActivity.getTopOtherButton();

        mSpinnerQuality = (MyInputButton) mView.findViewById(R.id.spinnerGoldStyle);
        mSpinnerQuality.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each picker loads its own list into the same grid window and marks the current
                // choice before opening it. The type code (8, 7 or TYPE_LABLE) decides which
                // onAfterChoose callback receives the pick.
                setWindowGridData(mCacheStaticUtil.getAllGoodsQualitySpinnerData());
                setGridSelectedData(mQualitySpinnerVo);
                openOrCloseWindowGrid("商品材质", 8);
            }
        });

        mSpinnerBrand = (MyInputButton) mView.findViewById(R.id.spinnerGoldBrand);
        mSpinnerBrand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setWindowGridData(mCacheStaticUtil.getAllGoodsBrandSpinnerData());
                setGridSelectedData(mBrandSpinnerVO);
                openOrCloseWindowGrid("商品品牌", 7);
            }
        });

        mSpinnerGoldPrice = (MyInputButton) mView.findViewById(R.id.spinnerGoldPrice);
        mSpinnerGoldPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // priceSpinnerList stays empty until httpDownPrices has parsed the label response,
                // so opening this picker earlier shows no entries.
                setWindowGridData(priceSpinnerList);
                setGridSelectedData(mBrandSpinnerVO);
                openOrCloseWindowGrid("价格标签", TYPE_LABLE);
            }
        });

        mLayoutMore = (LinearLayout) mView.findViewById(R.id.layoutMore);


        // The type is set before the request so that the reply is handled by httpDownPrices.
        mHttpType = HTTP_DOWN_PRICES;
        mBaseFragmentActivity.request("", UrlType.SET_PRICE_LABEL_LIST, "数据获取中...");
    }

    /**
     * Inflates one price row. Every edit is written straight back into the given PriceVO, so
     * onSave reads the latest typed values without reading the views again.
     */
    private View generalView(final PriceVO priceVO) {
        View view = LayoutInflater.from(mBaseFragmentActivity).inflate(R.layout.fragment_set_gold_and_labor_gold_add_more, null);
        TextView tvName = (TextView) view.findViewById(R.id.tvName);
        // The label is filled in but kept hidden, because this screen has only one row.
        tvName.setVisibility(View.GONE);
        tvName.setText(priceVO.getName() + "设置");

        MyEditText sellEditText = (MyEditText) view.findViewById(R.id.tvSellPrice);

        sellEditText.setInputValue(priceVO.getSell());
        sellEditText.setValueChangeListener(new MyEditText.IMyEditTextValueChangeListener() {
            @Override
            public void myEditTextValueChange(String value) {
                // Each typed value is passed through OtherUtil.formatNullToZero before it is
                // stored in the row.
                priceVO.setSell(OtherUtil.formatNullToZero(value));
            }
        });
        final MyEditText backEditText = (MyEditText) view.findViewById(R.id.tvBackPrice);
        backEditText.setInputValue(priceVO.getBack());
        backEditText.setValueChangeListener(new MyEditText.IMyEditTextValueChangeListener() {
            @Override
            public void myEditTextValueChange(String value) {
                priceVO.setBack(OtherUtil.formatNullToZero(backEditText.getInputValue()));
            }
        });
        return view;
    }

    /**
     * Builds the update parameters from the first price row and the current picker choices, then
     * sends them to the update endpoint.
     */
    private void onSave() {
        if (mListPrice.size() == 0) {
            mPromptUtil.showPrompts(mBaseFragmentActivity, "没有价格数据,不能保存");
            return;
        }
        PriceVO priceVO = mListPrice.get(0);
        HashMap<String, String> params = new HashMap<String, String>();
        String brandId = mBrandSpinnerVO.getKey();
        // When a picker has been cleared, its key is empty and is sent as "0". For example,
        // toggling the brand off gives price_brand = "0", while price_brand_old keeps the original
        // key.
        if (TextUtils.isEmpty(brandId)) {
            brandId = "0";
        }
        String qualityId = mQualitySpinnerVo.getKey();
        if (TextUtils.isEmpty(qualityId)) {
            qualityId = "0";
        }

        String tagId = mPriceSpinnerVO.getKey();
        if (TextUtils.isEmpty(tagId)) {
            tagId = "0";
        }
        params.put("price_brand_old", priceBrandOld);
        params.put("price_material_old", priceMaterialOld);
        params.put("price_brand", brandId);
        params.put("price_material", qualityId);

        params.put("price_tag_old", priceIdOld);
        params.put("price_tag", tagId);


        params.put("price_value_sell", priceVO.getSell());
        params.put("price_value_back", priceVO.getBack());
        // The shop value comes from the record itself, not from the "shop" argument stored in
        // mShopId.
        params.put("shop", mGoldVO.getPrice_shop());
        mHttpType = HTTP_UPDATE;
        mBaseFragmentActivity.request(params, UrlType.SET_GOLDANDLABOR_GOLD_UPDATE, "...");
    }


    @Override
    public void onResume() {
        super.onResume();
        // The top button is shared through the activity, so its text and click handler are set
        // again every time this fragment resumes.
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
    }

    @Override
    public void onUploadFinish(String args) {

        // The reply is dispatched by the last request type. Any other value is ignored.
        switch (mHttpType) {
            case HTTP_DOWN_PRICES:
                httpDownPrices(args);
                break;
            case HTTP_UPDATE:
                httpAddOrUpdate(args, false);
                break;
        }
    }

    /**
     * Label entries for the price-label picker. The list is rebuilt from scratch on each label
     * response.
     */
    ArrayList<BaseSpinnerVO> priceSpinnerList = new ArrayList<BaseSpinnerVO>();

    /**
     * Parses the label list into picker entries. When the record has a non-empty price type, the
     * entry whose tag id equals the record's price tag is marked selected, becomes the current
     * choice, and its name is shown.
     */
    private void httpDownPrices(String args) {
        priceSpinnerList.clear();
        List<PriceLabelVO> list = (List<PriceLabelVO>) JsonUtils.fromJson(args,
                new TypeToken<List<PriceLabelVO>>() {
                }.getType());
        if (list != null) {
            for (PriceLabelVO ageVO : list) {
                BaseSpinnerVO spinnerVO = new BaseSpinnerVO();
                spinnerVO.setKey(ageVO.getTagId());
                spinnerVO.setName(ageVO.getTagName());
                priceSpinnerList.add(spinnerVO);
                if (!TextUtils.isEmpty(mGoldVO.getPrice_type())) {
                    if (mGoldVO.getPrice_tag().equals(ageVO.getTagId())) {
                        spinnerVO.setSelect(true);
                        mPriceSpinnerVO = spinnerVO;
                        mSpinnerGoldPrice.setInputValue(mPriceSpinnerVO.getName());
                    }
                }
            }
        }
    }

    /**
     * Reads the common "state" flag from the JSON reply. On success it closes this fragment.
     * Otherwise it shows the server's "msg", or a default failure text chosen by isAdd when the
     * message is empty.
     */
    private void httpAddOrUpdate(String args, boolean isAdd) {
        HashMap<String, Object> map = (HashMap<String, Object>) JsonUtils
                .fromJson(args, new TypeToken<HashMap<String, Object>>() {
                }.getType());
        boolean state = (Boolean) map.get("state");//公共参数
        if (state) {
            closeFragment();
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


    @Override
    protected void onAfterChoosePublic(BaseSpinnerVO vo, int type) {
        // A second tap on the current label clears it. The label counts as the same when both keys
        // are empty, or when both are non-empty and equal. For example, with current key "5",
        // picking "5" clears the field and resets the choice to an empty VO, which onSave sends as
        // "0". Picking "7" makes "7" current.
        if (type == TYPE_LABLE) {
            //价格标签
            if (mPriceSpinnerVO != null && vo != null &&
                    ((TextUtils.isEmpty(mPriceSpinnerVO.getKey()) && TextUtils.isEmpty(vo.getKey())) ||// 两者相等
                            (!TextUtils.isEmpty(mPriceSpinnerVO.getKey()) && !TextUtils.isEmpty(vo.getKey()) && mPriceSpinnerVO.getKey().equals(vo.getKey())))) { //再次点击则取消选择
                mPriceSpinnerVO = new BaseSpinnerVO();
                mSpinnerGoldPrice.setInputValue("");
                vo.setSelect(false);
            } else {
                mPriceSpinnerVO = vo;
                mSpinnerGoldPrice.setInputValue(vo.getName());
            }
        }
    }

    @Override
    protected void onAfterChooseQuality(BaseSpinnerVO selectedVO) {
        mQualitySpinnerVo = selectedVO;
        mSpinnerQuality.setInputValue(mQualitySpinnerVo.getName());
    }

    @Override
    protected void onAfterChooseBrand(BaseSpinnerVO selectedVO) {
        // The brand is cleared only when the current key is non-empty, equals the picked key, and
        // the picked entry reports itself as selected. Otherwise the pick replaces the current
        // brand.
        if (mBrandSpinnerVO != null && !TextUtils.isEmpty(mBrandSpinnerVO.getKey()) && mBrandSpinnerVO.getKey().equals(selectedVO.getKey()) && selectedVO.isSelect()) {
            //再次点击则取消选择
            mBrandSpinnerVO = new BaseSpinnerVO();
            mSpinnerBrand.setInputValue("");
        } else {
            mBrandSpinnerVO = selectedVO;
            mSpinnerBrand.setInputValue(mBrandSpinnerVO.getName());
        }
    }

    @Override
    public void onWindowGrid2MoreClick(BaseSpinnerVO vo, int type) {
        // Label picks are handled here, closing the window first and then applying the choice. All
        // other types go to the base class.
        if (type == TYPE_LABLE) {
            openOrCloseWindowGrid(null, 0);
            onAfterChoosePublic(vo, type);
        } else {
            super.onWindowGrid2MoreClick(vo, type);
        }
    }

    private final int TYPE_BRAND = 0x1001; //品牌
    private final int TYPE_MATERIAL = 0x1002;// 材质
    /**
     * Grid type code used to tell price-label picks apart from other picks in both callbacks.
     */
    private static final int TYPE_LABLE = 0x1003;// 价格标签

    @Override
    protected int getAction() {
        return 609;
    }

    @Override
    protected String getName() {
        return "修改金价";
    }

    /**
     * One editable price row: brand and material ids, a display name, and the sell and back prices
     * as strings that start out empty.
     */
    private class PriceVO {
        private String sell = "";
        private String back = "";
        private String name;

        public PriceVO() {
        }

        private String bId;
        private String mId;

        public String getbId() {
            return bId;
        }

        public void setbId(String bId) {
            this.bId = bId;
        }

        public String getmId() {
            return mId;
        }

        public void setmId(String mId) {
            this.mId = mId;
        }

        public String getSell() {
            return sell;
        }

        public void setSell(String sell) {
            this.sell = sell;
        }

        public String getBack() {
            return back;
        }

        public void setBack(String back) {
            this.back = back;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
