/*
 * Loads the monthly income and expense summary once and shows it as a list grouped by year.
 * requestList records the request kind in mHttpType and asks the activity to send it. The result
 * comes back through onUploadFinish or onUploadFinishError, which choose what to do from
 * mHttpType. httpGetLists parses the JSON into SummaryMonthVO objects and flattens them into
 * EmployeeVO rows, with a header row before each new year. Tapping a month row opens fragment 1421
 * with that row's year and month.
 */
package com.jalreria.erp.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.BusinessAccountBillMonthlyAdapter;
import com.jalreria.erp.custom.view.pullToRefresh.PullToRefreshLayout;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.db.EmployeeVO;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 *  月账单
 */
public class BusinessAccountBillMonthlyFragment extends BaseFragment {

	/**
	 * 拉取操作类型
	 */
	private static final int HTTP_GET_LISTS = 1;

	/**
	 * 月账单列表
	 */
	private ArrayList<EmployeeVO> mEmployeeList;
	private ListView mListEmployee;
	private BusinessAccountBillMonthlyAdapter mListEmployeeAdapter;
	private PullToRefreshLayout ptrl;

	/**
	 * The kind of request last sent. HTTP_GET_LISTS is the only one, and both result callbacks
	 * ignore any other value.
	 */
	private int mHttpType;

	public BusinessAccountBillMonthlyFragment() {
		mEmployeeList = new ArrayList<>();
	}

	/*
	 * 初始化
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// The view is kept in mView, so the list is requested only the first time.
		if (mView == null) {

			mView = inflater.inflate(R.layout.fragment_business_account_bill_monthly,
					container, false);
			initViews();
			//请求月账单列表
			requestList();
			
		}
		super.onCreateView(inflater, container, savedInstanceState);
		return mView;
	}

	@Override
	protected int getAction() {
		return 1420;
	}

	@Override
	protected String getName() {
		return "月账单";
	}

	/**
	 * 初始化控件操作
	 */
	private void initViews() {

		mListEmployee = (ListView) mView.findViewById(R.id.list);

		/**
		 * 初始化月账单列表
		 */
		mListEmployeeAdapter = new BusinessAccountBillMonthlyAdapter(
				mBaseFragmentActivity, mEmployeeList);
		mListEmployee.setAdapter(mListEmployeeAdapter);
		mListEmployee.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				EmployeeVO vo = (EmployeeVO) mListEmployeeAdapter.getItem(position);
				// Year header rows have no user_id, so tapping one does nothing. Month rows keep
				// the year in user_id and the month in user_shop, and these are passed on as
				// "year" and "month".
				if (null == vo ||TextUtils.isEmpty(vo.getUser_id()))
					return;
				Bundle bundle = new Bundle();
				bundle.putString("year",vo.getUser_id());
				bundle.putString("month",vo.getUser_shop());
				startNewFragment(1421,bundle);
			}
		});

		// 上下拉刷新
		ptrl = ((PullToRefreshLayout) mView.findViewById(R.id.refresh_view));
		ptrl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

			// Neither pull direction reloads anything; each only reports the action as finished,
			// after 100 ms for refresh and 0 ms for load-more.
			@Override
			public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
				// 下拉刷新操作
				new Handler() {
					@Override
					public void handleMessage(Message msg) {
						// 千万别忘了告诉控件刷新完毕了哦！
						pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
					}
				}.sendEmptyMessageDelayed(0, 100);
			}

			@Override
			public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
				// 加载操作
				new Handler() {
					@Override
					public void handleMessage(Message msg) {
						// 千万别忘了告诉控件加载完毕了哦！
						pullToRefreshLayout
								.loadmoreFinish(PullToRefreshLayout.SUCCEED);
					}
				}.sendEmptyMessageDelayed(0, 0);
			}
		});
	}

	/**
	 * 拉取月账单列表
	 */
	private void requestList() {
		mHttpType = HTTP_GET_LISTS;
		mBaseFragmentActivity.request("", UrlType.CHARGE_REPORT_SUMMARY_MONTH, "月账单获取中...");
	}


	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onUploadFinish(String data) {
		switch (mHttpType) {
		case HTTP_GET_LISTS:
			httpGetLists(data);
			break;
		default:
			break;
		}
	}

	@Override
	public void onUploadFinishError() {
		switch (mHttpType) {
		case HTTP_GET_LISTS:
			mPromptUtil.showPrompts(mBaseFragmentActivity, "获取月账单失败");
			break;
		default:
			break;
		}
	}

	/**
	 * 请求网络数据结果显示
	 */
	private void httpGetLists(String data) {

		// The response is parsed as a JSON array of SummaryMonthVO. A null or empty result leaves
		// the list cleared.
		List<SummaryMonthVO> summaryMonths = (List<SummaryMonthVO>) JsonUtils.fromJson(
				data,
				new TypeToken<List<SummaryMonthVO>>() {}.getType());
		mEmployeeList.clear();
		if(summaryMonths != null && summaryMonths.size() > 0) {
			// The first entry's year seeds the header check, so the list always starts with a
			// header.
			int year = summaryMonths.get(0).getYear();
			EmployeeVO vo = new EmployeeVO();
			vo.setSortKey(year+"年");
			vo.setCheck(true);
			mEmployeeList.add(vo);
			for (SummaryMonthVO summaryMonth : summaryMonths) {

				// A header is added only when the year differs from the previous entry, so entries
				// of one year must be adjacent. For example, years 2016, 2016, 2017 give a 2016
				// header, two rows, a 2017 header and one row.
				if(year != summaryMonth.getYear()) {
					year = summaryMonth.getYear();
					EmployeeVO vo1 = new EmployeeVO();
					vo1.setSortKey(year+"年");
					vo1.setCheck(true);
					mEmployeeList.add(vo1);
				}

				EmployeeVO vo2 = new EmployeeVO();
				StringBuilder userName = new StringBuilder();
				int month = summaryMonth.getMonth();
				// Months below 10 get a leading zero, so 3 becomes "03月账单".
				if (month < 10) {
					userName.append("0");
				}
				userName.append(month);
				userName.append("月账单");
				vo2.setUser_name(userName.toString());
				// The adapter's EmployeeVO fields are reused: shop_name holds income and roleName
				// holds expense.
				vo2.setShop_name(summaryMonth.getIn());
				vo2.setRoleName(summaryMonth.getOut());
				//年
				vo2.setUser_id(""+summaryMonth.getYear());
				//月
				vo2.setUser_shop(""+summaryMonth.getMonth());
				mEmployeeList.add(vo2);
			}
		}

		mListEmployeeAdapter.notifyDataSetChanged();

	}

	/**
	 * 
	 *  月收支汇总
	 *
	 */
	class SummaryMonthVO {

		int year;       //年份,例如:2016
		int month;      //月份,例如:2月份显示2
		String in;      //当月收入
		String out;     //当月支出

		public int getYear() {
			return year;
		}

		public void setYear(int year) {
			this.year = year;
		}

		public int getMonth() {
			return month;
		}

		public void setMonth(int month) {
			this.month = month;
		}

		public String getIn() {
			// The raw strings are stored as parsed, and each getter passes them through
			// OtherUtil.formatDoubleKeep2 on every call.
			return OtherUtil.formatDoubleKeep2(in);
		}

		public void setIn(String in) {
			this.in = in;
		}

		public String getOut() {
			return OtherUtil.formatDoubleKeep2(out);
		}

		public void setOut(String out) {
			this.out = out;
		}
	}
}
