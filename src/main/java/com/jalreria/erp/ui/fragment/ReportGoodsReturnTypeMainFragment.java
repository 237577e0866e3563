/*
 * Shows sales-return totals grouped by category for one shop and date range, as a list with summed
 * piece count, weight and amount. Each resume queries from the first of the current month to today
 * for the cached shop id. Choosing a shop and dates in the report window queries again with those
 * values. The reply comes back through onUploadFinish, which replaces mListData, refreshes the
 * adapter and recomputes the three totals from the new rows. Supplier replies can also be turned
 * into spinner items through the nested DownSupplierVO type.
 */
package com.jalreria.erp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.ReportGoodsReturnTypeMainAdapter;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseHasWindowFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.LogUtil;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.BaseSpinnerVO;
import com.jalreria.erp.vo.ReportGoodsInStockMainVO;
import com.jalreria.erp.vo.SupplierVO;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * 销退分类统计主界面
 */
public class ReportGoodsReturnTypeMainFragment extends BaseHasWindowFragment implements
		ReportGoodsReturnTypeMainAdapter.IReportGoodsOutStockMainAdapterListener {

	/** 销退分类统计数据 */
	private static final int HTTP_GET_DATA = 1;

	/**
	 * Views from the inflated layout; the totals, the date labels and the column titles are found
	 * inside the viewReport sub-view.
	 */
	private TextView mBtnTopOther, mTvTitle, mTvTotalMoney, mTvTotalWeight,
			mTvTotalNumber, mTvStartTime, mTvEndTime;
	private TextView mTvTitleWeight, mTvTitleNumber, mTvTitleMoney;
	private View viewReport;

	// 列表
	private ReportGoodsReturnTypeMainAdapter mAdapter;
	/**
	 * Backing list shared with the adapter. It is cleared and refilled in place, never replaced,
	 * so the adapter keeps holding the same object.
	 */
	private ArrayList<ReportGoodsInStockMainVO> mListData = new ArrayList<ReportGoodsInStockMainVO>();

	//记录网络请求类型
	private int mHttpType;
	// 日期转换和获取
	private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflation and the view lookups happen only the first time; later calls reuse the same
		// view tree and list contents.
		if (mView == null) {
			mView = inflater.inflate(R.layout.fragment_report_goods_in_stock, container, false);
			initViews();
		}
		super.onCreateView(inflater, container, savedInstanceState);
		return mView;
	}

	private void initViews() {
		mBtnTopOther = mBaseFragmentActivity.getTopOtherButton();
		viewReport = mView.findViewById(R.id.viewReport);

		mTvTitle = (TextView) mView.findViewById(R.id.tvTitle);
		mTvTitle.setText("退货分类明细");

		mTvTotalMoney = (TextView) viewReport.findViewById(R.id.tvMoney);
		mTvTotalWeight = (TextView) viewReport.findViewById(R.id.tvWeight);
		mTvTotalNumber = (TextView) viewReport.findViewById(R.id.tvNumber);
		mTvStartTime = (TextView) viewReport.findViewById(R.id.tvStartTime);
		mTvEndTime = (TextView) viewReport.findViewById(R.id.tvEndTime);

		mTvTitleNumber = (TextView) viewReport.findViewById(R.id.tvTitleNumber);
		mTvTitleWeight = (TextView) viewReport.findViewById(R.id.tvTitleWeight);
		mTvTitleMoney = (TextView) viewReport.findViewById(R.id.tvTitleMoney);
		mTvTitleNumber.setText("退货数量(件)");
		mTvTitleWeight.setText("退货重量(g)");
		mTvTitleMoney.setText("退货金额(元)");

		ListView mListGoodsInStockInfo = (ListView) mView.findViewById(R.id.list);
		// The fragment passes itself as the row listener, so row choices come back to onChoose.
		mListGoodsInStockInfo.setAdapter(mAdapter = new ReportGoodsReturnTypeMainAdapter(mBaseFragmentActivity, mListData, this));
	}

	/**
	 * 获取要展示的数据
	 *
	 * @param start yyyy-MM-dd
	 * @param end   yyyy-MM-dd
	 * @param id    门店id
	 */
	private void getData(String start, String end, String id) {
		mHttpType = HTTP_GET_DATA;
		HashMap<String, String> paramsMap = new HashMap<>();
		// Only shop and dates vary. Depot, brand, variety and material are always sent empty, and
		// sumField is fixed to "classe".
		paramsMap.put("shop", id);
		paramsMap.put("start", start);
		paramsMap.put("end", end);
		paramsMap.put("depot", "");
		paramsMap.put("sumField", "classe");
		paramsMap.put("brand", "");
		paramsMap.put("variety", "");
		paramsMap.put("material", "");
		mBaseFragmentActivity.request(paramsMap, UrlType.REPORT_GOODS_RETURN_MAIN, "");
	}

	@Override
	public void onUploadFinish(String response) {
		// A reply arriving while mHttpType is not the data request is ignored.
		if (mHttpType == HTTP_GET_DATA) {
			// 获取到销退分类统计的数据
			httpLists(response);
		}
	}

	/**
	 * 返回的供应商列表
	 */
	private void httpGetListSuppliers(String response) {
		// Each supplier becomes a spinner item keyed by its id and labelled with its title, and
		// the list goes to setPublicSpinnerData with code 34. A null parse or missing data shows a
		// not-found toast instead.
		DownSupplierVO vo = JsonUtils.fromJson(response, DownSupplierVO.class);
		if (vo != null && vo.getData() != null) {
			ArrayList<SupplierVO> suppliers = vo.getData();
			ArrayList<BaseSpinnerVO> vos = new ArrayList<>();
			BaseSpinnerVO item;
			for (SupplierVO supplierVO : suppliers) {
				item = new BaseSpinnerVO();
				item.setKey(supplierVO.getId());
				item.setName(supplierVO.getTitle());
				vos.add(item);
			}
			setPublicSpinnerData(vos, 34);
		} else {
			mBaseFragmentActivity.showToast("未找到对应的供应商");
		}
	}

	/**
	 * 返回的供应商列表，并重置查询日期
	 */
	private void httpGetLists(String response) {
		// Does the same conversion as httpGetListSuppliers. On success it also resets the date
		// labels to the month start and today before loading the spinner; on failure the labels
		// stay as they were.
		DownSupplierVO vo = JsonUtils.fromJson(response, DownSupplierVO.class);
		if (vo != null && vo.getData() != null) {
			ArrayList<SupplierVO> suppliers = vo.getData();
			ArrayList<BaseSpinnerVO> vos = new ArrayList<>();
			BaseSpinnerVO item;
			for (SupplierVO supplierVO : suppliers) {
				item = new BaseSpinnerVO();
				item.setKey(supplierVO.getId());
				item.setName(supplierVO.getTitle());
				vos.add(item);
			}

			// 获取本月一号和今天的日期
			Calendar cal = Calendar.getInstance();
			// Setting the day of month to 1 keeps the month and year, so on the 17th the start
			// becomes the 1st of that month.
			cal.set(Calendar.DAY_OF_MONTH, 1);
			// 月初
			String startDay = format.format(cal.getTime());
			String endDay;
			// 今天
			cal = Calendar.getInstance();
			endDay = format.format(cal.getTime());
			mTvStartTime.setText(startDay);
			mTvEndTime.setText(endDay);
			setPublicSpinnerData(vos, 34);
		} else {
			mBaseFragmentActivity.showToast("未找到对应的供应商");
		}
	}

	// 获取列表数据之后填充界面
	private void httpLists(String response) {
		LogUtil.printGlobalLog(response);
		List<ReportGoodsInStockMainVO> list = (List<ReportGoodsInStockMainVO>) JsonUtils.fromJson(response, new TypeToken<List<ReportGoodsInStockMainVO>>() {
		}.getType());
		// Old rows are dropped first, so a null parse leaves the list empty and all three totals
		// at 0.
		mListData.clear();
		if (list != null) {
			mListData.addAll(list);
		}
		mAdapter.notifyDataSetChanged();
		// 总计
		double totalMoney = 0, totalWeight = 0, totalNumber = 0;
		// Each field goes through OtherUtil.parseDouble before summing. If two rows parse to 2 and
		// 3, totalNumber is 5.0 and the text "5.0" is what formatDoubleKeep0 receives.
		for (ReportGoodsInStockMainVO vo : mListData) {
			// 数量
			totalNumber += OtherUtil.parseDouble(vo.getNumber());
			// 重量
			totalWeight += OtherUtil.parseDouble(vo.getWeights());
			// 金额
			totalMoney += OtherUtil.parseDouble(vo.getMoney());
		}

		// 实际价格
		mTvTotalMoney.setText(OtherUtil.formatDoubleKeep0("" + totalMoney));
		// 实际数量
		mTvTotalNumber.setText(OtherUtil.formatDoubleKeep0("" + totalNumber));
		// 实际重量
		mTvTotalWeight.setText(OtherUtil.formatDoubleKeep0("" + totalWeight));
	}

	@Override
	public void onResume() {
		super.onResume();
		mBaseFragmentActivity.setTopOtherButtonValue("查询");
		mBtnTopOther.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});

		// 获取本月一号和今天的日期
		Calendar cal = Calendar.getInstance();
		// This runs on every resume, so coming back to the screen resets the range to
		// month-to-date for the cached shop and drops any range chosen in the window.
		cal.set(Calendar.DAY_OF_MONTH, 1);
		// 月初
		String startDay = format.format(cal.getTime());
		String endDay;
		// 今天
		cal = Calendar.getInstance();
		endDay = format.format(cal.getTime());
		// 发送网络请求
		getData(startDay, endDay, SpCacheUtils.getShopId());
		mTvStartTime.setText(startDay);
		mTvEndTime.setText(endDay);
	}

	@Override
	public void onPause() {
		super.onPause();
		// The top button comes from the hosting activity, so it is blanked and hidden on leaving;
		// onResume sets its label again.
		if (mBtnTopOther != null) {
			mBtnTopOther.setText("");
			mBtnTopOther.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onAfterChooseReportDepot(BaseSpinnerVO shopIn, BaseSpinnerVO shopOut, String startTime, String endTime, int chooseReportType) {
		// Only the second shop argument drives the query, and the first is not used. When it is
		// null a prompt is shown and neither the labels nor the data change.
		if (shopOut == null) {
			mPromptUtil.showPrompts(mBaseFragmentActivity, "门店不能为空");
			return;
		}
		mTvStartTime.setText(startTime);
		mTvEndTime.setText(endTime);
		getData(startTime, endTime, shopOut.getKey());
	}

	/**
	 * 选中某一项
	 */
	@Override
	public void onChoose(ReportGoodsInStockMainVO vo) {
	}

	/**
	 * Gson target for supplier replies, holding a header string and a data array of SupplierVO;
	 * only data is read here.
	 */
	private class DownSupplierVO {

		private String header;
		private ArrayList<SupplierVO> data;

		public DownSupplierVO() {
			super();
		}

		public String getHeader() {
			return header;
		}

		public void setHeader(String header) {
			this.header = header;
		}

		public ArrayList<SupplierVO> getData() {
			return data;
		}

		public void setData(ArrayList<SupplierVO> data) {
			this.data = data;
		}
	}

	@Override
	protected int getAction() {
		// Fixed action code returned to the base class for this report.
		return 142;
	}

	@Override
	protected String getName() {
		return "销退分类统计";
	}
}
