/*
 * Shows the result grid of a home-page goods search and lets the user sort and filter it.
 * Arguments pick the mode: a keyword search, a label search, or a category entry from the home
 * page (fromHomeClass or fromHomeLook), which also brings filter condition data. Every request
 * goes through mBaseFragmentActivity.request and comes back in onUploadFinish, which routes the
 * reply by mHttpType, the one field holding the kind of the last request sent. Spot stock and two
 * reserve kinds are paged as a chain: when one kind runs out, its handler requests the next and
 * the rows are appended to the shared mListData. Two overlay panels are added through
 * WindowManager; filterList, built by a background task, feeds the tag panel, and getSearchParam
 * reads it back when a search starts.
 */
package com.jalreria.erp.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.HomeLookResultAdapter;
import com.jalreria.erp.custom.adapter.HomeSearchResultAdapter;
import com.jalreria.erp.custom.adapter.SelectGoodsDiscoveryFilterAdapter;
import com.jalreria.erp.custom.view.MyListButton;
import com.jalreria.erp.custom.view.MyTypefaceEditText;
import com.jalreria.erp.custom.view.MyTypefaceTextView;
import com.jalreria.erp.custom.view.pullToRefresh.PullToRefreshLayout;
import com.jalreria.erp.custom.view.tagwidget.Tag;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.LogUtil;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.BaseGoodsDataVO;
import com.jalreria.erp.vo.BaseGoodsVO;
import com.jalreria.erp.vo.BaseSpinnerVO;
import com.jalreria.erp.vo.BaseVO;
import com.jalreria.erp.vo.ExhGoodsRecordVO;
import com.jalreria.erp.vo.ReserveQueryGoodsVO;
import com.jalreria.erp.vo.SelectGoodsVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomeSearchResultFragment extends BaseFragment {
    /**
     * Request kinds. Each request method stores one of these in mHttpType just before sending, and
     * onUploadFinish and onUploadFinishError switch on it, so the values only need to be distinct.
     */
    private static final int HTTP_LIST_CLS_ELE = 1;// 获取首页分类筛选条件
    private static final int HTTP_CHECK_IF_SINGLE_MATERIAL = 2;// 检查是否单一材质
    private static final int HTTP_QUERY_RESERVE_1 = 3;// 预订搜索
    private static final int HTTP_QUERY_RESERVE_2 = 5;// 预订搜索
    private static final int HTTP_QUERY_RESERVE_MORE_1 = 4;// 预订搜索加载更多
    private static final int HTTP_QUERY_RESERVE_MORE_2 = 6;// 预订搜索加载更多
    private static final int HTTP_QUERY_STOCK = 9;// 库存搜索
    private static final int HTTP_QUERY_STOCK_MORE = 10;// 库存搜索加载更多
    private static final int HTTP_QUERY_LOOK = 7;// 全网人气、申购查询
    private static final int HTTP_QUERY_LOOK_MORE = 8;// 全网人气、申购查询加载更多
    /**
     * Rows per page for stock and reserve queries; look queries use PAGE_SIZE / 10 = 10. A reply
     * with at least a full page means another page may exist.
     */
    private static final int PAGE_SIZE = 100;

    private PullToRefreshLayout ptrl;
    /**
     * Page number for look queries only. onSearchLook resets it to 1 on a fresh query, and
     * httpQueryLook advances it each time a full page of 10 arrives.
     */
    private int mPage = 1;
    private GridView mGridView;
    private MyTypefaceTextView tvTitle;
    /**
     * When true, the keyword is not sent as "query", and the label panel values are added to the
     * search parameters.
     */
    private boolean queryByLabel = false;
    private String keyword, goods_tag;
    private boolean fromHomeClass = false;
    private boolean fromHomeLook = false;
    /**
     * Condition data read by parseConditionData and fillList under keys such as "eType", "polish",
     * "symmetry" and "fluorescence". It comes from the arguments in the category modes, or from
     * parseClsEle in keyword mode.
     */
    private HashMap<String, Object> hashMapSource;
    /**
     * Id of the product type whose filters are built. A value of 0 means no type was matched, and
     * parseClsEle then falls back to the label panel.
     */
    long eTypeId;
    BaseSpinnerVO materialVO;
    BaseSpinnerVO varietyVO;
    RelativeLayout layoutBarcode;
    private Button mBtnDate, mBtnSale, mBtnWeight;
    private LinearLayout mLayoutDate, mLayoutSale, mLayoutWeight;
    private MyTypefaceTextView mTvDate, mTvSale, mTvWeight;
    /**
     * Sort state. Only one of the price and weight flags is true after a tap, and getSearchPager
     * and onSearchLook turn them into a sort field and direction.
     */
    private boolean mIsPriceChoose = false;
    private boolean mIsPriceDesc = false;
    private boolean mIsWeightChoose = false;
    private boolean mIsWeightDesc = false;
    private boolean mIsFilterChoose = false;
    private HomeSearchResultAdapter mAdapter;
    private HomeLookResultAdapter mAdapterLook;
    /**
     * Stays true until the first result has been handled. While it is true, an empty stock or look
     * reply shows the no-result layout instead of an empty grid.
     */
    private boolean mIsFirstQuery = true;
    /**
     * Backing list for whichever adapter is in use. It holds ReserveQueryGoodsVO rows in look mode
     * and SelectGoodsVO rows otherwise, and the item click casts on that basis.
     */
    private ArrayList<BaseVO> mListData = new ArrayList<BaseVO>();
    MyTypefaceTextView metBarcode;
    RelativeLayout layoutNoResult, layoutHasResult;
    String materialId;
    /**
     * Set by httpCheckIfSingleMaterial in keyword mode. When it is false, label panel parameters
     * are sent and the date button opens the label panel.
     */
    boolean isSingleMaterial = true;// 是否单一材质

    private int mHttpType;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The arguments are read on every call, but views and the first query happen only while
        // mView is still null, so a recreated view reuses the existing grid and data.
        Bundle mBundle = getArguments();
        if (mBundle != null) {
            if (mBundle.containsKey("queryByLabel")) {
                queryByLabel = mBundle.getBoolean("queryByLabel", false);
            }
            if (mBundle.containsKey("keyword")) {
                keyword = mBundle.getString("keyword");
            }
            if (mBundle.containsKey("goods_tag")) {
                goods_tag = mBundle.getString("goods_tag");
            }

            fromHomeClass = mBundle.getBoolean("fromHomeClass", false);
            fromHomeLook = mBundle.getBoolean("fromHomeLook", false);
            if (fromHomeClass || fromHomeLook) {
                // Condition data and the type, material and variety selections come only with the
                // category entries; keyword and label searches leave them null or 0.
                hashMapSource = (HashMap<String, Object>) mBundle.getSerializable("conditionData");
                eTypeId = mBundle.getLong("eType");
                materialVO = (BaseSpinnerVO) mBundle.getSerializable("material");
                varietyVO = (BaseSpinnerVO) mBundle.getSerializable("variety");
            }
        }

        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_home_search_result, container, false);

            // initWindowFilterLabel must run before the first onSearchParam, because in label mode
            // initSearchByLabelParams reads the edit texts and unit buttons it creates.
            initViews();
            initWindowFilter();
            initWindowFilterLabel();

            mIsFirstQuery = true;
            // Category and label modes search at once. Keyword mode first asks the server which
            // materials match the keyword, and httpCheckIfSingleMaterial starts the search when
            // the reply arrives.
            if (fromHomeClass || fromHomeLook || queryByLabel) {
                onSearchParam(false);
            } else {
                checkIfSingleMaterial();
            }

            // Builds filterList off the UI thread with no progress dialog; the task's
            // onPostExecute fills the tag panel views.
            if (fromHomeClass || fromHomeLook) { // 解析首页分类筛选条件
                ParaseSearchConditionResponseTask task = new ParaseSearchConditionResponseTask(false);
                task.execute();
            }
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides the host activity's top bar while this screen is in front, and onPause shows it
        // again.
        mBaseFragmentActivity.showViewTop(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        mBaseFragmentActivity.showViewTop(true);
    }

    @Override
    protected int getAction() {
        return 1386;
    }

    @Override
    protected String getName() {
        return "首页搜索结果";
    }


    private void initViews() {
        // Back closes the whole host activity, while a tap on the keyword text or its bar calls
        // closeFragment, leaving only this screen.
        mView.findViewById(R.id.layoutTopBack).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mBaseFragmentActivity.closeActivity();
            }
        });
        mView.findViewById(R.id.metBarcode).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                closeFragment();
            }
        });
        layoutBarcode = (RelativeLayout) mView.findViewById(R.id.layoutBarcode);
        layoutBarcode.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                closeFragment();
            }
        });
        tvTitle = (MyTypefaceTextView) mView.findViewById(R.id.tvTitle);
        metBarcode = (MyTypefaceTextView) mView.findViewById(R.id.metBarcode);
        metBarcode.setText(keyword);
        layoutNoResult = (RelativeLayout) mView.findViewById(R.id.layoutNoResult);
        layoutHasResult = (RelativeLayout) mView.findViewById(R.id.layoutHasResult);

        // Category modes swap the keyword bar for a title made of the material and variety names,
        // so both selections must be present in the arguments here.
        if (fromHomeClass || fromHomeLook) {
            tvTitle.setVisibility(View.VISIBLE);
            layoutBarcode.setVisibility(View.GONE);
            tvTitle.setText(materialVO.getName() + varietyVO.getName());
        }

        // initResultView assigns mBtnSale and mBtnWeight, so it has to run before the relabelling
        // below.
        initResultView();

        // In look mode the two sort buttons sort by popularity ("hot") and purchases ("buy")
        // instead of price and weight; see onSearchLook.
        if (fromHomeLook) {
            mBtnSale.setText("全网人气");
            mBtnWeight.setText("全网申购");
        }
    }

    private void initResultView() {
        mBtnSale = (Button) mView.findViewById(R.id.btnPrice);
        mLayoutSale = (LinearLayout) mView.findViewById(R.id.layoutPrice);
        // Selects price sort and flips its direction; mIsPriceDesc starts false, so the first tap
        // gives descending. The weight direction is kept while weight is unselected: weight tapped
        // once gives DESC, price tapped, then weight tapped again gives ASC.
        mLayoutSale.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mIsPriceChoose = true;
                mIsPriceDesc = !mIsPriceDesc;
                mIsWeightChoose = false;
                mIsFilterChoose = false;

                changeSortState();
            }
        });
        mBtnWeight = (Button) mView.findViewById(R.id.btnWeight);
        mLayoutWeight = (LinearLayout) mView.findViewById(R.id.layoutWeight);
        mLayoutWeight.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mIsPriceChoose = false;

                mIsWeightDesc = !mIsWeightDesc;
                mIsWeightChoose = true;
                mIsFilterChoose = false;

                changeSortState();
            }
        });
        mBtnDate = (Button) mView.findViewById(R.id.btnDate);
        mLayoutDate = (LinearLayout) mView.findViewById(R.id.layoutDate);
        // The date button opens a filter panel. Category modes use the tag panel, label mode uses
        // the label panel, and a keyword search picks a panel by isSingleMaterial.
        mLayoutDate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (fromHomeClass || fromHomeLook) {
                    openOrCloseWindowFilter();
                } else {
                    if (queryByLabel) {
                        openOrCloseWindowFilterLabel();
                    } else {
                        if (isSingleMaterial && !filterList.isEmpty()) {
                            // The conditions are already built; they keep the tags the user checked.
                            openOrCloseWindowFilter();
                        } else if (isSingleMaterial) {
                            // For a single-material keyword search, class elements are taken from
                            // the static cache, or fetched once from the server. parseClsEle then
                            // builds the conditions and opens a panel.
                            String json = mCacheStaticUtil.getClassEle();
                            if (TextUtils.isEmpty(json)) {
                                getCondition();
                            } else {
                                parseClsEle(json);
                            }
                        } else {
                            // A keyword search that matched several materials has no single type
                            // to build tags from, so it uses the free-form label panel.
                            openOrCloseWindowFilterLabel();
                        }
                    }
                }
            }
        });
        mTvSale = (MyTypefaceTextView) mView.findViewById(R.id.ivPrice);
        mTvWeight = (MyTypefaceTextView) mView.findViewById(R.id.ivWeight);
        mTvDate = (MyTypefaceTextView) mView.findViewById(R.id.ivDate);

        ptrl = ((PullToRefreshLayout) mView.findViewById(R.id.refresh_view));
        // Pull-down only ends the refresh animation after 1 ms and does not reload. Pull-up
        // requests the next page after 500 ms and reports completion right away, before the reply
        // comes back.
        ptrl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                // 下拉刷新操作
                ptrl.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        // 告诉控件刷新完毕
                        pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    }
                }, 1);
            }

            @Override
            public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
                // 加载操作

                ptrl.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        // 加载下一页后告诉控件加载完毕
                        onSearchParam(true);
                        pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                    }
                }, 500);
            }
        });

        mGridView = (GridView) mView.findViewById(R.id.gridview);
        mGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        // Only one adapter is created, and the other stays null, so every notify call must check
        // fromHomeLook first.
        if (fromHomeLook) {
            mAdapterLook = new HomeLookResultAdapter(mBaseFragmentActivity, mListData);
            mGridView.setAdapter(mAdapterLook);
        } else {
            mAdapter = new HomeSearchResultAdapter(mBaseFragmentActivity, mListData);
            mGridView.setAdapter(mAdapter);
        }
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Look rows open screen 1336 with the numeric id. Other rows pass goods_id and
                // choose the screen by stock_type.
                if (fromHomeLook) {
                    ReserveQueryGoodsVO goodsVO = (ReserveQueryGoodsVO) mListData.get(position);
                    Bundle bundle = new Bundle();
                    bundle.putString("goods_id", "" + goodsVO.getId());
                    bundle.putBoolean("fromHomeLook", true);
                    startNewFragment(1336, bundle);
                } else {
                    SelectGoodsVO goodsVO = (SelectGoodsVO) mListData.get(position);
                    Bundle bundle = new Bundle();
                    bundle.putString("goods_id", goodsVO.getGoods_id());
                    bundle.putBoolean("fromHomeSearch", true);// 从首页搜索明细
                    // stock_type is 1 or 2 for rows built by the reserve handlers, and is taken as
                    // the server sent it for spot-stock rows. Type 1 also passes the price and the
                    // brand id and name, which httpQueryReserve1 stored in the weight fields.
                    if (goodsVO.getStock_type() > 0) {// 预订商品
                        bundle.putBoolean("fromHome", true);// 来自首页预定
                        if (goodsVO.getStock_type() == 1) {
                            bundle.putString("money", goodsVO.getSell_money());
                            bundle.putString("brands", goodsVO.getGoods_weight());
                            bundle.putString("brandsName", goodsVO.getGoods_weight_unit());
                        }

                        startNewFragment(1336, bundle);
                    } else {
                        startNewFragment(1312, bundle);// 直接跳转详情
                    }
                }
            }
        });
    }

    // 排序
    private void changeSortState() {
        // The selected sort button turns gold and its arrow shows the direction. An unselected
        // button goes back to black with a down arrow, whatever direction it had stored.
        if (mIsPriceChoose) {
            mBtnSale.setTextColor(Color.parseColor("#b58c20"));
            mTvSale.setBackgroundResource(mIsPriceDesc ? R.drawable.search_sort_down : R.drawable.search_sort_up);
        } else {
            mBtnSale.setTextColor(Color.BLACK);
            mTvSale.setBackgroundResource(R.drawable.search_sort_down);
        }

        if (mIsWeightChoose) {
            mBtnWeight.setTextColor(Color.parseColor("#b58c20"));
            mTvWeight.setBackgroundResource(mIsWeightDesc ? R.drawable.search_sort_down : R.drawable.search_sort_up);
        } else {
            mBtnWeight.setTextColor(Color.BLACK);
            mTvWeight.setBackgroundResource(R.drawable.search_sort_down);
        }

        // Clears the grid before searching again from offset 0, so rows in the old order are not
        // shown next to the new ones.
        mListData.clear();
        if (fromHomeLook) {
            mAdapterLook.notifyDataSetChanged();
        } else {
            mAdapter.notifyDataSetChanged();
        }
        onSearchParam(false);
    }

    /**
     * Views of the label panel, created in initWindowFilterLabel and read by
     * initSearchByLabelParams.
     */
    MyTypefaceEditText etWGoldStart, etWGoldEnd, etWStoneStart, etWStoneEnd, etPriceStart, etPriceEnd;
    MyTypefaceTextView mResetFilterLabel, mWMBtnConfrimFilterLabel;
    private TextView mWMTvTitleGridFilterLabel;
    MyListButton lbWGoldUnit, lbWStoneUnit;
    SelectGoodsDiscoveryFilterAdapter adapterLabel;

    private void initSearchByLabelParams(HashMap<String, Object> para) {
        // Label values apply only in label mode or after a multi-material keyword search; a
        // single-material keyword search uses the tag panel instead.
        if (!queryByLabel && isSingleMaterial) {
            return;
        }

        String text1 = etWGoldStart.getText().toString();
        String text2 = etWGoldEnd.getText().toString();
        if (!TextUtils.isEmpty(text1) || !TextUtils.isEmpty(text2)) {
            // Ranges are sent as "start,end", with either side allowed to be empty. For example,
            // gold 2 with no upper bound becomes "2,". The unit key is sent only when a range is
            // present.
            para.put("goldWgtZones", (TextUtils.isEmpty(text1) ? "" : text1) + "," + (TextUtils.isEmpty(text2) ? "" : text2));
            para.put("goldWgtZonesUnit", lbWGoldUnit.getInputValue().getKey());
        }

        text1 = etWStoneStart.getText().toString();
        text2 = etWStoneEnd.getText().toString();
        if (!TextUtils.isEmpty(text1) || !TextUtils.isEmpty(text2)) {
            para.put("stoneWgtZones", (TextUtils.isEmpty(text1) ? "" : text1) + "," + (TextUtils.isEmpty(text2) ? "" : text2));
            para.put("stoneWgtZonesUnit", lbWStoneUnit.getInputValue().getKey());
        }

        text1 = etPriceStart.getText().toString();
        text2 = etPriceEnd.getText().toString();
        if (!TextUtils.isEmpty(text1) || !TextUtils.isEmpty(text2)) {
            para.put("saleZones", (TextUtils.isEmpty(text1) ? "" : text1) + "," + (TextUtils.isEmpty(text2) ? "" : text2));
        }

        // The store-type adapter is in single-choice mode. The first checked tag's id, 0 for spot
        // or 1 for reserve, becomes stock_mode, which onSearchParam compares with "0" and "1".
        for (int i = 0; i < storeType.size(); i++) {
            Tag tag = storeType.get(i);
            if (tag.isChecked()) {
                para.put("stock_mode", "" + tag.getId());
                break;
            }
        }

        // goods_tag comes from the arguments and is put even when it was not supplied.
        para.put("goods_tag", goods_tag);
    }

    private void checkIfSingleMaterial() {
        // The reply, a JSON list of material ids for the keyword, is handled by
        // httpCheckIfSingleMaterial.
        mHttpType = HTTP_CHECK_IF_SINGLE_MATERIAL;
        HashMap<String, Object> para = new HashMap<String, Object>();
        para.put("query", keyword);
        mBaseFragmentActivity.request(para, UrlType.GOODS_B2B_HOME_SEARCH_MATERIALS, "...");
    }

    private void getCondition() {
        // Asks for the home class elements with empty parameters; the reply goes to parseClsEle,
        // which also caches it.
        mHttpType = HTTP_LIST_CLS_ELE;
        String para = "";
        mBaseFragmentActivity.request(para, UrlType.GOODS_B2B_HOME_CLS_ELE, "...");
    }

    @Override
    public void onUploadFinish(String result) {
        // Dispatches the reply by the kind of the last request. Several handlers send a follow-up
        // request, which replaces mHttpType for the next reply.
        switch (mHttpType) {
            case HTTP_LIST_CLS_ELE:// 获取首页分类筛选条件
                parseClsEle(result);
                break;
            case HTTP_CHECK_IF_SINGLE_MATERIAL:// 检查是否单一材质
                httpCheckIfSingleMaterial(result);
                break;
            case HTTP_QUERY_RESERVE_1:
                httpQueryReserve1(result, false);
                break;
            case HTTP_QUERY_RESERVE_MORE_1:
                httpQueryReserve1(result, true);
                break;
            case HTTP_QUERY_STOCK:
                httpQueryStock(result, false);
                break;
            case HTTP_QUERY_STOCK_MORE:
                httpQueryStock(result, true);
                break;
            case HTTP_QUERY_RESERVE_2:
                httpQueryReserve2(result, false);
                break;
            case HTTP_QUERY_RESERVE_MORE_2:
                httpQueryReserve2(result, true);
                break;
            case HTTP_QUERY_LOOK:
                httpQueryLook(result, false);
                break;
            case HTTP_QUERY_LOOK_MORE:
                httpQueryLook(result, true);
                break;
        }
        super.onUploadFinish(result);
    }

    @Override
    public void onUploadFinishError() {
        // On failure, the chain is kept going where it can: a failed first reserve query moves on
        // to the second reserve kind, and a failed stock query in query-all mode moves on to
        // reserve kind 1. Load-more failures and other kinds do nothing.
        switch (mHttpType) {
            case HTTP_QUERY_RESERVE_1:
                onSearchReserve2(false);
                break;
            case HTTP_QUERY_STOCK:
                if (queryAll) {
                    onSearchReserve1(false);
                }
                break;
        }
    }

    private void httpCheckIfSingleMaterial(String result) {
        // An empty or unparseable reply shows a toast and runs no search, so the grid stays empty.
        if (TextUtils.isEmpty(result)) {
            mBaseFragmentActivity.showToast("获取商品材质类型失败");
            return;
        }

        ArrayList<String> listMaterails = JsonUtils.fromJson(result, new TypeToken<List<String>>() {
        }.getType());
        if (listMaterails == null || listMaterails.size() <= 0) {
            mBaseFragmentActivity.showToast("获取商品材质类型失败");
            return;
        }

        // Exactly one material makes materialVO carry its id, so getSearchParam sends it as
        // goods_material. Two or more turn on label parameters and the label panel.
        if (listMaterails.size() == 1) {
            isSingleMaterial = true;
            materialId = listMaterails.get(0);
            materialVO = new BaseSpinnerVO();
            materialVO.setKey(materialId);
        } else {
            isSingleMaterial = false;
        }

        onSearchParam(false);
    }

    private void parseClsEle(String result) {
        if (TextUtils.isEmpty(result)) {
            mBaseFragmentActivity.showToast("获取筛选条件失败");
            return;
        }
        // The raw JSON is cached before parsing, so later taps on the date button skip the request
        // even if this parse fails.
        mCacheStaticUtil.setClassEle(result);

        hashMapSource = JsonUtils.fromJson(result, new TypeToken<HashMap<String, Object>>() {
        }.getType());
        if (hashMapSource == null) {
            mBaseFragmentActivity.showToast("获取筛选条件失败");
        } else {
            if (hashMapSource.containsKey("eType")) {
                ArrayList<ETypeVO> typeList = JsonUtils.fromJson(JsonUtils.toJson(hashMapSource.get("eType")),
                        new TypeToken<ArrayList<ETypeVO>>() {
                        }.getType());
                if (typeList != null && typeList.size() > 0) {
                    // The type lookup runs only when results are already listed. With an empty
                    // list, eTypeId keeps its earlier value, which is 0 in keyword mode, and the
                    // label panel is used.
                    if (mListData.size() > 0) {
                        for (ETypeVO eTypeVO : typeList) {
                            ArrayList<MaterilVO> materilVOs = eTypeVO.getMcv();
                            if (materilVOs != null) {
                                boolean found = false;
                                for (MaterilVO materilVO : materilVOs) {
                                    // Matching a material also replaces materialVO with one that
                                    // carries the material's title as its name.
                                    if (materialId != null && materialId.equals(materilVO.getId())) {
                                        materialVO = new BaseSpinnerVO();
                                        materialVO.setKey(materialId);
                                        materialVO.setName(materilVO.getTitle());
                                        found = true;
                                        break;
                                    }
                                }
                                // The eType loop stops at the first type whose material list
                                // holds materialId.
                                if (found) {
                                    eTypeId = eTypeVO.getId();
                                    break;
                                }
                            }
                        }
                    }
                }
            }

            // No matching type means there are no per-type tags to offer. isSingleMaterial is
            // switched off, so later taps and searches use the label panel and its parameters.
            if (eTypeId == 0) {// 各个维度筛选
                isSingleMaterial = false;
                openOrCloseWindowFilterLabel();
            } else {
                // The task fills filterList in the background with a progress dialog. The panel is
                // shown at once, and its groups appear when onPostExecute rebuilds the views.
                ParaseSearchConditionResponseTask task = new ParaseSearchConditionResponseTask(true);
                task.execute();
                // 筛选条件
                openOrCloseWindowFilter();
            }
        }
    }

    private void httpQueryReserve1(String result, boolean isLoadMore) {
        // An empty reply to a load-more means reserve kind 1 is exhausted, so paging moves on to
        // kind 2 from offset 0.
        if (TextUtils.isEmpty(result) && isLoadMore) {
            hasMoreReserve1 = false;
            onSearchReserve2(false);
            return;
        }

        ArrayList<ExhGoodsRecordVO> listRecord = JsonUtils.fromJson(result, new TypeToken<List<ExhGoodsRecordVO>>() {
        }.getType());

        // A fresh query resets the kind-1 offset. In query-all mode the stock rows already listed
        // are kept, and the reserve rows are appended after them.
        if (!isLoadMore) {
            sizeReserve1 = 0;

            if (!queryAll) {// 查询全部时结果要累加
                mListData.clear();
            }
        }

        if (listRecord == null || listRecord.size() <= 0) {
            hasMoreReserve1 = false;
            onSearchReserve2(false);
        } else {
            // A short page ends kind 1 and starts kind 2 at once. For example, 40 records set
            // hasMoreReserve1 to false, sizeReserve1 to 40, and request kind 2.
            if (listRecord.size() >= PAGE_SIZE) {
                hasMoreReserve1 = true;
                ptrl.setPullUp(true);
            } else {
                hasMoreReserve1 = false;
                onSearchReserve2(false);
            }

            sizeReserve1 += listRecord.size();

            for (ExhGoodsRecordVO recordVO : listRecord) {
                SelectGoodsVO goodsVO = new SelectGoodsVO();
                goodsVO.setGoods_id(recordVO.getId());
                goodsVO.setGoods_name(recordVO.getName());
                goodsVO.setDef_photo(recordVO.getPhoto());
                goodsVO.setStock_type(1);

                // The brand id and name are kept in the weight fields; the item click reads them
                // back as "brands" and "brandsName".
                goodsVO.setGoods_weight(recordVO.getBrand_id());
                goodsVO.setGoods_weight_unit(recordVO.getBrand_name());
                // shelves "1" shows the single start price. Any other value shows a range such as
                // "100~200", built from the start and end prices.
                if ("1".equals(recordVO.getShelves())) {
                    goodsVO.setSell_money(recordVO.getMon_s());
                } else {
                    goodsVO.setSell_money(recordVO.getMon_s() + "~" + recordVO.getMon_e());
                }
                mListData.add(goodsVO);
            }
        }

        mAdapter.notifyDataSetChanged();

        // The result layout is only switched on here, never off.
        if (sizeReserve1 != 0) {
            layoutHasResult.setVisibility(View.VISIBLE);
        }
    }

    private void httpQueryReserve2(String result, boolean isLoadMore) {
        // Kind 2 is the last link of the chain, so pull-up stays enabled only while it returns
        // full pages.
        ArrayList<ExhGoodsRecordVO> listRecord = JsonUtils.fromJson(result, new TypeToken<List<ExhGoodsRecordVO>>() {
        }.getType());

        // Only the offset is reset on a fresh query; the list is never cleared here, because the
        // earlier kinds' rows are already in it.
        if (!isLoadMore) {
            sizeReserve2 = 0;
        }

        if (listRecord == null || listRecord.size() <= 0) {
            ptrl.setPullUp(false);
        } else {
            if (listRecord.size() >= PAGE_SIZE) {
                ptrl.setPullUp(true);
            } else {
                ptrl.setPullUp(false);
            }

            sizeReserve2 += listRecord.size();
            for (ExhGoodsRecordVO recordVO : listRecord) {
                SelectGoodsVO goodsVO = new SelectGoodsVO();
                goodsVO.setGoods_id(recordVO.getId());
                goodsVO.setGoods_name(recordVO.getName());
                goodsVO.setDef_photo(recordVO.getPhoto());
                goodsVO.setStock_type(2);
                if ("1".equals(recordVO.getShelves())) {
                    goodsVO.setSell_money(recordVO.getS_m());
                } else {
                    goodsVO.setSell_money(recordVO.getS_m() + "~" + recordVO.getE_m());
                }
                mListData.add(goodsVO);
            }
        }
        mAdapter.notifyDataSetChanged();

        // The no-result layout appears only when all three kinds returned nothing on the first
        // query. The first-query flag is cleared here, once the chain has reached its end.
        if (sizeReserve2 == 0) {
            if (sizeReserve1 == 0 && sizeStock == 0 && mIsFirstQuery) {
                layoutNoResult.setVisibility(View.VISIBLE);
            }
        } else {
            layoutHasResult.setVisibility(View.VISIBLE);
        }

        mIsFirstQuery = false;
    }

    private void httpQueryStock(String result, boolean isLoadMore) {
        // The reply is processed when it has rows, when this is not the first query, or when all
        // kinds are queried. Only a first stock-only query that returns "" or "[]" goes to the
        // else branch and shows no-result.
        if ((!TextUtils.isEmpty(result) && !"[]".equals(result)) || !mIsFirstQuery || queryAll) {
            ArrayList<SelectGoodsVO> listGoods = JsonUtils.fromJson(result, new TypeToken<List<SelectGoodsVO>>() {
            }.getType());

            // Stock is the first kind of the chain, so a fresh query clears the list even in
            // query-all mode.
            if (!isLoadMore) {
                mListData.clear();
                sizeStock = 0;
            }

            // With no stock rows in query-all mode, the chain moves on to reserve kind 1.
            if (listGoods == null || listGoods.size() <= 0) {
                if (queryAll) {
                    onSearchReserve1(false);
                }
            } else {
                // A full page keeps stock as the source for the next load-more. A short page ends
                // stock and, in query-all mode, starts reserve kind 1 at offset 0; otherwise it
                // disables pull-up.
                if (listGoods.size() >= PAGE_SIZE) {
                    hasMoreStock = true;
                    ptrl.setPullUp(true);
                } else {
                    hasMoreStock = false;
                    if (queryAll) {
                        onSearchReserve1(false);
                    } else {
                        ptrl.setPullUp(false);
                    }
                }

                // sizeStock is both the running count and the start offset of the next page; after
                // two full pages it is 200.
                sizeStock += listGoods.size();
                mListData.addAll(listGoods);
            }

            mAdapter.notifyDataSetChanged();

            if (sizeStock != 0) {
                layoutHasResult.setVisibility(View.VISIBLE);
            }
        } else {
            layoutNoResult.setVisibility(View.VISIBLE);
            layoutHasResult.setVisibility(View.GONE);
            mIsFirstQuery = false;
        }
    }

    private void httpQueryLook(String result, boolean isLoadMore) {
        // Same first-query rule as the stock handler, without the query-all case. The reply wraps
        // the rows as data.data inside an object whose state must be true.
        if ((!TextUtils.isEmpty(result) && !"[]".equals(result)) || !mIsFirstQuery) {
            BaseGoodsVO baseGoodsVO = JsonUtils.fromJson(result, BaseGoodsVO.class);

            if (!isLoadMore) {
                mListData.clear();
            }

            if (baseGoodsVO != null && baseGoodsVO.isState()) {
                BaseGoodsDataVO baseGoodsDataVO = baseGoodsVO.getData();
                if (baseGoodsDataVO != null) {
                    ArrayList<ReserveQueryGoodsVO> listGoods = baseGoodsDataVO.getData();
                    if (listGoods != null) {
                        // A full page of 10 advances mPage, so the next load-more asks for the
                        // following page. Here paging is by page number, not by start offset.
                        if (listGoods.size() >= PAGE_SIZE / 10) {
                            ptrl.setPullUp(true);
                            mPage++;
                        } else {
                            ptrl.setPullUp(false);
                        }

                        mListData.addAll(listGoods);
                    }
                }
            }

            mAdapterLook.notifyDataSetChanged();

            // The result layout is shown for any non-first reply, even one whose list is empty or
            // failed to parse.
            layoutHasResult.setVisibility(View.VISIBLE);
            mIsFirstQuery = false;
        } else {
            layoutNoResult.setVisibility(View.VISIBLE);
            layoutHasResult.setVisibility(View.GONE);
            mIsFirstQuery = false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Two store-type options for the label panel. Their checked state lives in the Tag objects and
     * is read when a search starts.
     */
    private ArrayList<Tag> storeType = new ArrayList<Tag>();

    private WindowManager mWindowManagerGridFilterLabel;
    private WindowManager.LayoutParams mWMParamsGridFilterLabel;
    private View mWMViewGridFilterLabel;
    private boolean mIsWMShowGridFilterLabel = false;

    @SuppressWarnings({"deprecation"})
    protected void initWindowFilterLabel() {
        // The label panel is an overlay added through the activity's WindowManager with default
        // layout parameters. The fullscreen flag is copied from the activity so the overlay
        // matches it.
        mWindowManagerGridFilterLabel = (WindowManager) mBaseFragmentActivity.getSystemService(Context.WINDOW_SERVICE);
        mWMParamsGridFilterLabel = new WindowManager.LayoutParams();
        if (mBaseFragmentActivity.isFullScreen()) {
            mWMParamsGridFilterLabel.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        }
        mWMParamsGridFilterLabel.format = PixelFormat.RGBA_8888;
        mWMViewGridFilterLabel = LayoutInflater.from(mBaseFragmentActivity).inflate(R.layout.fragment_home_search_result_filter_label, null);
        // Back, the empty area beside the panel, and confirm each toggle the window; confirm also
        // searches again from the start.
        mWMViewGridFilterLabel.findViewById(R.id.layoutTopBack).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openOrCloseWindowFilterLabel();
            }
        });
        mWMViewGridFilterLabel.findViewById(R.id.filterSpaceView).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openOrCloseWindowFilterLabel();
            }
        });
        mWMBtnConfrimFilterLabel = (MyTypefaceTextView) mWMViewGridFilterLabel.findViewById(R.id.tvComfirm);
        mWMBtnConfrimFilterLabel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openOrCloseWindowFilterLabel();
                onSearchParam(false);
            }
        });

        mResetFilterLabel = (MyTypefaceTextView) mWMViewGridFilterLabel.findViewById(R.id.tvReset);
        mResetFilterLabel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                resetFilterViewLabel();
            }
        });

        mWMTvTitleGridFilterLabel = (TextView) mWMViewGridFilterLabel.findViewById(R.id.tvTitle);
        mWMTvTitleGridFilterLabel.setText("筛选");

        // Tag ids 0 and 1 are the stock_mode values that onSearchParam expects.
        storeType.add(new Tag(0, "现货"));
        storeType.add(new Tag(1, "预定"));
        GridView gridview = (GridView) mWMViewGridFilterLabel.findViewById(R.id.gridview);
        gridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
        adapterLabel = new SelectGoodsDiscoveryFilterAdapter(mBaseFragmentActivity, storeType);
        adapterLabel.setChoiceMode(true);
        gridview.setAdapter(adapterLabel);
        // The listener does nothing, because selections are read from the tags at search time.
        adapterLabel.setCheckChangeListener(new SelectGoodsDiscoveryFilterAdapter.ISelectGoodsDiscoveryFilterListener() {

            @Override
            public void onCheckedChange(ArrayList<Tag> tagList) {
            }
        });

        // 金重
        etWGoldStart = (MyTypefaceEditText) mWMViewGridFilterLabel.findViewById(R.id.etWGoldStart);
        etWGoldEnd = (MyTypefaceEditText) mWMViewGridFilterLabel.findViewById(R.id.etWGoldEnd);
        // 石重
        etWStoneStart = (MyTypefaceEditText) mWMViewGridFilterLabel.findViewById(R.id.etWStoneStart);
        etWStoneEnd = (MyTypefaceEditText) mWMViewGridFilterLabel.findViewById(R.id.etWStoneEnd);
        // 单位列表按钮
        lbWGoldUnit = (MyListButton) mWMViewGridFilterLabel.findViewById(R.id.lbWGoldUnit);
        lbWStoneUnit = (MyListButton) mWMViewGridFilterLabel.findViewById(R.id.lbWStoneUnit);
        // 两单位列表的右箭头向下
        lbWGoldUnit.setRightArrowAsDown();
        lbWStoneUnit.setRightArrowAsDown();
        // 单位列表按钮列表的数据
        lbWGoldUnit.setData(getUnitList());
        // Each unit button gets its own list with the same three units, and stone weight starts in
        // ct.
        lbWStoneUnit.setData(getUnitList());
        // 石头单位默认为ct（克拉）
        lbWStoneUnit.setInputId("ct");
        // 价格
        etPriceStart = (MyTypefaceEditText) mWMViewGridFilterLabel.findViewById(R.id.etPriceStart);
        etPriceEnd = (MyTypefaceEditText) mWMViewGridFilterLabel.findViewById(R.id.etPriceEnd);
    }

    private ArrayList<BaseSpinnerVO> getUnitList() {
        ArrayList<BaseSpinnerVO> unitList = new ArrayList<BaseSpinnerVO>();
        // Units offered for gold and stone weight; "g", "ct" and "mi" are the codes that
        // setInputId selects by in this file.
        unitList.add(new BaseSpinnerVO(0, "g", "g", "克"));
        unitList.add(new BaseSpinnerVO(1, "ct", "ct", "克拉"));
        unitList.add(new BaseSpinnerVO(1, "mi", "mi", "分"));
        return unitList;
    }

    protected void openOrCloseWindowFilterLabel() {
        // mIsWMShowGridFilterLabel records whether the view is attached. A failed removeView is
        // only logged, and the flag still flips to closed; addView is not guarded.
        if (mWindowManagerGridFilterLabel != null) {
            if (mIsWMShowGridFilterLabel) {
                try {
                    mWindowManagerGridFilterLabel.removeView(mWMViewGridFilterLabel);
                } catch (Exception e) {
                    LogUtil.printGlobalLog(e.getMessage());
                }
            } else {
                mWindowManagerGridFilterLabel.addView(mWMViewGridFilterLabel, mWMParamsGridFilterLabel);
            }

            mIsWMShowGridFilterLabel = !mIsWMShowGridFilterLabel;
        }
    }

    private void resetFilterViewLabel() {
        // Clears the ranges, restores the default units (g and ct) and unchecks the store type. No
        // search runs until confirm is tapped.
        etWGoldStart.setText("");
        etWGoldEnd.setText("");
        etWStoneStart.setText("");
        etWStoneEnd.setText("");
        etPriceStart.setText("");
        etPriceEnd.setText("");

        lbWGoldUnit.setInputId("g");
        lbWStoneUnit.setInputId("ct");

        for (int i = 0; i < storeType.size(); i++) {
            Tag tag = storeType.get(i);
            tag.setChecked(false);
        }
        adapterLabel.notifyDataSetChanged();
    }

    /**
     * Parent tags, each with an ID_* id and child options, built by parseConditionData.
     * buildViewFilter draws them, and getSearchParam turns their checked children into parameters.
     */
    private ArrayList<Tag> filterList = new ArrayList<Tag>();
    private WindowManager mWindowManagerGridFilter;
    private WindowManager.LayoutParams mWMParamsGridFilter;
    private View mWMViewGridFilter;
    private MyTypefaceTextView mWMBtnConfrimFilter, tvMore;
    private TextView mWMTvTitleGridFilter;
    private MyTypefaceTextView mResetFilter;
    private boolean mIsWMShowGridFilter = false;
    private LinearLayout layoutBasicFilter, layoutMoreFilter, layoutMoreContent;

    @SuppressWarnings({"deprecation"})
    protected void initWindowFilter() {
        // Same overlay setup as the label panel, but for the per-type tag panel.
        mWindowManagerGridFilter = (WindowManager) mBaseFragmentActivity.getSystemService(Context.WINDOW_SERVICE);
        mWMParamsGridFilter = new WindowManager.LayoutParams();
        if (mBaseFragmentActivity.isFullScreen()) {
            mWMParamsGridFilter.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        }
        mWMParamsGridFilter.format = PixelFormat.RGBA_8888;
        mWMViewGridFilter = LayoutInflater.from(mBaseFragmentActivity).inflate(R.layout.fragment_home_search_result_filter_content, null);
        mWMViewGridFilter.findViewById(R.id.layoutTopBack).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openOrCloseWindowFilter();
            }
        });
        mWMBtnConfrimFilter = (MyTypefaceTextView) mWMViewGridFilter.findViewById(R.id.tvComfirm);
        mWMBtnConfrimFilter.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openOrCloseWindowFilter();
                onSearchParam(false);
            }
        });

        mResetFilter = (MyTypefaceTextView) mWMViewGridFilter.findViewById(R.id.tvReset);
        mResetFilter.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Reset unchecks every child tag, then rebuilds the panel views so new adapters
                // show the cleared state. It does not search.
                for (int i = 0; i < filterList.size(); i++) {
                    Tag parentTag = filterList.get(i);
                    ArrayList<Tag> children = parentTag.getChildren();
                    if (children != null && children.size() > 0) {
                        for (Tag tag : children) {
                            tag.setChecked(false);
                        }
                    }
                }
                resetFilterView();
            }
        });

        mWMTvTitleGridFilter = (TextView) mWMViewGridFilter.findViewById(R.id.tvTitle);
        mWMTvTitleGridFilter.setText("筛选");

        tvMore = (MyTypefaceTextView) mWMViewGridFilter.findViewById(R.id.tvMore);
        tvMore.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // "More" toggles the section that holds the non-basic groups.
                boolean show = layoutMoreFilter.getVisibility() == View.VISIBLE;
                layoutMoreFilter.setVisibility(show ? View.GONE : View.VISIBLE);
            }
        });

        layoutBasicFilter = (LinearLayout) mWMViewGridFilter.findViewById(R.id.layoutBasic);
        layoutMoreFilter = (LinearLayout) mWMViewGridFilter.findViewById(R.id.layoutMore);
        layoutMoreContent = (LinearLayout) mWMViewGridFilter.findViewById(R.id.layoutMoreContent);
    }

    protected void openOrCloseWindowFilter() {
        // Same toggle as the label panel: the flag tracks attachment, and a failed removeView is
        // only logged.
        if (mWindowManagerGridFilter != null) {
            if (mIsWMShowGridFilter) {
                try {
                    mWindowManagerGridFilter.removeView(mWMViewGridFilter);
                } catch (Exception e) {
                    LogUtil.printGlobalLog(e.getMessage());
                }
            } else {
                mWindowManagerGridFilter.addView(mWMViewGridFilter, mWMParamsGridFilter);
            }

            mIsWMShowGridFilter = !mIsWMShowGridFilter;
        }
    }

    private void resetFilterView() {
        // Rebuilds both sections from filterList and hides "More" when no extra group has options.
        buildViewFilter(layoutBasicFilter, true);
        buildViewFilter(layoutMoreContent, false);

        if (layoutMoreContent.getChildCount() == 0) {
            tvMore.setVisibility(View.GONE);
        }
    }

    private void buildViewFilter(LinearLayout layout, boolean isBasic) {
        // Old rows are removed first, so a rebuild does not duplicate groups.
        layout.removeAllViews();

        LayoutInflater inflater = LayoutInflater.from(mBaseFragmentActivity);
        for (int i = 0; i < filterList.size(); i++) {
            Tag parentTag = filterList.get(i);

            // Stock mode, price, gold weight and stone weight go to the basic section; every other
            // group goes to "More".
            if (parentTag.getId() == ID_PRICE || parentTag.getId() == ID_WEIGHT_STONE || parentTag.getId() == ID_WEIGHT_GOLD
                    || parentTag.getId() == ID_STOCK_MODE) {
                if (!isBasic) {
                    continue;
                }
            } else {
                if (isBasic) {
                    continue;
                }
            }

            // Condition, price, stock mode and both weights allow one choice; the remaining groups
            // allow several.
            boolean isTagSingleCheck = parentTag.getId() == ID_CLEAR || parentTag.getId() == ID_PRICE || parentTag.getId() == ID_STOCK_MODE
                    || parentTag.getId() == ID_WEIGHT_GOLD || parentTag.getId() == ID_WEIGHT_STONE;
            ArrayList<Tag> children = parentTag.getChildren();
            if (children == null || children.size() <= 0) {
                continue;
            }

            View v = inflater.inflate(R.layout.fragment_exh_sg_filter_item, null);

            MyTypefaceTextView mTvTitle = (MyTypefaceTextView) v.findViewById(R.id.tvTitle);
            mTvTitle.setText(parentTag.getTitle());
            // The title colour cycles by the group's index in the whole filterList, skipped groups
            // included. For example, index 3 gives 3 % 3 = 0, sky blue.
            switch (i % 3) {
                case 0:
                    mTvTitle.setBackgroundResource(R.drawable.custom_corners_sky_blue_bg);
                    break;
                case 1:
                    mTvTitle.setBackgroundResource(R.drawable.custom_corners_orange_red_bg);
                    break;
                case 2:
                    mTvTitle.setBackgroundResource(R.drawable.custom_corners_medium_aquamarine_bg);
                    break;
            }

            GridView gridview = (GridView) v.findViewById(R.id.gridview);
            gridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
            // The adapter shares the children list, so the checks made in the panel are the ones
            // getSearchParam reads later.
            SelectGoodsDiscoveryFilterAdapter adapter = new SelectGoodsDiscoveryFilterAdapter(mBaseFragmentActivity, children);
            adapter.setChoiceMode(isTagSingleCheck);
            gridview.setAdapter(adapter);
            adapter.setCheckChangeListener(new SelectGoodsDiscoveryFilterAdapter.ISelectGoodsDiscoveryFilterListener() {

                @Override
                public void onCheckedChange(ArrayList<Tag> tagList) {
                }
            });
            LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParam.bottomMargin = OtherUtil.dip2px(mBaseFragmentActivity, 10);
            layoutParam.topMargin = OtherUtil.dip2px(mBaseFragmentActivity, 10);
            v.setLayoutParams(layoutParam);

            layout.addView(v);
        }
    }

    private HashMap<String, Object> getSearchParam() {
        // Each parent id maps to a request key. Text groups send the titles of checked children,
        // the condition group sends ids, and ranges and stock mode send tag values. For example,
        // colours D and E checked give color="D,E", and a price range gives saleZones="100,200".
        HashMap<String, Object> para = new HashMap<String, Object>();
        for (Tag parentTag : filterList) {
            String key = null;
            switch ((int) parentTag.getId()) {
                case ID_CERTIFICATE:
                    key = "cerType";
                    break;
                case ID_CLEAR:
                    key = "goods_condition";
                    break;
                case ID_COLOR:
                    key = "color";
                    break;
                case ID_CLARITY:
                    key = "clarity";
                    break;
                case ID_CUT:
                    key = "cut";
                    break;
                case ID_POLISH:
                    key = "polish";
                    break;
                case ID_SYMMETRY:
                    key = "symmetry";
                    break;
                case ID_FLUORESCENCE:
                    key = "fluorescenceDegree";
                    break;
                case ID_GRADE:
                    key = "grade";
                    break;
                case ID_PRICE:
                    key = "saleZones";
                    break;
                case ID_SHAPE:
                    key = "shape";
                    break;
                case ID_STOCK_MODE:
                    key = "stock_mode";
                    break;
                case ID_WEIGHT_GOLD:
                    key = "goldWgtZones";
                    break;
                case ID_WEIGHT_STONE:
                    key = "stoneWgtZones";
                    break;
            }

            ArrayList<Tag> children = parentTag.getChildren();
            if (children == null) {
                continue;
            }

            StringBuffer str = new StringBuffer();
            for (Tag tag : children) {
                // A child id of -1 means no limit and is never sent.
                if (tag.isChecked() && tag.getId() != -1) {// -1代表不限
                    switch ((int) parentTag.getId()) {
                        case ID_CERTIFICATE:
                        case ID_CLARITY:
                        case ID_COLOR:
                        case ID_CUT:
                        case ID_FLUORESCENCE:
                        case ID_GRADE:
                        case ID_POLISH:
                        case ID_SHAPE:
                        case ID_SYMMETRY:
                            str.append(tag.getTitle());
                            str.append(",");
                            break;
                        case ID_CLEAR:
                            str.append(tag.getId());
                            str.append(",");
                            break;
                        case ID_PRICE:
                        case ID_WEIGHT_GOLD:
                        case ID_WEIGHT_STONE:
                        case ID_STOCK_MODE:
                            str.append(tag.getValue());
                            str.append(",");
                            break;
                    }
                }
            }

            // Only groups with a checked value are put, without the trailing comma.
            if (str.length() > 0) {// 去掉最后面的逗号
                para.put(key, str.subSequence(0, str.length() - 1).toString());
            }
        }

        // Material and variety come from the arguments, or from the single-material check and
        // parseClsEle.
        if (materialVO != null) {
            para.put("goods_material", materialVO.getKey());
        }

        if (varietyVO != null) {
            para.put("goods_variety", varietyVO.getKey());
        }

        para.put("is_b2b", "1");
        if (!TextUtils.isEmpty(keyword) && !queryByLabel) {
            para.put("query", keyword);
        }
        // Label parameters are applied last, so in label mode they replace saleZones,
        // goldWgtZones, stoneWgtZones and stock_mode from the tags.
        initSearchByLabelParams(para);

        return para;
    }

    private HashMap<String, String> getSearchPager() {
        HashMap<String, String> pager = new HashMap<String, String>();
        // Shared pager for stock and reserve queries; callers add "start". With no sort chosen it
        // is sale ASC, and a chosen weight sort wins over price.
        pager.put("size", "" + PAGE_SIZE);
        String sortField = "sale";
        String sortType = "ASC";

        if (mIsPriceChoose) {
            sortField = "sale";
            sortType = mIsPriceDesc ? "DESC" : "ASC";
        }

        if (mIsWeightChoose) {
            sortField = "weight";
            sortType = mIsWeightDesc ? "DESC" : "ASC";
        }

        pager.put("sortField", sortField);
        pager.put("sortType", sortType);
        return pager;
    }

    private void onSearchLook(boolean isLoadMore) {
        // A fresh look query starts again at page 1.
        if (isLoadMore) {
            mHttpType = HTTP_QUERY_LOOK_MORE;
        } else {
            mHttpType = HTTP_QUERY_LOOK;
            mPage = 1;
        }

        // Look queries use their own request shape: fixed flags plus the search parameters renamed
        // to look field names, with ranges split into start and end fields.
        HashMap<String, Object> result = new HashMap<String, Object>();
        result.put("is_dist", false);
        result.put("status", "1");
        result.put("c_id", "-1");
        result.put("hot_on", "1");
        HashMap<String, Object> params = getSearchParam();

        fillValue(params, result, "goods_condition", "cdt");
        fillValue(params, result, "cerType", "cer_type");
        fillValue(params, result, "goldWgtZones", "s_g", "e_g");
        fillValue(params, result, "stoneWgtZones", "s_s", "e_s");
        fillValue(params, result, "shape", "shape");
        fillValue(params, result, "color", "color");
        fillValue(params, result, "cut", "cut");
        fillValue(params, result, "polish", "polish");
        fillValue(params, result, "clarity", "clean");
        fillValue(params, result, "goods_material", "mid");
        fillValue(params, result, "goods_variety", "vid");

        result.put("page", "" + mPage);

        HashMap<String, Object> pager = new HashMap<String, Object>();
        // Page size is PAGE_SIZE / 10 = 10. Sorting is by "hot" or "buy", chosen with the same two
        // flags as price and weight.
        pager.put("size", "" + PAGE_SIZE / 10);
        String sortField = "hot";
        String sortType = "ASC";

        if (mIsPriceChoose) {
            sortField = "hot";
            sortType = mIsPriceDesc ? "DESC" : "ASC";
        }

        if (mIsWeightChoose) {
            sortField = "buy";
            sortType = mIsWeightDesc ? "DESC" : "ASC";
        }

        pager.put("sortField", sortField);
        pager.put("sortType", sortType);
        result.put("pager", pager);

        mBaseFragmentActivity.request(result, "单据获取中...", UrlType.EXH_STY_STOCK_LIST);
    }

    private void fillValue(HashMap<String, Object> params, HashMap<String, Object> result, String key, String param) {
        // Copies a parameter under a new name only when the key is present.
        if (params.containsKey(key)) {
            result.put(param, params.get(key));
        }
    }

    private void fillValue(HashMap<String, Object> params, HashMap<String, Object> result, String key, String param1, String param2) {
        if (params.containsKey(key)) {
            Object value = params.get(key);
            if (value == null) {
                return;
            }
            // Ranges are split into two fields. "2,5" gives "2" and "5"; ",5" gives "" and "5".
            // "2," splits into one element because String.split drops trailing empty strings, so
            // nothing is copied.
            String[] split = ((String) value).split(",");
            if (split == null || split.length != 2) {
                return;
            }

            result.put(param1, split[0]);
            result.put(param2, split[1]);
        }
    }

    /**
     * Progress of the chained paging: whether stock may have another page, and how many stock rows
     * are loaded, which is the next start offset. queryAll is true when no stock mode was chosen.
     */
    boolean hasMoreStock;// 是否还有数据，没有才加载下一个类型的数据
    private int sizeStock;
    private boolean queryAll;

    private void onSearchParam(boolean isLoadMore) {
        // Look mode has its own request and skips the chain.
        if (fromHomeLook) {
            onSearchLook(isLoadMore);
            return;
        }

        HashMap<String, Object> params = getSearchParam();
        // stock_mode "0" queries only stock, "1" queries reserve kinds 1 and then 2, and anything
        // else queries stock, then reserve 1, then reserve 2.
        String stock_mode = (String) params.get("stock_mode");
        if ("0".equals(stock_mode)) {// 现货
            queryAll = false;
            onSearchStock(isLoadMore);
        } else {
            if ("1".equals(stock_mode)) { // 预定
                queryAll = false;
                // Load-more continues with the first kind in the chain that still has pages. A
                // fresh query always starts with the first kind.
                if (isLoadMore) {
                    if (hasMoreReserve1) {
                        onSearchReserve1(isLoadMore);
                    } else {
                        onSearchReserve2(isLoadMore);
                    }
                } else {
                    onSearchReserve1(isLoadMore);
                }
            } else {// 现货 + 预定
                queryAll = true;
                if (isLoadMore) {
                    if (hasMoreStock) {
                        onSearchStock(isLoadMore);
                    } else {
                        if (hasMoreReserve1) {
                            onSearchReserve1(isLoadMore);
                        } else {
                            onSearchReserve2(isLoadMore);
                        }
                    }
                } else {
                    onSearchStock(isLoadMore);
                }
            }
        }
    }

    private void onSearchStock(boolean isLoadMore) {
        HashMap<String, Object> params1 = getSearchParam();
        HashMap<String, String> pager = getSearchPager();
        // Load-more starts at the number of stock rows already loaded; a fresh query starts at 0.
        if (isLoadMore) {
            mHttpType = HTTP_QUERY_STOCK_MORE;
            pager.put("start", "" + sizeStock);
        } else {
            mHttpType = HTTP_QUERY_STOCK;
            pager.put("start", "" + 0);
        }

        params1.put("pager", pager);
        // The chosen stock mode is overwritten, because each chain link asks for exactly one kind.
        params1.put("stock_mode", "0");

        mBaseFragmentActivity.request(params1, UrlType.GOODS_SEARCH, "...");
    }

    boolean hasMoreReserve1;// 是否还有数据，没有才加载下一个类型的数据
    private int sizeReserve1, sizeReserve2;

    private void onSearchReserve1(boolean isLoadMore) {
        HashMap<String, Object> params1 = getSearchParam();
        HashMap<String, String> pager = getSearchPager();
        // Offset and mode handling match onSearchStock, but with the kind-1 count and mode "1".
        if (isLoadMore) {
            mHttpType = HTTP_QUERY_RESERVE_MORE_1;
            pager.put("start", "" + sizeReserve1);
        } else {
            mHttpType = HTTP_QUERY_RESERVE_1;
            pager.put("start", "" + 0);
        }

        params1.put("pager", pager);
        params1.put("stock_mode", "1");

        mBaseFragmentActivity.request(params1, UrlType.GOODS_SEARCH, "...");
    }

    private void onSearchReserve2(boolean isLoadMore) {
        HashMap<String, Object> params1 = getSearchParam();
        HashMap<String, String> pager = getSearchPager();
        // Offset and mode handling match onSearchStock, but with the kind-2 count and mode "2".
        if (isLoadMore) {
            mHttpType = HTTP_QUERY_RESERVE_MORE_2;
            pager.put("start", "" + sizeReserve2);
        } else {
            mHttpType = HTTP_QUERY_RESERVE_2;
            pager.put("start", "" + 0);
        }

        params1.put("pager", pager);
        params1.put("stock_mode", "2");

        mBaseFragmentActivity.request(params1, UrlType.GOODS_SEARCH, "...");
    }


    /**
     * Ids of the parent filter tags. They are compile-time constants, so getSearchParam can use
     * them as case labels, and they must stay distinct from one another.
     */
    private final int ID_STOCK_MODE = 12342;
    private final int ID_PRICE = 12343;
    private final int ID_WEIGHT_GOLD = 12344;
    private final int ID_WEIGHT_STONE = 12345;
    private final int ID_CLEAR = 12346;
    private final int ID_CERTIFICATE = 12347;
    private final int ID_COLOR = 123453;
    private final int ID_CLARITY = 123454;
    private final int ID_CUT = 123455;
    private final int ID_POLISH = 123456;
    private final int ID_SYMMETRY = 123457;
    private final int ID_FLUORESCENCE = 123458;
    private final int ID_SHAPE = 123459;
    private final int ID_GRADE = 123460;

    /**
     * Builds filterList for the current eType and material. It runs on a background thread and
     * adds to filterList without clearing it first, so it runs once per screen. Stock mode is
     * left out in look mode.
     */
    private void parseConditionData() {
        // The stock mode group comes first and carries values "0" and "1", the same values as the
        // label panel's store type.
        if (!fromHomeLook) {
            // 存货
            ArrayList<Tag> stockMode = new ArrayList<Tag>();
            stockMode.add(new Tag(0, "现货", "0"));
            stockMode.add(new Tag(1, "预定", "1"));
            Tag tagStockMode = new Tag(ID_STOCK_MODE, "存货");
            tagStockMode.setChildren(stockMode);
            filterList.add(tagStockMode);
        }

        // Without "eType" data, only the stock mode group exists.
        if (hashMapSource == null || !hashMapSource.containsKey("eType")) {
            return;
        }

        ArrayList<Tag> clearList = new ArrayList<Tag>();
        ArrayList<Tag> shapeList = new ArrayList<Tag>();
        ArrayList<Tag> colorList = new ArrayList<Tag>();
        ArrayList<Tag> clarityList = new ArrayList<Tag>();
        ArrayList<Tag> cutList = new ArrayList<Tag>();
        ArrayList<Tag> certificateList = new ArrayList<Tag>();
        ArrayList<Tag> gradeList = new ArrayList<Tag>();
        Object object = hashMapSource.get("eType");
        if (object == null) {
            return;
        }

        ArrayList<ETypeVO> listType = JsonUtils.fromJson(JsonUtils.toJson(object), new TypeToken<ArrayList<ETypeVO>>() {
        }.getType());

        ETypeVO eTypeVOTemp = null;
        StandardVO standardVOTemp = null;
        if (listType != null && listType.size() > 0) {
            // Finds the type whose id equals eTypeId, then the material in it whose id equals
            // materialVO's key, and takes that material's standard. materialVO must be set
            // whenever a type matches.
            for (ETypeVO eTypeVO : listType) {
                if (eTypeVO.getId() == eTypeId) {
                    eTypeVOTemp = eTypeVO;
                    ArrayList<MaterilVO> materilVOs = eTypeVO.getMcv();
                    if (materilVOs != null) {
                        for (MaterilVO materilVO : materilVOs) {
                            if (materialVO.getKey()
                                    .equals(materilVO.getId())) {
                                standardVOTemp = materilVO.getStandard();
                                break;
                            }
                        }
                    }
                    break;
                }
            }
        }

        ArrayList<Tag> polishList = new ArrayList<Tag>();
        ArrayList<Tag> symmetryList = new ArrayList<Tag>();
        ArrayList<Tag> fluorescenceList = new ArrayList<Tag>();

        // A type flag greater than 0 turns on its group. The group's options come from the matched
        // material's standard, and a group with no options is not added.
        if (eTypeVOTemp != null) {
            int scertificate = eTypeVOTemp.getScertificate();
            int scolor = eTypeVOTemp.getScolor();
            int sclarity = eTypeVOTemp.getSclarity();
            int scut = eTypeVOTemp.getScut();
            int sshape = eTypeVOTemp.getSshape();
            int sgrade = eTypeVOTemp.getSgrade();

            // 价格
            String priceList = eTypeVOTemp.getPrice_range();
            // Price ranges are JSON stored as a string inside the type, parsed into PriceRangeVO;
            // look mode leaves out price.
            if (!TextUtils.isEmpty(priceList) && !fromHomeLook) {
                ArrayList<PriceRangeVO> listPrice = JsonUtils.fromJson(priceList, new TypeToken<List<PriceRangeVO>>() {
                }.getType());
                if (listPrice != null && listPrice.size() > 0) {
                    Tag tagPrice = new Tag(ID_PRICE, "价格");
                    filterList.add(generateChild(tagPrice, listPrice));
                }
            }

            // 金重
            String weightList = eTypeVOTemp.getWeight_range();
            if (!TextUtils.isEmpty(weightList)) {
                ArrayList<PriceRangeVO> listWeight = JsonUtils.fromJson(weightList, new TypeToken<List<PriceRangeVO>>() {
                }.getType());
                if (listWeight != null && listWeight.size() > 0) {
                    Tag tagWeight = new Tag(ID_WEIGHT_GOLD, "金重");
                    filterList.add(generateChild(tagWeight, listWeight));
                }
            }

            // 石重
            String stoneWeightList = eTypeVOTemp.getStone_weight_range();
            if (!TextUtils.isEmpty(stoneWeightList)) {
                ArrayList<PriceRangeVO> listStoneWeight = JsonUtils.fromJson(stoneWeightList, new TypeToken<List<PriceRangeVO>>() {
                }.getType());
                if (listStoneWeight != null && listStoneWeight.size() > 0) {
                    Tag tagStoneWeight = new Tag(ID_WEIGHT_STONE, "石重");
                    filterList.add(generateChild(tagStoneWeight, listStoneWeight));
                }
            }

            // 成色
            if (clearList.size() > 0) {
                Tag tagClear = new Tag(ID_CLEAR, "成色");
                filterList.add(generateChild2(tagClear, clearList));
            }

            // 证书
            if (scertificate > 0) {
                if (standardVOTemp != null) {
                    fillList(certificateList, standardVOTemp.getCertificate());
                }
                if (certificateList.size() > 0) {
                    Tag tagCertificate = new Tag(ID_CERTIFICATE, "证书");
                    filterList.add(generateChild2(tagCertificate, certificateList));
                }
            }

            // 颜色
            if (scolor > 0) {
                if (standardVOTemp != null) {
                    fillList(colorList, standardVOTemp.getColor());
                }
                if (colorList.size() > 0) {
                    Tag tagColor = new Tag(ID_COLOR, "颜色");
                    filterList.add(generateChild2(tagColor, colorList));
                }
            }

            // 净度
            if (sclarity > 0) {
                if (standardVOTemp != null) {
                    fillList(clarityList, standardVOTemp.getClarity());
                }
                if (clarityList.size() > 0) {
                    Tag tagClarity = new Tag(ID_CLARITY, "净度");
                    filterList.add(generateChild2(tagClarity, clarityList));
                }
            }

            // 切工
            if (scut > 0) {
                if (standardVOTemp != null) {
                    fillList(cutList, standardVOTemp.getCut());
                }
                if (cutList.size() > 0) {
                    Tag tagCut = new Tag(ID_CUT, "切工");
                    filterList.add(generateChild2(tagCut, cutList));
                }
            }

            // 抛光
            fillList("polish", polishList);
            if (polishList.size() > 0) {
                Tag tagPolish = new Tag(ID_POLISH, "抛光");
                filterList.add(generateChild2(tagPolish, polishList));
            }

            if (!fromHomeLook) {
                // 对称
                fillList("symmetry", symmetryList);
                if (symmetryList.size() > 0) {
                    Tag tagSymmetry = new Tag(ID_SYMMETRY, "对称性");
                    filterList.add(generateChild2(tagSymmetry, symmetryList));
                }

                // 荧光
                fillList("fluorescence", fluorescenceList);
                if (fluorescenceList.size() > 0) {
                    Tag tagFluorescence = new Tag(ID_FLUORESCENCE, "荧光");
                    filterList.add(generateChild2(tagFluorescence, fluorescenceList));
                }
            }


            // 形状
            if (sshape > 0) {
                if (standardVOTemp != null) {
                    fillList(shapeList, standardVOTemp.getShape());
                }
                if (shapeList.size() > 0) {
                    Tag tagShape = new Tag(ID_SHAPE, "形状");
                    filterList.add(generateChild2(tagShape, shapeList));
                }
            }

            // 等级
            if (sgrade > 0) {
                // Grade options are filled only outside look mode, so the grade group is never
                // added in look mode.
                if (standardVOTemp != null && !fromHomeLook) {
                    fillList(gradeList, standardVOTemp.getGrade());
                }
                if (gradeList.size() > 0) {
                    Tag tagGrade = new Tag(ID_GRADE, "等级");
                    filterList.add(generateChild2(tagGrade, gradeList));
                }
            }
        }
    }

    void fillList(String key, ArrayList<Tag> listTag) {
        // Splits a comma list stored under key in hashMapSource. Each tag's id is its index in the
        // split, and empty entries are skipped but still use an index: "A,,C" gives tags (0,A) and
        // (2,C).
        if (hashMapSource.containsKey(key)) {
            String value = (String) hashMapSource.get(key);
            if (TextUtils.isEmpty(value)) {
                return;
            }
            String[] split = value.split(",");
            if (split != null) {
                for (int i = 0; i < split.length; i++) {
                    if (!TextUtils.isEmpty(split[i])) {
                        listTag.add(new Tag(i, split[i]));
                    }
                }
            }
        }
    }

    /**
     * Same splitting as the keyed overload, applied to a given string such as a standard's colour
     * list.
     */
    void fillList(ArrayList<Tag> listTag, String value) {
        if (TextUtils.isEmpty(value)) {
            return;
        }
        String[] split = value.split(",");
        if (split != null) {
            for (int i = 0; i < split.length; i++) {
                if (!TextUtils.isEmpty(split[i])) {
                    listTag.add(new Tag(i, split[i]));
                }
            }
        }
    }

    Tag generateChild2(Tag parent, ArrayList<Tag> listTag) {
        // Attaches the given options as children and returns the parent, so the caller can add it
        // in one step.
        parent.setChildren(listTag);
        return parent;
    }

    Tag generateChild(Tag parent, ArrayList<PriceRangeVO> listPrice) {
        // Each range becomes a child whose id is its index, whose title is t, and whose value is
        // "s,e" formatted by OtherUtil.formatDoubleKeep3. That value is what getSearchParam sends
        // for price and weight groups.
        if (listPrice != null) {
            ArrayList<Tag> listTag = new ArrayList<Tag>();
            for (int i = 0; i < listPrice.size(); i++) {
                PriceRangeVO item = listPrice.get(i);
                listTag.add(new Tag(i, item.getT(), item.getS() + "," + item.getE()));
            }
            parent.setChildren(listTag);
        }
        return parent;
    }

    /**
     * A range option parsed from a type's price or weight range JSON, with field names matching
     * its keys.
     */
    class PriceRangeVO {

        private String t;
        private String s;
        private String e;

        public String getS() {
            return OtherUtil.formatDoubleKeep3(s);
        }

        public void setS(String s) {
            this.s = s;
        }

        public String getE() {
            return OtherUtil.formatDoubleKeep3(e);
        }

        public void setE(String e) {
            this.e = e;
        }

        public String getT() {
            return t;
        }

        public void setT(String t) {
            this.t = t;
        }

    }

    /**
     * One entry of the "eType" array. id is compared with eTypeId, the s-prefixed flags turn
     * attribute groups on, the range fields hold JSON strings, and mcv lists the type's materials.
     */
    class ETypeVO {
        private long id;
        private String name;
        private String price_range;// 价格范围
        private String weight_range;// 金重范围
        private String stone_weight_range;// 石重范围
        private int scolor;
        private int scertificate;
        private int sclarity;

        private int scut;
        private int sshape;
        private int sgrade;

        private ArrayList<MaterilVO> mcv;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPrice_range() {
            return price_range;
        }

        public void setPrice_range(String price_range) {
            this.price_range = price_range;
        }

        public String getWeight_range() {
            return weight_range;
        }

        public void setWeight_range(String weight_range) {
            this.weight_range = weight_range;
        }

        public String getStone_weight_range() {
            return stone_weight_range;
        }

        public void setStone_weight_range(String stone_weight_range) {
            this.stone_weight_range = stone_weight_range;
        }

        public int getScolor() {
            return scolor;
        }

        public void setScolor(int scolor) {
            this.scolor = scolor;
        }

        public int getScertificate() {
            return scertificate;
        }

        public void setScertificate(int scertificate) {
            this.scertificate = scertificate;
        }

        public int getSclarity() {
            return sclarity;
        }

        public void setSclarity(int sclarity) {
            this.sclarity = sclarity;
        }

        public int getScut() {
            return scut;
        }

        public void setScut(int scut) {
            this.scut = scut;
        }

        public int getSgrade() {
            return sgrade;
        }

        public void setSgrade(int sgrade) {
            this.sgrade = sgrade;
        }

        public int getSshape() {
            return sshape;
        }

        public void setSshape(int sshape) {
            this.sshape = sshape;
        }

        public ArrayList<MaterilVO> getMcv() {
            return mcv;
        }

        public void setMcv(ArrayList<MaterilVO> mcv) {
            this.mcv = mcv;
        }

    }

    /**
     * A material of a type. id is compared with materialId and materialVO's key, title becomes the
     * material name in parseClsEle, and standard supplies option lists.
     */
    class MaterilVO {
        private String id;
        private String title;
        private ArrayList<VarietiesVO> condition;
        private ArrayList<VarietiesVO> varieties;
        private StandardVO standard;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public ArrayList<VarietiesVO> getCondition() {
            return condition;
        }

        public void setCondition(ArrayList<VarietiesVO> condition) {
            this.condition = condition;
        }

        public ArrayList<VarietiesVO> getVarieties() {
            return varieties;
        }

        public void setVarieties(ArrayList<VarietiesVO> varieties) {
            this.varieties = varieties;
        }

        public StandardVO getStandard() {
            return standard;
        }

        public void setStandard(StandardVO standard) {
            this.standard = standard;
        }

    }

    /**
     * Id and title pair held in a material's condition and varieties lists.
     */
    class VarietiesVO {
        private long id;
        private String title;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

    }

    /**
     * Comma-separated option lists per stone attribute, split into tags by fillList.
     */
    class StandardVO {

        private String color;
        private String shape;
        private String clarity;
        private String cut;
        private String grade;
        private String certificate;

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getShape() {
            return shape;
        }

        public void setShape(String shape) {
            this.shape = shape;
        }

        public String getClarity() {
            return clarity;
        }

        public void setClarity(String clarity) {
            this.clarity = clarity;
        }

        public String getCut() {
            return cut;
        }

        public void setCut(String cut) {
            this.cut = cut;
        }

        public String getGrade() {
            return grade;
        }

        public void setGrade(String grade) {
            this.grade = grade;
        }

        public String getCertificate() {
            return certificate;
        }

        public void setCertificate(String certificate) {
            this.certificate = certificate;
        }
    }

    /**
     * Runs parseConditionData off the UI thread, then builds the tag panel views on it.
     * showProgress is true when a user tap led here through parseClsEle.
     */
    class ParaseSearchConditionResponseTask extends AsyncTask<Void, Void, Void> {
        private boolean showProgress;

        public ParaseSearchConditionResponseTask(boolean showProgress) {
            this.showProgress = showProgress;
        }

        @Override
        protected void onPreExecute() {
            if (showProgress) {
                mPromptUtil.showProgressDialog(mBaseFragmentActivity, "...");
            }
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Fills filterList in the background; no views are touched until onPostExecute.
            parseConditionData();

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Same rebuild as resetFilterView. It runs only after filterList is complete, so each
            // group's adapter gets its full children list.
            buildViewFilter(layoutBasicFilter, true);
            buildViewFilter(layoutMoreContent, false);

            if (layoutMoreContent.getChildCount() == 0) {
                tvMore.setVisibility(View.GONE);
            }

            if (showProgress) {
                mPromptUtil.closeProgressDialog();
            }
        }

    }
}
