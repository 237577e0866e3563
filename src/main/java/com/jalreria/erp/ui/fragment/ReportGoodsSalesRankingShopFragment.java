/*
 * Shows one sales ranking broken down by shop, built from filters passed in as fragment arguments.
 * onCreateView copies the arguments into fields before it builds the list. onResume sends the
 * ranking request each time the fragment comes to the front. The reply arrives in onUploadFinish,
 * where it is parsed, sorted from high to low by weight or by amount according to the mode,
 * numbered from 1 and handed to the adapter. Tapping a shop row opens another fragment with the
 * same filters but with that row's shop id.
 */
package com.jalreria.erp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.ReportGoodsSaleRankingShopAdapter;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseHasWindowFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.ReportGoodsSaleRankingVO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * 报表-商品销售排行(门店查询界面)
 */
public class ReportGoodsSalesRankingShopFragment extends BaseHasWindowFragment implements ReportGoodsSaleRankingShopAdapter.IReportGoodsSaleRankingShopAdapterListener {

	private static final int HTTP_GET_DATA = 1;

	/**
	 * Set just before a request so that onUploadFinish runs the matching parser for the reply.
	 */
	private int mHttpType;
	private ListView mListView;
	private ReportGoodsSaleRankingShopAdapter mAdapter;

	private ArrayList<ReportGoodsSaleRankingVO> mListData = new ArrayList<>();

	private String mConditionStartDate = "";
	private String mConditionEndDate = "";
	private String mConditionWeight = "";
	private String mConditionBuy = "";
	private String shopId;
	private String classId;
	/**
	 * 是否按重量
	 */
	private boolean isQueryByWeight;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Arguments are read before initViews because initViews passes isQueryByWeight to the
		// adapter. Without arguments, every filter keeps its initial value and the list ranks by
		// amount.
		Bundle bundle = getArguments();
		if (bundle != null) {
			initData(bundle);
		}

		// The view is inflated and wired only once; when the view already exists, the fragment
		// keeps its adapter and list.
		if (mView == null) {
			mView = inflater.inflate(R.layout.fragment_report_goods_sales_ranking, container, false);

			initViews();
		}
		super.onCreateView(inflater, container, savedInstanceState);
		return mView;
	}

	private void initViews() {
		mListView = (ListView) mView.findViewById(R.id.sales_list);

		mAdapter = new ReportGoodsSaleRankingShopAdapter(mBaseFragmentActivity, mListData, this);
		mListView.setAdapter(mAdapter);
		mAdapter.setCondition(isQueryByWeight);
	}

	private void initData(Bundle bundle) {
		mConditionStartDate = bundle.getString("dStart");
		mConditionEndDate = bundle.getString("dEnd");
		mConditionWeight = bundle.getString("sMode");
		mConditionBuy = bundle.getString("hasTrade");
		shopId = bundle.getString("shop");
		classId = bundle.getString("class");

		// Only sMode "1" turns on weight ranking. Any other value, null included, leaves the
		// default false, so the list ranks by amount.
		if ("1".equals(mConditionWeight)) {
			isQueryByWeight = true;
		}
	}

	private void getData() {
		mHttpType = HTTP_GET_DATA;
		HashMap<String, String> map = new HashMap<>();
		// This screen requests summary type "S"; the drill-down in onClickRankingShop passes "U"
		// instead.
		map.put("sumType", "S");
		map.put("class", classId);// 类别id
		map.put("shop", shopId);// 门店id
		map.put("hasTrade", mConditionBuy);
		map.put("sMode", mConditionWeight);
		map.put("dStart", mConditionStartDate);
		map.put("dEnd", mConditionEndDate);

		mBaseFragmentActivity.request(map, UrlType.BASE_REPORT_RANKING, "...");

	}

	@Override
	public void onUploadFinish(String result) {

		if (mHttpType == HTTP_GET_DATA) {
			httpLists(result);
		}
	}

	private void httpLists(String result) {
		List<ReportGoodsSaleRankingVO> list = JsonUtils.fromJson(result, new TypeToken<List<ReportGoodsSaleRankingVO>>() {
		}.getType());

		// The list is cleared even when parsing gives null, so a reply that yields no list shows
		// an empty ranking rather than the old rows.
		mListData.clear();
		if (list != null) {
			sortResut(list);
			// Ranks are assigned after sorting and start at 1. For example, weights "3.5" and "10"
			// sort as 10 then 3.5, so they are ranked "1" and "2".
			for (int i = 0; i < list.size(); i++) {
				list.get(i).setRanking("" + (i + 1));
			}
			mListData.addAll(list);
		}
		mAdapter.notifyDataSetChanged();
	}

	/**
	 * Chooses the comparator from the mode fixed in initData; both comparators sort the list in
	 * place.
	 */
	private void sortResut(List<ReportGoodsSaleRankingVO> list) {
		if (isQueryByWeight) {
			Collections.sort(list, new SortByWeight());
		} else {
			Collections.sort(list, new SortByMoney());
		}
	}

	/**
	 * The arguments are swapped in Double.compare, so larger weights come first. Collections.sort
	 * is stable, so rows with equal weights keep their order from the reply.
	 */
	class SortByWeight implements Comparator<ReportGoodsSaleRankingVO> {
		@Override
		public int compare(ReportGoodsSaleRankingVO cmp, ReportGoodsSaleRankingVO cmped) {
			double cmpQ = OtherUtil.parseDouble(cmp.getsWeight());
			double cmpedQ = OtherUtil.parseDouble(cmped.getsWeight());

			return Double.compare(cmpedQ, cmpQ);
		}
	}

	/**
	 * Uses the same descending order as SortByWeight, but on sMoney.
	 */
	class SortByMoney implements Comparator<ReportGoodsSaleRankingVO> {
		@Override
		public int compare(ReportGoodsSaleRankingVO cmp, ReportGoodsSaleRankingVO cmped) {
			double cmpQ = OtherUtil.parseDouble(cmp.getsMoney());
			double cmpedQ = OtherUtil.parseDouble(cmped.getsMoney());

			return Double.compare(cmpedQ, cmpQ);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Fetching here, not in onCreateView, reloads the ranking every time the fragment resumes.
		getData();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	protected int getAction() {
		return 546;
	}

	@Override
	protected String getName() {
		return "门店销售排行";
	}

	@Override
	public void onClickRankingShop(ReportGoodsSaleRankingVO obj) {
		Bundle bundle = new Bundle();
		bundle.putString("sumType", "U");
		bundle.putString("class", classId);// 类别id
		bundle.putString("shop", obj.getsId());// 门店id
		bundle.putString("hasTrade", mConditionBuy);
		bundle.putString("sMode", mConditionWeight);
		bundle.putString("dStart", mConditionStartDate);
		bundle.putString("dEnd", mConditionEndDate);

		startNewFragment(547, bundle);
	}
}
