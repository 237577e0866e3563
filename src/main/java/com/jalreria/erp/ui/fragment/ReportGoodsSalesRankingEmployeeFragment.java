/*
 * Shows an employee sales ranking from one report query whose conditions come from the fragment
 * arguments. Each resume sends the query; httpLists then adds two labels to the item entries of
 * each employee: the entry's place among all entries with the same item id, appended to bTitle,
 * and the employee's place for the chosen category, appended to cTitle. calClsSort must fill
 * mListCalCls before those labels are written, because querySortCls reads it. Places follow the
 * order the server returns, as no list here is sorted.
 */
package com.jalreria.erp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.ReportGoodsSaleRankingEmployeeAdapter;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseHasWindowFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.ReportGoodsSaleRankingEmployeeVO;
import com.jalreria.erp.vo.ReportGoodsSaleRankingVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 员工销售排行
 */
public class ReportGoodsSalesRankingEmployeeFragment extends BaseHasWindowFragment {
    private ListView mListView;// 列表
    private ReportGoodsSaleRankingEmployeeAdapter mAdapter;
    /**
     * Backing list shared with the adapter; httpLists refills this instance and the adapter sees
     * the change after notifyDataSetChanged.
     */
    private ArrayList<ReportGoodsSaleRankingEmployeeVO> mListData = new ArrayList<>();

    private static final int HTTP_GET_DATA = 1;
    private int mHttpType;

    private String mConditionStartDate = "";
    private String mConditionEndDate = "";

    private String mConditionWeight = "";
    private String mConditionBuy = "";

    /**
     * Set only from the arguments and handed to the adapter in initViews; nothing here sets it
     * back to false.
     */
    private boolean isQueryByWeight;// sMode 1  是重量

    private String classId;// 品类Id
    private String shopId;// 门店Id

    // 员工品类排名计算
    private ArrayList<ReportGoodsSaleRankingEmployeeVO> mListCalCls = new ArrayList<ReportGoodsSaleRankingEmployeeVO>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments are read on every call and before the one-time view setup, so the first
        // initViews already sees isQueryByWeight.
        final Bundle bundle = getArguments();
        if (bundle != null) {
            initData(bundle);
        }

        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_report_goods_sales_ranking, container, false);
            initViews();
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    private void initViews() {
        mListView = (ListView) mView.findViewById(R.id.sales_list);
        mAdapter = new ReportGoodsSaleRankingEmployeeAdapter(mBaseFragmentActivity, mListData);
        mListView.setAdapter(mAdapter);
        mAdapter.setCondition(isQueryByWeight);

    }

    /**
     * A missing key leaves null in its field, and that null is put into the request map unchanged
     * by getData.
     */
    private void initData(Bundle bundle) {
        //查询参数
        mConditionStartDate = bundle.getString("dStart");
        mConditionEndDate = bundle.getString("dEnd");
        mConditionWeight = bundle.getString("sMode");
        mConditionBuy = bundle.getString("hasTrade");
        shopId = bundle.getString("shop");
        classId = bundle.getString("class");

        // Only the exact string "1" selects weight mode; null or any other value leaves it false.
        if ("1".equals(mConditionWeight)) {
            isQueryByWeight = true;
        }

    }

    private void getData() {
        mHttpType = HTTP_GET_DATA;
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("sumType", "U");
        map.put("class", classId);
        map.put("shop", shopId);
        map.put("hasTrade", mConditionBuy);
        map.put("sMode", mConditionWeight);
        map.put("dStart", mConditionStartDate);
        map.put("dEnd", mConditionEndDate);
        mBaseFragmentActivity.request(map, UrlType.BASE_REPORT_RANKING, "");
    }

    @Override
    protected int getAction() {
        return 547;
    }

    @Override
    protected String getName() {
        return "员工销售排行";
    }

    /**
     * 根据分类计算排行
     *
     * @param list_by
     */
    private void calClsSort(List<ReportGoodsSaleRankingEmployeeVO> list_by) {
        // Rebuilt from scratch on each reply, so places never mix old and new data.
        mListCalCls.clear();
        for (ReportGoodsSaleRankingEmployeeVO item : list_by) {
            ReportGoodsSaleRankingEmployeeVO vo = new ReportGoodsSaleRankingEmployeeVO();
            vo.setuId(item.getuId());
            List<ReportGoodsSaleRankingVO> brands = item.getBrands();
            // An employee with a null or empty entry list gets "0" for both sums but still holds a
            // place in the list.
            if (brands != null && brands.size() > 0) {
                double sMoney = 0.00;
                double sWeight = 0.00;
                for (ReportGoodsSaleRankingVO vo_ranking : brands) {
                    try {
                        // Only entries whose cId equals classId are summed: entries of 100 and 50
                        // in that category and 30 in another give 150. If classId is null, equals
                        // throws inside the try, each entry is skipped, and the sums stay 0.
                        if (classId.equals(vo_ranking.getcId())) {
                            //金额
                            sMoney += OtherUtil.parseDouble(vo_ranking.getsMoney());
                            //重量
                            sWeight += OtherUtil.parseDouble(vo_ranking.getsWeight());
                        }
                    } catch (Exception e) {

                    }
                }
                vo.setsMoney(OtherUtil.formatDoubleKeep2("" + sMoney));
                vo.setsWeight(OtherUtil.formatDoubleKeep3("" + sWeight));
            } else {
                vo.setsMoney("0");
                vo.setsWeight("0");
            }
            mListCalCls.add(vo);
        }
        int size = mListCalCls.size();
    }

    /**
     * Gives the employee's 1-based place in mListCalCls. An unknown uId gives the list size, so it
     * shares the last place. calClsSort fills mListCalCls; it returns 0 while the list is
     * empty.
     */
    private int querySortCls(String uId) {
        int size = mListCalCls.size();
        for (int i = 0; i < size; i++) {
            try {
                // A null uId throws here; the exception is swallowed, no match is ever found, and
                // the method returns size.
                if (uId.equals(mListCalCls.get(i).getuId())) {
                    return i + 1;
                }
            } catch (Exception e) {
            }
        }
        return size;
    }

    /**
     * 使用时不用关注此处的接口返回字段存储位置  计算排行时会根据员工信息的排序清洗每个单品数据中的参数
     *
     * @param json
     */
    @Override
    public void onUploadFinish(String json) {
        if (mHttpType == HTTP_GET_DATA) {
            httpLists(json);
        }
    }

    private void httpLists(String json) {
        // Parsed as a bare JSON array of employees, each carrying its item entries in brands.
        List<ReportGoodsSaleRankingEmployeeVO> list = JsonUtils.fromJson(json, new TypeToken<List<ReportGoodsSaleRankingEmployeeVO>>() {
        }.getType());

        // Cleared before the null check, so a reply that parses to null empties the list.
        mListData.clear();
        if (list != null) {
            calClsSort(list);
            //单品排行
            List<ReportGoodsSaleRankingVO> list_bs = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                ReportGoodsSaleRankingEmployeeVO vo = list.get(i);
                List<ReportGoodsSaleRankingVO> brands = vo.getBrands();
                if (brands != null) {
                    list_bs.addAll(brands);
                }
            }
            //根据单品ID分组 以分组为单位每个单品分别排序
            Map<String, List<ReportGoodsSaleRankingVO>> map = new HashMap<>();
            for (ReportGoodsSaleRankingVO vo : list_bs) {
                if (map.containsKey(vo.getbId())) {
                    map.get(vo.getbId()).add(vo);
                } else {
                    List<ReportGoodsSaleRankingVO> list_by = new ArrayList<>();
                    list_by.add(vo);
                    map.put(vo.getbId(), list_by);
                }
            }

            list_bs.clear();

            //将每个分组的排序写到数据实体中
            Set<String> set = map.keySet();
            for (String key : set) {
                List<ReportGoodsSaleRankingVO> list_by = map.get(key);
                for (int i = 0; i < list_by.size(); i++) {
                    ReportGoodsSaleRankingVO vo = list_by.get(i);
                    // The place is the index plus one within the group; in the example, A's entry
                    // gets "1" and B's gets "2".
                    vo.setRanking("" + (i + 1));//单品名次
                }
                list_bs.addAll(list_by);
            }

            // For each ranked entry, finds its employee by uId, then that employee's first entry
            // with the same bId, and appends the item place to bTitle and the employee's category
            // place to cTitle.
            for (int j = 0; j < list_bs.size(); j++) {
                ReportGoodsSaleRankingVO vo = list_bs.get(j);
                for (int i = 0; i < list.size(); i++) {
                    ReportGoodsSaleRankingEmployeeVO e_vo = list.get(i);
                    if (vo.getuId().equals(e_vo.getuId())) {
                        List<ReportGoodsSaleRankingVO> brands = e_vo.getBrands();
                        if (brands != null) {

                            for (int k = 0; k < brands.size(); k++) {
                                ReportGoodsSaleRankingVO vo_st = brands.get(k);
                                if (vo.getbId().equals(vo_st.getbId())) {
                                    vo_st.setbTitle(vo_st.getbTitle() + "第" + vo.getRanking() + "名");
                                    vo_st.setcTitle(vo_st.getcTitle() + "第" + querySortCls(e_vo.getuId()) + "名");
                                    break;
                                }
                            }
                        }
                        break;
                    }
                }
            }

            // The working list can be cleared because the labels now live on the objects inside
            // list.
            list_bs.clear();

            mListData.addAll(list);
        }

        // Called even when parsing gave null, so the view then shows an empty list.
        mAdapter.notifyDataSetChanged();
    }

    public void onResume() {
        super.onResume();
        getData();
    }

    public void onPause() {
        super.onPause();
    }

}
