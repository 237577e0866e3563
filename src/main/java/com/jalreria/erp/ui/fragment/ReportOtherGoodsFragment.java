/*
 * Shows other-goods detail in a table with a fixed four-column header. The fragment's arguments
 * pick one of two requests: a shop_id with a mode, or a goodsId put into the URL with a cashier
 * parameter. The response is parsed into OtherGoodsSumVO rows and grouped by class id, with each
 * group led by a name-only header row, and the flattened result feeds the adapter.
 */
package com.jalreria.erp.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.ReportOtherGoodsAdapter;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.vo.OtherGoodsSumVO;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 其它商品明细
 *
 */
public class ReportOtherGoodsFragment extends BaseFragment {
	private View mViewTop;
	private TextView mTvTitleName;
	private TextView mTvTitleNumber;
	private TextView mTvTitleMoney;
	private TextView mTvStock;
	/** 列表 */
	private ListView mListView;
	private ReportOtherGoodsAdapter mAdapter;
	/** 数据 */
	private ArrayList<OtherGoodsSumVO> mListData = new ArrayList<>();
	
	private String goodsId;
	private String cashier;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The view is built once, and the request is sent only at first creation, so a recreated
		// view keeps the earlier data without refetching.
		if (mView == null) {
			mView = inflater.inflate(R.layout.fragment_report_other_goods_detail, container, false);
			Bundle extras = getArguments();

			// 初始化View
			initViews();
			// shop_id takes precedence when both keys are present; with neither key, no request is
			// made and the list stays empty.
			if (extras.containsKey("shop_id")) {
				initData(extras.getString("shop_id"), extras.getString("mode"));
			} else if (extras.containsKey("goodsId")) {
				goodsId = extras.getString("goodsId");				
				cashier = extras.getString("cashier");
				
				initData();
			}
		}
		super.onCreateView(inflater, container, savedInstanceState);
		return mView;
	}

	/** 初始化各个控件 */
	private void initViews() {
		mViewTop = mView.findViewById(R.id.viewTop);
		mTvTitleName = mViewTop.findViewById(R.id.tvName);
		mTvTitleNumber = mViewTop.findViewById(R.id.tvNumber);
		mTvStock = mViewTop.findViewById(R.id.tvStock);
		mTvTitleMoney = mViewTop.findViewById(R.id.tvMoney);

		// Header labels and styling for the columns the adapter fills in each row.
		mTvTitleName.setText("统计项目");
		mTvTitleNumber.setText("数量");
		mTvStock.setText("库存数量");
		mTvTitleMoney.setText("交接价值");

		mTvTitleName.setTextColor(Color.parseColor("#333333"));
		mTvTitleNumber.setTextColor(Color.parseColor("#333333"));
		mTvStock.setTextColor(Color.parseColor("#333333"));
		mTvTitleMoney.setTextColor(Color.parseColor("#333333"));

		mTvTitleName.setBackgroundResource(R.drawable.table_bg);
		mTvTitleNumber.setBackgroundResource(R.drawable.table_bg);
		mTvStock.setBackgroundResource(R.drawable.table_bg);
		mTvTitleMoney.setBackgroundResource(R.drawable.table_bg);

		mListView = (ListView) mView.findViewById(R.id.list);
		mAdapter = new ReportOtherGoodsAdapter(mBaseFragmentActivity, mListData);
		mListView.setAdapter(mAdapter);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/** 初始化数据 */
	private void initData() {
		StringBuffer sbUrl = new StringBuffer();
		// The goods id becomes a path suffix: id 42 gives "/42", since the separator on Android is
		// "/".
		sbUrl.append(File.separator).append(goodsId);

		// 组合请求参数
		HashMap<String, String> params = new HashMap<>();
		params.put("cashier", cashier);
		mBaseFragmentActivity.request(params, UrlType.REPORT_SELL_HAND_OTHER, "数据获取中...", sbUrl);
	}
	
	/** 初始化数据 */
	private void initData(String shopId, String mode) {
		// 组合请求参数
		HashMap<String, String> params = new HashMap<>();
		params.put("shop_id", shopId);
		params.put("mode", mode);
		mBaseFragmentActivity.request(params, UrlType.REPORT_SALESREPORTBYTIME_OTHERDETAIL, "数据获取中...");
	}

	/**
	 * 完成上传后的处理
	 * 
	 * @param result 请求响应的字符串
	 */
	@Override
	public void onUploadFinish(String result) {
		// Rows are grouped by class id, keeping response order within each group, and each new
		// class first gets a header row holding only its name. For example, rows A(c1), B(c2),
		// C(c1) give c1: header, A, C and c2: header, B.
		List<OtherGoodsSumVO> list = (List<OtherGoodsSumVO>) JsonUtils.fromJson(result, new TypeToken<List<OtherGoodsSumVO>>() {
		}.getType());

		// The list is cleared before the parsed rows are added, so a null parse leaves it empty.
		mListData.clear();
		HashMap<String, List<OtherGoodsSumVO>> mapData = new HashMap<>();
		if (list != null) {
			for (OtherGoodsSumVO vo : list) {
				if (mapData.containsKey(vo.getClass_id())) {
					mapData.get(vo.getClass_id()).add(vo);
				} else {
					List<OtherGoodsSumVO> voList = new ArrayList<>();
					OtherGoodsSumVO nameVO = new OtherGoodsSumVO();
					nameVO.setClass_name(vo.getClass_name());
					voList.add(nameVO);
					voList.add(vo);
					mapData.put(vo.getClass_id(), voList);
				}
			}

			// Groups are appended in HashMap iteration order, which need not match the order in
			// which classes appeared in the response.
			for (String key : mapData.keySet()) {
				List<OtherGoodsSumVO> voList = mapData.get(key);
				mListData.addAll(voList);
			}
		}
		mAdapter.notifyDataSetChanged();
	}

	@Override
	protected int getAction() {
		return 838;
	}

	@Override
	protected String getName() {
		return "其它商品明细";
	}
}
