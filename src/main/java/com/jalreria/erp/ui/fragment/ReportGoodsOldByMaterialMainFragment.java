/*
 * Shows an old-material stock report for one shop as a two-level expandable list. onResume
 * requests the report for the selected shop, and onUploadFinish routes the reply by mHttpType
 * either to the summary parser or to the child parser. setDataValue splits the rows into
 * weight-based subtype groups with summed weights and piece-based brand rows, then flattens them
 * under two headers into mListData, which the adapter displays. onChoose rebuilds that flat list
 * on every tap and expands one group at a time. Weight children come from memory, while piece
 * children are fetched once per brand and cached in mapNumberClass.
 */
package com.jalreria.erp.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.ReportGoodsOldByMaterialMainAdapter;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseHasWindowFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.LogUtil;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.BaseSpinnerVO;
import com.jalreria.erp.vo.ReportStockOldMaterialVO;
import com.jalreria.erp.vo.ShopVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 旧料库存
 */

public class ReportGoodsOldByMaterialMainFragment extends BaseHasWindowFragment
        implements ReportGoodsOldByMaterialMainAdapter.IReportGoodsOutStockMainAdapterListener {

    //http
    private static final int HTTP_GET_DATA = 1;
    private static final int HTTP_GET_CHILD = 2;
    /**
     * Set by getData and getChild just before each request so onUploadFinish knows which parser to
     * run; a reply is always parsed as the kind of the most recently sent request.
     */
    private int mHttpType;

    //title
    private TextView mBtnTopOther;

    //全部数据
    private ArrayList<ReportStockOldMaterialVO> mListDataTotal = new ArrayList<>();

    //按重库存相关
    private ArrayList<ReportStockOldMaterialVO> mWeightListData = new ArrayList<>();
    /**
     * Summary rows (countType 2), one per listed metal subtype that has rows, kept in the fixed
     * order of the subtype array in setDataValue.
     */
    private ArrayList<ReportStockOldMaterialVO> mWeightListBrand = new ArrayList<>();
    /**
     * Weight rows (countType 3) keyed by subType; filled in setDataValue and read when a summary
     * row is expanded.
     */
    private HashMap<String, ArrayList<ReportStockOldMaterialVO>> mapWeightClass = new HashMap<>();

    //按件库存相关
    private ArrayList<ReportStockOldMaterialVO> mNumberListData = new ArrayList<>();
    /**
     * Piece rows (countType 4) in the order the server returned them, shown directly under the
     * piece header.
     */
    private ArrayList<ReportStockOldMaterialVO> mNumberListBrand = new ArrayList<>();
    /**
     * Child rows per brand mId, filled lazily by httpListChild; a brand with no children gets an
     * empty list, so it is not requested again until the next full reload clears the map.
     */
    private HashMap<String, ArrayList<ReportStockOldMaterialVO>> mapNumberClass = new HashMap<>();

    //数据
    private ReportGoodsOldByMaterialMainAdapter mAdapter;
    /**
     * Flat list shared with the adapter: headers and group rows first, with at most one group's
     * children inserted right after its row.
     */
    private ArrayList<ReportStockOldMaterialVO> mListData = new ArrayList<>();

    //按件库存分录
    private String mNumberKey;
    /**
     * mNumberKey and mNumberPosition carry the brand id and the insertion index from the getChild
     * call to httpListChild, because the reply holds neither.
     */
    private int mNumberPosition;

    // 门店
    private BaseSpinnerVO shopSpinner;

    /**
     * Starts with an empty shop selection; initViews sets its key from the cached shop id before
     * onResume first loads data.
     */
    public ReportGoodsOldByMaterialMainFragment() {
        shopSpinner=new BaseSpinnerVO();
    }

    @Override
    protected int getAction() {
        return 154;
    }

    @Override
    protected String getName() {
        return "旧料库存";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in mView, so returning to the fragment reuses the same list
        // and adapter instead of building them again.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_report_goods_old_by_material, container, false);
            initViews();
            initWindowGrid();
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    private void initViews() {
        mBtnTopOther = mBaseFragmentActivity.getTopOtherButton();

        ListView list = mView.findViewById(R.id.list);
        // The adapter is given mListData itself, so every later change edits that list in place
        // and then calls notifyDataSetChanged.
        mAdapter = new ReportGoodsOldByMaterialMainAdapter(mBaseFragmentActivity, mListData, this);
        list.setAdapter(mAdapter);

        // 门店
        shopSpinner.setKey(SpCacheUtils.getShopId());
    }

    /**
     * Requests the summary report for one shop; the reply replaces all grouped data and any cached
     * children.
     */
    private void getData(String shopId) {
        mHttpType = HTTP_GET_DATA;
        HashMap<String, String> map = new HashMap<>();
        map.put("shop", shopId);
        mBaseFragmentActivity.request(map, UrlType.REPORT_TODAY_OLD_MATERIAL, "");
    }

    /**
     * Requests the child rows of one piece-based brand, identified by mId, for the given shop.
     */
    private void getChild(String shopId, String mId) {
        mHttpType = HTTP_GET_CHILD;
        HashMap<String, String> map = new HashMap<>();
        map.put("shop", shopId);
        map.put("material", mId);
        mBaseFragmentActivity.request(map, UrlType.BASE_REPORT_STOCK_OLD_CHILD, "");
    }

    @Override
    public void onUploadFinish(String content) {
        switch (mHttpType) {
            case HTTP_GET_DATA:
                httpLists(content);
                break;
            case HTTP_GET_CHILD:
                httpListChild(content);
                break;
        }
    }

    /**
     * A null parse result leaves the current list untouched; an empty list clears the screen,
     * since setDataValue resets every collection first.
     */
    private void httpLists(String content) {
        List lists = (List) JsonUtils.fromJson(content, new TypeToken<List<ReportStockOldMaterialVO>>() {
        }.getType());
        if (lists != null) {
            setDataValue(lists);
        }
    }


    /**
     * Turns each child record into a countType 5 row, caches the rows under mNumberKey and inserts
     * them right after the brand row. Example: with a weight header and two summaries (indexes 0
     * to 2) and the piece header at 3, the first brand sits at 4, so its children start at index
     * 5.
     */
    private void httpListChild(String content) {
        LogUtil.printGlobalLog(content);
        StockChildVO data;
        List datas = (List) JsonUtils.fromJson(content, new TypeToken<List<StockChildVO>>() {
        }.getType());
        ArrayList<ReportStockOldMaterialVO> childData = new ArrayList<>();

        if (datas != null && datas.size() > 0) {
            for (int i = 0, size = datas.size(); i < size; i++) {
                data = (StockChildVO) datas.get(i);
                ReportStockOldMaterialVO child = new ReportStockOldMaterialVO();
                child.setmId(data.getoId());
                child.setCountType(5);
                child.setmTitle(data.getoTitle());
                child.setMoney(data.getMoney());
                // A missing or empty certificate is shown as "-".
                if (TextUtils.isEmpty(data.getOld_certificate())) {
                    child.setCertificate("-");
                } else {
                    child.setCertificate(data.getOld_certificate());
                }
                child.setWeight(data.getOld_weight());
                childData.add(child);
            }
            mapNumberClass.put(mNumberKey, childData);
            mListData.addAll(mNumberPosition, childData);
            datas.clear();
        } else {
            // The brand stays marked expanded with nothing shown under it.
            mapNumberClass.put(mNumberKey, childData);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 设置数据
     *
     * @param lists
     */
    private void setDataValue(List<ReportStockOldMaterialVO> lists) {
        // Every list and map is cleared first, so a reload, such as after choosing another shop,
        // drops expanded children and cached piece children.
        mListDataTotal.clear();
        mListData.clear();
        mNumberListBrand.clear();
        mNumberListData.clear();
        mapNumberClass.clear();
        mWeightListBrand.clear();
        mWeightListData.clear();
        mapWeightClass.clear();

        if (mListDataTotal != null) {
            mListDataTotal.addAll(lists);
            for (ReportStockOldMaterialVO data : mListDataTotal) {
                // Mode "1" rows count by weight only when type is "1" and subType is set; other
                // mode "1" rows are dropped. Every row with another mode becomes a piece-based
                // brand row.
                if ("1".equals(data.getMode())) {
                    if ("1".equals(data.getType())) {
                        if (!TextUtils.isEmpty(data.getSubType())) {
                            data.setCountType(3);
                            if (mapWeightClass.containsKey(data.getSubType())) {
                                mapWeightClass.get(data.getSubType()).add(data);
                            } else {
                                ArrayList<ReportStockOldMaterialVO> weightChildrenData = new ArrayList<>();
                                weightChildrenData.add(data);
                                mapWeightClass.put(data.getSubType(), weightChildrenData);
                            }
                        }
                    }
                } else {
                    data.setCountType(4);
                    mNumberListBrand.add(data);
                }
            }

            // This array fixes both which subtypes get a summary row and the order of those rows;
            // a subtype outside it is grouped in the map but never shown.
            String[] array = {"1", "3", "5", "7", "9", "99"};
            for (String type : array) {
                if (mapWeightClass.containsKey(type)) {
                    String typeName = "";
                    if ("1".equals(type)) {
                        typeName = "黄金";
                    } else if ("3".equals(type)) {
                        typeName = "白银";
                    } else if ("5".equals(type)) {
                        typeName = "铂金";
                    } else if ("7".equals(type)) {
                        typeName = "钯金";
                    } else if ("9".equals(type)) {
                        typeName = "铑金";
                    } else if ("99".equals(type)) {
                        typeName = "其他";
                    }

                    ArrayList<ReportStockOldMaterialVO> typeValue = mapWeightClass.get(type);
                    if (typeValue != null && typeValue.size() > 0) {
                        ReportStockOldMaterialVO classData = new ReportStockOldMaterialVO(typeName);
                        // Weights are summed per subtype. Example: rows with weights "1.5" and "2"
                        // under subtype "1" give a summary row for that subtype with weight "3.5".
                        double weight = 0;
                        for (ReportStockOldMaterialVO weightData : typeValue) {
                            weight += OtherUtil.parseDouble(weightData.getWeight());
                        }
                        // The id "99999" plus the subtype gives each summary row its own id for
                        // getWeightBrandPos to match against.
                        classData.setmId("99999" + type);
                        classData.setSubType(type);
                        classData.setWeight(String.valueOf(weight));
                        classData.setCountType(2);
                        mWeightListBrand.add(classData);
                    }
                }
            }

            // A header is added only when its section has rows, so an empty section shows no
            // header; both headers use id "-1".
            if (mWeightListBrand.size() > 0) {
                ReportStockOldMaterialVO weightBrand = new ReportStockOldMaterialVO("按重库存");
                weightBrand.setCountType(0);
                weightBrand.setmId("-1");
                mWeightListData.add(weightBrand);
                mWeightListData.addAll(mWeightListBrand);
            }

            if (mNumberListBrand.size() > 0) {
                ReportStockOldMaterialVO vo = new ReportStockOldMaterialVO("按件库存");
                vo.setCountType(1);
                vo.setmId("-1");
                mNumberListData.add(vo);
                mNumberListData.addAll(mNumberListBrand);
            }

            mListData.addAll(mWeightListData);
            mListData.addAll(mNumberListData);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only when the cached shop id is "1" does the query button open a shop grid built from
        // the cached shop list; the chosen shop comes back through onAfterChooseShop. With any
        // other shop id, only the cached shop is loaded.
        if("1".equals(SpCacheUtils.getShopId())) {
            mBaseFragmentActivity.setTopOtherButtonValue("查询");
            mBtnTopOther.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArrayList<ShopVO> lists = mBaseFragmentActivity.mCacheStaticUtil.getShop();
                    ArrayList<BaseSpinnerVO> baseDatas = new ArrayList<>();
                    for (ShopVO c : lists) {
                        BaseSpinnerVO vo = new BaseSpinnerVO();
                        vo.setKey(c.getShop_id());
                        vo.setName(c.getShop_name());
                        baseDatas.add(vo);
                    }
                    setWindowGridData(baseDatas);
                    setGridSelectedData(shopSpinner);
                    openOrCloseWindowGrid("分销门店", 3);
                }
            });
        }
        // Reloads on every resume, which also collapses any expanded group.
        getData(shopSpinner.getKey());
    }

    @Override
    public void onPause() {
        super.onPause();
        // The top button belongs to the activity, so it is blanked and hidden when this fragment
        // pauses.
        if (mBtnTopOther != null) {
            mBtnTopOther.setText("");
            mBtnTopOther.setVisibility(View.GONE);
        }
    }

    @Override
    public void onChoose(ReportStockOldMaterialVO data) {
        // Both cases first rebuild mListData from the unexpanded sections, which removes whatever
        // children were shown. The tapped group is then expanded, or left collapsed if it was
        // already expanded.
        switch (data.getCountType()) {
            //按重库存
            case 2:
                mListData.clear();
                mListData.addAll(mWeightListData);
                mListData.addAll(mNumberListData);
                int weightPos = getWeightBrandPos(data);
                if (!data.isExpand()) {
                    // Expand flags are cleared on all rows now in the list, so only the tapped row
                    // stays marked expanded.
                    repeatNumberBrandData();
                    data = mListData.get(weightPos);
                    data.setExpand(true);
                    ArrayList<ReportStockOldMaterialVO> childData = mapWeightClass.get(data.getSubType());
                    if (childData != null) {
                        mListData.addAll(weightPos + 1, childData);
                    }
                } else {
                    mListData.get(weightPos).setExpand(false);
                }
                mAdapter.notifyDataSetChanged();
                break;
            //按件库存
            case 4:
                mListData.clear();
                mListData.addAll(mWeightListData);
                mListData.addAll(mNumberListData);
                int numberPos = getNumberBrandPos(data);
                if (!data.isExpand()) {
                    repeatNumberBrandData();
                    data = mListData.get(numberPos);
                    data.setExpand(true);
                    ArrayList<ReportStockOldMaterialVO> childData = mapNumberClass.get(data.getmId());
                    // On a brand's first expansion, the code records which brand the children
                    // belong to and where they go, requests them, and returns without refreshing;
                    // httpListChild inserts them and refreshes the adapter.
                    if (childData == null) {
                        mNumberPosition = numberPos + 1;
                        mNumberKey = data.getmId();
                        getChild(shopSpinner.getKey(), data.getmId());
                        return;
                    } else {
                        mListData.addAll(numberPos + 1, childData);
                    }
                } else {
                    mListData.get(numberPos).setExpand(false);
                }
                mAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    /**
     * 获得按件库存的品牌位置
     *
     * @param data
     * @return
     */
    private int getNumberBrandPos(ReportStockOldMaterialVO data) {
        // The index within the piece section is offset by the weight section size, matching the
        // layout of mListData right after the rebuild in onChoose. With no match, the result
        // points at the first row of the piece section, its header.
        int position = 0;
        for (int i = 0; i < mNumberListData.size(); i++) {
            ReportStockOldMaterialVO vo = mNumberListData.get(i);
            if (data.getmId().equals(vo.getmId())) {
                position = i;
                break;
            }
        }
        return position + mWeightListData.size();
    }

    /**
     * 获得按重库存的品牌位置
     *
     * @param data
     * @return
     */
    private int getWeightBrandPos(ReportStockOldMaterialVO data) {
        // The weight section starts at index 0, so the index in mWeightListData is already the
        // index in mListData; with no match the result is 0, the weight header.
        int position = 0;
        for (int i = 0; i < mWeightListData.size(); i++) {
            ReportStockOldMaterialVO vo = mWeightListData.get(i);
            if (data.getmId().equals(vo.getmId())) {
                position = i;
                break;
            }
        }
        return position;
    }

    /**
     * 重置展开的数据
     */
    private void repeatNumberBrandData() {
        // Clears the expand flag on every row currently in mListData, both group rows and headers.
        ReportStockOldMaterialVO tempData;
        for (int i = 0, size = mListData.size(); i < size; i++) {
            tempData = mListData.get(i);
            tempData.setExpand(false);
        }
    }

    @Override
    protected void onAfterChooseShop(BaseSpinnerVO shopSpinner) {
        // With no shop selected, a prompt is shown, the last shop is kept and no request is made.
        if (shopSpinner == null) {
            mPromptUtil.showPrompts(mBaseFragmentActivity, "门店不能为空");
            return;
        }
        this.shopSpinner = shopSpinner;
        getData(shopSpinner.getKey());
    }

    /**
     * Holds one child record from the child-report reply, with fields mirroring its keys.
     * httpListChild copies the id, title, money, certificate and weight onto a report row; the
     * weight unit is kept here but not copied.
     */
    private class StockChildVO {
        private String oId;
        private String oTitle;
        private String money;
        private String old_certificate;
        private String old_weight;
        private String old_weight_unit;

        public String getoId() {
            return oId;
        }

        public void setoId(String oId) {
            this.oId = oId;
        }

        public String getoTitle() {
            return oTitle;
        }

        public void setoTitle(String oTitle) {
            this.oTitle = oTitle;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getOld_certificate() {
            return old_certificate;
        }

        public void setOld_certificate(String old_certificate) {
            this.old_certificate = old_certificate;
        }

        public String getOld_weight() {
            return old_weight;
        }

        public void setOld_weight(String old_weight) {
            this.old_weight = old_weight;
        }

        public String getOld_weight_unit() {
            return old_weight_unit;
        }

        public void setOld_weight_unit(String old_weight_unit) {
            this.old_weight_unit = old_weight_unit;
        }
    }

}
