/*
 * Shows the replenishment bill records for one shop that the user picks from a pop-up grid. The
 * shop choices are built once from the cached shops, and the shop with id "1" is left out. When a
 * shop is chosen, onAfterChooseShop stores it, shows its name and posts a list request with a
 * pager of start "0" and size "200". The reply reaches onUploadFinish, which routes it through
 * mHttpType, parses a JSON array into mListData and refreshes the adapter. Tapping a row sends
 * that record, as the serializable "obj", to the fragment with action 821.
 */
package com.jalreria.erp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.TotalShopReplenishmentRecordAdapter;
import com.jalreria.erp.custom.view.MyInputButton;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseHasWindowFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.vo.BaseSpinnerVO;
import com.jalreria.erp.vo.ShopVO;
import com.jalreria.erp.vo.TotalShopReplenishmentRecordVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 补货记录
 **/
public class TotalShopReplenishmentRecordFragment extends BaseHasWindowFragment {
    private MyInputButton mTvShop;
    /**
     * Last chosen shop, null until the first choice; the grid marks it as the selected entry.
     */
    private BaseSpinnerVO shopVo;
    private ListView mListView;
    /**
     * The adapter is given this same instance, so replies clear and refill it in place rather than
     * replacing it.
     */
    private ArrayList<TotalShopReplenishmentRecordVO> mListData = new ArrayList<>();
    private TotalShopReplenishmentRecordAdapter mAdapter;
    ArrayList<BaseSpinnerVO> shopList = new ArrayList<>();

    /**
     * Set just before a request is sent and read in onUploadFinish to decide how to parse the
     * reply.
     */
    private int mHttpType;
    private static final int HTTP_GOLD = 1;
    private static final int HTTP_DATA_LIST = 2; // 补货记录列表

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated once and then reused, so initViews runs only once per fragment
        // instance and shopList is never filled twice.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_total_shop_replenishment_record, container, false);
            initViews();
            initWindowGrid();
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    private void initViews() {
        mTvShop  = mView.findViewById(R.id.tvShop);
        mTvShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The grid is refilled with the shop list and the current choice each time it
                // opens.
                setWindowGridData(shopList);
                setGridSelectedData(shopVo);
                openOrCloseWindowGrid("补货门店", 3);
            }
        });

        // 门店 id 为 "1" 的不列入可选门店
        List<ShopVO> shopVOS =  mCacheStaticUtil.getShop();
        // Example: cached shops with ids "1", "2" and "5" give a grid with only "2" and "5", keyed
        // by id and labelled by shop name.
        for (ShopVO shopVO:shopVOS){
            if("1".equals(shopVO.getShop_id())){
                continue;
            }else{
                BaseSpinnerVO shop = new BaseSpinnerVO();
                shop.setKey(shopVO.getShop_id());
                shop.setName(shopVO.getShop_name());
                shopList.add(shop);
            }
        }

        mListView = mView.findViewById(R.id.list);
        mAdapter = new TotalShopReplenishmentRecordAdapter(mBaseFragmentActivity, mListData);
        mListView.setAdapter(mAdapter);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The record under the tap is passed on whole to the detail page.
                TotalShopReplenishmentRecordVO obj = (TotalShopReplenishmentRecordVO) parent.getItemAtPosition(position);
                Bundle bundle = new Bundle();
                bundle.putSerializable("obj",obj);
                startNewFragment(821, bundle);
            }
        });
    }
    /**
     * The pager object is put into the params as is, next to shop_id.
     */
    private void getData(String shopId,Pager pager){
        mHttpType = HTTP_DATA_LIST;
        HashMap<String,Object> params = new HashMap<>();
        params.put("shop_id",shopId);
        params.put("pager",pager);
        mBaseFragmentActivity.request(params, UrlType.SELLER_V2_RESTOCK_GETBILLLIST, "查询数据");
    }



    @Override
    public void onUploadFinish(String result) {
        // Only the list reply is handled here; any other mHttpType value is ignored.
        switch (mHttpType) {
            case HTTP_DATA_LIST:
                httpDataList(result);
                break;
        }
    }
    private void httpDataList(String result) {
        // The reply is expected to be a bare JSON array of records.
        ArrayList<TotalShopReplenishmentRecordVO> data = JsonUtils.fromJson(result, new TypeToken<List<TotalShopReplenishmentRecordVO>>() {}.getType());
        // The old rows are dropped before the new ones are added, so the list only ever shows one
        // shop's records.
        mListData.clear();
        if (data != null) {
            mListData.addAll(data);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onAfterChooseShop(BaseSpinnerVO respObj) {
        shopVo = respObj;
        mTvShop.setInputValue(respObj.getName());
        // Each shop change reloads from the first page, with size "200".
        getData(respObj.getKey(),new Pager("0","200"));
    }

    @Override
    protected int getAction() {
        return 820;
    }

    @Override
    protected String getName() {
        return "记录";
    }
    /**
     * Paging parameters sent with the list request, held as strings.
     */
    private class Pager{
        private String start;
        private String size;

        public Pager(String start, String size) {
            this.start = start;
            this.size = size;
        }

        public String getStart() {
            return start;
        }

        public void setStart(String start) {
            this.start = start;
        }

        public String getSize() {
            return size;
        }

        public void setSize(String size) {
            this.size = size;
        }
    }
}
