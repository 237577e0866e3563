/*
 * Shows a grid of goods rows for the current shop over a chosen period, with local filtering by
 * style and class. A period spinner sends a request with the shop id and the period key.
 * httpDataList fills both the full list and the shown list, and rebuilds the filter options from
 * the same reply. The style and class spinner then filters the full list into the shown list on
 * the device, without a new request. Tapping an item opens ReplenishmentActivity with the goods
 * name and the current period.
 */
package com.jalreria.erp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.ShopReplenishmentAdapter;
import com.jalreria.erp.custom.view.MySpinnerView;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.ReplenishmentActivity;
import com.jalreria.erp.ui.common.BaseFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.LogUtil;
import com.jalreria.erp.vo.BaseSpinnerVO;
import com.jalreria.erp.vo.GoodsStyleVO;
import com.jalreria.erp.vo.ShopReplenishmentVO;
import com.jalreria.erp.vo.db.GoodsClassVO;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 门店补货
 */
public class ShopReplenishmentFragment extends BaseFragment {
    private static final String TAG = "ShopReplenishmentFragme";
    private Button mBtnTopBack;
    private Button mBtnTopRight;
    private View mLayoutTopBack;
    private MySpinnerView metBarcode;
    /**
     * Rows shown in the grid, a filtered subset of mListDataAll. They are refilled in place
     * because the adapter holds this list object.
     */
    private ArrayList<ShopReplenishmentVO> mListData = new ArrayList<>();
    private GridView mGridView;
    private ShopReplenishmentAdapter mAdapter;
    private static final int HTTP_DATA_LIST= 1;
    private int mHttpType;
    /**
     * Current period key, one of "today", "yesterday", "week" or "month". It is also passed to
     * ReplenishmentActivity.
     */
    private String mTime;

    /**
     * Filter options for the style and class columns of mSpinnerGold. Each list starts with an
     * "all" entry whose key is empty.
     */
    private ArrayList<Object> mListStyle = new ArrayList<>();
    private ArrayList<Object> mListClass = new ArrayList<>();
    /**
     * Active style and class filters; null or empty means no filter on that field.
     */
    private String mStyleId;
    private String mClassId;
    private MySpinnerView mSpinnerGold;
    /**
     * Every row from the last reply, kept so the filters can change without a new request.
     */
    private ArrayList<ShopReplenishmentVO> mListDataAll = new ArrayList<>();
    private static final int HTTP_SEIKO = 2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation, wiring and the first "today" request run only on the first call. Later calls
        // reuse mView and keep the loaded data.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_shop_replenishment, container, false);
            initViews();
            mTime = "today";
            getData(mTime);
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    private void initViews() {
        mGridView = mView.findViewById(R.id.gridView);
        mAdapter = new ShopReplenishmentAdapter(mBaseFragmentActivity, mListData);
        mGridView.setAdapter(mAdapter);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes mListData, the filtered list the grid shows, so the tapped
                // item matches what is on screen.
                ShopReplenishmentVO vo = mListData.get(position);
                Intent intent = new Intent(mBaseFragmentActivity, ReplenishmentActivity.class);
                intent.putExtra("goodsName", vo.getGoods_name());
                intent.putExtra("time", mTime);
                startActivity(intent);
            }
        });

        mBtnTopRight = mView.findViewById(R.id.btnTopRight);
        mBtnTopBack = mView.findViewById(R.id.btnTopBack);
        mBtnTopBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeFragment();
            }
        });
        mLayoutTopBack = mView.findViewById(R.id.layoutTopBack);
        mLayoutTopBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeFragment();
            }
        });
        metBarcode = mView.findViewById(R.id.metBarcode);
        metBarcode.setOnItemSelectListener(new MySpinnerView.OnItemSelectListener() {
            @Override
            public void onSelect(int fromType, Object object) {
                BaseSpinnerVO vo = (BaseSpinnerVO) object;
                // Only selections with fromType 0 change the period. They set mTime before the
                // request so ReplenishmentActivity gets the same period as the grid.
                if (vo != null && fromType == 0) {
                    mTime = vo.getKey();
                    getData(vo.getKey());
                }
            }
        });
        mSpinnerGold = mView.findViewById(R.id.myspFilterGlod);
        mSpinnerGold.setOnItemSelectListener(new MySpinnerView.OnItemSelectListener() {
            @Override
            public void onSelect(int index, Object object) {
                BaseSpinnerVO vo = (BaseSpinnerVO) object;
                if (vo != null) {
                    // Column 0 of this spinner sets the style filter and column 1 sets the class
                    // filter. The other filter is kept, so both apply together.
                    switch (index) {
                        case 0:
                            mStyleId = vo.getKey();
                            break;
                        case 1:
                            mClassId = vo.getKey();
                            break;
                    }
                    searchData();
                }
            }
        });
        // Period options in display order. getData sends each key as the "mode" parameter.
        ArrayList<Object> list = new ArrayList<>();
        BaseSpinnerVO vo = new BaseSpinnerVO();
        vo.setKey("today");
        vo.setName("今日畅销补货");
        list.add(vo);
        vo = new BaseSpinnerVO();
        vo.setKey("yesterday");
        vo.setName("昨日畅销补货");
        list.add(vo);
        vo = new BaseSpinnerVO();
        vo.setKey("week");
        vo.setName("本周畅销补货");
        list.add(vo);
        vo = new BaseSpinnerVO();
        vo.setKey("month");
        vo.setName("本月畅销补货");
        list.add(vo);
        metBarcode.setViewContent(0, list);
    }

    @Override
    public void closeFragment() {
        // Closes the whole hosting activity, not just this fragment.
        mBaseFragmentActivity.closeActivity();
    }

    private void getData(String key) {
        mHttpType = HTTP_DATA_LIST;
        HashMap<String, Object> map = new HashMap<>();
        // The shop id always comes from the cached current shop; the period key picks the time
        // window.
        map.put("shopId", SpCacheUtils.getShopId());
        map.put("mode", key);
        mBaseFragmentActivity.request(map, UrlType.SELLER_V2_RESTOCK_SHOW, "查询数据");
    }

    private void searchData() {
        try {
            String style = mStyleId;
            String classId = mClassId;
            boolean hasStyle = !TextUtils.isEmpty(style);
            boolean hasClass = !TextUtils.isEmpty(classId);
            mListData.clear();
            for (ShopReplenishmentVO vo : mListDataAll) {
                // With a style filter set, rows whose variety is empty or different are skipped;
                // the class check works the same way. For example, style "S1" with no class filter
                // keeps every row with variety "S1", whatever its class.
                if (hasStyle && (TextUtils.isEmpty(vo.getGoods_variety()) || !style.equals(vo.getGoods_variety()))) {
                    continue;
                }
                if (hasClass && (TextUtils.isEmpty(vo.getGoods_classe()) || !classId.equals(vo.getGoods_classe()))) {
                    continue;
                }
                mListData.add(vo);
            }
            mAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            // Any exception during filtering is only logged.
            Log.d(TAG, "searchData: " + e.getMessage());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides the shared top bar while this screen is shown; onPause shows it again.
        mBaseFragmentActivity.showViewTop(false);
        if (mBtnTopRight != null) {
            mBtnTopRight.setText("记录");
            mBtnTopRight.setVisibility(View.VISIBLE);
            mBtnTopRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closes any open spinner lists before fragment 817 is started.
                    mSpinnerGold.onPressBack();
                    metBarcode.onPressBack();
                    startNewFragment(817);
                }
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mBaseFragmentActivity.showViewTop(true);
        if (mBtnTopRight != null) {
            mBtnTopRight.setText("");
        }
        // Closing the spinner lists here and in onDestroy keeps them from staying open after the
        // screen is left.
        mSpinnerGold.onPressBack();
        metBarcode.onPressBack();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mSpinnerGold.onPressBack();
        metBarcode.onPressBack();
    }

    @Override
    protected int getAction() {
        return 165;
    }

    @Override
    protected String getName() {
        return "门店补货";
    }

    @Override
    public void onUploadFinish(String result) {
        // Only HTTP_DATA_LIST replies are handled; other types are ignored.
        switch (mHttpType) {
            case HTTP_DATA_LIST:
                httpDataList(result);
                break;
            default:
        }
    }

    private void httpDataList(String result) {
        LogUtil.printGlobalLog(result);
        // Parses the whole reply into one object holding the rows, the style options and the class
        // options.
        ShopReplenishmenMainVO vo = JsonUtils.fromJson(result, ShopReplenishmenMainVO.class);
        mListData.clear();
        mListDataAll.clear();
        mListStyle.clear();
        mListClass.clear();
        // When parsing fails, every list stays empty and the grid is cleared, while the spinners
        // keep their old options and filter ids.
        if (vo != null) {
            mListData.addAll(vo.getData());
            mListDataAll.addAll(vo.getData());
            BaseSpinnerVO spinnerVO = new BaseSpinnerVO();
            spinnerVO.setKey("");
            spinnerVO.setName("全部样式");
            mListStyle.add(spinnerVO);
            // Builds the style options after the leading "all" entry. For example, two varieties
            // in the reply give three options.
            for (GoodsStyleVO volist : vo.getVariety()) {
                spinnerVO = new BaseSpinnerVO();
                spinnerVO.setKey(volist.getVariety_id());
                spinnerVO.setName(volist.getVariety_name());
                mListStyle.add(spinnerVO);
            }
            spinnerVO = new BaseSpinnerVO();
            spinnerVO.setKey("");
            spinnerVO.setName("全部分类");
            mListClass.add(spinnerVO);
            for (GoodsClassVO volist : vo.getClasse()) {
                spinnerVO = new BaseSpinnerVO();
                spinnerVO.setKey(volist.getClasse_id());
                spinnerVO.setName(volist.getClasse_name());
                mListClass.add(spinnerVO);
            }
            // New filter options replace the old ones, so mStyleId and mClassId are cleared to
            // match the unfiltered data the grid shows.
            mStyleId = null;
            mClassId = null;
            // Column 0 gets the styles and column 1 the classes, matching the index switch in the
            // mSpinnerGold listener.
            mSpinnerGold.setViewContent(0, mListStyle);
            mSpinnerGold.setViewContent(1, mListClass);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Shape of the reply: goods rows in data, style options in variety and class options in
     * classe.
     */
    public class ShopReplenishmenMainVO {
        private ArrayList<GoodsClassVO> classe;
        private ArrayList<ShopReplenishmentVO> data;
        private ArrayList<GoodsStyleVO> variety;

        public ArrayList<GoodsClassVO> getClasse() {
            return classe;
        }

        public void setClasse(ArrayList<GoodsClassVO> classe) {
            this.classe = classe;
        }

        public ArrayList<GoodsStyleVO> getVariety() {
            return variety;
        }

        public void setVariety(ArrayList<GoodsStyleVO> variety) {
            this.variety = variety;
        }

        public ArrayList<ShopReplenishmentVO> getData() {
            return data;
        }

        public void setData(ArrayList<ShopReplenishmentVO> data) {
            this.data = data;
        }
    }
}
