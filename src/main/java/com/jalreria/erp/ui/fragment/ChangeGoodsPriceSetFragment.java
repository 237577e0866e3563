/*
 * Shows one goods item's details and lets the user adjust its prices, then saves the changes. The
 * fragment shows an editable seiko price pair and one editable row for each further price.
 * onCreateView starts one of two loads: a query by goods id when the "goodsId" argument is
 * non-empty, or else a price-list fetch for the "obj" goods passed in. It records which load it
 * started in mHttpType so that onUploadFinish can send the response to the matching handler. Both
 * handlers fill mGoodsVO and mListPriceVO and then build the views, whose listeners write edits
 * back into the PriceVO objects. The save button set up in onResume sends those objects with the
 * seiko total.
 */
package com.jalreria.erp.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyEditTextMargin;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.ImageLookActivity;
import com.jalreria.erp.ui.common.BaseFragment;
import com.jalreria.erp.util.permission.NeedPermission;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.RetailGoodsInfoVO;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChangeGoodsPriceSetFragment extends BaseFragment {
    private TextView mBtnTopOther;

    /**
     * A non-empty id takes precedence over mGoodsVO when onCreateView decides which load to start.
     */
    private String mStrGoodsId = "";
    private RetailGoodsInfoVO mGoodsVO;
    private MyTitleTextView mTvBarcode;
    private MyTitleTextView mTvName;
    private MyTitleTextView mTvSeiko;
    private MyTitleTextView mTvPrice;
    private MyTitleTextView mTvColor;
    private MyTitleTextView mTvClarity;
    private MyEditTextMargin mTvSeikoRadio;
    private MyEditTextMargin mTvSeikoLast;
    private TextView mTvTitleSekoSource;
    private LinearLayout mLayoutMore;

    /**
     * The three request kinds that mHttpType can hold; onUploadFinish dispatches on them.
     */
    private static final int HTTP_QUERY = 1;
    private static final int HTTP_GET_PRICE = 2;
    private static final int HTTP_SAVE = 3;
    /**
     * Set just before each request, because the response callback carries only the JSON and this
     * value is the only way to tell the three responses apart.
     */
    private int mHttpType;

    /**
     * The one list that both load handlers fill, the row builders read and the save handler
     * serializes; each row's listeners change its PriceVO in place.
     */
    private ArrayList<PriceVO> mListPriceVO = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments are re-read on every call, but views and requests are created only on the
        // first call, while mView is still null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mGoodsVO = (RetailGoodsInfoVO) bundle.get("obj");
            mStrGoodsId = bundle.getString("goodsId", "");
        }
        if (null == mView) {
            mView = inflater.inflate(R.layout.fragment_change_goods_price_set, container, false);
            initViews();

            if (!TextUtils.isEmpty(mStrGoodsId)) {
                mHttpType = HTTP_QUERY;
                // The request path extension is a separator plus the id, so an id "42" gives "/42"
                // on a platform where File.separator is "/".
                StringBuffer httpPathExt = new StringBuffer();
                httpPathExt.append(File.separator).append(mStrGoodsId);

                mBaseFragmentActivity.request("", UrlType.CHANGE_GOODS_PRICE_SET_QUERY, "查询中...", httpPathExt);

            } else if (mGoodsVO != null) {

                mHttpType = HTTP_GET_PRICE;
                StringBuffer httpPathExt = new StringBuffer();
                // With a goods id "42" this builds "/42/prices".
                httpPathExt.append(File.separator).append(mGoodsVO.getGoods_id()).append(File.separator).append("prices");
                mBaseFragmentActivity.request("", UrlType.CHANGE_GOODS_PRICE_SET_GET_PRICE, "查询中...", httpPathExt);
            }

        }
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    private void initViews() {
        mBtnTopOther = mBaseFragmentActivity.getTopOtherButton();
        mTvBarcode = (MyTitleTextView) mView.findViewById(R.id.tvBar);
        mTvName = (MyTitleTextView) mView.findViewById(R.id.tvName);
        mTvSeiko = (MyTitleTextView) mView.findViewById(R.id.tvSeiko);
        mTvPrice = (MyTitleTextView) mView.findViewById(R.id.tvPrice);
        mTvColor = (MyTitleTextView) mView.findViewById(R.id.tvColor);
        mTvClarity = (MyTitleTextView) mView.findViewById(R.id.tvClarity);

        TextView tvTitleName = (TextView) mView.findViewById(R.id.tvTitleName);
        TextView tvLabel = (TextView) mView.findViewById(R.id.tvLabel);
        tvTitleName.setText("精工价:");
        tvLabel.setText("+");
        mTvSeikoRadio = (MyEditTextMargin) mView.findViewById(R.id.tvPriceRadio);
        mTvSeikoLast = (MyEditTextMargin) mView.findViewById(R.id.tvPriceLast);
        mTvTitleSekoSource = (TextView) mView.findViewById(R.id.tvPriceSource);

        mLayoutMore = (LinearLayout) mView.findViewById(R.id.layoutMore);
    }

    /**
     * Fills the header fields from mGoodsVO and sets the seiko pair. With refreshSeikoPrice true,
     * the pair is seeded from seikoNewPrice. With it false, the pair is seeded with the stored
     * price and a difference of "0".
     */
    private void setViewValues(boolean refreshSeikoPrice, double seikoNewPrice) {
        if (mGoodsVO == null) {
            return;
        }
        mTvBarcode.setInputValue(mGoodsVO.getGoods_bar());
        mTvName.setInputValue(mGoodsVO.getGoods_name());
        mTvName.setPromotionImageView(R.drawable.set_user_report);
        // Tapping the name opens the image viewer for this goods id; the listener reads mGoodsVO
        // at click time.
        mTvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("goods_id", mGoodsVO.getGoods_id());
                bundle.putBoolean("goodsNew", true);
                ChangeGoodsPriceSetFragment.this.openImageLookActivity(bundle);
            }
        });
        mTvSeiko.setInputValue("￥" +mGoodsVO.getGoods_seiko_price());
        if(TextUtils.isEmpty(mGoodsVO.getPriceValueOffer())){
            mTvPrice.setInputValue("");
        }else{
            mTvPrice.setInputValue("￥" +mGoodsVO.getPriceValueOffer());
        }
        mTvColor.setInputValue(mGoodsVO.getStone_physical_color());
        mTvClarity.setInputValue(mGoodsVO.getStone_physical_clarity());
        // The pair holds a target price and its difference from the stored seiko price: a stored
        // 100 and a new 120 give a target of 120 and a difference of 20.
        if (refreshSeikoPrice) {
            double valueSeikoRadio = seikoNewPrice - OtherUtil.parseDouble(mGoodsVO.getGoods_seiko_price());
            mTvSeikoLast.setInputValue(OtherUtil.formatDoubleKeep2(seikoNewPrice + ""));
            mTvSeikoRadio.setInputValue(OtherUtil.formatDoubleKeep2(valueSeikoRadio + ""));
        } else {
            mTvSeikoLast.setInputValue(mGoodsVO.getGoods_seiko_price());
            mTvSeikoRadio.setInputValue("0");
        }
        mTvTitleSekoSource.setText("￥" +mGoodsVO.getGoods_seiko_price());
        // Listeners are attached after the initial values are set. Editing the difference sets the
        // target to stored plus difference: 100 and 15 give 115.
        mTvSeikoRadio.setValueChangeListener(new MyEditTextMargin.IMyEditTextValueChangeListener() {
            @Override
            public void myEditTextValueChange(String myEditTextValue) {
                double valueRadio = OtherUtil.parseDouble(myEditTextValue);
                double valueSeiko = OtherUtil.parseDouble(mGoodsVO.getGoods_seiko_price());
                double valuePer = valueSeiko + valueRadio;
                mTvSeikoLast.setInputValueNoTextChange(OtherUtil.formatDoubleKeep2(valuePer + ""));
            }
        });
        // The reverse mapping: a typed target of 90 against a stored 100 puts -10 in the
        // difference field.
        mTvSeikoLast.setValueChangeListener(new MyEditTextMargin.IMyEditTextValueChangeListener() {
            @Override
            public void myEditTextValueChange(String myEditTextValue) {
                double valueCurrent = OtherUtil.parseDouble(myEditTextValue);
                double valueOld = OtherUtil.parseDouble(mGoodsVO.getGoods_seiko_price());
                double valuePer = valueCurrent - valueOld;
                mTvSeikoRadio.setInputValueNoTextChange(OtherUtil.formatDoubleKeep2(valuePer+""));

            }
        });
    }



    /**
     * The annotation asks for storage-write permission before the image viewer is started.
     */
    @NeedPermission(permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void openImageLookActivity(Bundle bundle) {
        Intent intent = new Intent(mBaseFragmentActivity, ImageLookActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }


    /**
     * Appends one row to mLayoutMore for each PriceVO and does nothing when the list is empty.
     */
    private void setViewPrices() {
        if (this.mListPriceVO == null || this.mListPriceVO.size() == 0) {
            return;
        }
        for (PriceVO vo : mListPriceVO) {
            View view = generalPriceView(vo);
            mLayoutMore.addView(view);
        }
    }

    /**
     * Builds one price row. The first field holds a multiplier on the old price and the second
     * holds the resulting price. Edits in either field are stored back into vo.priceCurrent, which
     * the save button later sends.
     */
    private View generalPriceView(final PriceVO vo) {
        View view = LayoutInflater.from(mBaseFragmentActivity).inflate(R.layout.fragment_change_goods_price_set_more, null);
        TextView tvTitle = (TextView) view.findViewById(R.id.tvTitleName);
        TextView tvPrice = (TextView) view.findViewById(R.id.tvPriceSource);
        final MyEditTextMargin tvRadio = (MyEditTextMargin) view.findViewById(R.id.tvPriceRadio);
        final MyEditTextMargin tvLast = (MyEditTextMargin) view.findViewById(R.id.tvPriceLast);
        tvTitle.setText(vo.getPriceName() + ":");
        tvPrice.setText("￥" + vo.getPriceOld());
        // The multiplier is current divided by old, for example 300 over 200 gives 1.5. A zero or
        // unparsable current price leaves it at 0.
        double priceCurrent = OtherUtil.parseDouble(vo.getPriceCurrent());
        double priceRadio = 0;
        if (priceCurrent != 0) {
            priceRadio = priceCurrent / OtherUtil.parseDouble(vo.getPriceOld());
        }
        tvLast.setInputValue(vo.getPriceCurrent());
        tvRadio.setInputValue(OtherUtil.formatDoubleKeep2(priceRadio + ""));
        // Editing the multiplier sets the price to old times multiplier (200 and 1.5 give 300) and
        // stores the unformatted product.
        tvRadio.setValueChangeListener(new MyEditTextMargin.IMyEditTextValueChangeListener() {
            @Override
            public void myEditTextValueChange(String myEditTextValue) {
                double valueRadio = OtherUtil.parseDouble(myEditTextValue);
                double valuePer = OtherUtil.parseDouble(vo.getPriceOld()) * valueRadio;
                tvLast.setInputValueNoTextChange(OtherUtil.formatDoubleKeep2(valuePer + ""));
                vo.setPriceCurrent(valuePer + "");
            }
        });
        // Editing the price recomputes the multiplier. An old price of 0 yields a multiplier of 0
        // rather than a division.
        tvLast.setValueChangeListener(new MyEditTextMargin.IMyEditTextValueChangeListener() {
            @Override
            public void myEditTextValueChange(String myEditTextValue) {
                double valueCurrent = OtherUtil.parseDouble(myEditTextValue);
                double valueOld = OtherUtil.parseDouble(vo.getPriceOld());
                double valuePer = valueOld != 0 ? valueCurrent / valueOld : 0;
                tvRadio.setInputValueNoTextChange(OtherUtil.formatDoubleKeep2(valuePer+""));
                vo.setPriceCurrent(valueCurrent+"");
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The top button comes from the hosting activity, so its text, visibility and click action
        // are reset each time the fragment resumes.
        if (mBtnTopOther != null) {
            mBtnTopOther.setText("保存");
            mBtnTopOther.setVisibility(View.VISIBLE);

            mBtnTopOther.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Nothing is sent until a load has filled mGoodsVO.
                    if(mGoodsVO == null){
                        return;
                    }
                    if(mListPriceVO == null){
                        return;
                    }
                    mHttpType = HTTP_SAVE;
                    // Each price is sent as an {"id", "val"} pair. getPriceCurrent returns the
                    // value run through formatDoubleKeep2, not the raw string the listeners
                    // stored.
                    ArrayList<HashMap<String, String>> listPrice = new ArrayList<>();
                    for(PriceVO vo : mListPriceVO){
                        HashMap<String,String> subMap = new HashMap<>();
                        subMap.put("id", vo.getPriceId());
                        subMap.put("val", vo.getPriceCurrent());
                        listPrice.add(subMap);
                    }
                    HashMap<String, Object> mapParams = new HashMap<>();
                    mapParams.put("goods_id", mGoodsVO.getGoods_id());
                    // The seiko value sent is whatever the target field currently shows, not a
                    // recomputed sum.
                    mapParams.put("seiko", mTvSeikoLast.getInputValue());
                    mapParams.put("prices", listPrice);
                    mBaseFragmentActivity.request(mapParams, UrlType.CHANGE_GOODS_PRICE_SET_SAVE, "保存中...");
                }
            });
        }
    }

    @Override
    public void onUploadFinish(String strJson) {
        switch (mHttpType) {
            case HTTP_QUERY:
                httpQuery(strJson);
                break;
            case HTTP_GET_PRICE:
                httpGetPrice(strJson);
                break;
            case HTTP_SAVE:
                httpSave(strJson);
                break;
        }
    }

    /**
     * Turns the query response into a new mGoodsVO. seikoOld becomes the stored seiko price, and
     * seikoCurrent seeds the target field through setViewValues(true, ...).
     */
    private void httpQuery(String strJson) {
        ResponseQueryVO vo = JsonUtils.fromJson(strJson, ResponseQueryVO.class);
        if (vo != null) {
            mGoodsVO = new RetailGoodsInfoVO();
            mGoodsVO.setGoods_name(vo.getGoods_name());
            mGoodsVO.setGoods_id(vo.getGoods_id());
            mGoodsVO.setGoods_bar(vo.getGoods_bar());
            mGoodsVO.setGoods_seiko_price(vo.getSeikoOld());
            ArrayList<PriceVO> listPrice = vo.getPrices();
            if(listPrice != null) {
                // Entries are appended; the list is not cleared here as it is in httpGetPrice.
                mListPriceVO.addAll(listPrice);
                // the price with id "1" is shown as the offer price
                for(PriceVO ss : listPrice){
                    if(ss.getPriceId().equals("1")){
                        mGoodsVO.setPriceValueOffer(ss.getPriceOld());
                        break;
                    }

                }
            }
            setViewValues(true, OtherUtil.parseDouble(vo.getSeikoCurrent()));
            setViewPrices();

        }
    }

    /**
     * Expects a JSON object with a boolean "state". On success the fragment closes. Otherwise the
     * server "msg" is shown, or a fixed default text when msg is empty.
     */
    private void httpSave(String strJson) {
        Type type = new TypeToken<HashMap<String, Object>>() {
        }.getType();
        HashMap<String, Object> map = JsonUtils.fromJson(strJson, type);
        boolean state = (boolean) map.get("state");
        if (state) {
            closeFragment();
        }else{
            String msg = (String)map.get("msg");
            if(TextUtils.isEmpty(msg)){
                msg = "调价修改失败";
            }
            mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
        }
    }

    /**
     * The body is a bare JSON array of prices. mGoodsVO stays as passed in the arguments, so the
     * seiko pair starts at the stored price with a difference of 0.
     */
    private void httpGetPrice(String strJson) {
        Type type = new TypeToken<List<PriceVO>>() {
        }.getType();
        List<PriceVO> list = JsonUtils.fromJson(strJson, type);
        mListPriceVO.clear();
        if (list != null) {
            mListPriceVO.addAll(list);
        }
        setViewValues(false, 0);
        setViewPrices();
    }


    @Override
    protected int getAction() {
        return 615;
    }

    @Override
    protected String getName() {
        return "商品调价";
    }

    /**
     * One price entry as parsed from JSON. The fields are filled by JsonUtils by name, so they
     * must match the server keys.
     */
    private class PriceVO {
        private String priceId;
        private String priceName;
        private String priceOld;
        private String priceCurrent;

        public String getPriceId() {
            return priceId;
        }

        public void setPriceId(String priceId) {
            this.priceId = priceId;
        }

        public String getPriceName() {
            return priceName;
        }

        public void setPriceName(String priceName) {
            this.priceName = priceName;
        }

        /**
         * Both price getters return the stored string passed through formatDoubleKeep2, while the
         * setters keep the raw string, so reads are formatted even after a listener stores an
         * unformatted product.
         */
        public String getPriceOld() {
            return OtherUtil.formatDoubleKeep2(priceOld);
        }

        public void setPriceOld(String priceOld) {
            this.priceOld = priceOld;
        }

        public String getPriceCurrent() {
            return OtherUtil.formatDoubleKeep2(priceCurrent);
        }

        public void setPriceCurrent(String priceCurrent) {
            this.priceCurrent = priceCurrent;
        }
    }

    /**
     * Shape of the query response: goods identity, the stored and current seiko prices, and the
     * list of further prices.
     */
    private class ResponseQueryVO {
        private String goods_name;
        private String goods_id;
        private String goods_bar;

        /**
         * seikoOld is the baseline for the difference field, and seikoCurrent is the value the
         * target field starts with.
         */
        private String seikoOld;
        private String seikoCurrent;

        private ArrayList<PriceVO> prices;


        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getGoods_bar() {
            return goods_bar;
        }

        public void setGoods_bar(String goods_bar) {
            this.goods_bar = goods_bar;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getSeikoOld() {
            return seikoOld;
        }

        public void setSeikoOld(String seikoOld) {
            this.seikoOld = seikoOld;
        }

        public String getSeikoCurrent() {
            return seikoCurrent;
        }

        public void setSeikoCurrent(String seikoCurrent) {
            this.seikoCurrent = seikoCurrent;
        }

        public ArrayList<PriceVO> getPrices() {
            return prices;
        }

        public void setPrices(ArrayList<PriceVO> prices) {
            this.prices = prices;
        }
    }
}
