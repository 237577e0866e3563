/*
 * Drives the home category screen: a left list of categories, a paged hot-sale list shown for the
 * fixed entry with id -1, a two-page picker of materials and their in-stock varieties shown for
 * any other category, and a confirm button that opens the next screen with the picks. Startup adds
 * the fixed entry and requests the first hot-sale page. When that answer or its failure arrives,
 * category data is loaded once, from cache or the network, and parseClsEle fills the category list
 * and two lookup maps. Hot-sale replies are routed by the shared static HomeMainActivity.mHttpType
 * set just before each request, while category data returns with its own request code; grid taps
 * come back through onWindowGrid2MoreClick.
 */
package com.jalreria.erp.ui.fragment;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.HomeClassesAdapter;
import com.jalreria.erp.custom.adapter.HomeClassesHotSaleAdapter;
import com.jalreria.erp.custom.adapter.MyNormalPagerAdapter;
import com.jalreria.erp.custom.adapter.WindowManagerGrid2MoreAdapter;
import com.jalreria.erp.custom.view.MyTypefaceTextView;
import com.jalreria.erp.custom.view.pullToRefresh.PullToRefreshLayout;
import com.jalreria.erp.custom.view.tagwidget.Tag;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.FragmentActivity;
import com.jalreria.erp.ui.HomeMainActivity;
import com.jalreria.erp.ui.common.BaseFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.vo.BaseSpinnerVO;
import com.jalreria.erp.vo.BaseVO;
import com.jalreria.erp.vo.HotSaleVO;
import com.jalreria.erp.vo.ReserveQueryGoodsVO;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 首页->品类
 */
public class HomeClassesFragment extends BaseFragment implements WindowManagerGrid2MoreAdapter.IWMGrid2MoreAdapterListener {

    ListView mListClass;
    HomeClassesAdapter mClassAdapter;
    /**
     * Two instances of the same grid adapter; setGridType tells them apart, so taps report
     * TYPE_QUALITY for the material grid and TYPE_STYLE for the variety grid.
     */
    WindowManagerGrid2MoreAdapter mQualityAdapter, mStyleAdapter;
    HomeClassesHotSaleAdapter mClassesHotSaleAdapter;
    ListView listHotSaleRecommend;

    private ViewPager mViewPager;
    private MyNormalPagerAdapter mPageAdapter;
    /**
     * The two pager pages, materials at index 0 and varieties at index 1; tab indexes in
     * MyOnClickListener and onPageSelected rely on this order.
     */
    private ArrayList<View> listView = new ArrayList<>();
    TextView tvConfirm;
    LinearLayout layoutSupplierType;
    LinearLayout layoutSubject1, layoutSubject2;

    private MyTypefaceTextView t1, t2;
    private View line1, line2;

    /**
     * Category chosen in the left list; it starts as the fixed entry with id -1, which shows the
     * hot-sale list instead of the pickers.
     */
    Tag mSelectEType;
    /**
     * Current material and variety picks sent on confirm; a null mSelectVariety blocks confirm.
     */
    BaseSpinnerVO mSelectMaterial, mSelectVariety;
    /**
     * Whole parsed category response, forwarded unchanged on confirm; stays null until parseClsEle
     * runs.
     */
    HashMap<String, Object> hashMapSource;

    /**
     * Next hot-sale page to request; reset to 1 for a fresh load and raised only after a full page
     * of 10 arrives.
     */
    private int page = 1;
    /**
     * HTTP_LIST_CLS_ELE comes back as the httpType argument, while the two hot-sale codes are read
     * back from HomeMainActivity.mHttpType.
     */
    private final static int HTTP_LIST_CLS_ELE = 513;
    private final static int HTTP_LIST_HOT_SALE = 514;
    private final static int HTTP_LIST_HOT_SALE_MORE = 515;
    private final int TYPE_QUALITY = 0x01;
    private final int TYPE_STYLE = 0x02;
    ArrayList<BaseSpinnerVO> mQualityList = new ArrayList<>(), mStyleList = new ArrayList<>();
    ArrayList<BaseVO> mClassHotSaleList = new ArrayList<>();
    ArrayList<BaseVO> mClassList = new ArrayList<>();
    /**
     * Materials kept here have a positive total count but still carry their full variety lists,
     * zero-count varieties included.
     */
    HashMap<Long, Object> hashMapMcv = new HashMap<>();//e_type -> Mcv
    /**
     * The inner map is keyed by material id string and holds only varieties with count above zero,
     * so lookups there need no further filtering.
     */
    HashMap<Long, Object> hashMapMate = new HashMap<>();//e_type -> (Mcv -> Variety)
    /**
     * Set once category loading has started, so the data is not parsed twice, which would add
     * duplicate category tags.
     */
    boolean hasLoadCondition = false;
    private PullToRefreshLayout ptrl;
    /**
     * Blocks a second hot-sale tap for one second after a detail screen is opened.
     */
    boolean clickHotSale = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across view recreation, so initView runs once per fragment
        // instance; running it again would add a second fixed entry and repeat the hot-sale
        // request.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_home_classes, container, false);
            initView();
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    /**
     * Views and adapters are built before initData, because initData notifies mClassAdapter and
     * the hot-sale reply handler uses ptrl and the hot-sale adapter.
     */
    private void initView() {
        initClasses();
        initHotSaleView();
        initSupplierType();
        initData();
    }

    private void initClasses() {
        mListClass = (ListView) mView.findViewById(R.id.list);
        mClassAdapter = new HomeClassesAdapter(mBaseFragmentActivity, mClassList, new HomeClassesAdapter.HomeClassesListener() {
            @Override
            public void onAfterChooseClass(Tag data) {
                mSelectEType = data;
                // The fixed entry with id -1 shows the hot-sale list; any other category swaps in
                // the material and variety pickers filled from hashMapMcv.
                if (data.getId() == -1) {
                    ptrl.setVisibility(View.VISIBLE);
                    layoutSupplierType.setVisibility(View.GONE);
                } else {
                    ptrl.setVisibility(View.GONE);
                    layoutSupplierType.setVisibility(View.VISIBLE);
                    // The first material is preselected, and its in-stock varieties fill the style
                    // grid with the first of them selected. If the category has no materials, both grids
                    // empty and mSelectVariety keeps its previous value.
                    ArrayList<MaterilVO> mcvl = (ArrayList<MaterilVO>) hashMapMcv.get(data.getId());
                    mQualityList.clear();
                    if (mcvl != null && mcvl.size() > 0) {
                        for (int i = 0; i < mcvl.size(); i++) {
                            MaterilVO mcv = mcvl.get(i);
                            BaseSpinnerVO vo = new BaseSpinnerVO();
                            vo.setKey(mcv.getId());
                            vo.setName(mcv.getTitle());
                            if (i == 0) {
                                vo.setSelect(true);
                                mSelectMaterial = vo;
                                mSelectVariety = null;
                                mStyleList.clear();
                                ArrayList<VarietiesVO> vl = mcv.getVarieties();
                                if (vl != null && vl.size() > 0) {
                                    for (int j = 0; j < vl.size(); j++) {
                                        VarietiesVO v = vl.get(j);
                                        // The material still carries zero-count varieties, because
                                        // parseClsEle filtered them only into hashMapMate, so they
                                        // are skipped here.
                                        if (v.getCount() <= 0) {
                                            continue;
                                        }
                                        BaseSpinnerVO svo = new BaseSpinnerVO();
                                        svo.setKey("" + v.getId());
                                        svo.setName(v.getTitle());
                                        if (mSelectVariety == null) {
                                            svo.setSelect(true);
                                            mSelectVariety = svo;
                                        }
                                        mStyleList.add(svo);
                                    }
                                }
                                mStyleAdapter.notifyDataSetChanged();
                            }
                            mQualityList.add(vo);
                        }
                    }
                    mQualityAdapter.notifyDataSetChanged();
                    // Returns to the material page so the refreshed material grid is seen first.
                    mViewPager.setCurrentItem(0);
                }
            }
        });
        mListClass.setAdapter(mClassAdapter);
    }

    private void initHotSaleView() {
        ptrl = (PullToRefreshLayout) mView.findViewById(R.id.refresh_view);
        // Pull-down only closes the refresh indicator after 100 ms; the list is not reloaded.
        ptrl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    }
                }.sendEmptyMessageDelayed(0, 100);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        getHotList(true);
                        pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                    }
                }.sendEmptyMessageDelayed(0, 200);
            }
        });
        listHotSaleRecommend = (ListView) mView.findViewById(R.id.listHotSaleRecommend);
        mClassesHotSaleAdapter = new HomeClassesHotSaleAdapter(mBaseFragmentActivity, mClassHotSaleList);
        listHotSaleRecommend.setAdapter(mClassesHotSaleAdapter);
        listHotSaleRecommend.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Repeated taps within the one-second window are ignored, so only one detail
                // screen opens.
                if (clickHotSale) return;
                clickHotSale = true;
                ReserveQueryGoodsVO callBean = (ReserveQueryGoodsVO) mClassHotSaleList.get(position);
                Bundle bundle = new Bundle();
                bundle.putString("goods_id", "" + callBean.getId());
                bundle.putBoolean("fromHome", true);
                Intent myIntent = new Intent(mBaseFragmentActivity, FragmentActivity.class);
                // Opens FragmentActivity with action 1336, passing the item's id as the string
                // goods_id.
                myIntent.putExtra("action", 1336);
                myIntent.putExtras(bundle);
                startActivity(myIntent);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        clickHotSale = false;
                    }
                }, 1000);
            }
        });
    }

    private void initSupplierType() {
        layoutSupplierType = (LinearLayout) mView.findViewById(R.id.layoutSupplierType);
        initTextView();
        tvConfirm = (TextView) mView.findViewById(R.id.tvConfirm);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // mSelectVariety is cleared on each material change and set again only to the
                // first in-stock variety found, so a material without one cannot be confirmed.
                if (mSelectVariety == null) {
                    mPromptUtil.showPrompts(mBaseFragmentActivity, "请选择样式！");
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("fromHomeClass", true);
                    if (hashMapSource != null)
                        bundle.putSerializable("conditionData", hashMapSource);
                    // The category id, material and variety travel as extras for action 1386;
                    // conditionData is added only once category data has been parsed.
                    bundle.putLong("eType", mSelectEType.getId());
                    bundle.putSerializable("material", mSelectMaterial);
                    bundle.putSerializable("variety", mSelectVariety);
                    Intent myIntent = new Intent(mBaseFragmentActivity, FragmentActivity.class);
                    myIntent.putExtra("action", 1386);
                    myIntent.putExtras(bundle);
                    startActivity(myIntent);
                }
            }
        });
        View v1 = LayoutInflater.from(mBaseFragmentActivity).inflate(R.layout.fragment_home_classes_gridview, null);
        View v2 = LayoutInflater.from(mBaseFragmentActivity).inflate(R.layout.fragment_home_classes_gridview, null);

        GridView gridView1 = (GridView) v1.findViewById(R.id.gridview);
        // A fully transparent selector removes the grid's built-in press highlight.
        gridView1.setSelector(new ColorDrawable(0));
        mQualityAdapter = new WindowManagerGrid2MoreAdapter(mBaseFragmentActivity, mQualityList, this);
        mQualityAdapter.setGridType(TYPE_QUALITY);
        gridView1.setAdapter(mQualityAdapter);

        GridView gridView2 = (GridView) v2.findViewById(R.id.gridview);
        gridView2.setSelector(new ColorDrawable(0));
        mStyleAdapter = new WindowManagerGrid2MoreAdapter(mBaseFragmentActivity, mStyleList, this);
        mStyleAdapter.setGridType(TYPE_STYLE);
        gridView2.setAdapter(mStyleAdapter);

        listView.add(v1);
        listView.add(v2);

        mViewPager = (ViewPager) mView.findViewById(R.id.viewPager);
        mPageAdapter = new MyNormalPagerAdapter(listView, new ArrayList<String>());
        mViewPager.setAdapter(mPageAdapter);
        // Page changes repaint the two tabs, so swipes and tab taps end in the same highlight
        // state.
        mViewPager.setOnPageChangeListener(new MyOnPageChangeListener());
    }

    private void initTextView() {
        t1 = (MyTypefaceTextView) mView.findViewById(R.id.tvSubject1);
        t2 = (MyTypefaceTextView) mView.findViewById(R.id.tvSubject2);
        line1 = mView.findViewById(R.id.lineSubject1);
        line2 = mView.findViewById(R.id.lineSubject2);
        layoutSubject1 = (LinearLayout) mView.findViewById(R.id.layoutSubject1);
        layoutSubject2 = (LinearLayout) mView.findViewById(R.id.layoutSubject2);

        layoutSubject1.setOnClickListener(new MyOnClickListener(0));
        layoutSubject2.setOnClickListener(new MyOnClickListener(1));
        // The first tab is highlighted at start to match the pager's initial page 0.
        setTabFocus(t1, line1);
    }

    /**
     * Maps a tab tap to the pager page with the same index; the highlight then follows from
     * onPageSelected.
     */
    public class MyOnClickListener implements View.OnClickListener {
        private int index = 0;

        public MyOnClickListener(int index) {
            this.index = index;
        }

        public void onClick(View v) {
            mViewPager.setCurrentItem(index);
        }
    }

    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Both tabs are reset before the selected one is highlighted, so only one tab is
            // colored and underlined.
            switch (position) {
                case 0:
                    changeTab2Default();
                    setTabFocus(t1, line1);
                    break;
                case 1:
                    changeTab2Default();
                    setTabFocus(t2, line2);
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    private void setTabFocus(TextView tab, View line) {
        tab.setTextColor(getResources().getColor(R.color.date_button_bg));
        line.setVisibility(View.VISIBLE);
    }

    /**
     * Underlines become INVISIBLE rather than GONE, so they keep their space and the tab row does
     * not shift when the highlight moves.
     */
    private void changeTab2Default() {
        t1.setTextColor(getResources().getColor(R.color.black));
        t2.setTextColor(getResources().getColor(R.color.black));
        line1.setVisibility(View.INVISIBLE);
        line2.setVisibility(View.INVISIBLE);
    }

    private void initData() {
        // The fixed entry with id -1 is the first row, checked and the default category, so the
        // hot-sale list is what shows first.
        Tag hot = new Tag(-1l, "平台精选");
        hot.setChecked(true);
        mClassList.add(hot);
        mSelectEType = hot;
        mClassAdapter.notifyDataSetChanged();
        getHotList(false);
    }

    /**
     * 条件数据查询
     */
    private void getCondition() {
        // The reply carries HTTP_LIST_CLS_ELE back to onUploadFinish(String, int), which caches
        // and parses it.
        mBaseFragmentActivity.request("", UrlType.GOODS_B2B_HOME_CLS_ELE,
                "...", HTTP_LIST_CLS_ELE);
    }

    /**
     * 热卖推荐
     *
     * @param isMore 是否加载更多
     */
    private void getHotList(boolean isMore) {
        // A fresh load starts again from page 1; load-more reuses the page raised by the last full
        // reply.
        if (!isMore) page = 1;
        // The type is stored in the static field before the request, because
        // onUploadFinish(String) picks how to handle the reply only from it.
        if (isMore)
            HomeMainActivity.mHttpType = HTTP_LIST_HOT_SALE_MORE;
        else
            HomeMainActivity.mHttpType = HTTP_LIST_HOT_SALE;
        HashMap<String, Object> map = new HashMap<>();
        map.put("share", "2");
        map.put("status", "1");
        map.put("c_id", "-1");
        map.put("hot_on", "1");

        // Page size 10 matches the full-page check in httpListHotSale.
        HashMap<String, String> pager = new HashMap<>();
        //分页数量
        pager.put("size", "" + 10);

        //当前页
        map.put("page", "" + page);
        map.put("pager", pager);
        mBaseFragmentActivity.request(map, "单据获取中...",
                UrlType.EXH_STY_STOCK_LIST);
    }

    @Override
    public void onUploadFinish(String result) {
        // Only the two hot-sale types are handled; any other value left in the shared field is
        // ignored.
        switch (HomeMainActivity.mHttpType) {
            case HTTP_LIST_HOT_SALE:
                httpListHotSale(result, false);
                break;
            case HTTP_LIST_HOT_SALE_MORE:
                httpListHotSale(result, true);
                break;
        }
    }

    @Override
    public void onUploadFinish(String result, int httpType) {
        switch (httpType) {
            case HTTP_LIST_CLS_ELE:
                // The raw reply is cached before parsing, so later loads in httpListHotSale read
                // it from the cache instead of requesting again.
                mCacheStaticUtil.setClassEle(result);
                parseClsEle(result);
                break;
        }
    }

    private void httpListHotSale(String resp, boolean isMore) {
        HotSaleVO respVO = JsonUtils.fromJson(resp, HotSaleVO.class);
        // A fresh load clears the list before the state check, so a failed first page leaves the
        // list empty.
        if (!isMore) mClassHotSaleList.clear();
        if (respVO.isState()) {
            HotSaleVO.HotSaleDataVO dataVO = respVO.getData();
            if (dataVO != null) {
                ArrayList<ReserveQueryGoodsVO> orderList = dataVO.getData();
                if (orderList != null) {
                    // Example: a full page of 10 raises page from 1 to 2 and keeps pull-up on; a
                    // later page of 4 is appended, turns pull-up off and leaves page at 2.
                    if (orderList.size() >= 10) {
                        ptrl.setPullUp(true);
                        page++;
                    } else {
                        ptrl.setPullUp(false);
                    }
                    mClassHotSaleList.addAll(orderList);
                }
            }
        }
        mClassesHotSaleAdapter.notifyDataSetChanged();
        // Category loading is chained behind the first hot-sale reply, and the flag keeps later
        // pages from repeating it; an empty cache falls back to the network.
        if (!hasLoadCondition) {
            hasLoadCondition = true;
            String json = mCacheStaticUtil.getClassEle();
            if (TextUtils.isEmpty(json)) {
                getCondition();
            } else {
                parseClsEle(json);
            }
        }
    }

    private void parseClsEle(String jsonStr) {
        // The first parse gives untyped values, so the eType part is written back to JSON and
        // parsed again as a typed ETypeVO list.
        Type t = new TypeToken<HashMap<String, Object>>() {
        }.getType();
        hashMapSource = (HashMap<String, Object>) JsonUtils.fromJson(jsonStr, t);
        if (hashMapSource != null && hashMapSource.containsKey("eType")) {
            Object obj = hashMapSource.get("eType");
            if (obj != null) {
                Type t1 = new TypeToken<ArrayList<ETypeVO>>() {
                }.getType();
                ArrayList<ETypeVO> etl = (ArrayList<ETypeVO>) JsonUtils.fromJson(JsonUtils.toJson(obj), t1);
                if (etl != null && etl.size() > 0) {
                    for (ETypeVO etypevo : etl) {
                        ArrayList<MaterilVO> mcvl = etypevo.getMcv();
                        ArrayList<MaterilVO> mcvlx = new ArrayList<>();
                        if (mcvl != null) {
                            HashMap<String, Object> hashMapV = new HashMap<>();
                            for (MaterilVO materilvo : mcvl) {
                                ArrayList<VarietiesVO> vl = materilvo.getVarieties();
                                if (vl != null) {
                                    // Example: variety counts 0, 3, 0 give count 3, so the
                                    // material is kept with one variety in vlx; counts that are
                                    // all 0 drop the material.
                                    long count = 0l;
                                    ArrayList<VarietiesVO> vlx = new ArrayList<>();
                                    for (VarietiesVO varietiesvo : vl) {
                                        count += varietiesvo.getCount();
                                        if (varietiesvo.getCount() > 0) {
                                            vlx.add(varietiesvo);
                                        }
                                    }
                                    if (count > 0) {
                                        hashMapV.put(materilvo.getId(), vlx);
                                        mcvlx.add(materilvo);
                                    }
                                }
                            }
                            if (hashMapV.size() > 0) {
                                hashMapMate.put(etypevo.getId(), hashMapV);
                            }
                        }
                        // Only categories with at least one kept material get a tag, so every tag
                        // other than the fixed entry has entries in both hashMapMcv and
                        // hashMapMate.
                        if (mcvlx.size() > 0) {
                            hashMapMcv.put(etypevo.getId(), mcvlx);
                            Tag tag = new Tag(etypevo.getId(), etypevo.getName());
                            mClassList.add(tag);
                        }
                    }
                    mClassAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onUploadFinishError() {
        // Errors are routed by the shared mHttpType. A failed first hot-sale page still starts
        // category loading, so categories can appear without hot-sale data; a category failure
        // clears the flag so a later hot-sale reply retries it. A failed load-more does nothing
        // here.
        switch (HomeMainActivity.mHttpType) {
            case HTTP_LIST_CLS_ELE:
                hasLoadCondition = false;
                break;
            case HTTP_LIST_HOT_SALE:
                if (!hasLoadCondition) {
                    hasLoadCondition = true;
                    String json = mCacheStaticUtil.getClassEle();
                    if (TextUtils.isEmpty(json)) {
                        getCondition();
                    } else {
                        parseClsEle(json);
                    }
                }
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onWindowGrid2MoreClick(BaseSpinnerVO data, int gridType) {
        // Picking a material rebuilds the variety grid from hashMapMate, whose lists hold only
        // in-stock varieties, so the first entry is selected directly; for the fixed category or a
        // missing map entry the grid is left as it was and mSelectVariety stays null.
        switch (gridType) {
            case TYPE_QUALITY:
                mSelectMaterial = data;
                mSelectVariety = null;
                if (mSelectEType != null && mSelectEType.getId() != -1) {
                    HashMap<String, Object> map = (HashMap<String, Object>) hashMapMate.get(mSelectEType.getId());
                    if (map != null) {
                        // Material ids are strings on both sides: grid keys were set from
                        // MaterilVO ids, the same values used as keys in parseClsEle.
                        ArrayList<VarietiesVO> vl = (ArrayList<VarietiesVO>) map.get(data.getKey());
                        mStyleList.clear();
                        if (vl != null && vl.size() > 0) {
                            for (int j = 0; j < vl.size(); j++) {
                                VarietiesVO v = vl.get(j);
                                BaseSpinnerVO svo = new BaseSpinnerVO();
                                svo.setKey("" + v.getId());
                                svo.setName(v.getTitle());
                                if (j == 0) {
                                    svo.setSelect(true);
                                    mSelectVariety = svo;
                                }
                                mStyleList.add(svo);
                            }
                        }
                        mStyleAdapter.notifyDataSetChanged();
                    }
                }
                break;
            case TYPE_STYLE:
                // A variety tap only records the pick; its key is the variety id as text.
                mSelectVariety = data;
                break;
        }
    }

    @Override
    protected int getAction() {
        return 1392;
    }

    @Override
    protected String getName() {
        return "品类";
    }

    /**
     * One category in the eType array, filled by JsonUtils.fromJson in parseClsEle; its long id
     * keys hashMapMcv and hashMapMate.
     */
    class ETypeVO {
        private long id;
        private String name;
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

        public ArrayList<MaterilVO> getMcv() {
            return mcv;
        }

        public void setMcv(ArrayList<MaterilVO> mcv) {
            this.mcv = mcv;
        }
    }

    /**
     * Material entry; its string id keys the inner variety map and becomes the grid key in the
     * material grid.
     */
    class MaterilVO {
        private String id;
        private String title;
        private ArrayList<VarietiesVO> varieties;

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

        public ArrayList<VarietiesVO> getVarieties() {
            return varieties;
        }

        public void setVarieties(ArrayList<VarietiesVO> varieties) {
            this.varieties = varieties;
        }
    }

    /**
     * Variety entry; count decides whether it is offered, and the long id is turned into text for
     * the grid key.
     */
    class VarietiesVO {
        private long id;
        private long count;
        private String title;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public long getCount() {
            return count;
        }

        public void setCount(long count) {
            this.count = count;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
