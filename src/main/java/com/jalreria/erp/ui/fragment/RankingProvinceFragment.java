/*
 * Shows a province-wide sales ranking in a paged pull-to-refresh list, ranked by style or by
 * material depending on the "isStyle" argument. onResume requests the first page, and a pull-up
 * requests the next page starting from the current list size. mHttpType records which of the two
 * was sent, so onUploadFinish can tell whether to replace the rows or append to them.
 * listsMemberFinish numbers each incoming row from the running list length, so ranks continue
 * across pages. A label above the list shows a twelve-month span that ends at the current month.
 */
package com.jalreria.erp.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.RankingProvinceAdapter;
import com.jalreria.erp.custom.view.MySwipeListView;
import com.jalreria.erp.custom.view.MyTypefaceTextView;
import com.jalreria.erp.custom.view.pullToRefresh.PullToRefreshLayout;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.vo.RankingStyleVO;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class RankingProvinceFragment extends BaseFragment {
	private MySwipeListView mListView;
	private ArrayList<RankingStyleVO> mMemberListData = new ArrayList<RankingStyleVO>();
	private RankingProvinceAdapter memberAdapter;
	/**
	 * Kind of the last list request, HTTP_LIST or HTTP_LIST_MORE; onUploadFinish reads it to
	 * choose between replacing and appending.
	 */
	private int mHttpType;
	private static final int HTTP_LIST = 1;
	private static final int HTTP_LIST_MORE = 2;
	private PullToRefreshLayout ptrl;
	private int index = 0;
	private MyTypefaceTextView tvDate;
	/**
	 * Selects both the request type ("variety" or "material") and the screen title.
	 */
	boolean isStyle;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// The flag is read again on every view creation, even when the cached view is reused.
		Bundle bundle = getArguments();
		if (bundle != null) {
			isStyle = bundle.getBoolean("isStyle");
		}

		// The view is inflated once and kept in mView, so views, adapter and listeners are set up
		// only on the first call.
		if (mView == null) {
			mView = inflater.inflate(R.layout.fragment_ranking_province,
					container, false);
			initViews();
		}
		super.onCreateView(inflater, container, savedInstanceState);
		return mView;
	}

	private void initViews() {
		tvDate = (MyTypefaceTextView) mView.findViewById(R.id.tvDate);
		mListView = (MySwipeListView) mView.findViewById(R.id.list);
		memberAdapter = new RankingProvinceAdapter(mBaseFragmentActivity,mMemberListData);
		mListView.setAdapter(memberAdapter);
		ptrl = ((PullToRefreshLayout) mView.findViewById(R.id.refresh_view));
		// Pull-down only ends the refresh animation after 10 ms and sends no request; the first
		// page is requested from onResume.
		ptrl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

			@Override
			public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
				// 下拉刷新操作
				new Handler() {
					@Override
					public void handleMessage(Message msg) {
						// 千万别忘了告诉控件刷新完毕了哦！
						pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
					}
				}.sendEmptyMessageDelayed(0, 10);
			}

			@Override
			public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
				// 加载更多操作
				new Handler() {
					@Override
					public void handleMessage(Message msg) {
						// Asks for the next page, offset by the number of rows already shown.
						initDataList(true);
						
						 // 千万别忘了告诉控件加载完毕了哦！
						pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
					}
				}.sendEmptyMessageDelayed(0, 0);
			}
		});
		initDate();
	}

	/**
	 * Builds the label as beginYear.MM-endYear.MM, with the same month on both sides.
	 */
	private void initDate() {
		Calendar calendar = Calendar.getInstance();
		
		int endYear=calendar.get(Calendar.YEAR);
		// 月份从 0 开始，显示时加 1
		int endMonth=calendar.get(Calendar.MONTH)+1;
		String temp = "";
		// Pads the month to two digits: month 3 gives ".03" and month 11 gives ".11".
		if(endMonth<10)
			temp = ".0"+ endMonth;
		else 
			temp = "."+ endMonth;
		// Going back twelve months gives a negative month index that the lenient Calendar rolls
		// into the previous year, e.g. index 2 becomes -10, so beginYear is one less than endYear.
		calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH)-12);
		int beginYear=calendar.get(Calendar.YEAR);
		tvDate.setText(""+beginYear+temp+"-"+endYear+temp);
	}

	@Override
	public void onResume() {
		super.onResume();
		initDataList(false);
	}

	@Override
	protected int getAction() {
		return 1371;
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	protected String getName() {
		String  name="";
		if (isStyle) {
			name = "全省样式销售排行";
		}else{
			name = "全省材质销售排行";
		}
	return name;
	}

	// 处理返回的结果
	@Override
	public void onUploadFinish(String result) {
		switch (mHttpType) {
		case HTTP_LIST:
			listsMemberFinish(result, false);
			break;
		case HTTP_LIST_MORE:
			listsMemberFinish(result, true);
			break;

		default:
			break;
		}
	}

	private void initDataList(boolean more) {
		if (more) {
			mHttpType = HTTP_LIST_MORE;
		} else {
			mHttpType = HTTP_LIST;
		}

		HashMap<String, Object> pairs = new HashMap<String, Object>();
		// A fresh load starts at 0, while a load-more passes the current row count, e.g. 40 after
		// two full pages.
		pairs.put("offset", more ? ""+mMemberListData.size() : "0");
		if (isStyle) {
			pairs.put("type", "variety");
		}else {
			pairs.put("type", "material");
		}
		mBaseFragmentActivity.request(pairs, "获取中...", UrlType.RANK_MV);
	}

	// 处理排行接口返回信息
	private void listsMemberFinish(String result, boolean more) {
		 
		BaseMemberVO memberList = JsonUtils.fromJson(result, BaseMemberVO.class);
		// The list is cleared before the response is checked, so a failed or unparseable first
		// load leaves it empty.
		if (!more) {
			mMemberListData.clear();
			memberAdapter.notifyDataSetChanged();
		}
		if (memberList != null) {
			if (memberList.isState()) {
				ArrayList<RankingStyleVO> datas = memberList.getData();
				if (datas != null && datas.size() > 0) {
					// Ranks are 1-based and continue from the existing rows: with 20 rows shown,
					// the next page is ranked 21, 22 and so on.
					int tempPosistion = mMemberListData.size()+1;
					for (int i = 0; i < datas.size(); i++) {
						RankingStyleVO baseVO = datas.get(i);
						baseVO.setRank(tempPosistion+i);
						mMemberListData.add(baseVO);
					}
					
					// A page of 20 or more rows means more may follow, so pull-up stays enabled,
					// and a shorter page disables it; an empty page leaves the setting unchanged.
					if (datas.size() >= 20) {
						ptrl.setPullUp(true);
					} else {
						ptrl.setPullUp(false);
					}
					
					memberAdapter.notifyDataSetChanged();

					
				}
			} else {
				// A missing or empty server message falls back to a generic failure text.
				String message = memberList.getMessage();
				if (TextUtils.isEmpty(message)) {
					message = "获取数据失败";
				}
				mPromptUtil.showPrompts(mBaseFragmentActivity, message);
			}
		}
		
		mMemberListData.size();
		// After a fresh load, the list scrolls back to its first row.
		if (mMemberListData.size() > 0 && !more) {
			mListView.setSelection(0);
		}
	}

	/**
	 * Parsed form of the ranking response: a success flag, a message for failures and the page of
	 * rows.
	 */
	private class BaseMemberVO {
		private boolean state;
		private String message;
		private ArrayList<RankingStyleVO> data;

		public boolean isState() {
			return state;
		}

		public void setState(boolean state) {
			this.state = state;
		}

		public String getMessage() {
			return message;
		}

		public void setMessage(String message) {
			this.message = message;
		}

		public ArrayList<RankingStyleVO> getData() {
			return data;
		}

		public void setData(ArrayList<RankingStyleVO> data) {
			this.data = data;
		}

	}
	
}
