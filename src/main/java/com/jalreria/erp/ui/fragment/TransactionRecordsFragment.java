/*
 * Shows a member's transaction history in three tabs: consumption, points and top-up, for the
 * VipVO passed in the fragment arguments. On first view creation it builds the list views and a
 * two-page ViewPager for the consumption tab. It then fetches four record sets one after another:
 * each response handler appends the parsed rows to its list, refreshes that list's adapter and
 * starts the next request (top-up, sale documents, points, consumption categories). Every reply
 * arrives through onUploadFinish, which uses the single mHttpType field to know which request it
 * answers, so only one request may be pending at a time. Header titles switch which container is
 * visible, and dot images under the pager follow the selected page.
 */
package com.jalreria.erp.ui.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.ConsumptionRecord1Adapter;
import com.jalreria.erp.custom.adapter.ConsumptionRecordAdapter;
import com.jalreria.erp.custom.adapter.MyNormalPagerAdapter;
import com.jalreria.erp.custom.adapter.RechargeRecordAdapter;
import com.jalreria.erp.custom.view.MyTypefaceTextView;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.vo.Consumption1VO;
import com.jalreria.erp.vo.RechargeaRecordVO;
import com.jalreria.erp.vo.SaleDocumentsVO;
import com.jalreria.erp.vo.VipVO;
import com.jalreria.erp.vo.response.ResponsePreSaleOrSaleSurveyVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 会员属性中心 -- 交易记录
 *
 */
public class TransactionRecordsFragment extends BaseFragment {

    /**
     * Member whose records are shown. It is read from the "obj" argument in onCreateView, and its
     * memberId is sent with every download, so the arguments must carry it before downRecharge
     * runs.
     */
    private VipVO vipVo;

    /**
     * The record lists below are bound to adapters in initViews and only ever grow: each response
     * handler appends with addAll and then notifies the matching adapter.
     */
    private ArrayList<RechargeaRecordVO> rechargeList = new ArrayList<RechargeaRecordVO>();

    private ArrayList<RechargeaRecordVO> integralList = new ArrayList<RechargeaRecordVO>();

    private ArrayList<Consumption1VO> consumptionList1 = new ArrayList<Consumption1VO>();

    private ArrayList<SaleDocumentsVO> consumptionList2 = new ArrayList<SaleDocumentsVO>();

    /**
     * Recharge and points both use RechargeRecordAdapter; they differ only by the third
     * constructor argument, which is 1 here and 0 for points.
     */
    private RechargeRecordAdapter rechargeRecordAdapter;

    private RechargeRecordAdapter integealRecordAdapter;

    private ConsumptionRecord1Adapter consumptionRecordAdapter1;

    private ConsumptionRecordAdapter consumptionRecordAdapter2;

    private ListView rechargeListView;

    private ListView integralListView;

    private ListView consumptionListView1;

    private ListView consumptionListView2;

    private ViewPager mViewPager;

    private MyNormalPagerAdapter mPageAdapter;

    /**
     * Pager pages in page order: index 0 is mViewVipConsumption1 and index 1 is
     * mViewVipConsumption2. The size of this list also sets the length of imageViews.
     */
    private ArrayList<View> listView = new ArrayList<View>();// 存放所有分页视图的集合

    private LinearLayout linear02;

    private ImageView imageView;

    /**
     * One dot per pager page, created in initCirclePoint and restyled in onPageSelected.
     */
    private ImageView[] imageViews;

    private MyTypefaceTextView t1;

    private MyTypefaceTextView t2;

    private MyTypefaceTextView t3;// 表头会员充值标题

    private ImageView cursor;// 表头分割线

    /**
     * Container made visible only by the first title's click handler and hidden by the other two.
     */
    private View frameView; // 会员消费

    private View mViewVipConsumption1; // 会员消费
    private View mViewVipConsumption2; // 会员消费

    private static final int HTTP_DOWN_RECHARGE = 1;

    private static final int HTTP_DOWN_CONSUMPTION = 2;

    private static final int HTTP_DOWN_INTEGRAL = 3;

    private static final int HTTP_DOWN_CONSUMPTION_CLASS = 4;

    /**
     * Tag of the request now pending. Each down method sets it just before sending, and
     * onUploadFinish reads it to route the reply, so a second request started before the first
     * answers would send the first reply to the wrong parser.
     */
    private int mHttpType;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mView survives when the fragment's view is rebuilt. Arguments are read, views built and
        // downloads started only on the first call; later calls reuse the same view and lists
        // without fetching again.
        if (null == mView) {
            Bundle extra = getArguments();
            if (null != extra) {
                vipVo = (VipVO) extra.getSerializable("obj");
            }
            mView = inflater.inflate(R.layout.fragment_transaction_record, container, false);
            // initViews must run before downRecharge, because the response handlers notify
            // adapters that initViews creates.
            initViews();
            downRecharge();
        }

        super.onCreateView(inflater, container, savedInstanceState);

        return mView;
    }

    private void initViews() {

        frameView = mView.findViewById(R.id.frameView);

        linear02 = (LinearLayout) mView.findViewById(R.id.viewGroup);

        mViewPager = (ViewPager) mView.findViewById(R.id.viewPager);

        // Two list pages are inflated from the same layout with no parent. initVipConsumptionViews
        // then finds each page's own ListView by the recordListView id.
        mViewVipConsumption1 = LayoutInflater.from(mBaseFragmentActivity).inflate(R.layout.fragment_transaction_record_listview, null);
        mViewVipConsumption2 = LayoutInflater.from(mBaseFragmentActivity).inflate(R.layout.fragment_transaction_record_listview, null);

        ArrayList<String> list = new ArrayList<String>();

        // Pages must be added here before initCirclePoint runs, since the dot count comes from
        // listView.size(); with these two pages that gives two dots. The pager adapter also
        // receives an empty title list.
        listView.add(mViewVipConsumption1);
        listView.add(mViewVipConsumption2);
        mPageAdapter = new MyNormalPagerAdapter(listView, list);
        mViewPager.setAdapter(mPageAdapter); // 为ViewPager加载适配器
        // The listener indexes imageViews, which initCirclePoint fills later in this method,
        // before any page change can fire. Example: selecting page 1 gives dot 0 point_focused and
        // dot 1 point_unfocused, so the current page's dot always carries point_unfocused.
        // Positions other than 0 and 1 leave the dots unchanged.
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    imageViews[0].setBackgroundResource(R.drawable.point_unfocused);
                    imageViews[1].setBackgroundResource(R.drawable.point_focused);
                } else if (position == 1) {
                    imageViews[0].setBackgroundResource(R.drawable.point_focused);
                    imageViews[1].setBackgroundResource(R.drawable.point_unfocused);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // 会员充值Views
        initVipRechargeViews();
        // 会员消费Views
        initVipConsumptionViews();
        // 会员积分Views
        initVipIntegralViews();
        //设置圆点
        initCirclePoint();
        //设置标题
        initTextView();
    }

    /**
     * 初始化圆点
     *
     */
    private void initCirclePoint() {
        // Dot 0 starts as point_unfocused and the rest as point_focused, the same pattern
        // onPageSelected applies for page 0. Each dot gets 10 px margins on its left and right.
        imageViews = new ImageView[listView.size()];
        for (int i = 0; i < listView.size(); i++) {
            // The imageView field is overwritten on each pass; only the array keeps every dot.
            imageView = new ImageView(mBaseFragmentActivity);
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            linearParams.setMargins(10, 0, 10, 0);
            imageView.setLayoutParams(linearParams);
            imageViews[i] = imageView;
            if (i == 0) {
                imageViews[i].setBackgroundResource(R.drawable.point_unfocused);
            } else {
                imageViews[i].setBackgroundResource(R.drawable.point_focused);
            }
            linear02.addView(imageViews[i]);
        }
    }

    /**
     * 充值记录
     */
    private void initVipRechargeViews() {
        // The recharge and points lists come from the fragment's own layout, while the consumption
        // lists come from the inflated pager pages.
        rechargeListView = (ListView) mView.findViewById(R.id.listView3);

        rechargeRecordAdapter = new RechargeRecordAdapter(mBaseFragmentActivity, rechargeList, 1);
        rechargeListView.setAdapter(rechargeRecordAdapter);
    }

    /**
     * 消费记录
     */
    private void initVipConsumptionViews() {
        consumptionListView1 = (ListView) mViewVipConsumption1.findViewById(R.id.recordListView);
        consumptionRecordAdapter1 = new ConsumptionRecord1Adapter(mBaseFragmentActivity, consumptionList1);
        consumptionListView1.setAdapter(consumptionRecordAdapter1);

        consumptionListView2 = (ListView) mViewVipConsumption2.findViewById(R.id.recordListView);
        consumptionRecordAdapter2 = new ConsumptionRecordAdapter(mBaseFragmentActivity, consumptionList2);
        consumptionListView2.setAdapter(consumptionRecordAdapter2);
        consumptionListView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows whose type is "-1" do nothing on click; any other row starts a new fragment
                // for that sale document.
                SaleDocumentsVO vo = (SaleDocumentsVO) parent.getItemAtPosition(position);
                if ("-1".equals(vo.getType())) {
                    return;
                }
                // Copies the sale document fields into the object passed under "obj", with
                // bill_date going to bill_time1 and the seller's main name to bill_user1_name.
                // isVip true is passed alongside, and 594 is the id handed to startNewFragment.
                ResponsePreSaleOrSaleSurveyVO response = new ResponsePreSaleOrSaleSurveyVO();
                response.setBill_code(vo.getBill_code());
                response.setBill_money(vo.getBill_money());
                response.setBill_id(vo.getBill_id());
                response.setBill_time1(vo.getBill_date());
                response.setMemberName(vo.getMember_name());
                response.setMemberMobile(vo.getMemberMobile());
                response.setBill_user1_name(vo.getSeller_main_name());
                Bundle b = new Bundle();
                b.putSerializable("obj", response);
                b.putBoolean("isVip", true);
                startNewFragment(594, b);
            }
        });
    }

    /**
     * 积分记录
     */
    private void initVipIntegralViews() {
        integralListView = (ListView) mView.findViewById(R.id.listView2);
        integealRecordAdapter = new RechargeRecordAdapter(mBaseFragmentActivity, integralList, 0);

        integralListView.setAdapter(integealRecordAdapter);
    }

    /**
     * 初始化表头标题
     *
     */
    private void initTextView() {

        // The three titles act as tabs. Each click shows one container, hides the other two and
        // clears all three backgrounds, then gives only the clicked title the highlight colour and
        // tab background. The three handlers must be kept in step when a tab is added or restyled.
        t1 = (MyTypefaceTextView) mView.findViewById(R.id.tvSubject1); // 会员消费

        t2 = (MyTypefaceTextView) mView.findViewById(R.id.tvSubject2); // 会员积分

        t3 = (MyTypefaceTextView) mView.findViewById(R.id.tvSubject3); // 会员充值

        // First title: shows frameView and hides both the points and recharge lists.
        t1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                frameView.setVisibility(View.VISIBLE);
                integralListView.setVisibility(View.GONE);
                rechargeListView.setVisibility(View.GONE);

                t1.setBackground(null);
                t2.setBackground(null);
                t3.setBackground(null);

                t1.setTextColor(getResources().getColor(R.color.date_button_bg));
                t1.setBackgroundResource(R.drawable.viewpger_tab_button_bg);
                t2.setTextColor(getResources().getColor(R.color.black));
                t3.setTextColor(getResources().getColor(R.color.black));
            }
        });
        // Second title: shows only the points list.
        t2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                frameView.setVisibility(View.GONE);
                integralListView.setVisibility(View.VISIBLE);
                rechargeListView.setVisibility(View.GONE);

                t1.setBackground(null);
                t2.setBackground(null);
                t3.setBackground(null);

                t2.setTextColor(getResources().getColor(R.color.date_button_bg));
                t2.setBackgroundResource(R.drawable.viewpger_tab_button_bg);
                t1.setTextColor(getResources().getColor(R.color.black));
                t3.setTextColor(getResources().getColor(R.color.black));
            }
        });
        // Third title: shows only the recharge list.
        t3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                frameView.setVisibility(View.GONE);
                integralListView.setVisibility(View.GONE);
                rechargeListView.setVisibility(View.VISIBLE);

                t1.setBackground(null);
                t2.setBackground(null);
                t3.setBackground(null);

                t3.setTextColor(getResources().getColor(R.color.date_button_bg));
                t3.setBackgroundResource(R.drawable.viewpger_tab_button_bg);
                t1.setTextColor(getResources().getColor(R.color.black));
                t2.setTextColor(getResources().getColor(R.color.black));
            }
        });

    }

    @Override
    public void onUploadFinish(String data) {
        // Routes the reply by the tag set in the last down call; a tag with no case is dropped
        // silently. Example: after downIntegral sets 3, the data goes to httpDownIntegral.
        switch (mHttpType) {
            case HTTP_DOWN_CONSUMPTION_CLASS:
                httpDownConsumption1(data);
                break;
            case HTTP_DOWN_RECHARGE:
                httpDownRecharge(data);
                break;
            case HTTP_DOWN_INTEGRAL:
                httpDownIntegral(data);
                break;
            case HTTP_DOWN_CONSUMPTION:
                httpDownConsumption2(data);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * The handlers chain the downloads: recharge, then sale documents, then points, then
     * consumption categories, which ends the chain. A null parse result appends nothing, but the
     * adapter is still notified and the next request still starts, so one empty or unparsable
     * reply does not stop later tabs from loading.
     */
    private void httpDownRecharge(String data) {
        List<RechargeaRecordVO> list = (List<RechargeaRecordVO>) JsonUtils.fromJson(data, new TypeToken<List<RechargeaRecordVO>>() {
        }.getType());
        if (null != list) {
            rechargeList.addAll(list);
        }
        rechargeRecordAdapter.notifyDataSetChanged();
        downConsumption2(); // 下载消费记录2
    }

    /**
     * Last link in the chain; it starts no further request.
     */
    private void httpDownConsumption1(String data) {
        List<Consumption1VO> list = (List<Consumption1VO>) JsonUtils.fromJson(data, new TypeToken<List<Consumption1VO>>() {
        }.getType());
        if (null != list) {
            consumptionList1.addAll(list);
        }
        consumptionRecordAdapter1.notifyDataSetChanged();
    }

    /**
     * Fills the second pager page, then hands off to the points download.
     */
    private void httpDownConsumption2(String data) {
        List<SaleDocumentsVO> list = (List<SaleDocumentsVO>) JsonUtils.fromJson(data, new TypeToken<List<SaleDocumentsVO>>() {
        }.getType());
        if (null != list) {
            consumptionList2.addAll(list);
        }
        consumptionRecordAdapter2.notifyDataSetChanged();
        downIntegral(); // 下载积分记录
    }

    /**
     * Fills the points list, then starts the final consumption category download.
     */
    private void httpDownIntegral(String data) {
        List<RechargeaRecordVO> list = (List<RechargeaRecordVO>) JsonUtils.fromJson(data, new TypeToken<List<RechargeaRecordVO>>() {
        }.getType());
        if (null != list) {
            integralList.addAll(list);
        }
        integealRecordAdapter.notifyDataSetChanged();
        downConsumption1(); // 下载消费记录
    }

    /**
     * 下载充值记录
     */
    private void downRecharge() {
        // Each down method sets mHttpType before calling request, so the tag is in place when the
        // reply comes back.
        mHttpType = HTTP_DOWN_RECHARGE;
        Map<String, String> params = new HashMap<String, String>();
        params.put("memberId", vipVo.getMemberId());
        mBaseFragmentActivity.request(params, UrlType.VIP_RECHARGE_RECORDS, "充值记录下载...");
    }

    /**
     * 下载消费分类记录
     */
    private void downConsumption1() {
        mHttpType = HTTP_DOWN_CONSUMPTION_CLASS;
        Map<String, String> params = new HashMap<String, String>();
        params.put("memberId", vipVo.getMemberId());
        mBaseFragmentActivity.request(params, UrlType.VIP_CONSUMPTION_RECORDS_CLASS, "消费记录下载...");
    }

    /**
     * 下载消费记录
     */
    private void downConsumption2() {
        mHttpType = HTTP_DOWN_CONSUMPTION;
        Map<String, String> params = new HashMap<String, String>();
        params.put("memberId", vipVo.getMemberId());
        // Only this request carries the no-ts-limit flag, set to "Y".
        params.put("no-ts-limit", "Y");
        mBaseFragmentActivity.request(params, UrlType.VIP_CONSUMPTION_RECORDS, "消费记录下载...");
    }

    /**
     * 下载历史积分记录
     */
    private void downIntegral() {
        mHttpType = HTTP_DOWN_INTEGRAL;
        Map<String, String> params = new HashMap<String, String>();
        params.put("memberId", vipVo.getMemberId());
        mBaseFragmentActivity.request(params, UrlType.VIP_INTEGRAL_RECORDS, "积分记录下载...");
    }

    @Override
    protected int getAction() {
        // Fixed action id this fragment reports to BaseFragment.
        return 661;
    }

    @Override
    protected String getName() {
        // Title text this fragment reports to BaseFragment.
        return "交易记录";
    }

}
