/*
 * Shows a table of average gold prices by material for the city, the province and the whole
 * country, loaded from the server in pages. onCreateView inflates the layout once, builds the
 * header row and the list, and sends the first request. The response comes back through
 * onUploadFinish, which reads mHttpType (recorded when the request was sent) to decide whether the
 * rows replace or extend mMemberListData. The adapter is given that same list, so each change to
 * it is followed by notifyDataSetChanged. Load-more sends the next request with the current row
 * count as its offset.
 */
package com.jalreria.erp.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.SetGoldPriceLatestAdapter;
import com.jalreria.erp.custom.view.MySwipeListView;
import com.jalreria.erp.custom.view.pullToRefresh.PullToRefreshLayout;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.vo.GoldPriceLatestVO;

import java.util.ArrayList;
import java.util.HashMap;

public class SetGoldPriceLatestFragment extends BaseFragment {
	private TextView mBtnTopOther;
	private MySwipeListView mListView;

	private static final int HTTP_LIST = 1;
	private static final int HTTP_LIST_MORE = 2;

	/**
	 * Passed to the adapter in initViews and afterwards only cleared and refilled in place, never
	 * reassigned.
	 */
	private ArrayList<GoldPriceLatestVO> mMemberListData = new ArrayList<GoldPriceLatestVO>();
	private SetGoldPriceLatestAdapter memberAdapter;


	private PullToRefreshLayout ptrl;

	/**
	 * Set by initDataList before each request and read in onUploadFinish, so it reflects only the
	 * kind of the latest request.
	 */
	private int mHttpType;// HTTP类型

	LinearLayout viewTop;
	TextView tvName;
	TextView tvCity;
	TextView tvProvince;
	TextView tvGlobal;

	public SetGoldPriceLatestFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Once mView is set, later calls reuse it, so inflation, view setup and the first request
		// run only once per fragment instance.
		if (mView == null) {
			mView = inflater.inflate(R.layout.fragment_set_gold_price_latest,
					container, false);
			initViews();
			initDataList(false);// 设置数据
		}

		super.onCreateView(inflater, container, savedInstanceState);
		return mView;
	}

	private void initViews() {
		mBtnTopOther = mBaseFragmentActivity.getTopOtherButton();
		mBtnTopOther.setVisibility(View.INVISIBLE);

		viewTop = (LinearLayout) mView.findViewById(R.id.viewTop);
		viewTop.setBackgroundColor(mBaseFragmentActivity.getResources().getColor(
				R.color.light_grey));

		tvName = (TextView) mView.findViewById(R.id.tvName);
		tvCity = (TextView) mView.findViewById(R.id.tvCity);
		tvProvince = (TextView) mView.findViewById(R.id.tvProvince);
		tvGlobal = (TextView) mView.findViewById(R.id.tvGlobal);

		tvName.setTextColor(mBaseFragmentActivity.getResources().getColor(
				R.color.mytitletextview_black_color));
		tvCity.setTextColor(mBaseFragmentActivity.getResources().getColor(
				R.color.mytitletextview_black_color));
		tvProvince.setTextColor(mBaseFragmentActivity.getResources().getColor(
				R.color.mytitletextview_black_color));
		tvGlobal.setTextColor(mBaseFragmentActivity.getResources().getColor(
				R.color.mytitletextview_black_color));

		// Header row labels: material, this city, this province, nationwide.
		tvName.setText("材质");
		tvCity.setText("本市");
		tvProvince.setText("本省");
		tvGlobal.setText("全国");

		mListView = (MySwipeListView) mView.findViewById(R.id.list);
		memberAdapter = new SetGoldPriceLatestAdapter(mBaseFragmentActivity,
				mMemberListData);

		mListView.setAdapter(memberAdapter);

		//下拉刷新
		ptrl = ((PullToRefreshLayout) mView.findViewById(R.id.refresh_view));
		ptrl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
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
			public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
				// 加载操作
				new Handler() {
					@Override
					public void handleMessage(Message msg) {
						// 千万别忘了告诉控件加载完毕了哦！
						initDataList(true);
						pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
					}
				}.sendEmptyMessageDelayed(0, 0);
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	protected int getAction() {
		return 1374;
	}


	@Override
	protected String getName() {
		return "今日平均金价信息";
	}

	@Override
	public void onUploadFinish(String json) {
		switch (mHttpType) {
			case HTTP_LIST:
				httpGoldPriceAvg(json, false);
				break;
			case HTTP_LIST_MORE:
				httpGoldPriceAvg(json, true);
				break;
			default:
				break;
		}
	}


	/**
	 * 初始化数据
	 */
	private void initDataList(boolean isLoadMore) {
		// With isLoadMore the offset is the number of rows already held, e.g. 40 rows loaded gives
		// offset "40"; otherwise the offset is "0" and the response replaces the list.
		if (isLoadMore) {
			mHttpType = HTTP_LIST_MORE;
		} else {
			mHttpType = HTTP_LIST;
		}
		HashMap<String, String> mapParam = new HashMap<String, String>();
		mapParam.put("offset", isLoadMore ? (mMemberListData.size() + "") : "0");

		mBaseFragmentActivity.request(mapParam, "...", UrlType.GOLD_PRICE_AVG);
	}

	// 平均金价列表
	private void httpGoldPriceAvg(String json, boolean isLoadMore) {
		// A fresh load empties the list before parsing, so a failed or empty response leaves the
		// data list empty.
		if (!isLoadMore)
			mMemberListData.clear();


		ResponseVO responseVO = JsonUtils.fromJson(json, ResponseVO.class);

		if (responseVO != null) {
			boolean state = responseVO.isState();
			if (state) {

				ResponseDataVO integrals = responseVO.getData();

				if (integrals != null) {
					ArrayList<GoldPriceLatestVO> list = integrals.getPrices();
					if (list != null && list.size() > 0) {
						mMemberListData.addAll(list);

						// A page of 20 or more rows keeps pull-up enabled; a page of 12, for
						// example, turns it off because it is taken as the last page.
						if (list.size() >= 20) {
							ptrl.setPullUp(true);
						} else {
							ptrl.setPullUp(false);
						}

						memberAdapter.notifyDataSetChanged();
					}
				}
			} else {
				// When state is false, the server message is shown, or a default failure text when
				// the message is null or empty.
				String msg = responseVO.getMessage();

				if (TextUtils.isEmpty(msg))
					msg = "获取数据失败";

				mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
			}
		}

		// After a fresh load that returned rows, the list scrolls back to the top.
		if (mMemberListData.size() > 0 && !isLoadMore) {
			mListView.setSelection(0);
		}
	}


	/**
	 * Shape of the response that JsonUtils.fromJson fills: a success flag, a data block and an
	 * error message.
	 */
	class ResponseVO {
		boolean state;
		ResponseDataVO data;
		String message;

		public boolean isState() {
			return state;
		}

		public void setState(boolean state) {
			this.state = state;
		}

		public ResponseDataVO getData() {
			return data;
		}

		public void setData(ResponseDataVO data) {
			this.data = data;
		}

		public String getMessage() {
			return message;
		}

		public void setMessage(String message) {
			this.message = message;
		}
	}

	/**
	 * Data block of the response; only prices is read in this file.
	 */
	class ResponseDataVO {
		String city;
		String province;
		ArrayList<GoldPriceLatestVO> prices;

		public String getCity() {
			return city;
		}

		public void setCity(String city) {
			this.city = city;
		}

		public String getProvince() {
			return province;
		}

		public void setProvince(String province) {
			this.province = province;
		}

		public ArrayList<GoldPriceLatestVO> getPrices() {
			return prices;
		}

		public void setPrices(ArrayList<GoldPriceLatestVO> prices) {
			this.prices = prices;
		}
	}
}
