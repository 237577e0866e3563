/*
 * Shows today's old-material statistics per shop as a scrollable table with a fixed,
 * white-on-highlight header row. initViews styles the header, binds the adapter to the shared
 * mListData and requests data. When the cached shop id is "1", it requests with an empty shop and
 * loads every cached shop into listSpinner in the background; otherwise it requests and loads only
 * the current shop, marked selected. The top button opens a grid over listSpinner, and choosing a
 * shop in onAfterChooseShop stores it and requests again. Each response replaces the list, and
 * onChoose toggles the highlight of one whole row.
 */
package com.jalreria.erp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.ReportTodayOldMaterialAdapter;
import com.jalreria.erp.custom.view.MyHVListView;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseHasWindowFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.vo.BaseSpinnerVO;
import com.jalreria.erp.vo.ReportTodayOldMaterialVO;
import com.jalreria.erp.vo.ShopVO;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 今日旧料分类统计
 */
public class ReportToadyOldMaterialFragment extends BaseHasWindowFragment implements ReportTodayOldMaterialAdapter.IReportTodayOldMaterialAdapterListener {

    /**
     * The same instance is given to the adapter, so responses and onChoose change it in place
     * before notifyDataSetChanged.
     */
    private ArrayList<ReportTodayOldMaterialVO> mListData =
            new ArrayList<ReportTodayOldMaterialVO>();
    private ReportTodayOldMaterialAdapter mAdapter;
    private View mViewTop;

    private TextView mTvTitleName;
    private TextView mTvTitleWeight;
    private TextView mTvTitleMoney;
    private TextView mTvTitleTradeWeight;
    private TextView mTvTitleTradeMoney;
    private TextView mTvTitleBuyWeight;
    private TextView mTvTitleBuyMoney;
    private TextView mTopbButton;

    /**
     * This is the shop preselected when the grid opens. It stays null until the background load
     * finishes, and in the "1" branch it is set only if a cached shop has that same id.
     */
    private BaseSpinnerVO shopSpinnerVo;
    /**
     * Filled asynchronously on the main thread, so it may still be empty if the button is tapped
     * before the load completes.
     */
    private ArrayList<BaseSpinnerVO> listSpinner = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_report_today_old_material, container, false);
            initViews();
            // Both run only on first creation, since mView is reused afterwards.
            initWindowGrid();
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    private void initViews() {
        mViewTop = mView.findViewById(R.id.viewTop);
        // This may be null; onResume checks it before attaching a listener.
        mTopbButton = mBaseFragmentActivity.getTopOtherButton();

        mTvTitleName = (TextView) mViewTop.findViewById(R.id.tvName);
        mTvTitleWeight = (TextView) mViewTop.findViewById(R.id.tvWeight);
        mTvTitleMoney = (TextView) mViewTop.findViewById(R.id.tvMoney);
        mTvTitleTradeWeight = (TextView) mViewTop.findViewById(R.id.tvTradeWeight);
        mTvTitleTradeMoney = (TextView) mViewTop.findViewById(R.id.tvTradeMoney);
        mTvTitleBuyWeight = (TextView) mViewTop.findViewById(R.id.tvBuyWeight);
        mTvTitleBuyMoney = (TextView) mViewTop.findViewById(R.id.tvBuyMoney);

        mTvTitleName.setText("名称");
        mTvTitleWeight.setText("总重/总数");
        mTvTitleMoney.setText("总额");
        mTvTitleTradeWeight.setText("置换重量");
        mTvTitleTradeMoney.setText("置换金额");
        mTvTitleBuyWeight.setText("回购重量");
        mTvTitleBuyMoney.setText("回购金额");

        mTvTitleName.setBackgroundResource(R.drawable.table_reprot_choose);
        mTvTitleWeight.setBackgroundResource(R.drawable.table_reprot_choose);
        mTvTitleMoney.setBackgroundResource(R.drawable.table_reprot_choose);
        mTvTitleTradeWeight.setBackgroundResource(R.drawable.table_reprot_choose);
        mTvTitleTradeMoney.setBackgroundResource(R.drawable.table_reprot_choose);
        mTvTitleBuyWeight.setBackgroundResource(R.drawable.table_reprot_choose);
        mTvTitleBuyMoney.setBackgroundResource(R.drawable.table_reprot_choose);

        // 0xFFFFFFFF is opaque white in ARGB.
        mTvTitleName.setTextColor(0xFFFFFFFF);
        mTvTitleWeight.setTextColor(0xFFFFFFFF);
        mTvTitleMoney.setTextColor(0xFFFFFFFF);
        mTvTitleTradeWeight.setTextColor(0xFFFFFFFF);
        mTvTitleTradeMoney.setTextColor(0xFFFFFFFF);
        mTvTitleBuyWeight.setTextColor(0xFFFFFFFF);
        mTvTitleBuyMoney.setTextColor(0xFFFFFFFF);

        MyHVListView listView = (MyHVListView) mView.findViewById(R.id.list);
        // The list gets the header row from the top view through its mListHead field, before the
        // adapter is set.
        listView.mListHead = (LinearLayout) mViewTop.findViewById(R.id.head);

        mAdapter = new ReportTodayOldMaterialAdapter(mBaseFragmentActivity, mListData, this);
        listView.setAdapter(mAdapter);

        if ("1".equals(SpCacheUtils.getShopId())) {
            getData("");
            // The shop lookup runs on an io thread and the subscriber on the main thread, so
            // listSpinner and shopSpinnerVo are only written on the main thread.
            Observable.just(1).subscribeOn(Schedulers.io())
                    .map(integer -> mCacheStaticUtil.getShop())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(shopList -> {
                        for (ShopVO vo : shopList) {
                            BaseSpinnerVO spinnerVO = new BaseSpinnerVO();
                            spinnerVO.setKey(vo.getShop_id());
                            spinnerVO.setName(vo.getShop_name());
                            listSpinner.add(spinnerVO);
                            // The matching shop becomes the preselected entry, but setSelect is
                            // not called in this branch.
                            if (vo.getShop_id().equals(SpCacheUtils.getShopId())) {
                                shopSpinnerVo = spinnerVO;
                            }
                        }
                    });
        } else {
            getData(SpCacheUtils.getShopId());
            Observable.just(1).subscribeOn(Schedulers.io())
                    .map(integer -> mCacheStaticUtil.queryShopVOById(SpCacheUtils.getShopId()))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(shopVO -> {
                        // For a shop id other than "1", the spinner holds this single shop,
                        // flagged as selected.
                        BaseSpinnerVO spinnerVO = new BaseSpinnerVO();
                        spinnerVO.setKey(shopVO.getShop_id());
                        spinnerVO.setName(shopVO.getShop_name());
                        spinnerVO.setSelect(true);
                        shopSpinnerVo = spinnerVO;
                        listSpinner.add(spinnerVO);
                    });
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (mTopbButton != null) {
            // The listener is reattached on every resume, replacing the previous one, and the
            // button text is set to "条件".
            mBaseFragmentActivity.setTopOtherButtonValue("条件");
            mTopbButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //选择分销门店弹出
                    setWindowGridData(listSpinner);
                    // The grid is refilled from listSpinner each time, so shops loaded after the
                    // first tap appear on later taps.
                    setGridSelectedData(shopSpinnerVo);
                    openOrCloseWindowGrid("分销门店", 3);
                }
            });
        }

    }

    private void getData(String shopId) {
        UrlType urlType = UrlType.REPORT_TODAY_OLD_MATERIAL_NEW;
        HashMap<String, String> map = new HashMap<>();
        // The id is sent under key "shop": empty in the "1" branch, otherwise the selected or
        // cached shop id.
        map.put("shop", shopId);
        mBaseFragmentActivity.request(map, urlType, "数据获取中...");
    }

    @Override
    public void onUploadFinish(String response) {
        // A null parse result clears the table instead of keeping the previous rows.
        List<ReportTodayOldMaterialVO> objList = (List<ReportTodayOldMaterialVO>) JsonUtils.fromJson(response, new TypeToken<List<ReportTodayOldMaterialVO>>() {}.getType());
        mListData.clear();
        if (objList != null) {
            mListData.addAll(objList);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onChoose(ReportTodayOldMaterialVO vo) {
        //整行是否已全部高亮
        boolean isHasChoose = vo.isNameChoose() && vo.isWeightChoose() && vo.isMoneyChoose() && vo.isTradeChoose() && vo.isTradeMoneyChoose() && vo.isBuyWeightChoose() && vo.isBuyMoneyChoose();
        if (isHasChoose) {
            isHasChoose = vo.isNameChoose();
        }
        //释放
        for (ReportTodayOldMaterialVO temp : mListData) {
            temp.setNameChoose(false);
            temp.setWeightChoose(false);
            temp.setMoneyChoose(false);
            temp.setTradeChoose(false);
            temp.setTradeMoneyChoose(false);
            temp.setBuyWeightChoose(false);
            temp.setBuyMoneyChoose(false);
        }
        //选择
        vo.setNameChoose(!isHasChoose);
        vo.setMoneyChoose(!isHasChoose);
        vo.setWeightChoose(!isHasChoose);
        vo.setTradeChoose(!isHasChoose);
        vo.setTradeMoneyChoose(!isHasChoose);
        vo.setBuyWeightChoose(!isHasChoose);
        vo.setBuyMoneyChoose(!isHasChoose);

        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onAfterChooseShop(BaseSpinnerVO shopSpinnerVo) {
        // The choice is stored so the next grid opening preselects it; the data is then requested
        // again with its key.
        this.shopSpinnerVo = shopSpinnerVo;
        getData(shopSpinnerVo.getKey());
    }

    @Override
    protected int getAction() {
        // 151 is this screen's action code.
        return 151;
    }

    @Override
    protected String getName() {
        return "今日旧料分类统计";
    }
}
