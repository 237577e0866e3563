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
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.ExhGoodsInfoVO;

import java.io.File;
import java.util.HashMap;

/**
 * 款式详情：展厅/门店选货、预订、分销与订单中的款式，以 "goods_id" 传入款式 id，从 EXH_STY_FETCH 取款式信息。
 * 门店选货（fromShop）可申请补货，首页/预订入口（fromHome, fromHomeLook, fromHomeSearch）可预订，
 * 分销列表（fromDistribute）可取消该门店的分销；onlyView、fromReserver 等只查看。
 */
public class ShopSelectGoodsDetailFragment extends BaseFragment {

    private static final int HTTP_QUERY_DETAIL = 1;
    /**
     * A successful reply to this request closes the screen.
     */
    private static final int HTTP_UN_DIST = 2;

    /**
     * Set just before each request; onUploadFinish routes the reply by it.
     */
    private int mHttpType;

    private String goodsId;
    private boolean fromShop;
    private boolean fromHome;
    private boolean fromDistribute;
    private boolean onlyView;
    private String distributeShopId;

    private ExhGoodsInfoVO mGoodsInfoVO;

    private TextView mTvName, mTvMoney, tvType;
    private MyTitleTextView tvBarcode, tvGoldWeight, tvStoneWeight;
    private LinearLayout layoutAddShopCart;
    private TextView mAddShopCart;

    @Override
    protected int getAction() {
        return 1336;
    }

    @Override
    protected String getName() {
        return "款式详情";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The flags are read again on every call, but the button text is chosen from them only
        // when the view is first built.
        Bundle bundle = getArguments();
        if (bundle != null) {
            goodsId = bundle.getString("goods_id");
            fromShop = bundle.getBoolean("fromShop", false);
            // Any of the three home entries counts as fromHome.
            fromHome = bundle.getBoolean("fromHome", false)
                    || bundle.getBoolean("fromHomeLook", false)
                    || bundle.getBoolean("fromHomeSearch", false);
            fromDistribute = bundle.getBoolean("fromDistribute", false);
            distributeShopId = bundle.getString("distributeShopId");
            // fromReserver behaves like onlyView: no action text is set.
            onlyView = bundle.getBoolean("onlyView", false) || bundle.getBoolean("fromReserver", false);
        }
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_shop_select_goods_detail, container, false);
            initViews();
            // The style is queried only with the first view. Coming back to this screen does not
            // refresh it.
            queryDetail();
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    private void initViews() {
        mTvName = (TextView) mView.findViewById(R.id.tvName);
        mTvMoney = (TextView) mView.findViewById(R.id.tvMoney);
        tvType = (TextView) mView.findViewById(R.id.tvType);
        tvBarcode = (MyTitleTextView) mView.findViewById(R.id.tvBarcode);
        tvGoldWeight = (MyTitleTextView) mView.findViewById(R.id.tvNumberGoldWeight);
        tvStoneWeight = (MyTitleTextView) mView.findViewById(R.id.tvNumberMainStoneWeight);
        tvBarcode.setInputTitle("款号:");
        tvGoldWeight.setInputTitle("金重:");
        tvStoneWeight.setInputTitle("石重:");

        layoutAddShopCart = (LinearLayout) mView.findViewById(R.id.layoutAddShopCart);
        mAddShopCart = (TextView) mView.findViewById(R.id.addShopCart);
        // One action at most, by where the screen was opened from; it shows once the style is in.
        layoutAddShopCart.setVisibility(View.GONE);
        // onlyView wins over everything, then distribute, then shop, then home. setViewValues
        // shows the bar only when the button ends up with text.
        if (!onlyView) {
            if (fromDistribute) {
                mAddShopCart.setText("取消分销");
            } else if (fromShop) {
                mAddShopCart.setText("选货");
            } else if (fromHome) {
                mAddShopCart.setText("预订");
            }
        }
        mAddShopCart.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onAction();
            }
        });
    }

    private void queryDetail() {
        mHttpType = HTTP_QUERY_DETAIL;
        StringBuffer sb = new StringBuffer();
        sb.append(File.separator).append(goodsId);
        // The path is "/" plus the style id, and the reply goes to httpQueryFinish.
        mBaseFragmentActivity.request("", UrlType.EXH_STY_FETCH, "", sb);
    }

    private void onAction() {
        // Taps are ignored until the style has loaded.
        if (mGoodsInfoVO == null) {
            return;
        }
        if (fromDistribute) {
            // 取消该门店对这个款式的分销
            mHttpType = HTTP_UN_DIST;
            StringBuffer url = new StringBuffer();
            url.append(File.separator).append(goodsId);
            HashMap<String, Object> params = new HashMap<String, Object>();
            // distributeShopId comes from the arguments and is null when "distributeShopId" was
            // not passed.
            params.put("shop_id", distributeShopId);
            mBaseFragmentActivity.request(params, "...", UrlType.EXH_STY_UN_DIST, url);
        } else {
            // 门店补货申请（shop）或顾客预订，款式信息已取到，不再重新查询（isAdd）
            Bundle bundle = new Bundle();
            bundle.putString("g_id", goodsId);
            bundle.putBoolean("isAdd", true);
            bundle.putBoolean("shop", fromShop);
            bundle.putSerializable("GoodsInfoVO", mGoodsInfoVO);
            startNewFragment(1346, bundle);
        }
    }

    @Override
    public void onUploadFinish(String response) {
        // A reply arriving under any other mHttpType value is dropped.
        switch (mHttpType) {
            case HTTP_QUERY_DETAIL:
                httpQueryFinish(response);
                break;
            case HTTP_UN_DIST:
                httpUnDist(response);
                break;
        }
    }

    private void httpQueryFinish(String response) {
        ResponseGetGoodsVO responseGoodsVO = JsonUtils.fromJson(response, ResponseGetGoodsVO.class);
        if (responseGoodsVO != null && responseGoodsVO.isState()) {
            BaseGoodSVO data = responseGoodsVO.getData();
            // A successful reply without data.sty leaves the screen blank and shows no prompt.
            if (data != null && data.getSty() != null) {
                // sty is declared as a plain map, so it is written back to JSON and parsed again
                // to get a typed ExhGoodsInfoVO.
                mGoodsInfoVO = JsonUtils.fromJson(JsonUtils.toJson(data.getSty()), ExhGoodsInfoVO.class);
                setViewValues();
            }
        } else {
            String msg = responseGoodsVO == null ? null : responseGoodsVO.getMsg();
            if (TextUtils.isEmpty(msg)) {
                msg = "查询失败";
            }
            mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
        }
    }

    private void setViewValues() {
        // The name is the style name and the goods name joined by one space, or either one alone.
        // For example, "A" and "B" give "A B", and "" and "B" give "B".
        StringBuffer name = new StringBuffer();
        if (!TextUtils.isEmpty(mGoodsInfoVO.getStyle_name())) {
            name.append(mGoodsInfoVO.getStyle_name());
        }
        if (!TextUtils.isEmpty(mGoodsInfoVO.getName())) {
            if (name.length() > 0) {
                name.append(" ");
            }
            name.append(mGoodsInfoVO.getName());
        }
        mTvName.setText(name.toString());
        // Shelves "1" shows one value, otherwise a start-to-end range, as in the style grids.
        boolean single = "1".equals(mGoodsInfoVO.getShelves());
        mTvMoney.setText(OtherUtil.generateText(mGoodsInfoVO.getS_m(), single ? "" : mGoodsInfoVO.getE_m(), "元"));
        tvGoldWeight.setInputValue(OtherUtil.generateText(mGoodsInfoVO.getS_g(),
                single ? "" : mGoodsInfoVO.getE_g(), mGoodsInfoVO.getG_unit()));
        tvStoneWeight.setInputValue(OtherUtil.generateText(mGoodsInfoVO.getS_s(),
                single ? "" : mGoodsInfoVO.getE_s(), mGoodsInfoVO.getS_unit()));
        tvBarcode.setInputValue(mGoodsInfoVO.getStyle_no());
        tvType.setText(mGoodsInfoVO.getMaterial());
        // The action bar appears only once the style is in, and only if initViews gave the button
        // text.
        if (!TextUtils.isEmpty(mAddShopCart.getText())) {
            layoutAddShopCart.setVisibility(View.VISIBLE);
        }
    }

    private void httpUnDist(String response) {
        HashMap<String, Object> result = JsonUtils.fromJson(response, new TypeToken<HashMap<String, Object>>() {
        }.getType());
        // As with the query, only a Boolean true "state" counts as success.
        if (result != null && Boolean.TRUE.equals(result.get("state"))) {
            closeFragment();
        } else {
            String msg = result == null ? null : (String) result.get("msg");
            if (TextUtils.isEmpty(msg)) {
                msg = "移除分销的款式商品失败";
            }
            mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
        }
    }

    /**
     * Shape of the EXH_STY_FETCH reply; the style itself comes as a map under data.sty.
     */
    public static class ResponseGetGoodsVO {
        /**
         * These field names must match the reply's JSON keys, since the reply is parsed into this
         * class by name.
         */
        private boolean state;
        private String msg;
        private BaseGoodSVO data;

        public boolean isState() {
            return state;
        }

        public String getMsg() {
            return msg;
        }

        public BaseGoodSVO getData() {
            return data;
        }
    }

    public static class BaseGoodSVO {
        /**
         * This is left as a map; httpQueryFinish converts it to ExhGoodsInfoVO.
         */
        private HashMap<String, Object> sty;

        public HashMap<String, Object> getSty() {
            return sty;
        }
    }
}
