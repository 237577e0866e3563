/*
 * Shows today's old-material report for a shop as one sectioned list. On resume, or when a shop is
 * picked, getData sends the shop id. The reply reaches onUploadFinish, which passes the JSON to
 * httpLists and then to setDataValue. setDataValue splits the rows into weight-stocked and
 * piece-stocked sections and adds per-category weight totals and section headers. It refills
 * mListData in place, the same list the adapter was built on, so notifyDataSetChanged shows the
 * new rows.
 */
package com.jalreria.erp.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.ReclaimerMainAdapter;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseHasWindowFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.BaseSpinnerVO;
import com.jalreria.erp.vo.ReclaimerVO;
import com.jalreria.erp.vo.ShopVO;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ReclaimerMainFragment extends BaseHasWindowFragment implements ReclaimerMainAdapter.IReclaimerAdapterListener {
    private ReclaimerMainAdapter mAdapter;
    /**
     * Tag of the last request sent; onUploadFinish parses the reply only when this is
     * HTTP_GET_DATA.
     */
    private int mHttpType;
    private static final int HTTP_GET_DATA = 1;
    private static final int HTTP_GET_CHILD = 2;

    /**
     * Working lists rebuilt on every reply. mapWeightClass groups weight-stocked rows by subType,
     * and each Brand list holds the rows that follow its section header.
     */
    private ArrayList<ReclaimerVO> mListDataTotal = new ArrayList<>();
    private ArrayList<ReclaimerVO> mWeightListData = new ArrayList<>();
    private ArrayList<ReclaimerVO> mWeightListBrand = new ArrayList<>();
    private HashMap<String, ArrayList<ReclaimerVO>> mapWeightClass = new HashMap<>();
    private ArrayList<ReclaimerVO> mNumberListData = new ArrayList<>();
    private ArrayList<ReclaimerVO> mNumberListBrand = new ArrayList<>();
    private HashMap<String, ArrayList<ReclaimerVO>> mapNumberClass = new HashMap<>();
    /**
     * The adapter's own backing list; it is cleared and refilled rather than reassigned, so the
     * adapter keeps showing this same instance.
     */
    private ArrayList<ReclaimerVO> mListData = new ArrayList<>();

    //控件
    private ListView mListViewQuality;
    private ListView mListViewNum;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate only once and reuse mView when the view is recreated, so the views and adapter
        // built in initViews persist.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_reclaimer, container, false);
            initViews();
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    private void initViews() {
        mListViewQuality = mView.findViewById(R.id.listQuality);
        mListViewNum = mView.findViewById(R.id.listNum);

        // Only mListViewQuality gets the adapter; both list views still have their heights set
        // after each load.
        mAdapter = new ReclaimerMainAdapter(mBaseFragmentActivity, mListData, this);
        mListViewQuality.setAdapter(mAdapter);

        // Builds key/name spinner entries from the cached shops, with the shop id as key and the
        // shop name as name.
        ArrayList<ShopVO> listShopData = mBaseFragmentActivity.mCacheStaticUtil.getShop();
        ArrayList<BaseSpinnerVO> listData = new ArrayList<>();
        for (ShopVO v : listShopData) {
            BaseSpinnerVO bs = new BaseSpinnerVO();
            bs.setKey(v.getShop_id());
            bs.setName(v.getShop_name());
            listData.add(bs);
        }
    }

    private void getData(String shopId) {
        // Records the request type before sending so the shared callback can tell which reply
        // arrived.
        mHttpType = HTTP_GET_DATA;
        HashMap<String, String> map = new HashMap<>();
        map.put("shop", shopId);
        mBaseFragmentActivity.request(map, UrlType.REPORT_TODAY_OLD_MATERIAL, "");
    }

    @Override
    public void onUploadFinish(String json) {
        if (mHttpType == HTTP_GET_DATA) {
            httpLists(json);
        }
    }

    private void httpLists(String json) {
        Type listType = new TypeToken<List<ReclaimerVO>>() {
        }.getType();
        // A null parse result leaves the previous rows in place, but both list heights are still
        // recalculated below.
        List<ReclaimerVO> list = JsonUtils.fromJson(json, listType);
        if (list != null) {
            setDataValue(list);
        }
        OtherUtil.setListViewHeight(mListViewQuality);
        OtherUtil.setListViewHeight(mListViewNum);
    }

    private void setDataValue(List<ReclaimerVO> list) {
        // Every working list and map is cleared first, so each reply replaces the earlier data
        // instead of adding to it.
        mListDataTotal.clear();
        mListData.clear();
        mNumberListBrand.clear();
        mNumberListData.clear();
        mapNumberClass.clear();
        mWeightListBrand.clear();
        mWeightListData.clear();
        mapWeightClass.clear();

        if (mListDataTotal != null) {
            mListDataTotal.addAll(list);

            for (ReclaimerVO v : mListDataTotal) {
                // Rows with mode "1" and type "1" are weight-stocked and grouped by subType; such
                // a row with an empty subType lands in neither section. Every other row is
                // piece-stocked and listed individually with countType 4.
                if ("1".equals(v.getMode()) && "1".equals(v.getType())) {//按重库存
                    String brand = v.getSubType();
                    if (!TextUtils.isEmpty(brand)) {
                        v.setCountType(3);
                        if (mapWeightClass.containsKey(brand)) {
                            mapWeightClass.get(brand).add(v);
                        } else {
                            ArrayList<ReclaimerVO> list1 = new ArrayList<>();
                            list1.add(v);
                            mapWeightClass.put(brand, list1);
                        }
                    }
                } else {
                    v.setCountType(4);
                    mNumberListBrand.add(v);
                }
            }

            // Fixed category order, each key with its title. A subType outside these keys is
            // grouped but gets no summary row, so it is not shown. For example, two rows under "1"
            // weighing "2.5" and "1.5" give one row titled 黄金 with id "999991" and weight "4.0".
            String[] keys = new String[]{"1", "3", "5", "7", "9", "99"};
            for (String k : keys) {
                if (mapWeightClass.containsKey(k)) {
                    String title = "";
                    if ("1".equals(k)) {
                        title = "黄金";
                    } else if ("3".equals(k)) {
                        title = "白银";
                    } else if ("5".equals(k)) {
                        title = "铂金";
                    } else if ("7".equals(k)) {
                        title = "钯金";
                    } else if ("9".equals(k)) {
                        title = "铑金";
                    } else if ("99".equals(k)) {
                        title = "其他";
                    }

                    ArrayList<ReclaimerVO> listChild = mapWeightClass.get(k);
                    if (listChild != null && listChild.size() > 0) {
                        ReclaimerVO v = new ReclaimerVO(title);
                        double weight = 0;
                        for (ReclaimerVO entity : listChild) {
                            weight += OtherUtil.parseDouble(entity.getWeight());
                        }
                        v.setmId("99999" + k);
                        v.setSubType(k);
                        v.setWeight(String.valueOf(weight));
                        v.setCountType(2);
                        mWeightListBrand.add(v);
                    }
                }
            }
            // A section header (countType 0 for weight, 1 for pieces, id "-1") is added only when
            // its section has rows, so an empty section shows nothing.
            if (mWeightListBrand.size() > 0) {
                ReclaimerVO parent = new ReclaimerVO("按重库存");
                parent.setCountType(0);
                parent.setmId("-1");
                mWeightListData.add(parent);
                mWeightListData.addAll(mWeightListBrand);
            }
            if (mNumberListBrand.size() > 0) {
                ReclaimerVO parent = new ReclaimerVO("按件库存");
                parent.setCountType(1);
                parent.setmId("-1");
                mNumberListData.add(parent);
                mNumberListData.addAll(mNumberListBrand);
            }

            // Weight section first, then the piece section; getNumberBrandPos depends on this
            // order.
            mListData.addAll(mWeightListData);
            mListData.addAll(mNumberListData);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume using the cached shop id.
        String shopId = SpCacheUtils.getShopId();
        getData(shopId);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Returns the row's position in mListData: its index in the piece section plus the size of the
     * weight section. With a header and two summaries above (size 3) and a match at index 2, it
     * returns 5. With no match the index stays 0, which gives the piece header's position.
     */
    private int getNumberBrandPos(ReclaimerVO reclaimerVO) {
        int pos = 0;
        for (int i = 0; i < mNumberListData.size(); i++) {
            ReclaimerVO vo = mNumberListData.get(i);
            if (reclaimerVO.getmId().equals(vo.getmId())) {
                pos = i;
                break;
            }
        }
        pos = mWeightListData.size() + pos;
        return pos;
    }

    @Override
    public void onChoose(ReclaimerVO data) {
    }

    @Override
    protected void onAfterChooseShop(BaseSpinnerVO data) {
        // A null shop stops here with a prompt, and no request is sent.
        if (data == null) {
            mPromptUtil.showPrompts(mBaseFragmentActivity, "门店不能为空");
            return;
        }
        getData(data.getKey());
    }

    @Override
    protected int getAction() {
        return 553;
    }

    @Override
    protected String getName() {
        return "取料";
    }
}
