/*
 * Shows member totals for a day, week or month tab, with a header of totals above a list. Picking
 * a tab that has no usable reply yet sends a request with time code 1, 2 or 3 and the cached shop
 * id. Picking a tab that already has one only redraws the header from that tab's cached company
 * totals. Replies come back through onUploadFinish to httpLists, which parses them, refills that
 * tab's list, caches its totals and scrolls to the top. The lists show either per-shop rows or
 * member-class rows, and the choice is fixed in initViews, before the adapters are built.
 */
package com.jalreria.erp.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.ReportVipClassCountAdapter;
import com.jalreria.erp.custom.adapter.ReportVipCountAdapter;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.ReportMemberClassCountVO;
import com.jalreria.erp.vo.ReportMemberCompanyVO;
import com.jalreria.erp.vo.ReportMemberStoresVO;
import com.jalreria.erp.vo.ReportVipCountVO;

import java.util.ArrayList;
import java.util.HashMap;

public class ReportGoodsVipCountFragment extends BaseFragment {
    /**
     * The only request type; getData stores it in mHttpType and onUploadFinish checks for it
     * before handing a reply to httpLists.
     */
    private static final int HTTP_GET_DATA = 1;
    private RadioGroup mRgGroup;
    private RadioButton mRbDay;
    private RadioButton mRbWeek;
    private RadioButton mRbMonth;
    private MyTitleTextView mVipCount;
    private MyTitleTextView mNewVipCount;
    private TextView mBtnTopOther;
    private ScrollView scrollview;
    private TextView mTvTotalConsumption;
    private TextView mTvGeneralGift;
    private TextView mTvTotalDeduction;
    private TextView mTvNewTotalConsumption;
    private TextView mTvNewGeneralGift;
    private TextView mTvNewTotalDeduction;
    private ListView mListViewDay;
    private ListView mListViewWeek;
    private ListView mListViewMonth;
    private ReportVipCountAdapter mAdapterDay;
    private ReportVipCountAdapter mAdapterWeek;
    private ReportVipCountAdapter mAdapterMonth;
    /**
     * Backing lists for the per-shop adapters; httpLists only clears and refills them, so the
     * adapters keep pointing at the same objects and notifyDataSetChanged shows new rows.
     */
    private ArrayList<ReportMemberStoresVO> mListDataDay = new ArrayList<>();
    private ArrayList<ReportMemberStoresVO> mListDataWeek = new ArrayList<>();
    private ArrayList<ReportMemberStoresVO> mListDataMonth = new ArrayList<>();

    private ReportVipClassCountAdapter mClassAdapterDay;
    private ReportVipClassCountAdapter mClassAdapterWeek;
    private ReportVipClassCountAdapter mClassAdapterMonth;
    /**
     * Backing lists for the member-class adapters used when isShop is false; each is filled from
     * the member types of the first shop entry in a reply.
     */
    private ArrayList<ReportMemberClassCountVO> mClassListDataDay = new ArrayList<>();
    private ArrayList<ReportMemberClassCountVO> mClassListDataWeek = new ArrayList<>();
    private ArrayList<ReportMemberClassCountVO> mClassListDataMonth = new ArrayList<>();

    /**
     * Index of the selected tab: 0 day, 1 week, 2 month. getData copies it into mRequestPager,
     * which httpLists uses to pick the list, so it must be set before getData is called.
     */
    private int pagerNumber = 0;
    /** Index of the tab the latest request was sent for; httpLists files the reply under it. */
    private int mRequestPager = 0;
    private String firstDay, endDay;
    private int mHttpType;
    private String isShopId;
    private String oShopId;
    /**
     * Set to true in initViews when the cached shop id is "1"; it decides which adapter each list
     * gets and which branch of httpLists handles a reply.
     */
    private boolean isShop = false;
    /**
     * True until the tab gets a usable reply; while true, selecting the tab hides the content and
     * sends a new request instead of reusing cached totals.
     */
    private boolean isDayLoad = true;
    private boolean isWeekLoad = true;
    private boolean isMonthLoad = true;

    /**
     * Company totals from each tab's last usable reply, used by setTopDate when the user switches
     * back to a tab that has already loaded.
     */
    private ReportMemberCompanyVO companyVoDay;
    private ReportMemberCompanyVO companyVoWeek;
    private ReportMemberCompanyVO companyVoMonth;

    /* 获取Action */
    @Override
    protected int getAction() {
        return 161;
    }

    /* 修改界面的标题 */
    @Override
    protected String getName() {
        return "客户总览";
    }

    /**
     * fragment创建时调用
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated view is kept across calls, so initViews runs again on a reused view. This
        // rebinds the listener, rebuilds the adapters and sends a fresh request for the selected tab
        // each time.
        if (mView == null) {
            // The container adds this view itself, so attachToRoot is false.
            mView = inflater.inflate(R.layout.fragment_report_vip_count, container, false);
        }

        initViews();
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    /**
     * 初始化组件对象
     */
    private void initViews() {
        /**获取界面中的是实例*/
        mBtnTopOther = mBaseFragmentActivity.getTopOtherButton();
        mRgGroup = (RadioGroup) mView.findViewById(R.id.rgGroup);
        mRbDay = (RadioButton) mView.findViewById(R.id.rbDay);
        mRbWeek = (RadioButton) mView.findViewById(R.id.rbWeek);
        mRbMonth = (RadioButton) mView.findViewById(R.id.rbMonth);
        //监听
        mRgGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rbDay) {
                    mListViewDay.setVisibility(View.VISIBLE);
                    mListViewWeek.setVisibility(View.GONE);
                    mListViewMonth.setVisibility(View.GONE);
                    pagerNumber = 0;
                    if (isDayLoad) {
                        // Hidden while the request is in flight; httpLists makes it visible again
                        // once a reply parses.
                        scrollview.setVisibility(View.GONE);
                        getData("1", SpCacheUtils.getShopId());
                    } else {
                        // If the cached totals are null, setTopDate returns at once and the header
                        // keeps the previous tab's figures.
                        setTopDate(companyVoDay);
                    }
                } else if (checkedId == R.id.rbWeek) {
                    mListViewDay.setVisibility(View.GONE);
                    mListViewWeek.setVisibility(View.VISIBLE);
                    mListViewMonth.setVisibility(View.GONE);
                    pagerNumber = 1;
                    if (isWeekLoad) {
                        scrollview.setVisibility(View.GONE);
                        getData("2", SpCacheUtils.getShopId());
                    } else {
                        setTopDate(companyVoWeek);
                    }
                } else if (checkedId == R.id.rbMonth) {
                    mListViewDay.setVisibility(View.GONE);
                    mListViewWeek.setVisibility(View.GONE);
                    mListViewMonth.setVisibility(View.VISIBLE);
                    pagerNumber = 2;
                    if (isMonthLoad) {
                        scrollview.setVisibility(View.GONE);
                        getData("3", SpCacheUtils.getShopId());
                    } else {
                        setTopDate(companyVoMonth);
                    }
                }
            }
        });

        scrollview = (ScrollView) mView.findViewById(R.id.scrollview);
        // Stays hidden until httpLists has parsed the first reply.
        scrollview.setVisibility(View.GONE);

        mVipCount = (MyTitleTextView) mView.findViewById(R.id.vipCount);
        mVipCount.setTitleColor(Color.WHITE);
        mVipCount.setBodyColor(Color.WHITE);
        mNewVipCount = (MyTitleTextView) mView.findViewById(R.id.newVipCount);
        mNewVipCount.setTitleColor(Color.WHITE);
        mNewVipCount.setBodyColor(Color.WHITE);

        mTvTotalConsumption = (TextView) mView.findViewById(R.id.tvTotalConsumption);
        mTvGeneralGift = (TextView) mView.findViewById(R.id.tvGeneralGift);
        mTvTotalDeduction = (TextView) mView.findViewById(R.id.tvTotalDeduction);

        mTvNewTotalConsumption = (TextView) mView.findViewById(R.id.tvNewTotalConsumption);
        mTvNewGeneralGift = (TextView) mView.findViewById(R.id.tvNewGeneralGift);
        mTvNewTotalDeduction = (TextView) mView.findViewById(R.id.tvNewTotalDeduction);
        // Must be decided before initDay, initWeek and initMonth build the adapters. A null shop
        // id fails this check, as does any value other than "1", and those cases get the
        // member-class adapters.
        if("1".equals(SpCacheUtils.getShopId())){
            isShop = true;
        }
        initDay();
        initWeek();
        initMonth();
        // The load is for the selected tab; its time code is pagerNumber + 1.
        getData(String.valueOf(pagerNumber + 1), SpCacheUtils.getShopId());


    }

    /**
     * Builds the day list's adapter around mListDataDay or mClassListDataDay, so later refills
     * only need notifyDataSetChanged. In shop mode a row click puts the shop name under "shopName"
     * and its class list under "obj", then opens fragment 801 with that bundle.
     */
    private void initDay() {
        /**获取listview对象*/
        mListViewDay = (ListView) mView.findViewById(R.id.listDay);
        if (isShop) {
            mAdapterDay = new ReportVipCountAdapter(mBaseFragmentActivity, mListDataDay, new ReportVipCountAdapter.IWMSpinnerAdapterListener() {
                @Override
                public void onVipCountClick(String shopName, ArrayList<ReportMemberClassCountVO> mClassListData) {
                    Bundle mBundle = new Bundle();
                    mBundle.putString("shopName", shopName);
                    mBundle.putSerializable("obj", mClassListData);
                    startNewFragment(801, mBundle);
                }
            });
            /**设置数据适配器*/
            mListViewDay.setAdapter(mAdapterDay);
        } else {
            mClassAdapterDay = new ReportVipClassCountAdapter(mBaseFragmentActivity, mClassListDataDay);
            mListViewDay.setAdapter(mClassAdapterDay);
        }
    }

    /**
     * Same setup as initDay for the week list, bound to the week lists.
     */
    private void initWeek() {
        /**获取listview对象*/
        mListViewWeek = (ListView) mView.findViewById(R.id.listWeek);
        if (isShop) {
            mAdapterWeek = new ReportVipCountAdapter(mBaseFragmentActivity, mListDataWeek, new ReportVipCountAdapter.IWMSpinnerAdapterListener() {
                @Override
                public void onVipCountClick(String shopName, ArrayList<ReportMemberClassCountVO> mClassListData) {
                    Bundle mBundle = new Bundle();
                    mBundle.putString("shopName", shopName);
                    mBundle.putSerializable("obj", mClassListData);
                    startNewFragment(801, mBundle);
                }
            });
            /**设置数据适配器*/
            mListViewWeek.setAdapter(mAdapterWeek);
        } else {
            mClassAdapterWeek = new ReportVipClassCountAdapter(mBaseFragmentActivity, mClassListDataWeek);
            mListViewWeek.setAdapter(mClassAdapterWeek);
        }
    }

    /**
     * Same setup as initDay for the month list, bound to the month lists.
     */
    private void initMonth() {
        /**获取listview对象*/
        mListViewMonth = (ListView) mView.findViewById(R.id.listMonth);
        if (isShop) {
            mAdapterMonth = new ReportVipCountAdapter(mBaseFragmentActivity, mListDataMonth, new ReportVipCountAdapter.IWMSpinnerAdapterListener() {
                @Override
                public void onVipCountClick(String shopName, ArrayList<ReportMemberClassCountVO> mClassListData) {
                    Bundle mBundle = new Bundle();
                    mBundle.putString("shopName", shopName);
                    mBundle.putSerializable("obj", mClassListData);
                    startNewFragment(801, mBundle);
                }
            });
            /**设置数据适配器*/
            mListViewMonth.setAdapter(mAdapterMonth);
        } else {
            mClassAdapterMonth = new ReportVipClassCountAdapter(mBaseFragmentActivity, mClassListDataMonth);
            mListViewMonth.setAdapter(mClassAdapterMonth);
        }
    }

    /**
     * 获取数据
     */
    private void getData(String time, String entranceShopId) {
        // Only one request type exists, so every finished upload whose type is HTTP_GET_DATA is
        // treated as report data. A reply is filed under the tab it was requested for.
        mHttpType = HTTP_GET_DATA;
        mRequestPager = pagerNumber;
        // The map carries the period code ("1" day, "2" week, "3" month at the call sites) and the
        // shop id. The activity sends it for HTTP_REPORT_VIP_COUNT and the reply returns through
        // onUploadFinish.
        HashMap<String, String> dataMap = new HashMap<String, String>();
        dataMap.put("time", time);
        dataMap.put("shopId", entranceShopId);
        mBaseFragmentActivity.request(dataMap, UrlType.HTTP_REPORT_VIP_COUNT, "");
    }

    @Override
    public void onUploadFinish(String json) {
        if (mHttpType == HTTP_GET_DATA) {//获取数据
            httpLists(json);
        }
    }

    /**
     * http成功返回处理
     *
     */
    private void httpLists(String json) {
        // The tab the reply was requested for, which may differ from the selected tab.
        int pagerNumber = mRequestPager;
        // A null parse result skips all updates, so the lists, caches, load flags and scroll view
        // visibility all stay as they were.
        ReportVipCountVO itemReturnVo = JsonUtils.fromJson(json, ReportVipCountVO.class);
        if (itemReturnVo != null) {
            ReportMemberCompanyVO itemCompanyVo = itemReturnVo.getCompany();
            ArrayList<ReportMemberStoresVO> items = itemReturnVo.getShop();
            // The header totals are redrawn from every parsed reply for the selected tab before the
            // list checks below.
            // A reply with no usable shop list still updates the header but leaves the tab marked
            // as unloaded.
            if (pagerNumber == this.pagerNumber) {
                setTopDate(itemCompanyVo);
            }
            if (isShop) {
                if (items != null) {

                    if (pagerNumber == 0) {
                        // Clearing first makes the reply replace the tab's rows rather than append
                        // to them.
                        mListDataDay.clear();
                        isDayLoad = false;
                        mListDataDay.addAll(items);
                        mAdapterDay.notifyDataSetChanged();
                        OtherUtil.setListViewHeight(mListViewDay);
                        companyVoDay = itemCompanyVo;
                        // Called after the list is refilled so that the view returns to the top of
                        // the new content.
                        scrollviewPost();
                    } else if (pagerNumber == 1) {
                        mListDataWeek.clear();
                        isWeekLoad = false;
                        mListDataWeek.addAll(items);
                        mAdapterWeek.notifyDataSetChanged();
                        OtherUtil.setListViewHeight(mListViewWeek);
                        companyVoWeek = itemCompanyVo;
                        scrollviewPost();
                    } else if (pagerNumber == 2) {
                        mListDataMonth.clear();
                        isMonthLoad = false;
                        mListDataMonth.addAll(items);
                        mAdapterMonth.notifyDataSetChanged();
                        OtherUtil.setListViewHeight(mListViewMonth);
                        companyVoMonth = itemCompanyVo;
                        scrollviewPost();
                    }
                }
            } else {
                if (items != null) {

                    if (pagerNumber == 0) {
                        // Example: a reply with one shop entry holding three member types shows
                        // three class rows. An empty shop list or null member types leaves the
                        // rows untouched and isDayLoad still true, so selecting day again sends
                        // another request.
                        if (items.size() > 0 && items.get(0).getMemberTypes() != null) {
                            isDayLoad = false;
                            companyVoDay = itemCompanyVo;
                            mClassListDataDay.clear();
                            mClassListDataDay.addAll(items.get(0).getMemberTypes());
                            mClassAdapterDay.notifyDataSetChanged();
                            OtherUtil.setListViewHeight(mListViewDay);
                            scrollviewPost();
                        }
                    } else if (pagerNumber == 1) {
                        if (items.size() > 0 && items.get(0).getMemberTypes() != null) {
                            isWeekLoad = false;
                            companyVoWeek = itemCompanyVo;
                            mClassListDataWeek.clear();
                            mClassListDataWeek.addAll(items.get(0).getMemberTypes());
                            mClassAdapterWeek.notifyDataSetChanged();
                            OtherUtil.setListViewHeight(mListViewWeek);
                            scrollviewPost();
                        }
                    } else if (pagerNumber == 2) {
                        if (items.size() > 0 && items.get(0).getMemberTypes() != null) {
                            mClassListDataMonth.clear();
                            isMonthLoad = false;
                            companyVoMonth = itemCompanyVo;
                            mClassListDataMonth.addAll(items.get(0).getMemberTypes());
                            mClassAdapterMonth.notifyDataSetChanged();
                            OtherUtil.setListViewHeight(mListViewMonth);
                            scrollviewPost();
                        }
                    }
                }
            }
            // Shown after every parsed reply, including ones that changed no list.
            scrollview.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A null argument returns early, leaving the header as it was. Each value is turned into a
     * string by concatenation, then passed through the OtherUtil formatters. Counts get the suffix
     * "人", points get "分", and money amounts get the prefix "￥".
     */
    private void setTopDate(ReportMemberCompanyVO itemCompanyVo) {
        if(itemCompanyVo==null){
            return;
        }
        mVipCount.setInputValue(OtherUtil.formatNullToZero(OtherUtil.formatDoubleKeep0(itemCompanyVo.getNum_total() + "")) + "人");
        mNewVipCount.setInputValue(OtherUtil.formatNullToZero(OtherUtil.formatDoubleKeep0(itemCompanyVo.getNum_new() + "")) + "人");
        mTvTotalConsumption.setText("￥" + OtherUtil.formatNullToZero(OtherUtil.formatDoubleKeep2(itemCompanyVo.getCostMoney() + "")));
        mTvGeneralGift.setText(OtherUtil.formatNullToZero(OtherUtil.formatDoubleKeep0(itemCompanyVo.getGetInteg() + "")) + "分");
        mTvTotalDeduction.setText(OtherUtil.formatNullToZero(OtherUtil.formatDoubleKeep0(itemCompanyVo.getCostInteg() + "")) + "分");

        mTvNewTotalConsumption.setText("￥" + OtherUtil.formatNullToZero(OtherUtil.formatDoubleKeep2(itemCompanyVo.getNew_costMoney() + "")));
        mTvNewGeneralGift.setText(OtherUtil.formatNullToZero(OtherUtil.formatDoubleKeep0(itemCompanyVo.getNew_getInteg() + "")) + "分");
        mTvNewTotalDeduction.setText(OtherUtil.formatNullToZero(OtherUtil.formatDoubleKeep0(itemCompanyVo.getNew_costInteg() + "")) + "分");
    }

    private void scrollviewPost() {
        // Posting queues the scroll behind pending layout work, so it runs against the list height
        // that was just changed rather than the old one.
        scrollview.post(new Runnable() {
            @Override
            public void run() {
                // Jumps to the top at once, then a smooth scroll to the origin makes sure the view
                // settles at 0,0.
                scrollview.fullScroll(ScrollView.FOCUS_UP);
                scrollview.smoothScrollTo(0, 0);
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
        // The top button belongs to the hosting activity, so it is blanked and hidden when this
        // screen pauses, which keeps it from showing over the next screen.
        if (mBtnTopOther != null) {
            mBtnTopOther.setText("");
            mBtnTopOther.setVisibility(View.GONE);
        }
    }
}
