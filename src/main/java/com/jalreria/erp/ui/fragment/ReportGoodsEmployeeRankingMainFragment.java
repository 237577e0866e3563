/*
 * Shows an employee sales ranking report on two swipeable pages: new-goods sales (category,
 * weight, amount) and old-goods buyback and trade-in figures. On first inflation it builds both
 * pages and requests data from the first of the current month to today for the cached employee id.
 * The reply arrives through onUploadFinish and is parsed into two lists that the page adapters
 * read. Footer rows show column totals. The top "query" button opens the base class's report
 * window, and its choice re-runs the request with the chosen shop key.
 */
package com.jalreria.erp.ui.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.MyNormalPagerAdapter;
import com.jalreria.erp.custom.adapter.ReportGoodsDeliverMainAdapter;
import com.jalreria.erp.custom.adapter.ReportUserSellMainAdapter;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseHasWindowFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.BaseSpinnerVO;
import com.jalreria.erp.vo.ReportGoodsInStockMainVO;
import com.jalreria.erp.vo.ReportUserSellMainVO;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

/**
 *
 * <p>
 *     报表 - 员工销售排行
 * </p>
 *
 */
public class ReportGoodsEmployeeRankingMainFragment extends BaseHasWindowFragment implements ReportUserSellMainAdapter.IReportUserSellMainAdapterListener{
	private static final int HTTP_GET_DATA = 1;
	/**
	 * Records which request is outstanding so onUploadFinish knows how to parse the reply;
	 * HTTP_GET_DATA is the only kind set here.
	 */
	private int mHttpType;
	
	private TextView mBtnTopOther;

	private View viewReport;
	private ListView mListView;
	private ReportGoodsDeliverMainAdapter mAdapter;

	private TextView mTvTitle;

	private RadioGroup rgGroup;
	private ViewPager mViewPager;
	private View mViewNew, mViewOld;
	private MyNormalPagerAdapter mPageAdapter;

	private ArrayList<ReportGoodsInStockMainVO> mListData = new ArrayList<>();
	/**
	 * Formats dates as four-digit year, two-digit month and two-digit day joined by hyphens, the
	 * form sent as the start and end parameters.
	 */
	private SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd");

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// mView is kept across view recreation, so initViews, and with it the initial request,
		// runs only on the first inflation.
		if (mView == null) {
			mView = inflater.inflate(R.layout.fragment_report_goods_employee_ranking,
					container, false);

			initViews();
		}
		
		super.onCreateView(inflater, container, savedInstanceState);

		return mView;
	}

	private void initViews(){
		mBtnTopOther = mBaseFragmentActivity.getTopOtherButton();

		rgGroup = (RadioGroup) mView.findViewById(R.id.rgGroup);
		final RadioButton rbNew = (RadioButton) mView.findViewById(R.id.rbNew);
		final RadioButton rbOld = (RadioButton) mView.findViewById(R.id.rbOld);
		// Radio buttons and pager are synced both ways; a page swipe calls setChecked, which
		// re-enters this listener and requests the page already shown.
		rgGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup radioGroup, int viewId) {
				if (viewId == R.id.rbNew) {
					mViewPager.setCurrentItem(0);
				}else if (viewId == R.id.rbOld) {
					mViewPager.setCurrentItem(1);
				}
			}
		});
		// Assigned after the listener above is registered; the listener only dereferences it when
		// a check change happens later.
		mViewPager = (ViewPager) mView.findViewById(R.id.viewPager);
		mViewNew = LayoutInflater.from(mBaseFragmentActivity).inflate(R.layout.fragment_report_user_sell_new, null);
		mViewOld = LayoutInflater.from(mBaseFragmentActivity).inflate(R.layout.fragment_report_user_sell_old, null);
		ArrayList<View> listViews = new ArrayList<View>();
		ArrayList<String> titleList = new ArrayList<>();
		listViews.add(mViewNew);
		listViews.add(mViewOld);
		// Page 0 is the new-goods view and page 1 the old-goods view, matching the radio mapping;
		// the title list stays empty.
		mPageAdapter = new MyNormalPagerAdapter(listViews, titleList);
		mViewPager.setAdapter(mPageAdapter);
		mViewPager.setCurrentItem(0);
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int i, float v, int i2) {

			}

			@Override
			public void onPageSelected(int position) {
				if (position == 0) {
					rbNew.setChecked(true);
				}else if (position == 1) {
					rbOld.setChecked(true);
				}
			}

			@Override
			public void onPageScrollStateChanged(int i) {

			}
		});

		// Both pages must be built before getData, because httpLists writes into the footer
		// TextViews and adapters they create.
		initNew();
		initOld();

		// The start date is day 1 of the current month and the end date is today, both formatted
		// as strings.
		Calendar calendarStart = Calendar.getInstance();
		calendarStart.set(Calendar.DAY_OF_MONTH, 1);	//这个月的一日

		String start=format.format(calendarStart.getTime());
		Calendar calendarEnd = Calendar.getInstance();
		String end=format.format(calendarEnd.getTime());
		getData(start, end, SpCacheUtils.getEmployeeId());
	}

	private ReportUserSellMainAdapter mNewAdapter;
	private ReportUserSellMainAdapter mOldAdapter;
	private TextView mTvTitleNameNew,mTvTitleWeight,mTvTitleMoney;
	private TextView mTvTitleNameOld,mTvTitleBuyBack,mTvTitleTrade, mTvTitleTradeWeight;
	private TextView mTvTotalNameNew,mTvTotalWeight, mTvTotalMoney;
	private TextView mTvTotalNameOld,mTvTotalBuyBack, mTvTotalTrade, mTvTotalTradeWeight;
	private ListView mListViewNew,mListViewOld;
		/**
		 * Header and footer reuse the item row layout so titles and totals line up with data
		 * columns. The fourth (tvHuan) column is hidden on this page. The adapter holds the
		 * mListNewData instance, which httpLists refills in place.
		 */
		private void initNew(){
		View headerView = LayoutInflater.from(mBaseFragmentActivity).inflate(R.layout.report_user_sell_main_item, null);
		View footerView = LayoutInflater.from(mBaseFragmentActivity).inflate(R.layout.report_user_sell_main_item, null);
		mTvTitleNameNew = (TextView) headerView.findViewById(R.id.tvName);
		mTvTitleWeight = (TextView) headerView.findViewById(R.id.tvWeight);
		mTvTitleMoney = (TextView) headerView.findViewById(R.id.tvMoney);
		TextView tvHuanOrg = (TextView) headerView.findViewById(R.id.tvHuan);
		tvHuanOrg.setVisibility(View.GONE);
		mTvTitleNameNew.setText("分类");
		mTvTitleWeight.setText("重量");
		mTvTitleMoney.setText("金额");
		mTvTotalNameNew = (TextView) footerView.findViewById(R.id.tvName);
		mTvTotalWeight = (TextView) footerView.findViewById(R.id.tvWeight);
		mTvTotalMoney = (TextView) footerView.findViewById(R.id.tvMoney);
		TextView tvHuanTotal = (TextView) footerView.findViewById(R.id.tvHuan);
		tvHuanTotal.setVisibility(View.GONE);
		mTvTotalNameNew.setText("合计");
		mListViewNew = (ListView) mViewNew.findViewById(R.id.listNew);
		mListViewNew.addHeaderView(headerView);
		mListViewNew.addFooterView(footerView);
		mNewAdapter = new ReportUserSellMainAdapter(mBaseFragmentActivity, mListNewData, true, this);
		mListViewNew.setAdapter(mNewAdapter);
	}
	/**
	 * Uses all four columns of the row layout. httpLists fills the footer TextViews captured here.
	 * The adapter is bound to mListOldData, which httpLists refills in place.
	 */
	private void initOld(){
		View headerView = LayoutInflater.from(mBaseFragmentActivity).inflate(R.layout.report_user_sell_main_item, null);
		View footerView = LayoutInflater.from(mBaseFragmentActivity).inflate(R.layout.report_user_sell_main_item, null);
		mTvTitleNameOld = (TextView) headerView.findViewById(R.id.tvName);
		mTvTitleBuyBack = (TextView) headerView.findViewById(R.id.tvWeight);
		mTvTitleTrade = (TextView) headerView.findViewById(R.id.tvMoney);
		mTvTitleTradeWeight = (TextView) headerView.findViewById(R.id.tvHuan);
		mTvTitleNameOld.setText("分类");
		mTvTitleBuyBack.setText("回购重量(g)");
		mTvTitleTrade.setText("回购金额(￥)");
		mTvTitleTradeWeight.setText("置换重量(g)");
		mTvTotalNameOld = (TextView) footerView.findViewById(R.id.tvName);
		mTvTotalBuyBack = (TextView) footerView.findViewById(R.id.tvWeight);
		mTvTotalTrade = (TextView) footerView.findViewById(R.id.tvMoney);
		mTvTotalTradeWeight = (TextView) footerView.findViewById(R.id.tvHuan);
		mTvTotalNameOld.setText("合计");
		mListViewOld = (ListView) mViewOld.findViewById(R.id.listOld);
		mListViewOld.addHeaderView(headerView);
		mListViewOld.addFooterView(footerView);
		mOldAdapter = new ReportUserSellMainAdapter(mBaseFragmentActivity, mListOldData, false, this);
		mListViewOld.setAdapter(mOldAdapter);
	}

	/**
	 * The value passed in is sent under the "employee" key. The first load passes the employee id;
	 * later queries pass the chosen shop key.
	 */
	private void getData(String start, String end, String depotId){
		// Set before the request is sent, so the reply is routed to httpLists.
		mHttpType = HTTP_GET_DATA;

		HashMap<String, String> map = new HashMap<String, String>();
		map.put("employee", depotId);
		map.put("start", start);
		map.put("end", end);
		mBaseFragmentActivity.request(map, UrlType.REPORT_USER_SELL_MAIN, "...");
	}

	@Override
	public void onUploadFinish(String result) {
		if (mHttpType == HTTP_GET_DATA) {
			httpLists(result);
		}
	}

	private ArrayList<ReportUserSellMainVO> mListNewData = new ArrayList<>();
	private ArrayList<ReportUserSellMainVO> mListOldData = new ArrayList<>();

	/**
	 * Both lists are cleared before the null checks. A failed parse or a missing section leaves
	 * that page with no rows, while its footer keeps its previous text.
	 */
	private void httpLists(String json){
		ResponseVO result = JsonUtils.fromJson(json, ResponseVO.class);

		mListNewData.clear();
		mListOldData.clear();

		if (result != null) {
			if (result.getSell() != null) {
				mListNewData.addAll(result.getSell());
				// Each value goes through OtherUtil.parseDouble and is summed. For example,
				// weights "1.5" and "2.25" give 3.75, which is passed as "3.75" to
				// formatDoubleKeep3; money totals go to formatDoubleKeep2.
				double totalWeight = 0, totalMoney = 0;
				for(ReportUserSellMainVO vo : mListNewData){
					totalWeight = totalWeight + OtherUtil.parseDouble(vo.getmWeight());
					totalMoney = totalMoney + OtherUtil.parseDouble(vo.getmMoney());
				}
				mTvTotalWeight.setText(OtherUtil.formatDoubleKeep3("" + totalWeight));
				mTvTotalMoney.setText(OtherUtil.formatDoubleKeep2("" + totalMoney));
			}
			if (result.getOld() != null) {
				mListOldData.addAll(result.getOld());
				// Three sums are kept for the old page: money, money-huan and weight-huan. They
				// are written to the second, third and fourth footer columns.
				double totalMoney = 0, totleMoneyHuan = 0, totalWeightHuan = 0;
				for(ReportUserSellMainVO vo : mListOldData){
					totalMoney = totalMoney + OtherUtil.parseDouble(vo.getmMoney());
					totleMoneyHuan = totleMoneyHuan + OtherUtil.parseDouble(vo.getmMoneyHuan());
					totalWeightHuan = totalWeightHuan + OtherUtil.parseDouble(vo.getmWeightHuan());
				}
				mTvTotalBuyBack.setText(OtherUtil.formatDoubleKeep2("" + totalMoney));
				mTvTotalTrade.setText(OtherUtil.formatDoubleKeep2("" + totleMoneyHuan));
				mTvTotalTradeWeight.setText(OtherUtil.formatDoubleKeep3("" + totalWeightHuan));
			}
		}

		// The adapters see the new contents only after this notification, since the lists were
		// changed in place.
		mNewAdapter.notifyDataSetChanged();
		mOldAdapter.notifyDataSetChanged();
		OtherUtil.setListViewHeight(mListViewNew);
		OtherUtil.setListViewHeight(mListViewOld);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The top button belongs to the activity, so it is labelled and wired on each resume and
		// blanked and hidden in onPause.
		mBaseFragmentActivity.setTopOtherButtonValue("查询");
		mBtnTopOther.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				initWindowReportEmployee();
			}
		});
	}
	@Override
	public void onPause() {
		super.onPause();
		if (mBtnTopOther != null) {
			mBtnTopOther.setText("");
			mBtnTopOther.setVisibility(View.GONE);
		}
	}

	/**
	 * Called after the report window's choice. A shop is required: without one a prompt is shown
	 * and no request is made. Only the shop key and the two dates are used.
	 */
	@Override
	protected void onAfterChooseReportDepot(BaseSpinnerVO staff, BaseSpinnerVO shop, String startDate, String endDate, int type) {
		if (shop == null) {
			mPromptUtil.showPrompts(mBaseFragmentActivity, "门店不能为空");
			return;
		}
		getData(startDate, endDate, shop.getKey());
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
	 * Shape of the JSON reply: the "sell" array feeds the new-goods page and the "old" array feeds
	 * the old-goods page. Either may be null when absent.
	 */
	class ResponseVO{
		private ArrayList<ReportUserSellMainVO> sell;
		private ArrayList<ReportUserSellMainVO> old;

		public ArrayList<ReportUserSellMainVO> getSell() {
			return sell;
		}

		public void setSell(ArrayList<ReportUserSellMainVO> sell) {
			this.sell = sell;
		}

		public ArrayList<ReportUserSellMainVO> getOld() {
			return old;
		}

		public void setOld(ArrayList<ReportUserSellMainVO> old) {
			this.old = old;
		}
	}

	@Override
	public void onChoose(boolean isNew, ReportUserSellMainVO vo) {

	}
}
