/*
 * Shows the per-brand count list for one hand-over, fetched from HAND_OVER_CHECK_BRAND with the
 * hand id passed in the "hand" argument. The base class supplies the list data, its adapter, the
 * top button and the option window. This subclass fills the list in onUploadFinish and decides
 * where the window choices and row clicks lead. mIsBrandAndDepot is set from the arguments and
 * changed by window choices, and it decides which screen a row click opens.
 */
package com.jalreria.erp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseHandOverCheckFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.vo.BaseSpinnerVO;
import com.jalreria.erp.vo.RetailHandOverCheckVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 交班/对账/点数-零售-品牌点数
 */
public class RetailHandOverCheckBrandFragment extends BaseHandOverCheckFragment {
    private String mHandId;// 交班ID
    private boolean mIsBrandAndDepot = false;// true - 按品牌点数+按仓库单位点数,false - 品牌点数
    /**
     * Read from the arguments; onResume uses it to show or hide the base class's top button, which
     * opens the option window.
     */
    private boolean showTopButton;//是否有上一页配置按钮

    @Override
    protected int getAction() {
        return 591;
    }

    @Override
    protected String getName() {
        return "点数(品牌)";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mHandId = bundle.getString("hand");
            // Set by the caller each time the view is created; a window choice changes it after
            // that.
            mIsBrandAndDepot = bundle.getBoolean("mIsBrandAndDepot", false);
            showTopButton = bundle.getBoolean("showTopButton", false);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!showTopButton) {
            mBtnTopOther.setVisibility(View.GONE);
        } else {
            mBtnTopOther.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getCheckType() {
        return 1;
    }

    @Override
    public void onClickButtonTopOther() {
        openOrCloseWindow();
    }

    @Override
    public void onGridViewWindowAdapterClick(BaseSpinnerVO data) {
        // Closes the option window first. Keys 1 and 2 only change mIsBrandAndDepot and reload the
        // same brand query; the flag matters later, when a row is clicked.
        openOrCloseWindow();
        String key = data.getKey();
        if (key.equals("1")) {// 按品牌点数
            mIsBrandAndDepot = false;
            queryBrand();
        } else if (key.equals("2")) {// 按品牌点数+按仓库单位点数
            mIsBrandAndDepot = true;
            queryBrand();
        } else if (key.equals("3")) {
            // Key 3 passes every brand now in the list, as id and name pairs, to the next screen,
            // along with the hand id and showTopButton set to true.
            Bundle b = new Bundle();
            b.putString("hand", mHandId);
            ArrayList<BaseSpinnerVO> mCheckBrandList = new ArrayList<BaseSpinnerVO>();
            for (RetailHandOverCheckVO vo : mListData) {
                BaseSpinnerVO baseSpinnerVO = new BaseSpinnerVO();
                baseSpinnerVO.setKey(vo.getBrand_id());
                baseSpinnerVO.setName(vo.getBrand_name());
                mCheckBrandList.add(baseSpinnerVO);
            }
            b.putSerializable("list", mCheckBrandList);
            b.putBoolean("showTopButton", true);
            startNewFragment(8961, b);
        } else if (key.equals("4")) {
            Bundle b = new Bundle();
            b.putString("hand", mHandId);
            b.putBoolean("showTopButton", true);
            startNewFragment(561, b);
        }
    }

    /**
     * 查品牌
     */
    private void queryBrand() {
        Map<String, String> params = new HashMap<>();
        params.put("hand", mHandId);
        mBaseFragmentActivity.request(params, UrlType.HAND_OVER_CHECK_BRAND,
                "品牌数据获取中...");
    }

    @Override
    public void onUploadFinish(String json) {
        super.onUploadFinish(json);
        // The list is cleared before parsing, so a null parse result leaves an empty list and
        // setTotal recomputes the totals for it.
        mListData.clear();
        List<RetailHandOverCheckVO> list = JsonUtils.fromJson(json, new
                TypeToken<List<RetailHandOverCheckVO>>() {
                }.getType());
        if (list != null) {
            mListData.addAll(list);
        }
        mAdapter.notifyDataSetChanged();
        setTotal();
    }

    @Override
    public void onListViewItemClick(RetailHandOverCheckVO vo) {
        // A row click passes the hand id plus the brand id and name, and mIsBrandAndDepot picks
        // which screen opens.
        Bundle b = new Bundle();
        b.putString("hand", mHandId);
        b.putString("brandId", vo.getBrand_id());
        b.putString("brandName", vo.getBrand_name());
        if (mIsBrandAndDepot) {
            startNewFragment(8961, b);
        } else {
            startNewFragment(561, b);
        }
    }

    @Override
    public void init() {
        // The initial load sends the same brand query that keys 1 and 2 send.
        queryBrand();
    }
}
