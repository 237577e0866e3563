/*
 * Shows one employee's sales for a date range on two swipeable pages. One page lists new goods by
 * category with weight and money; the other lists old goods with buyback and trade columns. View
 * setup runs once per fragment instance: it builds both lists with header and footer rows, then
 * loads the cached employee from the first of the current month to today. A single request returns
 * an object with sell and old arrays, and httpLists refills both lists, writes the footer totals
 * and notifies both adapters. The top-right button opens the employee window, and confirming it
 * reloads with the chosen key and dates.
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
 * 报表类：员工分类统计
 */
public class ReportGoodsEmployeeClassMainFragment extends BaseHasWindowFragment implements ReportUserSellMainAdapter.IReportUserSellMainAdapterListener {

	/**
	 * mHttpType is set to this before every request and checked in onUploadFinish before parsing.
	 */
	private static final int HTTP_GET_DATA = 1;
    private MyNormalPagerAdapter mPageAdapter;

    private TextView mTvTotalNameNew, mTvTotalWeight, mTvTotalMoney;
    private TextView mTvTitleNameNew, mTvTitleWeight, mTvTitleMoney;
    private TextView mTvTotalTrade, mTvTotalTradeWeight, mTvTotalNameOld, mTvTotalBuyBack;
    private TextView mTvTitleTrade, mTvTitleTradeWeight, mTvTitleNameOld, mTvTitleBuyBack;
    private View mViewNew,mViewOld;
    private ListView mListViewNew,mListViewOld;
    private ReportUserSellMainAdapter mNewAdapter,mOldAdapter;

	// 顶部右边的其他按钮
    private TextView mBtnTopOther;
    private ListView mListView;
    private TextView mTvTitle;
    private ReportGoodsDeliverMainAdapter mAdapter;
    private ArrayList<ReportGoodsInStockMainVO> mListData = new ArrayList<ReportGoodsInStockMainVO>();
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Backing lists shared with the two adapters. httpLists clears and refills them in place
     * rather than replacing them, so the adapters keep the same references.
     */
    private ArrayList<ReportUserSellMainVO> mListNewData = new ArrayList<ReportUserSellMainVO>();
    private ArrayList<ReportUserSellMainVO> mListOldData = new ArrayList<ReportUserSellMainVO>();
    private ViewPager mViewPager;
    private RadioGroup rgGroup;
    private View viewReport;
    private int mHttpType;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// mView stays in the field, so inflation, view setup and the first data request happen
		// only the first time. Later calls reuse the built view.
		if (mView == null) {
			mView = inflater.inflate(R.layout.fragment_report_goods_employee_class,container,false);
			
			initViews();
			initWindowReportEmployee();
		}
		// super.onCreateView runs after the view exists, and its return value is ignored in favour
		// of mView.
		super.onCreateView(inflater, container, savedInstanceState);
		return mView;
	}


	private void initViews() {
        mBtnTopOther = mBaseFragmentActivity.getTopOtherButton();

        rgGroup = (RadioGroup) mView.findViewById(R.id.rgGroup);
        final RadioButton rbNew = (RadioButton) mView.findViewById(R.id.rbNew);
        final RadioButton rbOld = (RadioButton) mView.findViewById(R.id.rbOld);

        // Checking a radio button moves the pager, and the page listener below moves the check
        // back the other way, keeping the two in step.
        rgGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rbNew) {
                    mViewPager.setCurrentItem(0);
                } else if (checkedId == R.id.rbOld) {
                    mViewPager.setCurrentItem(1);
                }
            }
        });

        mViewPager = (ViewPager) mView.findViewById(R.id.viewPager);
        // Both pages are plain inflated views handed to MyNormalPagerAdapter together with an
        // empty title list.
        mViewNew = LayoutInflater.from(mBaseFragmentActivity).inflate(R.layout.fragment_report_user_sell_new, null);
        mViewOld = LayoutInflater.from(mBaseFragmentActivity).inflate(R.layout.fragment_report_user_sell_old, null);
        ArrayList<View> viewArrayList = new ArrayList<View>();
        ArrayList<String> titleArrayList = new ArrayList<String>();
        viewArrayList.add(mViewNew);
        viewArrayList.add(mViewOld);

        mPageAdapter = new MyNormalPagerAdapter(viewArrayList, titleArrayList);
        mViewPager.setAdapter(mPageAdapter);
        mViewPager.setCurrentItem(0);

        // Swiping checks the matching radio button; only positions 0 and 1 exist.
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    rbNew.setChecked(true);
                } else if (position == 1) {
                    rbOld.setChecked(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });


        initNew();
        initOld();

        //初始化员工参数
        Calendar calendar = Calendar.getInstance();
        // Start is day 1 of the current month and end is today. For example, on the 17th the range
        // runs from the 1st through the 17th.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        String start = format.format(calendar.getTime());
        Calendar calendarEnd = Calendar.getInstance();
        String end = format.format(calendarEnd.getTime());
        // This first load uses the employee id cached in SpCacheUtils; later loads use the key
        // chosen in the window.
        getData(start, end, SpCacheUtils.getEmployeeId());
	}

    private void initNew() {
        // Header and footer reuse the row layout of the list items, so their columns line up with
        // the data rows.
        View mHeaderView = LayoutInflater.from(mBaseFragmentActivity).inflate(R.layout.report_user_sell_main_item, null);
        View mFooterView = LayoutInflater.from(mBaseFragmentActivity).inflate(R.layout.report_user_sell_main_item, null);
        // The new-goods page has no trade column, so tvHuan is hidden in both its header and its
        // footer.
        mTvTitleNameNew = (TextView) mHeaderView.findViewById(R.id.tvName);
        mTvTitleWeight = (TextView) mHeaderView.findViewById(R.id.tvWeight);
        mTvTitleMoney = (TextView) mHeaderView.findViewById(R.id.tvMoney);
        ((TextView) mHeaderView.findViewById(R.id.tvHuan)).setVisibility(View.GONE);
        mTvTitleNameNew.setText("分类");
        mTvTitleWeight.setText("重量");
        mTvTitleMoney.setText("金额");

        mTvTotalNameNew = (TextView) mFooterView.findViewById(R.id.tvName);
        mTvTotalWeight = (TextView) mFooterView.findViewById(R.id.tvWeight);
        mTvTotalMoney = (TextView) mFooterView.findViewById(R.id.tvMoney);
        ((TextView) mFooterView.findViewById(R.id.tvHuan)).setVisibility(View.GONE);
        // Only the label is set here; httpLists fills the footer's weight and money cells.
        mTvTotalNameNew.setText("合计");

        mListViewNew = (ListView) mViewNew.findViewById(R.id.listNew);
        // Header and footer are added before setAdapter, which older ListView versions require.
        mListViewNew.addHeaderView(mHeaderView);
        mListViewNew.addFooterView(mFooterView);
        // The adapter holds mListNewData itself; its boolean flag differs from the one given to
        // the old page's adapter.
        mNewAdapter = new ReportUserSellMainAdapter(mBaseFragmentActivity, mListNewData, true, this);
        mListViewNew.setAdapter(mNewAdapter);
    }

    private void initOld() {
        View mHeaderView = LayoutInflater.from(mBaseFragmentActivity).inflate(R.layout.report_user_sell_main_item, null);
        View mFooterView = LayoutInflater.from(mBaseFragmentActivity).inflate(R.layout.report_user_sell_main_item, null);
        mTvTitleNameOld = (TextView) mHeaderView.findViewById(R.id.tvName);
        mTvTitleBuyBack = (TextView) mHeaderView.findViewById(R.id.tvWeight);
        mTvTitleTrade = (TextView) mHeaderView.findViewById(R.id.tvMoney);
        // The old-goods page uses all four columns, including tvHuan, which carries the trade
        // weight.
        mTvTitleTradeWeight = (TextView) mHeaderView.findViewById(R.id.tvHuan);
        mTvTitleNameOld.setText("分类");
        mTvTitleBuyBack.setText("回购重量(g)");
        mTvTitleTrade.setText("回购金额(￥)");
        mTvTitleTradeWeight.setText("置换重量(g)");

        mTvTotalNameOld = (TextView) mFooterView.findViewById(R.id.tvName);
        mTvTotalBuyBack = (TextView) mFooterView.findViewById(R.id.tvWeight);
        mTvTotalTrade = (TextView) mFooterView.findViewById(R.id.tvMoney);
        mTvTotalTradeWeight = (TextView) mFooterView.findViewById(R.id.tvHuan);
        mTvTotalNameOld.setText("合计");

        mListViewOld = (ListView) mViewOld.findViewById(R.id.listOld);
        mListViewOld.addHeaderView(mHeaderView);
        mListViewOld.addFooterView(mFooterView);
        mOldAdapter = new ReportUserSellMainAdapter(mBaseFragmentActivity, mListOldData, false, this);
        mListViewOld.setAdapter(mOldAdapter);
    }

    /**
     * One request fills both pages, so no page tag is passed and onUploadFinish receives only the
     * result string.
     */
    private void getData(String start, String end, String employee) {
        mHttpType = HTTP_GET_DATA;
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("employee", employee);
        map.put("start", start);
        map.put("end", end);
        mBaseFragmentActivity.request(map, UrlType.REPORT_USER_SELL_MAIN, "");
    }

    @Override
    public void onUploadFinish(String sResult) {
        if (mHttpType == HTTP_GET_DATA) {
            httpLists(sResult);
        }
    }


    private void httpLists(String sResult) {
        // Both lists are cleared before the null checks, so a reply that does not parse empties
        // both pages.
        ResponseVO vo = JsonUtils.fromJson(sResult, ResponseVO.class);
        mListNewData.clear();
        mListOldData.clear();
        if (vo != null) {
            // Totals are written only for a section present in the reply; a missing section leaves
            // its footer cells unchanged.
            if (vo.getSell() != null) {
                mListNewData.addAll(vo.getSell());
                //计算新品分类合计
                double totalWeight = 0;
                double totalMoney = 0;
                for (ReportUserSellMainVO item : mListNewData) {
                    // OtherUtil.parseDouble converts each string field. For example, weights "1.5"
                    // and "2.25" add up to 3.75, which is passed on as the text "3.75".
                    totalWeight += (OtherUtil.parseDouble(item.getmWeight()));
                    totalMoney += (OtherUtil.parseDouble(item.getmMoney()));
                }
                mTvTotalWeight.setText(OtherUtil.formatDoubleKeep3(totalWeight + ""));
                mTvTotalMoney.setText(OtherUtil.formatDoubleKeep2(totalMoney + ""));
            }
            if (vo.getOld() != null) {
                mListOldData.addAll(vo.getOld());

                double totalBuyBack = 0;
                double totalTrade = 0;
                double totalTradeWeight = 0;
                // The footer under the buyback-weight title sums mMoney, the trade footer sums
                // mMoneyHuan, and the trade-weight footer sums mWeightHuan.
                for (ReportUserSellMainVO item : mListOldData) {
                    totalBuyBack += (OtherUtil.parseDouble(item.getmMoney()));
                    totalTrade += (OtherUtil.parseDouble(item.getmMoneyHuan()));
                    totalTradeWeight += (OtherUtil.parseDouble(item.getmWeightHuan()));
                }
                mTvTotalBuyBack.setText(OtherUtil.formatDoubleKeep2(totalBuyBack + ""));
                mTvTotalTrade.setText(OtherUtil.formatDoubleKeep2(totalTrade + ""));
                mTvTotalTradeWeight.setText(OtherUtil.formatDoubleKeep3(totalTradeWeight + ""));
            }
        }

        // Both adapters are notified even when a section was missing, so a cleared list also
        // redraws as empty.
        mNewAdapter.notifyDataSetChanged();
        mOldAdapter.notifyDataSetChanged();

        // Row counts change with each reply, so OtherUtil.setListViewHeight runs again for both
        // lists after the notify.
        OtherUtil.setListViewHeight(mListViewNew);
        OtherUtil.setListViewHeight(mListViewOld);
    }

    @Override
    public void onChoose(boolean isDrawableLeft, ReportUserSellMainVO vo) {

    }

    /**
     * Target type for JsonUtils.fromJson. Its sell and old fields take the arrays under those keys
     * of the response object, and either stays null when its key is absent.
     */
    class ResponseVO {
        private ArrayList<ReportUserSellMainVO> sell;
        private ArrayList<ReportUserSellMainVO> old;

        public ResponseVO() {
        }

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
	public void onResume() {
		super.onResume();
        // The top button comes from the host activity, so on each resume it is relabelled and
        // rebound to open the employee window.
        mBaseFragmentActivity.setTopOtherButtonValue("查询");
        mBtnTopOther.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openOrCloseWindowReportEmployee();
            }
        });
	}

	@Override
	public void onPause() {
		super.onPause();
		// Cleared and hidden on pause so the shared button does not keep this fragment's label;
		// onResume restores it.
		if (mBtnTopOther != null) {
			mBtnTopOther.setText("");
			mBtnTopOther.setVisibility(View.GONE);
		}
	}

    @Override
    protected void onAfterChooseReportDepot(BaseSpinnerVO oShopVo, BaseSpinnerVO iShopVo, String startDay, String endDay, int type) {
        // The key of iShopVo is sent as the employee parameter. Without it no request is sent and
        // a prompt is shown instead. oShopVo and type are not used.
        if (iShopVo == null) {
            mPromptUtil.showPrompts(mBaseFragmentActivity, "门店不能为空");
            return;
        }
        getData(startDay, endDay, iShopVo.getKey());
    }

	@Override
	protected int getAction() {
		// Action code this report reports to the base fragment.
		return 153;
	}

	@Override
	protected String getName() {
		return "员工分类统计";
	}
}
