/*
 * Shows cashier bill records in two tabbed lists and acts on the one the user taps. Tapping in the
 * first list stores the bill id in the shared cache and closes the screen. Tapping in the second
 * copies the bill into a ResponsePreSaleOrSaleSurveyVO and opens another screen with it. Server
 * results arrive through onUploadFinish, which uses mHttpType to choose which list to refill from
 * JSON and refresh. Both click handlers and both parsers work on the same two ArrayList fields the
 * adapters were built with.
 */
package com.jalreria.erp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.SelectGoodsRecordAdapter;
import com.jalreria.erp.custom.view.MyTypefaceTextView;
import com.jalreria.erp.custom.view.PullToRefreshView;
import com.jalreria.erp.ui.common.BaseFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.vo.CashierMainVO;
import com.jalreria.erp.vo.response.ResponsePreSaleOrSaleSurveyVO;

import java.util.ArrayList;
import java.util.List;

public class SelectGoodsRecordFragment extends BaseFragment {

	// 有效成交
	private ListView mYouListView;
	private SelectGoodsRecordAdapter mYouAdapter;
	// 所有记录
	private ListView mAllListView;
	private SelectGoodsRecordAdapter mAllAdapter;

	private PullToRefreshView mPullToRefreshViewTemplate;
	private MyTypefaceTextView youTab, allTab;
	/**
	 * Set to 0 when the first tab is selected and 1 when the second is.
	 */
	private int index = 0;
	private TextView topButton;


	private int mHttpType;
	private static final int HTTP_NOTPAY_LIST = 0X01;// 未支付
	private static final int HTTP_PAY_LIST = 0X02;// 全部

	/**
	 * Refilled in place with clear and addAll rather than reassigned, so the adapters and click
	 * handlers keep using these same list objects.
	 */
	private ArrayList<CashierMainVO> mYouListData = new ArrayList<CashierMainVO>();
	private ArrayList<CashierMainVO> mAllListData = new ArrayList<CashierMainVO>();

	@Override
	protected int getAction() {
		return 1313;
	}

	@Override
	protected String getName() {

		return "浏览历史";
	}

	@Override
	public View onCreateView(LayoutInflater infLayoutInflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view is inflated and wired only once. A later call returns the cached mView, so
		// listeners and adapters are not created twice.
		if (mView == null) {
			mView = infLayoutInflater.inflate(R.layout.fragment_select_goods_record, container,
					false);
			initViews();
		}
		super.onCreateView(infLayoutInflater, container, savedInstanceState);
		return mView;
	}

	private void initViews() {
		topButton = mBaseFragmentActivity.getTopOtherButton();
		mYouListView = (ListView) mView.findViewById(R.id.youList);
		mYouAdapter = new SelectGoodsRecordAdapter(mBaseFragmentActivity,
				mYouListData);
		mYouListView.setAdapter(mYouAdapter);
		mYouListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The click position indexes the backing list directly, so it relies on the
				// adapter showing items in list order.
				CashierMainVO mCashierOrderVO = mYouListData.get(position);

				if (mCashierOrderVO != null) {
					// The bill id is written to the cache before closeFragment, so the value is
					// stored before this screen goes away.
					mCacheStaticUtil.setCashierDestoryBillId(mCashierOrderVO
							.getBill_id());
				}

				closeFragment();
			}

		});

		mAllListView = (ListView) mView.findViewById(R.id.allList);
		mAllAdapter = new SelectGoodsRecordAdapter(mBaseFragmentActivity,
				mAllListData);
		mAllListView.setAdapter(mAllAdapter);
		mAllListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				CashierMainVO mCashierOrderVO = mAllListData.get(position);
				if (mCashierOrderVO != null) {
					// Only these seven bill fields are copied, and any other field of the new VO
					// keeps its default.
					ResponsePreSaleOrSaleSurveyVO vo = new ResponsePreSaleOrSaleSurveyVO();
					vo.setBill_id(mCashierOrderVO.getBill_id());
					vo.setBill_code(mCashierOrderVO.getBill_code());
					vo.setBill_time1(mCashierOrderVO.getBill_time1());
					vo.setBill_money(mCashierOrderVO.getBill_money());
					vo.setMemberName(mCashierOrderVO.getMemberName());
					vo.setMemberMobile(mCashierOrderVO.getMemberMobile());
					vo.setBill_user1_name(mCashierOrderVO.getBill_user1_name());
					// The copied bill travels to the next screen under the key "obj".
					Bundle b = new Bundle();
					b.putSerializable("obj", vo);
					startNewFragment(
							594,
							b);
				}
			}
		});

		mPullToRefreshViewTemplate = (PullToRefreshView) mView
				.findViewById(R.id.pullToRefreshView);
		mPullToRefreshViewTemplate.showHeader(true);
		mPullToRefreshViewTemplate.showFooter(false);
		mPullToRefreshViewTemplate.mLock = false;
		mPullToRefreshViewTemplate
				.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {

					@Override
					public void onHeaderRefresh(PullToRefreshView view) {
						// Only finishes the refresh animation after a short delay
						mPullToRefreshViewTemplate.postDelayed(new Runnable() {
							@Override
							public void run() {
								mPullToRefreshViewTemplate
										.onHeaderRefreshComplete();
							}

						}, 1000);

					}
				});

		initTextView();

	}

	 

	/**
	 * Each tab click highlights its own tab with date_button_bg and the tab background, sets the
	 * other tab to black with no background, and shows only the matching ListView.
	 */
	private void initTextView() {
		youTab = (MyTypefaceTextView) mView.findViewById(R.id.tvSubject1);
		allTab = (MyTypefaceTextView) mView.findViewById(R.id.tvSubject2);

		youTab.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				index = 0;
				youTab.setTextColor(getResources().getColor(
						R.color.date_button_bg));

				allTab.setTextColor(getResources().getColor(R.color.black));
				youTab.setBackgroundResource(R.drawable.viewpger_tab_button_bg);
				allTab.setBackgroundDrawable(null);
				mYouListView.setVisibility(View.VISIBLE);
				mAllListView.setVisibility(View.GONE);
			}
		});

		allTab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				index = 1;
				allTab.setTextColor(getResources()
						.getColor(R.color.date_button_bg));
				youTab.setTextColor(getResources().getColor(R.color.black));
				allTab.setBackgroundResource(R.drawable.viewpger_tab_button_bg);
				youTab.setBackgroundDrawable(null);
				mYouListView.setVisibility(View.GONE);
				mAllListView.setVisibility(View.VISIBLE);
			}
		});
	}

	@Override
	public void onResume() {
		// The top button belongs to the host activity, so its label and click target are set again
		// on every resume.
		mBaseFragmentActivity.setTopOtherButtonValue("下一步");
		topButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startNewFragment(1312);
			}
		});
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}



	@Override
	public void onUploadFinish(String result) {
		// With HTTP_NOTPAY_LIST (1) the result fills the first list, and with HTTP_PAY_LIST (2) it
		// fills the second. Any other value leaves both lists unchanged.
		switch (mHttpType) {
		case HTTP_NOTPAY_LIST:
			httpNotPayList(result);
			break;
		case HTTP_PAY_LIST:
			listsFinish(result);
			break;
		}
	}

	private void listsFinish(String result) {
		List<CashierMainVO> list = (List<CashierMainVO>) JsonUtils.fromJson(result,
				new TypeToken<List<CashierMainVO>>() {
				}.getType());
		// The list is cleared before the null check, so a result that parses to null leaves the
		// second tab empty rather than stale.
		mAllListData.clear();
		if (list != null) {
			mAllListData.addAll(list);
		}

		mAllAdapter.notifyDataSetChanged();
	}



	private void httpNotPayList(String result) {
		List<CashierMainVO> list = (List<CashierMainVO>) JsonUtils.fromJson(result,
				new TypeToken<List<CashierMainVO>>() {
				}.getType());
		// Same rule for the first tab: a result that parses to null empties it, and otherwise it
		// is replaced wholesale and redrawn.
		mYouListData.clear();
		if (list != null) {
			mYouListData.addAll(list);
		}

		mYouAdapter.notifyDataSetChanged();
	}

}
