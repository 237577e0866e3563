/*
 * Shows today's metal price board and today's labor fee table on two ViewPager pages, each with
 * local filters. On first creation the fragment chains three requests: price labels, then gold
 * prices, then labor fees. Each response handler sets mHttpType before it issues the next request,
 * and onUploadFinish uses that field to route the following response. Full result sets are kept in
 * the *Total lists and filtered copies in the *Data lists, which the adapters display. Spinner
 * selections update the filter keys and re-run searchGold or searchSeiko on the cached rows,
 * without a new request.
 */
package com.jalreria.erp.ui.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.MyNormalPagerAdapter;
import com.jalreria.erp.custom.adapter.TodayGoldMoneyGoldAdapter;
import com.jalreria.erp.custom.adapter.TodayGoldMoneySeikoAdapter;
import com.jalreria.erp.custom.view.MyPopupSubGridView;
import com.jalreria.erp.custom.view.MySpinnerView;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.vo.BaseSpinnerVO;
import com.jalreria.erp.vo.GoodsQualityVO;
import com.jalreria.erp.vo.PriceLabelVO;
import com.jalreria.erp.vo.TodayGoldMoneyGoldVO;
import com.jalreria.erp.vo.TodayGoldMoneySeikoVO;
import com.jalreria.erp.vo.db.GoodsBrandVO;

import java.util.ArrayList;
import java.util.List;

/**
 * 牌价、工费展示
 */
public class TodayGoldMoneyFragment extends BaseFragment {

    /**
     * 定义请求标识
     */
    private static final int HTTP_GOLD = 1;
    private static final int HTTP_SEIKO = 2;
    private static final int HTTP_DOWN_PRICES = 3;
    /**
     * Holds which response the next onUploadFinish call should parse; only one request is in
     * flight at a time, so a single field is enough.
     */
    private int mHttpType;

    // 数据源
    private ArrayList<Object> mListBrand = new ArrayList<>();
    /**
     * Price-label options for gold column 2; filled by httpDownPrices with a leading entry whose
     * empty key means no label filter.
     */
    private ArrayList<Object> mListPrice = new ArrayList<>();
    /**
     * Metal materials (type 1) and stone materials; both start with the same shared "all
     * materials" entry whose key is empty.
     */
    private ArrayList<Object> mListQualityGold = new ArrayList<>();
    private ArrayList<Object> mListQualityStone = new ArrayList<>();

    /**
     * 控件
     */
    private Button mBtnTopBack;
    private View mLayoutTopBack;
    private MySpinnerView metBarcode;

    private View mViewGold;
    private MyPopupSubGridView mSpinnerGold;
    private ListView mGoldListView;
    private TodayGoldMoneyGoldAdapter mGoldAdapter;

    private View mViewSeiko;
    private MyPopupSubGridView mSpinnerLabor;
    private ListView mSeikoListView;
    private TodayGoldMoneySeikoAdapter mSeikoAdapter;

    private ViewPager mViewPager;
    private MyNormalPagerAdapter mPageAdapter;

    private ArrayList<TodayGoldMoneyGoldVO> mListGoldTotal = new ArrayList<>();
    /**
     * Adapters hold the *Data lists, so they are cleared and refilled in place, followed by
     * notifyDataSetChanged, and never replaced.
     */
    private ArrayList<TodayGoldMoneyGoldVO> mListGoldData = new ArrayList<>();
    private ArrayList<TodayGoldMoneySeikoVO> mListSeikoTotal = new ArrayList<>();
    /**
     * Grouped display rows: header rows of type 1 followed by the matching fee rows;
     * mListSeikoTotal keeps only the raw rows.
     */
    private ArrayList<TodayGoldMoneySeikoVO> mListSeikoData = new ArrayList<>();

    // 材质
    private String mGlodBrand = "";
    // 品牌
    private String mGoldQuality = "";
    // 价格标签
    private String mGoldPrice = "";

    // 老料材质
    private String mLaborQualityOld = "";
    // 新料材质
    private String mLaborQualityNew = "";
    /**
     * Filter keys are spinner keys; an empty string disables that filter in searchGold and
     * searchSeiko.
     */
    private String mLaborBrand = "";
    /**
     * 用于筛选后重确认数据集是是否已经存在
     */
    private ArrayList<String> setOtherTitle = new ArrayList<String>();
    /**
     * 用于拼接数据
     */
    private ArrayList<TodayGoldMoneySeikoVO> mOtherListBrand = new ArrayList<TodayGoldMoneySeikoVO>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated and the request chain started only once; on later calls the cached
        // mView is returned as is, so data is not fetched again.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_today_gold_money, container, false);

            // 初始化控件
            initViews();

            // Must be set before the request, because onUploadFinish dispatches on it when the
            // price-label response arrives.
            mHttpType = HTTP_DOWN_PRICES;
            mBaseFragmentActivity.request("", UrlType.SET_PRICE_LABEL_LIST, "数据获取中...");
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        mViewPager = (ViewPager) mView.findViewById(R.id.viewPager);

        mBtnTopBack = (Button) mView.findViewById(R.id.btnTopBack);
        mBtnTopBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeFragment();
            }
        });
        mLayoutTopBack = (View) mView.findViewById(R.id.layoutTopBack);
        mLayoutTopBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeFragment();
            }
        });

        metBarcode = (MySpinnerView) mView.findViewById(R.id.metBarcode);
        metBarcode.setOnItemSelectListener(new MySpinnerView.OnItemSelectListener() {
            @Override
            public void onSelect(int selectedIndex, Object selectedObj) {
                // Only index 0 is handled: key "0" shows the price page (item 0), and any other
                // key shows the labor page (item 1).
                BaseSpinnerVO spinnerVo = (BaseSpinnerVO) selectedObj;
                if (spinnerVo != null) {
                    if (selectedIndex == 0) {
                        // 切换牌价/工费页面
                        if ("0".equals(spinnerVo.getKey())) {
                            mViewPager.setCurrentItem(0);
                        } else {
                            mViewPager.setCurrentItem(1);
                        }
                    }
                }
            }
        });

        ArrayList<Object> listTabNotice = new ArrayList<>();
        // 今日牌价
        BaseSpinnerVO spinnerVoGold = new BaseSpinnerVO();
        spinnerVoGold.setKey("0");
        spinnerVoGold.setName("今日牌价");
        listTabNotice.add(spinnerVoGold);
        // 今日工费
        BaseSpinnerVO spinnerVoLabor = new BaseSpinnerVO();
        spinnerVoLabor.setKey("1");
        spinnerVoLabor.setName("今日工费");
        listTabNotice.add(spinnerVoLabor);
        // 显示标题内容
        metBarcode.setViewContent(0, listTabNotice);

        mViewGold = LayoutInflater.from(mBaseFragmentActivity).inflate(R.layout.fragment_today_gold_money_gold, null);
        mViewSeiko = LayoutInflater.from(mBaseFragmentActivity).inflate(R.layout.fragment_today_gold_money_seiko, null);

        ArrayList<View> listViews = new ArrayList<>();
        // Left empty; the pager adapter receives no title backgrounds.
        ArrayList<String> listTitleBg = new ArrayList<>();
        listViews.add(mViewGold);
        listViews.add(mViewSeiko);

        mPageAdapter = new MyNormalPagerAdapter(listViews, listTitleBg);
        mViewPager.setAdapter(mPageAdapter);

        // 初始化材质
        ArrayList<GoodsQualityVO> listQuality = mCacheStaticUtil.getAllGoodsQuality();
        // If the quality cache returns null, both material lists stay empty, without even the
        // "all" entry.
        if (listQuality != null) {
            BaseSpinnerVO spinnerVoPrice = new BaseSpinnerVO();
            spinnerVoPrice.setKey("");
            spinnerVoPrice.setName("全部材质");
            mListQualityGold.add(spinnerVoPrice);
            mListQualityStone.add(spinnerVoPrice);

            for (GoodsQualityVO qualityVO : listQuality) {
                BaseSpinnerVO spinnerVo = new BaseSpinnerVO();
                // 材质ID
                spinnerVo.setKey(qualityVO.getMaterial_id());
                // 材质名称或别名
                if (TextUtils.isEmpty(qualityVO.getMaterial_aliases())) {
                    spinnerVo.setName(qualityVO.getMaterial_name());
                } else {
                    spinnerVo.setName(qualityVO.getMaterial_aliases());
                }
                // 材质类型 1金属，其余宝石
                if (1 == qualityVO.getMaterial_type()) {// 金属
                    mListQualityGold.add(spinnerVo);

                } else {// 宝石
                    mListQualityStone.add(spinnerVo);
                }
            }
        }

        // 初始化品牌
        ArrayList<GoodsBrandVO> listBarnd = mCacheStaticUtil.getGoodsBrand();
        if (listBarnd != null) {
            // Brand options start with "" for all brands and "0" for no brand; the "0" key only
            // matches rows whose brand field equals "0".
            BaseSpinnerVO spinnerVoPrice = new BaseSpinnerVO();
            spinnerVoPrice.setKey("");
            spinnerVoPrice.setName("全部品牌");
            BaseSpinnerVO spinnerVoNoPrice = new BaseSpinnerVO();
            spinnerVoNoPrice.setKey("0");
            spinnerVoNoPrice.setName("无品牌");
            mListBrand.add(spinnerVoPrice);
            mListBrand.add(spinnerVoNoPrice);

            for (GoodsBrandVO brandVO : listBarnd) {
                BaseSpinnerVO spinnerVo = new BaseSpinnerVO();
                spinnerVo.setKey(brandVO.getBrand_id());
                spinnerVo.setName(brandVO.getBrand_name());

                mListBrand.add(spinnerVo);
            }
        }
        // 贵金属控件逻辑
        initGoldView();
        // 工费控件逻辑
        initSeikoView();
    }


    /**
     * 贵金属控件逻辑
     */
    private void initGoldView() {
        mSpinnerGold = (MyPopupSubGridView) mViewGold.findViewById(R.id.myspFilterGlod);
        mSpinnerGold.setOnItemSelectListener(new MyPopupSubGridView.OnItemSelectListener() {

            @Override
            public void onSelect(int selectedIndex, Object selectedObj) {
                BaseSpinnerVO spinnerVo = (BaseSpinnerVO) selectedObj;
                if (spinnerVo != null) {
                    // Index 0 is the material column, 1 the brand column and 2 the price-label
                    // column; the fields assigned here feed the material, brand and tag checks in
                    // searchGold.
                    switch (selectedIndex) {
                        case 0:
                            // 材质
                            mGlodBrand = spinnerVo.getKey();
                            break;

                        case 1:
                            // 品牌
                            mGoldQuality = spinnerVo.getKey();
                            break;

                        case 2:
                            // 价格标签
                            mGoldPrice = spinnerVo.getKey();
                            break;

                        default:
                            break;
                    }
                    /** 进行实时筛选 */
                    searchGold();
                }
            }
        });
        // 显示品牌
        mSpinnerGold.setViewContent(1, mListBrand);

        ArrayList<String> listTitle = new ArrayList<>();
        listTitle.add("贵金属");
        listTitle.add("宝石");

        mSpinnerGold.setViewTitleSub(0, listTitle);
        mSpinnerGold.setViewContentSub(0, 0, mListQualityGold);
        mSpinnerGold.setViewContentSub(0, 1, mListQualityStone);


        mGoldListView = (ListView) mViewGold.findViewById(R.id.listGold);

        mGoldAdapter = new TodayGoldMoneyGoldAdapter(mBaseFragmentActivity, mListGoldData);
        mGoldListView.setAdapter(mGoldAdapter);
    }

    /**
     * 贵金属本地筛选
     */
    private void searchGold() {
        // Rebuilds mListGoldData from mListGoldTotal as the AND of active filters. For example,
        // material key "M1" with brand "" keeps only rows whose material equals "M1", and rows
        // with an empty material are dropped.
        try {
            String brand = mGlodBrand;
            String quality = mGoldQuality;

            boolean isFilterBrand = !TextUtils.isEmpty(brand);
            boolean isFilterQuality = !TextUtils.isEmpty(quality);
            boolean isFilterPrice = !TextUtils.isEmpty(mGoldPrice);

            mListGoldData.clear();

            for (TodayGoldMoneyGoldVO goldVo : mListGoldTotal) {
                if (isFilterBrand) {
                    // mGlodBrand is compared with the row's material, because column 0 is the
                    // material column.
                    if (TextUtils.isEmpty(goldVo.getMaterial()) || !brand.equals(goldVo.getMaterial())) {
                        continue;
                    }
                }
                if (isFilterQuality) {
                    if (TextUtils.isEmpty(goldVo.getBrand()) || !quality.equals(goldVo.getBrand())) {
                        continue;
                    }
                }
                if (isFilterPrice) {
                    // An active price filter drops rows whose tag is empty.
                    if (TextUtils.isEmpty(goldVo.getTag()) || !goldVo.getTag().equals(mGoldPrice)) {
                        continue;
                    }
                }
                mListGoldData.add(goldVo);
            }

            // Any exception in the pass is caught and ignored, and the adapter is then not
            // notified.
            mGoldAdapter.notifyDataSetChanged();
        } catch (Exception ex) {

        }
    }

    /**
     * 工费控件逻辑
     */
    private void initSeikoView() {
        mSpinnerLabor = (MyPopupSubGridView) mViewSeiko.findViewById(R.id.myspFilterLabor);
        mSpinnerLabor.setOnItemSelectListener(new MyPopupSubGridView.OnItemSelectListener() {

            @Override
            public void onSelect(int selectedIndex, Object selectedObj) {
                BaseSpinnerVO spinnerVo = (BaseSpinnerVO) selectedObj;
                if (spinnerVo != null) {
                    // Index 0 filters old material, 1 new material and 2 brand, matching the
                    // column layout set up below.
                    switch (selectedIndex) {
                        case 0:
                            // 老料材质
                            mLaborQualityOld = spinnerVo.getKey();
                            break;

                        case 1:
                            // 新料材质
                            mLaborQualityNew = spinnerVo.getKey();
                            break;

                        case 2:
                            // 品牌
                            mLaborBrand = spinnerVo.getKey();
                            break;

                        default:
                            break;
                    }
                    /** 进行实时筛选 */
                    searchSeiko();
                }
            }
        });
        ArrayList<String> listTitle = new ArrayList<>();
        listTitle.add("贵金属");
        listTitle.add("宝石");

        mSpinnerLabor.setViewTitleSub(0, listTitle);
        mSpinnerLabor.setViewContentSub(0, 0, mListQualityGold);
        mSpinnerLabor.setViewContentSub(0, 1, mListQualityStone);

        // Columns 0 and 1 use the same title list and the same material lists; each column keeps
        // its own selection.
        mSpinnerLabor.setViewTitleSub(1, listTitle);
        mSpinnerLabor.setViewContentSub(1, 0, mListQualityGold);
        mSpinnerLabor.setViewContentSub(1, 1, mListQualityStone);
        // 显示品牌
        mSpinnerLabor.setViewContent(2, mListBrand);

        mSeikoListView = (ListView) mViewSeiko.findViewById(R.id.listSeiko);

        mSeikoAdapter = new TodayGoldMoneySeikoAdapter(mBaseFragmentActivity, mListSeikoData);
        mSeikoListView.setAdapter(mSeikoAdapter);
    }

    /**
     * 工费本地筛选
     */
    private void searchSeiko() {
        // Filters mListSeikoTotal and then rebuilds the same grouped layout that httpSeiko
        // produces. If nothing matches, mListSeikoData stays empty and the table shows no rows.
        try {
            String oldQuality = mLaborQualityOld;
            String newQuality = mLaborQualityNew;
            String brand = mLaborBrand;

            boolean isFilterOldQuality = !TextUtils.isEmpty(oldQuality);
            boolean isFilterNewQuality = !TextUtils.isEmpty(newQuality);
            boolean isFilterBrand = !TextUtils.isEmpty(brand);

            mListSeikoData.clear();
            ArrayList<TodayGoldMoneySeikoVO> tempList = new ArrayList<>();

            for (TodayGoldMoneySeikoVO seikoVO : mListSeikoTotal) {
                if (isFilterOldQuality) {
                    if (TextUtils.isEmpty(seikoVO.getMaterialOld()) || !oldQuality.equals(seikoVO.getMaterialOld())) {
                        continue;
                    }
                }
                if (isFilterNewQuality) {
                    if (TextUtils.isEmpty(seikoVO.getMaterialNew()) || !newQuality.equals(seikoVO.getMaterialNew())) {
                        continue;
                    }
                }

                // Keeps only rows whose brand equals the selected key; with key "0", only rows
                // branded "0" remain.
                if (isFilterBrand) {
                    if (!brand.equals(seikoVO.getBrand()) && (TextUtils.isEmpty(seikoVO.getBrand()) || !brand.equals
                            (seikoVO.getBrand()))) {
                        continue;
                    }
                }
                tempList.add(seikoVO);
            }
            if (tempList.size() > 0) {

                // setOtherTitle and mOtherListBrand are scratch state shared with httpSeiko; both
                // are reset here before reuse.
                setOtherTitle.clear();
                for (TodayGoldMoneySeikoVO vo2 : tempList) {
                    String brand_name = vo2.getMaterialOldName();
                    // Collects distinct old-material names in first-seen order, so the groups
                    // appear in the order of the filtered rows.
                    if (!setOtherTitle.contains(brand_name)) {
                        setOtherTitle.add(brand_name);
                    }
                }

                // For rows with old names A, B, A this yields: header A, row 1, row 3, header B,
                // row 2.
                for (int i = 0; i < setOtherTitle.size(); i++) {
                    String brand_name = setOtherTitle.get(i);
                    TodayGoldMoneySeikoVO vo = new TodayGoldMoneySeikoVO();
                    vo.setMaterialOldName(brand_name);
                    // 分组标题行
                    vo.setType(1);
                    mOtherListBrand.add(vo);
                    for (int j = 0; j < tempList.size(); j++) {
                        // TextUtils.equals treats two nulls as equal, so rows without an old name
                        // form their own group under a header with a null name.
                        if (TextUtils.equals(brand_name, tempList.get(j).getMaterialOldName())) {
                            mOtherListBrand.add(tempList.get(j));
                        }
                    }
                    mListSeikoData.addAll(mOtherListBrand);

                    // Cleared after each group is copied, so the next group starts empty.
                    mOtherListBrand.clear();
                }
            }

            mSeikoAdapter.notifyDataSetChanged();
        } catch (Exception ex) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides the activity's top view while this screen is active and restores it on pause.
        mBaseFragmentActivity.showViewTop(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        mBaseFragmentActivity.showViewTop(true);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Both filter views receive onPressBack on destroy, after the base-class teardown.
        mSpinnerGold.onPressBack();
        mSpinnerLabor.onPressBack();
    }

    @Override
    protected int getAction() {
        return 551;
    }

    @Override
    protected String getName() {
        return "牌价";
    }

    @Override
    public void closeFragment() {
        // Besides the base-class close, this also closes the hosting activity, so both back
        // controls leave the screen entirely.
        super.closeFragment();
        mBaseFragmentActivity.closeActivity();
    }

    @Override
    public void onUploadFinish(String json) {
        // Routes each response by the type recorded before its request; an unknown type is
        // ignored.
        switch (mHttpType) {
            case HTTP_GOLD:
                httpGold(json);
                break;

            case HTTP_SEIKO:
                httpSeiko(json);
                break;
            case HTTP_DOWN_PRICES:
                httpDownPrices(json);
                break;

            default:
                break;
        }
    }

    /**
     * 价格标签
     */
    private void httpDownPrices(String json) {
        // Runs first in the chain. A null parse result still leaves the leading "价格标签" entry, so
        // column 2 always has at least one option.
        List<PriceLabelVO> list = (List<PriceLabelVO>) JsonUtils.fromJson(json, new TypeToken<List<PriceLabelVO>>() {
        }.getType());
        // Cleared first so that a repeated response does not duplicate labels.
        mListPrice.clear();
        BaseSpinnerVO spinnerVoPrice = new BaseSpinnerVO();
        spinnerVoPrice.setKey("");
        spinnerVoPrice.setName("价格标签");
        mListPrice.add(spinnerVoPrice);
        if (list != null) {
            for (PriceLabelVO labelVO : list) {
                BaseSpinnerVO spinnerVo = new BaseSpinnerVO();
                spinnerVo.setKey(labelVO.getTagId());
                spinnerVo.setName(labelVO.getTagName());
                mListPrice.add(spinnerVo);
            }
        }
        mSpinnerGold.setViewContent(2, mListPrice);

        // Switches the dispatch type before requesting gold prices, so the next response goes to
        // httpGold.
        mHttpType = HTTP_GOLD;
        mBaseFragmentActivity.request("", UrlType.TODAY_GET_GOLD, "");

    }

    /**
     * 贵金属
     */
    private void httpGold(String json) {
        List<TodayGoldMoneyGoldVO> list = (List<TodayGoldMoneyGoldVO>) JsonUtils.fromJson(json,
                new TypeToken<List<TodayGoldMoneyGoldVO>>() {
                }.getType());

        // Both lists are rebuilt from the response, so the page shows every kept row until the
        // next selection runs searchGold with the stored filter keys.
        mListGoldTotal.clear();
        mListGoldData.clear();

        if (list != null) {
            for (TodayGoldMoneyGoldVO goldVO : list) {
                // A row is kept when it has a brand name or a material name; rows with neither are
                // dropped.
                if (goldVO.getBrandName() != null || goldVO.getMaterialName() != null) {
                    mListGoldTotal.add(goldVO);
                    mListGoldData.add(goldVO);
                }

            }
        }
        mGoldAdapter.notifyDataSetChanged();

        // 工费
        mHttpType = HTTP_SEIKO;
        mBaseFragmentActivity.request("", UrlType.TODAY_GET_SEIKO, "");
    }

    /**
     * 工费
     */
    private void httpSeiko(String json) {
        List<TodayGoldMoneySeikoVO> list = (List<TodayGoldMoneySeikoVO>) JsonUtils.fromJson(json,
                new TypeToken<List<TodayGoldMoneySeikoVO>>() {
                }.getType());

        // Last step of the chain; it sets no new mHttpType and issues no further request.
        mListSeikoData.clear();
        mListSeikoTotal.clear();
        if (list != null) {
            // Grouping here matches searchSeiko: one type-1 header row per distinct old-material
            // name, followed by that group's rows in response order.
            setOtherTitle.clear();
            for (TodayGoldMoneySeikoVO vo : list) {
                String brand_name = vo.getMaterialOldName();
                if (!setOtherTitle.contains(brand_name)) {
                    setOtherTitle.add(brand_name);
                }
            }

            for (int i = 0; i < setOtherTitle.size(); i++) {
                String brand_name = setOtherTitle.get(i);
                TodayGoldMoneySeikoVO vo = new TodayGoldMoneySeikoVO();
                vo.setMaterialOldName(brand_name);
                // 分组标题行
                vo.setType(1);
                mOtherListBrand.add(vo);
                for (int j = 0; j < list.size(); j++) {
                    if (TextUtils.equals(brand_name, list.get(j).getMaterialOldName())) {
                        mOtherListBrand.add(list.get(j));
                    }
                }
                mListSeikoData.addAll(mOtherListBrand);

                mOtherListBrand.clear();
            }
            // Only raw rows are kept in the total list, so searchSeiko filters without header rows
            // and builds its own headers.
            mListSeikoTotal.addAll(list);
        }

        mSeikoAdapter.notifyDataSetChanged();
    }
}
